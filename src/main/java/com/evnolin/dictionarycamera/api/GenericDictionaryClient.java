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
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The Japanese dictionary site (japanese locale): search gives the srch list page, or the entry page
 * when one word matches; fetchEntry loads an entry page by its doc id (DictionaryRegistry.getDocId).
 * Base URL: R.string.generic_dictionary_end_point.
 */
public interface GenericDictionaryClient {

    @GET("srch/{code}/{word}/{mode}/")
    Observable<Response<ResponseBody>> search(@Path("code") String code, @Path("word") String word,
                                              @Path("mode") String mode, @Header("User-Agent") String userAgent);

    @GET
    Observable<Response<ResponseBody>> fetchEntry(@Url String docId, @Header("User-Agent") String userAgent);

    static GenericDictionaryClient getInstance() {
        return Holder.INSTANCE;
    }

    class Holder {
        static final GenericDictionaryClient INSTANCE = new Retrofit.Builder()
                .baseUrl(DictionaryCameraApplication.getInstance().getString(R.string.generic_dictionary_end_point))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GenericDictionaryClient.class);
    }
}
