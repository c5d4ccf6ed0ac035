/*
 * Maps the PushContentVocabularySkill model to a SQLite table for the Orma library. Each ColumnDef
 * ties one model field to one column: it reads the field from a model when writing and from a
 * Cursor when reading. The schema also supplies the table and index DDL and an INSERT template.
 * That template's seven placeholders use the same column order as convertToArgs, bindArgs,
 * newModelFromCursor and the default result columns. An optional alias, fixed at construction,
 * qualifies column names and the FROM clause so the table can appear under another name in a
 * query.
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
 * Describes one table; every column-specific method below must keep the id, quiz, answer,
 * answerRuby, hint, correct, incorrect order in step with the others.
 */
public class PushContentVocabularySkill_Schema implements Schema<PushContentVocabularySkill> {

    /**
     * Shared schema built with the no-argument constructor, so it has no alias, and passed through
     * Schemas.register when the class loads.
     */
    public static final PushContentVocabularySkill_Schema INSTANCE = Schemas.register(new PushContentVocabularySkill_Schema());

    /**
     * Null when no alias was given; getEscapedTableAlias and getSelectFromTableClause then omit
     * any alias.
     */
    private final String alias;

    /**
     * The table declares no key column, so SQLite's implicit rowid serves as the primary key. get
     * and getSerialized throw because the model has no field for it; the value can only come back
     * from a cursor.
     */
    public final ColumnDef<PushContentVocabularySkill, Long> _rowid_ = new ColumnDef<PushContentVocabularySkill, Long>(
            this, "_rowid_", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE) {

        @Override
        public Long get(PushContentVocabularySkill model) {
            throw new NoValueException("Missing @PrimaryKey definition");
        }

        @Override
        public Long getSerialized(PushContentVocabularySkill model) {
            throw new NoValueException("Missing @PrimaryKey definition");
        }

        @Override
        public Long getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
            return cursor.getLong(columnIndex);
        }
    };

    /**
     * Indexed by a plain, non-unique index, so several rows may share the same id.
     */
    public final ColumnDef<PushContentVocabularySkill, Integer> id = new ColumnDef<PushContentVocabularySkill, Integer>(
            this, "id", int.class, "INTEGER", ColumnDef.INDEXED) {

        @Override
        public Integer get(PushContentVocabularySkill model) {
            return model.id;
        }

        @Override
        public Integer getSerialized(PushContentVocabularySkill model) {
            return model.id;
        }

        @Override
        public Integer getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }
    };
    /**
     * Indexed like id, and declared NOT NULL, which convertToArgs enforces by throwing on a null
     * quiz.
     */
    public final ColumnDef<PushContentVocabularySkill, String> quiz = new ColumnDef<PushContentVocabularySkill, String>(
            this, "quiz", String.class, "TEXT", ColumnDef.INDEXED) {

        @Override
        public String get(PushContentVocabularySkill model) {
            return model.quiz;
        }

        @Override
        public String getSerialized(PushContentVocabularySkill model) {
            return model.quiz;
        }

        @Override
        public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }
    };
    public final ColumnDef<PushContentVocabularySkill, String> answer = new ColumnDef<PushContentVocabularySkill, String>(
            this, "answer", String.class, "TEXT", 0) {

        @Override
        public String get(PushContentVocabularySkill model) {
            return model.answer;
        }

        @Override
        public String getSerialized(PushContentVocabularySkill model) {
            return model.answer;
        }

        @Override
        public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }
    };
    /**
     * The only NULLABLE column; getFromCursor checks isNull first so a SQL NULL becomes a Java
     * null.
     */
    public final ColumnDef<PushContentVocabularySkill, String> answerRuby = new ColumnDef<PushContentVocabularySkill, String>(
            this, "answerRuby", String.class, "TEXT", ColumnDef.NULLABLE) {

        @Override
        public String get(PushContentVocabularySkill model) {
            return model.answerRuby;
        }

        @Override
        public String getSerialized(PushContentVocabularySkill model) {
            return model.answerRuby;
        }

        @Override
        public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
    };
    /**
     * hint, correct and incorrect are plain int columns with no flags, so the CREATE TABLE
     * statement marks them NOT NULL.
     */
    public final ColumnDef<PushContentVocabularySkill, Integer> hint = new ColumnDef<PushContentVocabularySkill, Integer>(
            this, "hint", int.class, "INTEGER", 0) {

        @Override
        public Integer get(PushContentVocabularySkill model) {
            return model.hint;
        }

        @Override
        public Integer getSerialized(PushContentVocabularySkill model) {
            return model.hint;
        }

        @Override
        public Integer getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }
    };
    public final ColumnDef<PushContentVocabularySkill, Integer> correct = new ColumnDef<PushContentVocabularySkill, Integer>(
            this, "correct", int.class, "INTEGER", 0) {

        @Override
        public Integer get(PushContentVocabularySkill model) {
            return model.correct;
        }

        @Override
        public Integer getSerialized(PushContentVocabularySkill model) {
            return model.correct;
        }

        @Override
        public Integer getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }
    };
    public final ColumnDef<PushContentVocabularySkill, Integer> incorrect = new ColumnDef<PushContentVocabularySkill, Integer>(
            this, "incorrect", int.class, "INTEGER", 0) {

        @Override
        public Integer get(PushContentVocabularySkill model) {
            return model.incorrect;
        }

        @Override
        public Integer getSerialized(PushContentVocabularySkill model) {
            return model.incorrect;
        }

        @Override
        public Integer getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }
    };

    public PushContentVocabularySkill_Schema() {
        this((Aliases.ColumnPath) null);
    }

    public PushContentVocabularySkill_Schema(Aliases.ColumnPath alias) {
        // The alias must be stored before the qualified names are built, because getQualifiedName
        // depends on it.
        this.alias = alias != null ? alias.getAlias() : null;
        // qualified names depend on the alias, so they are built after it is set
        this.defaultResultColumns = new String[]{
                id.getQualifiedName(), quiz.getQualifiedName(), answer.getQualifiedName(), answerRuby.getQualifiedName(), hint.getQualifiedName(), correct.getQualifiedName(), incorrect.getQualifiedName()
        };
    }

    @Override
    public Class<PushContentVocabularySkill> getModelClass() {
        return PushContentVocabularySkill.class;
    }

    @Override
    public String getEscapedTableName() {
        return "`PushContentVocabularySkill`";
    }

    @Override
    public String getTableName() {
        return "PushContentVocabularySkill";
    }

    public String getTableAlias() {
        return alias;
    }

    @Override
    public String getEscapedTableAlias() {
        // With alias "p" this yields "`p`"; without one it yields null rather than an empty
        // string.
        return alias != null ? "`" + alias + "`" : null;
    }

    @Override
    public String getSelectFromTableClause() {
        // With alias "p" this yields "`PushContentVocabularySkill` AS `p`"; with no alias it is
        // just the escaped table name.
        return getEscapedTableName() + (alias != null ? " AS `" + alias + "`" : "");
    }

    @Override
    public ColumnDef<PushContentVocabularySkill, Long> getPrimaryKey() {
        return _rowid_;
    }

    /**
     * Leaves out _rowid_, so the list covers exactly the seven columns written by the INSERT
     * statement.
     */
    public List<ColumnDef<PushContentVocabularySkill, ?>> getColumns() {
        return Arrays.asList(
                id, quiz, answer, answerRuby, hint, correct, incorrect
        );
    }

    /**
     * Built once in the constructor from the alias-qualified column names, so each schema instance
     * keeps its own copy.
     */
    private final String[] defaultResultColumns;

    @Override
    public String[] getDefaultResultColumns() {
        return defaultResultColumns;
    }

    @Override
    public List<String> getCreateIndexStatements() {
        // Both indexes are non-unique; the id and quiz columns carry the INDEXED flag to match.
        return Arrays.asList(
                "CREATE INDEX `index_id_on_PushContentVocabularySkill` ON `PushContentVocabularySkill` (`id`)",
                "CREATE INDEX `index_quiz_on_PushContentVocabularySkill` ON `PushContentVocabularySkill` (`quiz`)"
        );
    }

    @Override
    public String getCreateTableStatement() {
        // answerRuby is the only column without NOT NULL, and no column is declared PRIMARY KEY,
        // so rows are keyed by rowid.
        return "CREATE TABLE `PushContentVocabularySkill` (`id` INTEGER NOT NULL, `quiz` TEXT NOT NULL, `answer` TEXT NOT NULL, `answerRuby` TEXT , `hint` INTEGER NOT NULL, `correct` INTEGER NOT NULL, `incorrect` INTEGER NOT NULL)";
    }

    public String getDropTableStatement() {
        return "DROP TABLE IF EXISTS `PushContentVocabularySkill`";
    }

    @Override
    public String getInsertStatement(int onConflict, boolean shouldExcludeNulls) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT");
        // Maps onConflict codes to SQLite clauses: 0 gives a plain INSERT, 1 ROLLBACK, 2 ABORT, 3
        // FAIL, 4 IGNORE and 5 REPLACE. For example, 5 produces "INSERT OR REPLACE INTO ...". Any
        // other value throws IllegalArgumentException before anything is appended after "INSERT".
        switch (onConflict) {
            default:
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
            case 2:
                sb.append(" OR ABORT");
                break;

            case 3:
                sb.append(" OR FAIL");
                break;

            case 1:
                sb.append(" OR ROLLBACK");
                break;

            case 5:
                sb.append(" OR REPLACE");
                break;

            case 4:
                sb.append(" OR IGNORE");
                break;

            case 0:
                break;
        }
        // Column order here fixes the placeholder positions that convertToArgs and bindArgs fill.
        sb.append(" INTO `PushContentVocabularySkill` (`id`,`quiz`,`answer`,`answerRuby`,`hint`,`correct`,`incorrect`) VALUES (?,?,?,?,?,?,?)");
        return sb.toString();
    }

    @Override
    public Object[] convertToArgs(OrmaConnection conn, PushContentVocabularySkill model, boolean isInsert) {
        // Slot i feeds placeholder i+1 of the INSERT statement. A null quiz or answer throws
        // before the array is returned, so no partial argument list escapes.
        Object[] ret = new Object[7];
        ret[0] = model.id;
        if (model.quiz == null) {
            throw new IllegalArgumentException("PushContentVocabularySkill.quiz must not be null, or use @Nullable to declare it as NULL");
        }
        ret[1] = model.quiz;
        if (model.answer == null) {
            throw new IllegalArgumentException("PushContentVocabularySkill.answer must not be null, or use @Nullable to declare it as NULL");
        }
        ret[2] = model.answer;
        // A null answerRuby leaves slot 3 at its default null, which maps to SQL NULL for the
        // nullable column.
        if (model.answerRuby != null) {
            ret[3] = model.answerRuby;
        }
        ret[4] = model.hint;
        ret[5] = model.correct;
        ret[6] = model.incorrect;
        return ret;
    }

    @Override
    public void bindArgs(OrmaConnection conn, SQLiteStatement stmt, PushContentVocabularySkill model, boolean isInsert) {
        // SQLiteStatement positions are 1-based, so position n takes the value that convertToArgs
        // puts in slot n-1.
        stmt.bindLong(1, model.id);
        stmt.bindString(2, model.quiz);
        stmt.bindString(3, model.answer);
        // A null answerRuby is bound as SQL NULL explicitly, so a reused statement cannot keep a
        // value bound for an earlier model.
        if (model.answerRuby != null) {
            stmt.bindString(4, model.answerRuby);
        } else {
            stmt.bindNull(4);
        }
        stmt.bindLong(5, model.hint);
        stmt.bindLong(6, model.correct);
        stmt.bindLong(7, model.incorrect);
    }

    @Override
    public PushContentVocabularySkill newModelFromCursor(OrmaConnection conn, Cursor cursor, int offsetColumn) {
        // Reads seven consecutive columns starting at offsetColumn, in the defaultResultColumns
        // order. With offset 3, id comes from column 3 and incorrect from column 9. The query must
        // therefore select the columns in that order.
        PushContentVocabularySkill model = new PushContentVocabularySkill();
        model.id = cursor.getInt(offsetColumn + 0);
        model.quiz = cursor.getString(offsetColumn + 1);
        model.answer = cursor.getString(offsetColumn + 2);
        // Only answerRuby is checked for NULL, since every other column is declared NOT NULL.
        model.answerRuby = cursor.isNull(offsetColumn + 3) ? null : cursor.getString(offsetColumn + 3);
        model.hint = cursor.getInt(offsetColumn + 4);
        model.correct = cursor.getInt(offsetColumn + 5);
        model.incorrect = cursor.getInt(offsetColumn + 6);
        return model;
    }
}
