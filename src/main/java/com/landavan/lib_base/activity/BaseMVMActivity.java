package com.landavan.lib_base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.landavan.lib_base.mediator.BaseMediator;
import com.landavan.lib_base.util.InstanceFactory;
import com.landavan.lib_base.view.IBaseView;

/**
 * Activity base of the mediator screens. onCreate builds the mediator (initMediator), sets the
 * content (bindContentView), styles the status bar (initStatusBar) and then calls initialize().
 */
public abstract class BaseMVMActivity<M extends BaseMediator> extends AppCompatActivity implements IBaseView {

    public M mMediator;

    private Dialog mLoadingDialog;

    private TextView mLoadingText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMediator = initMediator();
        if (mMediator != null) {
            // A mediator made with a plain constructor gets its view and model here.
            InstanceFactory.attach(mMediator, this);
        }
        bindContentView();
        initStatusBar();
        initialize();
    }

    /**
     * Builds the mediator named by this class's type argument; subclasses may build it
     * themselves.
     */
    @SuppressWarnings("unchecked")
    protected M initMediator() {
        return (M) InstanceFactory.newMediator(this, getClass());
    }

    /**
     * Subclasses style the status bar here; the default keeps the theme's bar with dark icons
     * where the platform allows.
     */
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * A layout id of 0 leaves the content to the subclass (e.g. a view binding).
     */
    protected abstract int getLayoutId();

    protected void bindContentView() {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    protected abstract void initialize();

    public void starActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * May be called from any thread; the dialog is shown on the main thread. An empty message
     * shows the spinner alone.
     */
    @Override
    public void showLoadingDialog(final String message) {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = createLoadingDialog();
            }
            mLoadingText.setText(message);
            mLoadingText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    private Dialog createLoadingDialog() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(this));
        mLoadingText = new TextView(this);
        mLoadingText.setTextColor(Color.WHITE);
        mLoadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mLoadingText.setPadding(0, padding / 2, 0, 0);
        box.addView(mLoadingText);

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.2f);
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
