package com.selvitec.xyhlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.activity.HnSplashActivity;
import com.selvitec.xyhlive.utils.HnUserUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Plays the phone's part for the app under Robolectric: starts the launcher activity, starts the
 * activities the app asks for, taps, types, presses back, lets time pass and prints the screen.
 * Used by the start command (AppConsole) and by the tests.
 */
public class AppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Class<?>, Service> services = new HashMap<>();
    private String lastToast;

    private static StubServer server;

    /** Starts the stand-in server once and points the app at it; call before the app's classes load. */
    public static synchronized StubServer startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("xyhlive.server", server.getBaseUrl());
            System.setProperty("xyhlive.music", server.getMusicUrl());
        }
        return server;
    }

    /** Logs in on the stand-in server as the app's login does and stores the session in the app's prefs. */
    @SuppressWarnings("unchecked")
    public static String signIn(String phone) {
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("password", "123456");
        p.put("uniqueid", HnUserUtil.getUniqueid());
        Map<String, Object> d = (Map<String, Object>) startServer().call("/index/login", null, p).get("d");
        String token = (String) d.get("token");
        HnPrefUtils.setString("TOKEN", token);
        HnPrefUtils.setString("UID", (String) ((Map<String, Object>) d.get("account_info")).get("uid"));
        return token;
    }

    public AppDriver launch() {
        return launch(HnSplashActivity.class, null);
    }

    public AppDriver launch(Class<? extends Activity> cls, Intent intent) {
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        settle();
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and waits for the app's network replies, then follows started and finished activities. */
    public void settle() {
        long quietSince = System.currentTimeMillis(), deadline = quietSince + 8000;
        while (System.currentTimeMillis() < deadline) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            busy |= follow();
            if (busy) quietSince = System.currentTimeMillis();
            if (System.currentTimeMillis() - quietSince > 250) break;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private boolean follow() {
        boolean changed = false;
        Intent next;
        while ((next = nextStarted()) != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(cls, next).setup());
            } catch (ClassNotFoundException | RuntimeException e) {
                System.out.println("! could not start " + next + ": " + e + where(e));
            }
            changed = true;
        }
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                if (!services.containsKey(cls)) services.put(cls, Robolectric.buildService(cls, service).create().get());
                services.get(cls).onStartCommand(service, 0, 1);
            } catch (ClassNotFoundException | RuntimeException e) {
                System.out.println("! could not start " + service + ": " + e + where(e));
            }
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                c.pause().stop().destroy();
                if (top && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                changed = true;
            }
        }
        return changed;
    }

    /** The app's own frame where an error rose, to tell which line failed. */
    static String where(Throwable e) {
        for (StackTraceElement f : e.getStackTrace()) {
            if (f.getClassName().startsWith("com.selvitec") || f.getClassName().startsWith("com.hn")) return " at " + f;
        }
        return "";
    }

    private Intent nextStarted() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) {
            for (ActivityController<? extends Activity> c : stack) {
                i = shadowOf(c.get()).getNextStartedActivity();
                if (i != null) break;
            }
        }
        return i != null && i.getComponent() != null ? i : null;
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    /** Finds a shown view by its id name or its text. */
    public View find(String key) {
        View v = find(root(), key);
        if (v == null && root() != current().getWindow().getDecorView()) v = find(current().getWindow().getDecorView(), key);
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews(); // popup windows, topmost last
        for (int i = windows.size() - 1; v == null && i >= 0; i--) v = find(windows.get(i), key);
        if (v == null) throw new IllegalArgumentException("no view '" + key + "' on " + current().getClass().getSimpleName());
        return v;
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    public AppDriver tap(String key) {
        View v = find(key);
        View target = v;
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target != null) {
            target.performClick();
        } else {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            View r = v.getRootView();
            r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            r.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        settle();
        return this;
    }

    public AppDriver type(String key, String text) {
        ((EditText) find(key)).setText(text);
        settle();
        return this;
    }

    public AppDriver back() {
        current().onBackPressed();
        settle();
        return this;
    }

    /** Lets the given seconds pass on the app's clock. */
    public AppDriver waitSeconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            settle();
        }
        return this;
    }

    /** Destroys the activities and services this driver started, so no screen of one test outlives it. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        stack.clear();
        for (Service s : services.values()) {
            try {
                s.onDestroy();
            } catch (RuntimeException ignored) {
            }
        }
        services.clear();
    }

    public String screen() {
        StringBuilder sb = new StringBuilder("== " + current().getClass().getName() + "\n");
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) sb.append("toast: ").append(toast).append('\n');
        lastToast = toast;
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("-- dialog ").append(d.getClass().getSimpleName()).append('\n');
            print(d.getWindow().getDecorView(), 1, sb);
            sb.append("-- under it\n");
        }
        print(current().getWindow().getDecorView(), 0, sb);
        return sb.toString();
    }

    private void print(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        boolean shown = id != null || (text != null && !text.isEmpty());
        if (shown) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null) sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            if (!v.isEnabled()) sb.append(" [disabled]");
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), shown ? depth + 1 : depth, sb);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
