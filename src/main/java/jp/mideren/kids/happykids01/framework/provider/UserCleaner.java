/*
 * Thread that removes one user: first the user row, then that user's reading rows in the local
 * database, then a "user/<id>" delete sent to each listed provider. Progress and the final result
 * reach the listener through a Handler created on the constructing thread, so callbacks run there
 * and receive the caller's object unchanged. A failure in either local step stops the run and
 * reports false. Exceptions from providers are swallowed and do not stop the loop.
 */
package jp.mideren.kids.happykids01.framework.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;

import jp.mideren.kids.happykids01.framework.record.DatabaseHelper;
import jp.mideren.kids.happykids01.framework.record.ReadingData;
import jp.mideren.kids.happykids01.framework.record.UserData;
import jp.mideren.kids.libs.provider.HappyKidsProviderInfo;

public class UserCleaner<T> extends Thread
{
    //============================================================================================
    //
    //				M e m b e r      V a r i a b l e
    //
    //============================================================================================
    private final Context                   mContext;
    private final DatabaseHelper.OpenHelper mOpenHelper;
    private final ArrayList<HappyKidsProviderInfo>
                                            mProviders;
	private final int                       mUserId;
    private final UserCleanerListener<T>    mListener;
    private final T                         mObject;
    private final Handler                   mHandler;

    //============================================================================================
    //
    //				C o n s t r u c t o r       &     F i n a l i z e r
    //
    //============================================================================================
    /**
     * コンストラクタ
     */
    public UserCleaner(Context                  context,
                       DatabaseHelper.OpenHelper openHelper,
							  ArrayList<HappyKidsProviderInfo>                 providers,
							  int                      userId,
							  UserCleanerListener<T>   listener,
							  T                        object)
    {
        mContext    = context;
        mOpenHelper = openHelper;
        mProviders  = providers;
		mUserId     = userId;
        mListener   = listener;
        mObject     = object;

        // A no-argument Handler binds to the constructing thread's Looper, so the constructor must
        // run on a thread that has one.
        mHandler = new Handler();
    }

    /**
     * プログレスの最大値を返す
     * @return プログレスの最大値
     */
    public int getMaxProgress()
    {
        // プログレスの数には ユーザデータ＋閲覧済みデータ＋コンテントプロバイダ分 で構成する
        int count = 2;
		// With three providers the maximum is 5. run sends progress 1 after the user row and then
		// 2, 3 and 4 before each provider, and noticeComplete reports the full 5.
		if (mProviders != null)
		{
			count += mProviders.size();
		}

        return count;
    }

    //============================================================================================
    //
    //				P r i v a t e     M e t h o d
    //
    //============================================================================================
    private void noticeComplete()
    {
        mHandler.post(new Runnable()
        {
            public void run()
            {
                // Sending the maximum before completion fills the bar even though the reading step
                // posts no progress of its own.
                mListener.onRemoveUserUpdatePregress(getMaxProgress(), mObject);
                mListener.onRemoveUserComplete(mUserId, true, mObject);
            }
        });
    }

    private void noticeError()
    {
        mHandler.post(new Runnable()
        {
            public void run()
            {
                // Failure posts no final progress value, only the false result.
                mListener.onRemoveUserComplete(mUserId, false, mObject);
            }
        });
    }

    private void noticeProgress(final int value)
    {
        mHandler.post(new Runnable()
        {
            public void run()
            {
                mListener.onRemoveUserUpdatePregress(value, mObject);
            }
        });
    }

	/*
	 * (非 Javadoc)
	 * スレッド起動
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run()
	{
	    int progress = 0;
	    // メインパッケージからユーザ情報を削除
	    if (!UserData.removeUserData(mOpenHelper, mUserId))
	    {
	        noticeError();
		    return;
	    }
	    // プログレス表示
	    noticeProgress(++progress);

	    // Runs only after the user row is gone, so a failure here reports false with the user row
	    // already deleted.
	    if (!ReadingData.removeReadingData(mOpenHelper, mUserId))
	    {
	        noticeError();
		    return;
	    }

	    if (mProviders != null)
	    {
	        ContentResolver resolver   = mContext.getContentResolver();
	        // コンテントプロバイダ 用に URI を作成
	        String appends = "user/" + mUserId;

	        for (HappyKidsProviderInfo info : mProviders)
	        {
	            // プログレス表示
                noticeProgress(++progress);

	            // 個別のコンテントプロバイダを削除する
                try {
    	            Uri uri    = info.getContentUri(appends);
    	            resolver.delete(uri, null, null);
                }
                catch (Exception e) {
                }
	        }
	    }

	    noticeComplete();
	}

    //============================================================================================
    //
    //				I n n e r       C l a s s
    //
    //============================================================================================
	public interface UserCleanerListener<TT>
    {
        /**
         * Both callbacks arrive on the Handler's thread, never on this worker thread.
         */
        void onRemoveUserUpdatePregress(int value, TT object);

        void onRemoveUserComplete(int userId, boolean isComplete, TT object);
    }
}
