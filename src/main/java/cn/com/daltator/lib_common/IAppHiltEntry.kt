/*
 * Hilt entry point on the singleton component, so code outside injection can fetch the shared
 * OkHttpClient, network repository manager and Gson.
 */
package cn.com.daltator.lib_common

import cn.com.daltator.lib_common.di.net.INetRepositoryManager

import com.google.gson.Gson

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient

@EntryPoint
@InstallIn(SingletonComponent::class)
interface IAppHiltEntry {
    fun okHttpClient(): OkHttpClient
    fun netRepo(): INetRepositoryManager
    fun gson(): Gson
}
