/*
 * Holds one circle's grid cell, centre and radius, and shrinks the radius by a fixed step so that
 * it runs out after about 600 calls to decrease.
 */
package com.landevex.circle.sprites;

import com.badlogic.gdx.math.Rectangle;

public class Point {
    private float x, y;
    private int line, column;
    private float radius;
    private float deltaRadius;
    private Rectangle bounds;
    private final int frameCount = 600;

    public Point(int line, int column, float x, float y, float radius) {
        this.line = line;
        this.column = column;
        this.x = x;
        this.y = y;
        this.radius = radius;
        // With radius 30 the step is 0.05, so each call removes 1/600 of the starting radius.
        this.deltaRadius = radius / frameCount;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getRadius(){
        return this.radius;
    }

    /**
     * Returns false once the radius is no longer positive; the last step may leave it slightly
     * below zero.
     */
    public boolean decrease(){
        if(this.radius > 0){
            this.radius -= deltaRadius;
            return true;
        }
        return false;
    }

    public Rectangle getBounds(){
        return this.bounds;
    }
}
