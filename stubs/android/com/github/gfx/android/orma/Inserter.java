// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma;

import android.database.sqlite.SQLiteStatement;

/**
 * Inserts models through the schema's INSERT statement and its bindArgs.
 */
public class Inserter<Model> {

    private final OrmaConnection conn;

    private final Schema<Model> schema;

    private final boolean withoutAutoId;

    private final String sql;

    public Inserter(OrmaConnection conn, Schema<Model> schema, int onConflictAlgorithm, boolean withoutAutoId) {
        this.conn = conn;
        this.schema = schema;
        this.withoutAutoId = withoutAutoId;
        this.sql = schema.getInsertStatement(onConflictAlgorithm, withoutAutoId);
    }

    /** Inserts the model; returns the new row id. */
    public long execute(Model model) {
        SQLiteStatement statement = conn.getWritableDatabase().compileStatement(sql);
        try {
            schema.bindArgs(conn, statement, model, withoutAutoId);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
