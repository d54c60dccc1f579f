/*
 * Shows a press-to-talk speech panel that registers itself with SayManager as listener and turns
 * recognizer callbacks and touches into state messages. Every state change goes through a
 * main-looper Handler, which stores msg.what in state and then updates visibility, the wave and
 * bar animations, and the tip texts. Pressing the wave starts recording, and releasing it while
 * speaking stops it. A result is shown for 1.5 seconds, then the panel dismisses and reports to
 * the VoiceListener; errors return to the start layout with a message. The touch, click and timer
 * code read the shared state field to decide what to do.
 */
package cn.com.daltator.lib_iflytek.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.daltator.lib_iflytek.R;
import cn.com.daltator.lib_iflytek.SayManager;
import cn.com.daltator.lib_iflytek.interf.SayingListener;
import cn.com.daltator.lib_iflytek.interf.VoiceListener;

import com.iflytek.cloud.SpeechError;

/**
 * 语音波纹识别
 */

public class VoiceWaveView extends FrameLayout implements View.OnTouchListener,
        View.OnClickListener, SayingListener {

    /**
     * These codes are also used as Message.what values, so each message sent to handler names the
     * state it switches to.
     */
    public static final int STATE_CODE_WAIT = 0;//准备
    public static final int STATE_CODE_SPEAKING = 1;//正在说话
    public static final int STATE_CODE_DECODING = 2;//解码中
    public static final int STATE_CODE_SUCCESS = 3;//成功
    public static final int STATE_CODE_FAIL = 4;//失败
    public static final int STATE_CODE_FINISH = 5;//退出

    protected TextView txtBig, txtSmall, txtResult, txtSecond, txtPress;
    protected WaveView viewWave;
    protected VoiceRecordingView viewVoice;
    protected View viewEmpty;
    protected ImageView imgDel;

    /**
     * Set from msg.what in handleMessage, and read by onClick, onTouch and timerRunnable.
     */
    public int state;//状态
    private FrameLayout layoutSpeaking;
    private LinearLayout layoutStart;

    private VoiceListener listener;

    /**
     * Bound to the main looper, so recognizer callbacks can post messages here and views are still
     * changed on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Once FINISH is reached, later messages are ignored until show() sends WAIT, so a
            // late SDK callback cannot reopen the dialog.
            if (state == STATE_CODE_FINISH && msg.what != STATE_CODE_WAIT) {
                return;
            }
            // Stored before the switch, so FINISH, which has no case, only records the state and
            // blocks later messages.
            state = msg.what;
            switch (state) {
                case STATE_CODE_WAIT:
                    layoutSpeaking.setVisibility(View.GONE);
                    layoutStart.setVisibility(View.VISIBLE);
                    txtResult.setVisibility(View.GONE);
                    break;
                case STATE_CODE_SPEAKING:
                    layoutSpeaking.setVisibility(View.VISIBLE);
                    layoutStart.setVisibility(View.GONE);
                    txtResult.setVisibility(View.GONE);
                    viewVoice.setAnim(true);
                    // Besides the wave, this restarts the elapsed-time counter from zero.
                    startAnim();
                    break;
                case STATE_CODE_DECODING:
                    stopAnim();
                    break;
                case STATE_CODE_SUCCESS:
                    stopAnim();
                    layoutSpeaking.setVisibility(View.GONE);
                    layoutStart.setVisibility(View.GONE);
                    txtResult.setVisibility(View.VISIBLE);
                    viewVoice.setAnim(false);
                    // Always the non-empty text from onResult, because empty results are routed to
                    // onError instead.
                    final String result = (String) msg.obj;
                    txtResult.setText(result);
                    // The 1500 ms delay keeps the recognized text visible before the panel closes
                    // and the listener is called.
                    txtResult.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissWithResult(true, result);
                        }
                    }, 1500);
                    break;
                case STATE_CODE_FAIL:
                    stopAnim();
                    layoutSpeaking.setVisibility(View.GONE);
                    layoutStart.setVisibility(View.VISIBLE);
                    txtResult.setVisibility(View.GONE);
                    viewVoice.setAnim(false);
                    //设置提示文字颜色
                    txtBig.setTextColor(0xFFFF6C47);
                    // May be null when onResult received empty text, which then falls through to
                    // the generic speak_fail tip.
                    SpeechError error = (SpeechError) msg.obj;
                    //10118：没有识别到语音，显示SDK给出的描述
                    if (error != null && error.getErrorCode() == 10118) {
                        setTips(error.getPlainDescription(false));
                    } else {
                        setTips(R.string.speak_fail);
                    }
                    setExplain(R.string.speak_again);
                    break;
            }

        }
    };

    /**
     * Returns this so it can be chained after construction.
     */
    public VoiceWaveView setListener(VoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public VoiceWaveView(Context context) {
        super(context);
        init();
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates the layout into this FrameLayout and looks up each child by id before wiring
     * listeners. The view then registers itself with the shared SayManager, so recognizer
     * callbacks arrive in the SayingListener methods below.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_voice_wave, this, true);
        viewEmpty = findViewById(R.id.view_empty);
        layoutStart = (LinearLayout) findViewById(R.id.layout_start);
        layoutSpeaking = (FrameLayout) findViewById(R.id.layout_speaking);
        imgDel = (ImageView) findViewById(R.id.img_del);
        txtBig = (TextView) findViewById(R.id.txt_big);
        txtSmall = (TextView) findViewById(R.id.txt_small);
        txtSecond = (TextView) findViewById(R.id.txt_second);
        txtResult = (TextView) findViewById(R.id.txt_result);
        txtPress = (TextView) findViewById(R.id.txt_press);
        viewVoice = (VoiceRecordingView) findViewById(R.id.view_voice);

        viewEmpty.setOnClickListener(this);
        imgDel.setOnClickListener(this);

        viewWave = (WaveView) findViewById(R.id.view_wave);
        viewWave.setInitialRadius(60);
        viewWave.setColor(0x6679D4FF);
        viewWave.setOnTouchListener(this);
        SayManager.getInstance().setVADTime("5000", "5000");
        SayManager.getInstance().setListener(this);
    }

    /**
     * WAIT is the only message that handler accepts after FINISH, so show() is what makes a
     * dismissed panel respond again.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(STATE_CODE_WAIT);
    }

    public void dismiss() {
        // FINISH is queued, not applied at once, so messages already in the queue ahead of it are
        // still processed.
        handler.sendEmptyMessage(STATE_CODE_FINISH);
        setVisibility(GONE);
    }

    public void dismissWithResult(boolean isSucceed, String str) {
        // Dismissing first queues FINISH before the listener runs, so a late callback cannot
        // reopen the panel.
        dismiss();
        if (listener != null) {
            listener.onResult(isSucceed, str);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == imgDel) {
            if (STATE_CODE_SUCCESS != state) { //（解码成功不可删除）
                cancel();
            }
        }
    }

    protected void startAnim() {
        txtPress.setVisibility(View.GONE);
        viewWave.start();
        startTime();
    }

    protected void stopAnim() {
        viewWave.stopImmediately();
        txtPress.setVisibility(View.VISIBLE);
    }

    public void cancel() {
        // Stops the recognizer and then reports failure with an empty string.
        SayManager.getInstance().cancelSaying();
        dismissWithResult(false, "");
    }

    public void setTips(CharSequence tips) {
        txtBig.setText(tips);
    }

    public void setTips(int tips) {
        txtBig.setText(tips);
    }

    public void setExplain(CharSequence explain) {
        txtSmall.setText(explain);
    }

    public void setExplain(int explain) {
        txtSmall.setText(explain);
    }

    @Override
    public void onVolumeChanged(int i) {
        // Goes to the bar view directly rather than through handler and does not change state.
        viewVoice.setVolume(i);
    }

    @Override
    public void onBeginOfSpeech() {
        handler.sendEmptyMessage(STATE_CODE_SPEAKING);
    }

    @Override
    public void onEndOfSpeech() {
        handler.sendEmptyMessage(STATE_CODE_DECODING);
    }

    @Override
    public void onResult(String s) {
        // Null or empty text is treated as a failure with no SpeechError.
        if (TextUtils.isEmpty(s)) {
            onError(null);
        } else {
            Message msg = new Message();
            msg.what = STATE_CODE_SUCCESS;
            msg.obj = s;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(SpeechError speechError) {
        Message msg = new Message();
        msg.what = STATE_CODE_FAIL;
        msg.obj = speechError;
        handler.sendMessage(msg);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are consumed only on the wave view and only outside SUCCESS; otherwise false
        // lets them pass on.
        if (v == viewWave) {
            if (STATE_CODE_SUCCESS != state) { //（解码成功后不可再录音）
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // SPEAKING is not set here; it arrives later through onBeginOfSpeech.
                        SayManager.getInstance().startSaying(getContext());
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release before onBeginOfSpeech has switched to SPEAKING does nothing,
                        // so recording is left to end on its own.
                        if (STATE_CODE_SPEAKING == state) {
                            // DECODING may arrive again from onEndOfSpeech; the handler then only
                            // repeats stopAnim.
                            handler.sendEmptyMessage(STATE_CODE_DECODING);
                            stopAnim();
                            SayManager.getInstance().stopSaying();
                        }
                        break;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Elapsed recording seconds, reset to zero by startTime.
     */
    private int second = 0;

    private void startTime() {
        second = 0;
        txtSecond.post(timerRunnable);
    }

    /**
     * Updates the label once a second while SPEAKING: second 75 shows "1:15" and second 5 shows
     * "0:05".
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            int minute = second / 60;
            int sec = second % 60;
            txtSecond.setText(minute + (sec < 10 ? ":0" : ":") + sec);
            if (STATE_CODE_SPEAKING == state) {
                second++;
                txtSecond.postDelayed(timerRunnable, 1000);
            } else {
                // Once state leaves SPEAKING, rescheduling stops and the label keeps the last time
                // shown.
                txtSecond.removeCallbacks(timerRunnable);
            }
        }
    };
}
