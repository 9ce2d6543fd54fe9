/*
 * Supplies a singleton Retrofit RestAdapter.Builder for photo uploads. It reuses the injected
 * data-module OkHttp client but gives it a longer read timeout and connect timeout, and it uses
 * Jackson conversion and the shared request interceptor. No endpoint is set here, so PhotoUploader
 * sets one for each upload before building.
 */
package com.cyterel.app.data;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jakewharton.retrofit.Ok3Client;
import com.cyterel.app.data.annotations.DataModuleOkHttpClient;
import com.cyterel.model.util.BuildUtil;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

/**
 * A module specific to the PhotoUploader that enables a longer
 * read timeout value than a normal Retrofit Module.
 */
@dagger.Module(complete = false, library = true)
public class PhotoUploadModule {

    @Provides
    @Singleton
    public RestAdapter.Builder providesRestAdapterBuilder(
            @DataModuleOkHttpClient OkHttpClient client,
            ObjectMapper objectMapper,
            RequestInterceptor requestInterceptor) {

        JacksonConverter converter = new JacksonConverter(objectMapper);

        // newBuilder derives a separate client that keeps the original's settings, so these
        // timeouts (120 s read, 30 s connect) apply only to uploads and not to other users of the
        // injected client.
        final OkHttpClient longReadHttpClient = client
                .newBuilder()
                .readTimeout(120000, TimeUnit.MILLISECONDS)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
                .setRequestInterceptor(requestInterceptor)
                .setClient(new Ok3Client(longReadHttpClient))
                .setConverter(converter);

        // Basic request logging is turned on only in debug builds.
        if (BuildUtil.DEBUG) {
            restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.BASIC);
        }

        return restAdapterBuilder;
    }

}
