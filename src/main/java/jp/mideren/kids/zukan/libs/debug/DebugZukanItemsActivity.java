/*
 * Shows, for debugging, every item of one collection in a list, each row holding a picture image
 * and a name image that play that item's audio when tapped. onCreate reads the collection from the
 * launching intent, builds the sound, layout and image helpers, then hands the collection's item
 * list to the inner adapter. The adapter uses those same helpers to bind rows and to play sounds.
 * getConstants from the base activity must return a ZukanConstants, or the cast in onCreate fails.
 */
package jp.mideren.kids.zukan.libs.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.mideren.kids.libs.debug.DebugBaseActivity;
import jp.mideren.kids.libs.tools.LayoutAdjuster;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.R;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 *
 * デバッグ用アイテム一覧表示アクティビティ
 *
 */
public abstract class DebugZukanItemsActivity extends DebugBaseActivity {
    protected ZukanConstants mZukanConstants;
    protected int mCurrentCollection;
    /** 音声管理 */
    protected SoundManager mSoundManager;
    /** レイアウト調整 */
    protected LayoutAdjuster mLayoutAdjuster;
    /**
     * Image loader passed to every ItemResource when it draws its picture and name images into a
     * row.
     */
    protected SharedImageManager mSharedImageManager;
    protected ZukanItemInfo mZukanItemInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.debug_items);

        mZukanConstants = (ZukanConstants)getConstants();
        Intent i = getIntent();
        // When the intent has no "collection" extra, the collection at position 0 is listed.
        mCurrentCollection = i.getIntExtra("collection", mZukanConstants.getCollectionByPosition(0));
        // サウンドマネージャ初期化
        mSoundManager = new SoundManager(this);

        // レイアウト調整の初期化
        mLayoutAdjuster = new LayoutAdjuster(this);
        mSharedImageManager = new SharedImageManager(this);

        // コレクションのアイテム一覧をリストに設定
        mZukanItemInfo = mZukanConstants.getZukanItemInfo();
        // The adapter is backed by this list, so a row position is an index into it.
        ArrayList<ItemResource> lists = mZukanItemInfo.getList(mCurrentCollection);
        CustomAdapter ca = new CustomAdapter(lists);
        ListView listview = (ListView) findViewById(R.id.id_debug_items_list);
        listview.setAdapter(ca);

        TextView collection = (TextView) findViewById(R.id.id_debug_items_collection);
        collection.setText(mZukanConstants.getCollectionName(mCurrentCollection));
    }

    /**
     * Releases the sound manager's audio resources each time the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        // サウンドマネージャ開放
        mSoundManager.release();
    }

    /**
     *
     * アイテムリスト表示アダプタ
     *
     */
    protected class CustomAdapter extends ArrayAdapter<ItemResource> implements
            View.OnClickListener {

        /**
         * Resource id 0 is passed because getView inflates its own row layout and never uses
         * ArrayAdapter's default view.
         */
        protected CustomAdapter(List<ItemResource> objects) {
            super(DebugZukanItemsActivity.this, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ItemResource item = getItem(position);
            ImageView picture;
            ImageView name;

            // A new row is inflated, size-adjusted and given click listeners once; a recycled row
            // already has all three, so only its two image views are looked up again.
            if (convertView == null) {
                // 新しいビューを生成
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.debug_items_item, parent,
                        false);
                // Adjustment runs only on freshly inflated rows, so a recycled row is never
                // adjusted twice.
                if (mLayoutAdjuster.isLayoutAdjustable())
                    mLayoutAdjuster.adjustView(view);

                // ビューを取得
                picture = (ImageView) view
                        .findViewById(R.id.id_debug_items_item_picture);
                name = (ImageView) view
                        .findViewById(R.id.id_debug_items_item_name);

                // リスナーを設定
                picture.setOnClickListener(this);
                // The adapter itself is the click listener for both images of every row, and
                // onClick tells them apart by view id.
                name.setOnClickListener(this);
            } else {
                // 再利用
                view = convertView;

                picture = (ImageView) view
                        .findViewById(R.id.id_debug_items_item_picture);
                name = (ImageView) view
                        .findViewById(R.id.id_debug_items_item_name);
            }

            // Tags and enabled states are set on every bind because a recycled row may have shown
            // another item; the tag is the position onClick uses to find the item.
            try {
                // 位置をタグに設定
                picture.setTag(position);
                name.setTag(position);

                // An image whose item has no matching audio is disabled, so taps on it do nothing.
                picture.setEnabled(item.hasSoundAudio());
                name.setEnabled(item.hasNameAudio());

                // アイテムを設定
                item.setPictureImage(picture, mSharedImageManager);
                item.setNameImage(name, mSharedImageManager);
            } catch (OutOfMemoryError e) {
                // If drawing the images runs out of memory, a toast is shown and the row is
                // returned with whatever was already set on it.
                Toast.makeText(DebugZukanItemsActivity.this, "Out of memory",
                        Toast.LENGTH_LONG).show();
            }

            return view;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.id_debug_items_item_picture
                    || id == R.id.id_debug_items_item_name) {
                // The tag holds the row position written in getView, for example 3 for the fourth
                // item in the list.
                final Integer position = (Integer) v.getTag();

                ItemResource action = getItem(position);
                if (action != null) {
                    // A picture tap plays the item's sound audio with first argument 1 and a name
                    // tap plays its name audio with 2, each behind the same check that enabled the
                    // view.
                    if (id == R.id.id_debug_items_item_picture) {
                        if (action.hasSoundAudio()) {
                            mSoundManager.play(1,
                                    true, action.getSoundAudioResource(),
                                    null);
                        }
                    } else {
                        if (action.hasNameAudio()) {
                            mSoundManager.play(2,
                                    true, action.getNameAudioResource(),
                                    null);
                        }
                    }
                }
            }
        }
    }
}
