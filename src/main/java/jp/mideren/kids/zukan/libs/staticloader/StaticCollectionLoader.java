/*
 * Fills the collection resources from in-code collectors and never from a shared source, choosing
 * by loadFlag bits what to load. Collection collectors give each collection and, when bit 2 is
 * also set, its genres; game collectors push game and miss-match records through callback adapters
 * that wrap each one in a resource object and add it. A requiredApp or requiredCollection of -1
 * means no limit; other values switch on term and game-use filtering for collections and id
 * matching for game data.
 */
package jp.mideren.kids.zukan.libs.staticloader;

import android.content.Context;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.resources.CollectionResource;
import jp.mideren.kids.zukan.libs.resources.GenreResource;
import jp.mideren.kids.zukan.libs.resources.game.GameResource;
import jp.mideren.kids.zukan.libs.resources.game.MissMatchResource;

public abstract class StaticCollectionLoader extends ZukanCollectionResources 
{
	public StaticCollectionLoader(Context context, int loadFlag, int requiredApp, int requiredCollection) {
		super(context, loadFlag, requiredApp, requiredCollection);
	}

	@Override
	public final boolean isShared() {
		return false;
	}

	@Override
	public void onFinish() {
	}

	protected abstract StaticCollectionCollector[] getStaticCollectionCollectors();
	protected abstract StaticGameCollector[] getStaticGameCollectors();

	@Override
	protected void loadResources(Context context, long now, int loadFlag, int requiredApp, int requiredCollection) {
		// flag 1: collections, 2: genres, 4: game resources, 8: miss-match resources
		if ((loadFlag & 1) == 1) {
			for (StaticCollectionCollector collector : getStaticCollectionCollectors()) {
				int collectionId = collector.getCollectionId();

				CollectionResource colRc = collector.loadCollectionResource(context, collectionId);
				// Filtering applies only when either required value is not -1; then a collection
				// is skipped if it is out of term at now, or if requiredApp is not 0 and it is not
				// used in games. E.g. requiredApp 0 with requiredCollection 5 keeps only the term
				// check, and requiredCollection is not compared with collectionId here.
				if ((requiredApp != -1 || requiredCollection != -1) &&
					(requiredApp != 0 && !colRc.isUseGame() || !colRc.inTerm(now)))
				{
					continue;
				}

				if ((loadFlag & 2) == 2) {
					GenreResource[] genreList = collector.loadCollectionGenres(context, collectionId);

					// Genres are filtered by the same rule as their collection, keeping the
					// original order.
					if (requiredApp != -1 || requiredCollection != -1) {
						ArrayList<GenreResource> filtered = new ArrayList<GenreResource>();
						for (GenreResource rc : genreList) {
							if ((requiredApp != 0 && !rc.isUseGame()) || !rc.inTerm(now)) {
								continue;
							}
							filtered.add(rc);
						}
						genreList = filtered.toArray(new GenreResource[0]);
					}

					// A collection whose genre list is empty, or empty after filtering, is not
					// added at all.
					if (genreList.length > 0) {
						addResource(colRc, genreList);
					}

				} else {
					// Without bit 2 the collection is added with no genres and no filtering of
					// genres.
					addResource(colRc);
				}
			}
		}

		if ((loadFlag & 4) == 4 ||
			(loadFlag & 8) == 8)
		{
			// Game data can be limited by collection only together with an app; requiredCollection
			// without requiredApp throws.
			if (requiredApp == -1 && requiredCollection != -1) {
				throw new RuntimeException("illigal arguments");
			}

			StaticGameCollector[] collectors = getStaticGameCollectors();

			if ((loadFlag & 4) == 4) {
				StaticGameCollector.GameResourceCollector gameResourceCollector = new StaticGameCollector.GameResourceCollector() {
					@Override
					public void add(int appId, int collectionId, int worldId, int gameNumber, int itemId, boolean soundGame) {
						StaticCollectionLoader.this.addResource(new GameResource(appId, collectionId, worldId, gameNumber, itemId, soundGame));
					}
				};
				for (StaticGameCollector collector : collectors) {
					int appId = collector.getAppId();
					int collectionId = collector.getCollectionId();

					// -1 matches any id; e.g. requiredApp 3 with requiredCollection -1 loads every
					// collector whose app id is 3.
					if ((requiredApp == -1 || requiredApp == appId) &&
						(requiredCollection == -1 || requiredCollection == collectionId))
					{
						// The collector gets its own ids back and reports each record through the
						// shared adapter.
						collector.loadGameResource(appId, collectionId, gameResourceCollector);
					}
				}
			}

			if ((loadFlag & 8) == 8) {
				StaticGameCollector.MissMatchResourceCollector missMatchResourceCollector = new StaticGameCollector.MissMatchResourceCollector() {
					@Override
					public void add(int appId, int collectionId, int itemId, int againstId, int missMatchType) {
						StaticCollectionLoader.this.addResource(new MissMatchResource(appId, collectionId, itemId, againstId, missMatchType));
					}
				};
				for (StaticGameCollector collector : collectors) {
					int appId = collector.getAppId();
					int collectionId = collector.getCollectionId();

					if ((requiredApp == -1 || requiredApp == appId) &&
						(requiredCollection == -1 || requiredCollection == collectionId))
					{
						collector.loadMissMatchResource(appId, collectionId, missMatchResourceCollector);
					}
				}
			}
		}
	}
}
