/*
 * Single-method callback that hands back a list of result path strings.
 */
package cn.com.daltator.sfa.utils

import java.util.ArrayList

interface CompressCallback {
    fun onResult(resultPaths: ArrayList<String>)
}
