/*
 * Shared base for the app's screens: it loads the app-wide G01Constants when the screen is
 * created, builds popup dialogs with the localized close button, and turns navigation requests
 * into Intents aimed at the activity classes that the constants supply. The start helpers send the
 * user, world, collection and game number as Intent extras. The quiz screen serves both
 * single-game and challenge play, told apart by a boolean extra. Starting a challenge goes through
 * one or two confirmation popups and may play a sound before the quiz screen opens. onCreate must
 * run before any helper, because each helper reads mG01Constants.
 */
package jp.mideren.kids.happykids02.framework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import jp.mideren.kids.libs.AbstractHappyKidsUserController;
import jp.mideren.kids.libs.DefaultHappyKidsUserController;
import jp.mideren.kids.libs.HappyKidsBaseActivity;
import jp.mideren.kids.libs.popup.ErrorPopUpDialog;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SoundManager;

/**
 * Activity の共通処理を管理します。
 *
 */
public abstract class G01BaseActivity extends HappyKidsBaseActivity {
	
	/** マス設定 */
	protected G01Constants mG01Constants;
	
	/** マス設定を取得します。 */
	public G01Constants getG01Constants() {
		return mG01Constants;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast needs getConstants() to return a G01Constants subclass, or a ClassCastException
		// ends creation; the field stays null until super.onCreate has returned.
		mG01Constants = (G01Constants) getConstants();
	}
	
	@Override
	protected AbstractHappyKidsUserController getUserController() {
		// A new controller object is built on every call rather than kept in a field.
		return new DefaultHappyKidsUserController(this);
	}
	
	/**
	 * ローカライズされたポップアップダイアログを作成します。
	 * 
	 * @param backgroundImageId
	 *            背景画像
	 * @return 作成したポップアップダイアログ
	 */
	protected PopUpDialog createPopUpDialog(int backgroundImageId) {
		PopUpDialog dialog = PopUpDialog.createPopUpDialog(backgroundImageId, mLayoutAdjusted, R.drawable.btntypo_tojiru);
		return dialog;
	}
	
	/**
	 * ローカライズされたポップアップダイアログを作成します。
	 * 
	 * @param backgroundImageId
	 *            背景画像
	 * @param text
	 *            注釈文字列
	 * @return 作成したポップアップダイアログ
	 */
	protected ErrorPopUpDialog createErrorPopUpDialog(int backgroundImageId, String text) {
		// The _2 factory variant returns an ErrorPopUpDialog, so the note text can be attached
		// here before the caller shows it.
		ErrorPopUpDialog dialog = ErrorPopUpDialog.createPopUpDialog_2(backgroundImageId, mLayoutAdjusted, R.drawable.btntypo_tojiru);
		dialog.setErrorText(text);
		return dialog;
	}
	
	/**
	 * ワールドのチャレンジモードを開始します。
	 */
	protected void startChallengeGame(final int world) {
		// ConfirmDialog を表示する
		PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_csstart);
		// Only the OK button does work; confirming leads to one of three paths: a manners-mode
		// check, a start sound, or a direct start.
		dialog.setOkButton(R.drawable.btntypo_suru, new Runnable() {
			@Override
			public void run() {
				// マナーモード時の処理
				if (isMannersMode()) {
					boolean audioGameExists = false;
					// 1 つ以上ボイスのゲームが存在すれば遷移前にアラートを出す
					for (int collection : mG01Constants.getCollections()) {
						for (int gameNumber : mG01Constants.getCollectionGames(collection)) {
							if (mG01Constants.isVoiceGame(world, collection, gameNumber)) {
								audioGameExists = true;
								break;
							}
						}
						// The inner break leaves only the game loop, so the flag is tested again
						// to leave the collection loop too.
						if (audioGameExists) {
							break;
						}
					}
					if (audioGameExists) {
						// In manners mode a second popup asks before voice can play; OK still
						// starts the challenge, and cancel passes no action.
						PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_mannermode);
						dialog.setOkButton(R.drawable.btntypo_narasu, new Runnable() {
							@Override
							public void run() {
								startChallengeActivity(mCurrentUser, world);
							}
						});
						dialog.setCancelButton(R.drawable.btntypo_yameru, null);
						dialog.show(getSupportFragmentManager(), null);
					} else {
						// ボイスのゲームがなければ遷移
						startChallengeActivity(mCurrentUser, world);
					}
					// Returning here keeps manners mode out of the start-sound path below, so no
					// sound plays in that mode.
					return;
				}
				// 音声が有効の場合はチャレンジ開始音を再生してから遷移する
				if (isEnableVoiceSe()) {
					SoundManager.AudioResource audioResource = mG01Constants.getLetsGoSound();
					if (audioResource != null) {
						// The screen changes only from the completion callback, so the sound is
						// heard first; a null resource skips the sound and starts at once.
						playSe1(audioResource, new Runnable() {
							@Override
							public void run() {
								startChallengeActivity(mCurrentUser, world);
							}
						});
					} else {
						// 音声リソースが無効の場合
						startChallengeActivity(mCurrentUser, world);
					}
				} else {
					// 音声が無効の場合
					startChallengeActivity(mCurrentUser, world);
				}
			}
		});
		dialog.setCancelButton(R.drawable.btntypo_sinai, null);
		dialog.show(getSupportFragmentManager(), null);
	}
	
	/**
	 * Top Activity を開始します。
	 * 
	 * @param user
	 *            ユーザーID
	 */
	protected void startTopActivity(final int user) {
		Intent intent = new Intent(this, mG01Constants.getTopActivityClass());
		intent.putExtra("user", user );
		startActivity(intent);
	}
	
	/**
	 * 図鑑 Activity を開始します。
	 * 
	 * @param user
	 *            ユーザーID
	 * @param world
	 *            ワールドID
	 */
	protected void startZukanActivity(final int user, int world) {
		Intent intent = new Intent(this, mG01Constants.getZukanActivityClass());
		intent.putExtra("user", user);
		intent.putExtra("world", world );
		// Started for a result with the shared request code, as are the items, item, quiz and
		// challenge screens; only the top and web screens use plain startActivity.
		startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
	}
	
	/**
	 * アイテム一覧 Activity を開始します。
	 * 
	 * @param user
	 *            ユーザーID
	 * @param world
	 *            ワールドID
	 * @param collection
	 *            コレクションID
	 */
	protected void startItemsActivity(final int user, final int world, final int collection) {
		Intent intent = new Intent(this, mG01Constants.getItemsActivityClass());
		intent.putExtra("user", user);
		intent.putExtra("world", world);
		intent.putExtra("collection", collection);
		startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
	}
	
	/**
	 * アイテム単体 Activity を開始します。
	 * 
	 * @param user
	 *            ユーザーID
	 * @param world
	 *            ワールドID
	 * @param collection
	 *            コレクションID
	 * @param gameNumber
	 *            ゲーム番号
	 */
	protected void startItemActivity(final int user, final int world, final int collection, final int gameNumber) {
		Intent intent = new Intent(this, mG01Constants.getItemActivityClass());
		intent.putExtra("user", user);
		intent.putExtra("world", world);
		intent.putExtra("collection", collection);
		intent.putExtra("game_number", gameNumber);
		startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
	}
	
	/**
	 * クイズ Activity を開始します。
	 * 
	 * @param user
	 *            ユーザーID
	 * @param world
	 *            ワールドID
	 * @param collection
	 *            コレクションID
	 * @param gameNumber
	 *            ゲーム番号
	 */
	protected void startQuizActivity(final int user, final int world, int collection, final int gameNumber) {
		Intent intent = new Intent(this, mG01Constants.getQuizActivityClass());
		// A false challenge flag marks single-game play, and the collection and game number sent
		// with it choose the game.
		intent.putExtra("challenge", false );
		intent.putExtra("user", user);
		intent.putExtra("world", world);
		intent.putExtra("collection", collection);
		intent.putExtra("game_number", gameNumber);
		startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
	}
	
	/**
	 * チャレンジ Activity を開始します。
	 * 
	 * @param user
	 *            ユーザーID
	 * @param world
	 *            ワールドID
	 */
	protected void startChallengeActivity(final int user, final int world) {
		Intent intent = new Intent(this, mG01Constants.getQuizActivityClass());
		// Same activity class as startQuizActivity, but the flag is true and only user and world
		// are sent, with no collection or game number.
		intent.putExtra("challenge", true );
		intent.putExtra("user", user);
		intent.putExtra("world", world );
		startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
	}
	
	/**
	 * Web Activity を開始します。
	 */
	protected void startWebActivity() {
		// Webリンクを開く
		Class<?> activityClass = mG01Constants.getWebActivityClass();
		// A null class from the constants means there is no in-app web screen, so the request
		// falls through to the registration path.
		if (activityClass != null) {
			Intent intentWeb = new Intent(this, activityClass);
			
			startActivity(intentWeb);
			
		} else {
			startWebRegistActivity();
		}
	}
	
	/**
	 * WebRegist Activity を開始します。
	 */
	public void startWebRegistActivity() {
		// Webリンクを開く
		Class<?> activityClass = mG01Constants.getWebRegistActivityClass();
		if (activityClass != null) {
			Intent intent = new Intent(this, activityClass);
			startActivity(intent);
		} else {
			// With no registration activity class, the start URL from getWebUrlRegist is opened
			// with ACTION_VIEW in an outside app, in a new task.
			Uri uri = Uri.parse(mG01Constants.getWebUrlRegist(this).getStartUrl());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
			    // 新しいタスクとしてブラウザを開く
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(intent);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Webサポート Activity を開始します。
	 */
	protected void startWebSupportActivity() {
		Intent intent = new Intent(this, mG01Constants.getWebSupportActivityClass());
		startActivity(intent);
	}
	
	/**
	 * Web 使い方 Activity を開始します。
	 */
	protected void startWebHowtoActivity() {
		Intent intent = new Intent(this, mG01Constants.getWebHowtoActivityClass());
		startActivity(intent);
	}
}
