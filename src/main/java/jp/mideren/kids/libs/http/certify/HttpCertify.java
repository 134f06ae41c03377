/*
 * Certifies the app by fetching the certify URL with a GET task and mapping its text reply to a
 * status for the listener. doCertify stores the listener, reports the start and launches the
 * task's thread. The reply is classified on that thread and passed to responseToListener, and
 * onFinish waits for the thread.
 */
package jp.mideren.kids.libs.http.certify;

import android.content.Context;

import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.certify.Certify;
import jp.mideren.kids.libs.http.HappyKidsDefaultHttpTask;
import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

/**
 * HTTP通信によるアプリ認証機能。
 */
public class HttpCertify extends Certify{
	protected final HappyKidsDefaultHttpTask mHttpTask;
	protected Certify.CertifyListener mCertifyListener;
	
	public HttpCertify(Context context, String appUaName, HttpCertifyUrl certifyUrl, HappyKidsAccount account) {
		mHttpTask = new HappyKidsDefaultHttpTask(context, appUaName, certifyUrl, account) {
	        @Override
	        protected void onReceived(final String recvString) {
	        	final int CST_NONE = 1;
	        	final int CST_RANGEOUT = 2;
	        	final int CST_AUTH = 3;
	        	// The status stays 3 when the task yields null (network, status or MIME failure).
	        	// A reply of "OK", ignoring case and surrounding whitespace, gives 1; any other
	        	// text gives 2.
	        	int certifyStatus = CST_AUTH;
	        	if (recvString != null) {
	        		// 応答が "OK" であれば認証済み
	        		if (recvString.trim().equalsIgnoreCase("OK")){
	        			certifyStatus = CST_NONE;
	        		} else {
	        			certifyStatus = CST_RANGEOUT;
	        		}
	        	}
				responseToListener(getCertifyListener(), certifyStatus);
	        }
	    };
	    
	    mCertifyListener = null;
	}
	
	private CertifyListener getCertifyListener() {
		return mCertifyListener;
	}
	
    @Override
	public void doCertify(CertifyListener listener) {
		// The listener must be set before start(), because onReceived reads it from the task's
		// thread.
		mCertifyListener = listener;
		mCertifyListener.onCertifyStarted();
		mHttpTask.start();
	}
    
    @Override
    protected void onFinish() {
    	mHttpTask.join();
    }
}
