/*
 * Backs a grid of live-room gifts, binding each cell's static icon, coin price, name and vase
 * label from a list of gift beans. The cell whose position matches the selected position gets a
 * highlight background and a selection event; its icon then either plays a shared scale animation
 * or shows an animated GIF. GIFs are played from a saved local path when the bean has one;
 * otherwise the file is downloaded first. After a successful download the path is written back
 * into the bean and a success event is posted, so later binds load the file directly.
 */
package com.selvitec.livelibrary.widget.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.giflist.bean.GiftListBean;
import com.selvitec.livelibrary.model.event.GiftItemSelectedEvent;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 包名 com.selvitec.livelibrary.widget.gift
 * 描述 直播间礼物Adapter
 */
public class GiftGridAdapter extends BaseAdapter {
    private String TAG = "GiftGridAdapter";
    private Context context;
    private List<GiftListBean> list;

    /**
     * -1 matches no position, so no cell is highlighted until a caller sets a real index.
     */
    private int mSelectedPostion = -1;
    /**
     * Loaded once in the constructor and shared by every cell, so only the selected icon should be
     * running it.
     */
    private ScaleAnimation anim_2;
    private AnimatorSet animatorSet;

    public GiftGridAdapter(Context context, List<GiftListBean> list) {
        this.context = context;
        this.list = list;
        // The cast requires the animation resource to inflate to a ScaleAnimation; any other root
        // type throws ClassCastException here.
        anim_2 = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.live_gift_property_anim);
    }

    public int getSelectedPostion() {
        return mSelectedPostion;
    }

    public void setSelectedPostion(int mSelectedPostion) {
        this.mSelectedPostion = mSelectedPostion;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or an index at or past the end instead of throwing.
        if (list != null && position < list.size())
            return list.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled cells keep their ViewHolder in the view tag, so the child views are looked up
        // only once per inflated cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.live_room_gift_view_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftListBean bean = list.get(position);
        //这里显示的是静态图片
        String giftUrl = bean.getStaticGiftUrl();

        holder.mGiftItemIcon.setImageURI(giftUrl);

        //价格
        holder.mGiftItemWorth.setText(bean.getGiftCoin());
        holder.mTvName.setText(bean.getGiftName());

        //是否是花瓶的提示
        if (TextUtils.isEmpty(bean.getZipDownUrl())) {
            holder.mTvVase.setVisibility(View.GONE);
        } else {
            holder.mTvVase.setVisibility(View.VISIBLE);
        }

        //选择的背景
        if (mSelectedPostion == position) {
            holder.llGift.setBackground(context.getResources().getDrawable(R.drawable.gift_select_bg_shape));
            EventBus.getDefault().post(new GiftItemSelectedEvent());
            /***
             * 判断当前的礼物是否有动态
             */
            String dynamicGiftUrl = bean.getDynamicGiftUrl();
            if (TextUtils.isEmpty(dynamicGiftUrl)) {
                //如果动态图地址为空 则显示摇摆动画
                holder.mGiftItemIcon.startAnimation(anim_2);
            } else {
                // Clearing the scale animation keeps a recycled view from continuing to animate
                // while it shows the GIF.
                holder.mGiftItemIcon.clearAnimation();
                //这里需要判断是否已经下载了
                String dynamicGiftLocalUrl = bean.getDynamicGiftLocalUrl();
                //如果没下载下载 否则 直接显示
                if (TextUtils.isEmpty(dynamicGiftLocalUrl)) {
                    downloadGif(dynamicGiftUrl, bean.getGift_id(), holder.mGiftItemIcon, position);
                } else {
                    Glide.with(context).load(dynamicGiftLocalUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.mGiftItemIcon);
                }

            }
        } else {
            // Unselected cells must reset both the animation and the background, because a
            // recycled view may have been the selected one.
            holder.mGiftItemIcon.clearAnimation();
            holder.llGift.setBackground(context.getResources().getDrawable(R.drawable.gift_bg_shape));
        }
        return convertView;
    }

    /***
     * 用于下载动态图文件
     *
     * @param giftUrl
     * @param gift_id
     * @param mGiftItemIcon
     * @param position
     */
    private void downloadGif(final String giftUrl, final String gift_id, final FrescoImageView mGiftItemIcon, final int position) {
        try {
            HnLogUtils.i(TAG, "动态显示的礼物网络图片地址:" + giftUrl);
            // Files go under the app's external files directory plus a package-name folder and
            // "gif/"; getExternalFilesDir can return null, and the resulting exception is caught
            // and logged below.
            String gifDirPath = context.getExternalFilesDir(null).getAbsolutePath() + "/" + context.getPackageName() + "/gif/";
            File file = new File(gifDirPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            //根据地址生成保存到本地的文件路径
            String gifPath = gifDirPath + giftUrl.substring(giftUrl.lastIndexOf("/")+1,giftUrl.length());
            File gifLocalFile = new File(gifPath);
            // Any earlier copy is deleted and an empty file created, so each download starts from
            // a fresh file.
            if (gifLocalFile.exists()) {
                gifLocalFile.delete();
            }
            gifLocalFile.createNewFile();
            HnLogUtils.i(TAG, "动态显示的礼物本地图片地址:" + gifLocalFile.getAbsolutePath() + "--->" + gifLocalFile.exists());
            HnHttpUtils.downloadFile(true, giftUrl, new FileAsyncHttpResponseHandler(gifLocalFile) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    // The partial file is removed, and Glide then loads the remote URL directly,
                    // so the GIF still appears without a saved copy.
                    file.delete();
                    HnLogUtils.i(TAG, "动态显示的礼物文件下载失败:" + throwable.getMessage());
                    Glide.with(context).load(giftUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mGiftItemIcon);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    // Writes the saved path into the bean at the captured index, so the next bind
                    // of that position takes the local Glide path instead of downloading.
                    list.get(position).setDynamicGiftLocalUrl(file.getAbsolutePath());
                    Glide.with(context).load(file.getAbsoluteFile()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mGiftItemIcon);
                    EventBus.getDefault().post(new HnLiveEvent(position, HnLiveConstants.EventBus.Download_Gif_Success, gift_id, giftUrl));
                }
            });
        } catch (Exception e) {
            HnLogUtils.i(TAG, "下载显示的礼物图片  静态  失败:" + e.getMessage());
        }
    }


    static class ViewHolder {
        public FrescoImageView mGiftItemIcon;
        public TextView mGiftItemWorth, mTvName;
        public TextView mTvVase;
        public RelativeLayout llGift;

        public ViewHolder(View view) {
            mGiftItemIcon = (FrescoImageView) view.findViewById(R.id.fiv_icon);
            mGiftItemWorth = (TextView) view.findViewById(R.id.tv_prise);
            mTvVase = (TextView) view.findViewById(R.id.tv_vase);
            llGift = (RelativeLayout) view.findViewById(R.id.ll_gf);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }


    /**
     * Cancels and drops a set that is still running, then builds a fresh one. It scales the view
     * from 0.7 to 1.0 on both axes. Each animator repeats 5 times, for 6 passes in total. The set
     * duration of 2000 ms applies to each child animator.
     */
    private synchronized void startPropertyAnim(View view, String animType) {
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
                animatorSet = null;
            }
        }
        if (animatorSet == null)
            animatorSet = new AnimatorSet();

        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.7f, 1.0f);
        objectAnimatorX.setRepeatCount(5);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.7f, 1.0f);
        objectAnimatorY.setRepeatCount(5);
        animatorSet.setDuration(2000);

        // with() makes the X and Y scales start together, so the view grows uniformly.
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
    }
}
