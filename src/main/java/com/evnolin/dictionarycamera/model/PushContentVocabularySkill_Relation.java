package com.evnolin.dictionarycamera.model;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Relation;

import java.util.Arrays;
import java.util.Collection;

public class PushContentVocabularySkill_Relation extends Relation<PushContentVocabularySkill, PushContentVocabularySkill_Relation> {

    final PushContentVocabularySkill_Schema schema;

    public PushContentVocabularySkill_Relation(OrmaConnection conn, PushContentVocabularySkill_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public PushContentVocabularySkill_Relation(PushContentVocabularySkill_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public PushContentVocabularySkill_Relation clone() {
        return new PushContentVocabularySkill_Relation(this);
    }

    @Override
    public PushContentVocabularySkill_Schema getSchema() {
        return schema;
    }

    /**
     * @throws java.lang.UnsupportedOperationException because no primary key
     */
    @Override
    public PushContentVocabularySkill upsertWithoutTransaction(
            PushContentVocabularySkill model) {
        throw new UnsupportedOperationException(
                "upsert is not supported because of missing @PrimaryKey");
    }

    @Override
    public PushContentVocabularySkill_Selector selector() {
        return new PushContentVocabularySkill_Selector(this);
    }

    @Override
    public PushContentVocabularySkill_Updater updater() {
        return new PushContentVocabularySkill_Updater(this);
    }

    @Override
    public PushContentVocabularySkill_Deleter deleter() {
        return new PushContentVocabularySkill_Deleter(this);
    }

    /**
     * Add a {@code id=?} expression to "WHERE" clause.
     *
     * @param id The value to compare
     * @return A new Relation object containing {@code id=?}
     */
    public PushContentVocabularySkill_Relation idEq(int id) {
        return where(schema.id, "=", id);
    }

    /**
     * Add a {@code id<>?} expression to "WHERE" clause.
     *
     * @param id The value to compare
     * @return A new Relation object containing {@code id<>?}
     */
    public PushContentVocabularySkill_Relation idNotEq(int id) {
        return where(schema.id, "<>", id);
    }

    /**
     * Add {@code id IN ?} expression to "WHERE" clause.
     *
     * @param ids A value list to compare with
     * @return A new Relation object containing {@code IN()} expression
     */
    public PushContentVocabularySkill_Relation idIn(Collection<Integer> ids) {
        return in(false, schema.id, ids);
    }

    /**
     * Add {@code id IN ?} expression to "WHERE" clause.
     *
     * @param ids A value list to compare with
     * @return A new Relation object containing {@code IN()} expression
     */
    public final PushContentVocabularySkill_Relation idIn(Integer... ids) {
        return idIn(Arrays.asList(ids));
    }

    /**
     * Add {@code id NOT IN ?} expression to "WHERE" clause.
     *
     * @param ids A value list to compare with
     * @return A new Relation object containing {@code NOT IN()} expression
     */
    public PushContentVocabularySkill_Relation idNotIn(Collection<Integer> ids) {
        return in(true, schema.id, ids);
    }

    /**
     * Add {@code id NOT IN ?} expression to "WHERE" clause.
     *
     * @param ids A value list to compare with
     * @return A new Relation object containing {@code NOT IN()} expression
     */
    public final PushContentVocabularySkill_Relation idNotIn(Integer... ids) {
        return idNotIn(Arrays.asList(ids));
    }

    public PushContentVocabularySkill_Relation idLt(int id){
        return where(schema.id, "<", id);
    }

    public PushContentVocabularySkill_Relation idLe(int id){
        return where(schema.id, "<=", id);
    }

    public PushContentVocabularySkill_Relation idGt(int id){
        return where(schema.id, ">", id);
    }

    public PushContentVocabularySkill_Relation idGe(int id){
        return where(schema.id, ">=", id);
    }

    /**
     * Add a {@code ? <= id AND id <= ?} expression to "WHERE" clause.
     *
     * @param start The begin of the range (inclusive)
     * @param end The end of the range (inclusive)
     * @return A new Relation object containing {@code BETWEEN}
     */
    public PushContentVocabularySkill_Relation idBetween(int start, int end){
        return whereBetween(schema.id, start, end);
    }

    /**
     * Add a {@code quiz=?} expression to "WHERE" clause.
     *
     * @param quiz The value to compare
     * @return A new Relation object containing {@code quiz=?}
     */
    public PushContentVocabularySkill_Relation quizEq(String quiz) {
        return where(schema.quiz, "=", quiz);
    }

    /**
     * Add a {@code quiz<>?} expression to "WHERE" clause.
     *
     * @param quiz The value to compare
     * @return A new Relation object containing {@code quiz<>?}
     */
    public PushContentVocabularySkill_Relation quizNotEq(String quiz) {
        return where(schema.quiz, "<>", quiz);
    }

    /**
     * Add {@code quiz IN ?} expression to "WHERE" clause.
     *
     * @param quizs A value list to compare with
     * @return A new Relation object containing {@code IN()} expression
     */
    public PushContentVocabularySkill_Relation quizIn(Collection<String> quizs) {
        return in(false, schema.quiz, quizs);
    }

    /**
     * Add {@code quiz IN ?} expression to "WHERE" clause.
     *
     * @param quizs A value list to compare with
     * @return A new Relation object containing {@code IN()} expression
     */
    public final PushContentVocabularySkill_Relation quizIn(String... quizs) {
        return quizIn(Arrays.asList(quizs));
    }

    /**
     * Add {@code quiz NOT IN ?} expression to "WHERE" clause.
     *
     * @param quizs A value list to compare with
     * @return A new Relation object containing {@code NOT IN()} expression
     */
    public PushContentVocabularySkill_Relation quizNotIn(Collection<String> quizs) {
        return in(true, schema.quiz, quizs);
    }

    /**
     * Add {@code quiz NOT IN ?} expression to "WHERE" clause.
     *
     * @param quizs A value list to compare with
     * @return A new Relation object containing {@code NOT IN()} expression
     */
    public final PushContentVocabularySkill_Relation quizNotIn(String... quizs) {
        return quizNotIn(Arrays.asList(quizs));
    }

    public PushContentVocabularySkill_Relation quizLt(String quiz){
        return where(schema.quiz, "<", quiz);
    }

    public PushContentVocabularySkill_Relation quizLe(String quiz){
        return where(schema.quiz, "<=", quiz);
    }

    public PushContentVocabularySkill_Relation quizGt(String quiz){
        return where(schema.quiz, ">", quiz);
    }

    public PushContentVocabularySkill_Relation quizGe(String quiz){
        return where(schema.quiz, ">=", quiz);
    }

    public PushContentVocabularySkill_Relation orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    public PushContentVocabularySkill_Relation orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }

    public PushContentVocabularySkill_Relation orderByQuizAsc() {
        return orderBy(schema.quiz.orderInAscending());
    }

    public PushContentVocabularySkill_Relation orderByQuizDesc() {
        return orderBy(schema.quiz.orderInDescending());
    }
}
