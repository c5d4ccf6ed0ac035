package com.evnolin.dictionarycamera.model;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

import java.util.Arrays;
import java.util.Collection;

@SuppressWarnings("all")
public class Word_Selector extends Selector<Word, Word_Selector> {

    final Word_Schema schema;

    public Word_Selector(@NonNull OrmaConnection conn, @NonNull Word_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public Word_Selector(@NonNull Word_Selector other) {
        super(other);
        this.schema = other.getSchema();
    }

    public Word_Selector(@NonNull Word_Relation other) {
        super(other);
        this.schema = other.getSchema();
    }

    @Override
    public Word_Selector clone() {
        return new Word_Selector(this);
    }

    @NonNull
    @Override
    public Word_Schema getSchema() {
        return schema;
    }

    /**
     * {@code dictionaryType IS ?}
     */
    @NonNull
    public Word_Selector dictionaryTypeEq(int value) {
        return where(schema.dictionaryType, "=", value);
    }

    /**
     * {@code dictionaryType IS NOT ?}
     */
    @NonNull
    public Word_Selector dictionaryTypeNotEq(int value) {
        return where(schema.dictionaryType, "<>", value);
    }

    /**
     * {@code dictionaryType IN (?)}
     */
    @NonNull
    public Word_Selector dictionaryTypeIn(@NonNull Collection<Integer> values) {
        return in(false, schema.dictionaryType, values);
    }

    /**
     * {@code dictionaryType NOT IN (?)}
     */
    @NonNull
    public Word_Selector dictionaryTypeNotIn(@NonNull Collection<Integer> values) {
        return in(true, schema.dictionaryType, values);
    }

    /**
     * {@code dictionaryType IN (?)}
     */
    @NonNull
    public final Word_Selector dictionaryTypeIn(Integer... values) {
        return dictionaryTypeIn(Arrays.asList(values));
    }

    /**
     * {@code dictionaryType NOT IN (?)}
     */
    @NonNull
    public final Word_Selector dictionaryTypeNotIn(Integer... values) {
        return dictionaryTypeNotIn(Arrays.asList(values));
    }

    /**
    * {@code dictionaryType < ?}
    */
    @NonNull
    public Word_Selector dictionaryTypeLt(int value) {
        return where(schema.dictionaryType, "<", value);
    }

    /**
    * {@code dictionaryType <= ?}
    */
    @NonNull
    public Word_Selector dictionaryTypeLe(int value) {
        return where(schema.dictionaryType, "<=", value);
    }

    /**
    * {@code dictionaryType > ?}
    */
    @NonNull
    public Word_Selector dictionaryTypeGt(int value) {
        return where(schema.dictionaryType, ">", value);
    }

    /**
    * {@code dictionaryType >= ?}
    */
    @NonNull
    public Word_Selector dictionaryTypeGe(int value) {
        return where(schema.dictionaryType, ">=", value);
    }

    /**
     * {@code dictionaryType BETWEEN ? AND ?}
     */
    @NonNull
    public Word_Selector dictionaryTypeBetween(int start, int end) {
        return whereBetween(schema.dictionaryType, start, end);
    }

    /**
     * {@code wordId IS ?}
     */
    @NonNull
    public Word_Selector wordIdEq(long value) {
        return where(schema.wordId, "=", value);
    }

    /**
     * {@code wordId IS NOT ?}
     */
    @NonNull
    public Word_Selector wordIdNotEq(long value) {
        return where(schema.wordId, "<>", value);
    }

    /**
     * {@code wordId IN (?)}
     */
    @NonNull
    public Word_Selector wordIdIn(@NonNull Collection<Long> values) {
        return in(false, schema.wordId, values);
    }

    /**
     * {@code wordId NOT IN (?)}
     */
    @NonNull
    public Word_Selector wordIdNotIn(@NonNull Collection<Long> values) {
        return in(true, schema.wordId, values);
    }

    /**
     * {@code wordId IN (?)}
     */
    @NonNull
    public final Word_Selector wordIdIn(Long... values) {
        return wordIdIn(Arrays.asList(values));
    }

    /**
     * {@code wordId NOT IN (?)}
     */
    @NonNull
    public final Word_Selector wordIdNotIn(Long... values) {
        return wordIdNotIn(Arrays.asList(values));
    }

    /**
    * {@code wordId < ?}
    */
    @NonNull
    public Word_Selector wordIdLt(long value) {
        return where(schema.wordId, "<", value);
    }

    /**
    * {@code wordId <= ?}
    */
    @NonNull
    public Word_Selector wordIdLe(long value) {
        return where(schema.wordId, "<=", value);
    }

    /**
    * {@code wordId > ?}
    */
    @NonNull
    public Word_Selector wordIdGt(long value) {
        return where(schema.wordId, ">", value);
    }

    /**
    * {@code wordId >= ?}
    */
    @NonNull
    public Word_Selector wordIdGe(long value) {
        return where(schema.wordId, ">=", value);
    }

    /**
     * {@code wordId BETWEEN ? AND ?}
     */
    @NonNull
    public Word_Selector wordIdBetween(long start, long end) {
        return whereBetween(schema.wordId, start, end);
    }

    /**
     * {@code id IS ?}
     */
    @NonNull
    public Word_Selector idEq(long value) {
        return where(schema.id, "=", value);
    }

    /**
     * {@code id IS NOT ?}
     */
    @NonNull
    public Word_Selector idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * {@code id IN (?)}
     */
    @NonNull
    public Word_Selector idIn(@NonNull Collection<Long> values) {
        return in(false, schema.id, values);
    }

    /**
     * {@code id NOT IN (?)}
     */
    @NonNull
    public Word_Selector idNotIn(@NonNull Collection<Long> values) {
        return in(true, schema.id, values);
    }

    /**
     * {@code id IN (?)}
     */
    @NonNull
    public final Word_Selector idIn(Long... values) {
        return idIn(Arrays.asList(values));
    }

    /**
     * {@code id NOT IN (?)}
     */
    @NonNull
    public final Word_Selector idNotIn(Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    /**
    * {@code id < ?}
    */
    @NonNull
    public Word_Selector idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
    * {@code id <= ?}
    */
    @NonNull
    public Word_Selector idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
    * {@code id > ?}
    */
    @NonNull
    public Word_Selector idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
    * {@code id >= ?}
    */
    @NonNull
    public Word_Selector idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * {@code id BETWEEN ? AND ?}
     */
    @NonNull
    public Word_Selector idBetween(long start, long end) {
        return whereBetween(schema.id, start, end);
    }

    /**
     * {@code ORDER BY dictionaryType ASC}
     */
    @NonNull
    public Word_Selector orderByDictionaryTypeAsc() {
        return orderBy(schema.dictionaryType.orderInAscending());
    }

    /**
     * {@code ORDER BY dictionaryType DESC}
     */
    @NonNull
    public Word_Selector orderByDictionaryTypeDesc() {
        return orderBy(schema.dictionaryType.orderInDescending());
    }

    /**
     * {@code ORDER BY wordId ASC}
     */
    @NonNull
    public Word_Selector orderByWordIdAsc() {
        return orderBy(schema.wordId.orderInAscending());
    }

    /**
     * {@code ORDER BY wordId DESC}
     */
    @NonNull
    public Word_Selector orderByWordIdDesc() {
        return orderBy(schema.wordId.orderInDescending());
    }

    /**
     * {@code ORDER BY id ASC}
     */
    @NonNull
    public Word_Selector orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * {@code ORDER BY id DESC}
     */
    @NonNull
    public Word_Selector orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }


    /**
     * Executes {@code SELECT MIN(dictionaryType) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Integer minByDictionaryType() {
        Cursor cursor = executeWithColumns(schema.dictionaryType.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return schema.dictionaryType.getFromCursor(conn, cursor, 0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Executes {@code SELECT MAX(dictionaryType) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Integer maxByDictionaryType() {
        Cursor cursor = executeWithColumns(schema.dictionaryType.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return schema.dictionaryType.getFromCursor(conn, cursor, 0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Executes {@code SELECT SUM(dictionaryType) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Long sumByDictionaryType() {
        Cursor cursor = executeWithColumns(schema.dictionaryType.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Executes {@code SELECT AVG(dictionaryType) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Double avgByDictionaryType() {
        Cursor cursor = executeWithColumns(schema.dictionaryType.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return cursor.getDouble(0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Executes {@code SELECT MIN(wordId) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Long minByWordId() {
        Cursor cursor = executeWithColumns(schema.wordId.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return schema.wordId.getFromCursor(conn, cursor, 0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Executes {@code SELECT MAX(wordId) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Long maxByWordId() {
        Cursor cursor = executeWithColumns(schema.wordId.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return schema.wordId.getFromCursor(conn, cursor, 0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Executes {@code SELECT SUM(wordId) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Long sumByWordId() {
        Cursor cursor = executeWithColumns(schema.wordId.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Executes {@code SELECT AVG(wordId) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Double avgByWordId() {
        Cursor cursor = executeWithColumns(schema.wordId.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return cursor.getDouble(0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Executes {@code SELECT MIN(createdTimeMillis) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Long minByCreatedTimeMillis() {
        Cursor cursor = executeWithColumns(schema.createdTimeMillis.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return schema.createdTimeMillis.getFromCursor(conn, cursor, 0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Executes {@code SELECT MAX(createdTimeMillis) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Long maxByCreatedTimeMillis() {
        Cursor cursor = executeWithColumns(schema.createdTimeMillis.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return schema.createdTimeMillis.getFromCursor(conn, cursor, 0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Executes {@code SELECT SUM(createdTimeMillis) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Long sumByCreatedTimeMillis() {
        Cursor cursor = executeWithColumns(schema.createdTimeMillis.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Executes {@code SELECT AVG(createdTimeMillis) FROM Word WHERE (...)}.
     *
     * @return a value extracted from {@code cursor}.
     */
    @Nullable
    public Double avgByCreatedTimeMillis() {
        Cursor cursor = executeWithColumns(schema.createdTimeMillis.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            if (cursor.isNull(0)) {
                return null;
            } else {
                return cursor.getDouble(0);
            }
        } finally {
            cursor.close();
        }
    }

}
