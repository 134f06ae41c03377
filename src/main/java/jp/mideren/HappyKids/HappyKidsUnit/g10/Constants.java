/*
 * Supplies the app-specific values and objects that G10Constants asks for: host name, flags, a
 * shared-data version, drawables per scene or quiz number, and the activity class for each screen.
 * Three constructors choose which collection, audio and item resources reach the base. The
 * context-only one delegates with load flag 1, required app 10 and required collection -1. One
 * WritingData is created lazily and shared by getLetters and by each ApkQuestion from
 * getQuestionGenerator. Both read the field directly, so they call getWritingData first.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import android.content.Context;

import jp.mideren.HappyKids.HappyKidsUnit.CollectionResources;
import jp.mideren.HappyKids.HappyKidsUnit.ItemInfo;
import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids11.framework.G10Constants;
import jp.mideren.kids.happykids11.framework.question.G10Letters;
import jp.mideren.kids.happykids11.framework.resources.G10SharedItemLoader;
import jp.mideren.kids.happykids11.framework.writing.AbstractWritingData;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlFindApp;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;

/**
 * 	アプリ毎に定義する定数・コンテキストに応じたデータを提供します。
 *
 */
public class Constants extends G10Constants
{
	/**
	 * Builds CollectionResources from the three numbers and pairs it with a static game audio
	 * resource and an ItemInfo, all on the same context.
	 */
	protected Constants(Context aContext, int collectionLoadFlag, int requiredApp, int requiredCollection)
	{
        super(aContext,
              new CollectionResources(aContext, collectionLoadFlag, requiredApp, requiredCollection),
              new StaticGameAudioResource(aContext),
              new ItemInfo(aContext));
    }

	protected Constants(Context aContext)
	{
        // Default setup: load flag 1, required app 10, required collection -1. Every activity here except
        // ItemsActivity builds Constants this way.
        this(aContext, 1, 10, -1);
    }

	/**
	 * Takes prebuilt collection and audio resources and supplies a G10SharedItemLoader where the
	 * other constructors supply an ItemInfo.
	 */
	protected Constants(Context aContext, ZukanCollectionResources aResources, ZukanAudioResources aAudioResource)
	{
        super(aContext, aResources, aAudioResource, new G10SharedItemLoader(aContext));
    }

	@Override
	public String getHappyKidsHostName() {

		// This name also becomes the host for both web start URLs built below.
		return	"p-zukan";
	}

	@Override
	public boolean isUserDataEnable() {
		// Always false, for every instance.
		return	false;
	}

	@Override
	protected String	getProviderAppName() {

		return	mContext.getString(R.string.splash_provider_app_name);
	}

	@Override
	public int getRequiredSharedDataVersion()
	{
		// A fixed version number handed back to the base class.
		return	8;
	}

    @Override
	public AbstractWritingData getWritingData() {

		// The WritingData is created on the first call and returned unchanged afterwards, so every
		// caller of this Constants shares one instance.
		if (mWritingData == null) {
			
			mWritingData = new WritingData();
		}
		
		return	mWritingData;
	}

    private WritingData	mWritingData = null;

    @Override
	public G10Letters getLetters() {

		if (mLetters == null) {
			
			// Letters is constructed with the field, not the getter's result, so the field must be
			// filled first. Without this call it would receive null whenever getLetters runs
			// before getWritingData.
			if (mWritingData == null) {
				
				getWritingData() ;
			}
		    
			mLetters = new Letters(mContext, mWritingData);
		}
		
		return	mLetters;
	}
    
    private Letters	mLetters = null;

	@Override
	public int getScreenBackground(int aScene) {

		// Scenes 1 and 4 to 10 each have their own background. Any other value, such as 2 or 3,
		// gets the top background.
		switch(aScene) {
		case	1	: return	R.drawable.background_splash;
		case	4	: return	R.drawable.background_items;
		case	5	: return	R.drawable.background_quiz_intro;
		case	6	: return	R.drawable.background_quiz;
		case	7	: return	R.drawable.background_quiz_cs;
		case	8	: return	R.drawable.background_result;
		case	9	: return	R.drawable.background_result_cs;
		case	10	: return	R.drawable.background_record;
		default		: return	R.drawable.background_top;
		}
	}
	
	@Override
	public Class<?>	getTopActivityClass() {

		return	TopActivity.class;
	}

	@Override
	public Class<?>	getItemsActivityClass() {

		return	ItemsActivity.class;
	}

	@Override
	public Class<?>	getItemActivityClass() {

		return	ItemActivity.class;
	}
	
	@Override
	public Class<?>	getQuizActivityClass() {
		
		return	QuizActivity.class;
	}
	
	@Override
	public Class<?>	getResultActivityClass() {

		return	ResultActivity.class;
	}

	@Override
	public Class<?>	getWebActivityClass() {

		return	WebActivity.class;
	}
	
	@Override
	public Class<?>	getWebRegistActivityClass() {
		
		return	WebRegistActivity.class;
	}
	
	@Override
	public Class<?>	getWebSupportActivityClass() {
		
		return WebSupportActivity.class;
	}
	
	@Override
	public Class<?>	getWebHowtoActivityClass() {
		
		return WebHowtoActivity.class;
	}
	
	@Override
	public Class<?>	getDebugTopActivityClass() {
		
		return	DebugTopActivity.class;
	}

	@Override
	public Class<?>	getDebugDbEditActivityClass() {
		
		return	DebugDbEditActivity.class;
	}

	@Override
	public Class<?>	getDebugItemsActivityClass() {

		return	DebugItemsActivity.class;
	}
	
	@Override
	public Class<?>	getDebugQuestionActivityClass() {
		
		return	DebugQuestionActivity.class;
	}
	
	@Override
	public Class<?>	getDebugQuestionViewActivityClass() {
		
		return	DebugQuestionViewActivity.class;
	}
	
	@Override
	public Class<?>	getDebugQuestionStatsActivityClass() {
		
		return	DebugQuestionStatsActivity.class;
	}

	@Override
	public QuestionGenerator getQuestionGenerator()
	{
		// The same ordering rule applies as in getLetters, because the field is read directly
		// below.
		if (mWritingData == null) {
			
			getWritingData();
		}
		
		// A new ApkQuestion is made on every call, but each one holds the same cached WritingData.
		return	new ApkQuestion(mWritingData);
	}

	@Override
	protected int getLogoImage() {
		return R.drawable.logo_ll;
	}

	@Override
	public String getUserAgentName(Context aContext) {
		
		return	aContext.getString(R.string.app_ua_name);
	}

	@Override
	public WebStartUrl getWebUrlRegist(Context aContext) {
		
		// Both URL objects take the host from getHappyKidsHostName and the user agent name from a
		// string resource of the given context.
		return	new WebUrlRegist(aContext, getHappyKidsHostName(), getUserAgentName(aContext));
	}

	@Override
	public WebStartUrl getWebUrlFindApp(Context aContext) {
		
		return	new WebUrlFindApp(aContext, getHappyKidsHostName(), getUserAgentName(aContext));
	}

	@Override
	public int getQuizTitleImageId(int aNumber) {

		// Numbers 1 and 2 share one header image, as do 3 and 4, while 5 and 6 each have their
		// own. Anything else, such as 0 or 7, falls back to the default image.
		switch(aNumber) {
        case 1 : return    R.drawable.game_header_dorekana_ll;
        case 2 : return    R.drawable.game_header_dorekana_ll;
        case 3 : return    R.drawable.game_header_nannootokana_ll;
        case 4 : return    R.drawable.game_header_nannootokana_ll;
		case 5 : return    R.drawable.game_header_onamaenani_ll;
		case 6 : return    R.drawable.game_header_korenani_ll;
		default: return    R.drawable.unit_game_header_kakerukana;
		}
	}

	@Override
	public int getQuizTitleBackgroundId(int aNumber) {

		// Uses the same grouping as getQuizTitleImageId, with a pink header for every unlisted
		// number.
		switch(aNumber) {
		case 1 : return    R.drawable.header_dorekana;
		case 2 : return    R.drawable.header_dorekana;
		case 3 : return    R.drawable.header_nannootokana;
		case 4 : return    R.drawable.header_nannootokana;
		case 5 : return    R.drawable.header_onamaenani;
		case 6 : return    R.drawable.header_korenani;
		default: return    R.drawable.header_pink;
		}
	}

	@Override
	public int getOptionMenuId() {
		
		return R.menu.option_menu_unit;
	}
}
