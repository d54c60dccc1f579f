/*
 * Runs a stack of pages inside one activity. pushFragment replaces the fragment in fl_content and
 * records it on the back stack. popFragment, reached through back or the system back key, removes
 * the top page and finishes the activity when only one page is left.
 */
package cn.com.daltator.sfa.module.newbase;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.com.daltator.sfa.R;

/**
 * fragment容器Activity：fragment逐个压入fl_content，返回时逐个弹出，最后一个弹出时关闭页面。
 * 子类的布局（getLayoutId）需包含fl_content和fl_mask两个FrameLayout。
 */
public abstract class BaseFragmentActivity extends cn.com.daltator.sfa.module.base.BaseFragmentActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.fl_mask)
    FrameLayout flMask;

    /**
     * 压入一个fragment，替换当前显示的fragment并加入回退栈
     *
     * @param fragment
     */
    public void pushFragment(Fragment fragment) {
        // commitAllowingStateLoss lets a push made after onSaveInstanceState go through without
        // throwing, though such a change may not survive a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 弹出当前fragment，已是最后一个时关闭页面
     */
    public void popFragment() {
        // With a single entry left, popping would leave fl_content empty, so the activity closes
        // instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        popFragment();
    }
}
