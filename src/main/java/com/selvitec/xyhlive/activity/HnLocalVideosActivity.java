/*
 * Lists the device's videos from MediaStore in a three-column grid, keeping only those from 5 to
 * 60 seconds long, and opens a preview screen for a tapped video. getVideoInfoList queries the
 * store, turns the cursor into beans on an RxJava io thread, and adds them to the adapter on the
 * main thread. A tap saves a thumbnail into a DCIM subfolder and passes the video path, the cover
 * path, and the actId and actName from the starting intent to TCVideoPreviewActivity. A
 * Clear_Activity event over EventBus finishes the screen.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnLogUtils;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.BaseAdapterRV;
import com.selvitec.xyhlive.adapter.SelectorVideoAdapter;
import com.selvitec.xyhlive.model.bean.LocalVideoInfoBean;
import com.selvitec.xyhlive.utils.BmpUtil;
import com.selvitec.xyhlive.video.TCVideoPreviewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HnLocalVideosActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_listview_empty)
    TextView mEmptyView;
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    private SelectorVideoAdapter mAdapter;
    private LocalVideoInfoBean mVideoInfo;

    /**
     * Read from the starting intent and passed on unchanged to the preview screen.
     */
    private String actId;
    private String actName;
    /**
     * Refilled by cursorToList, which clears it first and returns this same list.
     */
    private List<LocalVideoInfoBean> mVideoInfoList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_video;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setShowBack(true);
        setTitle("本地视频");
        EventBus.getDefault().register(this);
        actId = getIntent().getStringExtra("actId");
        actName = getIntent().getStringExtra("actName");

        refreshLayout.setVisibility(View.VISIBLE);
        // Refresh and auto load-more are switched off because the whole list comes from one query.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadmore(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewMyVideo.setLayoutManager(gridLayoutManager);
        mAdapter = new SelectorVideoAdapter();
        recyclerViewMyVideo.setAdapter(mAdapter);

        mAdapter.setItemOnClickListener(new BaseAdapterRV.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object object) {
                LocalVideoInfoBean videoInfo = (LocalVideoInfoBean) object;
                // The selection is read back after it is set, and when the adapter reports -1,
                // mVideoInfo is cleared.
                mAdapter.setSelectorPosition(position);
                if (mAdapter.getSelectorPosition() != -1) {
                    mVideoInfo = videoInfo;
                } else {
                    mVideoInfo = null;
                }
                BmpUtil bmpUtil = new BmpUtil();
                // Builds a small thumbnail frame from the video file at its path.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoInfo.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
                bmpUtil.saveImageToSystemAlbum(HnLocalVideosActivity.this, bitmap, "TXUGC", videoInfo.getTitle() + ".jpg");
                // Built from the same folder and file name passed to saveImageToSystemAlbum; for
                // example, a title of clip gives <DCIM>/TXUGC/clip.jpg.
                String coverPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/TXUGC" + "/" + videoInfo.getTitle() + ".jpg";

                HnLogUtils.i("coverPath:" + coverPath);

                Intent intent = new Intent(HnLocalVideosActivity.this, TCVideoPreviewActivity.class);
                intent.putExtra("path", videoInfo.getPath());
                intent.putExtra("coverpath", coverPath);
                intent.putExtra("actId", actId);
                intent.putExtra("actName", actName);
                startActivity(intent);
            }
        });

        getVideoInfoList();
    }



    /**
     * 通过Cursor线程获取本地视频信息
     */
    private void getVideoInfoList() {
        // With null projection, selection and sort, this asks for every column of every video row.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        // Without a cursor, the grid stays empty.
        if (cursor == null) {
            return;
        }

        // subscribeOn moves the cursor reading onto an io thread, and observeOn brings the result
        // back to the main thread for the adapter.
        Observable.just(cursor)
                .map(new Func1<Cursor, List<LocalVideoInfoBean>>() {
                    @Override
                    public List<LocalVideoInfoBean> call(Cursor cursor) {
                        return cursorToList(cursor);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalVideoInfoBean>>() {
                    @Override
                    public void call(List<LocalVideoInfoBean> list) {
                        // addData appends, so each call adds to what the grid already shows.
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors, such as a missing column, are only printed, and the grid keeps
                        // its data.
                        throwable.printStackTrace();
                    }
                });

    }

    private List<LocalVideoInfoBean> cursorToList(Cursor cursor) {
        mVideoInfoList.clear();
        // Reads each row; getColumnIndexOrThrow throws if a column is absent, which ends up in the
        // error action.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            String title = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            String album = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
            String artist = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));
            String display_name = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
            String mime_type = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
            String path = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            long duration = cursor.getInt(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            long size = cursor.getLong(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            // Duration is in milliseconds, and the bounds 5000 and 60000 are themselves kept; for
            // example, 4200 is skipped, 30000 is kept and 61000 is skipped.
            if (duration < 5000) { //视频长度太短
                continue;
            } else if (duration > 60 * 1000) { //视频长度太长
                continue;
            }

            LocalVideoInfoBean videoInfo = new LocalVideoInfoBean(id, title, album, artist, display_name, mime_type, path, size, duration);
            mVideoInfoList.add(videoInfo);
        }
        // The cursor is closed here, after its last row has been read.
        cursor.close();
        return mVideoInfoList;
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean eventBusBean) {
        if (eventBusBean != null) {
            // 关闭Activity
            if (HnLiveConstants.EventBus.Clear_Activity.equals(eventBusBean.getType())) {
                // Lets another screen close this one by posting Clear_Activity.
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
