/*
 * Hosts a WebView that loads the app's index page and exposes a JavaScript bridge named "app",
 * through which the page asks for native work: audio playback, Alipay and WeChat payments, photo
 * picking and upload, map navigation, version checks and APK download, cache cleaning, sharing and
 * date picking. Each bridge call records the caller's jsUUID in mJsUUID, and most also store it in
 * SharedPreferences. When the native work finishes, the outcome is serialized as a Message into
 * the shared result field and sent back by loading javascript:window.na.callback(result, uuid).
 * Asynchronous paths (HTTP handlers, the Alipay handler, the pay broadcast, activity results)
 * re-read the stored jsUUID, because a later bridge call may have overwritten mJsUUID in the
 * meantime. onCreate wires up the WebView, media player, version callback and pay receiver, and
 * onDestroy releases them.
 */
package org.mitano.xzb;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.baijiahulian.common.crop.BJCommonImageCropHelper;
import com.baijiahulian.common.crop.ThemeConfig;
import com.baijiahulian.common.crop.model.PhotoInfo;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.mitano.xzb.anyversion.AnyVersion;
import org.mitano.xzb.anyversion.Callback;
import org.mitano.xzb.anyversion.NotifyStyle;
import org.mitano.xzb.anyversion.Version;
import org.mitano.xzb.http.AppRestClient;
import org.mitano.xzb.model.CheckDate;
import org.mitano.xzb.model.Location;
import org.mitano.xzb.model.Order;
import org.mitano.xzb.model.XzbAppVersion;
import org.mitano.xzb.pay.PayResult;
import org.mitano.xzb.utils.AnimationController;
import org.mitano.xzb.utils.AppUtil;
import org.mitano.xzb.utils.DataCleanManager;
import org.mitano.xzb.utils.GsonUtil;
import org.mitano.xzb.utils.PictureUtil;
import org.mitano.xzb.utils.SharedPreferencesUtil;
import org.json.JSONObject;

public class MainActivity extends Activity implements BJCommonImageCropHelper.OnHandlerResultCallback {
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    public static final String WX_APP_ID="YOUR_WX_APP_ID";
    private Context mContext;
    /**
     * File names built by uploadPhotosPost and returned to the page as the data of a successful
     * upload; a new list replaces the old one on every upload.
     */
    private List<String> commentImageNames;
    private ThemeConfig themeConfig;
    private String TAG = "MainActivity";
    Button btnShareWechat = null;
    IWXAPI wxapi = null;
    private Button checkBtn = null;
    private Button btnPay = null;
    private WebView wvContent = null;
    private AnimationController animationController;//动画控制
    private ImageView ivStart;//启动浮层
    /**
     * Last JSON-serialized Message waiting to be delivered to the page. Every path that answers
     * JavaScript writes it and then injects it, so each answer overwrites the previous one.
     */
    private String result = null;
    private String mJsUUID;//js传递的唯一标识
    private String userId = "";
    /**
     * Chooses between head-photo upload (true) and comment-image upload (false) in
     * uploadPhotosPost. uploadHead sets it, and it is reset after the upload finishes either way,
     * or when the picker fails.
     */
    private boolean chooseHead = false;
    private  Activity mActivity;
    /**
     * Latest version delivered by the AnyVersion callback. updateApk reads its URL and name, so a
     * version check must have completed first.
     */
    private Version mVersion;
    private AMapLocationClient locationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    MediaPlayer mediaPlayer = null;
    /**
     * Fade-out duration and delay for the splash overlay ivStart; they are used once, in
     * onPageFinished.
     */
    private long durationMillis = 2000L;
    private long delayMillis = 0L;
    /**
     * Builds a high-accuracy location option that keeps locating instead of stopping after one
     * fix. This method only creates the option; it does not hand it to locationClient.
     */
    public void initMap() {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built with the application context rather than the activity; the assistant location
        // started here is stopped again in onDestroy.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.startAssistantLocation();
        animationController = new AnimationController();
        ivStart = findViewById(R.id.ivStart);
        mContext = this;
        mActivity=this;
        // The same registered IWXAPI instance serves wxPay, shareUrl, shareText and openWXAPP.
        wxapi= WXAPIFactory.createWXAPI(this,WX_APP_ID,false);
        wxapi.registerApp(WX_APP_ID);
        //照片选择配置
        themeConfig = new ThemeConfig.Builder()
                .setMainElementsColor(Color.parseColor("#356FC4"))//主色调
                .setTitlebarRightButtonText(R.string.user)
                .build();
        // initWebView must run before anything that answers the page, because every callback path
        // calls wvContent.loadUrl.
        initWebView();
        initMediaPlayer();
        //设置版本检查回调
        initAnyVersion();
        initStatusBar();
        // Listens for the "XZB.WXPay" broadcast that carries a WeChat payment outcome. On API 33
        // and above it is registered as not exported, so only broadcasts from this app reach it.
        IntentFilter filter = new IntentFilter("XZB.WXPay");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    private void initWebView() {
        wvContent = findViewById(R.id.wvContent);
        WebSettings settings = wvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置可以访问文件
        settings.setAllowFileAccess(true);
        //设置是否启用表单数据
        settings.setSaveFormData(true);
        //设置是否优先从缓存中加载
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置是否使用localstorage
        settings.setDomStorageEnabled(true);
        //排版适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置是否使用数据库
        settings.setDatabaseEnabled(true);
        //设置定位权限
        settings.setGeolocationEnabled(false);
        //设置定位的数据库
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);

        // Exposes WebJavaScriptInterface to page scripts as window.app; only its
        // @JavascriptInterface methods are callable from JavaScript.
        wvContent.addJavascriptInterface(new WebJavaScriptInterface(), "app");
        // The page is index.html under AppRestClient's base URL, the same base that the
        // version-check URL uses.
        wvContent.loadUrl(AppRestClient.getBaseUrl() + "index.html");
        wvContent.setWebViewClient(new AppWebViewClient());
        wvContent.setWebChromeClient(new AppChrome());
        //取消长按事件
        wvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long click as handled, so the WebView shows no
                // selection or context menu.
                return true;
            }
        });
    }
    // 通知栏样式
    public void initStatusBar() {
        //4.4及以上修改状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //调用下面设置透明通知栏的方法
            setTranslucentStatus(true);
        }
        // Colors the status and navigation bars. The status bar color comes from
        // R.color.statusbar_bg, drawn behind the translucent status bar set above.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        //使用R文件中的颜色
        tintManager.setStatusBarTintResource(R.color.statusbar_bg);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the FLAG_TRANSLUCENT_STATUS bit is set or cleared, so the other window flags are
        // kept.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed flags take effect only once the attributes are written back to the window.
        win.setAttributes(winParams);
    }

    public void initMediaPlayer() {
        // Opens audio.mp3 from the assets and prepares it synchronously once, so playMP3 only has
        // to call start. If the asset cannot be opened, mediaPlayer stays null.
        AssetManager am = mContext.getAssets();
        try {
            AssetFileDescriptor afd = am.openFd("audio.mp3");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the version URL and the result callback once. The check itself runs later, when
     * checkApkUpdate calls check, and its answer arrives in onVersion.
     */
    public void initAnyVersion() {
        AnyVersion anyVersion = AnyVersion.getInstance();
        anyVersion.setURL(AppRestClient.getBaseUrl() + "version/getLastVersion.do?type=client");
        anyVersion.setCallback(new Callback() {
            @Override
            public void onVersion(Version version) {
                Log.d("AnyVersion", "New Version: \n" + version);
                // Stores version.vc under the key "V" plus the version code, for example "V12".
                SharedPreferencesUtil.setParam(mActivity, "V" + version.code, version.vc);
                // Compares the server code with the installed one. For example, server 12 against
                // installed 11 reports "new version V" plus the name with success true; an equal
                // or lower code reports success false. Both branches keep mVersion, so updateApk
                // can still use it.
                if (version != null && version.code > AppUtil.getAPPVersionCodeFromAPP(mContext)) {
                    org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(true, null, "为您检测到新版本：V"+version.name);
                    result = GsonUtil.GsonString(message);
                    mVersion = version;
                    callJsCallback();
                } else {
                    org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(false, null, "暂无新版本！");
                    result = GsonUtil.GsonString(message);
                    mVersion = version;
                    callJsCallback();
                }
            }
        });
    }


    /**
     * Logs each JavaScript dialog and timeout, then leaves it to WebChromeClient's default
     * handling.
     */
    class AppChrome extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Log.i(TAG, "onJsAlert message=" + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Log.i(TAG, "onJsPrompt message=" + message);
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Log.i(TAG, "onJsConfirm message=" + message);
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            Log.i(TAG, "onJsBeforeUnload message=" + message);
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsTimeout() {
            Log.i(TAG, "onJsTimeout ");
            return super.onJsTimeout();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation to the requesting origin immediately, without showing a prompt;
            // the false flag means the grant is not remembered for later requests.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    private class AppWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A tel: link opens the dialer with the number filled in, instead of being loaded in
            // the WebView; every other URL goes to the default handling.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The splash fades only after the first page finish, because the controller is then
            // set to null and every later onPageFinished skips this block.
            if (animationController != null) {
                Log.d("animationController", "加载...............");
                animationController.fadeOut(ivStart, durationMillis, delayMillis);
                animationController = null;
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Turns JavaScript on again at every page start, so each loaded page keeps the bridge
            // usable.
            view.getSettings().setJavaScriptEnabled(true);//开启脚本支持
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Bridge methods called from page JavaScript. Because the WebView runs them off the UI thread,
     * results go back through callJsCallback or through handlers that touch wvContent on the UI
     * thread.
     */
    private class WebJavaScriptInterface {
        @JavascriptInterface
        public void playMP3(String jsUUID) {
            mJsUUID = jsUUID;
            SharedPreferencesUtil.setParam(mContext, "jsUUID", jsUUID);
            // Plays the sound prepared in initMediaPlayer. The uuid is stored, but no callback is
            // sent to the page.
            mediaPlayer.start();
        }

        @JavascriptInterface
        public void aliPayJS(String payContent, String jsUUID) {
            mJsUUID = jsUUID;
            SharedPreferencesUtil.setParam(mContext, "jsUUID", jsUUID);
            // payContent is JSON for an Order, whose name, description, price and code become the
            // server request in aliPay(Order).
            Order order = GsonUtil.GsonToBean(payContent, Order.class);
            aliPay(order);
        }
        //微信支付
        @JavascriptInterface
        public void wxPayJS(String payContent, String jsUUID) {
            mJsUUID = jsUUID;
            SharedPreferencesUtil.setParam(mContext, "jsUUID", jsUUID);
            Order order = GsonUtil.GsonToBean(payContent, Order.class);
            // The final outcome does not come back from this call; the page hears about it through
            // broadcastReceiver when an XZB.WXPay broadcast arrives, or through callJsCallback if
            // the prepay request itself fails.
            wxPay(order);
        }

        @JavascriptInterface
        public void openMapLoad(String locationStr, String jsUUID) {
            mJsUUID = jsUUID;
            try {
                Location location = GsonUtil.GsonToBean(locationStr, Location.class);
                // Builds a navigation URI from the parsed lat and lng. Pinning the package means
                // startActivity throws when that map app is missing; that exception, like a parse
                // failure, is caught below and reported to the page as success false.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=" + "瞎找呗" + "&lat=" +
                        location.getLat() + "&lon=" + location.getLng() + "&dev=0&style=2"));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            } catch (Exception e) {
                org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(false, null, "未安装高德地图，请下载安装！");
                result = GsonUtil.GsonString(message);
                callJsCallback();
                Log.e("MainActivityOpenGao", "未安装高德地图，请下载安装！");
            }

        }

        @JavascriptInterface
        public void showChooseImages(String jsUUID) {
            mJsUUID = jsUUID;
            SharedPreferencesUtil.setParam(mContext, "jsUUID", jsUUID);
            showChooseCommentImages();
        }
       //上传头像
        @JavascriptInterface
        public void uploadHead(String userIdStr, String jsUUID) {
            mJsUUID = jsUUID;
            SharedPreferencesUtil.setParam(mContext, "jsUUID", jsUUID);
            // userId and chooseHead are consumed later by uploadPhotosPost, after the one-image
            // picker returns.
            userId = userIdStr;
            chooseHead = true;
            showChooseHead();
        }

        @JavascriptInterface
        public void getVersionName( String jsUUID){
            mJsUUID = jsUUID;
            String versionName = AppUtil.getVersionName(mContext);
            int code= AppUtil.getAPPVersionCodeFromAPP(mContext);
            // Answers synchronously with the installed version code and name as the Message data.
            XzbAppVersion xzbAppVersion=new XzbAppVersion(code,versionName);
            org.mitano.xzb.model.Message message= new org.mitano.xzb.model.Message(true, xzbAppVersion, "成功！");
            result = GsonUtil.GsonString(message);
            Log.d("CUSSENT_VERSION","result================="+result);
            callJsCallback();

        }
        //检查版本更新
        @JavascriptInterface
        public void checkApkUpdate(String jsUUID) {
            mJsUUID = jsUUID;
            SharedPreferencesUtil.setParam(mContext, "jsUUID", jsUUID);
            AnyVersion anyVersion = AnyVersion.getInstance();
            // NotifyStyle.Callback routes the result into the onVersion callback registered in
            // initAnyVersion, which answers with the uuid stored here.
            anyVersion.check(NotifyStyle.Callback);
        }
        //更新APK
        @JavascriptInterface
        public void updateApk() {
            Log.d("download", "=======================download");
            try {
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // mVersion comes from an earlier check. Without one it is null, and the resulting
                // exception is caught below and only printed; the page gets no answer either way.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mVersion.URL));
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                //可以设置文件夹类型
                request.setVisibleInDownloadsUi(true);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                //设置文件保存的路径和文件名称，交给系统下载管理器自动完成
                request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "xzb"+mVersion.name+ ".apk");
                request.setTitle("更新瞎找呗用户端");
                request.setDescription("来自瞎找呗！正在下载.....");
                downloadManager.enqueue(request);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void cleanCache(String jsUUID) {
            mJsUUID = jsUUID;
            Log.d("cleanCache", "删除DOWNLOAD下文件..............");
            try {
                // getExternalFilesDir returns null when external storage is unavailable; the
                // exception that follows is turned into the failure message in the catch block.
                DataCleanManager.cleanCustomCache(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(true, null, "清除成功！");
                result = GsonUtil.GsonString(message);
                callJsCallback();
            } catch (Exception e) {
                org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(false, null, "清除失败！");
                result = GsonUtil.GsonString(message);
                callJsCallback();
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void wxShare(String type, String url, String jsUUID) {
            mJsUUID = jsUUID;
            // A type of "1" shares to the timeline and any other value to a chat session; no
            // callback is sent to the page.
            shareUrl(type, url);
        }

        @JavascriptInterface
        public void gotoDatePickerActivity(String jsUUID) {
            // The uuid is kept only in SharedPreferences, because onActivityResult reads it from
            // there; request code 1970 is the one checked in onActivityResult.
            SharedPreferencesUtil.setParam(mContext, "jsUUID", jsUUID);
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, DatePickerActivity.class);
            startActivityForResult(intent, 1970);
        }

    }

    /**
     * Asks the server to build and sign the order. Only a response with success true goes on to
     * the SDK payment; a false response or a parse error is only logged, and the page gets no
     * answer from this step.
     */
    public void aliPay(Order order) {
        RequestParams params = new RequestParams();
        params.put("subject", order.getOrderName());
        params.put("body", order.getOrderDescription());
        params.put("price", order.getOrderPrice());
        params.put("outTradeNo", order.getOrderCode());
        AppRestClient.post("alipay/getOrderInfo.do", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String res = new String(responseBody, "UTF-8");
                    JSONObject object = new JSONObject(res);
                    if (object.getBoolean("success")) {
                        String orderInfo = object.getString("orderInfo");
                        String sign = object.getString("sign");
                        aliPay(orderInfo, sign);
                    }
                    Log.e("onSuccess", "支付成功" + res);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("onFailure", "支付失败");
            }
        });
    }

    public void aliPay(String orderInfo, String sign) {
        try {
            // Appends the URL-encoded signature and the sign type to the server's order string.
            // For example, orderInfo a=1 with sign x+y gives a=1&sign="x%2By"&sign_type="RSA".
            final String payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&" + getSignType();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.pay blocks until the payment ends, so it runs on its own thread and
                    // hands the raw result to mHandler as message 1 for the UI thread.
                    PayTask alipay = new PayTask(MainActivity.this);
                    String result = alipay.pay(payInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //微信支付
    public void wxPay(Order order) {
        // Sends the same order fields to the prepay endpoint. On success, the "result" object's
        // fields fill a PayReq that is passed to WeChat.
        RequestParams params = new RequestParams();
        params.put("subject", order.getOrderName());
        params.put("body", order.getOrderDescription());
        params.put("price", order.getOrderPrice());
        params.put("outTradeNo", order.getOrderCode());
        AppRestClient.post("pay/webchatPrePay.do", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String res = new String(responseBody, "UTF-8");
                    JSONObject object = new JSONObject(res);
                    if (object.getBoolean("success")) {
                        JSONObject orderInfo = object.getJSONObject("result");
                        PayReq req = new PayReq();
                        req.appId = orderInfo.getString("appid");
                        req.partnerId = orderInfo.getString("partnerid");
                        req.prepayId = orderInfo.getString("prepayid");
                        req.packageValue = orderInfo.getString("package");
                        req.nonceStr = orderInfo.getString("noncestr");
                        req.timeStamp = orderInfo.getString("timestamp");
                        req.sign = orderInfo.getString("sign");
                        wxapi.sendReq(req);
                    } else {
                        // When the server reports success false, its msg text is passed to the
                        // page unchanged.
                        org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(false, null, object.getString("msg"));
                        result = GsonUtil.GsonString(message);
                        callJsCallback();
                    }
                    Log.e("onSuccess", "返回成功" + res);
                } catch (Exception e) {
                    org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(false, null, "支付失败");
                    result = GsonUtil.GsonString(message);
                    callJsCallback();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(false, null, "支付失败");
                result = GsonUtil.GsonString(message);
                // Unlike the other failure paths here, this one loads the callback directly
                // instead of going through callJsCallback.
                wvContent.loadUrl("javascript:window.na.callback('" + result + "','" + mJsUUID + "')");
                Log.e("onFailure", "支付失败");
            }
        });
    }

    public void openWXAPP() {
        wxapi.openWXApp();
    }

    // 分享文字
    public void shareText() {
        // Sends fixed text to a WeChat chat session.
        WXTextObject textObj = new WXTextObject();
        textObj.text = "sdfsdfsdf";
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.title="Will be ignored";
        msg.description="sdddd";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }
    // 分享网页链接
    public void shareUrl(String type,String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "瞎找呗";
        msg.description = "基于酒店的LBS抢单平台，旨在为消费者提供快捷、安全、方便、实惠的消费新体验，为商家提供更为精准的营销方式，解决特殊时期特殊需求。";
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // The logo is sent as PNG bytes for the share card thumbnail.
        msg.thumbData = bmpToByteArray(icon); // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "time" followed by the current milliseconds.
        req.transaction = buildTransaction("time"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // Only the exact string "1" selects the timeline scene.
        if(type.equals("1")){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        wxapi.sendReq(req);
    }
    /**
     * Encodes the bitmap as PNG, for which the quality value 100 has no effect; the byte array is
     * taken before the stream is closed.
     */
    private static byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * A null type gives just the millisecond timestamp; otherwise the type is prefixed, as in
     * "text" plus the current milliseconds.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Allows one image for a head photo. This activity is the callback, so the selection arrives
     * in onHandlerSuccess or onHandlerFailure.
     */
    public void showChooseHead() {
        BJCommonImageCropHelper.openImageMulti(mContext,
                1, themeConfig, MainActivity.this);
    }

    /**
     * The comment-image picker allows up to three images and shares the same callbacks as the head
     * picker.
     */
    public void showChooseCommentImages() {
        BJCommonImageCropHelper.openImageMulti(mContext,
                3, themeConfig, MainActivity.this);
    }

    @Override
    public void onHandlerSuccess(List<PhotoInfo> resultList) {
        List<String> base64List = new ArrayList<>();
        for (PhotoInfo photoInfo : resultList) {
            Log.d(TAG, "PATH:===================" + photoInfo.getPhotoPath());
            // Each chosen photo becomes a trimmed Base64 string, and all of them are uploaded
            // together in one request.
            base64List.add(PictureUtil.bitmapToString(photoInfo.getPhotoPath()).trim());

        }
        uploadPhotosPost(base64List);
    }

    private void uploadPhotosPost(List<String> base64List) {
        long iconNameTime = System.currentTimeMillis();
        commentImageNames = new ArrayList<>();
        RequestParams params = new RequestParams();
        for (int i = 0; i < base64List.size(); i++) {
            String base64Str = base64List.get(i);
            // Adds the index to the timestamp as numbers before turning the sum into text. With a
            // timestamp of 5000 and three images, the keys are 5000, 5001 and 5002 and the names
            // are 5000.png to 5002.png; head mode adds the "image" prefix to both, as in image5000
            // and image5000.png.
            String imageFileName = String.valueOf(i + iconNameTime);
            if (chooseHead) {
                params.put("image" + imageFileName, base64Str);
                commentImageNames.add("image" + imageFileName + ".png");
            } else {
                params.put(imageFileName, base64Str);
                commentImageNames.add(imageFileName + ".png");
            }
        }
        String uploadUrl;
        // A head upload also sends userId and goes to the customer endpoint; comment images go to
        // the comment endpoint.
        if (chooseHead) {
            params.put("userId", userId);
            uploadUrl = "customerinfo/uploadPhoto.do";
        } else {
            uploadUrl = "commentInfo/uploadCommentImage.do";
        }
        AppRestClient.post(uploadUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("onSuccess", "上传成功");
                // Restores the uuid saved by the bridge call, since other calls may have replaced
                // mJsUUID while the picker and the upload ran.
                mJsUUID = SharedPreferencesUtil.getParam(mContext, "jsUUID", "").toString();
                org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(true, commentImageNames, "成功！");
                result = GsonUtil.GsonString(message);
                // Resetting chooseHead on both outcomes keeps a later comment upload from being
                // treated as a head photo.
                chooseHead = false;
                callJsCallback();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.d("onFailure", "上传失败");
                mJsUUID = SharedPreferencesUtil.getParam(mContext, "jsUUID", "").toString();
                org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(false, null, "失败！");
                result = GsonUtil.GsonString(message);
                chooseHead = false;
                callJsCallback();
            }
        });
    }

    @Override
    public void onHandlerFailure(String errorMsg) {
        // A picker failure only resets the head flag; the page gets no callback.
        chooseHead = false;
    }

    private void callJsCallback() {
        // The script is built from result and mJsUUID right now, so later changes to those fields
        // do not alter this answer. result is placed inside single quotes as a JavaScript string
        // literal.
        final String callback = "javascript:window.na.callback('" + result + "','" + mJsUUID + "')";
        new Thread() {
            @Override
            public void run() {
                // loadUrl must run on the UI thread, while callers include bridge and HTTP
                // threads, so the load is posted through runOnUiThread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //调用js中的callback方法
                        wvContent.loadUrl(callback);
                    }
                });
            }
        }.start();
    }


    //手机返回键监听，网页可后退时后退
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the WebView history while it can; otherwise the default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && wvContent != null && wvContent.canGoBack()) {
            //表示按返回键
            wvContent.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //日期选择和链接返回值处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches answer the uuid saved in SharedPreferences by the bridge call that started
        // the other activity.
        mJsUUID = SharedPreferencesUtil.getParam(mContext, "jsUUID", "").toString();
        try {
            // Only request code 1970 from gotoDatePickerActivity together with result code 2100 is
            // handled, reading the beginDate and endDate extras.
            if (requestCode == 1970 && resultCode == 2100) {
                //安卓接收时间
                Log.d("jsUUID", "JSUUID=================" + mJsUUID);
                String beginDate = data.getStringExtra("beginDate");
                String endDate = data.getStringExtra("endDate");
                CheckDate checkDate = new CheckDate(beginDate, endDate);
                org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(true, checkDate, "成功！");
                result = GsonUtil.GsonString(message);
                Log.d("result", "result=================" + result);
                wvContent.loadUrl("javascript:window.na.callback('" + result + "','" + mJsUUID + "')");
            }
            // Request code 1111 with result code 3333 returns the "url" extra to the page as the
            // Message data.
            if (requestCode == 1111 && resultCode == 3333) {
                String url = data.getStringExtra("url");
                org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(true, url, "成功！");
                result = GsonUtil.GsonString(message);
                wvContent.loadUrl("javascript:window.na.callback('" + result + "','" + mJsUUID + "')");
            }
        } catch (Exception e) {
            Log.e(TAG, "日期选择", e);
        }

    }

    /**
     * 接收消息处理消息
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {
                    mJsUUID = SharedPreferencesUtil.getParam(mContext, "jsUUID", "").toString();
                    // PayResult parses the raw string that PayTask.pay returned on the payment
                    // thread.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(true, null, "支付成功");
                        result = GsonUtil.GsonString(message);
                        wvContent.loadUrl("javascript:window.na.callback('" + result + "','" + mJsUUID + "')");
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // In this state only a toast appears; no callback is sent to the page.
                            Toast.makeText(MainActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(false, null, "支付失败");
                            result = GsonUtil.GsonString(message);
                            wvContent.loadUrl("javascript:window.na.callback('" + result + "','" + mJsUUID + "')");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Restores the uuid stored by wxPayJS. An int payResult of 0 counts as success, and
            // any other value as failure.
            mJsUUID = SharedPreferencesUtil.getParam(mContext, "jsUUID", "").toString();
            Bundle bundle = intent.getExtras();
            int payResult = bundle.getInt("payResult");
            if (payResult == 0) {
                org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(true, null, "支付成功");
                result = GsonUtil.GsonString(message);
                wvContent.loadUrl("javascript:window.na.callback('" + result + "','" + mJsUUID + "')");
            } else {
                org.mitano.xzb.model.Message message = new org.mitano.xzb.model.Message(false, null, "支付失败");
                result = GsonUtil.GsonString(message);
                wvContent.loadUrl("javascript:window.na.callback('" + result + "','" + mJsUUID + "')");
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Session tracking for analytics; onResume here is paired with onPause below.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; the media player, location client and WebView are
        // then released.
        unregisterReceiver(broadcastReceiver);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.stopAssistantLocation();
            locationClient.onDestroy();
        }
        if (wvContent != null) {
            wvContent.destroy();
        }
    }


}
