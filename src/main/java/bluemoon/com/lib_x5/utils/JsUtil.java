/*
 * Static helpers behind the WebView JS bridge. A bridge link is parsed into a key-value map by
 * getBMJSParams or getUrlParams, and values are converted with parseInt, parseFloat or
 * parseBoolean. After a system action runs, the outcome goes back by calling a named page
 * function. Every runJsMethod overload funnels into loadUrl("javascript:method(param)"), carrying
 * a raw string or a fastjson-serialized BaseParam. No state is kept beyond the constant package
 * name.
 */
package bluemoon.com.lib_x5.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import bluemoon.com.lib_x5.R;
import bluemoon.com.lib_x5.bean.BaseParam;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.daltator.lib_sdk.utils.LibFileUtil;
import com.daltator.lib_sdk.utils.LibPublicUtil;
import java.io.File;

/**
 * js 交互工具：回调 h5、解析桥接参数，以及桥接方法用到的系统功能
 */
public class JsUtil {
    /**
     * Package name checked by isExistWeiXin and launched by openWeChat.
     */
    private static final String PACKAGE_WEIXIN = "com.tencent.mm";


    /**************************************** 回调 h5 *********************************/

    /**
     * 调用页面中的 js 方法，无参数
     *
     * @param method 方法名，为空时不调用
     */
    public static void runJsMethod(WebView webView, String method) {
        if (TextUtils.isEmpty(method)) return;
        X5LogUtil.d("runJsMethod:" + method);
        // For example, method onDone loads javascript:onDone().
        webView.loadUrl("javascript:" + method + "()");
    }

    /**
     * 调用页面中的 js 方法
     *
     * @param param json 字符串，原样作为参数
     */
    public static void runJsMethod(WebView webView, String method, String param) {
        if (TextUtils.isEmpty(method)) return;
        X5LogUtil.d("runJsMethod:" + method + " " + param);
        // param is inserted as-is, so it must already be a JS expression. {"a":1} gives
        // fn({"a":1}), while an unquoted word would be read as a variable name.
        webView.loadUrl("javascript:" + method + "(" + param + ")");
    }

    /**
     * 以 json 形式回传结果
     */
    public static void runJsMethod(WebView webView, String method, BaseParam param) {
        // fastjson reads the bean through its getters, so the subclass's fields become JSON keys.
        runJsMethod(webView, method, JSON.toJSONString(param));
    }

    /**
     * 只回传是否成功
     */
    public static void runJsMethod(WebView webView, String method, boolean isSuccess) {
        runJsMethod(webView, method, new BaseParam(isSuccess));
    }

    /**
     * 回传是否成功与提示信息
     */
    public static void runJsMethod(WebView webView, String method, boolean isSuccess, String msg) {
        runJsMethod(webView, method, new BaseParam(isSuccess, msg));
    }

    /**************************************** 参数解析 *********************************/

    /**
     * 解析桥接链接的参数，如 sfa://moonMall?method=XXX&callback=fun，
     * 也支持不带 ? 的 moonMall://method=XXX&callback=fun
     */
    public static Map<String, String> getBMJSParams(String url) {
        Map<String, String> map = new HashMap<>();
        int index = url.indexOf('?');
        String query = index >= 0 ? url.substring(index + 1) : url.substring(url.indexOf("://") + 3);
        putParams(map, query);
        return map;
    }

    /**
     * 解析链接 ? 后的参数
     */
    public static HashMap<String, String> getUrlParams(String url) {
        // A link without ? gives an empty map.
        HashMap<String, String> map = new HashMap<>();
        int index = url.indexOf('?');
        if (index >= 0) {
            putParams(map, url.substring(index + 1));
        }
        return map;
    }

    /**
     * key=value&key=value，value 做 url 解码
     */
    private static void putParams(Map<String, String> map, String query) {
        // Items without = or with an empty key such as =x are skipped. a=b=c gives key a with
        // value b=c, and a later duplicate key overwrites an earlier one. Only values are
        // URL-decoded; keys are kept as written.
        for (String item : query.split("&")) {
            int index = item.indexOf('=');
            if (index > 0) {
                map.put(item.substring(0, index), Uri.decode(item.substring(index + 1)));
            }
        }
    }

    public static int parseInt(String value) {
        int result = 0;
        try {
            // null, 1.5 or any other non-integer text prints a stack trace and yields 0.
            result = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float parseFloat(String value) {
        float result = 0;
        try {
            // null or non-numeric text yields 0 after printing a stack trace; 1.5 yields 1.5f.
            result = Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean parseBoolean(String value) {
        // Only a value equal to JsBridgeUtil.TRUE counts; null and every other text give false.
        return JsBridgeUtil.TRUE.equals(value);
    }

    /**************************************** 界面 *********************************/

    /**
     * 设置从左到右的渐变背景
     */
    public static void setBackgrounds(View view, int startColor, int endColor) {
        // startColor sits at the left edge and endColor at the right, replacing any existing
        // background.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        view.setBackground(drawable);
    }

    /**
     * 给图片着色
     *
     * @param resId 图片资源
     * @param color 颜色
     */
    public static void setImageColor(ImageView imageView, int resId, int color) {
        // mutate gives this image its own drawable state, so the tint does not spread to other
        // views loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(imageView.getContext(), resId).mutate());
        DrawableCompat.setTint(drawable, color);
        imageView.setImageDrawable(drawable);
    }

    /**
     * 是否快速连点
     *
     * @param interval 间隔（毫秒）
     */
    public static boolean isFastDoubleClick(long interval) {
        return LibPublicUtil.isFastDoubleClick(interval);
    }

    /**
     * 权限被永久拒绝时，提示去设置页开启
     */
    public static void showPermissionSettingsDialog(final Activity aty, String msg, final List<String> permissions) {
        // The positive button opens XXPermissions' settings page for the given permissions; the
        // negative button only closes the dialog.
        new AlertDialog.Builder(aty)
                .setTitle(R.string.no_permissions)
                .setMessage(msg)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        XXPermissions.startPermissionActivity(aty, permissions);
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**
     * 提示开启定位服务，确定后打开系统定位设置
     */
    public static void openLocationService(final Activity aty, String msg) {
        new AlertDialog.Builder(aty)
                .setMessage(msg)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        aty.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /**************************************** 系统功能 *********************************/

    /**
     * 申请相机权限
     */
    public static void checkCameraAuthority(Activity aty, OnPermissionCallback callback) {
        // XXPermissions reports grant or denial to callback; nothing is sent to the page here.
        XXPermissions.with(aty).permission(Permission.CAMERA).request(callback);
    }

    /**
     * 拨打电话（打开系统拨号界面），结果回传 h5
     */
    public static void callPhone(Activity aty, String phone, WebView webView, String callback) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. true means the dialer
            // started, not that a call was made, and false means startActivity threw, for example
            // when no dialer app exists.
            aty.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            runJsMethod(webView, callback, true);
        } catch (Exception e) {
            e.printStackTrace();
            runJsMethod(webView, callback, false);
        }
    }

    /**
     * 用浏览器等外部应用打开链接
     */
    public static void openUrl(Activity aty, String url) {
        try {
            // When no app can open the link, the thrown exception is caught and a toast is shown
            // instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            aty.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toast(aty, R.string.not_found_browser);
        }
    }

    /**
     * 打开客服消息（系统短信/消息应用）
     */
    public static void showMessageService(Activity aty) {
        try {
            // A failure is only printed; the caller is not told.
            aty.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isExistWeiXin(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE_WEIXIN, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开微信
     *
     * @param tips 未安装微信时的提示，为空时用默认提示
     * @return 是否已打开
     */
    public static boolean openWeChat(Context context, String tips) {
        // The launch intent is fetched first, then both an installed package and a non-null intent
        // are required. Empty tips fall back to the not_found_weixin string.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE_WEIXIN);
        if (!isExistWeiXin(context) || intent == null) {
            ToastUtil.toast(context, TextUtils.isEmpty(tips) ? context.getString(R.string.not_found_weixin) : tips);
            return false;
        }
        // NEW_TASK is needed because context may be an Application rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static String getVersionName(Context context) {
        try {
            // Reads the version of this app's own package; an empty string is returned if the
            // lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 复制到粘贴板
     *
     * @return 是否成功
     */
    public static boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Any exception, such as a missing clipboard service, is printed and reported as
            // false.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 文件转 base64
     *
     * @return 读取失败返回 null
     */
    public static String encodeBase64File(String path) {
        // NO_WRAP keeps the Base64 text on one line, so it can be passed into a JS call without
        // embedded line breaks.
        byte[] bytes = LibFileUtil.getBytes(new File(path));
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
