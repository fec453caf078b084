/*
 * Lets the user search online songs by keyword and preview one before choosing it. Each text
 * change stops playback, resets the highlighted row, and then either queries the search API or
 * empties the list. Tapping a row records its song id, fetches the song's detail and starts
 * MusicPlayService with the file link. The "完成" subtitle posts the last id and url as a HnSongBean
 * on EventBus under "Search_Music" and closes the page. Both requests build their own OkHttp
 * client and Retrofit instance on each call and run asynchronously with enqueue. songId, songUrl
 * and curPosition are shared between the tap handler, the detail callback and the done button.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.global.NetConstant;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnSearchMusicAdapter;
import com.selvitec.xyhlive.biz.user.music.HnMusicDetailInterface;
import com.selvitec.xyhlive.model.bean.HnMusicDetailBean;
import com.selvitec.xyhlive.model.bean.HnSearchMusicBean;
import com.selvitec.xyhlive.model.bean.HnSongBean;
import com.selvitec.xyhlive.service.MusicPlayService;
import com.luck.picture.lib.decoration.RecycleViewDivider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HnSearchOnlineMusicActivity extends BaseActivity {

    @BindView(R.id.search_et)
    HnEditText search_et;
    @BindView(R.id.recyclerViewMusic)
    RecyclerView recyclerView;

    private HnSearchMusicAdapter hnOnlineMusicAdapter;
    /**
     * Holds the last service intent; a new one is built on each detail response that carries a
     * bitrate.
     */
    private Intent intent;
    /**
     * Starts at 0 and is compared with each newly tapped position to choose the "state" extra sent
     * to the service.
     */
    private int curPosition;
    private String songId;
    private String songUrl;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_online_music;
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        setShowBack(true);
        setTitle("搜索在线音乐");
        setShowSubTitle(true);
        setSubTitle("完成");
        mSubtitle.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // If no row was tapped, both id and url are null in the posted bean. songUrl
                // changes only when a detail response arrives, so it can still hold an earlier
                // song's link right after a tap.
                HnSongBean song = new HnSongBean();
                song.setSongId(songId);
                song.setSongUrl(songUrl);
                EventBus.getDefault().post(new EventBusBean(0, "Search_Music", song));

                finish();
            }
        });
        hnOnlineMusicAdapter = new HnSearchMusicAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(hnOnlineMusicAdapter);
        hnOnlineMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // songId is set right away on tap, before the detail request returns.
                songId = hnOnlineMusicAdapter.getItem(position).getSongid();
                requestSongDetail(hnOnlineMusicAdapter.getItem(position).getSongid(),position);
                // The tapped position goes to the adapter at once, before the detail response or
                // playback starts.
                hnOnlineMusicAdapter.setPlayingPosition(position,true);
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stops any preview and resets the adapter's playing position to 0 with
                // false, so no row stays marked while the results change.
                stopService(new Intent(HnSearchOnlineMusicActivity.this,MusicPlayService.class));
                hnOnlineMusicAdapter.setPlayingPosition(0,false);
                // Empty text clears the list with a new empty list instead of sending a search.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchOnlineMusic(s.toString());
                }else {
                    List<HnSearchMusicBean.Song>  datas= new ArrayList<>();
                    hnOnlineMusicAdapter.replaceData(datas);
                }
            }
        });
    }


    private void searchOnlineMusic(String keyWord) {
        // A new client is built per search; its interceptor runs on every outgoing request of this
        // client.
        final OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Removing the header before adding it ensures exactly one User-Agent value is
                // sent.
                Request request = original.newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:0.9.4)")
                        .build();
                return chain.proceed(request);
            }
        });
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConstant.BAIDU_MUSIC_API)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        HnMusicDetailInterface apiService =
                retrofit.create(HnMusicDetailInterface.class);
        // The first argument is a fixed method selector for the API; the keyword goes in as the
        // search term.
        Call<HnSearchMusicBean> call = apiService.searchSong("baidu.ting.search.catalogSug", keyWord);
        call.enqueue(new Callback<HnSearchMusicBean>() {
            @Override
            public void onResponse(Call<HnSearchMusicBean> call, retrofit2.Response<HnSearchMusicBean> response) {
                // Retrofit delivers this callback on the Android main thread, so the adapter can
                // be updated directly. A missing body or an empty song list leaves the previous
                // results on screen.
                List<HnSearchMusicBean.Song> datas = response.body() == null ? null : response.body().getSong();
                if (null != datas && datas.size() > 0) {
                    hnOnlineMusicAdapter.replaceData(datas);
                }
            }

            @Override
            public void onFailure(Call<HnSearchMusicBean> call, Throwable t) {
                // Network or parsing failures show the throwable's message; the list stays
                // unchanged.
                HnToastUtils.showToastShort(t.getMessage());
            }
        });
    }


    private void requestSongDetail(String songId, final int playPosition) {
        final OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request = original.newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:0.9.4)")
                        .build();
                return chain.proceed(request);
            }
        });
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConstant.BAIDU_MUSIC_API)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        HnMusicDetailInterface apiService =
                retrofit.create(HnMusicDetailInterface.class);
        Call<HnMusicDetailBean> call = apiService.getMusicDetail("baidu.ting.song.playAAC", songId);
        call.enqueue(new Callback<HnMusicDetailBean>() {
            @Override
            public void onResponse(Call<HnMusicDetailBean> call, retrofit2.Response<HnMusicDetailBean> response) {

                // A missing body or bitrate ends quietly: no service starts and songUrl keeps its
                // earlier value.
                if (response.body() == null || response.body().getBitrate() == null) {
                    return;
                }
                intent = new Intent(HnSearchOnlineMusicActivity.this, MusicPlayService.class);
                String url = response.body().getBitrate().getFile_link();
                songUrl=url;
                // Worked example: curPosition starts at 0, so a first tap on row 0 sends state 1.
                // A tap on row 3 then sends state 2 and sets curPosition to 3, and tapping row 3
                // again sends state 1.
                if (curPosition==playPosition){
                    curPosition=playPosition;
                    intent.putExtra("state", 1);
                }else {
                    curPosition=playPosition;
                    intent.putExtra("state", 2);
                }
                intent.putExtra("url",url);
                // If MusicPlayService is already running, startService delivers this intent to the
                // same instance rather than creating a second one.
                startService(intent);
            }

            @Override
            public void onFailure(Call<HnMusicDetailBean> call, Throwable t) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("TAG", "----------onDestroy----------");
        // Stops the preview service when the page is destroyed, so audio does not keep playing
        // after the user leaves the search page.
        Intent intentService = new Intent(this,MusicPlayService.class);
        stopService(intentService);
    }
}
