/*
 * Central per-app configuration for the kids collection framework. It extends the shared
 * collection constants with three kinds of setting: screen background keys, abstract hooks for
 * each screen's activity class, and fixed resource, sound and preference settings. Most collection
 * and genre lookups take a collection code and branch on it. The dictionary code goes to the
 * injected DictionaryConstants, which always receives this object back as its first argument.
 * Every other code goes to the superclass or to the collection resource tables. The genre helpers
 * chain these lookups: they map a genre code to its collection, then find its position in that
 * collection's genre list.
 */
package jp.mideren.kids.happykids01.framework;

import android.content.Context;

import jp.mideren.kids.happykids01.framework.dictionary.DictionaryConstants;
import jp.mideren.kids.libs.popup.PopUpDialogResources;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.resources.GenreResource;

/**
 * Subclasses supply the activity classes and the logo image, and may override the splash audio id,
 * the reading cap and the dictionary switch. The dictionary-routing methods are final, so
 * subclasses cannot change how the dictionary code is routed.
 */
public abstract class Z01Constants extends ZukanConstants {
    
    // 背景画像リソースID
    public static final int BACKGROUND_USER        = 3;     // ユーザ一覧画面
    /**
     * Together with BACKGROUND_USER above, these keys run from 3 to 12, and each one is passed by
     * exactly one getScreenBackground* accessor below.
     */
    public static final int BACKGROUND_USER_EDIT   = 4;     // ユーザ編集画面
    public static final int BACKGROUND_USER_THUMB  = 5;     // ユーザサムネイル設定画面
    public static final int BACKGROUND_GENRE       = 6;     // ジャンル画面
    public static final int BACKGROUND_ZUKAN_SPLASH= 7;     //図鑑スプラッシュ画面
    public static final int BACKGROUND_ZUKAN       = 8;     //図鑑画面
    public static final int BACKGROUND_LAUNCHER    = 9;     // アプリケーションランチャー画面
    public static final int BACKGROUND_RECORD_TOP  = 10;    // 進捗状況(上位)画面
    public static final int BACKGROUND_RECORD = 11;         // 進捗状況画面
    public static final int BACKGROUND_PARENT_SETTING = 12; // 保護者画面

    /**
     * Built on the first call to getPopUpDialogResources and reused for every later call.
     */
    private Z01PopUpDialogResources mPopUpDialogResources = null;

    /**
     * Handles every request whose collection code is COLLECTION_DICTIONARY; each forwarded call
     * passes this object as its first argument.
     */
    protected final DictionaryConstants mDictionaryConstants;

    protected Z01Constants(Context context, ZukanCollectionResources collectionResource,
            ZukanAudioResources audioResource, ZukanItemInfo itemInfo,
            DictionaryConstants dictionaryConstants) {
        super(context, collectionResource, audioResource, itemInfo);
        this.mDictionaryConstants = dictionaryConstants;
    }
    
    /**
     * The subclass supplies the concrete activity class for each screen; this class only declares
     * the hooks.
     */
    public abstract Class<?> getLauncherActivityClass();

    public abstract Class<?> getUserActivityClass();
    
    public abstract Class<?> getUserEditActivityClass();
    
    public abstract Class<?> getUserThumbActivityClass();
    
    public abstract Class<?> getZukanActivityClass();
    
    public abstract Class<?> getGenreActivityClass();
    
    public abstract Class<?> getZukanSplashActivityClass();
    
    public abstract Class<?> getRecordTopActivityClass();
    
    public abstract Class<?> getRecordActivityClass();
    
    public abstract Class<?> getTopActivityClass();
    
    public abstract Class<?> getWebActivityClass();
    
    public abstract Class<?> getWebRegistActivityClass();

    public abstract Class<?> getWebFindAppActivityClass();
    
    public abstract Class<?> getWebSupportActivityClass();

    public abstract Class<?> getDebugItemsActivityClass();
    
    @Override
    public int getApp() {
        return 0;
    }
    
    /**
     * By default no collection has any games; the empty array lets callers loop without a null
     * check.
     */
    @Override
    public int[] getCollectionGames(int id) {
        return new int[0];
    }

    // コード 99 は辞典
    @Override
    public final String getCollectionName(int collection) {
        // Sends the dictionary code to the dictionary module and every other code to the
        // superclass; each final override down to getItemNameSelector repeats this two-way branch.
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionName(this);
        } else {
            return super.getCollectionName(collection);
        }
        
    }
    
    @Override
    public final SharedImageManager.ImageResource getCollectionButtonImage(int collection) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionButtonImage(this);
        } else {
            return super.getCollectionButtonImage(collection);
        }
    }

    @Override
    public final SharedImageManager.ImageResource getCollectionTitleImage(int collection) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionTitleImage(this);
        } else {
            return super.getCollectionTitleImage(collection);
        }
    }

    @Override
    public final SharedImageManager.ImageResource getCollectionNameImage(int collection) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionNameImage(this);
        } else {
            return super.getCollectionNameImage(collection);
        }
    }

    @Override
    public final SharedImageManager.ImageResource getCollectionIconImage(int collection) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionIconImage(this);
        } else {
            return super.getCollectionIconImage(collection);
        }
    }

    @Override
    public final SoundManager.AudioResource getCollectionSound(int collection) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionSound(this);
        } else {
            return super.getCollectionSound(collection);
        }
    }
    
    @Override
    public final SharedImageManager.ImageResource getCollectionButtonSelector(int collection) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionButtonSelector(this);
        } else {
            return super.getCollectionButtonSelector(collection);
        }
    }
    
    @Override
    public final SharedImageManager.ImageResource getItemImageSelector(int collection) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getItemImageSelector(this);
        } else {
            return super.getItemImageSelector(collection);
        }
    }

    @Override
    public final SharedImageManager.ImageResource getItemNameSelector(int collection) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getItemNameSelector(this);
        } else {
            return super.getItemNameSelector(collection);
        }
    }
    
    /**
     * 図鑑コードからジャンルのリストを取得。<br>
     * 辞典は図鑑に含めないので、このメソッドは辞典の時も正常に動作する。
     * @param collection 図鑑コード
     * @return ジャンルのリスト
     */
    public final int[] getCollectionGenreList(int collection) {
        // Other codes read the genre code list straight from the collection resource table;
        // getGenreIndexById and getTotalGenreCount both depend on this list.
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionGenreList(this);
        } else {
            return mZukanCollectionResource.getCollectionGenres(collection);
        }        
    }

    /**
     * ジャンルのIndexからジャンル表示用画像を取得。<br>
     * 辞典は図鑑に含めないので、このメソッドは辞典の時も正常に動作する。
     * @param collection 図鑑コード
     * @param genreIndex ジャンルのIndex
     * @return ジャンル表示用画像
     */
    public final SharedImageManager.ImageResource getCollectionGenreImage(int collection, int genreIndex) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionGenreImage(this,genreIndex);
        } else {
            // A missing genre resource yields null rather than an exception; the title, name and
            // sound getters below follow the same pattern with different resource keys.
            GenreResource resource = mZukanCollectionResource.getGenreResource(collection, genreIndex);
            return (resource != null) ? resource.getImageResource("icon_image_id") : null;
        }
    }
    
    /**
     * ジャンルのIndexからジャンル名画像を取得。<br>
     * 辞典は図鑑に含めないので、このメソッドは辞典の時も正常に動作する。
     * @param collection 図鑑コード
     * @param genreIndex ジャンルのIndex
     * @return ジャンル名画像
     */
    public final SharedImageManager.ImageResource getCollectionGenreTitle(int collection, int genreIndex) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionGenreTitle(this, genreIndex);
        } else {
            GenreResource resource = mZukanCollectionResource.getGenreResource(collection, genreIndex);
            return (resource != null) ? resource.getImageResource("name_image_id") : null;
        }
    }
    
    /**
     * ジャンルの名前を取得。<br>
     * 辞典は図鑑に含めないので、このメソッドは辞典の時も正常に動作する。
     * @param collection 図鑑コード
     * @param genreIndex ジャンルのIndex
     * @return ジャンルの名前
     */
    public final String getCollectionGenreName(int collection, int genreIndex) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionGenreName(this, genreIndex);
        } else {
            GenreResource resource = mZukanCollectionResource.getGenreResource(collection, genreIndex);
            return (resource != null) ? resource.getName() : null;
        }
    }

    /**
     * Without a genre, the selector is simply the collection's own button selector.
     */
    public final SharedImageManager.ImageResource getCollectionGenreSelector(int collection) {
        // デフォルトのときは図鑑のボタンID
        return getCollectionButtonSelector(collection);
    }

    public final SharedImageManager.ImageResource getCollectionGenreSelector(int collection, int genre) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionGenreSelector(this, genre);
        } else {
            // Outside the dictionary the genre argument is ignored, so every genre shares its
            // collection's button selector.
            return getCollectionGenreSelector(collection);
        }
    }

    /**
     * ジャンルのIndexからジャンル読み上げ音を取得。<br>
     * 辞典は図鑑に含めないので、このメソッドは辞典の時も正常に動作する。
     * @param collection 図鑑コード
     * @param genreIndex ジャンルのIndex
     * @return ジャンル読み上げ音
     */
    public final SoundManager.AudioResource getCollectionGenreSound(int collection, int genreIndex) {
        if (collection == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.getCollectionGenreSound(this, genreIndex);
        } else {
            GenreResource resource = mZukanCollectionResource.getGenreResource(collection, genreIndex);
            return (resource != null) ? resource.getAudioResource("name_audio_id") : null;
        }
    }

    /**
     * ジャンルコードから図鑑コードを取得する。<br>
     * 辞典の場合のみ、図鑑に含めないので、辞典のコードが返る。
     */
    public final int getCollectionByGenre(int genre) {
        // The static table helper derives the collection from the genre code alone, so dictionary
        // genres resolve to the dictionary code like any other.
        return ZukanCollectionResources.collectionCode(genre);
    }
    
    /**
     * ジャンルコードからあいうえお表かどうかを判定する。<br>
     * 辞典の場合のみ、このメソッドは辞典モジュールのメソッドを呼び出している。
     */
    public final boolean isLetterGenre(int genre) {
        // The genre's collection is checked first, so the dictionary module answers for dictionary
        // genres; other genres report false when no resource exists for them.
        if (ZukanCollectionResources.collectionCode(genre) == COLLECTION_DICTIONARY) {
            return mDictionaryConstants.isLetterGenre(this, genre);
        } else {
            GenreResource resource = mZukanCollectionResource.getGenreResource(genre);
            return (resource != null) ? resource.isLetter() : false;
        }
    }

    /**
     * Dictionary-only: this method and getDictionaryLastImage forward the index to the dictionary
     * module without checking any collection code.
     */
    public final SharedImageManager.ImageResource getDictionaryFirstImage(int genreIndex) {
        return mDictionaryConstants.getDictionaryFirstImage(this, genreIndex);
    }
    
    public final SharedImageManager.ImageResource getDictionaryLastImage(int genreIndex) {
        return mDictionaryConstants.getDictionaryLastImage(this, genreIndex);
    }
    
    /**
     * ジャンルコードからジャンルリストの中のIndexを取得する。見つからなければ -1。
     */
    public final int getGenreIndexById(int id) {
        // Example: if genre 12 belongs to a collection whose list is {10, 12, 15}, the loop
        // returns 1; a genre missing from that list returns -1.
        int collection = getCollectionByGenre(id);
        int[] genres = getCollectionGenreList(collection);
        for (int i = 0; i < genres.length; i++) {
            if (id == genres[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 全図鑑の全ジャンルの数を取得。<br>
     * 図鑑コードが 90 を超えるもの(辞典など)は数に含めない。
     */
    public final int getTotalGenreCount() {
        int total = 0;
        for (int collection : getCollections()) {
            // Only collection codes up to 90 are counted, and a code of 91 or more adds nothing
            // even if getCollections lists it. Example: collections with 4 and 3 genres plus one
            // code above 90 give a total of 7.
            if (collection <= 90) {
                int[] genres = getCollectionGenreList(collection);
                total += genres.length;
            }
        }
        return total;
    }
    
    /**
     * Each accessor below passes its BACKGROUND_* key to the inherited getScreenBackground and
     * returns the resulting int unchanged.
     */
    public int getScreenBackgroundUser() {
        return getScreenBackground(BACKGROUND_USER);
    }

    public int getScreenBackgroundUserEdit() {
        return getScreenBackground(BACKGROUND_USER_EDIT);
    }

    public int getScreenBackgroundUserThumb() {
        return getScreenBackground(BACKGROUND_USER_THUMB);
    }

    public int getScreenBackgroundGenre() {
        return getScreenBackground(BACKGROUND_GENRE);
    }

    public int getScreenBackgroundZukanSplash() {
        return getScreenBackground(BACKGROUND_ZUKAN_SPLASH);
    }

    public int getScreenBackgroundZukan() {
        return getScreenBackground(BACKGROUND_ZUKAN);
    }

    public int getScreenBackgroundLauncher() {
        return getScreenBackground(BACKGROUND_LAUNCHER);
    }
    
    public int getScreenBackgroundRecordTop() {
        return getScreenBackground(BACKGROUND_RECORD_TOP);
    }
    
    public int getScreenBackgroundRecord() {
        return getScreenBackground(BACKGROUND_RECORD);
    }

    public int getScreenBackGroundParentSetting() {
        return getScreenBackground(BACKGROUND_PARENT_SETTING);
    }

    @Override
    public final SoundManager.AudioResource getTapSound() {
        return mZukanAudioResource.getAudioResource(1);
    }

    @Override
    public final SoundManager.AudioResource getTopSplashSound() {
        // The id comes from getSplashAudioResourceId, so a subclass that overrides that id also
        // changes this sound.
        return mZukanAudioResource.getAudioResource(getSplashAudioResourceId());
    }

    public final SoundManager.AudioResource getLetsGoSound() {
        return mZukanAudioResource.getAudioResource(90000017);
    }

    public final SoundManager.AudioResource getZukanSplashBgmSound() {
        return mZukanAudioResource.getAudioResource(11);
    }

    /**
     * アプリ起動後の最初の画面で再生する音声のリソースIDを取得する
     */
    public int getSplashAudioResourceId() {
        return 99990015;
    }

    @Override
    public int getFinishConfirmBackgroundResId() {
        // The finish-confirmation dialog images come from this module's own drawables.
        return R.drawable.finish_confirm;
    }

    @Override
    public int getFinishConfirmOkButtonResId() {
        return R.drawable.btntypo_suru;
    }

    @Override
    public int getFinishConfirmCancelButtonResId() {
        return R.drawable.btntypo_sinai;
    }

    @Override
    public Class<?> getPreferenceClass() {
        return Z01Preference.class;
    }

    @Override
    public String getPreferenceKeyVoiceSe() {
        // These fixed key names identify the stored voice/effect and BGM settings, so renaming
        // them leaves previously saved values under the old keys.
        return "pref_effect_voice_se";
    }

    @Override
    public String getPreferenceKeyBgm() {
        return "pref_bgm";
    }

    protected abstract int getLogoImage();

    @Override
    public PopUpDialogResources getPopUpDialogResources() {
        // A null check creates the dialog resources on first use; later calls return the same
        // instance.
        if (mPopUpDialogResources == null) {
            mPopUpDialogResources = new Z01PopUpDialogResources();
        }
        return mPopUpDialogResources;
    }

    public int getReadingRatingCap() {
        // A default cap of 50, which subclasses may override.
        return 50;
    }
    
    public boolean isDictionaryCollectionEnable() {
        // Dictionary support is on by default; subclasses may return false.
        return true;
    }
}
