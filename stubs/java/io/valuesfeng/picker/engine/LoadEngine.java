// Stand-in for MultiImageSelector (io.valuesfeng.picker, no published coordinate): not served by a Maven registry in a fitting form; only the members this app calls.
package io.valuesfeng.picker.engine;

import android.widget.ImageView;

/** Loads a picture into a thumbnail view. */
public interface LoadEngine {
    void displayImage(String path, ImageView imageView);
}
