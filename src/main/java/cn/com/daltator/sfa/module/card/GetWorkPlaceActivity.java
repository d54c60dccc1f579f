/*
 * Lets the user pick a work place from two lists, the saved history and the search results. Each
 * list has a Workplace list kept index-aligned with an ArrayAdapter of address strings, so a
 * clicked position indexes straight into the Workplace list. A search response arrives in
 * onSuccessResponse, which refills the result list and switches from history to results.
 * onFinishResponse ends the pull-to-refresh spinner, and choose updates the history, persists it
 * and finishes with the result.
 */
package cn.com.daltator.sfa.module.card;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import cn.com.daltator.libpulltorefresh.PullToRefreshListView;
import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.SfaApi;
import cn.com.daltator.sfa.api.model.card.ResultWorkPlaceList;
import cn.com.daltator.sfa.api.model.card.Workplace;
import cn.com.daltator.sfa.module.base.BaseFragmentActivity;
import cn.com.daltator.sfa.ui.CommonSearchView;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

/**
 * 选择工作地点：未搜索时列出搜索历史，按关键字搜索后列出结果（下拉重新搜索）。
 * 选中的地点记入历史（最新的在前，同一地址只记一次，最多 HISTORY_MAX 条），
 * 以 JSON 放在 EXTRA_WORKPLACE 里返回。
 */
public class GetWorkPlaceActivity extends BaseFragmentActivity {

    public static final String EXTRA_WORKPLACE = "workplace";
    /**
     * Tags search responses so onSuccessResponse can recognise them.
     */
    private static final int REQUEST_SEARCH = 1;
    private static final int HISTORY_MAX = 10;

    CommonSearchView searchView;
    PullToRefreshListView listViewHistory;
    PullToRefreshListView listviewWorkplace;

    /**
     * Must stay index-aligned with historyAdapter, because item clicks use the adapter position as
     * the index here; workplaces mirrors workplaceAdapter the same way.
     */
    private final List<Workplace> histories = new ArrayList<>();
    private final List<Workplace> workplaces = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;
    private ArrayAdapter<String> workplaceAdapter;
    /**
     * Last non-empty search text; pull-to-refresh re-runs the search with it.
     */
    private String keyword;

    public static void startAct(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GetWorkPlaceActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_work_place;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.work_place_title);
    }

    @Override
    public void initView(View view) {
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        workplaceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listViewHistory.setAdapter(historyAdapter);
        // Only the result list supports pull-to-refresh; the history list is static.
        listViewHistory.setPullToRefreshEnabled(false);
        listViewHistory.setOnItemClickListener((parent, v, position, id) -> choose(histories.get(position)));
        listviewWorkplace.setAdapter(workplaceAdapter);
        listviewWorkplace.setOnItemClickListener((parent, v, position, id) -> choose(workplaces.get(position)));
        // A pull repeats the last keyword without the wait dialog, because the refresh spinner
        // already shows progress.
        listviewWorkplace.setOnRefreshListener((PullToRefreshListView.OnRefreshListener) v -> search());
        searchView.setSearchViewListener(new CommonSearchView.SearchViewListener() {
            @Override
            public void onSearch(CommonSearchView view, String text) {
                // Empty input only shows a toast; the previous keyword and result list stay as
                // they are.
                if (TextUtils.isEmpty(text)) {
                    toast(R.string.work_place_input);
                    return;
                }
                keyword = text;
                showWaitDialog();
                search();
            }

            @Override
            public void onCancel(CommonSearchView view) {
                // Cancelling switches back to the history view but keeps the last results in
                // workplaces.
                showHistory(true);
            }
        });
    }

    @Override
    public void initData() {
        // History is loaded once per screen; setItems mirrors it into the adapter before the
        // history view is shown.
        histories.addAll(ClientStateManager.getCardSearchHistory());
        setItems(historyAdapter, histories);
        showHistory(true);
    }

    private void search() {
        SfaApi.getWorkPlaceList(getToken(), keyword, getNewHandler(REQUEST_SEARCH, ResultWorkPlaceList.class));
    }

    private void showHistory(boolean show) {
        // In history mode, the history title hides when there is no history. In results mode with
        // zero results, the result list and the empty hint both show.
        findViewById(R.id.tv_history).setVisibility(show && !histories.isEmpty() ? View.VISIBLE : View.GONE);
        listViewHistory.setVisibility(show ? View.VISIBLE : View.GONE);
        listviewWorkplace.setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_empty).setVisibility(!show && workplaces.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the adapter and adds one address per item in list order, which keeps adapter position
     * i equal to list index i.
     */
    private static void setItems(ArrayAdapter<String> adapter, List<Workplace> list) {
        adapter.clear();
        for (Workplace workplace : list) {
            adapter.add(CardUtils.getWorkPlaceAddress(workplace));
        }
    }

    private void choose(Workplace workplace) {
        String address = CardUtils.getWorkPlaceAddress(workplace);
        // Iterates backwards so that removing an entry does not skip the next one; entries match
        // by address string, not by object. Example: histories [A, B, C] and a choice with B's
        // address gives [A, C], then [X, A, C] after the insert at index 0.
        for (int i = histories.size() - 1; i >= 0; i--) {
            if (address.equals(CardUtils.getWorkPlaceAddress(histories.get(i)))) {
                histories.remove(i);
            }
        }
        histories.add(0, workplace);
        // With HISTORY_MAX 10, choosing a new address from a full history gives 11 entries, and
        // this loop drops the oldest so 10 remain.
        while (histories.size() > HISTORY_MAX) {
            histories.remove(histories.size() - 1);
        }
        // The history is persisted before the result is set and the screen finishes.
        ClientStateManager.setCardSearhHistory(histories);
        // The whole chosen Workplace is serialized with fastjson under EXTRA_WORKPLACE.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_WORKPLACE, JSON.toJSONString(workplace)));
        finish();
    }

    @Override
    public void onFinishResponse(int requestCode) {
        super.onFinishResponse(requestCode);
        // Runs after every response, successful or not, so the pull-to-refresh spinner always
        // stops.
        listviewWorkplace.onRefreshComplete();
    }

    @Override
    public void onSuccessResponse(int requestCode, String method, ResultBase response) {
        if (requestCode == REQUEST_SEARCH) {
            workplaces.clear();
            List<Workplace> list = ((ResultWorkPlaceList) response).getWorkplaceList();
            // A null list is treated as empty, which shows the empty hint through
            // showHistory(false).
            if (list != null) {
                workplaces.addAll(list);
            }
            setItems(workplaceAdapter, workplaces);
            showHistory(false);
        }
    }
}
