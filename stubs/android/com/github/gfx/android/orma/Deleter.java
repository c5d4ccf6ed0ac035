// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma;

/**
 * Builds and runs a DELETE on one table.
 */
public abstract class Deleter<Model, D extends Deleter<Model, ?>> extends OrmaConditionBase<Model, D> {

    public Deleter(OrmaConnection conn) {
        super(conn);
    }

    public Deleter(Deleter<Model, ?> other) {
        super(other);
    }

    public Deleter(Relation<Model, ?> relation) {
        super(relation);
    }

    /** Runs the DELETE; returns the number of rows removed. */
    public int execute() {
        return conn.executeUpdateDelete("DELETE FROM " + getSchema().getEscapedTableName() + getWhereClause(),
                whereArgs.toArray());
    }
}
