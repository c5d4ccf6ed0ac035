/*
 * Builds an UPDATE on the PushContent table. Setter methods record new column values in the
 * inherited contents store under backtick-quoted column names, and the feedId and feedType methods
 * add WHERE conditions through the schema's column defs. Every method returns the updater, so
 * setters and conditions can be chained in any order before the base class runs the statement.
 * Assigned values and conditions are kept apart, so one column can be both filtered and set, as in
 * feedTypeEq("a").feedType("b").
 */
package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

import java.util.Arrays;
import java.util.Collection;

public class PushContent_Updater extends Updater<PushContent, PushContent_Updater> {
    /**
     * Source of the column defs for conditions, taken from the constructor or copied from another
     * updater or a relation so that its alias carries over.
     */
    final PushContent_Schema schema;

    public PushContent_Updater(OrmaConnection database, PushContent_Schema schema) {
        super(database);
        this.schema = schema;
    }

    public PushContent_Updater(PushContent_Updater updater) {
        super(updater);
        this.schema = updater.getSchema();
    }

    public PushContent_Updater(PushContent_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    public PushContent_Updater clone() {
        return new PushContent_Updater(this);
    }

    public PushContent_Schema getSchema() {
        return schema;
    }

    public PushContent_Updater feedId(int val) {
        // The key is the escaped column name as written in the table's DDL, so it must keep the
        // same backtick quoting.
        contents.put("`feedId`", val);
        return this;
    }

    public PushContent_Updater feedType(String val) {
        // feedType is NOT NULL in the table, so a null passed here is only rejected by the
        // database when the update runs.
        contents.put("`feedType`", val);
        return this;
    }

    public PushContent_Updater content(String val) {
        contents.put("`content`", val);
        return this;
    }

    public PushContent_Updater author(String val) {
        contents.put("`author`", val);
        return this;
    }

    public PushContent_Updater authorUrl(String val) {
        contents.put("`authorUrl`", val);
        return this;
    }

    public PushContent_Updater feedIdEq(int val) {
        return where(schema.feedId, "=", val);
    }

    public PushContent_Updater feedIdNotEq(int val) {
        return where(schema.feedId, "<>", val);
    }

    public PushContent_Updater feedIdIn(Collection<Integer> val$args) {
        return in(false, schema.feedId, val$args);
    }

    public PushContent_Updater feedIdNotIn(Collection<Integer> val$args) {
        return in(true, schema.feedId, val$args);
    }

    /**
     * Wraps the varargs in a list and delegates to the Collection overload.
     */
    public final PushContent_Updater feedIdIn(Integer... val$args) {
        return feedIdIn(Arrays.asList(val$args));
    }

    public final PushContent_Updater feedIdNotIn(Integer... val$args) {
        return feedIdNotIn(Arrays.asList(val$args));
    }

    public PushContent_Updater feedIdLt(int val) {
        return where(schema.feedId, "<", val);
    }

    public PushContent_Updater feedIdLe(int val) {
        return where(schema.feedId, "<=", val);
    }

    public PushContent_Updater feedIdGt(int val) {
        return where(schema.feedId, ">", val);
    }

    public PushContent_Updater feedIdGe(int val) {
        return where(schema.feedId, ">=", val);
    }

    public PushContent_Updater feedIdBetween(int val1, int val2) {
        return whereBetween(schema.feedId, val1, val2);
    }

    public PushContent_Updater feedTypeEq(String val) {
        return where(schema.feedType, "=", val);
    }

    public PushContent_Updater feedTypeNotEq(String val) {
        return where(schema.feedType, "<>", val);
    }

    public PushContent_Updater feedTypeIn(Collection<String> val$args) {
        return in(false, schema.feedType, val$args);
    }

    public PushContent_Updater feedTypeNotIn(Collection<String> val$args) {
        return in(true, schema.feedType, val$args);
    }

    public final PushContent_Updater feedTypeIn(String... val$args) {
        return feedTypeIn(Arrays.asList(val$args));
    }

    public final PushContent_Updater feedTypeNotIn(String... val$args) {
        return feedTypeNotIn(Arrays.asList(val$args));
    }

    /**
     * The database does the text comparison, so under its default binary ordering feedTypeLt("m")
     * matches "a" but not "z".
     */
    public PushContent_Updater feedTypeLt(String val) {
        return where(schema.feedType, "<", val);
    }

    public PushContent_Updater feedTypeLe(String val) {
        return where(schema.feedType, "<=", val);
    }

    public PushContent_Updater feedTypeGt(String val) {
        return where(schema.feedType, ">", val);
    }

    public PushContent_Updater feedTypeGe(String val) {
        return where(schema.feedType, ">=", val);
    }
}
