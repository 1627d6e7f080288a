package com.landavan.juhuang

import android.app.Activity
import android.app.Application
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.landavan.juhuang.ui.activity.RegisterGroupActivity
import com.landavan.juhuang.utils.utils.CsjAdHolder
import com.landavan.lib_base.aroute.RouterTable
import com.landavan.lib_util.utilcode.util.Utils
import com.liulishuo.filedownloader.FileDownloader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.commonsdk.UMConfigure

/**
 * The application the manifest names. getInstance is a public static field: the lib_network
 * interceptors read it by reflection.
 */
class MVMApplication : Application() {

    companion object {
        lateinit var getInstance: MVMApplication

        /**
         * Called by SplashActivity once the privacy policy counts as agreed.
         */
        fun initPrivacyRelatedSDKs(activity: Activity) {
            val app = activity.application
            UMConfigure.init(app, "YOUR_UMENG_APP_KEY", "yuanxiang", UMConfigure.DEVICE_TYPE_PHONE, "")
            CsjAdHolder.init(app)
        }
    }

    override fun onCreate() {
        super.onCreate()
        getInstance = this
        Utils.init(this)
        // UpdateDialog downloads the new APK with FileDownloader, which needs the context first.
        FileDownloader.setup(this)
        ARouter.init(this)
        // No layout holds a refresh header or footer: every SmartRefreshLayout list pulls the classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        // There is no arouter-compiler: the login route is registered here at run time.
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas[RouterTable.PATH_PAGE_LOGIN] = RouteMeta.build(RouteType.ACTIVITY,
                RegisterGroupActivity::class.java, RouterTable.PATH_PAGE_LOGIN, "app", null, -1, Int.MIN_VALUE)
        }
    }
}
