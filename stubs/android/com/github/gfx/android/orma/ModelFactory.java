// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma;

/**
 * Makes a model to be inserted by {@link OrmaConnection#createModel(Schema, ModelFactory)}.
 */
public interface ModelFactory<Model> {

    Model call();
}
