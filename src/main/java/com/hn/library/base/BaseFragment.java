/*
 * Runs a fragment's setup in a fixed sequence. The layout from getContentViewId is inflated into
 * mRootView, ButterKnife binds it, and then initView and initEvent run. initData follows in
 * onActivityCreated, once the host activity's onCreate has finished. mActivity is set only when
 * the host is a BaseActivity and is cleared on detach, so it can be null.
 */
package com.hn.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：onCreateView 里加载 getContentViewId()、ButterKnife 绑定、调用 initView 和 initEvent；
 * onActivityCreated 里调用 initData。视图销毁时解除绑定（绑定的控件变回 null），detach 后 mActivity 为 null。
 */
public abstract class BaseFragment extends Fragment {
    public String TAG = getClass().getSimpleName();
    protected BaseActivity mActivity;
    protected View mRootView;
    private Unbinder mUnbinder;

    public abstract int getContentViewId();

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected void initEvent() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(inflater, container, savedInstanceState);
        initEvent();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            try {
                // IllegalStateException from a repeated unbind is ignored.
                mUnbinder.unbind();
            } catch (IllegalStateException ignored) {
            }
            mUnbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public View findViewById(int id) {
        // Searches only this fragment's own layout, and returns null before onCreateView has run.
        return mRootView == null ? null : mRootView.findViewById(id);
    }
}
