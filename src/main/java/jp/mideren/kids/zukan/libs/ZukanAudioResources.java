/*
 * Abstract registry mapping integer audio IDs to a package-name and resource-ID pair for the sound
 * manager. The constructor calls the subclass's loadResources, which fills the map through either
 * addResource overload. Afterwards, callers look up single entries with getAudioResource or copy
 * out every entry as OneAudioResource objects with getAllResources. Every method touching the map
 * is synchronized on top of the ConcurrentHashMap, and a later registration under an existing ID
 * replaces the earlier one.
 */
package jp.mideren.kids.zukan.libs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.resources.OneAudioResource;

/**
 * 図鑑で使用する音声リソースを管理するためのクラスです。
 */
public abstract class ZukanAudioResources implements ResourceLoader {

    /*
       以下リソースID定義
    */
    public static final int AUDIO_ID_TAP01 = 1;
    /**
     * The small IDs (1, 11, 21) sit far below the eight-digit IDs that follow, so the two groups
     * cannot collide.
     */
    public static final int AUDIO_ID_BGM01 = 11;
    public static final int AUDIO_ID_FANFARE01 = 21;

    /**
     * Each eight-digit value joins the digit groups in its name; for example, AUDIO_ID_90_01_0000
     * becomes 90 01 0000 → 90010000. New IDs should keep this pattern so that name and value
     * agree.
     */
    public static final int AUDIO_ID_90_00_0001 = 90000001;

    public static final int AUDIO_ID_90_00_0013 = 90000013;

    public static final int AUDIO_ID_90_01_0000 = 90010000;

    public static final int AUDIO_ID_90_03_0002 = 90030002;

    public static final int AUDIO_ID_99_99_0004 = 99990004;
    public static final int AUDIO_ID_99_99_0009 = 99990009;
    public static final int AUDIO_ID_99_99_0016 = 99990016;

    public static final int AUDIO_ID_90_00_0015 = 90000015;
    public static final int AUDIO_ID_90_00_0014 = 90000014;
    public static final int AUDIO_ID_90_00_0012 = 90000012;

    public static final int AUDIO_ID_90_00_0017 = 90000017;

    public static final int AUDIO_ID_90_00_0019 = 90000019;

    public static final int AUDIO_ID_90_00_0002 = 90000002;

    public static final int AUDIO_ID_90_00_0005 = 90000005;
    public static final int AUDIO_ID_90_00_0006 = 90000006;
    public static final int AUDIO_ID_90_00_0008 = 90000008;
    public static final int AUDIO_ID_90_00_0003 = 90000003;

    public static final int AUDIO_ID_99_99_0015 = 99990015;

    public static final int AUDIO_ID_99_99_0025 = 99990025;
    public static final int AUDIO_ID_90_00_0004 = 90000004;

    /* すべてのリソースIDをマップ */
    private final ConcurrentHashMap<Integer, SoundManager.AudioResource> mAudioResourceMap
        = new ConcurrentHashMap<Integer, SoundManager.AudioResource>();

    /**
     * This class's own field initializer for the map runs before this constructor body, so
     * addResource already works when loadResources is called here.
     */
    @SuppressLint("UseSparseArrays")
    public ZukanAudioResources( Context context ){

        // loadResources runs inside this constructor, before subclass field initializers. Any
        // exception is logged, leaving only the resources added before the failure.
        try{
            loadResources( context );
        }
        catch( Exception e ){
            Log.e( "ZukanAudioResources", "loadResources failed", e );
        }
    }

    /**
     * @param id リソースのID
     * @return リソースが見つかればリソース。見つからなければnull。
     */
    public synchronized SoundManager.AudioResource getAudioResource(int id) {
        // The int id is autoboxed for the lookup, and an unregistered ID returns null, which
        // callers must check.
        return mAudioResourceMap.get(id);
    }

    public synchronized ArrayList<OneAudioResource> getAllResources(){

        // Each call builds a fresh list of new OneAudioResource objects, so callers can change it
        // without touching the map. Its order follows hash iteration, not registration or ID
        // order.
        ArrayList<OneAudioResource> audioResourceList = new ArrayList<OneAudioResource>();
        Set<Map.Entry<Integer, SoundManager.AudioResource>> set = mAudioResourceMap.entrySet();

        Iterator<Map.Entry<Integer, SoundManager.AudioResource>> it
            = set.iterator();
        while( it.hasNext() ){

            Map.Entry<Integer, SoundManager.AudioResource> entry
                = it.next();

            int id = entry.getKey();
            SoundManager.AudioResource resource = entry.getValue();

            // Copies the package name and resource ID out of the stored AudioResource. The value
            // cannot be null here, because ConcurrentHashMap rejects null values.
            audioResourceList.add( new OneAudioResource( id , resource.mResourcePackageName , resource.mResourceId ) );
        }

        return audioResourceList;
    }

    protected synchronized void addResource( int id , String packageName , int resourceId ){

        // put silently replaces any entry already registered under this ID.
        mAudioResourceMap.put(id, new SoundManager.AudioResource(packageName, resourceId));
    }

    protected synchronized void addResource( OneAudioResource resource ){

        SoundManager.AudioResource audioResource = resource.getAudioResource();
        // An entry whose getAudioResource returns null is skipped, since the map forbids null
        // values; a null argument itself throws NullPointerException.
        if( audioResource != null ){
            mAudioResourceMap.put(resource.getId(), audioResource);
        }
    }

    /**
     * リソースをここに登録する。
     */
    protected abstract void loadResources(Context context);
}
