/*
 * Loads and holds the game's fonts, music and sounds as static fields, and draws the fixed
 * on-screen texts. load needs Grid.init to have run, since the font size comes from Grid.fontSize.
 * It generates one font per text and measures each string once. The draw methods later use those
 * sizes to place text inside the centred play area, offset by Grid.LEFT_PAD. Music goes through
 * playMusic, pauseMusic and stopMusic on the single looping track.
 */
package com.landevex.circle.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Assets
{
    public static BitmapFont tapToPlay, currentScore, bestScore,
                             tryAgain, collectText, noTapText,
                             noMissText, tap, thatsIt;
    /**
     * Text sizes measured once in load; the draw methods centre text with them, so each one fits
     * only the string it was measured from.
     */
    static float bestScWidth, bestScHeight,
                 scWidth, scHeight, tryWidth, tryHeight,
                 tapPlayWidth, tapPlayHeight,
                 collectWidth, collectHeight,
                 noTapWidth, noTapHeight, noMissWidth, noMissHeight,
                 tapWidth, tapHeight, thatsWidth, thatsHeight;

    public static Music music;
    public static boolean musicOn;
    public static Sound successSound, failSound;
    public static Pixmap screenshot;

    final static String help1 = "Point on circle - Tap!";
    final static String help2 = "Tap & no point - you lost!";
    final static String help3 = "Point gone - you lost!";
    final static String help4 = "That's it!";

    public static void load()
    {
        musicOn = true;
        // The generator is only needed to build the fonts and is disposed right after; the fonts
        // it produced stay usable.
        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("Pacifico.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = (int)Grid.fontSize;
        parameter.color = Color.BLACK;

        tapToPlay = gen.generateFont(parameter);
        currentScore = gen.generateFont(parameter);
        bestScore = gen.generateFont(parameter);
        tryAgain = gen.generateFont(parameter);
        collectText = gen.generateFont(parameter);
        noTapText = gen.generateFont(parameter);
        noMissText = gen.generateFont(parameter);
        tap = gen.generateFont(parameter);
        thatsIt = gen.generateFont(parameter);
        gen.dispose();

        GlyphLayout gl = new GlyphLayout(tapToPlay, "Tap to Play");
        tapPlayWidth = gl.width;tapPlayHeight = gl.height;
        // Scores are measured with a two-character placeholder, so the drawn score is centred as
        // if it had two digits, and longer numbers extend further to the right.
        gl.setText(currentScore, "Score: xx");
        scWidth = gl.width; scHeight = gl.height;
        gl.setText(bestScore, "Best: xx");
        bestScWidth = gl.width; bestScHeight = gl.height;
        gl.setText(tryAgain, "Try again!"); 
        tryWidth = gl.width; tryHeight = gl.height;
        gl.setText(collectText, help1);
        collectWidth = gl.width; collectHeight = gl.height;
        gl.setText(noTapText, help2);
        noTapWidth = gl.width; noTapHeight = gl.height;
        gl.setText(noMissText, help3);
        noMissWidth = gl.width; noMissHeight = gl.height;
        gl.setText(tap, "Tap");
        tapWidth = gl.width; tapHeight = gl.height;
        gl.setText(thatsIt, help4);
        thatsWidth = gl.width; thatsHeight = gl.height;

        music = Gdx.audio.newMusic(Gdx.files.internal("music.wav"));
        music.setLooping(true);
        // Loops at one tenth of full volume until pauseMusic or stopMusic is called.
        music.setVolume(0.1f);

        successSound= Gdx.audio.newSound(Gdx.files.internal("success.ogg"));
        failSound= Gdx.audio.newSound(Gdx.files.internal("fail.ogg"));
    }

    public static void playMusic()
    {
        if (musicOn)
           music.play();
    }

    public static void pauseMusic()
    {
        music.pause();
    }

    public static void stopMusic()
    {
        music.stop();
    }

    /**
     * Each draw method opens and closes the batch itself, so none may be called while sb is
     * already begun.
     */
    public static void drawTapToPlay(SpriteBatch sb)
    {
        sb.begin();
        // BitmapFont draws with y at the top of the text, so h/2 + height/2 puts the text's middle
        // on the vertical centre; x is the play area's centre minus half the width.
        tapToPlay.draw(sb, "Tap to Play",
                       Grid.LEFT_PAD + Grid.w/2 - tapPlayWidth/2,
                       Grid.h/2 + tapPlayHeight/2);
        sb.end();
    }

    public static void drawScores(SpriteBatch sb)
    {
        sb.begin();
        // Best score is centred on the left quarter and the current score on the three-quarter
        // mark, both two text heights below the top.
        bestScore.draw(sb, "Best: " + Integer.toString(GameSpace.bestScore),
                       Grid.LEFT_PAD + Grid.w/4 - bestScWidth/2,
                       Grid.h - bestScHeight*2);
        currentScore.draw(sb, "Score: " + Integer.toString(GameSpace.score),
                          Grid.LEFT_PAD + Grid.w/4*3 - scWidth/2,
                          Grid.h - scHeight*2);
        sb.end();
    }

    public static void drawTryAgain(SpriteBatch sb)
    {
        sb.begin();
        tryAgain.draw(sb, "Try again!",
                         Grid.LEFT_PAD + Grid.w/2 - tryWidth/2,
                         Grid.h/2 + tryHeight/2);
        sb.end();
    }

    public static void drawCollectText(SpriteBatch sb)
    {
        sb.begin();
        // Help lines sit two text heights below the top and are centred horizontally with their
        // own measured widths.
        tryAgain.draw(sb, help1,
                       Grid.LEFT_PAD + Grid.w/2 - collectWidth/2,
                       Grid.h - collectHeight*2);
        sb.end();
    }

    public static void drawNoTapText(SpriteBatch sb)
    {
        sb.begin();
        tryAgain.draw(sb, help2,
                       Grid.LEFT_PAD + Grid.w/2 - noTapWidth/2,
                       Grid.h - noTapHeight*2);
        sb.end();
    }

    public static void drawNoMissText(SpriteBatch sb)
    {
        sb.begin();
        tryAgain.draw(sb, help3,
                       Grid.LEFT_PAD + Grid.w/2 - noMissWidth/2,
                       Grid.h - noMissHeight*2);
        sb.end();
    }

    public static void drawThatsIt(SpriteBatch sb)
    {
        sb.begin();
        // Uses the size measured from help4, so this literal must stay equal to help4.
        tryAgain.draw(sb, "That's it!",
                         Grid.LEFT_PAD + Grid.w/2 - thatsWidth/2,
                         Grid.h/2 + thatsHeight/2);
        sb.end();
    }
}
