/*
 * Configures app 4. It gives every collection the same six games, chooses header images and
 * backgrounds for each game, marks which game uses voice, and supplies the G04 question generator
 * and preference screen. It also gives debug game names. A game number outside 1 to 6 gets the
 * champion-stage header and background and an empty name.
 */
package jp.mideren.kids.happykids05.framework;

import android.content.Context;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.happykids05.framework.question.G04Question;
import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;

public abstract class G04Constants extends G01Constants {

    /** 全コレクション共通のゲーム番号 */
    private static final int[] G04_GAME_MATRIX_6 = new int[] {
        1, 2, 3, 4, 5, 6,
    };

    protected G04Constants(Context context, ZukanCollectionResources resource, ZukanAudioResources audio, ZukanItemInfo info) {
        super(context, resource, audio, info);
    }

    @Override
    public int getApp() {
        return 4;
    }

    /**
     * This method is final, so no subclass can turn the challenge reward back on.
     */
    @Override
    public final boolean isEnableChallengeReward() {
        return false;
    }

    @Override
    public int[] getCollectionGames(int collection) {
        // The same array instance is returned for every collection. A caller that writes into it
        // would change the games of all collections.
        return G04_GAME_MATRIX_6;
    }

    @Override
    public int getQuizTitleImageId(int game) {
        int imageId;
        // Games 4 and 6 use the "namae" header, and games 1, 2, 3 and 5 share the other one.
        switch (game) {
        case 1:	imageId = R.drawable.game_header_edeateyou_ll;break;
        case 2:	imageId = R.drawable.game_header_edeateyou_ll;break;
        case 3:	imageId = R.drawable.game_header_edeateyou_ll;break;
        case 4:	imageId = R.drawable.game_header_namaedeateyou_ll;break;
        case 5:	imageId = R.drawable.game_header_edeateyou_ll;break;
        case 6:	imageId = R.drawable.game_header_namaedeateyou_ll;break;
        default:imageId = R.drawable.game_header_championstage_ll;break;
        }
        return imageId;
    }

    @Override
    public int getQuizTitleBackgroundId(int game) {
        int titleId;
        // This follows the same grouping as getQuizTitleImageId: games 4 and 6 use the "namae"
        // background.
        switch (game) {
        case 1:	titleId = R.drawable.header_edeateyou;break;
        case 2:	titleId = R.drawable.header_edeateyou;break;
        case 3:	titleId = R.drawable.header_edeateyou;break;
        case 4:	titleId = R.drawable.header_namaedeateyou;break;
        case 5:	titleId = R.drawable.header_edeateyou;break;
        case 6:	titleId = R.drawable.header_namaedeateyou;break;
        default: titleId = R.drawable.header_championstage;break;
        }
        return titleId;
    }

    @Override
    public boolean isVoiceGame(int option, int collection, int game) {
        // 音声ゲームはゲーム4のみ
        return game == 4;
    }

    @Override
    public QuestionGenerator getQuestionGenerator() {
        // A new generator is made on each call, so its lazily loaded number items are not shared
        // between generators.
        return new G04Question();
    }

    @Override
    public Class<?> getPreferenceClass() {
        return G04Preference.class;
    }

    @Override
    public String getGameName(int game) {
        String name;
        // Each name is read through mContext when requested. An unknown game gives an empty
        // string, not null.
        switch (game) {
        case 1:	name = mContext.getString(R.string.debug_g04_game_name_1);break;
        case 2:	name = mContext.getString(R.string.debug_g04_game_name_2);break;
        case 3:	name = mContext.getString(R.string.debug_g04_game_name_3);break;
        case 4:	name = mContext.getString(R.string.debug_g04_game_name_4);break;
        case 5:	name = mContext.getString(R.string.debug_g04_game_name_5);break;
        case 6:	name = mContext.getString(R.string.debug_g04_game_name_6);break;
        default:
            name = "";
            break;
        }
        return name;

    }
}
