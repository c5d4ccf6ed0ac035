// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma;

import android.database.Cursor;

import com.github.gfx.android.orma.exception.NoValueException;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and runs a SELECT on one table, reading the rows into models.
 */
public abstract class Selector<Model, S extends Selector<Model, ?>> extends OrmaConditionBase<Model, S> {

    private long limit = -1;

    private long offset = -1;

    public Selector(OrmaConnection conn) {
        super(conn);
    }

    public Selector(Selector<Model, ?> other) {
        super(other);
        this.limit = other.limit;
        this.offset = other.offset;
    }

    public Selector(Relation<Model, ?> relation) {
        super(relation);
    }

    @SuppressWarnings("unchecked")
    public S orderBy(String orderingTerm) {
        orderingTerms.add(orderingTerm);
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S limit(long limit) {
        this.limit = limit;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S offset(long offset) {
        this.offset = offset;
        return (S) this;
    }

    public int count() {
        Cursor cursor = conn.rawQuery("SELECT COUNT(*) FROM " + getSchema().getSelectFromTableClause() + getWhereClause(),
                getWhereArgsAsStrings());
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /** Runs the query with the schema's result columns. */
    public Cursor execute() {
        return executeWithColumns(getSchema().getDefaultResultColumns());
    }

    /** Runs the query with the given result columns (or expressions such as {@code MAX(`t`.`c`)}). */
    public Cursor executeWithColumns(String... columns) {
        StringBuilder sql = new StringBuilder("SELECT ").append(OrmaConnection.join(columns))
                .append(" FROM ").append(getSchema().getSelectFromTableClause())
                .append(getWhereClause());
        if (!orderingTerms.isEmpty()) {
            sql.append(" ORDER BY ").append(OrmaConnection.join(orderingTerms.toArray(new String[0])));
        }
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(limit);
            if (offset >= 0) {
                sql.append(" OFFSET ").append(offset);
            }
        }
        return conn.rawQuery(sql.toString(), getWhereArgsAsStrings());
    }

    /** The first row; {@link NoValueException} when there is none. */
    public Model value() {
        Model model = valueOrNull();
        if (model == null) {
            throw new NoValueException("Expected a row of " + getSchema().getTableName() + ", but there is none");
        }
        return model;
    }

    public Model valueOrNull() {
        Cursor cursor = clone().limit(1).execute();
        try {
            return cursor.moveToFirst() ? getSchema().newModelFromCursor(conn, cursor, 0) : null;
        } finally {
            cursor.close();
        }
    }

    public List<Model> toList() {
        List<Model> models = new ArrayList<>();
        Cursor cursor = execute();
        try {
            while (cursor.moveToNext()) {
                models.add(getSchema().newModelFromCursor(conn, cursor, 0));
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
