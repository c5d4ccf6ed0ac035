package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

import java.util.Arrays;
import java.util.Collection;

/**
 * Defines an updater class for a model class {@link PushContentKanji}. This class helps to build an UPDATE query for the table.
 */
public class PushContentKanji_Updater extends
        Updater<PushContentKanji, PushContentKanji_Updater> {

    final PushContentKanji_Schema schema;

    public PushContentKanji_Updater(OrmaConnection conn,
                PushContentKanji_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public PushContentKanji_Updater(PushContentKanji_Updater updater) {
        super(updater);
        this.schema = updater.getSchema();
    }

    public PushContentKanji_Updater(PushContentKanji_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public PushContentKanji_Updater clone() {
        return new PushContentKanji_Updater(this);
    }

    /**
     * Returns a Schema instance
     * @return a Schema instance
     */
    @Override
    public PushContentKanji_Schema getSchema() {
        return schema;
    }


    public PushContentKanji_Updater id(int value) {
        contents.put("`id`", value);
        return this;
    }
    public PushContentKanji_Updater quiz(String value) {
        contents.put("`quiz`", value);
        return this;
    }
    public PushContentKanji_Updater correct_answer(String value) {
        contents.put("`correct_answer`", value);
        return this;
    }
    public PushContentKanji_Updater incorrect_answer(String value) {
        contents.put("`incorrect_answer`", value);
        return this;
    }
    public PushContentKanji_Updater correct(int value) {
        contents.put("`correct`", value);
        return this;
    }
    public PushContentKanji_Updater incorrect(int value) {
        contents.put("`incorrect`", value);
        return this;
    }


    /**
     * Adds a {@code WHERE "id" =?} clause.
     *
     * @param value a value to be compared
     * @return  the relation object
     */
    public PushContentKanji_Updater idEq(int value) {
        return where(schema.id, "=", value);
    }

    /**
     * Adds a {@code WHERE "id" <>?} clause.
     *
     * @param value a value to be compared
     * @return  the relation object
     */
    public PushContentKanji_Updater idNotEq(int value) {
        return where(schema.id, "<>", value);
    }

    /**
     * Adds a {@code WHERE "id" IN (?)} clause.
     *
     * @param collection a collection of values to be compared
     * @return  the relation object
     */
    public PushContentKanji_Updater idIn(Collection<Integer> collection) {
        return in(false, schema.id, collection);
    }
    /**
     * Adds a {@code WHERE "id" NOT IN (?)} clause.
     *
     * @param collection a collection of values to be compared
     * @return  the relation object
     */
    public PushContentKanji_Updater idNotIn(Collection<Integer> collection) {
        return in(true, schema.id, collection);
    }

    /**
     * Adds a {@code WHERE "id" IN (?)} clause.
     *
     * @param values a collection of values to be compared
     * @return  the relation object
     */
    public final PushContentKanji_Updater idIn(Integer... values) {
        return idIn(Arrays.asList(values));
    }
    /**
     * Adds a {@code WHERE "id" NOT IN (?)} clause.
     *
     * @param values a collection of values to be compared
     * @return  the relation object
     */
    public final PushContentKanji_Updater idNotIn(Integer... values) {
        return idNotIn(Arrays.asList(values));
    }

    /**
     * Add a {@code WHERE "id" < ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentKanji_Updater idLt(int value) {
        return where(schema.id, "<", value);
    }
    /**
     * Add a {@code WHERE "id" <= ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentKanji_Updater idLe(int value) {
        return where(schema.id, "<=", value);
    }
    /**
     * Add a {@code WHERE "id" > ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentKanji_Updater idGt(int value) {
        return where(schema.id, ">", value);
    }
    /**
     * Add a {@code WHERE "id" >= ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentKanji_Updater idGe(int value) {
        return where(schema.id, ">=", value);
    }

    /**
     * Add a {@code WHERE "id" BETWEEN ? AND ?} clause.
     *
     * @param from a start value to be compared
     * @param to an end value to be compared
     * @return the relation object
     */
    public PushContentKanji_Updater idBetween(int from, int  to) {
        return whereBetween(schema.id, from, to);
    }

}
