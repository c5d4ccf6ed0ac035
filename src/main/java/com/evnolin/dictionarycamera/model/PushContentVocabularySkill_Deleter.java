package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * Defines a deleter class for a model class {@link PushContentVocabularySkill}. This class helps to build a DELETE query for the table.
 */
public class PushContentVocabularySkill_Deleter extends
        Deleter<PushContentVocabularySkill, PushContentVocabularySkill_Deleter> {

    final PushContentVocabularySkill_Schema schema;

    public PushContentVocabularySkill_Deleter(OrmaConnection conn,
                PushContentVocabularySkill_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public PushContentVocabularySkill_Deleter(PushContentVocabularySkill_Deleter deleter) {
        super(deleter);
        this.schema = deleter.getSchema();
    }

    public PushContentVocabularySkill_Deleter(PushContentVocabularySkill_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public PushContentVocabularySkill_Deleter clone() {
        return new PushContentVocabularySkill_Deleter(this);
    }

    /**
     * Returns a Schema instance
     * @return a Schema instance
     */
    @Override
    public PushContentVocabularySkill_Schema getSchema() {
        return schema;
    }
    /**
     * Adds a {@code WHERE "id" =?} clause.
     *
     * @param value a value to be compared
     * @return  the relation object
     */
    public PushContentVocabularySkill_Deleter idEq(int value) {
        return where(schema.id, "=", value);
    }

    /**
     * Adds a {@code WHERE "id" <>?} clause.
     *
     * @param value a value to be compared
     * @return  the relation object
     */
    public PushContentVocabularySkill_Deleter idNotEq(int value) {
        return where(schema.id, "<>", value);
    }

    /**
     * Adds a {@code WHERE "id" IN (?)} clause.
     *
     * @param collection a collection of values to be compared
     * @return  the relation object
     */
    public PushContentVocabularySkill_Deleter idIn(Collection<Integer> collection) {
        return in(false, schema.id, collection);
    }
    /**
     * Adds a {@code WHERE "id" NOT IN (?)} clause.
     *
     * @param collection a collection of values to be compared
     * @return  the relation object
     */
    public PushContentVocabularySkill_Deleter idNotIn(Collection<Integer> collection) {
        return in(true, schema.id, collection);
    }

    /**
     * Adds a {@code WHERE "id" IN (?)} clause.
     *
     * @param values a collection of values to be compared
     * @return  the relation object
     */
    public final PushContentVocabularySkill_Deleter idIn(Integer... values) {
        return idIn(Arrays.asList(values));
    }
    /**
     * Adds a {@code WHERE "id" NOT IN (?)} clause.
     *
     * @param values a collection of values to be compared
     * @return  the relation object
     */
    public final PushContentVocabularySkill_Deleter idNotIn(Integer... values) {
        return idNotIn(Arrays.asList(values));
    }

    /**
     * Add a {@code WHERE "id" < ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentVocabularySkill_Deleter idLt(int value) {
        return where(schema.id, "<", value);
    }
    /**
     * Add a {@code WHERE "id" <= ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentVocabularySkill_Deleter idLe(int value) {
        return where(schema.id, "<=", value);
    }
    /**
     * Add a {@code WHERE "id" > ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentVocabularySkill_Deleter idGt(int value) {
        return where(schema.id, ">", value);
    }
    /**
     * Add a {@code WHERE "id" >= ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentVocabularySkill_Deleter idGe(int value) {
        return where(schema.id, ">=", value);
    }

    /**
     * Add a {@code WHERE "id" BETWEEN ? AND ?} clause.
     *
     * @param from a start value to be compared
     * @param to an end value to be compared
     * @return the relation object
     */
    public PushContentVocabularySkill_Deleter idBetween(int from, int  to) {
        return whereBetween(schema.id, from, to);
    }


    /**
     * Adds a {@code WHERE "quiz" =?} clause.
     *
     * @param value a value to be compared
     * @return  the relation object
     */
    public PushContentVocabularySkill_Deleter quizEq(String value) {
        return where(schema.quiz, "=", value);
    }

    /**
     * Adds a {@code WHERE "quiz" <>?} clause.
     *
     * @param value a value to be compared
     * @return  the relation object
     */
    public PushContentVocabularySkill_Deleter quizNotEq(String value) {
        return where(schema.quiz, "<>", value);
    }

    /**
     * Adds a {@code WHERE "quiz" IN (?)} clause.
     *
     * @param collection a collection of values to be compared
     * @return  the relation object
     */
    public PushContentVocabularySkill_Deleter quizIn(Collection<String> collection) {
        return in(false, schema.quiz, collection);
    }
    /**
     * Adds a {@code WHERE "quiz" NOT IN (?)} clause.
     *
     * @param collection a collection of values to be compared
     * @return  the relation object
     */
    public PushContentVocabularySkill_Deleter quizNotIn(Collection<String> collection) {
        return in(true, schema.quiz, collection);
    }

    /**
     * Adds a {@code WHERE "quiz" IN (?)} clause.
     *
     * @param values a collection of values to be compared
     * @return  the relation object
     */
    public final PushContentVocabularySkill_Deleter quizIn(String... values) {
        return quizIn(Arrays.asList(values));
    }
    /**
     * Adds a {@code WHERE "quiz" NOT IN (?)} clause.
     *
     * @param values a collection of values to be compared
     * @return  the relation object
     */
    public final PushContentVocabularySkill_Deleter quizNotIn(String... values) {
        return quizNotIn(Arrays.asList(values));
    }

    /**
     * Add a {@code WHERE "quiz" < ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentVocabularySkill_Deleter quizLt(String value) {
        return where(schema.quiz, "<", value);
    }
    /**
     * Add a {@code WHERE "quiz" <= ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentVocabularySkill_Deleter quizLe(String value) {
        return where(schema.quiz, "<=", value);
    }
    /**
     * Add a {@code WHERE "quiz" > ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentVocabularySkill_Deleter quizGt(String value) {
        return where(schema.quiz, ">", value);
    }
    /**
     * Add a {@code WHERE "quiz" >= ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentVocabularySkill_Deleter quizGe(String value) {
        return where(schema.quiz, ">=", value);
    }


}
