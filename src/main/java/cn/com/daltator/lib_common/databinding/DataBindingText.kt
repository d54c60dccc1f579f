/*
 * Supplies data binding adapters and string helpers for text views: input types with live
 * filtering, money amounts, dates, badge counts and phone masking. Money given as Long or Int is
 * read as cents, divided by 100 and formatted with "#0.00", while the Double in rmb(view, Double)
 * is used without dividing. Negative amounts show the placeholder "??.??". Several paths pass
 * their result through subZeroAndDot to drop trailing zeros. Input filters rewrite the EditText
 * inside onTextChanged and move the cursor to the end, which runs the same listener again until
 * the text stops changing.
 */
package cn.com.daltator.lib_common.databinding

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.BindingAdapter

import cn.com.daltator.lib_common.util.formatToRmb
import cn.com.daltator.lib_common.util.formatToRmbSign

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern

object DataBindingText {
    private const val NUM_ALP = "[^a-zA-Z0-9]"//只允许输入字母和数字的正则
    /**
     * Default date pattern, used by date whenever format is null or empty.
     */
    private const val YMD = "yyyy-MM-dd"

    /**
     * 密码可见
     */
    private fun setPwdSeen(et: EditText) {
        // Sets the plain text class, so the password stays visible. The listener
        // below then strips every character that is not a letter or digit and trims the result.
        et.inputType = InputType.TYPE_CLASS_TEXT
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textStr = et.text.toString()
                val p: Pattern = Pattern.compile(NUM_ALP)
                val m: Matcher = p.matcher(textStr)
                val str: String = m.replaceAll("").trim()
                // setText fires this listener again, and this inequality check ends the loop once
                // filtering changes nothing. For example, "ab c!" becomes "abc", and the second
                // pass leaves it as it is.
                if (textStr != str) {
                    et.setText(str)
                    et.setSelection(str.length)
                }
            }
        })
    }

    /**
     * Fake bold thickens the strokes of the current typeface, while textBold below swaps the whole
     * typeface for the default bold or regular one.
     */
    @BindingAdapter("isBold")
    @JvmStatic
    fun isBold(view: TextView, isBold: Boolean) {
        view.paint.isFakeBoldText = isBold
    }
    @BindingAdapter("textBold")
    @JvmStatic
    fun textBold(view: TextView, bold: Boolean) {
        if(bold){
            view.typeface = Typeface.DEFAULT_BOLD
        }else{
            view.typeface = Typeface.DEFAULT
        }
    }

    /**
     * 密码不可见
     */
    private fun setPwd(et: EditText) {
        // The password variation of the text class masks the characters.
        // The same letter-and-digit filter as in setPwdSeen is applied.
        et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textStr = et.text.toString()
                val p: Pattern = Pattern.compile(NUM_ALP)
                val m: Matcher = p.matcher(textStr)
                val str: String = m.replaceAll("").trim()
                if (textStr != str) {
                    et.setText(str)
                    et.setSelection(str.length)
                }
            }
        })
    }

    /**
     * Keeps at most two digits after the first dot, and drops one leading zero unless the dot is
     * at index 1. "12.345" gives "12.34" because 6 - 2 > 3, "05" gives "5", and "0.5" is kept.
     * Only one zero goes per call, so "007" becomes "07" and the next listener pass makes it "7".
     */
    internal fun getNormalNum(ori: String): String {
        var str = ori
        val index = str.indexOf(".")
        if (index > 0) {
            if (str.length - index > 3) {
                str = str.substring(0, index + 3)
            }

        }
        //最多保留两位小数

        if (index != 1) {
            if (str.isNotEmpty() && str.length > 1 && str.startsWith("0")) {
                str = str.substring(1)
            }
            //去掉首位0
        }

        return str
    }

    private fun setNumberDecimal9(et: EditText) {
        // The number class combined with the decimal flag, the same value the
        // "numberDecimal" branch sets.
        et.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textStr = et.text.toString()
                // Empty or unparseable text maps to -1.0, as negative numbers do, so the field
                // resets to "0". It resets to "0." when the text starts with a dot, such as a lone
                // ".". The field therefore never stays empty.
                val d = textStr.toDoubleOrNull() ?: -1.0
                val re: String = when {
                    d < 0 -> {
                        if(textStr.indexOf(".")==0){
                            "0."
                        }else{
                            "0"
                        }
                    }
                    // Values above nine digits are clamped, so "1234567890" becomes "999999999".
                    d > 999999999 -> {
                        "999999999"
                    }
                    else -> {
                        getNormalNum(textStr)
                    }
                }
                if (textStr != re) {
                    et.setText(re)
                    et.setSelection(re.length)
                }
            }
        })
    }


    /**
     * A null type leaves the view untouched. An unknown string changes no input type but still
     * restores the cursor. Only "pwd", "numberDecimal9" and "pwdSeen" attach a filtering listener.
     */
    @BindingAdapter("inputType")
    @JvmStatic
    fun inputType(et: EditText, type: String?) {
        type ?: return
        // Read before inputType changes and restored at the end, so switching the type keeps the
        // cursor where it was.
        val selectionStart = et.selectionStart
        when (type) {
            "text" -> {
                et.inputType = InputType.TYPE_CLASS_TEXT
            }
            "number" -> {
                et.inputType = InputType.TYPE_CLASS_NUMBER
            }
            "phone" -> {
                et.inputType = InputType.TYPE_CLASS_PHONE
            }
            "pwd" -> {
                setPwd(et)
            }
            "textPassword" -> {
                et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            "numberDecimal" -> {
                et.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            "numberDecimal9" -> {
                setNumberDecimal9(et)
            }
            "pwdSeen" -> {
                setPwdSeen(et)
            }
        }
        et.setSelection(selectionStart)


    }

    @BindingAdapter("textColor")
    @JvmStatic
    fun textColor(et: TextView, textColor: String?) {
        textColor ?: return
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        et.setTextColor(Color.parseColor(textColor))
    }

    @BindingAdapter("text999")
    @JvmStatic
    fun text999(et: TextView, num: Int? = 0) {
        // Works as a badge count: null, zero and negatives hide the view, and 1500 shows "999".
        if ((num ?: 0) < 1) {
            et.visibility = View.GONE
            return
        }
        et.visibility = View.VISIBLE
        et.text = if ((num ?: 0) > 999) "999" else num.toString()
    }

    /**
     * With requireAll false a layout may set only "date". The generated code then passes null for
     * format, which the helper below replaces with YMD.
     */
    @BindingAdapter("date", "format", requireAll = false)
    @JvmStatic
    fun date(view: TextView, timeStamp: Long, format: String? = YMD) {
        view.text = date(timeStamp, format)
    }

    @JvmStatic
    fun date(timeStamp: Long, format: String? = YMD): String {
        // timeStamp is taken as milliseconds since the epoch, and SimpleDateFormat formats it in
        // the default locale and time zone.
        val formatter = SimpleDateFormat(if (TextUtils.isEmpty(format)) YMD else format)
        return formatter.format(Date(timeStamp))
    }

    @BindingAdapter("roundRmb")
    @JvmStatic
    fun roundRmb(view: TextView, weigh: Long) {
        view.text = roundRmb(weigh)
    }

    @BindingAdapter("roundRmb")
    @JvmStatic
    fun roundRmb(view: TextView, weigh: Double) {
        view.text = subZeroAndDot(rmb(weigh))
    }
    @BindingAdapter("roundRmb")
    @JvmStatic
    fun roundRmb(view: TextView, weigh: Int) {
        view.text = roundRmbInt(weigh)
    }
    @BindingAdapter("roundRmbSign")
    @JvmStatic
    fun roundRmbSign(view: TextView, weigh: String?) {
        // A null or unparseable string is formatted as 0.0.
        view.text = subZeroAndDot((weigh?.toDoubleOrNull() ?: 0.0).formatToRmbSign())
    }

    /**
     * Treats weigh as cents: 1250 gives "12.50" and then "12.5", while 1200 gives "12".
     */
    @JvmStatic
    fun roundRmb(weigh: Long): String {
        return if (weigh >= 0) {
            val formatter = DecimalFormat("#0.00")
            subZeroAndDot(formatter.format(weigh / 100.0))
        } else {
            "??.??"
        }
    }
    /**
     * Same conversion as the Long overload, applied to Int cents.
     */
    @JvmStatic
    fun roundRmb(weigh: Int): String {
        return if (weigh >= 0) {
            val formatter = DecimalFormat("#0.00")
            subZeroAndDot(formatter.format(weigh / 100.0))
        } else {
            "??.??"
        }
    }
    /**
     * Same body as roundRmb(Int); this is the one the Int binding adapter calls.
     */
    @JvmStatic
    fun roundRmbInt(weigh: Int): String {
        return if (weigh >= 0) {
            val formatter = DecimalFormat("#0.00")
            subZeroAndDot(formatter.format(weigh / 100.0))
        } else {
            "??.??"
        }
    }

    @JvmStatic
    fun rmb(weigh: Long?): String {
        return weigh?.formatToRmb() ?: ""
    }

    @JvmStatic
    fun rmb(weigh: Double?): String {
        return weigh?.formatToRmb() ?: ""
    }

    @JvmStatic
    fun phoneMiss(phone: String?): String {
        return when {
            phone == null -> {
                ""
            }
            // Masks indices 3 to 6 of strings longer than ten characters, so "12345678901" becomes
            // "123****8901". Shorter strings come back unchanged.
            phone.length > 10 -> {
                phone.replaceRange(3, 7, "****")
            }
            else -> {
                phone
            }
        }
    }

    /**
     * The lazy "0+?$" still has to reach the end of the string, so it removes the whole trailing
     * run of zeros. "12.500" gives "12.5", and "12.00" gives "12." and then "12". Strings with no
     * dot, or with the dot first, are returned as is, so "100" keeps its zeros.
     */
    @JvmStatic
    fun subZeroAndDot(t: String): String {
        //判断是否包含小数点
        return if (t.indexOf(".") > 0) {
            t.replace("0+?$".toRegex(), "")//去掉多余的0
                .replace("[.]$".toRegex(), "")//如最后一位是.则去掉
        } else {
            t
        }
    }

    /**
     * Unlike the Long and Int overloads, this value is not divided by 100, and trailing zeros are
     * kept: 12.5 shows "12.50".
     */
    @BindingAdapter("rmb")
    @JvmStatic
    fun rmb(view: TextView, weigh: Double) {
        if (weigh >= 0) {
            val formatter = DecimalFormat("#0.00")
            view.text = formatter.format(weigh)
        } else {
            view.text = "??.??"
        }
    }

    @BindingAdapter("rmbWithUnit")
    @JvmStatic
    fun rmbWithUnit(view: TextView, weigh: String?) {
        // Prefixes the string as given, with no number formatting.
        val s = "¥" + weigh
        view.text = s
    }
    @BindingAdapter("rmbWithUnit")
    @JvmStatic
    fun rmbWithUnit(view: TextView, weigh: Long) {
        // Cents again. A negative amount shows "??.??" without the "¥" prefix.
        if (weigh >= 0) {
            val formatter = DecimalFormat("#0.00")
            view.text = "¥" + formatter.format(weigh / 100.0)
        } else {
            view.text = "??.??"
        }
    }
    @BindingAdapter("rmbWithUnit")
    @JvmStatic
    fun rmbWithUnit(view: TextView, weigh: Int) {
        if (weigh >= 0) {
            val formatter = DecimalFormat("#0.00")
            view.text = "¥" + formatter.format(weigh / 100.0)
        } else {
            view.text = "??.??"
        }
    }
    @BindingAdapter("rmb")
    @JvmStatic
    fun rmb(view: TextView, weigh: Long) {
        // Cents with both decimals kept: 1250 shows "12.50".
        if (weigh >= 0) {
            val formatter = DecimalFormat("#0.00")
            view.text = formatter.format(weigh / 100.0)
        } else {
            view.text = "??.??"
        }
    }
    @BindingAdapter("rmb")
    @JvmStatic
    fun rmb(view: TextView, weigh: Int) {
        if (weigh >= 0) {
            val formatter = DecimalFormat("#0.00")
            view.text = formatter.format(weigh / 100.0)
        } else {
            view.text = "??.??"
        }
    }

    @BindingAdapter("underline")
    @JvmStatic
    fun underline(view: TextView, text: String) {
        view.text = text
        // Assigning flags replaces every paint flag, which also clears anti-aliasing, so the next
        // line turns it back on.
        view.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        view.paint.isAntiAlias = true
    }

    @BindingAdapter("textInt")
    @JvmStatic
    fun textInt(view: TextView, text: Int?) {
        // A null value shows "0".
        view.text = text?.toString() ?: "0"
    }
    @BindingAdapter("roundRmbWithUnit")
    @JvmStatic
    fun roundRmbWithUnit(view: TextView, weigh: String?) {
        // A null or unparseable string is treated as 0.0 before formatting.
        view.text = "¥" + subZeroAndDot(rmb(weigh?.toDoubleOrNull() ?: 0.0))
    }

    @BindingAdapter("money", "size", "size2")
    @JvmStatic
    fun moneyFormat(view: TextView, money: Long, size: Int, size2: Int) {
        var size = size
        var size2 = size2
        setSmallTextSize(view, size, size2, money)
        // Each pass shrinks both sizes by one while the text spans more than one line. The loop
        // stops after size reaches 0.
        while (view.lineCount > 1) {
            size--
            size2--
            setSmallTextSize(view, size, size2, money)
            if (size <= 0){
                break
            }

        }
    }

    /**
     * For 1234, the text is "¥12.34": the sign covers 0..1, "12" covers 1..3 and ".34" covers
     * 3..6. Sizes are in dip because the span's dip flag is true.
     */
    private fun setSmallTextSize(view: TextView, size: Int, size2: Int, money: Long) {
        val formatter = DecimalFormat("#0.00")
        val str = "¥" + formatter.format(money / 100.0)

        val amount = SpannableString(str)
        val amountStr = amount.toString()
        val dot = amountStr.indexOf(formatter.decimalFormatSymbols.decimalSeparator)
        // The "¥" sign and the decimal part use size, while the integer part between them uses
        // size2. The "#0.00" pattern always yields the locale's decimal separator, so dot is never -1.
        amount.setSpan(AbsoluteSizeSpan(size, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        amount.setSpan(AbsoluteSizeSpan(size2, true), 1, dot, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        amount.setSpan(AbsoluteSizeSpan(size, true), dot , amountStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        view.text = amount

    }

    /**
     * 商品价格添加¥
     */
    fun formatPriceUnit(money: String): String {
        // "-5" gives " - ¥5", and any other string gets "¥" prepended. This function has no
        // @JvmStatic, so Java callers reach it through INSTANCE.
        return if (money.startsWith("-")) {
            " - ¥${money.substring(1)}"
        } else {
            "¥$money"
        }
    }
    @BindingAdapter("isSelected")
    @JvmStatic
    fun isSelected(view: View, isSelected: Boolean){
        view.isSelected=isSelected
    }
}
