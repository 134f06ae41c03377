/*
 * Supplies one collection's resource and its genre list; StaticCollectionLoader calls both with
 * the id this collector reports from getCollectionId.
 */
package jp.mideren.kids.zukan.libs.staticloader;

import android.content.Context;

import jp.mideren.kids.zukan.libs.resources.CollectionResource;
import jp.mideren.kids.zukan.libs.resources.GenreResource;

public interface StaticCollectionCollector extends StaticCollector
{
	public CollectionResource loadCollectionResource(Context context, int collectionId);
	public GenreResource[] loadCollectionGenres(Context context, int collectionId);
}
