/*
 * Maps PushContentKanji objects to and from a SQLite table of the same name through the Orma
 * library: it supplies the DDL, the insert SQL, and the code that turns a model into statement
 * arguments and a cursor row back into a model. Each column is a ColumnDef whose accessors read a
 * model field or a cursor value. The column order id, quiz, correct_answer, incorrect_answer,
 * correct, incorrect is shared by the insert SQL, the argument arrays, the default result columns
 * and the cursor offsets, so all of them must change together. An optional alias qualifies column
 * names and the FROM clause for queries that join tables.
 */
package com.evnolin.dictionarycamera.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.exception.NoValueException;
import com.github.gfx.android.orma.internal.Aliases;
import com.github.gfx.android.orma.internal.Schemas;

import java.util.Arrays;
import java.util.List;

/**
 * Define a schema class for "PushContentKanji" table.
 */
public class PushContentKanji_Schema implements Schema<PushContentKanji> {

    /**
     * Shared instance built without an alias, so its column names and FROM clause carry no alias
     * qualifier.
     */
    public static final PushContentKanji_Schema INSTANCE
            = Schemas.register(new PushContentKanji_Schema());

    /**
     * Null when the schema was built without an aliaser; each alias-dependent method below checks
     * for that.
     */
    final private String alias;

    /**
     * A virtual primary key column, `_rowid_`.
     */
    final public ColumnDef<PushContentKanji, Long> _rowid_;

    /**
     * Define a column `id` of type `INTEGER`
     */
    final public ColumnDef<PushContentKanji, Integer> id;

    /**
     * Define a column `quiz` of type `TEXT`
     */
    final public ColumnDef<PushContentKanji, String> quiz;

    /**
     * Define a column `correct_answer` of type `TEXT`
     */
    final public ColumnDef<PushContentKanji, String> correct_answer;

    /**
     * Define a column `incorrect_answer` of type `TEXT`
     */
    final public ColumnDef<PushContentKanji, String> incorrect_answer;

    /**
     * Define a column `correct` of type `INTEGER`
     */
    final public ColumnDef<PushContentKanji, Integer> correct;

    /**
     * Define a column `incorrect` of type `INTEGER`
     */
    final public ColumnDef<PushContentKanji, Integer> incorrect;

    /**
     * Column names in the order newModelFromCursor reads them; `_rowid_` is left out, so a default
     * select returns only the six model fields.
     */
    final private String[] defaultResultColumns;

    /**
     * Delegates with a null aliaser, giving the unaliased form used by INSTANCE.
     */
    public PushContentKanji_Schema() {
        this(null);
    }

    public PushContentKanji_Schema(Aliases.ColumnPath aliaser) {
        // the alias must be set before the columns build their qualified names
        this.alias = (aliaser != null) ? aliaser.getAlias() : null;

        // The table declares no primary key, so SQLite's built-in rowid serves as one; the model
        // has no field for it, which is why it can be read from a cursor but not from a model.
        this._rowid_ = new ColumnDef<PushContentKanji, Long>(this, "_rowid_", long.class, "INTEGER", ColumnDef.AUTO_VALUE | ColumnDef.PRIMARY_KEY) {
            @Override public Long get(PushContentKanji model) {
                // Asking a model for its key fails at once instead of returning a value that was
                // never stored in the object.
                throw new NoValueException("Missing @PrimaryKey definition");
            }

            @Override
            public Long getSerialized(PushContentKanji model) {
                throw new NoValueException("Missing @PrimaryKey definition");
            }

            @Override
            public Long getFromCursor(OrmaConnection db, Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }
        };

        // The INDEXED flag goes with the index that getCreateIndexStatements returns; `id` is not
        // unique and not the primary key.
        this.id = new ColumnDef<PushContentKanji, Integer>(this, "id", int.class, "INTEGER", ColumnDef.INDEXED) {
            @Override
            public Integer get(PushContentKanji model) {
                return model.id;
            }

            @Override
            public Integer getSerialized(PushContentKanji model) {
                return model.id;
            }

            @Override
            public Integer getFromCursor(OrmaConnection db, Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }
        };

        this.quiz = new ColumnDef<PushContentKanji, String>(this, "quiz", String.class, "TEXT", 0) {
            @Override
            public String get(PushContentKanji model) {
                return model.quiz;
            }

            @Override
            public String getSerialized(PushContentKanji model) {
                return model.quiz;
            }

            @Override
            public String getFromCursor(OrmaConnection db, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }
        };

        this.correct_answer = new ColumnDef<PushContentKanji, String>(this, "correct_answer", String.class, "TEXT", 0) {
            @Override
            public String get(PushContentKanji model) {
                return model.correct_answer;
            }

            @Override
            public String getSerialized(PushContentKanji model) {
                return model.correct_answer;
            }

            @Override
            public String getFromCursor(OrmaConnection db, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }
        };

        this.incorrect_answer = new ColumnDef<PushContentKanji, String>(this, "incorrect_answer", String.class, "TEXT", 0) {
            @Override
            public String get(PushContentKanji model) {
                return model.incorrect_answer;
            }

            @Override
            public String getSerialized(PushContentKanji model) {
                return model.incorrect_answer;
            }

            @Override
            public String getFromCursor(OrmaConnection db, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }
        };

        // Declared with int.class, so the value boxes to Integer and can never be null when read
        // from a model.
        this.correct = new ColumnDef<PushContentKanji, Integer>(this, "correct", int.class, "INTEGER", 0) {
            @Override
            public Integer get(PushContentKanji model) {
                return model.correct;
            }

            @Override
            public Integer getSerialized(PushContentKanji model) {
                return model.correct;
            }

            @Override
            public Integer getFromCursor(OrmaConnection db, Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }
        };

        this.incorrect = new ColumnDef<PushContentKanji, Integer>(this, "incorrect", int.class, "INTEGER", 0) {
            @Override
            public Integer get(PushContentKanji model) {
                return model.incorrect;
            }

            @Override
            public Integer getSerialized(PushContentKanji model) {
                return model.incorrect;
            }

            @Override
            public Integer getFromCursor(OrmaConnection db, Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }
        };

        // Qualified names are taken after the alias is set, so they include it when one exists.
        this.defaultResultColumns = new String[] {
                        id.getQualifiedName(),
                        quiz.getQualifiedName(),
                        correct_answer.getQualifiedName(),
                        incorrect_answer.getQualifiedName(),
                        correct.getQualifiedName(),
                        incorrect.getQualifiedName(),
        };
    }

    @Override
    public Class<PushContentKanji> getModelClass() {
        return PushContentKanji.class;
    }

    @Override
    public String getTableName() {
        return "PushContentKanji";
    }

    /**
     * Not part of the overridden interface methods; returns the raw alias, or null when there is
     * none.
     */
    public String getTableAlias() {
        return this.alias;
    }

    @Override
    public String getEscapedTableName() {
        return "`PushContentKanji`";
    }

    @Override
    public String getEscapedTableAlias() {
        // Null, not an empty string, when there is no alias, so callers can tell the two forms
        // apart.
        return (this.alias != null) ? ("`" + this.alias + "`") : null;
    }

    @Override
    public String getSelectFromTableClause() {
        // With alias "p" this yields "`PushContentKanji` AS `p`"; without an alias it is only the
        // escaped table name.
        return "`PushContentKanji`" + ((this.alias != null) ? (" AS `" + this.alias + "`") : "");
    }

    @Override
    public ColumnDef<PushContentKanji, Long> getPrimaryKey() {
        // Always the rowid column, since no model field is marked as the key.
        return _rowid_;
    }

    /**
     * Builds a new fixed-size list on each call; like defaultResultColumns it leaves out
     * `_rowid_`.
     */
    public List<ColumnDef<PushContentKanji, ?>> getColumns() {
        return Arrays.asList(
                id,
                quiz,
                correct_answer,
                incorrect_answer,
                correct,
                incorrect
        );
    }

    @Override
    public String[] getDefaultResultColumns() {
        return defaultResultColumns;
    }

    @Override
    public List<String> getCreateIndexStatements() {
        // Only one index exists, on `id`; the index name is fixed, so it is not changed by an
        // alias.
        return Arrays.asList("CREATE INDEX `index_id_on_PushContentKanji` ON `PushContentKanji` (`id`)");
    }

    /**
     * Builds the INSERT text from the conflict code; for example onConflict 4 gives "INSERT OR
     * IGNORE INTO `PushContentKanji` (...) VALUES (?,?,?,?,?,?)".
     */
    @Override
    public String getInsertStatement(int onConflict, boolean escape) {
        StringBuilder sb = new StringBuilder();

        sb.append("INSERT");

        // Codes 0 to 5 are the only accepted values; 0 adds no clause, so SQLite's default
        // conflict behaviour applies.
        switch(onConflict) {
            case 1: {
                sb.append(" OR ROLLBACK");
                break;
            }
            case 2: {
                sb.append(" OR ABORT");
                break;
            }
            case 3: {
                sb.append(" OR FAIL");
                break;
            }
            case 4: {
                sb.append(" OR IGNORE");
                break;
            }
            case 5: {
                sb.append(" OR REPLACE");
                break;
            }
            case 0: {
                // no conflict clause
                break;
            }
            default: {
                // Any other code, such as 6 or -1, fails here before any SQL is produced.
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
            }
        }

        // The six placeholders follow the column order that convertToArgs and bindArgs fill.
        sb.append(" INTO `PushContentKanji` (`id`,`quiz`,`correct_answer`,`incorrect_answer`,`correct`,`incorrect`) VALUES (?,?,?,?,?,?)");

        return sb.toString();
    }

    /**
     * Convert a model instance into arguments used for an INSERT statement
     * @param db A database connection
     * @param model A model instance
     * @param forceClose
     * @return An array of column values
     */
    @Override
    public Object[] convertToArgs(OrmaConnection db, PushContentKanji model, boolean forceClose) {
        // One slot per placeholder in the insert SQL, in the same order.
        Object[] args = new Object[6];
        /**
             * A column `id` of <b>INTEGER</b>.
             */
        args[0] = model.id;
        /**
             * A column `quiz` of <b>TEXT</b>. This column is 'NOT NULL'
             */
        if (model.quiz != null) {
            args[1] = model.quiz;
        }
        else {
            // The check runs before the statement is built, so a missing text field stops the
            // insert with a clear message and no partial write.
            throw new IllegalArgumentException("PushContentKanji.quiz must not be null, or use @Nullable to declare it as NULL");
        }
        /**
             * A column `correct_answer` of <b>TEXT</b>. This column is 'NOT NULL'
             */
        if (model.correct_answer != null) {
            args[2] = model.correct_answer;
        }
        else {
            throw new IllegalArgumentException("PushContentKanji.correct_answer must not be null, or use @Nullable to declare it as NULL");
        }
        /**
             * A column `incorrect_answer` of <b>TEXT</b>. This column is 'NOT NULL'
             */
        if (model.incorrect_answer != null) {
            args[3] = model.incorrect_answer;
        }
        else {
            throw new IllegalArgumentException("PushContentKanji.incorrect_answer must not be null, or use @Nullable to declare it as NULL");
        }
        /**
             * A column `correct` of <b>INTEGER</b>. This column is 'NOT NULL'
             */
        args[4] = model.correct;
        /**
             * A column `incorrect` of <b>INTEGER</b>. This column is 'NOT NULL'
             */
        args[5] = model.incorrect;
        return args;
    }

    @Override
    public void bindArgs(OrmaConnection db, SQLiteStatement stmt, PushContentKanji model, boolean forceClose) {
        // Bind indexes start at 1, so index 1 holds args[0]; the method has no null checks of its
        // own and relies on the text fields being set.
        stmt.bindLong(1, model.id);
        stmt.bindString(2, model.quiz);
        stmt.bindString(3, model.correct_answer);
        stmt.bindString(4, model.incorrect_answer);
        stmt.bindLong(5, model.correct);
        stmt.bindLong(6, model.incorrect);
    }


    /**
     * Create a new model object for a ResultSet row
     */
    @Override
    public PushContentKanji newModelFromCursor(OrmaConnection db, Cursor cursor, final int offset) {
        // The offset lets this table's columns sit after other columns in a joined row: with
        // offset 3, `id` is read from index 3 and `incorrect` from index 8.
        PushContentKanji model = new PushContentKanji();
        /**
         * A column `id` of INTEGER.
         */
        model.id = cursor.getInt(offset + 0);
        /**
         * A column `quiz` of TEXT; NOT NULL;
         */
        model.quiz = cursor.getString(offset + 1);
        /**
         * A column `correct_answer` of TEXT; NOT NULL;
         */
        model.correct_answer = cursor.getString(offset + 2);
        /**
         * A column `incorrect_answer` of TEXT; NOT NULL;
         */
        model.incorrect_answer = cursor.getString(offset + 3);
        /**
         * A column `correct` of INTEGER; NOT NULL;
         */
        model.correct = cursor.getInt(offset + 4);
        /**
         * A column `incorrect` of INTEGER; NOT NULL;
         */
        model.incorrect = cursor.getInt(offset + 5);
        return model;
    }

    @Override
    public String getCreateTableStatement() {
        // Every column is NOT NULL, matching the null checks in convertToArgs; the statement has
        // no primary key clause, which leaves the implicit rowid in that role.
        return "CREATE TABLE `PushContentKanji` (`id` INTEGER NOT NULL, `quiz` TEXT NOT NULL, `correct_answer` TEXT NOT NULL, `incorrect_answer` TEXT NOT NULL, `correct` INTEGER NOT NULL, `incorrect` INTEGER NOT NULL)";
    }

    public String getDropTableStatement() {
        // IF EXISTS makes the drop succeed when the table is already absent, so it can run before
        // a fresh CREATE.
        return "DROP TABLE IF EXISTS `PushContentKanji`";
    }
}
