package com.evnolin.dictionarycamera.model;

import android.database.Cursor;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

import java.util.Arrays;
import java.util.Collection;

/**
 * Defines a selector class for a model class {@link PushContentKanji}. This class helps to build a SQL query for the table.
 */
public class PushContentKanji_Selector extends
            Selector<PushContentKanji, PushContentKanji_Selector> {

    final PushContentKanji_Schema schema;

    public PushContentKanji_Selector(OrmaConnection conn,
                PushContentKanji_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public PushContentKanji_Selector(PushContentKanji_Selector selector) {
        super(selector);
        this.schema = selector.getSchema();
    }

    public PushContentKanji_Selector(PushContentKanji_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public PushContentKanji_Selector clone() {
        return new PushContentKanji_Selector(this);
    }

    /**
     * Returns a Schema instance
     * @return a Schema instance
     */
    @Override
    public PushContentKanji_Schema getSchema() {
        return schema;
    }

    /**
     * Adds a {@code WHERE "id" =?} clause.
     *
     * @param value a value to be compared
     * @return  the relation object
     */
    public PushContentKanji_Selector idEq(int value) {
        return where(schema.id, "=", value);
    }

    /**
     * Adds a {@code WHERE "id" <>?} clause.
     *
     * @param value a value to be compared
     * @return  the relation object
     */
    public PushContentKanji_Selector idNotEq(int value) {
        return where(schema.id, "<>", value);
    }

    /**
     * Adds a {@code WHERE "id" IN (?)} clause.
     *
     * @param collection a collection of values to be compared
     * @return  the relation object
     */
    public PushContentKanji_Selector idIn(Collection<Integer> collection) {
        return in(false, schema.id, collection);
    }
    /**
     * Adds a {@code WHERE "id" NOT IN (?)} clause.
     *
     * @param collection a collection of values to be compared
     * @return  the relation object
     */
    public PushContentKanji_Selector idNotIn(Collection<Integer> collection) {
        return in(true, schema.id, collection);
    }

    /**
     * Adds a {@code WHERE "id" IN (?)} clause.
     *
     * @param values a collection of values to be compared
     * @return  the relation object
     */
    public final PushContentKanji_Selector idIn(Integer... values) {
        return idIn(Arrays.asList(values));
    }
    /**
     * Adds a {@code WHERE "id" NOT IN (?)} clause.
     *
     * @param values a collection of values to be compared
     * @return  the relation object
     */
    public final PushContentKanji_Selector idNotIn(Integer... values) {
        return idNotIn(Arrays.asList(values));
    }

    /**
     * Add a {@code WHERE "id" < ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentKanji_Selector idLt(int value) {
        return where(schema.id, "<", value);
    }
    /**
     * Add a {@code WHERE "id" <= ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentKanji_Selector idLe(int value) {
        return where(schema.id, "<=", value);
    }
    /**
     * Add a {@code WHERE "id" > ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentKanji_Selector idGt(int value) {
        return where(schema.id, ">", value);
    }
    /**
     * Add a {@code WHERE "id" >= ?} clause.
     *
     * @param value a value to be compared
     * @return the relation object
     */
    public PushContentKanji_Selector idGe(int value) {
        return where(schema.id, ">=", value);
    }

    /**
     * Add a {@code WHERE "id" BETWEEN ? AND ?} clause.
     *
     * @param from a start value to be compared
     * @param to an end value to be compared
     * @return the relation object
     */
    public PushContentKanji_Selector idBetween(int from, int  to) {
        return whereBetween(schema.id, from, to);
    }

    /**
     * Add an 'ORDER BY "id" ASC' logic.
     *
     * @return the relation object
     */
    public PushContentKanji_Selector orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * Add an 'ORDER BY "id" DESC' logic.
     *
     * @return the relation object
     */
    public PushContentKanji_Selector orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }

    /**
     * Issues a SELECT MIN("id") FROM statement and return the result as same type of column.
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

    /**
     * Issues a SELECT MAX("id") FROM statement and return the result as same type of column.
     */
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
     * Issues a SELECT SUM("id") FROM statement and return the result as Long.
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
     * Issues a SELECT AVG("id") FROM statement and return the result as Double.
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
     * Issues a SELECT MIN("correct") FROM statement and return the result as same type of column.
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

    /**
     * Issues a SELECT MAX("correct") FROM statement and return the result as same type of column.
     */
    public Integer maxByCorrect() {
        Cursor cursor = executeWithColumns(schema.correct.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.correct.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Issues a SELECT SUM("correct") FROM statement and return the result as Long.
     */
    public Long sumByCorrect() {
        Cursor cursor = executeWithColumns(schema.correct.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Issues a SELECT AVG("correct") FROM statement and return the result as Double.
     */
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
     * Issues a SELECT MIN("incorrect") FROM statement and return the result as same type of column.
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

    /**
     * Issues a SELECT MAX("incorrect") FROM statement and return the result as same type of column.
     */
    public Integer maxByIncorrect() {
        Cursor cursor = executeWithColumns(schema.incorrect.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.incorrect.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Issues a SELECT SUM("incorrect") FROM statement and return the result as Long.
     */
    public Long sumByIncorrect() {
        Cursor cursor = executeWithColumns(schema.incorrect.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Issues a SELECT AVG("incorrect") FROM statement and return the result as Double.
     */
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
