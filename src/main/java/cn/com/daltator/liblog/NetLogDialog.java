/*
 * Dialog fragment with its title bar removed that shows the ten newest request/response pairs. It
 * reads them from the network log file through NetLogUtils.getCurrentLog.
 */
package cn.com.daltator.liblog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class NetLogDialog extends DialogFragment {
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog, null);
        ((TextView) view.findViewById(R.id.tv_log)).setText(
            NetLogUtils.getCurrentLog(10));
        return view;
    }
}
