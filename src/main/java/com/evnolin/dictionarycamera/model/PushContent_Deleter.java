/*
 * Builds DELETE statements for the PushContent table, choosing the rows to remove by conditions on
 * feedId and feedType. Each condition method passes a schema column and an SQL operator to the
 * inherited where, in or whereBetween. It then returns the deleter, so conditions can be chained.
 * The comparisons are the same ones the relation offers for these columns.
 */
package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

import java.util.Arrays;
import java.util.Collection;

public class PushContent_Deleter extends Deleter<PushContent, PushContent_Deleter> {
    /**
     * Column definitions for the conditions, set once in each constructor and returned by
     * getSchema.
     */
    final PushContent_Schema schema;

    public PushContent_Deleter(OrmaConnection connection, PushContent_Schema schema) {
        super(connection);
        this.schema = schema;
    }

    public PushContent_Deleter(PushContent_Deleter other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Lets a relation open a deleter on the same table, reusing the relation's schema.
     */
    public PushContent_Deleter(PushContent_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    @Override
    public PushContent_Deleter clone() {
        return new PushContent_Deleter(this);
    }

    @Override
    public PushContent_Schema getSchema() {
        return schema;
    }

    public PushContent_Deleter feedIdEq(int value) {
        return where(schema.feedId, "=", value);
    }

    public PushContent_Deleter feedIdNotEq(int value) {
        return where(schema.feedId, "<>", value);
    }

    /**
     * The first argument of in selects the negated form: false builds IN and true builds NOT IN.
     * So feedIdIn(1, 2) removes rows with feedId 1 or 2, and feedIdNotIn(1, 2) removes the rest.
     */
    public PushContent_Deleter feedIdIn(Collection<Integer> values) {
        return in(false, schema.feedId, values);
    }

    public PushContent_Deleter feedIdNotIn(Collection<Integer> values) {
        return in(true, schema.feedId, values);
    }

    public final PushContent_Deleter feedIdIn(Integer... values) {
        return feedIdIn(Arrays.asList(values));
    }

    public final PushContent_Deleter feedIdNotIn(Integer... values) {
        return feedIdNotIn(Arrays.asList(values));
    }

    public PushContent_Deleter feedIdLt(int value) {
        return where(schema.feedId, "<", value);
    }

    public PushContent_Deleter feedIdLe(int value) {
        return where(schema.feedId, "<=", value);
    }

    public PushContent_Deleter feedIdGt(int value) {
        return where(schema.feedId, ">", value);
    }

    public PushContent_Deleter feedIdGe(int value) {
        return where(schema.feedId, ">=", value);
    }

    /**
     * Both bounds are inclusive: feedIdBetween(10, 20) deletes the rows whose feedId is 10, 20 or
     * any value between.
     */
    public PushContent_Deleter feedIdBetween(int lowerValue, int upperValue) {
        return whereBetween(schema.feedId, lowerValue, upperValue);
    }

    public PushContent_Deleter feedTypeEq(String value) {
        return where(schema.feedType, "=", value);
    }

    public PushContent_Deleter feedTypeNotEq(String value) {
        return where(schema.feedType, "<>", value);
    }

    public PushContent_Deleter feedTypeIn(Collection<String> values) {
        return in(false, schema.feedType, values);
    }

    public PushContent_Deleter feedTypeNotIn(Collection<String> values) {
        return in(true, schema.feedType, values);
    }

    public final PushContent_Deleter feedTypeIn(String... values) {
        return feedTypeIn(Arrays.asList(values));
    }

    public final PushContent_Deleter feedTypeNotIn(String... values) {
        return feedTypeNotIn(Arrays.asList(values));
    }

    /**
     * feedType is compared as text, character by character, so feedTypeLt("b") matches "a" and
     * "abc" but not "b" or "ba".
     */
    public PushContent_Deleter feedTypeLt(String value) {
        return where(schema.feedType, "<", value);
    }

    public PushContent_Deleter feedTypeLe(String value) {
        return where(schema.feedType, "<=", value);
    }

    public PushContent_Deleter feedTypeGt(String value) {
        return where(schema.feedType, ">", value);
    }

    public PushContent_Deleter feedTypeGe(String value) {
        return where(schema.feedType, ">=", value);
    }

}
