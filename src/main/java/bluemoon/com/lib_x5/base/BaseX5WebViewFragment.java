/*
 * Bridges requests from a page in an X5 WebView to native features: file picking, camera,
 * contacts, location, speech, downloads, scanning, payment, login, sharing and title or status bar
 * styling. A page request reaches a handler through JsBridgeUtil.jsConnect in
 * shouldOverrideUrlLoading. The handler usually stores the page's callback name in a field, asks
 * for a permission through XXPermissions, then starts a screen under a WebViewUtil request code.
 * onActivityResult routes each request code to a result builder and sends the result back through
 * requestResult or JsUtil.runJsMethod. File-chooser callbacks wait in mUploadMessage or
 * mFilePathCallback until setReceiveValue or cancelReceiveValue answers and clears them. The
 * download manager is registered in initView and released in onDestroyView under the same two
 * conditions.
 */
package bluemoon.com.lib_x5.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import bluemoon.com.lib_x5.R;
import bluemoon.com.lib_x5.bean.AppInfoParam;
import bluemoon.com.lib_x5.bean.BaseParam;
import bluemoon.com.lib_x5.bean.CameraAuthorityParam;
import bluemoon.com.lib_x5.bean.JumpItem;
import bluemoon.com.lib_x5.bean.LoginParam;
import bluemoon.com.lib_x5.bean.MiniItem;
import bluemoon.com.lib_x5.bean.PayParam;
import bluemoon.com.lib_x5.bean.PhoneParam;
import bluemoon.com.lib_x5.bean.RecordShareParam;
import bluemoon.com.lib_x5.bean.ScanParam;
import bluemoon.com.lib_x5.bean.ShareItem;
import bluemoon.com.lib_x5.bean.SpeechParam;
import bluemoon.com.lib_x5.bean.TitleStyle;
import bluemoon.com.lib_x5.interfaces.IX5JsInterface;
import bluemoon.com.lib_x5.utils.JsBridgeUtil;
import bluemoon.com.lib_x5.utils.JsUtil;
import bluemoon.com.lib_x5.utils.MIMEUtil;
import bluemoon.com.lib_x5.utils.ToastUtil;
import bluemoon.com.lib_x5.utils.WebViewUtil;
import bluemoon.com.lib_x5.utils.X5LogUtil;
import bluemoon.com.lib_x5.utils.X5StatusBarUtil;
import bluemoon.com.lib_x5.utils.download.X5DownLoadListener;
import bluemoon.com.lib_x5.utils.download.X5DownloadManager;
import bluemoon.com.lib_x5.widget.WebViewActionBar;

import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class BaseX5WebViewFragment extends BaseSimpleWebViewFragment implements IX5JsInterface, X5DownLoadListener {

    /**
     * Set by openFileChooser to true when the WebView passed no single-Uri callback, meaning the
     * array callback is in use. setSelectImage and setSelectFile read it to decide which pending
     * callback must be present.
     */
    protected boolean isFiveAbove = false;


    /**
     * Pending single-Uri chooser callback. It holds at most one request and is nulled as soon as
     * it is answered, so a result can reach the page only once.
     */
    protected ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-Uri chooser callback, answered and nulled the same way as mUploadMessage.
     * setReceiveValue tries it first.
     */
    protected ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Callback names are saved when a request starts and read back when its result arrives. Each
     * slot keeps only the newest name, so a second request of the same kind sent before the first
     * returns takes over the slot.
     */
    protected String loginCallbackName, payCallbackName, bankCardCallbackName, assetCallbackName, downloadCallbackName;
    protected String getPhoneCallbackName, scanCallbackName, locationCallbackName, speechCallbackName, linkCallbackName;
    protected String idCardCallbackName, shareCallbackName;


    /**
     * Created only in initView, when getDownPath is non-empty and isUseDownloadManager is true.
     * Otherwise it stays null, and onDownFile falls back to opening the URL.
     */
    protected X5DownloadManager downloadManager;

    /**
     * The manager gets this fragment as its listener, so download events arrive in onDownStart,
     * onLoading and onDownFinish.
     */
    @Override
    protected void initView(View viewRoot) {
        super.initView(viewRoot);
        if (!TextUtils.isEmpty(getDownPath())) {
            if (isUseDownloadManager()) {
                downloadManager = new X5DownloadManager(aty, this);
                downloadManager.registerReceiver();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The test matches the one in initView so that unregister and release run only for a
        // manager that was created and registered. Keep the two tests identical.
        if (!TextUtils.isEmpty(getDownPath())) {
            if (isUseDownloadManager()) {
                downloadManager.unregisterReceiver();
                downloadManager.release();
            }
        }
        super.onDestroyView();
    }

    /**
     * Ignores the callback and the map and closes the host activity through goBack.
     */
    @Override
    public void closeWebView(WebView view, String callback, Map<String, String> map) {
        goBack();
    }


    /**
     * The WebView supplies either uploadMsg or filePathCallback; a null uploadMsg marks the array
     * style. Any earlier pending chooser is answered with null first. The new callbacks are stored
     * only after camera permission is granted. On denial both are answered with null at once, so
     * the page is not left waiting.
     */
    @Override
    public void openFileChooser(final ValueCallback<Uri> uploadMsg, final ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
        isFiveAbove = uploadMsg == null;
        cancelReceiveValue();
        JsUtil.checkCameraAuthority(aty, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                mFilePathCallback = filePathCallback;
                mUploadMessage = uploadMsg;
                chooseFile(fileChooserParams);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (filePathCallback != null) filePathCallback.onReceiveValue(null);
                if (uploadMsg != null) uploadMsg.onReceiveValue(null);
                onDeniedPermission(R.string.camera_fail, never, Permission.CAMERA);
            }
        });
    }

    @Override
    public void chooseFile(WebChromeClient.FileChooserParams fileChooserParams) {
        boolean isMultiple = fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;//单或多
        String[] mimeTypes = MIMEUtil.getMIMEType(WebViewUtil.getAcceptTypes(fileChooserParams));
        if (MIMEUtil.isImageType(mimeTypes)) {
            openChooseImage(isMultiple ? WebViewUtil.REQUEST_CODE_IMG_MULTIPLE : WebViewUtil.REQUEST_CODE_IMG, isMultiple);
        } else {
            openChooseFile(isMultiple ? WebViewUtil.REQUEST_CODE_CHOOSE_FILE_MULTIPLE : WebViewUtil.REQUEST_CODE_CHOOSE_FILE, mimeTypes, isMultiple);
        }
    }

    private void setSelectImage(int requestCode, Intent intent, boolean isMultiple) {
        // && binds tighter than ||, so this returns when the callback for the current style is
        // already gone, for example after it was cancelled.
        if (!isFiveAbove && mUploadMessage == null || isFiveAbove && mFilePathCallback == null) return;
        setReceiveValue(getResultImage(requestCode, intent, isMultiple));
    }

    @Override
    public void openChooseFile(int requestCode, String[] mimeTypes, boolean isMultiple) {
        WebViewUtil.openChooseFile(this, requestCode, mimeTypes, isMultiple);
    }

    /**
     * Same guard as setSelectImage, but the URIs come from getResultFile instead.
     */
    private void setSelectFile(int requestCode, Intent intent, boolean isMultiple) {
        if (!isFiveAbove && mUploadMessage == null || isFiveAbove && mFilePathCallback == null) return;
        setReceiveValue(getResultFile(requestCode, intent, isMultiple));
    }

    /**
     * requestCode and isMultiple are unused; the URIs come only from the result intent's data
     * through WebViewUtil.
     */
    @Override
    public Uri[] getResultFile(int requestCode, Intent intent, boolean isMultiple) {
        return WebViewUtil.getUriByIntentData(aty, intent);
    }

    /**
     * A null or empty array counts as a cancel, so the page receives null rather than an empty
     * choice. The array callback takes precedence. The single callback receives only the first
     * URI: if three files are picked, only uris[0] is delivered.
     */
    public final void setReceiveValue(Uri[] uris) {
        if (uris == null || uris.length == 0) {
            cancelReceiveValue();
            return;
        }
        X5LogUtil.d("onActivityResult uri:" + Arrays.toString(uris));
        // Each callback is nulled right after use, so a later cancel cannot answer it a second
        // time.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(uris);
            mFilePathCallback = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uris[0]);
            mUploadMessage = null;
        }
    }

    /**
     * Answers both callbacks with null and clears them. It does nothing when neither is pending.
     */
    public final void cancelReceiveValue() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /**
     * Both branches report a successful call (setResult(true)). The grant itself travels in data
     * as true or false. A denial shows no toast or settings dialog here.
     */
    @Override
    public void checkCameraAuthority(final WebView view, final String callback) {
        JsUtil.checkCameraAuthority(aty, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                CameraAuthorityParam cameraAuthorityParam = new CameraAuthorityParam();
                cameraAuthorityParam.data = true;
                cameraAuthorityParam.setResult(true);
                JsUtil.runJsMethod(view, callback, cameraAuthorityParam);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                CameraAuthorityParam cameraAuthorityParam = new CameraAuthorityParam();
                cameraAuthorityParam.data = false;
                cameraAuthorityParam.setResult(true);
                JsUtil.runJsMethod(view, callback, cameraAuthorityParam);
            }
        });
    }

    @Override
    public void openWeChat(WebView view, String callback) {
        // Whatever JsUtil.openWeChat returns is sent unchanged as the callback payload.
        JsUtil.runJsMethod(view, callback, JsUtil.openWeChat(view.getContext(), null));
    }

    @Override
    public void setAppInfo(WebView view, String callback, String version) {
        // cleanCache runs before the reply; it does nothing in this class and is keyed by the
        // version the page sends.
        cleanCache(version);
        AppInfoParam appInfoParam = new AppInfoParam();
        appInfoParam.setSource(getSource());
        appInfoParam.setToken(getToken());
        appInfoParam.setDeviceToken(getClientId());
        appInfoParam.setCuid(getAppId());
        // Status bar height is converted to dp so the page can lay out under the bar.
        appInfoParam.setBarHeight(ToastUtil.getStatusHeight2dp(view.getContext()));
        appInfoParam.setVersion(JsUtil.getVersionName(view.getContext()));
        appInfoParam.setResult(true);
        JsUtil.runJsMethod(view, callback, appInfoParam);
    }


    /**
     * 下载文件后打开
     */
    @Override
    public void openDocument(WebView view, String url, String fileName, String fileExt, String callback) {
        // An empty or null URL is answered at once with false and a message. Otherwise the file is
        // downloaded and opened. fileExt is unused, and the MIME type is passed as null.
        if (TextUtils.isEmpty(url)) {
            JsUtil.runJsMethod(view, callback, false, getString(R.string.err_download_url_empty));
            return;
        }
        onDownFile(url, fileName, null, true, callback);
    }

    /**
     * 下载文件，不打开
     */
    @Override
    public void downloadAttachment(WebView view, String url, String fileName, String fileExt, String callback) {
        // Same empty-URL reply as openDocument, but the file is only downloaded (isOpen false).
        if (TextUtils.isEmpty(url)) {
            JsUtil.runJsMethod(view, callback, false, getString(R.string.err_download_url_empty));
            return;
        }
        onDownFile(url, fileName, null, false, callback);
    }

    /**
     * The manager path needs all three conditions. The callback name is stored only once storage
     * permission is granted, and the result comes later through onDownFinish. When the conditions
     * fail, the URL is handed to JsUtil.openUrl and the callback is never answered.
     */
    @Override
    public void onDownFile(String url, String fileName, String mimetype, boolean isOpen, final String callback) {
        if (!TextUtils.isEmpty(getDownPath()) && isUseDownloadManager() && downloadManager != null) {
            XXPermissions.with(aty)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            downloadCallbackName = callback;
                            downloadManager.downClick(url, fileName, mimetype, getDownPath(), isOpen);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            onDeniedPermission(R.string.no_file_permission, never, Permission.Group.STORAGE);
                        }
                    });
        } else {
            JsUtil.openUrl(aty, url);
        }
    }

    /**
     * A hidden title bar gives a null title; a shown bar with no title gives "". Each colour
     * string becomes an int, with null as 0. Color.parseColor throws IllegalArgumentException on a
     * malformed string.
     */
    @Override
    public final void webview(WebView view, String url, String title, boolean isFixTop, boolean isShowTitleBar, String callback, String startColor, String endColor, String fontColor, String btnColor) {

        String barTitle = isShowTitleBar ? (title == null ? "" : title) : null;
        int intStartColor = startColor == null ? 0 : Color.parseColor(startColor);//渐变开始
        int intEndColor = endColor == null ? 0 : Color.parseColor(endColor);//渐变结束
        int intFontColor = fontColor == null ? 0 : Color.parseColor(fontColor);//字体颜色
        int intBtnColor = btnColor == null ? 0 : Color.parseColor(btnColor);//按钮颜色

        // A gradient style is built only when both gradient colours are non-zero. For example,
        // startColor "#FF0000" with a null endColor gives endColor 0, so the style is null. A
        // colour that parses to 0, such as "#00000000", is also treated as absent.
        TitleStyle titleStyle = intStartColor == 0 || intEndColor == 0 ? null : new TitleStyle(intStartColor, intEndColor, intFontColor, intBtnColor);

        newWebView(url, barTitle, isFixTop, titleStyle);
    }

    /**
     * Does nothing in this class; the callback is never answered.
     */
    @Override
    public void alertAroundStore(WebView view, String type, String gpsLatitude, String gpsLongitude, String range, String interval, String callback) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        // The bridge gets the URL first. Only URLs it does not handle reach onLoadUrl, which tries
        // web payment. A true result keeps the WebView from loading the URL itself.
        return JsBridgeUtil.jsConnect(view, getAppType(), url, this) || onLoadUrl(url);
    }

    @Override
    public boolean onLoadUrl(String url) {
        return WebViewUtil.payByWeb(aty, webView, url);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // isReceivedTitle returns true here, so the page title replaces the bar title unless a
        // subclass turns it off.
        if (isReceivedTitle()) {
            if (titleBar != null) titleBar.getTitleView().setText(title);
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Below 100 the bar is shown and advanced. At 100 it is hidden.
        if (titleBar.getProgressBar() != null) {
            if (newProgress < 100) {
                ToastUtil.setViewVisibility(titleBar.getProgressBar(), View.VISIBLE);
                titleBar.getProgressBar().setProgress(newProgress);
            } else ToastUtil.setViewVisibility(titleBar.getProgressBar(), View.GONE);
        }
    }

    /**
     * The scan callback name is stored only after camera permission is granted. A denial leaves
     * the page unanswered.
     */
    @Override
    public void scan(WebView view, String title, boolean isContinue, boolean isScanner, String btnText, final String callback) {
        JsUtil.checkCameraAuthority(aty, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                scanCallbackName = callback;
                openScanView(title, isContinue, isScanner, btnText, WebViewUtil.REQUEST_CODE_SCAN);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                onDeniedPermission(R.string.no_camera_permission, never, Permission.CAMERA);
            }
        });
    }

    @Override
    public ScanParam getQRCode(Intent intent) {
        // Reads the "result" text and the serialized "config" extra. A null intent gives a failed
        // result with empty data and no config.
        if (intent != null) {
            return getQRCode(intent.getStringExtra("result"), (ScanParam.ConfigBean) intent.getSerializableExtra("config"));
        }
        ScanParam scanParam = new ScanParam();
        scanParam.setData("");
        scanParam.setResult(false);
        return scanParam;
    }

    /**
     * An empty or null scan text gives result false with data "", and the config is kept in both
     * branches. onActivityResult calls this with "" and null when a scan is cancelled.
     */
    public ScanParam getQRCode(String result, ScanParam.ConfigBean config) {
        ScanParam scanParam = new ScanParam();
        if (TextUtils.isEmpty(result)) {
            scanParam.setData("");
            scanParam.setConfig(config);
            scanParam.setResult(false);
        } else {
            scanParam.setData(result);
            scanParam.setConfig(config);
            scanParam.setResult(true);
        }
        return scanParam;
    }

    @Override
    public void setTitle(WebView view, String title, String callback) {
        if (titleBar != null) titleBar.getTitleView().setText(title);
    }

    @Override
    public void getPhoneBook(WebView view, final String getPhoneCallback) {
        // Unlike scan, the callback name is saved before the permission request, so it is in place
        // whether or not access is granted.
        getPhoneCallbackName = getPhoneCallback;
        XXPermissions.with(aty)
                .permission(Permission.READ_CONTACTS)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, WebViewUtil.REQUEST_CODE_CONTRACT);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        onDeniedPermission(R.string.err_no_contract_read_private, never, Permission.READ_CONTACTS);
                    }
                });
    }

    /**
     * Reads the picked contact's display name and _ID from the first row, queries the phone table
     * for rows with that contact id, and keeps the first non-empty number. For example, numbers ""
     * then "123" skip the empty one and stop at "123". With no number, the param is sent without
     * name, phone or result set.
     */
    private void setSelectContract(Intent intent) {
        PhoneParam phoneParam = new PhoneParam();
        try {
            ContentResolver res = aty.getContentResolver();
            Uri uri = intent.getData();
            Cursor cursor = aty.managedQuery(uri, null, null, null, null);
            cursor.moveToFirst();

            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            Cursor phones = res.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

            String userphone = null;
            while (phones.moveToNext()) {
                userphone = phones.getString(phones.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (!TextUtils.isEmpty(userphone)) {
                    break;
                }
            }

            if (!TextUtils.isEmpty(userphone)) {
                phoneParam.setName(username);
                phoneParam.setPhone(userphone);
                phoneParam.setResult(true);
            }

        } catch (Exception e) {
            Log.e(getDefaultTag(), e.getMessage());
            phoneParam.setResult(false, getString(R.string.err_no_contract_read_private));
        }
        JsUtil.runJsMethod(webView, getPhoneCallbackName, phoneParam);
    }

    @Override
    public void call(WebView view, String number, String callback) {
        // JsUtil.callPhone receives the view and callback, so it handles any reply to the page.
        JsUtil.callPhone(aty, number, view, callback);
    }

    @Override
    public void showCustomerService(WebView v, String callback) {
        // Opens the service screen and ignores the callback.
        JsUtil.showMessageService(aty);
    }

    @Override
    public final void share(WebView view, String shareType, String topic, String content, String picUrl, String url, String userName, String path, String sharePlatforms, String callbackName) {

        // This local ShareItem is separate from the shareItem field that configShare sets and the
        // right bar button uses.
        final ShareItem shareItem = new ShareItem(shareType, url, topic, picUrl, content, userName, path, sharePlatforms);
        XXPermissions.with(aty)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        share(shareItem, callbackName);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        onDeniedPermission(R.string.no_share_permission, never, Permission.Group.STORAGE);
                    }
                });
    }

    @Override
    public void toast(String content, String milliSec, String callback) {
        // An empty or non-numeric duration leaves 0: "2000" gives 2000 and "abc" gives 0. The
        // parse error is only printed.
        long time = 0;
        if (!TextUtils.isEmpty(milliSec)) {
            try {
                time = Long.parseLong(milliSec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtil.toast(aty, content, time);
    }

    @Override
    public void getLocation(WebView view, String callback) {
        // The callback name is saved first. When GPS is off, the user is sent to the location
        // settings prompt and the page gets no reply.
        locationCallbackName = callback;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            JsUtil.openLocationService(aty, "检测到未开启GPS定位服务,请开启");
            return;
        }
        XXPermissions.with(getActivity())
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Calls the no-argument getLocation, which does nothing in this class.
                        getLocation();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        onDeniedPermission(R.string.no_location_permission, never, Permission.ACCESS_FINE_LOCATION);
                    }
                });
    }

    @Override
    public void closeLBSTrack(String entityId, String callback) {

    }

    @Override
    public void startLBSTrack(String entityId, String callback) {

    }

    @Override
    public void getLocation() {

    }

    @Override
    public void speechRecognition(final String callback) {
        // The callback name is saved before the audio permission request. On grant, openSpeech
        // starts recognition; it does nothing in this class.
        speechCallbackName = callback;
        /**语音识别*/
        XXPermissions.with(aty)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        openSpeech(WebViewUtil.REQUEST_CODE_SPEECH);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        onDeniedPermission(R.string.no_record_audio_permission, never, Permission.RECORD_AUDIO);
                    }
                });

    }

    @Override
    public void openSpeech(int requestCode) {
    }

    @Override
    public SpeechParam getSpeechResult(Intent intent) {
        // A null intent or a missing "result" extra gives an empty string, never null.
        String result = intent != null ? intent.getStringExtra("result") : null;
        return new SpeechParam(result == null ? "" : result);
    }

    @Override
    public final void scanIDCardIdentify(WebView view, String identifySide, String callback) {
        idCardCallbackName = callback;
        // Side "1" selects the back (isFront false, REQUEST_CODE_ID_CARD); any other value selects
        // the front. For example, "0" gives REQUEST_CODE_ID_CARD_FRONT, which onActivityResult
        // maps to getIDCardResult(data, true).
        boolean isFront = !identifySide.equals("1");
        openIDCard(isFront, isFront ? WebViewUtil.REQUEST_CODE_ID_CARD_FRONT : WebViewUtil.REQUEST_CODE_ID_CARD);
    }

    @Override
    public final void scanBankCardIdentify(WebView view, String callback) {
        // The name is saved before the bank-card screen opens; the result returns under
        // REQUEST_CODE_BANK_CARD.
        bankCardCallbackName = callback;
        openBankCard(WebViewUtil.REQUEST_CODE_BANK_CARD);
    }

    @Override
    public void assetIdentify(WebView view, String callback) {
        // Asset results come back under REQUEST_CODE_ASSET. A cancel sends false to this callback.
        assetCallbackName = callback;
        openAsset(WebViewUtil.REQUEST_CODE_ASSET);
    }

    @Override
    public void publicLink(WebView view, String data, String event, String callback) {
        // Forwards to the request-code overload, which does nothing in this class. The reply comes
        // from getLinkResult.
        linkCallbackName = callback;
        publicLink(view, data, event, WebViewUtil.REQUEST_CODE_LINK);
    }

    @Override
    public void publicLink(WebView view, String data, String event, int requestCode) {

    }

    /**
     * Always reports success with no data, whatever the intent holds.
     */
    @Override
    public BaseParam getLinkResult(Intent data) {
        return new BaseParam(true, null);
    }

    @Override
    public void pay(WebView view, String orderCode, String paymentTransaction, String total, String callback) {
        // The total arrives as text and is converted with JsUtil.parseInt before the request-code
        // overload is called.
        payCallbackName = callback;
        pay(view, orderCode, paymentTransaction, JsUtil.parseInt(total), WebViewUtil.REQUEST_CODE_PAY);
    }

    @Override
    public void pay(WebView view, String orderCode, String paymentTransaction, int total, int requestCode) {

    }

    @Override
    public PayParam getPayResult(Intent intent) {
        // Result is always true. Data is the "result" extra, or "" when absent. A cancelled
        // payment is reported separately as data "back" in onActivityResult.
        PayParam payParam = new PayParam();
        payParam.setResult(true);
        String result = intent != null ? intent.getStringExtra("result") : null;
        payParam.setData(result == null ? "" : result);
        return payParam;
    }

    @Override
    public final void miniProgram(WebView view, String type, int miniprogramType, String userName, String path, String webpageUrl, String title, String description, String thumbUrl, String callback) {
        // Without WeChat installed, the user gets a toast and the page gets no reply.
        if (!JsUtil.isExistWeiXin(aty)) {
            ToastUtil.toast(aty, R.string.not_found_weixin);
            return;
        }
        // "open" builds a MiniItem from type, user name and path only. "share" adds the web page,
        // title, description and thumbnail. Any other type does nothing.
        if ("open".equals(type)) {
            openWxMini(view, new MiniItem(miniprogramType, userName, path), callback);
        } else if ("share".equals(type)) {
            shareWxMini(view, new MiniItem(miniprogramType, userName, path, webpageUrl, title, description, thumbUrl), callback);
        }
    }

    @Override
    public void openWxMini(WebView view, MiniItem miniItem, String callback) {

    }

    @Override
    public void shareWxMini(WebView view, MiniItem miniItem, String callback) {

    }

    @Override
    public void nativeJump(String data, String callback) {
        // The JSON text is parsed into a JumpItem. A parse failure is printed and logged, and the
        // callback is never used.
        try {
            nativeJump(JSONObject.parseObject(data, JumpItem.class));
        } catch (Exception e) {
            e.printStackTrace();
            X5LogUtil.d("nativejump param is error");
        }
    }

    @Override
    public void nativeJump(JumpItem jumpItem) {

    }

    @Override
    public final void nativeLogin(String callback) {
        // The callback name is saved before the login screen opens; getLoginResult answers under
        // REQUEST_CODE_LOGIN.
        loginCallbackName = callback;
        nativeLogin(WebViewUtil.REQUEST_CODE_LOGIN);
    }

    @Override
    public LoginParam getLoginResult(Intent intent) {
        // Ignores the intent and reports whatever getToken returns at that moment.
        return new LoginParam(getToken());
    }

    @Override
    public void nativeLogin(int requestCode) {

    }

    @Override
    public void nativeUpload(WebView v, int mode, int amount, int maxSize, boolean needBase64, boolean isOfflineMode, boolean isSystemAlbum, boolean needPicInfo, boolean needMoire, boolean needFaceId, boolean needFaceIdWithCar, String params, String callback) {

    }

    @Override
    public void getScreenshot(String callback) {
        // Already-encoded photo data counts as success. Otherwise the file at path is
        // Base64-encoded, and success means the encoding is non-empty. With no work order, the
        // page gets plain false.
        if (workOrderItem != null) {
            if (!TextUtils.isEmpty(workOrderItem.photoData)) {
                workOrderItem.isSuccess = true;
            } else {
                workOrderItem.photoData = JsUtil.encodeBase64File(workOrderItem.path);
                workOrderItem.isSuccess = !TextUtils.isEmpty(workOrderItem.photoData);
            }
            requestResult(callback, workOrderItem);
        } else {
            JsUtil.runJsMethod(webView, callback, false);
        }
    }

    @Override
    public void getPhotosByMd5(String md5List, String callback) {

    }

    @Override
    public void toggleShoppingCartDetail(int visible, int num, int type, String callback) {

    }

    @Override
    public void configShare(WebView view, String shareType, String topic, String content, String picUrl, String url, String userName, String path, String sharePlatforms, String visible, String callback) {
        // Only the exact string "true" shows the share icon and stores a ShareItem and callback.
        // Any other value, including null, hides the icon and clears both, so the right button
        // does nothing.
        if ("true".equals(visible)) {
            shareCallbackName = callback;
            titleBar.getImgRightView().setVisibility(View.VISIBLE);
            shareItem = new ShareItem(shareType, url, topic, picUrl, content, userName, path, sharePlatforms);
        } else {
            titleBar.getImgRightView().setVisibility(View.GONE);
            shareItem = null;
            shareCallbackName = null;
        }
    }

    @Override
    public void intention(WebView view, String code, String columnCode, String pageCode, String callback) {

    }

    @Override
    public void copyToClipboard(String text, String callback) {
        // The clipboard call's boolean outcome is passed straight back to the page.
        boolean result = JsUtil.copyToClipboard(aty, text);
        JsUtil.runJsMethod(webView, callback, result);
    }

    @Override
    public void getShareParams(WebView view, String callback) {
        // getShareParams returns null in this class, so the page receives a null payload unless a
        // subclass overrides it.
        JsUtil.runJsMethod(view, callback, getShareParams());
    }

    @Override
    public RecordShareParam getShareParams() {
        return null;
    }

    @Override
    public void getInvoice(WebView v, String config, String callback) {

    }

    @Override
    public void sfaScan(String callback) {
    }

    @Override
    public void sfaPersonal(String callback) {
    }

    @Override
    public void logout(WebView v, String callback) {

    }

    @Override
    public void otherUrlLoading(WebView view, String url) {

    }

    @Override
    public void pageLoadFinish() {

    }

    @Override
    public void saveImage(WebView view, String base64Url, String url, boolean isUpdateToAlbum, String callback) {

    }

    @Override
    public void setActionBar(WebViewActionBar actionBar) {

    }

    @Override
    public void setBarRight(WebView view, int visible, String iconUrl, String urlCode, String callback) {

    }

    @Override
    public void setBarStatus(int visible, int barColorStyle, String callback) {

    }

    @Override
    public void setToken(WebView view, String token, String callback) {

    }

    /**
     * Returning null lets the WebView load every request itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    /**
     * Hook called by setAppInfo with the version the page reports; it does nothing here.
     */
    protected void cleanCache(String cacheName) {

    }


    /**
     * Common reply path for onActivityResult and getScreenshot. It always targets the fragment's
     * own webView, not a view passed in by a request.
     */
    protected void requestResult(String callback, BaseParam baseParam) {
        JsUtil.runJsMethod(webView, callback, baseParam);
    }

    protected void requestResult(String callback, String result) {
        JsUtil.runJsMethod(webView, callback, result);
    }


    protected String getAppType() {
        return getSource() + "://" + "moonMall";
    }

    /**
     * Read by initView, onDestroyView and onDownFile. Returning false makes downloads open in an
     * outside handler instead.
     */
    @Override
    public boolean isUseDownloadManager() {
        return true;
    }

    @Override
    public void onLoading(long id, String filePath, String fileName) {
        //下载时回调
    }

    @Override
    public void onDownStart(long id, String url, String fileName) {
        //下载开始回调
    }

    /**
     * Reports only the success flag to the last stored download callback; the file path is not
     * sent.
     */
    @Override
    public void onDownFinish(long id, String filePath, boolean isSuccess) {
        //下载完毕后的回调
        JsUtil.runJsMethod(webView, downloadCallbackName, isSuccess);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // On a cancel, scan gets an empty failed result, asset gets false, and pay gets result
        // true with data "back". Other request codes send nothing. Every cancel also answers any
        // pending chooser with null.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == WebViewUtil.REQUEST_CODE_SCAN) {
                requestResult(scanCallbackName, getQRCode("", null));
            } else if (requestCode == WebViewUtil.REQUEST_CODE_ASSET) {
                JsUtil.runJsMethod(webView, assetCallbackName, false);
            } else if (requestCode == WebViewUtil.REQUEST_CODE_PAY) {
                PayParam payParam = new PayParam();
                payParam.setResult(true);
                payParam.setData("back");
                requestResult(payCallbackName, payParam);
            }

            cancelReceiveValue();
            return;
        }

        // Results that are neither OK nor cancelled return without any reply to the page.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Each request code leads to its own result builder and stored callback name. The chooser
        // codes instead go through setSelectImage or setSelectFile, which answer the pending
        // ValueCallback.
        switch (requestCode) {

            case WebViewUtil.REQUEST_CODE_IMG:
                setSelectImage(requestCode, data, false);
                break;
            case WebViewUtil.REQUEST_CODE_IMG_MULTIPLE:
                setSelectImage(requestCode, data, true);
                break;
            case WebViewUtil.REQUEST_CODE_CHOOSE_FILE:
                setSelectFile(requestCode, data, false);
                break;
            case WebViewUtil.REQUEST_CODE_CHOOSE_FILE_MULTIPLE:
                setSelectFile(requestCode, data, true);
                break;
            case WebViewUtil.REQUEST_CODE_CONTRACT:
                setSelectContract(data);
                break;
            case WebViewUtil.REQUEST_CODE_SPEECH:
                requestResult(speechCallbackName, getSpeechResult(data));
                break;
            case WebViewUtil.REQUEST_CODE_ID_CARD:
                requestResult(idCardCallbackName, getIDCardResult(data, false));
                break;
            case WebViewUtil.REQUEST_CODE_ID_CARD_FRONT:
                requestResult(idCardCallbackName, getIDCardResult(data, true));
                break;
            case WebViewUtil.REQUEST_CODE_BANK_CARD:
                requestResult(bankCardCallbackName, getBankCardResult(data));
                break;
            case WebViewUtil.REQUEST_CODE_ASSET:
                requestResult(assetCallbackName, getAssetResult(data));
                break;
            case WebViewUtil.REQUEST_CODE_SCAN:
                requestResult(scanCallbackName, getQRCode(data));
                break;
            case WebViewUtil.REQUEST_CODE_LOGIN:
                requestResult(loginCallbackName, getLoginResult(data));
                break;
            case WebViewUtil.REQUEST_CODE_PAY:
                requestResult(payCallbackName, getPayResult(data));
                break;
            case WebViewUtil.REQUEST_CODE_LINK:
                requestResult(linkCallbackName, getLinkResult(data));
                break;
        }
    }

    /**
     * Returns the url and title fields from the base fragment.
     */
    @Override
    public String getHomeUrl() {
        return url;
    }

    @Override
    public String getHomeTitle() {
        return title;
    }

    /**
     * Defaults: no cookies, no fixed top, SSL errors not handled here, page titles shown and web
     * back reset on. Subclasses override these.
     */
    @Override
    public boolean isAcceptCookie() {
        return false;
    }

    @Override
    public boolean isFixTop() {
        return false;
    }

    @Override
    public boolean isReceivedSslError() {
        return false;
    }

    @Override
    public boolean isReceivedTitle() {
        return true;
    }

    @Override
    public boolean isResetWebBack() {
        return true;
    }

    /**
     * Closes the whole host activity, not just a WebView page. closeWebView reaches it too.
     */
    @Override
    public void goBack() {
        aty.finish();
    }

    @Override
    public void webBack() {
        // Steps back one entry in the WebView history, unlike goBack.
        webView.goBack();
    }

    @Override
    public void onActionBarBtnLeftClick() {
        onBackPressed();
    }

    @Override
    public void onActionBarBtnRightClick() {
        // Acts only when configShare has stored a ShareItem, and shares it with the callback name
        // saved there after storage permission is granted.
        if (shareItem != null) {
            XXPermissions.with(aty)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            share(shareItem, shareCallbackName);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            onDeniedPermission(R.string.no_share_permission, never, Permission.Group.STORAGE);
                        }
                    });
        }
    }

    @Override
    public void onDeniedPermission(int messageId, boolean never, String... permissions) {
        // After a permanent denial, a settings dialog lists the given permissions, with a null or
        // empty array giving an empty list. Any other denial shows only a toast.
        if (never) {
            List<String> list = new ArrayList<>();
            if (permissions != null && permissions.length > 0) {
                list.addAll(Arrays.asList(permissions));
            }
            JsUtil.showPermissionSettingsDialog(aty, getString(messageId), list);
        } else {
            ToastUtil.toast(aty, messageId);
        }
    }

    @Override
    public void startLoading() {
        showWaitDialog();
    }

    @Override
    public void endLoading() {
        hideWaitDialog();
    }

    /**
     * Toggles the base fragment's empty view. ToastUtil.setViewVisibility does the switch.
     */
    @Override
    public void showErrorView() {
        ToastUtil.setViewVisibility(viewEmpty, View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        ToastUtil.setViewVisibility(viewEmpty, View.GONE);
    }

    /**
     * A near-white colour switches the bar to dark icons with that colour at alpha 1f. Any other
     * colour turns dark mode off and applies an immersive bar. A malformed string throws
     * IllegalArgumentException, which is printed and leaves the bar unchanged. The callback is
     * unused.
     */
    @Override
    public void setBarColor(String color, String callback) {
        try {
            int colorInt = Color.parseColor(color);
            if (X5StatusBarUtil.isLikeWhite(colorInt)) {
                X5StatusBarUtil.darkMode(aty, colorInt, 1f);
            } else {
                X5StatusBarUtil.darkMode(getActivity(), false);
                X5StatusBarUtil.immersive(aty, colorInt);
            }
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
    }


}
