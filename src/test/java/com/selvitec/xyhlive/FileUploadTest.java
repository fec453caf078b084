/*
 * Exercises HnFileUploadClicent's upload calls against a StubServer and records each outcome as
 * text. The shared listener appends "ok <url>" or "fail <code> <message>" to result. upload clears
 * result, starts the upload from the current activity and waits in awaitResult until the listener
 * has written something. A test must launch app first, because the upload is tied to
 * app.current(), and should read result only after upload or awaitResult returns.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hn.library.base.BaseActivity;
import com.hn.library.tx.HnFileUploadClicent;
import com.hn.library.tx.HnFileUploadStateListener;
import com.hn.library.utils.HnPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import stubserver.StubServer;

/** HnFileUploadClicent's multipart upload, as the avatar, cover, feedback and ID-card screens use it. */
@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;
    /**
     * Written only by the listener; while it is empty no callback has arrived yet, which is what
     * awaitResult waits on.
     */
    private final StringBuilder result = new StringBuilder();

    @After
    public void tearDown() {
        if (app != null) app.close();
    }

    private final HnFileUploadStateListener listener = new HnFileUploadStateListener() {
        @Override
        public void onUploading() {
        }

        @Override
        public void onUpoloadFail(int c, String m, String flag) {
            result.append("fail ").append(c).append(' ').append(m);
        }

        @Override
        public void onUploadSuccess(int c, String filePath, Object reuslt, String flag) {
            result.append("ok ").append(filePath);
        }
    };

    private void upload(File f) throws InterruptedException {
        // Defaults to the user-picture path, whose stored URL is checked against the
        // /files/user_<uid>_ prefix.
        upload(f, HnFileUploadClicent.User_Pic_URL);
    }

    private void upload(File f, String path) throws InterruptedException {
        result.setLength(0);
        new HnFileUploadClicent(listener).startUploadFile((BaseActivity) app.current(), f, null, path);
        awaitResult();
    }

    /**
     * Polls up to 50 times at 100 ms, about five seconds, settling the app between sleeps so
     * callbacks posted to the UI can run. On timeout it returns quietly with result still empty,
     * so the caller's assert fails and prints the empty text.
     */
    private void awaitResult() throws InterruptedException {
        for (int i = 0; i < 50 && result.length() == 0; i++) {
            Thread.sleep(100);
            app.settle();
        }
    }

    @Test
    public void aFileIsStoredAndServedBackOnlyWithASession() throws Exception {
        String uid = VideoTest.newUser(server);
        app = new AppDriver().launch(HnMainActivity.class, null);
        byte[] photo = new byte[3000];
        // Bytes run 0, 1, 2 and so on, and the byte cast wraps them so index 256 stores 0 again; a
        // truncated or shifted copy then fails assertArrayEquals.
        for (int i = 0; i < photo.length; i++) photo[i] = (byte) i;
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(photo);
        }
        upload(f);
        assertTrue(result.toString(), result.toString().startsWith("ok " + server.getBaseUrl() + "/files/user_" + uid + "_"));
        // substring(3) strips the "ok " prefix and leaves the served URL; downloading it must give
        // back exactly the bytes written.
        assertArrayEquals(photo, read(result.substring(3)));

        // An empty token drops the session, so the upload must now fail, and with a code other
        // than 200.
        HnPrefUtils.setString("TOKEN", "");
        upload(f);
        assertTrue(result.toString(), result.toString().startsWith("fail "));
        assertEquals(false, result.toString().startsWith("fail 200"));
    }

    @Test
    public void aLostFileOrAnErrorPageIsAFailedUpload() throws Exception {
        VideoTest.newUser(server);
        app = new AppDriver().launch(HnMainActivity.class, null);
        upload(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png")); // the request is never sent
        assertTrue(result.toString(), result.toString().startsWith("fail "));

        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[10]);
        }
        upload(f, "/files/none"); // answers "not found", no JSON
        // The HTTP status becomes the failure code, so the text starts with "fail 404".
        assertTrue(result.toString(), result.toString().startsWith("fail 404"));

        result.setLength(0); // the article editor's cloud path
        // Names a file that is not in the cache directory, so this upload path must also report
        // failure through the same listener.
        new HnFileUploadClicent(listener).uploadFileFromTencentCloud(app.current(), "gone.png", new File(f.getParent(), "gone.png").getPath(), "id", "key", "token", 0, 0);
        awaitResult();
        assertTrue(result.toString(), result.toString().startsWith("fail "));
    }

    /**
     * Reads the whole response body in 4096-byte chunks until read stops returning a positive
     * count.
     */
    private static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }
}
