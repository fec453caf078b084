// Stand-in for the WordPress Android editor (org.wordpress.android.editor): a WebView renderer whose JS does not run under Robolectric; only the members this app calls.
package org.wordpress.android.util.helpers;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图集：一组媒体 id
 */
public class MediaGallery implements Serializable {
    private ArrayList<String> ids = new ArrayList<>();
    private String type;
    private int numColumns;

    public ArrayList<String> getIds() {
        return ids;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }
}
