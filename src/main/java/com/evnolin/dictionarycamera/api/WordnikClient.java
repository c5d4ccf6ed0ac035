/*
 * Retrofit interface for the english dictionary: both calls put the word in the URL path and Gson
 * maps the answer to Wordnik. The search result lists words, and fetchEntry returns one word's
 * lexical entries. The single client is created lazily through Holder.
 */
package com.evnolin.dictionarycamera.api;

import com.evnolin.dictionarycamera.DictionaryCameraApplication;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.model.Wordnik;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The english dictionary (english locale, COUNTRY_LANGUAGE type): search lists the words, fetchEntry reads one.
 * Base URL: R.string.wordnik_end_point.
 */
public interface WordnikClient {

    /**
     * The word fills a path segment, so Retrofit percent-encodes it, including any slash, instead
     * of adding a segment.
     */
    @GET("search/{word}")
    Observable<Wordnik> search(@Path("word") String word);

    @GET("entries/{word}")
    Observable<Wordnik> fetchEntry(@Path("word") String word);

    static WordnikClient getInstance() {
        return Holder.INSTANCE;
    }

    class Holder {
        /**
         * Created once, on the first getInstance call, using the endpoint string from the
         * application's resources.
         */
        static final WordnikClient INSTANCE = new Retrofit.Builder()
                .baseUrl(DictionaryCameraApplication.getInstance().getString(R.string.wordnik_end_point))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WordnikClient.class);
    }
}
