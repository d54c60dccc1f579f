/*
 * Token result built on ResultBase; token may be null, so check it before use.
 */
package cn.com.daltator.sfa.repo.bean

import cn.com.daltator.lib_module.bean.ResultBase

class ResultToken(val token: String?) :
    ResultBase()
