/*
 * Copies the app's collection, genre, game, mismatch, audio and item resources into a local SQLite
 * database on a background thread, but only when the data version in the manifest metadata is
 * higher than the one saved in default shared preferences. store() starts the worker, which
 * empties each table and refills it through ZukanDatabaseHelper, counting units of work for a
 * progress listener. join() waits for the worker and records the new version only if every step
 * succeeded. The activity overload shows a progress dialog while waiting on a side thread, then
 * calls the listener on the caller's thread. interrupt() makes the worker stop at its next
 * database call.
 */
package jp.mideren.kids.zukan.libs.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;

import jp.mideren.kids.libs.HappyKidsBaseActivity;
import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.dialog.ProviderInitializingDialog;
import jp.mideren.kids.zukan.libs.provider.ZukanResourceProvider;
import jp.mideren.kids.zukan.libs.resources.CollectionResource;
import jp.mideren.kids.zukan.libs.resources.GenreResource;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.resources.OneAudioResource;
import jp.mideren.kids.zukan.libs.resources.game.GameResource;
import jp.mideren.kids.zukan.libs.resources.game.MissMatchResource;

public class StoreManager {
	private static final String LOG_TAG = "StoreManager";

	/**
	 * Preference key for the last data version that was fully stored; when it is absent,
	 * isStoreRequired reads it as -1.
	 */
	private static final String STORED_DATA_VERSION		= "stored_data_version";

	public interface StoreProgressListener {
		public void setMax(int max);
		public void onProgressUpdate(int value);
	}

	public interface OnStoredListener {
		public void onStored();
	}

	protected final Context mContext;

	protected int mCurrentDataVersion;

	private Thread mStoreThread;
	/**
	 * Volatile because the worker writes it and whichever thread calls join() reads it.
	 */
	private volatile boolean mStoreStatus;

	private StoreProgressListener mStoreProgressListener;
	private int mStoreProgressIndex;
	private int mStoreProgressMax;

	/**
	 * Reads the int stored under "<content authority>.DATA_VERSION" in the manifest metadata;
	 * missing metadata or any exception gives 0.
	 */
	public static int getCurrentDataVersion(final Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				StringBuilder key = new StringBuilder(String.valueOf(ZukanResourceProvider.getContentAuthority(HappyKidsProvider.getMainPackageName(context)))).append(".DATA_VERSION");
				return appInfo.metaData.getInt(key.toString());
			}
		} catch (Exception e) {
		}

		return 0;
	}

	/**
	 * With nothing stored, the default -1 makes version 0 or higher require a store. Once version
	 * 3 is stored, 3 is no longer required; only 4 or more is.
	 */
	public static boolean isStoreRequired(final Context context, int currentDataVersion) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		int storedDataVersion = pref.getInt(STORED_DATA_VERSION, -1);
		return currentDataVersion > storedDataVersion;
	}

	public StoreManager(final Context context) {
		mContext = context;

		mStoreThread = null;
		mStoreStatus = false;

		mStoreProgressListener = null;
		mStoreProgressIndex = 0;
		mStoreProgressMax = 0;
	}

	public int getCurrentDataVersion() {
		return getCurrentDataVersion(mContext);
	}

	public boolean isStoreRequired(int currentDataVersion) {
		return isStoreRequired(mContext, currentDataVersion);
	}

	/**
	 * Only sets the worker's interrupt flag. The worker and ZukanDatabaseHelper check it with
	 * Thread.interrupted and return false, which ends the run as aborted.
	 */
	public void interrupt() {
		Thread t = mStoreThread;
		if (t != null && !t.isInterrupted() && t.isAlive()) {
			try {
				t.interrupt();
			} catch (Exception e) {}
		}
	}

	/**
	 * Blocks until the worker ends. On success it saves mCurrentDataVersion, so isStoreRequired
	 * turns false for that version. A failed or interrupted run keeps the old stored version, so a
	 * later store retries. The thread reference is cleared in every case, which makes further
	 * calls return at once.
	 */
	public void join() {
		Thread t = mStoreThread;
		if (t != null) {
			try {
				t.join();

				if (mStoreStatus == true) {
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
					SharedPreferences.Editor editor = pref.edit();
					editor.putInt(STORED_DATA_VERSION, mCurrentDataVersion);
					// commit writes synchronously, so the version is saved before join returns.
					editor.commit();
				}
			} catch (Exception e) {}

			mStoreThread = null;
		}
	}

	/**
	 * Whether or not a worker exists, onStored is posted rather than called directly, so callers
	 * always receive it asynchronously on this method's thread. When a worker exists, the dialog
	 * is dismissed in the same posted step.
	 */
	public void join(final HappyKidsBaseActivity activity, final OnStoredListener listener) {
		// Bound to the Looper of the calling thread, so this method must be called on a thread
		// that has one.
		final Handler handler = new Handler();

		if (mStoreThread != null) {
			final ProviderInitializingDialog dialog = ProviderInitializingDialog.createPopUpDialog(mContext, activity.isLayoutAdjusted(), activity.getConstants().getPopUpDialogResources(), null);
			dialog.show(activity.getSupportFragmentManager(), null);
			// Set after the worker may already have started, so progress made before this point
			// reaches no listener.
			mStoreProgressListener = dialog.getProgressListener();

			Thread syncThread = new Thread(new Runnable() {
				@Override
				public void run() {
					join();
					handler.post(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							listener.onStored();
						}
					});
				}
			});
			syncThread.start();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onStored();
				}
			});
		}
	}

	public void store(int currentDataVersion, ZukanConstants zukanConstants) {
		ZukanCollectionResources collectionResources = zukanConstants.getZukanCollectionResource();
		ZukanAudioResources audioResources = zukanConstants.getZukanAudioResource();
		ZukanItemInfo itemInfo = zukanConstants.getZukanItemInfo();

		store(currentDataVersion, collectionResources, audioResources, itemInfo);
	}

	/**
	 * join comes first so that a previous run finishes and saves its version before the comparison
	 * below.
	 */
	public void store(int currentDataVersion, final ZukanCollectionResources collectionResources, final ZukanAudioResources audioResources, final ZukanItemInfo zukanItemInfo) {
		join();

		if (isStoreRequired(currentDataVersion) == true) {
			mCurrentDataVersion = currentDataVersion;
			// Reset for each run, so status and progress from an earlier run do not carry over.
			mStoreStatus = false;
			mStoreProgressIndex = 0;
			mStoreThread = new Thread(new Runnable() {
				@Override
				public void run() {
					long startAt = System.currentTimeMillis();
					boolean abort = false;

					Log.v(LOG_TAG, "store thread started");

					// Items are loaded on the worker before the database is opened. An interrupt
					// during loading aborts before any table is touched.
					zukanItemInfo.load(-1);

					if (Thread.interrupted() == true) {
						abort = true;
					}

					if (abort == false) {
						ZukanDatabaseHelper.OpenHelper openHelper = new ZukanDatabaseHelper.OpenHelper(mContext);
						String defaultPackageName = mContext.getPackageName();

						// If every list is empty the max is 0. In that case no loop calls
						// setStoreProgress, so the division never sees zero.
						setStoreProgressMax(collectionResources, audioResources, zukanItemInfo);

						if (abort == false) {
							abort = (storeCollectionResources(openHelper, defaultPackageName, collectionResources) == false);
						}

						if (abort == false) {
							abort = (storeAudioResources(openHelper, defaultPackageName, audioResources) == false);
						}

						if (abort == false) {
							abort = (storeItemResources(openHelper, defaultPackageName, zukanItemInfo) == false);
						}

						// Reached whether or not a later step aborted, so the helper is closed
						// whenever it was opened.
						openHelper.close();
					}

					// True only when all three steps completed; join() reads it to decide whether
					// to save the version.
					mStoreStatus = !abort;

					long finishAt = System.currentTimeMillis();
					Log.v(LOG_TAG, "store thread "+(abort?"ABORTED":"finished")+". - time "+(finishAt - startAt)+" msec");
				}
			});
			mStoreThread.start();
		}
	}

	/**
	 * Empties four tables, then inserts rows. A collection and its genres count as one progress
	 * unit; each game and each mismatch resource counts as one. Any false result (a failure or an
	 * interrupt) returns at once and leaves the tables partly filled. Because the stored version
	 * is then unchanged, the next run refills them.
	 */
	protected boolean storeCollectionResources(final ZukanDatabaseHelper.OpenHelper openHelper, final String defaultPackageName,
	                                           final ZukanCollectionResources collectionResources) {
		if (ZukanDatabaseHelper.exec(openHelper, "DELETE FROM collection_resource") == false) return false;
		if (ZukanDatabaseHelper.exec(openHelper, "DELETE FROM genre_resource") == false) return false;
		if (ZukanDatabaseHelper.exec(openHelper, "DELETE FROM game_resource") == false) return false;
		if (ZukanDatabaseHelper.exec(openHelper, "DELETE FROM missmatch_resource") == false) return false;

		for (int collectionID : collectionResources.getCollections()) {
			CollectionResource collectionResource = collectionResources.getCollectionResource(collectionID);
			if (ZukanDatabaseHelper.addResource(openHelper, defaultPackageName, collectionResource) == false) return false;

			for (int genreID : collectionResources.getCollectionGenres(collectionID)) {
				GenreResource genreResource = collectionResources.getGenreResource(genreID);
				if (ZukanDatabaseHelper.addResource(openHelper, defaultPackageName, genreResource) == false) return false;
			}

			mStoreProgressIndex++;
			setStoreProgress();
		}

		ArrayList<GameResource> gameResourceList = collectionResources.getGameResourceAll();
		for (GameResource gameResource : gameResourceList) {
			if (ZukanDatabaseHelper.addResource(openHelper, defaultPackageName, gameResource) == false) return false;

			mStoreProgressIndex++;
			setStoreProgress();
		}

		ArrayList<MissMatchResource> missMatchResourceList = collectionResources.getMissMatchResourceAll();
		for (MissMatchResource missMatchResource : missMatchResourceList) {
			if (ZukanDatabaseHelper.addResource(openHelper, defaultPackageName, missMatchResource) == false) return false;

			mStoreProgressIndex++;
			setStoreProgress();
		}

		return true;
	}

	protected boolean storeAudioResources(final ZukanDatabaseHelper.OpenHelper openHelper, final String defaultPackageName,
	                                      final ZukanAudioResources audioResources) {
		if (ZukanDatabaseHelper.exec(openHelper, "DELETE FROM audio_resource") == false) return false;

		ArrayList<OneAudioResource> audioResourceList = audioResources.getAllResources();
		for (OneAudioResource audioResource : audioResourceList) {
			if (ZukanDatabaseHelper.addResource(openHelper, defaultPackageName, audioResource) == false) return false;

			mStoreProgressIndex++;
			setStoreProgress();
		}

		return true;
	}

	protected boolean storeItemResources(final ZukanDatabaseHelper.OpenHelper openHelper, final String defaultPackageName,
	                                     final ZukanItemInfo zukanItemInfo) {
		if (ZukanDatabaseHelper.exec(openHelper, "DELETE FROM item_resource") == false) return false;

		ArrayList<ItemResource> itemResourceList = zukanItemInfo.getAllItems();
		for (ItemResource itemResource : itemResourceList) {
			if (ZukanDatabaseHelper.addResource(openHelper, defaultPackageName, itemResource) == false) return false;

			mStoreProgressIndex++;
			setStoreProgress();
		}

		return true;
	}

	protected void setStoreProgressMax(final ZukanCollectionResources collectionResources, final ZukanAudioResources audioResources, final ZukanItemInfo zukanItemInfo) {
		// For example, 2 collections, 3 games, 1 mismatch, 10 audio and 20 items give 36. This
		// matches the per-unit increments in the store methods; genres are not counted separately.
		mStoreProgressMax = collectionResources.getCollections().length +
							collectionResources.getGameResourceAll().size() +
							collectionResources.getMissMatchResourceAll().size() +
							audioResources.getAllResources().size() +
							zukanItemInfo.getAllItems().size();
	}

	protected void setStoreProgress() {
		if (mStoreProgressListener != null) {
			// For example, index 9 of max 36 gives 25.0, sent as 25. setMax receives the raw
			// count, while the update is a percentage.
			double progressRatio = (((double)mStoreProgressIndex / (double)mStoreProgressMax)) * 100;

			mStoreProgressListener.setMax(mStoreProgressMax);
			mStoreProgressListener.onProgressUpdate((int)progressRatio);
		}
	}
}
