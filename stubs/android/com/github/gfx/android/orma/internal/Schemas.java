// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma.internal;

import com.github.gfx.android.orma.Schema;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of the schemas, by model class.
 */
public class Schemas {

    private static final Map<Class<?>, Schema<?>> schemas = new HashMap<>();

    public static synchronized <S extends Schema<?>> S register(S schema) {
        schemas.put(schema.getModelClass(), schema);
        return schema;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <Model> Schema<Model> get(Class<Model> modelClass) {
        return (Schema<Model>) schemas.get(modelClass);
    }
}
