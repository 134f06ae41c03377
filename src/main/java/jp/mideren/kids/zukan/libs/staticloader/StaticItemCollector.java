/*
 * Base for in-code item sources: a subclass appends one collection's items to a list shared with
 * other collectors, building each item through the newItem overloads. The overloads take the same
 * leading arguments and differ in which trailing values the caller supplies and which get
 * defaults.
 */
package jp.mideren.kids.zukan.libs.staticloader;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanConst;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public abstract class StaticItemCollector implements StaticCollector, ZukanConst
{
	/**
	 * Appends instead of filling a fresh list: StaticItemLoader passes one list to every matching
	 * collector, so clearing appendTo would drop items added by earlier collectors.
	 */
	public abstract void loadCollectionItems(int collectionId, ArrayList<ItemResource> appendTo);

	protected ItemResource newItem(int id, String name, String packageName, int pictureImageId, int nameImageId, int soundAudioId, int nameAudioId, int genreId, int dictionaryGenreId, String yomi, String kana, String begin, String end, String vague, long termFrom, long termTo, boolean useGame) {
		// Shortest form: related image and audio ids default to -1, related data and description
		// to null, and the conceal mask to 0.
		return new ItemResource(id, name, packageName, pictureImageId, nameImageId, soundAudioId, nameAudioId, genreId, dictionaryGenreId, yomi, kana, nameAudioId, begin, end, vague, termFrom, termTo, useGame, -1, -1, null, 0L, null);
	}

	protected ItemResource newItem(int id, String name, String packageName, int pictureImageId, int nameImageId, int soundAudioId, int nameAudioId, int genreId, int dictionaryGenreId, String yomi, String kana, String begin, String end, String vague, long termFrom, long termTo, boolean useGame, int relatedImageId, int relatedAudioId, String relatedData) {
		// Related image id, audio id and data come from the caller; the conceal mask stays 0 and
		// the description null.
		return new ItemResource(id, name, packageName, pictureImageId, nameImageId, soundAudioId, nameAudioId, genreId, dictionaryGenreId, yomi, kana, nameAudioId, begin, end, vague, termFrom, termTo, useGame, relatedImageId, relatedAudioId, relatedData, 0L, null);
	}

	protected ItemResource newItem(int id, String name, String packageName, int pictureImageId, int nameImageId, int soundAudioId, int nameAudioId, int genreId, int dictionaryGenreId, String yomi, String kana, String begin, String end, String vague, long termFrom, long termTo, boolean useGame, int relatedImageId, int relatedAudioId, String relatedData, long concealGameMask, String description) {
		// Full form, where the conceal mask and description also come from the caller.
		return new ItemResource(id, name, packageName, pictureImageId, nameImageId, soundAudioId, nameAudioId, genreId, dictionaryGenreId, yomi, kana, nameAudioId, begin, end, vague, termFrom, termTo, useGame, relatedImageId, relatedAudioId, relatedData, concealGameMask, description);
	}
}
