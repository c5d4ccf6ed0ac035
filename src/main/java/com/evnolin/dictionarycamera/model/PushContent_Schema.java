/*
 * Maps PushContent objects to the `PushContent` table, which has five NOT NULL columns and two
 * single-column indexes. Each ColumnDef reads one field from a model or one value from a cursor.
 * The schema itself builds the DDL, the parameterized INSERT and the select column list. Values
 * for the INSERT come from convertToArgs or bindArgs, which must fill the five placeholders in the
 * same column order the statement names them. Reading goes through newModelFromCursor, which
 * expects the getDefaultResultColumns order starting at an offset, and an optional alias changes
 * only how the table and its columns are named in queries.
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

public class PushContent_Schema implements Schema<PushContent> {
    /**
     * Shared instance with no alias, created through Schemas.register when the class is first
     * loaded.
     */
    public static final PushContent_Schema INSTANCE = Schemas.register(new PushContent_Schema());
    /**
     * Column for SQLite's implicit rowid; it is the primary key, but the model has no field for
     * it, so only getFromCursor can supply a value.
     */
    public final ColumnDef<PushContent, Long> _rowid_;
    public final ColumnDef<PushContent, Integer> feedId;
    public final ColumnDef<PushContent, String> feedType;

    public final ColumnDef<PushContent, String> content;
    public final ColumnDef<PushContent, String> author;
    public final ColumnDef<PushContent, String> authorUrl;
    /**
     * Alias taken from the column path, or null for the plain table name; it drives
     * getEscapedTableAlias and the SELECT FROM clause.
     */
    private final String $alias;
    /**
     * Qualified names of the five stored columns, computed once in the constructor; it leaves out
     * _rowid_, and its order is the one newModelFromCursor reads by offset.
     */
    private final String[] $defaultResultColumns;

    public PushContent_Schema() {
        this(null);
    }

    public PushContent_Schema(Aliases.ColumnPath $aliasDef) {
        $alias = $aliasDef != null ? $aliasDef.getAlias() : null;

        this._rowid_ = new ColumnDef<PushContent, Long>(this, "_rowid_", long.class, "INTEGER",
                ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE) {
            @Override
            public Long get(PushContent model) {
                // Reading the row id from a model always fails, because PushContent holds no key
                // field to return.
                throw new NoValueException("Missing @PrimaryKey definition");
            }

            @Override
            public Long getSerialized(PushContent model) {
                throw new NoValueException("Missing @PrimaryKey definition");
            }

            @Override
            public Long getFromCursor(OrmaConnection database, Cursor cursor,
                    int index) {
                return cursor.getLong(index);
            }
        };
        this.feedId = new ColumnDef<PushContent, Integer>(this, "feedId", int.class, "INTEGER",
                ColumnDef.INDEXED) {
            @Override
            public Integer get(PushContent model) {
                return model.feedId;
            }

            @Override
            public Integer getSerialized(PushContent model) {
                return model.feedId;
            }

            @Override
            public Integer getFromCursor(OrmaConnection database, Cursor cursor,
                    int index) {
                return cursor.getInt(index);
            }
        };
        this.feedType = new ColumnDef<PushContent, String>(this, "feedType", String.class, "TEXT",
                ColumnDef.INDEXED) {
            @Override
            public String get(PushContent model) {
                return model.feedType;
            }

            @Override
            public String getSerialized(PushContent model) {
                return model.feedType;
            }

            @Override
            public String getFromCursor(OrmaConnection database, Cursor cursor,
                    int index) {
                return cursor.getString(index);
            }
        };
        this.content = new ColumnDef<PushContent, String>(this, "content", String.class, "TEXT",
                0) {
            @Override
            public String get(PushContent model) {
                return model.content;
            }

            @Override
            public String getSerialized(PushContent model) {
                return model.content;
            }

            @Override
            public String getFromCursor(OrmaConnection database, Cursor cursor,
                    int index) {
                return cursor.getString(index);
            }
        };
        this.author = new ColumnDef<PushContent, String>(this, "author", String.class, "TEXT",
                0) {
            @Override
            public String get(PushContent model) {
                return model.author;
            }

            @Override
            public String getSerialized(PushContent model) {
                return model.author;
            }

            @Override
            public String getFromCursor(OrmaConnection database, Cursor cursor,
                    int index) {
                return cursor.getString(index);
            }
        };
        this.authorUrl = new ColumnDef<PushContent, String>(this, "authorUrl", String.class, "TEXT",
                0) {
            @Override
            public String get(PushContent model) {
                return model.authorUrl;
            }

            @Override
            public String getSerialized(PushContent model) {
                return model.authorUrl;
            }

            @Override
            public String getFromCursor(OrmaConnection database, Cursor cursor,
                    int index) {
                return cursor.getString(index);
            }
        };

        // Needs the column defs above to exist, so this assignment must stay after they are built.
        this.$defaultResultColumns = new String[] {
                feedId.getQualifiedName(), feedType.getQualifiedName(),
                content.getQualifiedName(), author.getQualifiedName(),
                authorUrl.getQualifiedName()
        };
    }

    public Class<PushContent> getModelClass() {
        return PushContent.class;
    }

    public String getTableAlias() {
        return $alias;
    }

    public String getEscapedTableAlias() {
        // For alias "p" this returns "`p`"; without an alias it returns null rather than the table
        // name.
        return $alias != null ? "`" + $alias + "`" : null;
    }

    public String getSelectFromTableClause() {
        // With alias "p" this yields "`PushContent` AS `p`", otherwise just "`PushContent`".
        return "`PushContent`" + ($alias != null ? (" AS `" + $alias + "`") : "");
    }

    public ColumnDef<PushContent, Long> getPrimaryKey() {
        return this._rowid_;
    }

    /**
     * Lists only the five stored columns; _rowid_ is reached through getPrimaryKey instead.
     */
    public List<ColumnDef<PushContent, ?>> getColumns() {
        return Arrays.asList(
                this.feedId, this.feedType,
                this.content, this.author,
                this.authorUrl
        );
    }

    public String[] getDefaultResultColumns() {
        return $defaultResultColumns;
    }

    public List<String> getCreateIndexStatements() {
        return Arrays.asList(
                "CREATE INDEX `index_feedId_on_PushContent` ON `PushContent` (`feedId`)",
                "CREATE INDEX `index_feedType_on_PushContent` ON `PushContent` (`feedType`)"
        );
    }

    /**
     * The codes 0 to 5 follow the SQLiteDatabase CONFLICT_* constants: 4 gives "INSERT OR IGNORE
     * INTO `PushContent` (...) VALUES (?,?,?,?,?)", 0 gives a plain INSERT, and any other code
     * throws IllegalArgumentException; replaceOrUpdate does not change the text.
     */
    public String getInsertStatement(int onConflictAlgorithm, boolean replaceOrUpdate) {
        StringBuilder buf = new StringBuilder();
        buf.append("INSERT");
        switch (onConflictAlgorithm) {
            case 2:
                buf.append(" OR ABORT");
                break;
            case 3:
                buf.append(" OR FAIL");
                break;
            case 4:
                buf.append(" OR IGNORE");
                break;
            case 5:
                buf.append(" OR REPLACE");
                break;
            case 0:
                break;
            case 1:
                buf.append(" OR ROLLBACK");
                break;
            default:
                throw new IllegalArgumentException(
                        "Invalid OnConflict algorithm: " + onConflictAlgorithm);
        }
        // This column order fixes the order of values in convertToArgs and of bind positions 1 to
        // 5 in bindArgs.
        buf.append(" INTO `PushContent` (`feedId`,`feedType`,`content`,`author`,`authorUrl`) VALUES (?,?,?,?,?)");
        return buf.toString();
    }

    public Object[] convertToArgs(OrmaConnection database,
            PushContent model, boolean replaceOrUpdate) {
        // Each text field is checked for null before it is placed, so the caller gets an
        // IllegalArgumentException naming the field before the row reaches the NOT NULL columns;
        // feedId is an int and needs no check.
        Object[] $args = new Object[5];

        $args[0] = model.feedId;

        if (model.feedType == null) {
            throw new IllegalArgumentException(
                    "PushContent.feedType must not be null, or use @Nullable to declare it as NULL");
        }
        $args[1] = model.feedType;

        if (model.content == null) {
            throw new IllegalArgumentException(
                    "PushContent.content must not be null, or use @Nullable to declare it as NULL");
        }
        $args[2] = model.content;

        if (model.author == null) {
            throw new IllegalArgumentException(
                    "PushContent.author must not be null, or use @Nullable to declare it as NULL");
        }
        $args[3] = model.author;

        if (model.authorUrl == null) {
            throw new IllegalArgumentException(
                    "PushContent.authorUrl must not be null, or use @Nullable to declare it as NULL");
        }
        $args[4] = model.authorUrl;

        return $args;
    }

    public void bindArgs(OrmaConnection database, SQLiteStatement statement,
            PushContent model, boolean replaceOrUpdate) {

        // Bind positions are 1-based and match the column list of the INSERT; Android's bindString
        // throws IllegalArgumentException when given null.
        statement.bindLong(1, model.feedId);

        statement.bindString(2, model.feedType);

        statement.bindString(3, model.content);

        statement.bindString(4, model.author);

        statement.bindString(5, model.authorUrl);

    }

    /**
     * Reads five consecutive columns starting at $offset, so with $offset 2 feedId comes from
     * index 2 and authorUrl from index 6; the cursor must list its columns in
     * getDefaultResultColumns order.
     */
    public PushContent newModelFromCursor(OrmaConnection database, Cursor cursor, int $offset) {
        PushContent model = new PushContent();

        model.feedId = cursor.getInt($offset + 0);

        model.feedType = cursor.getString($offset + 1);

        model.content = cursor.getString($offset + 2);

        model.author = cursor.getString($offset + 3);

        model.authorUrl = cursor.getString($offset + 4);

        return model;
    }

    public String getCreateTableStatement() {
        // Every stored column is NOT NULL, matching the null checks in convertToArgs; the rowid
        // column is implicit and not declared here.
        return "CREATE TABLE `PushContent` (`feedId` INTEGER NOT NULL, `feedType` TEXT NOT NULL, `content` TEXT NOT NULL, `author` TEXT NOT NULL, `authorUrl` TEXT NOT NULL)";
    }

    public String getDropTableStatement() {
        // IF EXISTS keeps the drop from failing when the table is absent.
        return "DROP TABLE IF EXISTS `PushContent`";
    }

    public String getEscapedTableName() {
        return "`PushContent`";
    }

    public String getTableName() {
        return "PushContent";
    }
}
