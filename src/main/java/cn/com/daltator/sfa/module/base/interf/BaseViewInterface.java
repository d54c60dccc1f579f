/*
 * Two setup hooks: one receives a root View to initialize widgets, the other initializes data.
 */
package cn.com.daltator.sfa.module.base.interf;

import android.view.View;

public interface BaseViewInterface {
    /**
     * init View
     */
    void initView(View view);

    /**
     * init Data
     */
    void initData();
}
