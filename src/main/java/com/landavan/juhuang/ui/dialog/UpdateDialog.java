/*
 * Shows an update prompt built from an UpdateBean: onCreate fills in the version name and renders
 * the update description as HTML in a WebView. The web button opens update_url in a browser. The
 * confirm button asks for storage permission, then downloads the APK with FileDownloader, showing
 * percent progress on the button and passing the file to APKManager. isDownloading is set when a
 * download starts and cleared on completion or error, and while it is set onClick ignores repeat
 * confirm taps. With force_update set, neither outside taps nor the back key close the dialog.
 */
package com.landavan.juhuang.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.landavan.juhuang.R;
import com.landavan.juhuang.bean.UpdateBean;
import com.landavan.juhuang.utils.APKManager;
import com.landavan.lib_util.PermissionsUtils;
import com.landavan.lib_util.utilcode.util.ToastUtils;

/**
 * 自定义强制更新弹框
 * 支持强制更新和普通更新，包含Content区域更新说明
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    
    private static final String TAG = "UpdateDialog";
    
    private FragmentActivity context;
    private boolean isDownloading = false;
    
    private UpdateBean version;
    // 本地TextView
    private TextView tvNewVersion;
    private TextView tvConfirm;
    private TextView tvWeb;
    private WebView webviewUpdateContent;

    /**
     * Only stores the activity and update info; views are looked up in onCreate, which Dialog runs
     * on the first show().
     */
    public UpdateDialog(FragmentActivity context, UpdateBean version) {
        super(context, R.style.CustomStyle);
        this.context = context;
        this.version = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the window spans the full screen width and height.
        lp.width = (int) -1; //宽
        lp.height = (int) -1; //高
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(!version.isForce_update()); // 强制更新时点击外部不可取消

        // 本地TextView
        tvNewVersion = findViewById(R.id.tv_new_version);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvWeb = findViewById(R.id.tv_web);
        webviewUpdateContent = findViewById(R.id.webview_update_content);

        //监听
        if (tvConfirm != null) {
            // Listeners go only on views found in the layout; both route to onClick, which tells
            // them apart by view id.
            tvConfirm.setOnClickListener(this);
        }
        if (tvWeb != null) {
            tvWeb.setOnClickListener(this);
        }
        
        // 设置WebView透明背景
        if (webviewUpdateContent != null) {
            webviewUpdateContent.setBackgroundColor(Color.TRANSPARENT);
            webviewUpdateContent.setBackgroundDrawable(null);
        }
        // 填充数据
        if (version != null && tvNewVersion != null) {
            tvNewVersion.setText(version.getVersion_name());
            // 设置更新内容到WebView
            setupWebViewContent(version.getUpdate_description());
        }
        // H5跳转模式下隐藏下载按钮
        if (version != null && "H5_REDIRECT".equals(version.getUpdate_mode())) {
            // In H5_REDIRECT mode the confirm button is set to GONE, leaving the web button as the
            // only way to update.
            if (tvConfirm != null) {
                tvConfirm.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Swallowing the back key keeps a forced-update dialog open; otherwise the default
        // handling cancels it.
        if (version != null && version.isForce_update()) {
            return; // 强制更新时返回键不可取消
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (version == null) {
            ToastUtils.showLong("未获取到版本信息");
            return;
        }
        if (v.getId() == R.id.tv_confirm) {
            if (isDownloading) return;
            //开始更新
            requestStoragePermission();
        } else if (v.getId() == R.id.tv_web) {
            //跳转到web url
            if (!TextUtils.isEmpty(version.getUpdate_url())) {
                // Parse or launch failures, such as no activity handling the intent, are caught
                // and their message is toasted.
                try {
                    Uri uri = Uri.parse(version.getUpdate_url());
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);

                    intent.setData(uri);
                    // If nothing resolves ACTION_VIEW for this URI, the intent is pointed
                    // explicitly at com.android.browser's BrowserActivity.
                    if (intent.resolveActivity(context.getPackageManager())
                            != null) {
                        intent.resolveActivity(context.getPackageManager());
                    } else {
                        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    }

                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showLong(e.getMessage());
                }
            } else {
                ToastUtils.showLong("apk下载地址错误");
            }
        }
    }

    /**
     * 设置WebView内容
     */
    private void setupWebViewContent(String updateDescription) {
        if (webviewUpdateContent == null) {
            return;
        }

        String content = updateDescription;
        // Only null gets the default text; an empty description is passed on unchanged.
        if (content == null) {
            content = "体验服务优化 申请流程更便捷";
        }

        // 设置WebView显示相关设置（更新说明为静态内容，不执行JavaScript）
        webviewUpdateContent.getSettings().setJavaScriptEnabled(false);
        webviewUpdateContent.getSettings().setDomStorageEnabled(true);
        webviewUpdateContent.getSettings().setLoadWithOverviewMode(true);
        // Wide viewport makes the WebView honour the page's viewport meta tag, and overview mode
        // fits the page to the view width.
        webviewUpdateContent.getSettings().setUseWideViewPort(true);
        
        // 关闭缩放并设置WebView透明背景
        webviewUpdateContent.getSettings().setBuiltInZoomControls(false);
        webviewUpdateContent.getSettings().setDisplayZoomControls(false);
        webviewUpdateContent.setBackgroundColor(Color.TRANSPARENT);
        webviewUpdateContent.setBackgroundDrawable(null);
        
        // 设置WebViewClient以处理页面加载
        webviewUpdateContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "WebView页面加载完成");
            }
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 链接由WebView自身加载
                return false;
            }
        });

        // 构建HTML内容
        String htmlContent = buildUpdateHtmlContent(content);
        // A null base URL loads the page as about:blank; UTF-8 is declared both here and in the
        // meta tag.
        webviewUpdateContent.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        Log.d(TAG, "WebView内容加载开始");
    }

    /**
     * 构建更新内容的HTML
     */
    private String buildUpdateHtmlContent(String content) {
        // The description goes between the body tags unescaped, so its own tags such as p, ul, li,
        // a, strong or class update-item are rendered and styled here. The transparent !important
        // rules keep every element over the dialog's background.
        return "<html><head><meta charset='UTF-8'>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1.0'>" +
                "<style>" +
                "html { background-color: transparent !important; }" +
                "body { font-size: 13px; color: #613824; margin: 0; padding: 0; font-family: Arial, sans-serif; background-color: transparent !important; background: transparent !important; line-height: 1.55; }" +
                "p { margin: 8px 0; }" +
                "ul { margin: 8px 0; padding-left: 20px; }" +
                "li { margin: 4px 0; }" +
                "a { color: #D51F12; text-decoration: underline; }" +
                "strong { font-weight: bold; }" +
                ".update-item { margin-bottom: 6px; }" +
                "* { background-color: transparent !important; }" +
                "</style></head><body>" + content + "</body></html>";
    }

    private void startDownloadApk() {
        if (version == null || TextUtils.isEmpty(version.getUpdate_url())) {
            ToastUtils.showLong("apk下载地址错误");
            return;
        }
        if (tvConfirm != null) {
            // From here on the button text doubles as the progress display.
            tvConfirm.setText("0%");
        }
        isDownloading = true;

        // FileDownloader retries up to 3 times, updates speed at most every 400 ms and delivers at
        // most 300 progress callbacks per download.
        FileDownloader.getImpl().create(version.getUpdate_url())
                .setAutoRetryTimes(3)
                .setMinIntervalUpdateSpeed(400)
                .setCallbackProgressTimes(300)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (tvConfirm != null && totalBytes > 0) {
                            // The percent is truncated: 1,500 of 4,000 bytes gives 0.375 × 100 =
                            // 37.5, shown as 37%. A non-positive totalBytes, such as an unknown
                            // size, leaves the text unchanged.
                            tvConfirm.setText((int) (((float) soFarBytes / totalBytes) * 100) + "%");
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The dialog is not dismissed on completion; once isDownloading is
                        // cleared, another confirm tap starts a new download.
                        APKManager.installApk(getContext(), task.getTargetFilePath());
                        isDownloading = false;
                        if (tvConfirm != null) {
                            tvConfirm.setText("立即升级");
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // 下载失败时关闭弹框
                        dismiss();
                        ToastUtils.showLong("下载失败");
                        // These are reset after dismiss, so showing the same dialog again offers a
                        // fresh attempt.
                        isDownloading = false;
                        if (tvConfirm != null) {
                            tvConfirm.setText("立即升级");
                        }
                    }
                }).start();
    }

    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        if (context == null) {
            ToastUtils.showShort("上下文异常，无法下载更新");
            return;
        }

        // Only onPermissionGranted starts the download. The rationale path opens the app settings
        // screen and the denied path just toasts, so the user must tap confirm again after
        // granting.
        PermissionsUtils.getInstance().requestPermissions(context, PermissionsUtils.GROUP_STORAGE, new PermissionsUtils.OnPermissionsListener() {
            @Override
            public void onPermissionGranted(int requestCode) {
                startDownloadApk();
            }

            @Override
            public void onPermissionShowRationale(int requestCode, String[] permissions) {
                ToastUtils.showShort("请授予存储权限以下载更新");
                PermissionsUtils.startAppSettingForResult(context);
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                ToastUtils.showShort("存储权限被拒绝，无法下载更新");
            }
        });
    }

}
