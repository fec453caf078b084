/*
 * Asks whether to switch to a newly located city. OK posts "Switch_Location" with the province and
 * city. Declining by the cancel button, back or an outside tap posts "Resset".
 */
package com.selvitec.xyhlive.widget.dialog;

import android.os.Bundle;

import com.hn.library.base.EventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位到新城市，询问是否切换：切换通知 "Switch_Location"（obj 省，otherObj 市），否则通知 "Resset"
 */
public class HnLocationSwitchDialog extends HnTipDialog {
    public static HnLocationSwitchDialog getInstance(String province, String city) {
        HnLocationSwitchDialog dialog = new HnLocationSwitchDialog();
        Bundle args = new Bundle();
        args.putString("province", province);
        args.putString("city", city);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String message() {
        return "定位到您在" + arg("city") + "，是否切换？";
    }

    @Override
    protected String okText() {
        return "切换";
    }

    @Override
    protected void onOk() {
        // The event is built directly because post carries only one object, and this event needs
        // both province and city.
        EventBus.getDefault().post(new EventBusBean(0, "Switch_Location", arg("province"), arg("city")));
    }

    @Override
    protected void onCancelled() {
        // Runs from the cancel button and from onCancel, so each way of declining posts this once.
        post(0, "Resset", null);
    }
}
