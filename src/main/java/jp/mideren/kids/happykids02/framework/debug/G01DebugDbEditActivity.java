/*
 * Debug screen for one user and world that shows each collection's per-game states and the
 * challenge state, and rewrites the saved records through buttons. onCreate reads the user and
 * world from the intent and builds one name row and one state row per collection. onResume and
 * every handled click call setStateView and then setButtonEnable, so the text and the enabled
 * buttons always come from the database as it is after the last write. Clicks either raise every
 * game to a level, step one randomly chosen game down by one level, reset the world, or set the
 * challenge record, and some of these also adjust the champion record.
 */
package jp.mideren.kids.happykids02.framework.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.R;
import jp.mideren.kids.happykids02.framework.record.ChampionData;
import jp.mideren.kids.happykids02.framework.record.CollectionItems;
import jp.mideren.kids.happykids02.framework.record.DatabaseHelper;
import jp.mideren.kids.happykids02.framework.record.ItemData;

/**
 * DBデバッグ画面
 */
public abstract class G01DebugDbEditActivity extends G01DebugBaseActivity implements View.OnClickListener {

	/**
	 * Read from the "user" and "world" intent extras (default 1) and used as the keys for every
	 * load, update and delete on this screen.
	 */
	protected int	mCurrentUser;
	protected int	mCurrentWorld;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug_db_edit);
		Intent intent = getIntent();
		mCurrentUser = intent.getIntExtra("user", 1);
		mCurrentWorld = intent.getIntExtra("world", 1);
		// Labels the world in Japanese for 1, 2 and 3 and keeps "???" for any other value.
		String worldString = new String("???");
		if(mCurrentWorld == 1) {
			worldString = "かんたん";
		} else if(mCurrentWorld == 2) {
			worldString = "ふつう";
		} else if(mCurrentWorld == 3) {
			worldString = "むずかしい";
		}
		((TextView)findViewById(R.id.id_debug_db_edit_world)).setText(worldString);
		LayoutInflater inflator = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		int[] colls = mG01Constants.getCollections();
		int length = colls.length;
		ViewGroup nameContainer = (ViewGroup)findViewById(R.id.id_debug_db_edit_name_container);
		ViewGroup stateContainer = (ViewGroup)findViewById(R.id.id_debug_db_edit_state_container);
		// Name and state views are inserted at index i in both containers, so child i matches
		// colls[i]. setStateView depends on this and on the containers having no other children
		// before this loop.
		for(int i = 0; i < length; ++i) {
			TextView name = (TextView)inflator.inflate(R.layout.debug_db_edit_collection_name, nameContainer, false);
			TextView state = (TextView)inflator.inflate(R.layout.debug_db_edit_collection_state, stateContainer, false);
			nameContainer.addView(name, i);
			stateContainer.addView(state, i);
			name.setText(mG01Constants.getCollectionName(colls[i]));
		}
		((Button)findViewById(R.id.id_debug_db_edit_change_noplay)).setOnClickListener(this);
		((Button)findViewById(R.id.id_debug_db_edit_change_nocomp)).setOnClickListener(this);
		((Button)findViewById(R.id.id_debug_db_edit_change_bronze)).setOnClickListener(this);
		((Button)findViewById(R.id.id_debug_db_edit_change_silver)).setOnClickListener(this);
		((Button)findViewById(R.id.id_debug_db_edit_change_gold)).setOnClickListener(this);
		((Button)findViewById(R.id.id_debug_db_edit_change_gold2silver)).setOnClickListener(this);
		((Button)findViewById(R.id.id_debug_db_edit_change_silver2bronze)).setOnClickListener(this);
		((Button)findViewById(R.id.id_debug_db_edit_change_bronze2nocomp)).setOnClickListener(this);
		((Button)findViewById(R.id.id_debug_db_edit_change_nocomp2noplay)).setOnClickListener(this);
		((Button)findViewById(R.id.id_debug_db_edit_change_cs_noplay)).setOnClickListener(this);
		((Button)findViewById(R.id.id_debug_db_edit_change_cs_noclear)).setOnClickListener(this);
		((Button)findViewById(R.id.id_debug_db_edit_change_cs_clear)).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		setStateView();
		setButtonEnable();
	}

	protected void setStateView() {
		ViewGroup stateContainer = (ViewGroup)findViewById(R.id.id_debug_db_edit_state_container);
		int[] colls = mG01Constants.getCollections();
		// Fills the state row at child i with the space-separated states of every game in
		// collection colls[i].
		for(int i = 0; i < colls.length; ++i) {
			TextView state = (TextView)stateContainer.getChildAt(i);
			state.setText(getGameState(mCurrentUser, mCurrentWorld, colls[i]));
		}
		((TextView)findViewById(R.id.id_debug_db_edit_state_cs)).setText(getChallengeState(mCurrentUser, mCurrentWorld));
	}

	/**
	 * Enables each demote button only when at least one game currently has the state it starts
	 * from, and enables the challenge buttons only when challenge mode is available for this user
	 * and world.
	 */
	protected void setButtonEnable() {
		boolean hasGold = false;
		boolean hasSilver = false;
		boolean hasBronze = false;
		boolean hasNocomp = false;
		int[] colls = mG01Constants.getCollections();
		for(int coll : colls) {
			CollectionItems items = new CollectionItems(mG01Constants);
			items.loadItems(mOpenHelper, mCurrentUser, mCurrentWorld, coll);
			int[] nos = mG01Constants.getCollectionGames(coll);
			for(int no : nos) {
				ItemData item = items.getItemData(no);
				switch(item.getState()) {
				case 1:	hasNocomp	= true;	break;
				case 2:	hasBronze	= true;	break;
				case 3:	hasSilver	= true;	break;
				case 4:	hasGold		= true;	break;
				default:
					break;
				}
			}
			// Stops scanning collections early once all four states have been seen, because no
			// later game can change any flag.
			if(hasGold && hasSilver && hasBronze && hasNocomp) {
				break;
			}
		}
		((Button)findViewById(R.id.id_debug_db_edit_change_gold2silver)).setEnabled(hasGold);
		((Button)findViewById(R.id.id_debug_db_edit_change_silver2bronze)).setEnabled(hasSilver);
		((Button)findViewById(R.id.id_debug_db_edit_change_bronze2nocomp)).setEnabled(hasBronze);
		((Button)findViewById(R.id.id_debug_db_edit_change_nocomp2noplay)).setEnabled(hasNocomp);
		// When challenge mode is available: cs_noplay needs a played record, cs_noclear needs a
		// cleared or unplayed record, and cs_clear needs an uncleared one, so each enabled button
		// would change something.
		if(CollectionItems.isChalengeEnable(mG01Constants, mOpenHelper, mCurrentUser, mCurrentWorld)) {
			ChampionData champion = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
			((Button)findViewById(R.id.id_debug_db_edit_change_cs_noplay)).setEnabled(!(champion.getFirstPlay() == 0));
			((Button)findViewById(R.id.id_debug_db_edit_change_cs_noclear)).setEnabled(champion.getClear() || champion.getFirstPlay() == 0);
			((Button)findViewById(R.id.id_debug_db_edit_change_cs_clear)).setEnabled(!champion.getClear());
		} else {
			((Button)findViewById(R.id.id_debug_db_edit_change_cs_noplay)).setEnabled(false);
			((Button)findViewById(R.id.id_debug_db_edit_change_cs_noclear)).setEnabled(false);
			((Button)findViewById(R.id.id_debug_db_edit_change_cs_clear)).setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		String sql;
		// The reset deletes every item row for this user and world. If a first gold completion was
		// recorded, the champion row is deleted when the challenge was never played; otherwise
		// only that completion time is zeroed.
		if(vid == R.id.id_debug_db_edit_change_noplay) {
			sql = "delete from items"+
					" where"+
						" user="+mCurrentUser +
						" AND world="+mCurrentWorld;
			execSql(sql);
			ChampionData champion = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
			if(champion.getFirstGoldComp() != 0) {
				if(champion.getFirstPlay() == 0) {
					sql = "delete from champions"+
							" where _id="+ChampionData.calcId(mCurrentUser, mCurrentWorld);
					execSql(sql);
				} else {
					champion.setFirstGoldComp(0);
					if(!DatabaseHelper.addChampionData(mOpenHelper, champion)) {
						debugAlert("CHALLENGE UPDATE ERROR\nworld:"+mCurrentWorld);
					}
				}
			}
		} else
		if(vid == R.id.id_debug_db_edit_change_nocomp ||
		   vid == R.id.id_debug_db_edit_change_bronze ||
		   vid == R.id.id_debug_db_edit_change_silver ||
		   vid == R.id.id_debug_db_edit_change_gold) {
			// Raises every game in every collection whose state is below the target. Timestamps
			// missing for lower levels are filled with now, and the best good count is raised to
			// at least 1, 7 or 10 for bronze, silver or gold. Games already at or above the target
			// stay unchanged.
			int[] colls = mG01Constants.getCollections();
			for(int coll : colls) {
				CollectionItems items = new CollectionItems(mG01Constants);
				items.loadItems(mOpenHelper, mCurrentUser, mCurrentWorld, coll);
				int[] nos = mG01Constants.getCollectionGames(coll);
				for(int no : nos) {
					ItemData item = items.getItemData(no);
					boolean dirty = false;
					long now = System.currentTimeMillis();
					if(vid == R.id.id_debug_db_edit_change_nocomp) {
						if(item.getState() == 0) {
							item.setFirstPlay(now);
							dirty = true;
						}
					} else if(vid == R.id.id_debug_db_edit_change_bronze) {
						if(item.getState() < 2) {
							item.setBronzeAcquisition(now);
							if(item.getMaxGoodCount() < 1) {
								item.setMaxGoodCount(1);
							}
							dirty = true;
						}
					} else if(vid == R.id.id_debug_db_edit_change_silver) {
						if(item.getState() < 3) {
							item.setSilverAcquisition(now);
							if(item.getBronzeAcquisition() == 0) {
								item.setBronzeAcquisition(now);
							}
							if(item.getMaxGoodCount() < 7) {
								item.setMaxGoodCount(7);
							}
							dirty = true;
						}
					} else if(vid == R.id.id_debug_db_edit_change_gold) {
						if(item.getState() < 4) {
							item.setGoldAcquisition(now);
							if(item.getSilverAcquisition() == 0) {
								item.setSilverAcquisition(now);
							}
							if(item.getBronzeAcquisition() == 0) {
								item.setBronzeAcquisition(now);
							}
							if(item.getMaxGoodCount() < 10) {
								item.setMaxGoodCount(10);
							}
							if(item.getFastestTime() == 0) {
								// Writes 86399 only when no fastest time is stored, so a real
								// recorded time is kept.
								item.setFastestTime(23 * 60 * 60 + 59 * 60 + 59);
							}
							dirty = true;
						}
					}
					if(dirty) {
						// Any game changed by these buttons also gets a first play time if it had
						// none, so bronze, silver or gold are never saved with a zero first play.
						if(item.getFirstPlay() == 0) {
							item.setFirstPlay(now);
						}
						if(!DatabaseHelper.addItemData(mOpenHelper, item)) {
							debugAlert("ITEM UPDATE ERROR\nworld:"+mCurrentWorld+"\n"+
										"collection:"+coll+"\n"+
										"game no.:"+no);
						}
						// The first gold completion time on the champion record is set only once,
						// on the first game raised to gold, and never overwritten after that.
						if(vid == R.id.id_debug_db_edit_change_gold) {
							ChampionData champion = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
							if(champion.getFirstGoldComp() == 0) {
								champion.setFirstGoldComp(now);
								if(!DatabaseHelper.addChampionData(mOpenHelper, champion)) {
									debugAlert("CHALLENGE UPDATE ERROR\nworld:"+mCurrentWorld);
								}
							}
						}
					}
				}
			}
		} else
		if(vid == R.id.id_debug_db_edit_change_gold2silver ||
		   vid == R.id.id_debug_db_edit_change_silver2bronze ||
		   vid == R.id.id_debug_db_edit_change_bronze2nocomp ||
		   vid == R.id.id_debug_db_edit_change_nocomp2noplay) {
			// The labeled block lets the inner loop stop both loops after exactly one game has
			// been demoted, so each click changes one game.
			allGameLoop:
			{
				int[] colls0 = mG01Constants.getCollections();
				// The collection list is shuffled as a copy, so the array returned by
				// getCollections keeps its order. Each step swaps position i with a random
				// position from 0 to i, which gives a random order over all collections.
				int[] colls = new int[colls0.length];
				for(int i = 0; i < colls.length; ++i) { colls[i] = colls0[i]; }
				for(int i = 0; i < colls.length; ++i) {
					int src = colls[i];
					// Math.random() is below 1, so dst is between 0 and i. For i = 2, a value of
					// 0.7 gives floor(2.1) = 2.
					int dst = (int)Math.floor(Math.random()*(i+1));
					colls[i] = colls[dst];
					colls[dst] = src;
				}
				for(int coll : colls) {
					CollectionItems items = new CollectionItems(mG01Constants);
					items.loadItems(mOpenHelper, mCurrentUser, mCurrentWorld, coll);
					// The game numbers are shuffled the same way, so the one game demoted is
					// random both across and within collections.
					int[] nos0 = mG01Constants.getCollectionGames(coll);
					int[] nos = new int[nos0.length];
					for(int i = 0; i < nos.length; ++i) { nos[i] = nos0[i]; }
					for(int i = 0; i < nos.length; ++i) {
						int src = nos[i];
						int dst = (int)Math.floor(Math.random()*(i+1));
						nos[i] = nos[dst];
						nos[dst] = src;
					}
					for(int no : nos) {
						ItemData item = items.getItemData(no);
						boolean dirty = false;
						if(vid == R.id.id_debug_db_edit_change_gold2silver) {
							if(item.getState() == 4) {
								// Before the gold time is cleared, any missing bronze or silver
								// time is filled with the gold time, so the silver game keeps a
								// plausible acquisition time. The fastest time is cleared and the
								// good count is set to 9.
								if(item.getBronzeAcquisition() == 0) {
									item.setBronzeAcquisition(item.getGoldAcquisition());
								}
								if(item.getSilverAcquisition() == 0) {
									item.setSilverAcquisition(item.getGoldAcquisition());
								}
								item.setGoldAcquisition(0);
								item.setFastestTime(0);
								item.setMaxGoodCount(9);
								dirty = true;
							}
						} else if(vid == R.id.id_debug_db_edit_change_silver2bronze) {
							if(item.getState() == 3) {
								// Same pattern one level lower: a missing bronze time takes the
								// silver time, then silver is cleared and the good count is set to
								// 6.
								if(item.getBronzeAcquisition() == 0) {
									item.setBronzeAcquisition(item.getSilverAcquisition());
								}
								item.setSilverAcquisition(0);
								item.setMaxGoodCount(6);
								dirty = true;
							}
						} else if(vid == R.id.id_debug_db_edit_change_bronze2nocomp) {
							if(item.getState() == 2) {
								item.setBronzeAcquisition(0);
								item.setMaxGoodCount(0);
								dirty = true;
							}
						} else if(vid == R.id.id_debug_db_edit_change_nocomp2noplay) {
							// Only marks the game. The row is deleted below instead of rewritten.
							if(item.getState() == 1) {
								dirty = true;
							}
						}
						if(dirty) {
							// A game stepped down to never played has its items row deleted. Every
							// other demotion saves the changed item.
							if(vid == R.id.id_debug_db_edit_change_nocomp2noplay) {
								// 未クリアはDB削除
								sql = "delete from items"+
										" where"+
											" user="+mCurrentUser+
											" and world="+mCurrentWorld+
											" and collection="+coll+
											" and game_number="+no;
								execSql(sql);
							} else {
								if(!DatabaseHelper.addItemData(mOpenHelper, item)) {
									debugAlert("ITEM UPDATE ERROR\nworld:"+mCurrentWorld+"\n"+
												"collection:"+coll+"\n"+
												"game no.:"+no);
								}
								// Once a game leaves gold, the champion row goes if the challenge
								// was never played; otherwise only its first gold completion time
								// is zeroed. This matches what the world reset does.
								if(vid == R.id.id_debug_db_edit_change_gold2silver) {
									ChampionData champion = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
									if(champion.getFirstGoldComp() != 0) {
										if(champion.getFirstPlay() == 0) {
											sql = "delete from champions"+
													" where _id="+ChampionData.calcId(mCurrentUser, mCurrentWorld);
											execSql(sql);
										} else {
											champion.setFirstGoldComp(0);
											if(!DatabaseHelper.addChampionData(mOpenHelper, champion)) {
												debugAlert("CHALLENGE UPDATE ERROR\nworld:"+mCurrentWorld);
											}
										}
									}
								} else if(vid == R.id.id_debug_db_edit_change_silver2bronze) {
									// If dropping this silver game makes challenge mode
									// unavailable, a champion record that has been played is
									// deleted, so the challenge state does not outlive its unlock.
									if(!CollectionItems.isChalengeEnable(mG01Constants, mOpenHelper, mCurrentUser, mCurrentWorld)) {
										ChampionData champion = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
										if(champion.getFirstPlay() != 0) {
											sql = "delete from champions"+
													" where _id="+ChampionData.calcId(mCurrentUser, mCurrentWorld);
											execSql(sql);
										}
									}
								}
							}
							// Builds a message naming the collection, the game number and the
							// step, shows it in a debug alert, and then leaves both loops.
							String s = mG01Constants.getCollectionName(coll);
							s += " - " + no + " を ";
							if(vid == R.id.id_debug_db_edit_change_gold2silver) {
								s += "金から銀";
							} else if(vid == R.id.id_debug_db_edit_change_silver2bronze) {
								s += "銀から銅";
							} else if(vid == R.id.id_debug_db_edit_change_bronze2nocomp) {
								s += "銅から無";
							} else if(vid == R.id.id_debug_db_edit_change_nocomp2noplay) {
								s += "無から未";
							}
							s += " に変更しました";
							debugAlert(s);
							break allGameLoop;
						}
					}
				}
			}
		} else
		if(vid == R.id.id_debug_db_edit_change_cs_noplay ||
		   vid == R.id.id_debug_db_edit_change_cs_noclear ||
		   vid == R.id.id_debug_db_edit_change_cs_clear) {
			// Only one champion record is changed. The write is skipped when the record is already
			// in the requested state, for example cs_clear on a cleared record.
			ChampionData champion = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
			boolean dirty = false;
			long now = System.currentTimeMillis();
			if(vid == R.id.id_debug_db_edit_change_cs_noplay) {
				// Setting the challenge back to never played deletes the champion row unless it
				// still carries a first gold completion time. In that case the row stays and only
				// the play and clear fields are zeroed, so that time is kept.
				if(champion.getFirstPlay() != 0) {
					if(champion.getFirstGoldComp() == 0) {
						sql = "delete from champions"+
								" where _id="+ChampionData.calcId(mCurrentUser, mCurrentWorld);
						execSql(sql);
					} else {
						champion.setFirstPlay(0);
						champion.setFastestTime(0);
						champion.setMaxGoodCount(0);
						champion.setClear(false);
						champion.setFirstClear(0);
						dirty = true;
					}
				}
			} else if(vid == R.id.id_debug_db_edit_change_cs_noclear) {
				// From cleared, this clears the time, count and clear fields but keeps first play.
				// From never played, it only sets first play, which gives a played but uncleared
				// record.
				if(champion.getClear()) {
					champion.setFastestTime(0);
					champion.setMaxGoodCount(0);
					champion.setClear(false);
					champion.setFirstClear(0);
					dirty = true;
				} else if(champion.getFirstPlay() == 0) {
					champion.setFirstPlay(now);
					dirty = true;
				}
			} else if(vid == R.id.id_debug_db_edit_change_cs_clear) {
				if(!champion.getClear()) {
					if(champion.getFirstPlay() == 0) {
						champion.setFirstPlay(now);
					}
					// Fills the clear record with 86399 as the fastest time and 30 as the good
					// count. It also sets first play if it was zero and stamps the first clear
					// with now.
					champion.setFastestTime(23 * 60 * 60 + 59 * 60 + 59);
					champion.setMaxGoodCount(30);
					champion.setClear(true);
					champion.setFirstClear(now);
					dirty = true;
				}
			}
			if(dirty) {
				if(!DatabaseHelper.addChampionData(mOpenHelper, champion)) {
					debugAlert("CHALLENGE UPDATE ERROR\nworld:"+mCurrentWorld);
				}
			}
		} else {
			// Unknown view ids return before the refresh, so only the handled buttons redraw state
			// and buttons.
			return;
		}
		// Both refreshes run after every handled click, including ones that wrote nothing, so the
		// text and buttons always match the database.
		setStateView();
		setButtonEnable();
	}
}
