/*
 * Lays out item images on a fixed-size transparent bitmap and lets one placed item at a time be
 * picked up, dragged and dropped. Subclass constructors call buildSpace, which picks the slots for
 * answer items, sizes and transforms each item, and turns base-grid points from getBasePoint and
 * getPointOffset into positions. It then asks placeItem to accept each spot and finally draws
 * every item into the bitmap. mItems holds placed items in drawing order, last on top;
 * startFloating moves one item out into mFloatingItem and erases it from the bitmap, and
 * finishFloating or finishAnswer draws it back. The list and the bitmap are shared state, so each
 * method changes them together.
 */
package jp.mideren.kids.happykids10.framework.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * ゲーム盤.
 */
public abstract class G09GameSpace {
    /** 並べ順System : 順番だけランダム - // */
    public static final int LAYOUT_SPACE_ORDERLY = 0x01;
    /** 並べ順System : まったくランダムに配置 - // */
    public static final int LAYOUT_SPACE_RANDOMLY = 0x02;
    /** 並べ順Mask : // - ビットパターンチェック用マスク */
    public static final int LAYOUT_SPACE_MASK = 0x0f;
    /** 並べ順Modifiers : 配置にランダムなサイズを設定 - // */
    public static final int LAYOUT_M_RANDOM_SCALE = 0x100;
    /** 並べ順Modifiers : 配置にランダムな角度を設定 - // */
    public static final int LAYOUT_M_RANDOM_ROTATE = 0x200;
    /** 並べ順Modifiers : 配置にランダムな水平回転を設定 - // */
    public static final int LAYOUT_M_RANDOM_TURN_H = 0x400;
    /** 並べ順Modifiers : 配置にランダムな垂直回転を設定 - // */
    public static final int LAYOUT_M_RANDOM_TURN_V = 0x800;

    /**
     * Board image that all placement drawing goes to; it is created once in the constructor at the
     * view size and reused after clear().
     */
    protected final Bitmap mBitmapGameSpace;
    /**
     * Placed items in drawing order: later entries are drawn over earlier ones and are hit first
     * by startFloating. The held item is not in this list while it floats.
     */
    protected final ArrayList<G09GameItem> mItems;

    /**
     * Item side as a fraction of the shorter view edge; random sizes fall between MIN and MAX, and
     * fixed sizes use their mean, 0.3.
     */
    private static final float MAX_ITEM_RATIO = 0.4f;
    private static final float MIN_ITEM_RATIO = 0.2f;
    /**
     * Number of base points tried for one item before that item is given up.
     */
    private static final int MAX_CONTINUOUSLY_FAILS = 5;

    private final int mViewW;
    private final int mViewH;
    /**
     * Item the user is currently holding, or null; it is drawn separately from the bitmap until it
     * is dropped.
     */
    private G09GameItem mFloatingItem;
    private final SharedImageManager mSharedImageManager;

    /**
     * コンストラクタ.
     * @param question 問題
     * @param sharedImageManager
     * @param w ビットマップ幅
     * @param h ビットマップ高
     */
    public G09GameSpace(final Question question, final SharedImageManager sharedImageManager, final int w, final int h) {
        // w and h size the bitmap and bound every item position and every drag.
        mViewW = w;
        mViewH = h;
        mSharedImageManager = sharedImageManager;
        mItems = new ArrayList<G09GameItem>();
        mFloatingItem = null;
        mBitmapGameSpace = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

    }

    /**
     * ゲーム盤の構築.
     * @param itemArray 並べるアイテム
     * @param answerArray 正解として配置するアイテム
     * @param targetCount アイテム配置数
     * @param bpRows 基本アイテム配置行数
     * @param bpCols 基本アイテム配置列数
     * @param arrangeFlags 並べ順フラグ
     */
    protected void buildSpace(final ItemResource[] itemArray, final ItemResource[] answerArray, final int targetCount, final int bpRows, final int bpCols, final int arrangeFlags) {
        final Random rand = new Random();
        // まずはどのタイミングで組み込むか決めておく
        final int[] answers = new int[answerArray.length];
        // Picks answers.length distinct slot numbers in [0, targetCount), drawing again on
        // duplicates, so answerArray must not be longer than targetCount. Example: targetCount 12
        // with two answers could give {7, 3}, so slot 7 holds answerArray[0] and slot 3 holds
        // answerArray[1].
        int index = 0;
        while (index < answers.length) {
            loop_label: while (true) {
                int r = rand.nextInt(targetCount);
                for (int j = 0;j < index; j++) {
                    if (answers[j] == r) {
                        // dup. retry
                        continue loop_label;
                    }
                }
                // 重複していなければ採用する
                answers[index++] = r;
                break;
            }
        }
        // Answer items that found no spot; after layout each one takes over a placed non-answer
        // item.
        ArrayList<ItemResource> giveupAnswers = new ArrayList<ItemResource>();

        // アイテム配置情報生成
        boolean randomScale = ((arrangeFlags & LAYOUT_M_RANDOM_SCALE) == LAYOUT_M_RANDOM_SCALE);
        boolean randomRotate = ((arrangeFlags & LAYOUT_M_RANDOM_ROTATE) == LAYOUT_M_RANDOM_ROTATE);
        boolean randomTurnH = ((arrangeFlags & LAYOUT_M_RANDOM_TURN_H) == LAYOUT_M_RANDOM_TURN_H);
        boolean randomTurnV = ((arrangeFlags & LAYOUT_M_RANDOM_TURN_V) == LAYOUT_M_RANDOM_TURN_V);
        // setAnswers lets the slot search stop once all answers are in. bpIndex keeps rising
        // across items and retries, so a base point spent on a failed try is not offered again
        // until the sequence wraps. itemIndex advances only for non-answer slots.
        int setAnswers = 0;
        int bpIndex = 0;
        int itemIndex = 0;

        for (int elem = 0;elem < targetCount; elem++) {
            // アイテム生成
            boolean answer = false;
            ItemResource item = null;
            if (setAnswers < answers.length) {
                for (int j = 0;j < answers.length; j++) {
                    if (elem == answers[j]) {
                        item = answerArray[j];
                        setAnswers++;
                        answer = true;
                        break;
                    }
                }
            }
            if (item == null) {
                // Non-answer slots take itemArray entries in order, wrapping with the modulo when
                // the array is shorter than the slot count.
                item = itemArray[itemIndex++ % itemArray.length];
            }
            // アイテム個別の情報を生成
            int size;
            if (randomScale) {
                // Example: on an 800x480 view the shorter side is 480, so a random size lies
                // between 96 and 192 px, and the fixed size is 144 px.
                size = (int)(Math.min(mViewH, mViewW) * (MIN_ITEM_RATIO + ((MAX_ITEM_RATIO - MIN_ITEM_RATIO) * rand.nextFloat())));
            } else {
                size = (int)(Math.min(mViewH, mViewW) * ((MIN_ITEM_RATIO + MAX_ITEM_RATIO) / 2.0f));
            }
            int degrees;
            if (randomRotate) {
                // Tilt is an integer from -30 to 29 degrees.
                degrees = rand.nextInt(60) - 30;
            } else {
                degrees = 0;
            }
            // 反転パターン (1: 水平, 2: 垂直)
            int pattern = 0;
            if (randomTurnH) {
                if (rand.nextInt(2) == 1) {
                    pattern |= 1;
                }
            }
            if (randomTurnV) {
                if (rand.nextInt(2) == 1) {
                    pattern |= 2;
                }
            }
            // パターンに沿って配置
            // 基準点を設定
            int min_x = size / 2 + (size % 1);
            // min_x is half the item size, so x and y below are item centres kept half a size from
            // every edge. Example: size 144 on 800x480 gives min_x 72, max_x 728 and max_y 408.
            int max_x = mViewW - size + min_x;
            int min_y = min_x;
            int max_y = mViewH - size + min_y;
            {
                // 置けなかったときにはリトライする
                G09GameItem added = null;
                for (int retry = 0;retry < MAX_CONTINUOUSLY_FAILS; retry++) {
                    // 基準点
                    Point pt = getBasePoint(bpIndex++, bpRows, bpCols);
                    int bpX = pt.x;
                    int bpY = pt.y;
                    // Column spacing is (max_x - min_x) / (bpCols - 1), putting the first and last
                    // column at min_x and max_x, so bpRows and bpCols need to be at least 2.
                    // Example: 4 columns on the view above give centres 72, 290, 509 and 728.
                    int x = (int)(min_x + (float)(max_x - min_x) / (bpCols - 1) * bpX);
                    int y = (int)(min_y + (float)(max_y - min_y) / (bpRows - 1) * bpY);
                    // 補正x,y
                    pt = getPointOffset(rand, x, y, min_x, min_x, max_x, min_y, max_y);
                    if (pt != null) {
                        if (pt.x != 0) {
                            x += pt.x;
                            if (x < min_x) {
                                x = min_x;
                            }
                            if (x >= max_x) {
                                x = max_x;
                            }
                        }
                        if (pt.y != 0) {
                            y += pt.y;
                            if (y < min_y) {
                                y = min_y;
                            }
                            if (y >= max_y) {
                                y = max_y;
                            }
                        }
                    }
                    // キャンバスに配置
                    added = placeItem(x - min_x, y - min_x, size, item, answer, degrees, pattern);
                    if (added == null) {
                        // 失敗
                        continue;
                    } else {
                        break;
                    }
                }
                // After MAX_CONTINUOUSLY_FAILS rejections the item is skipped, and a skipped
                // non-answer item is simply absent from the board.
                if (added == null) {
                    // 配置できず
                    Log.w("G09GameSpace", "gived up: id=" + item.getId() + " " + item.getName() + " answer=" + answer);
                    if (answer) {
                        giveupAnswers.add(item);
                    }
                }
            }
        }

        if (giveupAnswers.size() > 0) {
            // アイテムが配置できなかった正解があれば差し替える
            int itemCount = mItems.size();
            for (ItemResource answer : giveupAnswers) {
                // 正解だったとしてもID等で確認しているため、このアイテムは正解ではないものに入れ替え必須
                index = rand.nextInt(itemCount);
                int j = 0;
                while (j < itemCount) {
                    G09GameItem found = mItems.get(index);
                    if (!found.isAnswer()) {
                        // 置き換える
                        Log.v("G09GameSpace", "replace gived up answer: id=" + found.getItemResource().getId() + " " + found.getItemResource().getName() + " -> id=" + answer.getId() + " " + answer.getName() + " index=" + index + " n=" + j);
                        found.setItemResource(answer, true);
                        break;
                    }
                    // j counts the items checked; reaching itemCount - 1 without a match means the
                    // whole list was scanned.
                    if (j + 1 == itemCount) {
                        // 置き換える先がない!!! 正解はもう、無かったことにするしかない
                        Log.e("G09GameSpace", "GIVE UP! ANSWER WILL BE DISPOSED!! id=" + answer.getId() + " " + answer.getName() + " index=" + index + " n=" + j);
                        break;
                    }
                    // 次を探す
                    j++;
                    index = (index + 1) % itemCount;
                }
            }
        }
        // 描画
        {
            // CLEAR wipes the bitmap to fully transparent before all items are drawn in list
            // order.
            Canvas canvas = new Canvas(mBitmapGameSpace);
            // 背景を透明に
            canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
            // 配置
            drawItems(canvas);
        }
        // debug
        for (G09GameItem item : mItems) {
            Log.v("G09GameSpace", "id=" + item.getItemResource().getId() + " " + item.getItemResource().getName() + " rect=" + item.getRect());
        }
    }

    /**
     * Maps a running index to a (column, row) cell of a rows x clms grid; it must return a cell
     * inside that grid for any index, since buildSpace keeps increasing the index.
     */
    protected abstract Point getBasePoint(int index, int rows, int clms);
    /**
     * Returns a pixel offset to add to an item centre, or null for none; the bounds give the
     * allowed centre range.
     */
    protected abstract Point getPointOffset(Random random, int x, int y, int min_item_xy, int min_x, int max_x, int min_y, int max_y);

    /**
     * Accepts every spot: it builds a w x w square at the given top-left and appends it, so the
     * new item is drawn on top. Overrides reject a spot by returning null.
     */
    protected G09GameItem placeItem(final int x, final int y, final int w, final ItemResource itemResource, final boolean answer, final int degrees, final int pattern) {
        final G09GameItem gi = new G09GameItem(itemResource, answer, new Rect(x, y, x + w, y + w), degrees, pattern);
        mItems.add(gi);
        return gi;
    }

    /**
     * 配置済み表を描画.
     * @param canvas 描画先
     */
    protected void drawItems(final Canvas canvas) {
        // Items are drawn without a paint in list order, so later items cover earlier ones.
        for (G09GameItem item : mItems) {
            item.draw(canvas, null, mSharedImageManager);
        }
    }

    /**
     * Repaints only paintRect: the clip limits both the clear and the redraw. Every item whose
     * rectangle intersects the area is redrawn in list order, so overlaps come out as before. The
     * clip stays on the canvas, so callers pass a canvas used for this repaint only.
     */
    protected void drawItems(final Canvas canvas, final Rect paintRect) {
        // 再描画が発生した場所は内容をクリアしてから
        canvas.clipRect(paintRect);
        canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        for (G09GameItem item : mItems) {
            // 描画範囲に影響のあるアイテムは描画
            if (item.intersects(paintRect)) {
                item.draw(canvas, null, mSharedImageManager);
            }
        }
    }

    /**
     * ゲーム盤のビットマップを返す.
     * @return ゲーム盤のビットマップ
     */
    public Bitmap getGameSpaceBitmap() {
        return mBitmapGameSpace;
    }

    /**
     * ゲーム盤の初期化.
     */
    public void clear() {
        // Drops any held item without drawing it and wipes the bitmap, so buildSpace can lay out a
        // new board on the same bitmap.
        mItems.clear();
        mFloatingItem = null;

        // ビットマップをクリア
        Canvas canvas = new Canvas(mBitmapGameSpace);
        canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
    }

    /**
     * 掴んでいるアイテムを描画.
     *
     * @param canvas 描画先
     * @param x ドラッグ先(画面座標x)
     * @param y ドラッグ先(画面座標y)
     */
    public void drawFloatingItem(final Canvas canvas, final int x, final int y) {
        // The held item is clamped to the drag point and drawn at half opacity (alpha 128 of 255)
        // on the caller's canvas, not on the board bitmap.
        if (mFloatingItem != null) {
            Paint paint = new Paint();
            paint.setAlpha(128);
            moveFloatingItem(x, y);
            mFloatingItem.draw(canvas, paint, mSharedImageManager);
        }
    }

    /**
     * 掴んでいるアイテムを移動.
     * 画面の範囲外に動かそうとしたときには内側に留める
     *
     * @param x ドラッグ先(画面座標x)
     * @param y ドラッグ先(画面座標y)
     */
    public void moveFloatingItem(final int x, final int y) {
        // x and y are treated as the item's top-left corner, and each edge is clamped so the
        // rectangle stays inside the view. Example: a 144-wide item dragged to x 700 on an
        // 800-wide view ends at x 656.
        if (mFloatingItem != null) {
            final Rect rect = mFloatingItem.getRect();
            int dest_x = x;
            int dest_y = y;
            int w = rect.width();
            int h = rect.height();

            // 画面外に出ないように。。。
            if (dest_x < 0) {
                // 左側(負側)に出過ぎている
                dest_x = 0;
            }
            if (dest_x + w > mViewW) {
                // 右側に出過ぎている
                dest_x = mViewW - w;
            }
            if (dest_y < 0) {
                // 上側(負側)に出過ぎている
                dest_y = 0;
            }
            if (dest_y + h > mViewH) {
                // 下側に出過ぎている
                dest_y = mViewH - h;
            }
            mFloatingItem.setXY(dest_x, dest_y);
        }
    }

    /**
     * つかんでいるアイテムを返す.
     *
     * @return つかんでいるアイテム。つかんでいないときは null
     */
    public G09GameItem getFloatingItem() {
        return mFloatingItem;
    }

    /**
     * アイテムをつかんでいるかチェック.
     *
     * @return アイテムをつかんでいるなら true
     */
    public boolean isFloating() {
        return (mFloatingItem != null);
    }

    /**
     * つかんでいるアイテムを手放す.
     */
    public void finishFloating() {
        // Dropping appends the item to the end of mItems, making it topmost, and paints it over
        // the bitmap without erasing what lies beneath.
        if (mFloatingItem != null) {
            mItems.add(mFloatingItem);
            // ビットマップに描画
            Canvas canvas = new Canvas(mBitmapGameSpace);
            mFloatingItem.draw(canvas, null, mSharedImageManager);
            mFloatingItem = null;
        }
    }

    /**
     * 正解したときの仕上げ.
     * つかんでいるアイテムをおいて、全体をグレイスケールにする
     */
    public void finishAnswer() {
        // 全アイテムをグレイに
        if (mFloatingItem != null) {
            // Acts only while an item is held. A zero-saturation color filter turns each placed
            // item grey as it is redrawn over the bitmap. The held item is then painted in full
            // color on top and released without being added back to mItems, so later hit tests and
            // repaints leave it out.
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(colorFilter);

            int itemCount = mItems.size();
            // ビットマップに描画
            Canvas canvas = new Canvas(mBitmapGameSpace);
            for (int i = 0;i < itemCount; i++) {
                G09GameItem item = mItems.get(i);
                item.draw(canvas, paint, mSharedImageManager);
            }
            // つかんでいるアイテムは通常の色で描画
            mFloatingItem.draw(canvas, null, mSharedImageManager);
            mFloatingItem = null;
        }
    }

    /**
     * アイテムをつかむ.
     *
     * @param x タッチ位置(画面座標x)
     * @param y タッチ位置(画面座標y)
     * @return つかもうとしたアイテム。つかめなかったときは null
     */
    public G09GameItem startFloating(final int x, final int y) {
        // Any item still held is dropped first. The search runs from the end of mItems so the
        // topmost item under the touch wins.
        G09GameItem grabDest = null;
        // 過去の浮きアイテムはそのまま置いておく
        finishFloating();
        // タッチした部分にアイテムがあるか
        int itemCount = mItems.size();
        for (int i = itemCount - 1;i >= 0; i--) {
            G09GameItem gi = mItems.get(i);
            if (gi.contains(x, y)) {
                // この地点に置いてあるアイテムを見つけた
                mFloatingItem = mItems.remove(i);
                // このアイテムが張り付いていたグラフィックを削除する
                Canvas canvas = new Canvas(mBitmapGameSpace);
                // 浮きあげようとしているアイテムの描画エリアをクリアする
                Rect rect = mFloatingItem.getRect();
                if (mFloatingItem.getDegrees() != 0) {
                    // 回転しているアイテムは外接する範囲を考慮して広目にクリアする
                    int w = rect.width();
                    int h = rect.height();
                    // sqrt(w^2 + h^2) で対角線の長さを算出できる。
                    // Math.sqrt は double を返すので、切り捨ての floor を使う
                    int exteriorRectLength = (int)Math.floor(Math.sqrt((w * w) + (h * h))) + 1;
                    // Example: a 144 x 144 item has a diagonal of about 203.6, which gives 204;
                    // each margin is (204 - 144 + 1) / 2 = 30, so the cleared area grows by 30 px
                    // on every side.
                    int margin_x = (exteriorRectLength - w + 1) / 2;
                    int margin_y = (exteriorRectLength - h + 1) / 2;
                    rect = new Rect(rect.left - margin_x, rect.top - margin_y, rect.right + margin_x, rect.bottom + margin_y);
                }
                // Erases the area and redraws the remaining intersecting items, so items that lay
                // under the lifted one reappear.
                drawItems(canvas, rect);
                // 返す
                grabDest = mFloatingItem;
                break;
            }
        }
        // Null when no placed item contains the point; a previously held item has been dropped
        // either way.
        return grabDest;
    }

}
