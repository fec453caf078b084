/*
 * Search screen built around a SearchView; the title bar is hidden and the SearchView's back
 * action closes the activity.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.selvitec.xyhlive.R;

import scut.carson_ho.searchview.SearchView;
import scut.carson_ho.searchview.bCallBack;

public class HnOnlineMusicSearchActivity extends BaseActivity {

    @BindView(R.id.search_view)
    SearchView search_view;

    @Override
    public int getContentViewId() {
        return R.layout.activity_online_music_search;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The SearchView provides its own back control, so the title bar is turned off.
        setShowTitleBar(false);
        search_view.setOnClickBack(new bCallBack() {
            @Override
            public void BackAciton() {
                finish();
            }
        });
    }

    @Override
    public void getInitData() {

    }
}
