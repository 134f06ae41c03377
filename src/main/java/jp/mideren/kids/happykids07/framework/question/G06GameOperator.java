/*
 * Narrows each batch of touch points for the G06 operators before the shared GameOperator pipeline
 * redraws. prepareTouchEvents turns the batch's last down point into finger-down state.
 * shrinkTouchEvents keeps at most the one point that lookupLastEvent picks, so a redraw that reads
 * only index 0 sees that point.
 */
package jp.mideren.kids.happykids07.framework.question;

import android.os.Handler;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.GameOperator;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public abstract class G06GameOperator extends GameOperator {

	public G06GameOperator(Handler superHandler, int clipX, int clipY,
			int clipWidth, int clipHeight, GameListener gameListener) {
		super(superHandler, clipX, clipY, clipWidth, clipHeight, gameListener);
	}

	public void setCompleted(boolean keepContents, Runnable complete) {
		/*
		 * この関数は GameOperator の protected 関数の completed を公開するためだけの
		 * ものです。
		 */
		completed(keepContents, complete);
	}

	@Override
	protected boolean prepareTouchEvents(
		ArrayList<TouchPoint> touchPointList
	) {
		int downEventIndex = lookupLastDownIndex(touchPointList);
		if (downEventIndex != -1) {
			TouchPoint p = touchPointList.get(downEventIndex);
			setFingerDown(p.getX(), p.getY());

			// setFingerDown has already run by now, so subclasses record their drag origin even
			// when this batch draws no frame.
			if (touchPointList.size() <= downEventIndex + 1) { /* DOWN後にイベントが無ければ再描画しない */
				return false;
			}
		}

		return true;
	}

	@Override
	protected ArrayList<TouchPoint> shrinkTouchEvents(
		ArrayList<TouchPoint> touchPointList
	) {
		ArrayList<TouchPoint> newTouchPointList = null;
		TouchPoint touchPoint = lookupLastEvent(touchPointList, true);
		if (touchPoint != null) {
			// A one-element list is built only for an action 4 point or while the finger is down.
			// Otherwise, or when lookupLastEvent finds nothing, null is returned.
			if (touchPoint.getAction() == 4 || !isFingerUp()) {
				newTouchPointList = new ArrayList<TouchPoint>();
				newTouchPointList.add(touchPoint);
			}
		}

		return newTouchPointList;
	}

}
