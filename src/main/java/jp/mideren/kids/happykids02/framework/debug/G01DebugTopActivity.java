/*
 * Debug top screen that lets the user pick one of five users, shows per-world state for the three
 * worlds, and opens debug screens for editing world data, collection items and questions. onCreate
 * wires the spinner, the three world rows and a grid of collection buttons. The world rows are
 * disabled or hidden when mG01Constants reports the world off. mCurrentUser is shared state: the
 * spinner listener writes it, and setStateView, setButtonEnable and onClick read it. onResume and
 * each spinner change refresh the state texts and the edit-button enabling.
 */
package jp.mideren.kids.happykids02.framework.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.R;
import jp.mideren.kids.happykids02.framework.record.CollectionItems;

public abstract class G01DebugTopActivity extends G01DebugBaseActivity implements View.OnClickListener {

	/**
	 * 1-based user number from 1 to 5; spinner position p maps to user p + 1.
	 */
	protected int mCurrentUser = 1;		// 選択中のユーザ

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.debug_top);	// コンテンツを設定

		/*----- ユーザ選択spinnerの設定 -----*/
		String aUsers[] = new String[] {
				"１ばんめ"
				, "２ばんめ"
				, "３ばんめ"
				, "４ばんめ"
				, "５ばんめ"
		};

		// The label at index i stands for user i + 1, so the order of aUsers must follow the user
		// numbers.
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, aUsers);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// ユーザspinnerの設定
		Spinner spinnerUser = (Spinner)findViewById(R.id.id_debug_top_user);
		spinnerUser.setAdapter(aa);
		// Position 0 matches the initial mCurrentUser of 1.
		spinnerUser.setSelection(0);
		spinnerUser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// Turns the 0-based position into a user number, e.g. the third entry (position 2)
				// becomes user 3.
				mCurrentUser = position + 1;
				// Refreshes the texts and button states so they show the newly chosen user.
				setStateView();
				setButtonEnable();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// nop
			}
		});
		/*----- ステージ情報 テーブルの各ID設定 -----*/
		int iAWorld[] = new int[] {
				  1
				, 2
				, 3
		};
		// iAEdit, iAName and iAState are parallel to iAWorld: index i holds the views for world
		// iAWorld[i], so the easy, normal, difficult order must stay aligned with worlds 1, 2, 3.
		int iAEdit[] = new int[] {
				  R.id.id_debug_top_edit_easy
				, R.id.id_debug_top_edit_normal
				, R.id.id_debug_top_edit_difficult
		};
		int iAName[] = new int[] {
				  R.id.id_debug_top_world_name_easy
				, R.id.id_debug_top_world_name_normal
				, R.id.id_debug_top_world_name_difficult
		};
		int iAState[][] = new int[][] {
				{R.id.id_debug_top_state_item_easy, R.id.id_debug_top_state_cs_easy}
				, {R.id.id_debug_top_state_item_normal, R.id.id_debug_top_state_cs_normal}
				, {R.id.id_debug_top_state_item_difficult, R.id.id_debug_top_state_cs_difficult}
		};

		// 無効テーブルの設定
		for(int i=0; i<iAWorld.length; i++) {
			Button btn = (Button)findViewById(iAEdit[i]);
			// An enabled world only gets its listener here; whether its button is enabled is
			// decided later in setButtonEnable.
			if(mG01Constants.isWorldEnable(iAWorld[i])) {
				btn.setOnClickListener(this);
			} else {
				// A disabled world gets no click listener, and its state views are made INVISIBLE
				// so they still keep their layout space.
				btn.setEnabled(false);
				TextView tvHint = (TextView)findViewById(iAName[i]);
				// The name is moved into the hint, and the text is then cleared so that the hint
				// is what shows.
				tvHint.setHint(tvHint.getText());
				tvHint.setText("");
				for(int id : iAState[i]) {
					findViewById(id).setVisibility(View.INVISIBLE);
				}
			}
		}

		/*----- コレクションアイテムボタンテーブルの設定 -----*/
		// インフレータ取得
		LayoutInflater inflator = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
		// コレクション数取得
		int[] collections = mG01Constants.getCollections();
		final int	idx_total = collections.length;				// コレクション総数
		// Rounds up to whole rows of three, e.g. 7 collections give 2 + 1 = 3 rows, 6 give 2, and
		// 0 gives none.
		final int	idx_lines = idx_total / 3 + ((idx_total % 3) != 0 ? 1 : 0);

		// コレクションアイテムボタンテーブルの生成設定
		ViewGroup vgItems = (ViewGroup)findViewById(R.id.id_debug_collection_items_container);
		// Carries on across rows, so collections fill the slots left to right, row by row.
		int idx_collSerial = 0;
		for(int iCntl=0; iCntl<idx_lines; iCntl++) {
			// 行を増やす
			ViewGroup vg = (ViewGroup)inflator.inflate(R.layout.debug_top_collection_items, vgItems, false);
			// Each filled slot stores its collection id as a tag for onClick. Slots past the end
			// are hidden, e.g. with 7 collections the last row shows only its left button.
			vgItems.addView(vg);
			// 各項目のボタンを設定
			for(Button btn : new Button[] {
								  (Button)vg.findViewById(R.id.id_debug_top_items_left)
								, (Button)vg.findViewById(R.id.id_debug_top_items_center)
								, (Button)vg.findViewById(R.id.id_debug_top_items_right)
			}) if(idx_collSerial < idx_total){
				// コレクションIdをTag情報に設定
				btn.setTag(Integer.valueOf(collections[idx_collSerial]));
				// タッチイベントの設定
				btn.setOnClickListener(this);
				// コレクション名の設定
				btn.setText(mG01Constants.getCollectionName(collections[idx_collSerial]));
				// コレクション連番を進める
				++idx_collSerial;
			} else {
				// 不要を隠す
				btn.setVisibility(View.INVISIBLE);
			}
		}

		/*----- 質問ボタンの設定 -----*/
		((Button)findViewById(R.id.id_debug_top_question)).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		// Re-reads state each time the screen comes back to the front, e.g. after an edit screen
		// started from onClick returns.
		super.onResume();

		// ステータス表示の設定
		setStateView();
		// データ編集ボタンの設定
		setButtonEnable();
	}

	// ユーザステータス表示
	protected void setStateView() {
		// Only enabled worlds are written; the views of disabled worlds were hidden in onCreate.
		if(mG01Constants.isWorldEnable(1)) {
			((TextView)findViewById(R.id.id_debug_top_state_item_easy		)).setText(getWorldState(mCurrentUser, 1));
			((TextView)findViewById(R.id.id_debug_top_state_cs_easy			)).setText(getChallengeState(mCurrentUser, 1));
		}
		if(mG01Constants.isWorldEnable(2)) {
			((TextView)findViewById(R.id.id_debug_top_state_item_normal		)).setText(getWorldState(mCurrentUser, 2));
			((TextView)findViewById(R.id.id_debug_top_state_cs_normal		)).setText(getChallengeState(mCurrentUser, 2));
		}
		if(mG01Constants.isWorldEnable(3)) {
			((TextView)findViewById(R.id.id_debug_top_state_item_difficult	)).setText(getWorldState(mCurrentUser, 3));
			((TextView)findViewById(R.id.id_debug_top_state_cs_difficult	)).setText(getChallengeState(mCurrentUser, 3));
		}
	}

	// ボタンの有効/無効の設定
	protected void setButtonEnable() {
		// The edit button follows CollectionItems.isWorldEnable for the current user and world,
		// with the flag true.
		if(mG01Constants.isWorldEnable(1)) {
			((Button)findViewById(R.id.id_debug_top_edit_easy		)).setEnabled(CollectionItems
							.isWorldEnable(mG01Constants, mOpenHelper, mCurrentUser, 1, true));
		}
		if(mG01Constants.isWorldEnable(2)) {
			((Button)findViewById(R.id.id_debug_top_edit_normal		)).setEnabled(CollectionItems
							.isWorldEnable(mG01Constants, mOpenHelper, mCurrentUser, 2, true));
		}
		if(mG01Constants.isWorldEnable(3)) {
			((Button)findViewById(R.id.id_debug_top_edit_difficult	)).setEnabled(CollectionItems
							.isWorldEnable(mG01Constants, mOpenHelper, mCurrentUser, 3, true));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.id_debug_top_edit_easy
				|| id == R.id.id_debug_top_edit_normal
				|| id == R.id.id_debug_top_edit_difficult) {
			// 各データベースによる編集画面
			{
				// ワールドの設定
				int world = 1;		// default easy
				// Maps the pressed button to world 2 or 3; any other edit button keeps world 1.
				if(id == R.id.id_debug_top_edit_normal) {
					world = 2;
				} else if(id == R.id.id_debug_top_edit_difficult) {
					world = 3;
				}
				// Disabled worlds have no listener on their button, so this check normally passes.
				if(mG01Constants.isWorldEnable(world)) {
					Intent i = new Intent(this, mG01Constants.getDebugDbEditActivityClass());
					// Passes the user and world as int extras under the keys "user" and "world".
					i.putExtra("user", mCurrentUser);
					i.putExtra("world", world);
					startActivity(i);
				}
			}
		} else if(id == R.id.id_debug_top_items_left
				|| id == R.id.id_debug_top_items_center
				|| id == R.id.id_debug_top_items_right) {
			// コレクションアイテム編集画面
			{
				// コレクションIDを取得
				int idx_coll = (Integer)v.getTag();
				// コレクションアイテム画面を起動
				Intent i = new Intent(this, mG01Constants.getDebugItemsActivityClass());
				// The tag was set in onCreate; only filled slots have a listener, so a tag is
				// present here.
				i.putExtra("collection", idx_coll);
				startActivity(i);
			}
		} else if(id == R.id.id_debug_top_question) {
			// 質問画面
			{
				// The question screen is started without extras.
				Intent i = new Intent(this, mG01Constants.getDebugQuestionActivityClass());
				startActivity(i);
			}
		}
	}
}
