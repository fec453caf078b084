// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, JitPack only): not served by a Maven registry in a fitting form; only the members this app calls.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Only used as a bound field type; a plain container. */
public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
