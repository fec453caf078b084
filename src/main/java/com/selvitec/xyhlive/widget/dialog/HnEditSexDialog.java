/*
 * Gender picker: a two-item list replaces HnTipDialog's message dialog, and tapping an item sends
 * the choice to /account/saveAccount. On a response with code 200 it posts "Update_User_Sex" with
 * the gender code and shows a toast. Otherwise it shows the server message or a failure toast.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.loopj.android.http.RequestParams;

/**
 * 修改性别：选择后提交 /account/saveAccount（gender 1 男 / 2 女），成功后通知界面 "Update_User_Sex"
 */
public class HnEditSexDialog extends HnTipDialog {
    private static final String[] ITEMS = {"男", "女"};

    public static HnEditSexDialog newInstance() {
        return new HnEditSexDialog();
    }

    @Override
    protected String message() {
        // Unused, since onCreateDialog below builds its own dialog.
        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();
        return new AlertDialog.Builder(context).setTitle("选择性别")
                .setItems(ITEMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 sends "1" and item 1 sends "2". Tapping a list item also closes
                        // the dialog, so the request completes after the dialog is gone.
                        saveSex(context, which == 0 ? "1" : "2");
                    }
                })
                .setNegativeButton(cancelText(), null)
                .create();
    }

    /**
     * Static and using only the passed context, so the callbacks do not reach back into the
     * fragment after it closes.
     */
    static void saveSex(Context context, final String gender) {
        RequestParams params = new RequestParams();
        params.put("gender", gender);
        HnHttpUtils.postRequest("/account/saveAccount", params, "HnEditSexDialog", new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // model is the handler's parsed response; a null model or any code other than 200
                // counts as failure.
                if (model != null && model.getC() == 200) {
                    post(0, "Update_User_Sex", gender);
                    HnToastUtils.showToastShort("修改成功");
                } else {
                    HnToastUtils.showToastShort(model == null ? "修改失败" : model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Request errors show the message given by the handler.
                HnToastUtils.showToastShort(msg);
            }
        });
    }
}
