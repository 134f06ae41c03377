/*
 * Supplies the unit app's configuration to UnitConstants. The constructor builds
 * CollectionResources, AudioResources, ItemInfo and JapaneseConstants from the context. Overrides
 * fix the host name "p-zukan", turn off user data, map screen ids to background drawables, name
 * the activity class for each screen, and build the registration and find-app URLs from the host
 * name and the app_ua_name user agent. All of the activity classes it returns come from the
 * jp.mideren.HappyKids.HappyKidsUnit package.
 */
package jp.mideren.HappyKids.HappyKidsUnit.unit;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.AudioResources;
import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.DebugItemsActivity;
import jp.mideren.HappyKids.HappyKidsUnit.DebugTopActivity;
import jp.mideren.HappyKids.HappyKidsUnit.GenreActivity;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.LauncherActivity;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.HappyKids.HappyKidsUnit.RecordActivity;
import jp.mideren.HappyKids.HappyKidsUnit.RecordTopActivity;
import jp.mideren.HappyKids.HappyKidsUnit.UserActivity;
import jp.mideren.HappyKids.HappyKidsUnit.UserEditActivity;
import jp.mideren.HappyKids.HappyKidsUnit.UserThumbActivity;
import jp.mideren.HappyKids.HappyKidsUnit.WebActivity;
import jp.mideren.HappyKids.HappyKidsUnit.WebFindAppActivity;
import jp.mideren.HappyKids.HappyKidsUnit.WebRegistActivity;
import jp.mideren.HappyKids.HappyKidsUnit.WebSupportActivity;
import jp.mideren.HappyKids.HappyKidsUnit.ZukanActivity;
import jp.mideren.HappyKids.HappyKidsUnit.ZukanSplashActivity;
import jp.mideren.kids.happykids01.framework.dictionary.j.JapaneseConstants;
import jp.mideren.kids.happykids_unit.framework.UnitConstants;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;

public class Constants extends UnitConstants {

	/**
	 * queueFlag, appConstant and resourceCondition are used only by CollectionResources; this
	 * class does not read them.
	 */
	protected Constants(Context context, int queueFlag, int appConstant, int resourceCondition) {
		super(
			context,
			new CollectionResources(
				context,
				queueFlag,
				appConstant,
				resourceCondition),
			new AudioResources(
				context),
			new ItemInfo(context),
			new JapaneseConstants());
	}

	protected Constants(Context context) {
		// The single-argument form fixes those three values at 3, 0 and -1; EvGameSelectActivity
		// builds its constants through this form.
		this(
			context,
			3,
			0,
			-1);
	}
    
	@Override
	public String getHappyKidsHostName() {
		// Both getWebUrlRegist and getWebUrlFindApp build their URLs from this value.
		return "p-zukan";
	}

	@Override
	public boolean isUserDataEnable() {
		return false;
	}

	@Override
	public int getScreenBackground(int screenId) {
		// Ids with no case, such as 0 or 2, fall to background_top. For example, screenId 8 gives
		// background_zukan, while 2 gives background_top.
		int backgroundId;
		switch (screenId) {
        case 3:
        	backgroundId = R.drawable.background_user;
        	break;
        case 4:
        	backgroundId = R.drawable.background_user_edit;
        	break;
        case 5:
        	backgroundId = R.drawable.background_user_thumb;
        	break;
        case 6:
        	backgroundId = R.drawable.background_genre;
        	break;
        case 1:
        	backgroundId = R.drawable.background_splash;
        	break;
        case 9:
        	backgroundId = R.drawable.background_launcher;
        	break;
        case 7:
        	backgroundId = R.drawable.background_zukan_splash;
        	break;
        case 8:
        	backgroundId = R.drawable.background_zukan;
        	break;
        case 10:
        	backgroundId = R.drawable.background_record_top;
        	break;
        case 11:
        	backgroundId = R.drawable.background_record;
        	break;
        case 12:
        	backgroundId = R.drawable.background_parent_setting;
        	break;
        default:
        	backgroundId = R.drawable.background_top;
        	break;
        }
		return backgroundId;
	}

	// Unit version Activity class
	@Override
	public Class<?> getUserActivityClass() {
		// Through the imports, every class returned below, including ZukanActivity and the three
		// Web*Activity classes, resolves to the HappyKidsUnit package, not to the g13 classes with
		// the same simple names.
		return UserActivity.class;
	}
	@Override
	public Class<?> getUserEditActivityClass() {
		return UserEditActivity.class;
	}
	@Override
	public Class<?> getUserThumbActivityClass() {
		return UserThumbActivity.class;
	}
	@Override
	public Class<?> getTopActivityClass() {
		// The class is written with its full package name because TopActivity is not imported; the
		// name resolves to the HappyKidsUnit class, not g13.TopActivity.
		return jp.mideren.HappyKids.HappyKidsUnit.TopActivity.class;
	}
	@Override
	public Class<?> getGenreActivityClass() {
		return GenreActivity.class;
	}
	@Override
	public Class<?> getZukanSplashActivityClass() {
		return ZukanSplashActivity.class;
	}
	@Override
	public Class<?> getZukanActivityClass() {
		return ZukanActivity.class;
	}
	@Override
	public Class<?> getLauncherActivityClass() {
		return LauncherActivity.class;
	}
	@Override
	public Class<?> getRecordTopActivityClass() {
		return RecordTopActivity.class;
	}
	@Override
	public Class<?> getRecordActivityClass() {
		return RecordActivity.class;
	}
	@Override
	public Class<?> getWebActivityClass() {
		return WebActivity.class;
	}
	@Override
	public Class<?> getWebSupportActivityClass() {
		return WebSupportActivity.class;
	}
	@Override
	public Class<?> getWebFindAppActivityClass() {
		return WebFindAppActivity.class;
	}
	@Override
	public Class<?> getWebRegistActivityClass() {
		return WebRegistActivity.class;
	}
	@Override
	public Class<?> getDebugTopActivityClass() {
		return DebugTopActivity.class;
	}
	@Override
	public Class<?> getDebugItemsActivityClass() {
		return DebugItemsActivity.class;
	}

	@Override
	protected int getLogoImage() {
		return R.drawable.logo_p_zukan2;
	}

	@Override
	public String getUserAgentName(Context c) {
		// This is the same app_ua_name string that the web activities return from
		// getUserAgentName.
		return c.getString(R.string.app_ua_name);
	}

	@Override
	public WebStartUrl getWebUrlRegist(Context c) {
		// A new URL object is built on each call from the host name and the user agent for context
		// c.
		return new WebUrlRegist(c, getHappyKidsHostName(), getUserAgentName(c));
	}

	@Override
	public WebStartUrl getWebUrlFindApp(Context c) {
		// Follows the same pattern as getWebUrlRegist, so both URLs always share the same host and
		// user agent.
		return new WebUrlFindApp(c, getHappyKidsHostName(), getUserAgentName(c));
	}

}
