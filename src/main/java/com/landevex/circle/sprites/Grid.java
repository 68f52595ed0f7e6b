/*
 * Lays out a square grid of point cells inside a play area and tracks which cells are free. init
 * sizes everything from the screen and marks a disc of cells free. GameSpace then takes and frees
 * cells through addPoint and removePoint, and builds Points at cell centres with getPoint.
 */
package com.landevex.circle.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Grid
{
	private static boolean[][] available;
	public static int w, h;
	private static float POINT_RADIUS = 10;
	private static float POINT_GAP = 2;
	public static  float POINT_WIDTH = 2*POINT_RADIUS + 2*POINT_GAP,
												fontSize, LEFT_PAD;
	private static int gridSize;
	static float dx, dy;
	
	public static void init(int size)
	{
        gridSize = size;
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		// Narrows w until height/width is at least 1.77: a 1200x1920 screen ends with w = 1084 and
		// LEFT_PAD = 58.
		while (h / (float)w < 1.77f)
			w--;
        LEFT_PAD = (Gdx.graphics.getWidth() - w)  / 2f;
        fontSize = (h - w)/2 * .2f;
		
		// With size 15 and w = 1080, the radius is 27, the gap 9 and the cell width 72, so the
		// grid spans 1080 and dx = 0.
		POINT_RADIUS = w / (2f * (gridSize + 5));
		POINT_GAP  = POINT_RADIUS / 3f;
		POINT_WIDTH = 2 * POINT_RADIUS + 2 * POINT_GAP;
		
		dx = (w - gridSize * POINT_WIDTH)   / 2f;
		dy = (h - gridSize * POINT_WIDTH) / 2f;
		available = new boolean[gridSize][gridSize];
		// Free cells form a disc: with size 15, these are the cells whose squared distance from
		// cell (7, 7) is at most 44.
		for (int i = 0;i < gridSize; ++i)
				for (int j = 0; j < gridSize; ++j)
					if (Math.pow(gridSize/2 - i, 2) + Math.pow(gridSize/2 - j, 2) <=
						Math.pow(gridSize/2 , 2) - 5)
						available[i][j] = true;
					else available[i][j] = false;
	}

	public static int getSize()
	{
		return gridSize;
	}
	public static boolean isAvailable(int line, int column)
	{
		// Index 0 and anything out of range count as taken.
		if (line > 0 && line < gridSize && column > 0 && column < gridSize)
			return available[line][column];
		else
			return false;
	}
	public static void addPoint(int line, int column)
	{
		available[line][column] = false;
	}
	public static void removePoint(int line, int column)
	{
		available[line][column] = true;
	}
    public static Point getPoint(int line, int column)
    {
        return new Point(line, column, dx + POINT_WIDTH / 2 + column * POINT_WIDTH,
                                       dy + POINT_WIDTH / 2 + line * POINT_WIDTH, POINT_RADIUS);
    }

    public static Point getPoint(int line, int column, float scale)
    {
        return new Point(line, column, dx + POINT_WIDTH / 2 + column * POINT_WIDTH,
                                        dy + POINT_WIDTH / 2 + line * POINT_WIDTH, POINT_RADIUS * scale);
    }

	public static void draw(ShapeRenderer sr)
	{
		for (int i = 0; i < gridSize; ++i)
		for (int j = 0; j < gridSize; ++j)
			if (available[i][j])
			{
				Point p = Grid.getPoint(i, j);
				sr.begin(ShapeRenderer.ShapeType.Line);
				sr.setColor(Color.valueOf("2e2e1f"));
				sr.circle(Grid.LEFT_PAD + p.getX(), p.getY(), p.getRadius(), 100);
				sr.end();
			}
	}
}
