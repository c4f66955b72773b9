/*
 * Hosts the Cocos2d-x game view and lays ad views, popups and an exit dialog over it, while
 * forwarding every lifecycle callback to SDKWrapper. onCreate sets up analytics and the SDK
 * wrapper and stores this activity in GameAction.app. It then runs start() right away when the
 * permission check passes, or later from onRequestPermissionsResult. Banner and big-image ads sit
 * in overlay containers inside android.R.id.content; these are created on first use and then
 * reused. The static flag GameAction.isSelfActivity links ad clicks, showSplash and onStart: code
 * that opens another screen sets it, so the next onStart clears it instead of showing a splash
 * again.
 */
package com.jalterel.lovelyxxx;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalterel.lovelyxxx.pop.CommonDialog;
import com.jalterel.lovelyxxx.pop.PopWindowUtil;
import com.jalterel.lovelyxxx.pop.holder.ExitViewHolder;
import com.jalterel.lovelyxxx.pop.holder.ProgressWindowHolder;
import com.jalterel.lovelyxxx.util.AdUtils;
import com.jalterel.lovelyxxx.util.GpsUtil;
import com.jalterel.lovelyxxx.util.NetworkUtils;
import com.jalterel.lovelyxxx.util.PermissionUtils;
import com.jalterel.lovelyxxx.util.SharedPreferencesUtil;
import com.jalterel.lovelyxxx.view.WhirlSquareLineViewV5;
import com.jalterel.sdk.interfaces.AdViewBannerListener;
import com.jalterel.sdk.manager.AdViewBannerManager;
import com.jalterel.sdk.model.natives.NativeAdModel;
import com.jalterel.sdk.view.AdViewLayout;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    /**
     * The android.R.id.content frame, looked up on first need by both initBanner and showBigImage.
     */
    FrameLayout contentView;
    /**
     * Bottom-aligned wrapper for the banner ad; it starts hidden and only showBanner makes it
     * visible.
     */
    FrameLayout bannerContainer;
    AdViewLayout bannerAdView;
    LinearLayout bigImageAdView;
    RelativeLayout bigImageContainer;
    WhirlSquareLineViewV5 lineViewV5;

    /**
     * Set on the first delayed run in showBanner and never cleared in this class, so the banner
     * request is made at most once per activity instance; later calls only reveal the container.
     */
    boolean isRequestBanner;
    /**
     * Static, so it is shared by every instance of this activity; showBanner posts its delayed
     * request on it.
     */
    protected final static Handler handler = new Handler();

    /**
     * Builder of the progress popup currently shown; a non-null value means dimissProgressDialog
     * still has something to close.
     */
    private PopWindowUtil.Builder builder;

    /**
     * Set true by showBigImage and false by hideBigImage; nothing in this class reads it.
     */
    boolean isShowBigAd = true;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMGameAgent.init(this);
        // 关键代码，设置
        GameAction.app = this;
        final String userAgent = NetworkUtils.getUserAgent(this);
        // Builds an OkHttp client builder whose interceptor removes any User-Agent header and adds
        // the device user agent captured above.
        new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", userAgent)
                        .build();
                return chain.proceed(request);
            }
        });
        SDKWrapper.getInstance().init(this);
        // 108 is the request code for the permission prompt. When the check returns true, start()
        // runs now; otherwise it is left to onRequestPermissionsResult.
        if (PermissionUtils.checkAndApplyAllPermission(this, 108)) {
            start();
        }
    }

    private void start() {
        // The channel is read from the APK's Walle channel info, falling back to "gengxin" when
        // the APK has none.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", WalleChannelReader.getChannel(getApplicationContext(), "gengxin"), UMConfigure.DEVICE_TYPE_PHONE, null);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APPID", false);
        GameAction.initygAD();
        // 获取gps
        GpsUtil.getLocation(getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // start() runs whatever grantResults contain, so startup continues even when permissions
        // are denied.
        start();
    }

    /**
     * Shows a non-cancelable, covered progress popup with no opening animation. Any exception is
     * swallowed, and each call replaces builder, so only the most recent popup can be closed
     * through dimissProgressDialog.
     */
    public void showProgressDialog() {
        try {
            builder = new PopWindowUtil.Builder(this);
            final Map<String, Object> kvMap = new HashMap<>();
            kvMap.put("hidecancel", true);

            final ProgressWindowHolder holder = new ProgressWindowHolder(getApplicationContext(), kvMap, null);

            final PopWindowUtil.PopWindow window = builder.setCancelable(false)
                    .setCover(true)
                    .setHasOpenAnim(false)
                    .create(holder);

            holder.startAction();

            PopWindowUtil.getInstance().insertPop(window);
        } catch (final Exception ignored) {
        }
    }

    public void dimissProgressDialog() {
        try {
            // The null check and reset make repeated calls, or calls with no open popup, do
            // nothing.
            if (builder != null) {
                builder.closeWindow();
                builder = null;
            }
        } catch (final Exception ignored) {
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create a stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    /**
     * Idempotent: each piece is created only once. The container must exist before the ad layout
     * is attached to it, which is why the steps run in this order.
     */
    private void initBanner() {
        if (contentView == null) {
            contentView = findViewById(android.R.id.content);
        }
        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(this);
            bannerContainer.setVisibility(View.GONE);

            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            contentView.addView(bannerContainer, params);
        }
        if (bannerAdView == null) {
            bannerAdView = AdViewBannerManager.getInstance(this).getAdViewLayout(getApplicationContext(), GameAction.getBannerKey());
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer.addView(bannerAdView, params);
        }
    }


    /**
     * Returns when no banner key is configured. The ad request waits 300 ms on the shared handler,
     * but the container is made visible at once.
     */
    public void showBanner() {
        if (TextUtils.isEmpty(GameAction.getBannerKey())) {
            return;
        }
        initBanner();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRequestBanner) {
                    isRequestBanner = true;
                    AdViewBannerManager.getInstance(getApplicationContext()).requestAd(AppActivity.this, GameAction.getBannerKey(), new AdViewBannerListener() {
                        @Override
                        public void onAdClick(String tag) {
                            Log.i("GameAction", "onAdClick(" + tag + ")");
                            // 广告被点击
                            GameAction.isSelfActivity = true;
                            GameAction.onEvent("bannerdianji");
                        }

                        @Override
                        public void onAdDisplay(String tag) {
                            Log.i("GameAction", "onAdDisplay(" + tag + ")");
                            // 广告展示成功
                            GameAction.onEvent("bannerbaoguang");
                        }

                        @Override
                        public void onAdClose(String tag) {
                            Log.i("GameAction", "onAdClose(" + tag + ")");
                            // 广告关闭
                        }

                        @Override
                        public void onAdFailed(String tag) {
                            Log.i("GameAction", "onAdFailed(" + tag + ")");
                            // 广告失败
                        }

                        @Override
                        public void onAdReady(String tag) {
                            Log.i("GameAction", "onAdReady(" + tag + ")");
                            // 广告数据准备完毕
                        }
                    });
                }
            }
        }, 300);

        bannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Calls initBanner so the container exists even if the banner was never shown.
     */
    public void hideBanner() {
        initBanner();
        bannerContainer.setVisibility(View.GONE);
    }

    /**
     * top and left are offsets in a width x height game space. They are rescaled to the real
     * screen size before being used as margins.
     */
    public void showBigImage(final int top, final int left, final int width, final int height, final String whereTo) {
        if (contentView == null) {
            contentView = findViewById(android.R.id.content);
        }
        if (bigImageContainer == null) {
            bigImageContainer = new RelativeLayout(this);
            bigImageContainer.setVisibility(View.GONE);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            contentView.addView(bigImageContainer, params);
        }
        // The container was added with FrameLayout params, so the cast below holds.
        isShowBigAd = true;
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int swidth = dm.widthPixels;
        int sheight = dm.heightPixels;

        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bigImageContainer.getLayoutParams();
        // The float cast keeps the ratio from truncating to zero when top is smaller than height.
        // Game coordinates are scaled to screen pixels: with top=300, height=1334 and
        // sheight=2668, tmpTop is 600.
        int tmpTop = (int) (((float) top / height) * sheight);
        int tmpLeft = (int) (((float) left / width) * swidth);
        Log.i("GameAction", "showBigImage(" + tmpTop + "," + tmpLeft);
        params.topMargin = tmpTop;
        params.leftMargin = tmpLeft;
        // The right margin copies the left one so the ad stays horizontally symmetric; with
        // left=50, width=750 and swidth=1500, both margins are 100.
        params.rightMargin = tmpLeft;
        bigImageContainer.setLayoutParams(params);
        // For an empty or unrecognised whereTo, both event names stay empty and are still passed
        // to GameAction.onEvent.
        String actionE = "";
        String actionC = "";
        if (!TextUtils.isEmpty(whereTo)) {
            if (TextUtils.equals(whereTo, "wanliudatu")) {
                actionE = "wanliudatuzhanshi";
                actionC = "wanliudatudianji";
            } else if (TextUtils.equals(whereTo, "tixianimg")) {
                actionE = "tixianimgzhanshi";
                actionC = "tixianimgdianji";
            } else if (TextUtils.equals(whereTo, "huoyueimg")) {
                actionE = "huoyueimgzhanshi";
                actionC = "huoyueimgdianji";
            }
        }
        final String event_zhanshi = actionE;
        final String event_dianji = actionC;
        try {
            // The ad comes from AdUtils using the key for whereTo; nothing is shown unless a model
            // exists and reports itself available.
            final NativeAdModel model = AdUtils.getNativeTempAd(this, GameAction.getBigImageKey(whereTo));
            if (model != null && model.isAdAvailable()) {
                // The underlying ad must be a TTNativeExpressAd; any other type throws a
                // ClassCastException, which the catch below logs.
                TTNativeExpressAd ad = (TTNativeExpressAd) model.getOrigin();
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(final View view, final int type) {
                        // Prevents the splash from showing when the user comes back from the
                        // clicked ad.
                        GameAction.isSelfActivity = true;

                        GameAction.onEvent(event_dianji);
                    }

                    @Override
                    public void onAdShow(final View view, final int type) {
                        GameAction.onEvent(event_zhanshi);
                    }

                    @Override
                    public void onRenderSuccess(final View view, final float v, final float v1) {
                        Log.i("GameAction", "===========v==" + v + "=====v1===" + v1);
                    }

                    @Override
                    public void onRenderFail(final View view, final String msg, final int code) {

                    }
                });
                if (!model.isAdAvailable()) {
                    ad.render();
                }

                // Clears any earlier ad and line view so repeated calls do not stack views.
                bigImageContainer.removeAllViews();

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View mAdView = ad.getExpressAdView();
                // The id lets the line view below align its bottom edge to the ad.
                mAdView.setId(R.id.ad_view);
                mAdView.setPadding(0, 0, 0, 10);
                lp.setMargins(20, 10, 20, 0);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bigImageContainer.addView(mAdView, lp);
                bigImageContainer.setVisibility(View.VISIBLE);

                // Adds an animated line view over the ad's bottom edge; hideBigImage later stops
                // it.
                if (model.isAdAvailable()) {
                    lineViewV5 = new WhirlSquareLineViewV5(getApplicationContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.ad_view);
                    bigImageContainer.addView(lineViewV5, layoutParams);
                    lineViewV5.startAnim();
                }
            }
        } catch (final Exception e) {
            // Any failure is only logged, and the container keeps whatever state it had reached.
            e.printStackTrace();
        }
    }

    public void hideBigImage() {
        isShowBigAd = false;

        // Returns early when showBigImage never created the container, which makes calling this
        // first harmless.
        if (bigImageContainer == null) {
            return;
        }
        bigImageContainer.removeAllViews();
        bigImageContainer.setVisibility(View.GONE);

        if (lineViewV5 != null) {
            // The animation is stopped before the reference is dropped, so the view does not keep
            // animating while detached.
            lineViewV5.endAnim();
            lineViewV5 = null;
        }

    }

    /**
     * Shows either the splash activity or a full-screen video ad, chosen at random by weights kept
     * in shared preferences.
     */
    public void showSplash() {
        if (TextUtils.isEmpty(GameAction.getSplashKey())) {
            return;
        }
        if (!GameAction.isShowSplash()) {
            return;
        }
        // The defaults of 10 and 0 mean that, until other weights are stored, the splash activity
        // is always the one chosen.
        final int maxImgWeight = (int) SharedPreferencesUtil.getData(this, "max_image_weight", 10);
        final int maxVideoWeight = (int) SharedPreferencesUtil.getData(this, "max_video_weight", 0);
        int max = maxImgWeight + maxVideoWeight;
        // With both weights zero nothing is shown; this also keeps nextInt from receiving zero,
        // which would throw.
        if (max==0){
            return;
        }
        // Picks a value in 1..max. With weights 10 and 5, max is 15 and random falls in 1..15:
        // 1..10 opens the splash screen and 11..15 plays the full-screen video.
        int random = new Random().nextInt(max) + 1;

        // Set before launching so the onStart that follows the splash or video does not trigger
        // another one.
        GameAction.isSelfActivity = true;
        if (random <= maxImgWeight || maxVideoWeight == 0) {
            final Intent intent = new Intent(this, SplashActivity.class);
            // Needed because the launch can run from onStart.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            AdUtils.loadFullScreenVideo(this, getString(R.string.splash_fullscreen_key), null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            SDKWrapper.getInstance().onDestroy();
            // Clears the static GameAction references so they no longer point at the destroyed
            // activity or its helpers.
            GameAction.app = null;
            GameAction.sp = null;
            GameAction.format = null;
        } catch (final Exception ignored) {

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        Log.i("GameAction", "onStart()");
        // Shows a splash only when this activity comes back to the foreground without having
        // opened another screen itself; otherwise the flag is consumed so that later starts behave
        // normally.
        if (!GameAction.isSelfActivity) {
            showSplash();
        } else {
            GameAction.isSelfActivity = false;
        }

        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // The SDK is notified, but super is not called, so back never closes the activity
        // directly; only the exit button in the dialog calls finish.
        SDKWrapper.getInstance().onBackPressed();
        showBackDialog();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private void showBackDialog() {
        GameAction.onEvent("xianshituichutanchuang");
        // Reports the dialog being shown, then builds it from the back-dialog layout; both buttons
        // dismiss it.
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_back_dialog, null, false);
        ExitViewHolder holder = new ExitViewHolder(this, view);
        final CommonDialog mCommonDialog = new CommonDialog(this, view, R.style.custom_dialog, 0.8f);

        holder.setBtnCancel(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mCommonDialog.dismiss();
            }
        });

        holder.setBtnExit(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mCommonDialog.dismiss();

                // Dismissing first keeps the dialog from outliving its activity.
                finish();
            }
        });

        mCommonDialog.show();
    }
}
