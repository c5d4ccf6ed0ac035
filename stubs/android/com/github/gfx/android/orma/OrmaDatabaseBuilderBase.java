// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma;

import android.content.Context;

/**
 * The base of the generated {@code OrmaDatabase.Builder}: the context and the database file name.
 */
public abstract class OrmaDatabaseBuilderBase<T extends OrmaDatabaseBuilderBase<T>> {

    private final Context context;

    private String name;

    public OrmaDatabaseBuilderBase(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    protected abstract String getSchemaHash();

    /** Fills what is not set: the file name is {@code <package name>.orma.db}, as Orma names it. */
    @SuppressWarnings("unchecked")
    protected T fillDefaults() {
        if (name == null) {
            name = context.getPackageName() + ".orma.db";
        }
        return (T) this;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }
}
