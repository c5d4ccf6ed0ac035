// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.github.gfx.android.orma.exception.NoValueException;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection to one SQLite database file holding the tables of the given schemas.
 */
public class OrmaConnection {

    private final SQLiteOpenHelper helper;

    private final List<Schema<?>> schemas;

    private boolean migrated;

    public OrmaConnection(OrmaDatabaseBuilderBase<?> builder, List<Schema<?>> schemas) {
        this.schemas = new ArrayList<>(schemas);
        this.helper = new SQLiteOpenHelper(builder.getContext(), builder.getName(), null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made by migrate()
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // one version only
            }
        };
    }

    /** Creates the tables and their indexes that the database does not have yet. */
    public synchronized void migrate() {
        if (migrated) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Schema<?> schema : schemas) {
                // Only a missing table is created, along with its indexes. An existing table is
                // left as it is even when the schema's columns differ, unlike Orma, whose default
                // migration compares the stored table definitions with the schema's and rebuilds
                // tables that differ.
                if (!tableExists(db, schema.getTableName())) {
                    db.execSQL(schema.getCreateTableStatement());
                    for (String statement : schema.getCreateIndexStatements()) {
                        db.execSQL(statement);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        migrated = true;
    }

    private static boolean tableExists(SQLiteDatabase db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[] {tableName});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** The database, migrated on first use. */
    public SQLiteDatabase getWritableDatabase() {
        migrate();
        return helper.getWritableDatabase();
    }

    public void transactionSync(Runnable task) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void transactionNonExclusiveSync(Runnable task) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransactionNonExclusive();
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Removes all the rows of all the tables. */
    public void deleteAll() {
        transactionSync(new Runnable() {
            @Override
            public void run() {
                for (Schema<?> schema : schemas) {
                    getWritableDatabase().execSQL("DELETE FROM " + schema.getEscapedTableName());
                }
            }
        });
    }

    /** Inserts the model that the factory makes and returns it as stored. */
    public <Model> Model createModel(Schema<Model> schema, ModelFactory<Model> factory) {
        long rowId = new Inserter<>(this, schema, 0, true).execute(factory.call());
        return findByRowId(schema, rowId);
    }

    /** Inserts a row of column values ({@code `name`} keys); returns its row id. */
    public long insert(Schema<?> schema, ContentValues values, int onConflictAlgorithm) {
        return getWritableDatabase().insertWithOnConflict(schema.getTableName(), null, values, onConflictAlgorithm);
    }

    public <Model> Model findByRowId(Schema<Model> schema, long rowId) {
        Cursor cursor = rawQuery("SELECT " + join(schema.getDefaultResultColumns()) + " FROM "
                + schema.getSelectFromTableClause() + " WHERE " + schema.getEscapedTableName() + "._rowid_ = ?",
                String.valueOf(rowId));
        try {
            if (!cursor.moveToFirst()) {
                throw new NoValueException("No row of " + schema.getTableName() + " with rowid " + rowId);
            }
            return schema.newModelFromCursor(this, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    public Cursor rawQuery(String sql, String... args) {
        return getWritableDatabase().rawQuery(sql, args);
    }

    /** Runs an UPDATE or DELETE statement; returns the number of rows it changed. */
    public int executeUpdateDelete(String sql, Object[] args) {
        SQLiteStatement statement = getWritableDatabase().compileStatement(sql);
        try {
            bindAll(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    static void bindAll(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            int index = i + 1;
            if (arg == null) {
                program.bindNull(index);
            } else if (arg instanceof Boolean) {
                program.bindLong(index, ((Boolean) arg) ? 1 : 0);
            } else if (arg instanceof Float || arg instanceof Double) {
                program.bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                program.bindLong(index, ((Number) arg).longValue());
            } else if (arg instanceof byte[]) {
                program.bindBlob(index, (byte[]) arg);
            } else {
                program.bindString(index, arg.toString());
            }
        }
    }

    static String join(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
