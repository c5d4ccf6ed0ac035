/*
 * Represents the PushContentKanji table as a chainable relation. Id conditions and id ordering are
 * added through the schema's id column, and selector, updater and deleter each start a new
 * operation built from this relation. Upsert is refused for this model by throwing
 * UnsupportedOperationException. clone and the copy constructor keep the same schema object.
 */
package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Relation;

import java.util.Arrays;
import java.util.Collection;

public  class PushContentKanji_Relation
        extends Relation<PushContentKanji, PushContentKanji_Relation>
{
        /**
         * Schema that every selector, updater and deleter made from this relation obtains through
         * getSchema.
         */
        final PushContentKanji_Schema schema;

        public PushContentKanji_Relation(OrmaConnection conn, PushContentKanji_Schema schema) {
                super(conn);
        this.schema = schema;
    }

        public PushContentKanji_Relation(PushContentKanji_Relation other) {
                super(other);
                this.schema = other.getSchema();
        }

        @Override
        public PushContentKanji_Relation clone() {
                return new PushContentKanji_Relation(this);
        }

        @Override
        public PushContentKanji_Schema getSchema() {
                return schema;
        }

                /**
                 * Always throws, so upserting a PushContentKanji through this relation cannot
                 * succeed.
                 */
                @Override
                public PushContentKanji upsertWithoutTransaction(PushContentKanji model) {
                        throw new UnsupportedOperationException("upsert is not supported because of missing @PrimaryKey");
                }

        /**
         * Passes this relation to the new selector, which takes its schema from it; updater and
         * deleter below work the same way.
         */
        @Override
        public PushContentKanji_Selector selector() {
                return new PushContentKanji_Selector(this);
        }

        @Override
        public PushContentKanji_Updater updater() {
                return new PushContentKanji_Updater(this);
        }

        @Override
        public PushContentKanji_Deleter deleter() {
                return new PushContentKanji_Deleter(this);
        }

        
        public PushContentKanji_Relation idEq(int id) {
                return where(this.schema.id, "=", id);
        }

        
        public PushContentKanji_Relation idNotEq(int id) {
                return where(this.schema.id, "<>", id);
        }

        
                /**
                 * false keeps rows whose id is in the collection; idNotIn passes true to exclude
                 * them.
                 */
                public PushContentKanji_Relation idIn(Collection<Integer> ids) {
                return in(false, this.schema.id, ids);
        }

        
                public PushContentKanji_Relation idNotIn(Collection<Integer> ids) {
                return in(true, this.schema.id, ids);
        }

        
                /**
                 * The varargs forms wrap the array with Arrays.asList and delegate to the
                 * Collection overloads.
                 */
                public final PushContentKanji_Relation idIn(Integer... ids)
                {
                        return idIn(Arrays.asList(ids));
                }

        
                public final PushContentKanji_Relation idNotIn(Integer... ids)
                {
                        return idNotIn(Arrays.asList(ids));
                }

        
        public PushContentKanji_Relation idLt(int id) {
                return where(this.schema.id, "<", id);
        }

        
        public PushContentKanji_Relation idLe(int id) {
                return where(this.schema.id, "<=", id);
        }

        
        public PushContentKanji_Relation idGt(int id) {
                return where(this.schema.id, ">", id);
        }

        
        public PushContentKanji_Relation idGe(int id) {
                return where(this.schema.id, ">=", id);
        }

        
        public PushContentKanji_Relation idBetween(int from, int to) {
                return whereBetween(this.schema.id, from, to);
        }

        
                /**
                 * Ascending id order, so ids 5, 2 and 9 come back as 2, 5, 9; orderByIdDesc
                 * reverses this.
                 */
                public PushContentKanji_Relation orderByIdAsc() {
                return orderBy(schema.id.orderInAscending());
        }

        
                public PushContentKanji_Relation orderByIdDesc() {
                return orderBy(schema.id.orderInDescending());
        }

}
