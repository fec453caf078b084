/*
 * Lets the user switch an article between public (1) and private (2). The starting value comes
 * from the "state" extra, and the checkbox updates state. On save, an unchanged value just closes
 * the screen. An existing article (non-empty id) sends a permission request, and a new one posts
 * an "Article_Setting" event carrying state and then closes. After the request succeeds, the same
 * event is posted before closing.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.ToastUtils;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.article.HnSelectArticleTempletBiz;

import org.greenrobot.eventbus.EventBus;

/***
 * 设置文章公开性
 */
public class HnArticleSettingActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.cbOpenState)
    CheckBox cbOpenState;

    /**
     * 1 for public, 2 for private; it stays 0 when the extra is missing or empty, and then neither
     * checkbox branch below runs.
     */
    private int state;
    private String id;
    /**
     * Value at opening, compared on save so that an unchanged setting sends nothing.
     */
    private int curState;
    HnSelectArticleTempletBiz hnSelectArticleTempletBiz;

    @Override
    public int getContentViewId() {
        return R.layout.activity_article_setting;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("state"))) {
            // Expects a numeric string such as "1" or "2", as sent by the preview screen.
            state = Integer.valueOf(getIntent().getStringExtra("state"));
        }
        id = getIntent().getStringExtra("id");
        curState = state;
        hnSelectArticleTempletBiz = new HnSelectArticleTempletBiz(this);
        hnSelectArticleTempletBiz.setRegisterListener(this);
        Log.i("TAG", "----------state------------" + state + ",-------------id---------" + id);
        setTitle(R.string.set);
        setShowBack(true);
        setTitle("设置");
        setShowSubTitle(true);
        setSubTitle("保存");
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curState != state) {
                    if (!TextUtils.isEmpty(id)) {
                        //已有文章，修改状态
                        hnSelectArticleTempletBiz.changeArticleVisitPermission(id, state);
                    } else {
                        //新建文章状态
                        EventBus.getDefault().post(new HnLiveEvent(Integer.valueOf(state), "Article_Setting", null));
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        //state 1.公开 2.私有
        if (state == 1) {
            cbOpenState.setChecked(true);
        } else if (state == 2) {
            cbOpenState.setChecked(false);
        }
        cbOpenState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    state = 1;
                } else {
                    state = 2;
                }
            }
        });
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String what, String json, Object object) {
        // done() is called for every reply, whether it succeeds or fails.
        done();
        if ("article_visit_permission".equals(what)) {
            ToastUtils.showToast(this, "修改成功");
            EventBus.getDefault().post(new HnLiveEvent(Integer.valueOf(state), "Article_Setting", null));
            finish();
        }
    }

    @Override
    public void requestFail(String what, int code, String error) {
        done();
        // On failure the screen stays open with the toggled state, so pressing save again retries
        // the request.
        ToastUtils.showToast(this, error);
    }

}
