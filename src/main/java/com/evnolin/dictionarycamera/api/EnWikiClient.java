package com.evnolin.dictionarycamera.api;

import com.evnolin.dictionarycamera.DictionaryCameraApplication;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.model.Wiki;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The en Wikipedia api.php: fetchPage reads a page by its id (parsed HTML of the last revision),
 * prefixSearch lists the titles that start with a word.
 * Base URL: R.string.en_wiki_end_point.
 */
public interface EnWikiClient {

    @GET("api.php?action=query&format=json&prop=revisions&rvprop=content&rvparse=1")
    Observable<Wiki> fetchPage(@Query("pageids") String pageId, @Header("User-Agent") String userAgent);

    @GET("api.php?action=query&format=json&list=prefixsearch&pslimit=20")
    Observable<Wiki> prefixSearch(@Query("pssearch") String word, @Header("User-Agent") String userAgent);

    static EnWikiClient getInstance() {
        return Holder.INSTANCE;
    }

    class Holder {
        static final EnWikiClient INSTANCE = new Retrofit.Builder()
                .baseUrl(DictionaryCameraApplication.getInstance().getString(R.string.en_wiki_end_point))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(EnWikiClient.class);
    }
}
