/*
 * Describes how Word objects map to the SQLite table `Word` for the Orma library: it holds one
 * ColumnDef for each of the six columns, the SQL for creating, indexing, inserting into and
 * dropping the table, and the code that moves field values to and from statements and cursors. One
 * fixed column order (dictionaryType, wordId, title, createdTimeMillis, locale, id) is shared by
 * the insert SQL, the argument arrays, the bind indexes, the default result columns and the cursor
 * offsets. Because id comes last, leaving it out only drops the final slot. An optional table
 * alias changes only the FROM clause and the escaped alias.
 */
package com.evnolin.dictionarycamera.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.internal.Aliases;
import com.github.gfx.android.orma.internal.Schemas;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("all")
public class Word_Schema implements Schema<Word> {

    public final ColumnDef<Word, Integer> dictionaryType;

    public final ColumnDef<Word, Long> wordId;

    public final ColumnDef<Word, String> title;

    public final ColumnDef<Word, Long> createdTimeMillis;

    public final ColumnDef<Word, String> locale;

    public final ColumnDef<Word, Long> id;

    /**
     * Shared instance built with no alias and passed through Schemas.register. Aliased copies come
     * from the other constructor instead.
     */
    public static final Word_Schema INSTANCE = Schemas.register(new Word_Schema());

    /**
     * Null when the schema was built without a ColumnPath. Every alias-dependent method below
     * checks for null before quoting.
     */
    private final String alias;

    public Word_Schema() {
        this(null);
    }

    public Word_Schema(Aliases.ColumnPath tableAlias) {
        // The alias is assigned before any ColumnDef is created, so it is already in place when
        // each column receives this schema.
        alias = tableAlias != null ? tableAlias.getAlias() : null;

        // Flags mark id as the autoincrement primary key that SQLite fills in. This is why inserts
        // may omit it and let the table assign the next value.
        id = new ColumnDef<Word, Long>(this, "id", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE | ColumnDef.AUTOINCREMENT) {
            @Override
            public Long get(@NonNull Word model) {
                return model.id;
            }

            @Override
            public Long getSerialized(@NonNull Word model) {
                return model.id;
            }

            @Override
            public Long getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor cursor, int columnIndex) {
                // Each getFromCursor reads one column at the index it is given. newModelFromCursor
                // reads whole rows with its own offsets.
                return cursor.getLong(columnIndex);
            }
        };

        // Flagged INDEXED, matching the first statement returned by getCreateIndexStatements.
        // wordId below corresponds to the second.
        dictionaryType = new ColumnDef<Word, Integer>(this, "dictionaryType", int.class, "INTEGER", ColumnDef.INDEXED) {
            @Override
            public Integer get(@NonNull Word model) {
                return model.dictionaryType;
            }

            @Override
            public Integer getSerialized(@NonNull Word model) {
                return model.dictionaryType;
            }

            @Override
            public Integer getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }
        };

        wordId = new ColumnDef<Word, Long>(this, "wordId", long.class, "INTEGER", ColumnDef.INDEXED) {
            @Override
            public Long get(@NonNull Word model) {
                return model.wordId;
            }

            @Override
            public Long getSerialized(@NonNull Word model) {
                return model.wordId;
            }

            @Override
            public Long getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }
        };

        title = new ColumnDef<Word, String>(this, "title", String.class, "TEXT", 0) {
            @Override
            public String get(@NonNull Word model) {
                return model.title;
            }

            @Override
            public String getSerialized(@NonNull Word model) {
                return model.title;
            }

            @Override
            public String getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }
        };

        createdTimeMillis = new ColumnDef<Word, Long>(this, "createdTimeMillis", long.class, "INTEGER", 0) {
            @Override
            public Long get(@NonNull Word model) {
                return model.createdTimeMillis;
            }

            @Override
            public Long getSerialized(@NonNull Word model) {
                return model.createdTimeMillis;
            }

            @Override
            public Long getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }
        };

        locale = new ColumnDef<Word, String>(this, "locale", String.class, "TEXT", 0) {
            @Override
            public String get(@NonNull Word model) {
                return model.locale;
            }

            @Override
            public String getSerialized(@NonNull Word model) {
                return model.locale;
            }

            @Override
            public String getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }
        };
        // The order here must match newModelFromCursor, which reads column _start+0 as
        // dictionaryType through _start+5 as id. Reordering either one alone would load values
        // into the wrong fields.
        defaultResultColumns = new String[] {
                dictionaryType.getQualifiedName(),
                wordId.getQualifiedName(),
                title.getQualifiedName(),
                createdTimeMillis.getQualifiedName(),
                locale.getQualifiedName(),
                id.getQualifiedName()
        };
    }

    @NonNull
    @Override
    public Class<Word> getModelClass() {
        return Word.class;
    }

    public String getTableAlias() {
        return alias;
    }

    @Override
    public String getEscapedTableAlias() {
        // For example, an alias w gives "`w`". Without an alias the result is null rather than an
        // empty string.
        return alias != null ? "`" + alias + "`" : null;
    }

    @NonNull
    @Override
    public String getSelectFromTableClause() {
        // With alias w this gives "`Word` AS `w`". Without an alias it gives just "`Word`".
        return "`Word`" + (alias != null ? (" AS `" + alias + "`") : "");
    }

    @Override
    public ColumnDef<Word, Long> getPrimaryKey() {
        return id;
    }

    @NonNull
    public List<ColumnDef<Word, ?>> getColumns() {
        // Same column order as the default result columns and the insert statement.
        return Arrays.asList(dictionaryType, wordId, title, createdTimeMillis, locale, id);
    }

    private final String[] defaultResultColumns;

    @NonNull
    @Override
    public String[] getDefaultResultColumns() {
        return defaultResultColumns;
    }

    @NonNull
    @Override
    public List<String> getCreateIndexStatements() {
        // One index per INDEXED column. Plain CREATE INDEX fails if an index with that name
        // already exists.
        return Arrays.asList(
                "CREATE INDEX `index_dictionaryType_on_Word`" + " ON `Word` (`dictionaryType`)",
                "CREATE INDEX `index_wordId_on_Word`" + " ON `Word` (`wordId`)"
        );
    }

    /**
     * Builds the INSERT statement for the given conflict algorithm (0 = none, 1 = rollback,
     * 2 = abort, 3 = fail, 4 = ignore, 5 = replace), with or without the {@code id} column.
     */
    @NonNull
    @Override
    public String getInsertStatement(int onConflict, boolean omitId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT");
        // Any value outside 0..5, such as 6, is rejected before the SQL is returned.
        switch (onConflict) {
        case 0:
            break;
        case 1:
            sql.append(" OR ROLLBACK");
            break;
        case 2:
            sql.append(" OR ABORT");
            break;
        case 3:
            sql.append(" OR FAIL");
            break;
        case 4:
            sql.append(" OR IGNORE");
            break;
        case 5:
            sql.append(" OR REPLACE");
            break;
        default:
            throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }
        // For example, onConflict 4 with omitId true gives "INSERT OR IGNORE INTO `Word` (...)
        // VALUES (?,?,?,?,?)" with five placeholders, so SQLite assigns id. Without omitId the
        // sixth placeholder takes the model's id.
        if (omitId) {
            sql.append(" INTO `Word` (`dictionaryType`,`wordId`,`title`,`createdTimeMillis`,`locale`) VALUES (?,?,?,?,?)");
        } else {
            sql.append(" INTO `Word` (`dictionaryType`,`wordId`,`title`,`createdTimeMillis`,`locale`,`id`) VALUES (?,?,?,?,?,?)");
        }
        return sql.toString();
    }

    @NonNull
    @Override
    public Object[] convertToArgs(@NonNull OrmaConnection conn, @NonNull Word model, boolean omitId) {
        // The size follows the placeholder count of getInsertStatement for the same omitId: 5 or
        // 6.
        Object[] args = new Object[omitId ? 5 : 6];
        args[0] = model.dictionaryType;
        args[1] = model.wordId;
        // The title and locale columns are NOT NULL, so a null field is rejected here, before any
        // SQL runs, instead of failing in SQLite.
        if (model.title == null) {
            throw new IllegalArgumentException("Word.title must not be null, or use @Nullable to declare it as NULL");
        }
        args[2] = model.title;
        args[3] = model.createdTimeMillis;
        if (model.locale == null) {
            throw new IllegalArgumentException("Word.locale must not be null, or use @Nullable to declare it as NULL");
        }
        args[4] = model.locale;
        if (!omitId) {
            args[5] = model.id;
        }
        return args;
    }

    @Override
    public void bindArgs(@NonNull OrmaConnection conn, @NonNull SQLiteStatement stmt, @NonNull Word model, boolean omitId) {
        // Statement parameters are numbered from 1, so each bind index is one more than the
        // matching convertToArgs slot. A null title or locale makes bindString throw
        // IllegalArgumentException, since this method does no check of its own.
        stmt.bindLong(1, model.dictionaryType);
        stmt.bindLong(2, model.wordId);
        stmt.bindString(3, model.title);
        stmt.bindLong(4, model.createdTimeMillis);
        stmt.bindString(5, model.locale);
        // When id is omitted the statement has only five parameters, so binding a sixth would be
        // out of range.
        if (!omitId) {
            stmt.bindLong(6, model.id);
        }
    }

    @NonNull
    @Override
    public Word newModelFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor cursor, int _start) {
        Word model = new Word();
        model.dictionaryType = cursor.getInt(_start + 0);
        model.wordId = cursor.getLong(_start + 1);
        model.title = cursor.getString(_start + 2);
        model.createdTimeMillis = cursor.getLong(_start + 3);
        model.locale = cursor.getString(_start + 4);
        model.id = cursor.getLong(_start + 5);
        return model;
    }

    @NonNull
    @Override
    public String getCreateTableStatement() {
        // The NOT NULL constraints mirror the null checks in convertToArgs. Only locale has a
        // default, which applies when an insert leaves that column out, and the insert statements
        // here never do.
        return "CREATE TABLE `Word` (`dictionaryType` INTEGER NOT NULL, `wordId` INTEGER NOT NULL, `title` TEXT NOT NULL, `createdTimeMillis` INTEGER NOT NULL, `locale` TEXT NOT NULL DEFAULT jp, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    @NonNull
    public String getDropTableStatement() {
        // IF EXISTS makes dropping a table that was never created a no-op instead of an error.
        return "DROP TABLE IF EXISTS `Word`";
    }

    @Override
    public String getEscapedTableName() {
        // The same backtick-quoted name used in every SQL string above. getTableName returns it
        // unquoted.
        return "`Word`";
    }

    @NonNull
    @Override
    public String getTableName() {
        return "Word";
    }

}
