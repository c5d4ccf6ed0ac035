/*
 * Builds UPDATE operations on the PushContentEnglishWord table. Setter methods record new column
 * values in the inherited contents, keyed by backtick-quoted column names, and the id methods add
 * conditions through the schema's id column. Every method returns the updater, so setting values
 * and filtering can be chained in any order.
 */
package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

import java.util.Arrays;
import java.util.Collection;

public  class PushContentEnglishWord_Updater
        extends Updater<PushContentEnglishWord, PushContentEnglishWord_Updater>
{
        /**
         * Schema used for its id column in the conditions.
         */
        final PushContentEnglishWord_Schema schema;

        public PushContentEnglishWord_Updater(OrmaConnection conn, PushContentEnglishWord_Schema schema) {
                super(conn);
        this.schema = schema;
    }

        /**
         * Copies another updater and keeps its schema; clone relies on this constructor.
         */
        public PushContentEnglishWord_Updater(PushContentEnglishWord_Updater other) {
                super(other);
                this.schema = other.getSchema();
        }

        public PushContentEnglishWord_Updater(PushContentEnglishWord_Relation relation) {
                super(relation);
                this.schema = relation.getSchema();
        }

        @Override
        public PushContentEnglishWord_Updater clone() {
                return new PushContentEnglishWord_Updater(this);
        }

        @Override
        public PushContentEnglishWord_Schema getSchema() {
                return schema;
        }

        
        /**
         * Keys match the quoted column names in the table SQL, e.g. `id`.
         */
        public PushContentEnglishWord_Updater id(int value) {
                contents.put("`id`", value);
                return this;
        }

        
        public PushContentEnglishWord_Updater lines(String value) {
                contents.put("`lines`", value);
                return this;
        }

        
        public PushContentEnglishWord_Updater lines_jp_quiz(String value) {
                contents.put("`lines_jp_quiz`", value);
                return this;
        }

        
                /**
                 * This is the only setter with a null branch, since lines_jp_answer is the one
                 * nullable column; a null value is recorded through putNull.
                 */
                public PushContentEnglishWord_Updater lines_jp_answer(String value) {
                        if (value == null) {
                                contents.putNull("`lines_jp_answer`");
                        } else {
                                contents.put("`lines_jp_answer`", value);
                        }
                        return this;
                }

        public PushContentEnglishWord_Updater correct_answer(String value) {
                contents.put("`correct_answer`", value);
                return this;
        }

        
        public PushContentEnglishWord_Updater incorrect_answer1(String value) {
                contents.put("`incorrect_answer1`", value);
                return this;
        }

        
        public PushContentEnglishWord_Updater incorrect_answer2(String value) {
                contents.put("`incorrect_answer2`", value);
                return this;
        }

        
        /**
         * Conditions limit which rows receive the recorded values: idEq(3) followed by lines("x")
         * changes lines only where id = 3.
         */
        public PushContentEnglishWord_Updater idEq(int id) {
                return where(this.schema.id, "=", id);
        }

        
        public PushContentEnglishWord_Updater idNotEq(int id) {
                return where(this.schema.id, "<>", id);
        }

        
                /**
                 * false selects rows whose id is in ids; idNotIn passes true to exclude them.
                 */
                public PushContentEnglishWord_Updater idIn(Collection<Integer> ids) {
                return in(false, this.schema.id, ids);
        }

        
                public PushContentEnglishWord_Updater idNotIn(Collection<Integer> ids) {
                return in(true, this.schema.id, ids);
        }

        
                /**
                 * The varargs overloads wrap the array with Arrays.asList and reuse the Collection
                 * versions.
                 */
                public final PushContentEnglishWord_Updater idIn(Integer... ids)
                {
                        return idIn(Arrays.asList(ids));
                }

        
                public final PushContentEnglishWord_Updater idNotIn(Integer... ids)
                {
                        return idNotIn(Arrays.asList(ids));
                }

        
        public PushContentEnglishWord_Updater idLt(int id) {
                return where(this.schema.id, "<", id);
        }

        
        public PushContentEnglishWord_Updater idLe(int id) {
                return where(this.schema.id, "<=", id);
        }

        
        public PushContentEnglishWord_Updater idGt(int id) {
                return where(this.schema.id, ">", id);
        }

        
        public PushContentEnglishWord_Updater idGe(int id) {
                return where(this.schema.id, ">=", id);
        }

        
        public PushContentEnglishWord_Updater idBetween(int from, int to) {
                return whereBetween(this.schema.id, from, to);
        }

}
