/*
 * Shows a record table with one row per collection and an optional challenge row, and a medal or
 * crown for each of worlds 1 to 3. onCreate inflates the rows once and tags each with its
 * collection id, using tag 0 for the challenge row. onResume calls drawCollectionRecord, which
 * reads the database again on every call and redraws the images, so results saved elsewhere appear
 * when the screen comes back. Collection rows get a medal from the CollectionItems state, and the
 * challenge row gets a crown from the ChampionData clear flag. The launcher button opens the top
 * activity for the current user.
 */
package jp.mideren.kids.happykids02.framework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.mideren.kids.happykids02.framework.record.ChampionData;
import jp.mideren.kids.happykids02.framework.record.CollectionItems;
import jp.mideren.kids.happykids02.framework.usercontroller.G01RecordUserController;
import jp.mideren.kids.libs.AbstractHappyKidsUserController;
import jp.mideren.kids.libs.tools.LayoutAdjuster;
import jp.mideren.kids.libs.tools.SharedImageManager;

/**
 * きろくちょう.<br/>
 * データベースから取得した記録を表示する.
 */
public abstract class G01RecordActivity extends G01DbBaseActivity {

    @Override
    protected boolean isActivityUsePreference() {
        // Returns false, so the base class is told this screen does not use preferences.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record, R.id.id_record_screen);

        setBackgroundResource(R.id.id_record_screen, mG01Constants.getScreenBackgroundRecord());
        setImageResource(R.id.id_record_logo, mG01Constants.getLogoImage());

        setTouchButtonListener(R.id.id_record_launcher_button);

        // 各コレクションビュー設定
        int[] recordCollections = getRecordCollections();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup container = (ViewGroup) findViewById(R.id.id_record_collection_container);

        for (int collection : recordCollections) {
            ViewGroup content = (ViewGroup) inflater.inflate(R.layout.record_collection_content, container, false);
            // Rows are inflated at run time, so each one is adjusted here only when the screen
            // layout itself has been adjusted.
            if (mLayoutAdjusted) {
                LayoutAdjuster layoutAdjuster = getLayoutAdjuster();
                layoutAdjuster.adjustView(content);
            }
            // drawCollectionRecord reads this tag to choose the data source; tag 0 is reserved for
            // the challenge row, so a collection with id 0 would be drawn as the challenge.
            content.setTag(collection);
            container.addView(content);

            // アイコン用画像設定
            setRecordCollectionIcon(content, collection);
        }

        // チャレンジ（タグ0）
        if (mG01Constants.isEnableChallengeMode()) {
            // Added after all collection rows, so the challenge row is always last in the
            // container.
            ViewGroup content = (ViewGroup) inflater.inflate(R.layout.record_collection_content, container, false);
            if (mLayoutAdjusted) {
                LayoutAdjuster layoutAdjuster = getLayoutAdjuster();
                layoutAdjuster.adjustView(content);
            }
            content.setTag(0);
            container.addView(content);

            ImageView icon = (ImageView) content.findViewById(R.id.id_record_collection_icon);
            setImageResource(icon, R.drawable.fukurou);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 記録を再描画
        drawCollectionRecord();
    }

    @Override
    protected AbstractHappyKidsUserController getUserController() {
        return new G01RecordUserController(this);
    }

    protected int[] getRecordCollections() {
        return mG01Constants.getCollections();
    }

    protected void setRecordCollectionIcon(ViewGroup content, int collection) {
        SharedImageManager.ImageResource imgResId = mG01Constants.getCollectionIconImage(collection);
        // A null image leaves the icon view as inflated.
        if (imgResId != null) {
            ImageView iconView = (ImageView) content.findViewById(R.id.id_record_collection_icon);
            mSharedImageManager.setImage(iconView, imgResId);
        }
    }

    protected int getRecordCollectionTorophyImageId(int world, int collection) {
        // コレクション状態を取得
        CollectionItems collectionItems = new CollectionItems(mG01Constants);
        collectionItems.loadItems(mOpenHelper, mCurrentUser, world, collection);
        int state = collectionItems.getState();

        int imgResId;
        // State 4 gives gold, 3 silver and 2 bronze; any other state, such as 1, gives the
        // not-obtained medal.
        switch (state) {
            case 4:
                imgResId = R.drawable.medal_gold;
                break;
            case 3:
                imgResId = R.drawable.medal_silver;
                break;
            case 2:
                imgResId = R.drawable.medal_bronze;
                break;
            default:
                imgResId = R.drawable.medal_noget;
                break;
        }

        return imgResId;
    }

    protected void drawCollectionRecord() {
        // 各コレクション、世界ごとにトロフィー描画
        final int[] worlds = new int[] { 1, 2, 3 };
        final int[] idList = new int[] {
                R.id.id_record_collection_easy,
                R.id.id_record_collection_normal,
                R.id.id_record_collection_difficult,
        };

        ViewGroup container = (ViewGroup) findViewById(R.id.id_record_collection_container);
        int childCount = container.getChildCount();
        for (int index = 0; index < childCount; index++) {
            ViewGroup content = (ViewGroup) container.getChildAt(index);
            for (int wIndex = 0; wIndex < worlds.length; wIndex++) {
                final int world = worlds[wIndex];

                // -1 means the world is disabled, and the slot's image is then left unchanged.
                int imgResId = -1;

                if (mG01Constants.isWorldEnable(world)) {
                    // The tag was stored as an Integer in onCreate; a row without a tag would fail
                    // on unboxing here.
                    int collection = (Integer) content.getTag();
                    if (collection == 0) {
                        ChampionData championData = ChampionData.getChampionData(mOpenHelper, mCurrentUser, world);
                        if (championData.getClear()) {
                            imgResId = R.drawable.btnpic_crown;
                        } else {
                            imgResId = R.drawable.btnpic_crown_noget;
                        }
                    } else {
                        imgResId = getRecordCollectionTorophyImageId(world, collection);
                    }
                }

                if (imgResId != -1) {
                    ImageView imageView = (ImageView) content.findViewById(idList[wIndex]);
                    setImageResource(imageView, imgResId);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Other ids are handled only by the base class onClick called above.
        if (id == R.id.id_record_launcher_button) {
            // TOPアクティビティを表示
            startTopActivity(mCurrentUser);
        }

    }
}
