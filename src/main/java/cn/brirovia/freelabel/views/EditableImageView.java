package cn.brirovia.freelabel.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import cn.brirovia.freelabel.beans.FreeLabelBean;
import cn.brirovia.freelabel.beans.Point;
import cn.brirovia.freelabel.international.R;
import cn.brirovia.freelabel.utils.RectUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Drawn by its own FlushThread while the surface exists. bgImageLock guards bgImage and the photo
 * offsets; freeLabelLock guards labelList while adding, deleting and drawing.
 */
@SuppressLint("WrongCall")
public class EditableImageView extends SurfaceView implements
		SurfaceHolder.Callback {
	private static final String TAG = "EditableImageView";
	private SurfaceHolder holder;
	private volatile boolean islive;
	private Context context;
	private int width, height;
	private int photoX, photoY;
	/**
	 * True once the photo has been fitted to width and height. While true, onSizeChanged ignores
	 * new sizes. setBgImage and releaseImage clear it.
	 */
	private boolean isSizeChange = false;
	private Object bgImageLock = new Object();
	private Object freeLabelLock = new Object();
	private Bitmap bg;
	private Bitmap bgImage;
	private Paint paint;
	private GestureDetector gestureDetector;
	private FreeLabelBean freeLabelBean;
	private int fontColor;
	private int currentLabelRid;
	private ArrayList<FreeLabelBean> labelList;
	private SoundPool sndSlide, sndDelete;
	private int sndSlideId, sndDeleteId;
	private float streamVolume;
	private int[] currentPadding;
	public EditableImageView(Context context) {
		super(context);
		init(context);
	}

	public EditableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EditableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	// To initialize this control
	private void init(Context context) {
		paint = new Paint();
		labelList = new ArrayList<FreeLabelBean>();
		fontColor = getResources().getColor(R.color.label01);
		currentLabelRid = R.drawable.label01;
		// Passed as the two padding arguments to every new FreeLabelBean.
		currentPadding = new int[] { 20, 20 };
		holder = getHolder();
		holder.addCallback(this);
		this.context = context;
		InputStream bgStream = context.getResources().openRawResource(R.drawable.edit_bg);
		this.bg = new BitmapDrawable(bgStream).getBitmap();
		try {
			bgStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		sndSlide = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		sndDelete = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		AudioManager mgr = (AudioManager) getContext().getSystemService(
				Context.AUDIO_SERVICE);
		// Read once here as a fraction of the stream's maximum, then used as both left and right
		// volume for every effect.
		streamVolume = (float) mgr.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		sndSlideId = sndSlide.load(context, R.raw.effect_slide, 0);
		sndDeleteId = sndDelete.load(context, R.raw.effect_delete, 0);
		gestureDetector = new GestureDetector(context, onGestureListener);

	}

	GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();

			float x_abs = Math.abs(x);
			float y_abs = Math.abs(y);

			// A fling under 50 px on both axes makes no label. Example: a 30 px by 40 px swipe is
			// ignored.
			if (x_abs > 50 || y_abs > 50) {
				addLabel((int) e1.getX(), (int) e1.getY(), (int) e2.getX(),
						(int) e2.getY());
			}
			return true;
		}
	};

	/**
	 * To generate a nine-patch label from the fling start and end points
	 * 
	 * @param (int) leftX rectangle upper left corner of the x coordinate
	 * @param (int) leftY rectangle upper left corner of the Y-coordinate
	 * @param (int) rightX Right corner rectangle of the x coordinate
	 * @param (int) rightY the bottom right corner of a rectangle y-coordinate
	 */
	private void addLabel(int leftX, int leftY, int rightX, int rightY) {
		// The points are reordered so the leftmost point comes first. For a vertical fling with
		// equal x, the point with the larger y comes first. Example: a fling from (300,100) to
		// (100,200) becomes (100,200,300,100).
		synchronized (freeLabelLock) {
			FreeLabelBean tempFreeLabelBean = null;
			Bitmap labelImage;
			labelImage = BitmapFactory.decodeResource(getResources(),
					currentLabelRid);

			int label_height = labelImage.getHeight();
			if (leftX < rightX) {
				tempFreeLabelBean = new FreeLabelBean(context, leftX, leftY,
						rightX, rightY, label_height, labelImage,
						currentPadding[0], currentPadding[1]);
			} else if (leftX == rightX) {

				if (leftY > rightY) {
					tempFreeLabelBean = new FreeLabelBean(context, leftX, leftY,
							rightX, rightY, label_height, labelImage,
							currentPadding[0], currentPadding[1]);
				} else {
					tempFreeLabelBean = new FreeLabelBean(context, rightX,
							rightY, leftX, leftY, label_height, labelImage,
							currentPadding[0], currentPadding[1]);
				}
			} else if (leftX > rightX) {
				tempFreeLabelBean = new FreeLabelBean(context, rightX, rightY,
						leftX, leftY, label_height, labelImage,
						currentPadding[0], currentPadding[1]);
			}
			// Keeps the newest label even before its text is entered.
			freeLabelBean = tempFreeLabelBean;
			if (freeLabelBean != null) {
				// The dialog does not block. The label is added to the list just below, so the
				// abandon button removes it as the last entry.
				showEditTextDialog(tempFreeLabelBean);
				SharedPreferences settings = context
						.getSharedPreferences(
								"cn.brirovia.freelabel.international_preferences",
								Context.MODE_PRIVATE);
				if (settings.getBoolean("sound", true)) {
					// slide label sound
					sndSlide.play(sndSlideId, streamVolume, streamVolume, 1, 0,
							1.0f);
				}
				tempFreeLabelBean.setFontColor(fontColor);
				labelList.add(tempFreeLabelBean);
			}
		}
	}

	/**
	 * To show Text edit dialog
	 * @param bean EditText will be inserted into the content of FreeLabelBean
	 */
	private void showEditTextDialog(final FreeLabelBean bean) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewDialog = mInflater.inflate(R.layout.edit_text_dialog, null);
		int maxWidth = bean.getWidth() - bean.getPaddingLeft()
				- bean.getPaddingRight();
		final Paint paint = new Paint();
		paint.setTextSize(bean.getTextSize());
		// Estimates how many characters fit by treating "W" as the widest glyph, minus one.
		// Example: 200 px inner width and a 24 px "W" give 200/24 - 1 = 7.
		int maxLen = (maxWidth / (int) paint.measureText("W")) - 1;
		if (maxLen < 0) {
			maxLen = 0;
		}
		final EditText editText = (EditText) viewDialog
				.findViewById(R.id.editText);
		SharedPreferences settings = context.getSharedPreferences(
				"cn.brirovia.freelabel.international_preferences",
				Context.MODE_PRIVATE);
		boolean quickSign = settings.getBoolean("quickSign", true);

		if (quickSign) {
			String defaultSign = settings.getString("sign", context.getText(
					R.string.app_name).toString());
			int defaultSignLen = defaultSign.length();
			// The stored sign is cut to maxLen characters.
			if (defaultSignLen >= maxLen) {
				editText.setText(defaultSign.subSequence(0, maxLen));
			} else {
				editText.setText(defaultSign);
			}
		}


		final int maxW = maxWidth;
		editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {
				try {

					String et = s.toString();
					int fontW = (int) paint.measureText(et);

					// The last character is dropped while the text measures maxW or more. The
					// delete triggers afterTextChanged again, so trimming repeats until it fits.
					// The catch covers deleting from empty text when maxW is 0 or less.
					if (fontW >= maxW) {
						s.delete(et.length() - 1, et.length());
					}

				} catch (Throwable e) {
					Log.i("Throwable", e.toString());
				}
			}
		});

		new AlertDialog.Builder(context)
				.setTitle(R.string.edit_text_title)
				.setView(viewDialog)
				.setPositiveButton(context.getText(R.string.done),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								String text = editText.getText().toString();
								bean.setText(text);
								// With 15 px or less to spare, the text is right-aligned against
								// the right padding instead of centered. Example: maxW 200 and
								// text 190 leave 10, so it is not centered.
								float endX = maxW - paint.measureText(text);
								if (endX <= 15) {
									bean.setCenter(false);
								} else {
									bean.setCenter(true);
								}

							}
						})
				.setNegativeButton(context.getText(R.string.abandon),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								deleteLabel();
							}
						}).show();

	}

	/**
	 * To delete the last FreeLabelBean from list
	 */
	private void deleteLabel() {
		// Does nothing on an empty list.
		synchronized (freeLabelLock) {

			if (labelList != null && labelList.size() > 0) {
				labelList.remove(labelList.size() - 1);
			}
		}
	}

	/**
	 * Delete the FreeLabelBean at the specified position
	 * 
	 * @param (int) pos index of the label to delete
	 */
	private void deleteLabel(int pos) {
		// Removes the first element equal to the one at pos. pos must be a valid index, or get
		// throws.
		synchronized (freeLabelLock) {

			Iterator<FreeLabelBean> it = labelList.iterator();
			while (it.hasNext()) {
				FreeLabelBean tempLabel = it.next();
				if (labelList.get(pos).equals(tempLabel)) {
					it.remove();
					break;
				}
			}
		}

	}

	/**
	 * Each new surface starts a new FlushThread. surfaceDestroyed clears islive, which ends its
	 * loop.
	 */
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		islive = true;
		new FlushThread().start();
	}

	public void surfaceChanged(SurfaceHolder surfaceHolder, int format,
			int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		islive = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		sndSlide.release();
		sndDelete.release();
	}

	/**
	 * The main drawing function of this SurfaceView; it is called
	 * repeatedly from the FlushThread
	 * 
	 * @param (Canvas) canvas Canvas provides information specific
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Drawing order: white, the fixed background at the origin, the centered photo, then
		// labels on top. Called from FlushThread, not the UI thread.
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bg, 0, 0, paint);
		synchronized (bgImageLock) {
			if (bgImage != null) {
				canvas.drawBitmap(bgImage, photoX, photoY, paint);
			}
		}

		synchronized (freeLabelLock) {
			drawLabel(canvas, paint);

		}
		super.onDraw(canvas);
	}

	/**
	 * Draw label
	 * 
	 * @param (Canvas) canvas Canvas provides information specific
	 */

	private void drawLabel(Canvas canvas, Paint paint) {
		if (labelList != null && !labelList.isEmpty()) {
			Iterator<FreeLabelBean> it = labelList.iterator();

			while (it.hasNext()) {

				FreeLabelBean labelBean = it.next();
				
				
				if (labelBean != null) {

					paint.setTextAlign(Paint.Align.LEFT);
					paint.setColor(labelBean.getFontColor());
					// Alpha is a fade percentage from 0 to 100. Paint alpha is 255 - 2.55 * alpha.
					// Example: 40 gives 153, and 100 gives 0.
					int transNum = labelBean.getAlpha();
					if (labelBean.getAlpha() > 0) {
						float tranValue = 255 - (2.55f * transNum);

						paint.setAlpha((int) tranValue);
					} else {
						paint.setAlpha(255);
					}
					canvas.save();
					// Each drawn frame adds 2 while delete is armed, so a full fade takes 50
					// frames. On reaching 100 the delete sound plays once and arming stops.
					// ACTION_UP then deletes the label.
					if (labelBean.isDeleteReady()) {
						if (transNum < 100)
							transNum += 2;
						if (transNum >= 100) {
							transNum = 100;
							labelBean.setDeleteReady(false);
							SharedPreferences settings = context
									.getSharedPreferences(
											"cn.brirovia.freelabel.international_preferences",
											Context.MODE_PRIVATE);

							if (settings.getBoolean("sound", true)) {
								sndDelete.play(sndDeleteId, streamVolume,
										streamVolume, 1, 0, 1.0f);
							}
						}
						labelBean.setAlpha(transNum);
					}
					// Translating before rotating turns the label around its own top-left corner
					// at (leftX, leftY).
					canvas.translate(labelBean.getLeftX(), labelBean.getLeftY());
					canvas.rotate(labelBean.getRotate(), 0, 0);

					paint.setAntiAlias(true);
					labelBean.getNp().draw(canvas, labelBean.getRect_9patch(),
							paint);
					paint.setAntiAlias(false);
					labelBean.getNp().draw(canvas, labelBean.getRect_9patch(),
							paint);
					paint.setAntiAlias(true);

					paint.setTextSize(labelBean.getTextSize());
					Paint.FontMetrics fm = paint.getFontMetrics();
					// The baseline is placed at (label height + font height) / 2. Example: height
					// 60 and font height 20 give y = 40.
					int totalFontH = (int) Math
							.ceil(fm.descent - fm.ascent);

					if (labelBean.getText() != null) {

						String text = labelBean.getText().toString();
						int fontW = (int) paint.measureText(text);
						
						if (labelBean.isCenter()) {
							
							canvas.drawText(text, (labelBean.getWidth() - fontW) / 2, 
									(labelBean.getHeight()+totalFontH)/2,
									paint);

						} else {
							canvas.drawText(text,
									labelBean.getWidth() - fontW
											- labelBean.getPaddingRight(),
									(labelBean.getHeight()+totalFontH)/2, paint);
						}
					}

					// Resets color, alpha and text size so the next label, and the next frame's
					// bitmaps, start from defaults.
					paint.reset();
					canvas.restore();
				}

			}

		}
	}

	/**
	 * Size change callback of this control; only handled while
	 * isSizeChange is false
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		// super is called only while the size is still being recorded.
		if (!isSizeChange) {
			width = w;
			height = h;
			updatePhotoCoord();
			super.onSizeChanged(w, h, oldw, oldh);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Fed every event first, so a fling starting on a label still creates one.
		gestureDetector.onTouchEvent(event);

		double touchX = event.getX();
		double touchY = event.getY();
		Point touchP = new Point(touchX, touchY);
		int labelListSize = labelList.size();
		if (labelListSize != 0) {
			// Scans from the last label added, the topmost drawn, so the topmost label under the
			// finger handles the event. Labels passed over on the way have delete disarmed.
			for (int i = labelListSize - 1; i >= 0; i--) {
				FreeLabelBean tempLabel = labelList.get(i);
				boolean pInQuad = RectUtil.pInQuadrangle(touchP, tempLabel);

				if (pInQuad) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:

						// 设置标签被暂时"标记删除"的状态
						tempLabel.setDeleteReady(true);
						break;
					case MotionEvent.ACTION_UP:
						// Deleted only if the fade finished. Otherwise the fade stops, and alpha
						// stays where the fade reached.
						if (tempLabel.getAlpha() >= 100) {
							this.deleteLabel(i);
						} else {
							tempLabel.setDeleteReady(false);
						}
						break;
					}
					return true;

				}
				tempLabel.setDeleteReady(false);
			}
			return true;
		}
		return true;
	}

	
	public Bitmap getBgImage() {
		return bgImage;
	}

	
	/**
	 * Releases the background image and resets isSizeChange to false
	 */
	public void releaseImage() {
		// Clearing isSizeChange lets the next onSizeChanged record a new size.
		synchronized (bgImageLock) {
			isSizeChange = false;
			bgImage = null;
			System.gc();
		}
	}

	/**
	 * Set the background bitmap, clear all labels and reset isSizeChange to false
	 * 
	 * @param (Bitmap) bgImage the bitmap to show in this control
	 * 
	 */
	public void setBgImage(Bitmap bgImage) {

		// Labels are cleared along with the old photo. If the view has no width yet, fitting waits
		// for onSizeChanged.
		synchronized (bgImageLock) {
			this.bgImage = null;
			this.bgImage = bgImage;
			isSizeChange = false;
			clearAll();
			updatePhotoCoord();

		}
	}

	/**
	 * Update the position coordinates of the picture
	 * 
	 */
	private void updatePhotoCoord() {
		synchronized (bgImageLock) {
			// Only fits once the view has a width; from then on, size changes are ignored.
			if (bgImage != null && width > 0) {
				int pW = bgImage.getWidth();
				int pH = bgImage.getHeight();
				float scale = 1f;
				float scaleW = 1f;
				float scaleH = 1f;
				float scaleNew = 0f;
				
				// Photos are only shrunk, never enlarged. scale and scaleNew measure the aspect
				// mismatch for upright and for 90-degree-turned placement. The turned layout is
				// used when it matches better. Example: 1600x1200 in 480x800 gives 2.22 upright
				// and 1.25 turned. So the photo is scaled by 0.4 to 640x480 and rotated to
				// 480x640.
				if (pW > width || pH > height) {
					boolean rotate = true;
					
					scaleW = (float) width / (float) pW;
					scaleH = (float) height / (float) pH;
					if (scaleW > scaleH) {
						scale = scaleW / scaleH;
					} else {
						scale = scaleH / scaleW;
					}
					// with rotated picture zoom scale adaptation
					float scaleWNew = (float) height / (float) pW;
					float scaleHNew = (float) width / (float) pH;
					if (scaleWNew > scaleHNew) {
						scaleNew = scaleWNew / scaleHNew;
					} else {
						scaleNew = scaleHNew / scaleWNew;
					}
					rotate = scale > scaleNew ? true : false;
					Matrix matrix = new Matrix();
					Bitmap resizedBitmap;
					
					if (rotate) {
						float newScale;
						if (scaleWNew < scaleHNew) {
							newScale = scaleWNew;
						} else {
							newScale = scaleHNew;
						}
						matrix.postScale(newScale, newScale);
						// Rotating after scaling swaps the result's width and height, so they are
						// read again below.
						matrix.postRotate(90);						
					} else {
						if (scaleW < scaleH) {
							scale = scaleW;
						} else {
							scale = scaleH;
						}
						matrix.postScale(scale, scale);
					}
					resizedBitmap = Bitmap.createBitmap(bgImage, 0, 0, pW, pH,
							matrix, true);

					bgImage = resizedBitmap;
					resizedBitmap = null;
					System.gc();
					
					pW = bgImage.getWidth();
					pH = bgImage.getHeight();

				}
				isSizeChange = true;
				// Centers the photo. Both offsets are zero or more once it fits.
				photoX = (width - pW) / 2;
				photoY = (height - pH) / 2;
			}
		}
	}

	/**
	 * Renders the background image together with all labels into a new bitmap
	 * @return the rendered bitmap, or null if there is no background image
	 */
	public Bitmap getSaveAsImage() {
		// 首先取得图片
		Bitmap tempBitmap = null;
		if (bgImage == null) {
			return tempBitmap;
		} else {
			tempBitmap = Bitmap.createBitmap(bgImage.getWidth(),
					bgImage.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas tempCanvas = new Canvas(tempBitmap);
			Paint tempPaint = new Paint();
			// The output matches the photo size. Shifting by the photo offset puts labels where
			// they sit on screen. Example: with photoY 80, a label at screen y 100 lands at y 20.
			// Parts outside the photo are cut off.
			tempCanvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
					| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
					| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
					| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			if (photoX > 0 || photoY > 0) {
				tempCanvas.translate(-photoX, -photoY);
			}
			tempCanvas.drawBitmap(bgImage, photoX, photoY, tempPaint);
			synchronized (freeLabelLock) {
				// drawLabel also advances any running delete fade, as a screen frame does.
				drawLabel(tempCanvas, tempPaint);
			}
			tempCanvas.restore();
		}
		return tempBitmap;
	}
	/**
	 * To determine whether any nine-patch label exists
	 * @return true to contain, false does not contain
	 */
	public boolean isHaveLabel(){
		if(labelList != null&&labelList.size()>0){
			return true;
		}else{
			return false;
		}
		
	}
	/**
	 * clear all nine-patch labels
	 */
	public void clearAll(){
		synchronized (freeLabelLock) {
			if(labelList != null&&!labelList.isEmpty()){
				labelList.clear();
			}
			Log.i(TAG, "List size: "+labelList.size());
		}
	}

	/**
	 * FlushThread keeps redrawing the SurfaceView while the surface is alive.
	 */
	private class FlushThread extends Thread {
		
		/**
		 * Locks the canvas, draws the control and posts the result.
		 */
		@Override
		public void run() {
			while (islive) {
				try {
					
					// A null canvas makes onDraw throw. The catch logs it, and the loop tries
					// again.
					Canvas canvas = holder.lockCanvas(null);
					try {
						// Invoke the drawing function control
						onDraw(canvas);
					} finally {
						// refresh
						if (canvas != null) {
							holder.unlockCanvasAndPost(canvas);
						}
					}
				} catch (Exception e) {
					Log.i(TAG,e.toString());
				}
			}
		}
	}


	/**
	 * To obtain the tag font colors
	 * @return The color of the font tag
	 */
	public int getFontColor() {
		return fontColor;
	}

	/**
	 * To set the color of the font tag
	 * @param (int) fontColor font color
	 */
	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	
	/**
	 * To obtain the most recently created FreeLabelBean
	 * @return freeLabelBean specified FreeLabelBean
	 */
	public FreeLabelBean getFreeLabelBean() {
		return freeLabelBean;
	}

	/**
	 * To receive the FreeLabelBean by an external class
	 * @param (FreeLabelBean) freeLabelBean, set in class freeLabelBean
	 */
	public void setFreeLabelBean(FreeLabelBean freeLabelBean) {
		this.freeLabelBean = freeLabelBean;
	}

	/**
	 * To obtain the resource id of the current label
	 * @return currentLabelRid label the resource id
	 */
	public int getCurrentLabelRid() {
		return currentLabelRid;
	}

	/**
	 * To set the resource id of the current label
	 * @param (int) currentLabelRid labels the resource id
	 */
	public void setCurrentLabelRid(int currentLabelRid) {
		this.currentLabelRid = currentLabelRid;
	}

	
	/**
	 * Gets the padding used for new labels
	 * @return currentPadding an array of two values, index 0 and index 1
	 */
	public int[] getCurrentPadding() {
		return currentPadding;
	}

	/**
	 * Sets the padding used for new labels
	 * @param (int []) currentPadding an array of two values, index 0 and index 1
	 */
	public void setCurrentPadding(int[] currentPadding) {
		this.currentPadding = currentPadding;
	}

}
