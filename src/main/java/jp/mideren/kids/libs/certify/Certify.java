/*
 * Base for certification steps: a subclass runs doCertify and reports one of the three result
 * codes through responseToListener. That method posts to the Handler, so onFinish always runs just
 * before the listener receives the result.
 */
package jp.mideren.kids.libs.certify;

import android.os.Handler;

public abstract class Certify {
	
	/** 認証 OK */
	public static final int CERTIFY_OK = 1;
	/** 認証 NG */
	public static final int CERTIFY_NG = 2;
	/** 認証失敗 */
	public static final int CERTIFY_ERROR = 3;
	
	/**
	 * A Handler built with no Looper argument binds to the creating thread's Looper, so an
	 * instance must be created on a Looper thread, and results arrive on that thread.
	 */
	protected final Handler mHandler = new Handler();
	
	public interface CertifyListener {
		public void onCertifyStarted();
		public void onCertified(final int certifyResult);
	}
	
	public abstract void doCertify(final CertifyListener listener);
	
	protected void onFinish() {}
	
	protected void responseToListener(final CertifyListener listener, final int resultCode) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onFinish();
				listener.onCertified(resultCode);
			}
		});
	}

}
