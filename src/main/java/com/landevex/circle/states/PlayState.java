/*
 * Runs one round: each frame handles BACK or a tap, then advances GameSpace, ending the round when
 * a tap is judged over by GameSpace.gameOver or when GameSpace.update returns false. The ended
 * flag freezes the board, lets Settings.saveScore run once per round, and turns the next tap into
 * a return to the menu. That return goes through the interstitial ad when the ad conditions hold.
 */
package com.landevex.circle.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.landevex.circle.config.Settings;
import com.landevex.circle.sprites.Assets;
import com.landevex.circle.sprites.GameSpace;
import com.landevex.circle.sprites.Grid;
import com.landevex.circle.sprites.MenuBar;

/**
 * The game itself, on the GameSpace that MenuState laid out. Once it ends, the board stays with
 * "Try again!" until a tap returns to the menu.
 */
public class PlayState extends State {
    private ShapeRenderer sr;
    private boolean ended = false;

    public PlayState(GameStateManager gsm) {
        super(gsm);
        cam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        sr = new ShapeRenderer();

        touchPoint = new Vector3();
    }

    Vector3 touchPoint;

    @Override
    protected void handleInput() {
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
            gsm.set(new MenuState(gsm));
        }
        else if(Gdx.input.justTouched()){
            // Converts the screen tap into the camera's y-up world coordinates, reusing touchPoint
            // instead of allocating one per tap.
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // A tap that MenuBar.handleInput reports as handled goes no further into the game.
            if(!MenuBar.handleInput(touchPoint)) {
                if(ended) {
                    backToMenu();
                } else if(GameSpace.gameOver()) {
                    endGame();
                } else {
                    if(Settings.isSoundEnabled())
                        Assets.successSound.play();
                }
            }
        }
    }

    private void endGame() {
        if(Settings.isSoundEnabled())
            Assets.failSound.play();
        ended = true;
        Settings.saveScore();
    }

    /**
     * The game that makes newGame wrap playedGames back to 0 returns through the interstitial ad.
     */
    private void backToMenu() {
        Runnable toMenu = new Runnable() {
            @Override
            public void run() {
                gsm.set(new MenuState(gsm));
            }
        };
        // When all three conditions hold, the switch to the menu waits until showInterstitialAd
        // runs toMenu; otherwise it happens at once.
        if(Settings.adsController != null && GameSpace.score >= GameSpace.minScoreForAd
                && GameSpace.playedGames == GameSpace.gamesPerAd)
            Settings.adsController.showInterstitialAd(toMenu);
        else
            toMenu.run();
    }

    @Override
    public void update(float dt) {
        // Input runs first, so a tap that ends the game sets ended before the check below, and the
        // round cannot end twice in one frame.
        handleInput();
        // A point that shrank away ends the game.
        if(!ended && !GameSpace.update())
            endGame();
    }

    @Override
    public void dispose() {
        sr.dispose();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sr.setProjectionMatrix(cam.combined);
        Grid.draw(sr);
        GameSpace.draw(sr);
        Assets.drawScores(sb);
        MenuBar.draw(sb, false);
        // Drawn last so the message lies on top of the board, scores and bar.
        if(ended)
            Assets.drawTryAgain(sb);
    }
}
