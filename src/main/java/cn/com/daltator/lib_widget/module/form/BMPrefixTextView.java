/*
 * A TextView that shows a fixed prefix, an optional rmb text and then the content, or a
 * placeholder when the content is blank. Its settings are read from XML attributes in init, which
 * then calls setContentText. Each setContentText call rebuilds the full text and decides
 * visibility, hiding the view for empty content unless null_data_is_show is set.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.com.daltator.lib_widget.R;

@SuppressWarnings("WeakerAccess")
public class BMPrefixTextView extends TextView {

	/**
	 * rmb is only shown when prefixText is also set.
	 */
	private CharSequence prefixText, rmb,contentText;
	private boolean nullDataIsShow;
	/**
	 * Shown in place of content that is empty or only whitespace; it defaults to empty.
	 */
	private CharSequence nullDataShow = new StringBuffer("");

	public BMPrefixTextView(Context context) {
		super(context);
		init(context, null);
	}

	public BMPrefixTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public BMPrefixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// 获取自定义属性,并赋值
		if (attrs == null) {
			// Without attributes, setContentText is not called here, so the view keeps its initial
			// text and visibility.
			return;
		}

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BMPrefixTextView);
		if (null != typedArray) {
			for (int i = 0; i < typedArray.getIndexCount(); i++) {
				int attr = typedArray.getIndex(i);
				if (attr == R.styleable.BMPrefixTextView_prefix_text) {
					prefixText = typedArray.getText(attr);
				} else if (attr == R.styleable.BMPrefixTextView_prefix_rmb) {
					rmb = typedArray.getText(attr);
				} else if(attr == R.styleable.BMPrefixTextView_prefix_content_text){
					contentText = typedArray.getText(attr);
				}else if(attr == R.styleable.BMPrefixTextView_prefix_null_data_is_show){
					nullDataIsShow = typedArray.getBoolean(attr,false);
				}else if(attr == R.styleable.BMPrefixTextView_prefix_null_data_show){
					nullDataShow = typedArray.getText(attr);
				}
			}
			typedArray.recycle();
		}
		
		// Runs even when no content attribute was given, so such a view starts GONE unless
		// null_data_is_show is true.
		setContentText(contentText);
	}
	
	
	public void setContentText(CharSequence content) {
		//这边这么写是做了一下隐藏的功能
		if(TextUtils.isEmpty(content)){
			// Visibility only checks emptiness, not whitespace: content "  " keeps the view
			// visible and shows the prefix followed by nullDataShow.
			if(nullDataIsShow){
				setVisibility(VISIBLE);
			}else{
				setVisibility(GONE);
			}
		}
		else{
			setVisibility(VISIBLE);
		}
		
		
		
		
		StringBuffer stringBuffer = new StringBuffer();
		// Because rmb is nested here, prefix "Total" with rmb "¥" and content "5" gives "Total¥5",
		// but rmb alone adds nothing.
		if (null != prefixText) {
			stringBuffer.append(prefixText);

			if (null != rmb) {
				stringBuffer.append(rmb);
			}
		}

		if(TextUtils.isEmpty(content)||TextUtils.isEmpty(content.toString().trim())){
			stringBuffer.append(nullDataShow);
		}else{
			stringBuffer.append(content);

		}




		// Converting to String drops any styling spans in the prefix or content.
		setText(stringBuffer.toString());
	}
	
	/**
	 * Same logic as the CharSequence overload; Java picks this one for String arguments.
	 */
	public void setContentText(String content) {
		//这边这么写是做了一下隐藏的功能
		if(TextUtils.isEmpty(content)){
			if(nullDataIsShow){
				setVisibility(VISIBLE);
			}else{
				setVisibility(GONE);
			}
		}
		else{
			setVisibility(VISIBLE);
		}
		
		
		
		
		StringBuffer stringBuffer = new StringBuffer();
		if (null != prefixText) {
			stringBuffer.append(prefixText);

			if (null != rmb) {
				stringBuffer.append(rmb);
			}
		}

		if(TextUtils.isEmpty(content)||TextUtils.isEmpty(content.trim())){
			stringBuffer.append(nullDataShow);
		}else{
			stringBuffer.append(content);

		}


		setText(stringBuffer.toString());
	}
}
