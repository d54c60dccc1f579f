/*
 * Static helpers with unrelated uses: starting the scan page in H5 mode for a result, reading the
 * push view and URL extras, turning escaped line breaks in an update note into real ones, checking
 * whether a task's root activity belongs to this package, an empty Retrofit callback, a fast-click
 * check delegated to LibPublicUtil, and an empty-list hint for a RecyclerView. Only setEmptyView
 * leaves something behind after it returns: an observer registered on the adapter.
 */
package cn.com.daltator.sfa.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.com.daltator.sfa.module.scan.XScanActivity;
import com.daltator.lib_sdk.utils.LibPublicUtil;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicUtil {

    /**
     * H5 扫码：title 为扫码页标题，isAutoJump 为连续扫码，结果回到 requestCode
     */
    public static void openScanCard(Activity activity, String title, boolean isAutoJump, int requestCode) {
        Intent intent = new Intent(activity, XScanActivity.class);
        intent.putExtra(XScanActivity.EXTRA_TITLE, title);
        intent.putExtra(XScanActivity.EXTRA_IS_H5, true);
        intent.putExtra(XScanActivity.EXTRA_IS_AUTO_JUMP, isAutoJump);
        // The scan result comes back to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 推送跳转页面（Constants.PUSH_VIEW）
     */
    public static String getPushView(Intent intent) {
        // Null when the intent carries no such extra; getPushUrl behaves the same way.
        return intent.getStringExtra(Constants.PUSH_VIEW);
    }

    /**
     * 推送跳转链接（Constants.PUSH_URL）
     */
    public static String getPushUrl(Intent intent) {
        return intent.getStringExtra(Constants.PUSH_URL);
    }

    /**
     * 更新说明，服务器返回的转义换行符"\n"换成换行
     */
    public static String getCheckVersionDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            return "";
        }
        // The two characters backslash and n become a real newline; for example the text a\nb from
        // the server becomes "a", a line break, "b".
        return description.replace("\\n", "\n");
    }

    /**
     * 应用是否在运行：有任务栈的根页面属于本应用
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are examined. The first one whose root activity is in this package
        // gives true; a task with no root activity is skipped.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity != null && context.getPackageName().equals(info.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 预连接请求的回调，只为提前建立连接，结果不处理
     */
    public static Callback<ResponseBody> getCb() {
        // A new instance on each call. Both methods do nothing, so success and failure are treated
        // alike.
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        };
    }

    /**
     * 距上次点击不足interval毫秒时为连续点击
     */
    public static boolean isFastDoubleClick(long interval) {
        return LibPublicUtil.isFastDoubleClick(interval);
    }

    /**
     * 列表为空时，在列表的位置显示提示（text为空时显示“暂无数据”），点击提示调用retry
     */
    public static void setEmptyView(final RecyclerView recyclerView, String text, final Runnable retry) {
        // Returns without effect if the adapter is not yet set, so this must be called after
        // setAdapter.
        if (recyclerView == null || recyclerView.getAdapter() == null || !(recyclerView.getParent() instanceof ViewGroup)) {
            return;
        }
        final TextView emptyView = new TextView(recyclerView.getContext());
        emptyView.setText(TextUtils.isEmpty(text) ? "暂无数据" : text);
        emptyView.setGravity(Gravity.CENTER);
        // retry runs on every tap of the hint; the hint stays until the adapter's item count
        // changes.
        emptyView.setOnClickListener(v -> retry.run());
        ((ViewGroup) recyclerView.getParent()).addView(emptyView, recyclerView.getLayoutParams());
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Only inserts and removes change the count besides a full change; item changes and moves
        // keep it the same, so they need no override.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        // The initial call sets visibility at once, for example showing the hint for an adapter
        // that starts with zero items. Calling setEmptyView again adds a second hint and a second
        // observer.
        observer.onChanged();
    }
}
