/*
 * Runs a drag-and-drop touch game on a surface view. The low bits of the layout flags choose an
 * orderly or a random game space. A touch-down lifts the item under the finger and records where
 * the finger and the item started. Move events draw the item offset by the finger's travel. The up
 * event drops it there, and setFingerUp then checks whether it is an answer. Matched answers are
 * posted to the listener through the handler, and completed is called once every answer is done.
 */
package jp.mideren.kids.happykids10.framework.question;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.GameOperator;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public abstract class G09GameOperator extends GameOperator {

	public interface G09GameListener extends GameListener {

		public void onGameAnswered(final int answerIndex);
	}

	protected final Question mQuestion;
	protected final G09GameSpace mGameSpace;

	/**
	 * Finger and item top-left positions at touch-down; all four are -1 while nothing is being
	 * dragged.
	 */
	protected int mTouchStartX, mTouchStartY, mTouchStartItemX, mTouchStartItemY;

	public G09GameOperator(
			final int numberItem,
			final Question question,
			final SharedImageManager imageManager,
			final int layout,
			final Handler handler,
			final int dispWidth,
			final int dispHeight,
			final G09GameListener listener) {

		super(handler, 0, 0, dispWidth, dispHeight, listener);

		mQuestion = question;

		// the low 4 bits of the layout flags select the placement mode (1 = orderly)
		if ((layout & 0xf) == 1) {

			mGameSpace = new G09GameSpaceOrderly(numberItem, question, imageManager, dispWidth, dispHeight, layout);
		}
		else {

			mGameSpace = new G09GameSpaceRandomly(numberItem, question, imageManager, dispWidth, dispHeight, layout);
		}

		mTouchStartX = -1; mTouchStartY = -1; mTouchStartItemX = -1; mTouchStartItemY = -1;

		return;
	}

	/**
	 * Runs at most once per drag, because setFingerUp calls it before the base class marks the
	 * finger up. A non-answer item only ends floating. An answer item is matched against the
	 * question's answers.
	 */
	protected void fingerUpPreAction() {

		if (isFingerUp()) {

			return;
		}

		final G09GameItem touchItem = mGameSpace.getFloatingItem();
		if (touchItem == null) {

			return;
		}

		if (!touchItem.isAnswer()) {

			mGameSpace.finishFloating();
			return;
		}

		final ItemResource touchItemResource = touchItem.getItemResource();

		int goodCount = 0;
		boolean answerNow = false;

		// Counts answers already in state 2 plus those matched by this drop. For example, with 3
		// answers, one already done and one matched now, goodCount is 2 and the game is not
		// completed.
		for (int index = 0; index < mQuestion.mAnswers.length; index++) {

			// state 2: already answered
			if (mQuestion.mAnswersState[index] == 2) {

				goodCount++;
			}
			else if (touchItemResource.equals(mQuestion.mAnswers[index])) {

				final int answerIndex = index;

				// The callback is posted so the listener runs on the handler's thread; answerIndex
				// is copied into a final local for the anonymous class.
				mHandler.post(
						new Runnable() {

							@Override
							public void run() {

								((G09GameListener)mGameListener).onGameAnswered(answerIndex);
							}
						}
				);

				goodCount++;

				answerNow = true;
			}
		}

		// answerNow is required so that completion is only triggered by a drop that matched
		// something new.
		if (answerNow && (goodCount == mQuestion.mAnswers.length)) {

			completed(false);
		}

		mGameSpace.finishAnswer();

		return;
	}

	/**
	 * startFloating both hit-tests and lifts the item. On a miss the drag is ended and false is
	 * returned, so the base class never records a finger-down.
	 */
	protected boolean fingerDownPreAction(final int x, final int y) {

		final G09GameItem touchItem = mGameSpace.startFloating(x, y);
		if (touchItem != null) {

			final Rect rect = touchItem.getRect();

			mTouchStartX = x; mTouchStartY = y; mTouchStartItemX = rect.left; mTouchStartItemY = rect.top;
			return true;
		}

		setFingerUp();
		return false;
	}

	@Override
	public void setFingerUp() {

		// Must come before super.setFingerUp, because fingerUpPreAction returns early once
		// isFingerUp() is true.
		fingerUpPreAction();

		super.setFingerUp();

		mTouchStartX = -1; mTouchStartY = -1; mTouchStartItemX = -1; mTouchStartItemY = -1;
		return;
	}

	@Override
	public void setFingerDown(final int x, final int y) {

		if (fingerDownPreAction(x, y)) {

			super.setFingerDown(x, y);
		}

		return;
	}

	@Override
	protected void clearSurfaceView(final SurfaceHolder holder) {

		mGameSpace.clear();

		super.clearSurfaceView(holder);

		return;
	}

	@Override
	protected boolean prepareTouchEvents(final ArrayList<TouchPoint> touchPointList) {

		// Only the last down event in the batch starts a drag.
		final int downEventIndex = lookupLastDownIndex(touchPointList);

		if (downEventIndex != -1) {

			final TouchPoint p = touchPointList.get(downEventIndex);
			setFingerDown(p.getX(), p.getY());
		}

		return true;
	}

	@Override
	protected ArrayList<TouchPoint> shrinkTouchEvents(final ArrayList<TouchPoint> touchPointList) {

		// The batch is reduced to a single event, the last one, or null when there is none.
		final TouchPoint point = lookupLastEvent(touchPointList, false);
		if (point != null) {

			final ArrayList<TouchPoint> shrinkList = new ArrayList<TouchPoint>();
			shrinkList.add(point);
			return shrinkList;
		}

		return null;
	}

	protected void redrawSurfaceViewActionUp(final Canvas canvas, final TouchPoint point) {

		if (isFingerUp() || !mGameSpace.isFloating()) {

			return;
		}

		// New top-left equals the item start plus the finger's travel. For example, finger
		// (100,200) to (130,260) with the item starting at (80,150) gives (110,210).
		final int x = point.getX() - mTouchStartX + mTouchStartItemX;
		final int y = point.getY() - mTouchStartY + mTouchStartItemY;

		mGameSpace.moveFloatingItem(x, y);
		setFingerUp();

		return;
	}

	protected void redrawSurfaceViewItems(final Canvas canvas) {

		// The surface is cleared to transparent before the game space bitmap is copied at the
		// origin.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mGameSpace.getGameSpaceBitmap(), 0, 0, null);

		return;
	}

	protected void redrawSurfaceViewActionMove(final Canvas canvas, final TouchPoint point) {

		if (isFingerUp() || !mGameSpace.isFloating()) {

			return;
		}

		final int x = point.getX() - mTouchStartX + mTouchStartItemX;
		final int y = point.getY() - mTouchStartY + mTouchStartItemY;

		mGameSpace.drawFloatingItem(canvas, x, y);

		return;
	}

	@Override
	protected void redrawSurfaceView(final Canvas canvas, final ArrayList<TouchPoint> touchPointList) {

		final TouchPoint point = touchPointList.get(0);
		final int action = point.getAction();

		// The up handler runs before the items are drawn, so the dropped item is already part of
		// the game space bitmap. For actions 1 and 3 the floating item is drawn over the items
		// afterwards.
		if (action == 2) {

			redrawSurfaceViewActionUp(canvas, point);
		}

		redrawSurfaceViewItems(canvas);

		if ((action == 1) || (action == 3)) {

			redrawSurfaceViewActionMove(canvas, point);
		}

		return;
	}
}
