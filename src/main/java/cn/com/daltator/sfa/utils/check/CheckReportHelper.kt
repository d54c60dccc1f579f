/*
 * Runs a location-environment cheat check on a shared two-thread pool, reporting any detected
 * cheat with the user id and menu name through UmentEventTools.
 */
package cn.com.daltator.sfa.utils.check

import android.content.Context
import cn.com.daltator.lib_module.ClientStateManager
import cn.com.daltator.sfa.utils.UmentEventTools
import java.util.concurrent.Executors

class CheckReportHelper {

    /**
     * The lazily created singleton owns this pool, so every checkToUpload call shares it and extra
     * requests queue.
     */
    private val threadPool = Executors.newFixedThreadPool(2)

    companion object{
        val instance : CheckReportHelper by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            CheckReportHelper()
        }
    }

    fun checkToUpload(ctx: Context, menuName: String){
        val mctx = ctx.applicationContext
        // Read on the caller's thread when the check is requested, not when it later runs.
        val userCode = ClientStateManager.getUserId()
        threadPool.execute(Runnable {
            try {
                CheckUtils.checkLocationEnvironment(mctx, CheckUtils.OnCheckResult{ isCheat, cheatCode, cheatMsg ->
                    if(isCheat){
                        // Only a detected cheat is reported; the callback fires only in that case.
                        UmentEventTools.getInstance(mctx).checkReport(userCode, "2.8.0", menuName, cheatCode) //打卡上报
                    }
                })
            }catch (e: Exception){
                e.printStackTrace()
            }
        })
    }

}
