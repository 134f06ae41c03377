/*
 * Supplies a fixed 3 by 4 grid of resource ids and a table of mismatching id pairs for app 3 of
 * collection 7 through the StaticGameCollector callbacks. The two getters report constant ids.
 * Each load method pushes literal entries into the collector it is handed. No fields beyond the
 * two constants exist, so neither load depends on the other and they can be called in any order or
 * repeatedly.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ07G03
implements StaticGameCollector, GameConst {

  /**
   * Returned only by getAppId; the load methods forward the app argument they receive rather than
   * reading this constant.
   */
  private static final int APP_ID = 3;
  /**
   * The four collectors in this package all use 7 here and differ only in APP_ID.
   */
  private static final int COL_ID = 7;

  /**
   * Declared final, so a subclass cannot report an id that differs from the constant.
   */
  @Override
  public final int getAppId() {
    return APP_ID;
  }

  @Override
  public final int getCollectionId() {
    return COL_ID;
  }

  /**
   * Registers 12 cells, rows 1 to 3 and columns 1 to 4, each id used once. The caller's app and
   * collection are passed through unchanged, and the last argument is false for every cell of this
   * layout.
   */
  @Override
  public void loadGameResource(int app, int collection, GameResourceCollector builder) {

    // row, column, resource id
    builder.add(app, collection, 1, 1, 7010015, false);
    // 7010019 here and 7010012 in column 4 are registered against each other in
    // loadMissMatchResource.
    builder.add(app, collection, 1, 2, 7010019, false);
    builder.add(app, collection, 1, 3, 7010021, false);
    builder.add(app, collection, 1, 4, 7010012, false);

    builder.add(app, collection, 2, 1, 7010016, false);
    builder.add(app, collection, 2, 2, 7010018, false);
    builder.add(app, collection, 2, 3, 7010008, false);
    builder.add(app, collection, 2, 4, 7010011, false);

    builder.add(app, collection, 3, 1, 7010017, false);
    builder.add(app, collection, 3, 2, 7010020, false);
    builder.add(app, collection, 3, 3, 7010009, false);
    builder.add(app, collection, 3, 4, 7010006, false);

  }

  /**
   * Adds directed pairs with 1 as the last argument on every entry. Each pair is listed in both
   * directions, for example 7010001 to 7010008 and 7010008 to 7010001, so editing one side alone
   * leaves the relation one-sided.
   */
  @Override
  public void loadMissMatchResource(int app, int collection, MissMatchResourceCollector creator) {

    // resource id, mismatching resource id
    creator.add(app, collection, 7010001, 7010008, 1);
    creator.add(app, collection, 7010006, 7010007, 1);
    creator.add(app, collection, 7010007, 7010006, 1);
    creator.add(app, collection, 7010007, 7010019, 1);
    creator.add(app, collection, 7010008, 7010001, 1);
    // 7010011, 7010012, 7010013, 7010018 and 7010019 form a group in which each id is paired with
    // the other four, 20 entries in all. 7010019 is also paired with 7010007.
    creator.add(app, collection, 7010011, 7010012, 1);
    creator.add(app, collection, 7010011, 7010013, 1);
    creator.add(app, collection, 7010011, 7010018, 1);
    creator.add(app, collection, 7010011, 7010019, 1);
    creator.add(app, collection, 7010012, 7010011, 1);
    creator.add(app, collection, 7010012, 7010013, 1);
    creator.add(app, collection, 7010012, 7010018, 1);
    creator.add(app, collection, 7010012, 7010019, 1);
    creator.add(app, collection, 7010013, 7010011, 1);
    creator.add(app, collection, 7010013, 7010012, 1);
    creator.add(app, collection, 7010013, 7010018, 1);
    creator.add(app, collection, 7010013, 7010019, 1);
    creator.add(app, collection, 7010014, 7010015, 1);
    creator.add(app, collection, 7010015, 7010014, 1);
    creator.add(app, collection, 7010018, 7010011, 1);
    creator.add(app, collection, 7010018, 7010012, 1);
    creator.add(app, collection, 7010018, 7010013, 1);
    creator.add(app, collection, 7010018, 7010019, 1);
    creator.add(app, collection, 7010019, 7010007, 1);
    creator.add(app, collection, 7010019, 7010011, 1);
    creator.add(app, collection, 7010019, 7010012, 1);
    creator.add(app, collection, 7010019, 7010013, 1);
    creator.add(app, collection, 7010019, 7010018, 1);

    creator.add(app, collection, 7020005, 7020010, 1);
    creator.add(app, collection, 7020010, 7020005, 1);

    // Same five-way pattern for 7020014, 7020019, 7020020, 7020021 and 7020026, mixed with the
    // two-way pairs 7020015/7020017 and 7020024/7020025.
    creator.add(app, collection, 7020014, 7020019, 1);
    creator.add(app, collection, 7020014, 7020020, 1);
    creator.add(app, collection, 7020014, 7020021, 1);
    creator.add(app, collection, 7020014, 7020026, 1);
    creator.add(app, collection, 7020015, 7020017, 1);
    creator.add(app, collection, 7020017, 7020015, 1);
    creator.add(app, collection, 7020019, 7020014, 1);
    creator.add(app, collection, 7020019, 7020020, 1);
    creator.add(app, collection, 7020019, 7020021, 1);
    creator.add(app, collection, 7020019, 7020026, 1);
    creator.add(app, collection, 7020020, 7020014, 1);
    creator.add(app, collection, 7020020, 7020019, 1);
    creator.add(app, collection, 7020020, 7020021, 1);
    creator.add(app, collection, 7020020, 7020026, 1);
    creator.add(app, collection, 7020021, 7020014, 1);
    creator.add(app, collection, 7020021, 7020019, 1);
    creator.add(app, collection, 7020021, 7020020, 1);
    creator.add(app, collection, 7020021, 7020026, 1);
    creator.add(app, collection, 7020024, 7020025, 1);
    creator.add(app, collection, 7020025, 7020024, 1);
    creator.add(app, collection, 7020026, 7020014, 1);
    creator.add(app, collection, 7020026, 7020019, 1);
    creator.add(app, collection, 7020026, 7020020, 1);
    creator.add(app, collection, 7020026, 7020021, 1);

  }
}
