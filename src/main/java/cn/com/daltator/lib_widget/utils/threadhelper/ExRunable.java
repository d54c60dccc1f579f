/*
 * Runnable that computes a value in execute() on whichever thread runs it. When a Feedback was
 * given, it hands that value to the Feedback on the main thread through one static Handler bound
 * to the main looper. The callback and the value travel together in a FeedbackBean as the message
 * object.
 */
package cn.com.daltator.lib_widget.utils.threadhelper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class ExRunable implements Runnable {
    private static final int FEEDBACK = 1;
    private Feedback mFeedback;
    private static Handler mMainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FEEDBACK: {
                    FeedbackBean mFeedbackBean = (FeedbackBean) msg.obj;
                    if (mFeedbackBean.mFeedback != null) {
                        mFeedbackBean.mFeedback.feedback(mFeedbackBean.mObj);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     *
     * @param feedback
     * 回调接口，需要线程执行返回值时传入，否则无需传入null
     */
    public ExRunable(Feedback feedback){
        this.mFeedback=feedback;
    }

    /**
     * execute() always runs first, on the caller's thread. With a null Feedback the result is
     * discarded and no message is sent.
     */
    @Override public void run() {
        Object obj = execute();
        if (mFeedback != null) {
            mMainHandler.sendMessage(mMainHandler.obtainMessage(FEEDBACK, new FeedbackBean(mFeedback, obj)));
        }
    }

    public abstract Object execute();

    public class FeedbackBean {
        public Feedback mFeedback;
        public Object mObj;

        public FeedbackBean(Feedback feedback, Object obj) {
            mFeedback = feedback;
            mObj = obj;
        }

    }

}
