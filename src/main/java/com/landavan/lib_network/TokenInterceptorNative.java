/*
 * Wraps each OkHttp call so that, when the native library supplies a base secret, a per-request
 * key is derived from that secret, a random salt, a device fingerprint and the current second.
 * POST bodies are encrypted with AES-GCM under that key, signed, and replaced by a JSON envelope.
 * The same derived key is then used to decrypt the response's data field before the response is
 * passed on. Whether or not encryption ran, the response text goes through checkTokenStatus, which
 * sends listed codes to RiskControlDialogManager, shows a toast for other non-200 codes and
 * triggers login handling on 401 or 4001. A mock switch can answer matching requests with a
 * synthetic response instead of the network.
 */
package com.landavan.lib_network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.landavan.lib_network.util.MD5;
import com.landavan.lib_util.LogUtil;
import com.landavan.lib_util.utilcode.util.AppUtils;
import com.landavan.lib_util.utilcode.util.StringUtils;
import com.landavan.lib_util.utilcode.util.ToastUtils;
import com.landavan.lib_util.utilcode.util.Utils;

import java.io.IOException;
import java.lang.reflect.Field;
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
 * Native 版本 Token 拦截器
 * 基础密钥从原生层（NativeCrypto）获取，对 POST 请求体进行 AES-GCM 加密并签名，
 * 并对响应中的 data 字段进行解密，同时检查 token 及风控状态。
 */
public class TokenInterceptorNative implements Interceptor {

    private static final String TAG = "TokenInterceptorNative";
    /**
     * Fallback charset for handleTokenValidation when the response declares no content type or no
     * charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    
    /**
     * Application context, read only by generateDeviceFingerprint; stays null with the no-arg
     * constructor until getContext resolves it, then is reused.
     */
    private Context context;
    
    /**
     * 构造函数 - 接收 Context
     * @param context Android 应用上下文，用于获取设备信息等
     */
    public TokenInterceptorNative(Context context) {
        // Keeping getApplicationContext() rather than the argument avoids holding an Activity; a
        // null argument leaves the field for getContext to fill later.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }
    
    /**
     * 默认构造函数 - 延迟获取 Context
     * 适用于在 Application 初始化之前创建拦截器的场景
     */
    public TokenInterceptorNative() {
        // 延迟初始化，在需要时获取 Context
    }
    
    /**
     * 获取应用上下文
     * @return Application Context
     */
    private Context getContext() {
        // Lookup runs only while the field is null, so after one success later calls return the
        // cached value; if every lookup fails, null is returned and the next call tries again.
        if (context == null) {
            try {
                // 尝试通过反射从 MVMApplication 的 getInstance 字段获取
                Class<?> appClass = Class.forName("com.landavan.juhuang.MVMApplication");
                // getField finds only a public field, and get(null) requires it to be static; a
                // missing class or field throws and drops into the Utils.getApp() fallback.
                Field getInstanceField = appClass.getField("getInstance");
                Object instance = getInstanceField.get(null);
                // A value that is null or not a Context throws nothing, so the fallback is skipped
                // and the method returns null.
                if (instance instanceof Context) {
                    context = ((Context) instance).getApplicationContext();
                }
            } catch (Exception e) {
                // 如果 MVMApplication 不可用，尝试使用 Utils.getApp()
                LogUtil.w(TAG, "Failed to get Application context via reflection" + e);
                try {
                    context = Utils.getApp();
                } catch (Exception ex) {
                    LogUtil.e(TAG, "Failed to get context",ex);
                }
            }
        }
        return context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        
        try {
            // ========== Mock 风控测试代码开始 ==========
            if (MockRiskControlInterceptor.isMockEnabled()) {
                String requestUrl = originalRequest.url().toString();
                String targetEndpoint = MockRiskControlInterceptor.getTargetEndpoint();
                
                // A null or empty target matches every request; otherwise the full URL text must
                // contain the target as a substring.
                boolean shouldIntercept = targetEndpoint == null || targetEndpoint.isEmpty() 
                        || requestUrl.contains(targetEndpoint);
                
                if (shouldIntercept) {
                    LogUtil.d(TAG, "========== Mock 风控测试 ==========");
                    LogUtil.d(TAG, "拦截接口: " + requestUrl);
                    
                    String riskCode = MockRiskControlInterceptor.getMockRiskCode();
                    String riskMsg = MockRiskControlInterceptor.getMockMessage();
                    
                    // The code is written as a JSON string, which checkTokenStatus's getInt still
                    // reads when it is numeric.
                    final String mockResponse = "{\"code\":\"" + riskCode 
                            + "\",\"msg\":\"" + riskMsg 
                            + "\",\"data\":{}}";
                    
                    LogUtil.d(TAG, "Mock 风控代码: " + riskCode);
                    LogUtil.d(TAG, "Mock 响应: " + mockResponse);
                    LogUtil.d(TAG, "===================================");
                    
                    // 构建伪造的成功响应
                    Response mockOkResponse = new Response.Builder()
                            .request(originalRequest)
                            .protocol(okhttp3.Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .body(ResponseBody.create(
                                    okhttp3.MediaType.parse("application/json; charset=utf-8"),
                                    mockResponse
                            ))
                            .build();
                    
                    // 通过 checkTokenStatus 处理风控响应
                    checkTokenStatus(mockResponse, requestUrl);
                    
                    return mockOkResponse;
                }
            }
            // ========== Mock 风控测试代码结束 ==========
            
            // 获取密钥（从 Native 层）
            String baseSecretKey = "";
            // If the library is not loaded or yields an empty key, the request goes out unchanged
            // and only the token check runs on the response.
            if (NativeCrypto.isLibraryLoaded()) {
                baseSecretKey = NativeCrypto.getSecretKey();
            }
            
            if (StringUtils.isEmpty(baseSecretKey)) {
                LogUtil.w(TAG, "Secret key is empty, proceeding without encryption");
                return processOriginalRequest(chain, originalRequest);
            }
            
            // 1. 准备基础数据
            Request.Builder requestBuilder = originalRequest.newBuilder();
            RequestBody originalBody = originalRequest.body();
            // encodedPath holds neither host nor query, so the signature binds only the path, such
            // as "/api/user/info".
            String apiEndpoint = originalRequest.url().encodedPath();
            
            // 获取原始请求体
            String originalData;
            // Multipart请求不转换为字符串，避免损坏二进制数据
            if (originalBody == null || originalBody instanceof MultipartBody) {
                originalData = "{}";
            } else {
                originalData = bodyToString(originalBody);
            }
            
            // 2. 获取版本信息
            int versionCode = AppUtils.getAppVersionCode();
            String versionName = AppUtils.getAppVersionName();
            
            // 3. 生成动态密钥（Java 层）
            long ctime = System.currentTimeMillis() / 1000L;
            String salt = generateSalt(32);
            String deviceFingerprint = generateDeviceFingerprint();
            // The derived key lives only for this request and is reused by processResponse to
            // decrypt the reply; a new salt each call gives a new key each call.
            String dynamicKey = generateDynamicKey(baseSecretKey, salt, deviceFingerprint, ctime);
            
            // 4. AES-GCM 加密数据
            String encryptedData = encrypt(originalData, dynamicKey);
            
            // 5. 生成请求签名
            String sign = generateRequestSignature(dynamicKey, apiEndpoint, encryptedData, ctime);
            
            // 6. 构建加密请求体（必需字段）
            JSONObject encryptedBodyJson = new JSONObject();
            encryptedBodyJson.put("version_name", versionName);
            encryptedBodyJson.put("version_code", versionCode);
            encryptedBodyJson.put("ctime", ctime);
            encryptedBodyJson.put("sign", sign);
            encryptedBodyJson.put("salt", salt);
            encryptedBodyJson.put("encrypted_data", encryptedData);
            // 添加设备指纹
            encryptedBodyJson.put("device_fingerprint", deviceFingerprint);
            
            // 7. 仅对 POST 请求体进行加密处理
            String method = originalRequest.method();
            // Only non-multipart POSTs get the envelope body; other methods and multipart POSTs
            // are sent as they were, yet their responses are still decrypted with the key above.
            if ("POST".equals(method)) {
                // Multipart请求保持原始格式
                if (originalBody instanceof MultipartBody) {
                    LogUtil.w(TAG, "⚠️ Multipart请求，跳过加密，保持原始请求");
                } else {
                    String jsonStr = encryptedBodyJson.toString();
                    RequestBody newBody = RequestBody.create(
                            okhttp3.MediaType.parse("application/json; charset=utf-8"),
                            jsonStr
                    );
                    // The new body carries its own JSON media type, replacing the original content
                    // type.
                    requestBuilder.post(newBody);
                }
            } else {
                LogUtil.w(TAG, "⚠️ 非POST请求: " + method + "，跳过加密处理");
            }
            
            // 8. 发送请求
            Response response = chain.proceed(requestBuilder.build());
            
            // 9. 处理响应（解密）
            return processResponse(response, dynamicKey);
            
        } catch (IOException e) {
            // Network failures are rethrown unchanged so OkHttp reports them as ordinary I/O
            // errors.
            LogUtil.w(TAG, "网络异常: " + e.getMessage());
            throw e;
        } catch (Exception e) {
            LogUtil.e(TAG, "加密处理失败", e);
            // Any other failure, such as a crypto or JSON error, becomes an IOException, so the
            // call fails instead of being sent unencrypted.
            throw new IOException("加密失败，终止请求: " + e.getMessage(), e);
        }
    }

    /**
     * 处理原始请求（无加密）
     */
    private Response processOriginalRequest(Chain chain, Request originalRequest) throws IOException {
        Response response = chain.proceed(originalRequest);
        return handleTokenValidation(response);
    }

    /**
     * 处理响应（解密）
     */
    private Response processResponse(Response response, String dynamicKey) throws IOException {
        ResponseBody responseBody = response.body();
        // A response with no body is returned without any token check.
        if (responseBody == null) {
            LogUtil.w(TAG, "⚠️ 响应体为空");
            return response;
        }
        
        MediaType mediaType = responseBody.contentType();
        // string() reads the whole body and closes it, so every later path must rebuild the
        // response with a new body made from responseContent.
        String responseContent = responseBody.string();
        
        try {
            // 尝试解析 JSON 格式的响应体
            JSONObject responseJson = new JSONObject(responseContent);
            
            // 检查是否包含 data 字段（加密数据）
            if (responseJson.has("data")) {
                // A data value that is not Base64 of IV plus ciphertext under this key makes
                // decrypt throw; that is caught below and the original text is returned.
                String encryptedData = responseJson.getString("data");
                
                // 获取接口URL（用于错误日志）
                String requestUrl = response.request().url().toString();
                LogUtil.d(TAG, "📍 接口URL: " + requestUrl);
                
                // 解密 data 字段
                try {
                    // The decrypted text replaces the entire response body, not just the data
                    // field, so callers see whatever JSON the server encrypted.
                    String decryptedBody = decrypt(encryptedData, dynamicKey);
                    
                    // 解密成功：检查 token 状态
                    checkTokenStatus(decryptedBody, response.request().url().toString());
                    
                    // 构建解密后的 Response
                    Response newResponse = response.newBuilder()
                            .body(ResponseBody.create(mediaType, decryptedBody))
                            .build();
                    LogUtil.d(TAG, "✅ 返回解密后的响应");
                    return newResponse;
                    
                } catch (Exception e) {
                    // After a failed decryption, control continues to the fallback path at the end
                    // of the method.
                    LogUtil.e(TAG, "❌ 响应解密失败 - URL: " + requestUrl, e);
                }
                
            } else {
                // 响应体没有 data 字段
                String requestUrl = response.request().url().toString();
            }
            
        } catch (JSONException e) {
            // A non-JSON body also falls through; checkTokenStatus will then log its own parse
            // error for it.
            LogUtil.e(TAG, "JSON解析失败", e);
        }
        
        // 返回原始响应
        String requestUrl = response.request().url().toString();
        // On the fallback path the status check runs on the undecrypted text, so a plain envelope
        // such as {"code":401} still triggers login handling.
        checkTokenStatus(responseContent, response.request().url().toString());
        // The body was already consumed above, so it is recreated from the saved string with the
        // original media type.
        Response newResponse = response.newBuilder()
                .body(ResponseBody.create(mediaType, responseContent))
                .build();
        LogUtil.d(TAG, "✅ 返回原始响应");
        return newResponse;
    }

    /**
     * 处理 token 验证（无加密响应）
     */
    private Response handleTokenValidation(Response originalResponse) throws IOException {
        // Peeks at the body without consuming it: request(Long.MAX_VALUE) buffers the whole body
        // and a clone is read, so the caller still gets an unread stream.
        ResponseBody responseBody = originalResponse.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Uses the declared charset when present, otherwise UTF-8.
            charset = contentType.charset(UTF8);
        }
        String responseBodyString = buffer.clone().readString(charset);
        checkTokenStatus(responseBodyString, originalResponse.request().url().toString());
        return originalResponse;
    }

    /**
     * 检查响应的 token 状态
     */
    private void checkTokenStatus(String responseBody, String url) {
        try {
            // A body that is not a JSON object, or a code that is not an integer, raises
            // JSONException and is only logged.
            JSONObject json = new JSONObject(responseBody);
            
            if (json.has("code")) {
                int code = json.getInt("code");
                String codeStr = String.valueOf(code);
                String msg = "";
                if (json.has("msg")) {
                    msg = json.getString("msg");
                }
                
                // 检查风控相关的错误码
                if ("1516".equals(codeStr) || "544".equals(codeStr) || "1517".equals(codeStr) 
                    || "1518".equals(codeStr) || "1519".equals(codeStr) || "1520".equals(codeStr)) {
                    LogUtil.d(TAG, "检测到风控代码: " + codeStr + ", 消息: " + msg);
                    RiskControlDialogManager.handleRiskControl(codeStr, msg, url);
                    return;
                }

                // code 不是 200 且带有 msg 时提示错误信息
                if (code != 200 && json.has("msg")) {
                    String msgContent = json.getString("msg");
                    if (!url.contains("hb-pre-report")) {
                        ToastUtils.showLong(msgContent);
                        LogUtil.d(TAG, "非200状态码: " + code + ", 消息: " + msgContent);
                    } else {
                        LogUtil.d(TAG, "hb-pre-report接口错误(静默处理): " + code + ", 消息: " + msgContent);
                    }
                }

                // 检查是否有风控弹窗正在显示
                if (RiskControlDialogManager.isShowingRiskDialog()) {
                    LogUtil.d(TAG, "风控弹窗正在显示中，忽略 " + code + " 请求");
                    return;
                }
                
                // 处理 Token 失效（401 或 4001）
                // 特殊处理：pre-weixin-login 接口返回 401/4001 时不跳转登录页
                if (code == 401) {
                    // 检查是否是 pre-weixin-login 接口，如果是，不触发 401 处理
                    if (url.contains("pre-weixin-login")) {
                        LogUtil.d(TAG, "pre-weixin-login 接口返回 401，不跳转登录页（已在登录页）");
                    } else {
                        LogUtil.d(TAG, "检测到 401 Token 失效，跳转登录页");
                        RiskControlDialogManager.handle401Unauthorized(401);
                    }
                } else if (code == 4001) {
                    // 检查是否是 pre-weixin-login 接口，如果是，不触发 4001 处理
                    if (url.contains("pre-weixin-login")) {
                        LogUtil.d(TAG, "pre-weixin-login 接口返回 4001，不跳转登录页（已在登录页）");
                    } else {
                        LogUtil.d(TAG, "检测到 4001 Token 失效，跳转登录页");
                        RiskControlDialogManager.handle401Unauthorized(4001);
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "检查响应状态失败", e);
        }
    }

    /**
     * 使用 AES-GCM 加密数据
     */
    private static String encrypt(String data, String key) {
        // Output is Base64 without line breaks of a 12-byte random IV followed by ciphertext and a
        // 16-byte tag; "{}" (2 bytes) gives 12+2+16 = 30 bytes, which encode to 40 characters.
        try {
            byte[] keyBytes = key.getBytes("UTF-8");
            
            // 确保密钥长度为 32 字节 (256 bits)
            byte[] keyBytesAdjusted;
            // The dynamic key from generateDynamicKey is 44 Base64 characters, so here it is
            // always hashed with SHA-256 to the 32 bytes AES-256 needs; only a key of exactly 32
            // UTF-8 bytes is used directly.
            if (keyBytes.length != 32) {
                MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                keyBytesAdjusted = sha256.digest(keyBytes);
            } else {
                keyBytesAdjusted = keyBytes;
            }
            
            SecretKeySpec secretKey = new SecretKeySpec(keyBytesAdjusted, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            
            // Generate IV automatically (12 bytes = 96 bits recommended for GCM)
            byte[] iv = new byte[12];
            // A fresh IV per call makes two encryptions of the same text differ; the IV travels in
            // front of the ciphertext so decrypt can read it back.
            new SecureRandom().nextBytes(iv);
            
            // Initialize cipher for encryption
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv); // 128-bit auth tag
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmSpec);
            
            // Encrypt data (includes authentication tag)
            byte[] encryptedData = cipher.doFinal(data.getBytes("UTF-8"));
            
            // Combine IV and encrypted data
            byte[] combined = new byte[iv.length + encryptedData.length];
            System.arraycopy(iv, 0, combined, 0, iv.length);
            System.arraycopy(encryptedData, 0, combined, iv.length, encryptedData.length);
            
            // Encode to Base64
            return Base64.encodeToString(combined, Base64.NO_WRAP);
            
        } catch (Exception e) {
            throw new RuntimeException("Encryption failed", e);
        }
    }

    /**
     * 使用 AES-GCM 解密数据
     */
    private static String decrypt(String base64Data, String key) {
        // Mirrors encrypt: same key adjustment, then the first 12 decoded bytes are the IV and the
        // rest, tag included, goes to GCM; a wrong key or altered data fails tag verification and
        // throws.
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            byte[] keyBytesAdjusted;
            
            if (keyBytes.length != 32) {
                MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                keyBytesAdjusted = sha256.digest(keyBytes);
            } else {
                keyBytesAdjusted = keyBytes;
            }
            
            SecretKeySpec secretKey = new SecretKeySpec(keyBytesAdjusted, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            
            // Decode from Base64
            byte[] combinedData = Base64.decode(base64Data, Base64.DEFAULT);
            
            // Extract IV and encrypted data
            byte[] iv = new byte[12];
            // Input shorter than 12 decoded bytes gives a negative array size, which the catch
            // wraps like any other failure.
            byte[] encryptedData = new byte[combinedData.length - iv.length];
            System.arraycopy(combinedData, 0, iv, 0, iv.length);
            System.arraycopy(combinedData, iv.length, encryptedData, 0, encryptedData.length);
            
            // Initialize cipher for decryption
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);
            
            // Decrypt data
            byte[] decryptedData = cipher.doFinal(encryptedData);
            
            return new String(decryptedData, StandardCharsets.UTF_8);
            
        } catch (Exception e) {
            throw new RuntimeException("Failed to decrypt data", e);
        }
    }

    /**
     * 生成随机 salt
     */
    private static String generateSalt(int length) {
        // Draws each character from these 62 letters and digits; intercept asks for 32, and the
        // salt is both sent in the envelope and mixed into both HMAC layers.
        final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder salt = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            salt.append(chars.charAt(random.nextInt(chars.length())));
        }
        return salt.toString();
    }

    /**
     * 生成设备指纹
     * 
     * @return MD5编码的设备指纹字符串
     */
    private String generateDeviceFingerprint() {
        // Three inputs are possible: model, manufacturer and device without a Context; ANDROID_ID,
        // manufacturer and model after consent; model, manufacturer, device and brand otherwise.
        // The fingerprint, and with it the dynamic key, therefore changes once consent is
        // recorded.
        Context ctx = getContext();
        if (ctx == null) {
            // 如果无法获取 Context，使用降级方案
            LogUtil.w(TAG, "Context is null, using fallback device fingerprint");
            return MD5.md5(Build.MODEL + "_" + Build.MANUFACTURER + "_" + Build.DEVICE);
        }
        
        // 【关键】检查隐私政策同意状态
        // 如果用户未同意隐私政策，不使用设备唯一标识符
        boolean privacyAgreed = false;
        try {
            com.landavan.lib_util.utilcode.util.SPUtils spUtils = 
                    com.landavan.lib_util.utilcode.util.SPUtils.getInstance("privacy_config");
            // Consent is read from the "privacy_config" preferences; a failed read leaves it
            // false, choosing the fingerprint without ANDROID_ID.
            privacyAgreed = spUtils.getBoolean("PRIVACY_POLICY_AGREED", false);
        } catch (Exception e) {
            LogUtil.w(TAG, "Failed to check privacy consent status: " + e.getMessage());
        }
        
        String androidId;
        if (privacyAgreed) {
            // 用户已同意隐私政策，可以使用 ANDROID_ID
            androidId = Settings.Secure.getString(ctx.getContentResolver(), 
                    Settings.Secure.ANDROID_ID);
            // A null ANDROID_ID is concatenated as the text "null" rather than failing.
            String deviceInfo = androidId + "_" + Build.MANUFACTURER + "_" + Build.MODEL;
            return MD5.md5(deviceInfo);
        } else {
            // 用户未同意隐私政策，不使用 ANDROID_ID
            // 使用不包含设备标识符的设备信息
            LogUtil.w(TAG, "Privacy policy not agreed yet, using non-privacy device fingerprint");
            String deviceInfo = Build.MODEL + "_" + Build.MANUFACTURER + "_" + 
                    Build.DEVICE + "_" + Build.BRAND;
            return MD5.md5(deviceInfo);
        }
    }

    /**
     * 生成动态密钥
     */
    private static String generateDynamicKey(String baseSecretKey, String salt, 
                                            String deviceFingerprint, long ctime) {
        // Two HMAC-SHA256 passes under the base secret: with salt "abc", fingerprint "f" and ctime
        // 100 the first covers "abc|f|100" and the second covers "<Base64 of first>|abc"; the
        // result is Base64 of 32 bytes, 44 characters.
        try {
            Mac hmacSha256 = Mac.getInstance("HmacSHA256");
            
            // First HMAC: base key + payload
            String payload = salt + "|" + deviceFingerprint + "|" + ctime;
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                baseSecretKey.getBytes(StandardCharsets.UTF_8), 
                "HmacSHA256"
            );
            hmacSha256.init(secretKeySpec);
            byte[] layer1HashBytes = hmacSha256.doFinal(
                payload.getBytes(StandardCharsets.UTF_8)
            );
            
            // Second HMAC: base key again, over layer1 hash + salt
            String layer1HashB64 = Base64.encodeToString(layer1HashBytes, Base64.NO_WRAP);
            // reset and re-init with the same key start a clean second computation; the second
            // layer reuses the salt, so it enters the key twice.
            hmacSha256.reset();
            hmacSha256.init(secretKeySpec);
            
            String finalData = layer1HashB64 + "|" + salt;
            byte[] finalHashBytes = hmacSha256.doFinal(
                finalData.getBytes(StandardCharsets.UTF_8)
            );
            
            return Base64.encodeToString(finalHashBytes, Base64.NO_WRAP);
            
        } catch (Exception e) {
            throw new RuntimeException("Failed to generate dynamic key", e);
        }
    }

    /**
     * 生成请求签名
     */
    private static String generateRequestSignature(String dynamicKey, String apiEndpoint, 
                                                   String encryptedData, long ctime) {
        // Keys HMAC-SHA256 with the UTF-8 bytes of the Base64 dynamic key and signs
        // "path|ciphertext|ctime", such as "/api/a|QUJD|100", so the path, the encrypted body and
        // the timestamp are all covered.
        try {
            Mac hmacSha256 = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                dynamicKey.getBytes(StandardCharsets.UTF_8),
                "HmacSHA256"
            );
            hmacSha256.init(secretKeySpec);
            
            String payload = apiEndpoint + "|" + encryptedData + "|" + ctime;
            byte[] signatureBytes = hmacSha256.doFinal(
                payload.getBytes(StandardCharsets.UTF_8)
            );
            
            return Base64.encodeToString(signatureBytes, Base64.NO_WRAP);
            
        } catch (Exception e) {
            throw new RuntimeException("Signature generation failed", e);
        }
    }

    /**
     * RequestBody 转字符串
     */
    private String bodyToString(RequestBody body) {
        // Writes the body into a fresh buffer and reads it as UTF-8 whatever charset it declares;
        // a null body or a write failure gives an empty string, which is then encrypted as empty
        // plaintext.
        if (body == null) return "";
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }
}
