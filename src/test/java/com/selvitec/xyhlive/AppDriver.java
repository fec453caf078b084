package com.selvitec.xyhlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.activity.HnSplashActivity;
import com.selvitec.xyhlive.utils.HnUserUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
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
    private Intent outside; // the last started intent that no screen of the app handles (a system picker)

    private static StubServer server;

    static { // Retrofit hands replies to the main thread only when it sees Android's VM, which the host JVM is not
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException | LinkageError ignored) { // outside the sandbox (the start command's main) Android's classes don't run
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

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
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || httpBusy();
            shadowOf(Looper.getMainLooper()).idle();
            busy |= frames();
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

    /** Plays the frames a phone draws while a view scrolls (a pager turning its page): drawing is what moves a Scroller, and nothing draws here. */
    private boolean frames() {
        boolean moved = false;
        for (int i = 0; i < 120 && !stack.isEmpty() && scrolling(windows()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            moved = true;
        }
        return moved;
    }

    /** Draws one frame of these views (computeScroll, as View.draw does) and tells whether one still scrolls. */
    private static boolean scrolling(List<View> views) {
        boolean still = false;
        for (View v : views) {
            if (v.getVisibility() != View.VISIBLE) continue;
            if (v instanceof ViewGroup) {
                List<View> children = new ArrayList<>();
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) children.add(((ViewGroup) v).getChildAt(i));
                still |= scrolling(children);
            }
            v.computeScroll();
            Object s = scroller(v.getClass()) == null ? null : ReflectionHelpers.getField(v, "mScroller");
            still |= s instanceof android.widget.Scroller && !((android.widget.Scroller) s).isFinished()
                    || s instanceof android.widget.OverScroller && !((android.widget.OverScroller) s).isFinished()
                    || v instanceof ViewPager && (int) ReflectionHelpers.getField(v, "mScrollState") == ViewPager.SCROLL_STATE_SETTLING;
        }
        return still;
    }

    private static final Map<Class<?>, java.lang.reflect.Field> scrollers = new HashMap<>();

    /** The view class's own mScroller field (ViewPager, ScrollView, ...), or null. */
    private static java.lang.reflect.Field scroller(Class<?> cls) {
        if (!scrollers.containsKey(cls)) {
            java.lang.reflect.Field f = null;
            for (Class<?> c = cls; f == null && c != View.class; c = c.getSuperclass()) {
                try {
                    f = c.getDeclaredField("mScroller");
                } catch (NoSuchFieldException ignored) {
                }
            }
            scrollers.put(cls, f);
        }
        return scrollers.get(cls);
    }

    /** Whether the app's HTTP client still runs a request (its reply is then posted to the main looper). */
    private static boolean httpBusy() {
        java.util.concurrent.ExecutorService pool = com.hn.library.http.HnHttpUtils.getClient().getThreadPool();
        return pool instanceof java.util.concurrent.ThreadPoolExecutor && ((java.util.concurrent.ThreadPoolExecutor) pool).getActiveCount() > 0;
    }

    private boolean follow() {
        boolean changed = false;
        Intent next;
        while ((next = nextStarted()) != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> below = stack.isEmpty() || stack.get(stack.size() - 1).get().isFinishing() ? null : stack.get(stack.size() - 1);
                if (below != null) below.pause(); // as on a phone: the screen below pauses, the new one starts, then the one below stops
                stack.add(Robolectric.buildActivity(cls, next).setup());
                if (below != null) below.stop();
            } catch (ClassNotFoundException | RuntimeException e) {
                System.out.println("! could not start " + next + ": " + e + where(e));
            }
            changed = true;
        }
        for (Class<?> cls : new ArrayList<>(services.keySet())) { // a service that stopped itself is destroyed, as the system does
            if (shadowOf(services.get(cls)).isStoppedBySelf()) {
                services.remove(cls).onDestroy();
                changed = true;
            }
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
                if (top && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1).restart();
                    deliverResult(below.get(), c.get());
                    below.resume();
                }
                changed = true;
            }
        }
        Intent stopped;
        while ((stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            for (Class<?> cls : new ArrayList<>(services.keySet())) {
                if (stopped.getComponent() != null && cls.getName().equals(stopped.getComponent().getClassName())) {
                    try {
                        services.remove(cls).onDestroy();
                    } catch (RuntimeException e) {
                        System.out.println("! could not stop " + cls.getSimpleName() + ": " + e + where(e));
                    }
                }
            }
            changed = true;
        }
        return changed;
    }

    /** Hands a finished activity's result to the one below it when that one started it for a result. */
    private static void deliverResult(Activity caller, Activity done) {
        try {
            Object in = Shadow.extract(ReflectionHelpers.getField(caller, "mInstrumentation"));
            Object target = ReflectionHelpers.callInstanceMethod(in, "getTargetAndRequestCodeForIntent",
                    ReflectionHelpers.ClassParameter.from(Intent.class, done.getIntent()));
            if ((int) ReflectionHelpers.getField(target, "requestCode") < 0) return;
        } catch (RuntimeException e) {
            return; // not started for a result
        }
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Plays the system picker the app opened last (an intent no screen of the app handles): returns the files. */
    public AppDriver pick(File... files) {
        if (outside == null) throw new IllegalStateException("no picker is open");
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            data.setClipData(clip);
        }
        Intent request = outside;
        outside = null;
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, data);
        settle();
        return this;
    }

    /** Plays the user allowing the permissions the current screen asked for last. */
    public AppDriver allow() {
        ShadowActivity.PermissionsRequest r = shadowOf(current()).getLastRequestedPermission();
        if (r == null) throw new IllegalStateException("no permission was asked");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        current().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        settle();
        return this;
    }

    /** The app's own frame where an error rose, to tell which line failed. */
    static String where(Throwable e) {
        for (StackTraceElement f : e.getStackTrace()) {
            if (f.getClassName().startsWith("com.selvitec") || f.getClassName().startsWith("com.hn")) return " at " + f;
        }
        return "";
    }

    private final java.util.ArrayDeque<Intent> started = new java.util.ArrayDeque<>();

    /** The activities started, oldest first as a phone stacks them (Robolectric hands the newest first). */
    private Intent nextStarted() {
        for (Intent n; (n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.addFirst(n);
        Intent i = started.poll();
        if (i != null && i.getComponent() == null) outside = i;
        return i != null && i.getComponent() != null ? i : null;
    }

    /** The top screen's windows: its own first, then its shown dialogs and popups, topmost last (the screens it covers take no input). */
    private List<View> windows() {
        View decor = current().getWindow().getDecorView();
        List<View> out = new ArrayList<>();
        out.add(decor);
        java.util.Set<Object> tokens = new java.util.HashSet<>(); // a dialog holds the screen's token, a popup the token of the window it hangs on
        tokens.add(decor.getWindowToken());
        tokens.add(token(decor));
        tokens.remove(null);
        for (View w : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (w != decor && w.isShown() && tokens.contains(token(w))) {
                out.add(w);
                if (w.getWindowToken() != null) tokens.add(w.getWindowToken());
            }
        }
        return out;
    }

    private static Object token(View window) {
        return window.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) window.getLayoutParams()).token : null;
    }

    /** Finds a shown view by its id name or its text on the top screen: its dialogs and popups first. */
    public View find(String key) {
        View v = null;
        List<View> windows = windows();
        for (int i = windows.size() - 1; v == null && i >= 0; i--) v = find(windows.get(i), key);
        if (v == null) throw new IllegalArgumentException("no view '" + key + "' on " + current().getClass().getSimpleName());
        return v;
    }

    /** Picks an item of the current screen's options menu (the toolbar's overflow) by its title or id name. */
    private boolean menu(String key) {
        Activity a = current();
        android.support.v7.view.menu.MenuBuilder m = new android.support.v7.view.menu.MenuBuilder(a);
        if (!a.onCreateOptionsMenu(m) || !a.onPrepareOptionsMenu(m)) return false;
        for (int i = 0; i < m.size(); i++) {
            android.view.MenuItem item = m.getItem(i);
            String id = item.getItemId() > 0 ? a.getResources().getResourceEntryName(item.getItemId()) : null;
            if (item.isVisible() && (key.equals(id) || (item.getTitle() != null && key.contentEquals(item.getTitle())))) {
                a.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
                settle();
                return true;
            }
        }
        return false;
    }

    /** Finds a shown view by its id name or its text inside one part of the screen (e.g. one page of a pager). */
    public View findIn(View scope, String key) {
        View v = find(scope, key);
        if (v == null) throw new IllegalArgumentException("no view '" + key + "' in " + scope);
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
        View v;
        try {
            v = find(key);
        } catch (IllegalArgumentException e) {
            if (menu(key)) return this;
            throw e;
        }
        View target = v;
        while (target != null && !target.isClickable() && !(target.getParent() instanceof android.widget.AdapterView)) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target != null && !target.isClickable()) { // a row of a ListView or other AdapterView
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
            int at = list.getPositionForView(target);
            list.performItemClick(target, at, list.getItemIdAtPosition(at));
        } else if (target != null && !target.isEnabled()) {
            System.out.println("! " + key + " is disabled");
        } else if (target != null && !inTouchList(target)) {
            target.performClick();
        } else { // a finger's touch: also what lists that take their clicks from touch listeners need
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

    /** Whether the view sits in a RecyclerView with item touch listeners (which a click would bypass). */
    private static boolean inTouchList(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof android.support.v7.widget.RecyclerView
                    && !((List<?>) ReflectionHelpers.getField(p, "mOnItemTouchListeners")).isEmpty()) return true;
        }
        return false;
    }

    /** A finger's tap at the middle of a view (for lists that take their clicks from touches, not from the view's click). */
    public AppDriver touch(String key) {
        return touch(find(key));
    }

    public AppDriver touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the finger stays away long enough that a next tap is not taken for a double tap
        shadowOf(Looper.getMainLooper()).idleFor(android.view.ViewConfiguration.getDoubleTapTimeout() + 1, TimeUnit.MILLISECONDS);
        settle();
        return this;
    }

    /** The text of a shown view, found by id name or text. */
    public String text(String key) {
        return ((TextView) find(key)).getText().toString();
    }

    public AppDriver type(String key, String text) {
        ((EditText) find(key)).setText(text);
        settle();
        return this;
    }

    /** Presses the keyboard's action key (send, search, done) on a text field. */
    public AppDriver enter(String key) {
        TextView v = (TextView) find(key);
        int action = v.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        v.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        settle();
        return this;
    }

    /** Presses back: a dialog or a focusable popup on top takes the key (and closes), else the screen does. */
    public AppDriver back() {
        List<View> windows = windows();
        View top = windows.get(windows.size() - 1);
        if (windows.size() > 1 && (((WindowManager.LayoutParams) top.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            current().onBackPressed();
        }
        settle();
        return this;
    }

    /** Drags a finger across the view (up, down, left or right) as a phone delivers it: down, moves a frame apart, up. */
    public AppDriver swipe(String key, String direction) {
        View v = find(key);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        float dx = "left".equals(direction) ? -1 : "right".equals(direction) ? 1 : 0, dy = "up".equals(direction) ? -1 : "down".equals(direction) ? 1 : 0;
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe " + key + " up|down|left|right");
        dx *= v.getWidth() / 2f;
        dy *= v.getHeight() / 2f;
        x -= dx / 2;
        y -= dy / 2;
        View r = v.getRootView();
        long down = SystemClock.uptimeMillis();
        r.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            r.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x + dx * i / 10, y + dy * i / 10, 0));
        }
        settle();
        return this;
    }

    /** A long press: a finger held on the middle of the view past the long-press time, then lifted. */
    public AppDriver hold(String key) {
        View v = find(key);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(android.view.ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
        return this;
    }

    /**
     * Calls a method that the top screen's web page may call: the @JavascriptInterface method on the object the screen
     * registered under NAME with addJavascriptInterface, with string arguments, on a background thread as the page does.
     */
    public AppDriver js(String name, String method, String... args) throws InterruptedException {
        Object bridge = null;
        for (View w : windows()) if (bridge == null) bridge = bridge(w, name);
        if (bridge == null) throw new IllegalArgumentException("no page on " + current().getClass().getSimpleName() + " has '" + name + "'");
        java.lang.reflect.Method m = null;
        for (java.lang.reflect.Method c : bridge.getClass().getMethods()) {
            if (c.getName().equals(method) && c.getParameterCount() == args.length && c.isAnnotationPresent(android.webkit.JavascriptInterface.class)) m = c;
        }
        if (m == null) throw new IllegalArgumentException("'" + name + "' has no page method " + method + " of " + args.length + " arguments");
        final java.lang.reflect.Method call = m;
        final Object on = bridge;
        final Throwable[] failed = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                call.invoke(on, (Object[]) args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                failed[0] = e.getCause();
            } catch (ReflectiveOperationException e) {
                failed[0] = e;
            }
        }, "JavaBridge");
        page.start();
        page.join();
        settle();
        if (failed[0] instanceof RuntimeException) throw (RuntimeException) failed[0];
        if (failed[0] != null) throw new RuntimeException(failed[0]);
        return this;
    }

    private static Object bridge(View v, String name) {
        if (v instanceof android.webkit.WebView && v.isShown()) {
            Object o = shadowOf((android.webkit.WebView) v).getJavascriptInterface(name);
            if (o != null) return o;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Object o = bridge(((ViewGroup) v).getChildAt(i), name);
                if (o != null) return o;
            }
        }
        return null;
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
        List<View> windows = windows();
        for (int i = windows.size() - 1; i > 0; i--) { // the top screen's dialogs and popups, topmost first
            View w = windows.get(i);
            String kind = w.getClass().getName().endsWith("PopupDecorView") ? "popup" : "window";
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.getWindow().getDecorView() == w) kind = "dialog " + d.getClass().getSimpleName();
            sb.append("-- ").append(kind).append('\n');
            print(w, 1, sb);
            sb.append("-- under it\n");
        }
        print(windows.get(0), 0, sb);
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
            if (text != null && text.isEmpty() && ((TextView) v).getHint() != null) sb.append(" hint \"").append(((TextView) v).getHint()).append('"');
            if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            if (!v.isEnabled()) sb.append(" [disabled]");
            if (v instanceof TextView && ((TextView) v).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod) sb.append(" [hidden]");
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                boolean offPage = g instanceof ViewPager && g.getWidth() > 0
                        && (c.getLeft() >= g.getScrollX() + g.getWidth() || c.getRight() <= g.getScrollX());
                if (!offPage) print(c, shown ? depth + 1 : depth, sb); // a pager shows only the page in view
            }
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
