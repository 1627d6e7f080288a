package com.landavan.juhuang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landavan.lib_base.mediator.BaseMediator;
import com.landavan.lib_base.util.InstanceFactory;
import com.landavan.lib_base.view.IBaseView;

/**
 * Fragment基类
 * The mediator named by the type argument is built with the fragment, so it can be used from
 * the subclass's own initialisers on. initialize() runs once the view of getLayoutId() exists.
 */
public abstract class BaseFragment<M extends BaseMediator> extends Fragment implements IBaseView {

    @SuppressWarnings("unchecked")
    public M mMediator = (M) InstanceFactory.newMediator(this, getClass());

    protected abstract int getLayoutId();

    protected abstract void initialize();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }

    /**
     * The loading dialog belongs to the hosting screen; without a hosting IBaseView nothing is
     * shown.
     */
    @Override
    public void showLoadingDialog(String message) {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).showLoadingDialog(message);
        }
    }

    @Override
    public void showLoadingDialog() {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).hideLoadingDialog();
        }
    }
}
