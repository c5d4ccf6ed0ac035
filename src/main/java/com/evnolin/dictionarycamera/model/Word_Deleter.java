/*
 * Builds a DELETE on Word rows by chaining WHERE conditions on dictionaryType, wordId and id; the
 * other Word fields have no filter methods here. Each filter method passes the matching ColumnDef
 * from the held Word_Schema to the inherited where, in or whereBetween, and returns the deleter
 * for further chaining. The schema comes from the constructor or is copied from another deleter or
 * a Word_Relation, so conditions use that source's table naming.
 */
package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

import java.util.Arrays;
import java.util.Collection;

public class Word_Deleter extends Deleter<Word, Word_Deleter> {
    /**
     * Holds the column defs that every condition refers to.
     */
    final Word_Schema schema;

    public Word_Deleter(OrmaConnection database, Word_Schema schema) {
        super(database);
        this.schema = schema;
    }

    public Word_Deleter(Word_Deleter other) {
        super(other);
        this.schema = other.getSchema();
    }

    public Word_Deleter(Word_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Builds a new deleter from this one through the copy constructor, so both share the same
     * schema.
     */
    public Word_Deleter clone() {
        return new Word_Deleter(this);
    }

    public Word_Schema getSchema() {
        return schema;
    }

    public Word_Deleter dictionaryTypeEq(int val) {
        return where(schema.dictionaryType, "=", val);
    }

    public Word_Deleter dictionaryTypeNotEq(int val) {
        return where(schema.dictionaryType, "<>", val);
    }

    /**
     * The boolean passed to in chooses IN when false and NOT IN when true; here the column is
     * dictionaryType.
     */
    public Word_Deleter dictionaryTypeIn(Collection<Integer> val$args) {
        return in(false, schema.dictionaryType, val$args);
    }

    public Word_Deleter dictionaryTypeNotIn(Collection<Integer> val$args) {
        return in(true, schema.dictionaryType, val$args);
    }

    /**
     * Varargs overload: dictionaryTypeIn(1, 3) wraps the values with Arrays.asList and calls the
     * Collection form.
     */
    public final Word_Deleter dictionaryTypeIn(Integer... val$args) {
        return dictionaryTypeIn(Arrays.asList(val$args));
    }

    public final Word_Deleter dictionaryTypeNotIn(Integer... val$args) {
        return dictionaryTypeNotIn(Arrays.asList(val$args));
    }

    public Word_Deleter dictionaryTypeLt(int val) {
        return where(schema.dictionaryType, "<", val);
    }

    public Word_Deleter dictionaryTypeLe(int val) {
        return where(schema.dictionaryType, "<=", val);
    }

    public Word_Deleter dictionaryTypeGt(int val) {
        return where(schema.dictionaryType, ">", val);
    }

    public Word_Deleter dictionaryTypeGe(int val) {
        return where(schema.dictionaryType, ">=", val);
    }

    public Word_Deleter dictionaryTypeBetween(int val1, int val2) {
        return whereBetween(schema.dictionaryType, val1, val2);
    }

    /**
     * wordId takes a long, so values beyond the int range are passed through as they are.
     */
    public Word_Deleter wordIdEq(long val) {
        return where(schema.wordId, "=", val);
    }

    public Word_Deleter wordIdNotEq(long val) {
        return where(schema.wordId, "<>", val);
    }

    public Word_Deleter wordIdIn(Collection<Long> val$args) {
        return in(false, schema.wordId, val$args);
    }

    public Word_Deleter wordIdNotIn(Collection<Long> val$args) {
        return in(true, schema.wordId, val$args);
    }

    public final Word_Deleter wordIdIn(Long... val$args) {
        return wordIdIn(Arrays.asList(val$args));
    }

    public final Word_Deleter wordIdNotIn(Long... val$args) {
        return wordIdNotIn(Arrays.asList(val$args));
    }

    public Word_Deleter wordIdLt(long val) {
        return where(schema.wordId, "<", val);
    }

    public Word_Deleter wordIdLe(long val) {
        return where(schema.wordId, "<=", val);
    }

    public Word_Deleter wordIdGt(long val) {
        return where(schema.wordId, ">", val);
    }

    public Word_Deleter wordIdGe(long val) {
        return where(schema.wordId, ">=", val);
    }

    public Word_Deleter wordIdBetween(long val1, long val2) {
        return whereBetween(schema.wordId, val1, val2);
    }

    /**
     * id is a different column from wordId, so idEq(5) and wordIdEq(5) can match different rows.
     */
    public Word_Deleter idEq(long val) {
        return where(schema.id, "=", val);
    }

    public Word_Deleter idNotEq(long val) {
        return where(schema.id, "<>", val);
    }

    public Word_Deleter idIn(Collection<Long> val$args) {
        return in(false, schema.id, val$args);
    }

    public Word_Deleter idNotIn(Collection<Long> val$args) {
        return in(true, schema.id, val$args);
    }

    public final Word_Deleter idIn(Long... val$args) {
        return idIn(Arrays.asList(val$args));
    }

    public final Word_Deleter idNotIn(Long... val$args) {
        return idNotIn(Arrays.asList(val$args));
    }

    public Word_Deleter idLt(long val) {
        return where(schema.id, "<", val);
    }

    public Word_Deleter idLe(long val) {
        return where(schema.id, "<=", val);
    }

    public Word_Deleter idGt(long val) {
        return where(schema.id, ">", val);
    }

    public Word_Deleter idGe(long val) {
        return where(schema.id, ">=", val);
    }

    /**
     * Passes both bounds to whereBetween in the given order, so idBetween(10, 20) restricts id to
     * the range bounded by 10 and 20.
     */
    public Word_Deleter idBetween(long val1, long val2) {
        return whereBetween(schema.id, val1, val2);
    }
}
