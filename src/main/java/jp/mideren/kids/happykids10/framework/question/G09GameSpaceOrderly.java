/*
 * Builds a board with one item per cell of an even grid, in random order. The constructor sizes
 * the grid to the view's aspect ratio, fills it with the question's choices in repeated shuffled
 * passes and hands the list to buildSpace. getBasePoint walks the cells row by row and
 * getPointOffset adds no jitter, so each item lands at its own cell centre.
 */
package jp.mideren.kids.happykids10.framework.question;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * ゲーム盤の構築.まずきれいに並べてある
 */
public class G09GameSpaceOrderly extends G09GameSpace {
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
    public G09GameSpaceOrderly(final int placeCount, final Question question, final SharedImageManager sharedImageManager, final int width, final int height, final int layoutFlags) {
        // スーパークラスのコンストラクタ
        super(question, sharedImageManager, width, height);

        Random rand = new Random();

        {
            {
                int itemRows;
                int itemClms;
                {
                    // 縦横比を考えて配置数を配分する
                    float sizeRatio;
                    if (height < width) {
                        sizeRatio = (float)width / height;
                    } else {
                        sizeRatio = (float)height / width;
                    }
                    // a is the count along the short side, about sqrt(placeCount / ratio) and at
                    // least 1. Example: 800x480 with placeCount 12 gives ratio 1.67 and a = 2, so
                    // 2 rows and 3 columns; 6 cells are too few, so a column and then a row are
                    // added, giving 3 x 4 = 12.
                    float a = Math.max(1, (int)Math.sqrt((double)placeCount / sizeRatio));
                    // 縦横比に合わせて行数・列数を決める
                    if (height < width) {
                        itemRows = (int)a;
                        itemClms = (int)(a * sizeRatio);
                    } else {
                        itemRows = (int)(a * sizeRatio);
                        itemClms = (int)a;
                    }
                    int cellCount = itemRows * itemClms;
                    if (cellCount < placeCount) {
                        for (int i = 0;;i++) {
                            // 足りないときには列と行を交互に足す
                            if (i % 2 == 0) {
                                itemClms++;
                            } else {
                                itemRows++;
                            }
                            if (itemRows * itemClms >= placeCount) {
                                break;
                            }
                        }
                    }
                }
                // buildSpace spaces cells by (count - 1), so each dimension is forced to at least
                // 2. The grid can therefore exceed placeCount, and arrangePlaces, not placeCount,
                // becomes the item count.
                if (itemRows < 2) {
                    itemRows = 2;
                }
                if (itemClms < 2) {
                    itemClms = 2;
                }
                int arrangePlaces = itemRows * itemClms;
                ArrayList<ItemResource> workItems = new ArrayList<ItemResource>();
                {
                    ArrayList<ItemResource> workList = new ArrayList<ItemResource>();
                    // 選定リストにすべてのアイテムを追加
                    for (ItemResource item : question.mChoices) {
                        workList.add(item);
                    }
                    // 配置数に達するまで、選定リストからランダムな順に繰り返し追加する
                    for (int i = 0;i < arrangePlaces; ) {
                        ArrayList<ItemResource> itemList = new ArrayList<ItemResource>(workList);
                        while (itemList.size() > 0 && i < arrangePlaces) {
                            i++;
                            workItems.add(itemList.remove(rand.nextInt(itemList.size())));
                        }
                    }
                }
                // 配置
                buildSpace(workItems.toArray(new ItemResource[]{}), question.mAnswers, arrangePlaces, itemRows, itemClms, layoutFlags);
            }
        }

    }

    /**
     * [override] 基準点設定.
     */
    @Override
    protected Point getBasePoint(final int index, final int rows, final int clms) {
        // Row-major with wrap-around: with 4 columns, index 6 gives column 2, row 1, and index 12
        // on a 3 x 4 grid returns to cell (0, 0).
        int i = index % (rows * clms);
        // 横に並べ尽くしてから段を変える
        int bpY = i / clms;
        int bpX = i % clms;
        return new Point(bpX, bpY);
    }

    /**
     * [override] ポイント補正.
     */
    @Override
    protected Point getPointOffset(final Random random, final int x, final int y, final int min_item_xy, final int min_x, final int max_x, final int min_y, final int max_y) {
        // 補正なし
        return null;
    }

}
