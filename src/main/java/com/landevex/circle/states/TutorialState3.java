/*
 * Third tutorial step: it sets up its layout through GameSpace.helpGameDissapear and scores taps
 * as the earlier steps do, restarting on a loss. Each frame, after input, updateHelpWithDecrease
 * advances the layout; a false result also counts as a loss, with the fail sound and a restart.
 * Emptying the board moves on to the fourth step without clearing the points first.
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

public class TutorialState3 extends State {
    private ShapeRenderer sr;

    public TutorialState3(GameStateManager gsm) {
        super(gsm);
        cam.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        sr = new ShapeRenderer();
        GameSpace.helpGameDissapear();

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
                    gsm.set(new TutorialState3(gsm));
                } else {
                    if(Settings.isSoundEnabled())
                        Assets.successSound.play();
                }
                if(GameSpace.noMorePoints()) {
                    gsm.set(new TutorialState4(gsm));
                }
            }
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        // Input runs first, so a tap in this frame is scored before the layout is advanced.
        if(!GameSpace.updateHelpWithDecrease()){
            if(Settings.isSoundEnabled())
                Assets.failSound.play();
            // Restarting builds a fresh TutorialState3, whose constructor sets up the help layout
            // again.
            gsm.set(new TutorialState3(gsm));
        }
    }

    @Override
    public void dispose() {
        sr.dispose();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sr.setProjectionMatrix(cam.combined);
        // The no-miss text is drawn before the shapes, which appear over it where they overlap.
        Assets.drawNoMissText(sb);
        GameSpace.draw(sr);
        MenuBar.draw(sb, false);
    }
}
