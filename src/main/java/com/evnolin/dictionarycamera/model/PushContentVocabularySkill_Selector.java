/*
 * Builds and runs read queries on the PushContentVocabularySkill table through Orma. Callers chain
 * filter methods on id or quiz and ordering methods; each passes a column from the shared schema
 * and an SQL operator to the inherited where, in or orderBy, and returns the selector for further
 * chaining. The aggregate methods run a single-column query such as MIN over the `id` column,
 * restricted to the rows the current conditions match. They read the one result row and close the
 * cursor. Every aggregate returns null rather than a number when no row matches, because SQL MIN,
 * MAX, SUM and AVG of an empty set are NULL.
 */
package com.evnolin.dictionarycamera.model;

import android.database.Cursor;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

import java.util.Arrays;
import java.util.Collection;

public class PushContentVocabularySkill_Selector extends Selector<PushContentVocabularySkill, PushContentVocabularySkill_Selector> {
    /**
     * Column definitions used by every condition and aggregate. Each constructor sets it once and
     * getSchema returns it, so instances built from a selector or relation use the same column
     * objects.
     */
    final PushContentVocabularySkill_Schema schema;

    public PushContentVocabularySkill_Selector(OrmaConnection connection, PushContentVocabularySkill_Schema schema) {
        super(connection);
        this.schema = schema;
    }

    /**
     * Takes the schema from the other selector so both refer to the same column objects; clone
     * depends on this constructor.
     */
    public PushContentVocabularySkill_Selector(PushContentVocabularySkill_Selector other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Lets a relation open a selector on the same table, taking the schema from the relation
     * instead of from an argument.
     */
    public PushContentVocabularySkill_Selector(PushContentVocabularySkill_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    @Override
    public PushContentVocabularySkill_Selector clone() {
        return new PushContentVocabularySkill_Selector(this);
    }

    @Override
    public PushContentVocabularySkill_Schema getSchema() {
        return schema;
    }

    public PushContentVocabularySkill_Selector idEq(int value) {
        return where(schema.id, "=", value);
    }

    public PushContentVocabularySkill_Selector idNotEq(int value) {
        return where(schema.id, "<>", value);
    }

    public PushContentVocabularySkill_Selector idIn(Collection<Integer> values) {
        return in(false, schema.id, values);
    }

    public PushContentVocabularySkill_Selector idNotIn(Collection<Integer> values) {
        return in(true, schema.id, values);
    }

    /**
     * Arrays.asList wraps the arguments in a fixed-size list for the Collection overload, so
     * idIn(1, 2, 3) and idIn(Arrays.asList(1, 2, 3)) build the same condition.
     */
    public final PushContentVocabularySkill_Selector idIn(Integer... values) {
        return idIn(Arrays.asList(values));
    }

    public final PushContentVocabularySkill_Selector idNotIn(Integer... values) {
        return idNotIn(Arrays.asList(values));
    }

    public PushContentVocabularySkill_Selector idLt(int value) {
        return where(schema.id, "<", value);
    }

    public PushContentVocabularySkill_Selector idLe(int value) {
        return where(schema.id, "<=", value);
    }

    public PushContentVocabularySkill_Selector idGt(int value) {
        return where(schema.id, ">", value);
    }

    public PushContentVocabularySkill_Selector idGe(int value) {
        return where(schema.id, ">=", value);
    }

    /**
     * SQL BETWEEN includes both bounds, so idBetween(3, 5) matches ids 3, 4 and 5; with the lower
     * bound above the upper one nothing matches.
     */
    public PushContentVocabularySkill_Selector idBetween(int lowerValue, int upperValue) {
        return whereBetween(schema.id, lowerValue, upperValue);
    }

    public PushContentVocabularySkill_Selector quizEq(String value) {
        return where(schema.quiz, "=", value);
    }

    public PushContentVocabularySkill_Selector quizNotEq(String value) {
        return where(schema.quiz, "<>", value);
    }

    public PushContentVocabularySkill_Selector quizIn(Collection<String> values) {
        return in(false, schema.quiz, values);
    }

    public PushContentVocabularySkill_Selector quizNotIn(Collection<String> values) {
        return in(true, schema.quiz, values);
    }

    public final PushContentVocabularySkill_Selector quizIn(String... values) {
        return quizIn(Arrays.asList(values));
    }

    public final PushContentVocabularySkill_Selector quizNotIn(String... values) {
        return quizNotIn(Arrays.asList(values));
    }

    /**
     * The database compares quiz as text, character by character, so quizLt("9") matches "10"
     * because '1' sorts before '9'.
     */
    public PushContentVocabularySkill_Selector quizLt(String value) {
        return where(schema.quiz, "<", value);
    }

    public PushContentVocabularySkill_Selector quizLe(String value) {
        return where(schema.quiz, "<=", value);
    }

    public PushContentVocabularySkill_Selector quizGt(String value) {
        return where(schema.quiz, ">", value);
    }

    public PushContentVocabularySkill_Selector quizGe(String value) {
        return where(schema.quiz, ">=", value);
    }

    public PushContentVocabularySkill_Selector orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    public PushContentVocabularySkill_Selector orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }

    public PushContentVocabularySkill_Selector orderByQuizAsc() {
        return orderBy(schema.quiz.orderInAscending());
    }

    public PushContentVocabularySkill_Selector orderByQuizDesc() {
        return orderBy(schema.quiz.orderInDescending());
    }

    /**
     * An aggregate query yields exactly one row, so the result of moveToFirst is not checked. A
     * NULL there means nothing matched; otherwise the column's own reader turns the value into an
     * Integer. For ids 1, 2 and 4 this returns 1.
     */
    public Integer minById() {
        Cursor cursor = executeWithColumns(schema.id.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.id.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    public Integer maxById() {
        Cursor cursor = executeWithColumns(schema.id.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.id.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * getLong into a Long keeps totals above Integer.MAX_VALUE whole, which an int could not hold;
     * ids 1, 2 and 4 give 7.
     */
    public Long sumById() {
        Cursor cursor = executeWithColumns(schema.id.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * AVG is read as a double, so ids 1, 2 and 4 give 7 / 3, about 2.333, rather than a truncated
     * 2.
     */
    public Double avgById() {
        Cursor cursor = executeWithColumns(schema.id.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Same pattern as the id aggregates. This class has no hint-specific filter methods, so the
     * set being aggregated is narrowed by other conditions.
     */
    public Integer minByHint() {
        Cursor cursor = executeWithColumns(schema.hint.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.hint.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    public Integer maxByHint() {
        Cursor cursor = executeWithColumns(schema.hint.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.hint.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    public Long sumByHint() {
        Cursor cursor = executeWithColumns(schema.hint.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    public Double avgByHint() {
        Cursor cursor = executeWithColumns(schema.hint.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * MIN and MAX keep the column's Integer type through its cursor reader, while SUM widens to
     * Long and AVG to Double, as for id.
     */
    public Integer minByCorrect() {
        Cursor cursor = executeWithColumns(schema.correct.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.correct.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    public Integer maxByCorrect() {
        Cursor cursor = executeWithColumns(schema.correct.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.correct.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    public Long sumByCorrect() {
        Cursor cursor = executeWithColumns(schema.correct.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    public Double avgByCorrect() {
        Cursor cursor = executeWithColumns(schema.correct.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * For incorrect values 0, 3 and 5 these methods give a minimum of 0, a maximum of 5, a sum of
     * 8 and an average of about 2.667.
     */
    public Integer minByIncorrect() {
        Cursor cursor = executeWithColumns(schema.incorrect.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.incorrect.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    public Integer maxByIncorrect() {
        Cursor cursor = executeWithColumns(schema.incorrect.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.incorrect.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    public Long sumByIncorrect() {
        Cursor cursor = executeWithColumns(schema.incorrect.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    public Double avgByIncorrect() {
        Cursor cursor = executeWithColumns(schema.incorrect.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

}
