/*
 * Common base of the static collectors: each reports the collection id its data belongs to.
 */
package jp.mideren.kids.zukan.libs.staticloader;

public interface StaticCollector
{
	public int getCollectionId();
}
