// Stand-in for FlycoDialog (com.flyco.dialog:FlycoDialog_Lib:1.3.2): not served by a Maven registry in a fitting form; only the members this app calls.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
