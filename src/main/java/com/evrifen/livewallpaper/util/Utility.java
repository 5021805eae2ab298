package com.evrifen.livewallpaper.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class Utility {

	/**
	 * The cube face, 1 to 6, whose image is being changed.
	 */
	public static int photonumber;
	/**
	 * The image handed between the cube image screen, the editor and the save task.
	 */
	public static Bitmap tempBitmap;

	public static void createApplicationFolder() {
		new File(AppConst.Path.APP_MAIN_FOLDER).mkdirs();
		new File(AppConst.Path.APP_CUBE_FOLDER).mkdirs();
		new File(AppConst.Path.APP_TEMP_FOLDER).mkdirs();
		new File(AppConst.Path.APP_BG_FOLDER).mkdirs();
	}

	/**
	 * The file path of a picked image: a file Uri's own path, or the MediaStore data column of a
	 * content Uri; null when the provider has no such row.
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
		} finally {
			cursor.close();
		}
	}

	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}
}
