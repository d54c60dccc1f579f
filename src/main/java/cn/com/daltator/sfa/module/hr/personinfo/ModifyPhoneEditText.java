/*
 * Phone-number input field that opens the phone keypad, accepts at most 11 characters, and returns
 * its text with every space removed through getPhone.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 新手机号输入框：只收电话字符，最多11位；getPhone 去掉空格
 */
public class ModifyPhoneEditText extends EditText {

    public ModifyPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    public String getPhone() {
        return getText().toString().replace(" ", "");
    }
}
