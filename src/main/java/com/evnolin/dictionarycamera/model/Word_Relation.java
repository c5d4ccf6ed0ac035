/*
 * Builds filtered and ordered queries over the stored Word rows and writes single models back
 * through an insert-or-update path. Each condition or ordering method hands a schema column to an
 * inherited helper and returns the relation type, so calls can be chained. The schema given at
 * construction is the only state this class adds, and every column reference is read from it. The
 * upsert and reload paths look rows up by id through the selector and updater that this relation
 * creates.
 */
package com.evnolin.dictionarycamera.model;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Relation;

import java.util.Arrays;
import java.util.Collection;

/**
 * A relation over Word rows whose column handles all come from one Word_Schema; the superclass
 * holds the connection that queries and inserts run on.
 */
@SuppressWarnings("all")
public class Word_Relation extends Relation<Word, Word_Relation> {

    /**
     * The schema used to name columns in every condition, ordering and insert; it is set once in
     * either constructor.
     */
    final Word_Schema schema;

    public Word_Relation(@NonNull OrmaConnection conn, @NonNull Word_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * The copy takes the schema through getSchema() rather than the field, so a subclass
     * overriding getSchema() would pass its own schema on.
     */
    public Word_Relation(@NonNull Word_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Goes through the copy constructor, so the clone shares this relation's schema.
     */
    @Override
    public Word_Relation clone() {
        return new Word_Relation(this);
    }

    @NonNull
    @Override
    public Word_Schema getSchema() {
        return schema;
    }

    /**
     * Loads the row with the {@code model}'s id from the database again.
     *
     * @return the freshly loaded model
     */
    @NonNull
    public Word reload(@NonNull Word model) {
        // Only model.id is used, and value() is the selector call that yields the single row. Any
        // other field changes made to the model in memory are not in the returned object.
        return selector().idEq(model.id).value();
    }

    /**
     * Updates the row with the model's id if there is one, otherwise inserts a new row.
     */
    @NonNull
    @Override
    public Word upsertWithoutTransaction(@NonNull Word model) {
        // The id column is never put into these values, so an insert lets the database pick the
        // row id instead of taking model.id.
        final ContentValues values = new ContentValues();
        values.put("`dictionaryType`", model.dictionaryType);
        values.put("`wordId`", model.wordId);
        values.put("`title`", model.title);
        values.put("`createdTimeMillis`", model.createdTimeMillis);
        values.put("`locale`", model.locale);

        // An id of 0 marks a model that was never stored and goes straight to insert. A nonzero id
        // tries an update first, and a count of 0 changed rows also falls through to insert. For
        // example, a model with id 7 whose row was deleted is inserted as a new row with whatever
        // id the database assigns, not 7.
        if (model.id != 0 && updater().idEq(model.id).putAll(values).execute() != 0) {
            // Reads the row back after the update, so the caller gets the stored values rather
            // than the model it passed in.
            return selector().idEq(model.id).value();
        } else {
            long id = conn.insert(schema, values, 0);
            // The inserted row is looked up by the row id that insert returned, so the returned
            // Word carries its new id.
            return conn.findByRowId(schema, id);
        }
    }

    @NonNull
    @Override
    public Word_Selector selector() {
        // The selector, updater and deleter are each built from this relation through a
        // constructor that takes it.
        return new Word_Selector(this);
    }

    @NonNull
    @Override
    public Word_Updater updater() {
        return new Word_Updater(this);
    }

    @NonNull
    @Override
    public Word_Deleter deleter() {
        return new Word_Deleter(this);
    }

    /**
     * {@code dictionaryType IS ?}
     */
    @NonNull
    public Word_Relation dictionaryTypeEq(int value) {
        // Each condition method passes a schema column, an SQL operator and the value to the
        // inherited where and returns its result for chaining.
        return where(schema.dictionaryType, "=", value);
    }

    /**
     * {@code dictionaryType IS NOT ?}
     */
    @NonNull
    public Word_Relation dictionaryTypeNotEq(int value) {
        return where(schema.dictionaryType, "<>", value);
    }

    /**
     * {@code dictionaryType IN (?)}
     */
    @NonNull
    public Word_Relation dictionaryTypeIn(@NonNull Collection<Integer> values) {
        // The boolean passed to in chooses NOT IN when true and IN when false; the NotIn variants
        // differ only in that flag.
        return in(false, schema.dictionaryType, values);
    }

    /**
     * {@code dictionaryType NOT IN (?)}
     */
    @NonNull
    public Word_Relation dictionaryTypeNotIn(@NonNull Collection<Integer> values) {
        return in(true, schema.dictionaryType, values);
    }

    /**
     * {@code dictionaryType IN (?)}
     */
    @NonNull
    public final Word_Relation dictionaryTypeIn(Integer... values) {
        // The varargs overloads wrap their arguments with Arrays.asList and defer to the
        // Collection overloads. A call with no arguments passes an empty list.
        return dictionaryTypeIn(Arrays.asList(values));
    }

    /**
     * {@code dictionaryType NOT IN (?)}
     */
    @NonNull
    public final Word_Relation dictionaryTypeNotIn(Integer... values) {
        return dictionaryTypeNotIn(Arrays.asList(values));
    }

    /**
    * {@code dictionaryType < ?}
    */
    @NonNull
    public Word_Relation dictionaryTypeLt(int value) {
        return where(schema.dictionaryType, "<", value);
    }

    /**
    * {@code dictionaryType <= ?}
    */
    @NonNull
    public Word_Relation dictionaryTypeLe(int value) {
        return where(schema.dictionaryType, "<=", value);
    }

    /**
    * {@code dictionaryType > ?}
    */
    @NonNull
    public Word_Relation dictionaryTypeGt(int value) {
        return where(schema.dictionaryType, ">", value);
    }

    /**
    * {@code dictionaryType >= ?}
    */
    @NonNull
    public Word_Relation dictionaryTypeGe(int value) {
        return where(schema.dictionaryType, ">=", value);
    }

    /**
     * {@code dictionaryType BETWEEN ? AND ?}
     */
    @NonNull
    public Word_Relation dictionaryTypeBetween(int start, int end) {
        // SQL BETWEEN includes both ends, so dictionaryTypeBetween(2, 4) matches the values 2, 3
        // and 4.
        return whereBetween(schema.dictionaryType, start, end);
    }

    /**
     * {@code wordId IS ?}
     */
    @NonNull
    public Word_Relation wordIdEq(long value) {
        // The wordId methods repeat the dictionaryType pattern with long values.
        return where(schema.wordId, "=", value);
    }

    /**
     * {@code wordId IS NOT ?}
     */
    @NonNull
    public Word_Relation wordIdNotEq(long value) {
        return where(schema.wordId, "<>", value);
    }

    /**
     * {@code wordId IN (?)}
     */
    @NonNull
    public Word_Relation wordIdIn(@NonNull Collection<Long> values) {
        return in(false, schema.wordId, values);
    }

    /**
     * {@code wordId NOT IN (?)}
     */
    @NonNull
    public Word_Relation wordIdNotIn(@NonNull Collection<Long> values) {
        return in(true, schema.wordId, values);
    }

    /**
     * {@code wordId IN (?)}
     */
    @NonNull
    public final Word_Relation wordIdIn(Long... values) {
        return wordIdIn(Arrays.asList(values));
    }

    /**
     * {@code wordId NOT IN (?)}
     */
    @NonNull
    public final Word_Relation wordIdNotIn(Long... values) {
        return wordIdNotIn(Arrays.asList(values));
    }

    /**
    * {@code wordId < ?}
    */
    @NonNull
    public Word_Relation wordIdLt(long value) {
        return where(schema.wordId, "<", value);
    }

    /**
    * {@code wordId <= ?}
    */
    @NonNull
    public Word_Relation wordIdLe(long value) {
        return where(schema.wordId, "<=", value);
    }

    /**
    * {@code wordId > ?}
    */
    @NonNull
    public Word_Relation wordIdGt(long value) {
        return where(schema.wordId, ">", value);
    }

    /**
    * {@code wordId >= ?}
    */
    @NonNull
    public Word_Relation wordIdGe(long value) {
        return where(schema.wordId, ">=", value);
    }

    /**
     * {@code wordId BETWEEN ? AND ?}
     */
    @NonNull
    public Word_Relation wordIdBetween(long start, long end) {
        return whereBetween(schema.wordId, start, end);
    }

    /**
     * {@code id IS ?}
     */
    @NonNull
    public Word_Relation idEq(long value) {
        // The id conditions also serve reload and upsertWithoutTransaction, which both narrow to
        // one row with idEq.
        return where(schema.id, "=", value);
    }

    /**
     * {@code id IS NOT ?}
     */
    @NonNull
    public Word_Relation idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * {@code id IN (?)}
     */
    @NonNull
    public Word_Relation idIn(@NonNull Collection<Long> values) {
        return in(false, schema.id, values);
    }

    /**
     * {@code id NOT IN (?)}
     */
    @NonNull
    public Word_Relation idNotIn(@NonNull Collection<Long> values) {
        return in(true, schema.id, values);
    }

    /**
     * {@code id IN (?)}
     */
    @NonNull
    public final Word_Relation idIn(Long... values) {
        return idIn(Arrays.asList(values));
    }

    /**
     * {@code id NOT IN (?)}
     */
    @NonNull
    public final Word_Relation idNotIn(Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    /**
    * {@code id < ?}
    */
    @NonNull
    public Word_Relation idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
    * {@code id <= ?}
    */
    @NonNull
    public Word_Relation idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
    * {@code id > ?}
    */
    @NonNull
    public Word_Relation idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
    * {@code id >= ?}
    */
    @NonNull
    public Word_Relation idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * {@code id BETWEEN ? AND ?}
     */
    @NonNull
    public Word_Relation idBetween(long start, long end) {
        return whereBetween(schema.id, start, end);
    }

    /**
     * {@code ORDER BY dictionaryType ASC}
     */
    @NonNull
    public Word_Relation orderByDictionaryTypeAsc() {
        // Each ordering method gets an ascending or descending term from the schema column and
        // hands it to orderBy.
        return orderBy(schema.dictionaryType.orderInAscending());
    }

    /**
     * {@code ORDER BY dictionaryType DESC}
     */
    @NonNull
    public Word_Relation orderByDictionaryTypeDesc() {
        return orderBy(schema.dictionaryType.orderInDescending());
    }

    /**
     * {@code ORDER BY wordId ASC}
     */
    @NonNull
    public Word_Relation orderByWordIdAsc() {
        return orderBy(schema.wordId.orderInAscending());
    }

    /**
     * {@code ORDER BY wordId DESC}
     */
    @NonNull
    public Word_Relation orderByWordIdDesc() {
        return orderBy(schema.wordId.orderInDescending());
    }

    /**
     * {@code ORDER BY id ASC}
     */
    @NonNull
    public Word_Relation orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * {@code ORDER BY id DESC}
     */
    @NonNull
    public Word_Relation orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }


}
