// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma;

import android.database.Cursor;

/**
 * A column of a {@link Schema}: its name, flags, and how its value is read from a model or a cursor.
 */
public abstract class ColumnDef<Model, T> {

    public static final int PRIMARY_KEY = 1;
    public static final int AUTO_VALUE = 1 << 1;
    public static final int AUTOINCREMENT = 1 << 2;
    public static final int NULLABLE = 1 << 3;
    public static final int INDEXED = 1 << 4;

    public final Schema<Model> schema;
    public final String name;
    public final Class<?> type;
    public final String storageType;
    public final int flags;

    public ColumnDef(Schema<Model> schema, String name, Class<?> type, String storageType, int flags) {
        this.schema = schema;
        this.name = name;
        this.type = type;
        this.storageType = storageType;
        this.flags = flags;
    }

    public abstract T get(Model model);

    public abstract T getSerialized(Model model);

    public abstract T getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex);

    public String getEscapedName() {
        return "`" + name + "`";
    }

    /** {@code `table`.`column`}, or {@code `alias`.`column`} when the schema has a table alias. */
    public String getQualifiedName() {
        String alias = schema.getEscapedTableAlias();
        return (alias != null ? alias : schema.getEscapedTableName()) + "." + getEscapedName();
    }

    public String orderInAscending() {
        return getQualifiedName() + " ASC";
    }

    public String orderInDescending() {
        return getQualifiedName() + " DESC";
    }

    /** {@code FUNC(`table`.`column`)}, e.g. for MIN, MAX, SUM and AVG. */
    public String buildCallExpr(String function) {
        return function + "(" + getQualifiedName() + ")";
    }

    @Override
    public String toString() {
        return getQualifiedName();
    }
}
