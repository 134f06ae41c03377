/*
 * Game data source for one app and collection; the loader passes the collector's own ids back into
 * each load method, and the collector reports every record through the given callback.
 */
package jp.mideren.kids.zukan.libs.staticloader;

public interface StaticGameCollector extends StaticCollector
{
	public static interface GameResourceCollector {
		public void add(int appId, int collectionId, int worldId, int gameNumber, int itemId, boolean soundGame);
	}

	public static interface MissMatchResourceCollector {
		public void add(int appId, int collectionId, int itemId, int againstId, int missMatchType);
	}

	public int getAppId();

	public void loadGameResource(int appId, int collectionId, GameResourceCollector collector);
	public void loadMissMatchResource(int appId, int collectionId, MissMatchResourceCollector collector);
}
