/*
 * Application subclass that serves as the app-wide singleton, and onCreate runs init to set it up.
 * init stores the instance, reads the server base URL from manifest meta-data, measures the
 * screen, registers the Getui push client, configures Universal Image Loader, installs the crash
 * handler, seeds globalMap, starts Baidu location and schedules a repeating broadcast. Other code
 * reaches it through getInstance() for login credentials, the push client id, location and screen
 * sizes. Most of these getters load lazily from SharedPrefsHelper, or rerun initDm while the
 * cached field is still null or 0, and several setters write back to the same preference keys. It
 * also owns the shared progress dialog and the static activity list that exitApp finishes.
 */
package com.dorrera.wxy.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.dorrera.wxy.R;
import com.dorrera.wxy.activity.LoginActivityW;
import com.dorrera.wxy.location.BaiduLocation;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.receiver.ActionBroadCast;
import com.dorrera.wxy.util.CrashHandler;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.dorrera.wxy.util.StoragePaths;
import com.dorrera.wxy.util.StorefrontUtils;
import com.dorrera.wxy.util.StringUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class MyApp extends Application {
    private static final String TAG = "MyApp";
    /**
     * Process-wide key/value store seeded by initGlobalMap; values are kept as strings, including
     * "false" for the notify flag.
     */
    public static Map<String, Object> globalMap;

    /**
     * Set at the very start of init, before any step that calls getInstance(); it stays null until
     * onCreate has run.
     */
    private static MyApp instance;
    public static int showActivityCount = 0;
    /**
     * Set to true by exitApp; nothing in this class sets it back.
     */
    public static boolean isExitApp = false;//标识退出应用了

    private DisplayImageOptions displayImageOptions;
    private ImageLoaderConfiguration imageLoaderConfiguration;

    private ProgressDialog progressDialog;
    private DisplayMetrics dm;
    private NotificationManager notificationManager;

    public static BaseActivity lastActivity;

    private int width;
    private int height;
    /**
     * The default of 150 holds only until initDm replaces it with one fifth of the long screen
     * side.
     */
    private int signWidth = 150;
    private String model;

    /**
     * Both flags are written by checkNetworkConnection from the active network's type and are left
     * unchanged when no network is connected.
     */
    private static boolean wifiConnected = false; //wifi
    private static boolean mobileConnected = false; //移动网络
    private String networkName;

    private List<Bitmap> mSignImgList = new ArrayList<>();


    /**
     * Static list shared across the process; the activities added here are the ones exitApp
     * finishes.
     */
    public static List<Activity> stackActivity = new ArrayList<>();
    /**
     * Cached login token, backed by the "userToken" preference through getChecknumber and
     * setChecknumber.
     */
    private String checknumber;
    private String username;
    private String password;

    private String baseUrl;
    private String basePostUrl;
    private int showWebviewLx = 0;
    private String indexSearchKey = "";
    /**
     * Starts empty, so the first getGetuiCid call falls through to the stored client id.
     */
    private String getuiCid = "";

    private LocationManager locationManager = null;
    Location currentLocation;

    private AlarmManager alarmManager;

    // 检测网络连接
    private int checkNetworkConnection() {
        // Returns 0 for no connection, 1 for Wi-Fi and 2 for mobile data; a connected network of
        // any other type also yields 0.
        int type = 0;
        ConnectivityManager connMgr =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            wifiConnected = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            mobileConnected = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;

            if (wifiConnected) {
                type = 1;
                LogUtil.info(TAG, "wifi");
            } else if (mobileConnected) {
                type = 2;
                LogUtil.info(TAG, "移动网络");
            }

        } else {
            type = 0;
            LogUtil.info(TAG, "网络无连接");
        }

        return type;
    }


    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Asks the LocationManager for the best enabled provider that meets fine accuracy, low power
     * and no cost; it depends on locationManager, which is only assigned in init.
     */
    private String getProvider() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        String name = locationManager.getBestProvider(criteria, true);

        return name;
    }

    //添加闹钟,-----定时全局广播
    private void initAlarm() {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), ActionBroadCast.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse the same
        // PendingIntent, so the alarm is replaced rather than a second one added.
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Fires ActionBroadCast at once and then about every 25000 ms of elapsed time, waking the
        // device; the system may batch repeating alarms, so the interval is not exact.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 25 * 1000, pi);
    }

    private void initBaseUrl() {
        // The manifest meta-data entry "baseUrl" drives every server address; basePostUrl is that
        // value with "/Repairs/Admin/appapi/index" appended, so a base of X gives
        // X/Repairs/Admin/appapi/index.
        baseUrl = getMetaDataValue("baseUrl");
        basePostUrl = baseUrl + "/Repairs/Admin/appapi/index";
        LogUtil.logError("MyAppbaseUrlbaseUrl", baseUrl);
        // A URL containing "test" is shown in a toast at startup, which works only because
        // instance has already been set.
        if (baseUrl.contains("test")) {
            getInstance().showToast(baseUrl);
        }
    }

    private void initCrashHandler() {
        CrashHandler catchHandler = CrashHandler.getInstance();
        catchHandler.init(getApplicationContext());
    }

    private void initDm() {
        dm = new DisplayMetrics();
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        // Sorts the two pixel sizes so that height is the long side and width the short one in
        // either orientation. For example, a 1920x1080 reading gives height 1920, width 1080,
        // signWidth 384 and 270x270 thumbnails.
        if (dm.heightPixels > dm.widthPixels) {
            height = dm.heightPixels;
            width = dm.widthPixels;
        } else {
            height = dm.widthPixels;
            width = dm.heightPixels;
        }
        signWidth = height / 5;
        StoragePaths.thumbWidth = width / 4;
        StoragePaths.thumbHeight = StoragePaths.thumbWidth;
        model = android.os.Build.MODEL;

        LogUtil.debug("App init", "width=" + width);
        LogUtil.debug("App init", "height=" + height);
        LogUtil.debug("App init", "设备型号:" + model);
    }

    private void initGlobalMap() {
        globalMap = new HashMap<>();
        globalMap.put("KEY_CURRENT_INDENT_CODE", "");
        globalMap.put("KEY_ORDER_LIST_SHOULD_NOTIFY", "false");
        // The map holds the preference value read at startup, not a live view of it.
        globalMap.put("KEY_IS_OR_NOT_ZHUGUAN", SharedPrefsHelper.getString(this, "SHARE_IS_OR_NOT_ZHUGUAN"));
    }

    private void initXUtils() {
        x.Ext.init(this);
        x.Ext.setDebug(true);// 是否输出debug日志
    }


    public void dismissProgressDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void exitApp() {
        // Finishes only the activities registered in stackActivity, and leaves the list itself
        // untouched. The stored token and password are cleared, and so are the cached fields.
        for (Activity activity : stackActivity) {
            if (activity != null) {
                activity.finish();
            }
        }
        isExitApp = true;
        SharedPrefsHelper.putString(getApplicationContext(), "notNeedLogin", "notNeedLoginFalse");//退出登录不自动登录了。
        SharedPrefsHelper.putString(getApplicationContext(), "userToken", "");
        SharedPrefsHelper.putString(getApplicationContext(), "loginPWD", "");
        // The username field and the "loginName" preference are left as they are; only token and
        // password are cleared.
        checknumber = null;
        password = null;
    }

    public String getBasePostUrl() {
        // Both getters call initBaseUrl, which re-reads the manifest and resets baseUrl and
        // basePostUrl together.
        if (null == basePostUrl) {
            initBaseUrl();
        }
        return basePostUrl;
    }

    public String getBaseUrl() {
        if (null == baseUrl) {
            initBaseUrl();
        }
        return baseUrl;
    }

    public String getChecknumber() {
        // Null marks the token as not yet loaded; the value read from "userToken" is then cached,
        // so later calls skip the preference read unless it came back null.
        if (checknumber == null) {
            checknumber = SharedPrefsHelper.getString(getApplicationContext(), "userToken");
        }
        return checknumber;
    }

    public Location getCurrentLocation() {
        // Built once, using the provider from getProvider and the stored SHARE_LAT/SHARE_LNG
        // strings. A missing (null) or unparsable string throws inside the try and leaves that
        // coordinate at 0. If only the longitude fails, the latitude that was already parsed is
        // kept.
        if (currentLocation == null) {
            currentLocation = new Location(getProvider());
            String latText = SharedPrefsHelper.getString(this, "SHARE_LAT");
            String lngText = SharedPrefsHelper.getString(this, "SHARE_LNG");
            double lat = 0;
            double lng = 0;
            try {
                lat = Double.parseDouble(latText);
                lng = Double.parseDouble(lngText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentLocation.setLatitude(lat);
            currentLocation.setLongitude(lng);
        }
        return currentLocation;
    }

    public DisplayImageOptions getDisplayImageOptions() {
        return displayImageOptions;
    }

    public DisplayMetrics getDm() {
        // dm, height, width and model are all set by initDm, so each getter reruns it when its own
        // field is unset; height and width use 0 as that marker.
        if (dm == null) {
            initDm();
        }
        return dm;
    }

    public String getGetuiCid() {
        // A null or empty value triggers a reload from "SHARE_GETUI_APP_CLIENT_ID", the key that
        // setGetuiCid writes.
        if (StringUtil.isEmpty(getuiCid)) {
            getuiCid = SharedPrefsHelper.getString(getApplicationContext(), "SHARE_GETUI_APP_CLIENT_ID");
        }
        return getuiCid;
    }

    public int getHeight() {
        if (height == 0) {
            initDm();
        }
        return height;
    }

    public String getIMEI() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public ImageLoaderConfiguration getImageLoaderConfiguration() {
        return imageLoaderConfiguration;
    }

    public String getIndexSearchKey() {
        return indexSearchKey;
    }

    public String getMetaDataValue(String name) {
        // Returns the named String from the application's manifest meta-data. If the package
        // lookup fails, it returns "" and a long toast reports the failure.
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "初始化失败！", Toast.LENGTH_LONG).show();
        }
        String value = "";

        if (null != appInfo) {
            value = appInfo.metaData.getString(name);
        }
        LogUtil.debug("value", " value == " + value);
        return value;
    }

    public String getModel() {
        if (model == null) {
            initDm();
        }
        return model;
    }

    public String getNetworkName() {
        return networkName;
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public String getPassword() {
        if (password == null) {
            password = SharedPrefsHelper.getString(getApplicationContext(), "loginPWD");
        }
        return password;
    }

    public int getShowWebviewLx() {
        return showWebviewLx;
    }

    public List<Bitmap> getSignImgList() {
        return mSignImgList;
    }

    public int getSignWidth() {
        return signWidth;
    }

    public String getUsername() {
        if (username == null) {
            username = SharedPrefsHelper.getString(getApplicationContext(), "loginName");
        }
        return username;
    }

    /**
     * app版本Code
     */
    public int getVersionCode() {
        // -1 means the package info could not be read; getVersionName returns null in the same
        // case.
        int version = -1;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * app版本名称
     */
    public String getVersionName() {
        String version = null;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public int getWidth() {
        if (width == 0) {
            initDm();
        }
        return width;
    }

    public void init() {
        // instance must be set first, because initBaseUrl and initGeTui both go through
        // getInstance().
        instance = this;
        initBaseUrl();
        initDm();
        getInstance().initGeTui();
        initImageLoader(getApplicationContext());
        initCrashHandler();
        initGlobalMap();
        BaiduLocation.init();
        initAlarm();

        // locationManager is assigned only here, after the steps above, and getProvider and
        // getCurrentLocation depend on it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        RequestManager.getInstance(this);
    }

    public void initGeTui() {
        PushManager.getInstance().initialize(getApplicationContext());
        LogUtil.debug("MyAppclientid", PushManager.getInstance().getClientid(this));
        LogUtil.debug("MyAppclientid isPushTurnedOn", PushManager.getInstance().isPushTurnedOn(getApplicationContext()) + "");
        // The client id is compared with the stored one. When it differs, it is saved, the upload
        // flag is set to "1", and if that flag reads back as "1" and a user is logged in,
        // LoginActivityW.reLogin runs. A null id changes nothing.
        String cid = PushManager.getInstance().getClientid(this);//每一个安装都会有一个ID
        if (cid != null && !cid.equals(getInstance().getGetuiCid())) {
            getInstance().setGetuiCid(cid);
            SharedPrefsHelper.putString(getInstance().getApplicationContext(), "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD", "1");
            if ("1".equals(SharedPrefsHelper.getString(getInstance(), "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD")) && StorefrontUtils.isLoggedIn()) {
                LoginActivityW.reLogin();
            }
            LogUtil.debug("MyApp", cid);
        }
    }

    /**
     * Initializes {@link ImageLoader}
     */
    public void initImageLoader(Context context) {
        // Three loader threads at priority 3 take tasks last-in-first-out, so the most recently
        // requested images load first. Each image is kept in memory at one size only, disk cache
        // files are named by MD5, and downloads use a 5000 ms connect and 30000 ms read timeout.
        imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .imageDownloader(new BaseImageDownloader(context, 5000, 30000))
                .build();
        ImageLoader.getInstance().init(imageLoaderConfiguration);

        // Views show nullimage while loading and moren_img_wxy for an empty URI or a failed load.
        // RGB_565 uses two bytes per pixel, half of ARGB_8888, and EXACTLY_STRETCHED scales the
        // decoded bitmap to the target view size.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.nullimage)
                .showImageForEmptyUri(R.drawable.moren_img_wxy)
                .showImageOnFail(R.drawable.moren_img_wxy)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(20))//可以圆角
                .displayer(new FadeInBitmapDisplayer(100)).build();
    }

    public boolean isGPSOpened() {
        LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return alm.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The upload flag is logged before and after init, so any change made by initGeTui shows
        // in the log.
        LogUtil.logError("MyAppSHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD", SharedPrefsHelper.getString(this, "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD"));
        init();
        LogUtil.logError("MyAppSHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD", SharedPrefsHelper.getString(this, "SHARE_GETUI_APP_CLIENT_ID_NEED_UPLOAD"));
    }

    public void setBasePostUrl(String basePostUrl) {
        this.basePostUrl = basePostUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Also persists the token, which getChecknumber reads back and exitApp blanks.
     */
    public void setChecknumber(String checknumber) {
        this.checknumber = checknumber;
        SharedPrefsHelper.putString(getApplicationContext(), "userToken", checknumber);
    }

    /**
     * Stores the coordinates as decimal strings that getCurrentLocation parses back when its field
     * is empty; a null location throws on the getLatitude call.
     */
    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
        SharedPrefsHelper.putString(this, "SHARE_LAT", currentLocation.getLatitude() + "");
        SharedPrefsHelper.putString(this, "SHARE_LNG", currentLocation.getLongitude() + "");
    }

    public void setDisplayImageOptions(DisplayImageOptions displayImageOptions) {
        this.displayImageOptions = displayImageOptions;
    }

    /**
     * Persists the id under the same key that getGetuiCid reloads from.
     */
    public void setGetuiCid(String getuiCid) {
        this.getuiCid = getuiCid;
        SharedPrefsHelper.putString(this, "SHARE_GETUI_APP_CLIENT_ID", getuiCid);
    }

    public void setImageLoaderConfiguration(ImageLoaderConfiguration imageLoaderConfiguration) {
        this.imageLoaderConfiguration = imageLoaderConfiguration;
    }

    public void setIndexSearchKey(String indexSearchKey) {
        this.indexSearchKey = indexSearchKey;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setNotificationManager(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    /**
     * Unlike setChecknumber, this changes only the cached field; the "loginPWD" preference keeps
     * its old value.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setShowWebviewLx(int showWebviewLx) {
        this.showWebviewLx = showWebviewLx;
    }

    public void setSignImgList(List<Bitmap> list) {
        this.mSignImgList = list;
    }

    public void setSignWidth(int signWidth) {
        this.signWidth = signWidth;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void showProgressDialog(Context context, CharSequence message) {
        // Each call closes the dialog still showing, then creates a new one in the field.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);//点击外面不能取消外面不能取消
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showToast() {
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //关闭个推
    public void turnOffGeTui() {
        // Both toggles check the current state first, so the push SDK is called only when the
        // state actually has to change.
        if (PushManager.getInstance().isPushTurnedOn(this)) {
            PushManager.getInstance().turnOffPush(this);
        }
    }

    //打开个推
    public void turnOnGeTui() {

        if (!PushManager.getInstance().isPushTurnedOn(this)) {
            PushManager.getInstance().turnOnPush(this);
        }
    }


}
