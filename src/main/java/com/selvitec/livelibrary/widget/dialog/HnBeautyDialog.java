/*
 * Lets the user adjust beauty settings in a full-width panel anchored to the bottom of the screen.
 * A settings bean passed through the fragment arguments is restored in onCreate. intView then
 * wires three seek bars and a two-option radio group. Each control writes into that one bean and
 * posts it on the default EventBus as a Beauty event, so subscribers can apply the change live.
 * Finally the controls are set from the bean's stored values.
 */
package com.selvitec.livelibrary.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.hn.library.utils.HnLogUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.bean.HnBeautyBean;
import com.selvitec.livelibrary.model.event.HnLiveEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：美颜设置
 */

public class HnBeautyDialog extends DialogFragment {
    private String TAG = "HnBeautyDialog";


    private RadioGroup rg;
    private RadioButton rbGuanghua;
    private RadioButton rbZiRan;
    private View viewIndicator1;
    private View viewIndicator2;

    private SeekBar sbMeiYan;
    private SeekBar sbMeiBai;
    private SeekBar sbMeiHongRun;
    private Activity mActivity;
    /**
     * The one bean that every control edits; the same instance is passed to each posted event.
     */
    private HnBeautyBean data;

    /**
     * Stores the bean under the "data" key. A null bean is handled in onCreate by falling back to
     * defaults.
     */
    public static HnBeautyDialog newInstance(HnBeautyBean data) {
        HnBeautyDialog beautyDialog = new HnBeautyDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        beautyDialog.setArguments(bundle);
        return beautyDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = bundle.getParcelable("data");
            // If arguments exist but hold no bean, a bean built from 0, 60, 60, 60 is used. If
            // there are no arguments at all, data stays null.
            if (data == null) {
                data = new HnBeautyBean(0, 60, 60, 60);
            }
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.live_dialog_beauty_layout, null);
        final Dialog dialog = new Dialog(mActivity, R.style.live_bottom_style);
        dialog.setContentView(view);
        // Tapping outside closes the panel without posting anything extra, since each change was
        // already posted as it happened.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // The full display width, so the panel spans edge to edge.
        params.width = width;
        window.setAttributes(params);
        intView(view);
        return dialog;
    }

    /**
     * Listeners are attached before the stored values are applied at the end. Restoring a checked
     * radio button, or a progress that differs from the bar's current value, therefore fires a
     * listener and posts a Beauty event carrying the same bean.
     */
    private void intView(View v) {
        viewIndicator1 = v.findViewById(R.id.view_1_indicator);
        viewIndicator2 = v.findViewById(R.id.view_2_indicator);

        sbMeiYan = (SeekBar) v.findViewById(R.id.sb_meiyan);
        sbMeiYan.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                HnLogUtils.i(TAG, "美颜:" + progress);
                // Every progress change, whether dragged by the user or set in code, updates the
                // bean and posts it at once. A drag therefore produces a stream of events rather
                // than a single event on release.
                data.setBeautyLevel(progress);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Beauty, data));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbMeiBai = (SeekBar) v.findViewById(R.id.sb_meibai);
        sbMeiBai.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                HnLogUtils.i(TAG, "美白:" + progress);
                data.setWhiteningLevel(progress);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Beauty, data));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbMeiHongRun = (SeekBar) v.findViewById(R.id.sb_hongrun);
        sbMeiHongRun.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                HnLogUtils.i(TAG, " 红润:" + progress);
                data.setRuddyLevel(progress);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Beauty, data));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        rg = (RadioGroup) v.findViewById(R.id.rg_beauty);
        rbGuanghua = (RadioButton) v.findViewById(R.id.rb_guanhua);
        rbZiRan = (RadioButton) v.findViewById(R.id.rb_zitan);
        // Choosing the first option sets type 0 and choosing the second sets type 1. The
        // indicators swap so that exactly one is visible after either choice.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_guanhua) {
                    viewIndicator1.setVisibility(View.VISIBLE);
                    viewIndicator2.setVisibility(View.INVISIBLE);
                    data.setType(0);
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Beauty, data));
                } else if (checkedId == R.id.rb_zitan) {
                    viewIndicator1.setVisibility(View.INVISIBLE);
                    viewIndicator2.setVisibility(View.VISIBLE);
                    data.setType(1);
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Beauty, data));
                }
            }
        });
        // A type other than 0 or 1 leaves both radio buttons unchecked and the indicators as the
        // layout defines them.
        int type = data.getType();
        if (type == 0) {
            rbGuanghua.setChecked(true);
            viewIndicator1.setVisibility(View.VISIBLE);
            viewIndicator2.setVisibility(View.INVISIBLE);
        } else if (type == 1) {
            rbZiRan.setChecked(true);
            viewIndicator1.setVisibility(View.INVISIBLE);
            viewIndicator2.setVisibility(View.VISIBLE);
        }

        // SeekBar clamps a stored level that lies outside its range. The clamped value then
        // reaches the listener, which writes it back into the bean.
        int beautyLevel = data.getBeautyLevel();
        sbMeiYan.setProgress(beautyLevel);
        int whiteningLevel = data.getWhiteningLevel();
        sbMeiBai.setProgress(whiteningLevel);
        int ruddyLevel = data.getRuddyLevel();
        sbMeiHongRun.setProgress(ruddyLevel);
    }

}
