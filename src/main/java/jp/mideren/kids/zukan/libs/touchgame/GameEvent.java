/*
 * Immutable game event carrying an action code and a bit set of flags; TouchPoint events share
 * these action codes.
 */
package jp.mideren.kids.zukan.libs.touchgame;

public class GameEvent
{
	public static final int ACTION_NONE		= 0;
	public static final int ACTION_DOWN		= 1;
	public static final int ACTION_UP		= 2;
	public static final int ACTION_MOVE		= 3;
	public static final int ACTION_REDRAW	= 4;

	public static final int ACTION_CLEAR	= 5;

	public static final int FLAGS_SYNC			= 0x0001;
	public static final int FLAGS_CLEAR_QUEUE	= 0x0002;

	protected final int	mAction;
	protected final int	mFlags;

	public GameEvent(int action, int flags) {
		mAction = action;
		mFlags = flags;
	}

	public int getAction() {
		return mAction; 
	}

	/**
	 * True only when every requested bit is set; with flags 0x0003, isSet(0x0001) and
	 * isSet(0x0003) are true, while with flags 0x0001 isSet(0x0003) is false, and isSet(0) is
	 * always true.
	 */
	public boolean isSet(int flags) {
		if ((mFlags & flags) == flags) {
			return true;
		}
		return false;
	}
}
