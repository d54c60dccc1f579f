package cn.com.daltator.sfa.provider

import cn.com.daltator.lib_common.init.CommonInitProvider

/**
 * The app's concrete CommonInitProvider, so the manifest can declare it; the system creates it
 * before Application.onCreate, which sets CommonInitProvider.appContext for the lib_common utilities.
 */
class AppInitProvider : CommonInitProvider()
