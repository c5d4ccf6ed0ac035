/*
 * Describes the PushContentEnglishWord table to the Orma library: its seven stored columns, how
 * each is read from a model object or a Cursor, and the SQL for creating, indexing, dropping,
 * inserting into and selecting from it. One registered instance serves as the shared default, and
 * further instances can carry a table alias. Writing goes through getInsertStatement and then
 * convertToArgs or bindArgs; reading goes through getDefaultResultColumns and then
 * newModelFromCursor. All four depend on one fixed column order: id, lines, lines_jp_quiz,
 * lines_jp_answer, correct_answer, incorrect_answer1, incorrect_answer2.
 */
package com.evnolin.dictionarycamera.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.internal.Aliases;
import com.github.gfx.android.orma.internal.Schemas;
import com.github.gfx.android.orma.exception.NoValueException;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;

import java.util.Arrays;
import java.util.List;

/**
 * Every field is final, so a schema holds no state that changes after construction.
 */
public  class PushContentEnglishWord_Schema
    implements Schema<PushContentEnglishWord>
{

    /**
     * The registered singleton schema of this model class.
     */
    public static final PushContentEnglishWord_Schema INSTANCE =
        Schemas.register(new PushContentEnglishWord_Schema());

        /**
         * {@code rowid} integer
         */
    public final ColumnDef<PushContentEnglishWord, Long> _rowid_;

    /**
     * {@code id} INTEGER NOT NULL
     *
     */
    public final ColumnDef<PushContentEnglishWord, Integer> id;
    /**
     * {@code lines} TEXT NOT NULL
     *
     */
    public final ColumnDef<PushContentEnglishWord, String> lines;
    /**
     * {@code lines_jp_quiz} TEXT NOT NULL
     *
     */
    public final ColumnDef<PushContentEnglishWord, String> lines_jp_quiz;
    /**
     * {@code lines_jp_answer} TEXT NULL
     *
     */
    public final ColumnDef<PushContentEnglishWord, String> lines_jp_answer;
    /**
     * {@code correct_answer} TEXT NOT NULL
     *
     */
    public final ColumnDef<PushContentEnglishWord, String> correct_answer;
    /**
     * {@code incorrect_answer1} TEXT NOT NULL
     *
     */
    public final ColumnDef<PushContentEnglishWord, String> incorrect_answer1;
    /**
     * {@code incorrect_answer2} TEXT NOT NULL
     *
     */
    public final ColumnDef<PushContentEnglishWord, String> incorrect_answer2;

    /**
     * Table alias taken from the column path, or null when built without one; getTableAlias,
     * getEscapedTableAlias and getSelectFromTableClause all read it.
     */
    private final String alias;

    /**
     * Qualified names of the seven stored columns in cursor order; rowid is left out, so default
     * reads never return it.
     */
    private final String[] defaultResultColumns;

    /**
     * Builds an unaliased schema, the form used for INSTANCE.
     */
    public PushContentEnglishWord_Schema() {
        this(null);
    }

    /**
     * A null config leaves alias null, which makes each alias-based method fall back to the bare
     * table name.
     */
    public PushContentEnglishWord_Schema(Aliases.ColumnPath config) {
        this.alias = config != null ? config.getAlias() : null;
                // The rowid column is flagged as primary key and auto value, but reading it from a
                // model object always throws NoValueException; only getFromCursor yields a value
                // for it.
                this._rowid_ = new ColumnDef<PushContentEnglishWord, Long>(this, "_rowid_", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE) {
                        @Override
                        public Long get(PushContentEnglishWord object) {
                    throw new NoValueException("Missing @PrimaryKey definition");
            }
                    @Override
                    public Long getSerialized(PushContentEnglishWord object) {
                        throw new NoValueException("Missing @PrimaryKey definition");
            }

                        @Override
                        public Long getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }
        };
        // id is an ordinary indexed INTEGER, not the key; as a Java int it can never be null,
        // which matches its NOT NULL declaration.
        this.id = new ColumnDef<PushContentEnglishWord, Integer>(this, "id", int.class, "INTEGER", ColumnDef.INDEXED) {
            @Override
            public Integer get(PushContentEnglishWord object) {
                return object.id;
            }
            @Override
            public Integer getSerialized(PushContentEnglishWord object) {
                return object.id;
            }

                        @Override
                        public Integer getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }
        };

        // Flags 0 means neither indexed nor nullable; the other NOT NULL text columns below use
        // the same setting.
        this.lines = new ColumnDef<PushContentEnglishWord, String>(this, "lines", String.class, "TEXT", 0) {
            @Override
            public String get(PushContentEnglishWord object) {
                return object.lines;
            }
            @Override
            public String getSerialized(PushContentEnglishWord object) {
                return object.lines;
            }

                        @Override
                        public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }
        };

        this.lines_jp_quiz = new ColumnDef<PushContentEnglishWord, String>(this, "lines_jp_quiz", String.class, "TEXT", 0) {
            @Override
            public String get(PushContentEnglishWord object) {
                return object.lines_jp_quiz;
            }
            @Override
            public String getSerialized(PushContentEnglishWord object) {
                return object.lines_jp_quiz;
            }

                        @Override
                        public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }
        };

        // The only NULLABLE column, so its cursor read checks isNull before calling getString.
        this.lines_jp_answer = new ColumnDef<PushContentEnglishWord, String>(this, "lines_jp_answer", String.class, "TEXT", ColumnDef.NULLABLE) {
            @Override
            public String get(PushContentEnglishWord object) {
                return object.lines_jp_answer;
            }
            @Override
            public String getSerialized(PushContentEnglishWord object) {
                return object.lines_jp_answer;
            }

                        @Override
                        public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
            }
        };

        this.correct_answer = new ColumnDef<PushContentEnglishWord, String>(this, "correct_answer", String.class, "TEXT", 0) {
            @Override
            public String get(PushContentEnglishWord object) {
                return object.correct_answer;
            }
            @Override
            public String getSerialized(PushContentEnglishWord object) {
                return object.correct_answer;
            }

                        @Override
                        public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }
        };

        this.incorrect_answer1 = new ColumnDef<PushContentEnglishWord, String>(this, "incorrect_answer1", String.class, "TEXT", 0) {
            @Override
            public String get(PushContentEnglishWord object) {
                return object.incorrect_answer1;
            }
            @Override
            public String getSerialized(PushContentEnglishWord object) {
                return object.incorrect_answer1;
            }

                        @Override
                        public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }
        };

        this.incorrect_answer2 = new ColumnDef<PushContentEnglishWord, String>(this, "incorrect_answer2", String.class, "TEXT", 0) {
            @Override
            public String get(PushContentEnglishWord object) {
                return object.incorrect_answer2;
            }
            @Override
            public String getSerialized(PushContentEnglishWord object) {
                return object.incorrect_answer2;
            }

                        @Override
                        public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }
        };

        // This has to come after the column assignments because it reads them. Its order fixes the
        // cursor offsets used by newModelFromCursor, e.g. offset + 3 is lines_jp_answer.
        this.defaultResultColumns = new String[]{
                id.getQualifiedName(),
                lines.getQualifiedName(),
                lines_jp_quiz.getQualifiedName(),
                lines_jp_answer.getQualifiedName(),
                correct_answer.getQualifiedName(),
                incorrect_answer1.getQualifiedName(),
                incorrect_answer2.getQualifiedName(),
        };
    }

        @Override
        public Class<PushContentEnglishWord> getModelClass() {
        return PushContentEnglishWord.class;
    }

        public String getTableAlias() {
                return alias;
        }

        @Override
        public String getEscapedTableAlias() {
                // Wraps the alias in backticks, e.g. alias w gives `w`; returns null when there is
                // no alias.
                return (alias != null) ? ("`" + alias + "`") : null;
        }

        @Override
        public String getSelectFromTableClause() {
                // With alias w this returns `PushContentEnglishWord` AS `w`; without an alias it
                // returns only the quoted table name.
                String tableAsClause = (alias != null) ? (" AS `" + alias + "`") : "";
        return "`PushContentEnglishWord`" + tableAsClause;
    }

        /**
         * The key is the table's rowid rather than id, so nothing here makes id values unique;
         * duplicate ids are accepted by the table.
         */
        @Override
        public ColumnDef<PushContentEnglishWord, Long> getPrimaryKey() {
                return this._rowid_;
        }

        /**
         * Lists the stored columns in the same order as defaultResultColumns, excluding rowid; a
         * new list is built on each call.
         */
        public List<ColumnDef<PushContentEnglishWord,?>> getColumns() {
        return Arrays.asList(
                id,
                lines,
                lines_jp_quiz,
                lines_jp_answer,
                correct_answer,
                incorrect_answer1,
                incorrect_answer2
        );
    }

        @Override
        public String[] getDefaultResultColumns() {
                return defaultResultColumns;
        }

        /**
         * A plain, non-unique index on id, which speeds up lookups that filter on id.
         */
        @Override
        public List<String> getCreateIndexStatements() {
                return Arrays.asList(
                        "CREATE INDEX `index_id_on_PushContentEnglishWord` ON `PushContentEnglishWord` (`id`)"
                );
        }

        /**
         * Code 4 yields INSERT OR IGNORE INTO ..., and 0 yields plain INSERT INTO ...; any code
         * outside 0 to 5 throws IllegalArgumentException. The column list leaves out rowid, so
         * SQLite assigns it.
         */
        @Override
        public String getInsertStatement(int onConflictAlgorithm, boolean withAutoId) {
                StringBuilder insertSql = new StringBuilder();
                insertSql.append("INSERT");

                switch (onConflictAlgorithm) {
                        case 0:
                                break;
                        case 1:
                                insertSql.append(" OR ROLLBACK");
                                break;
                        case 2:
                                insertSql.append(" OR ABORT");
                                break;
                        case 3:
                                insertSql.append(" OR FAIL");
                                break;
                        case 4:
                                insertSql.append(" OR IGNORE");
                                break;
                        case 5:
                                insertSql.append(" OR REPLACE");
                                break;
                        default:
                                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflictAlgorithm);
                }

                // Seven placeholders, one per stored column in schema order; convertToArgs and
                // bindArgs fill them in that same order.
                insertSql.append(" INTO `PushContentEnglishWord` (`id`,`lines`,`lines_jp_quiz`,`lines_jp_answer`,`correct_answer`,`incorrect_answer1`,`incorrect_answer2`) VALUES (?,?,?,?,?,?,?)");
                return insertSql.toString();
        }

        /**
         * Returns the seven values in placeholder order and throws IllegalArgumentException at the
         * first NOT NULL field found null. For example, a model whose lines is null fails before
         * lines_jp_quiz is checked.
         */
        @Override
        public Object[] convertToArgs(OrmaConnection conn, PushContentEnglishWord model, boolean withRowId) {
                Object[] args = new Object[7];

                // id is an int, so it is boxed without a null check.
                args[0] = (model.id);
                if (model.lines != null) {
                        args[1] = (model.lines);
                } else {
                    throw new IllegalArgumentException("PushContentEnglishWord.lines must not be null, or use @Nullable to declare it as NULL");
            }

                if (model.lines_jp_quiz != null) {
                        args[2] = (model.lines_jp_quiz);
                } else {
                    throw new IllegalArgumentException("PushContentEnglishWord.lines_jp_quiz must not be null, or use @Nullable to declare it as NULL");
            }

                if (model.lines_jp_answer != null) {
                        args[3] = (model.lines_jp_answer);
                } // otherwise NULL

                if (model.correct_answer != null) {
                        args[4] = (model.correct_answer);
                } else {
                    throw new IllegalArgumentException("PushContentEnglishWord.correct_answer must not be null, or use @Nullable to declare it as NULL");
            }

                if (model.incorrect_answer1 != null) {
                        args[5] = (model.incorrect_answer1);
                } else {
                    throw new IllegalArgumentException("PushContentEnglishWord.incorrect_answer1 must not be null, or use @Nullable to declare it as NULL");
            }

                if (model.incorrect_answer2 != null) {
                        args[6] = (model.incorrect_answer2);
                } else {
                    throw new IllegalArgumentException("PushContentEnglishWord.incorrect_answer2 must not be null, or use @Nullable to declare it as NULL");
            }

            return args;
        }

        /**
         * Binds straight onto a prepared statement using 1-based positions, so position 1 is id
         * and position 7 is incorrect_answer2. Only lines_jp_answer has a null branch; the other
         * text fields are bound as they are.
         */
        @Override
        public void bindArgs(OrmaConnection conn, SQLiteStatement statement, PushContentEnglishWord model, boolean withRowId) {

                // bindLong takes the int id widened to a long.
                statement.bindLong(1, model.id);

                statement.bindString(2, model.lines);
                statement.bindString(3, model.lines_jp_quiz);

                if (model.lines_jp_answer != null) {
                        statement.bindString(4, model.lines_jp_answer);
                } else {
                        statement.bindNull(4);
                }
                statement.bindString(5, model.correct_answer);
                statement.bindString(6, model.incorrect_answer1);
                statement.bindString(7, model.incorrect_answer2);
        }

        /**
         * offset is where this model's first column sits in the cursor, and the seven reads follow
         * defaultResultColumns; e.g. offset 2 reads id from column 2 and incorrect_answer2 from
         * column 8.
         */
        @Override
        public PushContentEnglishWord newModelFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
                PushContentEnglishWord model = new PushContentEnglishWord();

                model.id = cursor.getInt(offset + 0);
                model.lines = cursor.getString(offset + 1);
                model.lines_jp_quiz = cursor.getString(offset + 2);
                // This is the one column that may hold NULL, so it alone is checked before
                // reading.
                model.lines_jp_answer = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
                model.correct_answer = cursor.getString(offset + 4);
                model.incorrect_answer1 = cursor.getString(offset + 5);
                model.incorrect_answer2 = cursor.getString(offset + 6);
                return model;
        }

        @Override
        public String getCreateTableStatement() {
                // No primary key is declared, so the table relies on SQLite's built-in rowid;
                // lines_jp_answer is the only column without NOT NULL.
                return "CREATE TABLE `PushContentEnglishWord` (`id` INTEGER NOT NULL, `lines` TEXT NOT NULL, `lines_jp_quiz` TEXT NOT NULL, `lines_jp_answer` TEXT , `correct_answer` TEXT NOT NULL, `incorrect_answer1` TEXT NOT NULL, `incorrect_answer2` TEXT NOT NULL)";
        }

    /**
     * IF EXISTS lets this statement run even when the table was never created.
     */
    public String getDropTableStatement() {
        return "DROP TABLE IF EXISTS `PushContentEnglishWord`";
    }

        /**
         * Backtick-quoted name for use inside SQL text; getTableName gives the bare name.
         */
        @Override
        public String getEscapedTableName() {
                return "`PushContentEnglishWord`";
        }

        @Override
        public String getTableName() {
                return "PushContentEnglishWord";
        }

}
