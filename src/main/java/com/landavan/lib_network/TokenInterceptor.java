/*
 * Encrypts and signs outgoing OkHttp request bodies, decrypts the data field of replies, and
 * clears the stored login when a reply carries code 401 or 4001. intercept reads a base secret
 * through SPUtils. If that secret is empty, the request goes out unchanged and only
 * handleTokenValidation inspects the reply. Otherwise it derives a per-request key from a fresh
 * salt, the device fingerprint and the current second, encrypts the body with AES-GCM, and signs
 * the ciphertext. For non-multipart POSTs it then replaces the body with a JSON envelope. The same
 * key is passed to processResponse, so each reply is decrypted with the key of the request that
 * produced it.
 */
package com.landavan.lib_network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landavan.lib_network.util.MD5;
import com.landavan.lib_util.LogUtil;
import com.landavan.lib_util.utilcode.util.AppUtils;
import com.landavan.lib_util.utilcode.util.SPUtils;
import com.landavan.lib_util.utilcode.util.StringUtils;
import com.landavan.lib_util.utilcode.util.ToastUtils;
import com.landavan.lib_util.utilcode.util.Utils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Salt, key and signature live only in locals of intercept; the one mutable field is the lazily
 * cached context.
 */
public class TokenInterceptor implements Interceptor {
    private static final String TAG = "TokenInterceptor";
    
    // AES加密相关常量
    private static final String AES_TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Used both for key derivation and signing, and as the algorithm name given to each
     * SecretKeySpec fed to the Mac.
     */
    private static final String HMAC_ALGORITHM = "HmacSHA256";
    private static final int GCM_TAG_LENGTH = 16;
    /**
     * encrypt prepends an IV of this size to the ciphertext and decrypt splits the same number of
     * bytes off, so both sides depend on this one value.
     */
    private static final int GCM_IV_LENGTH = 12;
    
    // SP中保存密钥的键名
    private static final String SP_SECRET_KEY = "";
    private static final String SP_TOKEN = "token";

    /**
     * Fallback charset for handleTokenValidation when the reply's content type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    
    // 应用上下文
    private Context context;

    // 默认构造函数
    public TokenInterceptor() {
    }

    /**
     * 带Context的构造函数，用于拦截器中的隐私政策状态检查
     * @param context 应用上下文
     */
    public TokenInterceptor(Context context) {
        // Keeps the application context rather than the caller's, so a passed-in Activity is not
        // held for the interceptor's lifetime; a null argument leaves the field null for
        // getContext to resolve later.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }
    
    /**
     * 获取应用上下文
     * @return 应用上下文
     */
    private Context getContext() {
        // Resolves lazily and caches the result. If the reflective lookup throws, Utils.getApp()
        // is tried; if it succeeds but yields no Context, the field stays null and the next call
        // tries again.
        if (context == null) {
            try {
                // 尝试通过反射获取Application
                Class<?> appClass = Class.forName("com.landavan.juhuang.MVMApplication");
                // get(null) reads a static field named getInstance; a missing or non-static field
                // throws and lands in the catch below.
                Object appInstance = appClass.getField("getInstance").get(null);
                if (appInstance instanceof Context) {
                    context = ((Context) appInstance).getApplicationContext();
                }
            } catch (Exception e) {
                Log.w(TAG, "Failed to get Application context via reflection", e);
                // 如果反射失败，尝试通过Utils工具类获取
                try {
                    context = Utils.getApp();
                } catch (Exception ex) {
                    Log.e(TAG, "Failed to get context", ex);
                }
            }
        }
        // May still be null; generateDeviceFingerprint has a model-based fallback for that case.
        return context;
    }

    /**
     * Every failure inside the try, including an IOException from chain.proceed, is rethrown as
     * IOException, the checked type OkHttp lets an interceptor throw. A failed encryption
     * therefore fails the call instead of sending the plain body.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        try {
            String secretKey = SPUtils.getInstance().getString(SP_SECRET_KEY, "");
            if (StringUtils.isEmpty(secretKey)) {
                Log.w(TAG, "Secret key is empty, proceeding without encryption");
                // With no secret there is no key to decrypt with, so the reply only goes through
                // the token check.
                return processOriginalRequest(chain, originalRequest);
            }
            Request.Builder builder = originalRequest.newBuilder();
            // 从原始请求中获取body
            RequestBody originalBody = originalRequest.body();
            // A null or multipart body still yields an encrypted "{}", so the signature always has
            // a payload: 2 bytes plus a 12-byte IV and a 16-byte tag give 30 bytes, or 40 Base64
            // characters.
            String bodyString = "{}";
            // Only the encoded path, without scheme, host or query, enters the signature.
            String endpoint = originalRequest.url().encodedPath();
            if (originalBody != null && !(originalBody instanceof MultipartBody)) {
                bodyString = bodyToString(originalBody);
            }
            int versionCode = AppUtils.getAppVersionCode();
            String versionName = AppUtils.getAppVersionName();
            // Seconds, not milliseconds: 1700000000123 ms becomes 1700000000. The same value feeds
            // the key, the signature and the envelope, so all three must use this one reading.
            long ctime = System.currentTimeMillis() / 1000;
            String salt = generateSalt(32);
            String deviceFingerprint = generateDeviceFingerprint();
            // Built before encrypt and generateRequestSignature because both depend on it. Any
            // holder of the secret can rebuild it from the salt, fingerprint and ctime sent in the
            // same envelope.
            String dynamicKey = generateDynamicKey(secretKey, salt, deviceFingerprint, ctime);
            String encryptedData = encrypt(bodyString, dynamicKey);
            // The signature covers the ciphertext, not the plaintext, together with the path and
            // ctime.
            String signature = generateRequestSignature(dynamicKey, endpoint, encryptedData, ctime);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version_name", versionName);
            jsonObject.put("version_code", versionCode);
            jsonObject.put("ctime", ctime);
            jsonObject.put("sign", signature);
            jsonObject.put("salt", salt);
            jsonObject.put("encrypted_data", encryptedData);
            jsonObject.put("device_fingerprint", deviceFingerprint);
            
            // 详细的加密参数调试信息
            Log.d(TAG, "=== 加密参数详情 ===");
            Log.d(TAG, "secretKey length: " + secretKey.length());
            Log.d(TAG, "originalBody: " + (originalBody != null ? "存在" : "null"));
            Log.d(TAG, "bodyString length: " + bodyString.length());
            Log.d(TAG, "salt: " + salt);
            Log.d(TAG, "deviceFingerprint: " + deviceFingerprint);
            Log.d(TAG, "dynamicKey length: " + dynamicKey.length());
            Log.d(TAG, "encryptedData: " + encryptedData);
            Log.d(TAG, "signature: " + signature);
            
            Log.d(TAG, "=== 构建的加密请求体 ===");
            Log.d(TAG, "jsonObject: " + jsonObject.toString());
            // 构建加密请求体
            String method = originalRequest.method();
            Log.d(TAG, "=== POST请求加密处理 ===");
            Log.d(TAG, "HTTP方法: " + method);
            
            // Only POST bodies are replaced. Other methods keep their original request, but their
            // reply still goes through processResponse with this request's key.
            if ("POST".equals(method)) {
                // 添加调试信息
                boolean isMultipart = originalBody instanceof MultipartBody;
                Log.d(TAG, "是否为Multipart: " + isMultipart);
                
                // 只对非multipart请求进行加密
                // 对于multipart请求，我们完全跳过加密处理
                if (!isMultipart) {
                    String jsonString = jsonObject.toString();
                    Log.d(TAG, "准备发送的加密请求体: " + jsonString);
                    
                    // The charset in the media type makes the string be written as UTF-8.
                    RequestBody newRequestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonString
                    );
                    builder.post(newRequestBody);
                    
                    // 验证新创建的请求体
                    try {
                        // A string-backed body can be written more than once, so reading it here
                        // does not consume what is sent.
                        String verifyContent = bodyToString(newRequestBody);
                        Log.d(TAG, "验证新请求体内容: " + verifyContent);
                    } catch (Exception e) {
                        Log.e(TAG, "验证新请求体时出错", e);
                    }
                } else {
                    // 对于multipart请求，完全不设置新的请求体，保持原始请求不变
                    Log.w(TAG, "⚠️ Multipart请求，跳过加密，保持原始请求");
                }
            } else {
                Log.w(TAG, "⚠️ 非POST请求: " + method + "，跳过加密处理");
            }
            
            // 构建最终请求
            Request finalRequest = builder.build();
            // 统一打印所有请求
            Log.d(TAG, "=== 最终请求信息 ===");
            Log.d(TAG, "Request -> method=" + originalRequest.method()
                + ", url=" + originalRequest.url());
            Log.d(TAG, "Request -> endpoint=" + endpoint);
            Log.d(TAG, "Request -> original body length=" + bodyString.length());
            
            // 读取构造后的最终请求体
            RequestBody finalRequestBody = finalRequest.body();
            if (finalRequestBody != null) {
                String finalBodyString = bodyToString(finalRequestBody);
            } else {
                Log.w(TAG, "Request -> final body=null");
            }
            
            Log.d(TAG, "=== 发送前最终检查 ===");
            
            // 检查最终请求的所有关键信息
            Log.d(TAG, "最终请求URL: " + finalRequest.url());
            Log.d(TAG, "最终请求方法: " + finalRequest.method());
            
            // 检查请求体
            RequestBody finalBody = finalRequest.body();
            if (finalBody != null) {
                try {
                    String bodyContent = bodyToString(finalBody);
                    boolean hasEncryptedData = bodyContent.contains("encrypted_data");
                    boolean hasSign = bodyContent.contains("sign");
                } catch (Exception e) {
                    Log.e(TAG, "❌ 读取最终请求体失败", e);
                }
            } else {
                Log.w(TAG, "⚠️ 最终请求体为null！这可能是问题所在");
            }
            
            Log.d(TAG, "🚀 开始发送加密请求...");
            
            // 每个请求都有自己的dynamicKey，需要传递给processResponse方法
            return processResponse(chain.proceed(finalRequest), dynamicKey);
        } catch (Exception e) {
            Log.e(TAG, "Error in TokenInterceptor", e);
            throw new IOException("加密失败，终止请求: " + e.getMessage(), e);
        }
    }

    /**
     * 处理原始请求（密钥为空的情况）
     */
    private Response processOriginalRequest(Chain chain, Request originalRequest) throws IOException {
        // The response is returned as received; handleTokenValidation only peeks at a copy of its
        // body.
        Response response = chain.proceed(originalRequest);
        return handleTokenValidation(response);
    }

    /**
     * 统一处理响应解密
     */
    private Response processResponse(Response response, String dynamicKey) throws IOException {
        // string() reads and closes the body, so every path that reads it rebuilds the response
        // from the saved text and content type.
        if (response.body() != null) {
            MediaType contentType = response.body().contentType();
            String responseBody = response.body().string();
            // Set when both code and data are present. The raw-body token check at the end is then
            // skipped, and the decrypted payload is checked instead.
            boolean envelopeChecked = false;
            
            try {
                // 首先解析响应JSON
                JSONObject jsonObject = new JSONObject(responseBody);
                
                // 检查是否有code字段（没有data字段时由下方统一检查Token状态）
                if (jsonObject.has("code") && jsonObject.has("data")) {
                    envelopeChecked = true;
                    int code = jsonObject.getInt("code");
                    // Either code clears three stored login values and opens the registration
                    // route before any decryption is tried.
                    if (code == 401 || code == 4001) {
                        SPUtils.getInstance("TOKENData").remove("TOKEN");
                        SPUtils.getInstance("LOGINUSER").remove("LOGINDATA");
                        SPUtils.getInstance("LOGINUSER").remove("LOGINUSERINFO");
                        ARouter.getInstance().build("/app/RegisterGroupActivity").greenChannel().navigation();

                    }
                    // Non-200 messages are shown as a toast unless isAdApiRequest matches the URL.
                    if (code != 200 && jsonObject.has("msg")) {
                        // 解析msg字段并弹出提示
                        String msg = jsonObject.getString("msg");
                        
                        // 检查是否是广告接口，如果是则静默处理，不弹提示
                        String url = response.request().url().toString();
                        boolean isAdApi = isAdApiRequest(url);

                        if (!isAdApi) {
                            ToastUtils.showLong(msg);
                        }
                    }
                }
                
                // A data field without code is decrypted as well; only the envelope check above
                // needs both fields.
                if (jsonObject.has("data")) {
                    // 解析到data字段的内容并进行解密
                    String dataContent = jsonObject.getString("data");
                    
                    // 获取当前接口URL
                    String requestUrl = response.request().url().toString();
                    Log.d(TAG, "📍 接口URL: " + requestUrl);
                    
                    try {
                        // 尝试解密data字段
                        String decryptedData = decrypt(dataContent, dynamicKey);
                        Log.d(TAG, "✅ 响应解密成功 - URL: " + requestUrl);
                        Log.d("TokenInterceptor123", "decryptedData length: " + decryptedData.length());
                        // 检查解密后的内容中是否包含token失效状态
                        checkTokenStatus(decryptedData, response.request().url().toString());
                        
                        // 创建新的ResponseBody
                        Response newResponse = response.newBuilder()
                            .body(ResponseBody.create(contentType, decryptedData))
                            .build();
                        Log.d(TAG, "✅ 返回解密后的响应");
                        return newResponse;
                    } catch (Exception e) {
                        Log.e(TAG, "❌ 响应解密失败 - URL: " + requestUrl, e);
                        Log.e(TAG, "❌ 原始响应: " + responseBody);
                        // 解密失败，使用原始数据
                    }
                } else {
                    // 没有data字段，直接检查整个响应
                    Log.d(TAG, "📍 接口URL: " + response.request().url().toString());
                    Log.d(TAG, "响应中没有'data'字段，使用原始响应");
                    Log.d(TAG, "原始响应内容: " + responseBody);
                }
            } catch (JSONException e) {
                // JSON解析异常，可能不是JSON格式，直接返回原始响应
            }
            
            // 没有code和data字段的响应在此检查Token状态（有时已在上方检查）
            Log.d(TAG, "📍 检查原始响应的Token状态 - URL: " + response.request().url().toString());
            Log.d(TAG, "原始响应内容: " + responseBody);
            // Runs for replies lacking code or data, for non-JSON replies, and when the data field
            // failed to decrypt after the envelope was not recognised.
            if (!envelopeChecked) checkTokenStatus(responseBody, response.request().url().toString());
            
            // 不做解密处理，直接返回原始响应
            Response newResponse = response.newBuilder()
                .body(ResponseBody.create(contentType, responseBody))
                .build();
            Log.d(TAG, "✅ 返回原始响应");
            return newResponse;
        }
        
        Log.w(TAG, "⚠️ 响应体为空");
        // With no body there is nothing to decrypt or check, so the response is passed through as
        // is.
        return response;
    }

    /**
     * 处理Token验证逻辑
     */
    private Response handleTokenValidation(Response response) throws IOException {
        // request(Long.MAX_VALUE) buffers the whole body and the clone is what gets read. The
        // original buffer stays unconsumed, so callers can still read the returned response.
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // charset(UTF8) returns the content type's own charset, or UTF-8 when it names none.
            charset = contentType.charset(UTF8);
        }
        String bodyString = buffer.clone().readString(charset);
        LogUtil.e("body---------->" + bodyString);
        
        // 检查token状态
        checkTokenStatus(bodyString, response.request().url().toString());
        
        return response;
    }

    /**
     * 检查响应中的token状态
     * @param responseBody 响应体字符串
     * @param requestUrl 请求URL
     */
    private void checkTokenStatus(String responseBody, String requestUrl) {
        // A non-numeric code also throws JSONException and is only logged, so a malformed reply
        // never touches the stored login.
        try {
            // 解析JSON响应
            JSONObject jsonObject = new JSONObject(responseBody);
            
            // 检查code字段
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                
                // 如果不是成功状态码，解析msg字段并弹出提示
                if (code != 200 && jsonObject.has("msg")) {
                    String msg = jsonObject.getString("msg");

                    // 检查是否是广告接口，如果是则静默处理
                    boolean isAdApi = isAdApiRequest(requestUrl);

                    if (!isAdApi) {
                        ToastUtils.showLong(msg);
                        Log.d(TAG, "非200状态码: " + code + ", 消息: " + msg);
                    } else {
                        Log.d(TAG, "广告接口错误(静默处理): " + code + ", 消息: " + msg + ", URL: " + requestUrl);
                    }
                }
                
                // Both codes do the same thing: remove the stored token and login data, then open
                // the registration route.
                if (code == 401) {
                    SPUtils.getInstance("TOKENData").remove("TOKEN");
                    SPUtils.getInstance("LOGINUSER").remove("LOGINDATA");
                    SPUtils.getInstance("LOGINUSER").remove("LOGINUSERINFO");
                    // greenChannel() makes ARouter skip its route interceptors for this
                    // navigation.
                    ARouter.getInstance().build("/app/RegisterGroupActivity").greenChannel().navigation();
                } else if (code == 4001) {
                    SPUtils.getInstance("TOKENData").remove("TOKEN");
                    SPUtils.getInstance("LOGINUSER").remove("LOGINDATA");
                    SPUtils.getInstance("LOGINUSER").remove("LOGINUSERINFO");
                    ARouter.getInstance().build("/app/RegisterGroupActivity").greenChannel().navigation();
                }
            }
        } catch (JSONException e) {
            // JSON解析异常，记录日志
            Log.e(TAG, "检查响应状态失败", e);
        }
    }
    
    /**
     * 判断是否是广告接口请求
     * @param url 请求URL
     * @return 是否是广告接口
     */
    private boolean isAdApiRequest(String url) {
        // Matches substrings anywhere in the full URL, query string included, so any URL
        // containing "pre-open" counts as an ad call.
        return url.contains("hb-pre-report") ||
               url.contains("pre-open") ||
               url.contains("pre_open") ||
               url.contains("api/ad/open") ||
               url.contains("api/ad/report") ||
               url.contains("dj/hb-pre-report") ||
               url.contains("dj/pre-open") ||
               url.contains("dsp/hb-pre-report") ||
               url.contains("dsp/pre-open");
    }

    /**
     * AES-GCM加密
     */
    private static String encrypt(String data, String key) {
        // The dynamic key is 44 Base64 characters, so 44 bytes, not 32. It is therefore hashed
        // with SHA-256 to a 32-byte AES-256 key. A key of exactly 32 UTF-8 bytes would be used
        // directly.
        try {
            byte[] keyBytes = key.getBytes("UTF-8");
            byte[] aesKey = keyBytes.length == 32 ? keyBytes : MessageDigest.getInstance("SHA-256").digest(keyBytes);
            SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            
          // 生成随机IV (12字节用于GCM)
			byte[] iv = new byte[GCM_IV_LENGTH];
			// A fresh random IV on every call keeps GCM from reusing an IV under the same key.
			new SecureRandom().nextBytes(iv);
          
         // 创建GCM参数规范
	  		GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmSpec);
			
			 byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
			 
			// 将IV和密文组合：IV + 密文
             byte[] combined = new byte[iv.length + encrypted.length];
             System.arraycopy(iv, 0, combined, 0, iv.length);
             System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);
             
            // NO_WRAP keeps the result on one line so it sits as a plain JSON string value.
            return Base64.encodeToString(combined, Base64.NO_WRAP);
        } catch (Exception e) {
            // Wrapped unchecked; intercept's catch turns it into an IOException.
            throw new RuntimeException("Encryption failed", e);
        }
    }

    /**
     * AES-GCM解密
     */
    private static String decrypt(String encryptedData, String key) {
        try {
            // The key is derived exactly as in encrypt; if either side changes, replies stop
            // decrypting.
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            byte[] aesKey = keyBytes.length == 32 ? keyBytes : MessageDigest.getInstance("SHA-256").digest(keyBytes);
            SecretKeySpec secretKey = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            
            // DEFAULT also accepts Base64 text containing line breaks.
            byte[] decodeData = Base64.decode(encryptedData, Base64.DEFAULT);
            
            // 从解码数据中提取IV和密文
            byte[] iv = new byte[GCM_IV_LENGTH];
            // Input shorter than 12 bytes gives a negative array size, which ends up in the
            // RuntimeException below.
            byte[] ciphertext = new byte[decodeData.length - GCM_IV_LENGTH];
            System.arraycopy(decodeData, 0, iv, 0, iv.length);
            System.arraycopy(decodeData, iv.length, ciphertext, 0, ciphertext.length);
            
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);
            
            // doFinal verifies the tag before returning, so a wrong key or altered data throws
            // instead of yielding garbage.
            byte[] decrypted = cipher.doFinal(ciphertext);
            
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException("Failed to decrypt data", e);
        }
    }

    /**
     * 生成随机盐值
     */
    private static String generateSalt(int length) {
        // Each of the length characters is drawn from a 62-symbol alphabet; with 32 picks the salt
        // is always 32 characters long.
        StringBuilder sb = new StringBuilder();
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random rnd = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(rnd.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * 生成设备指纹
     * 根据隐私合规要求，在征得用户同意前不读取敏感信息
     */
    private String generateDeviceFingerprint() {
        // Three outcomes: no context, consent not given, or consent given. Each one hashes a
        // different device string.
        Context ctx = getContext();
        
        if (ctx == null) {
            Log.w(TAG, "Context is null, using fallback device fingerprint");
            // 如果context为空，使用基础信息生成指纹
            String fallbackData = Build.MODEL + "_" + Build.MANUFACTURER + "_" + Build.DEVICE;
            // This fallback omits Build.BRAND, so it differs from the pre-consent fingerprint of
            // the same device.
            return MD5.md5(fallbackData);
        }
        
        // 检查隐私政策是否已同意
        boolean privacyAgreed = false;
        try {
            SPUtils sp = SPUtils.getInstance("privacy_config");
            // A missing flag or a failed read both count as not agreed.
            privacyAgreed = sp.getBoolean("PRIVACY_POLICY_AGREED", false);
        } catch (Exception e) {
            Log.w(TAG, "Failed to check privacy consent status: " + e.getMessage());
        }
        
        if (privacyAgreed) {
            // 用户已同意隐私政策，可以读取敏感信息
            String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            String deviceModel = Build.MODEL;
            String deviceManufacturer = Build.MANUFACTURER;
            return MD5.md5(androidId + "_" + deviceManufacturer + "_" + deviceModel);
        } else {
            // 用户未同意隐私政策，只使用基础设备信息（非敏感信息）
            Log.w(TAG, "Privacy policy not agreed yet, using non-privacy device fingerprint");
            String basicDeviceInfo = Build.MODEL + "_" + Build.MANUFACTURER + "_" + Build.DEVICE + "_" + Build.BRAND;
            return MD5.md5(basicDeviceInfo);
        }
    }

    /**
     * 生成动态密钥
     */
    private static String generateDynamicKey(String baseSecretKey, String salt, String deviceFingerprint, long ctime) {
        try {
            // Two rounds keyed by the base secret. The first round hashes salt, fingerprint and
            // ctime; the second hashes the Base64 of that result joined with the salt.
            Mac hmac = Mac.getInstance(HMAC_ALGORITHM);
            SecretKeySpec keySpec = new SecretKeySpec(baseSecretKey.getBytes(StandardCharsets.UTF_8), HMAC_ALGORITHM);
            hmac.init(keySpec);

            String input = salt + "|" + deviceFingerprint + "|" + ctime;
            byte[] hash = hmac.doFinal(input.getBytes(StandardCharsets.UTF_8));

            // The Mac is reset and re-keyed with the same secret before the second round.
            hmac.reset();
            hmac.init(keySpec);
            String hashBase64 = Base64.encodeToString(hash, Base64.NO_WRAP);
            byte[] finalKey = hmac.doFinal((hashBase64 + "|" + salt).getBytes(StandardCharsets.UTF_8));

            // HMAC-SHA256 gives 32 bytes, encoded as 44 Base64 characters; that string, not the
            // raw bytes, is the key passed to encrypt and the signer.
            return Base64.encodeToString(finalKey, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException("Failed to generate dynamic key", e);
        }
    }

    /**
     * 生成请求签名
     */
    private static String generateRequestSignature(String dynamicKey, String endpoint, String payload, long ctime) {
        try {
            Mac hmac = Mac.getInstance(HMAC_ALGORITHM);
            SecretKeySpec keySpec = new SecretKeySpec(dynamicKey.getBytes(StandardCharsets.UTF_8), HMAC_ALGORITHM);
            hmac.init(keySpec);
            // The "|" separators keep path, payload and ctime in fixed positions within the signed
            // string.
            String signBase = endpoint + "|" + payload + "|" + ctime;
            byte[] sig = hmac.doFinal(signBase.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sig, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException("Signature generation failed", e);
        }
    }

    /**
     * 转换请求体为字符串
     */
    private String bodyToString(final RequestBody request) {
        try {
            // A null body and a write failure both yield an empty string. The text is always read
            // as UTF-8, whatever the body's content type says.
            if (request == null) return "";
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }


}
