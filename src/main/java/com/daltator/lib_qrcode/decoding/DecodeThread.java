/*
 * Runs a DecodeHandler on its own Looper thread, using decode hints gathered in the constructor.
 * The constructor turns the requested formats, character set and result-point callback into a
 * DecodeHintType map. run() prepares a Looper, creates the handler with that map, and opens a
 * one-count latch before looping. getHandler() blocks on that latch, so start() must be called
 * first or the caller waits until interrupted.
 */
package com.daltator.lib_qrcode.decoding;

import android.os.Handler;
import android.os.Looper;

import com.daltator.lib_qrcode.BaseCaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的 Looper 上运行 DecodeHandler，收到 QUIT 后退出
 */
public final class DecodeThread extends Thread {

    private final BaseCaptureActivity activity;
    private final Map<DecodeHintType, Object> hints;
    /**
     * Counted down once in run() after the handler is assigned, so the await in getHandler() also
     * makes that assignment visible to the waiting thread.
     */
    private final CountDownLatch handlerInitLatch;
    private Handler handler;

    /**
     * @param decodeFormats 要识别的码制，为空时识别全部码制
     * @param characterSet  字符集，可为 null
     */
    DecodeThread(BaseCaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
                 ResultPointCallback resultPointCallback) {
        this.activity = activity;
        handlerInitLatch = new CountDownLatch(1);
        hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty list adds no POSSIBLE_FORMATS entry at all, rather than an empty
        // restriction.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Added even when the callback is null; ZXing's detectors report candidate points through
        // this hint while decoding.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    /**
     * 等到线程里的 handler 建好才返回
     */
    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        // The handler must be created after prepare() so it binds to this thread's Looper, and the
        // latch must open before loop(), which does not return until the Looper quits.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
