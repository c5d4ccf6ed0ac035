/*
 * Builds UPDATE statements for the PushContentVocabularySkill table. Setter methods such as quiz
 * or hint record a new value in the inherited contents, keyed by the backquoted column name.
 * Condition methods on id or quiz choose which rows receive those values. Both kinds return the
 * updater, so they can be chained in any order. Calling a setter twice for one column keeps only
 * the last value, because contents holds a single entry per key.
 */
package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

import java.util.Arrays;
import java.util.Collection;

public class PushContentVocabularySkill_Updater extends Updater<PushContentVocabularySkill, PushContentVocabularySkill_Updater> {
    /**
     * Column definitions for the id and quiz conditions, set once in each constructor and returned
     * by getSchema.
     */
    final PushContentVocabularySkill_Schema schema;

    public PushContentVocabularySkill_Updater(OrmaConnection connection, PushContentVocabularySkill_Schema schema) {
        super(connection);
        this.schema = schema;
    }

    public PushContentVocabularySkill_Updater(PushContentVocabularySkill_Updater other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Opens an updater on a relation, taking the relation's schema so that conditions refer to the
     * same columns.
     */
    public PushContentVocabularySkill_Updater(PushContentVocabularySkill_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    @Override
    public PushContentVocabularySkill_Updater clone() {
        return new PushContentVocabularySkill_Updater(this);
    }

    @Override
    public PushContentVocabularySkill_Schema getSchema() {
        return schema;
    }

    /**
     * Backquoting the key makes it a quoted identifier in the SQL SET clause, matching the column
     * names the schema uses.
     */
    public PushContentVocabularySkill_Updater id(int id) {
        contents.put("`id`", id);
        return this;
    }

    public PushContentVocabularySkill_Updater quiz(String quiz) {
        contents.put("`quiz`", quiz);
        return this;
    }

    public PushContentVocabularySkill_Updater answer(String answer) {
        contents.put("`answer`", answer);
        return this;
    }

    /**
     * A null answerRuby goes through putNull, so the column is set to SQL NULL; any other string
     * is stored unchanged.
     */
    public PushContentVocabularySkill_Updater answerRuby(String answerRuby) {
        if (answerRuby == null) {
            contents.putNull("`answerRuby`");
        } else {
            contents.put("`answerRuby`", answerRuby);
        }
        return this;
    }

    /**
     * hint, correct and incorrect take a plain int, so these setters can never write NULL into
     * those columns.
     */
    public PushContentVocabularySkill_Updater hint(int hint) {
        contents.put("`hint`", hint);
        return this;
    }

    public PushContentVocabularySkill_Updater correct(int correct) {
        contents.put("`correct`", correct);
        return this;
    }

    public PushContentVocabularySkill_Updater incorrect(int incorrect) {
        contents.put("`incorrect`", incorrect);
        return this;
    }

    /**
     * Conditions only pick rows and setters only supply values; idEq(5) followed by hint(2) sets
     * hint to 2 on the row whose id is 5.
     */
    public PushContentVocabularySkill_Updater idEq(int value) {
        return where(schema.id, "=", value);
    }

    public PushContentVocabularySkill_Updater idNotEq(int value) {
        return where(schema.id, "<>", value);
    }

    public PushContentVocabularySkill_Updater idIn(Collection<Integer> values) {
        return in(false, schema.id, values);
    }

    public PushContentVocabularySkill_Updater idNotIn(Collection<Integer> values) {
        return in(true, schema.id, values);
    }

    public final PushContentVocabularySkill_Updater idIn(Integer... values) {
        return idIn(Arrays.asList(values));
    }

    public final PushContentVocabularySkill_Updater idNotIn(Integer... values) {
        return idNotIn(Arrays.asList(values));
    }

    public PushContentVocabularySkill_Updater idLt(int value) {
        return where(schema.id, "<", value);
    }

    public PushContentVocabularySkill_Updater idLe(int value) {
        return where(schema.id, "<=", value);
    }

    public PushContentVocabularySkill_Updater idGt(int value) {
        return where(schema.id, ">", value);
    }

    public PushContentVocabularySkill_Updater idGe(int value) {
        return where(schema.id, ">=", value);
    }

    /**
     * Both ends are included: idBetween(1, 3) updates the rows with ids 1, 2 and 3.
     */
    public PushContentVocabularySkill_Updater idBetween(int lowerValue, int upperValue) {
        return whereBetween(schema.id, lowerValue, upperValue);
    }

    public PushContentVocabularySkill_Updater quizEq(String value) {
        return where(schema.quiz, "=", value);
    }

    public PushContentVocabularySkill_Updater quizNotEq(String value) {
        return where(schema.quiz, "<>", value);
    }

    public PushContentVocabularySkill_Updater quizIn(Collection<String> values) {
        return in(false, schema.quiz, values);
    }

    public PushContentVocabularySkill_Updater quizNotIn(Collection<String> values) {
        return in(true, schema.quiz, values);
    }

    public final PushContentVocabularySkill_Updater quizIn(String... values) {
        return quizIn(Arrays.asList(values));
    }

    public final PushContentVocabularySkill_Updater quizNotIn(String... values) {
        return quizNotIn(Arrays.asList(values));
    }

    /**
     * quiz is compared as text, so quizLt("b") updates rows with quiz "a" or "abc" but not "b".
     */
    public PushContentVocabularySkill_Updater quizLt(String value) {
        return where(schema.quiz, "<", value);
    }

    public PushContentVocabularySkill_Updater quizLe(String value) {
        return where(schema.quiz, "<=", value);
    }

    public PushContentVocabularySkill_Updater quizGt(String value) {
        return where(schema.quiz, ">", value);
    }

    public PushContentVocabularySkill_Updater quizGe(String value) {
        return where(schema.quiz, ">=", value);
    }

}
