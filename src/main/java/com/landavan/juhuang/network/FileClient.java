package com.landavan.juhuang.network;

import android.text.TextUtils;

import com.landavan.juhuang.utils.JsonUtils;
import com.landavan.lib_base.model.OssInfoModule;
import com.landavan.lib_network.AbsRetrofitClient;
import com.landavan.lib_network.HeaderInterceptor;
import com.landavan.lib_network.TokenInterceptorNative;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 文件上传客户端：FileApi 把 OSS post-policy 表单 POST 到存储桶地址的根路径
 */
public class FileClient extends AbsRetrofitClient {

    private static class Singleton {
        private static final FileClient INSTANCE = new FileClient();
    }

    private FileClient() {
        setDebug(true);
    }

    public static FileClient getInstance() {
        return Singleton.INSTANCE;
    }

    public static <T> T getAPIService(Class<T> cls) {
        return getInstance().getService(cls);
    }

    public static FileApi getUploadFileApi() {
        return getAPIService(FileApi.class);
    }

    /**
     * Session headers first, then the token interceptor, which encrypts the body when the native
     * key is there and handles the token and risk codes of every reply; the log comes last.
     */
    @Override
    protected void addInterceptors(OkHttpClient.Builder builder) {
        builder.addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TokenInterceptorNative());
        super.addInterceptors(builder);
    }

    /**
     * The bucket answers the form post with plain text, so String replies skip Gson.
     */
    @Override
    protected void addFactories(Retrofit.Builder builder) {
        builder.addConverterFactory(ScalarsConverterFactory.create());
        super.addFactories(builder);
    }

    /**
     * The bucket host stored with the OSS info (OSSINFO); HostUrl.HOST while none is stored.
     */
    @Override
    public String getBaseUrl() {
        OssInfoModule ossInfo = JsonUtils.getOSSINFO();
        return ossInfo != null && !TextUtils.isEmpty(ossInfo.host) ? ossInfo.host + "/" : HostUrl.HOST;
    }
}
