/*
 * Builds SELECT queries over the PushContent table by chaining filters and orderings on feedId and
 * feedType, then can run MIN, MAX, SUM or AVG over feedId. The filter and ordering methods hand a
 * ColumnDef from the held schema to the base selector and return its result, so calls chain. The
 * schema, including any alias, comes from the constructor or is copied from another selector or a
 * relation. Each aggregate method runs one query under the current conditions and closes its
 * cursor before returning.
 */
package com.evnolin.dictionarycamera.model;

import android.database.Cursor;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

import java.util.Arrays;
import java.util.Collection;

public class PushContent_Selector extends Selector<PushContent, PushContent_Selector> {
    /**
     * Supplies the column defs for every condition; copying it from the source keeps the same
     * table alias.
     */
    final PushContent_Schema schema;

    public PushContent_Selector(OrmaConnection database, PushContent_Schema schema) {
        super(database);
        this.schema = schema;
    }

    public PushContent_Selector(PushContent_Selector other) {
        super(other);
        this.schema = other.getSchema();
    }

    public PushContent_Selector(PushContent_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Copies the selector so that further conditions on the copy do not change the original.
     */
    public PushContent_Selector clone() {
        return new PushContent_Selector(this);
    }

    public PushContent_Schema getSchema() {
        return schema;
    }

    public PushContent_Selector feedIdEq(int val) {
        return where(schema.feedId, "=", val);
    }

    public PushContent_Selector feedIdNotEq(int val) {
        return where(schema.feedId, "<>", val);
    }

    public PushContent_Selector feedIdIn(Collection<Integer> val$args) {
        return in(false, schema.feedId, val$args);
    }

    public PushContent_Selector feedIdNotIn(Collection<Integer> val$args) {
        return in(true, schema.feedId, val$args);
    }

    /**
     * Varargs form that wraps the values with Arrays.asList and delegates to the Collection
     * overload, so feedIdIn(1, 2) behaves like feedIdIn(Arrays.asList(1, 2)).
     */
    public final PushContent_Selector feedIdIn(Integer... val$args) {
        return feedIdIn(Arrays.asList(val$args));
    }

    public final PushContent_Selector feedIdNotIn(Integer... val$args) {
        return feedIdNotIn(Arrays.asList(val$args));
    }

    public PushContent_Selector feedIdLt(int val) {
        return where(schema.feedId, "<", val);
    }

    public PushContent_Selector feedIdLe(int val) {
        return where(schema.feedId, "<=", val);
    }

    public PushContent_Selector feedIdGt(int val) {
        return where(schema.feedId, ">", val);
    }

    public PushContent_Selector feedIdGe(int val) {
        return where(schema.feedId, ">=", val);
    }

    public PushContent_Selector feedIdBetween(int val1, int val2) {
        return whereBetween(schema.feedId, val1, val2);
    }

    public PushContent_Selector feedTypeEq(String val) {
        return where(schema.feedType, "=", val);
    }

    public PushContent_Selector feedTypeNotEq(String val) {
        return where(schema.feedType, "<>", val);
    }

    public PushContent_Selector feedTypeIn(Collection<String> val$args) {
        return in(false, schema.feedType, val$args);
    }

    public PushContent_Selector feedTypeNotIn(Collection<String> val$args) {
        return in(true, schema.feedType, val$args);
    }

    public final PushContent_Selector feedTypeIn(String... val$args) {
        return feedTypeIn(Arrays.asList(val$args));
    }

    public final PushContent_Selector feedTypeNotIn(String... val$args) {
        return feedTypeNotIn(Arrays.asList(val$args));
    }

    /**
     * Compares feedType as text inside the database, so the ordering is the database's text
     * ordering for that column.
     */
    public PushContent_Selector feedTypeLt(String val) {
        return where(schema.feedType, "<", val);
    }

    public PushContent_Selector feedTypeLe(String val) {
        return where(schema.feedType, "<=", val);
    }

    public PushContent_Selector feedTypeGt(String val) {
        return where(schema.feedType, ">", val);
    }

    public PushContent_Selector feedTypeGe(String val) {
        return where(schema.feedType, ">=", val);
    }

    public PushContent_Selector orderByFeedIdAsc() {
        return orderBy(schema.feedId.orderInAscending());
    }

    public PushContent_Selector orderByFeedIdDesc() {
        return orderBy(schema.feedId.orderInDescending());
    }

    public PushContent_Selector orderByFeedTypeAsc() {
        return orderBy(schema.feedType.orderInAscending());
    }

    public PushContent_Selector orderByFeedTypeDesc() {
        return orderBy(schema.feedType.orderInDescending());
    }

    public Integer minByFeedId() {
        // An aggregate without GROUP BY yields one row, so moveToFirst lands on the result; when
        // no row matches, MIN gives SQL NULL and this method returns null.
        Cursor cursor = executeWithColumns(schema.feedId.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0)
                    ? null
                    : schema.feedId.getFromCursor(conn, cursor, 0);
        } finally {
            // Closed in finally so the cursor is released even when reading the value throws.
            cursor.close();
        }
    }

    public Integer maxByFeedId() {
        Cursor cursor = executeWithColumns(schema.feedId.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0)
                    ? null
                    : schema.feedId.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns Long so that a sum of many int feedIds is not held in an int; null when no rows
     * match.
     */
    public Long sumByFeedId() {
        Cursor cursor = executeWithColumns(schema.feedId.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * AVG gives a real number, so feedIds 1 and 2 average to 1.5, read with getDouble; null when
     * no rows match.
     */
    public Double avgByFeedId() {
        Cursor cursor = executeWithColumns(schema.feedId.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }
}
