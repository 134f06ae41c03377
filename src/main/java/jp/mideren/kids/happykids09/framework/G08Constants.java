/*
 * Configures the shared base as app number 8 with six quiz games, numbered 1 to 6, that every
 * collection shares. It maps each game number to a header image, a header background and a name
 * string. It supplies a G08Question generator and G08Preference as the settings class, and the
 * reward card feature stays off. Game numbers outside 1 to 6 get the championstage header images
 * and an empty name.
 */
package jp.mideren.kids.happykids09.framework;

import android.content.Context;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.happykids09.framework.question.G08Question;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;

public abstract class G08Constants extends G01Constants {
    //クイズの出題順(ゲーム毎、全部)
    private static final int[] G08_GAME_MATRIX_6 =  new int[] {
            1,2,3,4,5,6
    };

    protected G08Constants(Context context, ZukanCollectionResources resources, ZukanAudioResources audioResources, ZukanItemInfo items) {
        super(context, resources, audioResources, items);
    }

    @Override
    public int getApp() {
        return 8;
    }

    /**
     * 報酬カード機能が有効かどうか
     * @return true:有効、false:無効
     */
    @Override
    public final boolean isEnableChallengeReward()
    {
        // Final, so subclasses cannot enable reward cards.
        return false;
    }

    /**
     * コレクションのゲーム番号一覧を取得
     * @param collectionNumber コレクション番号
     */
    @Override
    public int[] getCollectionGames(int collectionNumber) {
        // The collection number is ignored, and the same static array instance is returned each
        // time, so callers must not modify it.
        return G08_GAME_MATRIX_6;
    }

    /**
     * ゲーム番号に対応するクイズの見出し画像を取得
     * @param gameNumber ゲーム番号
     * @return 見出しのリソースID
     */
    @Override
    public int getQuizTitleImageId(int gameNumber)
    {
        int resId;
        // Games 1 to 6 use the edeateyou header; any other number falls back to the championstage
        // header.
        switch( gameNumber ){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                resId = R.drawable.game_header_edeateyou_ll;
                break;
            default:
                resId = R.drawable.game_header_championstage_ll;
                break;
        }
        return resId;
    }

    /**
     * ゲーム番号に対応するクイズの見出しの背景を取得
     * @param gameNumber ゲーム番号
     * @return 見出し背景のリソースID
     */
    @Override
    public int getQuizTitleBackgroundId(int gameNumber)
    {
        int resId;
        // Uses the same split as the header image: 1 to 6 get edeateyou, anything else
        // championstage.
        switch( gameNumber ){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                resId = R.drawable.header_edeateyou;
                break;
            default:
                resId = R.drawable.header_championstage;
                break;
        }
        return resId;
    }

    @Override
    public QuestionGenerator getQuestionGenerator() {
        // A new generator is created on every call, so no question state is shared between
        // callers.
        return new G08Question();
    }

    @Override
    public Class<?> getPreferenceClass() {
        return G08Preference.class;
    }

    @Override
    public String getGameName(int gameNumber) {
        // Unknown game numbers leave the name as an empty string rather than null.
        String gameName = "";
        switch( gameNumber ){
            case 1:
                // mContext comes from the base constructor and resolves the string resources.
                gameName = mContext.getString(R.string.debug_g08_game_name_1);
                break;
            case 2:
                gameName = mContext.getString(R.string.debug_g08_game_name_2);
                break;
            case 3:
                gameName = mContext.getString(R.string.debug_g08_game_name_3);
                break;
            case 4:
                gameName = mContext.getString(R.string.debug_g08_game_name_4);
                break;
            case 5:
                gameName = mContext.getString(R.string.debug_g08_game_name_5);
                break;
            case 6:
                gameName = mContext.getString(R.string.debug_g08_game_name_6);
                break;
            default:
                break;
        }
        return gameName;
    }
}
