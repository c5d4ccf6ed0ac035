/*
 * Builds DELETE operations on the PushContentKanji table, narrowing the deleted rows with
 * conditions on its id column. Each condition method passes the schema's id column definition to
 * an inherited helper and returns this deleter type, so conditions chain. Copies made by clone or
 * the copy constructors keep the original's schema.
 */
package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

import java.util.Arrays;
import java.util.Collection;

public  class PushContentKanji_Deleter
        extends Deleter<PushContentKanji, PushContentKanji_Deleter>
{
        /**
         * Source of the id column used by every condition.
         */
        final PushContentKanji_Schema schema;

        public PushContentKanji_Deleter(OrmaConnection conn, PushContentKanji_Schema schema) {
                super(conn);
        this.schema = schema;
    }

        public PushContentKanji_Deleter(PushContentKanji_Deleter other) {
                super(other);
                this.schema = other.getSchema();
        }

        /**
         * Built from a relation, taking that relation's schema.
         */
        public PushContentKanji_Deleter(PushContentKanji_Relation relation) {
                super(relation);
                this.schema = relation.getSchema();
        }

        @Override
        public PushContentKanji_Deleter clone() {
                return new PushContentKanji_Deleter(this);
        }

        @Override
        public PushContentKanji_Schema getSchema() {
                return schema;
        }

        
        /**
         * idEq(7) targets only rows whose id is 7.
         */
        public PushContentKanji_Deleter idEq(int id) {
                return where(this.schema.id, "=", id);
        }

        
        public PushContentKanji_Deleter idNotEq(int id) {
                return where(this.schema.id, "<>", id);
        }

        
                /**
                 * false targets rows whose id is in ids; idNotIn flips the test by passing true.
                 */
                public PushContentKanji_Deleter idIn(Collection<Integer> ids) {
                return in(false, this.schema.id, ids);
        }

        
                public PushContentKanji_Deleter idNotIn(Collection<Integer> ids) {
                return in(true, this.schema.id, ids);
        }

        
                /**
                 * The varargs forms wrap the array with Arrays.asList and reuse the Collection
                 * overloads.
                 */
                public final PushContentKanji_Deleter idIn(Integer... ids)
                {
                        return idIn(Arrays.asList(ids));
                }

        
                public final PushContentKanji_Deleter idNotIn(Integer... ids)
                {
                        return idNotIn(Arrays.asList(ids));
                }

        
        public PushContentKanji_Deleter idLt(int id) {
                return where(this.schema.id, "<", id);
        }

        
        public PushContentKanji_Deleter idLe(int id) {
                return where(this.schema.id, "<=", id);
        }

        
        public PushContentKanji_Deleter idGt(int id) {
                return where(this.schema.id, ">", id);
        }

        
        public PushContentKanji_Deleter idGe(int id) {
                return where(this.schema.id, ">=", id);
        }

        
        public PushContentKanji_Deleter idBetween(int from, int to) {
                return whereBetween(this.schema.id, from, to);
        }

}
