/*
 * Subclass of HnBaseHolder1 that declares only a forwarding constructor.
 */
package com.selvitec.livelibrary.adapter.holder;

import android.view.View;

public class HnMessageHolder1 extends HnBaseHolder1 {


    public HnMessageHolder1(View containerView) {
        super(containerView);
    }
}
