/*
 * Plays app or package resources on four fixed channels (background music, two effect channels and
 * tap sounds), each backed on first use by an AudioPlayer that holds at most one MediaPlayer. The
 * public play methods create the channel's player with a stream type taken from the interface or
 * from shared preferences, then either rewind the loaded MediaPlayer or release it and prepare a
 * new one asynchronously. The flags mPrepared and mPlayOnPrepared, shared by play, replay, pause
 * and onPrepared, decide whether playback starts at once or when preparation finishes. Completion
 * actions are posted to a Handler made in the constructor, so the manager must be built on a
 * thread that has a Looper. Channel indexes outside 0 to 3 throw ArrayIndexOutOfBoundsException.
 */
package jp.mideren.kids.libs.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;

public class SoundManager {

	/**
	 * Lets the caller set looping and stream type for each channel; with no interface, only the
	 * background music channel loops and stream types come from preferences.
	 */
	public interface SoundManagerInterface {
		public boolean getLoop(int channelIndex);
		public int getStreamType(int channelIndex);
	}

	/**
	 * Preference keys holding stream names in the form read by getStreamTypeFromName; both effect
	 * channels share the effect key.
	 */
	public static final String KEY_BGM_STREAM_TYPE = "pref_bgm_stream_type";
	public static final String KEY_TAP_STREAM_TYPE = "pref_tap_stream_type";
	public static final String KEY_SE_STREAM_TYPE  = "pref_se_stream_type";

	private final Context mContext;
	private final String mContextPackageName;
	private final AudioPlayer[] mPlayerList;
	private final Handler mHandler;
	private final SoundManagerInterface mSoundManagerInterface;

	/**
	 * Length of mPlayerList, so each channel constant must be below it.
	 */
	public static final int MAX_PLAYER_COUNT = 4;

	public static final int CHANNEL_BGM = 0;
	public static final int CHANNEL_SE1 = 1;
	public static final int CHANNEL_SE2 = 2;
	public static final int CHANNEL_TAP = 3;

	/**
	 * Listener callbacks compare the reporting MediaPlayer with mPlayer, so events from a player
	 * that has been replaced are ignored.
	 */
	protected static class AudioPlayer implements
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener
	{
		protected String mResourcePackageName;
		protected int mResourceId;
		protected MediaPlayer mPlayer;
		protected final int mStreamType;
		protected final Handler mHandler;
		protected Runnable mCompleteAction;
		protected boolean mPlayOnPrepared;
		protected boolean mPrepared;
		
		protected AudioPlayer(Handler handler, int streamType) {
			mHandler = handler;
			mStreamType = streamType;
			mPlayer = null;
			mResourcePackageName = null;
			mResourceId = 0;
			mCompleteAction = null;
			mPlayOnPrepared = false;
			mPrepared = false;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			if (mPlayer != mp) {
				return;
			}
			if (mCompleteAction != null) {
				// The action is cleared after posting, so it runs at most once for each play call.
				mHandler.post(mCompleteAction);
				mCompleteAction = null;
			}
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			mPrepared = true;
			if (mPlayer != mp) {
				return;
			}
			if (mPlayOnPrepared) {
				mPlayer.start();
			}
		}
		
		/**
		 * Errors from stop or release are swallowed, and every field is reset so the next play
		 * builds a new MediaPlayer.
		 */
		protected void release() {
			if (mPlayer != null) {
				try {
					if (mPlayer.isPlaying()) {
						mPlayer.stop();
					}
					mPlayer.release();
				} catch (Exception e) {
				}
				mPlayer = null;
			}
			mResourcePackageName = null;
			mResourceId = 0;
			mCompleteAction = null;
			mPlayOnPrepared = false;
			mPrepared = false;
		}

		protected void play(String resPackageName, int resId, boolean start, boolean loop, Context context, Runnable completeAction) {
			if (mPlayer != null) {
				// Reuse needs the same package and id and no completion action on either the old
				// or the new request; replaying an effect with no callbacks only rewinds it.
				if (mResourceId == resId &&
					mResourcePackageName != null && mResourcePackageName.compareTo(resPackageName) == 0 &&
					completeAction == null && mCompleteAction == null)
				{
					// 同じなのでそのまま再利用 (失敗したら作り直す)
					try {
						// Seeking and starting need a prepared player; before that the call
						// returns and onPrepared decides whether to start.
						if (mPrepared) {
							if (mPlayer.isPlaying()) {
								mPlayer.pause();
							}
							mPlayer.seekTo(0);
							mPlayer.setLooping(loop);
							if (start) {
								mPlayer.start();
							}
						}
						return;
					} catch (Exception e) {
					}
				}
				// A different resource, or a request that involves a completion action, throws
				// away the old player.
				release();
			}
			try {
				mPlayer = new MediaPlayer();
			} catch (Exception e) {
				mPlayer = null;
				// If the player can't be made, the completion action is still posted, so code
				// waiting on it goes on.
				if (completeAction != null) {
					mHandler.post(completeAction);
				}
				return;
			}
			try {
				mResourcePackageName = resPackageName;
				mResourceId = resId;
				mCompleteAction = completeAction;
				// Playback begins in onPrepared when start is true. Until then mPrepared is false,
				// and replay() and pause() only set whether it begins.
				mPlayOnPrepared = start;
				mPrepared = false;
				mPlayer.setAudioStreamType(mStreamType);
				mPlayer.setDataSource(context, Uri.parse ("android.resource://" + resPackageName + "/" + resId));
				mPlayer.setLooping(loop);
				mPlayer.setOnCompletionListener(this);
				mPlayer.setOnPreparedListener(this);
				// Returns at once; onPrepared sets mPrepared and starts playback if
				// mPlayOnPrepared is still true.
				mPlayer.prepareAsync();
			} catch (Exception e) {
				mPlayer.release();
				mPlayer = null;
				release();
				if (completeAction != null) {
					mHandler.post(completeAction);
				}
			}
		}
		
		/**
		 * Before preparation this only asks for a start; after it, again rewinds to the beginning
		 * and false resumes from the current position.
		 */
		protected void replay(boolean again) {
			if (mPlayer != null && !mPrepared) {
				mPlayOnPrepared = true;
			}
			if (mPlayer != null && mPrepared) {
				try {
					if (mPlayer.isPlaying()) {
						mPlayer.pause();
					}
					if (again) {
						mPlayer.seekTo(0);
					}
					mPlayer.start();
				} catch (Exception e) {
					mPlayer.release();
					mPlayer = null;
					release();
				}
			}
		}

		/**
		 * Clearing the flag first keeps a prepare that is still running from starting playback
		 * later.
		 */
		protected void pause() {
			mPlayOnPrepared = false;
			if (mPlayer != null && mPrepared) {
				try {
					if (mPlayer.isPlaying()) {
						mPlayer.pause();
					}
				} catch (Exception e) {
					mPlayer.release();
					mPlayer = null;
					release();
				}
			}
		}
	}
	
	/**
	 * Names one sound as a resource package and id; a null package means the app's own package.
	 */
	public static class AudioResource {
		public final String mResourcePackageName;
		public final int mResourceId;
		public AudioResource(String resPackageName, int resId) {
			mResourcePackageName = resPackageName;
			mResourceId = resId;
		}
	}
	
	public SoundManager(Context context, SoundManagerInterface smInterface) {
		mContext = context;
		// Used by play when the caller passes a null package name.
		mContextPackageName = new String(context.getPackageName());
		mSoundManagerInterface = smInterface;
		mPlayerList = new AudioPlayer[MAX_PLAYER_COUNT];
		for (int i = 0; i < mPlayerList.length; i++) {
			mPlayerList[i] = null;
		}
		mHandler = new Handler();
	}

	public SoundManager(Context context) {
		this(context, null);
	}

	/**
	 * Unset preferences fall back to "music", and unknown names also give STREAM_MUSIC.
	 */
	private int getDefaultStreamType(int channelIndex) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		String defval = getDefaultStreamName();
		String key;
		switch (channelIndex) {
		case CHANNEL_BGM:
			key = KEY_BGM_STREAM_TYPE;
			break;
		case CHANNEL_TAP:
			key = KEY_TAP_STREAM_TYPE;
			break;
		default:
			key = KEY_SE_STREAM_TYPE;
			break;
		}
		String val = pref.getString(key, defval);
		int streamType = getStreamTypeFromName(val);
		return streamType;
	}

	private boolean getLoop(int channelIndex) {
		return (mSoundManagerInterface != null) ? mSoundManagerInterface.getLoop(channelIndex) : (channelIndex == CHANNEL_BGM);
	}
	
	/**
	 * Clearing the slot makes the next play create a new AudioPlayer and read the stream type
	 * again.
	 */
	public void release(int channelIndex) {
		if (mPlayerList[channelIndex] != null) {
			mPlayerList[channelIndex].release();
			mPlayerList[channelIndex] = null;
		}
	}

	public void release() {
		for (int i = 0; i < mPlayerList.length; i++) {
			release(i);
		}
	}

	public void play(int channelIndex, boolean start, String resPackageName, int resId, Runnable completeAction) {
		if (mPlayerList[channelIndex] == null) {
			// The stream type is fixed when the channel's player is created, so a preference
			// change takes effect only after release.
			int streamType = (mSoundManagerInterface != null) ? mSoundManagerInterface.getStreamType(channelIndex) : getDefaultStreamType(channelIndex);
			mPlayerList[channelIndex] = new AudioPlayer(mHandler, streamType);
		}
		mPlayerList[channelIndex].play((resPackageName != null) ? resPackageName : mContextPackageName, resId, start, getLoop(channelIndex), mContext, completeAction);
	}

	public void play(int channelIndex, boolean start, AudioResource audioResource, Runnable completeAction) {
		// A null resource is ignored, and its completion action is not posted.
		if (audioResource != null) {
			play(channelIndex, start, audioResource.mResourcePackageName, audioResource.mResourceId, completeAction);
		}
	}
	
	public void replay(int channelIndex, boolean again) {
		if (canPlay(channelIndex)) {
			mPlayerList[channelIndex].replay(again);
		}
	}
	public void replay(int channelIndex) {
		if (canPlay(channelIndex)) {
			mPlayerList[channelIndex].replay(true);
		}
	}
	
	public void pause(int channelIndex) {
		if (canPlay(channelIndex)) {
			mPlayerList[channelIndex].pause();
		}
	}

	/**
	 * True as soon as a MediaPlayer exists, even while it is still preparing.
	 */
	public boolean canPlay(int channelIndex) {
		return (mPlayerList[channelIndex] != null && mPlayerList[channelIndex].mPlayer != null) ? true : false;
	}

	public boolean isPlaying(int channelIndex) {
		boolean result = false;
		// If isPlaying throws, for example on a player in an error state, the result is false.
		try {
			if (canPlay(channelIndex)) {
				result = mPlayerList[channelIndex].mPlayer.isPlaying();
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Matching ignores case; null, "music" and any unknown name give STREAM_MUSIC.
	 */
	public static int getStreamTypeFromName(String streamName) {
		int result = AudioManager.STREAM_MUSIC;
		if (streamName != null) {
			if (streamName.equalsIgnoreCase("voice_call")) {
				result = AudioManager.STREAM_VOICE_CALL;
			}
			else if (streamName.equalsIgnoreCase("system")) {
				result = AudioManager.STREAM_SYSTEM;
			}
			else if (streamName.equalsIgnoreCase("ring")) {
				result = AudioManager.STREAM_RING;
			}
			else if (streamName.equalsIgnoreCase("alarm")) {
				result = AudioManager.STREAM_ALARM;
			}
			else if (streamName.equalsIgnoreCase("notification")) {
				result = AudioManager.STREAM_NOTIFICATION;
			}
		}
		return result;
	}

	/**
	 * Reverses getStreamTypeFromName for the five named types; every other type maps to "music".
	 */
	public static String getStreamNameFromType(int streamType) {
		String result;
		switch (streamType) {
		case AudioManager.STREAM_VOICE_CALL:
			result = "voice_call";
			break;
		case AudioManager.STREAM_SYSTEM:
			result = "system";
			break;
		case AudioManager.STREAM_RING:
			result = "ring";
			break;
		case AudioManager.STREAM_ALARM:
			result = "alarm";
			break;
		case AudioManager.STREAM_NOTIFICATION:
			result = "notification";
			break;
		default:
			result = getDefaultStreamName();
			break;
		}
		return result;
	}
	
	public static String getDefaultStreamName() {
		return "music";
	}

}
