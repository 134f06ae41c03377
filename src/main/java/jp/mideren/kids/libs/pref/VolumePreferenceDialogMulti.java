/*
 * Shows one volume slider for each of the music, ring and alarm streams, and lets the user assign
 * each sound content type (BGM, SE, tap) to one of those streams with radio buttons. Moving a
 * slider changes the system volume at once, and each VolumeContainer keeps the volume to put back
 * on cancel or dismiss. Yes records the slider positions as the new restore values and writes the
 * content-to-stream assignment to shared preferences. mContentMap holds that assignment as
 * references into mVolumeContainers, and the SoundManager callback reads it to choose the playback
 * stream for sample sounds.
 */
package jp.mideren.kids.libs.pref;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Constructor;

import jp.mideren.kids.libs.R;
import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.libs.tools.SoundManager;

public class VolumePreferenceDialogMulti extends DialogPreference {

    /** コンテントタイプインデックス：BGM */
    protected static final int CONTENT_TYPE_INDEX_BGM = 0;

    /** コンテントタイプインデックス：SE */
    protected static final int CONTENT_TYPE_INDEX_SE = 1;

    /** コンテントタイプインデックス：Tap音 */
    protected static final int CONTENT_TYPE_INDEX_TAP = 2;

    /** コンテントタイプ指定ラジオボタンIDリスト */
    protected static final int[] CONTENT_TYPE_RADIO_ID_LIST =
        {
            R.id.id_volume_radio_type_bgm,
            R.id.id_volume_radio_type_se,
            R.id.id_volume_radio_type_tap,
        };

    /** ボリュームコンテナインデックス：音楽 */
    protected static final int VOLUME_CONTAINER_INDEX_MUSIC = 0;

    /** ボリュームコンテナインデックス：着信 */
    protected static final int VOLUME_CONTAINER_INDEX_RING = 1;

    /** ボリュームコンテナインデックス：アラーム */
    protected static final int VOLUME_CONTAINER_INDEX_ALARM = 2;

    /** ボリュームコンテナＩＤリスト */
    protected static final int[] VOLUME_CONTAINER_ID_LIST =
        {
            R.id.id_volume_music_container,
            R.id.id_volume_ring_container,
            R.id.id_volume_alarm_container,
        };

    /** ボリュームストリームタイプリスト */
    protected static final int[] VOLUME_STREAM_TYPE_LIST =
        {
            AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_RING,
            AudioManager.STREAM_ALARM,
        };

    /**
     * Shared with every VolumeContainer, which reads and sets stream volumes through it.
     */
    protected final AudioManager mAudioManager;

    /**
     * Plays the looping sample sounds; the stream for each channel is taken from mContentMap when
     * playback starts.
     */
    protected final SoundManager mSoundManager;

    /**
     * True when the ringer is silent or vibrate; when set, every container disables its sample
     * play button.
     */
    protected boolean mMannersMode;

    /**
     * Simple class name appended to the app's package name to locate the sample audio holder by
     * reflection.
     */
    public static final String SAMPLE_AUDIO_RESOURCE_HOLDER_CLASS = "SampleAudioResourceHolder";
    /**
     * Null when the holder class cannot be loaded or constructed, which disables sample playback.
     */
    protected final AbstractSampleAudioResourceHolder mSampleAudioResourceHolder;

    /** ボリュームコンテナリスト（ボリューム音の種別の数分＝音楽／着信／アラーム） */
    protected final VolumeContainer[] mVolumeContainers;

    /** ボリュームコンテナマップ（コンテンツタイプの数分＝BGM／SE／Tap音） */
    protected final VolumeContainer[] mContentMap;

    public VolumePreferenceDialogMulti(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mContentMap is assigned after the SoundManager callback is created, but the callback reads
     * it only when sound plays. Its entries stay null until loadSettings runs from
     * onCreateDialogView.
     */
    public VolumePreferenceDialogMulti(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setPositiveButtonText(R.string.button_yes);
        setNegativeButtonText(R.string.button_no);

        mAudioManager = ((AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE));
        mSoundManager = new SoundManager(getContext(), new SoundManager.SoundManagerInterface() {
            @Override
            public int getStreamType(int channel) {
                // The BGM and tap channels have their own content types, and any other channel is
                // SE.
                int index;
                if(channel == SoundManager.CHANNEL_BGM) {index = CONTENT_TYPE_INDEX_BGM;}
                else if(channel == SoundManager.CHANNEL_TAP) {index = CONTENT_TYPE_INDEX_TAP;}
                else {index = CONTENT_TYPE_INDEX_SE;}
                // Falls back to the music stream while no assignment has been loaded for that
                // content type.
                return (mContentMap[index] != null) ? mContentMap[index].mStreamType : AudioManager.STREAM_MUSIC;
            }
            @Override
            public boolean getLoop(int channel) {return true;}
        });

        mSampleAudioResourceHolder = getSampleAudioResources(context);

        // Containers are indexed in parallel with VOLUME_CONTAINER_ID_LIST and
        // VOLUME_STREAM_TYPE_LIST, so those arrays must keep the same length and order.
        mVolumeContainers = new VolumeContainer[VOLUME_CONTAINER_ID_LIST.length];
        for(int i = 0; i < VOLUME_CONTAINER_ID_LIST.length; i++) {
            mVolumeContainers[i] = new VolumeContainer(mAudioManager, VOLUME_STREAM_TYPE_LIST[i]);
        }
        mContentMap = new VolumeContainer[CONTENT_TYPE_RADIO_ID_LIST.length];
        for(int i = 0; i < mContentMap.length; i++) {
            mContentMap[i] = null;
        }

        // The ringer mode is read only here, so the play buttons reflect the mode at the time this
        // preference was constructed.
        getMannersMode();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // No default value is used, because the stream assignments are read straight from shared
        // preferences in loadSettings.
        return null;
    }

    /**
     * Intentionally empty; this preference persists nothing through its own key.
     */
    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
    }

    @Override
    protected View onCreateDialogView() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.volume_dialog_multi, null);

        // Binds each container to its block in the layout and resets its restore value to the
        // current system volume.
        for(int i = 0; i < VOLUME_CONTAINER_ID_LIST.length; i++) {
            mVolumeContainers[i].onCreate((ViewGroup)rootView.findViewById(VOLUME_CONTAINER_ID_LIST[i]));
        }

        // Must come after the containers are bound, because it sets their radio buttons.
        loadSettings();

        return rootView;
    }

    /**
     * Stops samples first so no looping sound keeps running. Yes records each slider position as
     * the restore value, so the restore in onDismiss then leaves the chosen volume in place. Any
     * other button puts back the earlier volumes and redraws the sliders.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        stopAllSampleSound();
        if(which == DialogInterface.BUTTON_POSITIVE) {
            for(VolumeContainer v : mVolumeContainers) {v.saveVolume();}
            saveSettings();
        } else {
            for(VolumeContainer v : mVolumeContainers) {v.restoreVolume(true);}
        }
        super.onClick(dialog, which);
    }

    /**
     * Intentionally empty; saving and restoring happen in onClick and onDismiss.
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {}

    @Override
    protected Parcelable onSaveInstanceState() {
        // Releases playback and returns each stream to its saved volume without touching the
        // views.
        mSoundManager.release();
        for(VolumeContainer v : mVolumeContainers) {
            v.restoreVolume(false);
        }
        return super.onSaveInstanceState();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs after Yes or No and on any other dismissal, so it always stops samples and puts
        // back each container's saved volume.
        stopAllSampleSound();
        for(VolumeContainer v : mVolumeContainers) {
            v.restoreVolume(false);
        }
    }

    private void getMannersMode() {
        switch(mAudioManager.getRingerMode()) {
        case AudioManager.RINGER_MODE_SILENT:
        case AudioManager.RINGER_MODE_VIBRATE:
            mMannersMode = true;
            break;
        default:
            mMannersMode = false;
            break;
        }
    }

    /**
     * Index 1 (SE) and any other index not BGM or tap map to the SE key.
     */
    private String getPreferenceKey(int contentTypeIndex) {
        return (contentTypeIndex == CONTENT_TYPE_INDEX_BGM) ? "pref_bgm_stream_type" : (contentTypeIndex == CONTENT_TYPE_INDEX_TAP) ? "pref_tap_stream_type" : "pref_se_stream_type";
    }

    /**
     * Stores a stream by its SoundManager name, such as the name of STREAM_ALARM for container
     * index 2.
     */
    private String getPreferenceValue(int volumeContainerIndex) {
        return SoundManager.getStreamNameFromType(VOLUME_STREAM_TYPE_LIST[volumeContainerIndex]);
    }

    /**
     * For each content type, converts the stored stream name to a type and finds the container
     * with that stream. For example, if the tap key holds the alarm stream's name, j becomes 2 and
     * mContentMap[2] is the alarm container.
     */
    private void loadSettings() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        for(int i = 0; i < mContentMap.length; i++) {
            String key = getPreferenceKey(i);
            String value = pref.getString(key, "");
            int streamType = SoundManager.getStreamTypeFromName(value);
            int j;
            for(j = 0; j < VOLUME_STREAM_TYPE_LIST.length; j++) {
                if(streamType == VOLUME_STREAM_TYPE_LIST[j]) {
                    break;
                }
            }
            // A missing key, an unknown name or a stream outside the three falls back to the music
            // container.
            if(j >= VOLUME_STREAM_TYPE_LIST.length) {
                j = VOLUME_CONTAINER_INDEX_MUSIC;
            }
            mContentMap[i] = mVolumeContainers[j];
        }

        // Each mContentMap entry is one container, so each content type ends up checked in exactly
        // one container.
        for(VolumeContainer v : mVolumeContainers) {
            for(int i = 0; i < mContentMap.length; i++) {
                v.checkContentType(i, (v == mContentMap[i]));
            }
        }
    }

    /**
     * Reverse of loadSettings: finds each assigned container by reference and writes its stream
     * name under the content type's key.
     */
    private void saveSettingsToPref(SharedPreferences pref) {
        SharedPreferences.Editor edit = pref.edit();
        for(int i = 0; i < mContentMap.length; i++) {
            int j;
            for(j = 0; j < VOLUME_STREAM_TYPE_LIST.length; j++) {
                if(mContentMap[i] == mVolumeContainers[j]) {
                    break;
                }
            }
            // Used if an entry is null or is not one of the containers.
            if(j >= VOLUME_STREAM_TYPE_LIST.length) {
                j = VOLUME_CONTAINER_INDEX_MUSIC;
            }
            String key = getPreferenceKey(i);
            String val = getPreferenceValue(j);
            edit.putString(key, val);
        }
        // commit writes synchronously before returning.
        edit.commit();
    }

    /**
     * Always writes to this app's default preferences. When the main package name differs and the
     * provider check passes, it also writes the same values into the main package's default
     * preferences.
     */
    private void saveSettings() {
        Context myContext = getContext();
        saveSettingsToPref(PreferenceManager.getDefaultSharedPreferences(myContext));

        String mainPackageName = HappyKidsProvider.getMainPackageName(myContext);
        // compareTo returns non-zero when the two package names differ.
        if(mainPackageName.compareTo(myContext.getPackageName()) != 0){
            PackageManager manager = myContext.getPackageManager();
            if(HappyKidsProvider.hasPackageAuthorityProvider(myContext, manager)) {
                try {
                    // Any exception from creating the package context or writing is swallowed,
                    // leaving only the local copy updated.
                    Context mainContext = myContext.createPackageContext(mainPackageName, Context.CONTEXT_IGNORE_SECURITY);
                    saveSettingsToPref(PreferenceManager.getDefaultSharedPreferences(mainContext));
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Resets each container's play state and icon, then releases the whole SoundManager.
     */
    private void stopAllSampleSound() {
        for(VolumeContainer v : mVolumeContainers) {
            v.stopSampleAudio();
        }
        mSoundManager.release();
    }

    /**
     * Radio buttons of the same content type sit in different containers. This unchecks the
     * clicked type in every other container to keep the assignment exclusive. Samples stop first
     * because the stream behind a channel is about to change. An id not in the list leaves the map
     * unchanged.
     */
    private void onContentTypeRadioClicked(VolumeContainer volumeContainer, RadioButton radioButton) {
        stopAllSampleSound();
        if(radioButton.isChecked()) {
            int i;
            for(i = 0; i < CONTENT_TYPE_RADIO_ID_LIST.length; i++) {
                if(CONTENT_TYPE_RADIO_ID_LIST[i] == radioButton.getId()) {
                    break;
                }
            }
            if(i < CONTENT_TYPE_RADIO_ID_LIST.length) {
                for(VolumeContainer v : mVolumeContainers) {
                    if(v != volumeContainer) {v.checkContentType(i, false);}
                }
                mContentMap[i] = volumeContainer;
            }
        }
    }

    /**
     * One per system stream; it owns that stream's slider, label, play button and content-type
     * radio buttons.
     */
    protected class VolumeContainer {
        protected ViewGroup mContainerView;
        protected final int mStreamType;
        /**
         * Volume to restore on cancel or dismiss. It is set to the system volume when the dialog
         * view is created and is updated when Yes is pressed.
         */
        protected int mSaveVolumeValue;
        /**
         * True while this container's samples are playing; the play button toggles on it.
         */
        private boolean mSoundOn;
        protected VolumeContainer(AudioManager audioManager, int streamType) {
            mStreamType = streamType;
            // Provisional value, replaced in onCreate when the dialog view is built.
            mSaveVolumeValue = audioManager.getStreamVolume(mStreamType);
            mSoundOn = false;
        }
        /**
         * Needs onCreate to have run, since it reads the slider from the bound view.
         */
        protected void saveVolume() {
            SeekBar seekBar = (SeekBar)mContainerView.findViewById(R.id.id_volume_seekbar);
            mSaveVolumeValue = seekBar.getProgress();
        }
        /**
         * Sets the system volume only when it differs, with no flags, so no system volume UI is
         * shown. redrawSeekBar also needs the bound view.
         */
        protected void restoreVolume(boolean redrawSeekBar) {
            if(mAudioManager.getStreamVolume(mStreamType) != mSaveVolumeValue) {
                mAudioManager.setStreamVolume(mStreamType, mSaveVolumeValue, 0);
            }
            if(redrawSeekBar) {
                SeekBar seekBar = (SeekBar)mContainerView.findViewById(R.id.id_volume_seekbar);
                seekBar.setProgress(mSaveVolumeValue);
            }
        }

        protected void onCreate(ViewGroup containerView) {
            mContainerView = containerView;

            int currentVolume = mAudioManager.getStreamVolume(mStreamType);
            mSaveVolumeValue = currentVolume;
            int maxVolume = mAudioManager.getStreamMaxVolume(mStreamType);

            SeekBar seekBar = (SeekBar)mContainerView.findViewById(R.id.id_volume_seekbar);
            // Slider positions map one-to-one to volume indices; with a maximum of 15, positions
            // run from 0 to 15.
            seekBar.setMax(maxVolume);
            seekBar.setProgress(currentVolume);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags change the system volume, so setProgress from restoreVolume
                    // does not set it a second time.
                    if(fromUser) {
                        mAudioManager.setStreamVolume(mStreamType, progress, 0);
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });

            String streamTypeName;
            // Any stream other than ring or alarm is labelled as music.
            switch(mStreamType) {
            case AudioManager.STREAM_RING:
                streamTypeName = getContext().getString(R.string.pref_volume_ring);
                break;
            case AudioManager.STREAM_ALARM:
                streamTypeName = getContext().getString(R.string.pref_volume_alarm);
                break;
            case AudioManager.STREAM_MUSIC:
            default:
                streamTypeName = getContext().getString(R.string.pref_volume_music);
                break;
            }

            TextView text = (TextView)mContainerView.findViewById(R.id.id_volume_label);
            text.setText(streamTypeName);

            ImageButton soundButton = (ImageButton)mContainerView.findViewById(R.id.id_volume_sound);
            // The button works only outside silent or vibrate mode and when a holder was loaded;
            // otherwise it is disabled.
            if(!mMannersMode && mSampleAudioResourceHolder != null) {
                soundButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mSoundOn) {stopSampleAudio();}
                        else {playSampleAudio();}
                    }
                });
            } else {
                soundButton.setEnabled(false);
            }

            // One listener serves all three radio buttons of this container and passes the
            // container to the outer handler.
            View.OnClickListener radioClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContentTypeRadioClicked(VolumeContainer.this, (RadioButton)v);
                }
            };

            for(int i = 0; i < CONTENT_TYPE_RADIO_ID_LIST.length; i++) {
                RadioButton radioButton = (RadioButton)mContainerView.findViewById(CONTENT_TYPE_RADIO_ID_LIST[i]);
                radioButton.setOnClickListener(radioClickListener);
            }
        }

        protected void checkContentType(int contentTypeIndex, boolean checked) {
            RadioButton button = (RadioButton)mContainerView.findViewById(CONTENT_TYPE_RADIO_ID_LIST[contentTypeIndex]);
            button.setChecked(checked);
        }

        /**
         * Releases only the channels of the content types checked in this container, then restores
         * the play icon.
         */
        protected void stopSampleAudio() {
            if(mSoundOn) {
                for(int radioId : CONTENT_TYPE_RADIO_ID_LIST) {
                    RadioButton button = (RadioButton)mContainerView.findViewById(radioId);
                    if(button.isChecked()) {
                        mSoundManager.release(getChannel(radioId));
                    }
                }
                ImageButton soundButton = (ImageButton)mContainerView.findViewById(R.id.id_volume_sound);
                soundButton.setImageResource(R.drawable.ic_volume);
                mSoundOn = false;
            }
        }

        /**
         * Starts a looping sample for each content type checked here that has a resource. Those
         * types map to this container in mContentMap, so the callback plays them on this
         * container's stream. The icon and state change only if at least one sample started.
         */
        private void playSampleAudio() {
            if(!mSoundOn && mSampleAudioResourceHolder != null) {
                int playCount = 0;
                for(int radioId : CONTENT_TYPE_RADIO_ID_LIST) {
                    RadioButton button = (RadioButton)mContainerView.findViewById(radioId);
                    if(button.isChecked()) {
                        SoundManager.AudioResource audioId = getSampleAudioId(radioId);
                        if(audioId != null) {
                            int channel = getChannel(radioId);
                            // Releasing the channel first ensures a fresh start even if something
                            // was already playing on it.
                            mSoundManager.release(channel);
                            mSoundManager.play(channel, true, audioId, null);
                            playCount++;
                        }
                    }
                }
                if(playCount > 0) {
                    ImageButton soundButton = (ImageButton)mContainerView.findViewById(R.id.id_volume_sound);
                    soundButton.setImageResource(R.drawable.ic_volume_off);
                    mSoundOn = true;
                }
            }
        }

        // BGM=0, Tap=3, SE=1
        private int getChannel(int radioId) {
            // Any id other than the BGM and tap radios gives the SE channel.
            return (radioId == R.id.id_volume_radio_type_bgm) ? 0 : (radioId == R.id.id_volume_radio_type_tap) ? 3 : 1;
        }

        private SoundManager.AudioResource getSampleAudioId(int radioId) {
            // Called only when the holder is non-null; a null result makes playSampleAudio skip
            // that type.
            return (radioId == R.id.id_volume_radio_type_bgm) ? mSampleAudioResourceHolder.getSampleAudioBgm() : (radioId == R.id.id_volume_radio_type_tap) ? mSampleAudioResourceHolder.getSampleAudioTap() : mSampleAudioResourceHolder.getSampleAudioSe();
        }
    }

    /**
     * The app provides a subclass named SampleAudioResourceHolder in its own package, with a
     * public constructor taking a Context.
     */
    public static abstract class AbstractSampleAudioResourceHolder {
        public AbstractSampleAudioResourceHolder(Context context) {}
        public abstract SoundManager.AudioResource getSampleAudioBgm();
        public abstract SoundManager.AudioResource getSampleAudioSe();
        public abstract SoundManager.AudioResource getSampleAudioTap();
    }

    /**
     * Builds the class name from the app's package, for example "a.b" gives
     * "a.b.SampleAudioResourceHolder", and calls its Context constructor. Any exception, such as a
     * missing class or constructor, returns null.
     */
    private static AbstractSampleAudioResourceHolder getSampleAudioResources(Context context) {
        AbstractSampleAudioResourceHolder ret = null;
        try {
            String packageName = context.getPackageName();
            String className = packageName + "." + SAMPLE_AUDIO_RESOURCE_HOLDER_CLASS;
            @SuppressWarnings("unchecked")
            Class<? extends AbstractSampleAudioResourceHolder> holderClass = (Class<? extends AbstractSampleAudioResourceHolder>) Class.forName(className);
            Constructor<? extends AbstractSampleAudioResourceHolder> constructor = holderClass.getConstructor(Context.class);
            ret = constructor.newInstance(context);
        } catch (Exception e) {}
        return ret;
    }
}
