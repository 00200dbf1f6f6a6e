/*
 * Stand-in for the device's display surface, which Robolectric's SurfaceView lacks: the holder
 * calls surfaceCreated when the view is attached and surfaceDestroyed when it is detached, and
 * lockCanvas gives a Canvas on a bitmap of the view's size after about one frame's wait;
 * unlockCanvasAndPost keeps that frame as what the screen shows, where the window draws the view.
 */
package cn.brirovia.freelabel.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowDisplaySurface extends ShadowSurfaceView {
	private final DisplayHolder holder = new DisplayHolder();
	private Bitmap back, front;

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	protected void onAttachedToWindow() {
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	@Implementation
	protected void onDetachedFromWindow() {
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
	}

	@Implementation
	protected synchronized void dispatchDraw(Canvas canvas) {
		if (front != null) {
			canvas.drawBitmap(front, 0, 0, null);
		}
	}

	/** A copy of the last frame posted, or null before the first. */
	public synchronized Bitmap getFrame() {
		return front == null ? null : front.copy(Bitmap.Config.ARGB_8888, false);
	}

	private class DisplayHolder extends FakeSurfaceHolder {
		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		/**
		 * The dirty rectangle is ignored, and the canvas comes back holding the frame posted two
		 * swaps ago, unlike Android, which keeps the last posted content outside the dirty area.
		 */
		@Override
		public Canvas lockCanvas(Rect dirty) {
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				return null;
			}
			int width = realView.getWidth();
			int height = realView.getHeight();
			if (width <= 0 || height <= 0) {
				return null;
			}
			if (back == null || back.getWidth() != width || back.getHeight() != height) {
				back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(back);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (ShadowDisplaySurface.this) {
				Bitmap shown = front;
				front = back;
				back = shown;
			}
		}
	}
}
