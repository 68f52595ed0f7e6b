/*
 * First tutorial step: it sets up its layout through GameSpace.helpGameTap and, each frame,
 * handles input and then advances it with updateHelpWithFreeze. BACK returns to the menu.
 * GameSpace scores a tap outside the menu bar: a loss plays the fail sound, clears the points and
 * restarts this step, and otherwise the success sound plays. Once no points remain, they are
 * cleared and the second step starts.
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

public class TutorialState1 extends State {
    private ShapeRenderer sr;

    public TutorialState1(GameStateManager gsm) {
        super(gsm);
        // setToOrtho replaces the base 800x480 view with a y-up view of the real screen, which
        // unproject relies on.
        cam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        sr = new ShapeRenderer();
        GameSpace.helpGameTap();

        touchPoint = new Vector3();
    }

    Vector3 touchPoint;

    @Override
    protected void handleInput() {
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
            gsm.set(new MenuState(gsm));
        }
        else if(Gdx.input.justTouched()){
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if(!MenuBar.handleInput(touchPoint)) {
                if(GameSpace.gameOver()) {
                    if(Settings.isSoundEnabled())
                        Assets.failSound.play();
                    GameSpace.clearPoints();
                    gsm.set(new TutorialState1(gsm));
                } else {
                    if(Settings.isSoundEnabled())
                        Assets.successSound.play();
                }
                // Checked after every scored tap, so collecting the last point moves straight on
                // to the next step.
                if(GameSpace.noMorePoints()) {
                    GameSpace.clearPoints();
                    gsm.set(new TutorialState2(gsm));
                }
            }
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        GameSpace.updateHelpWithFreeze();
    }

    @Override
    public void dispose() {
        sr.dispose();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sr.setProjectionMatrix(cam.combined);
        GameSpace.draw(sr);
        Assets.drawCollectText(sb);
        MenuBar.draw(sb, false);
    }
}
