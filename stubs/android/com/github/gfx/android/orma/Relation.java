// Stand-in for the Orma library (com.github.gfx.android.orma), which no package registry serves.
// Own small runtime over android.database.sqlite, written from what the app's model files call.
package com.github.gfx.android.orma;

/**
 * A set of rows of one table (conditions and ordering) from which selectors, updaters and deleters
 * are made.
 */
public abstract class Relation<Model, R extends Relation<Model, ?>> extends OrmaConditionBase<Model, R> {

    public Relation(OrmaConnection conn) {
        super(conn);
    }

    public Relation(Relation<Model, ?> other) {
        super(other);
    }

    public abstract Selector<Model, ?> selector();

    public abstract Updater<Model, ?> updater();

    public abstract Deleter<Model, ?> deleter();

    /** Updates the model's row if it has one, inserts it otherwise; returns the stored model. */
    public abstract Model upsertWithoutTransaction(Model model);

    /** {@link #upsertWithoutTransaction(Object)} in a transaction. */
    public Model upsert(final Model model) {
        final Object[] result = new Object[1];
        conn.transactionSync(new Runnable() {
            @Override
            public void run() {
                result[0] = upsertWithoutTransaction(model);
            }
        });
        @SuppressWarnings("unchecked")
        Model upserted = (Model) result[0];
        return upserted;
    }

    @SuppressWarnings("unchecked")
    public R orderBy(String orderingTerm) {
        orderingTerms.add(orderingTerm);
        return (R) this;
    }
}
