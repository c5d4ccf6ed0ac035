/*
 * Wraps a single OrmaConnection and hands out per-table helpers for five model types: cursor
 * readers, model factories, relations, selectors, updaters, deleters and inserters. Each helper is
 * built from the shared connection and the matching schema singleton. Callers get an instance
 * through builder(context).build(), which creates the connection from the builder's defaults and
 * the SCHEMAS list. They then call migrate, run transactions or use the table helpers against it.
 * Transactions come in blocking forms and RxJava Completable forms, and the Completable forms only
 * wrap the blocking ones. For each model, the shorter insert overloads fill in 0 and true and
 * delegate to a fuller overload.
 */
package com.evnolin.dictionarycamera.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import com.github.gfx.android.orma.Inserter;
import com.github.gfx.android.orma.ModelFactory;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.OrmaDatabaseBuilderBase;
import com.github.gfx.android.orma.Schema;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class OrmaDatabase {

  /**
   * The only instance state: every instance method reads this one connection, so all helpers from
   * one OrmaDatabase share it.
   */
  private final OrmaConnection connection;

  /**
   * Builder.getSchemaHash returns this value, which is how it reaches OrmaDatabaseBuilderBase; it
   * is static and not final, so any Builder reads whatever value it holds at that moment.
   */
  public static String SCHEMA_HASH = "58185AD86B3D91472C63AD948B4B1ABF4E5BBB2274308DF1A22DDC14EE3DB21E";

  /**
   * Builder.build passes this same list instance to every OrmaConnection it creates, and
   * getSchemas returns it; Arrays.asList gives a fixed-size list, so add or remove throws
   * UnsupportedOperationException.
   */
  public static final List<Schema<?>> SCHEMAS = Arrays.<Schema<?>>asList(//
      PushContentKanji_Schema.INSTANCE //
      , PushContent_Schema.INSTANCE //
      , Word_Schema.INSTANCE //
      , PushContentVocabularySkill_Schema.INSTANCE //
      , PushContentEnglishWord_Schema.INSTANCE //
      );

  /**
   * The connection is stored as given, with no null check, so a null only fails at the first
   * method that uses it.
   */
  public OrmaDatabase(OrmaConnection connection) {
    this.connection = connection;
  }

  /**
   * Same as new Builder(context); build() must be called on the result to get an OrmaDatabase.
   */
  public static Builder builder(Context context) {
    return new Builder(context);
  }

  /**
   * Returns the shared static list itself, not a copy, so every instance reports the same five
   * schemas.
   */
  public List<Schema<?>> getSchemas() {
    return SCHEMAS;
  }

  /**
   * SQLiteConstraintException is unchecked, so the throws clause documents the failure without
   * forcing callers to catch it.
   */
  public void migrate() throws SQLiteConstraintException {
    connection.migrate();
  }

  /**
   * Work done directly on this connection shares state with every helper this class creates from
   * it.
   */
  public OrmaConnection getConnection() {
    return connection;
  }

  /**
   * Runs a transaction in <b>blocking</b> manner.
   *
   * @param runnable the runnable
   */
  public void transactionSync(Runnable runnable) {
    connection.transactionSync(runnable);
  }

  /**
   * Creates an async transaction completable.
   *
   * @param runnable the runnable
   * @return the RxJava completable
   */
  public Completable transactionAsCompletable(final Runnable runnable) {
    // Completable.fromRunnable defers the work: nothing runs until subscription, and each
    // subscription runs the whole transaction again. It runs on the subscribing thread unless
    // subscribeOn moves it, and an exception from the runnable reaches the subscriber as onError.
    return Completable.fromRunnable(new Runnable() {
      @Override
      public void run() {
        // Goes through the blocking method, so both paths share a single transaction
        // implementation.
        transactionSync(runnable);
      }
    });
  }

  /**
   * Runs a transaction in <b>blocking</b> manner.
   *
   * This method differs that the transaction is <b>not</b> exclusive.
   *
   * @param runnable the runnable
   */
  public void transactionNonExclusiveSync(Runnable runnable) {
    connection.transactionNonExclusiveSync(runnable);
  }

  /**
   * Creates an async transaction completable.
   *
   * This method differs that the transaction is <b>not</b> exclusive.
   *
   * @param runnable the runnable
   * @return the RxJava completable
   */
  public Completable transactionNonExclusiveAsCompletable(final Runnable runnable) {
    // Same deferred, re-run-per-subscription behaviour as transactionAsCompletable, but through
    // the non-exclusive blocking variant.
    return Completable.fromRunnable(new Runnable() {
      @Override
      public void run() {
        transactionNonExclusiveSync(runnable);
      }
    });
  }

  /**
   * Removes all data from all the tables.
   */
  public void deleteAll() {
    // Delegates entirely to the connection; this class keeps no rows or caches that would also
    // need clearing.
    connection.deleteAll();
  }

  /**
   * Adds only the schema hash and the build step; everything else comes from
   * OrmaDatabaseBuilderBase.
   */
  public static class Builder extends OrmaDatabaseBuilderBase<Builder> {

    public Builder(Context context) {
      super(context);
    }

    @Override
    protected String getSchemaHash() {
      // Hands the static SCHEMA_HASH to the base class.
      return SCHEMA_HASH;
    }

    public OrmaDatabase build() {
      // Each call creates a fresh OrmaConnection from fillDefaults() and the shared SCHEMAS, so
      // two build() calls yield two independent wrappers.
      return new OrmaDatabase(new OrmaConnection(fillDefaults(), OrmaDatabase.SCHEMAS));
    }
  }

  // for PushContentKanji

  public PushContentKanji newPushContentKanjiFromCursor(Cursor cursor) {
    // Passes the cursor, this connection and a fixed 0 to the schema's newModelFromCursor, which
    // does the reading; the caller keeps ownership of the cursor.
    return PushContentKanji_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
  }

  /**
   * The schema singleton ties the caller's factory to the PushContentKanji table on this
   * connection.
   */
  public PushContentKanji createPushContentKanji(ModelFactory<PushContentKanji> builder) {
    return connection.createModel(PushContentKanji_Schema.INSTANCE, builder);
  }

  /**
   * This method and the selector, updater and deleter factories below each return a new object on
   * every call, so state added to one does not carry over to the next.
   */
  public PushContentKanji_Relation relationOfPushContentKanji() {
    return new PushContentKanji_Relation(connection, PushContentKanji_Schema.INSTANCE);
  }

  public PushContentKanji_Selector selectFromPushContentKanji() {
    return new PushContentKanji_Selector(connection, PushContentKanji_Schema.INSTANCE);
  }

  public PushContentKanji_Updater updatePushContentKanji() {
    return new PushContentKanji_Updater(connection, PushContentKanji_Schema.INSTANCE);
  }

  public PushContentKanji_Deleter deleteFromPushContentKanji() {
    return new PushContentKanji_Deleter(connection, PushContentKanji_Schema.INSTANCE);
  }

  public long insertIntoPushContentKanji(PushContentKanji row) {
    // Builds a fresh Inserter with the defaults and runs it for one row; the long returned is
    // whatever Inserter.execute reports.
    return prepareInsertIntoPushContentKanji().execute(row);
  }

  public Inserter<PushContentKanji> prepareInsertIntoPushContentKanji() {
    // For example, prepareInsertIntoPushContentKanji() becomes (0, true) and
    // prepareInsertIntoPushContentKanji(5) becomes (5, true); only the three-argument form lets a
    // caller pass false for withoutAutoId.
    return prepareInsertIntoPushContentKanji(0, true);
  }

  public Inserter<PushContentKanji> prepareInsertIntoPushContentKanji(int onConflictAlgorithm) {
    return prepareInsertIntoPushContentKanji(onConflictAlgorithm, true);
  }

  /**
   * Every synchronous insert path for this model ends here, pairing the connection with
   * PushContentKanji_Schema.
   */
  public Inserter<PushContentKanji> prepareInsertIntoPushContentKanji(int onConflictAlgorithm, boolean withoutAutoId) {
      return new Inserter<>(
        connection, //
        PushContentKanji_Schema.INSTANCE, //
        onConflictAlgorithm, //
        withoutAutoId //
        );
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContentKanji>> prepareInsertIntoPushContentKanjiAsSingle() {
    // Uses the same defaults as the synchronous overloads, 0 and true.
    return prepareInsertIntoPushContentKanjiAsSingle(0, true);
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContentKanji>> prepareInsertIntoPushContentKanjiAsSingle(final int onConflictAlgorithm) {
    return prepareInsertIntoPushContentKanjiAsSingle(onConflictAlgorithm, true);
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContentKanji>> prepareInsertIntoPushContentKanjiAsSingle(final int onConflictAlgorithm, final boolean withoutAutoId) {
    // Single.fromCallable delays building the Inserter until subscription and builds a new one for
    // each subscription; the parameters are final so the anonymous Callable can capture them.
    return Single.fromCallable(new Callable<Inserter<PushContentKanji>>() {
        @Override
      public Inserter<PushContentKanji> call() throws Exception {
        // Builds the Inserter itself rather than calling the three-argument synchronous overload,
        // so a change there must be repeated here.
        return new Inserter<>(
          connection, //
          PushContentKanji_Schema.INSTANCE, //
          onConflictAlgorithm, //
          withoutAutoId //
          );
      }
    });
  }

  // for PushContent

  public PushContent newPushContentFromCursor(Cursor cursor) {
    // Same cursor handling as newPushContentKanjiFromCursor, but through PushContent_Schema.
    return PushContent_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
  }

  public PushContent createPushContent(ModelFactory<PushContent> builder) {
    return connection.createModel(PushContent_Schema.INSTANCE, builder);
  }

  /**
   * As with the other models, a new relation is created per call and bound to the shared
   * connection.
   */
  public PushContent_Relation relationOfPushContent() {
    return new PushContent_Relation(connection, PushContent_Schema.INSTANCE);
  }

  public PushContent_Selector selectFromPushContent() {
    return new PushContent_Selector(connection, PushContent_Schema.INSTANCE);
  }

  public PushContent_Updater updatePushContent() {
    return new PushContent_Updater(connection, PushContent_Schema.INSTANCE);
  }

  public PushContent_Deleter deleteFromPushContent() {
    return new PushContent_Deleter(connection, PushContent_Schema.INSTANCE);
  }

  public long insertIntoPushContent(PushContent row) {
    // Same steps as insertIntoPushContentKanji: the defaults 0 and true, one row, one execute.
    return prepareInsertIntoPushContent().execute(row);
  }

  public Inserter<PushContent> prepareInsertIntoPushContent() {
    return prepareInsertIntoPushContent(0, true);
  }

  public Inserter<PushContent> prepareInsertIntoPushContent(int onConflictAlgorithm) {
    return prepareInsertIntoPushContent(onConflictAlgorithm, true);
  }

  /**
   * The target of both shorter PushContent overloads; the arguments pass straight through to the
   * Inserter constructor.
   */
  public Inserter<PushContent> prepareInsertIntoPushContent(int onConflictAlgorithm, boolean withoutAutoId) {
      return new Inserter<>(
        connection, //
        PushContent_Schema.INSTANCE, //
        onConflictAlgorithm, //
        withoutAutoId //
        );
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContent>> prepareInsertIntoPushContentAsSingle() {
    return prepareInsertIntoPushContentAsSingle(0, true);
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContent>> prepareInsertIntoPushContentAsSingle(final int onConflictAlgorithm) {
    return prepareInsertIntoPushContentAsSingle(onConflictAlgorithm, true);
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContent>> prepareInsertIntoPushContentAsSingle(final int onConflictAlgorithm, final boolean withoutAutoId) {
    // Deferred like the other AsSingle methods; an exception thrown while building the Inserter
    // reaches the subscriber as onError instead of the caller of this method.
    return Single.fromCallable(new Callable<Inserter<PushContent>>() {
        @Override
      public Inserter<PushContent> call() throws Exception {
        return new Inserter<>(
          connection, //
          PushContent_Schema.INSTANCE, //
          onConflictAlgorithm, //
          withoutAutoId //
          );
      }
    });
  }

  // for Word

  public Word newWordFromCursor(Cursor cursor) {
    // Reads a Word through Word_Schema with the same fixed 0 argument the other cursor readers
    // use.
    return Word_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
  }

  public Word createWord(ModelFactory<Word> builder) {
    // The factory builds the model and createModel receives it together with Word_Schema and this
    // connection.
    return connection.createModel(Word_Schema.INSTANCE, builder);
  }

  public Word_Relation relationOfWord() {
    return new Word_Relation(connection, Word_Schema.INSTANCE);
  }

  public Word_Selector selectFromWord() {
    return new Word_Selector(connection, Word_Schema.INSTANCE);
  }

  public Word_Updater updateWord() {
    return new Word_Updater(connection, Word_Schema.INSTANCE);
  }

  public Word_Deleter deleteFromWord() {
    return new Word_Deleter(connection, Word_Schema.INSTANCE);
  }

  public long insertIntoWord(Word row) {
    // Builds a new Inserter on every call; a caller inserting many Words can keep one from
    // prepareInsertIntoWord and call execute on it repeatedly.
    return prepareInsertIntoWord().execute(row);
  }

  public Inserter<Word> prepareInsertIntoWord() {
    return prepareInsertIntoWord(0, true);
  }

  public Inserter<Word> prepareInsertIntoWord(int onConflictAlgorithm) {
    return prepareInsertIntoWord(onConflictAlgorithm, true);
  }

  /**
   * Both shorter Word overloads land here with withoutAutoId set to true.
   */
  public Inserter<Word> prepareInsertIntoWord(int onConflictAlgorithm, boolean withoutAutoId) {
      return new Inserter<>(
        connection, //
        Word_Schema.INSTANCE, //
        onConflictAlgorithm, //
        withoutAutoId //
        );
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<Word>> prepareInsertIntoWordAsSingle() {
    return prepareInsertIntoWordAsSingle(0, true);
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<Word>> prepareInsertIntoWordAsSingle(final int onConflictAlgorithm) {
    return prepareInsertIntoWordAsSingle(onConflictAlgorithm, true);
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<Word>> prepareInsertIntoWordAsSingle(final int onConflictAlgorithm, final boolean withoutAutoId) {
    // Each subscription to the returned Single yields a distinct Inserter for Word.
    return Single.fromCallable(new Callable<Inserter<Word>>() {
        @Override
      public Inserter<Word> call() throws Exception {
        return new Inserter<>(
          connection, //
          Word_Schema.INSTANCE, //
          onConflictAlgorithm, //
          withoutAutoId //
          );
      }
    });
  }

  // for PushContentVocabularySkill

  public PushContentVocabularySkill newPushContentVocabularySkillFromCursor(Cursor cursor) {
    // Reads a PushContentVocabularySkill through its schema singleton and this connection.
    return PushContentVocabularySkill_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
  }

  public PushContentVocabularySkill createPushContentVocabularySkill(ModelFactory<PushContentVocabularySkill> builder) {
    return connection.createModel(PushContentVocabularySkill_Schema.INSTANCE, builder);
  }

  public PushContentVocabularySkill_Relation relationOfPushContentVocabularySkill() {
    return new PushContentVocabularySkill_Relation(connection, PushContentVocabularySkill_Schema.INSTANCE);
  }

  public PushContentVocabularySkill_Selector selectFromPushContentVocabularySkill() {
    return new PushContentVocabularySkill_Selector(connection, PushContentVocabularySkill_Schema.INSTANCE);
  }

  public PushContentVocabularySkill_Updater updatePushContentVocabularySkill() {
    return new PushContentVocabularySkill_Updater(connection, PushContentVocabularySkill_Schema.INSTANCE);
  }

  public PushContentVocabularySkill_Deleter deleteFromPushContentVocabularySkill() {
    return new PushContentVocabularySkill_Deleter(connection, PushContentVocabularySkill_Schema.INSTANCE);
  }

  public long insertIntoPushContentVocabularySkill(PushContentVocabularySkill row) {
    // Uses the same defaults as the other single-row inserts, through
    // prepareInsertIntoPushContentVocabularySkill().
    return prepareInsertIntoPushContentVocabularySkill().execute(row);
  }

  public Inserter<PushContentVocabularySkill> prepareInsertIntoPushContentVocabularySkill() {
    return prepareInsertIntoPushContentVocabularySkill(0, true);
  }

  public Inserter<PushContentVocabularySkill> prepareInsertIntoPushContentVocabularySkill(int onConflictAlgorithm) {
    return prepareInsertIntoPushContentVocabularySkill(onConflictAlgorithm, true);
  }

  public Inserter<PushContentVocabularySkill> prepareInsertIntoPushContentVocabularySkill(int onConflictAlgorithm, boolean withoutAutoId) {
      // Full overload for this model: the conflict value and the withoutAutoId flag reach the
      // Inserter unchanged.
      return new Inserter<>(
        connection, //
        PushContentVocabularySkill_Schema.INSTANCE, //
        onConflictAlgorithm, //
        withoutAutoId //
        );
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContentVocabularySkill>> prepareInsertIntoPushContentVocabularySkillAsSingle() {
    return prepareInsertIntoPushContentVocabularySkillAsSingle(0, true);
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContentVocabularySkill>> prepareInsertIntoPushContentVocabularySkillAsSingle(final int onConflictAlgorithm) {
    return prepareInsertIntoPushContentVocabularySkillAsSingle(onConflictAlgorithm, true);
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContentVocabularySkill>> prepareInsertIntoPushContentVocabularySkillAsSingle(final int onConflictAlgorithm, final boolean withoutAutoId) {
    // Nothing is built until subscription, and each subscription builds anew.
    return Single.fromCallable(new Callable<Inserter<PushContentVocabularySkill>>() {
        @Override
      public Inserter<PushContentVocabularySkill> call() throws Exception {
        return new Inserter<>(
          connection, //
          PushContentVocabularySkill_Schema.INSTANCE, //
          onConflictAlgorithm, //
          withoutAutoId //
          );
      }
    });
  }

  // for PushContentEnglishWord

  public PushContentEnglishWord newPushContentEnglishWordFromCursor(Cursor cursor) {
    // Reads a PushContentEnglishWord through PushContentEnglishWord_Schema with the shared
    // connection.
    return PushContentEnglishWord_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
  }

  public PushContentEnglishWord createPushContentEnglishWord(ModelFactory<PushContentEnglishWord> builder) {
    // Binds the caller's factory to the PushContentEnglishWord schema on this connection.
    return connection.createModel(PushContentEnglishWord_Schema.INSTANCE, builder);
  }

  public PushContentEnglishWord_Relation relationOfPushContentEnglishWord() {
    return new PushContentEnglishWord_Relation(connection, PushContentEnglishWord_Schema.INSTANCE);
  }

  public PushContentEnglishWord_Selector selectFromPushContentEnglishWord() {
    return new PushContentEnglishWord_Selector(connection, PushContentEnglishWord_Schema.INSTANCE);
  }

  public PushContentEnglishWord_Updater updatePushContentEnglishWord() {
    return new PushContentEnglishWord_Updater(connection, PushContentEnglishWord_Schema.INSTANCE);
  }

  public PushContentEnglishWord_Deleter deleteFromPushContentEnglishWord() {
    return new PushContentEnglishWord_Deleter(connection, PushContentEnglishWord_Schema.INSTANCE);
  }

  public long insertIntoPushContentEnglishWord(PushContentEnglishWord row) {
    // Same single-row path as the other models, with the defaults 0 and true.
    return prepareInsertIntoPushContentEnglishWord().execute(row);
  }

  public Inserter<PushContentEnglishWord> prepareInsertIntoPushContentEnglishWord() {
    return prepareInsertIntoPushContentEnglishWord(0, true);
  }

  public Inserter<PushContentEnglishWord> prepareInsertIntoPushContentEnglishWord(int onConflictAlgorithm) {
    return prepareInsertIntoPushContentEnglishWord(onConflictAlgorithm, true);
  }

  public Inserter<PushContentEnglishWord> prepareInsertIntoPushContentEnglishWord(int onConflictAlgorithm, boolean withoutAutoId) {
      // All synchronous PushContentEnglishWord insert overloads end at this constructor call.
      return new Inserter<>(
        connection, //
        PushContentEnglishWord_Schema.INSTANCE, //
        onConflictAlgorithm, //
        withoutAutoId //
        );
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContentEnglishWord>> prepareInsertIntoPushContentEnglishWordAsSingle() {
    return prepareInsertIntoPushContentEnglishWordAsSingle(0, true);
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContentEnglishWord>> prepareInsertIntoPushContentEnglishWordAsSingle(final int onConflictAlgorithm) {
    return prepareInsertIntoPushContentEnglishWordAsSingle(onConflictAlgorithm, true);
  }

  /**
   * Get an inserter in an asynchronous manner
   * @return an observable emitting the inserter
   */
  public Single<Inserter<PushContentEnglishWord>> prepareInsertIntoPushContentEnglishWordAsSingle(final int onConflictAlgorithm, final boolean withoutAutoId) {
    // Deferred like every other AsSingle method here, with a fresh Inserter per subscription.
    return Single.fromCallable(new Callable<Inserter<PushContentEnglishWord>>() {
        @Override
      public Inserter<PushContentEnglishWord> call() throws Exception {
        // Repeats the synchronous overload's constructor call instead of delegating to it, so the
        // two must be kept in step.
        return new Inserter<>(
          connection, //
          PushContentEnglishWord_Schema.INSTANCE, //
          onConflictAlgorithm, //
          withoutAutoId //
          );
      }
    });
  }

}
