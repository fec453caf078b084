/*
 * Handles the network calls and the dialog for a list of followed live streams shown in one
 * activity. Each request method builds its parameters, sends them through HnHttpUtils, and reports
 * to the single listener held in a field, tagging each callback with a string key
 * ("follow_live_list" or "join_live_room") so one listener can tell the calls apart. A server code
 * of 200 counts as success. Any other code, or a handler error, goes to requestFail. The callbacks
 * read the listener field when they run, so the listener set at response time receives the result,
 * and with none set the result is dropped.
 */
package com.selvitec.xyhlive.biz.home;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.livelibrary.model.HnLiveRoomInfoModel;
import com.selvitec.livelibrary.widget.dialog.HnNotLiveUserDetailDialog;
import com.selvitec.xyhlive.model.HnFollowLiveModel;
import com.selvitec.xyhlive.model.bean.HnFollowLiveBean;
import com.loopj.android.http.RequestParams;

public class HnFollowBiz {

    private String TAG="HnFollowBiz";
    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnFollowBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener. Passing null silences all later callbacks, including those
     * for requests already in flight.
     */
    public void setBaseRequestStateListener(BaseRequestStateListener listener){
        this.listener=listener;
    }
    /**
     * 请求关注直播列表
     * @param page
     */
    public void requestToFollowList(int page){
        RequestParam params=new RequestParam();
        params.put("page",page+"");
        // The type is fixed to "follow" on "/live/attentionLive", whereas HnHomeBiz sends "hot" or
        // "new" to "/live/index".
        params.put("type","follow");
        HnHttpUtils.getRequest("/live/attentionLive",params,TAG,new HnResponseHandler<HnFollowLiveModel>(context,HnFollowLiveModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // model is the reply parsed by the handler into HnFollowLiveModel. Its c is
                // compared with 200, and on failure c and m are passed on as the error code and
                // text.
                if(model.getC()==200){
                    if(listener!=null){
                        listener.requestSuccess("follow_live_list",responseString,model);
                    }
                }else{
                    if(listener!=null){
                        listener.requestFail("follow_live_list",model.getC(),model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if(listener!=null){
                    listener.requestFail("follow_live_list",errorNo,strMsg);
                }
            }
        });
    }

    /**
     * 跳直播间
     * @param dataBean
     */
    public void requestToJoinToRoom(HnFollowLiveBean.LiveListBean.ItemsBean dataBean) {
        // A null item or empty uid returns before requesting(), so no loading state starts and no
        // callback follows.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getUid())) {
            return;
        }
        if(listener!=null){
            // Fires before the POST so the caller can show progress, but only for input that
            // passed the check above.
            listener.requesting();
        }
        // The room call uses loopj RequestParams with postRequest, while the list call uses the
        // library's RequestParam with getRequest.
        RequestParams params = new RequestParams();
        params.put("uid", dataBean.getUid());
        HnHttpUtils.postRequest( "/live/enterRoom",params,TAG, new HnResponseHandler<HnLiveRoomInfoModel>(context, HnLiveRoomInfoModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if(listener!=null){
                        listener.requestSuccess("join_live_room",responseString,model);
                    }
                }else{
                    if(listener!=null){
                        listener.requestFail("join_live_room",model.getC(),model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if(listener!=null){
                    listener.requestFail("join_live_room",errorNo,strMsg);
                }
            }
        });
    }

    /**
     * 展示用户详情dialog
     * @param dataBean
     */
    public void showUserDetailDialog(HnFollowLiveBean.LiveListBean.ItemsBean dataBean){
        if(dataBean==null||context==null){
            return;
        }
        // The viewer's own id is read from preferences under "UID", with an empty string as the
        // fallback.
        String fromId=HnPrefUtils.getString("UID","");
        // The dialog receives the tapped item's uid as the user to show and the viewer's id as the
        // source.
        HnNotLiveUserDetailDialog hnUserDetailDialog = HnNotLiveUserDetailDialog.newInstance(1, dataBean.getUid(), fromId);
        hnUserDetailDialog.setActvity(context);
        hnUserDetailDialog.show(context.getSupportFragmentManager(), "HnUserDetailDialog");
    }
}
