// Stand-in for BGABanner (cn.bingoogolapple:bga-banner:2.2.4): not served by a Maven registry in a fitting form; only the members this app calls.
package cn.bingoogolapple.bgabanner;

import android.os.SystemClock;
import android.view.View;

/** Click listener that drops clicks coming within a second of the last accepted one. */
public abstract class BGAOnNoDoubleClickListener implements View.OnClickListener {

    private int mThrottleFirstTime = 1000;
    private long mLastClickTime;
    private boolean mClicked;

    public BGAOnNoDoubleClickListener() {
    }

    public BGAOnNoDoubleClickListener(int throttleFirstTime) {
        mThrottleFirstTime = throttleFirstTime;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (!mClicked || now - mLastClickTime > mThrottleFirstTime) {
            mClicked = true;
            mLastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
