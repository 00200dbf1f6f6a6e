/*
 * Holds one label's geometry and look. The constructor turns the two fling points into a length,
 * an angle in degrees and a nine-patch destination rectangle in the label's own frame. Text,
 * centring, font colour, alpha and the delete-ready flag are filled in later through setters.
 * RectUtil.pInQuadrangle reads leftX, leftY, width, height and rotate to hit-test the label.
 */
package cn.brirovia.freelabel.beans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;

/**
 * A label laid along a fling, from the first point to the second: a nine-patch strip as long as
 * the distance between them, turned to the line's angle, with its text.
 */
public class FreeLabelBean {
	/**
	 * The fling's first point. The strip is translated here and turned around this corner.
	 */
	private int leftX, leftY;
	private int width, height;
	private float rotate;
	private NinePatch np;
	private Rect rect_9patch;
	private int paddingLeft, paddingRight;
	private String text;
	/**
	 * center starts true. text, fontColor and alpha keep Java defaults (null, 0, 0) until set.
	 */
	private boolean center = true;
	private int fontColor;
	private int alpha;
	private boolean deleteReady;

	public FreeLabelBean(Context context, int leftX, int leftY, int rightX,
			int rightY, int labelHeight, Bitmap labelImage, int paddingLeft,
			int paddingRight) {
		this.leftX = leftX;
		this.leftY = leftY;
		// The length is truncated to whole pixels: (50,100) to (250,100) gives hypot(200, 0) =
		// 200.
		this.width = (int) Math.hypot(rightX - leftX, rightY - leftY);
		this.height = labelHeight;
		// atan2(dy, dx) keeps rotate within -180..180 degrees. For example, (100,100) to (100,300)
		// gives 90; screen y grows downward, so positive angles turn clockwise on screen.
		this.rotate = (float) Math.toDegrees(Math.atan2(rightY - leftY, rightX
				- leftX));
		this.np = new NinePatch(labelImage, labelImage.getNinePatchChunk(), null);
		// Starts at 0,0 because drawing translates and rotates the canvas to leftX, leftY first.
		this.rect_9patch = new Rect(0, 0, width, height);
		this.paddingLeft = paddingLeft;
		this.paddingRight = paddingRight;
	}

	/**
	 * The text fills half the label's height.
	 */
	public float getTextSize() {
		// A label 48 high gets text of size 24.
		return height / 2f;
	}

	public int getLeftX() {
		return leftX;
	}

	public int getLeftY() {
		return leftY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getRotate() {
		return rotate;
	}

	public NinePatch getNp() {
		return np;
	}

	public Rect getRect_9patch() {
		return rect_9patch;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isCenter() {
		return center;
	}

	public void setCenter(boolean center) {
		this.center = center;
	}

	public int getFontColor() {
		return fontColor;
	}

	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public boolean isDeleteReady() {
		return deleteReady;
	}

	public void setDeleteReady(boolean deleteReady) {
		this.deleteReady = deleteReady;
	}
}
