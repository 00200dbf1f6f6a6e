/*
 * Loads a photo into an EditableImageView, lets the user pick one of the label styles from a
 * bottom gallery, and writes the edited result as a JPEG into the media store. The photo can come
 * from a share intent, an "image_dir" string extra, the gallery picker or the camera. Every source
 * ends by setting imageUriStr and calling initImageRes, which parses it and hands the decoded
 * bitmap to the editor. A gallery position indexes three parallel tables (drawable, font color,
 * padding), and changeLabel pushes the chosen entries into the editor. Save and share follow one
 * path: saveImageOpt checks for a label, may ask through a dialog, and saveImage then reports the
 * stored Uri, or null, to an optional listener.
 */
package cn.brirovia.freelabel.international;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.brirovia.freelabel.utils.ImageUtil;
import cn.brirovia.freelabel.views.EditableImageView;
import cn.brirovia.freelabel.views.Panel;

import com.menue.adlibs.openxad.OpenXAdView;
import com.menue.adlibs.openxad.OpenXad;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class EditPhotoActivity extends Activity {

	public static final String TAG = "EditPhotoActivity";
	public static final int SAVE_PHOTO_SUCCESS = 0x01;
	public static final int SAVE_PHOTO_FAILED = 0x02;

	private EditableImageView editableImageView;
	private Panel labelPanel;
	private Gallery gallery;

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult; they
	 * only need to differ from each other.
	 */
	private static final int GET_GALLERY_IMAGE = 1;
	private static final int GET_CAMERA_IMAGE = 2;
	/**
	 * Camera output folder under the external storage root, resolved once when the class loads.
	 */
	private static final File CAMERA_IMAGE_DIR = new File(
			Environment.getExternalStorageDirectory() + "/freelabel");

	/**
	 * Keeps the last parsed source Uri; when imageUriStr is null, initImageRes reloads whatever
	 * this already holds.
	 */
	private Uri oldImageUri;
	private String imageUriStr;
	/**
	 * Set just before the capture intent starts and read back in onActivityResult, since the
	 * capture result is not consulted for the file location.
	 */
	private Uri cameraImageUri;

	/**
	 * Label state handed to the editor by changeLabel; it starts with the first drawable and color
	 * and a padding of 20, 20.
	 */
	private int currentLabelRid = R.drawable.label01;
	private int currentLabelColor = R.color.label01;
	private int[] currentPadding = new int[] { 20, 20 };

	/**
	 * Thumbnails shown in the gallery; their count drives the adapter, so the three tables below
	 * need at least this many entries in the same order, because one position indexes all of them.
	 */
	private Integer[] labelSampleIds_selector = { R.drawable.selector_label01,
			R.drawable.selector_label02, R.drawable.selector_label03,
			R.drawable.selector_label04, R.drawable.selector_label05,
			R.drawable.selector_label06, R.drawable.selector_label07,
			R.drawable.selector_label08, R.drawable.selector_label09,
			R.drawable.selector_label10, R.drawable.selector_label11,
			R.drawable.selector_label12, R.drawable.selector_label13,
			R.drawable.selector_label14, R.drawable.selector_label15,
			R.drawable.selector_label16, R.drawable.selector_label17,
			R.drawable.selector_label18, R.drawable.selector_label19,
			R.drawable.selector_label20, R.drawable.selector_label21,
			R.drawable.selector_label22, R.drawable.selector_label23,
			R.drawable.selector_label24 };

	private Integer[] labelIds = { R.drawable.label01, R.drawable.label02,
			R.drawable.label03, R.drawable.label04, R.drawable.label05,
			R.drawable.label06, R.drawable.label07, R.drawable.label08,
			R.drawable.label09, R.drawable.label10, R.drawable.label11,
			R.drawable.label12, R.drawable.label13, R.drawable.label14,
			R.drawable.label15, R.drawable.label16, R.drawable.label17,
			R.drawable.label18, R.drawable.label19, R.drawable.label20,
			R.drawable.label21, R.drawable.label22, R.drawable.label23,
			R.drawable.label24 };
	private Integer[] labelFontColors = { R.color.label01, R.color.label02,
			R.color.label03, R.color.label04, R.color.label05,
			R.color.label06, R.color.label07, R.color.label08,
			R.color.label09, R.color.label10, R.color.label11,
			R.color.label12, R.color.label13, R.color.label14,
			R.color.label15, R.color.label16, R.color.label17,
			R.color.label18, R.color.label19, R.color.label20,
			R.color.label21, R.color.label22, R.color.label23,
			R.color.label24 };
	/**
	 * Padding pair per label. currentPadding is assigned the row itself, not a copy, so altering
	 * its contents alters this table.
	 */
	private int[][] paddingLength = { { 22, 18 }, { 10, 30 }, { 10, 30 },
			{ 10, 30 }, { 12, 12 }, { 35, 10 }, { 23, 12 }, { 25, 10 },
			{ 10, 30 }, { 12, 12 }, { 12, 12 }, { 12, 28 }, { 15, 15 },
			{ 15, 15 }, { 22, 10 }, { 35, 21 }, { 29, 21 }, { 28, 21 },
			{ 15, 15 }, { 15, 15 }, { 15, 15 }, { 12, 12 }, { 12, 12 },
			{ 23, 15 } };

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置布局
		setContentView(R.layout.edit_photo);

		labelPanel = (Panel) this.findViewById(R.id.bottomPanel);
		// The gallery sits inside the panel view, so it is looked up through the panel.
		gallery = (Gallery) labelPanel.findViewById(R.id.label_list);
		// 画廊适配图标
		gallery.setAdapter(new ImageAdapter(this));
		// 设置点击事件
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// For example, tapping the third thumbnail (position 2) selects label03, color
				// label03 and padding {10, 30}.
				currentLabelRid = labelIds[position];
				currentLabelColor = labelFontColors[position];
				currentPadding = paddingLength[position];

				changeLabel();
			}
		});

		editableImageView = (EditableImageView) this
				.findViewById(R.id.edit_photo);

		// 获取打开程序的意图
		Intent intent = getIntent();
		String action = intent.getAction();
		// 判断是否由分享启动
		if (Intent.ACTION_SEND.equals(action) && intent.hasExtra(Intent.EXTRA_STREAM)) {
			Object parcelableExtra = intent.getParcelableExtra(Intent.EXTRA_STREAM);
	        imageUriStr=parcelableExtra.toString();
	        
		} else {
			// 获取图片选取所打开文件路径
			imageUriStr = intent.getStringExtra("image_dir");
		}
		// Must run after editableImageView is found, since it releases and sets that view's image.
		initImageRes();

		Button reGetBtn = (Button) this.findViewById(R.id.re_get);
		reGetBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				reGetImage();
			}

		});

		Button shareBtn = (Button) this.findViewById(R.id.share);
		shareBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (editableImageView != null) {
					shareImage();
				}
			}
		});

		Button saveBtn = (Button) this.findViewById(R.id.save);
		saveBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (editableImageView != null) {
					// A null listener means the image is saved with no follow-up action.
					saveImageOpt(null);
				}
			}
		});
		
		// Starts the ad library with this package name and a fixed number, then adds its view,
		// wrapped in a new LinearLayout, to the openxad container.
		ad = new OpenXad(this);
		ad.Start("cn.brirovia.freelabel.international",this,36);
		
		LinearLayout openXAdlayout = new LinearLayout(this);
		OpenXAdView openXAdView = new OpenXAdView(this, null);
		openXAdlayout.addView(openXAdView);
		ViewGroup vg = (ViewGroup) this.findViewById(R.id.openxad);
		vg.addView(openXAdlayout);
	}

	private OpenXad ad ;

	/**
	 * 将路径转换成Uri并设置于编辑器上
	 */
	private void initImageRes() {
		// Parsing only replaces oldImageUri when a string is present.
		if (imageUriStr != null) {
			oldImageUri = Uri.parse(imageUriStr);
		}
		if (oldImageUri != null) {
			try {
				// 释放原图片
				editableImageView.releaseImage();
				// 从Uri中获取图片
				Bitmap bm = ImageUtil.getBitmapWithUri(oldImageUri, this);
				if (bm != null) {
					editableImageView.setBgImage(bm);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 修改水印
	 */
	public void changeLabel() {

		// The tip is shown on every label selection, before the editor is updated.
		Toast toast = Toast.makeText(this, getText(R.string.read_tip),
				Toast.LENGTH_LONG);
		toast.show();

		if (editableImageView != null) {
			editableImageView.setCurrentLabelRid(currentLabelRid);
			editableImageView.setCurrentPadding(currentPadding);
			editableImageView.setFontColor(getResources().getColor(
					currentLabelColor));
		}
		if (labelPanel != null) {
			labelPanel.onClickListener();
		}
	}

	/**
	 * 重选图片
	 */
	private void reGetImage() {
		CharSequence[] items = { getText(R.string.gallery),
				getText(R.string.camera) };
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which is the index into items, so 0 means gallery and 1 means camera, matching
				// the order built above.
				switch (which) {
				// 选取相册图片
				case 0:
					getImageByGallery();
					break;
				// 拍摄新照片
				case 1:
					getImageByCamera();
					break;
				}

			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.re_get_image_title).setItems(items,
						listener);
		builder.show();
	}

	/**
	 * 通过相册重选图片
	 */
	private void getImageByGallery() {
		// The picked image's content Uri comes back through data.getData() under
		// GET_GALLERY_IMAGE.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, GET_GALLERY_IMAGE);
	}

	/**
	 * 通过拍照重选图片
	 */
	private void getImageByCamera() {
		String status = Environment.getExternalStorageState();
		// Cleared first so that when storage is missing no earlier capture Uri is reused by
		// onActivityResult.
		cameraImageUri = null;
		// 判断SDCard是否存在
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 生成图片文件名
			String newImageName = System.currentTimeMillis() + ".jpg";
			File newFile = new File(CAMERA_IMAGE_DIR, newImageName);

			// Creates the folder and an empty file when absent; a creation failure is only printed
			// and the Uri is still handed to the camera.
			if (!newFile.exists()) {
				CAMERA_IMAGE_DIR.mkdirs();
				try {
					newFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// EXTRA_OUTPUT makes the camera write to this file, which is why onActivityResult
			// reads cameraImageUri instead of the result intent.
			cameraImageUri = Uri.fromFile(newFile);
			// 将照片按传入Uri到临时文件
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
			startActivityForResult(intent, GET_CAMERA_IMAGE);
		} else {
			Toast.makeText(this, getText(R.string.camera_no_sdcard),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shared entry for save and share: without a label the user is asked first through
	 * noLabelDialog, otherwise saving starts at once; the listener is passed along either way.
	 */
	private void saveImageOpt(final ImageUriPushListener pushListener) {
		if (this.editableImageView != null) {
			// 判断当前是否存在水印
			if (!editableImageView.isHaveLabel()) {
				noLabelDialog(pushListener);
			} else {
				saveImage(pushListener);
			}
		}

	}

	private void shareImage() {
		ImageUriPushListener pushListener = new ImageUriPushListener() {
			// Sends the stored image's content Uri as EXTRA_STREAM with type image/jpeg; a null
			// Uri starts nothing.
			public void pushImageUri(Uri imageUri) {
				if (imageUri != null) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
					shareIntent.setType("image/jpeg");
					// 转到分享面板
					startActivity(shareIntent);
				}
			}
		};
		saveImageOpt(pushListener);
	}

	/**
	 * 保存图片到相册中
	 */
	private void saveImage(ImageUriPushListener pushListener) {
		// Stays null unless both the insert and the write succeed, and is the value given to the
		// listener.
		Uri imageUri = null;
		String status = Environment.getExternalStorageState();
		// 判断SDCard是否存在
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			// 获取编辑的生成图片
			Bitmap bm = editableImageView.getSaveAsImage();

			// Three columns: a display name such as "freelabel" + 1234 + ".jpeg", a description
			// and the MIME type.
			ContentValues values = new ContentValues(3);
			values.put(MediaStore.Images.Media.DISPLAY_NAME, "freelabel"
					+ System.currentTimeMillis() + ".jpeg");
			values.put(MediaStore.Images.Media.DESCRIPTION, "Create by Sample Studio");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			ContentResolver cr = this.getContentResolver();
			// 插入 图片带保存目录
			imageUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					values);
			// The stream is closed by try-with-resources; JPEG quality 100 is the highest the
			// compressor takes.
			try (OutputStream outStream = cr.openOutputStream(imageUri)) {
				bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			} catch (Exception e) {
				// A write error is logged and drops the Uri, so nothing is toasted or pushed.
				Log.e("freelabel save image", "exception while writing image", e);
				imageUri = null;
			}
			// 查询 Images.Media.DATA 字段
			String[] projection = { MediaStore.Images.Media.DATA };
			// Skipped when the write failed, so no toast is shown then.
			Cursor cursor = imageUri == null ? null : cr.query(imageUri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				String dir = cursor.getString(column_index);
				Toast.makeText(
						this,
						getText(R.string.save_as_success) + dir
								, Toast.LENGTH_SHORT).show();
			}
			// Closed apart from the moveToFirst check, so an empty cursor is closed too.
			if (cursor != null) {
				cursor.close();
			}
			// 通知更新
			Uri dir = Uri.fromFile(Environment.getExternalStorageDirectory());
			// Asks the media scanner to scan the external storage root; this broadcast goes out
			// whenever storage is mounted, even after a failed write.
			Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dir);
			sendBroadcast(localIntent);

		} else {
			Toast.makeText(this, getText(R.string.camera_no_sdcard),
					Toast.LENGTH_SHORT).show();
		}
		// The listener is always called, with null when storage is not mounted, the insert gives
		// no Uri or the write fails. The share listener ignores null.
		if (pushListener != null) {
			pushListener.pushImageUri(imageUri);
		}
	}

	/**
	 * The positive button only dismisses; the negative button saves anyway with the same listener,
	 * so a share still goes ahead once the user confirms.
	 */
	private void noLabelDialog(final ImageUriPushListener pushListener) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.no_label_msg)
				.setPositiveButton(getText(R.string.no_label_msg_back),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						})
				.setNegativeButton(getText(R.string.no_label_msg_next),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								saveImage(pushListener);
							}
						}).show();
	}

	/**
	 * ActivityForResult 回调
	 */
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Cancelled or failed results are ignored and leave the current image in place.
		if (resultCode == RESULT_OK) {
			if (requestCode == GET_GALLERY_IMAGE) {
				// Both branches reuse initImageRes by setting imageUriStr first.
				Uri imageUri = data.getData();
				imageUriStr = imageUri.toString();
				initImageRes();
			} else if (requestCode == GET_CAMERA_IMAGE) {
				if (cameraImageUri != null) {
					imageUriStr = cameraImageUri.toString();
					initImageRes();

				}
			}
		}
	}

	/**
	 * 创建Option Menu
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	


	/**
	 * Menu 点击回调
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every case falls through to the superclass result, so the selection is not reported as
		// handled here.
		switch (item.getItemId()) {
		// 帮助
		case R.id.help:
			help();
			break;
		case R.id.setting:
			setting();
			break;
		case R.id.more:
			more();
			break;
		case R.id.feedback:
			feedback();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void feedback() {
		new AlertDialog.Builder(this)
				.setTitle(getText(R.string.feedback))
				.setMessage(getText(R.string.feedback_info))
				.setPositiveButton(getText(R.string.feedback_send),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								feedbackSend();
							}
						})
				.setNegativeButton(getText(R.string.feedback_close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).show();
	}

	private void feedbackSend() {
		// ACTION_SENDTO with mailto data targets mail apps; subject and body go under the plain
		// extra keys "subject" and "body".
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		Uri uri = Uri.parse("mailto:feedback@mail.example");
		intent.setData(uri);
		intent.putExtra("subject", "FreeLabel feedback");
		StringBuffer bodyBuffer = new StringBuffer();

		// The body starts with model, SDK and release joined by underscores (MODEL_SDK_RELEASE),
		// then a newline and the declaration text.
		bodyBuffer.append(Build.MODEL).append("_");
		bodyBuffer.append(Build.VERSION.SDK).append("_");
		bodyBuffer.append(Build.VERSION.RELEASE);
		bodyBuffer.append("\n");
		bodyBuffer.append(this.getText(R.string.feedback_declaration));

		intent.putExtra("body", bodyBuffer.toString());
		startActivity(intent);
	}

	private void setting() {
		Intent intent = new Intent(this, ConfigActivity.class);
		startActivity(intent);
	}

	private void help() {
		Intent intent = new Intent(this, HelpActivity.class);
		startActivity(intent);

	}

	private void more() {
		// Opens a market search Uri for the publisher's apps; it needs an installed app that
		// handles the market scheme.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=pub:\"Sample Publisher\""));
		startActivity(i);
	}

	/**
	 * Feeds the selector thumbnails to the gallery; item and id are the position itself, which the
	 * click listener uses as the table index.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return labelSampleIds_selector.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is built on every call, with a fixed 100 by 135 cell and 25/15
			// padding, centered without scaling.
			ImageView i = new ImageView(mContext);
			i.setPadding(25, 15, 25, 15);
			i.setImageResource(labelSampleIds_selector[position]);
			i.setScaleType(ImageView.ScaleType.CENTER);
			i.setLayoutParams(new Gallery.LayoutParams(100, 135));
			return i;
		}
	}

	/**
	 * Receives the stored image Uri after saveImage, or null when nothing was stored.
	 */
	interface ImageUriPushListener {
		public void pushImageUri(Uri imageUri);
	}

	/**
	 * The lifecycle overrides only delegate to Activity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
