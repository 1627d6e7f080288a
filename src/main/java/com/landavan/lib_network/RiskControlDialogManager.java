/*
 * Handles risk-control codes returned by the server: some show a toast, some show a confirmation
 * dialog that sends the user to login, some kill the process, and one hands off to an update
 * check. handleRiskControl is the entry point, and one shared AtomicBoolean lets only one dialog
 * flow run at a time; it is released on confirm, on failure, or through releaseRiskDialogFlag and
 * resetDialogState. Before a forced exit, a flag is written to SharedPreferences; isRiskExiting
 * reads it so handle401Unauthorized skips login navigation. The login page reports its state
 * through setInLoginPage, so a 1516 during its pre-check is only recorded. App-module classes are
 * reached only by reflection, and each has a fallback or a logged failure.
 */
package com.landavan.lib_network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landavan.lib_util.utilcode.util.ActivityUtils;
import com.landavan.lib_util.utilcode.util.SPUtils;
import com.landavan.lib_util.utilcode.util.ToastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 统一的风控弹窗管理器
 * 
 * 支持的风控代码：
 * - 544: 拉黑类风控（弹窗 + 强制退出应用）
 * - 1516: 弹窗 + 清空登录数据 + 回退登录页 + 重置数美 SDK
 * - 1517: 仅 Toast 提示
 * - 1518: 行为风控类（待定处理逻辑，先仅 Toast 提示）
 * - 1519: 先检查更新，再决定弹窗或强制退出
 * - 1520: 仅 Toast 提示
 */
public class RiskControlDialogManager {
    private static final String TAG = "RiskControlDialogManager";
    
    // 风控状态 SP 键名
    private static final String RISK_PREFS_NAME = "risk_control_state";
    /**
     * Kept in its own preference file so it outlives the process kill in exitApp and can still be
     * read by isRiskExiting after the next launch, when every static field here starts fresh
     * again.
     */
    private static final String KEY_RISK_EXITING = "risk_exiting";  // 因风控退出标志
    
    // 风控代码常量
    public static final String RISK_CODE_544 = "544";   // 拉黑类风控
    /**
     * Codes are matched by String equality in the switch of handleRiskControl, so a code with
     * extra spaces or a leading zero falls to the default branch and is only logged.
     */
    public static final String RISK_CODE_1516 = "1516";
    public static final String RISK_CODE_1517 = "1517";
    public static final String RISK_CODE_1518 = "1518"; // 行为风控类
    public static final String RISK_CODE_1519 = "1519";
    public static final String RISK_CODE_1520 = "1520";
    
    /**
     * 风控弹窗显示状态标志（防止重复显示）
     */
    private static final AtomicBoolean isShowingRiskDialog = new AtomicBoolean(false);
    
    /**
     * 登录页面 1516 事件标志（防止跳转后仍显示弹窗）
     */
    private static volatile boolean isInLoginPage = false;  // 当前是否在登录页面
    /**
     * The three login-page flags are volatile so a write on one thread is seen by a later read on
     * another; they are written separately, not as one atomic update.
     */
    private static volatile boolean isPreCheckPhase = false;  // 当前是否在预检查阶段
    /**
     * Set only by handleRiskControl, and cleared only on entering the login page or through
     * resetLoginPage1516Flag; leaving the login page keeps its value.
     */
    private static volatile boolean hasReceived1516InLoginPage = false;  // 登录页面是否收到过 1516 事件
    
    /**
     * 主线程 Handler
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * 设置登录页面状态
     * @param inLoginPage 是否在登录页面
     * @param isPreCheck 是否在预检查阶段
     */
    public static void setInLoginPage(boolean inLoginPage, boolean isPreCheck) {
        isInLoginPage = inLoginPage;
        isPreCheckPhase = isPreCheck;
        // Only entering the page resets the 1516 record. Calling with inLoginPage false keeps it,
        // so the page can still read hasReceived1516InLoginPage afterwards.
        if (inLoginPage) {
            hasReceived1516InLoginPage = false;  // 进入登录页时重置标志
        }
        Log.d(TAG, "设置登录页面状态: inLoginPage=" + inLoginPage + ", isPreCheck=" + isPreCheck);
    }
    
    /**
     * 检查是否在登录页面
     */
    public static boolean isInLoginPage() {
        return isInLoginPage;
    }
    
    /**
     * 检查是否在预检查阶段
     */
    public static boolean isPreCheckPhase() {
        return isPreCheckPhase;
    }
    
    /**
     * 检查登录页面是否收到过 1516 事件
     */
    public static boolean hasReceived1516InLoginPage() {
        return hasReceived1516InLoginPage;
    }
    
    /**
     * 重置登录页面 1516 标志
     */
    public static void resetLoginPage1516Flag() {
        // Clears only the 1516 record; isInLoginPage and isPreCheckPhase keep their values.
        hasReceived1516InLoginPage = false;
        Log.d(TAG, "重置登录页面 1516 标志");
    }
    
    /**
     * 判断风控弹窗是否正在显示
     */
    public static boolean isShowingRiskDialog() {
        // Stays true from the winning compareAndSet in a dialog flow until confirm, failure or an
        // explicit release. For 1519 it stays true while the update helper runs.
        return isShowingRiskDialog.get();
    }
    
    /**
     * 设置风控退出标志
     */
    private static void setRiskExitingFlag() {
        try {
            android.content.Context context = null;
            try {
                // The Context comes first from a public static field named getInstance on the
                // application class. If the class or field lookup throws, Utils.getApp() is tried
                // instead. If the field exists but holds a non-Context value, no fallback is tried
                // and the method returns at the null check without writing.
                Class<?> mvmAppClass = Class.forName("com.landavan.juhuang.MVMApplication");
                java.lang.reflect.Field field = mvmAppClass.getField("getInstance");
                Object instance = field.get(null);
                if (instance instanceof android.content.Context) {
                    context = ((android.content.Context) instance).getApplicationContext();
                }
            } catch (Exception e) {
                try {
                    context = com.landavan.lib_util.utilcode.util.Utils.getApp();
                } catch (Exception e1) {
                    Log.e(TAG, "获取 Context 失败", e1);
                    return;
                }
            }
            
            if (context == null) {
                return;
            }
            
            // commit() writes to disk synchronously, so the flag is stored before the process is
            // killed; an asynchronous apply() could be lost when killProcess runs right after.
            context.getSharedPreferences(RISK_PREFS_NAME, android.content.Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(KEY_RISK_EXITING, true)
                    .commit();
            
            Log.d(TAG, "风控退出标志已写入");
        } catch (Exception e) {
            Log.e(TAG, "设置风控退出标志失败", e);
        }
    }
    
    /**
     * 清除风控退出标志
     */
    public static void clearRiskExitingFlag() {
        try {
            android.content.Context context = null;
            try {
                // Uses the same two-step Context lookup as setRiskExitingFlag; if no Context can
                // be found, the flag stays set.
                Class<?> mvmAppClass = Class.forName("com.landavan.juhuang.MVMApplication");
                java.lang.reflect.Field field = mvmAppClass.getField("getInstance");
                Object instance = field.get(null);
                if (instance instanceof android.content.Context) {
                    context = ((android.content.Context) instance).getApplicationContext();
                }
            } catch (Exception e) {
                try {
                    context = com.landavan.lib_util.utilcode.util.Utils.getApp();
                } catch (Exception e1) {
                    return;
                }
            }
            
            if (context == null) {
                return;
            }
            
            // Removing the key, rather than writing false, makes isRiskExiting fall back to its
            // default of false.
            context.getSharedPreferences(RISK_PREFS_NAME, android.content.Context.MODE_PRIVATE)
                    .edit()
                    .remove(KEY_RISK_EXITING)
                    .commit();
            
            Log.d(TAG, "风控退出标志已清除");
        } catch (Exception e) {
            Log.e(TAG, "清除风控退出标志失败", e);
        }
    }
    
    /**
     * 检查是否是因风控退出重启中
     */
    public static boolean isRiskExiting() {
        // Every failure path returns false, so when the flag cannot be read, 401 handling goes on
        // to the login page as usual.
        try {
            android.content.Context context = null;
            try {
                Class<?> mvmAppClass = Class.forName("com.landavan.juhuang.MVMApplication");
                java.lang.reflect.Field field = mvmAppClass.getField("getInstance");
                Object instance = field.get(null);
                if (instance instanceof android.content.Context) {
                    context = ((android.content.Context) instance).getApplicationContext();
                }
            } catch (Exception e) {
                try {
                    context = com.landavan.lib_util.utilcode.util.Utils.getApp();
                } catch (Exception e1) {
                    return false;
                }
            }
            
            if (context == null) {
                return false;
            }
            
            boolean isExiting = context.getSharedPreferences(RISK_PREFS_NAME, android.content.Context.MODE_PRIVATE)
                    .getBoolean(KEY_RISK_EXITING, false);
            
            if (isExiting) {
                Log.d(TAG, "检测到风控退出标志，忽略 401");
            }
            
            return isExiting;
        } catch (Exception e) {
            Log.e(TAG, "检查风控退出标志失败", e);
            return false;
        }
    }
    
    /**
     * 处理风控响应
     * @param riskCode 风控代码
     * @param content 风控提示文案（可能是 HTML）
     * @param url 请求地址
     */
    public static void handleRiskControl(String riskCode, String content, String url) {
        Log.d(TAG, "收到风控响应 - code: " + riskCode + ", url: " + url);
        
        // 1. 检查是否是登录页面的 1516 事件
        if (RISK_CODE_1516.equals(riskCode) && isInLoginPage) {
            // In the pre-check phase a 1516 only records the flag and returns before the switch.
            // No login data is cleared, no timer is stopped and no dialog is shown.
            if (isPreCheckPhase) {
                // 预检查阶段：静默处理，只记录标志
                Log.d(TAG, "登录页面预检查阶段返回 1516，静默处理，不弹窗");
                hasReceived1516InLoginPage = true;
                return;  // 预检查阶段不显示弹窗
            } else {
                // 继续执行正常流程
                if (url.contains("pre-weixin-login")) {
                    hasReceived1516InLoginPage = true;
                    Log.d(TAG, "登录页面用户点击返回 1516，显示弹窗");
                }
            }
        }
        
        // riskCode must be non-null: a switch on a null String throws NullPointerException.
        // Unknown codes are only logged, with no toast and no state change.
        switch (riskCode) {
            case RISK_CODE_544:
                showRiskDialog544(content);
                break;
            case RISK_CODE_1516:
                showRiskDialog1516(content);
                break;
            case RISK_CODE_1517:
                showToast(content);
                break;
            // Handled exactly like 1517 and 1520 except for the extra log line.
            case RISK_CODE_1518:
                // 1518 行为风控类：待定处理逻辑
                Log.d(TAG, "行为风控类 1518，待定处理逻辑");
                showToast(content);
                break;
            case RISK_CODE_1519:
                showRiskDialog1519(content);
                break;
            case RISK_CODE_1520:
                showToast(content);
                break;
            default:
                Log.w(TAG, "未知的风控代码: " + riskCode);
                break;
        }
    }
    
    /**
     * 显示 1516 风控弹窗
     * 确认后只跳转登录页，不退出应用
     */
    private static void showRiskDialog1516(final String content) {
        // The flag is shared by 544, 1516 and 1519. A 1516 that arrives while any risk dialog is
        // open is dropped entirely, including its data clearing.
        if (!isShowingRiskDialog.compareAndSet(false, true)) {
            Log.d(TAG, "1516 弹窗已经在显示中，忽略本次请求");
            return;
        }
        
        Log.d(TAG, "准备显示 1516 风控弹窗");
        
        // 立即清空数据
        Log.d(TAG, "1516 风控：立即清空登录数据");
        // Login data is cleared and the timer stopped on the calling thread before the dialog is
        // posted. So even if no Activity can show the dialog, the user is already logged out.
        clearLoginData();
        stopRedFragmentTimer();
        
        // Dialog creation is posted to the main looper because Views may only be touched on the UI
        // thread; the calling thread can be any thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = ActivityUtils.getTopActivity();
                    // With no usable Activity, the flag is released and nothing is shown, but the
                    // login data cleared above stays cleared.
                    if (activity == null || activity.isFinishing()) {
                        Log.w(TAG, "无法显示弹窗：Activity 不可用");
                        isShowingRiskDialog.set(false);
                        return;
                    }
                    
                    try {
                        Class<?> dialogClass = Class.forName("com.landavan.juhuang.ui.dialog.RiskControlDialog");
                        Class<?> function0Class = Class.forName("kotlin.jvm.functions.Function0");
                        // A dynamic proxy implements Kotlin's Function0 so the dialog's confirm
                        // callback can be supplied without a compile-time dependency. Only a call
                        // named invoke reacts; every other method call does nothing and returns
                        // null.
                        Object onConfirm = java.lang.reflect.Proxy.newProxyInstance(
                            function0Class.getClassLoader(),
                            new Class<?>[]{function0Class},
                            new java.lang.reflect.InvocationHandler() {
                                @Override
                                public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
                                    if ("invoke".equals(method.getName())) {
                                        Log.d(TAG, "用户确认 1516 弹窗，退出到登录页面");
                                        // The flag is released before navigation starts, so a risk
                                        // code arriving during navigation can open a new dialog.
                                        isShowingRiskDialog.set(false);
                                        navigateToLoginOnly();
                                    }
                                    return null;
                                }
                            }
                        );
                        // The constructor must take exactly (Activity, String code, String
                        // content, Function0). Any mismatch throws, and control lands in the
                        // fallback below.
                        Object dialog = dialogClass.getConstructor(android.app.Activity.class, String.class, String.class, function0Class)
                                .newInstance(activity, RISK_CODE_1516, content, onConfirm);
                        dialogClass.getMethod("show").invoke(dialog);
                        Log.d(TAG, "1516 风控弹窗显示成功");
                    } catch (Exception e) {
                        // Fallback: show a long toast, release the flag at once, and route to
                        // login after 2000 ms. Another risk code arriving within those 2 seconds
                        // can start its own flow.
                        Log.e(TAG, "反射创建弹窗失败，使用降级方案", e);
                        ToastUtils.showLong(content);
                        isShowingRiskDialog.set(false);
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navigateToLoginOnly();
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    // Catches failures outside the reflection block, such as from getTopActivity,
                    // and only releases the flag; login data stays cleared.
                    Log.e(TAG, "显示 1516 弹窗异常", e);
                    isShowingRiskDialog.set(false);
                }
            }
        });
    }
    
    /**
     * 显示 544 拉黑类风控弹窗
     */
    private static void showRiskDialog544(final String content) {
        if (!isShowingRiskDialog.compareAndSet(false, true)) {
            Log.d(TAG, "544 弹窗已经在显示中，忽略本次请求");
            return;
        }
        
        Log.d(TAG, "准备显示 544 风控弹窗（拉黑类）");
        // Unlike 1516, the exit flag is written first, so any 401 handled from now on, including
        // after a restart, is ignored until clearRiskExitingFlag runs.
        setRiskExitingFlag();
        
        Log.d(TAG, "544 风控：立即清空登录数据");
        clearLoginData();
        stopRedFragmentTimer();
        
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = ActivityUtils.getTopActivity();
                    // With no usable Activity, the flag is released but the app does not exit; the
                    // exit flag and the cleared login data remain.
                    if (activity == null || activity.isFinishing()) {
                        Log.w(TAG, "无法显示弹窗：Activity 不可用");
                        isShowingRiskDialog.set(false);
                        return;
                    }
                    
                    try {
                        Class<?> dialogClass = Class.forName("com.landavan.juhuang.ui.dialog.RiskControlDialog");
                        Class<?> function0Class = Class.forName("kotlin.jvm.functions.Function0");
                        Object onConfirm = java.lang.reflect.Proxy.newProxyInstance(
                            function0Class.getClassLoader(),
                            new Class<?>[]{function0Class},
                            new java.lang.reflect.InvocationHandler() {
                                @Override
                                public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
                                    if ("invoke".equals(method.getName())) {
                                        Log.d(TAG, "用户确认 544 弹窗，强制退出应用");
                                        isShowingRiskDialog.set(false);
                                        // Confirming ends the process, so no code after exitApp in
                                        // this flow is expected to run.
                                        exitApp();
                                    }
                                    return null;
                                }
                            }
                        );
                        Object dialog = dialogClass.getConstructor(android.app.Activity.class, String.class, String.class, function0Class)
                                .newInstance(activity, RISK_CODE_544, content, onConfirm);
                        dialogClass.getMethod("show").invoke(dialog);
                        Log.d(TAG, "544 风控弹窗显示成功");
                    } catch (Exception e) {
                        Log.e(TAG, "反射创建弹窗失败，使用降级方案", e);
                        ToastUtils.showLong(content);
                        isShowingRiskDialog.set(false);
                        // Same two-second toast fallback as 1516, but it ends by killing the
                        // process instead of routing to login.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exitApp();
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "显示 544 弹窗异常", e);
                    isShowingRiskDialog.set(false);
                }
            }
        });
    }

    /**
     * 处理 1519 风控
     * 先检查更新，再决定弹窗或退出
     */
    private static void showRiskDialog1519(final String content) {
        // Only the timer is stopped here. Clearing login data and writing the exit flag happen
        // only if the flow reaches fallbackExit1519.
        if (!isShowingRiskDialog.compareAndSet(false, true)) {
            Log.d(TAG, "1519 弹窗已经在显示中，忽略本次请求");
            return;
        }

        Log.d(TAG, "准备处理 1519 风控（先检查更新，再决定弹窗或退出）");
        
        // 立即停止 RedFragment 定时器
        stopRedFragmentTimer();
        
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity == null || activity.isFinishing()) {
                    Log.w(TAG, "无法处理 1519：Activity 不可用，释放标志");
                    // Unlike the other flows, this releases the flag through the public method;
                    // the effect is the same set(false).
                    releaseRiskDialogFlag();
                    return;
                }

                // 反射调用 RiskUpdateHelper 处理
                try {
                    // handleRisk1519 must be a public static (Activity, String) method, since it
                    // is invoked with a null receiver. An exception thrown inside the helper
                    // arrives wrapped in InvocationTargetException and also triggers the fallback.
                    // On success the dialog flag is not released here.
                    Class<?> helperClass = Class.forName("com.landavan.juhuang.ui.dialog.RiskUpdateHelper");
                    java.lang.reflect.Method handleMethod = helperClass.getMethod("handleRisk1519", Activity.class, String.class);
                    handleMethod.invoke(null, activity, content);
                    Log.d(TAG, "1519 已交给 RiskUpdateHelper 处理");
                } catch (Exception e) {
                    Log.e(TAG, "反射调用 RiskUpdateHelper 失败，回退到原 1519 退出流程", e);
                    fallbackExit1519(activity, content);
                }
            }
        });
    }
    
    /**
     * 释放风控弹窗标志
     */
    public static void releaseRiskDialogFlag() {
        // Public so code outside this class can end a flow that holds the flag, such as the 1519
        // update helper.
        isShowingRiskDialog.set(false);
    }
    
    /**
     * 1519 回退流程：清登录、置标志、弹窗、退出
     */
    public static void fallbackExit1519(final Activity activity, final String content) {
        // Does not check or claim the dialog flag, so calling it directly runs the full exit
        // sequence even when no 1519 flow is active. The exit flag and data clearing happen before
        // the post, on the calling thread.
        Log.d(TAG, "执行 1519 回退流程：清登录态 + 置退出标志 + 弹窗 + 退出");
        
        setRiskExitingFlag();
        
        Log.d(TAG, "1519 回退：立即清空登录数据");
        clearLoginData();
        
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike 544 and 1516, a missing Activity here still ends the app, immediately and
                // without any prompt.
                if (activity == null || activity.isFinishing()) {
                    Log.w(TAG, "回退流程：Activity 不可用，直接退出");
                    isShowingRiskDialog.set(false);
                    exitApp();
                    return;
                }
                try {
                    Class<?> dialogClass = Class.forName("com.landavan.juhuang.ui.dialog.RiskControlDialog");
                    Class<?> function0Class = Class.forName("kotlin.jvm.functions.Function0");
                    Object onConfirm = java.lang.reflect.Proxy.newProxyInstance(
                        function0Class.getClassLoader(),
                        new Class<?>[]{function0Class},
                        new java.lang.reflect.InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
                                if ("invoke".equals(method.getName())) {
                                    Log.d(TAG, "用户确认 1519 回退弹窗，强制退出应用");
                                    isShowingRiskDialog.set(false);
                                    exitApp();
                                }
                                return null;
                            }
                        }
                    );
                    Object dialog = dialogClass.getConstructor(android.app.Activity.class, String.class, String.class, function0Class)
                            .newInstance(activity, RISK_CODE_1519, content, onConfirm);
                    dialogClass.getMethod("show").invoke(dialog);
                    Log.d(TAG, "1519 回退弹窗显示成功");
                } catch (Exception e) {
                    Log.e(TAG, "回退流程：反射创建弹窗失败，使用降级方案", e);
                    ToastUtils.showLong(content);
                    isShowingRiskDialog.set(false);
                    // After 2000 ms the process is killed; the toast is the only notice the user
                    // gets.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitApp();
                        }
                    }, 2000);
                }
            }
        });
    }
    
    /**
     * 显示 Toast 提示（1517、1518、1520）
     */
    private static void showToast(final String message) {
        // Toasts do not touch the dialog flag, so they are never suppressed by an open risk dialog
        // and can appear on top of it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(message);
                Log.d(TAG, "显示 Toast: " + message);
            }
        });
    }
    
    /**
     * 清空登录数据
     */
    private static void clearLoginData() {
        // Removes the token from one preference file and two login entries from another. A failure
        // is logged and not rethrown, so the calling flow goes on.
        try {
            SPUtils.getInstance("TOKENData").remove("TOKEN");
            SPUtils.getInstance("LOGINUSER").remove("LOGINDATA");
            SPUtils.getInstance("LOGINUSER").remove("LOGINUSERINFO");
            
            Log.d(TAG, "登录数据已清空");
        } catch (Exception e) {
            Log.e(TAG, "清空登录数据失败", e);
        }
    }
    
    /**
     * 清空数据并跳转登录页
     */
    private static void navigateToLogin() {
        // Covers the full sequence in one call: clear data, reinit the SDK, route to login, then
        // finish the old activities. The route is started before the stack is finished, so the
        // login screen is what remains.
        try {
            Log.d(TAG, "========== 1516 风控处理流程 ==========");
            
            Log.d(TAG, "1. 清空登录数据");
            clearLoginData();
            
            // 重新初始化数美 SDK（刷新设备指纹）
            Log.d(TAG, "2. 重新初始化数美SDK（刷新设备指纹）");
            try {
                Class<?> shumeiManagerClass = Class.forName("com.landavan.juhuang.utils.ShumeiSDKManager");
                java.lang.reflect.Method reinitMethod = shumeiManagerClass.getMethod("reinit", Context.class);
                // The top Activity is passed as the Context; if there is none, null is passed and
                // any resulting failure is only logged.
                reinitMethod.invoke(null, ActivityUtils.getTopActivity());
                Log.d(TAG, "✅ 数美SDK重新初始化成功");
            } catch (Exception e) {
                Log.e(TAG, "❌ 数美SDK重新初始化失败", e);
            }
            
            // 跳转到登录页面（RegisterGroupActivity）
            Log.d(TAG, "3. 跳转到登录页面");
            ARouter.getInstance()
                    .build("/app/RegisterGroupActivity")
                    .greenChannel()
                    .navigation();
            
            // 关闭当前所有 Activity
            Log.d(TAG, "4. 关闭所有其他 Activity");
            ActivityUtils.finishAllActivities();
            
            Log.d(TAG, "========== 1516 风控处理完成 ==========");
        } catch (Exception e) {
            Log.e(TAG, "跳转登录页失败", e);
        }
    }
    
    /**
     * 仅跳转登录页（不清空数据，数据已经清空）
     * 
     * 用于 1516 弹窗确认后返回登录页面
     */
    private static void navigateToLoginOnly() {
        // Expects login data to be cleared already by the 1516 flow; it only refreshes the SDK and
        // moves to the login screen.
        try {
            Log.d(TAG, "========== 跳转到登录页面 ==========");
            
            // 重新初始化数美 SDK（刷新设备指纹）
            Log.d(TAG, "1. 重新初始化数美SDK（刷新设备指纹）");
            try {
                Class<?> shumeiManagerClass = Class.forName("com.landavan.juhuang.utils.ShumeiSDKManager");
                java.lang.reflect.Method reinitMethod = shumeiManagerClass.getMethod("reinit", Context.class);
                reinitMethod.invoke(null, ActivityUtils.getTopActivity());
                Log.d(TAG, "✅ 数美SDK重新初始化成功");
            } catch (Exception e) {
                Log.e(TAG, "❌ 数美SDK重新初始化失败", e);
            }
            
            // 检查当前页面是否已经在登录页面
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity != null) {
                // Matches on the simple class name only. If the top Activity is already
                // RegisterGroupActivity, it returns without routing or finishing anything, so any
                // activities beneath it stay open.
                String currentActivityName = topActivity.getClass().getSimpleName();
                Log.d(TAG, "当前页面: " + currentActivityName);
                
                if ("RegisterGroupActivity".equals(currentActivityName)) {
                    Log.d(TAG, "已经在登录页面，不需要跳转，直接关闭弹窗");
                    Log.d(TAG, "========== 跳转完成（无需跳转）==========");
                    return;
                }
            }
            
            // 跳转到登录页面
            Log.d(TAG, "2. 跳转到登录页面");
            // The route is started before finishAllActivities, so the app is left showing the
            // login screen rather than no Activity at all.
            ARouter.getInstance()
                    .build("/app/RegisterGroupActivity")
                    .greenChannel()
                    .navigation();
            
            // 关闭当前所有 Activity
            Log.d(TAG, "3. 关闭所有其他 Activity");
            ActivityUtils.finishAllActivities();
            
            Log.d(TAG, "========== 跳转完成 ==========");
        } catch (Exception e) {
            Log.e(TAG, "跳转登录页失败", e);
        }
    }
    
    /**
     * 停止 RedFragment 定时器
     * 
     * 通过反射调用 RedFragment 的静态方法 stopTimerForRiskControl()
     */
    private static void stopRedFragmentTimer() {
        // Calls a public static no-arg method by reflection. A missing class, a missing method and
        // any other error are logged separately and never propagate, so the risk flow that called
        // it continues.
        try {
            Log.d(TAG, "========== 调用 RedFragment 静态方法停止定时器 ==========");
            Class<?> redFragmentClass = Class.forName("com.landavan.juhuang.ui.fragment.RedFragment");
            
            java.lang.reflect.Method stopMethod = redFragmentClass.getMethod("stopTimerForRiskControl");
            stopMethod.invoke(null);
            
            Log.d(TAG, "✅✅✅ RedFragment 定时器已成功停止！");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "❌ 找不到 RedFragment 类", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "❌ 找不到 stopTimerForRiskControl 方法", e);
        } catch (Exception e) {
            Log.e(TAG, "❌ 停止 RedFragment 定时器异常", e);
            e.printStackTrace();
        }
    }
    
    /**
     * 强制退出应用
     */
    private static void exitApp() {
        try {
            Log.d(TAG, "强制退出应用");
            
            // 1. 关闭所有 Activity
            try {
                // A failure to finish the activities is logged and does not stop the process kill
                // below.
                ActivityUtils.finishAllActivities();
            } catch (Exception e) {
                Log.e(TAG, "关闭Activity失败", e);
            }
            
            // 2. 杀死进程
            android.os.Process.killProcess(android.os.Process.myPid());
            // Kills the app's own process; every in-memory flag here is lost, and only the
            // preference flag survives into the next launch.
            System.exit(0);
        } catch (Exception e) {
            Log.e(TAG, "退出应用失败", e);
        }
    }
    
    /**
     * 处理 401 Token 失效
     * @param code 错误代码
     */
    public static void handle401Unauthorized(int code) {
        // 如果正在显示风控弹窗，忽略 401，避免打断弹窗
        if (isShowingRiskDialog.get()) {
            // Checks run in order: an open risk dialog, then the stored exit flag, then the
            // navigation guard. For example, after a 544 exit and restart, no dialog is showing in
            // the new process, but the stored flag is still true, so the 401 is ignored.
            Log.d(TAG, "风控弹窗正在显示中，忽略 " + code + " 请求，避免打断弹窗");
            return;
        }

        // 如果是因风控退出，忽略 401，避免跳转登录页
        if (isRiskExiting()) {
            Log.d(TAG, "APP 因风控退出重启中，忽略 " + code + " 请求，避免跳转登录页");
            return;
        }
        
        // Once set, this guard is not cleared on success. Every later 401 is ignored until
        // resetDialogState runs.
        if (!isNavigatingToLogin.compareAndSet(false, true)) {
            Log.d(TAG, "已经在跳转登录页，忽略本次 " + code + " 请求");
            return;
        }
        
        Log.d(TAG, "========== 处理 " + code + " Token 失效 ==========");
        
        try {
            // 1. 清空登录数据
            Log.d(TAG, "1. 清空登录数据");
            clearLoginData();
            
            // 2. 跳转到登录页面
            Log.d(TAG, "2. 跳转到登录页面");
            // The login route is started before the old activities are finished, as in
            // navigateToLoginOnly.
            ARouter.getInstance()
                    .build("/app/RegisterGroupActivity")
                    .greenChannel()
                    .navigation();
            
            // 3. 关闭所有其他 Activity
            Log.d(TAG, "3. 关闭所有其他 Activity");
            ActivityUtils.finishAllActivities();
            
            Log.d(TAG, "========== " + code + " 处理完成 ==========");
        } catch (Exception e) {
            Log.e(TAG, "处理 " + code + " 失败", e);
            // Only a failure releases the guard, so a later 401 can retry the navigation.
            isNavigatingToLogin.set(false);
        }
    }
    
    /**
     * 重置状态（供外部调用）
     */
    public static void resetDialogState() {
        // Clears only the two in-memory guards. The stored exit flag and the login-page flags keep
        // their values.
        isShowingRiskDialog.set(false);
        isNavigatingToLogin.set(false);
        Log.d(TAG, "弹窗状态和跳转标志已重置");
    }
    
    /**
     * 是否正在跳转登录页（供 401 处理使用）
     */
    private static final AtomicBoolean isNavigatingToLogin = new AtomicBoolean(false);
}
