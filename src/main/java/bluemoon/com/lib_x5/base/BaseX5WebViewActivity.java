/*
 * Base web-view activity that answers calls made from page JavaScript through the IX5JsInterface
 * bridge. Most bridge methods work the same way: they check a permission where one is needed,
 * store the page's callback name in a field, and open a native screen under a WebViewUtil request
 * code. onActivityResult then matches the request code and sends the result to the stored callback
 * name through requestResult and JsUtil.runJsMethod. The file chooser keeps one pending
 * ValueCallback, either the array style or the single-Uri style, until setReceiveValue or
 * cancelReceiveValue answers it. initView creates the download manager and onDestroy releases it,
 * both under the same condition, and many empty methods are hooks for subclasses.
 */
package bluemoon.com.lib_x5.base;

import android.Manifest;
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

/**
 * description ： WebViewActivity基类
 */

public abstract class BaseX5WebViewActivity extends BaseSimpleWebViewActivity implements IX5JsInterface, X5DownLoadListener {


    /**
     * Created only in initView, and only when getDownPath is non-empty and isUseDownloadManager is
     * true. In every other case it stays null, so onDownFile checks it for null and falls back to
     * handing the URL to JsUtil.openUrl.
     */
    protected X5DownloadManager downloadManager;

    /**
     * Android5.0 调用图片上传
     */
    protected ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Android5.0以下 调用图片上传
     */
    protected ValueCallback<Uri> mUploadMessage;
    /**
     * 是否5.0以上的机型
     */
    protected boolean isFiveAbove = true;

    /**
     * 打开个人扫码CallbackName
     */
    protected String scanCallbackName;
    /**
     * 登录操作CallbackName
     */
    protected String loginCallbackName;
    /**
     * 资产识别CallbackName
     */
    protected String assetCallbackName;
    /**
     * 获取定位CallbackName
     */
    protected String locationCallbackName;
    /**
     * 语音识别CallbackName
     */
    protected String speechCallbackName;
    /**
     * 获取联系方式CallbackName
     */
    protected String getPhoneCallbackName;
    /**
     * 身份证识别回调
     */
    protected String idCardCallbackName;
    /**
     * 银行卡识别回调
     */
    protected String bankCardCallbackName;

    /**
     * 文件下载监听回调CallbackName
     */
    protected String downloadCallbackName;
    /**
     * 公共链接跳转
     */
    protected String linkCallbackName;
    /**
     * 支付CallbackName
     */
    protected String payCallbackName;
    /**
     * 分享CallbackName
     */
    protected String shareCallbackName;

    /**
     * 是否启用默认下载管理器
     * @return
     */
    @Override
    public boolean isUseDownloadManager(){
        // Returning false turns off three things: creating the manager in initView, the download
        // branch in onDownFile, and the teardown in onDestroy. All three test the same pair of
        // conditions.
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化下载管理器
        if(!TextUtils.isEmpty(getDownPath()) && isUseDownloadManager()) {
            // The receiver registered here is unregistered in onDestroy. The two stay paired only
            // while getDownPath and isUseDownloadManager give the same answers for the whole life
            // of the activity.
            downloadManager = new X5DownloadManager(aty, this);
            downloadManager.registerReceiver();
        }
    }


    @Override
    protected void onDestroy() {
        //注销下载管理器订阅
        if(!TextUtils.isEmpty(getDownPath()) && isUseDownloadManager()){
            // Relies on initView having created downloadManager under this same condition, so the
            // condition must not change between the two calls.
            downloadManager.unregisterReceiver();
            downloadManager.release();
        }
        // Download teardown runs before super.onDestroy, while the activity's own state is still
        // in place.
        super.onDestroy();
    }

    @Override
    public void closeWebView(WebView webView, String callbackName, Map<String, String> map) {
        // A close request from the page ends the whole activity, because goBack calls finish here.
        // Neither callbackName nor map is passed on.
        goBack();
    }

    /**
     * Any callback still pending from an earlier chooser is answered with null first, so it is
     * never just overwritten by the new one.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> valueUri, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // 取消上一次未完成的回调
        cancelReceiveValue();
        //检查是否有拍照权限
        JsUtil.checkCameraAuthority(aty,new OnPermissionCallback(){
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // isFiveAbove is true when only the array-style callback was supplied (valueUri is
                // null). setSelectImage and setSelectFile use this flag to decide which stored
                // callback must be present.
                isFiveAbove = valueUri == null;
                mFilePathCallback = valueCallback;
                mUploadMessage = valueUri;
                // Both callbacks are stored before chooseFile opens the picker, so the result that
                // later arrives in onActivityResult has something to deliver to.
                chooseFile(fileChooserParams);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // On denial, both callbacks are released with null. The fields were never set in
                // this branch, so there is nothing to clear.
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(null);
                }
                if (valueUri != null) {
                    valueUri.onReceiveValue(null);
                }
                onDeniedPermission(R.string.camera_fail, never, Manifest.permission.CAMERA);
            }
        });
    }

    /**
     * 处理文件选择请求
     *
     * @param fileChooserParams 参数
     */
    @Override
    public void chooseFile(WebChromeClient.FileChooserParams fileChooserParams) {
        //获取选择文件的模式
        int mode = fileChooserParams.getMode();
        // Multiple-selection mode picks the *_MULTIPLE request codes. onActivityResult maps those
        // codes back to isMultiple being true.
        boolean isMultiple = mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
        //获取请求时所传递文件的MIME类型
        String[] fileTypes = MIMEUtil.getMIMEType(WebViewUtil.getAcceptTypes(fileChooserParams));
        //如果是图片则打开图片选择,否则打开文件选择
        if (MIMEUtil.isImageType(fileTypes)) {
            // Images go to openChooseImage only when MIMEUtil classes the accept types as images.
            // Every other type list, including one with mixed types, goes to the generic file
            // chooser.
            openChooseImage(isMultiple ? WebViewUtil.REQUEST_CODE_IMG_MULTIPLE : WebViewUtil.REQUEST_CODE_IMG, isMultiple);
        } else {
            openChooseFile(isMultiple ? WebViewUtil.REQUEST_CODE_CHOOSE_FILE_MULTIPLE : WebViewUtil.REQUEST_CODE_CHOOSE_FILE, fileTypes, isMultiple);
        }
    }

    /**
     * 设置选择图片回传结果值
     *
     * @param requestCode 请求code
     * @param data        请求结果值
     */
    private void setSelectImage(int requestCode, Intent data, boolean isMultiple) {
        // Returns without answering when the callback for the current style is already gone, for
        // example when cancelReceiveValue ran before this result arrived.
        if (!isFiveAbove && mUploadMessage == null) return;
        if (isFiveAbove && mFilePathCallback == null) return;
        //获取选择返回的URI
        Uri[] results = getResultImage(requestCode, data, isMultiple);
        // getResultImage can be overridden. A null or empty array from it is turned into a cancel
        // by setReceiveValue.
        setReceiveValue(results);
    }

    /**
     * 打开选择文件页面
     * @param requestCode 请求code
     * @param fileTypes   文件类型
     */
    @Override
    public void openChooseFile(int requestCode, String[] fileTypes, boolean isMultiple) {
        // Delegates to WebViewUtil with the request code chosen in chooseFile, so the matching
        // case in onActivityResult handles the result.
        WebViewUtil.openChooseFile(this, requestCode, fileTypes, isMultiple);
    }

    /**
     * 设置选择文件回传结果值
     *
     * @param requestCode 请求code
     * @param data        请求结果值
     */
    private void setSelectFile(int requestCode, Intent data, boolean isMultiple) {
        // Uses the same guard as setSelectImage: the stored callback for the active style must
        // still exist.
        if (!isFiveAbove && mUploadMessage == null) return;
        if (isFiveAbove && mFilePathCallback == null) return;
        //获取选择返回的URI
        Uri[] results = getResultFile(requestCode, data, isMultiple);
        setReceiveValue(results);
    }

    @Override
    public Uri[] getResultFile(int requestCode, Intent data, boolean isMultiple) {
        // requestCode and isMultiple are not consulted here. The URIs come from the returned
        // intent alone, so subclasses that need per-code handling override this method.
        return WebViewUtil.getUriByIntentData(aty, data);
    }

    /**
     * 设置回调
     *
     * @param results 选择好的URI
     */
    public final void setReceiveValue(Uri[] results) {
        // A null or empty result counts as a cancel, so the page gets null rather than an empty
        // array.
        if (results == null || results.length == 0) {
            cancelReceiveValue();
            return;
        }
        X5LogUtil.d("onActivityResult uri:" + Arrays.toString(results));
        //回调给WebView
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(results[0]);
            mUploadMessage = null;
        }
    }

    /**
     * 清空ValueCallback
     */
    public final void cancelReceiveValue() {
        // Both styles are cleared, because either one may be pending depending on which one
        // openFileChooser stored.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @Override
    public void checkCameraAuthority(final WebView webView, final String callbackName) {
        JsUtil.checkCameraAuthority(aty, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // setResult(true) is used in both the grant and the deny branch, so the page
                // learns the camera state only from data (true here, false on denial), not from
                // the result flag.
                CameraAuthorityParam result = new CameraAuthorityParam();
                result.data = true;
                result.setResult(true);
                JsUtil.runJsMethod(webView, callbackName, result);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Denial is reported as a successful call whose data is false. No permission
                // dialog or toast is shown on this path.
                CameraAuthorityParam result = new CameraAuthorityParam();
                result.data = false;
                result.setResult(true);
                JsUtil.runJsMethod(webView, callbackName, result);
            }
        });
    }


    @Override
    public void openWeChat(WebView webView, String callbackName) {
        // Whatever JsUtil.openWeChat returns for this context is forwarded unchanged to the
        // callback.
        JsUtil.runJsMethod(webView, callbackName, JsUtil.openWeChat(webView.getContext(), null));
    }

    @Override
    public void setAppInfo(WebView webView, String callbackName, String version) {
        // The version string from the page is handed to cleanCache before the reply is built. The
        // default cleanCache does nothing, so a subclass can use the version to decide what to
        // clear.
        cleanCache(version);
        AppInfoParam result = new AppInfoParam();
        result.setSource(getSource());
        result.setToken(getToken());
        result.setDeviceToken(getClientId());
        result.setCuid(getAppId());
        result.setBarHeight(ToastUtil.getStatusHeight2dp(webView.getContext()));
        result.setVersion(JsUtil.getVersionName(webView.getContext()));
        result.setResult(true);
        // The reply combines source, token, client id, app id, status-bar height and the installed
        // version name, all read at the moment of the call.
        JsUtil.runJsMethod(webView, callbackName, result);
    }

    /**
     * 清空缓存
     *
     * @param cacheKey 缓存标记
     */
    protected void cleanCache(String cacheKey) {

    }


    @Override
    public void openDocument(WebView webView, String url, String fileName, String fileExt, String callbackName) {
        // An empty or null URL is answered at once with false and the localized error string. No
        // permission request or download starts.
        if (TextUtils.isEmpty(url)) {
            JsUtil.runJsMethod(webView, callbackName, false, getString(R.string.err_download_url_empty));
            return;
        }
        //实质是下载下来去调用第三方打开文档
        onDownFile(url, fileName, null, true, callbackName);
    }

    @Override
    public void downloadAttachment(WebView webView, String url, String fileName, String fileExt, String callbackName) {
        if (TextUtils.isEmpty(url)) {
            JsUtil.runJsMethod(webView, callbackName, false, getString(R.string.err_download_url_empty));
            return;
        }
        // Identical to openDocument except that isOpen is false, so the file is downloaded but not
        // opened afterwards.
        onDownFile(url, fileName, null, false, callbackName);
    }

    @Override
    public void onDownFile(final String url, final String fileName, final String mimeType, final boolean isOpen, final String callbackName) {
        // All three conditions must hold to use the built-in manager. Otherwise the URL is passed
        // to JsUtil.openUrl, and this method itself sends nothing to callbackName.
        if(!TextUtils.isEmpty(getDownPath()) && isUseDownloadManager() && downloadManager!=null){
            //权限申请
            XXPermissions.with(aty).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The callback name is stored only after storage permission is granted. It is
                    // a single field, so starting a second download before the first finishes
                    // overwrites it, and onDownFinish then reports both downloads to the newer
                    // callback.
                    downloadCallbackName = callbackName;
                    downloadManager.downClick(url, fileName, mimeType, getDownPath(), isOpen);
                }
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    onDeniedPermission(R.string.no_file_permission, never, Permission.Group.STORAGE);
                }
            });
        }else{
            //调用其他app打开下载
            JsUtil.openUrl(aty,url);
        }
    }

    @Override
    public final void webview(WebView webView, String url, String title, boolean isFixTop, boolean isShowTitleBar, String callbackName, String startColor, String endColor, String fontColor, String btnColor) {
        // A hidden title bar becomes a null title, while a shown bar with no title becomes "".
        // This lets newWebView tell the two cases apart.
        if (isShowTitleBar) {
            title = title == null ? "" : title;
        } else {
            title = null;
        }
        // A null colour becomes 0. A malformed string makes Color.parseColor throw
        // IllegalArgumentException, and nothing in this method catches it.
        int startInt = startColor == null ? 0 : Color.parseColor(startColor);
        int endInt = endColor == null ? 0 : Color.parseColor(endColor);
        int fontInt = fontColor == null ? 0 : Color.parseColor(fontColor);
        int btnInt = btnColor == null ? 0 : Color.parseColor(btnColor);
        // A gradient style is built only when both the start and end colours are non-zero. Because
        // 0 marks "missing", a colour that parses to 0, such as "#00000000", also leaves the style
        // null.
        TitleStyle style = startInt != 0 && endInt != 0 ? new TitleStyle(startInt, endInt, fontInt, btnInt) : null;
        newWebView(url, title, isFixTop, style);
    }

    @Override
    public void pageLoadFinish() {
    }


    /**
     * 是否处理SSL错误
     */
    @Override
    public boolean isReceivedSslError() {
        // Returning false declines to handle SSL errors in this base class.
        return false;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Bridge URLs built on the getAppType scheme are tried first. Because of the
        // short-circuit, onLoadUrl runs only when JsBridgeUtil.jsConnect returns false.
        return JsBridgeUtil.jsConnect(webView, getAppType(), url, this) || onLoadUrl(url);
    }

    /**
     * 加载url
     *
     * @param url
     */
    @Override
    public boolean onLoadUrl(String url) {
        // By default the only non-bridge handling is WebViewUtil.payByWeb, and its boolean decides
        // whether the web view skips loading the URL.
        return WebViewUtil.payByWeb(aty, webView, url);
    }


    @Override
    public void otherUrlLoading(WebView webView, String url) {

    }


    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // The page title replaces the bar text only when isReceivedTitle allows it and a title bar
        // exists.
        if (isReceivedTitle() && titleBar != null) {
            titleBar.getTitleView().setText(title);
        }
    }

    /**
     * 是否接收标题
     *
     * @return true代表接收
     */
    @Override
    public boolean isReceivedTitle() {
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // Below 100 the bar is shown and set to the current value. At 100 it is hidden, so it
        // reappears only when the next load reports a value under 100.
        if (titleBar.getProgressBar() != null) {
            if (i < 100) {
                ToastUtil.setViewVisibility(titleBar.getProgressBar(), View.VISIBLE);
                titleBar.getProgressBar().setProgress(i);
            } else {
                ToastUtil.setViewVisibility(titleBar.getProgressBar(), View.GONE);
            }
        }
    }

    @Override
    public void scan(final WebView webView, final String title, boolean isContinue, final boolean isScanner, final String btnText, final String callbackName) {
        JsUtil.checkCameraAuthority(aty, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The callback name is stored only on grant. When permission is denied, the user
                // sees the denial message and the page gets no reply from this method.
                scanCallbackName = callbackName;
                openScanView(title, isContinue, isScanner, btnText, WebViewUtil.REQUEST_CODE_SCAN);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                onDeniedPermission(R.string.no_camera_permission, never, Manifest.permission.CAMERA);
            }
        });
    }



    @Override
    public ScanParam getQRCode(Intent data) {
        // A null intent, which can happen on some result paths, yields a failed ScanParam with
        // empty data.
        if (data != null) {
            String scanResult = data.getStringExtra("result");
            ScanParam.ConfigBean configBean = (ScanParam.ConfigBean) data.getSerializableExtra("config");
            // The scan screen is expected to return its text under the "result" extra and a
            // serializable config under "config".
            return getQRCode(scanResult,configBean);
        } else {
            ScanParam result = new ScanParam();
            result.setData("");
            result.setResult(false);
            return result;
        }
    }


    public ScanParam getQRCode(String scanResult,ScanParam.ConfigBean configBean) {
        ScanParam result = new ScanParam();
        // An empty or null scan text marks the result false. The config is attached in both
        // branches, so the page gets it back even when the scan failed.
        if (TextUtils.isEmpty(scanResult)) {
            result.setData("");
            result.setConfig(configBean);
            result.setResult(false);
        } else {
            result.setData(scanResult);
            result.setConfig(configBean);
            result.setResult(true);
        }
        return result;
    }

    @Override
    public void setTitle(WebView webView, String title, String callbackName) {
        // Only the native title bar text changes. callbackName is not answered.
        if (titleBar != null) {
            titleBar.getTitleView().setText(title);
        }
    }

    @Override
    public void getPhoneBook(WebView webView, String callbackName) {
        // Stored before the permission request, but on denial the page gets no reply from this
        // method.
        getPhoneCallbackName = callbackName;
        XXPermissions.with(aty).permission(Manifest.permission.READ_CONTACTS).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                //获取联系方式
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // The picked contact comes back in onActivityResult under REQUEST_CODE_CONTRACT
                // and is handled by setSelectContract.
                startActivityForResult(intent, WebViewUtil.REQUEST_CODE_CONTRACT);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                onDeniedPermission(R.string.err_no_contract_read_private, never, Manifest.permission.READ_CONTACTS);
            }
        });
    }

    /**
     * 设置通讯录
     *
     * @param data 选择的通讯录
     */
    private void setSelectContract(Intent data) {
        // The result is marked successful only when a non-empty number is found. When the contact
        // has no number, it is sent in the state PhoneParam's constructor gives it.
        PhoneParam result = new PhoneParam();
        try {
            ContentResolver cr = getContentResolver();
            Uri contractData = data.getData();
            Cursor cursor = managedQuery(contractData, null, null, null, null);
            // A pick that returns no row makes the following getString throw, and that case ends
            // in the catch below.
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The phone table is filtered by the picked contact's id. The loop stops at the first
            // non-empty number, so for a contact with several numbers the page receives the first
            // non-empty one in cursor order.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            String phoneNumber = null;
            while (phone.moveToNext()) {
                phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (!TextUtils.isEmpty(phoneNumber)) {
                    break;
                }
            }
            if (!TextUtils.isEmpty(phoneNumber)) {
                result.setName(name);
                result.setPhone(phoneNumber);
                result.setResult(true);
            }
        } catch (Exception e) {
            Log.e(getDefaultTag(), e.getMessage());
            // Any exception in the lookup, including a null data intent, becomes a failed result
            // carrying the contact-permission error text.
            result.setResult(false, getString(R.string.err_no_contract_read_private));
        }
        // Reached on success, on a contact with no number, and on error, so the stored callback is
        // answered in each of these cases.
        JsUtil.runJsMethod(webView,getPhoneCallbackName,result);
    }

    /**
     * JsUtil.callPhone receives the web view and callback name, so any reply to the page is left
     * to that helper.
     */
    @Override
    public void call(WebView webView, String number, String callbackName) {
        //直接调用系统打电话
        JsUtil.callPhone(aty, number, webView, callbackName);
    }

    @Override
    public void intention(WebView webView, String code, String columnCode, String pageCode, String callbackName) {

    }

    @Override
    public void showCustomerService(WebView webView, String callbackName) {
        // Opens the customer-service screen through JsUtil. callbackName is not answered here.
        JsUtil.showMessageService(aty);
    }

    /**
     * 分享前的准备
     *
     * @param webView       当前WebView
     * @param topic         标题
     * @param url           地址
     * @param picUrl        图片地址
     * @param callbackName  回调方法名称
     */
    @Override
    public final void share(final WebView webView, final String shareType, final String topic, final String content, final String picUrl, final String url, final String userName, final String path,final String sharePlatforms, final String callbackName) {
        // The share item is built before the permission request so the grant callback can capture
        // it unchanged. On grant it goes to the share(ShareItem, String) overload.
        final ShareItem item = new ShareItem(shareType, url, topic, picUrl, content, userName, path, sharePlatforms);
        XXPermissions.with(aty).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                share(item,callbackName);
            }
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                onDeniedPermission(R.string.no_share_permission, never, Permission.Group.STORAGE);
            }
        });
    }


    @Override
    public void pay(final WebView webView, final String orderCode, final String paymentTransaction, final String total, final String callbackName) {
        payCallbackName = callbackName;
        // The total arrives as a string and is converted with JsUtil.parseInt. The int overload is
        // empty here, so a subclass must start payment with REQUEST_CODE_PAY for onActivityResult
        // to answer payCallbackName.
        pay(webView, orderCode, paymentTransaction, JsUtil.parseInt(total), WebViewUtil.REQUEST_CODE_PAY);
    }

    @Override
    public void pay(WebView webView, String orderCode, String paymentTransaction, int total, int requestCode) {

    }

    @Override
    public PayParam getPayResult(Intent data) {
        PayParam payParam = new PayParam();
        // A completed payment screen is always reported as result true. data carries the "result"
        // extra, or "" when the intent or the extra is missing.
        payParam.setResult(true);
        String dataStr = "";
        if(data!=null){
            String result = data.getStringExtra("result");
            if(result!=null){
                dataStr = result;
            }
        }
        payParam.setData(dataStr);
        return payParam;
    }


    @Override
    public void toast(String content, String milliSec, String callbackName) {
        // Duration stays 0 when milliSec is empty or not a whole number. For example, "1.5" fails
        // parseLong and falls back to 0.
        long duration = 0;
        if(!TextUtils.isEmpty(milliSec)){
            try {
                duration = Long.parseLong(milliSec);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        ToastUtil.toast(aty, content,duration);
    }


    @Override
    public void getLocation(WebView webView, String callbackName) {
        this.locationCallbackName = callbackName;
        // 判断GPS模块是否开启
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS is checked before permission is requested. When GPS is off, the user is prompted
        // through JsUtil.openLocationService and the page gets no reply here.
        boolean isOpenGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isOpenGps) {
            // 获取位置(权限检测)
            XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The no-argument getLocation is an empty hook in this class. A subclass does
                    // the actual lookup and answers locationCallbackName.
                    getLocation();
                }
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    onDeniedPermission(R.string.no_location_permission, never, Permission.ACCESS_FINE_LOCATION);
                }
            });
        } else {
            JsUtil.openLocationService(aty, "检测到未开启GPS定位服务,请开启");
        }
    }

    @Override
    public void getLocation() {

    }

    @Override
    public void speechRecognition(String callbackName) {
        speechCallbackName = callbackName;
        // 开启语音识别(权限检测)
        XXPermissions.with(aty).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // openSpeech is empty here. A subclass starts recognition with REQUEST_CODE_SPEECH
                // so that onActivityResult can reply through getSpeechResult.
                openSpeech(WebViewUtil.REQUEST_CODE_SPEECH);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                onDeniedPermission(R.string.no_record_audio_permission, never, Manifest.permission.RECORD_AUDIO);
            }
        });
    }

    @Override
    public void openSpeech(int requestCode) {

    }

    @Override
    public SpeechParam getSpeechResult(Intent intent) {
        String data = null;
        if(intent!=null){
            data = intent.getStringExtra("result");
        }
        // A missing intent or a missing "result" extra is reported as an empty string, never as
        // null.
        return new SpeechParam(data==null?"":data);
    }

    @Override
    public final void scanIDCardIdentify(WebView webView, String identifySide, String callbackName) {
        this.idCardCallbackName = callbackName;
        // Only "1" selects the back side. Any other value, such as "0", counts as front.
        // identifySide must not be null, because equals is called on it.
        boolean isFront = !identifySide.equals("1");
        // The two request codes let onActivityResult pass the correct isFront flag to
        // getIDCardResult.
        openIDCard(isFront,isFront?WebViewUtil.REQUEST_CODE_ID_CARD_FRONT:WebViewUtil.REQUEST_CODE_ID_CARD);
    }

    @Override
    public final void scanBankCardIdentify(WebView webView, String callbackName) {
        this.bankCardCallbackName = callbackName;
        // The result returns under REQUEST_CODE_BANK_CARD and is built by getBankCardResult in
        // onActivityResult.
        openBankCard(WebViewUtil.REQUEST_CODE_BANK_CARD);
    }

    @Override
    public void assetIdentify(WebView webView, String callbackName) {
        this.assetCallbackName = callbackName;
        // On RESULT_OK the reply is built by getAssetResult. On cancel the page receives a plain
        // false.
        openAsset(WebViewUtil.REQUEST_CODE_ASSET);
    }

    @Override
    public void publicLink(WebView webView, String data, String event, String callbackName) {
        this.linkCallbackName = callbackName;
        // The string callback name is stored, then the request-code overload is called, and a
        // subclass launches the link screen with it.
        publicLink(webView,data,event, WebViewUtil.REQUEST_CODE_LINK);
    }

    @Override
    public BaseParam getLinkResult(Intent intent) {
        // Default link reply is success with no message, whatever the intent contains.
        return new BaseParam(true,null);
    }

    @Override
    public void alertAroundStore(WebView webView, String type, String gpsLatitude, String gpsLongitude, String range, String interval, String callbackName) {

    }

    @Override
    public RecordShareParam getShareParams() {
        return null;
    }

    @Override
    public final void miniProgram(WebView webView, String type, int miniprogramType, String userName, String path, String webpageUrl, String title, String description, String thumbUrl, String callbackName) {
        // WeChat presence is checked first. When it is missing, only a toast is shown and
        // callbackName is not answered.
        if(!JsUtil.isExistWeiXin(aty)){
            ToastUtil.toast(aty,R.string.not_found_weixin);
            return;
        }
        // Only "open" and "share" are acted on. Any other type, including null, does nothing.
        if("open".equals(type)){
            openWxMini(webView,new MiniItem(miniprogramType,userName,path),callbackName);
        }else if("share".equals(type)){
            shareWxMini(webView,new MiniItem(miniprogramType,userName,path,webpageUrl,title,description,thumbUrl),callbackName);
        }
    }


    @Override
    public void openWxMini(WebView webView, MiniItem miniItem, String callbackName) {

    }

    @Override
    public void shareWxMini(WebView webView, MiniItem miniItem, String callbackName) {

    }

    @Override
    public void saveImage(WebView webView, String base64Url, String url, boolean isUpdateToAlbum, String callbackName) {

    }


    @Override
    public void getPhotosByMd5(String md5List, String callbackName) {

    }

    @Override
    public void nativeJump(String data, String callbackName) {
        try {
            // The JSON is parsed into a JumpItem with fastjson. When parsing fails, the error is
            // logged and the JumpItem overload is not called.
            nativeJump(JSONObject.parseObject(data, JumpItem.class));
        }catch (Exception e){
            e.printStackTrace();
            X5LogUtil.d("nativejump param is error");
        }
    }

    @Override
    public void nativeJump(JumpItem item) {

    }

    @Override
    public final void nativeLogin(String callbackName) {
        // The callback name is stored before the login screen opens. getLoginResult later answers
        // it using whatever token getToken returns at that moment.
        this.loginCallbackName = callbackName;
        nativeLogin(WebViewUtil.REQUEST_CODE_LOGIN);
    }

    @Override
    public void nativeLogin(int requestCode) {

    }

    @Override
    public LoginParam getLoginResult(Intent intent) {
        return new LoginParam(getToken());
    }

    @Override
    public void getScreenshot(String callbackName) {
        // workOrderItem comes from the parent class. A photo that is already encoded counts as
        // success. Otherwise the file at path is Base64-encoded, and success means the encoding
        // came out non-empty.
        if(this.workOrderItem!=null){
            if(!TextUtils.isEmpty(workOrderItem.photoData)){
                workOrderItem.isSuccess = true;
            }else {
                workOrderItem.photoData = JsUtil.encodeBase64File(workOrderItem.path);
                workOrderItem.isSuccess = !TextUtils.isEmpty(workOrderItem.photoData);
            }
            requestResult(callbackName,workOrderItem);
        }else {
            // With no work order, the page receives a plain false.
            JsUtil.runJsMethod(webView,callbackName,false);
        }
    }

    @Override
    public void getInvoice(WebView webView, String config, String callbackName) {

    }

    @Override
    public void setBarColor(String color, String callbackName) {
        try {
            // A colour that fails to parse is caught below and leaves the bar unchanged.
            // Near-white colours, as judged by isLikeWhite, go through the darkMode call with the
            // colour. All others turn dark mode off and apply the colour immersively.
            int colorInt = Color.parseColor(color);
            if (X5StatusBarUtil.isLikeWhite(colorInt)) {
                X5StatusBarUtil.darkMode(this, colorInt, 1.0f);
            } else {
                X5StatusBarUtil.darkMode(this, false);
                X5StatusBarUtil.immersive(this, colorInt);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void setBarStatus(int visible, int barColorStyle, String callbackName) {

    }

    @Override
    public void configShare(WebView webView, final String shareType, final String topic, final String content, final String picUrl, final String url, final String userName, final String path,final String sharePlatforms, final String visible, final String callbackName) {
        // Only the exact string "true" shows the share button. Any other value, such as "True" or
        // null, hides it and clears both shareItem and shareCallbackName, which makes
        // onActionBarBtnRightClick do nothing.
        if ("true".equals(visible)) {
            shareCallbackName = callbackName;
            titleBar.getImgRightView().setVisibility(View.VISIBLE);
            shareItem = new ShareItem(shareType, url, topic, picUrl, content, userName, path, sharePlatforms);
        } else {
            titleBar.getImgRightView().setVisibility(View.GONE);
            shareItem = null;
            shareCallbackName = null;
        }
    }

    @Override
    public void closeLBSTrack(String entityId, String callbackName) {

    }

    @Override
    public void startLBSTrack(String entityId, String callbackName) {

    }

    @Override
    public void setToken(WebView webView, String token, String callbackName) {

    }

    @Override
    public void logout(WebView webView, String callbackName) {

    }

    @Override
    public void copyToClipboard(String text, String callbackName) {
        // Whether the copy succeeded, as reported by JsUtil.copyToClipboard, is passed straight to
        // the callback.
        boolean isSuccess = JsUtil.copyToClipboard(aty,text);
        JsUtil.runJsMethod(webView,callbackName,isSuccess);
    }

    @Override
    public void setBarRight(WebView webView,int visible, String iconUrl, String urlCode, String callbackName) {

    }

    @Override
    public void getShareParams(WebView webView, String callbackName) {
        // The default getShareParams returns null, so the page receives whatever
        // JsUtil.runJsMethod produces for a null parameter.
        JsUtil.runJsMethod(webView,callbackName,getShareParams());
    }

    @Override
    public void toggleShoppingCartDetail(int visible, int num, int type, String callbackName) {

    }

    @Override
    public void sfaScan(String callbackName) {

    }

    @Override
    public void sfaPersonal(String callbackName) {

    }

    @Override
    public void nativeUpload(WebView webView,int mode, int amount, int maxSize, boolean needBase64, boolean isOfflineMode, boolean isSystemAlbum,boolean needPicInfo,boolean needMoire, boolean needFaceId, boolean needFaceIdWithCar, String params, String callbackName) {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null lets every request load normally.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On cancel, only scan, asset and pay reply to the page. Pay reports result true with data
        // "back", so the page can tell backing out apart from a finished payment. After the
        // switch, cancelReceiveValue runs for every cancelled code, releasing any pending file
        // chooser.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            //处理web的返回
            switch (requestCode){
                case WebViewUtil.REQUEST_CODE_SCAN:
                    //扫码
                    requestResult(scanCallbackName,getQRCode("", null));
                    break;
                case WebViewUtil.REQUEST_CODE_ASSET:
                    //资产识别
                    JsUtil.runJsMethod(webView,assetCallbackName,false);
                    break;
                case WebViewUtil.REQUEST_CODE_PAY:
                    //支付
                    PayParam payParam = new PayParam();
                    payParam.setResult(true);
                    payParam.setData("back");
                    requestResult(payCallbackName,payParam);
                    break;
            }
            //取消WebView上传的逻辑
            cancelReceiveValue();
        } else if (resultCode == Activity.RESULT_OK) {
            // Only the request codes listed below are handled. Result codes other than RESULT_OK
            // and RESULT_CANCELED fall through both branches with no reply.
            switch (requestCode){
                case WebViewUtil.REQUEST_CODE_IMG:
                    //选择单个图片
                    setSelectImage(requestCode, data,false);
                    break;
                case WebViewUtil.REQUEST_CODE_IMG_MULTIPLE:
                    //选择多个图片
                    setSelectImage(requestCode, data, true);
                    break;
                case WebViewUtil.REQUEST_CODE_CHOOSE_FILE:
                    //选择单个文件
                    setSelectFile(requestCode, data, false);
                    break;
                case WebViewUtil.REQUEST_CODE_CHOOSE_FILE_MULTIPLE:
                    //选择多个文件
                    setSelectFile(requestCode, data, true);
                    break;
                case WebViewUtil.REQUEST_CODE_SCAN:
                    //二维码
                    requestResult(scanCallbackName, getQRCode(data));
                    break;
                case WebViewUtil.REQUEST_CODE_PAY:
                    //支付
                    requestResult(payCallbackName, getPayResult(data));
                    break;
                case WebViewUtil.REQUEST_CODE_CONTRACT:
                    //通讯录
                    setSelectContract(data);
                    break;
                case WebViewUtil.REQUEST_CODE_SPEECH:
                    // 语音识别
                    requestResult(speechCallbackName, getSpeechResult(data));
                    break;
                case WebViewUtil.REQUEST_CODE_ID_CARD_FRONT:
                    // The front and back ID-card codes share idCardCallbackName and differ only in
                    // the isFront flag given to getIDCardResult.
                    requestResult(idCardCallbackName, getIDCardResult(data,true));
                    break;
                case WebViewUtil.REQUEST_CODE_ID_CARD:
                    requestResult(idCardCallbackName, getIDCardResult(data,false));
                    break;
                case WebViewUtil.REQUEST_CODE_BANK_CARD:
                    requestResult(bankCardCallbackName, getBankCardResult(data));
                    break;
                case WebViewUtil.REQUEST_CODE_ASSET:
                    requestResult(assetCallbackName, getAssetResult(data));
                    break;
                case WebViewUtil.REQUEST_CODE_LOGIN:
                    requestResult(loginCallbackName, getLoginResult(data));
                    break;
                case WebViewUtil.REQUEST_CODE_LINK:
                    requestResult(linkCallbackName, getLinkResult(data));
                    break;
            }
        }
    }

    /**
     * 回传结果
     * @param callbackName  回调方法
     * @param result        结果
     */
    protected void requestResult(String callbackName,BaseParam result){
        // Sends results to the page's callback for onActivityResult and other places in this
        // class. Subclasses can override it to change how every such reply is sent.
        JsUtil.runJsMethod(webView, callbackName, result);
    }

    /**
     * 回传结果
     * @param callbackName  回调方法
     * @param param         结果
     */
    protected void requestResult(String callbackName,String param){
        // String overload of the same reply path, for results that are plain text rather than a
        // BaseParam.
        JsUtil.runJsMethod(webView, callbackName, param);
    }
    @Override
    public String getHomeUrl() {
        return url;
    }

    @Override
    public String getHomeTitle() {
        return title;
    }


    @Override
    public void goBack() {
        // Finishes the activity instead of stepping back through page history. webBack is the
        // method that navigates within the web view.
        finish();
    }

    @Override
    public void webBack() {
        // Steps back one entry in the web view's own history.
        webView.goBack();
    }

    @Override
    public boolean isResetWebBack(){
        return true;
    }

    @Override
    public boolean isFixTop(){
        return false;
    }


    @Override
    public boolean isAcceptCookie() {
        return false;
    }

    @Override
    public void setActionBar(WebViewActionBar titleBar) {

    }

    @Override
    public void onActionBarBtnLeftClick() {
        // The left bar button behaves like the system back key.
        onBackPressed();
    }

    @Override
    public void onActionBarBtnRightClick() {
        // shareItem is set only by configShare when visible is "true". While it is null, tapping
        // the button does nothing.
        if (shareItem != null) {
            XXPermissions.with(aty).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    //分享
                    share(shareItem,shareCallbackName);
                }
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    onDeniedPermission(R.string.no_share_permission, never, Permission.Group.STORAGE);
                }
            });
        }
    }


    /**
     * 定义跳转的app的scheme
     */
    protected String getAppType(){
        return getSource() + "://moonMall";
    }

    @Override
    public void onDownFinish(long downloadId, String path, boolean isSuccess) {
        // Reports the download's success flag to whichever callback name onDownFile stored most
        // recently.
        JsUtil.runJsMethod(webView, downloadCallbackName, isSuccess);
    }

    @Override
    public void onDownStart(long downloadId, String url, String fileName) {

    }

    @Override
    public void onLoading(long downloadId, String path, String fileName) {
        // 下载中
    }

    /**
     * 权限申请不通过
     *
     * @param messageId 回调信息资源ID
     * @param permission         权限申请
     */
    @Override
    public void onDeniedPermission(int messageId,boolean never,String... permission) {
        // When the user has chosen not to be asked again, a settings dialog lists the permissions,
        // and a null or empty varargs gives an empty list. Otherwise a toast with the message is
        // shown.
        if(never){
            List<String> perList = new ArrayList<>();
            if(permission!=null && permission.length>0){
                perList.addAll(Arrays.asList(permission));
            }
            JsUtil.showPermissionSettingsDialog(aty,getString(messageId),perList);
        }else {
            ToastUtil.toast(aty, messageId);
        }
    }

    /**
     * 开始加载页面
     */
    @Override
    public void startLoading(){
        // Each page-load start shows the wait dialog, and endLoading hides it.
        showWaitDialog();
    }

    /**
     * 结束页面加载
     */
    @Override
    public void endLoading(){
        hideWaitDialog();
    }

    /**
     * 显示错误View
     */
    @Override
    public void showErrorView() {
        // viewEmpty is shown on a load error and hidden by hideErrorView.
        ToastUtil.setViewVisibility(viewEmpty, View.VISIBLE);
    }

    /**
     * 隐藏错误View
     */
    @Override
    public void hideErrorView() {
        ToastUtil.setViewVisibility(viewEmpty, View.GONE);
    }

}
