/*
 * Fills the audio resource set from the shared content provider: loadResources queries the
 * audio_resource table and adds one OneAudioResource per row through the inherited addResource.
 */
package jp.mideren.kids.zukan.libs.sharedloader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import jp.mideren.kids.zukan.libs.ZukanAudioResources;
import jp.mideren.kids.zukan.libs.provider.ZukanResourceProvider;
import jp.mideren.kids.zukan.libs.resources.OneAudioResource;

public class SharedAudioLoader extends ZukanAudioResources {

    // ----------------------------------------------------------------
    // public method
    // ----------------------------------------------------------------

    public SharedAudioLoader(Context context) {
        super(context);
    }

    @Override
    public final boolean isShared() {
        return true;
    }

    @Override
    public void onFinish() {
        /* do nothing */
    }

    // ----------------------------------------------------------------
    // synchronized method
    // ----------------------------------------------------------------

    @Override
    protected void loadResources(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri contentUri = ZukanResourceProvider.getProviderContentUri(
                context, "audio_resource");
        Cursor cursor = null;

        try {
            // A failing query leaves the set unchanged and reports no error.
            cursor = resolver.query(contentUri, OneAudioResource.SELECT_DEFAULT, null, null, null);
        } catch (Exception e) {
            return;
        }

        if (cursor != null) {
            OneAudioResource.FilterCursor myCursor =
                    new OneAudioResource.FilterCursor(cursor);

            try {
                if (myCursor.getCount() > 0) {
                    // The cursor starts before the first row, so moveToNext comes first; with 3
                    // rows it visits rows 0, 1 and 2 and stops once row 2 is last.
                    do {
                        myCursor.moveToNext();
                        OneAudioResource audioResource = myCursor.getOneAudioResource();
                        addResource(audioResource);
                    } while (!myCursor.isLast());
                }
            } catch (Exception e) {
                // Rows added before the failure stay in the set.
                return;
            } finally {
                // Runs on every exit from the loop, including the early return.
                myCursor.close();
            }
        }
    }


}
