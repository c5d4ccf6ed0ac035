package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

import java.util.Arrays;
import java.util.Collection;

public class Word_Updater extends Updater<Word, Word_Updater> {

    final Word_Schema schema;

    public Word_Updater(OrmaConnection conn, Word_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public Word_Updater(Word_Updater that) {
        super(that);
        this.schema = that.getSchema();
    }

    public Word_Updater(Word_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public Word_Updater clone() {
        return new Word_Updater(this);
    }

    @Override
    public Word_Schema getSchema() {
        return schema;
    }

    public Word_Updater dictionaryType(int value) {
        contents.put("`dictionaryType`", value);
        return this;
    }
    public Word_Updater wordId(long value) {
        contents.put("`wordId`", value);
        return this;
    }
    public Word_Updater title(String value) {
        contents.put("`title`", value);
        return this;
    }
    public Word_Updater createdTimeMillis(long value) {
        contents.put("`createdTimeMillis`", value);
        return this;
    }
    public Word_Updater locale(String value) {
        contents.put("`locale`", value);
        return this;
    }

    /** Primitive {@code dictionaryType} = {value} */
    public Word_Updater dictionaryTypeEq(int value)  {
        return where(schema.dictionaryType, "=", value);
    }

    /** Primitive {@code dictionaryType} != {value} */
    public Word_Updater dictionaryTypeNotEq(int value)  {
        return where(schema.dictionaryType, "<>", value);
    }

    /** {@code dictionaryType} IN {values} */
    public Word_Updater dictionaryTypeIn(Collection<Integer> value)  {
        return in(false, schema.dictionaryType, value);
    }

    /** {@code dictionaryType} NOT IN {values} */
    public Word_Updater dictionaryTypeNotIn(Collection<Integer> value)  {
        return in(true, schema.dictionaryType, value);
    }

    /** {@code dictionaryType} IN {values} */
    public final Word_Updater dictionaryTypeIn(Integer ... value)  {
        return dictionaryTypeIn(Arrays.asList(value));
    }

    /** {@code dictionaryType} NOT IN {values} */
    public final Word_Updater dictionaryTypeNotIn(Integer ... value)  {
        return dictionaryTypeNotIn(Arrays.asList(value));
    }

    /** Primitive {@code dictionaryType} < {value} */
    public Word_Updater dictionaryTypeLt(int value)  {
        return where(schema.dictionaryType, "<", value);
    }

    /** Primitive {@code dictionaryType} <= {value} */
    public Word_Updater dictionaryTypeLe(int value)  {
        return where(schema.dictionaryType, "<=", value);
    }

    /** Primitive {@code dictionaryType} > {value} */
    public Word_Updater dictionaryTypeGt(int value)  {
        return where(schema.dictionaryType, ">", value);
    }

    /** Primitive {@code dictionaryType} >= {value} */
    public Word_Updater dictionaryTypeGe(int value)  {
        return where(schema.dictionaryType, ">=", value);
    }

    /** {@code dictionaryType} BETWEEN {min} AND {max} */
    public Word_Updater dictionaryTypeBetween(int min, int max)  {
        return whereBetween(schema.dictionaryType, min, max);
    }


    /** Primitive {@code wordId} = {value} */
    public Word_Updater wordIdEq(long value)  {
        return where(schema.wordId, "=", value);
    }

    /** Primitive {@code wordId} != {value} */
    public Word_Updater wordIdNotEq(long value)  {
        return where(schema.wordId, "<>", value);
    }

    /** {@code wordId} IN {values} */
    public Word_Updater wordIdIn(Collection<Long> value)  {
        return in(false, schema.wordId, value);
    }

    /** {@code wordId} NOT IN {values} */
    public Word_Updater wordIdNotIn(Collection<Long> value)  {
        return in(true, schema.wordId, value);
    }

    /** {@code wordId} IN {values} */
    public final Word_Updater wordIdIn(Long ... value)  {
        return wordIdIn(Arrays.asList(value));
    }

    /** {@code wordId} NOT IN {values} */
    public final Word_Updater wordIdNotIn(Long ... value)  {
        return wordIdNotIn(Arrays.asList(value));
    }

    /** Primitive {@code wordId} < {value} */
    public Word_Updater wordIdLt(long value)  {
        return where(schema.wordId, "<", value);
    }

    /** Primitive {@code wordId} <= {value} */
    public Word_Updater wordIdLe(long value)  {
        return where(schema.wordId, "<=", value);
    }

    /** Primitive {@code wordId} > {value} */
    public Word_Updater wordIdGt(long value)  {
        return where(schema.wordId, ">", value);
    }

    /** Primitive {@code wordId} >= {value} */
    public Word_Updater wordIdGe(long value)  {
        return where(schema.wordId, ">=", value);
    }

    /** {@code wordId} BETWEEN {min} AND {max} */
    public Word_Updater wordIdBetween(long min, long max)  {
        return whereBetween(schema.wordId, min, max);
    }


    /** Primitive {@code id} = {value} */
    public Word_Updater idEq(long value)  {
        return where(schema.id, "=", value);
    }

    /** Primitive {@code id} != {value} */
    public Word_Updater idNotEq(long value)  {
        return where(schema.id, "<>", value);
    }

    /** {@code id} IN {values} */
    public Word_Updater idIn(Collection<Long> value)  {
        return in(false, schema.id, value);
    }

    /** {@code id} NOT IN {values} */
    public Word_Updater idNotIn(Collection<Long> value)  {
        return in(true, schema.id, value);
    }

    /** {@code id} IN {values} */
    public final Word_Updater idIn(Long ... value)  {
        return idIn(Arrays.asList(value));
    }

    /** {@code id} NOT IN {values} */
    public final Word_Updater idNotIn(Long ... value)  {
        return idNotIn(Arrays.asList(value));
    }

    /** Primitive {@code id} < {value} */
    public Word_Updater idLt(long value)  {
        return where(schema.id, "<", value);
    }

    /** Primitive {@code id} <= {value} */
    public Word_Updater idLe(long value)  {
        return where(schema.id, "<=", value);
    }

    /** Primitive {@code id} > {value} */
    public Word_Updater idGt(long value)  {
        return where(schema.id, ">", value);
    }

    /** Primitive {@code id} >= {value} */
    public Word_Updater idGe(long value)  {
        return where(schema.id, ">=", value);
    }

    /** {@code id} BETWEEN {min} AND {max} */
    public Word_Updater idBetween(long min, long max)  {
        return whereBetween(schema.id, min, max);
    }


}
