/*
 * Central logging facade that prints to the console through Android Log or the orhanobut Logger
 * pretty format, and appends general, crash and network logs to files. init sets the flags and
 * registers the Logger adapter, and every console method does nothing until showLog is true. File
 * writes run on an IO coroutine into directories provided by FileUtil: logf writes to a file named
 * by DateUtil.getYMd, and logCrash to one named by DateUtil.getYMdHms.
 */
package cn.com.daltator.lib_common.util.log

import android.util.Log

import cn.com.daltator.lib_common.util.DateUtil
import cn.com.daltator.lib_common.util.FileUtil

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 日志工具
 */
object LogUtils {
  /**
   * Gates every console method and stays false until init passes true, so calls made before init
   * print nothing.
   */
  private var showLog = false
  /**
   * Gates logf only; logCrash writes whether or not this is set.
   */
  private var recordLog = false
  /**
   * Checked by the three network methods after their console output; when false they skip logf
   * entirely.
   */
  private var recordNet = false
  const val DEFAULT_TAG = "SFA_DEFAULT_TAG"

  /**
   * Each call registers a further AndroidLogAdapter, so calling init more than once makes Logger
   * print every message once per registered adapter.
   */
  @JvmStatic
  fun init(showLog: Boolean = false, recordLog: Boolean = false) {
    this.showLog = showLog
    this.recordLog = recordLog

    val formatStrategy = PrettyFormatStrategy.newBuilder()
        .methodOffset(7)
        .tag(DEFAULT_TAG)
        .build()
    Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
  }

  /**
   * A null msg is dropped; isUseLoggerFormat chooses Logger's formatted output, otherwise a plain
   * Log.d line.
   */
  fun logd(msg: String?, tag: String? = DEFAULT_TAG, isUseLoggerFormat: Boolean = true) {
    if (showLog && msg != null) {
      if (isUseLoggerFormat) {
        Logger.t(tag).d(msg)
      } else {
        Log.d(tag, msg)
      }
    }
  }

  fun logf(msg: String?) {
    if (!recordLog) {
      // With file logging off, the message is still sent to the console under a fixed tag.
      logd(msg, "logf不打印")
      return
    }
    // Each call makes a new MainScope and does not wait, so the write happens off the main thread
    // and concurrent calls may land in any order.
    MainScope().launch(Dispatchers.IO) {
      // If the log directory is missing, FileUtil.init is called and this message is dropped; only
      // later calls reach the file.
      if (!File(FileUtil.pathLog).exists()) {
        FileUtil.init()
        return@launch
      } else {
        // Messages whose DateUtil.getYMd value is the same append to one shared file.
        appendToLogFile(msg, FileUtil.pathLog + "/" + DateUtil.getYMd() + ".txt")
      }
    }
  }

  /**
   * Not gated by recordLog or showLog; the file name comes from DateUtil.getYMdHms, so calls with
   * the same value append to one file and calls with different values get separate files.
   */
  fun logCrash(msg: String?) {
    MainScope().launch(Dispatchers.IO) {
      if (!File(FileUtil.pathCrash).exists()) {
        FileUtil.init()
        return@launch
      } else {
        appendToLogFile(msg, FileUtil.pathCrash + "/" + DateUtil.getYMdHms() + ".txt")
      }
    }
  }

  // Creates the file when missing and appends the message to it
  private fun appendToLogFile(msg: String?, path: String) {
    val file = File(path)
    try {
      if (!file.exists()) {
        file.createNewFile()
      }
      FileUtil.appendFile(
          file.absolutePath,
          msg
      )
    } catch (e: Exception) {
      // A failure to create or append the file is only reported to the console, which itself
      // prints only when showLog is true.
      loge(e)
    }
  }

  /**
   * Defaults to plain Log.e, unlike logd; the top-level loge in LogUtilsKt defaults to the Logger
   * format instead.
   */
  fun loge(msg: String?, tag: String? = DEFAULT_TAG, isUseLoggerFormat: Boolean = false) {
    if (showLog && msg != null) {
      if (isUseLoggerFormat) {
        Logger.t(tag).e(msg)
      } else {
        Log.e(tag, msg)
      }
    }
  }

  @JvmStatic
  fun loge(e: Throwable?, msg: String? = "", tag: String? = DEFAULT_TAG, isUseLoggerFormat: Boolean = false) {
    if (showLog && e != null) {
      if (isUseLoggerFormat) {
        // The empty-string fallback keeps Logger's message argument non-null.
        Logger.t(tag).e(e, msg ?: "")
      } else {
        Log.e(tag, msg, e)
      }
    }
  }

  fun logv(msg: String?, tag: String? = DEFAULT_TAG, isUseLoggerFormat: Boolean = true) {
    if (showLog && msg != null) {
      if (isUseLoggerFormat) {
        Logger.t(tag).v(msg)
      } else {
        Log.v(tag, msg)
      }
    }
  }

  fun logi(msg: String?, tag: String? = DEFAULT_TAG, isUseLoggerFormat: Boolean = true) {
    if (showLog && msg != null) {
      if (isUseLoggerFormat) {
        Logger.t(tag).i(msg)
      } else {
        Log.i(tag, msg)
      }
    }
  }

  fun logw(msg: String?, tag: String? = DEFAULT_TAG, isUseLoggerFormat: Boolean = true) {
    if (showLog && msg != null) {
      if (isUseLoggerFormat) {
        Logger.t(tag).w(msg)
      } else {
        Log.w(tag, msg)
      }
    }
  }

  fun json(jsonStr: String?, tag: String? = DEFAULT_TAG) {
    if (showLog && jsonStr != null) {
      Logger.t(tag).json(jsonStr)
    }
  }

  @JvmStatic
  fun debug(tag: String, msg: String) {
    // Goes through the top-level logdOri, so output is always plain Log.d and never Logger's
    // format.
    logdOri(msg, tag)
  }

  @JvmStatic
  fun d(msg: String?) {
    logd(msg)
  }

  @JvmStatic
  fun d(tag: String?, msg: String?) {
    logd(msg, tag)
  }

  @JvmStatic
  fun e(msg: String?) {
    e(DEFAULT_TAG, msg)
  }

  @JvmStatic
  fun e(tag: String?, msg: String?) {
    // Always plain Log.e, bypassing Logger, though it shares the showLog gate.
    if (showLog && msg != null) {
      Log.e(tag, msg)
    }
  }

  @JvmStatic
  fun dNetResponse(tag: String?, uuid: String?, responseTime: Long, responseString: String?) {
    val responseMsg =
        "UUID:$uuid\t响应时间:$responseTime\n响应字符串:$responseString"
    logd(responseMsg, tag)
    // Console output comes first; the file copy is added only when recordNet is on, and then also
    // needs recordLog because logf checks it.
    if (!recordNet) return;
    logf("\n===============Response===============\n$responseMsg")
  }

  @JvmStatic
  fun eNetResponse(tag: String?, uuid: String?, responseTime: Long, responseString: String?, t: Throwable?) {
    // Stays empty when t is null, so the message ends with an empty error field.
    var exceptionString = ""
    if (t != null) {
      val sWriter = StringWriter()
      val pWriter = PrintWriter(sWriter)
      // Captures the full stack trace as text so both the console line and the file copy carry it.
      t.printStackTrace(pWriter)
      exceptionString = sWriter.toString()
      try {
        pWriter.close()
        sWriter.close()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
    val responseMsg =
        "UUID:$uuid\t响应时间:$responseTime\n响应字符串:$responseString\n错误信息:$exceptionString"
    // Uses the member loge's default, so this prints as a plain Log.e line.
    loge(responseMsg, tag)
    if (!recordNet) return;
    logf("\n===============Error Response===============\n$responseMsg")
  }

  @JvmStatic
  fun dNetRequest(tag: String?, uuid: String?, requestAddress: String?, requestName: String?, requestParamString: String?) {
    // The time is taken here, in milliseconds, so it marks when this method ran rather than a
    // value from the caller.
    val requestTime = System.currentTimeMillis()
    val requestMsg =
        "UUID:$uuid\t请求时间:$requestTime\n接口名称:$requestName\n接口地址:$requestAddress\n接口参数:$requestParamString"
    d(tag, requestMsg)
    if (!recordNet) return;
    logf("\n===============Request===============\n$requestMsg")
  }
}
