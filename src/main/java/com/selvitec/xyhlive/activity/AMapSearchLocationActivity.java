/*
 * Lets the user pick a location name by typing it or by tapping a suggestion, then returns it with
 * RESULT_OK in the "map" extra. HnLocationBiz is created with this activity as its listener. On
 * success the address parts become candidate strings, the most detailed one goes in the status
 * line, and the list is refreshed. Every text change rebuilds the list from the typed text plus
 * the candidates that contain it. The done subtitle, the keyboard done action and a list tap all
 * end in choose, which rejects blank input with a toast.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.utils.HnLocationBiz;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择文章里的"所在位置"：输入位置名称，或从当前定位得到的地址中点选。
 * 选定后以 RESULT_OK 返回，位置名称放在 "map" 里；直接返回则不带数据。
 */
public class AMapSearchLocationActivity extends BaseActivity implements HnLocationBiz.OnLocationListener {

    private EditText etSearch;
    private TextView tvState;
    private ArrayAdapter<String> mAdapter;
    /** 定位得到的候选地址（从详细到粗略） */
    private final List<String> mCandidates = new ArrayList<>();
    private HnLocationBiz mLocationBiz;

    @Override
    public int getContentViewId() {
        return R.layout.activity_amap_search_location;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.article_location_title));
        setSubTitle(getString(R.string.article_done));
        mSubtitle.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes the raw text; choose does the trimming.
                choose(etSearch.getText().toString());
            }
        });
        etSearch = (EditText) findViewById(R.id.et_location_search);
        tvState = (TextView) findViewById(R.id.tv_location_state);
        ListView listView = (ListView) findViewById(R.id.lv_location_list);
        // The adapter owns its own ArrayList, which showCandidates clears and refills.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(mAdapter.getItem(position));
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCandidates();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    choose(etSearch.getText().toString());
                    // Returning true consumes the done action; any other action falls through to
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        // 本页实现了 OnLocationListener，创建即开始定位
        mLocationBiz = new HnLocationBiz(this);
    }

    @Override
    public void getInitData() {
    }

    /** 列表：输入的名称在前，其后是含有该文字的定位候选 */
    private void showCandidates() {
        String key = etSearch.getText().toString().trim();
        // LinkedHashSet keeps insertion order and drops duplicates. For example, key "Park" with
        // candidates ["City Park", "City"] gives ["Park", "City Park"], and a key equal to a
        // candidate appears only once, first.
        Set<String> items = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(key)) items.add(key);
        // An empty key shows every candidate.
        for (String c : mCandidates) if (TextUtils.isEmpty(key) || c.contains(key)) items.add(c);
        mAdapter.clear();
        mAdapter.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    private void choose(String name) {
        // A null name is treated as blank input.
        name = name == null ? "" : name.trim();
        if (TextUtils.isEmpty(name)) {
            HnToastUtils.showCenterToast(getString(R.string.article_location_empty));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("map", name));
        finish();
    }

    @Override
    public void onLocationSuccess(String province, String city, String district, String street, String address) {
        mCandidates.clear();
        Set<String> set = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(address)) set.add(address);
        // Parts are joined with no separator. Example: city "A", district "B", street "C", address
        // "D" give candidates "D", "ABC", "AB", "A", in that order.
        if (!TextUtils.isEmpty(street)) set.add(city + district + street);
        if (!TextUtils.isEmpty(district)) set.add(city + district);
        if (!TextUtils.isEmpty(city)) set.add(city);
        // The province is added, joined with the city, only when it differs from the city name.
        if (!TextUtils.isEmpty(province) && !province.equals(city)) set.add(province + city);
        mCandidates.addAll(set);
        // No candidates shows the failure text with an empty detail. Otherwise the first and most
        // detailed candidate is shown.
        tvState.setText(mCandidates.isEmpty() ? getString(R.string.article_location_fail, "") : getString(R.string.article_location_current, mCandidates.get(0)));
        showCandidates();
    }

    @Override
    public void onLocationFail(String errorMsg, int errorCode) {
        // Candidates from an earlier success are kept; only the status text changes.
        tvState.setText(getString(R.string.article_location_fail, errorMsg));
    }

    @Override
    protected void onDestroy() {
        // Closes the location request started in onCreateNew.
        if (mLocationBiz != null) mLocationBiz.closeLocation();
        super.onDestroy();
    }
}
