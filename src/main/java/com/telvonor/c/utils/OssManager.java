/*
 * Uploads local files to an OSS bucket using temporary STS credentials and keeps one cached client
 * in a singleton. upload checks for the cached client on an RxJava io thread. Without one it
 * requests a token, builds the client through getOSS when the response arrives and calls itself
 * again, so the actual put happens on that second pass. Each put carries a server-callback
 * description (file name, type tag, public URL) and reports progress, success or failure to an
 * OnUploadListener, tagged with the caller's position. A failed put clears the cached client so
 * the next upload fetches a fresh token, and cancel acts on the most recently started put.
 */
package com.telvonor.c.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.OssBean;
import com.telvonor.c.bean.OssToken;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OssManager {

    private static OssManager instance;
    private OSS oss;
    /**
     * Holds only the latest upload's task; each new upload overwrites it.
     */
    private OSSAsyncTask task;

    /**
     * Base prefix joined to the object path to form the url sent in the callback body.
     */
    private String endpoint = "https://app-bucket.oss.example/";

    /**
     * Creates the instance on the first call; later calls return that same instance.
     */
    public static OssManager getInstance() {
        if (instance == null) {
            synchronized (OssManager.class) {
                instance = new OssManager();
            }
        }
        return instance;
    }

    /**
     * Builds a new client on every call from the bean's own endpoint and caches nothing, unlike
     * getOSS; a null bean returns null. Timeouts, concurrency and retry counts match getOSS.
     */
    public OSS getOSs(Context context, OssBean oss) {
        if (oss == null) {
            return null;
        }
        String endpoint = oss.getEndpoint();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(oss.getAccessid(), oss.getSecretid(), oss.getSecurityToken());
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15000);
        configuration.setSocketTimeout(15000);
        configuration.setMaxConcurrentRequest(5);
        configuration.setMaxErrorRetry(2);
        OSS ossClient = new OSSClient(context, endpoint, credentialProvider, configuration);
        return ossClient;
    }


    /**
     * Callback URL copied from the token that built the cached client; upload falls back to a
     * default and stores it here when this is empty.
     */
    String host;
    /**
     * Used both as the client endpoint in getOSS and as the callbackHost parameter of each put.
     */
    String callbackHost = "oss-cn-shanghai.aliyuncs.com";
    /**
     * The client is created only once: later tokens are ignored while this.oss is set, which lasts
     * until an upload fails. host is taken from the token that built the client.
     */
    public OSS getOSS(Context context,OssToken oss){
        if (this.oss == null){
            if (oss == null){
                return null;
            }
            OSSCredentialProvider credentialProvider =
                    //STS临时授权
                    new OSSStsTokenCredentialProvider(oss.getAccessid(), oss.getSecretid(), oss.getSecurityToken());
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            // The endpoint passed here is the callbackHost field, not a value from the token.
            this.oss = new OSSClient(context, callbackHost, credentialProvider, conf);
            this.host = oss.getHost();
        }
        return this.oss;
    }
    /**
     * Returns at once; each outcome arrives later through listener, with position passed back
     * unchanged. isCerAuth makes success depend on the server callback's reply.
     */
    public void upload(Context ossContext,int position,String UpType,String roadLocPath,String roadObjPath,OnUploadListener listener,boolean isCerAuth){
        Observable.just(ossContext)
                .filter(context -> {
                    // Returning false ends the stream without emitting, so nothing is uploaded on
                    // this pass and the subscriber's success handler does nothing.
                    if (oss ==null){
                      // The token request is enqueued; getOSS stores the client only when the
                      // response arrives, and the upload is started again at that point.
                      ApiUtil.getOssToken().enqueue(new BSaveCallBack<BaseBean<OssToken>>() {
                          // Records that a second upload was launched, so onComplete does not also
                          // report a failure for this attempt.
                          private boolean restarted;

                          @Override
                          public void onSuccessful(BaseBean<OssToken> data) {
                              OssToken ossToken = data.getresult();
                              getOSS(context,ossToken);
                              // If the response carried no token, getOSS leaves oss null, no retry
                              // starts and onComplete reports "no OSS token".
                              if (oss != null) {
                                  restarted = true;
                                  upload(context,position,UpType,roadLocPath,roadObjPath,listener,isCerAuth);
                              }
                          }

                          @Override
                          public void onComplete() {
                              if (!restarted && listener != null) {
                                  listener.onFailure(position,new ClientException("no OSS token"),null);
                              }
                          }
                      });
                      return false;
                    }
                    return true;
                }).map(context -> oss).map(oss->{
                    // The object key is roadObjPath and the file is read from roadLocPath.
                    PutObjectRequest putObjectRequest = new PutObjectRequest("app-bucket",roadObjPath,roadLocPath);
                    // Only the DESIGNER_WORK type gets an explicit image/png content type; other
                    // types are left to the SDK.
                    if ("DESIGNER_WORK".equals(UpType)){
                        ObjectMetadata objectMetadata = new ObjectMetadata();
                        objectMetadata.setContentType("image/png");
                        putObjectRequest.setMetadata(objectMetadata);
                    }
                    // 上传进度回调
                    putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> {
                        if (listener ==null )return;
                        listener.onProgress(position,currentSize,totalSize);
                    });
                    // 回调设置
                    final OssBean.CallbackBodyBean callbackBody = new OssBean.CallbackBodyBean();
                    String replace = roadObjPath;
                    // Keeps the last path segment as the file name: "resume/2/photo.png" gives
                    // "photo.png", and a path without slashes is used whole.
                    if (replace.contains("/")){
                        String[] split = replace.split("/");
                        replace = split[split.length-1];
                    }
                    callbackBody.setFilename(replace);
                    // The extension tag is always "png", whatever the file actually is.
                    callbackBody.setExtStr("png");
                    callbackBody.setUpType(UpType);
                    callbackBody.setUrl(endpoint+roadObjPath);
                    // When the token had no host, the default callback URL is used and also kept
                    // in host for later uploads.
                    if (TextUtils.isEmpty(host)){
                        host = "https://gw.app.example/open/osscallback";
                    }
                    // Double-brace initialisation fills an anonymous HashMap subclass with the OSS
                    // callback parameters; the body is the callback bean as JSON.
                    putObjectRequest.setCallbackParam(new HashMap<String, String>(){{
                        put("callbackUrl", host);
                        put("callbackHost", callbackHost);
                        put("callbackBodyType", "application/json");
                        put("callbackBody", new Gson().toJson(callbackBody));
                    }});
                    Log.v("ReportActivity",putObjectRequest.toString());
                    // asyncPutObject returns immediately. The listener calls below come from the
                    // OSS completion callback, not from observeOn, which only affects the
                    // subscribe handlers.
                    task = oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            if (listener == null) return;
                            String objectKey = request.getObjectKey();
                            // For certificate uploads the put counts as successful only when the
                            // server callback's reply contains "true"; otherwise a ClientException
                            // is reported even though the object was stored.
                            if (isCerAuth){
                                String body = result.getServerCallbackReturnBody();
                                if (body.contains("true")){
                                    listener.onSuccess(position,roadLocPath, objectKey);
                                }else {
                                    ClientException clientException = new ClientException("图片不合规");
                                    listener.onFailure(position,clientException,null);
                                }
                            }else {
                                listener.onSuccess(position,roadLocPath, objectKey);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // Both exceptions may be present, and each non-null one is printed
                            // before the client is dropped.
                            if (serviceException != null) {
                                serviceException.printStackTrace();
                            }
                            if (clientException != null) {
                                clientException.printStackTrace();
                            }
                            // The client is dropped so that the next upload requests a new token.
                            OssManager.this.oss = null;
                            if (listener == null) return;
                            listener.onFailure(position,clientException,serviceException);
                        }
                    });
                    // The emitted path is ignored by the subscriber; results reach the caller only
                    // through listener.
                    return roadLocPath;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {}, throwable -> {
                    if (listener == null) return;
                    listener.onFailure(position,new ClientException(throwable),null);
                });
    }
    /**
     * Cancels only the most recent put; before any upload it does nothing.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
        }
    }
    /**
     * Each callback receives the position given to upload, so a caller sending several files can
     * match results to items.
     */
    public interface OnUploadListener {
        void onFailure(int position,ClientException clientException, ServiceException serviceException);

        void onSuccess(int position,String localPath, String objectKey);

        void onProgress(int position,long currentSize, long totalSize);

    }

}
