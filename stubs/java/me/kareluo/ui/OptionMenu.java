// Stand-in for PopupMenu (me.kareluo.ui:popmenu:1.1.0): not served by a Maven registry in a fitting form; only the members this app calls.
package me.kareluo.ui;

/** One entry of a popup menu. */
public class OptionMenu {

    private CharSequence title;
    private boolean enable = true;

    public OptionMenu() {
    }

    public OptionMenu(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
