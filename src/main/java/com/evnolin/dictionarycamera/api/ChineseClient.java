/*
 * Retrofit interface for the Chinese-English dictionary site: search sends the word as the q query
 * parameter and returns the raw response, so callers get the status and the unparsed page body.
 * The client is built once, lazily, through Holder.
 */
package com.evnolin.dictionarycamera.api;

import com.evnolin.dictionarycamera.DictionaryCameraApplication;
import com.evnolin.dictionarycamera.R;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Chinese-English dictionary site (chinese locale, ENGLISH type): the mainbox page of a word.
 * Base URL: R.string.chinese_end_point.
 */
public interface ChineseClient {

    @GET("search")
    Observable<Response<ResponseBody>> search(@Query("q") String word);

    static ChineseClient getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder loads on the first getInstance call, so the application instance must exist by then
     * to supply the base URL; the JVM runs this initializer only once.
     */
    class Holder {
        static final ChineseClient INSTANCE = new Retrofit.Builder()
                .baseUrl(DictionaryCameraApplication.getInstance().getString(R.string.chinese_end_point))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ChineseClient.class);
    }
}
