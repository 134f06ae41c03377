/*
 * Record screen for the single G02 collection. The games it shows come from the constants' game
 * matrix, and each row gets its game icon. Each game's medal image is chosen from the item state
 * saved for the current user and world. mG02Constants is set in onCreate after the base setup and
 * is used by the medal lookup.
 */
package jp.mideren.kids.happykids03.framework;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.mideren.kids.happykids02.framework.G01RecordActivity;
import jp.mideren.kids.happykids02.framework.record.CollectionItems;
import jp.mideren.kids.happykids02.framework.record.ItemData;

public abstract class G02RecordActivity extends G01RecordActivity {

    protected G02Constants mG02Constants;

    public G02Constants getG02Constants() {
        return mG02Constants;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 
		mG02Constants = (G02Constants) getG01Constants();
	}

	@Override
	protected int[] getRecordCollections() {
		return mG01Constants.getCollectionGames(G02Constants.G02_COLLECTION);
	}

	@Override
	protected void setRecordCollectionIcon(ViewGroup recordCollection, int gameNumber) {
		ImageView recordCollectionIconView = (ImageView) recordCollection.findViewById(R.id.id_record_collection_icon);
		// For a game number outside 1 to 6, the icon lookup returns -1.
		setImageResource(recordCollectionIconView, ((G02Constants) mG01Constants).getGameIconImageId(gameNumber));
	}

	@Override
	protected int getRecordCollectionTorophyImageId(int world, int gameNumber) {
		int ret;
		// Items are reloaded from the database on every call, for the current user, the given
		// world and the G02 collection.
		CollectionItems collectionItems = new CollectionItems(mG02Constants);
		collectionItems.loadItems(mOpenHelper, mCurrentUser, world, G02Constants.G02_COLLECTION);
		ItemData itemData = collectionItems.getItemData(gameNumber);
		// item state: 4 = gold, 3 = silver, 2 = bronze
		switch (itemData.getState()) {
		case 4:
			ret = R.drawable.medal_gold;
			break;
		case 3:
			ret = R.drawable.medal_silver;
			break;
		case 2:
			ret = R.drawable.medal_bronze;
			break;
		default:
			ret = R.drawable.medal_noget;
			break;
		}
		return ret;
	}
}
