/*
 * Gives app 6 of collection 7 a 3 by 6 grid of resource ids and the mismatch table common to the
 * collection 7 collectors, delivered through StaticGameCollector. Constant ids come back from the
 * two getters. loadGameResource and loadMissMatchResource add literal entries to whatever
 * collector the caller passes. With no instance state, the two loads can run in either order.
 */
package jp.mideren.kids.zukan.j.resource;

import jp.mideren.kids.zukan.libs.resources.game.GameConst;
import jp.mideren.kids.zukan.libs.staticloader.StaticGameCollector;

public class GameCollectorJ07G06
implements StaticGameCollector, GameConst {

  /**
   * getAppId returns this; the load methods rely on the app argument passed by the caller.
   */
  private static final int APP_ID = 6;
  /**
   * Same value as the collectors for apps 3, 4 and 5.
   */
  private static final int COL_ID = 7;

  /**
   * Final keeps the reported id tied to APP_ID in subclasses.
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
   * Registers 18 cells, 3 rows by 6 columns from 1, with false as the last argument everywhere and
   * no id repeated. Row 1 draws on the 7010000 range and rows 2 and 3 on the 7020000 range.
   */
  @Override
  public void loadGameResource(int app, int collection, GameResourceCollector builder) {

    // row, column, resource id
    builder.add(app, collection, 1, 1, 7010008, false);
    builder.add(app, collection, 1, 2, 7010002, false);
    // 7010006 here and 7010011 in column 5 appear in the mismatch table, but not against each
    // other or against 7010008 in column 1.
    builder.add(app, collection, 1, 3, 7010006, false);
    builder.add(app, collection, 1, 4, 7010016, false);
    builder.add(app, collection, 1, 5, 7010011, false);
    builder.add(app, collection, 1, 6, 7010004, false);

    builder.add(app, collection, 2, 1, 7020015, false);
    // Every id in row 2 has mismatch entries. 7020015 and 7020017 form a two-way pair, and the
    // remaining four belong to the five-way group.
    builder.add(app, collection, 2, 2, 7020017, false);
    builder.add(app, collection, 2, 3, 7020014, false);
    builder.add(app, collection, 2, 4, 7020021, false);
    builder.add(app, collection, 2, 5, 7020019, false);
    builder.add(app, collection, 2, 6, 7020026, false);

    builder.add(app, collection, 3, 1, 7020003, false);
    builder.add(app, collection, 3, 2, 7020002, false);
    builder.add(app, collection, 3, 3, 7020011, false);
    builder.add(app, collection, 3, 4, 7020004, false);
    builder.add(app, collection, 3, 5, 7020001, false);
    builder.add(app, collection, 3, 6, 7020016, false);

  }

  /**
   * Each pair is registered in both directions with weight 1, matching the table of the other
   * collection 7 collectors.
   */
  @Override
  public void loadMissMatchResource(int app, int collection, MissMatchResourceCollector creator) {

    // resource id, mismatching resource id
    creator.add(app, collection, 7010001, 7010008, 1);
    creator.add(app, collection, 7010006, 7010007, 1);
    creator.add(app, collection, 7010007, 7010006, 1);
    creator.add(app, collection, 7010007, 7010019, 1);
    creator.add(app, collection, 7010008, 7010001, 1);
    // Five-way group: each of 7010011, 7010012, 7010013, 7010018 and 7010019 pairs with the other
    // four. 7010019 also pairs with 7010007.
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

    // Second five-way group for 7020014, 7020019, 7020020, 7020021 and 7020026, giving 20 directed
    // entries.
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
