/*
 * Shows the list of users returned for the "field control" request and lets a row be opened in a
 * detail dialog or cancelled through its tv_control child view. Loading and cancelling go through
 * HnFieldControlBiz, and the results come back to this activity as BaseRequestStateListener
 * callbacks. Those callbacks tell the two requests apart by the tag strings "Field_Control_List"
 * and "Cancle_Field_Control". The list result replaces the adapter data, and a cancel removes one
 * row. HnLoadingLayout switches between content, empty and retry states, and its retry calls back
 * into onReload.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnFieldControlAdapter;
import com.selvitec.xyhlive.biz.user.fieldcontrol.HnFieldControlBiz;
import com.selvitec.xyhlive.model.HnFieldControlModel;
import com.selvitec.xyhlive.model.bean.HnFieldControlBean;

import java.util.List;

public class HnFieldControlActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.loading)
    HnLoadingLayout mHnLoadingLayout;

    private HnFieldControlAdapter mAdapter;
    private HnFieldControlBiz mHnFieldControlBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initView();
        initRefreshView();
    }

    private void initView(){
        setShowBack(true);
        setTitle(getString(R.string.field_control));
        mHnLoadingLayout.setOnReloadListener(this);
        mHnLoadingLayout.setStatus(4);
        // Every click listener, getInitData and onReload call through this field, so it must be
        // created before any of them run.
        mHnFieldControlBiz = new HnFieldControlBiz(this,this);
    }

    private void initRefreshView() {
        mAdapter = new HnFieldControlAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);
        // With mode NONE the pull frame is not used for refreshing, so the list is fetched again
        // only through getInitData, for example after a retry.
        mRefreshView.setMode(PtrFrameLayout.Mode.NONE);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The biz gets the adapter and position and reads the clicked row itself.
                mHnFieldControlBiz.showUserDetailDialog(adapter,position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tv_control is handled; clicks on any other child view of a row do nothing.
                switch (view.getId()){
                    case R.id.tv_control:
                        // For this tag, requestSuccess expects the row's position back as data so
                        // it can remove that row.
                        mHnFieldControlBiz.cancleFieldControl(adapter,position);
                        break;
                }
            }
        });
    }


    @Override
    public void getInitData() {
        mHnFieldControlBiz.requestToGetFieldControl();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_field_control;
    }

    @Override
    public void onReload(View v) {
        // Retry from the loading layout runs the same list request as the first load.
        getInitData();
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.loading),null);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        // The view binding sets this field to null on unbind, so a request that finishes after
        // that returns here instead of touching cleared views.
        if (mHnLoadingLayout == null) {
            return;
        }
        done();
        // Shows content first; the checks below may switch to the empty state.
        setLoadViewState(0, mHnLoadingLayout);
        if ("Field_Control_List".equals(tag)) {
            HnFieldControlModel hnFieldControlModel = (HnFieldControlModel)data;
            // A null model, a null d, a null user list or an empty list all lead to the same empty
            // text.
            if(hnFieldControlModel == null || hnFieldControlModel.getD() == null ||
                hnFieldControlModel.getD().getUser_list() == null || hnFieldControlModel.getD().getUser_list().size() <= 0){
                mHnLoadingLayout.setEmptyText(getString(R.string.not_field_control));
                setLoadViewState(1, mHnLoadingLayout);
                return;
            }
            List<HnFieldControlBean.UserListBean> user_list = hnFieldControlModel.getD().getUser_list();
            mAdapter.setNewData(user_list);
        } else if ("Cancle_Field_Control".equals(tag)) {
            // Unboxes the position that the cancel call sent back; it indexes the adapter data as
            // it was when the row was clicked.
            int position = (int)data;
            mAdapter.remove(position);
            // Removing the last remaining row switches the page to the empty state rather than
            // leaving a blank list.
            if(mAdapter.getData().size() <= 0){
                mHnLoadingLayout.setEmptyText(getString(R.string.not_field_control));
                setLoadViewState(1, mHnLoadingLayout);
            }
        }
    }

    @Override
    public void requestFail(String tag, int requestCode, String msg) {
        if (mHnLoadingLayout == null) {
            return;
        }
        done();
        if ("Field_Control_List".equals(tag)) {
            // Only a failed list request changes the page state: code 2 selects state 3, and every
            // other code is shown as the empty list.
            if(requestCode == 2){
                setLoadViewState(3, mHnLoadingLayout);
            }else{
                mHnLoadingLayout.setEmptyText(getString(R.string.not_field_control));
                setLoadViewState(1, mHnLoadingLayout);
            }
        } else {
            // Failures for any other tag, such as a cancel, leave the list unchanged and only show
            // the message.
            HnToastUtils.showToastShort(msg);
        }
    }

}
