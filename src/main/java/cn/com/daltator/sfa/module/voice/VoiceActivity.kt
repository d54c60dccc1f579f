/*
 * Uses a VoiceWaveView as the whole content view and closes only from its listener. RESULT_OK,
 * with the text under result, is set only when isSucceed is true; any other outcome leaves the
 * default RESULT_CANCELED.
 */
package cn.com.daltator.sfa.module.voice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.com.daltator.lib_iflytek.view.VoiceWaveView

/**
 * 语音识别页面：按住说话，识别成功后以 "result" 回传识别文字（RESULT_OK）；
 * 取消或返回时不带结果关闭
 */
class VoiceActivity : Activity() {

    companion object {
        @JvmStatic
        fun actStart(context: Activity, requestCode: Int) {
            context.startActivityForResult(Intent(context, VoiceActivity::class.java), requestCode)
        }
    }

    private lateinit var voiceWaveView: VoiceWaveView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        voiceWaveView = VoiceWaveView(this)
        setContentView(voiceWaveView)
        voiceWaveView.setListener { isSucceed, str ->
            if (isSucceed) {
                setResult(RESULT_OK, Intent().putExtra("result", str))
            }
            finish()
        }
        voiceWaveView.show()
    }

    /**
     * super is not called, so the back key alone does not finish the page.
     */
    override fun onBackPressed() {
        // 取消识别，由监听关闭页面
        voiceWaveView.cancel()
    }
}
