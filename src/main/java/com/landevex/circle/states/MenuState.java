/*
 * Menu screen: on creation it signs in through the ads controller when one exists, starts music if
 * sound is on, resets the game space and sets a y-up camera matching the screen. Each frame it
 * reads input, then draws the game space, the tap-to-play text and the menu bar with help. A help
 * tap opens the first tutorial, a bar button is handled by MenuBar, and any other tap starts play.
 */
package com.landevex.circle.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.landevex.circle.config.Settings;
import com.landevex.circle.sprites.Assets;
import com.landevex.circle.sprites.GameSpace;
import com.landevex.circle.sprites.MenuBar;

public class MenuState extends State {

    private ShapeRenderer sr;
    long lastBack = 0;

    public MenuState(GameStateManager gsm) {
        super(gsm);
        Assets.musicOn = true;
        if(Settings.adsController != null)
            Settings.adsController.signIn();

        if(Settings.isSoundEnabled())
            Assets.playMusic();

        sr = new ShapeRenderer();

        cam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        GameSpace.newGame();

        // Starting the back-key timer now means a BACK press still held from the previous state
        // falls within 500 ms and does not exit.
        lastBack = TimeUtils.millis();

        touchPoint = new Vector3();
    }

    Vector3 touchPoint;

    @Override
    protected void handleInput() {
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
            long d = TimeUtils.timeSinceMillis(lastBack);
            System.out.println(d);
            // While BACK stays down, each frame under 500 ms renews lastBack, so the app only
            // exits on a press seen more than 500 ms after the last one.
            if(d>500){
                Gdx.app.exit();
            } else {
                lastBack = TimeUtils.millis();
            }
        }
        if(Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if(MenuBar.isHelpPressed(touchPoint)) {
                gsm.set(new TutorialState1(gsm));
            } else if(!MenuBar.handleInput(touchPoint))
                gsm.set(new PlayState(gsm));
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
    }

    @Override
    public void dispose() {
        // Leaving the menu stops its music; a tap on a menu button, such as sound, keeps it.
        Assets.stopMusic();
        Assets.musicOn = false;
        sr.dispose();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sr.setProjectionMatrix(cam.combined);
        GameSpace.draw(sr);
        Assets.drawTapToPlay(sb);
        MenuBar.draw(sb, true);
    }
}
