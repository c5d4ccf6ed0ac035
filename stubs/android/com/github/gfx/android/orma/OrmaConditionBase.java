// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The WHERE conditions (and ordering) shared by {@link Selector}, {@link Relation}, {@link Updater}
 * and {@link Deleter}.
 */
public abstract class OrmaConditionBase<Model, C extends OrmaConditionBase<Model, ?>> implements Cloneable {

    protected final OrmaConnection conn;

    protected final List<String> whereTerms;

    protected final List<Object> whereArgs;

    protected final List<String> orderingTerms;

    public OrmaConditionBase(OrmaConnection conn) {
        this.conn = conn;
        this.whereTerms = new ArrayList<>();
        this.whereArgs = new ArrayList<>();
        this.orderingTerms = new ArrayList<>();
    }

    public OrmaConditionBase(OrmaConditionBase<Model, ?> other) {
        this.conn = other.conn;
        this.whereTerms = new ArrayList<>(other.whereTerms);
        this.whereArgs = new ArrayList<>(other.whereArgs);
        this.orderingTerms = new ArrayList<>(other.orderingTerms);
    }

    public abstract Schema<Model> getSchema();

    @Override
    public abstract C clone();

    /** Adds a condition with {@code ?} placeholders; conditions are joined with AND. */
    @SuppressWarnings("unchecked")
    public C where(String clause, Object... args) {
        whereTerms.add("(" + clause + ")");
        for (Object arg : args) {
            whereArgs.add(arg);
        }
        return (C) this;
    }

    protected C where(ColumnDef<Model, ?> column, String operator, Object value) {
        return where(column.getQualifiedName() + " " + operator + " ?", value);
    }

    protected C in(boolean not, ColumnDef<Model, ?> column, Collection<?> values) {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        return where(column.getQualifiedName() + (not ? " NOT IN (" : " IN (") + placeholders + ")", values.toArray());
    }

    protected C whereBetween(ColumnDef<Model, ?> column, Object start, Object end) {
        return where(column.getQualifiedName() + " BETWEEN ? AND ?", start, end);
    }

    protected String getWhereClause() {
        StringBuilder sb = new StringBuilder();
        for (String term : whereTerms) {
            sb.append(sb.length() == 0 ? " WHERE " : " AND ").append(term);
        }
        return sb.toString();
    }

    /** The WHERE arguments as strings, for queries. */
    protected String[] getWhereArgsAsStrings() {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = whereArgs.get(i);
            if (arg instanceof Boolean) {
                args[i] = ((Boolean) arg) ? "1" : "0";
            } else {
                args[i] = String.valueOf(arg);
            }
        }
        return args;
    }
}
