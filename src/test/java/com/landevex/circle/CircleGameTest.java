/*
 * Drives the whole game through libGDX's headless backend, calling create and render directly with
 * mocked GL, graphics, input, audio and ads. Taps and BACK presses are stubbed into Input for a
 * single frame each, and catchPoint and miss wait on Ring.onPoint so play can be steered. The
 * mocked GL counts live shader programs, so tests can check that screens left behind dispose their
 * renderers.
 */
package com.landevex.circle;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.landevex.circle.config.Settings;
import com.landevex.circle.sprites.Assets;
import com.landevex.circle.sprites.GameSpace;
import com.landevex.circle.sprites.Ring;
import com.landevex.circle.states.MenuState;
import com.landevex.circle.states.PlayState;
import com.landevex.circle.states.State;
import com.landevex.circle.states.TutorialState1;
import com.landevex.circle.states.TutorialState3;
import com.landevex.circle.states.TutorialState4;
import java.nio.IntBuffer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.AdditionalAnswers;
import org.mockito.stubbing.Answer;

/**
 * The game on libGDX's headless backend, with the platform mocked: GL, a 480x854 screen, input,
 * audio and the AdsController. Each test drives the frames itself.
 */
class CircleGameTest {
    /**
     * Screen size the mocked Graphics reports, the same as the desktop window.
     */
    static final int W = 480, H = 854;
    // Button centres in screen units: the bar's buttons are Grid.w/10 wide, Grid.w/5 apart.
    static final float BAR_Y = 48, SHARE_X = 48, STAR_X = 144, RANK_X = 240, BADGE_X = 336, SOUND_X = 432;
    /**
     * Positions are world coordinates with y up; tap flips y, so HELP_Y of 782 becomes screen y
     * 72.
     */
    static final float HELP_X = 48, HELP_Y = H - 72;
    static final float PLAY_X = W / 2f, PLAY_Y = H / 2f;

    static HeadlessApplication app;
    CircleGame game;
    AdsController ads;
    Input input;
    Preferences prefs;
    int programs; // shader programs alive on the mocked GL: one per ShapeRenderer and the batch

    @BeforeAll
    static void backend() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1; // no render loop of its own
        // The empty listener leaves the game unattached, so each test creates and renders it
        // itself.
        app = new HeadlessApplication(new ApplicationAdapter() {}, config);
    }

    @BeforeEach
    void start() {
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        // Each new program gets the next count as its id and each delete lowers the count, so
        // programs equals those still alive.
        when(gl.glCreateProgram()).thenAnswer(call -> ++programs);
        doAnswer(call -> programs--).when(gl).glDeleteProgram(anyInt());
        when(gl.glGenBuffer()).thenReturn(1);
        // Writes 1, GL's true, into the query's IntBuffer, so every shader compile and program
        // link reads as successful.
        Answer<Void> success = call -> {
            call.getArgument(2, IntBuffer.class).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
        when(graphics.getWidth()).thenReturn(W);
        when(graphics.getHeight()).thenReturn(H);
        when(graphics.getBackBufferWidth()).thenReturn(W);
        when(graphics.getBackBufferHeight()).thenReturn(H);
        Gdx.graphics = graphics;
        // Delegating to the headless app gives working preferences while still letting tests
        // verify calls such as exit.
        Gdx.app = mock(Application.class, AdditionalAnswers.delegatesTo(app));
        // A plain mock reports no keys and no touches until tap or back stubs them.
        Gdx.input = input = mock(Input.class);
        // RETURNS_MOCKS makes every loaded sound and music a mock, so tests can verify play and
        // pause on them.
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);

        prefs = Gdx.app.getPreferences("my_preferences");
        // Cleared and flushed before create, so the game starts from default settings and no best
        // score.
        prefs.clear();
        prefs.flush();
        ads = mock(AdsController.class);
        game = new CircleGame(ads);
        game.create();
    }

    State current() {
        return game.gsm.peek();
    }

    void frames(int n) {
        for (int i = 0; i < n; i++)
            game.render();
    }

    /**
     * Stubs a touch for exactly one frame: justTouched is reset afterwards so the next render does
     * not see it again. World y becomes screen y, which grows downwards, as H - y, and both are
     * truncated to int.
     */
    void tap(float x, float y) {
        when(input.justTouched()).thenReturn(true);
        when(input.getX()).thenReturn((int) x);
        when(input.getY()).thenReturn((int) (H - y));
        game.render();
        when(input.justTouched()).thenReturn(false);
    }

    void back() {
        when(input.isKeyPressed(Input.Keys.BACK)).thenReturn(true);
        game.render();
        when(input.isKeyPressed(Input.Keys.BACK)).thenReturn(false);
    }

    /** Waits for the ring to reach a point, then taps. */
    void catchPoint() {
        // Bounded at 1000 frames so a ring that never reaches a point cannot hang the test; the
        // tap happens either way.
        for (int i = 0; i < 1000 && !Ring.onPoint(); i++)
            game.render();
        tap(PLAY_X, PLAY_Y);
    }

    /** Waits for the ring to leave every point, then taps. */
    void miss() {
        for (int i = 0; i < 1000 && Ring.onPoint(); i++)
            game.render();
        tap(PLAY_X, PLAY_Y);
    }

    @Test
    void startShowsTheMenuSignsInAndPlaysMusic() {
        assertInstanceOf(MenuState.class, current());
        assertNotNull(Assets.tapToPlay);
        assertNotNull(Assets.thatsIt);
        verify(ads).signIn();
        verify(Assets.music).play();
        frames(1);
    }

    @Test
    void gameScoresCatchesAndEndsOnAMissOrALostPoint() {
        // Shader programs alive while only the menu exists, the baseline the test must return to.
        int onMenu = programs;
        tap(PLAY_X, PLAY_Y);
        assertInstanceOf(PlayState.class, current());
        catchPoint();
        int caught = GameSpace.score; // two points can lie on the ring at once
        assertTrue(caught > 0);
        verify(Assets.successSound).play();

        miss();
        verify(Assets.failSound).play();
        // The caught score was stored as the best and submitted once the miss ended the game.
        assertEquals(caught, prefs.getInteger("my_best_score"));
        verify(ads).submitScore(caught);
        assertInstanceOf(PlayState.class, current()); // "Try again!" stays until a tap
        tap(PLAY_X, PLAY_Y);
        assertInstanceOf(MenuState.class, current());

        // A point that shrinks away ends the game too; the lower score leaves the best alone.
        tap(PLAY_X, PLAY_Y);
        frames(610);
        verify(Assets.failSound, times(2)).play();
        tap(PLAY_X, PLAY_Y);
        assertInstanceOf(MenuState.class, current());
        assertEquals(caught, prefs.getInteger("my_best_score"));
        // verify without times means exactly one call with any argument, so the second, lower
        // score was never submitted.
        verify(ads).submitScore(anyInt());
        // Each PlayState left through set disposed its ShapeRenderer, so no extra program remains.
        assertEquals(onMenu, programs); // the screens left have released their shapes
    }

    @Test
    void interstitialShowsOnceACycleOnTheWayToTheMenu() {
        // Running the callback at once lets backToMenu reach the menu in the same frame as the
        // tap.
        doAnswer(call -> {
            call.getArgument(0, Runnable.class).run();
            return null;
        }).when(ads).showInterstitialAd(any());
        // Only the second game, which reaches minScoreForAd and wraps the count, shows the ad.
        GameSpace.playedGames = GameSpace.gamesPerAd;
        int[] scores = {0, GameSpace.minScoreForAd, 0, GameSpace.minScoreForAd};
        for (int score : scores) {
            tap(PLAY_X, PLAY_Y);
            miss();
            // Set after the miss but before the tap that calls backToMenu, so that tap sees the
            // chosen score whatever was caught.
            GameSpace.score = score;
            tap(PLAY_X, PLAY_Y);
            assertInstanceOf(MenuState.class, current());
        }
        verify(ads, times(1)).showInterstitialAd(any());
        assertEquals(1, GameSpace.playedGames);
    }

    @Test
    void tutorialLeadsThroughItsStepsBackToTheMenu() {
        int onMenu = programs;
        tap(HELP_X, HELP_Y);
        State step = current();
        assertInstanceOf(TutorialState1.class, step);
        tap(PLAY_X, PLAY_Y); // nothing on the ring: the step restarts
        assertInstanceOf(TutorialState1.class, current());
        assertNotSame(step, current());

        // Up to 20 catches, stopping as soon as the steps reach TutorialState3.
        for (int i = 0; i < 20 && !(current() instanceof TutorialState3); i++)
            catchPoint();
        step = current();
        assertInstanceOf(TutorialState3.class, step);
        frames(610); // its points shrink away: the step restarts
        assertInstanceOf(TutorialState3.class, current());
        assertNotSame(step, current());

        for (int i = 0; i < 20 && !(current() instanceof TutorialState4); i++)
            catchPoint();
        assertInstanceOf(TutorialState4.class, current());
        tap(PLAY_X, PLAY_Y);
        assertInstanceOf(MenuState.class, current());
        // Each tutorial step replaced through set released its renderer.
        assertEquals(onMenu, programs); // the steps left have released their shapes
    }

    @Test
    void soundButtonTogglesSoundAndMusicAndIsKept() {
        tap(SOUND_X, BAR_Y);
        assertFalse(Settings.isSoundEnabled());
        verify(Assets.music).pause();
        // Reloading from the preferences shows the choice was saved, not only held in memory.
        Settings.load(ads);
        assertFalse(Settings.isSoundEnabled());

        tap(SOUND_X, BAR_Y);
        assertTrue(Settings.isSoundEnabled());
        // Two plays in all: one from create and one from turning sound back on.
        verify(Assets.music, times(2)).play();
        assertInstanceOf(MenuState.class, current());
    }

    @Test
    void shareCapturesTheNextFrame() {
        // Cleared first so the assertion proves this tap made the screenshot.
        Assets.screenshot = null;
        tap(SHARE_X, BAR_Y);
        assertNotNull(Assets.screenshot);
        frames(1);
        verify(ads, times(1)).ShareContent();
    }

    @Test
    void starRankAndBadgeReachTheirServices() {
        tap(STAR_X, BAR_Y);
        verify(ads).StarApp();
        tap(RANK_X, BAR_Y);
        verify(ads).showScore();
        tap(BADGE_X, BAR_Y);
        verify(ads).showAchievements();
        assertInstanceOf(MenuState.class, current());
    }

    @Test
    void backExitsTheMenuOnlyOnAFreshPressAndElseReturnsToIt() throws InterruptedException {
        back(); // still held from the screen before
        verify(Gdx.app, never()).exit();
        // The pause lets the next BACK count as a fresh press; the test relies on 600 ms being
        // long enough.
        Thread.sleep(600);
        back();
        verify(Gdx.app).exit();

        // Outside the menu BACK does not exit; from the tutorial and from a game it returns to
        // MenuState.
        tap(HELP_X, HELP_Y);
        back();
        assertInstanceOf(MenuState.class, current());
        tap(PLAY_X, PLAY_Y);
        back();
        assertInstanceOf(MenuState.class, current());
    }

    @Test
    void squareModeIsReadBackOnLoad() {
        Settings.changeMode();
        Settings.load(ads);
        assertTrue(Settings.isSquareMode());
        // With the stored setting gone, load reports square mode off.
        prefs.clear(); // a fresh install
        Settings.load(ads);
        assertFalse(Settings.isSquareMode());
    }
}
