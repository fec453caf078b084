/*
 * Edits one text block of an article: the text comes from an input on this screen and the
 * formatting from the style panel of HnTextEditorFragment. Styles round-trip through a CSS
 * declaration string. readStyle turns the panel's checked buttons into declarations using parallel
 * id and CSS tables, and echoStyle sets the panel back from a saved string by substring match.
 * Echo has to wait until the fragment's view exists, so onCreateNew only records that it is needed
 * and onPostCreate performs it. submit checks the text, then fills the bean with content, style
 * and the HTML from toHtml before returning it.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.fragment.HnTextEditorFragment;
import com.selvitec.xyhlive.model.bean.HnWriteArticleBean;
import com.selvitec.xyhlive.model.bean.WriteArticleItemType;

import org.wordpress.android.editor.EditorFragmentAbstract;

/**
 * 编辑文章的一段文字：上方输入文字，下方 HnTextEditorFragment 的样式面板（字号、对齐、粗斜下划线、颜色）。
 * 传入 "data"（HnWriteArticleBean，可为空白），完成时以结果码 1005 返回 "data"：content、style（CSS 声明串）与 html。
 */
public class HnTextEditorActivity extends BaseActivity implements EditorFragmentAbstract.EditorFragmentListener {

    /** 调用方（HnWriteArticleActivity）按此值检查结果码 */
    private static final int REQUEST_CODE_EDIT_TXT = 1005;
    /**
     * The tag lets a recreated activity find the existing fragment instead of adding a second one.
     */
    private static final String TAG_EDITOR = "text_editor";

    // 样式选项与 CSS 的对应，与 HnTextEditorFragment 的写法一致；每组第一个是回显时的缺省项
    private static final int[] SIZE_IDS = {R.id.mrb_font_option_normal, R.id.mrb_font_option_add, R.id.mrb_font_option_sub};
    /**
     * Each CSS table is parallel to the id table before it: index i of one maps to index i of the
     * other, so both must keep the same length and order.
     */
    private static final String[] SIZE_CSS = {"font-size:16px;", "font-size:24px;", "font-size:12px;"};
    private static final int[] ALIGN_IDS = {R.id.mrb_font_option_left, R.id.mrb_font_option_center, R.id.mrb_font_option_right};
    private static final String[] ALIGN_CSS = {"text-align:left;", "text-align:center;", "text-align:right;"};
    private static final int[] COLOR_IDS = {R.id.mrb_font_option_black, R.id.mrb_font_option_gray, R.id.mrb_font_option_blackgray,
            R.id.mrb_font_option_blue, R.id.mrb_font_option_green, R.id.mrb_font_option_yellow, R.id.mrb_font_option_violet,
            R.id.mrb_font_option_white, R.id.mrb_font_option_red};
    private static final String[] COLOR_CSS = {"color:#272636;", "color:#a9b7b7;", "color:#33475f;", "color:#56abe4;",
            "color:#11cd6e;", "color:#f4c600;", "color:#9d55b8;", "color:#ecf0f1;", "color:#eb4f38;"};
    /**
     * The checkbox styles are independent of each other, so any number of them can apply together.
     */
    private static final int[] CHECK_IDS = {R.id.mcb_font_option_border, R.id.mcb_font_option_inter, R.id.mcb_font_option_line};
    private static final String[] CHECK_CSS = {"font-weight:bold;", "font-style:italic;", "text-decoration:underline;"};

    private EditText etContent;
    private HnTextEditorFragment mEditorFragment;
    private HnWriteArticleBean mBean;
    /**
     * Set only when a fresh fragment was added and the bean carries a style; onPostCreate consumes
     * it once.
     */
    private boolean mEchoPending;

    @Override
    public int getContentViewId() {
        return R.layout.activity_text_editor;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.article_text_editor_title));
        setSubTitle(getString(R.string.article_done));
        // Done goes through BGAOnNoDoubleClickListener, which filters rapid repeat taps.
        mSubtitle.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });

        mBean = (HnWriteArticleBean) getIntent().getSerializableExtra("data");
        // A missing extra starts from an empty bean, so the later code does not have to deal with
        // null.
        if (mBean == null) mBean = new HnWriteArticleBean();
        etContent = (EditText) findViewById(R.id.et_txteditor_content);
        // Prefilling is skipped on recreation so the EditText keeps the text it restored itself.
        if (savedInstanceState == null && !TextUtils.isEmpty(mBean.getContent())) {
            etContent.setText(mBean.getContent());
            etContent.setSelection(mBean.getContent().length());
        }

        FragmentManager fm = getSupportFragmentManager();
        mEditorFragment = (HnTextEditorFragment) fm.findFragmentByTag(TAG_EDITOR);
        // On recreation the restored fragment is found by tag and this block is skipped, so
        // mEchoPending stays false.
        if (mEditorFragment == null) {
            mEditorFragment = new HnTextEditorFragment();
            // commitNow adds the fragment synchronously, so it is attached before onCreateNew
            // returns.
            fm.beginTransaction().add(R.id.fl_txteditor_fragment, mEditorFragment, TAG_EDITOR).commitNow();
            // 样式面板的视图在 onStart 时才建好，回显放到 onPostCreate
            mEchoPending = !TextUtils.isEmpty(mBean.getStyle());
        }
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onEditorFragmentInitialized() {
        // 编辑器页面由片段自己加载；文字在本页的输入框里编辑，这里无需再做什么
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs once, because the flag is cleared before echoing.
        if (mEchoPending && mEditorFragment.getView() != null) {
            mEchoPending = false;
            echoStyle(mEditorFragment.getView(), mBean.getStyle());
        }
    }

    private void submit() {
        String content = etContent.getText().toString();
        // Whitespace-only text is rejected, but the untrimmed text is what gets saved.
        if (TextUtils.isEmpty(content.trim())) {
            HnToastUtils.showCenterToast(getString(R.string.article_text_empty));
            return;
        }
        // Without a fragment view the block is saved with no style.
        String style = mEditorFragment.getView() == null ? "" : readStyle(mEditorFragment.getView());
        mBean.setType(WriteArticleItemType.TXT);
        mBean.setContent(content);
        mBean.setStyle(style);
        mBean.setHtml(toHtml(content, style));
        Intent intent = new Intent();
        intent.putExtra("data", mBean);
        setResult(REQUEST_CODE_EDIT_TXT, intent);
        finish();
    }

    /** 把样式面板的选择拼成 CSS 声明串，顺序：字号、对齐、粗体、斜体、下划线、颜色 */
    static String readStyle(View panel) {
        StringBuilder sb = new StringBuilder();
        // Example: normal size, centre, bold checked and red give
        // font-size:16px;text-align:center;font-weight:bold;color:#eb4f38;.
        sb.append(checked(panel, R.id.rg_font_option_a, SIZE_IDS, SIZE_CSS));
        sb.append(checked(panel, R.id.rg_font_option_center, ALIGN_IDS, ALIGN_CSS));
        for (int i = 0; i < CHECK_IDS.length; i++) {
            View box = panel.findViewById(CHECK_IDS[i]);
            if (box instanceof CheckBox && ((CheckBox) box).isChecked()) sb.append(CHECK_CSS[i]);
        }
        sb.append(checked(panel, R.id.rg_font_option_color, COLOR_IDS, COLOR_CSS));
        return sb.toString();
    }

    private static String checked(View panel, int groupId, int[] ids, String[] css) {
        // Returns an empty string when the group is absent or not a RadioGroup, or when nothing in
        // it is checked (id -1 matches no entry).
        View group = panel.findViewById(groupId);
        if (!(group instanceof RadioGroup)) return "";
        int id = ((RadioGroup) group).getCheckedRadioButtonId();
        for (int i = 0; i < ids.length; i++) if (ids[i] == id) return css[i];
        return "";
    }

    /** 按已有样式设置面板（未写明的字号/对齐/颜色取缺省项） */
    static void echoStyle(View panel, String style) {
        echo(panel, R.id.rg_font_option_a, SIZE_IDS, SIZE_CSS, style);
        echo(panel, R.id.rg_font_option_center, ALIGN_IDS, ALIGN_CSS, style);
        echo(panel, R.id.rg_font_option_color, COLOR_IDS, COLOR_CSS, style);
        for (int i = 0; i < CHECK_IDS.length; i++) {
            View box = panel.findViewById(CHECK_IDS[i]);
            // Each checkbox is set by a plain substring test, so a declaration missing from the
            // string unchecks that box.
            if (box instanceof CheckBox) ((CheckBox) box).setChecked(style.contains(CHECK_CSS[i]));
        }
    }

    private static void echo(View panel, int groupId, int[] ids, String[] css, String style) {
        View group = panel.findViewById(groupId);
        if (!(group instanceof RadioGroup)) return;
        // Starts at the first option and tests only the others, so a style naming none of them
        // selects the default. For example, text-align:right; picks ALIGN_IDS[2], while an empty
        // string keeps ALIGN_IDS[0].
        int id = ids[0];
        for (int i = 1; i < ids.length; i++) {
            // When a string holds several declarations from one group, the lowest matching index
            // wins.
            if (style.contains(css[i])) {
                id = ids[i];
                break;
            }
        }
        ((RadioGroup) group).check(id);
    }

    /** 一段文字的 HTML：转义后换行变 &lt;br/&gt;，样式写在 p 的 style 上 */
    static String toHtml(String content, String style) {
        // Special characters are encoded first, so typed text cannot add tags; CRLF is folded to
        // LF before each newline becomes a break, so no carriage return is left behind. For
        // example, a<b followed by CRLF and c becomes a&lt;b<br/>c.
        String text = TextUtils.htmlEncode(content).replace("\r\n", "\n").replace("\n", "<br/>");
        // An empty style gives a bare p element with no style attribute.
        return TextUtils.isEmpty(style) ? "<p>" + text + "</p>" : "<p style=\"" + style + "\">" + text + "</p>";
    }
}
