/*
 * Robolectric tests that build BMAlphaButton from attribute sets and check its disabled alpha and
 * text colour. The values come from its styleable attributes, are applied on setEnabled(false) and
 * are undone on setEnabled(true), and a button disabled in XML already shows the disabled look
 * when it is constructed.
 */
package cn.com.daltator.lib_widget.module.form;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.daltator.lib_widget.R;

@RunWith(RobolectricTestRunner.class)
public class BMAlphaButtonTest {

    @Test
    public void disabledLookComesFromItsStyleableAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.alpha_btn_alpha_no_enable, "0.4")
                .addAttribute(R.attr.alpha_btn_text_color_no_enable, "#FF0000")
                .build();
        BMAlphaButton button = new BMAlphaButton(RuntimeEnvironment.getApplication(), attrs);

        button.setEnabled(false);
        assertEquals(0.4f, button.getAlpha(), 0.001f);
        assertEquals(Color.RED, button.getCurrentTextColor());

        button.setEnabled(true);
        // Re-enabling restores full alpha and white text, not the red that is set only for the
        // disabled state.
        assertEquals(1f, button.getAlpha(), 0.001f);
        assertEquals(Color.WHITE, button.getCurrentTextColor());
    }

    @Test
    public void anXmlDisabledButtonShowsItsDisabledLook() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.enabled, "false")
                .addAttribute(R.attr.alpha_btn_alpha_no_enable, "0.4")
                .build();
        BMAlphaButton button = new BMAlphaButton(RuntimeEnvironment.getApplication(), attrs);

        assertEquals(0.4f, button.getAlpha(), 0.001f);
        // With no disabled text colour attribute given, the disabled text takes this default
        // colour.
        assertEquals(Color.parseColor("#66FFFFFF"), button.getCurrentTextColor());
    }
}
