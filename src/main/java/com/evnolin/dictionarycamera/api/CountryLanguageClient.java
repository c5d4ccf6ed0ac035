/*
 * Retrofit interface for the Chinese dictionary site: search sends the word as the word query
 * parameter to search.jsp and hands back the raw response with its unparsed HTML body. A single
 * instance is built lazily through Holder.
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
 * The Chinese dictionary site (chinese locale, COUNTRY_LANGUAGE type): the resultbox page of a word.
 * Base URL: R.string.country_language_end_point.
 */
public interface CountryLanguageClient {

    /**
     * The path is relative, so Retrofit resolves it under the base URL, which must end with a
     * slash.
     */
    @GET("search.jsp")
    Observable<Response<ResponseBody>> search(@Query("word") String word);

    static CountryLanguageClient getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Built on the first getInstance call, which needs the application instance in place to read
     * the endpoint string.
     */
    class Holder {
        static final CountryLanguageClient INSTANCE = new Retrofit.Builder()
                .baseUrl(DictionaryCameraApplication.getInstance().getString(R.string.country_language_end_point))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CountryLanguageClient.class);
    }
}
