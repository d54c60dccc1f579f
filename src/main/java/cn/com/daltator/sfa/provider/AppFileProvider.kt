/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package cn.com.daltator.sfa.provider

import androidx.core.content.FileProvider

class AppFileProvider : FileProvider()
