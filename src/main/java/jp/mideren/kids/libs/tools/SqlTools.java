/*
 * Builds SQL strings by plain concatenation: CREATE INDEX statements, and an _id condition joined
 * to an optional where clause.
 */
package jp.mideren.kids.libs.tools;

public class SqlTools {
    /**
     * インデックス作成SQL（インデックス名は idx_テーブル名_カラム名）
     */
    public static String sqlCreateIndex(String table, String column) {
        // For example, table "user" and column "name" give "CREATE INDEX IF NOT EXISTS
        // idx_user_name ON user (name)".
        return sqlCreateIndex(table, "idx_" + table + "_" + column, column);
    }

    /**
     * 複合インデックス作成SQL（カラムは指定順）
     */
    public static String sqlCreateIndex(String table, String indexName, String... columns) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE INDEX IF NOT EXISTS ").append(indexName).append(" ON ").append(table).append(" (");
        for (int i = 0; i < columns.length; i++) {
            // A comma goes before every column but the first, so ("t", "i", "a", "b") gives "...
            // ON t (a, b)".
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columns[i]);
        }
        sql.append(")");
        return sql.toString();
    }

    /**
     * _id指定の条件。id はURIの数字部分なのでそのまま埋め込み、呼出側のwhereArgsはずらさない。
     */
    public static String sqlIdWhere(String id, String where) {
        // A null or empty where gives only the id test, for example "_id = 5".
        if (where == null || where.length() == 0) {
            return "_id = " + id;
        }
        // The parentheses keep a where such as "a=1 OR b=2" from binding looser than the id test,
        // giving "_id = 5 AND (a=1 OR b=2)".
        return "_id = " + id + " AND (" + where + ")";
    }
}
