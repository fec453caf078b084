/*
 * Lets the user edit an article title passed in through the "title" extra and returns the edited
 * text to the caller. onCreateNew sets up the toolbar, wires the subtitle as a done button and
 * then fills the text field. The click handler rejects a blank title with a centered toast.
 * Otherwise it finishes with the trimmed text under the "title" extra.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;

/**
 * Function:编辑文章标题
 */

public class HnArticleTitleEidtorActivity extends BaseActivity {

    /**
     * Passed to setResult as the result code, so a caller must check resultCode against 1003.
     */
    private static final int REQUEST_CODE_SET_TITLE = 1003;

    private EditText etTitle;

    private String title;
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("修改标题");
        setShowSubTitle(true);
        setSubTitle("完成");
        // The listener is set before etTitle is assigned. This works because etTitle is read only
        // when the button is clicked, after onCreateNew has finished.
        mSubtitle.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Input that is only whitespace counts as empty, because "  " trims to "".
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    HnToastUtils.showCenterToast("标题不能为空");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("title", etTitle.getText().toString().trim());
                setResult(REQUEST_CODE_SET_TITLE, intent);
                HnArticleTitleEidtorActivity.this.finish();
            }
        });

        etTitle = (EditText) findViewById(R.id.et_titleeditor_title);

        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            etTitle.setText(title);
            // Places the cursor after the last character of the prefilled title.
            etTitle.setSelection(title.length());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_article_title_eidtor;
    }

    @Override
    public void getInitData() {

    }

}
