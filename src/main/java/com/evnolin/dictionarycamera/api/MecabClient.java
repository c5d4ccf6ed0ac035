/*
 * Retrofit interface to the app's own server, built once and lazily through Holder like the other
 * clients. GET calls return JSON lists that Gson maps to the model classes, keyed by query
 * parameters such as id, searchType and locale. POST calls send form-encoded fields from a map the
 * caller builds.
 */
package com.evnolin.dictionarycamera.api;

import com.evnolin.dictionarycamera.DictionaryCameraApplication;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.model.PushContent;
import com.evnolin.dictionarycamera.model.PushContentKanji;
import com.evnolin.dictionarycamera.model.PushContentVocabularySkill;
import com.evnolin.dictionarycamera.model.RankingWords;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's own server: the ranking of searched words, posted searches and quiz answers,
 * and the daily push contents (quotes, vocabulary skills, kanji quizzes).
 * Base URL: R.string.mecab_end_point.
 */
public interface MecabClient {

    /**
     * searchType and locale select which ranking lists come back; each RankingWords holds its
     * words as JSON text for a second parse.
     */
    @GET("ranking")
    Observable<List<RankingWords>> getRanking(@Query("searchType") int searchType, @Query("locale") String locale);

    // Void: the callers only subscribeOn and subscribe (Retrofit hands a null body straight to the subscriber)
    @FormUrlEncoded
    @POST("search_words")
    Observable<Void> postSearchWord(@FieldMap Map<String, String> parameters);

    /**
     * The answer body is returned raw and not parsed. Each map entry becomes one form field, and
     * Retrofit rejects a null key or value.
     */
    @FormUrlEncoded
    @POST("vocabulary_answers")
    Observable<ResponseBody> postVocabularyAnswer(@FieldMap Map<String, String> parameters);

    /**
     * Same form posting as postVocabularyAnswer, sent to kanji_answers.
     */
    @FormUrlEncoded
    @POST("kanji_answers")
    Observable<ResponseBody> postKanjiAnswer(@FieldMap Map<String, String> parameters);

    /**
     * Push contents of one feedType, filtered by id and locale, decoded into PushContent items.
     */
    @GET("push_contents")
    Observable<List<PushContent>> getPushContents(@Query("feedType") String feedType, @Query("id") int id, @Query("locale") String locale);

    @GET("vocabulary_skills")
    Observable<List<PushContentVocabularySkill>> getVocabularySkills(@Query("id") int id);

    @GET("kanjis")
    Observable<List<PushContentKanji>> getKanjis(@Query("id") int id);

    static MecabClient getInstance() {
        return Holder.INSTANCE;
    }

    class Holder {
        /**
         * Built when getInstance first runs; the application instance must exist to give the
         * endpoint.
         */
        static final MecabClient INSTANCE = new Retrofit.Builder()
                .baseUrl(DictionaryCameraApplication.getInstance().getString(R.string.mecab_end_point))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MecabClient.class);
    }
}
