/*
 * Supplies the TLS pieces for an HTTPS client: an SSLSocketFactory for a given protocol name, a
 * trust manager backed by the platform's default CA store, and OkHttp's hostname verifier.
 */
package cn.com.daltator.lib_module.di

import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.JvmStatic
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * HTTPS：按指定协议建立SSLContext，证书和域名按系统默认规则校验
 */
object SSLSocketClient {

    @JvmStatic
    fun getSSLSocketFactory(protocol: String): SSLSocketFactory {
        val sslContext = SSLContext.getInstance(protocol)
        // No key managers means no client certificate; a null SecureRandom lets the provider pick
        // its default. Each call builds its own trust manager through getTrustManager.
        sslContext.init(null, arrayOf(getTrustManager()), null)
        return sslContext.socketFactory
    }

    /**
     * 系统默认的证书校验
     */
    @JvmStatic
    fun getTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    @JvmStatic
    fun getHostnameVerifier(): HostnameVerifier {
        return OkHostnameVerifier
    }
}
