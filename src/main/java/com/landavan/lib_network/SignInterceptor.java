/*
 * Wraps each OkHttp call so that, when a secret key is stored, a non-multipart request body is
 * encrypted with AES-GCM and sent inside a signed JSON envelope, and the "data" field of the JSON
 * reply is decrypted before the caller sees it. Every request gets its own key, derived by a
 * two-round HMAC of the stored key over a fresh salt, a device fingerprint and a timestamp in
 * seconds. encrypt, generateRequestSignature and decrypt all use that one derived string. The
 * Context is cached lazily and is needed only for the fingerprint. Errors before sending fall back
 * to the unmodified request; errors after sending surface as IOException.
 */
package com.landavan.lib_network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.landavan.lib_network.util.MD5;
import com.landavan.lib_util.utilcode.util.AppUtils;
import com.landavan.lib_util.utilcode.util.SPUtils;
import com.landavan.lib_util.utilcode.util.StringUtils;
import com.landavan.lib_util.utilcode.util.Utils;

import java.io.IOException;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SignInterceptor implements Interceptor {
    private static final String TAG = "SignInterceptor";
    /**
     * Preference keys read from the default SPUtils store; an empty secret key turns all
     * processing off for that call.
     */
    private static final String SP_SECRET_KEY = "secret_key";
    private static final String SP_TOKEN = "token";

    // 缓存context引用
    private Context context;

    // 加密常量
    private static final int GCM_IV_LENGTH = 12;    // GCM推荐IV长度（字节）
    /**
     * Given in bytes and multiplied by 8 where used, because GCMParameterSpec takes bits: 16 * 8 =
     * 128.
     */
    private static final int GCM_TAG_LENGTH = 16;   // 128位认证标签
    private static final String AES_TRANSFORMATION = "AES/GCM/NoPadding";
    private final static String HMAC_ALGORITHM = "HmacSHA256";

    /**
     * Leaves context null; getContext resolves it when the first fingerprint is built.
     */
    public SignInterceptor() {
    }

    public SignInterceptor(Context context) {
        if (context != null) {
            // Only the application context is kept, so the interceptor does not hold on to a
            // shorter-lived component.
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 安全获取Application的context
     * 通过反射获取MVMApplication实例，失败时回退到Utils.getApp()
     */
    private Context getContext() {
        // Resolved once and then cached. If reflection returns a value that is not a Context, no
        // fallback is tried and null is returned, so the next call tries again.
        if (context == null) {
            try {
                // 通过反射获取MVMApplication实例
                Class<?> appClass = Class.forName("com.landavan.juhuang.MVMApplication");
                Object appInstance = appClass.getField("getInstance").get(null);
                if (appInstance instanceof Context) {
                    context = ((Context) appInstance).getApplicationContext();
                }
            } catch (Exception e) {
                Log.w(TAG, "Failed to get Application context via reflection", e);
                // 如果反射失败，使用Utils.getApp()作为备选方案
                try {
                    context = Utils.getApp();
                } catch (Exception ex) {
                    Log.e(TAG, "Failed to get context", ex);
                }
            }
        }
        return context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Separates failures before sending, which re-send the original request, from failures
        // after sending, which are rethrown. Once the encrypted request has gone out, the catch
        // block never sends the request a second time.
        boolean encryptedRequestSent = false;
        
        try {
            // 获取请求信息
            String key = SPUtils.getInstance().getString(SP_SECRET_KEY, "");
            String token = SPUtils.getInstance().getString(SP_TOKEN, "");
            SPUtils.getInstance("deviceID").getString("deviceIDName");

            // 检查密钥是否为空，如果为空则直接执行请求
            if (StringUtils.isEmpty(key)) {
                Log.w(TAG, "Secret key is empty, proceeding without encryption");
                // The request and its response pass through untouched, with no envelope and no
                // decryption.
                return chain.proceed(originalRequest);
            }

            Request.Builder newRequestBuilder = originalRequest.newBuilder();
            RequestBody oldRequestBody = originalRequest.body();
            // Used for bodiless and multipart requests. In those cases the envelope below is still
            // built but never attached, so the request keeps its original body, or none.
            String requestBodyStr = "{}";
            // Only the encoded path takes part in the signature, with no host or query; for
            // example "/api/user/info" for ".../api/user/info?id=1".
            String url = originalRequest.url().encodedPath();

            if (oldRequestBody != null) {
                // 检查是否是 MultipartBody，如果不是才去读取 body 字符串
                if (!(oldRequestBody instanceof MultipartBody)) {
                    // bodyToString returns "" if the body cannot be written, so an unreadable body
                    // is encrypted as an empty string.
                    requestBodyStr = bodyToString(oldRequestBody);
                }
            }

            // 获取版本信息
            int versionCode = AppUtils.getAppVersionCode();
            String versionName = AppUtils.getAppVersionName();

            // 生成时间戳
            long ctime = System.currentTimeMillis() / 1000;
            
            // 生成盐值（32个字符）
            String salt = generateSalt(32);

            // 生成设备指纹（基于多个设备参数）
            String deviceFingerprint = generateDeviceFingerprint();

            // 生成动态密钥
            String key2 = generateDynamicKey(key, salt, deviceFingerprint, ctime);

            // 加密请求体
            String encryptedData = encrypt(requestBodyStr, key2);
            // 生成签名
            String sign = generateRequestSignature(key2, url, encryptedData, ctime);

            // 构建新的请求体
            JSONObject newRequestBodyJson = new JSONObject();
            newRequestBodyJson.put("version_name", versionName);
            newRequestBodyJson.put("version_code", versionCode);
            newRequestBodyJson.put("ctime", ctime);
            newRequestBodyJson.put("sign", sign);
            newRequestBodyJson.put("salt", salt);
            newRequestBodyJson.put("encrypted_data", encryptedData);
            newRequestBodyJson.put("device_fingerprint", deviceFingerprint);

            if (oldRequestBody != null && !(oldRequestBody instanceof MultipartBody)) {
                String newRequestBodyStr = newRequestBodyJson.toString();
                // The body is sent as JSON whatever its original content type was, while the HTTP
                // method is kept.
                RequestBody newRequestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        newRequestBodyStr
                );
                newRequestBuilder.method(originalRequest.method(), newRequestBody);
            }

            // 构建新请求
            Request newRequest = newRequestBuilder.build();

            // 记录请求信息
            Log.d(TAG, "Request -> method=" + originalRequest.method() +
                    ", url=" + originalRequest.url());
            Log.d(TAG, "Request -> endpoint=" + url);
            Log.d(TAG, "Request -> bodyLength=" + requestBodyStr.length());

            // 执行请求
            encryptedRequestSent = true;
            Response response = chain.proceed(newRequest);

            // 处理响应
            if (response.body() != null) {
                MediaType contentType = response.body().contentType();
                // string() consumes the body, so every path below has to build a fresh
                // ResponseBody from responseBodyStr before returning.
                String responseBodyStr = response.body().string();

                // 记录响应信息
                Log.d(TAG, "Response <- code=" + response.code() +
                        ", url=" + newRequest.url());
                Log.d(TAG, "Response <- bodyLength=" + responseBodyStr.length());

                // 尝试解密响应
                try {
                    JSONObject newResponseBodyJson = new JSONObject(responseBodyStr);

                    // 检查是否有加密数据字段
                    if (oldRequestBody != null && !(oldRequestBody instanceof MultipartBody)
                            && newResponseBodyJson.has("data")) {
                        String decryptedData = decrypt(newResponseBodyJson.getString("data"), key2);
                        Log.d(TAG, "decryptedDataResponse <- bodyLength=" + decryptedData.length());

                        // 创建新的响应体
                        ResponseBody newResponseBody = ResponseBody.create(contentType, decryptedData);
                        return response.newBuilder()
                                .body(newResponseBody)
                                .build();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON falls through and is returned with its original
                    // text.
                    Log.e(TAG, "Failed to parse response JSON", e);
                }

                // 如果响应不是JSON、没有data字段或请求体未加密，返回原始响应内容
                ResponseBody newResponseBody = ResponseBody.create(contentType, responseBodyStr);
                return response.newBuilder()
                        .body(newResponseBody)
                        .build();
            }

            // A response without a body is returned as it is.
            return response;

        } catch (Exception e) {
            Log.e(TAG, "Error in SignInterceptor", e);
            if (encryptedRequestSent) {
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                // Non-IO exceptions, such as the RuntimeException from decrypt, are wrapped
                // because intercept may only throw IOException.
                throw new IOException("Failed to process encrypted response", e);
            }
            // 如果签名过程出错，直接执行原始请求
            return chain.proceed(originalRequest);
        }
    }

    /**
     * AES-GCM加密（完整数据单元加密）
     *
     * @param plainText 明文数据
     * @param keyString 密钥字符串（非 32 字节时通过 SHA-256 转换为 32 字节 AES 密钥）
     * @return Base64编码的加密数据（包含IV+密文+Tag）
     */
    private static String encrypt(String plainText, String keyString) {
        try {
            // 1. 将密钥字符串转换为 32 字节密钥材料
            byte[] keyBytes = keyString.getBytes("UTF-8");
            byte[] keyBytes256;
            
            // The derived key2 is Base64 of a 32-byte HMAC, which is 44 characters, so it always
            // takes the SHA-256 branch. Only a string of exactly 32 UTF-8 bytes is used directly.
            // Either way AES runs with a 256-bit key.
            if (keyBytes.length == 32) {
                // 如果已经是 32 字节，直接使用
                keyBytes256 = keyBytes;
            } else {
                // 使用 SHA-256 生成 32 字节密钥材料
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                keyBytes256 = digest.digest(keyBytes);
            }
            
            // 2. 创建 AES 密钥对象
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes256, "AES");
            
            // 2. 初始化加密器
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);

            // 3. 生成随机IV（必须唯一！）
            byte[] iv = new byte[GCM_IV_LENGTH];
            // A new random 12-byte IV for each call. The output layout is IV(12) | ciphertext |
            // tag(16). For the plaintext "{}": 2 + 16 = 18 bytes, plus 12 gives 30 bytes, which is
            // 40 Base64 characters.
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);

            // 4. 设置GCM参数（IV + 认证标签长度）
            GCMParameterSpec gcmSpec = new GCMParameterSpec(GCM_TAG_LENGTH * 8, iv);

            // 5. 初始化加密模式
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmSpec);

            // 6. 执行加密（明文 -> 密文+Tag）
            byte[] cipherTextWithTag = cipher.doFinal(plainText.getBytes("UTF-8"));

            // 7. 合并IV和密文+Tag
            byte[] combined = new byte[iv.length + cipherTextWithTag.length];
            System.arraycopy(iv, 0, combined, 0, iv.length);
            System.arraycopy(cipherTextWithTag, 0, combined, iv.length, cipherTextWithTag.length);

            // 8. Base64编码输出
            return Base64.encodeToString(combined, Base64.NO_WRAP);

        } catch (Exception e) {
            throw new RuntimeException("Encryption failed", e);
        }
    }

    /**
     * AES-GCM解密（完整数据单元解密）
     *
     * @param encryptedData Base64编码的加密数据（包含IV+密文+Tag）
     * @param keyString     密钥字符串（必须与加密密钥相同）
     * @return 解密后的明文
     */
    private static String decrypt(String encryptedData, String keyString) {
        try {
            // 1. 将密钥字符串转换为 32 字节密钥材料
            byte[] keyBytes = keyString.getBytes(StandardCharsets.UTF_8);
            byte[] keyBytes256;
            
            if (keyBytes.length == 32) {
                // 如果已经是 32 字节，直接使用
                keyBytes256 = keyBytes;
            } else {
                // 使用 SHA-256 生成 32 字节密钥材料
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                keyBytes256 = digest.digest(keyBytes);
            }
            
            // 2. 创建 AES 密钥对象
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes256, "AES");
            
            // 3. 初始化解密器
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);

            // 4. Base64解码输入数据
            byte[] combined = Base64.decode(encryptedData, Base64.DEFAULT);

            // 5. 提取IV和密文+Tag
            byte[] iv = new byte[GCM_IV_LENGTH];
            // Input shorter than 12 bytes gives a negative array size. A wrong key or altered
            // bytes fail tag verification in doFinal. Both are rethrown as RuntimeException.
            byte[] cipherTextWithTag = new byte[combined.length - GCM_IV_LENGTH];

            System.arraycopy(combined, 0, iv, 0, iv.length);
            System.arraycopy(combined, iv.length, cipherTextWithTag, 0, cipherTextWithTag.length);

            // 6. 设置GCM参数（IV + 认证标签长度）
            GCMParameterSpec gcmSpec = new GCMParameterSpec(GCM_TAG_LENGTH * 8, iv);

            // 7. 初始化解密模式
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);

            // 8. 执行解密（密文+Tag -> 明文）
            byte[] decryptedText = cipher.doFinal(cipherTextWithTag);

            return new String(decryptedText, StandardCharsets.UTF_8);

        } catch (Exception e) {
            throw new RuntimeException("Failed to decrypt data", e);
        }
    }

    /**
     * 生成随机盐值
     *
     * @param length 盐值长度
     * @return 随机字符串
     */
    private static String generateSalt(int length) {
        // 62 letters and digits; each of the length positions is chosen independently, so length
        // 32 yields 32 characters.
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder salt = new StringBuilder();
        Random random = new Random();

        for (int i = 0; i < length; i++) {
            salt.append(chars.charAt(random.nextInt(chars.length())));
        }

        return salt.toString();
    }

    /**
     * 生成设备指纹 - 基于设备特征生成唯一标识
     * 只有在用户同意隐私条款后才使用ANDROID_ID
     * @return 设备指纹
     */
    private String generateDeviceFingerprint() {
        // 安全获取 context，避免 NPE
        Context ctx = getContext();
        // This fallback omits BRAND, so it differs from the no-consent branch below. The same
        // device can send different fingerprints depending on Context availability and consent,
        // and the value sent in the envelope is the one used for key derivation.
        if (ctx == null) {
            Log.w(TAG, "Context is null, using fallback device fingerprint");
            return MD5.md5(Build.MODEL + "_" + Build.MANUFACTURER + "_" + Build.DEVICE);
        }

        // 安全检查：检查用户是否已同意隐私条款
        boolean privacyAgreed = false;
        try {
            // Consent is read from the "privacy_config" store; a failed read is treated as not
            // agreed.
            privacyAgreed = SPUtils.getInstance("privacy_config")
                    .getBoolean("PRIVACY_POLICY_AGREED", false);
        } catch (Exception e) {
            Log.w(TAG, "Failed to check privacy consent status: " + e.getMessage());
        }

        if (privacyAgreed) {
            // 用户已同意隐私条款，可以收集完整的设备信息
            String androidId = Settings.Secure.getString(
                    ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );

            String deviceModel = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;

            String fingerprint = androidId + "_" + manufacturer + "_" + deviceModel;
            // 用 MD5 混淆
            return MD5.md5(fingerprint);
        } else {
            // 用户未同意隐私条款，仅使用非隐私的设备信息
            Log.w(TAG, "Privacy policy not agreed yet, using non-privacy device fingerprint");
            String deviceModel = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            String buildDevice = Build.DEVICE;
            String brand = Build.BRAND;

            // 组合多个非隐私设备特征
            String fingerprint = deviceModel + "_" + manufacturer + "_" + buildDevice + "_" + brand;
            return MD5.md5(fingerprint);
        }
    }

    /**
     * 生成动态密钥
     *
     * @param baseSecretKey     本地存储的密钥 secretKey
     * @param salt              随机盐值
     * @param deviceFingerprint 设备指纹
     * @param timestamp         时间戳
     * @return 动态生成的密钥
     */
    private static String generateDynamicKey(String baseSecretKey, String salt, String deviceFingerprint, long timestamp) {
        try {
            // First round: HMAC-SHA256 over "salt|fingerprint|timestamp", keyed by the stored
            // secret. Second round: HMAC over "Base64(first)|salt" with the same key. The 32-byte
            // result is returned as 44 Base64 characters.
            Mac mac = Mac.getInstance(HMAC_ALGORITHM);
            SecretKeySpec secretKeySpec = new SecretKeySpec(baseSecretKey.getBytes(StandardCharsets.UTF_8), HMAC_ALGORITHM);
            mac.init(secretKeySpec);

            // 拼接部分参数
            String partialData = salt + "|" + deviceFingerprint + "|" + timestamp;
            byte[] partialHash = mac.doFinal(partialData.getBytes(StandardCharsets.UTF_8));

            // 将部分哈希与盐值再次拼接，生成最终密钥
            mac.reset();
            mac.init(secretKeySpec);
            String finalData = Base64.encodeToString(partialHash, Base64.NO_WRAP) + "|" + salt;

            byte[] finalKeyBytes = mac.doFinal(finalData.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(finalKeyBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException("Failed to generate dynamic key", e);
        }
    }

    /**
     * 生成请求签名
     *
     * @param dynamicKey    动态密钥
     * @param path          请求路径
     * @param encryptedData 加密后的数据
     * @param timestamp     时间戳
     * @return 签名
     */
    private static String generateRequestSignature(String dynamicKey, String path, String encryptedData, long timestamp) {
        try {
            Mac mac = Mac.getInstance(HMAC_ALGORITHM);
            // Keyed with the UTF-8 bytes of the Base64 dynamic key string, not its decoded bytes.
            // The receiver must sign "path|encryptedData|timestamp" the same way.
            SecretKeySpec secretKeySpec = new SecretKeySpec(dynamicKey.getBytes(StandardCharsets.UTF_8), HMAC_ALGORITHM);
            mac.init(secretKeySpec);

            String data = path + "|" + encryptedData + "|" + timestamp;
            byte[] signBytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException("Signature generation failed", e);
        }
    }


    /**
     * 将RequestBody转换为字符串
     *
     * @param request 请求体
     * @return 字符串内容
     */
    private String bodyToString(RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            // The whole body is written into memory and decoded as UTF-8, whatever charset the
            // body declares.
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            Log.e(TAG, "Failed to read body", e);
            // Failure yields "", which the caller encrypts like any other content.
            return "";
        }
    }
}
