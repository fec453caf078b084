/*
 * Hosts four tab fragments under a RadioGroup. Each fragment is created on its first selection and
 * is only hidden or shown after that. The checked-change listener is the single entry point. The
 * live button, and the message and profile tabs when login is needed, snap the group back to the
 * current tab and open another screen instead. Every other id reaches showTab, which records the
 * shown index in mCurrent. Fragments are tagged with their index, so onCreateNew can pick up
 * instances the fragment manager kept. A "Switch_Fragment" EventBus event changes tabs by checking
 * a button, so it goes through the same listener.
 */
package com.selvitec.xyhlive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.global.NetConstant;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.activity.HnBeforeLiveSettingActivity;
import com.selvitec.xyhlive.fragment.HnFollowFragment;
import com.selvitec.xyhlive.fragment.HnHomeFragment;
import com.selvitec.xyhlive.fragment.HnMineFragment;
import com.selvitec.xyhlive.fragment.HnMsgFragment;
import com.selvitec.xyhlive.utils.HnUserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部标签切换首页、关注、消息、我的，中间按钮去开播
 */
@Route(path = "/app/HnMainActivity", group = "app")
public class HnMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Index i in TAB_IDS, in mFragments and in the fragment tag String.valueOf(i) all mean the
     * same tab, and createTab must use the same order.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_follow, R.id.tab_msg, R.id.tab_mine};
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
    private RadioGroup mTabs;
    /**
     * -1 means no tab is shown yet. The mTabs.check(R.id.tab_home) call in onCreateNew sets it to
     * 0 before any later tab change uses it as an array index.
     */
    private int mCurrent = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mTabs = (RadioGroup) findViewById(R.id.main_tabs);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Picks up fragments the manager still holds under these tags, for example after
            // recreation, so showTab will not add a second copy. Slots with no match stay null.
            mFragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
        }
        mTabs.setOnCheckedChangeListener(this);
        // Comes after the listener is set, so the home tab is actually shown through showTab.
        mTabs.check(R.id.tab_home);
        EventBus.getDefault().register(this);
        if (getIntent().getBooleanExtra("User_Forbidden", false)) {
            // 账号被封禁：退出登录，停止长连接
            HnPrefUtils.setString(NetConstant.User.TOKEN, "");
            HnPrefUtils.setString(NetConstant.User.UID, "");
            EventBus.getDefault().post(new EventBusBean(0, "stop_websocket_service", null));
            HnToastUtils.showCenterToast(getString(R.string.main_user_forbidden));
        }
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tab_live) {
            // 开播不是一个标签页：登录后打开开播设置，标签停在原来的页
            mTabs.check(TAB_IDS[mCurrent]);
            if (HnUserUtil.ifNeedLogin()) {
                ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
            } else {
                openActivity(HnBeforeLiveSettingActivity.class);
            }
            return;
        }
        if ((checkedId == R.id.tab_msg || checkedId == R.id.tab_mine) && HnUserUtil.ifNeedLogin()) {
            // 消息、我的要登录：未登录时打开登录页，标签停在原来的页
            mTabs.check(TAB_IDS[mCurrent]);
            ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
            return;
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Selecting the tab that is already shown does nothing, and that includes the snap-back
        // checks made in onCheckedChanged.
        if (index == mCurrent) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i != index && mFragments[i] != null) ft.hide(mFragments[i]);
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            ft.add(R.id.main_container, mFragments[index], String.valueOf(index));
        } else {
            ft.show(mFragments[index]);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity state has been
        // saved; that transaction may then be missing when the state is restored.
        ft.commitAllowingStateLoss();
        mCurrent = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HnHomeFragment();
            case 1:
                return new HnFollowFragment();
            case 2:
                return new HnMsgFragment();
            default:
                // Index 3, and any other value, produces the profile fragment.
                return new HnMineFragment();
        }
    }

    /**
     * 日夜间模式切换后刷新已创建的标签页
     */
    public void updateFragmentUI() {
        // Only the home and follow tabs are refreshed, and only if they have been created. The
        // casts depend on the index order used in createTab.
        if (mFragments[0] != null) ((HnHomeFragment) mFragments[0]).refreshUI();
        if (mFragments[1] != null) ((HnFollowFragment) mFragments[1]).refreshUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean event) {
        if ("Switch_Fragment".equals(event.getType())) {
            // getPos() is used directly as a TAB_IDS index, so it must be 0 to 3. A tab that needs
            // login still goes through the login check in onCheckedChanged.
            mTabs.check(TAB_IDS[event.getPos()]);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreateNew.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
