/*
 * Makes the first case-insensitive occurrence of a phrase in a TextView's text clickable, styled
 * with the given color, underline and bold, invoking an optional callback on tap.
 */
package cn.com.daltator.sfa.utils

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class SpannableStringUtil {

    companion object{
        fun setClickSpanText(textView: TextView, originText:CharSequence, clickText:String, clickColor:Int, isUnderlineText:Boolean, isBold:Boolean, clickCallback:(() -> Unit)?){
            val spbText = SpannableStringBuilder(originText)
            // First match only, ignoring case: in "Read Terms and terms", "terms" gives start 5.
            val start = spbText.indexOf(clickText, ignoreCase = true)
            // No match leaves the TextView untouched.
            if(start<0)
                return
            textView.highlightColor = Color.TRANSPARENT
            spbText.setSpan(object : ClickableSpan(){
                override fun onClick(widget: View) {
                    clickCallback?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Assigning flags overwrites all other paint flags with the bold one.
                    if(isBold)   ds.flags= Paint.FAKE_BOLD_TEXT_FLAG
                    ds.isUnderlineText = isUnderlineText
                    ds.color = clickColor
                }
            }, start, start + clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spbText

        }
    }

}
