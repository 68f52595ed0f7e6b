/*
 * Lays out, draws and hit-tests a row of five square buttons along the bottom of the screen plus a
 * help button near the top, all in static fields so every state shares one copy. load must run
 * first: it creates the textures and the hit rectangles that handleInput and isHelpPressed test,
 * while draw recomputes the same positions each frame. A share tap with a controller present only
 * raises a flag; the following draw reads the rendered frame back into a pixmap and hands it to
 * the ads controller.
 */
package com.landevex.circle.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.landevex.circle.AdsController;
import com.landevex.circle.config.Settings;

public class MenuBar {

    public static float bWidth;
    public static float bGap;

    public static Texture starButton;
    public static Texture shareButton;
    public static Texture rankButton;
    public static Texture badgeButton;
    public static Texture backButton;
    public static Texture forwardButton;
    public static Texture soundButton;
    public static Texture helpButton;

    public static Rectangle starBounds;
    public static Rectangle shareBounds;
    public static Rectangle rankBounds;
    public static Rectangle badgeBounds;
    public static Rectangle backBounds;
    public static Rectangle forwardBounds;
    public static Rectangle soundBounds;
    public static Rectangle helpBounds;

    /**
     * Set by a share tap in handleInput and cleared by the next draw, which then takes the
     * capture.
     */
    public static boolean takeScreenshot = false;

    /**
     * May be null; the share, star, rank and badge taps are then consumed without effect.
     */
    public static AdsController adsController;

    public static void load(AdsController adsController){
        starButton = new Texture("star.png");
        shareButton = new Texture("share.png");
        rankButton = new Texture("rank.png");
        badgeButton = new Texture("badge.png");
        backButton = new Texture("back.png");
        forwardButton = new Texture("forward.png");
        helpButton = new Texture("help.png");

        reloadSoundTexture();

        // Each button is a tenth of the grid width and each slot a fifth, so a button sits centred
        // in its slot: with Grid.w = 400, bWidth is 40 and bGap 80, and the sound button (slot 4)
        // spans LEFT_PAD+340 to LEFT_PAD+380 inside the slot 320–400.
        bWidth = Grid.w/10f;
        bGap = Grid.w/5f;

        // These rectangles must match the coordinates used in draw; they read the banner height
        // once, here, while draw reads it every frame.
        shareBounds = new Rectangle(Grid.LEFT_PAD + 0 * bGap + bWidth/2, Settings.getBannerHeight() + bWidth/2, bWidth, bWidth);
        starBounds = new Rectangle(Grid.LEFT_PAD + 1 * bGap + bWidth/2, Settings.getBannerHeight() + bWidth/2, bWidth, bWidth);
        rankBounds = new Rectangle(Grid.LEFT_PAD + 2 * bGap + bWidth/2, Settings.getBannerHeight() + bWidth/2, bWidth, bWidth);
        badgeBounds = new Rectangle(Grid.LEFT_PAD + 3 * bGap + bWidth/2, Settings.getBannerHeight() + bWidth/2, bWidth, bWidth);
        soundBounds = new Rectangle(Grid.LEFT_PAD + 4 * bGap + bWidth/2, Settings.getBannerHeight() + bWidth/2, bWidth, bWidth);

        // The help button sits in the left slot, two button widths below the top of the grid.
        helpBounds = new Rectangle(Grid.LEFT_PAD + 0 * bGap + bWidth/2, Grid.h - bWidth * 2, bWidth, bWidth);

        MenuBar.adsController = adsController;
    }

    /**
     * Tests the rectangles in order and stops at the first hit. It returns true for any of the
     * five bar buttons, even when no controller is set, so callers do not treat the tap as
     * gameplay. It returns false for anything else, including the help button.
     */
    public static boolean handleInput(Vector3 touchPoint){
        if(shareBounds.contains(touchPoint.x, touchPoint.y)) {
            if(MenuBar.adsController != null) {
                takeScreenshot = true;
            }
        }
        else if(starBounds.contains(touchPoint.x, touchPoint.y)) {
            if(MenuBar.adsController != null) {
                MenuBar.adsController.StarApp();
            }
        }
        else if(soundBounds.contains(touchPoint.x, touchPoint.y)) {
            // The setting flips first so that both the new texture and the music choice follow the
            // updated value.
            Settings.changeSound();
            reloadSoundTexture();
            if(Settings.isSoundEnabled())
                Assets.playMusic();
            else
                Assets.pauseMusic();
        }
        else if(badgeBounds.contains(touchPoint.x, touchPoint.y)) {
            if(MenuBar.adsController != null) {
                adsController.showAchievements();
            }
        }
        else if(rankBounds.contains(touchPoint.x, touchPoint.y)) {
            if(adsController != null) {
                adsController.showScore();
            }
        }
        else
            return false;
        return true;
    }

    public static boolean isHelpPressed(Vector3 touchPoint){
        return helpBounds.contains(touchPoint.x, touchPoint.y);
    }

    /**
     * Creates a new Texture on every call and disposes the previous soundButton.
     */
    public static void reloadSoundTexture(){
        // On the first call, from load, there is no previous texture to dispose.
        if(soundButton != null)
            soundButton.dispose();
        if(Settings.isSoundEnabled()) {
            soundButton = new Texture("sound_on.png");
        }
        else {
            soundButton = new Texture("sound_off.png");
        }
    }

    public static void draw(SpriteBatch sb, boolean withHelp){
        sb.begin();
        sb.draw(shareButton, Grid.LEFT_PAD + 0 * bGap + bWidth/2, Settings.getBannerHeight() + bWidth/2, bWidth, bWidth);
        sb.end();
        sb.begin();
        sb.draw(starButton, Grid.LEFT_PAD + 1 * bGap + bWidth/2, Settings.getBannerHeight() + bWidth/2, bWidth, bWidth);
        sb.end();
        sb.begin();
        sb.draw(rankButton, Grid.LEFT_PAD + 2 * bGap + bWidth/2, Settings.getBannerHeight() + bWidth/2, bWidth, bWidth);
        sb.end();
        sb.begin();
        sb.draw(badgeButton, Grid.LEFT_PAD + 3 * bGap + bWidth/2, Settings.getBannerHeight() + bWidth/2, bWidth, bWidth);
        sb.end();
        sb.begin();
        sb.draw(soundButton, Grid.LEFT_PAD + 4 * bGap + bWidth/2, Settings.getBannerHeight() + bWidth/2, bWidth, bWidth);
        sb.end();
        if(withHelp) {
            sb.begin();
            sb.draw(helpButton, Grid.LEFT_PAD + 0 * bGap + bWidth / 2, Grid.h - bWidth * 2, bWidth, bWidth);
            sb.end();
        }

        // This runs after the buttons are drawn, so the capture includes them. flipY true orders
        // the rows top-down as Pixmap expects, and RGBA8888 uses four bytes per pixel, matching
        // the size of the read array.
        if(takeScreenshot) {
            takeScreenshot = false;
            byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), true);

            Assets.screenshot = new Pixmap(Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), Pixmap.Format.RGBA8888);
            BufferUtils.copy(pixels, 0, Assets.screenshot.getPixels(), pixels.length);

            // handleInput only sets the flag when a controller is present, so adsController is set
            // here.
            adsController.ShareContent();
        }
    }
}
