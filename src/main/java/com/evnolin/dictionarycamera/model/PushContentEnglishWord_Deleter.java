package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.Deleter;
import com.github.gfx.android.orma.OrmaConnection;

import java.util.Arrays;
import java.util.Collection;

public class PushContentEnglishWord_Deleter extends Deleter<PushContentEnglishWord, PushContentEnglishWord_Deleter> {

  final PushContentEnglishWord_Schema schema;

  public PushContentEnglishWord_Deleter(OrmaConnection connection, PushContentEnglishWord_Schema schema) {
    super(connection);
    this.schema = schema;
  }

  public PushContentEnglishWord_Deleter(PushContentEnglishWord_Deleter other) {
    super(other);
    this.schema = other.getSchema();
  }

  public PushContentEnglishWord_Deleter(PushContentEnglishWord_Relation relation) {
    super(relation);
    this.schema = relation.getSchema();
  }

  @Override
  public PushContentEnglishWord_Deleter clone() {
    return new PushContentEnglishWord_Deleter(this);
  }

  @Override
  public PushContentEnglishWord_Schema getSchema() {
    return schema;
  }

  /**
   * Add "WHERE id = ?" statement
   * @param value the value
   * @return this object
   */
  public PushContentEnglishWord_Deleter idEq(int value) {
    return where(schema.id, "=", value);
  }

  /**
   * Add "WHERE id &lt;&gt; ?" statement
   * @param value the value
   * @return this object
   */
  public PushContentEnglishWord_Deleter idNotEq(int value) {
    return where(schema.id, "<>", value);
  }

  /**
   * Add the "WHERE id IN (...)" statement.
   * @param values a list of values to check
   * @return this object
   */
  public PushContentEnglishWord_Deleter idIn(Collection<Integer> values) {
    return in(false, schema.id, values);
  }

  /**
   * Add the "WHERE id NOT IN (...)" statement.
   * @param values a list of values to check
   * @return this object
   */
  public PushContentEnglishWord_Deleter idNotIn(Collection<Integer> values) {
    return in(true, schema.id, values);
  }

  /**
   * Add the "WHERE id IN (...)" statement.
   * @param values a list of values to check
   * @return this object
   */
  public final PushContentEnglishWord_Deleter idIn(Integer... values) {
    return idIn(Arrays.asList(values));
  }

  /**
   * Add the "WHERE id NOT IN (...)" statement.
   * @param values a list of values to check
   * @return this object
   */
  public final PushContentEnglishWord_Deleter idNotIn(Integer... values) {
    return idNotIn(Arrays.asList(values));
  }

  /**
   * Add the "WHERE id &lt; ?" statement.
   * @param value the value to check
   * @return this object
   */
  public PushContentEnglishWord_Deleter idLt(int value) {
    return where(schema.id, "<", value);
  }

  /**
   * Add the "WHERE id &lt;= ?" statement.
   * @param value the value to check
   * @return this object
   */
  public PushContentEnglishWord_Deleter idLe(int value) {
    return where(schema.id, "<=", value);
  }

  /**
   * Add the "WHERE id &gt; ?" statement.
   * @param value the value to check
   * @return this object
   */
  public PushContentEnglishWord_Deleter idGt(int value) {
    return where(schema.id, ">", value);
  }

  /**
   * Add the "WHERE id &gt;= ?" statement.
   * @param value the value to check
   * @return this object
   */
  public PushContentEnglishWord_Deleter idGe(int value) {
    return where(schema.id, ">=", value);
  }

  /**
   * Add the "WHERE id BETWEEN ? AND ?" statement.
   * @param start the start value of the BETWEEN
   * @param end the end value of the BETWEEN
   * @return this object
   */
  public PushContentEnglishWord_Deleter idBetween(int start, int end) {
    return whereBetween(schema.id, start, end);
  }

}
