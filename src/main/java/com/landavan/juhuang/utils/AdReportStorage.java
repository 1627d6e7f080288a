/*
 * Keeps queues of ad report records on the device by storing each category's list of AdReportItem
 * as one JSON array string under its own SPUtils key, and also caches one PreOpenResponse as JSON
 * under a separate key. Every add method reads the whole list through getReportList, appends one
 * item and writes the whole list back through saveReportList, so each add costs a full parse and a
 * full serialization of that category. Get methods return a freshly parsed list, and clear methods
 * write an empty array. The feed and encourage add methods share snapshotLock with the two
 * snapshot methods, so a caller can drain those lists by reading and emptying them in one locked
 * step. Failures are logged and swallowed, so getters fall back to an empty list or null instead
 * of throwing.
 */
package com.landavan.juhuang.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landavan.juhuang.bean.AdReportItem;
import com.landavan.juhuang.bean.PreOpenResponse;
import com.landavan.lib_util.LogUtil;
import com.landavan.lib_util.utilcode.util.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告上报数据存储工具类
 * 使用SharedPreferences存储AdReportItem列表
 */
public class AdReportStorage {
    
    private static final String TAG = "AdReportStorage";
    /**
     * Each key names its own SharedPreferences entry holding a JSON array, and no two categories
     * share an entry, so clearing one category leaves the others intact. Renaming a key makes
     * items already stored under the old name unreachable, because readers fall back to the "[]"
     * default.
     */
    private static final String KEY_AD_REPORT_LIST = "v2_ad_report_list";
    private static final String KEY_JL_AD_REPORT_LIST = "v2_jl_ad_report_list";
    private static final String KEY_CP_AD_REPORT_LIST = "v2_cp_ad_report_list";
    private static final String KEY_FEED_AD_REPORT_LIST = "v2_feed_ad_report_list";
    private static final String KEY_THEATER_REWARD_VIDEO_REPORT_LIST = "v2_theater_reward_video_report_list";
    private static final String KEY_THEATER_FEED_REPORT_LIST = "v2_theater_feed_report_list";
    private static final String KEY_VIDEO_REWARD_VIDEO_REPORT_LIST = "v2_video_reward_video_report_list";
    private static final String KEY_VIDEO_FEED_REPORT_LIST = "v2_video_feed_report_list";
    private static final String KEY_ENCOURAGE_REPORT_LIST = "v2_encourage_report_list";
    private static final String KEY_SIGN_REPORT_LIST = "v2_sign_report_list";
    private static final String KEY_MARKETING_LOTTERY_REPORT_LIST = "v2_marketing_lottery_report_list";
    /**
     * Used only by the marketing lottery methods, which log each event twice: once under TAG and
     * once under this tag.
     */
    private static final String MARKETING_LOG_TAG = "MarketingLottery";
    /**
     * One Gson instance serves every read and write in the class; Gson instances keep no per-call
     * state, so sharing one across threads is fine.
     */
    private static final Gson gson = new Gson();
    /**
     * The two snapshot methods and the feed and encourage add methods synchronize on this lock.
     * The other add, get, clear and update methods run without it.
     */
    private static final Object snapshotLock = new Object();
    
    /**
     * 添加广告上报数据（通用方法）
     * @param adIdSn 广告唯一标识，不能为null
     */
    public static void addAdReportItem(String adIdSn) {
        // The null check runs before construction, so a null id never reaches the AdReportItem
        // constructor; the built item then goes through the overload below into the general
        // KEY_AD_REPORT_LIST entry.
        if (adIdSn == null) {
            LogUtil.e(TAG, "添加广告上报数据失败: adIdSn is null");
            return;
        }
        AdReportItem reportItem = new AdReportItem(adIdSn);
        addAdReportItem(reportItem);
    }
    
    /**
     * 添加广告上报数据（通用方法）
     * @param reportItem 要添加的广告上报数据
     */
    public static void addAdReportItem(AdReportItem reportItem) {
        // Without this check a null would be serialized as a JSON null element and come back as a
        // null entry on the next read.
        if (reportItem == null) {
            LogUtil.e(TAG, "添加广告上报数据失败: reportItem is null");
            return;
        }
        
        try {
            // The list from getReportList is a freshly parsed copy, so the append has no effect on
            // storage until saveReportList writes the whole list back.
            List<AdReportItem> reportList = getReportList(KEY_AD_REPORT_LIST);
            reportList.add(reportItem);
            saveReportList(KEY_AD_REPORT_LIST, reportList);
            LogUtil.d(TAG, "添加广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
        } catch (Exception e) {
            LogUtil.e(TAG, "添加广告上报数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取广告上报数据列表
     * @return 广告上报数据列表
     */
    public static List<AdReportItem> getAdReportList() {
        try {
            // getReportList returns a non-null list, so the size call needs no null check;
            // unreadable stored text throws into the catch, which returns an empty list instead.
            List<AdReportItem> reportList = getReportList(KEY_AD_REPORT_LIST);
            
            LogUtil.d(TAG, "获取广告上报数据列表成功，数量: " + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取广告上报数据列表失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }
    
    /**
     * 保存广告上报数据列表（JSON格式）
     * @param reportList 广告上报数据列表
     */
    public static void saveAdReportList(List<AdReportItem> reportList) {
        try {
            // The given list replaces the stored list as a whole, so any item missing from it is
            // gone from storage after this call; updateAdReportItem relies on this to write back
            // its edited copy.
            saveReportList(KEY_AD_REPORT_LIST, reportList);
            LogUtil.d(TAG, "保存广告上报数据列表成功，数量: " + reportList.size());
        } catch (Exception e) {
            LogUtil.e(TAG, "保存广告上报数据列表失败: " + e.getMessage());
        }
    }
    
    /**
     * 清空广告上报数据列表
     */
    public static void clearAdReportList() {
        try {
            // Writes "[]" instead of removing the key, so the next read parses an empty array and
            // returns an empty list.
            clearReportList(KEY_AD_REPORT_LIST);
            LogUtil.d(TAG, "清空广告上报数据列表成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空广告上报数据列表失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取广告上报数据JSON字符串
     * @return JSON格式的广告上报数据
     */
    public static String getAdReportJsonString() {
        try {
            // getAdReportList catches its own failures and returns an empty list, so an empty or
            // unreadable store serializes to "[]"; this catch covers only the toJson call.
            List<AdReportItem> reportList = getAdReportList();
            return gson.toJson(reportList);
        } catch (Exception e) {
            LogUtil.e(TAG, "获取广告上报数据JSON字符串失败: " + e.getMessage());
            return "[]";
        }
    }
    
    /**
     * 更新指定索引的广告上报数据
     * @param index 索引位置
     * @param reportItem 新的广告上报数据
     */
    public static void updateAdReportItem(int index, AdReportItem reportItem) {
        try {
            List<AdReportItem> reportList = getAdReportList();
            
            // The index is checked against the list as currently stored; for example, with 3
            // stored items indexes 0 to 2 are replaced and saved, while 3 or -1 are logged as out
            // of range and nothing is written.
            if (index >= 0 && index < reportList.size()) {
                reportList.set(index, reportItem);
                saveAdReportList(reportList);
                LogUtil.d(TAG, "更新广告上报数据成功，索引: " + index);
            } else {
                LogUtil.e(TAG, "更新广告上报数据失败，索引越界: " + index);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "更新广告上报数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取广告上报数据列表大小
     * @return 列表大小
     */
    public static int getAdReportListSize() {
        // Parses the whole stored list just to count it; because getAdReportList returns an empty
        // list on failure, an unreadable store counts as 0.
        return getAdReportList().size();
    }
    
    /**
     * 添加激励广告上报数据
     * @param reportItem 激励广告上报数据
     */
    public static void addJlAdReportItem(AdReportItem reportItem) {
        if (reportItem == null) {
            LogUtil.e(TAG, "添加激励广告上报数据失败: reportItem is null");
            return;
        }
        
        try {
            // Same read, append and write sequence as addAdReportItem, applied to the
            // KEY_JL_AD_REPORT_LIST entry only.
            List<AdReportItem> reportList = getReportList(KEY_JL_AD_REPORT_LIST);
            reportList.add(reportItem);
            saveReportList(KEY_JL_AD_REPORT_LIST, reportList);
            LogUtil.d(TAG, "添加激励广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
        } catch (Exception e) {
            LogUtil.e(TAG, "添加激励广告上报数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取激励广告上报数据列表
     * @return 激励广告上报数据列表
     */
    public static List<AdReportItem> getJlAdReportList() {
        try {
            List<AdReportItem> reportList = getReportList(KEY_JL_AD_REPORT_LIST);
            
            LogUtil.d(TAG, "获取激励广告上报数据列表成功，数量: " + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取激励广告上报数据列表失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }
    
    /**
     * 清空激励广告上报数据列表
     */
    public static void clearJlAdReportList() {
        try {
            clearReportList(KEY_JL_AD_REPORT_LIST);
            LogUtil.d(TAG, "清空激励广告上报数据列表成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空激励广告上报数据列表失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取激励广告上报数据列表大小
     * @return 列表大小
     */
    public static int getJlAdReportListSize() {
        // Returns 0 rather than throwing when the stored text cannot be parsed, since
        // getJlAdReportList falls back to an empty list.
        return getJlAdReportList().size();
    }
    
    /**
     * 添加插屏广告上报数据
     * @param reportItem 插屏广告上报数据
     */
    public static void addCpAdReportItem(AdReportItem reportItem) {
        if (reportItem == null) {
            LogUtil.e(TAG, "添加插屏广告上报数据失败: reportItem is null");
            return;
        }
        
        try {
            // Writes only to KEY_CP_AD_REPORT_LIST and never to the general list, so each category
            // has to be read and cleared through its own methods.
            List<AdReportItem> reportList = getReportList(KEY_CP_AD_REPORT_LIST);
            reportList.add(reportItem);
            saveReportList(KEY_CP_AD_REPORT_LIST, reportList);
            LogUtil.d(TAG, "添加插屏广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
        } catch (Exception e) {
            LogUtil.e(TAG, "添加插屏广告上报数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取插屏广告上报数据列表
     * @return 插屏广告上报数据列表
     */
    public static List<AdReportItem> getCpAdReportList() {
        try {
            List<AdReportItem> reportList = getReportList(KEY_CP_AD_REPORT_LIST);
            
            LogUtil.d(TAG, "获取插屏广告上报数据列表成功，数量: " + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取插屏广告上报数据列表失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }
    
    /**
     * 清空插屏广告上报数据列表
     */
    public static void clearCpAdReportList() {
        try {
            clearReportList(KEY_CP_AD_REPORT_LIST);
            LogUtil.d(TAG, "清空插屏广告上报数据列表成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空插屏广告上报数据列表失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取插屏广告上报数据列表大小
     * @return 列表大小
     */
    public static int getCpAdReportListSize() {
        // Counts the cp entry by a full parse through getCpAdReportList; a read failure yields 0.
        return getCpAdReportList().size();
    }
    
    /**
     * 添加信息流广告上报数据
     * @param reportItem 信息流广告上报数据
     */
    public static void addFeedAdReportItem(AdReportItem reportItem) {
        if (reportItem == null) {
            LogUtil.e(TAG, "添加信息流广告上报数据失败: reportItem is null");
            return;
        }
        
        try {
            // Holding snapshotLock across both the read and the write keeps this append from
            // landing between a snapshot's read of the feed list and its clear; an item written in
            // that window would otherwise be erased without ever appearing in a snapshot. Logging
            // runs after the lock is released.
            synchronized (snapshotLock) {
                List<AdReportItem> reportList = getReportList(KEY_FEED_AD_REPORT_LIST);
                reportList.add(reportItem);
                saveReportList(KEY_FEED_AD_REPORT_LIST, reportList);
            }
            LogUtil.d(TAG, "添加信息流广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
        } catch (Exception e) {
            LogUtil.e(TAG, "添加信息流广告上报数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取信息流广告上报数据列表
     * @return 信息流广告上报数据列表
     */
    public static List<AdReportItem> getFeedAdReportList() {
        try {
            // Takes no lock itself, so a caller that needs a consistent read-then-clear of the
            // feed list uses snapshotAndClearFeedAndEncourageReports rather than pairing this with
            // clearFeedAdReportList.
            List<AdReportItem> reportList = getReportList(KEY_FEED_AD_REPORT_LIST);
            
            LogUtil.d(TAG, "获取信息流广告上报数据列表成功，数量: " + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取信息流广告上报数据列表失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }
    
    /**
     * 清空信息流广告上报数据列表
     */
    public static void clearFeedAdReportList() {
        try {
            // Also called from snapshotAndClearFeedAndEncourageReports while that method holds
            // snapshotLock, which is why it takes no lock of its own.
            clearReportList(KEY_FEED_AD_REPORT_LIST);
            LogUtil.d(TAG, "清空信息流广告上报数据列表成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空信息流广告上报数据列表失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取信息流广告上报数据列表大小
     * @return 列表大小
     */
    public static int getFeedAdReportListSize() {
        return getFeedAdReportList().size();
    }
    
    // 私有方法：获取指定key的上报数据列表
    private static List<AdReportItem> getReportList(String key) {
        // The "[]" default makes a key that was never written parse to an empty list; text that is
        // not valid JSON for a list of AdReportItem makes Gson throw, and the exception reaches
        // the public caller's catch.
        String jsonString = SPUtils.getInstance().getString(key, "[]");
        // The anonymous TypeToken subclass keeps the generic type List<AdReportItem> at runtime so
        // Gson builds AdReportItem elements; a raw List type would give generic maps instead.
        Type listType = new TypeToken<List<AdReportItem>>(){}.getType();
        List<AdReportItem> reportList = gson.fromJson(jsonString, listType);
        // Gson returns null when the text holds no JSON value, such as an empty string; the fresh
        // ArrayList keeps the rule that callers get a non-null list they can append to.
        return reportList != null ? reportList : new ArrayList<>();
    }
    
    // 私有方法：保存指定key的上报数据列表
    private static void saveReportList(String key, List<AdReportItem> reportList) {
        // Serializes the whole list on each call, so the cost of a write grows with the number of
        // queued items until the category is cleared.
        String jsonString = gson.toJson(reportList);
        SPUtils.getInstance().put(key, jsonString);
    }
    
    // 私有方法：清空指定key的上报数据列表
    private static void clearReportList(String key) {
        // Writes the same "[]" text that getReportList uses as its default, so a cleared key and a
        // key never written read back identically.
        SPUtils.getInstance().put(key, "[]");
    }
    
    /**
     * 添加Theater激励视频广告上报数据
     * @param reportItem Theater激励视频广告上报数据
     */
    public static void addTheaterRewardVideoReportItem(AdReportItem reportItem) {
        if (reportItem == null) {
            LogUtil.e(TAG, "添加Theater激励视频广告上报数据失败: reportItem is null");
            return;
        }
        
        try {
            // Theater reward-video items get their own entry, kept apart from both the jl list and
            // the Video reward-video list.
            List<AdReportItem> reportList = getReportList(KEY_THEATER_REWARD_VIDEO_REPORT_LIST);
            reportList.add(reportItem);
            saveReportList(KEY_THEATER_REWARD_VIDEO_REPORT_LIST, reportList);
            LogUtil.d(TAG, "添加Theater激励视频广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
        } catch (Exception e) {
            LogUtil.e(TAG, "添加Theater激励视频广告上报数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取Theater激励视频广告上报数据列表
     * @return Theater激励视频广告上报数据列表
     */
    public static List<AdReportItem> getTheaterRewardVideoReportList() {
        try {
            List<AdReportItem> reportList = getReportList(KEY_THEATER_REWARD_VIDEO_REPORT_LIST);
            
            LogUtil.d(TAG, "获取Theater激励视频广告上报数据列表成功，数量: " + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取Theater激励视频广告上报数据列表失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }
    
    /**
     * 清空Theater激励视频广告上报数据列表
     */
    public static void clearTheaterRewardVideoReportList() {
        try {
            clearReportList(KEY_THEATER_REWARD_VIDEO_REPORT_LIST);
            LogUtil.d(TAG, "清空Theater激励视频广告上报数据列表成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空Theater激励视频广告上报数据列表失败: " + e.getMessage());
        }
    }
    
    /**
     * 添加Theater信息流广告上报数据
     * @param reportItem Theater信息流广告上报数据
     */
    public static void addTheaterFeedReportItem(AdReportItem reportItem) {
        if (reportItem == null) {
            LogUtil.e(TAG, "添加Theater信息流广告上报数据失败: reportItem is null");
            return;
        }
        
        try {
            // Appends to the Theater feed entry without snapshotLock; only the plain feed entry
            // takes part in the locked snapshot.
            List<AdReportItem> reportList = getReportList(KEY_THEATER_FEED_REPORT_LIST);
            reportList.add(reportItem);
            saveReportList(KEY_THEATER_FEED_REPORT_LIST, reportList);
            LogUtil.d(TAG, "添加Theater信息流广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
        } catch (Exception e) {
            LogUtil.e(TAG, "添加Theater信息流广告上报数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取Theater信息流广告上报数据列表
     * @return Theater信息流广告上报数据列表
     */
    public static List<AdReportItem> getTheaterFeedReportList() {
        try {
            List<AdReportItem> reportList = getReportList(KEY_THEATER_FEED_REPORT_LIST);
            
            LogUtil.d(TAG, "获取Theater信息流广告上报数据列表成功，数量: " + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取Theater信息流广告上报数据列表失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }
    
    /**
     * 清空Theater信息流广告上报数据列表
     */
    public static void clearTheaterFeedReportList() {
        try {
            clearReportList(KEY_THEATER_FEED_REPORT_LIST);
            LogUtil.d(TAG, "清空Theater信息流广告上报数据列表成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空Theater信息流广告上报数据列表失败: " + e.getMessage());
        }
    }
    
    /**
     * 添加Video激励视频广告上报数据
     * @param reportItem Video激励视频广告上报数据
     */
    public static void addVideoRewardVideoReportItem(AdReportItem reportItem) {
        if (reportItem == null) {
            LogUtil.e(TAG, "添加Video激励视频广告上报数据失败: reportItem is null");
            return;
        }
        
        try {
            // Uses KEY_VIDEO_REWARD_VIDEO_REPORT_LIST, a separate entry from the Theater
            // reward-video list even though both hold the same item type.
            List<AdReportItem> reportList = getReportList(KEY_VIDEO_REWARD_VIDEO_REPORT_LIST);
            reportList.add(reportItem);
            saveReportList(KEY_VIDEO_REWARD_VIDEO_REPORT_LIST, reportList);
            LogUtil.d(TAG, "添加Video激励视频广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
        } catch (Exception e) {
            LogUtil.e(TAG, "添加Video激励视频广告上报数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取Video激励视频广告上报数据列表
     * @return Video激励视频广告上报数据列表
     */
    public static List<AdReportItem> getVideoRewardVideoReportList() {
        try {
            List<AdReportItem> reportList = getReportList(KEY_VIDEO_REWARD_VIDEO_REPORT_LIST);
            
            LogUtil.d(TAG, "获取Video激励视频广告上报数据列表成功，数量: " + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取Video激励视频广告上报数据列表失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }
    
    /**
     * 清空Video激励视频广告上报数据列表
     */
    public static void clearVideoRewardVideoReportList() {
        try {
            clearReportList(KEY_VIDEO_REWARD_VIDEO_REPORT_LIST);
            LogUtil.d(TAG, "清空Video激励视频广告上报数据列表成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空Video激励视频广告上报数据列表失败: " + e.getMessage());
        }
    }
    
    /**
     * 添加Video信息流广告上报数据
     * @param reportItem Video信息流广告上报数据
     */
    public static void addVideoFeedReportItem(AdReportItem reportItem) {
        if (reportItem == null) {
            LogUtil.e(TAG, "添加Video信息流广告上报数据失败: reportItem is null");
            return;
        }
        
        try {
            // Video feed items are stored apart from the plain feed list, so
            // snapshotAndClearFeedAndEncourageReports does not include them.
            List<AdReportItem> reportList = getReportList(KEY_VIDEO_FEED_REPORT_LIST);
            reportList.add(reportItem);
            saveReportList(KEY_VIDEO_FEED_REPORT_LIST, reportList);
            LogUtil.d(TAG, "添加Video信息流广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
        } catch (Exception e) {
            LogUtil.e(TAG, "添加Video信息流广告上报数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取Video信息流广告上报数据列表
     * @return Video信息流广告上报数据列表
     */
    public static List<AdReportItem> getVideoFeedReportList() {
        try {
            List<AdReportItem> reportList = getReportList(KEY_VIDEO_FEED_REPORT_LIST);
            
            LogUtil.d(TAG, "获取Video信息流广告上报数据列表成功，数量: " + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取Video信息流广告上报数据列表失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }
    
    /**
     * 清空Video信息流广告上报数据列表
     */
    public static void clearVideoFeedReportList() {
        try {
            clearReportList(KEY_VIDEO_FEED_REPORT_LIST);
            LogUtil.d(TAG, "清空Video信息流广告上报数据列表成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空Video信息流广告上报数据列表失败: " + e.getMessage());
        }
    }
    
    /**
     * 添加任务鼓励广告上报数据
     * @param reportItem 任务鼓励广告上报数据
     */
    public static void addEncourageReportItem(AdReportItem reportItem) {
        if (reportItem == null) {
            LogUtil.e(TAG, "添加任务鼓励广告上报数据失败: reportItem is null");
            return;
        }
        
        try {
            // Same locking as addFeedAdReportItem: both encourage snapshot methods read and clear
            // this key under snapshotLock, so an append cannot fall between their read and their
            // clear.
            synchronized (snapshotLock) {
                List<AdReportItem> reportList = getReportList(KEY_ENCOURAGE_REPORT_LIST);
                reportList.add(reportItem);
                saveReportList(KEY_ENCOURAGE_REPORT_LIST, reportList);
            }
            LogUtil.d(TAG, "添加任务鼓励广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
        } catch (Exception e) {
            LogUtil.e(TAG, "添加任务鼓励广告上报数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 添加签到广告上报数据
     * @param reportItem 签到广告上报数据
     */
    public static void addSignReportItem(AdReportItem reportItem) {
        if (reportItem == null) {
            LogUtil.e(TAG, "添加签到广告上报数据失败: reportItem is null");
            return;
        }
        try {
            // Sign items follow the plain read, append and write sequence without snapshotLock.
            List<AdReportItem> reportList = getReportList(KEY_SIGN_REPORT_LIST);
            reportList.add(reportItem);
            saveReportList(KEY_SIGN_REPORT_LIST, reportList);
            LogUtil.d(TAG, "添加签到广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
        } catch (Exception e) {
            LogUtil.e(TAG, "添加签到广告上报数据失败: " + e.getMessage());
        }
    }

    /**
     * 获取签到广告上报数据列表
     * @return 签到广告上报数据列表
     */
    public static List<AdReportItem> getSignReportList() {
        try {
            List<AdReportItem> reportList = getReportList(KEY_SIGN_REPORT_LIST);
            LogUtil.d(TAG, "获取签到广告上报数据列表成功，数量: " + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取签到广告上报数据列表失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * 清空签到广告上报数据列表
     */
    public static void clearSignReportList() {
        try {
            clearReportList(KEY_SIGN_REPORT_LIST);
            LogUtil.d(TAG, "清空签到广告上报数据列表成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空签到广告上报数据列表失败: " + e.getMessage());
        }
    }

    /**
     * 添加营销抽奖广告上报数据
     * @param reportItem 营销抽奖广告上报数据
     */
    public static void addMarketingLotteryReportItem(AdReportItem reportItem) {
        if (reportItem == null) {
            LogUtil.e(TAG, "添加营销抽奖广告上报数据失败: reportItem is null");
            return;
        }
        try {
            // The item is saved before the extra log line, so the size printed there is the count
            // now stored; for example, 3 stored items plus this one prints size=4.
            List<AdReportItem> reportList = getReportList(KEY_MARKETING_LOTTERY_REPORT_LIST);
            reportList.add(reportItem);
            saveReportList(KEY_MARKETING_LOTTERY_REPORT_LIST, reportList);
            LogUtil.d(TAG, "添加营销抽奖广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
            // 专用Log标签
            LogUtil.d(MARKETING_LOG_TAG, "营销抽奖广告数据写入独立桶: size=" + reportList.size()
                    + ", ad_id_sn=" + reportItem.getAd_id_sn()
                    + ", bs_ac=" + reportItem.getBs_ac()
                    + ", sense=" + reportItem.getSense()
                    + ", ecpm=" + reportItem.getEcpm()
                    + ", ad_nt=" + reportItem.getAd_nt());
        } catch (Exception e) {
            // A failure is logged under both TAG and the marketing tag, and the item is not
            // stored.
            LogUtil.e(TAG, "添加营销抽奖广告上报数据失败: " + e.getMessage());
            LogUtil.e(MARKETING_LOG_TAG, "营销抽奖广告数据写入独立桶失败: " + e.getMessage());
        }
    }

    /**
     * 获取营销抽奖广告上报数据列表
     * @return 营销抽奖广告上报数据列表
     */
    public static List<AdReportItem> getMarketingLotteryReportList() {
        try {
            List<AdReportItem> reportList = getReportList(KEY_MARKETING_LOTTERY_REPORT_LIST);
            LogUtil.d(TAG, "获取营销抽奖广告上报数据列表成功，数量: " + reportList.size());
            // The same count is logged under both tags so the marketing lottery flow can be
            // followed under its own tag alone.
            LogUtil.d(MARKETING_LOG_TAG, "读取营销抽奖广告独立桶: size=" + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取营销抽奖广告上报数据列表失败: " + e.getMessage());
            LogUtil.e(MARKETING_LOG_TAG, "读取营销抽奖广告独立桶失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * 清空营销抽奖广告上报数据列表
     */
    public static void clearMarketingLotteryReportList() {
        try {
            clearReportList(KEY_MARKETING_LOTTERY_REPORT_LIST);
            LogUtil.d(TAG, "清空营销抽奖广告上报数据列表成功");
            LogUtil.d(MARKETING_LOG_TAG, "清空营销抽奖广告独立桶");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空营销抽奖广告上报数据列表失败: " + e.getMessage());
            LogUtil.e(MARKETING_LOG_TAG, "清空营销抽奖广告独立桶失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取任务鼓励广告上报数据列表
     * @return 任务鼓励广告上报数据列表
     */
    public static List<AdReportItem> getEncourageReportList() {
        try {
            // Reads without the lock; inside the snapshot methods it runs while snapshotLock is
            // already held.
            List<AdReportItem> reportList = getReportList(KEY_ENCOURAGE_REPORT_LIST);
            
            LogUtil.d(TAG, "获取任务鼓励广告上报数据列表成功，数量: " + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取任务鼓励广告上报数据列表失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }
    
    /**
     * 清空任务鼓励广告上报数据列表
     */
    public static void clearEncourageReportList() {
        try {
            // Called by both snapshot methods under snapshotLock after the encourage list has been
            // read into their result.
            clearReportList(KEY_ENCOURAGE_REPORT_LIST);
            LogUtil.d(TAG, "清空任务鼓励广告上报数据列表成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空任务鼓励广告上报数据列表失败: " + e.getMessage());
        }
    }

    /**
     * 快照并清空信息流和任务鼓励上报数据，返回合并列表。
     *
     * @return 快照列表（可能为空列表）
     */
    public static List<AdReportItem> snapshotAndClearFeedAndEncourageReports() {
        // Holds snapshotLock for the whole read, merge and clear sequence; since
        // addFeedAdReportItem and addEncourageReportItem take the same lock, each of their items
        // is either in this snapshot or written after the clear. Feed items come first, then
        // encourage items: 2 feed and 3 encourage items give a 5-item list and leave both keys as
        // "[]". Storage is emptied before returning, so the returned list is the only copy of
        // these items.
        synchronized (snapshotLock) {
            // Both getters return an empty list when reading fails, so merged is built from
            // non-null lists and is never null.
            List<AdReportItem> feedList = getFeedAdReportList();
            List<AdReportItem> encourageList = getEncourageReportList();
            List<AdReportItem> merged = new ArrayList<>();
            merged.addAll(feedList);
            merged.addAll(encourageList);
            // The clears run only after both lists are copied into merged, so the items survive in
            // the returned list once storage is emptied.
            clearFeedAdReportList();
            clearEncourageReportList();
            LogUtil.d(TAG, "原子快照: feed=" + feedList.size() + ", encourage=" + encourageList.size() + ", 合计=" + merged.size());
            return merged;
        }
    }

    /**
     * 快照并清空任务鼓励上报数据。
     *
     * @return 快照列表（可能为空列表，不会返回 null）
     */
    public static List<AdReportItem> snapshotAndClearEncourageReports() {
        // Shares snapshotLock with the combined snapshot, and each clears the encourage key before
        // releasing it, so an encourage item ends up in at most one snapshot.
        synchronized (snapshotLock) {
            List<AdReportItem> list = getEncourageReportList();
            // The copy is a new ArrayList separate from the parsed list; either one is detached
            // from storage, so later edits by the caller do not reach SharedPreferences.
            List<AdReportItem> copy = new ArrayList<>(list);
            clearEncourageReportList();
            LogUtil.d(TAG, "原子快照encourage: " + copy.size());
            return copy;
        }
    }

    // ================= 缓存 PreOpenResponse =================

    private static final String KEY_CACHED_PREOPEN_RESPONSE = "v2_cached_preopen_response";

    /**
     * 将 PreOpenResponse 缓存到本地
     */
    public static void saveCachedPreOpenResponse(PreOpenResponse response) {
        // A null response is not cached, and the previously cached value stays in place.
        if (response == null) {
            LogUtil.e(TAG, "缓存PreOpenResponse失败: response is null");
            return;
        }
        try {
            // Only one response is kept: each save overwrites the JSON stored under
            // KEY_CACHED_PREOPEN_RESPONSE.
            String json = gson.toJson(response);
            SPUtils.getInstance().put(KEY_CACHED_PREOPEN_RESPONSE, json);
            LogUtil.d(TAG, "缓存PreOpenResponse成功, trans_id=" + response.getTrans_id()
                    + ", in_type=" + response.getIn_type() + ", amount=" + response.getAmount());
        } catch (Exception e) {
            LogUtil.e(TAG, "缓存PreOpenResponse失败: " + e.getMessage());
        }
    }

    /**
     * 获取缓存的 PreOpenResponse（可能为 null）
     */
    public static PreOpenResponse getCachedPreOpenResponse() {
        try {
            // The default is "" rather than "[]" because one object, not a list, is stored here;
            // an absent key therefore means no cache and the method returns null.
            String json = SPUtils.getInstance().getString(KEY_CACHED_PREOPEN_RESPONSE, "");
            if (json == null || json.isEmpty()) {
                LogUtil.d(TAG, "缓存PreOpenResponse为空");
                return null;
            }
            // Stored text that cannot be parsed into PreOpenResponse makes Gson throw, and the
            // catch returns null, so callers see the same null as for an empty cache.
            PreOpenResponse response = gson.fromJson(json, PreOpenResponse.class);
            if (response != null) {
                LogUtil.d(TAG, "获取缓存PreOpenResponse成功, trans_id=" + response.getTrans_id()
                        + ", in_type=" + response.getIn_type());
            } else {
                LogUtil.d(TAG, "缓存PreOpenResponse反序列化失败");
            }
            return response;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取缓存PreOpenResponse失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 清除缓存的 PreOpenResponse
     */
    public static void clearCachedPreOpenResponse() {
        try {
            // Removes the key rather than writing an empty value; the next
            // getCachedPreOpenResponse then reads the "" default and returns null.
            SPUtils.getInstance().remove(KEY_CACHED_PREOPEN_RESPONSE);
            LogUtil.d(TAG, "清除缓存PreOpenResponse成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清除缓存PreOpenResponse失败: " + e.getMessage());
        }
    }

    // ================= 宝箱广告上报 =================

    private static final String KEY_TREASURE_BOX_REPORT_LIST = "v2_treasure_box_report_list";

    /**
     * 添加宝箱广告上报数据
     */
    public static void addTreasureBoxReportItem(AdReportItem reportItem) {
        if (reportItem == null) {
            LogUtil.e(TAG, "添加宝箱广告上报数据失败: reportItem is null");
            return;
        }
        try {
            // Treasure box items use their own entry and the plain read, append and write
            // sequence, without snapshotLock.
            List<AdReportItem> reportList = getReportList(KEY_TREASURE_BOX_REPORT_LIST);
            reportList.add(reportItem);
            saveReportList(KEY_TREASURE_BOX_REPORT_LIST, reportList);
            LogUtil.d(TAG, "添加宝箱广告上报数据成功，ad_id_sn: " + reportItem.getAd_id_sn());
        } catch (Exception e) {
            LogUtil.e(TAG, "添加宝箱广告上报数据失败: " + e.getMessage());
        }
    }

    /**
     * 获取宝箱广告上报数据列表
     */
    public static List<AdReportItem> getTreasureBoxReportList() {
        try {
            // Returns a freshly parsed list; a read failure yields an empty list instead of an
            // exception.
            List<AdReportItem> reportList = getReportList(KEY_TREASURE_BOX_REPORT_LIST);
            LogUtil.d(TAG, "获取宝箱广告上报数据列表成功，数量: " + reportList.size());
            return reportList;
        } catch (Exception e) {
            LogUtil.e(TAG, "获取宝箱广告上报数据列表失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * 清空宝箱广告上报数据列表
     */
    public static void clearTreasureBoxReportList() {
        try {
            // Writes "[]" like the other clear methods, so a later read returns an empty list
            // rather than failing.
            clearReportList(KEY_TREASURE_BOX_REPORT_LIST);
            LogUtil.d(TAG, "清空宝箱广告上报数据列表成功");
        } catch (Exception e) {
            LogUtil.e(TAG, "清空宝箱广告上报数据列表失败: " + e.getMessage());
        }
    }
}
