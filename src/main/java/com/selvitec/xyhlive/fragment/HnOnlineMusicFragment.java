/*
 * Shows one chart of online songs as a paged list and starts playback of a tapped song. initData
 * sets up the list, pull-to-refresh and load-more, then loads the first page. Each page request
 * asks for 10 songs at the current offset, and the response replaces the adapter data when offset
 * is 0 and appends it otherwise. Tapping an item fetches that song's stream details, starts
 * MusicPlayService with the link and a state flag, and passes the link and song id to the host
 * activity through OnlineMusicCallBackInterface. The host activity must implement that interface,
 * because onAttach casts it.
 */
package com.selvitec.xyhlive.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.global.NetConstant;
import com.hn.library.base.BaseFragment;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnOnlineMusicAdapter;
import com.selvitec.xyhlive.biz.user.music.HnMusicDetailInterface;
import com.selvitec.xyhlive.biz.user.music.HnOnlineMusicInterface;
import com.selvitec.xyhlive.impl.OnlineMusicCallBackInterface;
import com.selvitec.xyhlive.model.bean.HnMusicDetailBean;
import com.selvitec.xyhlive.model.bean.HnOnlineMusicBean;
import com.selvitec.xyhlive.service.MusicPlayService;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Silences the lint check that flags fragments with a non-default constructor; this class's only
 * constructor takes the chart type.
 */
@SuppressLint("ValidFragment")
public class HnOnlineMusicFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;
    @BindView(R.id.recyclerViewMusic)
    RecyclerView recyclerView;

    private HnOnlineMusicAdapter hnOnlineMusicAdapter;
    /**
     * Chart type sent as the list query's type parameter; it is also compared with curType and
     * curFragmentType to tell whether a tap comes from the same chart.
     */
    private int musicType;
    /**
     * Start index of the requested page. Load-more raises it by 10, refresh sets it to 0, and a
     * failed load-more lowers it by 10 again, so both callbacks treat offset 0 as a first-page
     * request.
     */
    private int offset;

    private Intent intent;
    /**
     * Chart type recorded when the same position is tapped again. It starts at 2, so the first
     * repeat tap on chart 2 sends state 1, and on any other chart it sends state 2.
     */
    private int curType = 2;
    /**
     * Position of the last detail request that succeeded; starts at 0.
     */
    private int curPosition;
    private OnlineMusicCallBackInterface callBackInterface;
    /**
     * Starts at 2, like curType. The first tap on a chart with a different type sets it to
     * musicType and clears the adapter's playing mark at that position before the mark is set
     * again.
     */
    private int curFragmentType = 2; //当前Fragment类型

    public HnOnlineMusicFragment(int musicType) {
        this.musicType = musicType;
        Log.i("TAG", "---------音乐类型:" + musicType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws ClassCastException if the host activity does not implement
        // OnlineMusicCallBackInterface; the reference is used only after a successful song detail
        // response.
        callBackInterface = (OnlineMusicCallBackInterface) getActivity();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup h_nContainer, Bundle savedInstanceState) {
        // Puts the loading layout into its status 4 before any data arrives; the reload listener
        // restarts loading from the first page.
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the click listener is attached, because the click handler
        // reads songs from it.
        hnOnlineMusicAdapter = new HnOnlineMusicAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(hnOnlineMusicAdapter);
        //item监听
        hnOnlineMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("TAG", "------onItemClick position:" + position);
                // The detail request is asynchronous, so the playing mark is set before the stream
                // link arrives; onFailure clears the mark for the same position.
                requestSongDetail(hnOnlineMusicAdapter.getItem(position).getSong_id(), position);
                // Example: with musicType 1 and curFragmentType 2, the first tap sets
                // curFragmentType to 1 and clears, then sets, the mark at that position. Later
                // taps only set it.
                if (curFragmentType != musicType) {
                    curFragmentType = musicType;
                    hnOnlineMusicAdapter.setPlayingPosition(false, position);
                }
                hnOnlineMusicAdapter.setPlayingPosition(true, position);
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshOnlineMusic();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page of 10: offset 0 becomes 10, so songs 10 to 19 are
                // requested. onFailure undoes this step if the request fails.
                offset = offset + 10;
                requestOnlineMusic();
            }
        });
        // Loads the first page as soon as the list and its listeners are in place.
        refreshOnlineMusic();
    }

    //请求歌曲具体信息
    private void requestSongDetail(String songid, final int playPosition) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(final Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:0.9.4)")
                        .build());
            }
        });
        //进行网络数据获取
        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConstant.BAIDU_MUSIC_API)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        HnMusicDetailInterface musicInterface = retrofit.create(HnMusicDetailInterface.class);
        Call<HnMusicDetailBean> call = musicInterface.getMusicDetail("baidu.ting.song.playAAC", songid);
        call.enqueue(new Callback<HnMusicDetailBean>() {
            @Override
            public void onResponse(Call<HnMusicDetailBean> call, retrofit2.Response<HnMusicDetailBean> response) {
                // Skips the response if the fragment is detached or the body has no bitrate
                // section, because the file link is read from that section.
                if (getActivity() == null || response.body() == null || response.body().getBitrate() == null) return;
                intent = new Intent(getActivity(), MusicPlayService.class);
                String file_link = response.body().getBitrate().getFile_link();
                // State flag example: if curPosition is 3 and position 3 is tapped again while
                // curType equals musicType, state is 1. If a different position is tapped, such as
                // 5, state is 2 and curPosition becomes 5.
                if (curPosition == playPosition) {
                    curPosition = playPosition;
                    if (curType != musicType) {
                        intent.putExtra("state", 2);
                    } else {
                        intent.putExtra("state", 1);
                    }
                    curType = musicType;
                } else {
                    curPosition = playPosition;
                    intent.putExtra("state", 2);
                }
                intent.putExtra("url", file_link);
                // Starts the service with the url and state extras, then reports the same link and
                // song id to the host activity.
                getActivity().startService(intent);
                callBackInterface.setSongUrl(file_link);
                callBackInterface.setSongId(songid);
            }

            @Override
            public void onFailure(Call<HnMusicDetailBean> call, Throwable t) {
                // mLoading is null once the view binding has been cleared, so the view is gone and
                // no UI should be touched.
                if (mLoading == null) return;
                // Clears the playing mark that the click handler set for this position, so the
                // failed song does not stay marked.
                hnOnlineMusicAdapter.setPlayingPosition(false, playPosition);
                HnToastUtils.showToastShort(t.getMessage());
            }
        });
    }


    //刷新歌曲列表
    private void refreshOnlineMusic() {
        // Setting offset to 0 makes the response replace the list instead of appending to it.
        offset = 0;
        requestOnlineMusic();
    }

    //请求在线歌曲列表
    private void requestOnlineMusic() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(final Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:0.9.4)")
                        .build());
            }
        });
        //进行网络数据获取
        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConstant.BAIDU_MUSIC_API)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        HnOnlineMusicInterface musicInterface = retrofit.create(HnOnlineMusicInterface.class);
        Call<HnOnlineMusicBean> call = musicInterface.getOnlineMusicList("baidu.ting.billboard.billList", musicType, 10, offset);
        call.enqueue(new Callback<HnOnlineMusicBean>() {
            @Override
            public void onResponse(Call<HnOnlineMusicBean> call, retrofit2.Response<HnOnlineMusicBean> response) {
                // A response that arrives after the view has been unbound returns here, because
                // unbinding sets mLoading to null.
                if (mLoading == null) return;
                mActivity.setLoadViewState(0, mLoading);
                refreshLayout.setVisibility(View.VISIBLE);
                List<HnOnlineMusicBean.Song> datas = response.body() == null ? null : response.body().getSong_list();

                // If the list is empty or missing, a first page shows load state 1 and ends the
                // refresh. A later page is marked as having no more data, which stops load-more.
                if (datas == null || datas.size() <= 0) {
                    if (offset == 0) {
                        mActivity.setLoadViewState(1, mLoading);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                } else {
                    // A first page replaces the data and turns load-more back on, which an earlier
                    // no-more-data finish may have turned off. A later page is appended.
                    if (offset == 0) {
                        hnOnlineMusicAdapter.replaceData(datas);
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                    } else {
                        hnOnlineMusicAdapter.addData(datas);
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(Call<HnOnlineMusicBean> call, Throwable t) {
                if (mLoading == null) return;
                // If the first page fails and no songs are shown yet, the loading layout switches
                // to state 3 and the refresh layout is hidden, leaving onReload as the way back.
                // If songs are already shown, only a toast appears.
                if (offset == 0) {
                    if (hnOnlineMusicAdapter == null || hnOnlineMusicAdapter.getData() == null || hnOnlineMusicAdapter.getData().isEmpty()) {
                        mActivity.setLoadViewState(3, mLoading);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        HnToastUtils.showToastShort(t.getMessage());
                    }
                } else {
                    // Rolls back the load-more step so a retry requests the same page again, for
                    // example 20 back to 10.
                    offset = offset - 10;
                    HnToastUtils.showToastShort(t.getMessage());
                }
                // Both finish calls are made because the failure may end either a refresh or a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onReload(View v) {
        // Reloads from offset 0 through the same path as pull-to-refresh.
        refreshOnlineMusic();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_online_music;
    }

}
