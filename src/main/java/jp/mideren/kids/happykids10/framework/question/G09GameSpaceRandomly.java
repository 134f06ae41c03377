/*
 * Builds a board with items scattered over a shuffled 7 x 13 grid of base points, nudged by random
 * offsets and kept from hiding each other. The constructor shuffles every grid cell into
 * mBasePoints, runs buildSpace with the question's choices and answers, then discards the points,
 * so getBasePoint works only during construction. placeItem rejects a square that almost covers an
 * existing item, and buildSpace then moves on to the next shuffled point.
 */
package jp.mideren.kids.happykids10.framework.question;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * ゲーム盤の構築.まずはランダムに並べてある
 */
public class G09GameSpaceRandomly extends G09GameSpace {
    /**
     * Shuffled grid cells, consumed in order by getBasePoint; set only while the constructor runs.
     */
    private ArrayList<Point> mBasePoints;

    /**
     * Fraction of an existing item's width used as the edge tolerance in the overlap test.
     */
    private static final float MIN_MARGIN_RATIO = 0.15f;
    /**
     * Largest jitter on each axis, as a fraction of twice the half item size.
     */
    private static final float RANDOM_OFFSET_RATIO = 0.20f;

    /**
     * コンストラクタ.
     *
     * @param placeCount 配置数
     * @param question 問題
     * @param sharedImageManager
     * @param width ビットマップ幅
     * @param height ビットマップ高
     * @param layoutFlags 配置制約
     */
    public G09GameSpaceRandomly(final int placeCount, final Question question, final SharedImageManager sharedImageManager, final int width, final int height, final int layoutFlags) {
        // スーパークラスのコンストラクタ
        super(question, sharedImageManager, width, height);
        Random rand = new Random();

        mBasePoints = new ArrayList<Point>();
        int bpRows = 7;
        int bpClms = 13;
        // 基本アイテム点ランダム
        {
            ArrayList<Point> wrk = new ArrayList<Point>();
            for (int y = 0;y < bpRows; y++) {
                for (int x = 0;x < bpClms; x++) {
                    wrk.add(new Point(x, y));
                }
            }
            // Removing random elements until none remain yields each of the 91 cells exactly once,
            // in random order.
            while (wrk.size() > 0) {
                mBasePoints.add(wrk.remove(rand.nextInt(wrk.size())));
            }
        }

        // アイテムを配置
        buildSpace(question.mChoices, question.mAnswers, placeCount, bpRows, bpClms, layoutFlags);

        // 配置点情報破棄
        mBasePoints.clear();
        mBasePoints = null;
    }

    /**
     * [override] 基準点設定.
     */
    @Override
    protected Point getBasePoint(final int index, final int rows, final int clms) {

        // シャッフル済みの基準点から順に選択
        int i = index % mBasePoints.size();
        // Indices past 91 wrap to the start of the shuffled order, so cells are reused when many
        // items or retries need points.
        return mBasePoints.get(i);
    }

    /**
     * [override] ポイント補正.
     */
    @Override
    protected Point getPointOffset(final Random random, final int x, final int y, final int min_item_xy, final int min_x, final int max_x, final int min_y, final int max_y) {
        // 左右合わせて2つ分の幅と高さ
        Point pt = new Point();
        // Example: a half size of 72 gives up to 72 * 2 * 0.2 = 28.8, so at most 28 px either way
        // on each axis; buildSpace clamps the result.
        pt.x = (int)(min_item_xy * 2 * RANDOM_OFFSET_RATIO * random.nextFloat());
        if (random.nextInt(2) == 0) {
            pt.x = -pt.x;
        }
        pt.y = (int)(min_item_xy * 2 * RANDOM_OFFSET_RATIO * random.nextFloat());
        if (random.nextInt(2) == 0) {
            pt.y = -pt.y;
        }
        return pt;
    }

    /**
     * [override] アイテム配置. 既にアイテムがあるときは、なさそうな場所に追加する
     */
    @Override
    protected G09GameItem placeItem(final int x, final int y, final int w, final ItemResource itemResource, final boolean answer, final int degrees, final int pattern) {
        // 他のアイテムと重ならないように注意
        int itemCount = mItems.size();
        if (itemCount > 0) {
            Rect inter = new Rect();
            for (int i = 0;i < itemCount; i++) {
                G09GameItem gi = mItems.get(i);
                Rect check = gi.getRect();
                inter.set(check);
                if (inter.intersect(x, y, x + w, y + w)) {
                    // 両方向から設定値ぶんだけ避けている
                    int margin = (int)(check.width() * MIN_MARGIN_RATIO);
                    if (inter.left - check.left < margin && check.right - inter.right < margin
                            && inter.top - check.top < margin && check.bottom - inter.bottom < margin) {
                        // 重なり過ぎのため配置失敗
                        return null;
                    }
                }
            }
        }
        // Accepted spots go to the base class, which appends the item.
        return super.placeItem(x, y, w, itemResource, answer, degrees, pattern);
    }

}
