/*
 * Holds the map keys for the start world and the game number at three difficulty levels, and
 * builds the six-entry map that carries them. Concrete subclasses supply one such map per game
 * through the abstract getters.
 */
package jp.mideren.kids.happykids_unit.framework;

import java.util.HashMap;
import java.util.Map;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;

public abstract class UnitGameConstants implements GameConst{
	
	public static final String KEY_UNIT_WORLD_EASY = "world_easy";						///< ゲーム場所	簡単	値はワールド
	public static final String KEY_UNIT_WORLD_EASY_GAME_NUMBER = "world_easy_game";		///< ゲーム場所	簡単	値はgame_number
	public static final String KEY_UNIT_WORLD_NORMAL = "world_normal";					///< ゲーム場所	普通	値はワールド
	public static final String KEY_UNIT_WORLD_NORMAL_GAME_NUMBER = "world_normal_game";	///< ゲーム場所	普通	値はgame_number
	public static final String KEY_UNIT_WORLD_DIFFICULT = "world_difficult";				///< ゲーム場所	難しい	値はワールド
	public static final String KEY_UNIT_WORLD_DIFFICULT_GAME_NUMBER = "world_difficult_game";		///< ゲーム場所	難しい 値はgame_number

	/**
	 * The suffixes match the game codes 0104, 0204, 0304, 0403, 0404 and L403 in
	 * UnitGameSelectBaseActivity.
	 */
	public abstract Map<String, Integer> getWorldGameNumbers_0104();
	public abstract Map<String, Integer> getWorldGameNumbers_0204();
	public abstract Map<String, Integer> getWorldGameNumbers_0304();
	public abstract Map<String, Integer> getWorldGameNumbers_0403();
	public abstract Map<String, Integer> getWorldGameNumbers_0404();
	
	public abstract Map<String, Integer> getWorldGameNumbers_L403();
	
	/**
	 * Each level passes its game number before its world, and the keys pair them back up. For
	 * example, (1, 2, 3, 4, 5, 6) gives world_easy=2, world_easy_game=1, world_normal=4,
	 * world_normal_game=3, world_difficult=6 and world_difficult_game=5. A new HashMap is built on
	 * every call.
	 */
	protected Map<String, Integer> getWorldGameNumbersData(int easyGameNumber, int easyWorld,int normalGameNumber, int normalWorld,int difficultGameNumber, int difficultWorld) {
		Map<String, Integer> worldNumbers = new HashMap<String, Integer>();
		
		worldNumbers.put(KEY_UNIT_WORLD_EASY				, easyWorld);
		worldNumbers.put(KEY_UNIT_WORLD_EASY_GAME_NUMBER	, easyGameNumber);
		
		worldNumbers.put(KEY_UNIT_WORLD_NORMAL				, normalWorld);
		worldNumbers.put(KEY_UNIT_WORLD_NORMAL_GAME_NUMBER	, normalGameNumber);
		
		worldNumbers.put(KEY_UNIT_WORLD_DIFFICULT				, difficultWorld);
		worldNumbers.put(KEY_UNIT_WORLD_DIFFICULT_GAME_NUMBER	, difficultGameNumber);
		
		return worldNumbers;
	}
}
