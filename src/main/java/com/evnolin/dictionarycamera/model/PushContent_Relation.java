/*
 * Represents the PushContent table as a chainable query over Orma. Its feedId and feedType
 * conditions and its ordering methods each return the relation for further chaining. selector,
 * updater and deleter each build the matching query type from this relation and hand over its
 * schema, so a single relation is the starting point for reads, updates and deletes. Upsert is
 * refused because the table has no primary key by which to find an existing row.
 */
package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Relation;

import java.util.Arrays;
import java.util.Collection;

public class PushContent_Relation extends Relation<PushContent, PushContent_Relation> {
    /**
     * Column definitions shared with every selector, updater and deleter built from this relation.
     */
    final PushContent_Schema schema;

    public PushContent_Relation(OrmaConnection connection, PushContent_Schema schema) {
        super(connection);
        this.schema = schema;
    }

    public PushContent_Relation(PushContent_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    @Override
    public PushContent_Relation clone() {
        return new PushContent_Relation(this);
    }

    @Override
    public PushContent_Schema getSchema() {
        return schema;
    }

    /**
     * An upsert must match an existing row by key. PushContent has no primary key, so every call
     * throws UnsupportedOperationException and inserts or updates nothing.
     */
    @Override
    public PushContent upsertWithoutTransaction(PushContent model) {
        throw new UnsupportedOperationException("upsert is not supported because of missing @PrimaryKey");
    }

    /**
     * Each call returns a new selector built from this relation; updater and deleter below are
     * made the same way.
     */
    @Override
    public PushContent_Selector selector() {
        return new PushContent_Selector(this);
    }

    @Override
    public PushContent_Updater updater() {
        return new PushContent_Updater(this);
    }

    @Override
    public PushContent_Deleter deleter() {
        return new PushContent_Deleter(this);
    }

    public PushContent_Relation feedIdEq(int value) {
        return where(schema.feedId, "=", value);
    }

    public PushContent_Relation feedIdNotEq(int value) {
        return where(schema.feedId, "<>", value);
    }

    /**
     * Passing false builds IN and passing true builds NOT IN, so feedIdIn(1, 2) keeps rows with
     * feedId 1 or 2 and feedIdNotIn(1, 2) keeps every other row.
     */
    public PushContent_Relation feedIdIn(Collection<Integer> values) {
        return in(false, schema.feedId, values);
    }

    public PushContent_Relation feedIdNotIn(Collection<Integer> values) {
        return in(true, schema.feedId, values);
    }

    public final PushContent_Relation feedIdIn(Integer... values) {
        return feedIdIn(Arrays.asList(values));
    }

    public final PushContent_Relation feedIdNotIn(Integer... values) {
        return feedIdNotIn(Arrays.asList(values));
    }

    public PushContent_Relation feedIdLt(int value) {
        return where(schema.feedId, "<", value);
    }

    public PushContent_Relation feedIdLe(int value) {
        return where(schema.feedId, "<=", value);
    }

    public PushContent_Relation feedIdGt(int value) {
        return where(schema.feedId, ">", value);
    }

    public PushContent_Relation feedIdGe(int value) {
        return where(schema.feedId, ">=", value);
    }

    /**
     * Inclusive on both sides: feedIdBetween(3, 5) matches 3, 4 and 5; reversed bounds match
     * nothing.
     */
    public PushContent_Relation feedIdBetween(int lowerValue, int upperValue) {
        return whereBetween(schema.feedId, lowerValue, upperValue);
    }

    public PushContent_Relation feedTypeEq(String value) {
        return where(schema.feedType, "=", value);
    }

    public PushContent_Relation feedTypeNotEq(String value) {
        return where(schema.feedType, "<>", value);
    }

    public PushContent_Relation feedTypeIn(Collection<String> values) {
        return in(false, schema.feedType, values);
    }

    public PushContent_Relation feedTypeNotIn(Collection<String> values) {
        return in(true, schema.feedType, values);
    }

    public final PushContent_Relation feedTypeIn(String... values) {
        return feedTypeIn(Arrays.asList(values));
    }

    public final PushContent_Relation feedTypeNotIn(String... values) {
        return feedTypeNotIn(Arrays.asList(values));
    }

    /**
     * feedType comparisons are textual, so feedTypeLt("b") matches "a" and "abc" but not "b".
     */
    public PushContent_Relation feedTypeLt(String value) {
        return where(schema.feedType, "<", value);
    }

    public PushContent_Relation feedTypeLe(String value) {
        return where(schema.feedType, "<=", value);
    }

    public PushContent_Relation feedTypeGt(String value) {
        return where(schema.feedType, ">", value);
    }

    public PushContent_Relation feedTypeGe(String value) {
        return where(schema.feedType, ">=", value);
    }

    /**
     * feedId is an int column, so it sorts numerically, giving 1, 2, 10; ordering by feedType
     * sorts text, where "10" would come before "2".
     */
    public PushContent_Relation orderByFeedIdAsc() {
        return orderBy(schema.feedId.orderInAscending());
    }

    public PushContent_Relation orderByFeedIdDesc() {
        return orderBy(schema.feedId.orderInDescending());
    }

    public PushContent_Relation orderByFeedTypeAsc() {
        return orderBy(schema.feedType.orderInAscending());
    }

    public PushContent_Relation orderByFeedTypeDesc() {
        return orderBy(schema.feedType.orderInDescending());
    }

}
