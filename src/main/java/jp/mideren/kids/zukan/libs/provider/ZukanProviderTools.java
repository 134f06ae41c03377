/*
 * Checks, from a client app, whether the resource provider in the package returned by
 * HappyKidsProvider.getMainPackageName is installed and usable, and reads that package's database
 * state. isResourceProviderInstalled inspects PackageManager data only. The other three methods
 * build a Context for the main package and either ask StoreManager or open the SQLite file
 * directly. Every method swallows its failures and returns false or 0 instead, so callers cannot
 * tell "absent" from "error".
 */
package jp.mideren.kids.zukan.libs.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.zukan.libs.database.StoreManager;
import jp.mideren.kids.zukan.libs.database.ZukanDatabaseHelper;

/**
 * 図鑑プロバイダーの操作に関するユーティリティクラス
 * すべてスタティックメソッドのため、インスタンス生成しないこと
 */
public class ZukanProviderTools {
	/**
	 * The private constructor blocks instantiation, because all members are static.
	 */
	private ZukanProviderTools(){}

	/**
	 * プロバイダーがインストール済みか判定
	 * @param context Context
	 * @param dataVersion 必要なデータバージョン
	 * @return インストール済みならtrue、さもなくばfalse
	 */
	public static boolean isResourceProviderInstalled(Context context, int dataVersion){
		boolean ret = false; // 未インストール

		try {
			String mainPackageName = HappyKidsProvider.getMainPackageName(context);
			String contentAuthority = ZukanResourceProvider.getContentAuthority(mainPackageName);

			PackageInfo info = context.getPackageManager().getPackageInfo(
					mainPackageName,
					PackageManager.GET_PROVIDERS
					);
			// The do/while(false) block lets each failed check break straight to the return with
			// ret still false; ret becomes true only after every check has passed.
			do {
				// Packages with a versionCode below 2 count as too old to host the provider.
				if(info.versionCode < 2){ // プロバイダーのバージョンが不足
					break;
				}

				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
						mainPackageName,
						PackageManager.GET_META_DATA
						);
				if(appInfo.metaData == null){ // MetaDataが無い
					break;
				}

				// The meta-data key is the provider authority plus ".DATA_VERSION", e.g. package
				// "a.b" gives "a.b.resources.DATA_VERSION". Bundle.getInt yields 0 for a missing
				// key, so a missing entry passes only when dataVersion is 0 or less.
				String metakey = ZukanResourceProvider.getContentAuthority(mainPackageName) + ".DATA_VERSION";
				int version = appInfo.metaData.getInt(metakey);
				if(version < dataVersion){ // データバージョンが不足
					break;
				}

				if(info.providers == null){ // Providerが無い
					break;
				}

				// Authorityが一致するものを検索
				boolean good = false;
				for(ProviderInfo providerInfo : info.providers){
					// The authority must match exactly, as a string equal to getContentAuthority
					// of the main package.
					if(providerInfo.authority.compareTo(contentAuthority) == 0){ // Authorityが一致した
						good = true;
						break;
					}
				}
				if(!good){
					break;
				}

				// ここまで到達していればインストール済みと判定
				ret = true;
			} while(false);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return ret;
	}

	/**
	 * データベース最新判定
	 * @param context Context
	 * @return 最新のデータベースであるならtrue、さもなくばfalse
	 */
	public static boolean isResourceDatabaseNewest(Context context){
		String packageName = HappyKidsProvider.getMainPackageName(context);
		String databaseName = ZukanDatabaseHelper.getDatabaseName();
		boolean newest = false; // 最新ではない

		try {
			// CONTEXT_IGNORE_SECURITY lets the main package's context load, so getDatabasePath
			// resolves inside that package's data directory rather than the caller's.
			Context newContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
			File databaseFile = newContext.getDatabasePath(databaseName); // 実体取得
			// A missing file means no data has been stored yet, so newest stays false.
			if(databaseFile.exists()){ // ファイルが存在する
				int currentVersion = StoreManager.getCurrentDataVersion(newContext);
				// The database is newest when StoreManager reports that no store is needed for the
				// current data version.
				newest = !StoreManager.isStoreRequired(newContext, currentVersion);
			}
		} catch (Exception e) {
		}

		return newest;
	}

	/**
	 * データベースバージョン取得(最新)
	 * @param context Context
	 * @return 最新データバージョン(取得失敗時は0)
	 */
	public static int getResourceDatabaseVersion(Context context){
		String packageName = HappyKidsProvider.getMainPackageName(context);
		int version = 0;

		try {
			Context newContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
			// Any failure, such as the package not being found, leaves version at 0.
			version = StoreManager.getCurrentDataVersion(newContext);
		} catch (Exception e) {
		}

		return version;
	}

	/**
	 * データベーススキーマバージョン取得
	 * @param context Context
	 * @return データベーススキーマバージョン(取得失敗時は0)
	 */
	public static int getResourceSchemaVersion(Context context){
		String packageName = HappyKidsProvider.getMainPackageName(context);
		String databaseName = ZukanDatabaseHelper.getDatabaseName();

		int version = 0;

		try {
			Context newContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
			File databaseFile = newContext.getDatabasePath(databaseName); // 実体取得
			if(databaseFile.exists()){ // ファイルが存在する
				// The file is opened read-only just to read its user_version and is closed
				// straight after; if the file is absent, the result stays 0.
				SQLiteDatabase database = SQLiteDatabase.openDatabase(
						databaseFile.getAbsolutePath(),
						null,
						SQLiteDatabase.OPEN_READONLY
						);
				version = database.getVersion();
				database.close();
			}
		} catch (Exception e) {
		}

		return version;
	}

}
