/*
 * Shows one article comment in a header and its paged list of replies, and lets the user reply to
 * the comment or to a chosen reply and delete their own comment or replies. Every network call
 * goes through hnSelectArticleTempletBiz, which reports back to requestSuccess or requestFail with
 * a type string. requestSuccess then fills the header, pages the list, or reloads after a send or
 * delete. mPage is shared by refresh, load-more and the success handler. The reply-target fields
 * are written by row clicks and the message bar, and read by the send button.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.ToastUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.widget.emoji.MoonUtil;
import com.selvitec.xyhlive.HnApplication;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnMyArticleCommentsAdapter;
import com.selvitec.xyhlive.biz.user.article.HnSelectArticleTempletBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnArticleCommentsMode;
import com.selvitec.xyhlive.model.bean.HnArticleCommentsBean;
import com.selvitec.xyhlive.utils.HnUserUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class HnArticleCommentActivity extends BaseActivity implements BaseRequestStateListener{
    /**
     * Issues every request for this screen; the activity registers itself as its listener, so
     * results come back through requestSuccess and requestFail.
     */
    HnSelectArticleTempletBiz hnSelectArticleTempletBiz;
    /**
     * Taken from the "articleId" extra and only passed along when sending.
     */
    private String articleId;
    private KPSwitchPanelLinearLayout mKPSwitchPanelLinearLayout;
    private ImageView imgClose, ivEmoji;
    private View mEmojiMenuBg;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HnMyArticleCommentsAdapter mAdapter;
    /**
     * Page the next request will fetch. A value of 1 makes the success handler replace the list;
     * every page that returns rows advances it by one.
     */
    private int mPage = 1;
    private CustomPopWindow popWindow;
    private TextView tvCommentCountPopup;
    private EditText etMessage;
    /**
     * Comment id from the "id" extra; every list request and every send is made against it.
     */
    private String webViewCommentId;
    /**
     * Nickname of the reply picked as target; when it is null or empty a send goes to the comment
     * itself.
     */
    private String selectCommentAuthor;
    /**
     * "0" means no reply is selected. These fields are set when a row is clicked and reset when
     * the message bar is tapped.
     */
    private String selectCommentId = "0";
    private String replyId = "0";
    /**
     * Id and author uid of the header comment, filled from each list response and read by the
     * header delete button; both stay null until the first list response arrives.
     */
    private String curCommentId;
    private String curCommentUid;

    @BindView(R.id.fiv_header)
    FrescoImageView fiv_header;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.buttonSendMessage)
    TextView buttonSendMessage;
    @BindView(R.id.rl_msg)
    RelativeLayout rl_msg;
    @BindView(R.id.tv_del)
    ImageView tv_del;
    @Override
    public int getContentViewId() {
        return R.layout.popup_article_comments;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // All setup and the first request happen in initRefreshView; getInitData does nothing.
        initRefreshView();
    }

    private void initRefreshView() {
        // Both extras are read before any request because the first load at the end of this method
        // already uses webViewCommentId.
        webViewCommentId = getIntent().getStringExtra("id");
        articleId = getIntent().getStringExtra("articleId");
        setTitle("评论");
        setShowBack(true);
        hnSelectArticleTempletBiz=new HnSelectArticleTempletBiz(HnArticleCommentActivity.this);
        // The listener must be set before any request, or its result would have no receiver.
        hnSelectArticleTempletBiz.setRegisterListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewComment);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        mEmojiMenuBg = findViewById(R.id.sub_panel_emoji);
        mKPSwitchPanelLinearLayout = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);
        tvCommentCountPopup = (TextView) findViewById(R.id.tvCommentCountPopup);
        etMessage = (EditText) findViewById(R.id.editTextMessage);
        etMessage.setHint("说点什么...");
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        buttonSendMessage=(TextView) findViewById(R.id.buttonSendMessage);
        ivEmoji = (ImageView)findViewById(R.id.emoji_button);
        // The emoji button is hidden, so only plain text can be typed.
        ivEmoji.setVisibility(View.GONE);
        mAdapter = new HnMyArticleCommentsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Tapping a row makes that reply the target of the next send: its nick, sender uid and
        // reply id are stored, and the hint shows the nick.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCommentAuthor = mAdapter.getData().get(position).getFromNick();
                selectCommentId = mAdapter.getData().get(position).getFromUid();
                replyId = mAdapter.getData().get(position).getReplyId();
                etMessage.setHint("回复:"+ selectCommentAuthor);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.tv_del:
                        HnLogUtils.d("评论信息",mAdapter.getData().get(position).getReplyId());
                        // Delete is offered only when the row's sender uid equals the stored
                        // "UID"; if no uid is stored, the default "" matches only an empty sender
                        // uid.
                        if (HnPrefUtils.getString("UID", "").equals(mAdapter.getData().get(position).getFromUid())) {
                            new MaterialDialog.Builder(HnArticleCommentActivity.this)
                                    .title("提示")
                                    .content("确认删除该评论?")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // Deletes by the row's id, not its reply id. position
                                            // is read again when the dialog is confirmed, so a
                                            // list replaced in the meantime yields whatever row is
                                            // now there.
                                            hnSelectArticleTempletBiz.deleteArticleReplyComment(mAdapter.getData().get(position).getId());
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        }
                                    }).show();
                        }
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success handler replace the list instead of
                // appending to it.
                mPage = 1;
                hnSelectArticleTempletBiz.requestArticleComment(mPage,webViewCommentId);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests mPage unchanged; only a successful page with rows advances it.
                hnSelectArticleTempletBiz.requestArticleComment(mPage,webViewCommentId);
            }
        });
        // Initial load, with mPage still 1.
        hnSelectArticleTempletBiz.requestArticleComment(mPage,webViewCommentId);
        buttonSendMessage.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Text that is empty after trimming is rejected, but the untrimmed text is what
                // gets sent.
                if (TextUtils.isEmpty(etMessage.getText().toString().trim())) {
                    HnToastUtils.showToastShort("请输入您的评论");
                    return;
                }
                // Chooses between a reply to the comment and a reply to a reply. For example,
                // after tapping a row by "Ann", selectCommentAuthor is "Ann", so
                // replyArticleCommentReply gets that row's replyId and sender uid. Sender nick and
                // portrait come from preferences, with "" if missing.
                if (TextUtils.isEmpty(selectCommentAuthor)) {
                    hnSelectArticleTempletBiz.replyArticleComment(articleId, webViewCommentId,
                            HnPrefUtils.getString(HnConstants.Intent.USER_NAME, ""),
                            HnPrefUtils.getString("USER_PORTRAIT", ""),
                            etMessage.getText().toString());
                } else {
                    hnSelectArticleTempletBiz.replyArticleCommentReply(articleId, webViewCommentId, replyId,
                            HnPrefUtils.getString(HnConstants.Intent.USER_NAME, ""),
                            HnPrefUtils.getString("USER_PORTRAIT", ""),
                            selectCommentId, selectCommentAuthor, etMessage.getText().toString());
                }
            }
        });
        rl_msg.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                etMessage.setHint("说点什么...");
                selectCommentAuthor = null;
                selectCommentId = "0";
                replyId = "0";
            }
        });
        tv_del.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the header comment's author may delete it; before the first response
                // curCommentUid is null and equals returns false.
                if (HnPrefUtils.getString("UID", "").equals(curCommentUid)) {
                    new MaterialDialog.Builder(HnArticleCommentActivity.this)
                            .title("提示")
                            .content("确认删除该评论?")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // On success the "delete_article_comments" branch closes this
                                    // screen.
                                    hnSelectArticleTempletBiz.deleteArticleComment(curCommentId);
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            }).show();
                }
            }
        });
    }

    @Override
    public void requestSuccess(String type, String message, Object response) {
        HnLogUtils.d("评论信息",message);
        // Handles the header and page of replies; a null model or a null reply list just stops
        // both indicators and marks no more data.
        if("article_comments".equals(type)){
            HnArticleCommentsMode hnArticleCommentsMode = (HnArticleCommentsMode) response;
            if (hnArticleCommentsMode!=null){
                if (hnArticleCommentsMode.getD().getArticleCommentReplyList()!=null){
                    List<HnArticleCommentsBean.ArticleCommentReply> articleCommentReplyList = hnArticleCommentsMode.getD().getArticleCommentReplyList();
                    HnArticleCommentsBean.ArticleComment articleComment = hnArticleCommentsMode.getD().getArticleComment();
                    if (articleComment!=null){
                        curCommentId=articleComment.getId();
                        curCommentUid=articleComment.getUid();
                        fiv_header.setImageURI(articleComment.getAvatar());
                        // createTime must be a numeric string, since Long.valueOf throws
                        // otherwise.
                        tvTime.setText(HnUserUtil.getShortTime(Long.valueOf(articleComment.getCreateTime())));
                        SpannableString des = MoonUtil.identifyFaceExpression(HnApplication.getContext(), null, articleComment.getContent(), ImageSpan.ALIGN_BOTTOM, null, false);//表情判断
                        tv_des.setText(des);
                        tv_name.setText(articleComment.getNick());
                        // The header delete icon is only made visible here, for the comment's own
                        // author; nothing in this class hides it again.
                        if(HnPrefUtils.getString("UID", "").equals(curCommentUid)){
                            tv_del.setVisibility(View.VISIBLE);
                        }
                    }
                    // Paging example: the first load has mPage 1, so it replaces the list and sets
                    // mPage to 2. A load-more of 10 rows appends them and sets mPage to 3. A later
                    // empty page leaves mPage at 3 and shows the no-more-data state.
                    if (mPage == 1) {
                        mAdapter.replaceData(hnArticleCommentsMode.getD().getArticleCommentReplyList());
                        refreshLayout.finishRefresh();
                        // Clears any earlier no-more-data state so load-more works again after a
                        // refresh.
                        refreshLayout.setLoadmoreFinished(false);
                        mPage++;
                    } else {
                        if (hnArticleCommentsMode.getD().getArticleCommentReplyList().size()>0){
                            mAdapter.addData(hnArticleCommentsMode.getD().getArticleCommentReplyList());
                            refreshLayout.finishLoadmore();
                            mPage++;
                        }else {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                }else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmoreWithNoMoreData();
            }
        }else if("reply_article_comments".equals(type)){
            // After a send succeeds, the list is reloaded from page 1, the
            // "Delete_Article_Comment" event is posted for other subscribers, and the input is
            // cleared; the chosen reply target stays set.
            mPage = 1;
            EventBus.getDefault().post(new HnLiveEvent(0, "Delete_Article_Comment", 0));
            hnSelectArticleTempletBiz.requestArticleComment(mPage,webViewCommentId);
            etMessage.setText("");
        }else if("reply_article_comments_reply".equals(type)){
            mPage = 1;
            EventBus.getDefault().post(new HnLiveEvent(0, "Delete_Article_Comment", 0));
            hnSelectArticleTempletBiz.requestArticleComment(mPage,webViewCommentId);
            etMessage.setText("");
        }else if("delete_article_reply_comments".equals(type)){
            // Deleting a reply reloads from page 1 and posts no event.
            ToastUtils.showToast(this,"删除成功");
            mPage = 1;
            hnSelectArticleTempletBiz.requestArticleComment(mPage,webViewCommentId);
        }else if("delete_article_comments".equals(type)){
            // Deleting the header comment posts the event and closes the screen.
            ToastUtils.showToast(this,"删除成功");
            EventBus.getDefault().post(new HnLiveEvent(0, "Delete_Article_Comment", 0));
            finish();
        }
    }

    /**
     * Failures finish the refresh and load-more indicators and show the error message. The input
     * text is kept.
     */
    @Override
    public void requestFail(String type, int errorCode, String errorMsg) {
        // Both indicators are stopped whichever request failed, so a failed load-more does not
        // leave a spinner running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        HnToastUtils.showToastShort(errorMsg);
    }

    @Override
    public void requesting() {

    }


}
