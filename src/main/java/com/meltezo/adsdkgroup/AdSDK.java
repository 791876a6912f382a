/*
 * Holds the app identifiers and the application context in one shared object and routes ad
 * requests to a loader for each network, chosen by the integer ad type in a BaseAdRequestConfig.
 * init has to run first: it stores the context that initChannel and the network setters use, and
 * it initializes Pref, which each setter reads for a stored override before starting that
 * network's SDK. request, loadRewardVideo and loadSplash each log a "request" hit and then switch
 * on the ad type. requestUseCache and loadVideoUseCache ask AdCacheManager first, and either fall
 * back to those methods or refill the cache through them.
 */
package com.meltezo.adsdkgroup;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import thirdparty.topon.core.api.TopOnSdk;
import thirdparty.zz.ZzSdk;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meltezo.adsdkgroup.activity.ApkTaskActivity;
import com.meltezo.adsdkgroup.activity.H5TaskActivity;
import com.meltezo.adsdkgroup.api.ApiManager;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.callback.CacheCallBack;
import com.meltezo.adsdkgroup.callback.TaskCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.gdt.GdtManager;
import com.meltezo.adsdkgroup.helper.AdCache;
import com.meltezo.adsdkgroup.helper.DeepLink;
import com.meltezo.adsdkgroup.helper.Log;
import com.android.base.helper.Pref;
import com.meltezo.adsdkgroup.helper.RAMModels;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.meltezo.adsdkgroup.ks.KsManager;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataGdtTemplate;
import com.meltezo.adsdkgroup.model.CAdDataKsDraw;
import com.meltezo.adsdkgroup.model.CAdDataOneWayNative;
import com.meltezo.adsdkgroup.model.CAdDataTbsTemplate;
import com.meltezo.adsdkgroup.model.CAdDataTopOnNative;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.meltezo.adsdkgroup.model.splash.CAdDataApiSplash;
import com.meltezo.adsdkgroup.model.splash.CAdDataGdtSplash;
import com.meltezo.adsdkgroup.model.splash.CAdDataTOSplash;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.meltezo.adsdkgroup.model.video.CAdVideoGdtReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsDraw;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsFull;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoOneWayReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoTOFullVideo;
import com.meltezo.adsdkgroup.model.video.CAdVideoTOReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoZzReward;
import com.meltezo.adsdkgroup.tt.TTManager;
import com.meltezo.adsdkgroup.utils.BStr;
import lib.base.core.util.AdViewUtils;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;

import mobi.oneway.export.Ad.OnewaySdk;

public class AdSDK {
    /**
     * Created on the first instance() call; every later call returns this same object.
     */
    public static AdSDK mInstance;
    public String accessKey;
    /**
     * Set by init. initChannel, setOneWayAppId, setTopOnAppId, setTtAppId and setZzAppId all read
     * it, so they need init to have run first.
     */
    public Context application;
    public int appId;
    public String appName;
    /**
     * Each network setter reads this flag when it is called, so setEnableDebug must come before
     * those setters if their SDKs are to start in debug mode.
     */
    public boolean enableDebug;
    public String ksAppId;
    public String onewayAppId;
    public String topOnAppKey;
    public String topOnAppId;
    public String ttAppId;
    public UserProperty userProperty;
    public String zzAppId;



    /**
     * Fills the native-ad cache one ad at a time. Each ad that AdCacheManager accepts starts
     * another request with the same config, and the chain stops when addAd returns false or when a
     * request fails. A failure is only logged.
     */
    private void increaseCache(final Activity activity,final BaseAdRequestConfig config){
        request(activity, config, new AdCallBack<CAdData>() {
            @Override
            public void onAdFail(String msg) {
                Log.d("adSdk **** 缓存广告请求失败 :"+msg);
            }

            @Override
            public void onAdLoad(CAdData data) {
                if(AdCacheManager.getInstance().addAd(data)){
                    increaseCache(activity,config);
                }
            }
        });
    }

    /**
     * Works like increaseCache, but for videos: it loads through loadRewardVideo, stops when
     * addVideoAd returns false, and ignores failures.
     */
    private void increaseVideoCache(final Activity activity, final BaseAdRequestConfig config){
        loadRewardVideo(activity,config, new AdCallBack<CAdVideoData>() {
            @Override
            public void onAdFail(String msg) {
                //缓存无视失败
            }

            @Override
            public void onAdLoad(CAdVideoData data) {
                if(AdCacheManager.getInstance().addVideoAd(data)){
                    increaseVideoCache(activity,config);
                }
            }
        });
    }

    public static AdSDK instance() {
        if (mInstance == null) {
            mInstance = new AdSDK();
        }
        return mInstance;
    }

    /**
     * The callback is stored only when DeepLink.jump reports that it handled the link. The key is
     * the same one startReadTask uses, so a later call replaces a callback stored earlier.
     */
    public boolean checkSdkTask(Activity activity,String link,TaskCallBack readTaskCall) {
        if( DeepLink.jump(activity,link)){
            RAMModels.getInstance().putValue("readTaskCall",readTaskCall);
            return true;
        }
        return false;
    }

    public String getAccessKey() {
        return this.accessKey;
    }

    public int getAppId() {
        return this.appId;
    }

    public String getAppName() {
        return this.appName;
    }

    public Context getApplication(){
        return this.application;
    }

    /**
     * The total comes from AdDownLoadTaskData; this class holds no reward state of its own.
     */
    public int getDownLoadTaskReward() {
        return AdDownLoadTaskData.getInstance().getAllReward();
    }


    public String getKsAppId() {
        return ksAppId;
    }

    public String getTopOnAppId() {
        return topOnAppId;
    }

    public String getTopOnAppKey() {
        return topOnAppKey;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public UserProperty getUserProperty(){
        return this.userProperty;
    }

    public String getZzAppId() {
        return zzAppId;
    }

    public boolean hasDownLoadAdTask() {
        return AdDownLoadTaskData.getInstance().hasTask();
    }

    /**
     * 初始化
     */
    public void init(Context context,String accessKey,int appId,String appName) {
        // The context must be assigned before initChannel runs, because initChannel gets the
        // notification service from this.application.
        this.application = context;
        this.accessKey = accessKey;
        this.appId = appId;
        this.appName = appName;
        Pref.init(context);
        initChannel();
    }

    public void initChannel() {
        NotificationChannel notificationChannel;
        // Notification channels exist only on API 26 and later, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) this.application.getSystemService(Context.NOTIFICATION_SERVICE);
            // The "reward" channel is created only when the system has none with that id, so
            // calling init again leaves the existing channel as it is.
            if (notificationManager.getNotificationChannel("reward") == null) {
                notificationChannel = new NotificationChannel("reward","奖励发放",NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    public boolean isEnableDebug() {
        return this.enableDebug;
    }

    public void loadRewardVideo(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData> adCallBack){
        // The hit is logged before dispatch, so it is also recorded for type 1010 and for unknown
        // types, which load nothing.
        SdkHit.hit("request", config.getRequestPosid(), config.getAdid(),config.getAdPage(),config.getHitAdPostion(),false,config.isDefaultAd(),config.isGoldPosition(),config.getAdType());
        // Several type ids share one loader. Types 1005 and 1017 also appear in request, where
        // they go to the non-video draw-feed loaders instead.
        switch (config.getAdType()) {
            case 1008:
                new CAdVideoGdtReward(activity, config, adCallBack);
                return;
            case 1003:
            case 1015:
                TTManager.getInstance().loadRewardVideoAd(config, adCallBack);
                return;
            case 1004:
            case 1016:
                TTManager.getInstance().loadFullScreenVideoAd(config, adCallBack);
                return;
            case 1005:
            case 1029:
                // This overwrites the caller's config with the full screen size, so a config that
                // is reused keeps these dimensions.
                config.setAdWidth(AdViewUtils.getScreenWidth());
                config.setAdHight(AdViewUtils.getScreenHeight());
                TTManager.getInstance().loadDrawFeedVideoAd(config, adCallBack);
                return;
            case 1017:
                config.setAdWidth(AdViewUtils.getScreenWidth());
                config.setAdHight(AdViewUtils.getScreenHeight());
                TTManager.getInstance().loadDrawFeedVideoTemplateAd(activity,config,adCallBack);
                return;
            case 1025:
                new CAdVideoTOReward(activity, config, adCallBack);
                return;
            case 1026:
                new CAdVideoTOFullVideo(activity, config, adCallBack);
                return;
            case 1020:
                new CAdVideoKsDraw(config, adCallBack);
                return;
            case 1019:
                new CAdVideoKsFull(config, adCallBack);
                return;
            case 1018:
                new CAdVideoKsReward(config, adCallBack);
                return;
            case 1022:
                ApiManager.getInstance().getVideoAd(config,adCallBack);
                return;
            // Returns without calling adCallBack, so the caller never gets onAdLoad or onAdFail
            // for this type.
            case 1010:
                //此类型不加载
                return;
            case 1028:
                new CAdVideoZzReward(activity, config, adCallBack);
                return;
            case 1030:
                new CAdVideoOneWayReward(activity,config,adCallBack);
                return;
            // The id is joined to the text with no space: for example, type 9999 produces
            // "adType:9999not found in this method". A null callback means the failure is dropped
            // without any notice.
            default:
                if(adCallBack != null){
                    adCallBack.onAdFail("adType:" + config.getAdType()+"not found in this method");
                }
        }
    }

    /**
     * 开屏广告
     */
    public void loadSplash(Activity activity, BaseAdRequestConfig config,AdEntity.AdInfo showFrame, AdCallBack<CAdSplashData> adCallBack){
        // Logs the request hit before the type switch, the same way loadRewardVideo does.
        SdkHit.hit("request", config.getRequestPosid(), config.getAdid(),config.getAdPage(),config.getHitAdPostion(),false,config.isDefaultAd(),config.isGoldPosition(),config.getAdType());
        switch (config.getAdType()) {
            case 1001:
                TTManager.getInstance().loadSplash(config, adCallBack);
                return;
            // For this type, the callback gets the CAdDataGdtSplash wrapper at once, before
            // GdtManager.loadSplash starts loading. onAdLoad therefore means the wrapper was
            // created, not that the ad is loaded.
            case 1006:
                if(adCallBack != null){
                    adCallBack.onAdLoad(new CAdDataGdtSplash(activity,config));
                }
                GdtManager.getInstance().loadSplash(activity, config);
                return;
            case 1023:
                new CAdDataTOSplash(config, adCallBack);
                return;
            // Type 28 is skipped without calling adCallBack.
            case 28:
                //此类型不加载
                return;
            case 1032:
                new CAdDataApiSplash(config, adCallBack);
                return;
            default:
                if(adCallBack != null){
                    adCallBack.onAdFail("adType:" + config.getAdType()+"not found in this method");
                }
        }
    }

    /**
     * 内部对缓存做了兼容处理
     * 没有缓存任务时按照正常流程请求视频
     */
    public void loadVideoUseCache(Activity activity,BaseAdRequestConfig config,AdCallBack<CAdVideoData> adCallBack){
        // The check fails early because config is passed to AdCacheManager and captured by every
        // callback below.
        if(config == null){
            throw new NullPointerException("config can not be null");
        }
        // AdCacheManager reports one of four outcomes. noConfig runs the normal load, loaded
        // delivers a cached video, noCache fails with a message such as "noCache:1003", and
        // loadMore starts a refill but does not call adCallBack. loaded and noCache call
        // adCallBack without a null check, so a callback is required here.
        AdCacheManager.getInstance().getVideoAd(config, new CacheCallBack<CAdVideoData>() {
            @Override
            public void noConfig() {
                //不存在缓存任务,直接按照正常流程走
                loadRewardVideo(activity,config,adCallBack);
            }

            @Override
            public void loaded(CAdVideoData ad) {
                adCallBack.onAdLoad(ad);
            }

            @Override
            public void noCache() {
                adCallBack.onAdFail("noCache:"+config.getAdType());
            }

            @Override
            public void loadMore(int cacheCount) {
                increaseVideoCache(activity, config);
            }
        });
    }

    public void release() {
        // Only the GDT and TT managers and AdCache are cleared here; AdCacheManager is not called.
        GdtManager.getInstance().release();
        TTManager.getInstance().release();
        AdCache.getInstance().clear();
    }

    /**
     *
     * @param activity
     * @param config args:posid,width...
     * @param adCallBack 数据回调
     */
    public void request(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> adCallBack){
        // Unlike loadRewardVideo and loadSplash, this method checks config before the hit call,
        // which would otherwise fail on it.
        if(config == null){
            throw new NullPointerException("config can not be null");
        }
        SdkHit.hit("request", config.getRequestPosid(), config.getAdid(),config.getAdPage(),config.getHitAdPostion(),false,config.isDefaultAd(),config.isGoldPosition(),config.getAdType());
        // Each branch returns after dispatch, and only the default case reports back on its own. A
        // loader called here decides for itself whether and when adCallBack fires.
        switch (config.getAdType()) {
            case 1009:
                ApiManager.getInstance().getAd(config,adCallBack);
                return;
            case 1007:
                new CAdDataGdtTemplate(activity, config, adCallBack);
                return;
            case 1014:
                TTManager.getInstance().loadTemplateAd(activity,config, adCallBack);
                return;
            case 1002:
                TTManager.getInstance().loadFeedAd(config, adCallBack);
                return;
            case 1024:
                new CAdDataTopOnNative(config, adCallBack);
                return;
            case 1027:
                new CAdDataTbsTemplate(activity, config, adCallBack);
                return;
            case 1031:
                new CAdDataOneWayNative(config, adCallBack);
                return;
            case 1005:
                TTManager.getInstance().loadDrawFeedAd(config, adCallBack);
                return;
            case 1017:
                TTManager.getInstance().loadDrawFeedTemplateAd(activity,config,adCallBack);
                return;
            case 1021:
                KsManager.getInstance().loadKsNative(config, adCallBack);
                return;
            case 1020:
                new CAdDataKsDraw(config, adCallBack);
                return;
            case 1011:
                GdtManager.getInstance().loadAd(config, adCallBack);
                return;
            // Type 11 is skipped without calling adCallBack.
            case 11:
                //此类型不加载
                return;
            default:
                if(adCallBack != null){
                    adCallBack.onAdFail("adType:" + config.getAdType()+"not found in this method");
                }
        }
    }

    /**
     * 内部对缓存做了兼容处理
     * 如果没有缓存任务会调用request进行正常请求流程
     */
    public void requestUseCache(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> adCallBack){
        if(config == null){
            throw new NullPointerException("config can not be null");
        }
        // Follows the same four-outcome scheme as loadVideoUseCache, but falls back to request and
        // refills through increaseCache.
        AdCacheManager.getInstance().getAd(config, new CacheCallBack<CAdData>() {
            @Override
            public void noConfig() {
                //不存在缓存任务,直接按照正常流程走
                request(activity,config,adCallBack);
            }

            @Override
            public void loaded(CAdData ad) {
                adCallBack.onAdLoad(ad);
            }

            @Override
            public void loadMore(int cacheCount) {
                increaseCache(activity, config);
            }

            @Override
            public void noCache() {
                adCallBack.onAdFail("noCache:" + config.getAdType());
            }
        });
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        // Also sets the static flag read by Log, so debug logging switches on or off at once.
        // Network SDKs that were started earlier keep the flag they were given.
        Log.enableDebug = enableDebug;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
        // A non-empty "APPID_KS" value in Pref takes priority over the argument. Pref must have
        // been initialized by init.
        if(BStr.notEmpty(Pref.get("APPID_KS"))){
            this.ksAppId = Pref.get("APPID_KS");
        }
        // Gets the context through instance() rather than this.application, and takes appName and
        // enableDebug as they are at the time of this call.
        KsAdSDK.init(AdSDK.instance().getApplication(), new SdkConfig.Builder()
                .appId(this.ksAppId)
                .appName(this.appName)
                .showNotification(true)
                .debug(this.enableDebug)
                .build());
    }

    public void setOneWayAppId(String onewayAppId) {
        this.onewayAppId = onewayAppId;
        // No Pref override is checked here, unlike the other network setters; the argument is
        // passed to OnewaySdk as given.
        OnewaySdk.configure(this.application, this.onewayAppId);
        OnewaySdk.setDebugMode(enableDebug);
    }


    public void setTopOnAppId(String appId, String appKey) {
        this.topOnAppId = appId;
        this.topOnAppKey = appKey;
        // The stored "APPID_TOPON" value holds the id and key joined by a comma. For example,
        // "abc,def" gives id "abc" and key "def". A non-empty value without a comma is ignored,
        // and the arguments stay in force.
        if(BStr.notEmpty(Pref.get("APPID_TOPON"))){
            String topOn = Pref.get("APPID_TOPON");
            if(topOn.contains(",")){
                this.topOnAppId = topOn.split(",")[0];
                this.topOnAppKey = topOn.split(",")[1];
            }
        }
        // init runs before prepare, and the debug flag is set last, from the current enableDebug.
        TopOnSdk.init(this.application, this.topOnAppId, this.topOnAppKey);
        TopOnSdk.prepare(this.application);
        TopOnSdk.setDebug(enableDebug);
    }



    public void setTtAppId(String appId) {
        this.ttAppId = appId;
        // A non-empty "APPID_TT" value in Pref replaces the argument before the SDK config is
        // built.
        if(BStr.notEmpty(Pref.get("APPID_TT"))){
            this.ttAppId = Pref.get("APPID_TT");
        }
        // The builder takes appName and enableDebug from the fields at this moment, so init and
        // setEnableDebug must have run before this call for those values to apply.
        TTAdSdk.init(this.application, new TTAdConfig.Builder()
                .appId(this.ttAppId)
                .useTextureView(true)
                .appName(this.appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(this.enableDebug)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build());
    }


    public void setZzAppId(String appId, String appKey) {
        this.zzAppId = appId;
        // A non-empty "APPID_ZZ" value in Pref replaces the argument.
        if(BStr.notEmpty(Pref.get("APPID_ZZ"))){
            this.zzAppId = Pref.get("APPID_ZZ");
        }
        // The cast requires the context given to init to be an Application instance; any other
        // Context throws ClassCastException here.
        ZzSdk.init((Application) this.application, this.zzAppId, this.appName);
    }

    public void startDownLoadAdTask(Activity activity) {
        Intent intent = new Intent();
        // Starts ApkTaskActivity with no extras and stores no callback.
        intent.setClass(activity,ApkTaskActivity.class);
        activity.startActivity(intent);
    }

    public void startReadTask(Activity activity, String url, TaskCallBack readTaskCall) {
        Intent intent = new Intent(activity, H5TaskActivity.class);
        // Task type 1 and the url travel as intent extras. The callback cannot go in the intent,
        // so it waits in RAMModels under "readTaskCall" for the activity to pick up.
        intent.putExtra("taskType",1);
        intent.putExtra("url",url);
        RAMModels.getInstance().putValue("readTaskCall",readTaskCall);
        activity.startActivity(intent);
    }

    /**
     * 更新用户属性
     */
    public void upDateUserProperty(UserProperty userProperty) {
        // Replaces the stored reference; getUserProperty returns whichever object was set last, or
        // null before the first call.
        this.userProperty = userProperty;
    }

}
