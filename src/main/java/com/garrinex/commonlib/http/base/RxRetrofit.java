/*
 * Creates Retrofit service proxies for a base URL. Every Builder shares one OkHttpClient and one
 * Gson set up to read org.json JSONObject fields, and adds an RxJava call adapter so services can
 * return Observables.
 */
package com.garrinex.commonlib.http.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit封装：OkHttp + Gson + RxJava
 */
public class RxRetrofit {

    /**
     * Shared by all instances, so connection pooling and settings are common to every base URL.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * org.json.JSONObject载荷按其JSON文本构造
     */
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(JSONObject.class, new JsonDeserializer<JSONObject>() {
                @Override
                public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    try {
                        // A JSON object is rebuilt from its text, while arrays and primitives
                        // become null. A JSONException is rethrown as Gson's JsonParseException,
                        // so the conversion fails.
                        return json.isJsonObject() ? new JSONObject(json.toString()) : null;
                    } catch (JSONException e) {
                        throw new JsonParseException(e);
                    }
                }
            }).create();

    private final Retrofit retrofit;

    private RxRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    public static class Builder {
        private final String baseUrl;

        public Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public RxRetrofit build() {
            // Retrofit rejects a base URL whose path doesn't end in a slash, and that happens here
            // when build runs.
            return new RxRetrofit(new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build());
        }
    }
}
