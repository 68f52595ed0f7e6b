/*
 * Base for game screens: it holds the state manager and a camera preset to an 800 by 480 view
 * centred at (400, 240), so the world origin is the bottom-left corner. Subclasses supply input,
 * update, render and dispose.
 */
package com.landevex.circle.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public abstract class State {
    protected OrthographicCamera cam;
    protected Vector3 mouse;
    protected GameStateManager gsm;

    protected State(GameStateManager gsm){
        this.gsm = gsm;
        cam = new OrthographicCamera();
        float scrw = 800;
        float scrh = 480;
        cam.viewportHeight = scrh;
        cam.viewportWidth = scrw;
        cam.position.set(cam.viewportWidth * .5f, cam.viewportHeight * .5f, 0);
        cam.update();

        mouse = new Vector3();
    }

    protected abstract void handleInput();
    public abstract void update(float dt);
    public abstract void dispose();
    public abstract void render(SpriteBatch sb);
}
