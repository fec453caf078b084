/*
 * Shows the activity_about layout as a fragment with no arguments or state; newInstance only
 * constructs it, and the two lifecycle overrides only call through to the superclass.
 */
package com.selvitec.xyhlive.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvitec.xyhlive.R;

public class FirstFragment extends Fragment {

    public static Fragment newInstance(){
        return new FirstFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout params are ignored and the
        // fragment manager attaches the view.
        View view = inflater.inflate(R.layout.activity_about,null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
