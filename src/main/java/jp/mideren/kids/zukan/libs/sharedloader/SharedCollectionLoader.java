/*
 * Loads collection, genre, game and missmatch resources from the shared content provider into the
 * inherited resource set, picking the parts by bits of loadFlag. Collections and genres are kept
 * only when marked for game use and in term at the given time. Genres are attached to the
 * collection they belong to. Game and missmatch rows are added as they come, from a URI chosen by
 * app and collection. Every query failure is swallowed, so a failed query yields fewer resources
 * rather than an error.
 */
package jp.mideren.kids.zukan.libs.sharedloader;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.provider.ZukanResourceProvider;
import jp.mideren.kids.zukan.libs.resources.CollectionResource;
import jp.mideren.kids.zukan.libs.resources.GenreResource;
import jp.mideren.kids.zukan.libs.resources.game.GameResource;
import jp.mideren.kids.zukan.libs.resources.game.MissMatchResource;

/**
 * Silences the lint check that suggests SparseArray for the Integer-keyed HashMap used to group
 * genres.
 */
@SuppressLint("UseSparseArrays")
public class SharedCollectionLoader extends ZukanCollectionResources {

    // ----------------------------------------------------------------
    // public method
    // ----------------------------------------------------------------

    public SharedCollectionLoader(Context context, int loadFlag, int requiredApp, int requiredCollection) {
        super(context, loadFlag, requiredApp, requiredCollection);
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
    protected void loadResources(Context context, long now,
                                 int loadFlag, int requiredApp, int requiredCollection) {
        // Bits: 1 collections, 2 genres (read only inside the collection load), 4 games, 8
        // missmatch. Example: loadFlag 7 loads collections with their genres, plus games, but no
        // missmatch data.
        if ((loadFlag & 1) == 1) {
            loadCollectionResources(context, now, loadFlag, requiredCollection);
        }

        if ((loadFlag & 4) == 4) {
            // Runs after the collection load, so an argument error thrown here leaves the
            // collections already added and skips the missmatch load.
            loadGameResource(context, now, requiredApp, requiredCollection);
        }

        if ((loadFlag & 8) == 8) {
            loadMissMatchResource(context, now, requiredApp, requiredCollection);
        }
    }

    protected void loadCollectionResources(Context context, long now,
                                           int loadFlag, int requiredCollection) {
        ArrayList<CollectionResource> collectionList = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Uri contentUri = ZukanResourceProvider.getProviderContentUri(
                context, "collection_resource");
        // Sorted by _id, so collections are added in ID order.
        String sortOrder = "_id asc";
        Cursor cursor = null;

        try {
            // On failure cursor stays null, and the method ends at the empty-list check below.
            cursor = resolver.query(contentUri, CollectionResource.SELECT_DEFAULT,
                    null, null, sortOrder);
        } catch (Exception e) {
            /* do nothing */
        }
        if (cursor != null) {
            CollectionResource.FilterCursor myCursor =
                    new CollectionResource.FilterCursor(cursor);

            try {
                if (myCursor.getCount() > 0) {
                    do {
                        myCursor.moveToNext();
                        CollectionResource collectionResource = myCursor.getCollectionResource();

                        // Only collections used by games and in term at now are kept.
                        if (collectionResource.isUseGame() &&
                                collectionResource.inTerm(now)) {
                            collectionList.add(collectionResource);
                        }
                    } while (!myCursor.isLast());
                }
            } catch (Exception e) {
                /* do nothing */
            } finally {
                myCursor.close();
            }
        }

        // Without any kept collection, genres are not queried at all.
        if (collectionList.size() <= 0) {
            // 取得したコレクションが一つも無いとき
            return;
        }
        // Without bit 2, each collection is added with no genres.
        if ((loadFlag & 2) != 2) {
            // ジャンルをロードしないとき
            for (CollectionResource collectionResource : collectionList) {
                addResource(collectionResource);
            }
            return;
        }

        Map<Integer, ArrayList<GenreResource>> genreLists = new HashMap<>();

        // -1 reads every genre; otherwise the collection ID appended to the genre collection
        // folder URI limits the rows to that collection.
        if (requiredCollection == -1) {
            // 全コレクションのロードを要求されている
            contentUri = ZukanResourceProvider.getProviderContentUri(
                    context, "genre_resource");
        } else {
            // 特定のコレクションのロードを要求されている
            String dataFolder =
                    ZukanResourceProvider.getCollectionFolder(
                            "genre_resource");
            contentUri = ContentUris.withAppendedId(
                    ZukanResourceProvider.getProviderContentUri(context, dataFolder),
                    requiredCollection);
        }
        // Reset so that a failed genre query is seen as null rather than the collection cursor
        // from above.
        cursor = null;

        try {
            cursor = resolver.query(
                    contentUri, GenreResource.SELECT_DEFAULT, null, null, null);
        } catch (Exception e) {
            /* do nothing */
        }

        if (cursor != null) {
            GenreResource.FilterCursor myCursor =
                    new GenreResource.FilterCursor(cursor);

            try {
                if (myCursor.getCount() > 0) {
                    do {
                        myCursor.moveToNext();

                        GenreResource genreResource = myCursor.getGenreResource();

                        if (genreResource.isUseGame() &&
                                genreResource.inTerm(now)) {
                            // Genres are grouped under the key collectionCode gives for the genre
                            // ID, and that key must equal the owning collection's getId() for the
                            // genre to be attached.
                            int collectionID = collectionCode(genreResource.getId());

                            ArrayList<GenreResource> currentGenres = genreLists.get(collectionID);

                            if (currentGenres == null) {
                                currentGenres = new ArrayList<>();
                                genreLists.put(collectionID, currentGenres);
                            }

                            currentGenres.add(genreResource);
                        }
                    } while (!myCursor.isLast());
                }
            } catch (Exception e) {
                /* do nothing */
            } finally {
                myCursor.close();
            }
        }

        for (CollectionResource collectionResource : collectionList) {
            // Genres whose key matches no kept collection are left out.
            ArrayList<GenreResource> genreList = genreLists.get(collectionResource.getId());
            if (genreList == null) {
                // 当コレクションに属するジャンルが一つも無かった
                addResource(collectionResource);
            } else {
                // Attaches the collection's genres as an array, in the order the genre cursor
                // returned them.
                addResource(collectionResource, genreList.toArray(new GenreResource[]{}));
            }
        }
    }

    protected void loadGameResource(Context context, long now,
                                    int requiredApp, int requiredCollection) {

        ContentResolver resolver = context.getContentResolver();
        Uri contentUri;

        // Three URI shapes: -1 with -1 reads every game row, an app alone appends the app ID to
        // the app folder, and an app plus a collection appends the collection ID to that app's
        // collection folder. A collection without an app is rejected with a RuntimeException
        // before any query.
        if (requiredApp == -1) {
            if (requiredCollection != -1) {
                throw new RuntimeException("illigal arguments");
            }
            // 全ゲームリソースを取得要求である
            contentUri = ZukanResourceProvider.getProviderContentUri(context, "game_resource");
        } else if (requiredCollection == -1) {
            // コレクション指定なし
            contentUri = ContentUris.withAppendedId(
                    ZukanResourceProvider.getProviderContentUri(context,
                            ZukanResourceProvider.getAppFolder("game_resource")),
                    requiredApp);
        } else {
            // 特定のコレクションのロードを要求されている
            contentUri = ContentUris.withAppendedId(
                    ZukanResourceProvider.getProviderContentUri(context,
                            ZukanResourceProvider.getAppCollectionFolder("game_resource",
                                    requiredApp)), requiredCollection);
        }

        String sortOrder = "_id asc";
        Cursor cursor = null;

        try {
            // A failure leaves cursor null, and nothing is added.
            cursor = resolver.query(contentUri, GameResource.SELECT_DEFAULT, null, null, sortOrder);
        } catch (Exception e) {
            /* do nothing */
        }
        if (cursor != null) {
            GameResource.FilterCursor myCursor =
                    new GameResource.FilterCursor(cursor);

            try {
                if (myCursor.getCount() > 0) {
                    do {
                        myCursor.moveToNext();
                        // Every game row is added, with no use or term filter.
                        GameResource gameResource = myCursor.getGameResource();
                        {
                            addResource(gameResource);
                        }
                    } while (!myCursor.isLast());
                }
            } catch (Exception e) {
                /* do nothing */
            } finally {
                // Closes on every path, including after a mid-loop exception; rows added before it
                // remain.
                myCursor.close();
            }
        }
    }

    protected void loadMissMatchResource(Context context, long now,
                                         int requiredApp, int requiredCollection) {

        ContentResolver resolver = context.getContentResolver();
        Uri contentUri;

        // Same URI rules and rejection as loadGameResource, applied to the missmatch tables.
        if (requiredApp == -1) {
            if (requiredCollection != -1) {
                throw new RuntimeException("illigal arguments");
            }
            // 全ゲームリソースを取得要求である
            contentUri = ZukanResourceProvider.getProviderContentUri(context, "missmatch_resource");
        } else if (requiredCollection == -1) {
            // コレクション指定なし
            contentUri = ContentUris.withAppendedId(
                    ZukanResourceProvider.getProviderContentUri(context,
                            ZukanResourceProvider.getAppFolder("missmatch_resource")),
                    requiredApp);
        } else {
            // 特定のコレクションのロードを要求されている
            contentUri = ContentUris.withAppendedId(
                    ZukanResourceProvider.getProviderContentUri(context,
                            ZukanResourceProvider.getAppCollectionFolder("missmatch_resource",
                                    requiredApp)), requiredCollection);
        }
        Cursor cursor = null;

        try {
            // No sort order is given, so rows come in the provider's default order.
            cursor = resolver.query(contentUri, MissMatchResource.SELECT_DEFAULT, null, null, null);
        } catch (Exception e) {
            /* do nothing */
        }
        if (cursor != null) {
            MissMatchResource.FilterCursor myCursor =
                    new MissMatchResource.FilterCursor(cursor);

            try {
                if (myCursor.getCount() > 0) {
                    do {
                        myCursor.moveToNext();
                        MissMatchResource missMatchResource = myCursor.getMissMatchResource();
                        {
                            // Added without any filter, one resource per row.
                            addResource(missMatchResource);
                        }
                    } while (!myCursor.isLast());
                }
            } catch (Exception e) {
                /* do nothing */
            } finally {
                myCursor.close();
            }
        }
    }
}
