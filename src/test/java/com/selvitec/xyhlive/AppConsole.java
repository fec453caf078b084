package com.selvitec.xyhlive;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The start command: starts the stand-in server, launches the app from HnSplashActivity under
 * Robolectric and reads actions from standard input, one a line:
 * tap ID|TEXT, touch ID|TEXT (a finger's tap, for lists that take clicks from touches), type ID TEXT, enter ID (the keyboard's action key), back, wait N (seconds),
 * swipe ID up|down|left|right (a finger's drag), hold ID|TEXT (a long press), js NAME.METHOD ARG... (a call the
 * screen's web page makes into the app), pick FILE... (answers the system picker the app opened), allow (allows the
 * permissions the screen asked for), screen, quit. Prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(AppConsole.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        stubserver.StubServer server = AppDriver.startServer();
        System.out.println("server " + server.getBaseUrl() + " websocket " + server.getWsUrl());
        for (stubserver.State.Song g : server.state().songs) { // the music API's songs can be played
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(g.file_link), new ShadowMediaPlayer.MediaInfo((int) g.duration * 1000, 0));
        }
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo(); // the phone has WeChat: its SDK stand-in answers
        wechat.packageName = "com.tencent.mm";
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppDriver app = new AppDriver().launch();
        System.out.print(app.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap": app.tap(line.substring(4).trim()); break;
                    case "touch": app.touch(line.substring(6).trim()); break;
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "back": app.back(); break;
                    case "wait": app.waitSeconds(Integer.parseInt(w[1])); break;
                    case "pick": app.pick(java.util.Arrays.stream(line.substring(4).trim().split("\\s+")).map(java.io.File::new).toArray(java.io.File[]::new)); break;
                    case "allow": app.allow(); break;
                    case "enter": app.enter(w[1]); break;
                    case "swipe": app.swipe(w[1], w.length > 2 ? w[2] : ""); break;
                    case "hold": app.hold(line.substring(5).trim()); break;
                    case "js": {
                        String[] a = line.substring(3).trim().split("\\s+");
                        app.js(a[0].substring(0, a[0].indexOf('.')), a[0].substring(a[0].indexOf('.') + 1), java.util.Arrays.copyOfRange(a, 1, a.length));
                        break;
                    }
                    case "screen": break;
                    case "quit": return;
                    default: System.out.println("? actions: tap ID|TEXT, touch ID|TEXT, type ID TEXT, enter ID, swipe ID up|down|left|right, hold ID|TEXT, js NAME.METHOD ARG..., back, wait N, pick FILE..., allow, screen, quit"); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            if (app.current() == null) return;
            System.out.print(app.screen());
        }
    }
}
