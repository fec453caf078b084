/*
 * Shows a one-to-one text conversation with the user whose uid arrives in the launch extras, and
 * lets the viewer send text, insert emoticons and follow that user. History is requested page by
 * page through HnPrivateLetterBiz, and results come back through requestSuccess and requestFail,
 * dispatched on the action string. updateUI turns each history page into MsgModel items and
 * prepends them to the shared list. Sent messages and incoming EventBus messages are appended to
 * the end of that list. The adapter reads the same list instance, so every insert into it is
 * followed by a notifyItemRangeInserted call. The activity registers with EventBus in initData and
 * unregisters in onDestroy.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.chat.adapter.ChatMessageListAdapter;
import com.selvitec.livelibrary.chat.adapter.TimeShowUtil;
import com.selvitec.livelibrary.chat.impl.ChatMessageClickLListener;
import com.selvitec.livelibrary.chat.impl.MessageObject;
import com.selvitec.livelibrary.chat.impl.MsgType;
import com.selvitec.livelibrary.chat.model.MsgModel;
import com.selvitec.livelibrary.model.PrivateLetterDetailModel;
import com.selvitec.livelibrary.model.SendPrivatLetterModel;
import com.selvitec.livelibrary.model.bean.PrivateLetterDetail;
import com.selvitec.livelibrary.model.event.HnFollowEvent;
import com.selvitec.livelibrary.model.event.HnPrivateMsgEvent;
import com.selvitec.livelibrary.model.webscoket.HnPrivateMsgModel;
import com.selvitec.livelibrary.util.HnLiveDrawableSelectorUtil;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.selvitec.livelibrary.widget.dialog.HnNotLiveUserDetailDialog;
import com.selvitec.livelibrary.widget.emoji.EmoticonPickerView;
import com.selvitec.livelibrary.widget.emoji.IEmoticonSelectedListener;
import com.selvitec.livelibrary.widget.emoji.MoonUtil;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.chatroom.HnPrivateLetterBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.utils.HnUiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 私信聊天界面
 */
@Route(path = "/app/HnPrivateChatActivity")
public class HnPrivateChatActivity extends BaseActivity implements ChatMessageClickLListener, View.OnClickListener,
        HnLoadingLayout.OnReloadListener, BaseRequestStateListener, IEmoticonSelectedListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add_follow)
    TextView ivAddFollow;
    @BindView(R.id.rl_add_follow)
    RelativeLayout mRlFollow;
    @BindView(R.id.activity_chat)
    HnLoadingLayout mHnLoadingLayout;//正在加载或者加载失败的页面
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mSwiperefresh;//刷新的view

    // 引入表情盘
    @BindView(R.id.emoticon_picker_view)
    EmoticonPickerView mEmoticonPickerView;
    // 引入panelRoot以获取其高度、撑起表情盘
    @BindView(R.id.panel_root)
    KPSwitchPanelLinearLayout mKPSwitchPanelLinearLayout;
    @BindView(R.id.emoji_button)
    ImageView ivEmoji;
    @BindView(R.id.switchLayout)
    FrameLayout switchLayout;
    @BindView(R.id.editTextMessage)
    EditText etText;

    @BindView(R.id.buttonTextMessage)
    ImageView buttonTextMessage;
    @BindView(R.id.buttonAudioMessage)
    ImageView buttonAudioMessage;
    @BindView(R.id.sendLayout)
    FrameLayout sendLayout;
    @BindView(R.id.buttonMoreFuntionInText)
    ImageView buttonMoreFuntionInText;
    @BindView(R.id.buttonSendMessage)
    TextView tvSend;//聊天发送

    /**
     * Set by the keyboard listener in keyboardDeal; onBackPressed reads it to close the keyboard
     * before leaving the screen.
     */
    private boolean isOpenKeyboard = false;
    /**
     * Set by the emoji panel switch listener; onBackPressed closes the panel before finishing when
     * this is true.
     */
    private boolean isOpenPanel = false;

    private HnPrivateLetterBiz mHnPrivateLetterBiz;//业务类
    private String mUid;//此私信对方的uid，私信双方进入唯一私信的时候需要用到
    private ChatMessageListAdapter mAdapter;//消息列表的适配器
    /**
     * History page number. Page 1 means the first load, which also drives the follow bar in
     * updateUI. Pull-to-refresh increments it before requesting, and requestFail decrements it
     * again so a retry asks for the same page.
     */
    private int mPage = 1;
    private TimeShowUtil mTimeShowUtil;
    private String nick;//对方的昵称
    private String myNick;//自己的昵称
    /**
     * Starts as the "UID" preference, and updateUI replaces it with the server's my_info uid. It
     * decides which messages are drawn on the right and which header taps are ignored.
     */
    private String ownUid;//自己的uid
    /**
     * Assigned only in updateUI, together with myNick; sent messages copy these values into their
     * model.
     */
    private String myAvator;//自己的头像

    /**
     * The same instance is handed to the adapter in initAdapter, so the adapter sees every addAll
     * directly. Positions in this list equal adapter positions, which onClickHeaderLogo relies on.
     */
    private List<MsgModel> list = new ArrayList<>();//消息列表的集合bean
    private View mEmojiMenuBg;

    /**
     * "0" means not followed and shows the follow bar; receiveFollowEvent sets it to "1" or "0".
     */
    private String isFolllow = "0";//当前是否关注某人

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSendMessage:
                //发送私信
                String content = etText.getText().toString().trim();
                // The trimmed text goes to the server. The input is cleared only when the send_msg
                // success arrives, so on failure the text stays in the box.
                mHnPrivateLetterBiz.requestToSendPrivateLetter(content, mUid);
                break;
            case R.id.iv_add_follow:
                //关注某人
                mHnPrivateLetterBiz.requestToFollow(mUid);
                break;
        }
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initData();
        initView();
        // At this point the shared list is still empty, so this call creates and attaches the
        // adapter. Later calls from updateUI take the else branch.
        initAdapter(list);
        setListener();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Paired with the unregister in onDestroy; the two @Subscribe methods depend on this
        // registration.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Uid of the other party. It is used for every request and to filter incoming messages
            // and follow events.
            mUid = bundle.getString(HnConstants.Intent.DATA);
            nick = bundle.getString(HnConstants.Intent.Name);
        }
        setShowBack(true);
        setTitle(nick);
        ownUid = HnPrefUtils.getString("UID", "");
        mHnPrivateLetterBiz = new HnPrivateLetterBiz(this);
        // The biz reports its start, success and failure back to this activity's requesting,
        // requestSuccess and requestFail.
        mHnPrivateLetterBiz.setBaseRequestStateListener(this);
    }

    /**
     * @Description 初始化view
     */
    private void initView() {
        mTimeShowUtil = TimeShowUtil.newInstance();
        // Starts in state 0, the same value requestSuccess sets when the history arrives.
        mHnLoadingLayout.setStatus(0);
        mHnLoadingLayout.setOnReloadListener(this);
        ivAddFollow.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        tvSend.setOnClickListener(this);
        mEmojiMenuBg = findViewById(R.id.sub_panel_emoji);
        // Passes this activity, which implements IEmoticonSelectedListener, so the picker's
        // choices reach onEmojiSelected.
        mEmoticonPickerView.show(this);
        keyboardDeal();//键盘操作的一些处理
        HnLiveDrawableSelectorUtil.getInstance().setInputViewBg(etText);//设置背景
    }


    /**
     * @param list
     * @Description 初始化适配器
     */
    private void initAdapter(List<MsgModel> list) {
        if (mAdapter == null) {
            mAdapter = new ChatMessageListAdapter<>(list, this, this);
            mRecyclerView.setAdapter(mAdapter);
            doScrollToBottom();
        } else {
            // The history items were already inserted at index 0 of the shared list, so the range
            // starts at 0. The scroll target uses the page's own size, so the view lands on the
            // last newly loaded item. Example: with 20 shown and 10 older items prepended,
            // positions 0 to 9 are announced and the view scrolls to 9, just above the earlier
            // top.
            mAdapter.notifyItemRangeInserted(0, list.size());
            mRecyclerView.scrollToPosition(list.size() - 1);
        }
    }

    /**
     * @Description 设置各种监听
     */
    private void setListener() {
        mSwiperefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling down loads the next older page. The page is advanced before the request,
                // and requestFail undoes it if the request fails.
                mPage += 1;
                mHnPrivateLetterBiz.requestToPrivateLetterDetail(mUid, mPage);
            }


        });

        etText.addTextChangedListener(new TextWatcher() {
            // Captured in onTextChanged so that afterTextChanged knows the range that just
            // changed.
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int selEndIndex = -1;
                //替换表情
                MoonUtil.replaceEmoticons(HnPrivateChatActivity.this, s, start, count);
                selEndIndex = etText.getSelectionEnd();
                // 利用while实现最多输入5000个字符
                while (HnLiveUtils.counterChars(s.toString()) > 5000 && selEndIndex > 0) {
                    s.delete(selEndIndex - 1, selEndIndex);
                    selEndIndex--;
                }
                // Puts the cursor back at the end of the trimmed point, or leaves it where it was
                // if nothing was removed.
                etText.setSelection(selEndIndex);
            }
        });
        //触摸列表时收起键盘和表情
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Fires only on finger lift so that scrolling still works. Returning false lets
                // the RecyclerView handle the touch as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mKPSwitchPanelLinearLayout);
                }
                return false;
            }
        });
    }

    @Override
    public void getInitData() {
        // Resetting to 1 makes requestFail and updateUI treat the result as a first load, not as a
        // pull-to-refresh.
        mPage = 1;
        mHnPrivateLetterBiz.requestToPrivateLetterDetail(mUid, mPage);
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }


    @Override
    public void requesting() {
        // Shows a progress dialog; done() in both result callbacks dismisses it.
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String action, String str, Object o) {
        // Returns early when the bound views are absent, so no UI is touched.
        if (mHnLoadingLayout == null)
            return;
        done();
        if ("Private_Msg_Detail_List".equals(action)) {
            //私信详情获取成功，可能上拉刷新操作
            setLoadViewState(0, mHnLoadingLayout);
            closeRefresh(mSwiperefresh);
            PrivateLetterDetailModel detailBean = (PrivateLetterDetailModel) o;
            // A null model or an empty d leaves the list unchanged, but the refresh indicator is
            // already closed.
            if (detailBean != null && detailBean.getD() != null) {
                updateUI(detailBean.getD());
            }
        } else if ("add_follow".equals(action)) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.live_follow_succeed));//关注成功
            if (mRlFollow != null && mRlFollow.getVisibility() == View.VISIBLE) {
                mRlFollow.setVisibility(View.GONE);
            }
        } else if ("send_msg".equals(action)) {
            // The new message is built from the server's echoed content and add_time, not from the
            // edit box.
            SendPrivatLetterModel privatLetterModel = (SendPrivatLetterModel) o;
            if (privatLetterModel != null) {
                List<MsgModel> msgModelList = new ArrayList<MsgModel>();
                MsgModel msgModel = new MsgModel();
                msgModel.setUid(ownUid);
                msgModel.setMsgType(MsgType.TEXT);
                msgModel.setHeader(myAvator);
                msgModel.setNick(myNick);
                msgModel.setMsgData(privatLetterModel.getD().getMsg_content());
                if (!TextUtils.isEmpty(privatLetterModel.getD().getAdd_time())) {
                    // add_time is in seconds and is scaled to milliseconds, for example "120"
                    // becomes 120000L. When it is empty, no time is set on the message.
                    msgModel.setTime(Long.valueOf(privatLetterModel.getD().getAdd_time()) * 1000L);
                }
                msgModel.setmMessageObject(MessageObject.rightType);
                msgModelList.add(msgModel);
                List<MsgModel> updatedList = mTimeShowUtil.updateShowTime
                        (msgModelList, this.list, TimeShowUtil.MessageOperationType.NewMessage);
                this.list.addAll(updatedList);
                // The range starts at the old size. Example: with 5 messages and 1 new one, items
                // (5, 1) are announced and the view scrolls to position 5.
                doScrollToBottom(this.list.size() - updatedList.size(), updatedList.size());
            }
            // Runs even when the model is null, so any send_msg success clears the input.
            etText.setText("");
        }
    }

    @Override
    public void requestFail(String url, int code, String failText) {
        if (mHnLoadingLayout == null)
            return;
        done();
        // The url argument carries the same action names that requestSuccess checks.
        if ("Private_Msg_Detail_List".equals(url)) {
            closeRefresh(mSwiperefresh);
            //私信详情获取失败，区分上拉刷新操作和页面第一次加载
            if (mPage == 1) {//页面第一次加载
                // On a first load, code 2 selects a different load-view state than other failures.
                if (2 == code) {
                    setLoadViewState(3, mHnLoadingLayout);
                } else {
                    setLoadViewState(1, mHnLoadingLayout);
                }
            } else {//上拉刷新操作
                // A failed older page restores the page number and shows the server text, leaving
                // the messages already shown untouched.
                mPage -= 1;
                HnToastUtils.showToastShort(failText);
            }
        } else if ("add_follow".equals(url)) {
            HnToastUtils.showToastShort(failText);//关注失败
        } else if ("send_msg".equals(url)) {
            HnToastUtils.showToastShort(failText);//发送私信失败
        }
    }


    private void updateUI(PrivateLetterDetail data) {
        //添加头部关注部分
        if (mPage == 1) {
            isFolllow = data.getIs_follow();
            if ("0".equals(isFolllow)) {//未关注
                mRlFollow.setVisibility(View.VISIBLE);
            } else {
                mRlFollow.setVisibility(View.GONE);
            }
        }
        //自己的信息
        PrivateLetterDetail.MyInfoBean myInfoBean = data.getMy_info();
        // Overwrites the preference value, so from here on the server's uid decides the message
        // sides.
        ownUid = myInfoBean.getUid();
        myNick = myInfoBean.getNick();
        myAvator = myInfoBean.getAvatar();
        //对方的信息
        PrivateLetterDetail.GInfoBean gInfoBean = data.getG_info();

        String uiMy = gInfoBean.getUid();
        String nickMy = gInfoBean.getNick();
        String avatorMy = gInfoBean.getAvatar();

        PrivateLetterDetail.MsgListBean msgListBean = data.getMsg_list();
        List<PrivateLetterDetail.MsgListBean.ItemsBean> itemsBeans = msgListBean.getItems();
        // An empty page adds nothing. The adapter already exists from onCreateNew, so nothing else
        // is needed.
        if (itemsBeans != null && itemsBeans.size() > 0) {
            List<MsgModel> msgModelList = new ArrayList<>();
            for (int i = 0; i < itemsBeans.size(); i++) {
                MsgModel model = new MsgModel();
                PrivateLetterDetail.MsgListBean.ItemsBean bean = itemsBeans.get(i);
                String uid = bean.getUid();
                // Own messages go on the right and the partner's on the left. An item matching
                // neither uid gets only its type, time and content.
                if (ownUid.equals(uid)) {
                    model.setHeader(myAvator);
                    model.setNick(myNick);
                    model.setmMessageObject(MessageObject.rightType);
                    model.setUid(ownUid);
                } else if (uiMy.equals(uid)) {
                    model.setHeader(avatorMy);
                    model.setNick(nickMy);
                    model.setmMessageObject(MessageObject.leftType);
                    model.setUid(uiMy);
                }
                model.setMsgType(MsgType.TEXT);
                if (!TextUtils.isEmpty(bean.getAdd_time())) {
                    model.setTime(Long.valueOf(bean.getAdd_time()) * 1000L);
                }
                model.setMsgData(bean.getMsg_content());
                msgModelList.add(model);
            }
            HnLogUtils.i(TAG,"处理之前");
            for (int i = 0; i < msgModelList.size(); i++) {
                HnLogUtils.i(TAG,"qqqq:"+msgModelList.get(i).getTime()+"--->"+msgModelList.get(i).isShowTime());
            }
            // HistoryMessage mode computes the time labels of the older block against the list
            // already shown.
            List<MsgModel> updatedList = mTimeShowUtil.updateShowTime
                    (msgModelList, this.list, TimeShowUtil.MessageOperationType.HistoryMessage);
            // Inserted as one block at index 0, so the page keeps the order the server sent it in.
            this.list.addAll(0, updatedList);
            HnLogUtils.i(TAG, "处理之后");
            for (int i = 0; i < updatedList.size(); i++) {
                HnLogUtils.i(TAG,"qqqq:"+updatedList.get(i).getTime()+"--->"+updatedList.get(i).isShowTime());
            }
            initAdapter(updatedList);
        }
    }

    /**
     * @param event 接收到的私信消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePrivateEvent(HnPrivateMsgEvent event) {
        // Only send_pri_msg events from the current partner are shown. Messages from other users
        // are ignored here.
        if (event != null && "send_pri_msg".equals(event.getType())) {
            HnPrivateMsgModel hnPrivateMsgModel = event.getData();
            HnPrivateMsgModel.DataBean dataBean = hnPrivateMsgModel.getData();
            if (dataBean != null) {
                List<MsgModel> msgModelList = new ArrayList<>();
                String uid = dataBean.getUser_info().getUid();
                if (!TextUtils.isEmpty(uid) && mUid.equals(uid)) {
                    MsgModel msgModel = new MsgModel();
                    msgModel.setUid(mUid);
                    msgModel.setMsgType(MsgType.TEXT);
                    msgModel.setHeader(dataBean.getUser_info().getAvatar());
                    msgModel.setNick(dataBean.getUser_info().getNick());
                    msgModel.setMsgData(dataBean.getContent().getWord());
                    if (!TextUtils.isEmpty(dataBean.getContent().getAdd_time())) {
                        msgModel.setTime(Long.valueOf(dataBean.getContent().getAdd_time()) * 1000L);
                    }
                    // Incoming messages always go on the left, using the sender data carried in
                    // the event instead of the cached nick.
                    msgModel.setmMessageObject(MessageObject.leftType);
                    msgModelList.add(msgModel);
                    List<MsgModel> updatedList = mTimeShowUtil.updateShowTime
                            (msgModelList, this.list, TimeShowUtil.MessageOperationType.NewMessage);
                    this.list.addAll(updatedList);
                    doScrollToBottom(this.list.size() - updatedList.size(), updatedList.size());
                }
            }
        }
    }

    /**
     * 接受关注的回调，以做UI展示的改变
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFollowEvent(HnFollowEvent event) {
        if (event != null){
            boolean follow = event.isFollow();
            String uid = event.getUid();
            if (mUid.equals(uid)){
                if (follow){
                    mRlFollow.setVisibility(View.GONE);
                    isFolllow = "1";
                } else {
                    mRlFollow.setVisibility(View.VISIBLE);
                    isFolllow = "0";
                }
            }
        }
    }

    /**
     * 键盘表情处理
     */
    private void keyboardDeal() {
        // The keyboard listener scrolls to the newest message when the keyboard appears and
        // records its state for the back key.
        mKPSwitchPanelLinearLayout.setIgnoreRecommendHeight(true);
        KeyboardUtil.attach(this, mKPSwitchPanelLinearLayout,
                new KeyboardUtil.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        HnLogUtils.i(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding") + "--->mKPSwitchPanelLinearLayout:" + mKPSwitchPanelLinearLayout.getVisibility());
                        if (isShowing) {
                            doScrollToBottom();
                        }
                        isOpenKeyboard = isShowing;
                    }
                });
        // Binds the emoji button to the emoji sub panel. Opening the panel takes focus away from
        // the input, and switching back returns focus to it.
        KPSwitchConflictUtil.attach(mKPSwitchPanelLinearLayout, etText, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                HnLogUtils.i(TAG, "switchToPanel:" + switchToPanel);
                if (switchToPanel) {
                    etText.clearFocus();
                    doScrollToBottom();
                } else {
                    etText.requestFocus();
                }
                isOpenPanel = switchToPanel;
            }
        }, new KPSwitchConflictUtil.SubPanelAndTrigger(mEmojiMenuBg, ivEmoji));
    }


    public void doScrollToBottom() {
        // Does nothing before the adapter exists or while the list is empty, so the position never
        // goes below 0.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }

    }

    /**
     * 设置列表滑动到最底部
     *
     * @param positionStart 刷新的位置
     * @param itemCount     刷新的数量
     */
    public void doScrollToBottom(int positionStart, int itemCount) {
        // Used after appending at the end of the shared list: it announces the new range, then
        // shows the last item.
        if (mAdapter != null) {
            mAdapter.notifyItemRangeInserted(positionStart, itemCount);
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }

    }

    @Override
    public void onEmojiSelected(String text) {
        HnLogUtils.i(new Object[]{TAG, "选择的表情:" + text});
        Editable mEditable = etText.getText();
        // "/DEL" is the picker's delete marker. It sends a real delete key event, so the character
        // before the cursor is removed as with backspace.
        if (text.equals("/DEL")) { //如果是删除符，删除光标前面的一个字符
            etText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {                    //插入编辑框
            int start = etText.getSelectionStart();
            int end = etText.getSelectionEnd();
            // A negative selection, when there is no cursor, is clamped to 0, so the emoticon goes
            // at the start. The replace then runs the TextWatcher, which converts the inserted
            // text.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            mEditable.replace(start, end, text);
        }
    }


    @Override
    public void onClickHeaderLogo(int position, List rooms) {
        // The position indexes the shared list directly. Taps on one's own header, or on items
        // with no uid, open nothing.
        String uid = list.get(position).getUid();
        if (!TextUtils.isEmpty(uid) && !uid.equals(ownUid)) {
            HnNotLiveUserDetailDialog dialog = HnNotLiveUserDetailDialog.newInstance(0,uid,ownUid);
            dialog.setActvity(this);
            dialog.show(getSupportFragmentManager(), "HnUserDetailDialog");
        }
    }


    //监听返回键，当弹出键盘或者表情面板的时候优先关闭
    @Override
    public void onBackPressed() {
        // The back key closes the keyboard first, then the emoji panel, and only then leaves the
        // screen. Both close calls use the same hide helper.
        if (isOpenKeyboard) {
            HnLogUtils.i(TAG, "键盘关闭");
            isOpenKeyboard = false;
            KPSwitchConflictUtil.hidePanelAndKeyboard(mKPSwitchPanelLinearLayout);
        } else if (isOpenPanel) {
            HnLogUtils.i(TAG, "面板关闭");
            isOpenPanel = false;
            KPSwitchConflictUtil.hidePanelAndKeyboard(mKPSwitchPanelLinearLayout);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Tells the server the conversation was left and posts Clean_Unread with the partner uid
        // for other subscribers. Both happen before unregistering, so nothing here depends on
        // EventBus delivery back to this activity.
        mHnPrivateLetterBiz.requestToExitMsgDetail(mUid);//离开私信详情，告诉后台
        EventBus.getDefault().post(new EventBusBean(0,"Clean_Unread",mUid));
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_private_chat_layout;
    }
}
