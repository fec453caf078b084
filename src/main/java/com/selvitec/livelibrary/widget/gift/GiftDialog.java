/*
 * Shows a bottom dialog where the viewer picks a gift from a paged grid and sends it to the user
 * whose id the dialog was created with, checking the coin balance first. HnGiftBiz loads the gift
 * list and calls back getGiftList, which splits it into pages off the main thread and installs a
 * ViewPager adapter whose pages each hold a GridView. Tapping a cell records mGift, mGiftId and
 * mGiftConsume. The send button runs onClick's balance check and then sendGift, which posts the
 * request and stores the returned balance in mCoin. EventBus events update mCoin, mRecoin,
 * mRecharge_type and the shared pageGifts lists between onCreate's register and onDestroy's
 * unregister.
 */
package com.selvitec.livelibrary.widget.gift;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.biz.gift.HnGiftBiz;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.giflist.HnDonwloadGiftStateListener;
import com.selvitec.livelibrary.giflist.bean.GiftListBean;
import com.selvitec.livelibrary.model.HnGivePresentModel;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.model.event.UserCoinReduceEvent;
import com.selvitec.livelibrary.model.webscoket.HnRechargeSuccessModel;
import com.selvitec.livelibrary.util.HnLiveScreentUtils;
import com.selvitec.livelibrary.util.HnLiveUIUtils;
import com.loopj.android.http.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click listener set on three views in initView and as the download-state listener
 * that HnGiftBiz is given in onCreateDialog.
 */
public class GiftDialog extends DialogFragment implements View.OnClickListener, HnDonwloadGiftStateListener {
    private final String TAG = "GiftDialog";
    private String mUid;
    /**
     * Balance as a string, taken from the arguments, a send response or a recharge event. sendGift
     * compares the gift price with it, and the label shows it with HnUtils.getCoin's text
     * appended.
     */
    private String mCoin;
    private String mRecoin;

    private HnLoadingLayout mHnLoadingLayout;
    private LinearLayout mLlGiftLay;
    /**
     * Price string of the selected gift, parsed as a double in the balance checks. When it is
     * empty, the send button does nothing.
     */
    private String mGiftConsume;

    /**
     * Chooses the recharge screen in toRecharge: "2" opens the web page and any other value opens
     * the account screen.
     */
    private String mRecharge_type = "1";

    private Activity mActivity;
    private GiftListBean mGift;
    private String mGiftId;

    private GiftViewPagerAdapter        mGiftPagerAdapter;
    /**
     * Gift list split into pages, one inner list per ViewPager page. The adapter keeps this same
     * list object, so getGiftList refills it in place instead of replacing it.
     */
    private ArrayList<ArrayList<GiftListBean>> pageGifts     = new ArrayList<>();
    /**
     * Holds the grid of whichever page was instantiated most recently.
     */
    private GridView                    mGridView;
    /**
     * Page whose view getItemPosition reports as changed; it is updated 800 ms after a page is
     * selected.
     */
    private int                         mLastIndex           = 0;
    private HnGiftBiz mHnGiftBiz;
    /**
     * Gates selection in the grid item click handler; onDismiss sets it back to true.
     */
    private boolean clickable = true;

    private TextView mTvRechargeNum;
    private TextView mTvGoExcharge;
    private TextView mBtSend;
    /**
     * The bundle keys written here must match the ones read in onCreate, because the dialog takes
     * these values only from its arguments.
     */
    public static GiftDialog newInstance(String coin, String uid, String mRecharge_type){
        Bundle bundle = new Bundle();
        bundle.putString("coin",coin);
        bundle.putString("uid",uid);
        bundle.putString("mRecharge_type",mRecharge_type);
        GiftDialog newFragment = new GiftDialog();
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        mActivity = getActivity();
        Bundle arguments = getArguments();
        if(arguments!=null){
            // Missing keys fall back to empty strings. A missing recharge type therefore sends
            // toRecharge to the account screen, and a missing uid makes sendGift return at once.
            mCoin = arguments.getString("coin", "");
            mUid = arguments.getString("uid", "");
            mRecharge_type = arguments.getString("mRecharge_type", "");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the activity stored in onCreate, which runs before onCreateDialog.
        View view = View.inflate(mActivity, R.layout.live_dialog_gift, null);
        Dialog dialog = new Dialog(mActivity, R.style.live_bottom_style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = w.getAttributes();
        // The dialog spans the full display width, and its height is derived from that width: a
        // 1080 px wide display gives 540 px plus 80.2 dp converted to pixels.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        //此处可以设置dialog高度
        lp.height = lp.width / 2 + HnLiveScreentUtils.dp2px(mActivity,80.2f);
        w.setAttributes(lp);

        // Views must be bound before the list request starts, since getGiftList and
        // setViewPagetAdapter use mHnLoadingLayout, mVpGift and the dot container.
        initView(view);
        // This fragment is passed as the listener, so the biz object answers through getGiftList
        // and the download callbacks.
        mHnGiftBiz = new HnGiftBiz(mActivity, this);
        mHnGiftBiz.getGiftListData();

        return dialog;
    }

    private void initView(View view) {
        mHnLoadingLayout = (HnLoadingLayout) view.findViewById(R.id.mHnLoadingLayout);
        mVpGift = (ViewPager) view.findViewById(R.id.vp_gift);
        mHnLoadingLayout.setStatus(4);
        mTvRechargeNum = (TextView) view.findViewById(R.id.tv_Recharge_num);
        llGuiderPointer = (LinearLayout) view.findViewById(R.id.ll_pointer_bg);
        viewGuiderPointer = view.findViewById(R.id.view_guider_pointer);
        mTvRechargeNum.setOnClickListener(this);
        mBtSend = (TextView) view.findViewById(R.id.bt_send_gift);
        mBtSend.setOnClickListener(this);
        mTvGoExcharge = (TextView) view.findViewById(R.id.go_excharge);
        mTvGoExcharge.setOnClickListener(this);
        mLlGiftLay = (LinearLayout)view.findViewById(R.id.ll_gift_lay);
        // An alpha of 204 out of 255 leaves the panel background about 80 percent opaque.
        mLlGiftLay.getBackground().setAlpha(204);
        if (mTvRechargeNum != null) {
            // Shows the balance followed by the text returned by HnUtils.getCoin.
            mTvRechargeNum.setText(mCoin+ HnUtils.getCoin());
        }
    }


	/**
	 * Called by HnGiftBiz with the full list. Returns early before the activity is known or once
	 * onDismiss has nulled the biz object.
	 */
	@Override
    public void getGiftList(final ArrayList<GiftListBean> result) {
        if(mActivity == null || mHnGiftBiz == null || result == null)
            return;
        // Splitting the list into pages runs on the io scheduler. The result is applied on the
        // main thread, which touches views and pageGifts, and the grid click and download handlers
        // also read pageGifts there.
        Observable//
                .just("1")//
                .map(new Function<String, ArrayList<ArrayList<GiftListBean>>>() {
                    @Override
                    public ArrayList<ArrayList<GiftListBean>> apply(String s) throws Exception {
                        return mHnGiftBiz.setViewPagerGiftData(result);
                    }
                })//
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribeOn(Schedulers.io())//
                .subscribe(new Consumer<ArrayList<ArrayList<GiftListBean>>>() {
                    @Override
                    public void accept(ArrayList<ArrayList<GiftListBean>> arrayLists) throws Exception {
                        // Clearing and refilling, rather than reassigning, keeps the list object
                        // that the adapter and chanageGiftData share.
                        pageGifts.clear();
                        pageGifts.addAll(arrayLists);
                        setViewPagetAdapter();
                        // Leaves the loading status set in initView once the pages are in place.
                        if (mHnLoadingLayout.getStatus() != 0) {
                            mHnLoadingLayout.setStatus(0);
                        }
                    }
                });
    }

    /**
     * Passes the downloaded gift and the current pages to the biz object, which updates the
     * matching bean.
     */
    @Override
    public void downloadGiftSuccess(final GiftListBean gift) {
        if(mActivity == null || gift == null || mHnGiftBiz == null)return;
        HnLogUtils.i(TAG,"下载成功");
        mHnGiftBiz.chanageGiftData(gift,pageGifts);
    }

    @Override
    public void downloadGiftFail(int code, String message, final GiftListBean mGift) {

    }

    /**
     * Builds one page view per inner list. The page index is stored as the view's tag, and the
     * view itself is returned as the page key.
     */
    class GiftViewPagerAdapter extends PagerAdapter{
        private ArrayList<ArrayList<GiftListBean>> pagers = new ArrayList<>();

        /**
         * Keeps the given list by reference, so later changes to pageGifts show after
         * notifyDataSetChanged. A null argument leaves an empty list.
         */
        public GiftViewPagerAdapter(ArrayList<ArrayList<GiftListBean>> viewPagerList) {
            if (viewPagerList != null){
                pagers = viewPagerList;
            }
        }

        /**
         * Called for each live page when notifyDataSetChanged runs. The page tagged with
         * mLastIndex is reported as gone, so ViewPager destroys it and calls instantiateItem
         * again, which gives it a fresh grid adapter; every other page is kept.
         */
        @Override
        public int getItemPosition(Object object) {
            View view = (View) object;
            int position = (int) view.getTag();
            int lastPage = mLastIndex;
            HnLogUtils.d(TAG, "lastPage="+lastPage);
            if(lastPage == position){
                return POSITION_NONE;
            }

            return POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            if (pagers != null)
                return pagers.size();
            return 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            RelativeLayout convertView = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.live_room_gift_view,
                null);
            // The tag is read back in getItemPosition.
            convertView.setTag(position);
            mGridView = (GridView) convertView.findViewById(R.id.gift_grid_view);
            // Each page gets its own grid adapter over its own inner list.
            final GiftGridAdapter adapter = new GiftGridAdapter(container.getContext(), pagers.get(position));
            mGridView.setAdapter(adapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                    if(clickable) {
                        // position is the page index captured when the page was built, and p is
                        // the cell index inside it. For page 1, cell 3, the gift is
                        // pagers.get(1).get(3).
                        mGift = pagers.get(position).get(p);
                        mGiftId = mGift.getGift_id();
                        mGiftConsume = mGift.getGiftCoin();
                        // Marks the cell in this page's adapter and redraws the grid to show the
                        // selection.
                        adapter.setSelectedPostion(p);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            // The view must be added to the container before it is returned, since
            // isViewFromObject compares the key with the view.
            container.addView(convertView);
            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    private LinearLayout llGuiderPointer;//小圆点容器
    private int pointerWidth = 0;//记录小圆点的间距
    private View viewGuiderPointer;//可移动的小圆点
    private ViewPager mVpGift; //礼物轮播
    /**
     * Adds one indicator dot per page when there are two or more pages. Then installs the adapter
     * and a listener that slides viewGuiderPointer across the dots as the pager scrolls.
     */
    public void setViewPagetAdapter() {
        if (pageGifts.size() >= 2){
            for (int i = 0; i < pageGifts.size(); i++) {
                View pointer = new View(mActivity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(HnLiveUIUtils.dip2px(mActivity, 8),HnLiveUIUtils.dip2px(mActivity, 8));
                if (i > 0) {
                    // Every dot after the first gets a 40 px gap, so the step between dot left
                    // edges is 8 dp plus 40 px.
                    params.leftMargin = 40;
                }
                pointer.setLayoutParams(params);
                pointer.setBackgroundResource(R.drawable.indicator_point_select);
                llGuiderPointer.addView(pointer);
            }

            //获取第一和第二个小圆点之间的间距
            llGuiderPointer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                //当前布局完成的时候回调
                @Override
                public void onGlobalLayout() {
                    //两个小圆点的间距
                    pointerWidth = llGuiderPointer.getChildAt(1).getLeft() - llGuiderPointer.getChildAt(0).getLeft();
                    // Removed after the first layout pass so the step is measured once.
                    llGuiderPointer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
        // Keeps all pages alive at once, so scrolling never destroys a page; only the
        // getItemPosition path rebuilds one.
        mVpGift.setOffscreenPageLimit(pageGifts.size());
        mGiftPagerAdapter = new GiftViewPagerAdapter(pageGifts);
        mVpGift.setAdapter(mGiftPagerAdapter);
        //页面滚动监听
        mVpGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当页面正在滚动
            @Override
            public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
                // The dot's offset moves linearly with the scroll. With a 64 px step, position 1
                // at offset 0.5 gives 1 * 64 + 0.5 * 64 = 96 px. With fewer than two pages,
                // pointerWidth stays 0 and the dot does not move.
                int marginLeft = (int) (position * pointerWidth + positionOffset * pointerWidth);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewGuiderPointer.getLayoutParams();
                params.leftMargin = marginLeft;
                viewGuiderPointer.setLayoutParams(params);
            }

            //当页面被选择时的回调
            @Override
            public void onPageSelected(final int position) {
                // After 800 ms the adapter refresh runs while mLastIndex still holds the previous
                // page, so that page is rebuilt; only then is the new page stored. Going from page
                // 0 to page 1 rebuilds page 0 and sets mLastIndex to 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGiftPagerAdapter.notifyDataSetChanged();
                        mLastIndex = position;
                    }
                }, 800);
            }

            //滚动状态发生改变的回调
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        HnLogUtils.i(TAG, "llGuiderPointer:" + llGuiderPointer);
    }


    @Override
    public void onClick(View v) {
        // On the send path, a gift must be selected and have a price before any balance check. A
        // price above the truncated mRecoin then shows the recharge prompt instead of sending.
        if (v.getId() == R.id.bt_send_gift){
            if (TextUtils.isEmpty(mGiftId)){
                HnToastUtils.showToastShort(mActivity.getResources().getString(R.string.live_gift_not_select));
                return;
            }else if (TextUtils.isEmpty(mGiftConsume)){
                // A selected gift with no price returns without any message.
                return;
            }else {
                if (mRecoin == null) {
                    try {
                        if (mGiftConsume != null && mRecoin != null && //
                                Double.parseDouble(mGiftConsume) > (int)Double.parseDouble(mRecoin)) {
                            HnUtils.dialog(
                                    mActivity, mActivity.getResources().getString(R.string.live_recharge),//
                                    mActivity.getResources().getString(R.string.live_cancel), R.color.main_color, R.color.black_tran,//
                                    mActivity
                                            .getResources().getString(R.string.live_letter_bal_not_enough), //
                                    mActivity.getResources().getString(R.string.live_balance_not_enough),
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            toRecharge();
                                        }
                                    }).show();
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // mRecoin is cut to an int before the comparison: a price of 10 against an
                        // mRecoin of 9.8 compares 10 > 9 and opens the prompt. A parse failure
                        // only prints the stack trace, and the send goes ahead.
                        if (mGiftConsume != null && mRecoin != null && //
                                Double.parseDouble(mGiftConsume) > (int)Double.parseDouble(mRecoin)) {
                            HnUtils.dialog(mActivity, //
                                    mActivity.getResources().getString(R.string.live_recharge),//
                                    mActivity.getResources().getString(R.string.live_cancel), R.color.main_color, R.color.black_tran,//
                                    mActivity.getResources().getString(R.string.live_letter_bal_not_enough), //
                                    mActivity.getResources().getString(R.string.live_balance_not_enough),//
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            toRecharge();
                                        }
                                    }).show();
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Reached when the balance check passes or could not be parsed; sendGift then runs
                // its own checks against mCoin.
                sendGift();
            }
        }else if (v.getId() == R.id.go_excharge){
            // The recharge link goes straight to toRecharge and does not need a selected gift.
            toRecharge();
        }
    }

    /**
     * Navigates through ARouter by path. The web page route gets a title, an address and a type in
     * its bundle.
     */
    private void toRecharge() {
        if ("2".equals(mRecharge_type)) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", "充值");
            bundle.putString("Url", "http://recharge.example/app/h5/index/page/recharge_desc");
            bundle.putString("Type", "recharge");
            ARouter.getInstance().build("/app/HnWebPageActivity")
                    .with(bundle)
                    .navigation();
        } else {
            ARouter.getInstance().build("/app/HnMyAccountActivity").navigation();
        }
    }

    /**
     * mRecoin is only given a value here and is cleared when a send response or a recharge updates
     * mCoin. While it is non-null onClick compares against it in the second branch. The label
     * shows the value as given, without the coin unit suffix added elsewhere.
     */
    @Subscribe
    public void userCoinReduce(UserCoinReduceEvent userCoinReduceEvent) {
        mRecoin = userCoinReduceEvent.getCoin();
        if (mTvRechargeNum != null) {
            mTvRechargeNum.setText(mRecoin);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Nulling the biz object makes getGiftList and downloadGiftSuccess return early for
        // callbacks that arrive after the dialog closes.
        if (mHnGiftBiz != null){
            mHnGiftBiz = null;
            clickable = true;
        }
    }

    /**
     * Checks run in order: receiver id, selected gift, download state of the gift's large
     * animation, then mCoin. Any failure stops before the request is made.
     */
    private void sendGift() {
        if (TextUtils.isEmpty(mUid)) return;
        if (TextUtils.isEmpty(mGiftId)) {
            HnToastUtils.showToastShort(mActivity.getResources().getString(R.string.live_gift_not_select));
            return;
        }
        // 判断是否下载完成
        if (mHnGiftBiz.isNeedDownloadBigGift(mGift)) {
            HnToastUtils.showToastShort("正在下载资源,请稍等...");
            return;
        }
        // An unknown balance is treated as not enough and offers a recharge.
        if (TextUtils.isEmpty(mCoin)) {
            HnUtils.dialog(mActivity, //
                    mActivity.getResources().getString(R.string.live_recharge),//
                    mActivity.getResources().getString(R.string.live_cancel), R.color.main_color, R.color.black_tran,//
                    mActivity.getResources().getString(R.string.live_letter_bal_not_enough),
                    mActivity.getResources().getString(R.string.live_balance_not_enough),//
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            toRecharge();
                        }
                    }).show();
            return;
        }
        // Compares against the full double balance here, unlike onClick's truncated mRecoin, so a
        // price of 10 with an mCoin of 9.8 is refused.
        if (!TextUtils.isEmpty(mGiftConsume) && !TextUtils.isEmpty(mCoin) && Double.parseDouble(mGiftConsume) > Double.parseDouble(mCoin)) {
            HnUtils.dialog(mActivity, mActivity.getResources().getString(R.string.live_recharge),
                    mActivity.getResources().getString(R.string.live_cancel), R.color.main_color, R.color.black_tran,
                    mActivity.getResources().getString(R.string.live_letter_bal_not_enough),
                    mActivity.getResources().getString(R.string.live_balance_not_enough),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            toRecharge();
                        }
                    }).show();
            return;
        }

        // Only the receiver id and the gift id are sent; the new balance comes back in the
        // response.
        RequestParams params = new RequestParams();
        params.put("uid", mUid);
        params.put("gift_id", mGiftId);
        HnHttpUtils.postRequest("/live/sendGift", params, TAG, new HnResponseHandler<HnGivePresentModel>(HnGivePresentModel.class){
            @Override
            public void hnSuccess(String response) {
                // Code 200 with a balance stores it in mCoin, clears mRecoin so the label and
                // later checks use mCoin, and posts the balance as an Update_User_Coin event. Any
                // other code apart from 203 passes with no change.
                if(model.getC()==200){
                    if(model.getD()==null || TextUtils.isEmpty(model.getD().getCoin())){
                        return;
                    }
                    mCoin = model.getD().getCoin();
                    mRecoin = null;
                    if (mTvRechargeNum != null) {
                        String coin = HnUtils.getCoin();
                        mTvRechargeNum.setText(mCoin+ coin);
                    }
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Update_User_Coin, mCoin));
                    HnLogUtils.d(TAG, "赠送成功");
                }else if(model.getC()==203){//203赠送礼物已下架
                    HnToastUtils.showCenterToast("礼物已下架");
                    //更新礼物栏礼物状态
                    mGift.setState("2");
                    // The state change is also passed to the biz object, a step that is skipped
                    // once onDismiss has nulled it.
                    if (mHnGiftBiz != null){
                        mHnGiftBiz.updateGiftState(mGiftId,"2");
                    }
                    return;
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                // Errors only show the message; the balance and the selection stay as they were.
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Subscribe
    public void onEventBusCallBack(final HnLiveEvent event){
        // Events are dropped until onCreate has stored the activity.
        if (event == null || mActivity == null) {
            return;
        }
        if (HnLiveConstants.EventBus.Pay_Success.equals(event.getType())) {//充值成功
            // Pay_Success carries a HnRechargeSuccessModel. The balance is taken only when it is
            // non-empty and the label exists, and mRecoin is cleared so that later checks use the
            // new mCoin.
            HnRechargeSuccessModel payCallBackData = (HnRechargeSuccessModel) event.getObj();
            if (payCallBackData == null || payCallBackData.getData() == null) return;
            String user_coin = payCallBackData.getData().getUser_coin();
            if (!TextUtils.isEmpty(user_coin)) {
                if (mTvRechargeNum != null) {
                    String coin = HnUtils.getCoin();
                    mCoin = user_coin;
                    mRecoin = null;
                    mTvRechargeNum.setText(mCoin+ coin);
                    HnLogUtils.i(TAG, "礼物对话框接到用户充值信息:"+mCoin);
                }
            }

        }else if(HnLiveConstants.EventBus.Change_Recharge_Type.equals(event.getType())){//修改充值类型
            // Changes which screen later recharge prompts open.
            mRecharge_type = (String) event.getObj();
        }else if(HnLiveConstants.EventBus.Download_Gif_Success.equals(event.getType())){//礼物资源下载成功
            // The gift data is updated on the io scheduler, and the lookup runs on the main thread
            // where pageGifts is changed. The break only leaves the inner loop, so every page is
            // still searched. The beans are changed in place.
            Observable//
                    .just("1")//
                    .map(new Function<String, Boolean>() {
                        @Override
                        public Boolean apply(String s) throws Exception {
                            // The event carries the gift id as obj and the local animation path as
                            // otherObj; both are read again on the main thread below.
                            String giftId = (String) event.getObj();
                            String gifPath = (String) event.getOtherObj();
                            mHnGiftBiz.updateGiftGifData(giftId,gifPath);

                            return true;
                        }
                    })//
                    .observeOn(AndroidSchedulers.mainThread())//
                    .subscribeOn(Schedulers.io())//
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            String giftId = (String) event.getObj();
                            String gifPath = (String) event.getOtherObj();

                            //刷新礼物列表数据
                            for (int i = 0; i < pageGifts.size(); i++){
                                ArrayList<GiftListBean> page = pageGifts.get(i);
                                for (int s1 = 0; s1 < page.size(); s1++){
                                    GiftListBean listBean = page.get(s1);
                                    if(listBean.getGift_id().equals(giftId)){
                                        pageGifts.get(i).get(s1).setDynamicGiftLocalUrl(gifPath);
                                        break;
                                    }
                                }
                            }
                        }
                    });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that no further events reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
