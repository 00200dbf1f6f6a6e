package cn.brirovia.freelabel.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import cn.brirovia.freelabel.international.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for loading images.
 */
public class ImageUtil {

 

    /**
     * Read the picture according to the given Uri
     *
     * @param uri the Uri of the image to read
     * @return Bitmap from the Uri, or null if it could not be decoded
     * @throws IOException if the stream cannot be closed
     */
    public static Bitmap getBitmapWithUri(Uri uri,Context context) throws IOException {
    	// Declared outside the try so finally can close it. Only OutOfMemoryError is caught;
    	// IOException from opening or closing reaches the caller.
    	InputStream in = null;
    	Bitmap bm = null;
		try {
			ContentResolver cr = context.getContentResolver();
			in = cr.openInputStream(uri);
			// decodeStream yields null for undecodable data. Running out of memory shows a toast
			// and also returns null.
			bm = BitmapFactory.decodeStream(in);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Toast.makeText(context, context.getResources().getString(R.string.error_loadimage), Toast.LENGTH_LONG).show();
		} finally {
			if(in != null){
				in.close();
			}
		}
		return bm;
    }
}
