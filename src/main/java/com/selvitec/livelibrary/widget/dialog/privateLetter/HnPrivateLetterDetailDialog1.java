/*
 * Shows a bottom-anchored private chat with the one user passed as "uid", loads message history
 * page by page and sends text messages. Requests go through HnPrivateLetterDetailBiz, which
 * answers in requestSuccess or requestFail under the action strings "Private_Msg_Detail_List",
 * "add_follow" and "send_msg". Every message ends up in the shared list that backs the adapter:
 * history pages are inserted at the front, while sent and incoming messages are appended, each
 * first run through TimeShowUtil. Incoming messages arrive over EventBus between onCreate and
 * onDestroy. The dialog window is resized when the emoji panel or the keyboard is opened.
 */
package com.selvitec.livelibrary.widget.dialog.privateLetter;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.biz.privateLetter.HnPrivateLetterDetailBiz;
import com.selvitec.livelibrary.chat.adapter.ChatMessageListAdapter;
import com.selvitec.livelibrary.chat.adapter.TimeShowUtil;
import com.selvitec.livelibrary.chat.impl.MessageObject;
import com.selvitec.livelibrary.chat.impl.MsgType;
import com.selvitec.livelibrary.chat.model.MsgModel;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.PrivateLetterDetailModel;
import com.selvitec.livelibrary.model.SendPrivatLetterModel;
import com.selvitec.livelibrary.model.bean.PrivateLetterDetail;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.model.event.HnPrivateMsgEvent;
import com.selvitec.livelibrary.model.webscoket.HnPrivateMsgModel;
import com.selvitec.livelibrary.util.EmojiUtil;
import com.selvitec.livelibrary.util.HnLiveScreentUtils;
import com.selvitec.livelibrary.util.HnLiveSystemUtils;
import com.selvitec.livelibrary.util.HnLiveUIUtils;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.selvitec.livelibrary.widget.emoji.EmoticonPickerView;
import com.selvitec.livelibrary.widget.emoji.IEmoticonSelectedListener;
import com.selvitec.livelibrary.widget.emoji.MoonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：私信详情弹窗
 */

public class HnPrivateLetterDetailDialog1 extends DialogFragment implements View.OnClickListener, HnLoadingLayout.OnReloadListener, BaseRequestStateListener, IEmoticonSelectedListener {
    private String TAG = "HnPrivateLetterDetailDialog";
    private BaseActivity mActivity;
    private View mView;
    private Dialog dialog;

    private HnLoadingLayout mHnLoadingLayout;
    private ImageView ivBack, ivClose, ivEmoji;
    private EditText etText;
    private TextView ivAddFollow, tvNick, tvSend;
    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mSwiperefresh;
    private EmoticonPickerView mEmoticonPickerView;
    private HnPrivateLetterDetailBiz mHnPrivateLetterBiz;
    private RelativeLayout mRlFollow;


    /**
     * Screen width in pixels, read in onCreate; used as the dialog width, and half of it is the
     * base of every dialog height set here.
     */
    private int mWidthPx;
    private ChatMessageListAdapter mAdapter;
    private KPSwitchPanelLinearLayout mKPSwitchPanelLinearLayout;
    private ImageView buttonAudioMessage, buttonTextMessage, buttonMoreFuntionInText;
    private boolean isOpenKeyboard = false, isOpenPanel = false;
    private FrameLayout switchLayout, sendLayout;
    private String nick;
    /**
     * Starts as "0" and is replaced by the "unread_msg" argument; onDestroy sends it with the
     * Clear_Unread event.
     */
    private String unread_msg = 0 + "";
    private String mUid;
    /**
     * Current history page, starting at 1; updateUI and requestFail both treat page 1 differently
     * from later pages.
     */
    private int mPage = 1;
    /**
     * Backing list handed to the adapter, so it must only change together with a matching notify
     * call; index 0 holds the earliest loaded message.
     */
    private List<MsgModel> list = new ArrayList<>();
    private String myAvator;
    private String myNick;
    private String ownUid;
    private TimeShowUtil mTimeShowUtil;
    /**
     * "0" means the current user does not follow the peer; it is set only from the first history
     * page.
     */
    private String isFolllow = "0";
    private View mEmojiMenuBg;
    private LinearLayout mOutcontainer;
    private boolean isOnlyClose = false;

    /**
     * 过度动画
     */
    private final LayoutTransition transitioner = new LayoutTransition();

    /**
     * Dispatches by view id; the back button also drops the dialog reference after dismissing,
     * while the close button keeps it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.private_chat_back) {
            isOnlyClose = true;
            dismiss();
            if (dialog != null) {
                dialog = null;
            }
        } else if (v.getId() == R.id.private_chat_close) {
            isOnlyClose = false;
            dismiss();
        } else if (v.getId() == R.id.buttonSendMessage) {//发送
            // The trimmed text goes to the request unchanged, even when empty; the outcome comes
            // back as "send_msg".
            String sendContent = etText.getText().toString().trim();
            mHnPrivateLetterBiz.requestToSendPrivateLetter(sendContent, mUid);

        }
        // 关注主播
        else if (v.getId() == R.id.iv_add_follow) {
            // The outcome comes back as "add_follow", which hides the follow bar on success.
            mHnPrivateLetterBiz.requestToFollow(mUid);

        }
        // 打开表情区域
        else if (v.getId() == R.id.emoji_button) {
            // The keyboard height is only logged; the window height below does not use it.
            int emojiH = HnLiveSystemUtils.getKeyboardHeight(mActivity);

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = mWidthPx;
            // Height is half the screen width plus 80.2 dp and 224 dp, so on a 1080 px wide screen
            // the base part is 540 px before the two dp terms are added.
            lp.height = mWidthPx / 2 + HnLiveScreentUtils.dp2px(mActivity, 80.2f) + HnLiveScreentUtils.dp2px(mActivity, 224);
            dialogWindow.setAttributes(lp);
            HnLogUtils.d(TAG, "emojiH:" + emojiH);
            HnLogUtils.d(TAG, "chatdialogHei:" + lp.height);

            // Passing false sets the transition duration to 0 before the panel is shown.
            showEmotionView(false);
        }
        // 打开键盘
        else if (v.getId() == R.id.editTextMessage) {
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = mWidthPx;
            // The same height that onStart sets, without the extra room used for the emoji panel.
            lp.height = mWidthPx / 2 + HnLiveUIUtils.dip2px(mActivity, 80.2f); //键盘弹出高度设为固定值
            dialogWindow.setAttributes(lp);

            //打开键盘时候收起表情
            if (mEmojiMenuBg.isShown()) {
                EmojiUtil.hideEmotionView(mActivity, HnLiveSystemUtils.isKeyBoardShow(mActivity),
                        mOutcontainer, mKPSwitchPanelLinearLayout, mEmojiMenuBg, etText);
            }
        }


    }

    /**
     * Use this instead of the constructor, because onCreate reads uid, nick and unread_msg from
     * the arguments bundle.
     */
    public static HnPrivateLetterDetailDialog1 getInstance(String uid, String nick, String unreadMsg) {
        HnPrivateLetterDetailDialog1 dialog = new HnPrivateLetterDetailDialog1();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("nick", nick);
        bundle.putString("unread_msg", unreadMsg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mUid stays null and the first history request is still sent with it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUid = bundle.getString("uid");
            nick = bundle.getString("nick");
            unread_msg = bundle.getString("unread_msg");
            HnLogUtils.i("mj", "清除未读消息:" + unread_msg);
        }
        // Registration here is paired with unregister at the end of onDestroy, so
        // receivePrivateEvent only runs while the fragment exists.
        EventBus.getDefault().register(this);
        // The host activity must be a BaseActivity; the cast fails otherwise, and the loading
        // state and refresh helpers used later live on it.
        mActivity = (BaseActivity) getActivity();
        mHnPrivateLetterBiz = new HnPrivateLetterDetailBiz(mActivity);
        mHnPrivateLetterBiz.setBaseRequestStateListener(this);
        mTimeShowUtil = TimeShowUtil.newInstance();
        mWidthPx = mActivity.getWindowManager().getDefaultDisplay().getWidth();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Order matters: initView finds the views that setListener and initAdapter use, and the
        // first page is requested last so its callback finds everything in place.
        mView = View.inflate(mActivity, R.layout.live_dialog_private_chat_detail_layout, null);

        dialog = new Dialog(mActivity, R.style.BottomDialog);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        initView(mView);
        setListener();
        initAdapter(list);
        mHnPrivateLetterBiz.requestToPrivateLetterDetail(mUid, mPage);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity, width and height are written into the window's current attributes and applied
        // together by setAttributes at the end.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().width = mWidthPx;
        // The height uses mActivity for dp conversion, so it is only set while the fragment is
        // attached.
        if (isAdded()) {
            dialog.getWindow().getAttributes().height = mWidthPx / 2 + HnLiveUIUtils.dip2px(mActivity, 80.2f);
        }
        dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
    }

    private void initView(View view) {
        ivBack = (ImageView) view.findViewById(R.id.private_chat_back);
        ivBack.setOnClickListener(this);
        ivClose = (ImageView) view.findViewById(R.id.private_chat_close);
        ivClose.setOnClickListener(this);
        tvNick = (TextView) view.findViewById(R.id.private_chat_nick);
        tvNick.setText(nick);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mSwiperefresh = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_refresh);
        buttonAudioMessage = (ImageView) view.findViewById(R.id.buttonAudioMessage);
        buttonTextMessage = (ImageView) view.findViewById(R.id.buttonTextMessage);
        switchLayout = (FrameLayout) view.findViewById(R.id.switchLayout);
        etText = (EditText) view.findViewById(R.id.editTextMessage);
        etText.setOnClickListener(this);
        buttonMoreFuntionInText = (ImageView) view.findViewById(R.id.buttonMoreFuntionInText);
        tvSend = (TextView) view.findViewById(R.id.buttonSendMessage);
        tvSend.setOnClickListener(this);
        sendLayout = (FrameLayout) view.findViewById(R.id.sendLayout);
        ivEmoji = (ImageView) view.findViewById(R.id.emoji_button);
        ivEmoji.setOnClickListener(this);
        mEmoticonPickerView = (EmoticonPickerView) view.findViewById(R.id.emoticon_picker_view);
        // Registers this fragment as the picker's listener, so picks arrive in onEmojiSelected.
        mEmoticonPickerView.show(this);
        mKPSwitchPanelLinearLayout = (KPSwitchPanelLinearLayout) view.findViewById(R.id.panel_root);
        mHnLoadingLayout = (HnLoadingLayout) view.findViewById(R.id.activity_chat);
        ivAddFollow = (TextView) view.findViewById(R.id.iv_add_follow);
        ivAddFollow.setOnClickListener(this);
        mRlFollow = (RelativeLayout) view.findViewById(R.id.rl_add_follow);

        mEmojiMenuBg = view.findViewById(R.id.sub_panel_emoji);
        mOutcontainer = (LinearLayout) view.findViewById(R.id.outcontainer);

        keyboardDeal();

    }

    /**
     * The adapter always wraps the field list; the parameter only gives how many items were just
     * inserted at the front.
     */
    private void initAdapter(List<MsgModel> list) {
        if (mAdapter == null) {
            // On the first call from onCreateDialog the list is still empty, so the first page
            // later goes through the else branch.
            mAdapter = new ChatMessageListAdapter<>(this.list, mActivity, null);
            mRecyclerView.setAdapter(mAdapter);
            doScrollToBottom();
        } else {
            // New items sit at index 0, so scrolling to size - 1 stops on the newest of them; for
            // example, 20 messages prepended notify positions 0 to 19 and scroll to 19. For the
            // first page this is the bottom of the chat.
            mAdapter.notifyItemRangeInserted(0, list.size());
            mRecyclerView.scrollToPosition(list.size() - 1);
        }
    }

    private void setListener() {
        mSwiperefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down asks for the next older page. The page number goes up before the
                // request and is rolled back if the request fails.
                mPage += 1;
                mHnPrivateLetterBiz.requestToPrivateLetterDetail(mUid, mPage);
            }

            // Loading more upward is not handled; only pull-down loads pages.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
        });
        /*监听输入框变化*/
        etText.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the changed range, because afterTextChanged does not receive it and needs
                // it to replace emoticons.
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                /*表情替换*/
                MoonUtil.replaceEmoticons(mActivity, s, start, count);
                int editEnd = etText.getSelectionEnd();
                /*输入文字的长度*/
                int length = 5000;
                // Removes characters before the cursor one at a time until
                // HnLiveUtils.counterChars reports at most 5000 or the cursor reaches 0.
                while (HnLiveUtils.counterChars(s.toString()) > length && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                // Puts the cursor back where the deletions stopped.
                etText.setSelection(editEnd);
            }
        });

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger over the message list hides the panel and keyboard; returning
                // false lets the list still scroll.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mKPSwitchPanelLinearLayout);
                }
                return false;
            }
        });

    }

    /**
     * Only resets the page counter to 1; no request is issued here.
     */
    private void initData() {
        mPage = 1;
    }


    @Override
    public void requestSuccess(String action, String url, Object o) {
        // A null loading layout means initView has not run, so nothing can be updated.
        if (mHnLoadingLayout == null) {
            return;
        }

        if ("Private_Msg_Detail_List".equals(action)) {
            // State 0 on the loading layout and closing the refresh happen before the model is
            // checked, so an empty response still ends the spinner.
            mActivity.setLoadViewState(0, mHnLoadingLayout);
            mActivity.closeRefresh(mSwiperefresh);
            PrivateLetterDetailModel model = (PrivateLetterDetailModel) o;
            if (model != null && model.getD() != null) {
                updateUI(model.getD());
            }
        } else if ("add_follow".equals(action)) {
            HnToastUtils.showToastShort(mActivity.getResources().getString(R.string.live_follow_succeed));
            // The bar is hidden and the Follow event is posted only while the bar is visible, so a
            // repeated success does not post the event twice.
            if (mRlFollow != null && mRlFollow.getVisibility() == View.VISIBLE) {
                mRlFollow.setVisibility(View.GONE);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Follow, mUid));
            }

        } else if ("send_msg".equals(action)) {
            // The sender fields come from the my_info saved by updateUI and stay null until a
            // history page has loaded.
            SendPrivatLetterModel model = (SendPrivatLetterModel) o;
            if (model != null) {
                List<MsgModel> addList = new ArrayList<MsgModel>();
                MsgModel msgModel = new MsgModel();
                msgModel.setUid(ownUid);
                msgModel.setMsgType(MsgType.TEXT);
                msgModel.setHeader(myAvator);
                msgModel.setNick(myNick);
                msgModel.setMsgData(model.getD().getMsg_content());
                if (!TextUtils.isEmpty(model.getD().getAdd_time())) {
                    // add_time is in seconds and is multiplied to milliseconds, so "90" becomes
                    // 90000; when it is empty, the time is left unset.
                    msgModel.setTime(Long.valueOf(model.getD().getAdd_time()) * 1000l);
                }
                msgModel.setmMessageObject(MessageObject.rightType);
                addList.add(msgModel);
                // NewMessage mode decides whether the new item shows a time relative to the
                // existing list; the result is appended and notified as an insert at the end.
                List<MsgModel> temp = mTimeShowUtil.updateShowTime(addList, list, TimeShowUtil.MessageOperationType.NewMessage);
                list.addAll(temp);
                doScrollToBottom(list.size(), temp.size());
            }
            /*发送后清空输入栏*/
            etText.setText("");
        }


    }

    @Override
    public void requestFail(String action, int code, String message) {
        if (mHnLoadingLayout == null) {
            return;
        }
        if ("Private_Msg_Detail_List".equals(action)) {
            mActivity.closeRefresh(mSwiperefresh);
            // Only a first-page failure changes the loading layout, with code 2 getting a state of
            // its own. Later pages show a toast and roll the page number back.
            if (mPage == 1) {
                if (2 == code) {
                    mActivity.setLoadViewState(3, mHnLoadingLayout);
                } else {
                    mActivity.setLoadViewState(1, mHnLoadingLayout);
                }

            } else {
                mPage -= 1;
                HnToastUtils.showToastShort(message);

            }
        } else if ("add_follow".equals(action)) {
            // Follow and send failures only show the message; the typed text is kept so it can be
            // sent again.
            HnToastUtils.showToastShort(message);

        } else if ("send_msg".equals(action)) {
            HnToastUtils.showToastShort(message);
        }

    }

    private void updateUI(PrivateLetterDetail d) {
        // Follow state is taken only from page 1, so older pages cannot bring the follow bar back.
        if (mPage == 1) {
            isFolllow = d.getIs_follow();
            //未关注的情况下显示关注
            if ("0".equals(isFolllow)) {
                mRlFollow.setVisibility(View.VISIBLE);
            } else {
                mRlFollow.setVisibility(View.GONE);
            }
        }
        // Both users' info is overwritten from every page that arrives.
        PrivateLetterDetail.MyInfoBean myInfo = d.getMy_info();
        ownUid = myInfo.getUid();
        myNick = myInfo.getNick();
        myAvator = myInfo.getAvatar();

        PrivateLetterDetail.GInfoBean gInfo = d.getG_info();
        String fromId = gInfo.getUid();
        String nick = gInfo.getNick();
        String headImg = gInfo.getAvatar();

        List<PrivateLetterDetail.MsgListBean.ItemsBean> itemlist = d.getMsg_list().getItems();
        // An empty or missing item list adds nothing and notifies nothing.
        if (itemlist != null && itemlist.size() > 0) {
            List<MsgModel> list = new ArrayList<MsgModel>();
            for (int i = 0; i < itemlist.size(); i++) {
                MsgModel msgModel = new MsgModel();
                PrivateLetterDetail.MsgListBean.ItemsBean bean = itemlist.get(i);
                String toId = bean.getUid();
                //自己
                if (ownUid.equals(toId)) {
                    msgModel.setHeader(myAvator);
                    msgModel.setNick(myNick);
                    msgModel.setmMessageObject(MessageObject.rightType);
                    msgModel.setUid(ownUid);
                } else if (fromId.equals(toId)) {
                    msgModel.setHeader(headImg);
                    msgModel.setNick(nick);
                    msgModel.setmMessageObject(MessageObject.leftType);
                    msgModel.setUid(fromId);
                }

                msgModel.setMsgType(MsgType.TEXT);
                if (!TextUtils.isEmpty(bean.getAdd_time())) {
                    msgModel.setTime(Long.valueOf(bean.getAdd_time()) * 1000l);
                }

                msgModel.setMsgData(bean.getMsg_content());

                list.add(msgModel);
            }
            HnLogUtils.i(TAG, "处理之前");
            // Logs each message's time and show-time flag before and after TimeShowUtil processes
            // them.
            for (int i = 0; i < list.size(); i++) {
                HnLogUtils.i(TAG, "qqqq:" + list.get(i).getTime() + "--->" + list.get(i).isShowTime());
            }
            // HistoryMessage mode sets the show-time flags of the page against the messages
            // already loaded; the result goes in front of them.
            List<MsgModel> temp = mTimeShowUtil.updateShowTime(list, this.list, TimeShowUtil.MessageOperationType.HistoryMessage);
            this.list.addAll(0, temp);
            HnLogUtils.i(TAG, "处理之后");
            for (int i = 0; i < temp.size(); i++) {
                HnLogUtils.i(TAG, "qqqq:" + temp.get(i).getTime() + "--->" + temp.get(i).isShowTime());
            }
            // Passing temp makes initAdapter notify exactly the inserted range.
            initAdapter(temp);

        }
    }

    @Override
    public void onReload(View v) {
        initData();
    }

    /**
     * Runs on the main thread, so the list and adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePrivateEvent(HnPrivateMsgEvent event) {
        if (event != null) {
            String type = event.getType();
            if ("send_pri_msg".equals(type)) {
                HnPrivateMsgModel.DataBean dataBean = event.getData().getData();
                if (dataBean != null) {
                    List<MsgModel> addList = new ArrayList<MsgModel>();
                    String uid = dataBean.getUser_info().getUid();
                    // Only messages whose sender uid equals this dialog's peer are added, on the
                    // left side; messages from other users are ignored.
                    if (!TextUtils.isEmpty(uid) && mUid.equals(uid)) {  //对方的消息
                        MsgModel msgModel = new MsgModel();
                        msgModel.setUid(mUid);
                        msgModel.setMsgType(MsgType.TEXT);
                        msgModel.setHeader(dataBean.getUser_info().getAvatar());
                        msgModel.setNick(dataBean.getUser_info().getNick());
                        msgModel.setMsgData(dataBean.getContent().getWord());
                        if (!TextUtils.isEmpty(dataBean.getContent().getAdd_time())) {
                            msgModel.setTime(Long.valueOf(dataBean.getContent().getAdd_time()) * 1000l);
                        }
                        msgModel.setmMessageObject(MessageObject.leftType);
                        addList.add(msgModel);
                        List<MsgModel> temp = mTimeShowUtil.updateShowTime(addList, list, TimeShowUtil.MessageOperationType.NewMessage);
                        list.addAll(temp);
                        doScrollToBottom(list.size(), temp.size());
                    }
                }

            }
        }
    }

    /**
     * 滚动RecyclerView到底部
     */
    public void doScrollToBottom() {

        if (mAdapter != null) {
            if (mAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * position is the list size after appending and size is how many were appended; with 10 items
     * after appending 1, this notifies one insert at 9 and scrolls to 9.
     */
    public void doScrollToBottom(int position, int size) {
        if (mAdapter != null) {
            mAdapter.notifyItemRangeInserted(position - size, size);
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void requesting() {

    }


    @Override
    public void onEmojiSelected(String text) {
        HnLogUtils.i(new Object[]{TAG, "选择的表情:" + text});
        Editable mEditable = etText.getText();
        // 通知输入框内容更新
        if (text.equals("/DEL")) {
            etText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = etText.getSelectionStart();
            int end = etText.getSelectionEnd();
            // A missing selection reports -1, so it is clamped to 0 and the emoji is inserted at
            // the start.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            // Replacing the text fires the TextWatcher, which turns the inserted code into an
            // emoticon and applies the length limit.
            mEditable.replace(start, end, text);
        }
    }


    private void keyboardDeal() {
    }

    /**
     * 展示表情框时,隐藏软键盘
     */
    private void showEmotionView(boolean bShowDirect) {
        if (bShowDirect) {
            transitioner.setDuration(500);
        } else {
            transitioner.setDuration(0);
        }
        // The keyboard is hidden and the activity's soft input mode is set to always hidden before
        // the 240 dp emoji area is shown.
        HnLiveUtils.hideSoftKeyBoard(etText, mActivity);
        mEmojiMenuBg.getLayoutParams().height = HnLiveUIUtils.dip2px(mActivity, 240);
        mEmojiMenuBg.setVisibility(View.VISIBLE);
        mKPSwitchPanelLinearLayout.setVisibility(View.VISIBLE);
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        HnLiveScreentUtils.getAppContentHeight(mActivity);
        // Fixes the panel at half the screen width so the layout does not jump while the keyboard
        // closes.
        lockContainerHeight(mWidthPx / 2);
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContainerHeight(int paddingBottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mKPSwitchPanelLinearLayout.getLayoutParams();
        // The value is used as the panel's height, and a weight of 0 stops it from stretching to
        // fill the remaining space.
        layoutParams.height = paddingBottom;
        layoutParams.weight = 0.0F;
    }

    @Override
    public void onDestroy() {
        // Closing the dialog broadcasts a data reset and the unread count to clear, then tells the
        // server that this conversation was left.
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Reset_Data, 0));
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Clear_Unread, unread_msg));
        HnLogUtils.i("mj", "清除未读消息:" + unread_msg);
        mHnPrivateLetterBiz.requestToExitMsgDetail(mUid);
        super.onDestroy();
        // Unregistering comes last, after the closing events have been posted.
        EventBus.getDefault().unregister(this);
    }

}
