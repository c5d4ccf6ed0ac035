/*
 * Retrofit interface for jisho.org's word search: Gson maps the JSON answer to Jisho, and the
 * caller sets the User-Agent header on each call. The single client is created lazily in Holder.
 */
package com.evnolin.dictionarycamera.api;

import com.evnolin.dictionarycamera.DictionaryCameraApplication;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.model.Jisho;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * jisho.org's word search (english locale, ENGLISH dictionary type).
 * Base URL: R.string.jisho_end_point.
 */
public interface JishoClient {

    /**
     * The keyword query parameter carries the word; Retrofit URL-encodes it.
     */
    @GET("api/v1/search/words")
    Observable<Jisho> search(@Query("keyword") String word, @Header("User-Agent") String userAgent);

    static JishoClient getInstance() {
        return Holder.INSTANCE;
    }

    class Holder {
        /**
         * Created when getInstance is first called, reading the base URL from the application's
         * resources at that moment.
         */
        static final JishoClient INSTANCE = new Retrofit.Builder()
                .baseUrl(DictionaryCameraApplication.getInstance().getString(R.string.jisho_end_point))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(JishoClient.class);
    }
}
