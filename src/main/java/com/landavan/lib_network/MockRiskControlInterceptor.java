/*
 * Short-circuits OkHttp calls with a synthetic risk-control JSON response while mocking is
 * switched on. All settings live in static volatile fields shared by every instance, so a setter
 * takes effect on the next intercepted call from any thread. intercept checks the enabled flag,
 * then the optional endpoint substring filter, and for matching requests builds an HTTP 200
 * response from createMockResponse. setMockRiskCode also overwrites the message, so setMockMessage
 * must be called after it to keep a custom text.
 */
package com.landavan.lib_network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Mock 风控拦截器
 * 
 * 功能：
 * 1. 拦截所有或指定接口的请求
 * 2. 返回自定义的风控错误响应
 * 3. 用于测试风控 Toast 效果
 * 
 * 使用：
 * MockRiskControlInterceptor interceptor = new MockRiskControlInterceptor();
 * MockRiskControlInterceptor.setMockEnabled(true);
 * MockRiskControlInterceptor.setMockRiskCode("1519");
 * builder.addInterceptor(interceptor);
 */
public class MockRiskControlInterceptor implements Interceptor {
    private static final String TAG = "MockRiskControl";

    // 是否启用 Mock
    private static volatile boolean mockEnabled = false;

    // 要返回的风控代码（默认：1516 - 账号异常）
    // 其他可选：1517-系统异常, 1518-异常行为验证, 1519-账号异常, 1520-操作过于频繁, 544-账号被封禁
    private static volatile String mockRiskCode = "1516";

    // 要返回的消息
    private static volatile String mockMessage = "<h2 style='color: #ff4444;'>⚠️ 风控提示</h2>" +
                                                  "<p>检测到您的账号存在异常行为，为保障账号安全，请联系客服处理。</p>" +
                                                  "<p style='color: #666; font-size: 12px;'>错误代码: 1516</p>";

    // 只拦截指定的接口（如果为空，拦截所有接口）
    private static volatile String targetEndpoint = "";

    /**
     * 设置是否启用 Mock
     */
    public static void setMockEnabled(boolean enabled) {
        mockEnabled = enabled;
        Log.d(TAG, "Mock 风控已" + (enabled ? "启用" : "禁用"));
    }

    /**
     * 设置风控代码
     */
    public static void setMockRiskCode(String code) {
        // Code and message are two separate volatile writes, so an intercept running at the same
        // moment may pair the new code with the previous message.
        mockRiskCode = code;

        // 根据代码自动设置对应的消息
        switch (code) {
            case "1516":
                mockMessage = "<div style='padding: 20px;'>" +
                        "<h2 style='color: #ff4444; text-align: center;'>⚠️ 账号异常</h2>" +
                        "<p style='line-height: 1.8; color: #333;'>检测到您的账号存在异常行为，为保障账号安全，暂时无法登录。</p>" +
                        "<p style='line-height: 1.8; color: #333;'>请联系客服处理或稍后重试。</p>" +
                        "<p style='color: #999; font-size: 12px; text-align: center; margin-top: 20px;'>错误代码: 1516</p>" +
                        "</div>";
                break;
            case "1517":
                mockMessage = "风控系统异常，请稍后重试";
                break;
            case "1518":
                mockMessage = "检测到异常行为，请完成验证";
                break;
            case "1519":
                mockMessage = "<div style='padding: 20px;'>" +
                        "<h2 style='color: #ff4444; text-align: center;'>⚠️ 账号异常</h2>" +
                        "<p style='line-height: 1.8; color: #333;'>检测到您的账号存在异常行为，为保障账号安全，请立即联系客服处理。</p>" +
                        "<p style='line-height: 1.8; color: #333;'>您的登录状态已清除，请重新登录。</p>" +
                        "<p style='color: #999; font-size: 12px; text-align: center; margin-top: 20px;'>错误代码: 1519</p>" +
                        "</div>";
                break;
            case "1520":
                mockMessage = "操作过于频繁，请稍后再试";
                break;
            case "544":
                mockMessage = "<div style='padding: 20px;'>" +
                        "<h2 style='color: #ff0000; text-align: center;'>🚫 账号已被封禁</h2>" +
                        "<p style='line-height: 1.8; color: #333;'>您的账号因违反平台规则已被封禁。</p>" +
                        "<p style='line-height: 1.8; color: #333;'>如有疑问，请联系客服申诉。</p>" +
                        "<p style='color: #999; font-size: 12px; text-align: center; margin-top: 20px;'>错误代码: 544</p>" +
                        "</div>";
                break;
            // Any unlisted code gets a generic text, e.g. "999" yields "系统提示：999".
            default:
                mockMessage = "系统提示：" + code;
                break;
        }

        Log.d(TAG, "设置 Mock 风控代码: " + code);
    }

    /**
     * 设置自定义消息
     */
    public static void setMockMessage(String message) {
        mockMessage = message;
        Log.d(TAG, "设置 Mock 消息: " + message);
    }

    /**
     * 设置目标接口（只拦截该接口）
     */
    public static void setTargetEndpoint(String endpoint) {
        // Null and empty are treated alike here and in intercept: both mean no filtering, so every
        // request is mocked.
        targetEndpoint = endpoint;
        Log.d(TAG, "设置目标接口: " + (endpoint == null || endpoint.isEmpty() ? "所有接口" : endpoint));
    }

    /**
     * 获取当前 Mock 状态
     */
    public static boolean isMockEnabled() {
        return mockEnabled;
    }

    /**
     * 获取当前风控代码
     */
    public static String getMockRiskCode() {
        return mockRiskCode;
    }

    /**
     * 获取当前消息
     */
    public static String getMockMessage() {
        return mockMessage;
    }

    /**
     * 获取目标接口
     */
    public static String getTargetEndpoint() {
        return targetEndpoint;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // 如果未启用 Mock，直接发起请求
        if (!mockEnabled) {
            // With mocking off the interceptor is a plain pass-through and the request is sent
            // unchanged.
            return chain.proceed(request);
        }

        // 检查是否是目标接口（如果设置了目标接口）
        String requestUrl = request.url().toString();
        if (targetEndpoint != null && !targetEndpoint.isEmpty()) {
            if (!requestUrl.contains(targetEndpoint)) {
                // 不是目标接口，直接发起请求
                return chain.proceed(request);
            }
        }

        // 拦截请求，返回 Mock 的风控响应
        Log.d(TAG, "========== Mock 风控响应 ==========");
        // The status is always 200 OK, so callers see the risk condition only through the "code"
        // field in the JSON body, not through the HTTP status.
        Log.d(TAG, "拦截接口: " + requestUrl);
        Log.d(TAG, "模拟风控代码: " + mockRiskCode);
        Log.d(TAG, "模拟消息: " + mockMessage);
        Log.d(TAG, "===================================");

        // 构建 Mock 响应
        String mockResponseBody = createMockResponse(mockRiskCode, mockMessage);

        // 创建伪响应
        Response response = new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        mockResponseBody
                ))
                .build();

        Log.d(TAG, "返回 Mock 响应: " + mockResponseBody);

        // chain.proceed is never called on this path, so no network request is made and
        // interceptors later in the chain do not run.
        return response;
    }

    /**
     * 创建 Mock 响应 JSON
     */
    private String createMockResponse(String riskCode, String message) {
        // Produces {"code":"1519","msg":<message>,"data":{}} with the code as a JSON string, not a
        // number, and an empty data object.
        try {
            JSONObject json = new JSONObject();
            json.put("code", riskCode);
            json.put("msg", message);

            JSONObject data = new JSONObject();
            json.put("data", data);

            return json.toString();
        } catch (Exception e) {
            // The fallback builds the same shape by plain string concatenation of code and
            // message.
            Log.e(TAG, "创建 Mock 响应失败", e);
            // 返回简单的 JSON 字符串
            return "{\"code\":\"" + riskCode + "\",\"msg\":\"" + message + "\",\"data\":{}}";
        }
    }
}
