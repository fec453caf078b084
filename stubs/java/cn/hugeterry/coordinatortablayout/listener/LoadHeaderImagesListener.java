// Stand-in for CoordinatorTabLayout (cn.hugeterry.coordinatortablayout:coordinatortablayout:1.2.2): not served by a Maven registry in a fitting form; only the members this app calls.
package cn.hugeterry.coordinatortablayout.listener;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;

/** Called with the header image view each time a tab is selected. */
public interface LoadHeaderImagesListener {
    void loadHeaderImages(ImageView imageView, TabLayout.Tab tab);
}
