/*
 * Base for the debug screens that read the game's saved progress and turn it into text. onCreate
 * opens a database helper and fetches the constants, and subclasses use both through the string
 * helpers. Each helper loads records for one user and world and maps the state codes 0 to 4 to
 * string resources; execSql runs raw SQL and shows a debug alert on failure.
 */
package jp.mideren.kids.happykids02.framework.debug;

import android.os.Bundle;

import jp.mideren.kids.happykids02.framework.G01Constants;
import jp.mideren.kids.happykids02.framework.R;
import jp.mideren.kids.happykids02.framework.record.ChampionData;
import jp.mideren.kids.happykids02.framework.record.CollectionItems;
import jp.mideren.kids.happykids02.framework.record.DatabaseHelper;
import jp.mideren.kids.happykids02.framework.record.ItemData;
import jp.mideren.kids.libs.debug.DebugBaseActivity;

/**
 * すべてのデバッグ画面の基底クラス
 */
public abstract class G01DebugBaseActivity extends DebugBaseActivity {

	/**
	 * Created in onCreate and closed in onPause; every record load and write in these screens goes
	 * through it.
	 */
	protected DatabaseHelper.OpenHelper		mOpenHelper;
	protected G01Constants					mG01Constants;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOpenHelper = new DatabaseHelper.OpenHelper(this);
		// The cast means getConstants() must return a G01Constants, or a ClassCastException is
		// thrown here.
		mG01Constants = (G01Constants)getConstants();
	}

	@Override
	public void onPause() {
		super.onPause();
		mOpenHelper.close();
	}

	/**
	 * Codes 0 to 4 pick the noplay, nocomp, bronze, silver and gold strings; any other code, such
	 * as -1 or 5, gives the unknown string.
	 */
	protected String getStateString(int state) {
		String s;
		switch(state) {
		case 0:	s = getString(R.string.debug_state_noplay);	break;
		case 1:	s = getString(R.string.debug_state_nocomp);	break;
		case 2:	s = getString(R.string.debug_state_bronze);	break;
		case 3:	s = getString(R.string.debug_state_silver);	break;
		case 4:	s = getString(R.string.debug_state_gold);	break;
		default:	s = getString(R.string.debug_state_unknown);break;
		}
		return s;
	}

	protected String getWorldState(int user, int world) {
		String s = new String();
		int[] colls = mG01Constants.getCollections();
		int count = 0;
		for(int c : colls) {
			CollectionItems items = new CollectionItems(mG01Constants);
			items.loadItems(mOpenHelper, user, world, c);
			// The separator goes before every entry except the first, so three collections give "A
			// B C" with no trailing space.
			if(count++ > 0) s += " ";
			s += getStateString(items.getState());
		}
		return s;
	}

	protected String getChallengeState(int user, int world) {
		String s = new String();
		ChampionData champion = ChampionData.getChampionData(mOpenHelper, user, world);
		// The cleared case is tested first. A record never played (first play 0) shows the noclear
		// string, and one that has been played shows its best good count as decimal digits.
		if(champion.getClear()) {
			s = getString(R.string.debug_champion_clear);
		} else
		if(champion.getFirstPlay() == 0) {
			s = getString(R.string.debug_champion_noclear);
		} else {
			s += champion.getMaxGoodCount();
		}
		return s;
	}

	protected String getCollectionState(int user, int world, int coll) {
		CollectionItems items = new CollectionItems(mG01Constants);
		items.loadItems(mOpenHelper, user, world, coll);
		return getStateString(items.getState());
	}

	protected String getGameState(int user, int world, int coll) {
		String s = new String();
		CollectionItems items = new CollectionItems(mG01Constants);
		items.loadItems(mOpenHelper, user, world, coll);
		int[] nos = mG01Constants.getCollectionGames(coll);
		int count = 0;
		for(int no : nos) {
			if(count++ > 0) s += " ";
			ItemData item = items.getItemData(no);
			s += getStateString(item.getState());
		}
		return s;
	}

	protected String getWorldName(int world) {
		String s;
		switch(world) {
		case 1:		s = getString(R.string.debug_world_name_easy);		break;
		case 2:		s = getString(R.string.debug_world_name_normal);	break;
		case 3:		s = getString(R.string.debug_world_name_difficult);	break;
		// Worlds outside 1 to 3 give an empty string rather than a placeholder.
		default:	s = new String();									break;
		}
		return s;
	}

	/**
	 * Returns false after showing the failing SQL in a debug alert, so callers can go on without
	 * their own error handling.
	 */
	protected boolean execSql(String sql) {
		if(!DatabaseHelper.exec(mOpenHelper, sql)) {
			debugAlert("SQL ERROR\n"+sql);
			return false;
		}
		return true;
	}
}
