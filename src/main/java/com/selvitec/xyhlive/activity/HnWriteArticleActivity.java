/*
 * Lets the user build an article as an ordered list of HnWriteArticleBean blocks (image, text,
 * video, location), plus a cover image and a title, shown in a RecyclerView that cannot scroll
 * itself. Blocks are added from a popup menu or from per-item buttons in the adapter. Images go
 * through uploadMediaFile, which queues a prepared file in imgList and asks
 * hnSelectArticleTempletBiz for temporary cloud keys; each key reply in requestSuccess uploads the
 * next queued file, and the resulting URL is applied in onUploadSuccess. Videos are copied
 * locally, given a cover frame and a signature, then published through TXUGCPublish, finishing in
 * onPublishComplete. isAdapterAdd and curClickItemIndex decide where new blocks go: at the clicked
 * position, or at the top.
 */
package com.selvitec.xyhlive.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.manager.HnAppManager;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.tx.HnFileUploadClicent;
import com.hn.library.tx.HnFileUploadStateListener;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.ToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnArticleDragTouchHelperCallback;
import com.selvitec.xyhlive.adapter.HnWriteArticleAdapter;
import com.selvitec.xyhlive.biz.user.article.HnSelectArticleTempletBiz;
import com.selvitec.xyhlive.biz.user.userinfo.HnMineFragmentBiz;
import com.selvitec.xyhlive.model.VideoSignatureModel;
import com.selvitec.xyhlive.model.bean.HnArticleDetailBean;
import com.selvitec.xyhlive.model.bean.HnTencentColoudUploadTempKeyBean;
import com.selvitec.xyhlive.model.bean.HnWriteArticleBean;
import com.selvitec.xyhlive.model.bean.HnWriteArticleResultBean;
import com.selvitec.xyhlive.model.bean.VideoSignatureBean;
import com.selvitec.xyhlive.utils.BmpUtil;
import com.selvitec.xyhlive.utils.SystemUtils;
import com.selvitec.xyhlive.video.TXUGCPublish;
import com.selvitec.xyhlive.video.TXUGCPublishTypeDef;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

/*
 * 撰写文章
 * */
public class HnWriteArticleActivity extends BaseActivity implements View.OnClickListener, BaseRequestStateListener, HnFileUploadStateListener, TXUGCPublishTypeDef.ITXVideoPublishListener {

    /**
     * Request codes for startActivityForResult and the pickers, which onActivityResult dispatches
     * on. REQUEST_CODE_CHOOSE_BG and REQUEST_CODE_CHOOSE_ITEM_IMG also serve as curSelectType
     * values in uploadMediaFile, while 0 marks a new image block. The title and text-editor
     * branches also test the result code, so those screens must return a request code as their
     * resultCode (REQUEST_CODE_EDIT_TXT for both text paths), not RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE_BG = 1001;
    private static final int REQUEST_CODE_CHOOSE_ITEM_IMG = 1002;
    private static final int REQUEST_CODE_SET_TITLE = 1003;
    private static final int REQUEST_CODE_CHOOSE_IMGS = 1004;
    private static final int REQUEST_CODE_EDIT_TXT = 1005;
    private static final int REQUEST_CODE_ADD_TXT = 2005;
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 1007;
    private static final int REQUEST_CODE_AMAP_SCREEN_SHOT = 1006;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int ANIMATION_DURATION = 300;
    /**
     * Article blocks in display order. The adapter is built on this same list, so every change
     * here must be followed by a notify call before the rows redraw.
     */
    private List<HnWriteArticleBean> datas;
    private RecyclerView rvItemList;
    private HnWriteArticleAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Vertical offset used by the swap animations. It stays 0 until the first swap, is then set
     * once from the adapter's item height plus 10, and is reused for every later swap.
     */
    private float translateDistance = 0;
    private TextView tvArtTitle;
    private ImageView ivArtBGImg;
    /**
     * bgUrl is the cover's cloud URL. It is set only by onUploadSuccess or copied from an article
     * being edited, and the next button refuses to continue while it is empty. articleTitle is
     * what the preview receives as the title.
     */
    private String bgUrl, articleTitle;
    private PopupWindow popupWindow;
    private LinearLayout llPic, llWord, llVideo, llLocation;
    /**
     * Article being edited, read from the "data" extra. It is null when a new article is being
     * written, and each use below checks for that.
     */
    private HnArticleDetailBean hnArticleContent;

    private TXUGCPublish mVideoPublish = null;
    /**
     * Local video and cover files for TXUGCPublish. videoResultCallback fills both before it
     * requests the signature, so startPublish always reads values from the latest pick.
     */
    private String mCoverPath;
    private String mVideoPath;

    private HnMineFragmentBiz mHnMineFragmentBiz;
    private HnSelectArticleTempletBiz hnSelectArticleTempletBiz;
    private Gson gson;

    /**
     * True when an add came from an item button inside the list, false when it came from the
     * popup. New blocks go to curClickItemIndex when true and to index 0 when false.
     */
    private boolean isAdapterAdd = false;

    private int curClickItemIndex = 0;
    /**
     * Chooses what a published video does: true inserts a new video block, false overwrites the
     * video and cover of the item the adapter reports as clicked.
     */
    private boolean isaddVideo = true;

    //腾讯云上传
    private HnFileUploadClicent mHnFileUploadClicent;
    /**
     * Name and path of the file uploadMediaFile prepared last. The upload itself reads each file
     * from imgList by index.
     */
    private String uploadFileName, uploadFilePath;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The biz objects report back through requestSuccess and requestFail on this activity.
        // They are created before initView so that every listener is in place before any existing
        // content is loaded.
        hnArticleContent = (HnArticleDetailBean) getIntent().getSerializableExtra("data");

        mHnMineFragmentBiz = new HnMineFragmentBiz(this);
        hnSelectArticleTempletBiz = new HnSelectArticleTempletBiz(this);
        hnSelectArticleTempletBiz.setRegisterListener(this);
        mHnMineFragmentBiz.setBaseRequestStateListener(this);
        mHnFileUploadClicent = new HnFileUploadClicent(this);
        promptDialog=new PromptDialog(this);
        gson = new Gson();

        initView();
    }



    /**
     * Wraps the block list in a result bean and returns it with RESULT_OK. The html of every block
     * is joined into one string, but that string is only logged.
     */
    public void onSubmit(View view) {
        HnWriteArticleResultBean contents = new HnWriteArticleResultBean();
        contents.setContents(datas);
        String cont = "";
        for (HnWriteArticleBean bean : datas) {
            cont += bean.getHtml();
        }

        Log.e("mylog", cont);

        // Reusing the launching intent means the caller's own extras come back together with
        // "contents".
        Intent result = getIntent();
        result.putExtra("contents", contents);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * 获取本地相册图片
     */
    private void defaultChoiceIMG() {
        // Opens the multi-select picker (up to 99 images, camera allowed), whose result arrives as
        // REQUEST_CODE_CHOOSE_IMGS. When storage access is missing, checkPermission asks for it
        // and returns false, so the user must tap again after granting.
        if(checkPermission()){

            Picker.from(this)
                    .count(99)
                    .enableCamera(true)
                    .setEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE_IMGS);

        }else{
            ToastUtils.showToast(this,"请打开读取内存卡权限");
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_write_acticle;
    }

    @Override
    public void getInitData() {

    }

    /**
     * Wires the toolbar, the block list, its reorder and drag helpers, and the add popup. When
     * editing, it also fills in the title, the cover and the blocks from hnArticleContent.
     */
    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before discarding the edit. Confirming calls onBackPressed and then asks
                // HnAppManager to finish its current activity.
                new AlertDialog.Builder(HnWriteArticleActivity.this)
                        .setTitle("是否放弃编辑？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onBackPressed();
                                HnAppManager.getInstance().finishActivity();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });//返回图标
        setTitle("编辑");//标题
        setShowSubTitle(true);
        setSubTitle("下一步");//页面完成基本按键
        // Preview requires a non-empty bgUrl (the cover upload has finished) and non-blank title
        // text. The no-double-click listener ignores rapid repeat taps, so the preview is not
        // opened twice.
        mSubtitle.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(TextUtils.isEmpty(bgUrl)){
                    ToastUtils.showToast(HnWriteArticleActivity.this,"封面图片不能为空!");
                    return;
                }

                if (!TextUtils.isEmpty(tvArtTitle.getText().toString().trim())) {
                    Intent intent = new Intent(HnWriteArticleActivity.this, HnArticlePreviewActivity.class);
                    Bundle b = new Bundle();
                    b.putString("bgUrl", bgUrl);
                    b.putString("articleTitle", articleTitle);
                    b.putString("id", hnArticleContent == null ? "" : hnArticleContent.getId());
                    // An edited article keeps its visibility and song unless the preview changes
                    // them.
                    b.putString("autho", hnArticleContent == null ? null : hnArticleContent.getAutho());
                    b.putString("musicId", hnArticleContent == null ? null : hnArticleContent.getMusicId());
                    // datas is the ArrayList created in initView, so the Serializable cast holds.
                    b.putSerializable("datas", (Serializable) datas);
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(HnWriteArticleActivity.this, "请输入标题");
                }
            }
        });

        /*初始化文章RecyclerView界面*/

        rvItemList = (RecyclerView) findViewById(R.id.rv_itemlist);//RecyclerView获取

        // This layout manager never scrolls vertically. swapDown and swapUp call
        // getChildAt(position), which treats the layout's child index as the data position.
        linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }//不可垂直滑动（文章列表的RecyclerView
        };
        rvItemList.setLayoutManager(linearLayoutManager);
        rvItemList.setItemAnimator(new DefaultItemAnimator());
        datas = new ArrayList<>();
        adapter = new HnWriteArticleAdapter(HnWriteArticleActivity.this, datas);
        rvItemList.setAdapter(adapter);
        // A move down is forwarded only when the list holds more than one item. Move up and delete
        // are forwarded without that check.
        adapter.setOnDownUpChangeListener(new HnWriteArticleAdapter.OnDownUpChangeListener() {
            @Override
            public void onDown(View v, int position) {
                if (adapter.getItemCount() > 1) {
                    swapDown(position);
                }
            }

            @Override
            public void onUp(View v, int position) {
                swapUp(position);
            }

            @Override
            public void onDrop(View v, int position) {
                dropItem(position);
            }
        });

        // The adapter's own video button clears isaddVideo, so the next published video replaces
        // the clicked item's video and cover instead of adding a new block.
        adapter.setOnChoiseVideoListener(new HnWriteArticleAdapter.OnChoiseVideoListener() {
            @Override
            public void onStart() {
                isaddVideo = false;
                getVideo();
            }
        });

        // An add button on an item records its position, so the new block is inserted before that
        // item. Each type string maps to a chooseArticleType index from 0 to 3, and any other
        // string does nothing.
        adapter.setOnItemClickListener(new HnWriteArticleAdapter.OnItemClickListener() {

            @Override
            public void onClick(String type, int position) {
                isAdapterAdd = true;
                curClickItemIndex = position;
                switch (type) {
                    case "img":
                        chooseArticleType(0);
                        break;
                    case "txt":
                        chooseArticleType(1);
                        break;
                    case "video":
                        isaddVideo = true;
                        chooseArticleType(2);
                        break;
                    case "location":
                        chooseArticleType(3);
                        break;
                }
            }
        });

        // Attaches drag-to-reorder through HnArticleDragTouchHelperCallback, which works on the
        // same adapter and list.
        HnArticleDragTouchHelperCallback callback = new HnArticleDragTouchHelperCallback(adapter, rvItemList);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvItemList);

        /*初始化文章标题和图片*/
        tvArtTitle = (TextView) findViewById(R.id.tv_richeditor_title);
        ivArtBGImg = (ImageView) findViewById(R.id.iv_richeditor_bg);
        imgAddItem = (ImageView) findViewById(R.id.iv_additem_add);


        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_add_article, null);
        llPic = (LinearLayout) view.findViewById(R.id.llPic);
        llWord = (LinearLayout) view.findViewById(R.id.llWord);
        llVideo = (LinearLayout) view.findViewById(R.id.llVideo);
        llLocation = (LinearLayout) view.findViewById(R.id.llLocation);


        // Being focusable and touchable outside, with a background drawable set, lets a tap
        // outside the popup close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        imgAddItem.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup is measured before it is shown so its size is known. x centres it over
                // the button and y puts its bottom edge at the button's top; for example, a
                // 100-wide button at x=500 and a 300-wide popup give x = 500 + 50 − 150 = 400.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int x = location[0] + v.getWidth() / 2 - view.getMeasuredWidth() / 2;
                int y = location[1] - view.getMeasuredHeight();
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
            }
        });

        llPic.setOnClickListener(this);
        llWord.setOnClickListener(this);
        llVideo.setOnClickListener(this);
        llLocation.setOnClickListener(this);


        // When editing, the cover URL is already a cloud URL, so the next button's bgUrl check
        // passes without a new upload.
        if (hnArticleContent != null) {
            tvArtTitle.setText(hnArticleContent.getTitle());
            if (!TextUtils.isEmpty(hnArticleContent.getPic()))
                Glide.with(this).load(hnArticleContent.getPic()).into(ivArtBGImg);
            bgUrl = hnArticleContent.getPic();
            articleTitle = hnArticleContent.getTitle();

            if (hnArticleContent.getContent() != null) {
                Gson gson = new Gson();
                // The stored content is a JSON array string; each element becomes one
                // HnWriteArticleBean, appended in order.
                JsonArray json = new JsonParser().parse(hnArticleContent.getContent()).getAsJsonArray();
                for (JsonElement item : json) {
                    datas.add(gson.fromJson(item, HnWriteArticleBean.class));
                }
                adapter.notifyDataSetChanged();

            }

        }


    }

    private ImageView imgAddItem;

    /**
     * 单独的文章item删除
     *
     * @param positon
     */
    private void dropItem(int positon) {
        // Removes the block and redraws the whole list, so positions after it shift down by one.
        datas.remove(positon);
        adapter.notifyDataSetChanged();
    }

    /**
     * 文章item向下移动交换动画，并且交换位置
     *
     * @param postion
     */
    private void swapDown(final int postion) {
        // Moves the clicked row down and the row below it up by the same distance, both over 300
        // ms at the same time. When the clicked row's animation ends, the two beans are swapped
        // and the adapter is attached again, so the rows are rebuilt from the swapped list.
        if (translateDistance == 0) {
            translateDistance = adapter.getItemHight(linearLayoutManager) + 10;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayoutManager.getChildAt(postion), "TranslationY", 0, translateDistance);
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // On the last frame the animated fraction is 1, so the evaluated value equals
                // translateDistance exactly. The swap then runs once, on that frame.
                if (value == translateDistance) {
                    Collections.swap(datas, postion, postion + 1);
                    Log.i("TAG", "交换位置swapDown:" + postion + ":" + (postion + 1));
                    adapter.notifyDataSetChanged();
                    rvItemList.setAdapter(adapter);
                }
            }
        });


        ObjectAnimator aniUp = ObjectAnimator.ofFloat(linearLayoutManager.getChildAt(postion + 1), "TranslationY", 0, -translateDistance);
        aniUp.setDuration(ANIMATION_DURATION);
        aniUp.start();
    }

    /**
     * 文章item向上移动交换动画，并且交换位置
     *
     * @param postion
     */
    private void swapUp(final int postion) {
        // Mirror of swapDown: the clicked row moves up and the row above it moves down. When the
        // clicked row reaches −translateDistance, the beans at position and position − 1 are
        // swapped.
        if (translateDistance == 0) {
            translateDistance = adapter.getItemHight(linearLayoutManager) + 10;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayoutManager.getChildAt(postion), "TranslationY", 0, -translateDistance);
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value == -translateDistance) {
                    Collections.swap(datas, postion, postion - 1);
                    Log.i("TAG", "交换位置swapUp:" + postion + ":" + (postion - 1));
                    adapter.notifyDataSetChanged();
                    rvItemList.setAdapter(adapter);
                }
            }
        });


        ObjectAnimator aniUp = ObjectAnimator.ofFloat(linearLayoutManager.getChildAt(postion - 1), "TranslationY", 0, translateDistance);
        aniUp.setDuration(ANIMATION_DURATION);
        aniUp.start();
    }

    /**
     * Picks a single image for the cover; onActivityResult handles it under
     * REQUEST_CODE_CHOOSE_BG. The same permission rule as defaultChoiceIMG applies.
     */
    public void onChangeBG(View view) {
        if(checkPermission()){

            Picker.from(this)
                    .count(1)
                    .enableCamera(true)
                    .setEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE_BG);

        }else{
            ToastUtils.showToast(this,"请打开读取内存卡权限");
        }

    }

    /**
     * Only the first selected item is used. The video is copied into the app's video folder under
     * a millisecond timestamp name. The cover comes from the library's compressed path when one
     * exists; otherwise the first available frame of the copied file is saved as a PNG. The
     * loading dialog opened here is closed by getVideoSignature on error, or by startPublish.
     */
    private PictureConfig.OnSelectResultCallback videoResultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            //文件流复制到app存储路径---》获取封面---》获取签名后上传腾讯云
            LocalMedia localMedia = resultList.get(0);

            mVideoPath = SystemUtils.getXYHVideoDirPath() + File.separator + System.currentTimeMillis() + ".mp4";
            promptDialog.showLoading("正在上传");
            SystemUtils.copyFile(localMedia.getPath(), mVideoPath);//文件流复制

            if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(mVideoPath);

                Bitmap bitmap = media.getFrameAtTime();
                try {
                    media.release();
                } catch (IOException ignored) {
                }
                String dateString = HnDateUtils.getFormatDate("MM_dd_HH_mm") + ".png";
                new BmpUtil().saveImageToInsidefile(HnWriteArticleActivity.this, bitmap, "coverPath", dateString);
                // Built from the same folder and file name that were passed to
                // saveImageToInsidefile.
                mCoverPath = HnWriteArticleActivity.this.getFilesDir() + File.separator + "coverPath" + File.separator + dateString;

            } else {
                mCoverPath = localMedia.getCompressPath();
            }


            Log.i("TAG", "封面：" + mCoverPath + "--" + mVideoPath);

            getVideoSignature();
        }
    };

    /**
     * Configures a single-selection picker with compression, camera and preview enabled and a
     * recording limit of 60 × 60 = 3600 seconds. PictureConfig.init stores the config globally, so
     * it must run before openPhoto. The selection is delivered to videoResultCallback.
     */
    private void getVideo() {
        FunctionConfig config = new FunctionConfig();
        config.setType(2);
        config.setCompress(true);
        config.setMaxSelectNum(1);
        config.setSelectMode(2);
        config.setShowCamera(true);
        config.setEnablePreview(true);//是否开启预览，false直接跳转到所选择的媒体文件界面
        config.setPreviewVideo(true);
        config.setRecordVideoSecond(60 * 60);
        config.setCompressFlag(1);
        config.setCheckNumMode(true);
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(HnWriteArticleActivity.this, videoResultCallback);
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Sends the current title, or an empty string, to the title editor; the new title returns
     * under REQUEST_CODE_SET_TITLE.
     */
    public void onSetTitle(View view) {
        startActivityForResult(new Intent(HnWriteArticleActivity.this, HnArticleTitleEidtorActivity.class)
                .putExtra("title", TextUtils.isEmpty(articleTitle) ? "" : articleTitle), REQUEST_CODE_SET_TITLE);

    }

    private int curSelectType;

    private UploadPhotoTask uploadPhotoTask;
    private PromptDialog promptDialog;

    /**
     * One task per picked image. Each runs uploadMediaFile with type 0 on a background thread.
     * AsyncTask.execute runs tasks one at a time on a shared serial executor, so files enter
     * imgList in the order they were picked.
     */
    class UploadPhotoTask extends AsyncTask<Void, Void, Void> {
        Uri uri;
        int position;
        int total;

        public UploadPhotoTask(Uri uri, int position, int total) {
            this.uri = uri;
            this.position = position;
            this.total = total;
        }

        @Override
        protected Void doInBackground(Void... params) {

            uploadMediaFile(uri, 0);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only the task for the last image shows the success dialog. That happens once its
            // file is prepared and its key request is posted, before the cloud upload reports
            // back.
            if (position == total - 1) {

                promptDialog.showSuccess("上传完成");
            }
        }
    }

    /**
     * Queue of prepared files waiting for upload. Entry n is uploaded when the (n+1)-th key reply
     * arrives, counted by imgindex.
     */
    private ArrayList<HashMap<String,String>> imgList=new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here the title screen's resultCode is REQUEST_CODE_SET_TITLE, not RESULT_OK.
        if (requestCode == REQUEST_CODE_SET_TITLE && resultCode == REQUEST_CODE_SET_TITLE) {
            articleTitle = data.getStringExtra("title");
            tvArtTitle.setText(articleTitle);
        } else if (requestCode == REQUEST_CODE_CHOOSE_BG && resultCode == RESULT_OK) {
            // Starts the cover upload and shows the local image at once. bgUrl changes only when
            // the upload succeeds.
            uploadMediaFile(PicturePickerUtils.obtainResult(data).get(0), REQUEST_CODE_CHOOSE_BG);
            Glide.with(this).load(PicturePickerUtils.obtainResult(data).get(0).toString())
                    .placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into(ivArtBGImg);
        }else if (requestCode == REQUEST_CODE_CHOOSE_ITEM_IMG && resultCode == RESULT_OK) {
            // Re-uploads an image for an existing item; onUploadSuccess sets the new URL on the
            // item the adapter reports as clicked.
            uploadMediaFile(PicturePickerUtils.obtainResult(data).get(0), REQUEST_CODE_CHOOSE_ITEM_IMG);
            adapter.notifyDataSetChanged();
        }else if (requestCode == REQUEST_CODE_EDIT_TXT && resultCode == REQUEST_CODE_EDIT_TXT) {
            // Copies html, content and style into the clicked item, so its type and any URL stay
            // as they were.
            HnWriteArticleBean article = (HnWriteArticleBean) data.getSerializableExtra("data");
            datas.get(adapter.getCurClickItemIndex()).setHtml(article.getHtml());
            datas.get(adapter.getCurClickItemIndex()).setContent(article.getContent());
            datas.get(adapter.getCurClickItemIndex()).setStyle(article.getStyle());
            adapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_ADD_TXT && resultCode == REQUEST_CODE_EDIT_TXT) {
            HnWriteArticleBean article = (HnWriteArticleBean) data.getSerializableExtra("data");
            // A new text block is typed "txt" here, because the editor received an empty bean.
            article.setType("txt");
            if (isAdapterAdd) {
                datas.add(curClickItemIndex, article);
                adapter.notifyItemInserted(curClickItemIndex);
            } else {
                datas.add(0, article);
                adapter.notifyItemInserted(0);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_IMGS && resultCode == RESULT_OK) {
                // Each batch starts with an empty queue and a zeroed reply count. For example,
                // three images create tasks at positions 0, 1 and 2, and only task 2 shows
                // completion.
                imgList.clear();
                imgindex=0;
                List<Uri> uriList = PicturePickerUtils.obtainResult(data);
                promptDialog.showLoading("正在上传");
                if (null != uriList && uriList.size() > 0) {
                    for (int i = 0; i < uriList.size(); i++) {
                        uploadPhotoTask = new UploadPhotoTask(uriList.get(i), i, uriList.size());
                        uploadPhotoTask.execute((Void) null);
                    }
                }
        } else if (requestCode == REQUEST_CODE_AMAP_SCREEN_SHOT && data!=null) {
            HnWriteArticleBean article = new HnWriteArticleBean();
            article.setType("location");
            article.setUrl(data.getStringExtra("map"));
            if (isAdapterAdd) {
                datas.add(curClickItemIndex, article);
                adapter.notifyItemInserted(curClickItemIndex);
            } else {
                datas.add(0, article);
                adapter.notifyItemInserted(0);
            }
        }
    }


    /**
     * @param uri  需要上传的图片地址
     * type --上传类型（0 文章图片，背景图片，条目图片）
     */
    private void uploadMediaFile(Uri uri, int type) {
        // Resolves the picture's absolute path and reads its type. A non-GIF is decoded and
        // re-encoded into a file named by the MD5 of five random characters, while a GIF is queued
        // as its original file. curSelectType is one shared field that onUploadSuccess reads to
        // route the URL it gets.
        curSelectType = type;
        String apath = HnFileUtils.getImageAbsolutePath(HnWriteArticleActivity.this, uri);
        File file = new File(apath);
        int pct = 5;
        // If the file is missing, or reading it fails, pct keeps its starting value and the
        // re-encode branch runs.
        if(HnFileUtils.isFileExists(file)){
            try {
                FileInputStream is = new FileInputStream(file);
                pct = HnFileUtils.getPicType(is);
                is.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //gif图片不经过转换，直接上传原文件
        if(pct!=HnFileUtils.TYPE_GIF){
            Bitmap bit=null;
            try {
                bit = HnPhotoUtils.getBitmapFromUri(this, uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            file = HnPhotoUtils.bitmapToFile(bit, EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)));
            // If no file can be made from the bitmap, the method returns here; nothing is queued
            // and no key is requested.
            if (file == null) return;
        }

        // The file is queued before its key request, so when requestSuccess looks up the entry by
        // count, that entry is already there.
        HashMap<String,String> tempHashMap=new HashMap<>();
        tempHashMap.put("uploadFileName",file.getName());
        tempHashMap.put("uploadFilePath",file.getPath());
        imgList.add(tempHashMap);

        uploadFileName=file.getName();
        uploadFilePath=file.getPath();
        if (file.exists()) {
            // The key request is posted to the UI thread because this method can run inside
            // UploadPhotoTask's background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hnSelectArticleTempletBiz.getTencentCloudUploadTempKeyInfo();
                }
            });
        }




    }


    //根据点击项选择添加的文章类型
    @Override
    public void onClick(View v) {
        //是否是adapter添加的item项目
        isAdapterAdd = false;
        // These are the popup's items. isAdapterAdd was cleared just above, so any block they
        // create goes to the top of the list.
        switch (v.getId()) {
            case R.id.llPic:
                chooseArticleType(0);
                break;
            case R.id.llWord:
                chooseArticleType(1);
                break;
            case R.id.llVideo:
                isaddVideo = true;
                chooseArticleType(2);
                break;
            case R.id.llLocation:
                chooseArticleType(3);
                break;
        }

    }

    /**
     * Index 0 picks images, 1 opens the text editor with an empty bean, 2 picks a video, and 3
     * opens location search. The else branch instead inserts an empty typed placeholder at the
     * top, adding a text placeholder even without storage permission. The popup is dismissed on
     * every path.
     */
    private void chooseArticleType(int position) {
        if (datas != null) {
            if (position == 0) {

                if(checkPermission()){
                    defaultChoiceIMG();
                }else{
                    ToastUtils.showToast(HnWriteArticleActivity.this,"请打开读取内存卡权限");
                }

            } else if (position == 1) {
                HnWriteArticleBean bean = new HnWriteArticleBean();
                Intent intent = new Intent(HnWriteArticleActivity.this, HnTextEditorActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("data", bean);
                intent.putExtras(b);

                startActivityForResult(intent, REQUEST_CODE_ADD_TXT);
            } else if (position == 2) {

                if(checkPermission()){
                    getVideo();
                }else{
                    ToastUtils.showToast(HnWriteArticleActivity.this,"请打开读取内存卡权限");
                }


            } else if (position == 3) {//选择所在位置
                if(checkGPSPermission()){
                    startActivityForResult(new Intent(HnWriteArticleActivity.this, AMapSearchLocationActivity.class), REQUEST_CODE_AMAP_SCREEN_SHOT);
                }else{
                    ToastUtils.showToast(HnWriteArticleActivity.this,"请打开读取内存卡或者定位权限");
                }

            }
        } else {

            HnWriteArticleBean bean = new HnWriteArticleBean();
            if (position == 0) {
                bean.setType("img");
            } else if (position == 1) {
                bean.setType("txt");
            } else if (position == 2) {
                bean.setType("video");
            }else if (position == 3) {
                bean.setType("location");
            }

            if(checkPermission()){
                datas.add(0, bean);
                adapter.notifyDataSetChanged();

            }else{
                if(position==1){
                    datas.add(0, bean);
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showToast(HnWriteArticleActivity.this,"请打开读取内存卡权限");
                }

            }
        }
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }


    /**
     * From API 23 on, requests storage write access with request code 100 and returns false while
     * the request is pending. Below 23, it returns true.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionsList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionsList.size() != 0) {
                ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern as checkPermission, but it also asks for fine and coarse location. It returns
     * true only when all three permissions are already granted.
     */
    private boolean checkGPSPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionsList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (permissionsList.size() != 0) {
                ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    /**
     * Counts key replies, successful or failed. Reply n uploads imgList entry n − 1; with three
     * queued files, the second reply takes entry 1.
     */
    private int imgindex=0;
    @Override
    public void requestSuccess(String tag, final String response, Object data) {
        Log.i("TAG", "-----------------requestSuccess-----------------" + ",type:" + tag);

        if (tag.equals("tencent_cloud_upload_key")) {


            imgindex++;
            HnTencentColoudUploadTempKeyBean bean = gson.fromJson(response, HnTencentColoudUploadTempKeyBean.class);
            // The start and expiry times must be numeric strings; otherwise Long.parseLong throws
            // before the upload starts.
            mHnFileUploadClicent.uploadFileFromTencentCloud(this, imgList.get(imgindex-1).get("uploadFileName"), imgList.get(imgindex-1).get("uploadFilePath"), bean.getCredentials().getTmpSecretId(), bean.getCredentials().getTmpSecretKey(), bean.getCredentials().getSessionToken(), Long.parseLong(bean.getStartTime()), Long.parseLong(bean.getExpiredTime()));

        }
    }

    @Override
    public void requestFail(String tag, int errCode, String msg) {
        Log.i("TAG", "-----------------errCode-----------------" + errCode + ",type:" + tag);
        if ("tencent_cloud_upload_key".equals(tag)) {
            // A failed key request still advances the count, so later replies stay paired with
            // their own queued files.
            imgindex++;
        }
    }

    @Override
    public void onUploading() {
        Log.i("TAG", "---------onUploading-------");
    }

    @Override
    public void onUpoloadFail(int errorcode, String msg, String info) {
        Log.i("TAG", "---------onUpoloadFail-------" + msg);
    }

    /**
     * Switches to the UI thread before changing datas and the adapter. Type 0 inserts a new image
     * block, REQUEST_CODE_CHOOSE_ITEM_IMG updates the clicked item's URL, and
     * REQUEST_CODE_CHOOSE_BG sets bgUrl.
     */
    @Override
    public void onUploadSuccess(int code, String cloudUrl, Object msg, String localurl) {
        Log.i("TAG", "---------onUploadSuccess-------" + cloudUrl + ",curSelectType----" + curSelectType);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //图片逻辑处理
                if (curSelectType == 0) {

                    HnWriteArticleBean bean = new HnWriteArticleBean();
                    bean.setUrl(cloudUrl);
                    bean.setType("img");
                    // Each image in a batch is inserted at the same index, so an image whose
                    // upload finishes later lands above one that finished earlier. For example, if
                    // A then B finish with index 2, B sits at 2 and A at 3.
                    if (isAdapterAdd) {
                        datas.add(curClickItemIndex, bean);
                    } else {
                        datas.add(0, bean);
                    }
                    HnLogUtils.i("图片bean", "上传地址:" + cloudUrl);
                } else if (curSelectType == REQUEST_CODE_CHOOSE_ITEM_IMG) {
                    datas.get(adapter.getCurClickItemIndex()).setUrl(cloudUrl);
                }else if(curSelectType==REQUEST_CODE_CHOOSE_BG){
                    bgUrl = cloudUrl;
                }
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * A response code of 200 passes the signature to startPublish. Any other code, or a transport
     * error, shows the failure dialog and a toast with the server's message.
     */
    private void getVideoSignature() {
        /*视频上传签名*/
        HnHttpUtils.getRequest("/video/signature", null, "获取视频签名", new HnResponseHandler<VideoSignatureModel>(VideoSignatureModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                if (model.getC() == 200) {

                    VideoSignatureBean info = model.getD();
                    startPublish(info.getSignature());

                } else {
                    promptDialog.showError("上传失败");
                    HnToastUtils.showToastShort(model.getMsg());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                promptDialog.showError("上传失败");
                HnToastUtils.showToastShort(msg);
            }

        });
    }

    private void startPublish(String signature) {

        // The publisher is created once, on the application context, and reused. Its listener is
        // set again on every call.
        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(this.getApplicationContext());
        }
        mVideoPublish.setListener(this);

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
//        签名
        param.signature = signature;
//        视频路径
        param.videoPath = mVideoPath;
//        封面路径
        param.coverPath = mCoverPath;

        // A return of 0 means publishing has started and the success dialog is shown. The final
        // video and cover URLs arrive later in onPublishComplete.
        int result = mVideoPublish.publishVideo(param);
        if (result != 0) {//返回错误
            promptDialog.showError("上传失败");

        } else {
            promptDialog.showSuccess("上传完成");
        }

        Log.i("TAG", "" + result);

    }

    /**
     * Progress is ignored; the loading dialog has already been replaced by startPublish.
     */
    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // A failed publish has no video or cover URL, so nothing is added.
        if (result.retCode != TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
            promptDialog.showError("上传失败");
            return;
        }
        // A new block carries both the video URL and the cover URL. It goes to curClickItemIndex
        // when the add came from an item button, otherwise to the top.
        if (isaddVideo) {
            HnWriteArticleBean bean = new HnWriteArticleBean();
            bean.setType("video");
            bean.setVideoUrl(result.videoURL);
            bean.setUrl(result.coverURL);
            if (isAdapterAdd) {
                datas.add(curClickItemIndex, bean);
                adapter.notifyItemInserted(curClickItemIndex);
            } else {
                datas.add(0, bean);
                adapter.notifyItemInserted(0);
            }

        } else {
            // Replaces the video and cover of the item the adapter reports as clicked, then
            // redraws the whole list.
            datas.get(adapter.getCurClickItemIndex()).setVideoUrl(result.videoURL);
            datas.get(adapter.getCurClickItemIndex()).setUrl(result.coverURL);

            adapter.notifyDataSetChanged();
        }
        Log.i("TAG", "-------封面地址-----" + result.coverURL + ",------视频地址------" + result.videoURL);
    }
}
