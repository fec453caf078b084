// Stand-in for MultiImageSelector (io.valuesfeng.picker, no published coordinate): not served by a Maven registry in a fitting form; only the members this app calls.
package io.valuesfeng.picker;

import android.app.Activity;
import android.content.Intent;

import io.valuesfeng.picker.engine.LoadEngine;

/**
 * Starts the system image picker for a result; read the chosen images in onActivityResult with
 * PicturePickerUtils.obtainResult. A count above 1 allows picking several. The system picker
 * offers whatever sources the device has, so enableCamera is only recorded.
 */
public final class Picker {

    private final Activity mActivity;
    private int mCount = 1;
    private boolean mEnableCamera;
    private LoadEngine mEngine;

    private Picker(Activity activity) {
        mActivity = activity;
    }

    public static Picker from(Activity activity) {
        return new Picker(activity);
    }

    public Picker count(int count) {
        mCount = Math.max(1, count);
        return this;
    }

    public Picker enableCamera(boolean enable) {
        mEnableCamera = enable;
        return this;
    }

    public Picker setEngine(LoadEngine engine) {
        mEngine = engine;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (mCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }
}
