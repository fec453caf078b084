/*
 * Prepares and starts a broadcast from a setup screen. uploadPicFile lets the user pick a cover
 * image and sends it through the HnFileUploadClicent the caller supplies, so the upload result
 * never reaches this class's listener. requestToStartLive checks the title, location, logo, type
 * and price and posts them to "/live/startLive", reporting under the key "start_live". A
 * validation failure is reported with code 0, and a server rejection with the server's code.
 * showBanDialog displays a reason string on the held activity.
 */
package com.selvitec.xyhlive.biz.live;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.tx.HnFileUploadClicent;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.livelibrary.model.HnStartLiveModel;
import com.selvitec.xyhlive.widget.dialog.HnBanDialog;
import com.selvitec.xyhlive.widget.dialog.HnEditHeaderDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;

public class HnBeforeLiveSettingBiz {
    private BaseActivity context;
    private BaseRequestStateListener listener;
    private String TAG="HnBeforeLiveSettingBiz";
    public HnBeforeLiveSettingBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener){
        this.listener=listener;
    }


    /**
     * 上传图片
     * @param mHnFileUploadClicent
     * @param context
     */
    public void uploadPicFile(final HnFileUploadClicent mHnFileUploadClicent, final BaseActivity context) {
        // The dialog is shown before the callback is attached, and the callback runs once an image
        // is chosen.
        HnEditHeaderDialog editHeaderDialog = HnEditHeaderDialog.newInstance();
        editHeaderDialog.show(context.getSupportFragmentManager(), "header");
        editHeaderDialog.setOnImageCallBack(new HnEditHeaderDialog.OnImageCallBack() {
            @Override
            public void onImage(Bitmap bitmap, Uri uri) {
                // A null bitmap ends the flow with nothing uploaded and no callback.
                if (bitmap != null) {
                    // The bitmap is written to a file whose name comes from
                    // EncryptUtils.encryptMD5ToString of a random value.
                    final File headerFile = HnPhotoUtils.bitmapToFile(bitmap, EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)));
                    if (headerFile != null && headerFile.exists()) {
                        // The activity passed as a parameter is used here, not the field, and the
                        // third argument is left null.
                        mHnFileUploadClicent.startUploadFile(context, headerFile, null, "/common/0/cover/upload");
                    }
                }

            }
        });
    }

    /**
     * 开始直播
     */
    public void requestToStartLive(String logo,String title,int liveType,String limitPrice1,String limitPrice2,String location){
        RequestParams params=new RequestParams();
        // Title, address and logo are added only when non-empty, so blank fields are omitted
        // rather than sent as empty values.
        if(!TextUtils.isEmpty(title)){
            params.put("live_title",title);
        }
        if(!TextUtils.isEmpty(location)){
            params.put("live_address",location);
        }

        if (!TextUtils.isEmpty(logo)) {
            params.put("live_logo", logo);
        }
        // live_type is always sent, as a decimal string.
        params.put("live_type",liveType+"");
        // Type 1 reads limitPrice1 and type 2 reads limitPrice2. Any other type sends no
        // live_price at all.
        if(liveType==1){
            if(TextUtils.isEmpty(limitPrice1)){
                if(listener!=null){
                    // With a listener set, an empty price is reported with code 0 and the method
                    // returns before any request.
                    listener.requestFail("start_live",0,"请输入支付金额");
                    return;
                }
            }else{
                // The price must parse as a whole number, or Long.valueOf throws
                // NumberFormatException. For example, "8" is rejected as below 10, while "10" and
                // "15" pass and are sent unchanged as live_price.
                if(Long.valueOf(limitPrice1)<10) {
                    if(listener!=null){
                        listener.requestFail("start_live",0,"收费直播最低10红币");
                        return;
                    }
                }
                params.put("live_price",limitPrice1);
            }
        }

        if(liveType==2){
            if(TextUtils.isEmpty(limitPrice2)){
                if(listener!=null){
                    listener.requestFail("start_live",0,"请输入支付金额");
                    return;
                }
            }else{
                if(Long.valueOf(limitPrice2)<10) {
                    if(listener!=null){
                        listener.requestFail("start_live",0,"收费直播最低10红币");
                        return;
                    }
                }
                params.put("live_price",limitPrice2);
            }
        }

        // requesting() is called only after validation, so rejected input never shows a loading
        // state.
        if(listener!=null){
            listener.requesting();
        }
        HnHttpUtils.postRequest("/live/startLive",params,TAG,new HnResponseHandler<HnStartLiveModel>(context,HnStartLiveModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // c from HnStartLiveModel decides the outcome, and only 200 leads to
                // requestSuccess with the parsed model.
                if(model.getC()==200){
                    if(listener!=null){
                        listener.requestSuccess("start_live",responseString,model);
                    }
                }else{
                    if(listener!=null){
                        listener.requestFail("start_live",model.getC(),model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                // Handler errors reuse the "start_live" key, so the listener handles them like
                // server rejections.
                if(listener!=null){
                    listener.requestFail("start_live",errorNo,strMsg);
                }
            }
        });
    }

    /**
     * 展示封禁提示dialog
     * @param reason
     */
    public void showBanDialog(String reason){
        // Without an activity there is no fragment manager, so the method returns without showing
        // anything.
        if(context==null){
            return;
        }
        // The reason string is passed to the dialog as is, and the dialog is shown under a fixed
        // tag.
        HnBanDialog dialog=HnBanDialog.getInstance(reason);
        dialog.show(context.getSupportFragmentManager(),"HnBanDialog");
    }
}
