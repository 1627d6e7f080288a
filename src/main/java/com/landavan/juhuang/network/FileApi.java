/*
 * Retrofit calls that POST one multipart body, or a list of them, to the root path and emit the
 * response as a String.
 */
package com.landavan.juhuang.network;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileApi {

    @POST("/")
    Observable<String> uploadFile(@Body MultipartBody requestBody);

    @POST("/")
    Observable<String> uploadFile(@Body List<MultipartBody> files);
}
