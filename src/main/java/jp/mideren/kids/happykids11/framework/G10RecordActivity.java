/*
 * Record screen for the G10 games: it lists the games of G10_COLLECTION, shows each game's icon
 * from G10Constants, and picks a medal image from the item state stored in the database for the
 * current user and world.
 */
package jp.mideren.kids.happykids11.framework;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.mideren.kids.happykids02.framework.G01RecordActivity;
import jp.mideren.kids.happykids02.framework.record.CollectionItems;
import jp.mideren.kids.happykids02.framework.record.ItemData;

public abstract class G10RecordActivity extends G01RecordActivity {

	protected G10Constants mG10Constants;

	public G10Constants getG10Constants() {
		return mG10Constants;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mG10Constants = (G10Constants)getG01Constants();
	}

	@Override
	protected int[] getRecordCollections() {
		// Records list the games of collection G10_COLLECTION.
		return mG01Constants.getCollectionGames(G10Constants.G10_COLLECTION);
	}

	@Override
	protected void setRecordCollectionIcon(ViewGroup collectionView, int gameNumber) {

		setImageResource(
				(ImageView)collectionView.findViewById(R.id.id_record_collection_icon),
				((G10Constants)mG01Constants).getGameIconImageId(gameNumber));
	}

	@Override
	protected int getRecordCollectionTorophyImageId(int world, int gameNumber) {

		// Items are reloaded from the database on every call, for this user, world and
		// G10_COLLECTION.
		CollectionItems collectionItems = new CollectionItems(mG10Constants);

		collectionItems.loadItems(mOpenHelper, mCurrentUser, world, G10Constants.G10_COLLECTION);

		ItemData itemData = collectionItems.getItemData(gameNumber);

		int resId;

		// Item states 2, 3 and 4 map to the bronze, silver and gold medals; any other state,
		// including 0 and 1, shows medal_noget.
		switch(itemData.getState()) {
		default:
			resId = R.drawable.medal_noget;
			break;

		case 2:
			resId = R.drawable.medal_bronze;
			break;

		case 3:
			resId = R.drawable.medal_silver;
			break;

		case 4:
			resId = R.drawable.medal_gold;
			break;
		}

		return resId;
	}
}
