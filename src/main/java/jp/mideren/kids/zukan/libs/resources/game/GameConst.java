/*
 * Groups the integer codes used by the game resources: app ids, world difficulty levels, game
 * kinds and mismatch game kinds. The groups reuse the same small numbers, so a value such as 1
 * only has meaning together with the column or field it is stored in.
 */
package jp.mideren.kids.zukan.libs.resources.game;

public interface GameConst {
    // アプリID
    public static final int APP_G01 = 1;
    public static final int APP_G02 = 2;
    public static final int APP_G03 = 3;
    public static final int APP_G04 = 4;
    public static final int APP_G05 = 5;
    public static final int APP_G06 = 6;
    public static final int APP_G07 = 7;
    public static final int APP_G08 = 8;
    public static final int APP_G09 = 9;
    public static final int APP_G10 = 10;
    public static final int APP_G11 = 11;
    public static final int APP_G12 = 12;
    public static final int APP_G13 = 13;
    public static final int APP_G14 = 14;
    public static final int APP_G15 = 15;
    public static final int APP_G16 = 16;
    public static final int APP_G17 = 17;
    public static final int APP_G18 = 18;
    public static final int APP_G19 = 19;
    public static final int APP_G20 = 20;
    /**
     * These two app ids sit outside the 1–20 run but still fit the per-app part of
     * GameResource.calcId.
     */
    public static final int APP_G91 = 91;
    public static final int APP_G92 = 92;
    
    // 世界
    public static final int WORLD_EASY = 1;
    /**
     * World values 1–3 fit the two-digit world field of GameResource.calcId.
     */
    public static final int WORLD_NORMAL = 2;
    public static final int WORLD_DIFFICULT = 3;
    
    // ゲーム種類
    public static final int GAMENUMBER_1 = 1;
    /**
     * Game numbers 1–6 fit the single decimal digit that GameResource.calcId gives the game
     * number.
     */
    public static final int GAMENUMBER_2 = 2;
    public static final int GAMENUMBER_3 = 3;
    public static final int GAMENUMBER_4 = 4;
    public static final int GAMENUMBER_5 = 5;
    public static final int GAMENUMBER_6 = 6;
    // ミスマッチゲーム種類
    public static final int MISSMATCH_ALL = 1;
    public static final int MISSMATCH_SOUND = 2;
}
