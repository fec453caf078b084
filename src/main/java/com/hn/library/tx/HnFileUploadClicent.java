/*
 * Uploads a local file and reports the outcome to a HnFileUploadStateListener. startUploadFile
 * posts the file straight to the app server through OkHttp. requestToGetSign first asks the server
 * for a signature and COS settings. executeLoadImage then picks a single or a sliced COS put on
 * the io scheduler; both go through initCosClient, which keeps one COSClient and the appid, region
 * and bucket fields it was built with. uploadFileFromTencentCloud uses the COS XML transfer
 * manager instead, reading those same fields plus temporary keys that it stores for
 * MyCredentialProvider to return.
 */
package com.hn.library.tx;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.NetConstant;
import com.hn.library.base.HnUploadPicturesReturnInfoBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.ParamsUtil;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.aes.HnAes;
import com.loopj.android.http.RequestParams;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tencent.cos.utils.FileUtils;
import com.tencent.cos.utils.SHA1Utils;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HnFileUploadClicent {
    /**
     * Each path is appended to NetConstant.SERVER by uploadFile. Get_Token_URL, the path
     * requestToGetSign posts to, holds the same value as User_Pic_URL.
     */
    public static final String Get_Token_URL = "/common/0/user/upload";
    public static final String Cover_Pic_URL = "/common/0/cover/upload";
    public static final String IDCard_Pic_URL = "/common/0/authentication/upload";
    public static final String Proposal_Pic_URL = "/common/0/proposal/upload";
    public static final String User_Pic_URL = "/common/0/user/upload";
    /**
     * Receives every callback of the upload paths; may be null, and the OkHttp and COSClient paths
     * check for that before each call.
     */
    private HnFileUploadStateListener listener;
    private String TAG = HnFileUploadClicent.class.getSimpleName();
    /**
     * Fallback values for initCosClient when its arguments are empty; non-empty arguments
     * overwrite them, and uploadFileFromTencentCloud reads whatever they hold at that moment.
     */
    public String appid = "YOUR_COS_APP_ID";
    public String bucket = "examplelive";//用户的 bucketName、自定义
    public String region = "ap-guangzhou"; //云COS对应各个域的描述
    /**
     * Built on the first initCosClient call and reused; config is kept so that a later region
     * change can update its endpoint in place before the client is rebuilt.
     */
    private COSConfig config;
    public COSClient cosClient;
    private HnAes mAES;

    public HnFileUploadClicent(HnFileUploadStateListener _listener) {
        this.listener = _listener;
    }


    /**
     * @param context   当前页面
     * @param file      上传的文件
     * @param type      上传类型，原样回传给监听
     * @param pathValue 上传接口路径
     */
    public void startUploadFile(final BaseActivity context, final File file, final String type, final String pathValue) {
        // A null context or file returns at once, so the listener hears nothing, not even
        // onUploading.
        if (context == null || file == null) {
            return;
        }
        if (mAES == null) {
            mAES = new HnAes();
        }
        //使用传统文件上传
        uploadFile(context, file, type, pathValue);
    }

    /**
     * onUploading fires synchronously on the caller's thread; the result comes later from OkHttp's
     * worker thread and is moved to the UI thread through context.runOnUiThread.
     */
    private void uploadFile(final BaseActivity context, final File file, final String type, final String pathValue) {
        if (listener != null) {
            listener.onUploading();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("version", HnUtils.getVersionCode(context));
        // The sign covers a params map built from a RequestParams holding only version, salted
        // with a fixed string; the same version value is repeated in the query string next to it.
        String sign = ParamsUtil.getEncryptedStr(ParamsUtil.getParamsMap(requestParams.toString()), "YOUR_SIGN_SALT");
        // The whole file goes as one octet-stream part named file, always with the filename 1.png
        // whatever the real name or type.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "1.png", body)
                .build();
        Request request = new Request.Builder()
                .url(NetConstant.SERVER + pathValue + "?" + "version=" + HnUtils.getVersionCode(context) + "&sign=" + sign)
                .post(requestBody)
                .build();
        // A new client is built for every upload; only the connect timeout is set, to 10 seconds,
        // so the other timeouts keep OkHttp's defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The token is read once, before the call; an empty token means no authorization header is
        // added.
        String token = HnPrefUtils.getString("TOKEN", "");
        if (!TextUtils.isEmpty(token)) {
            Interceptor HEADER_INTERCEPTOR = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The stored token is sent as the whole header value, with no scheme prefix.
                    return chain.proceed(chain.request().newBuilder()
                            .addHeader("authorization", token)
                            .build());
                }
            };
            builder.addInterceptor(HEADER_INTERCEPTOR);
        }
        OkHttpClient okHttpClient = builder.connectTimeout(10, TimeUnit.SECONDS).build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // Any transport failure is reported as code 404 with a fixed message;
                            // the IOException itself is not passed on.
                            listener.onUpoloadFail(404, "\u4e0a\u4f20\u5931\u8d25", type);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is parsed here on the network thread. The
                // HTTP status is never looked at; only the c field in the JSON decides the
                // outcome. A body that is no such JSON, or none, counts as a failed upload.
                HnUploadPicturesReturnInfoBean parsed;
                try {
                    parsed = new Gson().fromJson(response.body().string(), HnUploadPicturesReturnInfoBean.class);
                } catch (JsonSyntaxException e) {
                    parsed = null;
                }
                final HnUploadPicturesReturnInfoBean uploadPicturesReturnInfoBean = parsed;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            if (uploadPicturesReturnInfoBean == null) {
                                // With no parseable body the HTTP status code is reported, e.g.
                                // 500 for a server error page.
                                listener.onUpoloadFail(response.code(), "\u4e0a\u4f20\u5931\u8d25", type);
                            } else if (uploadPicturesReturnInfoBean.getC() == 200) {
                                // Success passes d.path as filePath and the raw OkHttp Response as
                                // the result object.
                                listener.onUploadSuccess(uploadPicturesReturnInfoBean.getC(), uploadPicturesReturnInfoBean.getD().getPath(), response, type);
                            } else {
                                listener.onUpoloadFail(uploadPicturesReturnInfoBean.getC(), uploadPicturesReturnInfoBean.getM(), type);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 请求获取上传文件配置
     */
    public void requestToGetSign(final File file, final BaseActivity context, final String type) {
        // Fires before the signature request, so a failure from any later step follows one
        // onUploading.
        if (listener != null) {
            listener.onUploading();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("version", HnUtils.getVersionCode(context));
        // The handler parses the reply into its model field before hnSuccess runs; transport or
        // handler errors arrive in hnErr instead.
        HnHttpUtils.postRequest(Get_Token_URL, requestParams, "token", new HnResponseHandler<HnTokenModel>(context, HnTokenModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    // When c is 200 but data is null, empty or not parseable, the listener hears
                    // of a failed upload.
                    if (model.getD() != null && !TextUtils.isEmpty(model.getD().getData())) {
                        String encryptData = model.getD().getData();
                        try {
                            // The data string is parsed directly as HnTokenBean JSON. A parse
                            // error, or a missing imgConfig, is logged and fails the upload.
                            HnTokenBean hnTokenBean = new Gson().fromJson(encryptData, HnTokenBean.class);
                            // The server-supplied region, bucket and app_id replace the field
                            // defaults inside initCosClient, and the sign is attached to the COS
                            // put request.
                            executeLoadImage(file, hnTokenBean.getSign(), hnTokenBean.getImgConfig().getRegion(), hnTokenBean.getImgConfig().getBucket(), hnTokenBean.getImgConfig().getApp_id(), context, type);
                        } catch (Exception e) {
                            HnLogUtils.w(TAG, "\u89e3\u6790\u6570\u636e\u51fa\u73b0\u5f02\u5e38:" + e.getMessage());
                            if (listener != null) {
                                listener.onUpoloadFail(model.getC(), "\u4e0a\u4f20\u5931\u8d25", type);
                            }
                        }

                    } else if (listener != null) {
                        listener.onUpoloadFail(model.getC(), "\u4e0a\u4f20\u5931\u8d25", type);
                    }
                } else {
                    if (listener != null) {
                        // A c other than 200 is forwarded with the server's own message.
                        listener.onUpoloadFail(model.getC(), model.getM(), type);
                    }
                }
            }

            @Override
            public void hnErr(int c, String m) {
                if (listener != null) {
                    // The handler's code and message are passed through unchanged.
                    listener.onUpoloadFail(c, m, type);
                }
            }
        });

    }

    /**
     * 执行上传文件,判断切换是大小文件分开上传
     */
    private void executeLoadImage(final File file, final String sign, final String region, final String bucket, final String appId, final BaseActivity context, final String type) {
        final long fileLength = HnFileUtils.getFileLength(file);
        // 超过 20MB 按大文件分片上传
        final boolean isBigFile = (20971520L < fileLength);
        HnLogUtils.i(TAG, "\u662f\u5426\u4e0a\u4f20\u5927\u56fe\u7247:" + isBigFile + "--->" + fileLength);
        // The COS setup, including the SHA-1 of a big file, runs on the io scheduler. The emitted
        // value is ignored, and the result reaches the caller only through the listener, an error
        // in the setup too.
        Observable.just(isBigFile).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    uploadBigFile(file, sign, region, bucket, appId, context, type);
                } else {
                    uploadSmallFile(file, sign, region, bucket, appId, context, type);
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (listener != null) {
                    // Code 0 marks a failure during setup, as opposed to a COS result code.
                    listener.onUpoloadFail(0, "\u4e0a\u4f20\u5931\u8d25", type);
                }
            }
        });
    }

    /**
     * 上传小文件
     */
    private void uploadSmallFile(File file, final String sign, String region, String bucketName, String appId, final BaseActivity context, final String type) {
//上传线初始化腾讯云
        initCosClient(appId, region, bucketName);
        //上传文件名字
        String fileName = FileUtils.getFileName(file.getAbsolutePath());
        final String year = HnDateUtils.getFormatCurrentTime("yyyy");
        final String month = HnDateUtils.getFormatCurrentTime("MM");
        final String day = HnDateUtils.getFormatCurrentTime("dd");
        //上传腾讯云路径
        final String uploadcosPath = year + "/" + month + "/" + day + "/" + fileName;
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        // Reads the bucket field, not bucketName; initCosClient has just copied bucketName into it
        // when non-empty.
        putObjectRequest.setBucket(bucket);
        putObjectRequest.setCosPath(uploadcosPath);
        putObjectRequest.setSrcPath(file.getAbsolutePath());
        putObjectRequest.setInsertOnly("1"); //是否保持唯一值
        putObjectRequest.setSign(sign); // 请求签名

        //设置上传的回调
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onProgress(COSRequest cosRequest, long currentValue, long total) {
                //上传中 value/total
                Log.w(TAG, "progress =" + (long) (100.0 * currentValue / total) + "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                //请求取消
                String result = "\u4e0a\u4f20\u51fa\u9519\uff1a ret =" + cosResult.code + "; msg =" + cosResult.msg;
                Log.w(TAG, result);
            }

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                //上传成功
                final PutObjectResult putObjectResult = (PutObjectResult) cosResult;
                String result = " \u4e0a\u4f20\u7ed3\u679c\uff1a" +
                        " ret=" + putObjectResult.code + "; msg =" + putObjectResult.msg + "\n" +
                        " access_url= " + (putObjectResult.access_url == null ? "null" : putObjectResult.access_url + "\n") +
                        " resource_path= " + (putObjectResult.resource_path == null ? "null" : putObjectResult.resource_path + "\n") +
                        " url= " + (putObjectResult.url == null ? "null" : putObjectResult.url);

                Log.w(TAG, result);
                // The COS callback thread hands off to the UI thread before touching the listener.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // COS code 0 counts as success; access_url becomes filePath and the
                        // PutObjectResult is passed as the result object.
                        if (putObjectResult.code == 0) {
                            //上传成功后的图片地址
                            String imageUrl = putObjectResult.access_url;
                            if (listener != null) {
                                listener.onUploadSuccess(cosResult.code, imageUrl, putObjectResult, type);
                            }
                        } else {
                            if (listener != null) {
                                listener.onUpoloadFail(putObjectResult.code, "\u4e0a\u4f20\u5931\u8d25", type);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(COSRequest cosRequest, final COSResult cosResult) {
                //上传失败
                String result = "\u4e0a\u4f20\u51fa\u9519\uff1a ret =" + cosResult.code + "; msg =" + cosResult.msg;
                Log.w(TAG, result);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The COS code is forwarded, but its message is replaced by a fixed
                            // one.
                            listener.onUpoloadFail(cosResult.code, "\u4e0a\u4f20\u5931\u8d25", type);
                        }
                    }
                });
            }
        });
        //执行上传任务
        cosClient.putObject(putObjectRequest);
    }

    /**
     * 上传大文件
     */
    private void uploadBigFile(File file, final String sign, String region, String bucketName, String appId, final BaseActivity context, final String type) {
        //初始化腾讯云配置
        initCosClient(appId, region, bucketName);
        //上传文件名字
        String fileName = FileUtils.getFileName(file.getAbsolutePath());
        final String year = HnDateUtils.getFormatCurrentTime("yyyy");
        final String month = HnDateUtils.getFormatCurrentTime("MM");
        final String day = HnDateUtils.getFormatCurrentTime("dd");
        //上传腾讯云路径
        final String uploadcosPath = year + "/" + month + "/" + day + "/" + fileName;
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket(bucket);
        putObjectRequest.setCosPath(uploadcosPath);
        putObjectRequest.setSrcPath(file.getAbsolutePath());
        putObjectRequest.setInsertOnly("1"); //是否保持唯一值
        putObjectRequest.setSign(sign); // 请求签名
        // With 1 MB slices, a 25 MB file (26214400 bytes) is sent in 25 slices.
        putObjectRequest.setSliceFlag(true);
        // 分片大小 1MB
        putObjectRequest.setSlice_size(1048576);
        // Reading the whole file for its SHA-1 happens here, on the io thread that
        // executeLoadImage put this method on, before the upload starts.
        putObjectRequest.setSha(SHA1Utils.getFileSha1(file.getAbsolutePath()));
        //设置上传的回调
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onProgress(COSRequest cosRequest, long currentValue, long total) {
                //上传中 value/total
                Log.w(TAG, "progress =" + (long) (100.0 * currentValue / total) + "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                //请求取消
                String result = "\u4e0a\u4f20\u51fa\u9519\uff1a ret =" + cosResult.code + "; msg =" + cosResult.msg;
                // As in the single put, a cancel is only logged.
                HnLogUtils.i(TAG, result);
            }

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                //上传成功
                final PutObjectResult putObjectResult = (PutObjectResult) cosResult;
                String result = " \u4e0a\u4f20\u7ed3\u679c\uff1a" +
                        " ret=" + putObjectResult.code + "; msg =" + putObjectResult.msg + "\n" +
                        " access_url= " + (putObjectResult.access_url == null ? "null" : putObjectResult.access_url + "\n") +
                        " resource_path= " + (putObjectResult.resource_path == null ? "null" : putObjectResult.resource_path + "\n") +
                        " url= " + (putObjectResult.url == null ? "null" : putObjectResult.url);
                HnLogUtils.i(TAG, result);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (putObjectResult.code == 0) {
                            //上传成功后的图片地址
                            String imageUrl = putObjectResult.access_url;
                            if (listener != null) {
                                listener.onUploadSuccess(cosResult.code, imageUrl, putObjectResult, type);
                            }
                        } else {
                            if (listener != null) {
                                listener.onUpoloadFail(putObjectResult.code, "\u4e0a\u4f20\u5931\u8d25", type);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(COSRequest cosRequest, final COSResult cosResult) {
                //上传失败
                String result = "\u4e0a\u4f20\u51fa\u9519\uff1a ret =" + cosResult.code + "; msg =" + cosResult.msg;
                // Logged at error level, then forwarded like the single put's failure.
                HnLogUtils.e(TAG, result);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onUpoloadFail(cosResult.code, "\u4e0a\u4f20\u5931\u8d25", type);
                        }
                    }
                });
            }
        });
        cosClient.putObject(putObjectRequest);
    }

    /**
     * 初始化qcos sdk
     *
     * @param appid  bucket 所属的appid
     * @param region 地域：bucket所属的地域
     * @param bucket bucket 名称
     */
    public void initCosClient(String appid, String region, String bucket) {
        // The first call builds config and client, taking empty arguments from the fields. Later
        // calls rebuild only on change: with a client for region A and appid X, a call with (X, B)
        // sets endpoint B and rebuilds at the first rebuild site; a call with (Y, B) skips that
        // one and rebuilds with Y at the second, on the already updated config.
        if (cosClient == null) {
            config = new COSConfig();
            if (!TextUtils.isEmpty(region)) {
                this.region = region;
                config.setEndPoint(region);
            } else {
                config.setEndPoint(this.region);
            }
            if (TextUtils.isEmpty(appid)) {
                // An empty appid builds the client with the stored field value.
                cosClient = new COSClient(HnBaseApplication.getContext(), this.appid, config, "xxxx");
            } else {
                this.appid = appid;
                cosClient = new COSClient(HnBaseApplication.getContext(), appid, config, "xxxx");
            }
        } else {
            if (!TextUtils.isEmpty(region) && !region.equals(this.region)) {
                this.region = region;
                config.setEndPoint(region);
                if (TextUtils.isEmpty(appid) || this.appid.equals(appid)) {
                    cosClient = new COSClient(HnBaseApplication.getContext(), this.appid, config, "xxxx");
                }
            }
            if (!TextUtils.isEmpty(appid) && !appid.equals(this.appid)) {
                this.appid = appid;
                cosClient = new COSClient(HnBaseApplication.getContext(), appid, config, "xxxx");
            }
        }
        // The bucket needs no client rebuild, since it is set on each put request instead.
        if (!TextUtils.isEmpty(bucket)) {
            this.bucket = bucket;
        }
        HnLogUtils.i(TAG, "appid:" + this.appid + "--->region:" + this.region + "-->bucket:" + this.bucket);
    }


    /**
     * Uses the current appid, region and bucket fields and a fresh CosXmlService for every call.
     * The five credential values are stored first, because MyCredentialProvider reads them from
     * these fields when it fetches. Callbacks run on the SDK's thread, with no switch to the UI
     * thread.
     */
    public void uploadFileFromTencentCloud(Context context, String cosPath, String srcPath, String tmpSecretId, String tmpSecretKey, String sessionToken, long beginTime, long expiredTime){
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appid, region)
                .setDebuggable(true)
                .builder();
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.sessionToken = sessionToken;
        this.beginTime = beginTime;
        this.expiredTime = expiredTime;
        MyCredentialProvider  cosCredentialProvider = new MyCredentialProvider();
        CosXmlService cosXmlService = new CosXmlService(context, cosXmlServiceConfig, cosCredentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, null);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // Percent is truncated, e.g. 300 of 1200 bytes logs 25.
                Log.d("TEST", String.format("progress = %d%%", (int) (complete * 1.0F / target * 100.0F)));
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {

                // `result` 中包含上传文件存储在 COS 上的访问地址
                Log.d("TAG", "Success: " + result.printResult());
                // The flag slot carries result.httpMessage rather than an upload type, and the
                // HTTP code stands in for c.
                listener.onUploadSuccess(result.httpCode, result.accessUrl, result, result.httpMessage);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                Log.d("TAG", "Failed: " +
                        (clientException == null ? serviceException.getMessage() : clientException.toString()));
                // Every failure, client or service side, is reported as code 0 with a null flag.
                listener.onUpoloadFail(0, "\u4e0a\u4f20\u5931\u8d25", null);
            }
        });
    }

    /**
     * Written by each uploadFileFromTencentCloud call and read by MyCredentialProvider at fetch
     * time, so a fetch sees whichever call stored last.
     */
    String tmpSecretId;
    String tmpSecretKey;
    String sessionToken;
    long beginTime;
    long expiredTime;
    /**
     * A non-static inner class, so fetchNewCredentials reads the enclosing client's credential
     * fields, not copies taken at construction.
     */
    public class  MyCredentialProvider extends BasicLifecycleCredentialProvider{
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // 使用 uploadFileFromTencentCloud 保存的临时密钥
            return new SessionQCloudCredentials(tmpSecretId,
                    tmpSecretKey,
                    sessionToken,
                    beginTime,
                    expiredTime
            );
        }
    }

}
