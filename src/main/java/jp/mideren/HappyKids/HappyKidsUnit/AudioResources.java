/*
 * Registers this app's audio resources with the static audio loader by handing one adder to three
 * shared loaders for common, zukan and game audio.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import android.content.Context;

import jp.mideren.kids.zukan.j.audio.StaticCommonAudioResource;
import jp.mideren.kids.zukan.j.audio.StaticGameAudioResource;
import jp.mideren.kids.zukan.j.audio.StaticZukanAudioResource;
import jp.mideren.kids.zukan.libs.staticloader.StaticAudioLoader;

public class AudioResources extends StaticAudioLoader {

    /**
     * コンストラクタです。
     *
     * @param context 本機能で使用するリソースのコンテキスト。
     */
    public AudioResources(Context context) {
        super(context);
    }

    @Override
    protected void loadResources(Context context) {
        // The adder is fetched once and the same object is passed to all three loaders.
        AddResourceInterface adder = getAddResourceInterface();

        // The loaders run in a fixed order: common audio, then zukan audio, then game audio.
        StaticCommonAudioResource.loadCommonAudioResources(adder);
        StaticZukanAudioResource.loadZukanAudioResources(adder);
        StaticGameAudioResource.loadGameAudioResources(adder);
    }

}
