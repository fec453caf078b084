/*
 * Backs the article editor list, where each row holds one text, image, video or location block
 * with its own row of insert buttons and up, down and delete controls. onBindViewHolder resets the
 * shared views, shows the one that fits the block type, and attaches one click listener for every
 * control. Before dispatching, each click records the row's current position in curClickItemIndex.
 * The activity reads that index back when results from the image picker, text editor or video
 * chooser arrive. Inserts, moves and deletes are left to the listeners, except drag reordering,
 * which onItemMove does here. Text blocks carry a CSS-like style string, which applyStyle turns
 * into TextView settings.
 */
package com.selvitec.xyhlive.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnTextEditorActivity;
import com.selvitec.xyhlive.activity.HnWriteArticleActivity;
import com.selvitec.xyhlive.model.bean.HnWriteArticleBean;
import com.selvitec.xyhlive.model.bean.WriteArticleItemType;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 撰写文章的内容条目（文字、图片、视频、位置）。每条上方一排"在此插入"按钮，右侧上移、下移、删除。
 * 点图片换图（结果码请求 1002），点文字进 HnTextEditorActivity 修改（1005），点视频换视频；
 * 被点的条目下标由 getCurClickItemIndex() 给出。
 */
public class HnWriteArticleAdapter extends RecyclerView.Adapter<HnWriteArticleAdapter.Holder> {

    /** 与 HnWriteArticleActivity 的请求码一致 */
    private static final int REQUEST_CODE_CHOOSE_ITEM_IMG = 1002;
    private static final int REQUEST_CODE_EDIT_TXT = 1005;
    /**
     * Captures the pixel count in group 1, so "font-size:18px;" yields 18.
     */
    private static final Pattern FONT_SIZE = Pattern.compile("font-size:(\\d+)px;");
    /**
     * The start-or-semicolon anchor keeps keys such as "background-color:" from matching, and only
     * six-digit hex colours are accepted.
     */
    private static final Pattern COLOR = Pattern.compile("(?:^|;)color:(#[0-9a-fA-F]{6});");

    public interface OnDownUpChangeListener {
        void onDown(View v, int position);

        void onUp(View v, int position);

        void onDrop(View v, int position);
    }

    public interface OnChoiseVideoListener {
        void onStart();
    }

    public interface OnItemClickListener {
        /** type 为要插入的类型（img / txt / video / location），position 为插入位置 */
        void onClick(String type, int position);
    }

    private final HnWriteArticleActivity mActivity;
    private final List<HnWriteArticleBean> mDatas;
    /**
     * Starts at 0 and is overwritten on every click before any listener or activity launch.
     */
    private int curClickItemIndex;
    private OnDownUpChangeListener mDownUpListener;
    private OnChoiseVideoListener mVideoListener;
    private OnItemClickListener mItemClickListener;

    public HnWriteArticleAdapter(HnWriteArticleActivity activity, List<HnWriteArticleBean> datas) {
        mActivity = activity;
        mDatas = datas;
    }

    public void setOnDownUpChangeListener(OnDownUpChangeListener listener) {
        mDownUpListener = listener;
    }

    public void setOnChoiseVideoListener(OnChoiseVideoListener listener) {
        mVideoListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** 最近一次被点的条目下标 */
    public int getCurClickItemIndex() {
        return curClickItemIndex;
    }

    /** 被点条目（不在屏上时取第一条）的高度，没有条目时为 0 */
    public int getItemHight(LinearLayoutManager layoutManager) {
        // The row can be scrolled off screen; then the first attached child stands in, and 0 is
        // returned when no rows exist.
        View child = layoutManager.findViewByPosition(curClickItemIndex);
        if (child == null) child = layoutManager.getChildAt(0);
        return child == null ? 0 : child.getHeight();
    }

    /** 拖动排序：交换数据并通知移动 */
    public void onItemMove(int from, int to) {
        // Out-of-range indices and from == to are ignored.
        if (from < 0 || to < 0 || from >= mDatas.size() || to >= mDatas.size() || from == to) return;
        // Adjacent swaps shift the block between the two indices, which amounts to
        // remove-and-insert. For example, moving 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then
        // [A,C,D,B].
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(mDatas, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(mDatas, i, i - 1);
        }
        // Only the move is announced, so the up and down buttons stay stale until the drag
        // callback refreshes the whole list.
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_write_article, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder h, int position) {
        HnWriteArticleBean bean = mDatas.get(position);
        // A null type becomes empty, so no branch matches and the row shows no content view.
        String type = bean.getType() == null ? "" : bean.getType();
        // Holders are recycled across types, so every content view is hidden and the text style is
        // reset before the matching one is shown.
        h.img.setVisibility(View.GONE);
        h.play.setVisibility(View.GONE);
        h.txt.setVisibility(View.GONE);
        resetText(h.txt);
        if (WriteArticleItemType.TXT.equals(type)) {
            h.txt.setVisibility(View.VISIBLE);
            h.txt.setText(bean.getContent());
            applyStyle(h.txt, bean.getStyle());
        } else if (WriteArticleItemType.IMG.equals(type) || WriteArticleItemType.VIDEO.equals(type)) {
            h.img.setVisibility(View.VISIBLE);
            h.play.setVisibility(WriteArticleItemType.VIDEO.equals(type) ? View.VISIBLE : View.GONE);
            loadImage(h.img, bean.getUrl());
        } else if (WriteArticleItemType.LOCATION.equals(type)) {
            String url = bean.getUrl();
            // Only a URL starting with http is loaded as an image. Any other value, null included,
            // is shown as text with a location icon.
            if (url != null && url.startsWith("http")) {
                // 旧数据里的位置是地图截图
                h.img.setVisibility(View.VISIBLE);
                loadImage(h.img, url);
            } else {
                h.txt.setVisibility(View.VISIBLE);
                h.txt.setText(url);
                h.txt.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_mylocation, 0, 0, 0);
            }
        }
        // INVISIBLE rather than GONE keeps the button space, so rows stay aligned. The first row
        // has no up button and the last has no down button.
        h.up.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        h.down.setVisibility(position < getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the click-time position because rows move after binding. Clicks on a row
                // that is being removed are dropped.
                int pos = h.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                curClickItemIndex = pos;
                int id = v.getId();
                if (id == R.id.iv_writearticle_up) {
                    // The bounds are checked again here, since visibility was decided at bind time
                    // and may be stale.
                    if (pos > 0 && mDownUpListener != null) mDownUpListener.onUp(v, pos);
                } else if (id == R.id.iv_writearticle_down) {
                    if (pos < getItemCount() - 1 && mDownUpListener != null) mDownUpListener.onDown(v, pos);
                } else if (id == R.id.iv_writearticle_drop) {
                    if (mDownUpListener != null) mDownUpListener.onDrop(v, pos);
                } else if (id == R.id.tv_writearticle_add_img) {
                    add(WriteArticleItemType.IMG, pos);
                } else if (id == R.id.tv_writearticle_add_txt) {
                    add(WriteArticleItemType.TXT, pos);
                } else if (id == R.id.tv_writearticle_add_video) {
                    add(WriteArticleItemType.VIDEO, pos);
                } else if (id == R.id.tv_writearticle_add_location) {
                    add(WriteArticleItemType.LOCATION, pos);
                } else if (id == R.id.fl_writearticle_content) {
                    // Clicking the content frame edits the block in place; location blocks have no
                    // edit action.
                    editItem(pos);
                }
            }
        };
        h.up.setOnClickListener(click);
        h.down.setOnClickListener(click);
        h.drop.setOnClickListener(click);
        h.addImg.setOnClickListener(click);
        h.addTxt.setOnClickListener(click);
        h.addVideo.setOnClickListener(click);
        h.addLocation.setOnClickListener(click);
        h.content.setOnClickListener(click);
    }

    private void add(String type, int position) {
        // The position passed is the row whose insert button was pressed. The listener decides the
        // actual insert slot.
        if (mItemClickListener != null) mItemClickListener.onClick(type, position);
    }

    /** 点条目内容：图片换图、文字修改、视频换视频 */
    private void editItem(int position) {
        HnWriteArticleBean bean = mDatas.get(position);
        String type = bean.getType();
        if (WriteArticleItemType.IMG.equals(type)) {
            // Picks one image, camera allowed. The result arrives in the activity under this
            // request code, and curClickItemIndex identifies the row.
            Picker.from(mActivity).count(1).enableCamera(true).setEngine(new GlideEngine()).forResult(REQUEST_CODE_CHOOSE_ITEM_IMG);
        } else if (WriteArticleItemType.TXT.equals(type)) {
            Intent intent = new Intent(mActivity, HnTextEditorActivity.class);
            // The bean is passed under the key "data", so it must be Serializable or Parcelable
            // for Intent.putExtra to accept it.
            intent.putExtra("data", bean);
            mActivity.startActivityForResult(intent, REQUEST_CODE_EDIT_TXT);
        } else if (WriteArticleItemType.VIDEO.equals(type)) {
            if (mVideoListener != null) mVideoListener.onStart();
        }
    }

    private void loadImage(ImageView iv, String url) {
        // Empty URLs show the default background directly instead of starting a Glide load.
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.drawable.default_bg);
        } else {
            Glide.with(mActivity).load(url).placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into(iv);
        }
    }

    /**
     * Restores the defaults that applyStyle and the location branch may have changed on a recycled
     * TextView: no icon, 16sp, start gravity, normal face, no underline and dark grey text.
     */
    private static void resetText(TextView tv) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setPaintFlags(tv.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        tv.setTextColor(Color.parseColor("#333333"));
    }

    /** 按文字条目的 CSS 样式（HnTextEditorActivity 写出的那几种）显示 */
    private static void applyStyle(TextView tv, String style) {
        // Each rule must match exactly, including the trailing semicolon; anything else leaves the
        // reset defaults in place.
        if (TextUtils.isEmpty(style)) return;
        Matcher m = FONT_SIZE.matcher(style);
        // The px value is applied as dp. For example, "font-size:20px;" gives 20dp text.
        if (m.find()) tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(m.group(1)));
        if (style.contains("text-align:center;")) tv.setGravity(Gravity.CENTER);
        else if (style.contains("text-align:right;")) tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Bold and italic are OR-ed, so a style with both rules gets BOLD_ITALIC.
        int face = (style.contains("font-weight:bold;") ? Typeface.BOLD : 0) | (style.contains("font-style:italic;") ? Typeface.ITALIC : 0);
        tv.setTypeface(Typeface.DEFAULT, face);
        if (style.contains("text-decoration:underline;")) tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        m = COLOR.matcher(style);
        if (m.find()) tv.setTextColor(Color.parseColor(m.group(1)));
    }

    /**
     * Looks up all row views once when the holder is created. Every id must exist in
     * item_write_article, or binding fails.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final View content, up, down, drop, addImg, addTxt, addVideo, addLocation;
        final ImageView img, play;
        final TextView txt;

        Holder(View v) {
            super(v);
            content = v.findViewById(R.id.fl_writearticle_content);
            img = (ImageView) v.findViewById(R.id.iv_writearticle_img);
            play = (ImageView) v.findViewById(R.id.iv_writearticle_play);
            txt = (TextView) v.findViewById(R.id.tv_writearticle_txt);
            up = v.findViewById(R.id.iv_writearticle_up);
            down = v.findViewById(R.id.iv_writearticle_down);
            drop = v.findViewById(R.id.iv_writearticle_drop);
            addImg = v.findViewById(R.id.tv_writearticle_add_img);
            addTxt = v.findViewById(R.id.tv_writearticle_add_txt);
            addVideo = v.findViewById(R.id.tv_writearticle_add_video);
            addLocation = v.findViewById(R.id.tv_writearticle_add_location);
        }
    }
}
