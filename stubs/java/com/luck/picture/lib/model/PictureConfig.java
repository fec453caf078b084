// Stand-in for PictureSelector 1.x (com.github.LuckSiege:PictureSelector, JitPack only): not served by a Maven registry in a fitting form; only the members this app calls.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.webkit.MimeTypeMap;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system picker for the configured media type and hands the chosen files, as local
 * paths, to the callback. The result comes back through a headless fragment, so the activity
 * must be a FragmentActivity. Content that has no readable file path is copied into the cache
 * folder first. compressPath is left empty (no compression is done).
 */
public class PictureConfig {

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    static final int REQUEST_CODE = 0x6d1;
    private static final String TAG = "PictureConfig.result";
    private static PictureConfig sInstance;

    private FunctionConfig mConfig = new FunctionConfig();

    public static void init(FunctionConfig config) {
        getPictureConfig().mConfig = config == null ? new FunctionConfig() : config;
    }

    public static synchronized PictureConfig getPictureConfig() {
        if (sInstance == null) {
            sInstance = new PictureConfig();
        }
        return sInstance;
    }

    public FunctionConfig getFunctionConfig() {
        return mConfig;
    }

    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("openPhoto needs a FragmentActivity");
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.mCallback = callback;
        fragment.mConfig = mConfig;
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.startActivityForResult(buildIntent(mConfig), REQUEST_CODE);
    }

    /**
     * Only type, select mode, max count, camera and record length shape the pick in this stub;
     * compress, preview, compressFlag and checkNumMode are stored but never read. The library acts
     * on them in its own in-app album screen, which this stub replaces with the system picker.
     */
    static Intent buildIntent(FunctionConfig config) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (config.getType() == FunctionConfig.TYPE_VIDEO) {
            pick.setType("video/*");
        } else {
            pick.setType("image/*");
        }
        if (config.getSelectMode() != FunctionConfig.MODE_SINGLE && config.getMaxSelectNum() > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (config.getType() == FunctionConfig.TYPE_VIDEO && config.isShowCamera()) {
            // The recorder hands back a content uri, so it can sit beside the file picker.
            Intent record = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (config.getRecordVideoSecond() > 0) {
                record.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.getRecordVideoSecond());
            }
            Intent chooser = Intent.createChooser(pick, null);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{record});
            return chooser;
        }
        return pick;
    }

    static List<LocalMedia> toLocalMedia(Context context, Intent data, FunctionConfig config) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // The system picker does not stop at maxSelectNum, so picks past it are dropped here,
        // unlike the library, whose album screen refuses selection beyond the limit.
        int max = config.getSelectMode() == FunctionConfig.MODE_SINGLE ? 1 : Math.max(1, config.getMaxSelectNum());
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            String path = toPath(context, uri);
            if (path != null) {
                result.add(new LocalMedia(path, 0, config.getType()));
            }
        }
        return result;
    }

    /** A readable file path for the uri, copying the content into the cache folder if needed. */
    static String toPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // No DATA column: fall back to copying.
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File out = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getPath();
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
    }

    /** Receives the picker's result and removes itself. */
    public static class ResultFragment extends Fragment {
        OnSelectResultCallback mCallback;
        FunctionConfig mConfig = new FunctionConfig();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<LocalMedia> picked = resultCode == Activity.RESULT_OK && getContext() != null
                    ? toLocalMedia(getContext(), data, mConfig) : new ArrayList<LocalMedia>();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (mCallback != null && !picked.isEmpty()) {
                mCallback.onSelectSuccess(picked);
            }
        }
    }
}
