/*
 * Second tutorial step: it sets up its layout through GameSpace.helpGameNoTap and advances it each
 * frame with updateHelpOnlyCircle. Taps outside the menu bar are scored: a loss plays the fail
 * sound, clears the points and restarts this step, and a success plays the success sound. An empty
 * board is cleared before the third step starts. BACK returns to the menu.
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
import com.landevex.circle.sprites.MenuBar;

public class TutorialState2 extends State {

    private ShapeRenderer sr;

    public TutorialState2(GameStateManager gsm) {
        super(gsm);
        cam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        sr = new ShapeRenderer();
        GameSpace.helpGameNoTap();

        touchPoint = new Vector3();
    }

    Vector3 touchPoint;

    @Override
    protected void handleInput() {
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
            gsm.set(new MenuState(gsm));
        }
        else if(Gdx.input.justTouched()){
            // unproject turns the y-down touch position into the camera's y-up coordinates used by
            // the menu rectangles.
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if(!MenuBar.handleInput(touchPoint)) {
                if(GameSpace.gameOver()) {
                    if(Settings.isSoundEnabled())
                        Assets.failSound.play();
                    GameSpace.clearPoints();
                    gsm.set(new TutorialState2(gsm));
                } else {
                    if(Settings.isSoundEnabled())
                        Assets.successSound.play();
                }
                if(GameSpace.noMorePoints()) {
                    GameSpace.clearPoints();
                    gsm.set(new TutorialState3(gsm));
                }
            }
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        GameSpace.updateHelpOnlyCircle();
    }

    @Override
    public void dispose() {
        sr.dispose();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sr.setProjectionMatrix(cam.combined);
        // The text is drawn before the game space, so shapes drawn later appear over it where they
        // overlap.
        Assets.drawNoTapText(sb);
        GameSpace.draw(sr);
        MenuBar.draw(sb, false);
    }
}
