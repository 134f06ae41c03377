/*
 * Drives a splash screen through an app-version check. A spinner runs while the check is in
 * progress. When the result arrives, a launch count is sent and the flow branches on the returned
 * status. It also keeps an isNewVersionApp flag, reset to false in onCreate and set by subclasses
 * through setVersion.
 */
package jp.mideren.kids.happykids_unit.framework;

import android.os.Bundle;

import jp.mideren.kids.happykids01.framework.Z01SplashActivity;
import jp.mideren.kids.happykids_unit.framework.http.AppVersionCheck;
import jp.mideren.kids.happykids_unit.framework.http.UnitHttpLaunchCountSend;
import jp.mideren.kids.happykids_unit.framework.http.UnitWebUrlLaunchCount;
import jp.mideren.kids.libs.account.OpenIdAccount;

public abstract class UnitSplashActivity extends Z01SplashActivity implements AppVersionCheck.AppVersionCheckListener {

	protected boolean isNewVersionApp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {    	

		super.onCreate( savedInstanceState );

		isNewVersionApp = false;
	}

	@Override
	protected void onFinish(){
		super.onFinish();


	}

	@Override
	public void onVersionCheckStarted() {
		startWebSpinner(R.id.id_splash_web_spinner, R.id.id_splash_spinner_container);
	}

	@Override
	public void onVersionChecked( int status , String jumpUrl ) {

		sendGameLaunchCount();
		stopWebSpinner(R.id.id_splash_web_spinner, R.id.id_splash_spinner_container);
		
		if ( status == 1 ) {
			
			oauthCheck();
		}
		else if ( status == 2 ) {
			showVersionUpDialog(jumpUrl);
		}
		else if ( status == 4 ){
			showUnsupportedDialog();
		}else{
			showCertifyErrorDialog();
			
		}
	}

	protected void setVersion( boolean isNew ) {

		isNewVersionApp = isNew;
	}

	protected boolean isNewVersion() {
		return isNewVersionApp;
	}

	/**
	 * Sends only when the launch game code is non-empty. Any exception while building or starting
	 * the request is swallowed, so the splash flow continues either way.
	 */
	protected void sendGameLaunchCount(){

		try{

			UnitWebUrlLaunchCount webUrl = new UnitWebUrlLaunchCount( this , mZ01Constants.getHappyKidsHostName());

			if(webUrl.getLaunchGameCode().length() != 0){
				
				UnitHttpLaunchCountSend request = new UnitHttpLaunchCountSend( this, mZ01Constants.getUserAgentName(this), mZ01Constants.getHappyKidsHostName(), webUrl,new OpenIdAccount(mZ01Constants.getContext()));
				request.start();
			}
		}catch(Exception e){

		}
		
	}
	
	
	protected abstract void showCertifyErrorDialog();
	protected abstract void showVersionCheckErrorDialog();
	protected abstract void showUnsupportedDialog();
	protected abstract void showVersionUpDialog( String url );
	protected abstract void oauthCheck();
	protected abstract AppVersionCheck getAppVersionCheck();
	protected abstract void startAppVersionCheck();
	
}
