package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Relation;

import java.util.Arrays;
import java.util.Collection;

public class PushContentEnglishWord_Relation extends Relation<PushContentEnglishWord, PushContentEnglishWord_Relation> {

  final PushContentEnglishWord_Schema schema;

  public PushContentEnglishWord_Relation(OrmaConnection connection, PushContentEnglishWord_Schema schema) {
    super(connection);
    this.schema = schema;
  }

  public PushContentEnglishWord_Relation(PushContentEnglishWord_Relation other) {
    super(other);
    this.schema = other.getSchema();
  }

  @Override
  public PushContentEnglishWord_Relation clone() {
    return new PushContentEnglishWord_Relation(this);
  }

  @Override
  public PushContentEnglishWord_Schema getSchema() {
    return schema;
  }

  /**
   * Upsert is not supported for this model because it has no primary key; use insert instead.
   * @param model the model object to upsert
   * @throws java.lang.UnsupportedOperationException always
   */
  @Override
  public PushContentEnglishWord upsertWithoutTransaction(PushContentEnglishWord model) {
    throw new UnsupportedOperationException("upsert is not supported because of missing @PrimaryKey");
  }

  @Override
  public PushContentEnglishWord_Selector selector() {
    return new PushContentEnglishWord_Selector(this);
  }

  @Override 
  public PushContentEnglishWord_Updater updater() {
    return new PushContentEnglishWord_Updater(this);
  }

  @Override
  public PushContentEnglishWord_Deleter deleter() {
    return new PushContentEnglishWord_Deleter(this);
  }

  /**
   * Add "WHERE id = ?" statement
   * @param value the value
   * @return this object
   */
  public PushContentEnglishWord_Relation idEq(int value) {
    return where(schema.id, "=", value);
  }

  /**
   * Add "WHERE id &lt;&gt; ?" statement
   * @param value the value
   * @return this object
   */
  public PushContentEnglishWord_Relation idNotEq(int value) {
    return where(schema.id, "<>", value);
  }

  /**
   * Add the "WHERE id IN (...)" statement.
   * @param values a list of values to check
   * @return this object
   */
  public PushContentEnglishWord_Relation idIn(Collection<Integer> values) {
    return in(false, schema.id, values);
  }

  /**
   * Add the "WHERE id NOT IN (...)" statement.
   * @param values a list of values to check
   * @return this object
   */
  public PushContentEnglishWord_Relation idNotIn(Collection<Integer> values) {
    return in(true, schema.id, values);
  }

  /**
   * Add the "WHERE id IN (...)" statement.
   * @param values a list of values to check
   * @return this object
   */
  public final PushContentEnglishWord_Relation idIn(Integer... values) {
    return idIn(Arrays.asList(values));
  }

  /**
   * Add the "WHERE id NOT IN (...)" statement.
   * @param values a list of values to check
   * @return this object
   */
  public final PushContentEnglishWord_Relation idNotIn(Integer... values) {
    return idNotIn(Arrays.asList(values));
  }

  /**
   * Add the "WHERE id &lt; ?" statement.
   * @param value the value to check
   * @return this object
   */
  public PushContentEnglishWord_Relation idLt(int value) {
    return where(schema.id, "<", value);
  }

  /**
   * Add the "WHERE id &lt;= ?" statement.
   * @param value the value to check
   * @return this object
   */
  public PushContentEnglishWord_Relation idLe(int value) {
    return where(schema.id, "<=", value);
  }

  /**
   * Add the "WHERE id &gt; ?" statement.
   * @param value the value to check
   * @return this object
   */
  public PushContentEnglishWord_Relation idGt(int value) {
    return where(schema.id, ">", value);
  }

  /**
   * Add the "WHERE id &gt;= ?" statement.
   * @param value the value to check
   * @return this object
   */
  public PushContentEnglishWord_Relation idGe(int value) {
    return where(schema.id, ">=", value);
  }

  /**
   * Add the "WHERE id BETWEEN ? AND ?" statement.
   * @param start the start value of the BETWEEN
   * @param end the end value of the BETWEEN
   * @return this object
   */
  public PushContentEnglishWord_Relation idBetween(int start, int end) {
    return whereBetween(schema.id, start, end);
  }

  public PushContentEnglishWord_Relation orderByIdAsc() {
    return orderBy(schema.id.orderInAscending());
  }

  public PushContentEnglishWord_Relation orderByIdDesc() {
    return orderBy(schema.id.orderInDescending());
  }

}
