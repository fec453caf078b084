/*
 * HnBaseHolder1 subclass with nothing but a constructor passing the view up.
 */
package com.selvitec.livelibrary.adapter.holder;

import android.view.View;

public class HnWelcomeHolder1 extends HnBaseHolder1 {

    public HnWelcomeHolder1(View containerView) {
        super(containerView);
    }
}
