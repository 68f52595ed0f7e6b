/*
 * Models the game's pulsing ring: a centre, a radius that swings between 1 and its starting
 * radius, and a short flash after a catch. GameSpace calls resize each frame and collide or
 * helpCollide to test points against the ring. It calls draw to render the ring as a filled disc
 * with a black or flashing white outline.
 */
package com.landevex.circle.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

public class Circle
{
    private float x, y, radius;
    private Rectangle bounds;
    private float MAX_RADIUS, MIN_RADIUS, STEP_RADIUS;
    private int dr;
    boolean up;
    int light;

    public Circle(float x, float y, float radius)
    {
        this.x = x;
        this.y = y;
        dr = 3;
        if (Grid.w < 500)
            dr = 2;
        if (Grid.w < 400)
            dr = 1;
        this.radius = radius;
        this.up = true;
        this.MIN_RADIUS = 1f;
        this.MAX_RADIUS = radius;
        this.STEP_RADIUS = radius / 200f;
        light = 0;
    }

    public float getX(){return x;}

    public float getY(){return y;}

    public float getRadius(){return radius;}

    /**
     * The turn checks run before the step, so the radius can pass either limit by one step. The
     * step is radius/200 plus score/25: with a start radius of 504 and a score of 50, each call
     * moves 2.52 + 2 = 4.52.
     */
    public void resize(float score)
    {
        if (up && radius >= MAX_RADIUS)
            up = false;
        if (!up && radius < MIN_RADIUS)
            up = true;
        if (up)
            radius += STEP_RADIUS + score/25f;
        else
            radius -= STEP_RADIUS + score/25f;
    }

    public boolean collide(Point p)
    {
        boolean hit = false;
        if (Math.abs(radius - Math.sqrt(Math.pow(x - p.getX(), 2)  + Math.pow(y - p.getY(), 2))) < p.getRadius())
        {
            hit = true;
            light = 5;
        }
        return hit;
    }

    public boolean helpCollide(Point p)
    {
        boolean hit = false;
        if (Math.abs(Math.abs(radius - Math.sqrt(Math.pow(x - p.getX(), 2)  + Math.pow(y - p.getY(), 2))) - p.getRadius()/2f) < 1)
        {
            hit = true;
        }
        return hit;
    }

    public int GetLight()
    {
        light--;
        return light;
    }

    public void draw(ShapeRenderer sr)
    {
        sr.begin(ShapeRenderer.ShapeType.Filled);
        // Each draw uses up one tick, so after collide sets light to 5 the outline shows white for
        // four draws.
        if (GetLight() > 0)
        sr.setColor(Color.WHITE);
             else sr.setColor(Color.BLACK);
        sr.circle(Grid.LEFT_PAD + x, y, radius + dr, 200);
        sr.end();

        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(224f/255f, 224f/255f, 209f/255f, 1);
        sr.circle(Grid.LEFT_PAD + x, y, radius, 200);
        sr.end();
    }
}
