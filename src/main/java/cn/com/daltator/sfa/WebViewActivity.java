package cn.com.daltator.sfa;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import bluemoon.com.lib_x5.base.BaseX5WebViewActivity;
import bluemoon.com.lib_x5.bean.BaseParam;
import bluemoon.com.lib_x5.bean.DataParam;
import bluemoon.com.lib_x5.bean.GetPhotoByMd5Param;
import bluemoon.com.lib_x5.bean.LocationParam;
import bluemoon.com.lib_x5.bean.MiniItem;
import bluemoon.com.lib_x5.bean.NativeUploadParam;
import bluemoon.com.lib_x5.bean.ShareItem;
import bluemoon.com.lib_x5.bean.TitleStyle;
import bluemoon.com.lib_x5.bean.UmengParam;
import bluemoon.com.lib_x5.bean.WorkOrderItem;
import bluemoon.com.lib_x5.event.GetWXInoviceEvent;
import bluemoon.com.lib_x5.utils.JsUtil;
import bluemoon.com.lib_x5.utils.ToastUtil;
import bluemoon.com.lib_x5.utils.X5LogUtil;
import bluemoon.com.lib_x5.utils.download.X5DownUtil;

import cn.com.daltator.cardocr.lib.CaptureActivity;
import cn.com.daltator.cardocr.lib.bean.BankInfo;
import cn.com.daltator.cardocr.lib.bean.IdCardInfo;
import cn.com.daltator.cardocr.lib.common.CardType;
import cn.com.daltator.lib_iflytek.SpeakManager;
import cn.com.daltator.lib_mini.WXMiniItem;
import cn.com.daltator.lib_mini.WXMiniManager;
import cn.com.daltator.lib_mini.WXMiniUtil;
import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_module.util.LocalCuidUtil;
import cn.com.daltator.lib_widget.module.dialog.CommonAlertDialog;
import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.mapnavigation.lib.MapActivity;
import cn.com.daltator.mapnavigation.lib.model.MapMarker;
import cn.com.daltator.mapnavigation.lib.model.MapNameBean;
import cn.com.daltator.mapnavigation.lib.widget.InfoWinAdapter;
import cn.com.daltator.sfa.api.http.SfaApi;
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler;
import cn.com.daltator.sfa.api.model.ResultUploadFile;
import cn.com.daltator.sfa.api.model.customcamera.ResultCheckMd5List;
import cn.com.daltator.sfa.api.model.scan.ResultBankInfo;
import cn.com.daltator.sfa.api.model.scan.ResultIDCard;
import cn.com.daltator.sfa.common.PublicLinkManager;
import cn.com.daltator.sfa.databinding.MapBottomDialog3Binding;
import cn.com.daltator.sfa.event.LocationEvent;
import cn.com.daltator.sfa.event.ScanEvent;
import cn.com.daltator.sfa.event.ScanResultEvent;
import cn.com.daltator.sfa.module.base.interf.IHttpResponse;
import cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadChooseDialog;
import cn.com.daltator.sfa.module.qcmap.QcMapActivity;
import cn.com.daltator.sfa.module.qcmap.dao.Address;
import cn.com.daltator.sfa.module.scan.XScanActivity;
import cn.com.daltator.sfa.module.voice.VoiceActivity;
import cn.com.daltator.sfa.utils.BMShareUtil;
import cn.com.daltator.sfa.utils.CompressCallback;
import cn.com.daltator.sfa.utils.Constants;
import cn.com.daltator.sfa.utils.CustomCameraUtil;
import cn.com.daltator.sfa.utils.DelayTask;
import cn.com.daltator.sfa.utils.DialogUtil;
import cn.com.daltator.sfa.utils.FileDownloadTask;
import cn.com.daltator.sfa.utils.FileUtil;
import cn.com.daltator.sfa.utils.ImageCompressUtil;
import cn.com.daltator.sfa.utils.ImageInfoUtil;
import cn.com.daltator.sfa.utils.ImageSelectorUtil;
import cn.com.daltator.sfa.utils.JumpItem;
import cn.com.daltator.sfa.utils.MD5Util;
import cn.com.daltator.sfa.utils.MapNavUtils;
import cn.com.daltator.sfa.utils.PublicUtil;
import cn.com.daltator.sfa.utils.UmentEventTools;
import cn.com.daltator.sfa.utils.ViewUtil;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;
import cn.com.daltator.sfa.utils.picupload.PicUploadNetworkUtil;
import cn.com.daltator.sfa.utils.picupload.PictureUploadService;
import cn.com.daltator.sfa.utils.picupload.UMentUploadPicDataUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daltator.lib_sdk.utils.KeyBoardUtil;
import com.daltator.lib_sdk.utils.LibCacheUtil;
import com.daltator.umengshare.ShareListener;
import com.daltator.umengshare.ShareModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseX5WebViewActivity implements IHttpResponse, InfoWinAdapter.MapChooseClick {

    /**
     * Opens the page for a project and work order with no title style and no work order item; both
     * overloads end in the base startAction with this class as the target.
     */
    public static void startAction(Context context, String projectCode, String workOrderCode) {
        startAction(context, projectCode, workOrderCode, null, null, WebViewActivity.class);
    }

    /**
     * Opens a titled page at url and passes the work order item through to the base startAction.
     */
    public static void startAction(Context context, String title, String url, WorkOrderItem item) {
        startAction(context, title, url, null, item, WebViewActivity.class);
    }

    /**
     * Destination used by the external map chooser; set by mapNavigation before showNavigateDialog
     * and read by onClick.
     */
    private MarkerOptions endMarker;
    /**
     * Bottom sheet listing the installed map apps; onClick dismisses it, so onClick must only run
     * while it exists.
     */
    private Dialog mMapChooseDialog;
    /**
     * Created on first use and shared by openWxMini and shareWxMini.
     */
    private WXMiniManager miniManager;


    @Override
    public String getAppId() {
        return LocalCuidUtil.getCuid();
    }

    @Override
    public String getToken() {
        return ClientStateManager.getLoginToken();
    }

    @Override
    public String getClientId() {
        return ClientStateManager.getClientId();
    }

    @Override
    public String getDownPath() {
        return FileUtil.getPathDown();
    }

    @Override
    public void openWxMini(WebView view, MiniItem item, String callBack) {
        // Lazy creation lets either mini program entry point run first.
        if (miniManager == null) {
            miniManager = new WXMiniManager(this);
        }
        // The page's callback gets a plain boolean telling whether the launch request was
        // accepted.
        boolean isSuccess = miniManager.openWxMini(new WXMiniItem(item.miniprogramType, item.userName, item.path), getWxAppId());
        JsUtil.runJsMethod(view, callBack, isSuccess);
    }

    @Override
    public void nativeJump(String data, String callbackname) {
        try {
            JumpItem jumpparm = JSONObject.parseObject(data, JumpItem.class);
            // Only one jump is handled: urlType "inUrl" with urlCode equal to the source plus
            // "__inspectMap", i.e. "sfa__inspectMap". Any other jump is ignored without a
            // callback.
            if (jumpparm.urlType.equals("inUrl") && jumpparm.urlCode.equals(getSource() + "__inspectMap")) {
                // storeList is itself a JSON array string inside the jump data, so it is parsed a
                // second time into Address objects.
                List<Address> addresslist = JSONObject.parseArray(jumpparm.urlParam.storeList,Address.class);
                // An empty store list opens nothing rather than showing an empty map.
                if(addresslist.size()>0){
                    QcMapActivity.actStart(this, addresslist);
                }
            }

        } catch (Exception e) {
            // Bad JSON or a missing field such as urlType lands here and is only logged; the page
            // gets no reply.
            e.printStackTrace();
            X5LogUtil.d("nativejump param is error");
        }
    }

    @Override
    public void shareWxMini(WebView view, MiniItem item, String callBack) {
        if (miniManager == null) {
            miniManager = new WXMiniManager(this);
        }
        // The thumbnail is downloaded to a file first because the share message needs it as raw
        // bytes; the share itself happens only once the download is ready.
        Glide.with(getApplicationContext())
                .load(item.thumbUrl)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // Converts the cached file into the byte array that WXMiniItem carries as
                        // its thumbnail.
                        byte[] thumb = WXMiniUtil.fileToBytes(resource);
                        WXMiniItem wxMiniItem = new WXMiniItem(item.miniprogramType, item.userName, item.path,
                                item.webpageUrl, item.title, item.description,
                                thumb);
                        boolean isSuccess = miniManager.shareWXMini(wxMiniItem, getWxAppId());

                        JsUtil.runJsMethod(view, callBack, isSuccess);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed thumbnail download only shows a toast; the page's callback is
                        // not called in this case.
                        super.onLoadFailed(errorDrawable);
                        ToastUtil.toast(aty,R.string.mini_share_fail);
                    }


                });
    }

    @Override
    public void openChooseImage(int requestcode, boolean isMultiple) {
        // Up to 9 images when isMultiple allows it; the result lambda receives null when the user
        // backs out.
        ImageSelectorUtil.Companion.selectImage(this, isMultiple, 9, true, true, null, (selectedPics, isCrop) -> {
            // Passing null still completes the WebView file chooser, so the page is not left
            // waiting for a pending upload.
            if (selectedPics == null) {
                setReceiveValue(null);
            } else {
                // The wait dialog covers compression and is hidden only after the compressed Uris
                // are handed over.
                showWaitDialog(false);
                ImageCompressUtil.INSTANCE.compressPic(this,
                        selectedPics, 204800L, 25, false,
                        paths -> {
                            // Each compressed path becomes a file Uri in the same order as
                            // selected.
                            Uri[] result = new Uri[paths.size()];
                            for (int i = 0; i < paths.size(); i++) {
                                result[i] = Uri.fromFile(new File(paths.get(i)));
                            }
                            setReceiveValue(result);
                            hideWaitDialog();
                        });
            }
        }, false, null);
    }

    @Override
    public Uri[] getResultImage(int requestCode, Intent data, boolean isMultiple) {
        // Paths from the selector can be either file paths or Uri strings.
        ArrayList<String> picPaths = ImageSelectorUtil.Companion.getResultDataInActivityResult (data);
        Uri[] result1 = new Uri[picPaths.size()];
        for (int i = 0; i < picPaths.size(); i++) {
            if (picPaths.get(i).startsWith("/")) {
                result1[i] = Uri.fromFile(new File(picPaths.get(i)));
            } else {
                result1[i] = Uri.parse(picPaths.get(i));
            }
        }
        return result1;
    }

    @Override
    public void newWebView(String url, String title, boolean isShow, TitleStyle style) {
        // Opens another instance of this activity, so pages opened from a page get the same
        // bridge.
        startAction(aty, url, title, isShow, style, null, null, WebViewActivity.class);
    }

    @Override
    public void openScanView(String title, boolean isContinue, boolean isScanner, String btnText, int requestcode) {
        // isScanner and btnText are not used here; the card scanner gets only the title, continue
        // flag and request code.
        PublicUtil.openScanCard(aty,title,isContinue,requestcode);
    }

    @Override
    public void share(ShareItem item, String javaAction) {
        BMShareUtil.shareWebView(this, item, new ShareListener() {
            @Override
            public void shareStart(SHARE_MEDIA share_media, String shareType, ShareModel resultShareModel) {
                LogUtils.i("shareStart");
            }

            @Override
            public void shareSuccess(SHARE_MEDIA share_media, String shareType, ShareModel resultShareModel) {
                // Success reports true to the page; cancel and error both report false, so the
                // page cannot tell those two apart.
                JsUtil.runJsMethod(webView, javaAction, true);
            }

            @Override
            public void shareCancel(SHARE_MEDIA share_media, String shareType, ShareModel resultShareModel) {
                JsUtil.runJsMethod(webView, javaAction, false);
            }

            @Override
            public void shareError(SHARE_MEDIA share_media, String shareType, ShareModel shareModel, String errorMsg) {
                JsUtil.runJsMethod(webView, javaAction, false);
            }
        });
    }

    @Override
    public void publicLink(WebView webView, String url, String title, int code) {
        PublicLinkManager.gotoPage(this, url, title, code);
    }

    @Override
    public BaseParam getLinkResult(Intent data) {
        // The linked page returns its result in the "pdfCode" extra; a missing extra is read as 0
        // and still reported as success.
        int code = data.getIntExtra("pdfCode", 0);
        return new PublicLinkManager.ResultBean(true, code);
    }

    @Override
    public TitleStyle getTitleStyle() {
        // The title bar uses the same title_background color for both color slots.
        return new TitleStyle(ContextCompat.getColor(this, R.color.title_background),
                ContextCompat.getColor(this, R.color.title_background), 0, 0);
    }

    @Override
    public void logout(WebView webView, String javaAction) {
        // The page's logout request is shown as a token-expired dialog; the callback name is not
        // used.
        DialogUtil.showTokenExpireDialog(this);
    }

    @Override
    public void scanFeedback(WebView webView, boolean isSuccess, boolean isClose, String javaAction) {
        // Posts the scan outcome so the scanning screen that is listening can continue or close;
        // the page gets no callback.
        EventBus.getDefault().post(new ScanResultEvent(isSuccess, isClose));

    }

    @Override
    public void voiceReminder(WebView webView, String content, String javaAction) {
        SpeakManager.getInstance().startSpeaking(this, content);
    }

    @Override
    public void sfaScan(String callbackId) {
        XScanActivity.actStart(this, null, 4369);
    }

    @Override
    public void mapNavigation(WebView webView, float gpsLongitude, float gpsLatitude, String placeName, String address, boolean disabledMap, String javaAction) {
        // disabledMap sends the user to an installed external map app instead of the in-app map
        // screen.
        if (disabledMap) {
            endMarker = new MarkerOptions();
            // LatLng takes latitude first, the reverse of this method's parameter order.
            endMarker.position(new LatLng(gpsLatitude, gpsLongitude));
            endMarker.title(placeName);
            showNavigateDialog();
        } else {
            // The in-app map receives the place name, address and coordinates as one marker.
            MapActivity.startAct(this, new MapMarker(placeName, address, gpsLatitude, gpsLongitude));
        }
    }

    /**
     * 弹出第三方地图选择窗体
     */
    private void showNavigateDialog() {
        // Ids 1 to 3 here must match the cases in onClick.
        ObservableList<MapNameBean> mapList = new ObservableArrayList<>();

        if (MapNavUtils.isAppInstalled(this, "com.autonavi.minimap")) {
            mapList.add(new MapNameBean(1, getString(R.string.amap_map)));
        }
        if (MapNavUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {
            mapList.add(new MapNameBean(2, getString(R.string.baidu_map)));
        }
        if (MapNavUtils.isAppInstalled(this, "com.tencent.map")) {
            mapList.add(new MapNameBean(3, getString(R.string.tencent_map)));
        }
        // Checked before the cancel entry is added, so the toast shows only when no map app is
        // installed.
        if (mapList.isEmpty()) {
            Toast.makeText(this, getString(R.string.not_find_map), Toast.LENGTH_SHORT).show();
            return;
        }
        mMapChooseDialog = new Dialog(this, R.style.Map_BottomDialog2);
        MapBottomDialog3Binding contentView = DataBindingUtil.inflate(getLayoutInflater(), R.layout.map_bottom_dialog3, null, false);
        // The cancel entry uses id 4, which onClick handles in its default branch by only
        // dismissing.
        mapList.add(new MapNameBean(4, getString(R.string.btn_cancle)));
        contentView.setList(mapList);
        contentView.setAct(this);
        mMapChooseDialog.setContentView(contentView.getRoot());
        Window dialogWindow = mMapChooseDialog.getWindow();
        // Pins the dialog to the bottom edge and stretches it to the full screen width below.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams Params = dialogWindow.getAttributes();
        Params.x = 0;
        Params.y = 0;
        Params.width = getResources().getDisplayMetrics().widthPixels;
        contentView.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        dialogWindow.setAttributes(Params);
        mMapChooseDialog.show();
    }

    @Override
    public void onClick(int position) {
        // position is the id of the chosen MapNameBean, not its index in the list.
        switch (position) {
            case 1: {
                MapNavUtils.openAmap(this, null, endMarker);

                break;
            }
            case 2: {
                MapNavUtils.openBaiduMap(this, null, endMarker);

                break;
            }
            case 3: {
                MapNavUtils.openTencentMap(this, null, endMarker);

                break;
            }
            // Covers the cancel entry (4) and any other id: nothing opens, but the dialog still
            // closes.
            default:
                break;
        }
        // Every choice, including cancel, closes the chooser.
        mMapChooseDialog.dismiss();
    }

    /**
     * Saved so the later GetWXInoviceEvent handler knows which page function to answer.
     */
    protected String getInvoiceCallbackName;

    @Override
    public void getInvoice(WebView view, String config, String javaAction) {
        // Stored before any check, so even a failed request overwrites the previous callback name.
        getInvoiceCallbackName = javaAction;

        try {
            ChooseCardFromWXCardPackage.Req request = JSON.parseObject(config, ChooseCardFromWXCardPackage.Req.class);
            // The page's config cannot change these two fields; they are set after parsing.
            request.cardType = "INVOICE";//写死是开发票
            request.canMultiSelect = "1";//写死支持多选
            // The request goes out only if it passes the SDK's own argument check; otherwise the
            // page is told the parameters are wrong.
            if (request.checkArgs()) {
                String appId = "YOUR_WECHAT_APP_ID";

                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, appId);
                iwxapi.registerApp(appId);
                if (iwxapi.isWXAppInstalled()) {
                    iwxapi.sendReq(request);
                } else {
                    // With WeChat not installed, the failure goes back at once instead of through
                    // the invoice event.
                    DataParam dataParam = new DataParam(false, "未安装微信", null);
                    JsUtil.runJsMethod(webView, javaAction, dataParam.toString());
                }
            } else {
                DataParam dataParam = new DataParam(false, "获取发票参数错误", null);
                JsUtil.runJsMethod(webView, javaAction, dataParam.toString());
            }
        } catch (Exception e) {
            // Unparseable config is reported with the same message as a failed argument check.
            DataParam dataParam = new DataParam(false, "获取发票参数错误", null);
            JsUtil.runJsMethod(webView, javaAction, dataParam.toString());
        }

    }

    /**
     * The current download, if any; used to block a second download and cancelled in onDestroy.
     */
    private FileDownloadTask fileDownloadTask;


    @Override
    public void onDownFile(String url, String humanFileName, String mimeType, boolean isOpenDown, String javaAction) {
        // An empty download folder skips local saving and hands the url to the browser.
        if (!TextUtils.isEmpty(getDownPath())) {
            String fileName = X5DownUtil.getFilePath(getDownPath(), url, humanFileName);
            File file = new File(fileName);
            // A file already at the target path counts as downloaded, so nothing is fetched again.
            if (file.exists()) {
                downSuccess(fileName, isOpenDown, javaAction);
                return;
            } else if (fileDownloadTask != null && fileDownloadTask.isDownloading()) {
                ToastUtil.toast(aty, R.string.down_ing);
                return;
            }
            // The file name is derived from the url and the readable name, so the same pair maps
            // to the same file on later calls.
            fileDownloadTask = FileDownloadTask.Companion.newTask(url, new File(getDownPath()),
                    X5DownUtil.getFileName(url, humanFileName),
                    new FileDownloadTask.OnDownloadListener() {
                        @Override
                        public void onComplete(String filePath) {
                            hideWaitDialog();
                            downSuccess(filePath, isOpenDown, javaAction);
                        }

                        @Override
                        public void onCancel() {
                            hideWaitDialog();
                        }

                        // Errors report false to the page; a cancel only hides the dialog and
                        // sends no callback.
                        @Override
                        public void onError(String msg) {
                            JsUtil.runJsMethod(webView, javaAction, false);
                            hideWaitDialog();
                            ToastUtil.toast(aty, R.string.down_fail);
                        }

                        @Override
                        public void onProgress(int percentage) {

                        }
                    });
            // The dialog is shown before start so it covers the whole download and each listener
            // branch hides it.
            showWaitDialog(false);
            fileDownloadTask.start();
        } else {
            //走浏览器
            JsUtil.openUrl(this, url);
        }
    }

    /**
     * Shared by the already-downloaded path and a finished download: opens the file or shows a
     * toast, then reports true.
     */
    private void downSuccess(String filePath, boolean isOpenDown, String javaAction) {
        if (isOpenDown) {
            X5DownUtil.openFile(aty, filePath, null);
        } else {
            ToastUtil.toast(aty, R.string.down_success);
        }
        JsUtil.runJsMethod(webView, javaAction, true);
    }


    @Override
    public void onFinishResponse(int reqCode) {

    }

    @Override
    public void getLocation() {
        startLocation();
    }

    @Override
    public void openAsset(int requestCode) {
    }

    @Override
    public void openSpeech(int requestCode) {
        VoiceActivity.actStart(this, requestCode);
    }


    @Override
    public void openIDCard(boolean isFront, int requestCode) {
        String tyep = isFront ? CardType.TYPE_ID_CARD_FRONT : CardType.TYPE_ID_CARD_BACK;
        CaptureActivity.startAction(this, tyep, requestCode);
    }

    @Override
    public String getIDCardResult(Intent data, boolean isFront) {
        IdCardInfo bean = (IdCardInfo) data.getSerializableExtra("bean");
        return JSON.toJSONString(new ResultIDCard(bean, isFront));
    }

    @Override
    public void openBankCard(int requestCode) {
        CaptureActivity.startAction(this, CardType.TYPE_BANK, requestCode);
    }

    @Override
    public String getBankCardResult(Intent data) {
        BankInfo bean = (BankInfo) data.getSerializableExtra("bean");
        return JSON.toJSONString(new ResultBankInfo(bean));
    }

    @Override
    public String getAssetResult(Intent data) {
        return null;
    }

    @Override
    public String getSource() {
        return "sfa";
    }

    @Override
    public String getWxAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    //////////////////////////////////百度地图///////////////////////////////////
    private LocationClient mLocationClient = null;
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stops after the first fix, so each startLocation call yields exactly one result.
            mLocationClient.stop();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Unknown coordinates become 999 and result false, so the page still gets a reply it
            // can detect as invalid, e.g. an unknown latitude with a valid longitude sends
            // latitude 999 and result false.
            boolean result = true;
            //GPS定位非法
            if (latitude == Constants.UNKNOW_VALUE) {

                result = false;
                latitude = 999;
            }
            if (longitude == Constants.UNKNOW_VALUE) {
                result = false;
                longitude = 999;
            }
            String type;
            double height = 0;
            // GPS, network and all other fix types are labelled GPS_GPS, WIFI_GPS and GPRS_GPS;
            // only a GPS fix may carry a height.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                type = "GPS_GPS";
                // Height stays 0 when the altitude is unknown.
                if (location.getAltitude() != Constants.UNKNOW_VALUE) {
                    height = location.getAltitude();
                }
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                type = "WIFI_GPS";
            } else {
                type = "GPRS_GPS";
            }

            String locationDescribe = location.getAddrStr();    //获取位置描述信息
            // An empty address is sent as "" rather than null.
            if (TextUtils.isEmpty(locationDescribe)) {
                locationDescribe = "";
            }

            LocationParam param = new LocationParam();
            param.setGpsType(type);
            param.setGpsHeight(height);
            param.setGpsLatitude(latitude);
            param.setGpsLongitude(longitude);
            param.setGpsAddress(locationDescribe);
            param.setResult(result);
            // Answers the page through the base requestResult using locationCallbackName.
            requestResult(locationCallbackName, param);
        }
    };

    private void startLocation() {
        // A running client is stopped before a new one replaces it, so overlapping requests do not
        // leave two clients reporting.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        // A new client is built each time and the same listener object is registered on it.
        mLocationClient = new LocationClient(aty);
        //注册监听函数
        mLocationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回bd09ll坐标系
        option.setCoorType("bd09ll");
        //使用gps
        option.setOpenGps(true);
        //需要地址信息
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        //发起定位请求
        mLocationClient.start();
    }

    @Override
    protected void initView() {
        //注册事件Event
        EventBus.getDefault().register(this);
        KeyBoardUtil.assistActivity(this);
        // EventBus is registered before the base view setup so events posted during setup are not
        // missed.
        super.initView();
    }

    @Override
    public boolean isFixTop() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: cancel the upload timeout, any download and location, then unregister
        // events and release speech before the base class.
        endUploadPicTask();
        if (fileDownloadTask != null) {
            fileDownloadTask.cancel();
        }
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        // Must pair with the register call in initView.
        EventBus.getDefault().unregister(this);
        SpeakManager.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * Every request made through this method reports back to this activity and uses the
     * wait-dialog rules in onFinish.
     */
    public final WithContextTextHttpResponseHandler getNewHandler(final int requestcode, final Class clazz) {
        return getHandler(requestcode, clazz, this, true);
    }


    /**
     * Wraps a response handler so each reply is routed by request code to the IHttpResponse
     * callbacks.
     */
    private WithContextTextHttpResponseHandler getHandler(final int requestcode,
                                                          final Class clazz, final IHttpResponse iHttpResponse, final boolean isShowDialog) {
        return new WithContextTextHttpResponseHandler(this, requestcode, clazz) {

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShowDialog) {
                    // While a photo batch exists, the dialog is hidden only for an upload response
                    // that is the last one, e.g. with 3 paths when currentUploadIndex is 2 or
                    // more.
                    if (WebViewActivity.this.needUploadFilePaths != null) {
                        // The hash check response never hides the dialog here, so it stays up into
                        // the upload that follows; the failure and duplicate paths hide it
                        // themselves.
                        if (requestcode != RC_CHECK_PIC_MD5) {
                            if (WebViewActivity.this.currentUploadIndex >= WebViewActivity.this.needUploadFilePaths.size() - 1) {
                                WebViewActivity.this.hideWaitDialog();
                            }
                        }
                    } else {
                        WebViewActivity.this.hideWaitDialog();
                    }
                }
                // Called for every request, whatever the outcome.
                WebViewActivity.this.onFinishResponse(getReqCode());
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                if (iHttpResponse == null) {
                    return;
                }
                try {
                    // The reply is first read as the base type to check the response code before
                    // reading it as the requested class.
                    ResultBase response = JSON.parseObject(responseString, ResultBase.class);
                    if (response.getResponseCode() == 0) {
                        // Code 0 means success; the body is parsed again as clazz so the callback
                        // gets the specific result type.
                        ResultBase responseData = (ResultBase) JSON.parseObject(responseString, getClazz());
                        iHttpResponse.onSuccessResponse(getReqCode(), responseString, responseData);
                    } else {
                        iHttpResponse.onErrorResponse(getReqCode(), response);
                    }

                } catch (Exception e) {
                    // Any parse or callback exception becomes onSuccessException for the same
                    // request code.
                    LogUtils.e(WebViewActivity.this.getDefaultTag(), e.getMessage());
                    iHttpResponse.onSuccessException(getReqCode(), e);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable error) {

                if (iHttpResponse == null) {
                    return;
                }
                // Transport failures are logged and forwarded as onFailureResponse.
                LogUtils.e(WebViewActivity.this.getDefaultTag(), error.getMessage());
                iHttpResponse.onFailureResponse(getReqCode(), error);
            }
        };
    }

    /**
     * A scanned code from the scan screen is passed straight to the page without validation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScanEvent event) {
        //结果集直接返回，不做判断
        BaseParam dataParam = getQRCode(event.getCode(), null);
        // Replies under scanCallbackName through the base requestResult.
        requestResult(scanCallbackName, dataParam);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetWXInoviceEvent event) {
        // Forwards the WeChat invoice result to the callback stored by getInvoice.
        JsUtil.runJsMethod(webView, getInvoiceCallbackName, event.param);
    }

    /**
     * Counts failed uploads; reset to 0 after a full batch succeeds.
     */
    private int uploadFileFailCount = 0;
    /**
     * Request code for the custom camera result handled in onActivityResult.
     */
    private static final int RC_CUSTOM_CAMERA = 765;
    /**
     * Request code for the server's check of already used picture hashes.
     */
    private static final int RC_CHECK_PIC_MD5 = 766;
    /**
     * Paths of the photos in the current batch, in upload order; picMd5Array and picResults use
     * the same indexes.
     */
    private ArrayList<String> needUploadFilePaths = null;
    /**
     * File content hashes of needUploadFilePaths, position by position; used to name reused or
     * rejected photos.
     */
    private String[] picMd5Array;
    /**
     * Index of the file being uploaded; -1 until a batch starts, then 0 up to the path count.
     */
    private int currentUploadIndex = -1;
    /**
     * Server urls of the uploaded photos, appended in upload order.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Full upload results kept so AI checks can be read after the last upload.
     */
    private List<ResultUploadFile> picResults = new ArrayList<>();
    /**
     * Batch start time for the analytics totals.
     */
    private long allStartUploadPicTimeMills = 0;
    /**
     * Groups the analytics records of one batch; renewed at the start of each batch.
     */
    private String uploadPicUUID = UUID.randomUUID().toString();
    /**
     * Start time of the current single upload for per-file analytics.
     */
    private long singleStartUploadPicTimeMills = 0;

    @Override
    public void onSuccessResponse(int reqCode, String responseString, ResultBase response) {
        // Only the response for the current upload request code is accepted; replies carrying an
        // older code are ignored.
        if (reqCode == mRCUploadPicFile) {
            if (response instanceof ResultUploadFile) {
                ResultUploadFile result = (ResultUploadFile) response;
                if (result.data != null && result.data.filePath != null) {
                    String url = result.data.filePath;
                    // Url and result are added together so their indexes match the path list.
                    picUrls.add(url);
                    picResults.add(result);
                    long thisSingleEndTime = System.currentTimeMillis();
                    UMentUploadPicDataUtil.singlePicUploadCompleted(false, this, uploadPicUUID, needUploadFilePaths, url,
                            singleStartUploadPicTimeMills, thisSingleEndTime, currentUploadIndex);
                    // Advances to the next file; uploads run one after another, each starting from
                    // the previous success.
                    currentUploadIndex++;
                    // With 3 paths, the index moves 0 to 1 to 2 to 3; at 3 the batch is complete
                    // and the else branch runs.
                    if (currentUploadIndex < needUploadFilePaths.size()) {
                        singleStartUploadPicTimeMills = System.currentTimeMillis();
                        uploadPicFileRequest(needUploadFilePaths.get(currentUploadIndex));
                    } else {
                        // Batch done: stop the timeout and record the totals before checking the
                        // AI results.
                        uploadFileFailCount = 0;
                        endUploadPicTask();
                        UMentUploadPicDataUtil.allPicUploadCompleted(this, uploadPicUUID, needUploadFilePaths, picUrls,
                                allStartUploadPicTimeMills, thisSingleEndTime);

                        boolean isFaceIdentify = false;
                        StringBuilder resultStringBuilder = new StringBuilder();
                        List<String> faceFailList = new ArrayList<>();
                        List<String> faceFailMd5List = new ArrayList<>();
                        // Face checks only count when a face mode was requested; a photo with no
                        // face found is listed and marks the batch as a face failure.
                        if (mNeedFaceId || mNeedFaceIdWithCar) {
                            for (int i = 0; i < picResults.size(); i++) {
                                ResultUploadFile resultUploadFile = picResults.get(i);
                                // 过滤判断有没有ai判断返回结果
                                if (resultUploadFile.data != null && resultUploadFile.data.aiResponse != null) {
                                    if (resultUploadFile.data.aiResponse.is_face_det == 0) {
                                        // Positions are 1-based for the user, and the contains
                                        // check keeps a photo from being listed twice when it
                                        // fails both face and moire checks.
                                        String indexStr = "" + (i + 1);
                                        if (!faceFailList.contains(indexStr)) {
                                            faceFailList.add(indexStr);
                                            faceFailMd5List.add(picMd5Array[i]);
                                        }
                                        isFaceIdentify = true;
                                    }
                                }
                            }
                        }
                        // Moire findings add positions to the same list but do not set
                        // isFaceIdentify.
                        if (mNeedMoire) {
                            for (int i = 0; i < picResults.size(); i++) {
                                ResultUploadFile resultUploadFile = picResults.get(i);
                                // 过滤判断有没有ai判断返回结果
                                if (resultUploadFile.data != null && resultUploadFile.data.aiResponse != null) {
                                    if (resultUploadFile.data.aiResponse.is_moire == 1) {
                                        String indexStr = "" + (i + 1);
                                        if (!faceFailList.contains(indexStr)) {
                                            faceFailList.add(indexStr);
                                            faceFailMd5List.add(picMd5Array[i]);
                                        }
                                    }
                                }
                            }
                        }
                        if (!faceFailList.isEmpty()) {
                            // Sorted as numbers so "10" comes after "2", e.g. positions 3, 1 and
                            // 10 give "1、3、10".
                            Collections.sort(faceFailList, new Comparator<String>() {
                                @Override
                                public int compare(String o1, String o2) {
                                    try {
                                        return Integer.parseInt(o1) - Integer.parseInt(o2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return 0;
                                }
                            });
                            for (String item : faceFailList) {
                                resultStringBuilder.append(item).append("、");
                            }
                        }

                        if (resultStringBuilder.length() > 0) {
                            // Drops the trailing separator left by the loop.
                            resultStringBuilder.deleteCharAt(resultStringBuilder.length() - 1);
                            // Any face failure takes priority and shows the retake dialog, with
                            // all failed hashes including moire ones.
                            if (isFaceIdentify) {
                                showFaceDetectFailDialog(faceFailMd5List.toArray(new String[]{}));
                            } else {
                                CommonAlertDialog dlg = DialogUtil.getCommonDialog(this,
                                        "提示", "系统检测到您拍摄的第"
                                                + resultStringBuilder.toString()
                                                + "张照片不符合规范，建议取消上传后重新拍照",
                                        "继续上传", "取消上传",
                                        0xFF666666, 0xFF1FB8FF,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Continue keeps the upload, reports it to the page
                                                // and flags the rejected hashes on the server.
                                                nativeUploadCallbackToH5();
                                                // Flags the hashes of the photos that failed the
                                                // checks on the server.
                                                SfaApi.flagAbnormalData(getToken(), faceFailMd5List.toArray(new String[]{}), null);
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).create();
                                View view = dlg.findViewById(R.id.ll_main);
                                if (view != null) {
                                    ViewGroup.LayoutParams params = view.getLayoutParams();
                                    params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                                }
                                dlg.setCancelable(false);
                                dlg.show();
                            }
                        } else {
                            // No AI findings: the page gets the urls at once.
                            nativeUploadCallbackToH5();
                        }
                    }
                } else {
                    // A success reply without a file path is handled as a failed upload.
                    failUploadFile(reqCode, "接口图片链接返回为空", null);
                }
            }
        } else if (reqCode == RC_CHECK_PIC_MD5) {
            if (response instanceof ResultCheckMd5List) {
                ResultCheckMd5List result = (ResultCheckMd5List) response;
                // No reused hashes returned: the batch may upload, though in offline mode only on
                // a good network.
                if (result.getData() == null || result.getData().length == 0) {
                    // In offline mode a poor network offers the choice dialog instead of
                    // uploading.
                    if (mIsOfflineMode) {
                        PicUploadNetworkUtil.Companion.isNetworkGoodForUploadPic((isGood) -> {
                            if (isGood) {
                                md5PassThenUploadOperate(false);
                            } else {
                                showOfflineUploadChooseDialog();
                            }
                            return null;
                        });
                    } else {
                        md5PassThenUploadOperate(false);
                    }
                } else {
                    // Reused photos stop the batch: the paths are cleared so nothing uploads.
                    hideWaitDialog();
                    // Clearing also makes onFinish treat the batch as finished, since the index
                    // check passes against size minus one.
                    if (needUploadFilePaths != null) {
                        needUploadFilePaths.clear();
                    }
                    if (picMd5Array != null) {
                        StringBuilder resultStringBuilder = new StringBuilder();
                        // Lists the 1-based position of each photo whose hash the server returned,
                        // e.g. hashes [a,b,c] with data [c] give "第3张...".
                        for (int i = 0; i < picMd5Array.length; i++) {
                            String md5 = picMd5Array[i];
                            String[] resultArray = result.getData();
                            for (String res : resultArray) {
                                if (md5.equals(res)) {
                                    resultStringBuilder.append("" + (i + 1)).append("、");
                                }
                            }
                        }
                        if (resultStringBuilder.length() > 0) {
                            resultStringBuilder.deleteCharAt(resultStringBuilder.length() - 1);
                        }
                        // Cleared so a stale hash list cannot be used with the next batch.
                        picMd5Array = null;
                        DialogUtil.getMsgDialog(this, "第" + resultStringBuilder.toString() + "张照片已使用，请勿重复上传",
                                "好的").show();
                    }
                }
            }
        }
    }

    /**
     * Lets the user choose: 1 uploads now, 2 stores the photos locally; any other value does
     * nothing.
     */
    private void showOfflineUploadChooseDialog() {
        OfflineUploadChooseDialog mOfflineUploadChooseDialog = new OfflineUploadChooseDialog();
        mOfflineUploadChooseDialog.setOnClickCallback(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                if (integer == 1) {
                    md5PassThenUploadOperate(false);
                } else if (integer == 2) {
                    md5PassThenUploadOperate(true);
                }
                return null;
            }
        });
        mOfflineUploadChooseDialog.show(getSupportFragmentManager());
    }

    /**
     * true stores the photos locally and answers the page at once; false starts the sequential
     * upload from the first file.
     */
    private void md5PassThenUploadOperate(boolean isStoreLocal) {
        if (isStoreLocal) {
            // Each returned entry is "localPath,md5" for a copy in the picture cache folder.
            ArrayList<String> getList = PictureUploadService.Companion.copyFilesToCacheDir(this, needUploadFilePaths);
            NativeUploadParam nativeUploadParam = new NativeUploadParam();
            nativeUploadParam.isSuccess = true;
            if (mNativeUploadNeedBase64) {
                nativeUploadParam.base64Array = FileUtil.getBase64Array(this, needUploadFilePaths);
            }
            ArrayList<String> filePaths = new ArrayList<>();
            ArrayList<String> localFilePaths = new ArrayList<>();
            List<String> md5s = new ArrayList<>();
            for (String item : getList) {
                // Splits each entry at its comma into the cached path and its hash.
                String[] array = item.split(",");
                String localPath = array[0];
                String md5 = array[1];
                // The page gets the cached path under the local image prefix so it can load it
                // through shouldInterceptRequest.
                filePaths.add(localImagePathKey + localPath);
                localFilePaths.add(localPath);
                md5s.add(md5);
            }
            nativeUploadParam.filePath = filePaths;
            nativeUploadParam.md5List = md5s;
            // Picture info is read from the cached copies, and the callback waits for it.
            if (mNeedPicInfo) {
                ImageInfoUtil.Companion.getPicInfos(this, localFilePaths, new Function1<ArrayList<NativeUploadParam.PicInfo>, Unit>() {
                    @Override
                    public Unit invoke(ArrayList<NativeUploadParam.PicInfo> picInfos) {
                        nativeUploadParam.picInfo = picInfos;
                        JsUtil.runJsMethod(webView, mNativeUploadCallbackName, nativeUploadParam);
                        return null;
                    }
                });
            } else {
                JsUtil.runJsMethod(webView, mNativeUploadCallbackName, nativeUploadParam);
            }
            // Hidden right after the request for picture info starts, not when the info arrives.
            hideWaitDialog();
        } else {
            // Resets all batch state before the first upload so earlier urls and results are not
            // mixed in.
            showWaitDialog();
            currentUploadIndex = 0;
            // A new UUID per batch keeps analytics of separate batches apart.
            uploadPicUUID = UUID.randomUUID().toString();
            allStartUploadPicTimeMills = System.currentTimeMillis();
            singleStartUploadPicTimeMills = System.currentTimeMillis();
            picUrls.clear();
            picResults.clear();
            uploadPicFileRequest(needUploadFilePaths.get(currentUploadIndex));
        }
    }

    /**
     * Face detection failed: retake restarts nativeUpload with the saved options, continue reports
     * the urls and flags the failed hashes.
     */
    private void showFaceDetectFailDialog(String[] checkFailMd5s) {
        CommonAlertDialog dlg = DialogUtil.getCommonDialog(this, "提示", "本次拍照，未识别您的头像！", "重新拍摄",
                "继续上传", 0xFF666666, 0xFF1FB8FF, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reruns with all saved options except offline mode, which is passed as
                        // false.
                        nativeUpload(webView, mNativeUploadMode, mNativeUploadAmount, mNativeUploadMaxSize,
                                mNativeUploadNeedBase64, false, mNativeUploadIsSystemAlbum, mNeedPicInfo,
                                mNeedMoire, mNeedFaceId, mNeedFaceIdWithCar, mNativeUploadParams,
                                mNativeUploadCallbackName);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continuing keeps the photos and sends them on as usual.
                        nativeUploadCallbackToH5();
                        SfaApi.flagAbnormalData(getToken(), checkFailMd5s, null);
                    }
                }).create();
        View view = dlg.findViewById(R.id.ll_main);
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        }
        dlg.setCancelable(false);
        dlg.show();
    }

    /**
     * Sends the uploaded urls to the page with isSuccess true, plus base64 data and picture info
     * when they were requested.
     */
    private void nativeUploadCallbackToH5() {
        NativeUploadParam nativeUploadParam = new NativeUploadParam();
        // The list itself is handed over, so a later batch clearing picUrls changes it too.
        nativeUploadParam.picUrlArray = picUrls;
        nativeUploadParam.isSuccess = true;
        if (mNativeUploadNeedBase64) {
            // Base64 comes from the local files, not from the uploaded copies.
            nativeUploadParam.base64Array = FileUtil.getBase64Array(this, needUploadFilePaths);
        }
        // With picture info, the callback runs only when the info has been read.
        if (mNeedPicInfo) {
            ImageInfoUtil.Companion.getPicInfos(this, needUploadFilePaths, new Function1<ArrayList<NativeUploadParam.PicInfo>, Unit>() {
                @Override
                public Unit invoke(ArrayList<NativeUploadParam.PicInfo> picInfos) {
                    nativeUploadParam.picInfo = picInfos;
                    JsUtil.runJsMethod(webView, mNativeUploadCallbackName, nativeUploadParam);
                    return null;
                }
            });
        } else {
            JsUtil.runJsMethod(webView, mNativeUploadCallbackName, nativeUploadParam);
        }
    }

    @Override
    public void onSuccessException(int reqCode, Throwable e) {
        LogUtils.e("onSuccessException");
        failUploadFile(reqCode, "onSuccessException : " + e.toString(), null);
    }

    @Override
    public void onFailureResponse(int reqCode, Throwable e) {
        LogUtils.e("onFailureResponse");
        failUploadFile(reqCode, "onFailureResponse : " + e.toString(), null);
    }

    @Override
    public void onErrorResponse(int reqCode, ResultBase responseData) {
        // Shows the server's message, then passes it as the toast tip for upload requests.
        ViewUtil.showErrorMsg(this, responseData);
        failUploadFile(reqCode, "onErrorResponse : responseCode = " + responseData.getResponseCode()
                + " , responseMsg = " + responseData.getResponseMsg(), responseData.getResponseMsg());
    }

    /**
     * Handles failure of any request; only the hash check and the current upload show a toast, and
     * only the upload changes state.
     */
    private void failUploadFile(int reqCode, String msg, String tip) {
        // Uses the given tip when there is one, otherwise the generic upload failure text.
        if (reqCode == RC_CHECK_PIC_MD5 || reqCode == mRCUploadPicFile) {
            hideWaitDialog();
            if (tip != null) {
                ToastUtil.toast(this, tip);
            } else {
                ToastUtil.longToast(this, getString(R.string.upload_fail));
            }
        }
        // Matches only the current upload code, including the -111 set by the timeout.
        if (reqCode == mRCUploadPicFile) {
            uploadFileFailCount++;
            // Stops the timeout so it cannot report the same failure a second time.
            endUploadPicTask();
            if (uploadFileFailCount >= 1) { // 只要图片上传失败1次，就去选择本地保存或者退出重拍
                // Offline mode offers local storage instead of failing the page request.
                if (mIsOfflineMode) {
                    showOfflineUploadChooseDialog();
                } else {
                    // The page is told the upload failed, and analytics records the file and the
                    // reason.
                    NativeUploadParam nativeUploadParam = new NativeUploadParam();
                    nativeUploadParam.isSuccess = false;
                    JsUtil.runJsMethod(webView, mNativeUploadCallbackName, nativeUploadParam);
                    long thisSingleEndTime = System.currentTimeMillis();
                    UMentUploadPicDataUtil.singlePicUploadFailException(false, this, uploadPicUUID,
                            needUploadFilePaths, singleStartUploadPicTimeMills, thisSingleEndTime,
                            currentUploadIndex, msg);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The share SDK sees every result first; the rest only runs for RESULT_OK.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case RC_CUSTOM_CAMERA:
                if (data != null) {
                    // The custom camera returns its photo paths in the "data" extra; an empty or
                    // missing list starts nothing.
                    needUploadFilePaths = data.getStringArrayListExtra("data");
                    if (needUploadFilePaths != null && !needUploadFilePaths.isEmpty()) {
                        compressImgAndCheckMd5();
                    }
                }
                break;
        }
    }

    /**
     * Compresses the batch, rejects photos that failed to compress, hashes the rest and asks the
     * server which hashes are already used.
     */
    private void compressImgAndCheckMd5() {
        showWaitDialog(false);
        ImageCompressUtil.INSTANCE.compressPic(this,
                needUploadFilePaths, 0L, 50, true,
                new CompressCallback() {
                    @Override
                    public void onResult(ArrayList<String> selectedPics) {
                        try {
                            // Compressed paths replace the originals only when compression
                            // returned some; otherwise the originals stay.
                            if (selectedPics != null && !selectedPics.isEmpty()) {
                                needUploadFilePaths.clear();
                                needUploadFilePaths.addAll(selectedPics);
                            }
                            // Nothing left to upload: the dialog closes and no request is made.
                            if (needUploadFilePaths.isEmpty()) {
                                hideWaitDialog();
                                return;
                            }

                            for (int i = 0; i < needUploadFilePaths.size(); i++) {
                                String item = needUploadFilePaths.get(i);
                                // A path without a leading slash is treated as a failed
                                // compression; the user sees its 1-based position and size.
                                if (!item.startsWith("/")) {
                                    hideWaitDialog();
                                    String sizeStr = LibCacheUtil.formatSize(UMentUploadPicDataUtil.Companion.getFileSize(WebViewActivity.this, item));
                                    DialogUtil.getMsgDialog(WebViewActivity.this, "第" + (i + 1) + "张照片压缩失败，图片大小为" + sizeStr + "，请换张图片或者重启手机后再试。",
                                            "好的").show();
                                    return;
                                }
                            }

                            // Hashes are of the file contents and share indexes with the path
                            // list.
                            picMd5Array = new String[needUploadFilePaths.size()];
                            for (int i = 0; i < needUploadFilePaths.size(); i++) {
                                String path = needUploadFilePaths.get(i);
                                String md5Value = MD5Util.getFileMd5Str(WebViewActivity.this, path);
                                picMd5Array[i] = md5Value;
                            }
                            // The wait dialog stays up; the result arrives in onSuccessResponse
                            // under RC_CHECK_PIC_MD5.
                            SfaApi.checkMd5List(getToken(), picMd5Array, WebViewActivity.this.getNewHandler(RC_CHECK_PIC_MD5, ResultCheckMd5List.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads one file under a new random request code and a 30-second timeout, choosing the
     * endpoint from the saved options.
     */
    private void uploadPicFileRequest(String path) {
        startUploadPicTask();
        // A new code per file lets responses from an earlier or timed-out request be ignored.
        mRCUploadPicFile = new Random().nextInt(Integer.MAX_VALUE);
        // The file name hashes the path string, not the contents, e.g. the same path always gives
        // the same name.
        String md5 = MD5Util.getMessageDigest(path.getBytes());
        String fileName = md5 + ".jpg";
        String orientation = ImageInfoUtil.Companion.getPicOrientation(this, path);
        // The checks are tried in order and the first set flag picks the endpoint: face, face with
        // vehicle, moire, then a plain upload.
        if (mNeedFaceId) {
            SfaApi.uploadFileFaceIdentify(getToken(), path, fileName, orientation,
                    mStoreCode, mNeedMoire,
                    getNewHandler(mRCUploadPicFile, ResultUploadFile.class));
        } else if (mNeedFaceIdWithCar) {
            SfaApi.uploadFileFaceIdentifyWithVehicle(getToken(), path, fileName, orientation,
                    mNeedMoire, getNewHandler(mRCUploadPicFile, ResultUploadFile.class));
        } else if (mNeedMoire) {
            SfaApi.uploadFileMoireIdentify(getToken(), path, fileName,
                    getNewHandler(mRCUploadPicFile, ResultUploadFile.class));
        } else {
            SfaApi.uploadFile(getToken(), path, fileName,
                    getNewHandler(mRCUploadPicFile, ResultUploadFile.class));
        }
    }

    /**
     * Options of the last nativeUpload call, kept so results, retakes and offline storage use the
     * same settings.
     */
    private String mNativeUploadCallbackName;
    private String mNativeUploadParams;
    private boolean mNativeUploadNeedBase64 = false;
    private boolean mIsOfflineMode = false;
    private boolean mNeedPicInfo = false;
    private boolean mNeedMoire = false;
    private boolean mNeedFaceId = false;
    private boolean mNeedFaceIdWithCar = false;
    private String mStoreCode = "";
    /**
     * Kept so a retake can reopen the camera or album with the same mode and limits.
     */
    private int mNativeUploadMode = 0, mNativeUploadAmount = 0, mNativeUploadMaxSize = 0;
    private boolean mNativeUploadIsSystemAlbum = false;

    @Override
    public void nativeUpload(WebView webView, int mode, int amount, int maxSize, boolean needBase64,
                             boolean isOfflineMode, boolean isSystemAlbum, boolean needPicInfo,
                             boolean needMoire, boolean needFaceId, boolean needFaceIdWithCar,
                             String params, String javaAction) {
        // Every option is saved before any work, so later callbacks read this call's values.
        this.mNativeUploadMode = mode;
        this.mNativeUploadAmount = amount;
        this.mNativeUploadMaxSize = maxSize;
        this.mNativeUploadCallbackName = javaAction;
        this.mNativeUploadNeedBase64 = needBase64;
        this.mIsOfflineMode = isOfflineMode;
        this.mNativeUploadIsSystemAlbum = isSystemAlbum;
        this.mNeedPicInfo = needPicInfo;
        this.mNeedMoire = needMoire;
        this.mNeedFaceId = needFaceId;
        this.mNeedFaceIdWithCar = needFaceIdWithCar;
        this.mNativeUploadParams = params;

        try {
            // Cleared first so a store name from an earlier call is not carried over.
            CustomCameraUtil.Companion.updateStoreName(null);
            // params is read as JSON only when it looks like an object; other strings are ignored.
            if (params != null && params.startsWith("{") && params.endsWith("}")) {
                org.json.JSONObject jsonObject = new org.json.JSONObject(params);
                if (jsonObject.has("storeCode")) {
                    // mStoreCode is not reset, so without storeCode the previous value remains.
                    mStoreCode = jsonObject.getString("storeCode");
                }
                if (jsonObject.has("storeName")) {
                    String storeName = jsonObject.getString("storeName");
                    CustomCameraUtil.Companion.updateStoreName(storeName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The album is used only with isSystemAlbum and a nonzero mode; mode 0 always goes to the
        // custom camera.
        if (isSystemAlbum && mode != 0) {
            ImageSelectorUtil.Companion.selectImage(this, amount > 1, amount,
                    mode == 2, true, null, (originPaths, isOriginal) -> {
                        needUploadFilePaths = originPaths;
                        if (needUploadFilePaths != null && !needUploadFilePaths.isEmpty()) {
                            compressImgAndCheckMd5();
                        }
                    }, true, null);
        } else {
            // The camera result comes back in onActivityResult under RC_CUSTOM_CAMERA.
            CustomCameraUtil.Companion.open(this, RC_CUSTOM_CAMERA, (mode == 0), amount,(mode != 1), true);
        }
    }

    @Override
    public void onEvent(WebView webView, String eventId, String label, String array, int valueInt, String javaAction) {
        // A label takes priority: it is sent with the info suffix and any array is ignored.
        if (!TextUtils.isEmpty(label)) {
            MobclickAgent.onEvent(this, eventId, label + "-" + UmentEventTools.INFO);
        } else if (!TextUtils.isEmpty(array)) {
            try {
                List<UmengParam> umengParams = JSON.parseArray(array, UmengParam.class);
                // A nonzero value sends the pairs as strings with that value; otherwise they go as
                // an object map.
                if (valueInt != 0) {
                    Map<String, String> map = new HashMap<>();
                    for (UmengParam item : umengParams) {
                        map.put(item.key, item.value);
                    }
                    MobclickAgent.onEventValue(this, eventId, map, valueInt);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    for (UmengParam item : umengParams) {
                        params.put(item.key, item.value);
                    }
                    MobclickAgent.onEventObject(this, eventId, params);
                }
            } catch (Exception e) {
                // Unparseable pairs are reported as an event error instead of being sent.
                UmentEventTools.getInstance(this).h5Event(e);
            }
        } else {
            MobclickAgent.onEvent(this, eventId);
        }
    }


    /**
     * Pending 30-second timeout of the current upload.
     */
    private DelayTask mUploadPicTask;
    /**
     * Request code of the current upload; replaced for each file and set to -111 on timeout.
     */
    private int mRCUploadPicFile = 2;

    /**
     * Cancels any earlier timeout first so only one is ever pending.
     */
    private void startUploadPicTask() {
        endUploadPicTask();
        // 单张图片上传超过30秒视为超时
        mUploadPicTask = DelayTask.Companion.startDelayTask(30000L, new Runnable() {
            @Override
            public void run() {
                // Changing the code makes the timed-out request's late response mismatch, and this
                // call then fails the upload with the timeout tip.
                mRCUploadPicFile = -111;
                failUploadFile(mRCUploadPicFile, "超时失败，1张图片超过30秒还没上传成功",
                        "上传超时，请重新尝试");
            }
        });
    }

    /**
     * Safe to call when no timeout is pending; used after success, failure and in onDestroy.
     */
    private void endUploadPicTask() {
        DelayTask.Companion.cancelDelayTask(mUploadPicTask);
    }

    /**
     * Prefix marking a page url that stands for a local cached picture.
     */
    private String localImagePathKey = "http://sfashowimagefromlocal/";

    /**
     * Serves local cached pictures to the page; any other url returns null and loads normally.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;
        try {
            // The prefix is removed to get the file path.
            if (url != null && url.startsWith(localImagePathKey)) {
                String path = url.replace(localImagePathKey, "");
                File file = new File(path);
                // Only files inside the picture cache folder are served; others return null.
                if (isInPicCacheDir(file)) {
                    // Served as image/png whatever the file type, and the stream is left for the
                    // WebView to read.
                    response = new WebResourceResponse("image/png", "UTF-8", new FileInputStream(file));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * The page's local image URLs point into the offline pictures folder (getPhotosByMd5, nativeUpload).
     */
    private boolean isInPicCacheDir(File file) throws IOException {
        // Canonical paths resolve ".." and links before comparing.
        String dir = new File(PictureUploadService.Companion.getPicCacheDir(this)).getCanonicalPath();
        // The added separator stops a sibling folder matching, e.g. ".../pics2/a.jpg" does not
        // match folder ".../pics".
        return file.getCanonicalPath().startsWith(dir + File.separator);
    }

    @Override
    public void getPhotosByMd5(String md5List, String javaAction) {
        // A null or empty list sends no callback.
        if (md5List != null && !md5List.isEmpty()) {
            // Strips brackets and quotes from a JSON string array, e.g. ["a","b"] becomes a,b
            // before splitting.
            String cuters = md5List.replace("[", "").replace("]", "").replace("\"", "");
            String[] md5StringArray = cuters.split(",");
            GetPhotoByMd5Param param = new GetPhotoByMd5Param();
            // Each hash is mapped to a cached picture url using the local image prefix.
            param.data = PictureUploadService.Companion.getFilePathByMd5List(this, localImagePathKey, md5StringArray);
            JsUtil.runJsMethod(webView, javaAction, param);
        }
    }

    @Override
    public void alertAroundStore(WebView webView, String type, String gpsLatitude, String gpsLongitude,String range, String interval,String javaAction) {

        // Only runs when sound warnings are enabled; otherwise the request is dropped.
        if (cn.com.daltator.lib_module.ClientStateManager.getSoundWarn()) {
            // The string values are parsed here; type "in" gives true and any other type false.
            EventBus.getDefault().post(new LocationEvent("in".equals(type), Double.parseDouble(gpsLatitude),
                    Double.parseDouble(gpsLongitude), Float.parseFloat(range), Long.parseLong(interval)));
        }

    }

    @Override
    public boolean isUseDownloadManager() {
        // false keeps downloads on the onDownFile path instead of the system download manager.
        return false;
    }
}
