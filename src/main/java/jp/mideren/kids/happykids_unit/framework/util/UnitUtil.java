/*
 * Static helpers for starting activities, showing UnitToast messages and recording game launches.
 * createLaunchCountGameCode appends to the launch history that UnitWebUrlLaunchCount sends and
 * UnitHttpLaunchCountSend trims.
 */
package jp.mideren.kids.happykids_unit.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.mideren.kids.happykids_unit.framework.UnitToast;

public class UnitUtil {

    public static final void utilStartActivity(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        context.startActivity(intent);
    }

    public static final void showUnitToast(Context context, Activity activity, String msg, int duration) {
        UnitToast unitToast = new UnitToast(context);
        unitToast.showUnitToast(activity, msg, duration);

    }

    // ワールドを指定してゲーム画面を起動
    public static final void startGameActivity(Context context, Class<?> activity, int world){
        Intent intent = new Intent(context, activity);
        // Every game launch is flagged as a challenge and carries the world number; the
        // four-argument overload adds "game_number".
        intent.putExtra("challenge", true);
        intent.putExtra("world", world);
        context.startActivity(intent);
    }

    // ワールドとゲーム番号を指定してゲーム画面を起動
    public static final void startGameActivity(Context context, Class<?> activity, int world, int gameNumber){
        Intent intent = new Intent(context, activity);
        intent.putExtra("challenge", true);
        intent.putExtra("world", world);
        intent.putExtra("game_number", gameNumber);
        context.startActivity(intent);
    }

    /**
     * Appends one "code,world,timestamp" line and returns the whole accumulated history, not just
     * the new line. Both arguments must be non-null; if either is empty, nothing is stored and ""
     * is returned.
     */
    public static final String createLaunchCountGameCode(Context context, String appLaunchCode, String worldNumber) {

        final SharedPreferences pref = context.getSharedPreferences("launchGame", Context.MODE_PRIVATE);
        String gameCodePreference = pref.getString("launchGameCode", "");
        final SharedPreferences.Editor e = pref.edit();

        String gameCode = "";    // 保存するゲーム情報 `appLaunchCode、worldNumber、Date`
        if(appLaunchCode.length() >= 1 && worldNumber.length() >= 1){
            final long startTime = System.currentTimeMillis();
            final Date date = new Date(startTime);
            // With appLaunchCode "g1" and worldNumber "2", the new line is "g1,2," followed by 14
            // digits of local time in yyyyMMddHHmmss form.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN);
            gameCode = appLaunchCode + "," + worldNumber + "," + simpleDateFormat.format(date);

            // Lines are separated by \r\n, the separator UnitHttpLaunchCountSend splits on.
            if(gameCodePreference.length() > 0){
                gameCode = gameCodePreference + "\r\n" + gameCode;
            }
            e.putString("launchGameCode", gameCode);
            e.commit();
        }
        return gameCode;
    }
}
