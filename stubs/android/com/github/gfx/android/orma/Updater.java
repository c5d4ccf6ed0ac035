// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds and runs an UPDATE of one table with the values put into {@link #contents}.
 */
public abstract class Updater<Model, U extends Updater<Model, ?>> extends OrmaConditionBase<Model, U> {

    /** Column values to set, keyed by escaped column name ({@code `name`}). */
    protected final ContentValues contents;

    public Updater(OrmaConnection conn) {
        super(conn);
        this.contents = new ContentValues();
    }

    public Updater(Updater<Model, ?> other) {
        super(other);
        this.contents = new ContentValues(other.contents);
    }

    public Updater(Relation<Model, ?> relation) {
        super(relation);
        this.contents = new ContentValues();
    }

    @SuppressWarnings("unchecked")
    public U putAll(ContentValues values) {
        contents.putAll(values);
        return (U) this;
    }

    /** Runs the UPDATE; returns the number of rows changed. */
    public int execute() {
        if (contents.size() == 0) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(getSchema().getEscapedTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (Map.Entry<String, Object> entry : contents.valueSet()) {
            if (!args.isEmpty()) {
                sql.append(", ");
            }
            sql.append(entry.getKey()).append(" = ?");
            args.add(entry.getValue());
        }
        sql.append(getWhereClause());
        args.addAll(whereArgs);
        return conn.executeUpdateDelete(sql.toString(), args.toArray());
    }
}
