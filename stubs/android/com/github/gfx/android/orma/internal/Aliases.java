// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma.internal;

/**
 * Table aliases; a schema made with a {@link ColumnPath} qualifies its columns with that alias.
 */
public class Aliases {

    public static class ColumnPath {

        private final String alias;

        public ColumnPath(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }
}
