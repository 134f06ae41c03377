/*
 * Holds one row of the user table as a mutable object and maps it to and from the column layout
 * named by the constants above. FilterCursor wraps a query cursor, looks up every column index
 * once when constructed, and turns the current row into a HappyKidsUserData through getUserData. A
 * subclass can redirect that step by overriding newHappyKidsUserData. The object then exposes the
 * raw fields, decodes the thumbnail blob into a Bitmap, derives an age from the yyyymmdd birthday,
 * tests the state bit flags and maps sex and suffix codes to localized strings.
 */
package jp.mideren.kids.libs.record;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.BaseColumns;

import java.util.Calendar;

import jp.mideren.kids.libs.R;

/*!
 * ハッピーキッズ ユーザデータ
 */
public class HappyKidsUserData {
    /** テーブル名 */
    public static final String TABLE_NAME = "user";

    /** ユーザID */
    public static final String _USER = BaseColumns._ID;
    /** ユーザ名 */
    public static final String _NAME = "name";
    /** 性別 */
    public static final String _SEX = "sex";
    /** 敬称 */
    public static final String _SUFFIX = "suffix";
    /** 誕生日 */
    public static final String _BIRTHDAY = "birthday";
    /** サムネイル */
    public static final String _THUMBNAIL = "thumbnail";
    /** 状態 */
    public static final String _STATE = "state";
    /** 登録日時 */
    public static final String _REGIST_AT = "regist_at";
    /** プロファイル更新日時 */
    public static final String _UPD_PROF_AT = "upd_prof_at";
    /** サムネイル更新日時 */
    public static final String _UPD_THUMB_AT = "upd_thumb_at";
    /** 同期日時 */
    public static final String _SYNCH_AT = "synch_at";
    
    /** ユーザ登録分の最大数 */
    public static final int MAX_USER_COUNT      = 5;

    /** 性別の不明定数 */
    public static final int SEX_UNKNOWN         = 0;
    /** 性別の男の子定数 */
    public static final int SEX_BOY             = 1;
    /** 性別の女の子定数 */
    public static final int SEX_GIRL            = 2;
    /** 敬称なし */
    public static final int SUFFIX_NONE         = 0;
    /** 敬称ちゃん */
    public static final int SUFFIX_CHAN         = 1;
    /** 敬称くん */
    public static final int SUFFIX_KUN          = 2;
    /** 敬称さん */
    public static final int SUFFIX_SAN          = 3;

    /** 状態：なし */
    public static final int STATE_EMPTY         = 0x00000000;
    /** 状態：使用中 */
    public static final int STATE_USED          = 0x00000001;
    /** 状態：上書き */
    public static final int STATE_OVERWRITE     = 0x00000002;
    
    /** デフォルト取得カラム */
    public static final String[] SELECT_DEFAULT = {
        _USER,
        _NAME,
        _SEX,
        _SUFFIX,
        _BIRTHDAY,
        _THUMBNAIL,
        _STATE,
        _REGIST_AT,
        _UPD_PROF_AT,
        _UPD_THUMB_AT,
        _SYNCH_AT
    };

    /**
     * フィルタCursor
     */
    public static class FilterCursor extends CursorWrapper {
        /**
         * Column indexes resolved once in the constructor; -1 means the cursor has no such column,
         * and getUserData then keeps that field's default of 0 or null.
         */
        private final int positionUser;
        private final int positionName;
        private final int positionSex;
        private final int positionSuffix;
        private final int positionBirthday;
        private final int positionThumbnail;
        private final int positionState;
        private final int positionRegistAt;
        private final int positionUpdProfAt;
        private final int positionUpdThumbAt;
        private final int positionSynchAt;
        
        public FilterCursor(Cursor cursor) {
            this(cursor, false);
        }
        /**
         * When join is true the column names are looked up with a "user." prefix, for queries
         * whose result columns are qualified by table name; with false the plain names are used.
         */
        public FilterCursor(Cursor cursor, boolean join) {
            super(cursor);

            String tablePrefix = "";
            if (join) {
                tablePrefix = TABLE_NAME + ".";
            }
            
            positionUser        = super.getColumnIndex(tablePrefix + _USER);
            positionName        = super.getColumnIndex(tablePrefix + _NAME);
            positionSex         = super.getColumnIndex(tablePrefix + _SEX);
            positionSuffix      = super.getColumnIndex(tablePrefix + _SUFFIX);
            positionBirthday    = super.getColumnIndex(tablePrefix + _BIRTHDAY);
            positionThumbnail   = super.getColumnIndex(tablePrefix + _THUMBNAIL);
            positionState       = super.getColumnIndex(tablePrefix + _STATE);
            positionRegistAt    = super.getColumnIndex(tablePrefix + _REGIST_AT);
            positionUpdProfAt   = super.getColumnIndex(tablePrefix + _UPD_PROF_AT);
            positionUpdThumbAt  = super.getColumnIndex(tablePrefix + _UPD_THUMB_AT);
            positionSynchAt   = super.getColumnIndex(tablePrefix + _SYNCH_AT);
        }
        /**
         * Reads the row at the cursor's current position, so the caller must move the cursor onto
         * a row first. The user id column is read directly, so the query must include it; every
         * other column is optional and falls back to 0 or null when absent.
         */
        public HappyKidsUserData getUserData() {
            HappyKidsUserData userData = null;
            
            int user = 0;
            String name = null;
            int sex = 0;
            int suffix = 0;
            int birthday = 0;
            byte[] thumbnail = null;
            int state = 0;
            long registAt = 0;
            long updProfAt = 0;
            long updThumbAt = 0;
            long synchAt = 0;
            
            int position;
            user = getInt(positionUser);
            if ((position = positionName) != -1) {
                name = getString(position);
            }
            if ((position = positionSex) != -1) {
                sex = getInt(position);
            }
            if ((position = positionSuffix) != -1) {
                suffix = getInt(position);
            }
            if ((position = positionBirthday) != -1) {
                birthday = getInt(position);
            }
            if ((position = positionThumbnail) != -1) {
                thumbnail = getBlob(position);
            }
            if ((position = positionState) != -1) {
                state = getInt(position);
            }
            if ((position = positionRegistAt) != -1) {
                registAt = getLong(position);
            }
            if ((position = positionUpdProfAt) != -1) {
                updProfAt = getLong(position);
            }
            if ((position = positionUpdThumbAt) != -1) {
                updThumbAt = getLong(position);
            }
            if ((position = positionSynchAt) != -1) {
                synchAt = getLong(position);
            }
            userData = newHappyKidsUserData(user, name, sex, suffix, birthday, thumbnail, state, registAt, updProfAt, updThumbAt, synchAt);
            
            return userData;
        }
        /**
         * Factory for the result object; overriding it lets a subclass of FilterCursor return a
         * subclass of HappyKidsUserData filled from the same columns.
         */
        protected HappyKidsUserData newHappyKidsUserData(int user, String name, int sex, int suffix, int birthday, byte[] thumbnail, int state, long registAt, long updProfAt, long updThumbAt, long synchAt) {
            return new HappyKidsUserData(user, name, sex, suffix, birthday, thumbnail, state, registAt, updProfAt, updThumbAt, synchAt);
        }
    };

    /**
     * The user id is fixed at construction; every other field can be changed later through its
     * setter.
     */
    protected final int mUser;
    protected String mName;
    protected int mSex;
    protected int mSuffix;
    protected int mBirthday;
    protected byte[] mThumbnail;
    protected int mState;
    protected long mRegistAt;
    protected long mUpdProfAt;
    protected long mUpdThumbAt;
    protected long mSynchAt;
    
    /**
     * Creates an empty record with no name or thumbnail and every code and timestamp zero, so the
     * state is STATE_EMPTY and isUsed returns false.
     */
    public HappyKidsUserData(int user) {
        this(user, null, 0, 0, 0, null, 0, 0, 0, 0, 0);
    }

    public HappyKidsUserData(int user, String name, int sex, int suffix, int birthday, byte[] thumbnail, int state, long registAt, long updProfAt, long updThumbAt, long synchAt) {
        mUser        = user;
        mName        = name;
        mSex         = sex;
        mSuffix      = suffix;
        mBirthday    = birthday;
        mThumbnail   = thumbnail;
        mState       = state;
        mRegistAt    = registAt;
        mUpdProfAt   = updProfAt;
        mUpdThumbAt  = updThumbAt;
        mSynchAt  = synchAt;
    }
    public int getUser() { return mUser; }
    public String getName() { return mName; }
    public int getSex() { return mSex; }
    public int getSuffix() { return mSuffix; }
    public int getBirthday() { return mBirthday; }
    /**
     * Decodes the stored bytes again on each call; returns null when there is no thumbnail or the
     * bytes cannot be decoded, since any exception from decoding is swallowed.
     */
    public Bitmap getThumbnailBitmap() {
        Bitmap bm = null;
        
        if (mThumbnail != null) {
            try {
                bm = BitmapFactory.decodeByteArray(mThumbnail, 0, mThumbnail.length);
            } catch (Exception e) {
            }
        }
        
        return bm;
    }
    public byte[] getThumbnail() { return mThumbnail; }
    public int getState() { return mState; }
    public long getRegistAt() { return mRegistAt; }
    public long getUpdProfAt() { return mUpdProfAt; }
    public long getUpdThumbAt() { return mUpdThumbAt; }
    public long getSynchAt() { return mSynchAt; }

    public void setName(String name) { mName = name; }
    public void setSex(int sex) { mSex = sex; }
    public void setSuffix(int suffix) { mSuffix = suffix; }
    /**
     * 日付を設定する(yyyymmdd → 19991201=1999年12月1日)
     */
    public void setBirthday(int birthday) { mBirthday=birthday; }
    public void setThumbnail(byte[] thumbnail) { mThumbnail = thumbnail; }
    public void setState(int state) { mState=state; }

    public void setRegistAt(long registAt) {
        mRegistAt = registAt;
    }
    public void setUpdProfAt(long updProfAt) { mUpdProfAt = updProfAt; }
    public void setUpdThumbAt(long updThumbAt) { mUpdThumbAt = updThumbAt; }
    public void setSynchAt(long synchAt) { mSynchAt = synchAt; }

    /**
     * State is a bit set, so other flags do not affect this test: STATE_USED | STATE_OVERWRITE (3)
     * counts as used, STATE_OVERWRITE alone (2) does not.
     */
    public boolean isUsed() {
        return ((mState & STATE_USED) == STATE_USED);
    }

    public static int getAge(int birthday) {
        /* 日付取得（現在日） */
        Calendar calNow = Calendar.getInstance();
        // Packs today into the same yyyymmdd integer form as the birthday, adding 1 because
        // Calendar months start at 0. Subtracting the two values and dividing by 10000 yields
        // whole years, because the last four digits borrow from the year part when this year's
        // birthday has not come yet. A difference of 69899 gives 6, while 70000 gives 7.
        int nowYMD = (calNow.get(Calendar.YEAR)*100+(calNow.get(Calendar.MONTH)+1))*100+calNow.get(Calendar.DATE);
        /* 年齢取得 (現在日 - 誕生日) / 10000 の整数値 */
        int age = (nowYMD - birthday) / 10000;
        return age;
    }
    public int getAge() {
        int age = 0;
        // A birthday of 0 means none was set; the age is then 0 instead of the current year
        // number.
        if (mBirthday != 0) {
            age = getAge(mBirthday);
        }
        return age;
    }

    public static String getSexString(Context context, int sex) {
        String sexString = "";
        // Only SEX_BOY and SEX_GIRL have strings; SEX_UNKNOWN and any other code give an empty
        // string without touching resources.
        switch (sex) {
            case SEX_BOY:
                sexString = context.getString(R.string.user_sex_boy);
                break;
            case SEX_GIRL:
                sexString = context.getString(R.string.user_sex_girl);
                break;
        }
        return sexString;
    }
    public String getSexString(Context context) {
        String sexString = getSexString(context, mSex);
        return sexString;
    }

    public static String getSuffixString(Context context, int suffix) {
        // Codes other than the three known suffixes fall back to the user_suffix_none string, so a
        // resource string is looked up for every input.
        int strId = R.string.user_suffix_none;
        switch (suffix) {
            case SUFFIX_CHAN:
                strId = R.string.user_suffix_chan;
                break;
            case SUFFIX_KUN:
                strId = R.string.user_suffix_kun;
                break;
            case SUFFIX_SAN:
                strId = R.string.user_suffix_san;
                break;
        }
        String suffixString = context.getString(strId);
        return suffixString;
    }
    public String getSuffixString(Context context) {
        String suffixString = getSuffixString(context, mSuffix);
        return suffixString;
    }
};
