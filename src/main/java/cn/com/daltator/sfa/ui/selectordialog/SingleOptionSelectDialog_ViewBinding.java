/*
 * Wires a SingleOptionSelectDialog to its layout by looking up its title TextView and
 * SimpleWheelView, plus three clickable views (cancel, ok and rl_main). All three clicks are
 * routed to the same target onClick. The three view fields keep those clickable views so that
 * unbind can detach their listeners later. unbind clears everything once, and a second call
 * throws.
 */
package cn.com.daltator.sfa.ui.selectordialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.daltator.sfa.R;

public class SingleOptionSelectDialog_ViewBinding implements Unbinder {
    private SingleOptionSelectDialog target;

    private View view7f0800a7;
    private View view7f0800af;
    private View view7f080281;

    public SingleOptionSelectDialog_ViewBinding(SingleOptionSelectDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the dialog's content must
        // already be in place, or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SingleOptionSelectDialog_ViewBinding(final SingleOptionSelectDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", SimpleWheelView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view7f0800a7 = view;
        // The debouncing wrapper ignores clicks that arrive right after one was just handled, so a
        // quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        view7f0800af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The rl_main container shares the same handler, and onClick gets the clicked view v so it
        // can tell the three sources apart.
        view = Utils.findRequiredView(source, R.id.rl_main, "method 'onClick'");
        view7f080281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and then nulled before anything is cleared, so a repeated unbind hits
        // the null check and throws.
        SingleOptionSelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.wheel = null;

        // Removing each listener drops the anonymous listener's hold on the target dialog.
        view7f0800a7.setOnClickListener(null);
        view7f0800a7 = null;
        view7f0800af.setOnClickListener(null);
        view7f0800af = null;
        view7f080281.setOnClickListener(null);
        view7f080281 = null;
    }
}
