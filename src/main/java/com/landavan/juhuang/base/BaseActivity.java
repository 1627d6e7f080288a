/*
 * Base for the app's activities. It lazily builds the screen's mediator, reuses one result dialog,
 * sets a light status bar, rescales resources through AutoSizeManager on every getResources call,
 * and finishes the activity whenever split-screen mode is seen. Split-screen detection runs on two
 * paths that end in the same finish call: onResume catches an activity that starts or returns
 * already split, and onMultiWindowModeChanged catches a switch while it is running.
 */
package com.landavan.juhuang.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.landavan.juhuang.bean.AdvertiseModule;
import com.landavan.juhuang.ui.dialog.OpenResultDialog;
import com.landavan.lib_base.activity.BaseMVMActivity;
import com.landavan.lib_base.mediator.BaseMediator;
import com.landavan.lib_base.util.InstanceFactory;
import com.landavan.lib_screen.AutoSizeManager;
import com.landavan.lib_screen.internal.IAutoAdapt;
import com.landavan.lib_util.LogUtil;
import com.landavan.lib_util.utilcode.util.BarUtils;

/**
 * Activity基类
 */
public abstract class BaseActivity<M extends BaseMediator> extends BaseMVMActivity<M> implements IAutoAdapt {

    private OpenResultDialog openResultDialog = null;

    @Override
    protected M initMediator() {
        // The mediator is built once and cached in the inherited mMediator. InstanceFactory
        // receives this activity and its runtime subclass, and the result is cast unchecked to M.
        if (mMediator == null) {
            mMediator = (M) InstanceFactory.newMediator(this, this.getClass());
        }
        return mMediator;
    }


    public void showResultDialog(AdvertiseModule entity) {
        // One dialog exists per activity, created on first use and reused. Each call only hands
        // the new entity to showDialog.
        if (openResultDialog == null) {
            openResultDialog = new OpenResultDialog(this);
        }
        openResultDialog.showDialog(entity);
    }

    @Override
    protected void initStatusBar() {
        BarUtils.setStatusBarLightMode(this, true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkAndHandleMultiWindowMode();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        if (isInMultiWindowMode) {
            LogUtil.e("分屏检测", "检测到分屏模式，强制退出应用");
            handleMultiWindowDetected();
        }
    }

    private void checkAndHandleMultiWindowMode() {
        // isInMultiWindowMode exists only from API 24, so the version check must come first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            LogUtil.e("分屏检测", "当前处于分屏模式，强制退出应用");
            handleMultiWindowDetected();
        }
    }

    private void handleMultiWindowDetected() {
        finish();
    }

    @Override
    public Resources getResources() {
        // This runs on every resource lookup, so the adaptation is reapplied before the resources
        // are handed out.
        adaptScreenSize(super.getResources());
        return super.getResources();
    }

    protected void adaptScreenSize(Resources superRes) {
        AutoSizeManager.autoConvertActivity(super.getResources(), this);
    }

}
