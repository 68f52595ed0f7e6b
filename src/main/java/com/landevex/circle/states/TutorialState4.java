/*
 * Shows the final tutorial screen over the GameSpace board and returns to the menu on BACK or on
 * any tap the menu bar does not take; nothing else advances here.
 */
package com.landevex.circle.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.landevex.circle.sprites.Assets;
import com.landevex.circle.sprites.GameSpace;
import com.landevex.circle.sprites.MenuBar;

/**
 * Last tutorial step: "That's it!", and a tap returns to the menu.
 */
public class TutorialState4 extends State {
    private ShapeRenderer sr;

    public TutorialState4(GameStateManager gsm) {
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
            // Maps the tap to world coordinates before the bar tests it against its buttons.
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if(!MenuBar.handleInput(touchPoint))
                gsm.set(new MenuState(gsm));
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
    }

    @Override
    public void dispose() {
        // Frees the ShapeRenderer's shader program when GameStateManager.set replaces this state.
        sr.dispose();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sr.setProjectionMatrix(cam.combined);
        GameSpace.draw(sr);
        Assets.drawThatsIt(sb);
        // The bar is drawn after the message so it stays on top.
        MenuBar.draw(sb, false);
    }
}
