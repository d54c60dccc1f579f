/*
 * Formats money amounts to two decimals, checks that a password mixes digits and letters, and
 * hashes text to MD5 hex. The Long formatter reads its value as hundredths and the Double ones as
 * whole units. Negatives become a placeholder or keep a minus sign, depending on the function.
 */
package cn.com.daltator.lib_common.util

import java.math.BigInteger
import java.security.MessageDigest
import java.text.DecimalFormat
import kotlin.math.abs

/**
 *  形式如： 1234 => 12.34
 */
fun Long.formatToRmb(): String {
    return if(this<0){
        "??.??"
    } else {
        // For example 1234 becomes 12.34 and prints "12.34"; 5 prints "0.05", because #0 keeps a
        // leading zero.
        DecimalFormat("#0.00").format(this/100.0)
    }
}

fun Double.formatToRmb(): String {
    return if(this<0){
        "??.??"
    } else {
        DecimalFormat("#0.00").format(this)
    }
}

fun Double.formatToRmbWithUnit(): String {
    val str = DecimalFormat("#0.00")
    return if(this<0){
        "-¥" + str.format(abs(this))
    } else {
        "¥" + str.format(this)
    }
}
//为避免误解，对负数带上“-”符号
fun Double.formatToRmbSign(): String {
    val str = DecimalFormat("#0.00")
    return if(this<0){
        "-" + str.format(abs(this))
    } else {
        str.format(this)
    }
}
/**
 * 判断密码格式是否对
 */
fun String.checkPwd():Boolean{
    var hasDigit = false
    var hasLetter = false
    for (c in this) {
        if(Character.isDigit(c)){
            hasDigit = true
        }
        if(Character.isLetter(c)){
            hasLetter = true
        }
        // Stops scanning once both kinds are found.
        if(hasDigit && hasLetter){
            break
        }
    }
    if(!hasDigit || !hasLetter){
        toast("密码格式不对，必须为8-18位数字+字母组合")
    }
    return !(!hasDigit || !hasLetter)
}

/**
 * 字符串的MD5值，32位小写十六进制
 */
fun md5(str: String): String {
    // Hashes the string's UTF-8 bytes.
    val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray())
    // Left-padded with zeros, because BigInteger drops leading zero digits.
    return String.format("%32s", BigInteger(1, digest).toString(16)).replace(' ', '0')
}
