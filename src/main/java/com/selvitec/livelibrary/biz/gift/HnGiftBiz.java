/*
 * Wraps a gift-list manager so callers can load, convert, page and look up gift entries without
 * touching its database or downloads directly. The constructor hands the same state listener to
 * the manager, so results of manager work reach the caller through that listener. Loading goes
 * from a local database query, to a server request, to field-by-field conversion, and then to the
 * manager's dealGiftList. The lookup and update helpers work on lists the caller already holds and
 * change their entries in place.
 */
package com.selvitec.livelibrary.biz.gift;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.giflist.HnDonwloadGiftStateListener;
import com.selvitec.livelibrary.giflist.HnGiftListManager;
import com.selvitec.livelibrary.giflist.HnSingleDownloadListener;
import com.selvitec.livelibrary.giflist.bean.GiftListBean;
import com.selvitec.livelibrary.model.HnGiftListModel;
import com.selvitec.livelibrary.model.bean.HnGiftListBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物相关业务类
 */

public class HnGiftBiz {
    /**
     * Used both as the request tag passed to HnHttpUtils and as the log tag in updateGiftListData.
     */
    private String TAG = "GiftBiz";
    private Context mContext;//上下文
    private HnDonwloadGiftStateListener listener;
    private HnGiftListManager mHnGiftListManager;

    /**
     * The listener is kept here and also given to the manager, so both this class and the manager
     * report to the same receiver.
     */
    public HnGiftBiz(Context mContext, HnDonwloadGiftStateListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        mHnGiftListManager = new HnGiftListManager();
        mHnGiftListManager.setHnDonwloadGiftStateListener(listener);
    }


    /**
     * 通过rxandroid方式获取礼物列表数据,作为一个信号发送者
     */
    public void getGiftListData() {
        // The constant "1" only starts the chain; map ignores it and runs the database query, and
        // subscribeOn(Schedulers.io()) keeps that query off the main thread.
        Observable.just("1").map(new Function<String, ArrayList<GiftListBean>>() {
            @Override
            public ArrayList<GiftListBean> apply(String s) throws Exception {
                ArrayList<GiftListBean> list = mHnGiftListManager.quaryPutawaListFromDB(mContext);
                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<GiftListBean>>() {
            // observeOn(AndroidSchedulers.mainThread()) delivers the queried list here on the main
            // thread, so listener callbacks and the request run there.
            @Override
            public void accept(ArrayList<GiftListBean> list) throws Exception {
                if (list.size() < 0) {
                    if (listener != null) {
                        listener.getGiftList(list);
                    }
                } else {
                    requestToGetGiftList(false);
                }

            }
        });
    }


    /**
     * 获取所有礼物列表数据
     */
    public void getAllGiftListData() {
        // Unlike getGiftListData, this query runs on the calling thread.
        ArrayList<GiftListBean> list = mHnGiftListManager.quaryAllListFromDB(mContext);
        if (list.size() < 0) {
            if (listener != null) {
                listener.getGiftList(list);
            }
        } else {
            requestToGetGiftList(true);
        }


    }


    /**
     * 开始请求礼物列表数据
     *
     * @param isGetAllList
     */
    public void requestToGetGiftList(final boolean isGetAllList) {
        // version_time is sent as the string "0", built by concatenating the int 0 with an empty
        // string.
        RequestParam param = new RequestParam();
        param.put("os", "Android");
        param.put("version_time", 0 + "");
        HnHttpUtils.getRequest("/index/checkVersion", param, TAG, new HnResponseHandler<HnGiftListModel>(HnGiftListModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Only response code 200 leads to conversion; any other code shows the server's
                // message as a toast, and nothing is passed to the manager.
                if (model.getC() == 200) {
                    // The isGetAllList flag set by the caller passes through unchanged to
                    // transformData and then to dealGiftList.
                    transformData(model.getD().getGift_list(), isGetAllList);
                } else {
                    HnToastUtils.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int error, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });

    }


    /**
     * 转换数据
     *
     * @param list
     * @param isGetAllList
     */
    public void transformData(List<HnGiftListBean.GiftListBean> list, boolean isGetAllList) {
        // A null or empty server list returns here, so dealGiftList is not called and the listener
        // gets nothing from this request.
        if (list == null || list.size() == 0) {
            return;
        }
        ArrayList<GiftListBean> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HnGiftListBean.GiftListBean giftListBean = list.get(i);
            GiftListBean listBean = new GiftListBean();
            listBean.setGift_id(giftListBean.getId());
            listBean.setGiftName(giftListBean.getName());
            listBean.setDetail(giftListBean.getDetail());
            // The server's status becomes the local state field; the icon, gif and animation
            // fields become the static, dynamic and zip URLs.
            listBean.setState(giftListBean.getStatus());
            listBean.setStaticGiftUrl(giftListBean.getIcon());
            listBean.setDynamicGiftUrl(giftListBean.getIcon_gif());
            listBean.setZipDownUrl(giftListBean.getAnimation());
            listBean.setGiftCoin(giftListBean.getCoin());
            arrayList.add(listBean);
        }
        /**
         * 信号发送到中心进行处理
         */
        mHnGiftListManager.dealGiftList(mContext, arrayList, isGetAllList);
    }


    /**
     * 判断大礼物是否需要下载
     *
     * @param giftListBean
     * @return
     */
    public boolean isNeedDownloadBigGift(GiftListBean giftListBean) {
        // A null bean returns false, and no download is started.
        if (giftListBean != null) {
            String zipDownUrl = giftListBean.getZipDownUrl();
            String zipDownLocalUrl = giftListBean.getZipDownLocalUrl();
            // True when a zip URL exists and either no local path is stored yet, or the stored
            // path's file name does not match the URL's file name.
            if (!TextUtils.isEmpty(zipDownUrl) && TextUtils.isEmpty(zipDownLocalUrl)//大礼物未下载
                    || !TextUtils.isEmpty(zipDownUrl) && !TextUtils.isEmpty(zipDownLocalUrl) && !compareIfEqual(zipDownUrl, zipDownLocalUrl)//大礼物需要更新
                    ) {
                // The bean is wrapped in a one-element list before it goes to downloadGift.
                ArrayList<GiftListBean> listBeen = new ArrayList<>();
                listBeen.add(giftListBean);
                /**
                 *传数据给中心处理下载
                 */
                mHnGiftListManager.downloadGift(mContext, listBeen);
                return true;
            } else {
                return false;
            }

        }
        return false;
    }

    /**
     * Compares the text after the last slash of each string, with ".zip" added to the local name.
     * For example, ".../gift/b12.zip" gives "b12.zip" and "/sdcard/gifts/b12" gives "b12" +
     * ".zip", so the two are equal. A string with no slash is used whole, because lastIndexOf
     * returns -1 and the substring starts at 0.
     */
    private boolean compareIfEqual(String downloadedUrl, String localFileUrl) {
        String downloadedFileName = downloadedUrl.substring(downloadedUrl.lastIndexOf("/") + 1, downloadedUrl.length());
        HnLogUtils.i("TAG", "文件名1:" + downloadedFileName);
        String loaclFileName = localFileUrl.substring(localFileUrl.lastIndexOf("/") + 1, localFileUrl.length())
                + ".zip";
        HnLogUtils.i("TAG", "文件名2:" + loaclFileName);
        return downloadedFileName.equals(loaclFileName);
    }


    /**
     * 关闭数据库
     */
    public void closeDB() {
        if (mHnGiftListManager != null) {
            mHnGiftListManager.closeDB();
        }
    }


    /**
     * 更新礼物的下载状态
     *
     * @param giftId
     * @param state
     */
    public void updateGiftState(String giftId, String state) {
        if (mHnGiftListManager!=null){
            mHnGiftListManager.updateGiftState(mContext, giftId, state);
        }

    }


    /**
     * 判断是否能显示礼物
     *
     * @param giftId
     * @return
     */
    public boolean isCanShowGift(String giftId, ArrayList<GiftListBean> list) {
        // The list must not be null, because size() is called on it.
        if (TextUtils.isEmpty(giftId) || list.size() == 0) {
            return false;
        }

        // The loop keeps scanning past a matching entry that has a zip URL but no local path, so a
        // later entry with the same id can still return true.
        for (int i = 0; i < list.size(); i++) {
            if (giftId.equals(list.get(i).getGift_id())) {
                String bigGiftUrl = list.get(i).getZipDownUrl();
                String bigGiftLocalUrl = list.get(i).getZipDownLocalUrl();
                // A gift with no zip URL needs no download and can always be shown; one with a zip
                // URL is shown only once a local path is stored.
                if (TextUtils.isEmpty(bigGiftUrl)) {
                    return true;
                } else if (!TextUtils.isEmpty(bigGiftLocalUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否为大礼物
     *
     * @param giftId
     * @return
     */
    public GiftListBean isBigGift(String giftId, ArrayList<GiftListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // Every entry checked must have a non-null gift id, because equals is called on the
            // entry's id.
            if (list.get(i).getGift_id().equals(giftId)) {
                if (TextUtils.isEmpty(list.get(i).getZipDownUrl())) {
                    return null;
                } else {
                    GiftListBean giftListBean = list.get(i);
                    // The matched entry in the caller's list is changed to state "1" before it is
                    // returned, so the change is visible through that list.
                    giftListBean.setState("1");
                    return giftListBean;
                }

            }
        }
        return null;
    }


    /**
     * 更新礼物列表数据
     *
     * @param giftListBean
     * @param listBeen
     */
    public ArrayList<GiftListBean> updateGiftListData(GiftListBean giftListBean, ArrayList<GiftListBean> listBeen) {
        // With a null bean, the list comes back unchanged.
        if (giftListBean != null) {
            String giftId = giftListBean.getGift_id();
            String zipDownLocalUrl = giftListBean.getZipDownLocalUrl();
            for (int i = 0; i < listBeen.size(); i++) {
                // Only the first entry with the same id gets the new local path; the same list
                // object is returned.
                if (giftId.equals(listBeen.get(i).getGift_id())) {
                    listBeen.get(i).setZipDownLocalUrl(zipDownLocalUrl);
                    HnLogUtils.i(TAG, "更新大礼物数据");
                    return listBeen;
                }
            }

        }
        return listBeen;
    }

    /**
     * Sets the bean's local zip path on the first matching entry of each page, changing the pages
     * in place and returning the same outer list.
     */
    public ArrayList<ArrayList<GiftListBean>> chanageGiftData(GiftListBean listBean, ArrayList<ArrayList<GiftListBean>> list) {
        String gift_id = listBean.getGift_id();
        String zipDownLocalUrl = listBean.getZipDownLocalUrl();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<GiftListBean> mlist = list.get(i);
            for (int j = 0; j < mlist.size(); j++) {
                if (gift_id.equals(mlist.get(j).getGift_id())) {
                    list.get(i).get(j).setZipDownLocalUrl(zipDownLocalUrl);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * 下载单个的礼物的图片
     *
     * @param listBean
     * @param singleDownloadListener
     */
    public void getLocalGiftById(GiftListBean listBean, HnSingleDownloadListener singleDownloadListener) {
        // The result comes back only through singleDownloadListener; this method returns nothing.
        mHnGiftListManager.downloadSingleGiftPic(mContext, listBean, singleDownloadListener);

    }

    /**
     * 将所有礼物按页存放，每页8个
     *
     * @param listBeen
     */
    public ArrayList<ArrayList<GiftListBean>> setViewPagerGiftData(ArrayList<GiftListBean> listBeen) {
        ArrayList<ArrayList<GiftListBean>> lists = new ArrayList<>();
        // Pages are rounded up. For example, 19 gifts give 19 / 8 = 2, and the remainder 3 adds a
        // page, so there are 3 pages holding gifts 0–7, 8–15 and 16–18.
        int page = listBeen.size() / 8;
        if (listBeen.size() % 8 != 0) {
            page = page + 1;
        }
        for (int i = 0; i < page; i++) {
            int last = listBeen.size();
            lists.add(i, new ArrayList<GiftListBean>());
            ArrayList<GiftListBean> listBeanList = lists.get(i);
            // The end index is capped at the list size for the last page; addAll copies the
            // subList view into the page's own list.
            listBeanList.addAll(listBeen.subList(i * 8, (i + 1) * 8 < last ? (i + 1) * 8 : last));
        }
        // An empty input still yields one empty page, so callers always get at least one page.
        if (lists.size() == 0) {
            lists.add(new ArrayList<GiftListBean>());
        }
        return lists;
    }


    /**
     * 保存礼物的gif图
     *
     * @param id
     * @param filePath
     */
    public void updateGiftGifData(String id, String filePath) {
        if (mHnGiftListManager!=null){
            mHnGiftListManager.updateGiftGifData(mContext, id, filePath);
        }

    }

    /**
     * 获取礼物drawable
     *
     * @param id
     * @return
     */
    public GiftListBean getGiftDrawable(String id) {
        if (mHnGiftListManager!=null){
            // Returns whatever bean the manager finds for this id, and null only when the manager
            // is missing.
            return  mHnGiftListManager.getIsHaveLocalUrl(mContext,id);
        }else {
            return null;
        }
    }

    /**
     * 更新静态图下载地址
     * @param id
     * @param filePath
     */
    public void updateGiftStaticUrlData(String id, String filePath) {
        if (mHnGiftListManager!=null){
            mHnGiftListManager.updateGiftStaticUrlData(mContext, id, filePath);
        }
    }
}
