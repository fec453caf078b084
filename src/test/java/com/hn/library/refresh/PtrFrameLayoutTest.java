/*
 * Drives PtrClassicFrameLayout with synthetic touches on a 480 by 800 frame that holds a scroll
 * view, and records which handler callbacks fire. drag sends a down, ten evenly spaced moves and
 * an up, then runs the main looper so posted work completes. The tests expect a long downward pull
 * to refresh only once until refreshComplete is called. They also expect the mode to decide which
 * pull direction triggers, and a short pull to trigger nothing.
 */
package com.hn.library.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pull to refresh and load more that the lists use, driven by touch as a user pulls. */
@RunWith(RobolectricTestRunner.class)
public class PtrFrameLayoutTest {
    private PtrClassicFrameLayout frame;
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        frame = new PtrClassicFrameLayout(RuntimeEnvironment.getApplication());
        ScrollView content = new ScrollView(RuntimeEnvironment.getApplication());
        content.addView(new TextView(RuntimeEnvironment.getApplication()));
        frame.addView(content);
        frame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout f) {
                calls.append("more ");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                calls.append("refresh ");
            }
        });
        // Without measure and layout, the frame and its content would stay zero-sized, and no pull
        // would have a size to work against.
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 480, 800);
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Worked example: from 100 to 700, each move adds 60 pixels (160, 220, ..., 700), and
            // the moves are 10 ms apart.
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullingDownRefreshesOnceUntilComplete() {
        drag(100, 700);
        assertEquals("refresh ", calls.toString());
        assertTrue(frame.isRefreshing());
        // A second pull while the frame is still refreshing must not start another refresh.
        drag(100, 700);
        assertEquals("refresh ", calls.toString());
        frame.refreshComplete();
        // Advances the clock one second, so work posted after refreshComplete runs before the next
        // pull.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drag(100, 700);
        assertEquals("refresh refresh ", calls.toString());
    }

    @Test
    public void theModeDecidesWhichWayPulls() {
        frame.setMode(PtrFrameLayout.Mode.REFRESH);
        // In REFRESH mode, an upward pull from 700 to 100 is expected to call nothing.
        drag(700, 100);
        assertEquals("", calls.toString());
        frame.setMode(PtrFrameLayout.Mode.BOTH);
        drag(700, 100);
        assertEquals("more ", calls.toString());
        // Load more is completed first, so a downward pull in LOAD_MORE mode is then expected to
        // add no callback at all.
        frame.loadMoreComplete();
        frame.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drag(100, 700);
        assertEquals("more ", calls.toString());
    }

    @Test
    public void aShortPullDoesNothing() {
        // A ten-pixel drag, one pixel per move, is expected to start neither refresh nor load
        // more.
        drag(100, 110);
        assertEquals("", calls.toString());
    }
}
