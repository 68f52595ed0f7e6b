package com.landevex.circle.sprites;

/**
 * Test helper: tells whether the ring's edge lies on a point now, by the game's own rule.
 */
public class Ring {
    public static boolean onPoint() {
        // Uses the game's own collide test, so catchPoint taps exactly when a tap would score.
        for (Point p : GameSpace.points)
            if (GameSpace.circle.collide(p))
                return true;
        return false;
    }
}
