/*
 * Holds one article template page: newInstance stores the given content string in the arguments
 * under the key "content", which keeps it across re-creation by the system, and onCreateView
 * inflates fragment_article_templet.
 */
package com.selvitec.xyhlive.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvitec.xyhlive.R;

/**
 * Describe: 动态模版　fragment
 */
public class ArticleTempletFragment  extends Fragment{

    private static final String EXTRA_CONTENT = "content";


    public static ArticleTempletFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(EXTRA_CONTENT,content);
        ArticleTempletFragment fragment = new ArticleTempletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the layout's own root layout params are not applied; the fragment
        // manager adds the returned view to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_article_templet, null);

        return rootView;
    }





}
