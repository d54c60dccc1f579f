/*
 * Runs a suspend request block and turns its outcome into callbacks plus a nullable result. Both
 * entry points first check connectivity; when offline they toast, fire onException, onFail and
 * onCompleted in that order, and return null. Online, the block runs in a supervisorScope and
 * handleResult awaits it, sending a returned response to handleResultInner and a thrown error to
 * handleExceptionInner. Each of those paths ends in endLoading, which, for a ViewModel caller with
 * handleLoading set, dismisses loading before running onCompleted. Only a response whose code
 * matches successCode is returned; the other outcomes yield null.
 */
package cn.com.daltator.lib_module.viewmodel

import android.text.TextUtils
import cn.com.daltator.lib_common.init.ActivityStack
import cn.com.daltator.lib_common.init.CommonInitProvider
import cn.com.daltator.lib_common.util.NetWorkUtil
import cn.com.daltator.lib_common.util.showAlertDialog
import cn.com.daltator.lib_common.util.toast
import cn.com.daltator.lib_common.util.log.loge
import cn.com.daltator.lib_module.ClientStateManager
import cn.com.daltator.lib_module.bean.ERROR_MAP
import cn.com.daltator.lib_module.bean.ResultBase
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * 协程调用扩展（普通请求，非UI）
 *
 * 新写法：
 * requestNormal(onErrorResponse = { response -> 自定义错误处理并return true（表示处理了） }) {
 *    apiService.postStuList(request).toResult()
 * }
 *
 * 返回值：可以直接在外面拿 responseData 等结果使用
 *
 * @param onErrorResponse 错误回调，返回值：返回true（不需要处理这个错误了，外面不需要再处理了），返回false（外面可以继续处理）
 * @param loader 网络请求代码块
 */
suspend fun <T : ResultBase> requestNormal(
    onErrorResponse: (suspend (T) -> Boolean)? = null,
    onException: (suspend (Throwable) -> Unit)? = null,
    onFail: (suspend () -> Unit)? = null,
    onCompleted: (suspend () -> Unit)? = null,
    loader: suspend () -> T
): T? {
    if (NetWorkUtil.isNetworkConnected(CommonInitProvider.appContext)) {
        // supervisorScope returns only after its async child finishes, so the Deferred is already
        // complete here; a throw inside loader is kept in the Deferred instead of cancelling the
        // caller, and it resurfaces from await inside handleResult.
        val call = supervisorScope {
            async { loader() }
        }
        //自定义错误回调
        return call.handleResult(
            onErrorResponse = onErrorResponse,
            onException = onException,
            onFail = onFail,
                    onCompleted = onCompleted
        )
    } else {
        //显示没网络
        toast("网络连接不可用，请检查")
        // No ViewModel is involved here, so the callbacks are invoked directly rather than through
        // endLoading.
        onException?.invoke(Exception("网络连接不可用"))
        onFail?.invoke()
        onCompleted?.invoke()
        return null
    }
}

/**
 * 协程调用扩展（ViewModel）
 *
 * 新写法：
 * request(onErrorResponse = { response -> 自定义错误处理并return true（表示处理了） }) {
 *    apiService.postStuList(request).toResult()
 * }
 *
 * 返回值：可以直接在外面拿 responseData 等结果使用
 *
 * @param showLoading 是否显示loading.默认显示
 * @param isManual 是否手动显示，默认false代表自动显示；true：手动，表示我自己在代码里写好显示了（用于处理预先需要显示loading，然后在拿到结果后再处理请求等操作的情况）
 * @param autoStopLoading 完成后，是否自动取消loading
 * @param onErrorResponse 错误回调，返回值：返回true（不需要处理这个错误了，外面不需要再处理了），返回false（外面可以继续处理）
 * @param loader 网络请求代码块
 */
suspend fun <T : ResultBase> BaseViewModel.request(
    showLoading: Boolean = true,
    isManual: Boolean = false,
    autoStopLoading: Boolean = true,
    onErrorResponse: (suspend (T) -> Boolean)? = null,
    onException: (suspend (Throwable) -> Unit)? = null,
    onFail: (suspend () -> Unit)? = null,
    onCompleted: (suspend () -> Unit)? = null,
    loader: suspend () -> T
): T? {
    if (NetWorkUtil.isNetworkConnected(CommonInitProvider.appContext)) {
        //显示loading
        if (showLoading && !isManual) {
            // Skipped when isManual is true because the caller has already shown loading itself;
            // dismissal is still decided by autoStopLoading, passed on as handleLoading.
            loading.value = LoadingState.SHOW
        }
        // As in requestNormal, the returned Deferred is already finished, and any exception from
        // loader waits in it until handleResult calls await.
        val call = supervisorScope {
            async { loader() }
        }
        //其它方法以异常的形式返回（可能因为loader内部有异常造成的）
        return call.handleResult(
            onErrorResponse = onErrorResponse,
            onException = onException,
            onFail = onFail,
            vm = this,
            handleLoading = autoStopLoading,
            onCompleted = onCompleted
        )
    } else {
        //显示没网络
        toast("网络连接不可用，请检查")
        // Loading is only set after the connectivity check, so nothing needs dismissing on this
        // path and the callbacks run without endLoading.
        onException?.invoke(Exception("网络连接不可用"))
        onFail?.invoke()
        onCompleted?.invoke()
        return null
    }

}

/****************处理返回结果******************/

//【内部方法使用，外部请勿使用】
//默认成功的code为0
/**
 * 统一的数据异常处理
 * @param successCode 成功的code，为null不判断
 * @param tokenExpiredCode 当登录过期时的code，为null不判断
 */
suspend fun <T : ResultBase> Deferred<T>.handleResult(
    onErrorResponse: (suspend (T) -> Boolean)? = null,
    onException: (suspend (Throwable) -> Unit)? = null,
    onFail: (suspend () -> Unit)? = null,
    vm: BaseViewModel? = null,
    onCompleted: (suspend () -> Unit)? = null,
    handleLoading: Boolean = true,
    successCode: Int? = 0,
    tokenExpiredCode: Int? = 1301
): T? {
    try {
        // await either returns the loader's response or rethrows what loader threw; an exception
        // thrown by handleResultInner's own callbacks also lands in the catch below.
        return this.await().handleResultInner(
            onErrorResponse = onErrorResponse,
            onFail = onFail,
            onCompleted = onCompleted,
            vm = vm,
            handleLoading = handleLoading,
            successCode = successCode,
            tokenExpiredCode = tokenExpiredCode
        )
    } catch (e: Throwable) {
        // Every Throwable is routed here, after which execution falls through to the null return.
        e.handleExceptionInner(
            onException = onException,
            onFail = onFail,
            onCompleted = onCompleted,
            vm = vm,
            handleLoading = handleLoading
        )
    }
    return null
}


//节约代码
private suspend fun endLoading(
    vm: BaseViewModel? = null,
    handleLoading: Boolean = true,
    onCompleted: (suspend () -> Unit)? = null
) {
    // vm is null for requestNormal, so for it only onCompleted runs.
    if (vm != null && handleLoading) {
        vm.loading.value = LoadingState.DISMISS
        // Refresh ViewModels additionally get finishLoadAni set to true alongside the dismiss.
        if (vm is BaseRefreshViewModel) {
            vm.finishLoadAni.value = true
        }
    }

    // Runs even when vm is null or handleLoading is false.
    onCompleted?.invoke()

}

/**
 * 处理网络请求的结果
 * handleResult：处理请求的结果，使用onSuccess和onFail回调来处理成功和失败的情况
 * handleResult(
 *      onSuccess = { data ->
 *          // 处理网络请求成功后的数据
 *          updateUI(data)
 *      },
 *      onFail = {
 *          // 处理网络请求失败后的情况
 *          showError("请求失败")
 *      },
 *      vm = vm
 * )
 *
 * @param onSuccess: (suspend (response: T) -> Unit)? = null
 *      网络请求成功后的回调函数，接受一个名为response的参数，是网络请求的响应结果
 * @param onErrorResponse: (suspend (response: T) -> Boolean)? = null
 *
 * @param onFail 网络请求失败后的回调函数，不接受任何参数，是没有返回值的函数。 这里也是异步的回调函数，属于（请求成功，但是逻辑失败）回调的方法
 * @param onCompleted 最终回调，不管成不成功，都会回调此方法
 * @param vm ViewModel（对应BaseViewModel），如果有值则自动取消loading等
 * @param handleLoading 是否自动取消loading等操作
 * @param successCode 成功的code，为null不判断
 * rturn 返回请求结果对象，不建议随意使用，因为无法判断错误等，一般是内部使用
 */
private suspend fun <T : ResultBase> T.handleResultInner(
    onSuccess: (suspend (response: T) -> Unit)? = null,
    onErrorResponse: (suspend (response: T) -> Boolean)? = null,
    onFail: (suspend () -> Unit)? = null,
    onCompleted: (suspend () -> Unit)? = null,
    vm: BaseViewModel? = null,
    handleLoading: Boolean = true,
    successCode: Int? = 0,
    tokenExpiredCode: Int? = 1301
): T? {
    // A response counts as an error unless successCode is non-null and equals responseCode; with
    // the default 0, responseCode 0 takes the success branch while 1301 or 500 goes to error
    // handling.
    var errCaught = successCode == null || responseCode != successCode
    //使用自定义代码处理（因为上面的返回，在这里通过onErrorResponse来定义并处理）
    if (errCaught) {
        //使用外面传进来的回调
        errCaught = onErrorResponse?.invoke(this) ?: false
    } else {
        onSuccess?.invoke(this)
        endLoading(vm, handleLoading, onCompleted)
        // The response object itself is the success result handed back through handleResult to the
        // request caller.
        return this
    }
    //说明外面处理过了，额外处理
    if (errCaught) {
        // onErrorResponse returned true, meaning the caller consumed the error, so no toast,
        // dialog or onFail happens; only loading cleanup and onCompleted.
        endLoading(vm, handleLoading, onCompleted)
        return null
    }

    // The toast or dialog is only attempted when an activity is on the stack; with an empty stack
    // the code goes straight to onFail.
    if (ActivityStack.isNotEmpty()) {
        // The current activity hosts the token-expired dialog, whose confirm clears
        // ClientStateManager data, navigates to the login route and finishes this activity; a code
        // equal to tokenExpiredCode, 1301 by default, takes that branch instead of a toast.
        val currentActivity = ActivityStack.getCurrentActivity() ?: return null
        //从内置Map中拿错误信息
        if (tokenExpiredCode == null || responseCode != tokenExpiredCode) {
            // Known codes map to a fixed message; a code absent from ERROR_MAP gives an empty
            // string, which falls back to responseMsg and then to a default text.
            val errMsg = ERROR_MAP[responseCode].orEmpty()
            if (TextUtils.isEmpty(errMsg)) {
                toast(responseMsg ?: "服务器繁忙，请稍后再试")
            } else {
                toast(errMsg)
            }
        } else {
            //token过期
            currentActivity.showAlertDialog(
                content = responseMsg,
                confirm = {
                    ClientStateManager.clearData()
                    //跳转到登录界面
                    ARouter.getInstance().build("/app/LoginActivity")
                        .navigation(currentActivity)
                    currentActivity.finish()
                }
            )
        }
    }

    // For an unhandled error response, onFail runs after the message is shown and before loading
    // is dismissed.
    onFail?.invoke()
    endLoading(vm, handleLoading, onCompleted)
    return null
}

/**
 * Shown for every thrown error whatever its type; the Throwable itself is only logged.
 */
private const val NET_ERR = "系统异常，请稍后再试"

/**
 * 处理网络连接/数据解析等非200的情况
 *
 * @param onException 最终回调，不管什么原因，都表示此处发生了异常
 * @param onFail 请求失败（请求异常的失败）
 * @param onCompleted 最终回调，不管成不成功，都会回调此方法
 */
private suspend fun Throwable.handleExceptionInner(
    onException: (suspend (e: Throwable) -> Unit)? = null,
    onFail: (suspend () -> Unit)? = null,
    onCompleted: (suspend () -> Unit)? = null,
    vm: BaseViewModel? = null,
    handleLoading: Boolean = true
) {
    // Order here is onFail, log, toast, onException, then endLoading, so onException comes after
    // onFail on this path.
    onFail?.invoke()
    loge(this)
    toast(NET_ERR)
    onException?.invoke(this)

    endLoading(vm, handleLoading, onCompleted)
}
