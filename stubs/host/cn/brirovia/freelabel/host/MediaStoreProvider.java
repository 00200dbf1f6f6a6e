/*
 * Stand-in for the device's media store (authority "media"), which Robolectric lacks: each insert
 * makes a row with a file of its own under external storage's Pictures folder, which openFile
 * opens for writing and reading and a query answers as the _data column. MediaStore.scanFile, which
 * Android calls when a camera is handed a file Uri, makes a row of the file it names.
 */
package cn.brirovia.freelabel.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
	private final List<File> files = new ArrayList<File>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
		dir.mkdirs();
		return add(uri, new File(dir, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
	}

	private Uri add(Uri uri, File file) {
		files.add(file);
		return ContentUris.withAppendedId(uri, files.size());
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		if ("scan_file".equals(method)) {
			out.putParcelable(Intent.EXTRA_STREAM,
					add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new File(arg)));
		}
		return out;
	}

	private File file(Uri uri) throws FileNotFoundException {
		long row = ContentUris.parseId(uri);
		if (row < 1 || row > files.size()) {
			throw new FileNotFoundException(uri.toString());
		}
		return files.get((int) row - 1);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		try {
			cursor.addRow(new Object[] { file(uri).getPath() });
		} catch (FileNotFoundException e) {
			// An unknown row answers with no rows.
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		// Every Uri reports image/jpeg here, while Android's media store gives each item its own
		// MIME type.
		return "image/jpeg";
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Changes nothing and reports 0 rows, whereas Android's media store updates matching rows.
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletes nothing and reports 0, unlike Android's media store, which removes matching
		// rows.
		return 0;
	}
}
