/*
 * Switches and removes fragments in a container, using each fragment class's full name as its tag,
 * so one instance per class is kept and later calls can find it again. add hides every fragment
 * and then shows or creates the target, getCurrentFragment returns the first visible one, and
 * remove drops the fragment tagged with a class.
 */
package com.landavan.lib_base.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentUtil {

    /**
     * 切换Fragment不会销毁原来Fragment
     */
    public static void add(FragmentManager manager, int viewId, Class clazz, Bundle bundle) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment findFragment = manager.findFragmentByTag(clazz.getName());
        // Hides every fragment in the manager, the target included, so only the one shown or added
        // below ends up visible.
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        if (findFragment == null) {
            transaction.add(viewId, clazz, bundle, clazz.getName());
        } else {
            transaction.show(findFragment);
        }

        // The transaction is applied before add returns, so getCurrentFragment can see the change
        // straight away.
        transaction.commitNowAllowingStateLoss();//同步提交,允许状态丢失
    }

    /**
     * 获取当前fragment
     */
    public static Fragment getCurrentFragment(FragmentManager manager) {
        List<Fragment> list = manager.getFragments();
        if (list == null || list.isEmpty()) {
            return null;
        }
        // If several fragments are visible, the first in list order is returned.
        for (Fragment fragment : list) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * 根据class移除fragment
     */
    public static void remove(FragmentManager manager, Class<? extends Fragment> clazz) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment findFragment = manager.findFragmentByTag(clazz.getName());
        if (findFragment != null) {
            transaction.remove(findFragment);
            // Unlike add, this commit is queued rather than run at once, and nothing is committed
            // when no fragment has the tag.
            transaction.commit();
        }
    }

}
