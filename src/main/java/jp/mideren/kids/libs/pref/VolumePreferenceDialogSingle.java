/*
 * Dialog preference that persists the name of one chosen stream (music, ring or alarm) as a string
 * and sets that stream's system volume. The radio group switches the stream being edited and loads
 * its current volume into the slider. Slider moves only update mVolumeValue; the system volume is
 * written on Yes, and only if the change listener accepts the new name. mPersistVolumeStreamType
 * holds the last saved stream; the dialog reopens on it and No returns to it.
 */
package jp.mideren.kids.libs.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import jp.mideren.kids.libs.R;
import jp.mideren.kids.libs.tools.SoundManager;

/**
 * ボリューム設定用の DialogPreference です。
 */
public class VolumePreferenceDialogSingle extends DialogPreference {
	
	/**
	 * Stream being edited in the open dialog; it may differ from the saved one until Yes.
	 */
	protected int mVolumeStreamType;
	
	protected int mPersistVolumeStreamType;
	
	/**
	 * Pending volume for mVolumeStreamType, applied to the system only on Yes.
	 */
	protected int mVolumeValue;
	
	protected int mVolumeMax;
	
	protected AudioManager mAudioManager;
	
	/**
	 * Null until the dialog view is created, which is why setVolumeSeek and setVolumeRadio check
	 * for null.
	 */
	protected SeekBar mVolumeSeekBar;

	protected RadioGroup mVolumeRadioGroup;

	public VolumePreferenceDialogSingle(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setPositiveButtonText(R.string.button_yes);
		setNegativeButtonText(R.string.button_no);
		
		mAudioManager = ((AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE)); 
		mVolumeSeekBar = null;
		mVolumeRadioGroup = null;
	}

	public VolumePreferenceDialogSingle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mAudioManager = ((AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE)); 
		mVolumeSeekBar = null;
		mVolumeRadioGroup = null;
	}
	
	protected void setVolumeSeek() {
		if (mVolumeSeekBar != null) {
			mVolumeSeekBar.setMax(mVolumeMax);
			mVolumeSeekBar.setProgress(mVolumeValue);
		}
	}
	
	protected void setVolumeRadio() {
		if (mVolumeRadioGroup != null) {
			switch (mVolumeStreamType) {
			case AudioManager.STREAM_RING:
				mVolumeRadioGroup.check(R.id.id_volume_type_ring);
				break;
			case AudioManager.STREAM_ALARM:
				mVolumeRadioGroup.check(R.id.id_volume_type_alarm);
				break;
			case AudioManager.STREAM_MUSIC:
			default:
				mVolumeRadioGroup.check(R.id.id_volume_type_music);
				break;
			}
		}
	}
	
	/**
	 * Switching streams drops any unsaved slider value and loads the new stream's current volume
	 * and maximum.
	 */
	protected void changeStreamType(int newType) {
		if (mVolumeStreamType != newType) {
			mVolumeStreamType = newType;
			mVolumeValue = mAudioManager.getStreamVolume(mVolumeStreamType);
			mVolumeMax = mAudioManager.getStreamMaxVolume(mVolumeStreamType);
			setVolumeSeek();
		}
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// Falls back to "music" when the XML default attribute is absent.
		String value = a.getString(index);
		if(value == null){
			value = "music";
		}
		return (Object)value;
	}
	
	/**
	 * Converts the stored or default name to a stream type. The default path persists the name
	 * converted back from that type. Views are redrawn only when the type changed.
	 */
	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		int orgStreamType = mVolumeStreamType; 
		if (restorePersistedValue) {
			mVolumeStreamType = SoundManager.getStreamTypeFromName(getPersistedString(""));
		} else {
			mVolumeStreamType = SoundManager.getStreamTypeFromName((String)defaultValue);
			persistString(SoundManager.getStreamNameFromType(mVolumeStreamType));
		}
		mPersistVolumeStreamType = mVolumeStreamType;
		mVolumeValue = mAudioManager.getStreamVolume(mVolumeStreamType);
		mVolumeMax = mAudioManager.getStreamMaxVolume(mVolumeStreamType);
		if (mVolumeStreamType != orgStreamType) {
			setVolumeSeek();
			setVolumeRadio();
		}
	}

	@Override
	protected View onCreateDialogView() {
		// R.layout.volume_dialog_single を inflate して設定します。
		LayoutInflater inflater =
				(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.volume_dialog_single, null);

		mVolumeSeekBar = (SeekBar)view.findViewById(R.id.id_volume_seekbar);
		mVolumeRadioGroup = (RadioGroup)view.findViewById(R.id.id_volume_radio_group);
		
		// Reopening always starts from the saved stream, discarding an unsaved radio choice from
		// an earlier opening.
		mVolumeStreamType = mPersistVolumeStreamType;
		mVolumeValue = mAudioManager.getStreamVolume(mVolumeStreamType);
		mVolumeMax = mAudioManager.getStreamMaxVolume(mVolumeStreamType);
		setVolumeSeek();
		setVolumeRadio();

		mVolumeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// -1 marks an unrecognised id, which leaves the stream unchanged.
				int newStreamType = -1;
				if(checkedId == R.id.id_volume_type_ring) {
					newStreamType = AudioManager.STREAM_RING;
				} else if(checkedId == R.id.id_volume_type_alarm) {
					newStreamType = AudioManager.STREAM_ALARM;
				} else if(checkedId == R.id.id_volume_type_music) {
					newStreamType = AudioManager.STREAM_MUSIC;
				}
				
				if (newStreamType != -1) {
					changeStreamType(newStreamType);
				}
			}
		});
		
		// シークバー変更時のリスナーを設定します。
		mVolumeSeekBar.setOnSeekBarChangeListener(
			new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Only user drags update the pending value; programmatic setProgress calls
					// leave it alone.
					if (fromUser) {
						mVolumeValue = progress;
					}
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {}
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {}

			}
		);
		
		return view;
	}
	
	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		//  Yesボタンが選択された場合はシステム設定に値を設定します。
		if (positiveResult) {
			String newTypeName = SoundManager.getStreamNameFromType(mVolumeStreamType);

			// If the listener rejects the name, nothing is persisted and the system volume stays
			// as it was.
			if (callChangeListener(newTypeName)) {
				// OnPreferenceChangeListenerで値変更が有効なら値を保存
				persistString(newTypeName);
				
				mAudioManager.setStreamVolume(mVolumeStreamType, mVolumeValue, 0);
				mPersistVolumeStreamType = mVolumeStreamType;
			}

		} else {
			// キャンセルなら以前の値にもどす
			mVolumeStreamType = mPersistVolumeStreamType;
			// Cancel reloads the saved stream's current system volume and redraws the slider and
			// radio.
			mVolumeValue = mAudioManager.getStreamVolume(mVolumeStreamType);
			mVolumeMax = mAudioManager.getStreamMaxVolume(mVolumeStreamType);
			setVolumeSeek();
			setVolumeRadio();
		}
	}

}
