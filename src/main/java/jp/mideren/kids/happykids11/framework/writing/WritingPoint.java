/*
 * Holds a touch-target point whose centre and radius are scaled once, at construction, from layout
 * units to screen pixels. It can then clip a square around that centre to the screen bounds, or
 * test whether a touch falls within the square.
 */
package jp.mideren.kids.happykids11.framework.writing;

import android.graphics.Rect;

import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public class WritingPoint {
	private final int	mX;
	private final int	mY;
	private final int	mR;
	/**
	 * Each coordinate is multiplied by its own scale and truncated. The radius uses the smaller
	 * scale so the area keeps its shape. For example, r=20 with scales 1.5 and 1.2 gives 24.
	 */
	public WritingPoint(int x, int y, int r, float scaleX, float scaleY) {
		mX = (int)(x * scaleX);
		mY = (int)(y * scaleY);
		mR = (int)(r * Math.min(scaleX, scaleY));
	}
	public WritingPoint(int x, int y, float scaleX, float scaleY) {
		this(x, y, 0, scaleX, scaleY);
	}
	public int getX() {
		return mX;
	}
	public int getY() {
		return mY;
	}
	public int getR() {
		return mR;
	}
	public Rect getRect(int width, int height) {
		return getRect(mR, mR, width, height);
	}
	/**
	 * Only the edges that go past 0 or the given width and height are clamped; the other edges
	 * keep their unclipped positions.
	 */
	public Rect getRect(int rx, int ry, int width, int height) { 
		Rect area = new Rect(mX - rx, mY - ry, mX + rx, mY + ry);
		if(area.left < 0) area.left = 0;
		if(area.right > width) area.right = width;
		if(area.top < 0) area.top = 0;
		if(area.bottom > height) area.bottom = height;
		return area;
	}	
	public boolean contains(int x, int y) {
		// The left and top edges are inclusive and the right and bottom edges exclusive, so a
		// point with radius 0 contains no coordinate.
		return ((x >= (mX - mR)) && (x < (mX + mR)) && (y >= (mY - mR)) && (y < (mY + mR)));
	}
	public boolean contains(TouchPoint touchPoint) {
		return contains(touchPoint.getX(), touchPoint.getY());
	}
}
