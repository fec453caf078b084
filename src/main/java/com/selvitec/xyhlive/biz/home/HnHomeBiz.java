/*
 * Handles the network calls and the dialog for the home screen's stream list, which has two tabs
 * sharing one endpoint. The list call picks a tab with an index, and the join and dialog calls act
 * on one tapped list item. Results go to the single listener field under the keys "hot_list" or
 * "join_live_room". Only a server code of 200 counts as success, and every other code or handler
 * error becomes requestFail. The callbacks read the listener when they run, so without one set the
 * results are dropped.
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
import com.selvitec.xyhlive.model.HnHomeHotModel;
import com.selvitec.xyhlive.model.bean.HnHomeHotBean;
import com.loopj.android.http.RequestParams;

public class HnHomeBiz {

    private BaseActivity context;
    private BaseRequestStateListener listener;
    private String TAG="HnHomeBiz";
    public HnHomeBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * Null is accepted and turns every later callback into a no-op.
     */
    public void setBaseRequestStateListener(BaseRequestStateListener listener){
        this.listener=listener;
    }
    /**
     * 请求热门直播列表
     * @param page
     */
    public void requestToHotList(int page,int index){
        RequestParam params=new RequestParam();
        params.put("page",page+"");
        // Only index 0 selects "hot". Any other value, such as 1 or -1, selects "new".
        if(index==0){
            params.put("type","hot");
        }else{
            params.put("type","new");
        }
        // Both tabs report under the same "hot_list" key, so a listener serving both tabs must
        // track which index it requested.
        HnHttpUtils.getRequest("/live/index",params,TAG,new HnResponseHandler<HnHomeHotModel>(context,HnHomeHotModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // c in the parsed HnHomeHotModel is the server status, and m is forwarded as the
                // failure message.
                if(model.getC()==200){
                    if(listener!=null){
                        listener.requestSuccess("hot_list",responseString,model);
                    }
                }else{
                    if(listener!=null){
                        listener.requestFail("hot_list",model.getC(),model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if(listener!=null){
                    listener.requestFail("hot_list",errorNo,strMsg);
                }
            }
        });
    }

    /**
     * 跳直播间
     * @param dataBean
     */
    public void requestToJoinToRoom(HnHomeHotBean.LiveListBean.ItemsBean dataBean) {
        // An invalid item returns silently, without requesting() or any failure callback.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getUid())) {
            return;
        }
        if(listener!=null){
            // Signals that loading has started, and is sent only after the uid check passes.
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("uid", dataBean.getUid());
        // Joining posts the uid to "/live/enterRoom" and parses the reply as HnLiveRoomInfoModel,
        // the same as the follow list does.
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
    public void showUserDetailDialog(HnHomeHotBean.LiveListBean.ItemsBean dataBean){
        // The context check stops the dialog from being shown without an activity to host it.
        if(dataBean==null||context==null){
            return;
        }
        // The viewer id comes from the "UID" preference, with an empty-string fallback, and is
        // passed with the item's uid.
        String fromId=HnPrefUtils.getString("UID","");
        HnNotLiveUserDetailDialog hnUserDetailDialog = HnNotLiveUserDetailDialog.newInstance(1, dataBean.getUid(), fromId);
        hnUserDetailDialog.setActvity(context);
        // The dialog is added to the activity's support fragment manager under a fixed tag.
        hnUserDetailDialog.show(context.getSupportFragmentManager(), "HnUserDetailDialog");
    }
}
