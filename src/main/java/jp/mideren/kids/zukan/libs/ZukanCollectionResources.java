package jp.mideren.kids.zukan.libs;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.resources.CollectionResource;
import jp.mideren.kids.zukan.libs.resources.GenreResource;
import jp.mideren.kids.zukan.libs.resources.game.GameResource;
import jp.mideren.kids.zukan.libs.resources.game.MissMatchResource;

/**
 * Holds collection, genre, game and missmatch data that a subclass adds through the addResource
 * methods from loadResources. Collections and genres are loaded once, in the constructor. Game and
 * missmatch data can be loaded later, per collection.
 */
public abstract class ZukanCollectionResources implements ResourceLoader, ZukanConst {

	// Load flags
	public static final int LOAD_FLAG_COLLECTION = 0x1; 
	/**
	 * Load flags are bits and may be combined with OR, e.g. LOAD_FLAG_GENRE | LOAD_FLAG_GAME is
	 * 0x6.
	 */
	public static final int LOAD_FLAG_GENRE      = 0x2; 
	public static final int LOAD_FLAG_GAME       = 0x4; 
	public static final int LOAD_FLAG_MISSMATCH  = 0x8;
	public static final int LOAD_FLAG_DEFAULT    = LOAD_FLAG_COLLECTION; 
	public static final int LOAD_FLAG_ALL        = LOAD_FLAG_COLLECTION | LOAD_FLAG_GENRE | LOAD_FLAG_GAME | LOAD_FLAG_MISSMATCH; 

	// Context
	private final Context mContext;

	// Resource load time
	private final long mResourceLoadTime;

	// Collection, genre, game and missmatch data
	private final int[] mCollections;
	private final int[][] mGenres;
	private final ArrayList<CollectionResource> mCollectionList;
	private final SparseArray<CollectionResource> mCollectionMap;
	private final SparseArray<GenreResource> mGenreMap;
	private final SparseArray<SoundManager.AudioResource> mGenreAudioMap;
	private final boolean[] mGameLoaded;
	private final SparseArray<GameResource> mGameMap;
	private final boolean[] mMissMatchLoaded;
	private final HashMap<Long, MissMatchResource> mMissMatchMap;

	/**
	 * Returns genre code of specified collection and genre sub code.
	 * 
	 * @param collection The collection code.
	 * @param subCode The genre sub code.
	 * @return The genre code.
	 */
	public static int genreCode(int collection, int subCode) {
		// The collection goes in the hundreds, e.g. collection 3 and sub code 7 give 307. Sub
		// codes must stay within 0..99, or genreSubCode and collectionCode do not give them back.
		return collection * 100 + subCode;
	}

	/**
	 * Returns genre sub code of specified genre code.
	 * 
	 * @param genreCode The genre code.
	 * @return The genre sub code.
	 */
	public static int genreSubCode(int genreCode) {
		// Inverse of genreCode: 307 gives 7.
		return genreCode % 100;
	}

	/**
	 * Returns collection code of specified genre.
	 * 
	 * @param genre The genre code.
	 * @return The collection code.
	 */
	public static int collectionCode(int genre) {
		// Inverse of genreCode: 307 gives 3.
		return genre / 100;
	}

	/**
	 * Check if specified term is effective or not.
	 * 
	 * @param now The time to check for term.
	 * @param termFrom The start day of the term.
	 * @param termTo The end day of the term.
	 * @return True if specified term is effective term, and false if not.
	 */
	public static boolean inTerm(long now, long termFrom, long termTo) {
		// Terms are yyyymmdd numbers. A zero year, month or day field takes today's value. Year 0
		// in termFrom marks a term that repeats every year.
		boolean result = false;
		if (termFrom == 0 && termTo == 0) { // Permanent term
			result = true;
		} else { // Limited term
			Calendar today = Calendar.getInstance();
			today.setTimeInMillis(now);
			int yyyyToday = today.get(Calendar.YEAR);
			int mmToday = today.get(Calendar.MONTH) + 1;
			int ddToday = today.get(Calendar.DATE);
			// Today as a yyyymmdd number, so dates compare as plain integers.
			int yyyymmdd = (yyyyToday * 10000 + mmToday) * 100 + ddToday;
			boolean everyYear = false;
			// Term from date
			long yyyy = termFrom / 10000;
			if (yyyy == 0) {
				yyyy = yyyyToday;
				everyYear = true;
			}
			long mm = (termFrom % 10000) / 100;
			if (mm == 0) {
				mm = mmToday;
			}
			long dd = termFrom % 100;
			if (dd == 0) {
				dd = ddToday;
			}
			// termTo below uses the same zero-field rule. Year 0 in termTo alone does not make the
			// term repeat every year.
			long fromDate = (yyyy * 10000 + mm) * 100 + dd;
			// Term to date
			yyyy = termTo / 10000;
			if (yyyy == 0) {
				yyyy = yyyyToday;
			}
			mm = (termTo % 10000) / 100;
			if (mm == 0) {
				mm = mmToday;
			}
			dd = termTo % 100;
			if (dd == 0) {
				dd = ddToday;
			}
			long toDate = (yyyy * 10000 + mm) * 100 + dd;
			// Every year term
			if (everyYear && fromDate > toDate) {
				// Today is in the part after the new year, so the start moves back one year. If
				// today is after the start month-day, the end moves forward one year instead.
				// Between the two, the range stays inverted and the result is false.
				if (yyyymmdd % 10000 < toDate % 10000) {
					fromDate = (fromDate / 10000 - 1) * 10000 + fromDate % 10000;
				} else if (yyyymmdd % 10000 > fromDate % 10000) {
					toDate = (toDate / 10000 + 1) * 10000 + toDate % 10000;
				}
			}
			// Check for term
			result = yyyymmdd >= fromDate && yyyymmdd <= toDate;
		}
		return result;
	}

	//=============================================================================================
	// Constructor
	//=============================================================================================

	/**
	 * Creates instance.
	 * 
	 * @param context The context.
	 * @param loadFlag The load flags.
	 * @param requiredApp The required application ID.
	 * @param requiredCollection The required collection ID.
	 */
	public ZukanCollectionResources(Context context, int loadFlag, int requiredApp, int requiredCollection) {
		// Store context and resource load time
		mContext = context;
		// Taken once, so every later lazy load receives the same time.
		mResourceLoadTime = System.currentTimeMillis();
		// Create collection, genre, game and missmatch data
		mCollectionList = new ArrayList<CollectionResource>();
		mCollectionMap = new SparseArray<CollectionResource>();
		mGenreMap = new SparseArray<GenreResource> ();
		mGenreAudioMap = new SparseArray<SoundManager.AudioResource> ();
		mGameMap = new SparseArray<GameResource> ();
		mMissMatchMap = new HashMap<Long, MissMatchResource> ();
		// Load resources
		try {
			// The collection bit is always added so the collection list gets filled. Exceptions
			// are swallowed, so a failing load keeps whatever was added before it failed.
			loadResources(mContext, mResourceLoadTime, loadFlag | LOAD_FLAG_COLLECTION, requiredApp, requiredCollection);
		} catch (Exception e) {
		}
		// Make collection array
		mCollections = new int[mCollectionList.size()];
		for (int i = 0; i < mCollectionList.size(); i++) {
			mCollections[i] = mCollectionList.get(i).getId();
		}
		// Every collection starts with an empty genre array, so it stays empty when genres were
		// not loaded.
		mGenres = new int[mCollections.length][0];
		// Make genre array
		if (mGenreMap.size() > 0) { // Genre resource is loaded
			// Make collection genre list map
			SparseArray<ArrayList<GenreResource>> map = new SparseArray<ArrayList<GenreResource>>();
			for (int c : mCollections) {
				map.put(c, new ArrayList<GenreResource>());
			}
			// Add genre to collection list map
			for (int i = 0; i < mGenreMap.size(); i++) {
				GenreResource r = mGenreMap.valueAt(i);
				// The genre ID carries its collection code, which selects the list.
				map.get(collectionCode(r.getId())).add(r);
			}
			// Sort ordered genre
			Comparator<GenreResource> genreComparator = getGenreComparator();
			int i = 0;
			for (int collection : mCollections) {
				ArrayList<GenreResource> list = map.get(collection);
				// The order comes from getGenreComparator, which subclasses may override.
				Collections.sort(list, genreComparator);
				mGenres[i] = new int[list.size()];
				for (int j = 0; j < list.size(); j++) {
					mGenres[i][j] = list.get(j).getId();
				}
				i++;
			}
		}
		// Game and missmatch loaded flags
		mGameLoaded = new boolean[mCollections.length];
		mMissMatchLoaded = new boolean[mCollections.length];
		for (int i = 0; i < mCollections.length; i++) {
			// Marked as loaded only for collections the constructor's own load request covered.
			mGameLoaded[i] = (loadFlag & LOAD_FLAG_GAME) == LOAD_FLAG_GAME
							&& (requiredCollection == ZukanConst.COLLECTION_ALL || requiredCollection == mCollections[i]);
			mMissMatchLoaded[i] = (loadFlag & LOAD_FLAG_MISSMATCH) == LOAD_FLAG_MISSMATCH
							&& (requiredCollection == ZukanConst.COLLECTION_ALL || requiredCollection == mCollections[i]);
		}
	}

	/**
	 * Returns the genre comparator, which orders genres by ID.
	 * Override this method to change the genre order.
	 * 
	 * @return The Comparator for GenreResource.
	 */
	protected Comparator<GenreResource> getGenreComparator() {
		return new Comparator<GenreResource>() {
			@Override
			public int compare(GenreResource s, GenreResource t) {
				int sId = s.getId();
				int tId = t.getId();
				return sId < tId ? -1 : sId > tId ? 1 : 0;
			}
		};
	}

	//=============================================================================================
	// Public methods
	//=============================================================================================

	/**
	 * Returns the collection code array.
	 * 
	 * @return The collection code array.
	 */
	public int[] getCollections() {
		return mCollections;
	}

	/**
	 * Returns the collection code of specified ordered position.
	 * 
	 * @param position The ordered position.
	 * @return The collection code.
	 */
	public int getCollectionByPosition(int position) {
		// Positions past the end give -1.
		return position < mCollections.length ? mCollections[position] : -1;
	}

	/**
	 * Returns the index of specified collection code.
	 * 
	 * @param collection The collection code.
	 * @return The index.
	 */
	public int getCollectionIndex(int collection) {
		int index = -1;
		for (int i = 0; i < mCollections.length; i++) {
			if (mCollections[i] == collection) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Returns the genre code array of specified collection code.
	 * 
	 * @param collection The collection code.
	 * @return The genre code array.
	 */
	public int[] getCollectionGenres(int collection) {
		int[] genres;
		try {
			// An unknown collection gives index -1. That throws here and yields an empty array.
			genres = mGenres[getCollectionIndex(collection)];
		} catch (ArrayIndexOutOfBoundsException e) {
			genres = new int[0];
		}
		return genres;
	}

	/**
	 * Returns the genre code of specified collection code and ordered index.
	 * 
	 * @param collection The collection code.
	 * @param genreIndex The genre index.
	 * @return The genre code.
	 */
	public int getGenreCode(int collection, int genreIndex) {
		int code = -1;
		try {
			// Gives -1 for an unknown collection or an index out of range.
			code = mGenres[getCollectionIndex(collection)][genreIndex];
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		return code;
	}

	/**
	 * Returns the collection resource of specified collection code.
	 * 
	 * @param collection The collection code.
	 * @return The collection resource.
	 */
	public synchronized CollectionResource getCollectionResource(int collection) {
		return mCollectionMap.get(collection);
	}
	
	/**
	 * Returns the genre resource of specified genre code.
	 * 
	 * @param genre The genre code.
	 * @return The genre resource.
	 */
	public synchronized GenreResource getGenreResource(int genre) {
		return mGenreMap.get(genre);
	}
	
	/**
	 * Returns the genre resource of specified collection code and ordered index.
	 * 
	 * @param collection The collection code.
	 * @param genreIndex The genre index.
	 * @return The genre resource.
	 */
	public synchronized GenreResource getGenreResource(int collection, int genreIndex) {
		return mGenreMap.get(getGenreCode(collection, genreIndex));
	}

	/**
	 * Returns the genre audio resource of specified genre id.
	 * 
	 * @param id The genre id.
	 * @return The genre audio resource.
	 */
	public synchronized SoundManager.AudioResource getGenreAudioResource(int id) {
		return mGenreAudioMap.get(id);
	}

	/**
	 * Returns the game resource of specified application code, collection code, world and game number.
	 * 
	 * @param app The application code.
	 * @param collection The collection code.
	 * @param world The world.
	 * @param gameNumber The game number.
	 * @return The game resource.
	 */
	public synchronized GameResource getGameResource(int app, int collection, int world, int gameNumber) {
		// The collection's game data is loaded on first request if the constructor did not load
		// it.
		if (!mGameLoaded[getCollectionIndex(collection)]) {
			loadResourceIfRequired(LOAD_FLAG_GAME, app, collection);
		}
		return mGameMap.get(GameResource.calcId(app, collection, world, gameNumber));
	}
	
	/**
	 * Returns all of the loaded game resources.
	 * 
	 * @return The game resource list.
	 */
	public synchronized ArrayList<GameResource> getGameResourceAll() {
		ArrayList<GameResource> list = new ArrayList<GameResource>();
		for (int i = 0; i < mGameMap.size(); i++) {
			list.add(mGameMap.valueAt(i));
		}
		return list;
	}

	/**
	 * Returns the list of MissMatchResource of specified application code and collection code.
	 * 
	 * @param app The application code. If APP_ALL is specified, missmatch resource list of all applications will be returned.
	 * @param collection The collection code. If COLLECTION_ALL is specified, missmatch resource list of all collections will be returned. 
	 * @return The missmatch resource list.
	 */
	public synchronized ArrayList<MissMatchResource> getMissMatchResourceList(int app, int collection) {
		// Loads missmatch data for the request before filtering.
		loadResourceIfRequired(LOAD_FLAG_MISSMATCH, app, collection);
		ArrayList<MissMatchResource> list = new ArrayList<MissMatchResource> ();
		Set<Map.Entry<Long, MissMatchResource>> entrySet = mMissMatchMap.entrySet();
		for (Iterator<Map.Entry<Long, MissMatchResource>> entryIterator = entrySet.iterator(); entryIterator.hasNext();) {
			Map.Entry<Long, MissMatchResource> entry = entryIterator.next(); 
			MissMatchResource r = entry.getValue();
			
			// APP_ALL and COLLECTION_ALL match every value.
			if ((app != ZukanConst.APP_ALL && r.getApp() != app)
				|| (collection != ZukanConst.COLLECTION_ALL && r.getCollection() != collection)) {
				continue;
			}
			
			list.add(r);
		}
		return list;
	}
	
	/**
	 * Returns all of the MissMatchResource list.
	 * 
	 * @return The complete resource list of missmatch.
	 */
	public synchronized ArrayList<MissMatchResource> getMissMatchResourceAll() {
		ArrayList<MissMatchResource> list = new ArrayList<MissMatchResource> ();
		Set<Map.Entry<Long, MissMatchResource>> entrySet = mMissMatchMap.entrySet();
		for (Iterator<Map.Entry<Long, MissMatchResource>> entryIterator = entrySet.iterator(); entryIterator.hasNext();) {
			Map.Entry<Long, MissMatchResource> entry = entryIterator.next(); 
			MissMatchResource r = entry.getValue();
			
			list.add(r);
		}
		return list;
	}

	//=============================================================================================
	// Public methods for resource load control
	//=============================================================================================

	/**
	 * Loads resource if requested resource is not loaded.
	 * If LOAD_FLAG_GAME is specified, the program loads game resource if that is not loaded. 
	 * If LOAD_FLAG_MISSMATCH is specified, the program loads missmatch resource if that is not loaded. 
	 * 
	 * @param loadFlag The flag to load data.
	 * @param requiredApp The game application code to load.
	 * @param requiredCollection The collection code to load.
	 */
	public void loadResourceIfRequired(int loadFlag, int requiredApp, int requiredCollection) { 
		// Check for load flag
		int flags = loadFlag & ~LOAD_FLAG_COLLECTION & ~LOAD_FLAG_GENRE;
		// Collection and genre bits are dropped, since only the constructor loads them.
		if ((flags & LOAD_FLAG_GAME) == LOAD_FLAG_GAME) {
			if (requiredCollection == ZukanConst.COLLECTION_ALL) {
				int loadedCount = 0;
				for (boolean loaded : mGameLoaded) {
					if (loaded) {
						loadedCount++;
					}
				}
				// For COLLECTION_ALL, the load is skipped only when every collection is already
				// flagged.
				if (loadedCount >= mCollections.length) {
					flags &= ~LOAD_FLAG_GAME;
				}
			} else if (mGameLoaded[getCollectionIndex(requiredCollection)]) {
				flags &= ~LOAD_FLAG_GAME;
			}
		}
		if ((flags & LOAD_FLAG_MISSMATCH) == LOAD_FLAG_MISSMATCH) {
			if (requiredCollection == ZukanConst.COLLECTION_ALL) {
				int loadedCount = 0;
				for (boolean loaded : mMissMatchLoaded) {
					if (loaded) {
						loadedCount++;
					}
				}
				if (loadedCount >= mCollections.length) {
					flags &= ~LOAD_FLAG_MISSMATCH;
				}
			} else if (mMissMatchLoaded[getCollectionIndex(requiredCollection)]) {
				flags &= ~LOAD_FLAG_MISSMATCH;
			}
		}
		// When no bit is left, loadResources is not called.
		if ((flags & LOAD_FLAG_ALL) != 0) {
			// Load resource
			try {
				// Exceptions are swallowed. The missmatch flags below are still set, so a failed
				// load is not tried again.
				loadResources(mContext, mResourceLoadTime, flags, requiredApp, requiredCollection);
			} catch (Exception e) {
			}
			// Store loaded flag
			if ((flags & LOAD_FLAG_MISSMATCH) == LOAD_FLAG_MISSMATCH) {
				if (requiredCollection == ZukanConst.COLLECTION_ALL) {
					for (int i = 0; i < mMissMatchLoaded.length; i++) {
						mMissMatchLoaded[i] = true;
					}
				} else {
					mMissMatchLoaded[getCollectionIndex(requiredCollection)] = true;
				}
			}
		}
	}

	//=============================================================================================
	// Protected methods for resource load files
	//=============================================================================================

	/**
	 * Adds specified collection resource in the collection array.
	 * 
	 * @param r The collection resource to add.
	 */
	protected synchronized void addResource(CollectionResource r) {
		mCollectionList.add(r);
		mCollectionMap.put(r.getId(), r);
	}
	
	/**
	 * Adds specified collection resource and GenreResource collection in the genre array.
	 * 
	 * @param r The collection resource to add.
	 * @param genres The GenreResource collection to add.
	 */
	protected synchronized void addResource(CollectionResource r, GenreResource[] genres) {
		// A genre's audio under "name_audio_id" is cached only when it is present.
		mCollectionList.add(r);
		mCollectionMap.put(r.getId(), r);
		for (GenreResource genre : genres) {
			int genreId = genre.getId();
			mGenreMap.put(genreId, genre);
			SoundManager.AudioResource audioResource = genre.getAudioResource("name_audio_id");
			if (audioResource != null) {
				mGenreAudioMap.put(genreId, audioResource);
			}
		}
	}

	/**
	 * Adds specified game resource in the game array.
	 * 
	 * @param r The game resource to add.
	 */
	protected synchronized void addResource(GameResource r) {
		// A resource with an ID already present replaces the earlier one.
		mGameMap.put(r.getId(), r);
	}

	/**
	 * Adds specified missmatch resource in the missmatch array.
	 * 
	 * @param r The missmatch resource to add.
	 */
	protected synchronized void addResource(MissMatchResource r) {
		// Keyed by the long ID. A duplicate ID replaces the earlier entry.
		mMissMatchMap.put(r.getId(), r);
	}

	/**
	 * You must override this method to load resources.
	 * Loaded resources are stored with the addResource methods.
	 * 
	 * @param context The context.
	 * @param resourceLoadTime The resource load time.
	 * @param loadFlag The flag to load data.
	 * @param requiredApp The game application code to load.
	 * @param requiredCollection The collection code to load.
	 */
	protected abstract void loadResources(Context context, long resourceLoadTime, int loadFlag, int requiredApp, int requiredCollection);
	
}
