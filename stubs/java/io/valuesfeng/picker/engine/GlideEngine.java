// Stand-in for MultiImageSelector (io.valuesfeng.picker, no published coordinate): not served by a Maven registry in a fitting form; only the members this app calls.
package io.valuesfeng.picker.engine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideEngine implements LoadEngine {

    @Override
    public void displayImage(String path, ImageView imageView) {
        Glide.with(imageView.getContext()).load(path).centerCrop().into(imageView);
    }
}
