/*
 * Holds the whole game state in static fields and runs it frame by frame. newGame resets the ring,
 * point lists and score. update resizes the ring and spawns and decreases points. gameOver checks
 * the ring against the points, removing caught ones and adding to the score. The help* methods
 * stage fixed tutorial layouts through the same calls, with their own update variants. Points live
 * both in the points list and in Grid's availability table, and each add or remove here changes
 * both so they stay in step.
 */
package com.landevex.circle.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.landevex.circle.AdsController;
import com.landevex.circle.config.Settings;

import java.util.Random;

public class GameSpace
{					    
    static Circle circle;
    public static int score, bestScore, framesNumber, playedGames = 0;
    static Array<Point> points, removePoints;
    static Grid grid;
    static Random rand;
    public static int gamesPerAd = 7;  // between 2 ad shows
    public static int minScoreForAd = 5;
    public static boolean catch3 = false, catch5 = false, catch7 = false;


    /**
     * Grid.init must come before Assets.load, which sizes fonts from Grid.fontSize.
     */
    public static void init(AdsController controller)
    {
        Grid.init(15);
        Assets.load();
        Settings.load(controller);
    }

    public static void newGame()
    {
        // Reads the previous game's score before it is reset below; playedGames counts qualifying
        // games and wraps to 0 after reaching gamesPerAd, giving 0 to 7 with the default of 7.
        if (score >= minScoreForAd)
           playedGames++;
        playedGames %= gamesPerAd + 1;

        Grid.init(15);
        // The ring's starting radius spans half the grid: with 15 cells, 15/2 = 7 cell widths.
        circle = new Circle(Grid.w/2, Grid.h/2, Grid.getSize()/2 * Grid.POINT_WIDTH);
        points = new Array<Point>();
        removePoints = new Array<Point>();
        framesNumber = 0;
        rand = new Random();
        score = 0;
        Preferences prefs = Gdx.app.getPreferences("my_preferences");
        bestScore = prefs.getInteger("my_best_score");
        initialPoint();
    }

    public static void clearPoints()
    {
        // Frees their cells too, so the tutorial's fixed points can take a cell the first point held.
        for (Point p : points)
            Grid.removePoint(p.getLine(), p.getColumn());
        points.clear();
        removePoints.clear();
    }

    public static void helpGameTap()
    {
        newGame();
        clearPoints();
        addPoint(7, 12, 1);
        addPoint(7, 2, 1f);
        addPoint(9, 9, 1f);
        System.out.println(points.size);
    }

    public static void helpGameNoTap()
    {
        newGame();
        clearPoints();
        addPoint(12, 7, 1);
        addPoint(1, 9, 1f);
        addPoint(4, 4, 1f);
        System.out.println(points.size);
    }

    public static void helpGameDissapear()
    {
        newGame();
        clearPoints();
        addPoint(7, 12, 1);
        addPoint(1, 7, .8f);
        addPoint(7, 3, .5f);
        System.out.println(points.size);
    }

    public static boolean gameOver()
    {
        boolean result = true;

        for (Point p : points)
        {
            if (circle.collide(p))
            {
                score++;
                removePoints.add(p);
            }
        }
        // The catch flags mark how many points a single call caught at once; they are not cleared
        // here or by newGame.
        if (removePoints.size == 3)
            catch3 = true;
        if (removePoints.size == 5)
            catch5 = true;
        if (removePoints.size == 7)
            catch7 = true;

        // Caught points are removed after the loop so points is not changed while it is being
        // iterated. The method returns true only when nothing was caught this call.
        if (removePoints.size != 0)
        {
            for (Point p : removePoints)
            {
                points.removeValue(p, true);
                Grid.removePoint(p.getLine(), p.getColumn());
            }
            removePoints.clear();
            result = false;
        }
        return result;
    }

    public static void addPoint()
    {
        int line, column;
        // Picks random cells until a free one turns up, so at least one cell must be free; row and
        // column 0 are never taken because isAvailable rejects them.
        do 
        {
            line = rand.nextInt(Grid.getSize());
            column = rand.nextInt(Grid.getSize());
        }
        while (!Grid.isAvailable(line, column));
        Point p = Grid.getPoint(line, column);
        points.add(p);
        Grid.addPoint(line, column);
    }

    public static boolean addPoint(int line, int column, float scale)
    {
        boolean added;
        if (Grid.isAvailable(line, column))
        {
            Point p = Grid.getPoint(line, column, scale);
            points.add(p);
            Grid.addPoint(line, column);
            added = true;
        }
        else
        {
            added = false;
        }
        return added;
    }

    public static void initialPoint()
    {
        int line, column;
        do
        {
            line = rand.nextInt(Grid.getSize());
            column = rand.nextInt(Grid.getSize());
          }
          while ((line > 5 && line < 9) || !Grid.isAvailable(line, column));
        Point p = Grid.getPoint(line, column);
        points.add(p);
        Grid.addPoint(line, column);
    }

    public static boolean update()
    {
        circle.resize(score);
        ++framesNumber;
        // A point spawns every max(10, 100 - score/3) frames: every 100 frames at score 0, 70 at
        // score 90, and 10 from score 270 on.
        framesNumber %= Math.max(10, 100 - score/3);
        if (framesNumber == 0)
            addPoint();
        // Stops at the first point whose decrease() returns false and reports false, leaving later
        // points undecreased this frame.
        for (Point p : points)
            if (!p.decrease())
                return false;
        return true;
    }

    public static boolean noMorePoints()
    {
        return points.size == 0;
    }

    public static boolean updateHelpOnlyCircle()
    {
        circle.resize(score);
        return true;
    }

    public static boolean updateHelpWithFreeze()
    {
        boolean noCollision = true;
        for (Point p : points)
          {
            // Freezes the ring while any point sits within 1 unit of half its radius from the ring
            // line, and returns false then.
            if (circle.helpCollide(p))
               noCollision = false;
          }
        if (noCollision)
          circle.resize(score);
        return noCollision;
    }

    public static boolean updateHelpWithDecrease()
    {
        circle.resize(score);
        for (Point p : points)
            if (!p.decrease())
                return false;
        return true;
    }

    public static void draw(ShapeRenderer sr)
    {
        circle.draw(sr);
        for (Point p : points)
        {
            if (Settings.isSquareMode())
            {
                sr.begin(ShapeRenderer.ShapeType.Filled);
                sr.setColor(Color.BLACK);
                float r = p.getRadius();
                // Square mode draws each point as a square of side 2r, centred where the circle
                // would be.
                sr.rect(Grid.LEFT_PAD + p.getX() - r, p.getY() - r,
                        2*r, 2*r);
                sr.end();
            }
            else
            {
                sr.begin(ShapeRenderer.ShapeType.Filled);
                sr.setColor(Color.BLACK);
                sr.circle(Grid.LEFT_PAD + p.getX(), p.getY(), p.getRadius(), 200);
                sr.end();
            }
        }
    }
}
