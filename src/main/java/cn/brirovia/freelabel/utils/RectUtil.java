/*
 * Decides whether a touch hits a label by undoing the label's translation and rotation, then
 * checking plain bounds.
 */
package cn.brirovia.freelabel.utils;

import cn.brirovia.freelabel.beans.FreeLabelBean;
import cn.brirovia.freelabel.beans.Point;

/**
 * Hit tests against a label's turned rectangle.
 */
public class RectUtil {

	/**
	 * Whether the point lies inside the label as drawLabel lays it: the rectangle from 0,0 to
	 * width,height, translated to leftX, leftY and rotated by getRotate() around that corner.
	 */
	public static boolean pInQuadrangle(Point p, FreeLabelBean bean) {
		// Turns the point back into the label's own frame.
		double angle = Math.toRadians(-bean.getRotate());
		double dx = p.x - bean.getLeftX();
		double dy = p.y - bean.getLeftY();
		// Worked example for a label from (100,100) at 90 degrees, point (80,200): dx=-20, dy=100;
		// with cos 0 and sin -1 this gives x=100, y=20, inside 200 by 48.
		double x = dx * Math.cos(angle) - dy * Math.sin(angle);
		double y = dx * Math.sin(angle) + dy * Math.cos(angle);
		// Bounds are inclusive, so points exactly on an edge count as inside.
		return x >= 0 && x <= bean.getWidth() && y >= 0 && y <= bean.getHeight();
	}
}
