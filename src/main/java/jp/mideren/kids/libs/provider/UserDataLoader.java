/*
 * Starts a loader that reads user rows from the content provider and turns each cursor row into a
 * HappyKidsUserData. The static startLoading overloads build the provider URI and the column list,
 * then register a new UserDataLoader under one fixed loader id. The instance gives its superclass
 * a HappyKidsUserData.FilterCursor wrapper and pulls the record out of that wrapper.
 */
package jp.mideren.kids.libs.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;

import jp.mideren.kids.libs.record.HappyKidsUserData;

public class UserDataLoader extends HappyKidsDataLoader<HappyKidsUserData> {
	/**
	 * Every call shares this one id, so a later startLoading replaces the earlier load instead of
	 * running beside it.
	 */
	public static final int USER_DATA_LOADER_ID = 10001;

	public static void startLoading(FragmentActivity fragmentActivity, int user_id, String[] projection, OnDataLoaderListener<HappyKidsUserData> listener) {
		Uri uri = null;

		// A user_id of -1 asks for the URI without an id; any other value is placed into the URI.
		if (user_id == -1) {
			uri = HappyKidsProvider.getUserContentUri(fragmentActivity.getApplicationContext());
		}
		else {
			uri = HappyKidsProvider.getUserContentUri(user_id, fragmentActivity.getApplicationContext());
		}
		
		if (projection == null) {
			if (user_id == -1) {
				int index = 0;

				// all default columns except the thumbnail
				projection = new String[HappyKidsUserData.SELECT_DEFAULT.length - 1];
				
				for (String selection : HappyKidsUserData.SELECT_DEFAULT) {
					if (selection.compareTo("thumbnail") != 0) {
						projection[index++] = selection;
					}
				}
			}
			else {
				// A single-user query keeps the full default list, thumbnail included.
				projection = HappyKidsUserData.SELECT_DEFAULT;
			}
		}
		
		LoaderManager loaderManager = fragmentActivity.getSupportLoaderManager();
		// The new instance is passed as the loader callbacks, so each call brings its own URI,
		// projection and listener.
		UserDataLoader loader = new UserDataLoader(fragmentActivity, listener, uri, projection);
		
		// initLoader keeps a loader that already exists under this id, so restartLoader is needed
		// for the new URI, projection and listener to take effect.
		if (loaderManager.getLoader(USER_DATA_LOADER_ID) == null) {
			loaderManager.initLoader(USER_DATA_LOADER_ID, null, loader);
		}
		else {
			loaderManager.restartLoader(USER_DATA_LOADER_ID, null, loader);
		}
	}
	
	public static void startLoading(FragmentActivity fragmentActivity, int user_id, OnDataLoaderListener<HappyKidsUserData> listener) {
		startLoading(fragmentActivity, user_id, null, listener);
	}

	public static void startLoading(FragmentActivity fragmentActivity, OnDataLoaderListener<HappyKidsUserData> listener) {
		startLoading(fragmentActivity, -1, null, listener);
	}

	private UserDataLoader(Context context, OnDataLoaderListener<HappyKidsUserData> listener, Uri uri, String[] projection) {
		// Only the URI and projection are set; the three trailing arguments are passed as null.
		super(context, listener, uri, projection, null, null, null);
	}
	
	@Override
	protected CursorWrapper getCursorFilter(Cursor cursor) {
		return new HappyKidsUserData.FilterCursor(cursor);
	}

	@Override
	protected HappyKidsUserData getData(CursorWrapper filter) {
		// The cast expects the wrapper built by getCursorFilter above.
		return ((HappyKidsUserData.FilterCursor)filter).getUserData();
	}
}
