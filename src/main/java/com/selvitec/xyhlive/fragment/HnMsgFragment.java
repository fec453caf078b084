package com.selvitec.xyhlive.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.livelibrary.model.HnPrivateLetterListModel;
import com.selvitec.livelibrary.model.HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean;
import com.selvitec.livelibrary.model.event.HnPrivateMsgEvent;
import com.selvitec.livelibrary.model.event.HnReceiverSysMsgEvent;
import com.selvitec.livelibrary.model.webscoket.HnPrivateMsgModel;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnSystemMessageActivity;
import com.selvitec.xyhlive.adapter.HnPrivLetterListAdapter;
import com.selvitec.xyhlive.biz.chatroom.HnPrivateLetterBiz;
import com.selvitec.xyhlive.config.HnConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息页：系统消息入口（列表头）+ 私信会话列表，未读数、忽略全部未读、长按删除会话。
 * 全局长连接推来的私信 / 系统消息即时更新未读数。
 */
public class HnMsgFragment extends BaseFragment implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {

    @BindView(R.id.tv_ignore)
    TextView mTvIgnore;
    @BindView(R.id.tv_title)
    TextView mMsgTitleTv;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mPtr;
    @BindView(R.id.mHnLoadingLayout)
    HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    private HnPrivateLetterBiz mBiz;
    private HnPrivLetterListAdapter mAdapter;
    private int mPage = 1;

    /** 系统消息入口（列表头） */
    private View mHeader;
    private TextView mTvSysContent;
    private TextView mTvSysUnread;
    private TextView mTvEmpty;
    private int mSysUnread;
    private String mSysContent;
    /** 刚离开聊天的对方：下一次列表里这条会话按已读显示 */
    private String mReadUid;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMsgTitleTv.setText(R.string.msg_title);
        mTvIgnore.setText(R.string.msg_ignore);
        mHnLoadingLayout.setStatus(HnLoadingLayout.Loading);
        mHnLoadingLayout.setOnReloadListener(this);
        mBiz = new HnPrivateLetterBiz(mActivity);
        mBiz.setBaseRequestStateListener(this);

        mAdapter = new HnPrivLetterListAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mHeader = inflater.inflate(R.layout.item_msg_header, mRecyclerView, false);
        mTvSysContent = (TextView) mHeader.findViewById(R.id.msg_tv_system_content);
        mTvSysUnread = (TextView) mHeader.findViewById(R.id.msg_tv_system_unread);
        mTvEmpty = (TextView) mHeader.findViewById(R.id.msg_tv_empty);
        mHeader.findViewById(R.id.msg_rl_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemMsg();
            }
        });
        mAdapter.addHeaderView(mHeader);
        mRecyclerView.setAdapter(mAdapter);
        updateHeader();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        mPage = 1;
        mBiz.requestToLetterList(mPage);
    }

    @Override
    protected void initEvent() {
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                mBiz.requestToLetterList(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemsBean item = mAdapter.getItem(position);
                if (item == null) return;
                // 打开聊天即已读
                item.setUnread_num("0");
                mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                saveUnreadCount();
                Bundle bundle = new Bundle();
                bundle.putString(HnConstants.Intent.DATA, item.getUid());
                bundle.putString(HnConstants.Intent.Name, item.getNick());
                ARouter.getInstance().build("/app/HnPrivateChatActivity").with(bundle).navigation();
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final ItemsBean item = mAdapter.getItem(position);
                if (item == null || mActivity == null) return false;
                HnUtils.dialog(mActivity, getString(R.string.msg_delete), getString(R.string.msg_cancel), 0, 0,
                        getString(R.string.msg_delete_title), getString(R.string.msg_delete_confirm, item.getNick()),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBiz.requestToRemoveChat(item.getUid());
                            }
                        }).show();
                return true;
            }
        });
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_ignore) {
            mBiz.requestToIgnoreUnread();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切回消息页时刷新
        if (!hidden && mBiz != null) {
            initData();
        }
    }

    @Override
    public void onReload(View v) {
        mHnLoadingLayout.setStatus(HnLoadingLayout.Loading);
        initData();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (mHnLoadingLayout == null) return;
        if (HnPrivateLetterBiz.LETTER_LIST.equals(type)) {
            mActivity.setLoadViewState(HnLoadingLayout.Success, mHnLoadingLayout);
            mActivity.closeRefresh(mPtr);
            HnPrivateLetterListModel model = (HnPrivateLetterListModel) obj;
            List<ItemsBean> items = null;
            int pageTotal = 1;
            if (model.getD() != null && model.getD().getChat_list() != null) {
                items = model.getD().getChat_list().getItems();
                pageTotal = model.getD().getChat_list().getPagetotal();
            }
            updateList(items, pageTotal);
        } else if (HnPrivateLetterBiz.IGNORE_UNREAD.equals(type)) {
            for (ItemsBean item : mAdapter.getData()) {
                item.setUnread_num("0");
            }
            mAdapter.notifyDataSetChanged();
            mSysUnread = 0;
            updateHeader();
            saveUnreadCount();
            HnToastUtils.showToastShort(getString(R.string.msg_ignore_done));
        } else if (HnPrivateLetterBiz.REMOVE_CHAT.equals(type)) {
            int pos = indexOf((String) obj);
            if (pos >= 0) {
                mAdapter.remove(pos);
            }
            updateHeader();
            saveUnreadCount();
            HnToastUtils.showToastShort(getString(R.string.msg_deleted));
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (mHnLoadingLayout == null) return;
        if (HnPrivateLetterBiz.LETTER_LIST.equals(type)) {
            mActivity.closeRefresh(mPtr);
            if (mPage == 1) {
                mActivity.setLoadViewState(2 == code ? HnLoadingLayout.No_Network : HnLoadingLayout.Error, mHnLoadingLayout);
            } else {
                mPage--;
                HnToastUtils.showToastShort(msg);
            }
        } else {
            HnToastUtils.showToastShort(msg);
        }
    }

    /**
     * uid "0" 的一行是系统消息，放进列表头；其余是会话
     */
    private void updateList(List<ItemsBean> items, int pageTotal) {
        List<ItemsBean> chats = new ArrayList<>();
        if (items != null) {
            for (ItemsBean item : items) {
                if (item.getUid() != null && item.getUid().equals(mReadUid)) {
                    item.setUnread_num("0");
                }
                if ("0".equals(item.getUid())) {
                    mSysUnread = parse(item.getUnread_num());
                    mSysContent = item.getLast_msg();
                } else {
                    chats.add(item);
                }
            }
        }
        mReadUid = null;
        if (mPage == 1) {
            mAdapter.setNewData(chats);
        } else {
            mAdapter.addData(chats);
        }
        mPtr.setMode(mPage < pageTotal && chats.size() > 0 ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
        updateHeader();
        saveUnreadCount();
    }

    private void updateHeader() {
        if (mHeader == null) return;
        if (!TextUtils.isEmpty(mSysContent)) {
            mTvSysContent.setText(mSysContent);
        } else {
            mTvSysContent.setText(R.string.msg_system_hint);
        }
        if (mSysUnread > 0) {
            mTvSysUnread.setVisibility(View.VISIBLE);
            mTvSysUnread.setText(String.valueOf(mSysUnread));
        } else {
            mTvSysUnread.setVisibility(View.GONE);
        }
        mTvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openSystemMsg() {
        if (mActivity == null) return;
        mSysUnread = 0;
        updateHeader();
        saveUnreadCount();
        mActivity.openActivity(HnSystemMessageActivity.class);
    }

    /** 全部未读数（会话 + 系统消息），存到 Unread_Count */
    public int getTotalUnread() {
        int total = mSysUnread;
        if (mAdapter != null) {
            for (ItemsBean item : mAdapter.getData()) {
                total += parse(item.getUnread_num());
            }
        }
        return total;
    }

    private void saveUnreadCount() {
        HnPrefUtils.setString("Unread_Count", String.valueOf(getTotalUnread()));
    }

    private int indexOf(String uid) {
        List<ItemsBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUid() != null && data.get(i).getUid().equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    private static int parse(String num) {
        try {
            return TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 收到私信：已有会话则未读 +1 并移到最前，否则重新拉列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateMsg(HnPrivateMsgEvent event) {
        if (mAdapter == null || event == null || event.getData() == null || event.getData().getData() == null) return;
        HnPrivateMsgModel.DataBean data = event.getData().getData();
        String uid = data.getUser_info() == null ? null : data.getUser_info().getUid();
        int pos = indexOf(uid);
        if (pos < 0) {
            initData();
            return;
        }
        ItemsBean item = mAdapter.getItem(pos);
        item.setUnread_num(String.valueOf(parse(item.getUnread_num()) + 1));
        if (data.getContent() != null) {
            item.setLast_msg(data.getContent().getWord());
            if (!TextUtils.isEmpty(data.getContent().getAdd_time())) {
                item.setUpdate_time(data.getContent().getAdd_time());
            }
        }
        mAdapter.getData().remove(pos);
        mAdapter.getData().add(0, item);
        mAdapter.notifyDataSetChanged();
        saveUnreadCount();
    }

    /**
     * 收到系统消息：系统消息入口未读 +1
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMsg(HnReceiverSysMsgEvent event) {
        if (event == null || event.getData() == null || event.getData().getData() == null) return;
        mSysUnread++;
        mSysContent = event.getData().getData().getContent();
        updateHeader();
        saveUnreadCount();
    }

    /**
     * 离开聊天页时清掉该会话的未读
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean event) {
        if (mAdapter != null && event != null && "Clean_Unread".equals(event.getType()) && event.getObj() instanceof String) {
            int pos = indexOf((String) event.getObj());
            if (pos >= 0) {
                mAdapter.getItem(pos).setUnread_num("0");
                mAdapter.notifyItemChanged(pos + mAdapter.getHeaderLayoutCount());
                saveUnreadCount();
            }
            // 重新拉列表以显示聊天里新发的最后一条；这条会话已读（后台的已读可能稍后才到）
            mReadUid = (String) event.getObj();
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
