/*
 * Builds its input field and search button in code. Both the button click and the keyboard search
 * action go through search, which passes the trimmed text to the one registered listener. A
 * TextWatcher on the field reports onCancel whenever the text becomes empty. No callback fires
 * while no listener is set.
 */
package cn.com.daltator.sfa.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.daltator.sfa.R;

/**
 * 搜索框：输入框加"搜索"按钮；点按钮或键盘的搜索键回调 onSearch（去掉首尾空格），
 * 输入框清空时回调 onCancel。
 */
public class CommonSearchView extends LinearLayout {

    public interface SearchViewListener {
        void onSearch(CommonSearchView view, String text);

        void onCancel(CommonSearchView view);
    }

    private final EditText etSearch;
    private final TextView btnSearch;
    private SearchViewListener listener;

    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        etSearch = new EditText(context);
        // With an id set, the framework can save and restore the field's text when the activity is
        // recreated.
        etSearch.setId(R.id.et_search);
        etSearch.setSingleLine(true);
        etSearch.setHint(R.string.search_hint);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // A width of 0 with weight 1 lets the field take all the width the button leaves.
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnSearch = new TextView(context);
        btnSearch.setId(R.id.btn_search);
        btnSearch.setText(R.string.search);
        // The padding values are raw pixels, not dp.
        btnSearch.setPadding(24, 0, 24, 0);
        addView(btnSearch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        btnSearch.setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false for other actions leaves them to
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for any change that leaves the field empty, including setText with an
                // empty string from code. Two spaces have length 2, so they trigger no onCancel,
                // yet search would report an empty string.
                if (s.length() == 0 && listener != null) {
                    listener.onCancel(CommonSearchView.this);
                }
            }
        });
    }

    private void search() {
        if (listener != null) {
            listener.onSearch(this, getText());
        }
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public String getText() {
        return etSearch.getText().toString().trim();
    }

    public void setText(String text) {
        etSearch.setText(text);
    }
}
