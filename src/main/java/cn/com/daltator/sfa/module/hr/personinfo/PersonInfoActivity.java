/*
 * Hosts the personal info pages in the shared fragment container and opens PersonInfoFragment as
 * the first page.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.newbase.BaseFragmentActivity;

/**
 * 个人信息页面的容器，从PersonInfoFragment开始
 */
public class PersonInfoActivity extends BaseFragmentActivity {

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, PersonInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void initView(View view) {
        // Pushes the first page only when the back stack is empty. A recreated activity therefore
        // keeps its restored stack instead of gaining another copy on top.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            pushFragment(new PersonInfoFragment());
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
    }
}
