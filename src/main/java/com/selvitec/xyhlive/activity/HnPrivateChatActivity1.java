/*
 * Runs a private chat screen in which the soft keyboard and an emoji panel share the space below
 * the message list. onCreateNew runs initData, then initView, then initAdapter with the shared
 * message list, then setListener. The keyboard listener writes isOpenKeyboard and the panel switch
 * listener writes isOpenPanel; onBackPressed reads both to decide whether Back closes input or
 * leaves the screen. Typed text is passed through emoticon replacement and capped at 5000 by
 * HnLiveUtils.counterChars. Emoji taps come back through onEmojiSelected. EventBus registration in
 * initData is paired with unregistration in onDestroy.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnLogUtils;
import com.selvitec.livelibrary.chat.adapter.ChatMessageListAdapter;
import com.selvitec.livelibrary.chat.adapter.TimeShowUtil;
import com.selvitec.livelibrary.chat.impl.ChatMessageClickLListener;
import com.selvitec.livelibrary.chat.model.MsgModel;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.selvitec.livelibrary.widget.emoji.EmoticonPickerView;
import com.selvitec.livelibrary.widget.emoji.IEmoticonSelectedListener;
import com.selvitec.livelibrary.widget.emoji.MoonUtil;
import com.selvitec.xyhlive.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天界面，软件盘中间至于消息列表下面
 */
public class HnPrivateChatActivity1 extends BaseActivity implements
        ChatMessageClickLListener, View.OnClickListener, HnLoadingLayout.OnReloadListener, IEmoticonSelectedListener {
    @BindView(R.id.rl_add_follow)
    RelativeLayout mRlFollow;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mSwiperefresh;

    @BindView(R.id.buttonAudioMessage)
    ImageView buttonAudioMessage;
    @BindView(R.id.buttonTextMessage)
    ImageView buttonTextMessage;
    @BindView(R.id.switchLayout)
    FrameLayout switchLayout;
    @BindView(R.id.editTextMessage)
    EditText etText;//edittext
    @BindView(R.id.buttonMoreFuntionInText)
    ImageView buttonMoreFuntionInText;
    @BindView(R.id.buttonSendMessage)
    TextView tvSend;//发送
    @BindView(R.id.sendLayout)
    FrameLayout sendLayout;
    @BindView(R.id.emoji_button)
    ImageView ivEmoji;//表情按钮

    @BindView(R.id.emoticon_picker_view)
    EmoticonPickerView mEmoticonPickerView;
    @BindView(R.id.panel_root)
    KPSwitchPanelLinearLayout mKPSwitchPanelLinearLayout;
    /**
     * Looked up with findViewById in initView instead of being bound. It is handed to
     * KPSwitchConflictUtil as the sub-panel that ivEmoji toggles.
     */
    private View mEmojiMenuBg;

    @BindView(R.id.activity_chat)
    HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.iv_add_follow)
    TextView ivAddFollow;//添加关注、取消关注

    private TimeShowUtil mTimeShowUtil;
    private ChatMessageListAdapter mAdapter;

    /**
     * Written only by the KeyboardUtil showing callback, and cleared by onBackPressed. Back checks
     * it before isOpenPanel.
     */
    private boolean isOpenKeyboard = false;//是否打开键盘
    /**
     * Set to the switchToPanel value on each switch click, so it is true after the user picks the
     * emoji panel and false after switching back to the keyboard.
     */
    private boolean isOpenPanel = false;//用户自己的相关属性，自己打开的键盘or面板


    /**
     * Reset to 1 by getInitData and raised by one on each pull-to-refresh, so two pulls from a
     * fresh start give 3.
     */
    private int mPage = 1;
    /**
     * The same list instance is passed to initAdapter and the adapter constructor.
     */
    private List<MsgModel>  list = new ArrayList<>();
    /**************************************初始化方法*********************************************/

    @Override
    public int getContentViewId() {
        return R.layout.activity_private_chat_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // initView sets the layout manager and keyboard hooks before initAdapter attaches the
        // adapter. setListener runs last, once every bound view is configured.
        initData();
        initView();
        initAdapter(list);
        setListener();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // EventBus throws if the same subscriber registers twice, so this must run once per
        // instance and stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        getIntent().getExtras();
        setShowBack(true);

    }

    @Override
    public void getInitData() {
        mPage = 1;
    }

    /**
     * 初始化view
     */
    private void initView() {
        mTimeShowUtil = TimeShowUtil.newInstance();
        // 加载成功状态
        mHnLoadingLayout.setStatus(0);
        mHnLoadingLayout.setOnReloadListener(this);

        ivAddFollow.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        tvSend.setOnClickListener(this);

        //表情
        mEmojiMenuBg = findViewById(R.id.sub_panel_emoji);
        // Passing the activity makes it the IEmoticonSelectedListener, so picker taps arrive in
        // onEmojiSelected.
        mEmoticonPickerView.show(this);

        //软件盘、面板处理
        keyboardDeal();
    }

    /**
     * 处理展示消息
     * @param list
     */
    private void initAdapter(List<MsgModel> list) {
        // The first call creates the adapter and jumps to the last message. A later call reports
        // the whole list as inserted at the top. For example, 20 items gives
        // notifyItemRangeInserted(0, 20) and then scrollToPosition(19).
        if (mAdapter == null) {
            mAdapter = new ChatMessageListAdapter(list, this, this);
            mRecyclerView.setAdapter(mAdapter);
            doScrollToBottom();
        } else {
            mAdapter.notifyItemRangeInserted(0, list.size());
            mRecyclerView.scrollToPosition(list.size() - 1);
        }
    }

    private void setListener() {
        //侧滑刷新和加载更多
        mSwiperefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage++;
            }
        });

        etText.addTextChangedListener(new TextWatcher() {

            // These fields hold the range from the latest onTextChanged so afterTextChanged can
            // limit emoticon replacement to the text just typed or pasted.
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the chars from start to start + count are scanned, so earlier text is not
                // re-parsed on every keystroke.
                MoonUtil.replaceEmoticons(HnPrivateChatActivity1.this, s, start, count);
                int editEnd;
                // 超出长度时从光标处向前删除字符
                for (editEnd = etText.getSelectionEnd();
                     HnLiveUtils.counterChars(s.toString()) > 5000 && editEnd > 0; editEnd--) {
                    s.delete(editEnd - 1, editEnd);
                }
                etText.setSelection(editEnd);
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger on the list closes whichever of the keyboard or panel is open.
                // Returning false leaves the touch to the RecyclerView so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mKPSwitchPanelLinearLayout);
                }
                return false;
            }
        });

    }

    /**
     * 软件盘，面板切换处理
     */
    private void keyboardDeal() {
        mKPSwitchPanelLinearLayout.setIgnoreRecommendHeight(true);//设置不使用默认的软键盘高度
        //用户主动打开软键盘展开面板，然后关闭软键盘；需要隐藏面板
        KeyboardUtil.attach(this, mKPSwitchPanelLinearLayout, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                HnLogUtils.i(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding")
                        + "--->mKPSwitchPanelLinearLayout:" + mKPSwitchPanelLinearLayout.getVisibility());
                if (isShowing) {//软件盘打开，消息列表滚动到底部
                    doScrollToBottom();
                }
                isOpenKeyboard = isShowing;
            }
        });

        //面板、键盘切换监听
        KPSwitchConflictUtil.attach(mKPSwitchPanelLinearLayout, etText, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                HnLogUtils.i(TAG, "switchToPanel:" + switchToPanel);
                if (switchToPanel) {//自己主动打开面板
                    // Focus follows the visible input. It is dropped from the EditText when the
                    // panel takes over and requested back when the keyboard returns.
                    etText.clearFocus();
                    doScrollToBottom();
                } else {//自己主动打开软件盘，软件盘打开会展示最底部
                    etText.requestFocus();
                }
                isOpenPanel = switchToPanel;
            }
        }, new KPSwitchConflictUtil.SubPanelAndTrigger(mEmojiMenuBg, ivEmoji));
    }

    /**************************************界面刷新业务逻辑方法*********************************************/

    /**
     * 消息列表滚动到底部
     */
    public void doScrollToBottom() {
        // Does nothing before initAdapter has run or when the list is empty, where the last index
        // would be -1.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * 消息列表局部刷新后滚动到底部
     * @param positionStart
     * @param itemCount
     */
    public void doScrollToBottom(int positionStart, int itemCount) {
        // Only the given range is rebound, for example (5, 2) rebinds items 5 and 6. The list then
        // jumps to the last item.
        if (mAdapter != null) {
            mAdapter.notifyItemRangeChanged(positionStart, itemCount);
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onClickHeaderLogo(int position, List list) {

    }

    /**
     * 表情点击
     * @param emoji
     */
    @Override
    public void onEmojiSelected(String emoji) {
        HnLogUtils.i(TAG,"选择的表情:"+emoji);
        Editable mEditable = etText.getText();
        // "/DEL" is the picker's backspace key. It is replayed as a DEL key-down, so the EditText
        // deletes the char before the cursor or the selected text.
        if (emoji.equals("/DEL")) {  // 点击的是"退格"
            etText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else { // 点击图片
            int start = etText.getSelectionStart();
            int end = etText.getSelectionEnd();
            // A selection index of -1 is clamped to 0, so with no cursor the emoji is put at the
            // start.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            // 光标所在位置插入文字
            mEditable.replace(start, end, emoji);
        }
    }


    /*****************************************按钮监听*********************************************************/

    @Override
    public void onReload(View v) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonSendMessage) {//发送按钮
            etText.getText().toString().trim();
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes the keyboard first, then the panel, and only leaves the screen when neither
        // flag is set. Both branches hide both inputs, so a single press clears everything.
        if (isOpenKeyboard) {//收起键盘
            HnLogUtils.i(TAG, "键盘关闭");
            isOpenKeyboard = false;
            KPSwitchConflictUtil.hidePanelAndKeyboard(mKPSwitchPanelLinearLayout);
        } else if (isOpenPanel) {//收起面板
            HnLogUtils.i(TAG, "面板关闭");
            isOpenPanel = false;
            KPSwitchConflictUtil.hidePanelAndKeyboard(mKPSwitchPanelLinearLayout);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
