/*
 * Retrofit GET to random.php with ret=json, relative to ImageClient's base URL, parsed into a list
 * of RandomImageBean.
 */
package com.landavan.juhuang.network;

import com.landavan.juhuang.bean.RandomImageBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface RandomImageApi {
    /**
     * 随机获取一张图片
     * @return 返回图片URL列表
     */
    @GET("random.php?ret=json")
    Observable<List<RandomImageBean>> getRandomImage();
}
