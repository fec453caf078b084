// Stand-in for SearchLayout (scut.carson_ho:SearchLayout:1.0.1): not served by a Maven registry in a fitting form; only the members this app calls.
package scut.carson_ho.searchview;

/** Back button callback of SearchView (the library's own spelling). */
public interface bCallBack {
    void BackAciton();
}
