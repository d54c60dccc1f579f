/*
 * Callback that receives a result; ExRunable invokes it on the main thread.
 */
package cn.com.daltator.lib_widget.utils.threadhelper;

public interface Feedback<T> {
	void feedback(T t);
}
