/*
 * Supplies one singleton OkHttp interceptor under the LogInterceptor qualifier, which NetModule
 * installs as a network interceptor.
 */
package cn.com.daltator.lib_common.di.net

import cn.com.daltator.lib_common.util.log.net.DefaultFormatPrinter
import cn.com.daltator.lib_common.util.log.net.RequestInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import okhttp3.Interceptor

/**
 * @desc: 网络日志模块
 */
@Module
object NetLogModule {

    @Provides
    @LogInterceptor
    @Singleton
    fun provideHttpLogInterceptor(): Interceptor {
        return RequestInterceptor(DefaultFormatPrinter(), RequestInterceptor.Level.ALL)
    }

    /**
     * The qualifier keeps this Interceptor apart from the unqualified Interceptor bindings that
     * reach NetModule as a list.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LogInterceptor
}
