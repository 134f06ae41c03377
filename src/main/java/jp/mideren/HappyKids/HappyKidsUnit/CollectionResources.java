/*
 * Registers this app's picture-book collection and game resources with the static collection
 * loader. The constructor passes the context and three filter values through to the base loader.
 * The two overrides supply the collectors that the base loader obtains through them: eight
 * collection collectors and fifty-one game collectors. Each call builds new collector instances in
 * a fixed array order.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import android.content.Context;

import jp.mideren.kids.zukan.j.resource.CollectionCollectorJ01;
import jp.mideren.kids.zukan.j.resource.CollectionCollectorJ02;
import jp.mideren.kids.zukan.j.resource.CollectionCollectorJ03;
import jp.mideren.kids.zukan.j.resource.CollectionCollectorJ04;
import jp.mideren.kids.zukan.j.resource.CollectionCollectorJ05;
import jp.mideren.kids.zukan.j.resource.CollectionCollectorJ06;
import jp.mideren.kids.zukan.j.resource.CollectionCollectorJ07;
import jp.mideren.kids.zukan.j.resource.CollectionCollectorJEvent;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ01;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ01G03;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ01G04;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ01G05;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ01G06;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ01G07;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ01G08;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ02;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ02G03;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ02G04;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ02G05;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ02G06;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ02G07;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ02G08;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ03;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ03G03;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ03G04;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ03G05;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ03G06;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ03G07;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ03G08;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ04;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ04G03;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ04G04;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ04G05;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ04G06;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ04G07;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ04G08;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ05;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ05G03;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ05G04;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ05G05;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ05G06;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ05G07;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ05G08;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ06;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ06G03;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ06G04;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ06G05;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ06G06;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ06G07;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ06G08;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ07;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ07G03;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ07G04;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ07G05;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ07G06;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ07G07;
import jp.mideren.kids.zukan.j.resource.GameCollectorJ07G08;
import jp.mideren.kids.zukan.j.resource.GameCollectorJUnifyG02;
import jp.mideren.kids.zukan.j.resource.GameCollectorJUnifyG10;
import jp.mideren.kids.zukan.libs.staticloader.StaticCollectionCollector;
import jp.mideren.kids.zukan.libs.staticloader.StaticCollectionLoader;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

/**
 * ずかんのリソースを本アプリに登録する。
 */
public class CollectionResources extends StaticCollectionLoader {

    /**
     * コンストラクタ
     * @param context Constants生成用 引数
     * @param loadFlag リソースロードフラグ
     * @param requiredApp 読み込むリソースのアプリ状態
     * @param requiredCollection 読み込むリソースのコレクション状態
     */
    public CollectionResources(Context context, int loadFlag, int requiredApp, int requiredCollection) {
        // The values are passed on unchanged. Constants' one-argument constructor uses loadFlag 3,
        // requiredApp 0 and requiredCollection -1.
        super(context, loadFlag, requiredApp, requiredCollection);
    }
    
    /**
     * Collectionコレクタを返します。
     * @return Collectionコレクタ
     */
    @Override
    protected StaticCollectionCollector[] getStaticCollectionCollectors() {
        // The event collector comes first, followed by the J01 to J07 collectors in ascending
        // order.
        StaticCollectionCollector[] collectors = new StaticCollectionCollector[] {
                new CollectionCollectorJEvent(),
                new CollectionCollectorJ01(),
                new CollectionCollectorJ02(),
                new CollectionCollectorJ03(),
                new CollectionCollectorJ04(),
                new CollectionCollectorJ05(),
                new CollectionCollectorJ06(),
                new CollectionCollectorJ07(),
        };
        // Each call returns a newly built array holding new collector objects, so two calls never
        // share instances.
        return collectors;
    }
    
    /**
     * ゲームコレクタを返します。
     * @return Gameコレクタ
     */
    @Override
    protected StaticGameCollector[] getStaticGameCollectors() {
        // The entries are grouped by game. First come the seven J01 to J07 base collectors plus
        // the unified G02 collector. Then there is one group of seven, J01 to J07, for each game
        // from G03 through G08. The unified G10 collector is last. That makes 8 + 6 × 7 + 1 = 51
        // entries.
        StaticGameCollector[] collectors = new StaticGameCollector[] {
                new GameCollectorJ01(),         // J-01とG-01は同じ
                new GameCollectorJ02(),         // J-02とG-02は同じ
                new GameCollectorJ03(),         // J-03とG-03は同じ
                new GameCollectorJ04(),         // J-04とG-04は同じ
                new GameCollectorJ05(),         // J-05とG-05は同じ
                new GameCollectorJ06(),         // J-06とG-06は同じ
                new GameCollectorJ07(),         // J-07とG-07は同じ
                new GameCollectorJUnifyG02(),   // 点つなぎ
                
                new GameCollectorJ01G03(),      // J-G03
                new GameCollectorJ02G03(),
                new GameCollectorJ03G03(),
                new GameCollectorJ04G03(),
                new GameCollectorJ05G03(),
                new GameCollectorJ06G03(),
                new GameCollectorJ07G03(),

                new GameCollectorJ01G04(),      // おどるタロー
                new GameCollectorJ02G04(),
                new GameCollectorJ03G04(),
                new GameCollectorJ04G04(),
                new GameCollectorJ05G04(),
                new GameCollectorJ06G04(),
                new GameCollectorJ07G04(),

                new GameCollectorJ01G05(),      // さがしてタロー
                new GameCollectorJ02G05(),
                new GameCollectorJ03G05(),
                new GameCollectorJ04G05(),
                new GameCollectorJ05G05(),
                new GameCollectorJ06G05(),
                new GameCollectorJ07G05(),

                new GameCollectorJ01G06(),      // なかまあつめ
                new GameCollectorJ02G06(),
                new GameCollectorJ03G06(),
                new GameCollectorJ04G06(),
                new GameCollectorJ05G06(),
                new GameCollectorJ06G06(),
                new GameCollectorJ07G06(),

                new GameCollectorJ01G07(),      // タカラモノ
                new GameCollectorJ02G07(),
                new GameCollectorJ03G07(),
                new GameCollectorJ04G07(),
                new GameCollectorJ05G07(),
                new GameCollectorJ06G07(),
                new GameCollectorJ07G07(),

                new GameCollectorJ01G08(),      // きいてみルカ
                new GameCollectorJ02G08(),
                new GameCollectorJ03G08(),
                new GameCollectorJ04G08(),
                new GameCollectorJ05G08(),
                new GameCollectorJ06G08(),
                new GameCollectorJ07G08(),
                new GameCollectorJUnifyG10(),   // かんたんはっけん
        };
        // Like the collection list, this array is rebuilt on every call.
        return collectors;
    }

}
