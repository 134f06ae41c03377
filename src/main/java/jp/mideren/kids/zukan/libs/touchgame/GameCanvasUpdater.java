/*
 * One drawing step on a locked canvas; GameOperator runs queued steps in list order between
 * locking and posting the surface.
 */
package jp.mideren.kids.zukan.libs.touchgame;

import android.graphics.Canvas;

public interface GameCanvasUpdater
{
	public void updateCanvas(Canvas canvas);
}
