/*
 * Gives the inherited text field a different layout resource and input gravity by overriding two
 * hooks of its parent.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.com.daltator.lib_widget.R;

public class BMFieldText2View extends BMFieldText1View {
	public BMFieldText2View(Context context) {
		super(context);
	}
	
	public BMFieldText2View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.layout_bm_field_text2;
	}
	
	@Override
	protected int getEtGravity() {
		// Combines horizontal left alignment with vertical centering as bit flags.
		return Gravity.LEFT | Gravity.CENTER_VERTICAL;
	}
}
