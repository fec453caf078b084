/*
 * Only hands the container view to HnBaseHolder1.
 */
package com.selvitec.livelibrary.adapter.holder;

import android.view.View;

public class HnShareSucHolder1 extends HnBaseHolder1 {

    public HnShareSucHolder1(View containerView) {
        super(containerView);
    }
}
