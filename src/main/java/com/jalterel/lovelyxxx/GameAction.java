/*
 * Static bridge between the game engine and Android: the game calls these static methods to
 * request ads, poll video results, log analytics events, open web pages and show toasts. Ad unit
 * ids are read from manifest meta-data by the key getters, and initygAD registers them with the ad
 * managers once connected runs on the UI thread. A video request sets videostatus and
 * currentLocation, the listeners update both and bump daily play counters in the video_times
 * preferences, and the game polls checkVideoStatus for the outcome. The static app field must be
 * set first, and many methods return early without it.
 */
package com.jalterel.lovelyxxx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.jalterel.lovelyxxx.callback.VideoStatusInterface;
import com.jalterel.lovelyxxx.util.AdUtils;
import com.jalterel.lovelyxxx.util.NetworkUtils;
import com.jalterel.lovelyxxx.util.ParamUtil;
import com.jalterel.lovelyxxx.util.SharedPreferencesUtil;
import com.jalterel.lovelyxxx.util.ToastUtils;
import com.jalterel.sdk.SDKConfiguration;
import com.jalterel.sdk.interfaces.AdViewInterListener;
import com.jalterel.sdk.interfaces.AdViewRewardVideoListener;
import com.jalterel.sdk.manager.AdViewBannerManager;
import com.jalterel.sdk.manager.AdViewInterManager;
import com.jalterel.sdk.manager.AdViewNativeTemplateManager;
import com.jalterel.sdk.manager.AdViewRewardVideoManager;
import com.jalterel.sdk.manager.AdViewSplashManager;
import com.umeng.analytics.game.UMGameAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class GameAction {
    static final String TAG = "GameAction";
    /**
     * Host activity used as context and UI-thread runner by nearly every method; must be assigned
     * before any ad or event call does work.
     */
    public static AppActivity app;

    /**
     * Time of the last accepted video request, shared by showVideo and showFullScreenVideo, so a
     * call within 2000 ms of either is dropped.
     */
    private static long clickTime;
    // -3 skipped, -1 failed, 0 idle, 1 playing, 2 closed
    private static int videostatus = 0;
    private static String devicesInfo;
    private static boolean isAdOpen;

    /**
     * Counts videos received since the game last called getAdClickTimes, which reads and resets
     * it.
     */
    private static int adclickTime = 0;
    /**
     * Set by each video request and read by the listeners to build the per-location counter key,
     * so it must be set before the request goes out.
     */
    private static String currentLocation;
    /**
     * yyyyMMdd in the default locale; gives both the day prefix of the counter keys and the
     * integer day stored as newUserDay.
     */
    static SimpleDateFormat format;
    public static SharedPreferences sp;
    public static AdViewRewardVideoManager adViewRewardVideoManager;
    /**
     * Key of the rewarded video last requested; onAdRecieved shows this one.
     */
    private static String currentVideoKey;

    /**
     * Lazily caches the manager singleton for the activity held in app at first use.
     */
    private static AdViewRewardVideoManager getygAD() {
        if (adViewRewardVideoManager == null) {
            adViewRewardVideoManager = AdViewRewardVideoManager.getInstance(app);
        }
        return adViewRewardVideoManager;
    }


    public static boolean isSelfActivity;

    /**
     * Registers every ad unit with its manager and preloads three native template ads. If the
     * REDPACKETVIDEO key is empty or null, it returns before any manager is initialised, so that
     * entry gates the whole setup.
     */
    public static void initygAD() {
        if (app == null) return;
        SDKConfiguration configuration = new SDKConfiguration.Builder(app)
                .setBannerSwitcher(SDKConfiguration.BannerSwitcher.CANCLOSED).build();
        if (TextUtils.isEmpty(getVideoKey("REDPACKETVIDEO"))) {
            return;
        }
        AdViewRewardVideoManager.getInstance(app).init(configuration, getVideoKey("REDPACKETVIDEO"));
        AdViewRewardVideoManager.getInstance(app).init(configuration, getVideoKey("SHIPINLINGQUCANDY"));
        AdViewRewardVideoManager.getInstance(app).init(configuration, getVideoKey("TIXIANJINESHANGXIANTISHI"));
        AdViewRewardVideoManager.getInstance(app).init(configuration, getVideoKey("NOTREDPACKETREWARDVIDEO"));
        AdViewRewardVideoManager.getInstance(app).init(configuration, getVideoKey("CANDYNOTENOUGH"));
        AdViewRewardVideoManager.getInstance(app).init(configuration, getVideoKey("HUIGUIJIANGLIAD"));
        AdViewBannerManager.getInstance(app).init(configuration, getBannerKey());
        AdViewNativeTemplateManager.getInstance(app).init(configuration, getBigImageKey("WANLIUDATU"));
        AdViewNativeTemplateManager.getInstance(app).init(configuration, getBigImageKey("HUOYUEIMG"));
        AdViewNativeTemplateManager.getInstance(app).init(configuration, getBigImageKey("TIXIANIMG"));
        AdViewSplashManager.getInstance(app).init(configuration, getSplashKey());
        AdViewInterManager.getInstance(app).init(configuration, getInterKey("CLOSEREDPACKET"));

        AdUtils.loadNativeTempAd(app, getBigImageKey("HUOYUEIMG"), 1);
        AdUtils.loadNativeTempAd(app, getBigImageKey("TIXIANIMG"), 1);
        AdUtils.loadNativeTempAd(app, getBigImageKey("WANLIUDATU"), 1);
    }

    /**
     * Upper-cases the location into VIDEO_KEY_<LOCATION>, e.g. "redpacketvideo" becomes
     * VIDEO_KEY_REDPACKETVIDEO. Returns null when the entry is absent, since Bundle.getString
     * gives null then, and "" only when the lookup throws; the NullPointerException catch covers a
     * missing metaData bundle or a null location.
     */
    private static String getVideoKey(String location) {
        String videokey = "";
        if (app != null) {
            try {
                ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                videokey = appInfo.metaData.getString("VIDEO_KEY_" + location.toUpperCase(Locale.ROOT));
                Log.i(TAG, "getVideoKey(" + location + "):" + videokey);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return videokey;
    }

    /**
     * Unlike the keyed getters, this catches only NameNotFoundException, so a null metaData bundle
     * propagates as a NullPointerException.
     */
    static String getBannerKey() {
        String bannerkey = "";
        if (app != null) {
            try {
                ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                bannerkey = appInfo.metaData.getString("BANNER_KEY");
                Log.i(TAG, "getBannerKey():" + bannerkey);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return bannerkey;
    }

    /**
     * Reads BIG_IMAGE_KEY_<LOCATION>, e.g. "huoyueimg" becomes BIG_IMAGE_KEY_HUOYUEIMG. Returns ""
     * on a null app or a failed lookup.
     */
    public static String getBigImageKey(String location) {
        String bigImageKey = "";
        if (app != null) {
            try {
                ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                bigImageKey = appInfo.metaData.getString("BIG_IMAGE_KEY_" + location.toUpperCase(Locale.ROOT));
                Log.i(TAG, "getBigImageKey(" + location + "):" + bigImageKey);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return bigImageKey;
    }
    /**
     * Reads INTER_KEY_<ADKEY>, upper-cased the same way as the other keyed getters.
     */
    public static String getInterKey(String adKey) {
        String interKey = "";
        if (app != null) {
            try {
                ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                interKey = appInfo.metaData.getString("INTER_KEY_" + adKey.toUpperCase(Locale.ROOT));
                Log.i(TAG, "getInterKey(" + adKey + "):" + interKey);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return interKey;
    }

    static String getSplashKey() {
        String splashKey = "";
        if (app != null) {
            try {
                ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                splashKey = appInfo.metaData.getString("SPLASH_KEY");
                Log.i(TAG, "getSplashKey():" + splashKey);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return splashKey;
    }

    /**
     * Reads FULLSCREEN_KEY_<i>; showFullScreenVideo passes only 1 or 2.
     */
    static String getFullScreenVideoKey(int i) {
        String fullScreenVideoKey = "";
        if (app != null) {
            try {
                ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                fullScreenVideoKey = appInfo.metaData.getString("FULLSCREEN_KEY_" + i);
                Log.i(TAG, "getFullScreenVideoKey(" + i + "):" + fullScreenVideoKey);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return fullScreenVideoKey;
    }


    private static void initAd() {
        initygAD();
    }

    /**
     * Posts ad setup to the UI thread, as the ad managers are initialised from there.
     */
    public static void connected() {
        if (app != null) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initAd();
                }
            });
        }
    }

    /**
     * The parameter string is built once and cached, so later calls return the first result.
     */
    public static String getDevicesInfo() {
        if (devicesInfo == null) {
            devicesInfo = ParamUtil.getParem(app);
        }
        Log.i(TAG, "getDevicesInfo():" + devicesInfo);
        return devicesInfo;
    }

    /**
     * Parses the server ad settings. A missing field throws JSONException, and fields read before
     * it are kept. For example, isAdOpen is already set if ad_map is absent. The stored range min
     * and max drive isShowSplash.
     */
    public static void advertiseInfo(String info) {
        Log.i(TAG, "advertiseInfo(" + info + ")");
        try {
            JSONObject object = new JSONObject(info);
            isAdOpen = object.getInt("is_ad_open") == 1;
            JSONObject ad = object.getJSONObject("ad_map");
            if (ad != null) {
                int range_min = ad.getInt("open_screen_advert_min");
                int range_max = ad.getInt("open_screen_advert_max");
                int weight = ad.getInt("open_screen_advert_weight");
                int video_weight = ad.getInt("open_screen_full_advert_weight");
                SharedPreferencesUtil.saveData(app, "max_image_weight", weight);
                SharedPreferencesUtil.saveData(app, "max_video_weight", video_weight);
                SharedPreferencesUtil.saveData(app, "screen_advert_range_min", range_min);
                SharedPreferencesUtil.saveData(app, "screen_advert_range_max", range_max);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the preferences and date format; must run before any use of sp or format and
     * needs app to be non-null.
     */
    private static void createTool() {
        if (sp == null) {
            sp = app.getSharedPreferences("video_times", Context.MODE_PRIVATE);
        }
        if (format == null) {
            format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        }
    }

    // Adds a random step to the stored counter; the splash shows once it reaches 100.
    public static boolean isShowSplash() {
        // With the defaults min 20 and max 40 each call adds 20 to 40, so from zero the splash
        // first shows on the third to fifth call, e.g. 35+30+40=105. Any overshoot past 100 is
        // discarded on reset. max must be at least min, or nextInt gets a non-positive bound and
        // throws.
        if (app == null) return false;
        int min = (int) SharedPreferencesUtil.getData(app, "screen_advert_range_min", 20);
        int max = (int) SharedPreferencesUtil.getData(app, "screen_advert_range_max", 40);
        int step = min + new Random().nextInt((max - min) + 1);
        int total = (int) SharedPreferencesUtil.getData(app, "screen_advert", 0);
        total = total + step;
        Log.i(TAG, "==============splash======total===" + total);
        if (total >= 100) {
            SharedPreferencesUtil.saveData(app, "screen_advert", 0);
            return true;
        } else {
            SharedPreferencesUtil.saveData(app, "screen_advert", total);
            return false;
        }
    }

    public static void showVideo(String location) {
        // Assigned before the throttle check, so a dropped call still changes the location the
        // listeners use.
        currentLocation = location;
        Log.i(TAG, "showVideo(" + location + ")");
        if (System.currentTimeMillis() - clickTime <= 2000) return;
        if (app == null) return;
        // The throttle timestamp is taken before the network check, so an offline attempt also
        // blocks retries for 2000 ms.
        clickTime = System.currentTimeMillis();
        if (!NetworkUtils.isNetAvailable(app)) {
            videostatus = -1;
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marks the video as in progress at once; checkVideoStatus keeps returning 1 until
                // a listener records a result.
                videostatus = 1;
                Log.i(TAG, "onEvent(chufajilishipin)");
                onEvent("chufajilishipin");

                try {
                    int newUserDay = (int) SharedPreferencesUtil.getData(app, "newUserDay", 0);
                    createTool();
                    // Fires the extra event only on the same calendar day that isNewUser stored;
                    // any parse or cast failure just skips it.
                    if (newUserDay == Integer.parseInt(format.format(new Date()))) {
                        Log.i(TAG, "onEvent(xinyonghuchufajilishipin)");
                        onEvent("xinyonghuchufajilishipin");
                    }
                } catch (Exception e) {

                }
                app.showProgressDialog();
                currentVideoKey = getVideoKey(currentLocation);
                // With an empty key no request is made: the popup closes and the status is -1.
                if (TextUtils.isEmpty(currentVideoKey)) {
                    app.dimissProgressDialog();
                    videostatus = -1;
                    return;
                }

                getygAD().requestAd(app, currentVideoKey, ygListener);
            }
        });

    }

    /**
     * Requests an interstitial for the INTER_KEY_ entry of adKey and shows it as soon as it is
     * received; failures, clicks and dismissals are ignored.
     */
    public static void showInter(final  String adKey) {
        if (app == null) return;

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdViewInterManager.getInstance(app).requestAd(app, getInterKey(adKey), new AdViewInterListener() {
                    @Override
                    public void onAdRecieved(String posId) {
                        Log.i(TAG, "================s==" + posId);
                        AdViewInterManager.getInstance(app).showAd(app, posId);

                    }

                    @Override
                    public void onAdFailed(String posId) {

                    }

                    @Override
                    public void onAdClick(String posId) {

                    }

                    @Override
                    public void onAdDisplay(String posId) {

                    }

                    @Override
                    public void onAdDismiss(String posId) {

                    }
                });
            }
        });

    }

    /**
     * Reads today's count for one location from the key <yyyyMMdd>_<location>; counts from earlier
     * days remain stored under their own keys but are never read once the day changes.
     */
    public static int getVideoPlayTimes(String location            ) {
        int times = 0;
        if (app != null) {
            createTool();
            String time = format.format(new Date());
            String timesKey = time + "_" + location;
            times = sp.getInt(timesKey, 0);
            Log.i(TAG, "getVideoPlayTimes(" + location + "):" + times);
        }
        return times;
    }

    /**
     * Returns today's total across all locations plus one, so the first video of the day reports
     * 1.
     */
    public static int getVideoPlayTimes() {
        int times = 0;
        if (app != null) {
            createTool();
            times = sp.getInt(format.format(new Date()), 0);
            Log.i(TAG, "getVideoPlayTimes():" + times);
            times += 1;
        }
        return times;
    }


    /**
     * Read-and-reset: a second call with no new video in between returns 0.
     */
    public static int getAdClickTimes() {
        int times = adclickTime;
        adclickTime = 0;
        Log.i(TAG, "getAdClickTimes():" + times);
        return times;
    }


    /**
     * Returns the status and resets it to 0 unless a video is still playing, so results -3, -1 and
     * 2 are reported to one poll only.
     */
    public static int checkVideoStatus() {
        int temp = videostatus;
        Log.i(TAG, "========" + temp);
        if (videostatus != 1) {
            videostatus = 0;
        }
        Log.i(TAG, "checkVideoStatus():" + temp);
        return temp;
    }

    /**
     * Analytics calls are posted to the UI thread and silently dropped while app is null.
     */
    public static void onLogin(final String id) {
        if (app != null) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "onLogin(" + id + ")");
                    UMGameAgent.onProfileSignIn(id);
                }
            });
        }
    }

    public static void startLevel(final String level) {
        if (app != null) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "startLevel(" + level + ")");
                    UMGameAgent.startLevel(level);
                }
            });
        }
    }

    public static void finishLevel(final String level) {
        if (app != null) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "finishLevel(" + level + ")");
                    UMGameAgent.finishLevel(level);
                }
            });
        }
    }

    public static void startAdProb(int prob) {
        Log.i(TAG, "startAdProb(" + prob + ")");
        // Stored for readers outside this class; nothing here reads showSplashPro.
        SharedPreferencesUtil.saveData(app, "showSplashPro", prob);
    }

    /**
     * Stores today's date as an int, e.g. yyyyMMdd parsed to one number, which the video requests
     * compare against to fire the new-user event.
     */
    public static void isNewUser() {
        Log.i(TAG, "isNewUser()");
        createTool();
        try {
            int newDay = Integer.parseInt(format.format(new Date()));
            SharedPreferencesUtil.saveData(app, "newUserDay", newDay);
        } catch (Exception e) {

        }
    }

    public static void onEvent(final String event) {
        if (app != null) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "onEvent(" + event + ")");
                    UMGameAgent.onEvent(app.getApplicationContext(), event);
                }
            });
        }
    }


    public static void showBanner() {
        Log.i(TAG, "showBanner()");
        // Skipped while the activity is finishing or destroyed, so no view work is posted to a
        // dying activity.
        if (app == null || app.isFinishing() || app.isDestroyed()) return;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.showBanner();
            }
        });
    }


    public static void hideBanner() {
        Log.i(TAG, "hideBanner()");
        if (app == null || app.isFinishing() || app.isDestroyed()) return;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.hideBanner();
            }
        });
    }


    public static void clickFloat(final String url) {
        Log.i(TAG, "clickFloat(" + url + ")");
        if (app != null) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set before opening the web page, marking the activity switch as one this
                    // code started; the ad listeners set the same flag.
                    isSelfActivity = true;
                    Intent intent = new Intent(app, WebViewActivity.class);
                    intent.putExtra("URL", url);
                    // NEW_TASK lets the activity start regardless of the context it is launched
                    // from.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(intent);
                }
            });
        }
    }


    public static void clickUrl(final String url) {
        Log.i(TAG, "clickUrl(" + url + ")");
        if (app != null) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isSelfActivity = true;
                    Intent intent = new Intent(app, WebViewActivity.class);
                    intent.putExtra("URL", url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(intent);
                }
            });
        }
    }


    /**
     * Only top, left, width and height reach the activity; bottom and right are logged but not
     * passed on.
     */
    public static void showBigImageAd(final String location, int top, int left, int bottom, final int right, final int width, final int height) {
        Log.i(TAG, "showBigImageAd(" + location + ", " + top + ", " + left + ", " + bottom + ", " + right + ", " + width + ", " + height + ")");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.showBigImage(top, left, width, height, location);
            }
        });
    }

    public static void closeBigImageAd() {
        Log.i(TAG, "closeBigImageAd()");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.hideBigImage();
            }
        });
    }

    /**
     * Listener for rewarded videos requested by showVideo; it maps the manager's callbacks onto
     * videostatus and the daily counters.
     */
    private static final AdViewRewardVideoListener ygListener = new AdViewRewardVideoListener() {
        @Override
        public void onAdRecieved(String posId) {
            // The per-location and daily totals are both incremented when the video arrives,
            // before it is shown, so a video that is received counts even if the player skips or
            // it later fails.
            createTool();
            String time = format.format(new Date());
            String timesKey = time + "_" + currentLocation;
            int times = sp.getInt(timesKey, 0);
            sp.edit().putInt(timesKey, times + 1).apply();
            int alltimes = sp.getInt(time, 0);
            sp.edit().putInt(time, alltimes + 1).apply();

            app.dimissProgressDialog();
            Log.i(TAG, "showVideo():onAdRecieved(" + posId + ")");
            // Shows currentVideoKey, which showVideo set, not the id passed in posId.
            AdViewRewardVideoManager.getInstance(app).showRewardVideo(app, currentVideoKey);
            adclickTime++;
        }

        @Override
        public void onAdFailed(String posId) {
            app.dimissProgressDialog();
            Log.i(TAG, "showVideo():onAdFailed(" + posId + ")");
            // Lets the game's next checkVideoStatus report the failure.
            videostatus = -1;
        }

        @Override
        public void onAdClick(String posId) {
            Log.i(TAG, "showVideo():onAdClick(" + posId + ")");
        }

        @Override
        public void onAdDisplay(String posId) {
            isSelfActivity = true;
            Log.i(TAG, "showVideo():onAdDisplay(" + posId + ")");
        }

        @Override
        public void onAdClose(String posId) {
            Log.i(TAG, "showVideo():onAdClose(" + posId + ")");
            // A close sets 2 even after a reward was not granted; this listener has no skip state.
            videostatus = 2;
        }

        @Override
        public void onAdRewardVideoCached(String posId) {
            Log.i(TAG, "showVideo():onAdRewardVideoCached(" + posId + ")");
        }

        @Override
        public void onAdRewardVideoReward(String posId) {
            Log.i(TAG, "showVideo():onAdRewardVideoReward(" + posId + ")");
        }

        @Override
        public void onAdRewardVideoComplete(String posId) {
            Log.i(TAG, "showVideo():onAdRewardVideoComplete(" + posId + ")");
        }
    };

    /**
     * Listener handed to the full-screen video loader; it mirrors ygListener but also records a
     * skip.
     */
    static VideoStatusInterface videoStatusInterface = new VideoStatusInterface() {
        @Override
        public void videoError() {
            videostatus = -1;
            app.dimissProgressDialog();
        }

        @Override
        public void videoClose() {
            // Keeps the skip result -3 when the player closes after skipping, so the poll does not
            // report a normal close.
            if (videostatus == -3) return;
            videostatus = 2;

        }

        @Override
        public void videoReceive() {
            if (app != null) {
                app.dimissProgressDialog();
            }
            isSelfActivity = true;
            createTool();
            String time = format.format(new Date());
            // currentLocation is "fullscreenvideo" here, so these videos are counted under their
            // own key as well as in the daily total.
            String timesKey = time + "_" + currentLocation;
            int times = sp.getInt(timesKey, 0);
            sp.edit().putInt(timesKey, times + 1).apply();
            int alltimes = sp.getInt(time, 0);
            sp.edit().putInt(time, alltimes + 1).apply();
            adclickTime++;
        }

        @Override
        public void onSkippedVideo() {
            // The toast tells the player why no reward follows; the status stays -3 until
            // checkVideoStatus reads it.
            videostatus = -3;
            ToastUtils.showShort(app, "请观看完整视频领取奖励");
        }
    };

    public static void showFullScreenVideo(String adkey) {
        currentLocation = "fullscreenvideo";
        if (app == null) return;
        if (System.currentTimeMillis() - clickTime <= 2000) return;
        clickTime = System.currentTimeMillis();
        if (!NetworkUtils.isNetAvailable(app)) {
            videostatus = -1;
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videostatus = 1;
                Log.i(TAG, "onEvent(chufajilishipin)");
                onEvent("chufajilishipin");

                try {
                    int newUserDay = (int) SharedPreferencesUtil.getData(app, "newUserDay", 0);
                    createTool();
                    if (newUserDay == Integer.parseInt(format.format(new Date()))) {
                        Log.i(TAG, "onEvent(xinyonghuchufajilishipin)");
                        onEvent("xinyonghuchufajilishipin");
                    }
                } catch (Exception e) {

                }
                app.showProgressDialog();
                // Picks FULLSCREEN_KEY_1 or FULLSCREEN_KEY_2 at random
                double random = Math.random();
                int i = (int) Math.floor(random * 2);
                AdUtils.loadFullScreenVideo(app, getFullScreenVideoKey(i + 1), videoStatusInterface);
            }
        });

    }

    public static void onShare(final String url) {
        // The catch covers only posting the task; an exception inside run, such as a null
        // clipboard service, is not caught here.
        try {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    onEvent("clickshareurl");
                    // Uses the engine's static context rather than app to reach the clipboard
                    // service.
                    ClipboardManager cmb = (ClipboardManager) Cocos2dxActivity
                            .getContext().getSystemService(
                                    Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
                    ToastUtils.showShort(app, "链接复制成功");
                }
            });
        } catch (Exception e) {

        }
    }




    public static void showToast(final String message) {
        try {
            if (app == null) return;
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(app, message);
                }
            });
        } catch (Exception e) {

        }


    }


}
