// Stand-in for SearchLayout (scut.carson_ho:SearchLayout:1.0.1): not served by a Maven registry in a fitting form; only the members this app calls.
package scut.carson_ho.searchview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Search bar: a back button followed by the search text box. */
public class SearchView extends LinearLayout {

    private final TextView mBack;
    private final EditText mEditText;
    private bCallBack mBackCallBack;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);

        mBack = new TextView(context);
        mBack.setText("\u2190");
        mBack.setTextSize(20);
        mBack.setPadding(pad, pad, pad, pad);
        mBack.setContentDescription("back");
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackCallBack != null) {
                    mBackCallBack.BackAciton();
                }
            }
        });
        addView(mBack, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setHint("输入查询的关键字");
        mEditText.setSingleLine(true);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The stub attaches no handler for the search key. The library's view handles that key
        // itself, saving the query in its search history and calling the callback set through
        // setOnClickSearch.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnClickBack(bCallBack callBack) {
        mBackCallBack = callBack;
    }

    public EditText getEditText() {
        return mEditText;
    }
}
