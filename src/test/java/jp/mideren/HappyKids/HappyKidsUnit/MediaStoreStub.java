// Test stand-in for the device's MediaStore (authority "media") in Robolectric tests: lists one photo of 2 MB;
// its pictures come from ShadowMediaStore.setStubBitmapForThumbnails.
package jp.mideren.HappyKids.HappyKidsUnit;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaStoreStub extends ContentProvider {

	/**
	 * The id the query reports for its single photo; SeriesTest passes the same value as the item
	 * id when it clicks the first grid cell, so the two ids match.
	 */
	public static final long IMAGE_ID = 7;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// One row is built whatever the uri, selection or sort order, with its columns in the
		// caller's projection order.
		MatrixCursor cursor = new MatrixCursor(projection);
		MatrixCursor.RowBuilder row = cursor.newRow();
		for (String column : projection) {
			// Each column gets its value by name: _ID gives 7, SIZE gives 2 × 1024 × 1024 =
			// 2097152 bytes, DATE_ADDED gives the current time in seconds, and any other column
			// gives the string "photo".
			row.add(column.equals(MediaStore.Images.Media._ID) ? IMAGE_ID
					: column.equals(MediaStore.Images.Media.SIZE) ? 2 * 1024 * 1024
					: column.equals(MediaStore.Images.Media.DATE_ADDED) ? System.currentTimeMillis() / 1000 : "photo");
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Writes change nothing: insert returns null, and delete and update report 0 rows.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
