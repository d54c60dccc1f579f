package cn.com.daltator.lib_common.util.log.net

import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 网络请求日志拦截器：按打印级别把请求和响应交给printer输出
 */
class RequestInterceptor(private val printer: DefaultFormatPrinter, private val printLevel: Level) : Interceptor {

    enum class Level {
        /**
         * 不打印
         */
        NONE,

        /**
         * 请求和响应都打印
         */
        ALL
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // NONE creates no id and prints nothing.
        if (printLevel == Level.NONE) {
            return chain.proceed(request)
        }
        // The same id is printed with the request and its response so the two can be matched.
        val uuid = UUID.randomUUID().toString()
        printer.printRequest(uuid, request)
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            printer.printError(uuid, request, e)
            throw e
        }
        // Printed for every status code; DefaultFormatPrinter decides between the normal and the
        // error log.
        printer.printResponse(uuid, response)
        return response
    }
}
