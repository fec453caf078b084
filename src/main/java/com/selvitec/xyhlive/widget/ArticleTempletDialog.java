/*
 * Shows a dialog anchored to the bottom, with a scrollable tab row of template groups above a
 * horizontal strip of one group's templates. onCreateDialog builds the views in code and requests
 * the template list. requestSuccess fills the tabs, and each tab selection rebuilds the strip
 * through showGroup from mGroups. A Select_Article_Templet EventBus event dismisses the dialog;
 * the registration in onCreate is undone in onDestroy.
 */
package com.selvitec.xyhlive.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.adapter.ArticleTempletHorizontalScrollViewAdapter;
import com.selvitec.xyhlive.biz.user.article.HnSelectArticleTempletBiz;
import com.selvitec.xyhlive.model.HnArticleTempletModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的模板选择：上面一排模板分类，下面横向滚动的模板；选中模板（"Select_Article_Templet"）后关闭
 */
public class ArticleTempletDialog extends DialogFragment implements BaseRequestStateListener {
    private TabLayout mTabs;
    private ArticleTempletHorizontalScrollview mTemplets;
    /**
     * Mirrors the tab order: tab position i shows mGroups.get(i), so the tabs and this list are
     * rebuilt together.
     */
    private final List<HnArticleTempletModel.HnArticleTempletBean> mGroups = new ArrayList<>();

    public static ArticleTempletDialog newInstance() {
        return new ArticleTempletDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTabs = new TabLayout(getActivity());
        mTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        root.addView(mTabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTemplets = new ArticleTempletHorizontalScrollview(getActivity());
        // 130 dp converted to pixels, so a density of 3.0 gives a 390 px strip.
        int h = (int) (130 * getResources().getDisplayMetrics().density);
        root.addView(mTemplets, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes mGroups directly.
                showGroup(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity with full width and wrapped height lays the dialog out as a sheet
            // along the screen bottom.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The request needs a BaseActivity host; on any other host nothing is requested and the
        // tabs stay empty.
        if (getActivity() instanceof BaseActivity) {
            HnSelectArticleTempletBiz biz = new HnSelectArticleTempletBiz((BaseActivity) getActivity());
            biz.setRegisterListener(this);
            biz.requestArticleTemplet();
        }
        return dialog;
    }

    private void showGroup(int position) {
        // Out-of-range positions are ignored, which leaves the strip unchanged.
        if (position < 0 || position >= mGroups.size()) return;
        List<HnArticleTempletModel.HnArticleTempletBean.ArticleTemplet> list = mGroups.get(position).getArticleTplList();
        // A group whose template list is null shows an empty strip.
        if (list == null) list = new ArrayList<>();
        mTemplets.initDatas(new ArticleTempletHorizontalScrollViewAdapter(getActivity(), list));
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Ignores other request types, responses that arrive after the fragment is detached, and
        // responses that arrive before the views exist.
        if (!"article_templet_list".equals(type) || !isAdded() || mTabs == null) return;
        List<HnArticleTempletModel.HnArticleTempletBean> groups = ((HnArticleTempletModel) obj).getD();
        // An empty or null list keeps the previous groups and tabs.
        if (groups == null || groups.isEmpty()) return;
        mGroups.clear();
        mGroups.addAll(groups);
        mTabs.removeAllTabs();
        // Tabs are added unselected, and only the first one is selected afterwards.
        for (HnArticleTempletModel.HnArticleTempletBean group : groups) mTabs.addTab(mTabs.newTab().setText(group.getName()), false);
        TabLayout.Tab first = mTabs.getTabAt(0);
        if (first != null) first.select();
        // Builds the strip for the first group directly.
        showGroup(0);
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // The server message is shown only while the fragment is attached.
        if (isAdded()) HnToastUtils.showToastShort(msg);
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean bean) {
        // dismissAllowingStateLoss avoids an exception when the event arrives after the host has
        // saved its state.
        if (bean != null && "Select_Article_Templet".equals(bean.getType()) && isAdded()) dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
