/*
 * Builds read queries on the PushContentEnglishWord table, adding id conditions, id ordering and
 * id aggregates on top of Orma's Selector. Each filter passes the schema's id column definition to
 * an inherited helper and returns this selector type, so calls chain. Each aggregate runs one
 * query with a single function column and reads its first row. Copies made by clone or by the copy
 * constructors keep the same schema object.
 */
package com.evnolin.dictionarycamera.model;

import android.database.Cursor;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Selector;

import java.util.Arrays;
import java.util.Collection;

public  class PushContentEnglishWord_Selector
        extends Selector<PushContentEnglishWord, PushContentEnglishWord_Selector>
{
        /**
         * Schema whose id column every filter, ordering and aggregate refers to; it is fixed at
         * construction.
         */
        final PushContentEnglishWord_Schema schema;

        public PushContentEnglishWord_Selector(OrmaConnection conn, PushContentEnglishWord_Schema schema) {
                super(conn);
        this.schema = schema;
    }

        public PushContentEnglishWord_Selector(PushContentEnglishWord_Selector other) {
                super(other);
                this.schema = other.getSchema();
        }

        /**
         * Starts from a relation and takes that relation's schema.
         */
        public PushContentEnglishWord_Selector(PushContentEnglishWord_Relation relation) {
                super(relation);
                this.schema = relation.getSchema();
        }

        @Override
        public PushContentEnglishWord_Selector clone() {
                return new PushContentEnglishWord_Selector(this);
        }

        @Override
        public PushContentEnglishWord_Schema getSchema() {
                return schema;
        }

        
        public PushContentEnglishWord_Selector idEq(int id) {
                return where(this.schema.id, "=", id);
        }

        
        public PushContentEnglishWord_Selector idNotEq(int id) {
                return where(this.schema.id, "<>", id);
        }

        
                /**
                 * false keeps rows whose id is in ids; idNotIn passes true to negate the same
                 * test.
                 */
                public PushContentEnglishWord_Selector idIn(Collection<Integer> ids) {
                return in(false, this.schema.id, ids);
        }

        
                public PushContentEnglishWord_Selector idNotIn(Collection<Integer> ids) {
                return in(true, this.schema.id, ids);
        }

        
                /**
                 * The varargs form wraps the array with Arrays.asList and delegates, so it follows
                 * the Collection overload; because it is final, it cannot be overridden on its
                 * own.
                 */
                public final PushContentEnglishWord_Selector idIn(Integer... ids)
                {
                        return idIn(Arrays.asList(ids));
                }

        
                public final PushContentEnglishWord_Selector idNotIn(Integer... ids)
                {
                        return idNotIn(Arrays.asList(ids));
                }

        
        public PushContentEnglishWord_Selector idLt(int id) {
                return where(this.schema.id, "<", id);
        }

        
        public PushContentEnglishWord_Selector idLe(int id) {
                return where(this.schema.id, "<=", id);
        }

        
        public PushContentEnglishWord_Selector idGt(int id) {
                return where(this.schema.id, ">", id);
        }

        
        public PushContentEnglishWord_Selector idGe(int id) {
                return where(this.schema.id, ">=", id);
        }

        
        public PushContentEnglishWord_Selector idBetween(int from, int to) {
                return whereBetween(this.schema.id, from, to);
        }

        
                public PushContentEnglishWord_Selector orderByIdAsc() {
                return orderBy(schema.id.orderInAscending());
        }

        
                public PushContentEnglishWord_Selector orderByIdDesc() {
                return orderBy(schema.id.orderInDescending());
        }

        
                /**
                 * MIN over no matching rows still returns one row, holding NULL, and that is
                 * returned as null rather than 0; ids 4 and 9 give 4.
                 */
                public Integer minById() {
                Cursor cursor = executeWithColumns(schema.id.buildCallExpr("MIN"));
                try {
                        cursor.moveToFirst();
                        return cursor.isNull(0) ? null : this.schema.id.getFromCursor(conn, cursor, 0);
                } finally {
                        // Closed in finally, so the cursor is released even if reading throws.
                        cursor.close();
                }
        }

        
                public Integer maxById() {
                Cursor cursor = executeWithColumns(schema.id.buildCallExpr("MAX"));
                try {
                        cursor.moveToFirst();
                        return cursor.isNull(0) ? null : this.schema.id.getFromCursor(conn, cursor, 0);
                } finally {
                        cursor.close();
                }
        }

        
                /**
                 * Read as a long, which holds sums beyond int range: two ids of 2,000,000,000 sum
                 * to 4,000,000,000. Returns null when no row matches.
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
                 * AVG is read as a double, so ids 1 and 2 give 1.5; returns null when no row
                 * matches.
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

}
