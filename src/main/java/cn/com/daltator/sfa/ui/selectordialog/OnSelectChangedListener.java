/*
 * Callback contract delivering the finally selected position and its item.
 */
package cn.com.daltator.sfa.ui.selectordialog;

public interface OnSelectChangedListener {
    void onEndSelected(int position, Object item);
}
