/*
 * Provides a fragment for styling article text: an editor page in a web view plus option panels
 * for font size, weight and style, alignment and colour. onCreateView looks up the views in
 * initView, wires the listeners in setListener, reads the article bean from the activity's intent,
 * and then has echoStyle load the editor HTML when the article already has content. getData turns
 * the checked controls into a CSS declaration string and stores it with the content in
 * articleBean. setFontBold, setFontAlign, setFontSize and setFontColor go the other way: each
 * reads a style string and checks the matching controls. The inherited editor accessors return
 * null or false, or do nothing.
 */
package com.selvitec.xyhlive.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.android.volley.toolbox.ImageLoader;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnArticleLinkContent;
import com.selvitec.xyhlive.model.bean.HnWriteArticleBean;
import com.selvitec.xyhlive.widget.HnArticleCheckBox;
import com.selvitec.xyhlive.widget.HnArticleRadioButton;

import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorWebViewAbstract;
import org.wordpress.android.editor.JsCallbackReceiver;
import org.wordpress.android.editor.Utils;
import org.wordpress.android.util.helpers.MediaFile;
import org.wordpress.android.util.helpers.MediaGallery;

public class HnTextEditorFragment extends EditorFragmentAbstract {

    private static final String TAG = "TXTEditorActivity";
    /**
     * Name under which the JsCallbackReceiver is exposed to page JavaScript on API 17 and above.
     */
    private static final String JS_CALLBACK_HANDLER = "nativeCallbackHandler";
    /**
     * CSS declaration string that getData rebuilds from scratch on each call and copies into
     * articleBean.
     */
    private String style = "";
    /**
     * Copied into articleBean unchanged by getData; it starts as the empty string.
     */
    private String content = "";

    /**
     * Comes from the intent extra "data" and may be null; getData creates a fresh bean when it is.
     */
    private HnWriteArticleBean articleBean;
    private RadioGroup rgFontSize;
    private HnArticleRadioButton rbFontSize;
    private View view;
    EditorWebViewAbstract webView;
    private RadioGroup rgFontBold;
    private HnArticleRadioButton rbFontBold;
    /**
     * isBold and isInter are only ever set to true, by setFontBold, when a parsed style contains
     * the bold or italic declaration.
     */
    private boolean isBold;
    private boolean isInter;
    private HnArticleCheckBox cbFontBold;
    private HnArticleCheckBox cbFontInter;
    private HnArticleCheckBox cbFontLine;
    private RadioGroup rgFontAlign;
    private HnArticleRadioButton rbFontAlign;
    /**
     * HTML taken from the article bean in echoStyle; here it is only logged.
     */
    private String mContentHtml;
    private RadioGroup rgFontColor;
    private HnArticleRadioButton rbFontColor;
    private LinearLayout llFontSizeArea;
    private LinearLayout llFontBoldArea;
    private LinearLayout llFontAlignArea;
    private LinearLayout llFontColorArea;
    private HnArticleLinkContent linkContent;
    /**
     * Tapping this area collapses all four option panels.
     */
    private LinearLayout llFontControl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        view = inflater.inflate(R.layout.fragment_txteditor, container,false);
        // initView must run before setListener, since the listeners dereference the fields that
        // initView fills in.
        initView();
        setListener();
        // getSerializableExtra returns null when the extra is absent; echoStyle and getData both
        // check articleBean for null.
        articleBean = (HnWriteArticleBean) getActivity().getIntent().getSerializableExtra("data");
        echoStyle();
        return view;
    }

    @SuppressLint("WrongViewCast")
    private void initView() {
        // The lint warning is suppressed because the layout declares this view under a type that
        // lint compares against this cast.
        webView = (EditorWebViewAbstract) view.findViewById(R.id.webView);

        // Register a JavaScript handler that'll help us interface with the editor's JavaScript API
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.setJsCallbackReceiver(new JsCallbackReceiver(this));
        } else {
            webView.addJavascriptInterface(new JsCallbackReceiver(this), JS_CALLBACK_HANDLER);
        }

        // Notify the attached activity once it's OK to use Javascript here.
        mEditorFragmentListener.onEditorFragmentInitialized();

        // These four radio buttons act as tabs, each revealing the matching LinearLayout panel
        // found below.
        rbFontSize = (HnArticleRadioButton) view.findViewById(R.id.iv_font_option_a);
        rbFontBold = (HnArticleRadioButton) view.findViewById(R.id.iv_font_option_b);
        rbFontAlign = (HnArticleRadioButton) view.findViewById(R.id.iv_font_option_center);
        rbFontColor = (HnArticleRadioButton) view.findViewById(R.id.iv_font_option_color);
        llFontSizeArea = (LinearLayout) view.findViewById(R.id.ll_font_option_a);
        llFontBoldArea = (LinearLayout) view.findViewById(R.id.ll_txteditor_style_area);
        llFontAlignArea = (LinearLayout) view.findViewById(R.id.ll_font_option_center);
        llFontColorArea = (LinearLayout) view.findViewById(R.id.ll_font_option_color);

        // These groups hold the actual choices that getData reads and that the setFont methods
        // check.
        rgFontSize = (RadioGroup) view.findViewById(R.id.rg_font_option_a);
        rgFontBold = (RadioGroup) view.findViewById(R.id.rg_font_option_b);
        rgFontColor = (RadioGroup) view.findViewById(R.id.rg_font_option_color);
        rgFontAlign = (RadioGroup) view.findViewById(R.id.rg_font_option_center);
        llFontControl = (LinearLayout) view.findViewById(R.id.ll_font_option_area);

        // The three check boxes are independent, so any combination of bold, italic and underline
        // can be on.
        cbFontBold = (HnArticleCheckBox) view.findViewById(R.id.mcb_font_option_border);
        cbFontInter = (HnArticleCheckBox) view.findViewById(R.id.mcb_font_option_inter);
        cbFontLine = (HnArticleCheckBox) view.findViewById(R.id.mcb_font_option_line);


    }

    /**
     * Loads the editor page only when the article bean exists and has non-empty content; otherwise
     * the web view is left as the layout created it.
     */
    private void echoStyle() {

        // The guard tests getContent, but the value captured is getHtml.
        if (articleBean != null && !TextUtils.isEmpty(articleBean.getContent())) {
            mContentHtml = articleBean.getHtml();

            Log.i("TAG", "-----------html-----------" + mContentHtml);
            String editorHtml = null;
            // grab the appropriate html from the editor and if found then use this as our html source.
            editorHtml = Utils.getHtmlFromFile(getActivity(), "android-editor.html");
            if (editorHtml != null) {
                editorHtml = editorHtml
                        .replace("%%TITLE%%", getString(R.string.visual_editor))
                        .replace("%%ANDROID_API_LEVEL%%", String.valueOf(android.os.Build.VERSION.SDK_INT))
                        .replace("%%LOCALIZED_STRING_INIT%%", "nativeState.localizedStringEdit = '"
                                + getString(R.string.edit) + "';\n"
                                + "nativeState.localizedStringUploading = '"
                                + getString(R.string.uploading) + "';\n"
                                + "nativeState.localizedStringUploadingGallery = '"
                                + getString(R.string.uploading_gallery_placeholder) + "';\n");
            }


            // Load the html into our WebView control.
            webView.loadDataWithBaseURL("file:///android_asset/", editorHtml, "text/html", "utf-8", "");

            // Apply the placeholder text as necessary.
            webView.execJavaScriptFromString("ZSSEditor.getField('zss_field_content').setPlaceholderText('"
                    + Utils.escapeQuotes("请输入内容") + "');");


        }
    }

    /**
     * Builds style in a fixed order: size, alignment, bold, italic, underline, colour. For
     * example, larger size, centre, bold and red give
     * "font-size:24px;text-align:center;font-weight:bold;color:#eb4f38;". A radio group with
     * nothing checked adds nothing for that property.
     */
    private void getData() {
        // Resetting first stops repeated calls from appending duplicate declarations.
        style = "";
        Log.e(TAG, "getData: " + content);
        // getCheckedRadioButtonId returns -1 when no button is checked, which matches no branch.
        int fontSizeId = rgFontSize.getCheckedRadioButtonId();
        if (fontSizeId == R.id.mrb_font_option_add) {
            style += "font-size:24px;";
        } else if (fontSizeId == R.id.mrb_font_option_normal) {
            style += "font-size:16px;";
        } else if (fontSizeId == R.id.mrb_font_option_sub) {
            style += "font-size:12px;";
        }

        int fontAlignId = rgFontAlign.getCheckedRadioButtonId();
        if (fontAlignId == R.id.mrb_font_option_center) {
            style += "text-align:center;";
        } else if (fontAlignId == R.id.mrb_font_option_right) {
            style += "text-align:right;";
        } else if (fontAlignId == R.id.mrb_font_option_left) {
            style += "text-align:left;";
        }

        // Each check box adds its declaration independently of the others.
        if (cbFontBold.isChecked()) {
            style += "font-weight:bold;";
        }
        if (cbFontInter.isChecked()) {
            style += "font-style:italic;";
        }

        if (cbFontLine.isChecked()) {
            style += "text-decoration:underline;";
        }

        // Each colour button maps to exactly one hex colour; these same strings are what
        // setFontColor looks for.
        int fontColorId = rgFontColor.getCheckedRadioButtonId();
        if (fontColorId == R.id.mrb_font_option_black) {
            style += "color:#272636;";
        } else if (fontColorId == R.id.mrb_font_option_gray) {
            style += "color:#a9b7b7;";
        } else if (fontColorId == R.id.mrb_font_option_blackgray) {
            style += "color:#33475f;";
        } else if (fontColorId == R.id.mrb_font_option_blue) {
            style += "color:#56abe4;";
        } else if (fontColorId == R.id.mrb_font_option_green) {
            style += "color:#11cd6e;";
        } else if (fontColorId == R.id.mrb_font_option_yellow) {
            style += "color:#f4c600;";
        } else if (fontColorId == R.id.mrb_font_option_violet) {
            style += "color:#9d55b8;";
        } else if (fontColorId == R.id.mrb_font_option_white) {
            style += "color:#ecf0f1;";
        } else if (fontColorId == R.id.mrb_font_option_red) {
            style += "color:#eb4f38;";
        }
        Log.e(TAG, "getData: " + content + "\n" + style);
        // A bean is created when none came with the intent, so the content and style always have
        // somewhere to be stored.
        if (articleBean == null) {
            articleBean = new HnWriteArticleBean();
        }
        articleBean.setContent(content);
        articleBean.setStyle(style);
    }

    /**
     * Each of the four tab buttons makes its own panel visible and hides the other three, so after
     * any tab click exactly one panel shows.
     */
    private void setListener() {

        rbFontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llFontSizeArea.setVisibility(View.VISIBLE);
                llFontBoldArea.setVisibility(View.GONE);
                llFontAlignArea.setVisibility(View.GONE);
                llFontColorArea.setVisibility(View.GONE);
            }
        });

        rbFontBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llFontSizeArea.setVisibility(View.GONE);
                llFontBoldArea.setVisibility(View.VISIBLE);
                llFontAlignArea.setVisibility(View.GONE);
                llFontColorArea.setVisibility(View.GONE);
            }
        });

        rbFontAlign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llFontSizeArea.setVisibility(View.GONE);
                llFontBoldArea.setVisibility(View.GONE);
                llFontAlignArea.setVisibility(View.VISIBLE);
                llFontColorArea.setVisibility(View.GONE);
            }
        });

        rbFontColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llFontSizeArea.setVisibility(View.GONE);
                llFontBoldArea.setVisibility(View.GONE);
                llFontAlignArea.setVisibility(View.GONE);
                llFontColorArea.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the control area hides every panel and clears any check in rgFontBold; the size,
        // alignment and colour groups keep their selections.
        llFontControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rgFontBold.clearCheck();
                llFontSizeArea.setVisibility(View.GONE);
                llFontBoldArea.setVisibility(View.GONE);
                llFontAlignArea.setVisibility(View.GONE);
                llFontColorArea.setVisibility(View.GONE);
            }
        });
        setTextSizeListener();
        setTextAlginListener();
        setTextStyleListener();
        setTextColorListener();
    }

    /**
     * Each colour button gets an empty click listener. The checked state itself is kept by
     * rgFontColor and read later by getData.
     */
    private void setTextColorListener() {

        view.findViewById(R.id.mrb_font_option_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_gray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_blackgray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_blue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_green).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_yellow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_violet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_white).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_red).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    /**
     * The alignment buttons get empty click listeners as well; rgFontAlign records which one is
     * checked.
     */
    private void setTextAlginListener() {

        view.findViewById(R.id.mrb_font_option_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The empty listeners leave the toggling to the check boxes; getData reads their isChecked
     * state.
     */
    private void setTextStyleListener() {


        view.findViewById(R.id.mcb_font_option_border).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.mcb_font_option_inter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.mcb_font_option_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The size buttons get empty click listeners; rgFontSize keeps the checked id for getData.
     */
    private void setTextSizeListener() {
        view.findViewById(R.id.mrb_font_option_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_normal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.mrb_font_option_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Matching is by substring, so the order of declarations in style does not matter.
     * "font-weight:bold;font-style:italic;" checks both boxes and sets both flags. Boxes are only
     * ever checked here, never unchecked, so a box that is already on stays on when its
     * declaration is absent.
     */
    private void setFontBold(String style) {
        if (style.contains("font-weight:bold;") && style.contains("font-style:italic;")) {
            cbFontBold.setChecked(true);
            cbFontInter.setChecked(true);
            isBold = true;
            isInter = true;
        } else if (style.contains("font-weight:bold;")) {
            isBold = true;
            cbFontBold.setChecked(true);
        } else if (style.contains("font-style:italic;")) {
            isInter = true;
            cbFontInter.setChecked(true);
        }


        // Underline is tested separately from bold and italic, so it can combine with either or
        // both.
        if (style.contains("text-decoration:underline;")) {
            cbFontLine.setChecked(true);
        }
    }

    /**
     * Left is the fallback, so an empty style or one with "text-align:left;" both check the left
     * button.
     */
    private void setFontAlign(String style) {
        if (style.contains("text-align:center;")) {
            rgFontAlign.check(R.id.mrb_font_option_center);
        } else if (style.contains("text-align:right;")) {
            rgFontAlign.check(R.id.mrb_font_option_right);
        } else {
            rgFontAlign.check(R.id.mrb_font_option_left);
        }
    }

    /**
     * Only 24px and 12px are tested; "font-size:16px;", an unknown size or no size at all checks
     * the normal button.
     */
    private void setFontSize(String style) {
        if (style.contains("font-size:24px;")) {
            rgFontSize.check(R.id.mrb_font_option_add);

        } else if (style.contains("font-size:12px;")) {
            rgFontSize.check(R.id.mrb_font_option_sub);

        } else {
            rgFontSize.check(R.id.mrb_font_option_normal);
        }
    }

    /**
     * Tested in this order, the first colour found wins if style holds more than one. Black is
     * never tested directly: "color:#272636;", an unknown colour or an empty string all fall
     * through to the black button. For example, "color:#eb4f38;" checks red.
     */
    private void setFontColor(String style) {
        if (style.contains("color:#a9b7b7;")) {
            rgFontColor.check(R.id.mrb_font_option_gray);
        } else if (style.contains("color:#33475f;")) {
            rgFontColor.check(R.id.mrb_font_option_blackgray);
        } else if (style.contains("color:#ecf0f1;")) {
            rgFontColor.check(R.id.mrb_font_option_white);
        } else if (style.contains("color:#56abe4;")) {
            rgFontColor.check(R.id.mrb_font_option_blue);
        } else if (style.contains("color:#11cd6e;")) {
            rgFontColor.check(R.id.mrb_font_option_green);
        } else if (style.contains("color:#f4c600;")) {
            rgFontColor.check(R.id.mrb_font_option_yellow);
        } else if (style.contains("color:#9d55b8;")) {
            rgFontColor.check(R.id.mrb_font_option_violet);
        } else if (style.contains("color:#eb4f38;")) {
            rgFontColor.check(R.id.mrb_font_option_red);
        } else {
            rgFontColor.check(R.id.mrb_font_option_black);
        }
    }

    /**
     * The media and gallery hooks from the editor base class do nothing here.
     */
    @Override
    public void appendMediaFile(MediaFile mediaFile, String source, ImageLoader imageLoader) {

    }

    @Override
    public void appendGallery(MediaGallery mediaGallery) {

    }

    /**
     * The title and content accessors return null; this fragment keeps its text state in
     * articleBean and the style fields rather than behind this API.
     */
    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    public CharSequence getContent() {
        return null;
    }

    @Override
    public Spanned getSpannedContent() {
        return null;
    }

    /**
     * The title and content setters, including the placeholder setters, ignore their arguments.
     */
    @Override
    public void setTitle(CharSequence charSequence) {

    }

    @Override
    public void setTitlePlaceholder(CharSequence charSequence) {

    }

    @Override
    public void setContent(CharSequence charSequence) {

    }

    @Override
    public void setContentPlaceholder(CharSequence charSequence) {

    }

    /**
     * The three status queries all return false, so no action, upload or failed upload is ever
     * reported.
     */
    @Override
    public boolean isActionInProgress() {
        return false;
    }

    @Override
    public boolean isUploadingMedia() {
        return false;
    }

    @Override
    public boolean hasFailedMediaUploads() {
        return false;
    }

    /**
     * There are no failed uploads to remove, so this does nothing.
     */
    @Override
    public void removeAllFailedMediaUploads() {

    }

    /**
     * Accepts the three strings and ignores them.
     */
    @Override
    public void setUrlForVideoPressId(String s, String s1, String s2) {

    }

}
