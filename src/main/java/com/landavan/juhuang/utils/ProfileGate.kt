/*
 * Caches server-returned app configuration in one SharedPreferences file and uses it to decide
 * whether a feature entry may proceed. checkAndGate fetches app-base-config and saves every flag,
 * the red packet minimum, the scene intervals and the chat messages. It then either allows the
 * feature or asks checkStatus for the profile status. An incomplete profile opens showForceDialog,
 * and the getters read back the stored values with defaults for absent or unparsable keys.
 */
package com.landavan.juhuang.utils

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landavan.juhuang.bean.MessageItem
import com.landavan.juhuang.ui.activity.HomeActivity
import com.landavan.juhuang.ui.activity.ProfileCompleteActivity
import com.landavan.juhuang.ui.dialog.ForceProfileDialog
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.SPUtils
import org.json.JSONArray

/**
 * 资料强制完善闸门工具类。
 *
 * app-base-config 返回 force_profile_complete:
 *   1 → 调用 profile/status，若未完善则弹资料引导弹窗
 *   0 → 直接放行
 */
object ProfileGate {

    /**
     * All keys below live in the one preferences file opened by sp().
     */
    private const val SP_NAME       = "TOKENData"
    private const val KEY_FORCE     = "force_profile_complete"
    private const val KEY_COMPLETED = "profile_completed"
    private const val KEY_MIN_COINS = "min_coins_for_redpacket" // 开红包所需最低金币数

    /**
     * Only a stored value of exactly 1 enables forcing; an absent key reads as 0, so the gate
     * stays off until a config has been saved.
     */
    fun isForce(): Boolean = sp().getInt(KEY_FORCE, 0) == 1

    fun markCompleted() {
        sp().put(KEY_COMPLETED, true)
    }

    fun saveForce(force: Int) {
        sp().put(KEY_FORCE, force)
    }

    /** immediate_signin_reminder：1 为开启，默认 0 */
    private const val KEY_IMMEDIATE_SIGNIN_REMINDER = "immediate_signin_reminder"

    fun isImmediateSigninReminder(): Boolean =
        sp().getInt(KEY_IMMEDIATE_SIGNIN_REMINDER, 0) == 1

    fun saveImmediateSigninReminder(enabled: Int) {
        sp().put(KEY_IMMEDIATE_SIGNIN_REMINDER, enabled)
    }

    /** show_treasure_box：1 为显示，默认显示 */
    private const val KEY_SHOW_TREASURE_BOX = "show_treasure_box"

    /**
     * Unlike the other flags the default is 1, so the box counts as shown until a config stores a
     * different value.
     */
    fun isShowTreasureBox(): Boolean =
        sp().getInt(KEY_SHOW_TREASURE_BOX, 1) == 1

    fun saveShowTreasureBox(enabled: Int) {
        sp().put(KEY_SHOW_TREASURE_BOX, enabled)
    }

    /** 开红包所需最低金币数，接口未返回时默认 0 */
    fun getMinCoinsForRedpacket(): Int =
        sp().getInt(KEY_MIN_COINS, 0)

    fun saveMinCoinsForRedpacket(min: Int) {
        sp().put(KEY_MIN_COINS, min)
    }

    /**
     * 按 ad_sense 从本地读取广告刷新间隔，未命中、间隔小于 10 秒或无数据时返回 fallback。
     * @param sense 当前广告位 ad_sense
     * @param fallback 调用方传入的默认间隔（兜底）
     */
    fun getSceneInterval(sense: Int, fallback: Long): Long {
        // Worked case: stored [{ad_sense:3, interval_ms:15000}] with sense 3 and fallback 30000
        // gives 15000. With interval_ms 5000 it gives 30000, and with sense 4 it gives 30000 after
        // the loop.
        val json = sp().getString(KEY_SCENE_INTERVALS, "")
        if (json.isNullOrEmpty()) {
            return fallback
        }
        return try {
            val arr = JSONArray(json)
            for (i in 0 until arr.length()) {
                // Non-object entries are skipped, and an entry without ad_sense reads as -1 and
                // never matches. The first matching entry wins.
                val obj = arr.optJSONObject(i) ?: continue
                if (obj.optInt("ad_sense", -1) == sense) {
                    val ms = obj.optLong("interval_ms", 0L)
                    // Intervals below 10000 ms are replaced by the caller's fallback, including a
                    // missing interval_ms, which reads as 0; malformed JSON is logged and also
                    // yields the fallback.
                    val result = if (ms >= 10000) ms else fallback
                    return result
                }
            }
            fallback
        } catch (e: Exception) {
            LogUtil.e("ProfileGate", "解析 scene_intervals 异常: ${e.message}")
            fallback
        }
    }

    /**
     * 保存 app-base-config 返回的 scene_intervals 列表 JSON（供 getSceneInterval 读取）。
     * 在 getAppBaseConfig 成功回调中调用。
     */
    fun saveSceneIntervals(json: String) {
        sp().put(KEY_SCENE_INTERVALS, json)
    }

    /** messages：聊天消息列表 */
    private const val KEY_CHAT_MESSAGES = "chat_messages"

    /** 保存 messages 列表 JSON 字符串，供 getChatMessages 读取 */
    fun saveChatMessages(json: String) {
        sp().put(KEY_CHAT_MESSAGES, json)
    }

    /** 读取本地保存的 messages 列表，无则返回空列表 */
    fun getChatMessages(): List<MessageItem> {
        val json = sp().getString(KEY_CHAT_MESSAGES, "")
        if (json.isNullOrEmpty()) {
            return emptyList()
        }
        return try {
            // The TypeToken keeps the List<MessageItem> element type that erasure would drop, and
            // a null result from fromJson becomes an empty list.
            val type = object : TypeToken<List<MessageItem>>() {}.type
            Gson().fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            LogUtil.e("ProfileGate", "解析 chat_messages 异常: ${e.message}")
            emptyList()
        }
    }

    /**
     * 功能入口调用：检查是否需要弹资料引导弹窗。
     * @param onResult 回调 true=继续执行功能，false=已拦截
     */
    fun checkAndGate(activity: HomeActivity, mediator: MVVMMediator?, onResult: (Boolean) -> Unit) {
        // Every config field is saved before the force check, so the getters reflect the newest
        // config even when the user is then blocked. A config failure and a status failure both
        // resolve to true. With a null mediator the safe call skips the request and onResult is
        // never invoked.
        mediator?.getAppBaseConfig(
            onSuccess = { config ->
                // 先保存 force 标记
                saveForce(config.force_profile_complete)
                // 保存开红包最低金币数
                saveMinCoinsForRedpacket(config.min_coins_for_redpacket)
                // 保存立即签到提醒状态
                saveImmediateSigninReminder(config.immediate_signin_reminder)
                // 保存宝箱显示状态
                saveShowTreasureBox(config.show_treasure_box)
                // 保存广告 scene_intervals（按 ad_sense 读取刷新间隔用）
                config.scene_intervals?.let {
                    // The list is serialized back to a JSON string because getSceneInterval parses
                    // it with JSONArray; a null list leaves the earlier stored value untouched.
                    saveSceneIntervals(Gson().toJson(it))
                }
                // 保存 messages 列表
                config.messages?.let {
                    saveChatMessages(Gson().toJson(it))
                }
                if (config.force_profile_complete == 1) {
                    checkStatus(activity, mediator, onResult)
                } else {
                    LogUtil.d("ProfileGate", "force=0，不强制，放行")
                    onResult(true)
                }
            },
            onError = { msg ->
                LogUtil.e("ProfileGate", "app-base-config 失败，按默认不强制放行: $msg")
                onResult(true)
            }
        )
    }

    /**
     * This is reached only when force is 1. A completed profile is recorded and allowed; otherwise
     * the dialog is shown and onResult(false) fires at once, without waiting for the user's
     * choice.
     */
    private fun checkStatus(
        activity: HomeActivity,
        mediator: MVVMMediator?,
        onResult: (Boolean) -> Unit
    ) {
        mediator?.getProfileStatus(
            onSuccess = { resp ->
                if (resp.profile_completed) {
                    markCompleted()
                    LogUtil.d("ProfileGate", "资料完备，放行")
                    onResult(true)
                } else {
                    // 拦截：弹窗引导
                    LogUtil.d("ProfileGate", "资料不完备，弹窗拦截，missing_fields=${resp.missing_fields}")
                    showForceDialog(activity, resp.missing_fields)
                    onResult(false)
                }
            },
            onError = { msg ->
                LogUtil.e("ProfileGate", "profile/status 失败，放行不拦截: $msg")
                onResult(true)
            }
        )
    }

    private fun showForceDialog(activity: HomeActivity, missingFields: List<String>?) {
        val dialog = ForceProfileDialog(
            dialogContext   = activity,
            missingFields   = missingFields,
            onCompleteClick = {
                val intent = Intent(activity, ProfileCompleteActivity::class.java).apply {
                    putStringArrayListExtra(
                        "missing_fields",
                        ArrayList(missingFields ?: emptyList())
                    )
                    // NEW_TASK with CLEAR_TASK removes the existing task's activities, so the
                    // profile screen becomes the new root; HomeActivity is then finished as well.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(intent)
                activity.finish()
            },
            onExit = {
                // 退出 App
                activity.finish()
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        )
        dialog.show()
    }

    private fun sp() =
        SPUtils.getInstance(SP_NAME)

    /** 保存 scene_intervals 列表的 JSON（刷新间隔用） */
    private const val KEY_SCENE_INTERVALS = "scene_intervals"
}
