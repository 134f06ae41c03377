/*
 * Runs the shared touch-and-draw loop for the door games. Subclasses supply the doors through
 * getDoorCount, getDoor and clearDoors. initialized registers the doors as timers,
 * onCanvasUpdateFinished draws them each frame, and prepareTouchEvents turns the latest press into
 * a hit test through findHitDoor. Touching a dummy calls missed, while touching an unanswered
 * answer asks the listener; if the listener agrees, the matching mAnswerStatus flag is set and
 * checkFinished completes the game once every flag is true.
 */
package jp.mideren.kids.happykids14.framework.question;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.GameView;
import jp.mideren.kids.zukan.libs.touchgame.event.RunnableEvent;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;
import jp.mideren.kids.zukan.libs.touchgame.shed.GameShedOperator;
import jp.mideren.kids.zukan.libs.touchgame.shed.GameTimerHandler;

//
//  モグラたたきゲームのオペレータ
//

abstract public class G13GameOperator extends GameShedOperator {
	//
	//  インスタンス変数
	//
	protected final boolean[]	mAnswerStatus;	//	正解状態保持用

	//
	//  内部クラス
	//

	/**
	 * ゲームのリスナー
	 */
	public interface G13GameListener extends GameListener {
		/**
		 * 正解時のイベント
		 * @param answerIndex	ユーザーの回答
		 * @return	真なら正解を確定する。偽なら確定しない。
		 */
		boolean onGameAnswered(int answerIndex);
	}
	
	
	//
	//  コンストラクタ
	//

	/**
	 * コンストラクタ
	 * @param answerCount	正解数を指定する
	 * @param handler	スレッド呼び出し用のハンドラ
	 * @param w	横幅を指定する
	 * @param h	縦幅を指定する
	 * @param listener	リスナーを指定する
	 */
	public G13GameOperator(int answerCount, Handler handler, int w, int h, G13GameListener listener){
		super(0, handler, 0, 0, w, h, listener);

		// 正解状態の作成
		mAnswerStatus = new boolean[answerCount];
		// There is one flag per answer index reported by the doors, and all start false.
		for (int i = 0; i < answerCount; i++) mAnswerStatus[i] = false;
	}
	
	@Override
	protected void initialized(){
		super.initialized();

		// 扉の登録
		ArrayList<GameTimerHandler> ts = new ArrayList<GameTimerHandler>();
		// The door list is read only here, so a door added after initialization would get no
		// timer.
		for(int i = 0, i_size = getDoorCount(); i < i_size; i++){
			ts.add(getDoor(i));
		}
		addTimer(ts);
	}
	
	/**
	 * After this, getDoorCount is zero, so drawing and hit tests see no doors; onFinish runs last,
	 * once both lists are empty.
	 */
	protected void cleanUp(){
		clearDoors();
		clearTimers();
		
		onFinish();
	}


	//
	//  サブクラス用メソッド
	//

	/**
	 * 扉数を取得する
	 * @return	扉数を返す
	 */
	abstract protected int getDoorCount();
	/**
	 * 扉のデータを取得する
	 * @param index	配列番号を指定する
	 * @return	扉のデータを返す
	 */
	abstract protected G13GameDoor getDoor(int index);
	/**
	 * 扉のデータを全て削除する
	 */
	abstract protected void clearDoors();
	
	/**
	 * タッチ位置の扉を検索する
	 * @param x	横方向の位置を指定する
	 * @param y	縦方向の位置を指定する
	 * @return	タッチ位置の扉を返す
	 */
	protected G13GameDoor findHitDoor(int x, int y){
		// The first door in index order whose item covers the point wins, so where items overlap,
		// the earlier door takes the touch; null means no door was hit.
		for(int i = 0, i_size = getDoorCount(); i < i_size; i++){
			G13GameDoor door = getDoor(i);
			if(door.isOnItem(x, y) == true){
				return door;
			}
		}
		return null;
	}

	/**
	 * ゲーム終了判定
	 */
	protected void checkFinished(){
		// The isCompleted guard keeps completed from being called twice. An empty status array
		// completes at the first call.
		if (isCompleted() == false) {
			for(boolean status: mAnswerStatus){
				if(status == false) return;
			}
			// ゲーム終了
			completed(false);
		}
	}


	//
	//  GameShedOperatorオーバーライド メソッド
	//

	// @see jp.mideren.kids.zukan.libs.touchgame.shed.GameShedOperator#setFingerDown(int, int)
	@Override
	public void setFingerDown(int x, int y){
		super.setFingerDown(x, y);

		// The base class still sees the press; only the game logic stops after completion.
		if(isCompleted() == true) return;	// ゲーム終了

		final G13GameDoor door = findHitDoor(x, y);
		if(door == null) return;	// 穴無し
		final int answerIndex = door.getAnswerIndex();
		// An answer index of -1 marks a dummy item.
		if(answerIndex == -1){
			// ダミーをタッチしたら失敗
			missed();
		} else if(mAnswerStatus[answerIndex] == true){
			return;	// 正解済みなので何もしない
		} else {
			// 正解時
			mHandler.post(new Runnable(){
				@Override
				public void run(){
					boolean finish = ((G13GameListener)mGameListener).onGameAnswered(answerIndex);
					if(finish == true){
						// UIスレッドに処理させるイベントを追加
						GameView view = ((G13GameListener)mGameListener).getGameView();
						view.putGameEvent(new RunnableEvent(new Runnable(){
							@Override
							public void run(){
								mAnswerStatus[answerIndex] = true;
								checkFinished();
							}
						}, 0));
					}
				}
			});
		}
	}

	// @see jp.mideren.kids.zukan.libs.touchgame.shed.GameShedOperator#onCanvasUpdateFinished(android.graphics.Canvas)
	@Override
	protected void onCanvasUpdateFinished(Canvas canvas){
		// The whole canvas is cleared to transparent first, so nothing from the previous frame
		// remains under the doors.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		
		// 扉とアイテムの描画
		Paint paintDoor = null;
		// At full alpha the paint stays null; any other mAlpha is applied to every door.
		if(mAlpha != 255){
			paintDoor = new Paint();
			paintDoor.setAlpha(mAlpha);
		}
		for(int i = 0, i_size = getDoorCount(); i < i_size; i++){
			final G13GameDoor door = getDoor(i);
			door.draw(canvas, paintDoor);
		}
	}
	

	// @see jp.mideren.kids.zukan.libs.touchgame.shed.GameShedOperator#clearSurfaceView(android.view.SurfaceHolder)
	@Override
	protected void clearSurfaceView(SurfaceHolder holder){
		// Doors and timers are dropped before the base class tears down the surface.
		cleanUp();
		super.clearSurfaceView(holder);
	}


	// @see jp.mideren.kids.zukan.libs.touchgame.shed.GameShedOperator#prepareTouchEvents(java.util.ArrayList)
	@Override
	protected boolean prepareTouchEvents(ArrayList<TouchPoint> events){
		// 更新処理

		// ＤＯＷＮの状況を処理
		int downIndex = lookupLastDownIndex(events);
		// Only the last press in the batch is used; earlier presses are dropped.
		if(downIndex != -1){
			TouchPoint event = events.get(downIndex);
			setFingerDown(event.getX(), event.getY());
		}

		// ＵＰの状況を処理
		int upIndex = lookupLastUpIndex(events);
		if(upIndex != -1){
			// A release counts only if it came after that press. Down then up in one batch ends as
			// a tap, while up then down leaves the finger held.
			if(downIndex == -1 || upIndex > downIndex){
				setFingerUp();
			}
		}

		return true;
	}

	// @see jp.mideren.kids.zukan.libs.touchgame.shed.GameShedOperator#shrinkTouchEvents(java.util.ArrayList)
	@Override
	protected ArrayList<TouchPoint> shrinkTouchEvents(ArrayList<TouchPoint> events){
		int drawIndex = lookupLastRedrawIndex(events);
		// A batch with no redraw request is set aside by returning null; otherwise it passes
		// through unchanged.
		if(drawIndex == -1) return null;	// 描画要求が無い場合は処理しない
		return events;
	}
}
