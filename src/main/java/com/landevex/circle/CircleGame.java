package com.landevex.circle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ScreenUtils;
import com.landevex.circle.sprites.GameSpace;
import com.landevex.circle.sprites.MenuBar;
import com.landevex.circle.states.GameStateManager;
import com.landevex.circle.states.MenuState;

/**
 * The game: loads the shared parts, then runs the current state every frame.
 */
public class CircleGame extends ApplicationAdapter {
    private AdsController controller;
    private SpriteBatch batch;
    GameStateManager gsm;

    public CircleGame(AdsController controller) {
        this.controller = controller;
    }

    @Override
    public void create() {
        // Loads the shared parts before the first state is built; the states reach them only
        // through static members.
        GameSpace.init(controller);
        MenuBar.load(controller);
        // The states poll BACK themselves.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        batch = new SpriteBatch();
        gsm = new GameStateManager();
        gsm.push(new MenuState(gsm));
    }

    @Override
    public void render() {
        // The background has the ring's fill colour, so only its outline shows.
        ScreenUtils.clear(224f/255f, 224f/255f, 209f/255f, 1);
        // The top is read again for render because update may replace it through gsm.set, so the
        // new state draws in the same frame.
        gsm.peek().update(Gdx.graphics.getDeltaTime());
        gsm.peek().render(batch);
    }
}
