/*
 * Builds singleton Gson, OkHttpClient and Retrofit objects. The client takes the qualified log
 * interceptor, an injected interceptor list and an OkhttpConfiguration hook. Retrofit then
 * combines that client with an injected HttpUrl base and a converter built on this Gson, whose
 * hierarchy adapters let JSON fill ObservableField and ObservableLong fields.
 */
package cn.com.daltator.lib_common.di.net

import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetModule {

    /**
     * 指定任意一个在JAVA可调用的接口，统一进行okhttp配置
     */
    interface OkhttpConfiguration {
        fun configOkhttp(builder: OkHttpClient.Builder)
    }

    /**
     * 注册Observable类型的反序列化适配器
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        // These instances exist only to get their runtime classes, and hierarchy registration
        // extends the adapters to subclasses too.
        val ofs = ObservableField<Any>()
        val old = ObservableLong()
        return GsonBuilder()
            .registerTypeHierarchyAdapter(ofs.javaClass, ObservableFileStringAdapter())
            .registerTypeHierarchyAdapter(old.javaClass, ObservableFileLongAdapter())
            .serializeNulls()
            .enableComplexMapKeySerialization()
            .create()
    }

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, httpUrl: HttpUrl, gson: Gson): Retrofit {
        return Retrofit.Builder()
            .baseUrl(httpUrl)//默认域名
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * 日志拦截器作为网络拦截器，其余拦截器依次添加，最后交由外部配置
     */
    @Provides
    @Singleton
    fun provideClient(configuration: OkhttpConfiguration, @NetLogModule.LogInterceptor logIntercept: Interceptor, interceptors: MutableList<Interceptor>): OkHttpClient {
        // The log interceptor goes on the network chain, and the list entries run as application
        // interceptors in list order. configOkhttp runs last, so it sees and can change everything
        // set above.
        val builder = OkHttpClient.Builder()
        builder.addNetworkInterceptor(logIntercept)
        interceptors.forEach {
            builder.addInterceptor(it)
        }
        configuration.configOkhttp(builder)
        return builder.build()
    }
}
