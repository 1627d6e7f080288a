// Stand-in for the third-party task wall's entry (the app calls it MoneyTaskUtil): shows the wall's page
// (my tasks, ranking, a task's detail) for the member as a plain dialog.
package com.landavan.juhuang.utils;

import android.app.Activity;
import android.app.AlertDialog;

public final class MoneyTaskUtil {
    private MoneyTaskUtil() {
    }

    public static void showMine(Activity activity, String userId) {
        show(activity, "我的任务", "会员ID " + userId);
    }

    public static void showRankingList(Activity activity, String userId) {
        show(activity, "排行榜", "会员ID " + userId);
    }

    public static void showTaskDetail(Activity activity, String userId, Object taskId) {
        show(activity, "任务详情", "会员ID " + userId + "\n任务ID " + taskId);
    }

    private static void show(Activity activity, String title, String text) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(text).setPositiveButton("确定", null).show();
    }
}
