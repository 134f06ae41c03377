/*
 * Shows the collection selection screen for one world, with one button per collection and an
 * optional challenge button. Each collection button is drawn with a frame for its play state, plus
 * an icon and a name image. onCreate builds the buttons from a layout and tags each with its
 * position. onResume redraws all buttons from the database for the current user and world, and
 * onClick maps a tag back to a collection key. Subclasses can override the button count, the
 * images and whether the challenge button is shown.
 */
package jp.mideren.kids.happykids02.framework;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import jp.mideren.kids.happykids02.framework.record.ChampionData;
import jp.mideren.kids.happykids02.framework.record.CollectionItems;
import jp.mideren.kids.libs.tools.SharedImageManager;

public abstract class G01ZukanActivity extends G01DbBaseActivity {
	/**
	 * Read from the intent extra world, defaulting to 1; it also selects the button background and
	 * the database rows.
	 */
	protected int mCurrentWorld;
	/**
	 * One inflated container per collection; the position is both the array index and the view
	 * tag.
	 */
	protected ViewGroup[] mCollectionButtonContainer;
	protected boolean mCsButtonVisible;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.zukan, R.id.id_zukan_screen);

		mCurrentWorld = getIntent().getIntExtra("world", 1);
		
		//ボタン生成
		LayoutInflater lf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup vg = (ViewGroup)findViewById(R.id.id_zukan_collection_button_container);

		mCollectionButtonContainer = new ViewGroup[getCollectionButtonCount()];
		for (int i = 0; i < mCollectionButtonContainer.length; i++) {
			// Inflated with the parent for layout parameters but not attached, so addView below
			// adds each container exactly once.
			ViewGroup cbc = (ViewGroup) lf.inflate(R.layout.zukan_collection_button, vg, false);
			if (mLayoutAdjusted) {
				getLayoutAdjuster().adjustView(cbc);
			}
			// Both the container and the inner button carry the position; onClick reads it back
			// from the button as an Integer.
			cbc.setTag(i);
			cbc.findViewById(R.id.id_zukan_collection_button).setTag(i);
			vg.addView(cbc);
			mCollectionButtonContainer[i] = cbc;
		}
		
		mCsButtonVisible = isCsButtonVisible();
		// A hidden challenge button is removed from the layout, and mCsButtonVisible keeps later
		// code from looking it up.
		if (!mCsButtonVisible) {
			ViewGroup vg2 = (ViewGroup) findViewById(R.id.id_zukan_button_container);
			vg2.removeView(findViewById(R.id.id_zukan_button_cs));
		}
		
		for (ViewGroup cbc : mCollectionButtonContainer) {
			ImageButton ib = (ImageButton) cbc.findViewById(R.id.id_zukan_collection_button);
			setTouchButtonListener(ib);
			setBackgroundResource(ib, mG01Constants.getWorldButtonSelector(mCurrentWorld));
		}
		
		if (mCsButtonVisible) {
			setTouchButtonListener(R.id.id_zukan_button_cs);
		}

		setBackgroundResource(R.id.id_zukan_screen, mG01Constants.getScreenBackgroundZukan());
	}
	
	@Override
	public void onResume() {
		super.onResume();

		//ボタン表示の更新
		updateAllWidget();
	}
	
	protected void updateAllWidget() {
		//コレクションボタンリソース設定
		for (int i = 0; i < mCollectionButtonContainer.length; i++) {
			setCollectionButtonImage(i);
		}
		
		// cs stays false when the button is hidden, so the title shows the normal picture; with
		// challenge mode off, a visible button is always enabled.
		boolean cs = false;
		if (mCsButtonVisible) {
			if (mG01Constants.isEnableChallengeMode()) {
				cs = CollectionItems.isChalengeEnable(mG01Constants, mOpenHelper, mCurrentUser, mCurrentWorld); //チャレンジモード
			}
			else {
				cs = true;
			}
			setCsButtonImage(cs);
		}
		
		drawTitleImage(cs);
	}
	
	protected void setCollectionButtonImage(int pos) {
		final int STATE_NOT_PLAY = 0;
		final int STATE_NO_COMP = 1;
		final int STATE_COMP_BRONZE = 2;
		final int STATE_COMP_SLIVER = 3;
		final int STATE_COMP_GOLD = 4;
		
		// -1 marks a position with no collection, which is drawn as not played.
		int key = mG01Constants.getCollectionByPosition(pos);
		int state = STATE_NOT_PLAY;
		if (key != -1) {
			CollectionItems ci = new CollectionItems(mG01Constants);
			ci.loadItems(mOpenHelper, mCurrentUser, mCurrentWorld, key);
			state = ci.getState();
		}
			
		// Example: a state of 3 selects the silver frame; any state outside 0 to 4 falls back to
		// the not-played frame.
		int buttonRes;
		try {
			switch (state) {
			case STATE_NO_COMP:
				buttonRes = R.drawable.zukan_collection_button_nocomp;
				break;
			case STATE_COMP_BRONZE:
				buttonRes = R.drawable.zukan_collection_button_bronze;
				break;
			case STATE_COMP_SLIVER:
				buttonRes = R.drawable.zukan_collection_button_silver;
				break;
			case STATE_COMP_GOLD:
				buttonRes = R.drawable.zukan_collection_button_gold;
				break;
			case STATE_NOT_PLAY:
			default:
				buttonRes = R.drawable.zukan_collection_button_noplay;
				break;
			}
			
			// The cast requires each frame drawable to be a layer list whose icon and name layers
			// can be replaced by ID.
			LayerDrawable layer = (LayerDrawable) getResources().getDrawable(buttonRes);

			//アイコンが設定されている場合表示
			//画像のセンタリングを設定することで画面に応じた位置揃えを実現
			SharedImageManager.ImageResource iconR = getCollectionButtonIcon(pos);
			// A missing image reference or a null bitmap leaves that layer as it is in the frame
			// drawable.
			if (iconR != null) {
				BitmapDrawable bmp = (BitmapDrawable) mSharedImageManager.getImageDrawable(iconR);
				if (bmp != null) {
					bmp.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					layer.setDrawableByLayerId(R.id.id_zukan_collection_button_icon, bmp);
				}
			}
			
			//名前が設定されている場合表示
			SharedImageManager.ImageResource nameR = getCollectionButtonFace(pos);
			if (nameR != null) {
				BitmapDrawable bmp = (BitmapDrawable) mSharedImageManager.getImageDrawable(nameR);
				if (bmp != null) {
					bmp.setGravity(Gravity.CENTER);
					layer.setDrawableByLayerId(R.id.id_zukan_collection_button_name, bmp);
				}
			}
            
        	((ImageView)mCollectionButtonContainer[pos].findViewById(R.id.id_zukan_collection_button)).setImageDrawable(layer);
		}
		catch (OutOfMemoryError e) {
			// On out-of-memory a toast is shown and the button keeps the image it already had.
			showOutOfMemoryToast();
		}
	}
	
	protected void setCsButtonImage(boolean cs) {
		ImageButton ib = (ImageButton) findViewById(R.id.id_zukan_button_cs);
		
		try {
        	if (cs) {
        		// A champion record with clear set shows the crown, otherwise the fukurou picture;
        		// a disabled button gets its own picture.
        		ChampionData cd = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
        		if (cd.getClear()) {
        			setImageResource(ib, R.drawable.zukan_cs_button_crown);
        		}
        		else {
        			setImageResource(ib, R.drawable.zukan_cs_button_fukurou);
        		}
        	}
        	else {
        		setImageResource(ib, R.drawable.zukan_cs_button_disable);
        	}
		}
    	catch (OutOfMemoryError e) {
    		showOutOfMemoryToast();
    		// After out-of-memory the button is blanked with the space drawable; its enabled state
    		// is still set below.
    		setImageResource(ib, R.drawable.space);
		}

		ib.setEnabled(cs);
	}
	
	protected void drawTitleImage(boolean cs) {
		setImageResource(R.id.id_zukan_title, cs? R.drawable.navi_cschallenge_ll : R.drawable.navi_donozukannisuru_ll); //challengeモード
	}
	
	protected void onUnusedCollectionClicked(int pos) {
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		int id = v.getId();
		if (id == R.id.id_zukan_collection_button) {
			// The tag set in onCreate gives the position, which is mapped to a collection key.
			int pos = (Integer) v.getTag();
			int key = mG01Constants.getCollectionByPosition(pos);
			if (key != -1) {
				startItemsActivity(mCurrentUser, mCurrentWorld, key);
			}
			else {
				onUnusedCollectionClicked(pos);
			}
		}
		else if (id == R.id.id_zukan_button_cs) { //チャレンジモード
			// With challenge mode disabled, a visible button still reaches the hook, with -1 in
			// place of a position.
			if (mCsButtonVisible) {
				if (mG01Constants.isEnableChallengeMode()) {
					startChallengeGame(mCurrentWorld);
				}
				else {
					onUnusedCollectionClicked(-1);
				}
			}
		}
	}
	
	/**
	 * The count comes from getCollections, and the face and icon lookups index that same array by
	 * position, so overriding one of these means keeping the others in step.
	 */
	protected int getCollectionButtonCount() {
		return mG01Constants.getCollections().length;
	}
	protected SharedImageManager.ImageResource getCollectionButtonFace(int pos) {
		return mG01Constants.getCollectionNameImage(mG01Constants.getCollections()[pos]);
	}
	protected SharedImageManager.ImageResource getCollectionButtonIcon(int pos) {
		return mG01Constants.getCollectionIconImage(mG01Constants.getCollections()[pos]);
	}
	protected boolean isCsButtonVisible() { //CSボタン表示が必要かどうかをアプリ側で設定可能にする。
		return true;
	}
}
