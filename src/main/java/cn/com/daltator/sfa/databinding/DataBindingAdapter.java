/*
 * Defines the custom layout attributes that data binding resolves to these static methods, by
 * attribute name and by value type where overloads share a name. The methods cover RecyclerView
 * list binding, focus, image and background sources, date and weight text, three visibility
 * conversions and a rounded, optionally gradient background. itemBinding pairs with
 * BaseDataBindingAdapter, handing it the row layout, the list and the activity that each row
 * receives as act.
 */
package cn.com.daltator.sfa.databinding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataBindingAdapter {

    @BindingAdapter(value = {"itemBinding", "items", "is-horizontal", "layoutManager", "act"}, requireAll = false)
    public static <T> void itemBinding(RecyclerView recyclerView, @LayoutRes int itemBinding, ObservableList<T> items, boolean isHorizontal, RecyclerView.LayoutManager layoutManager, Activity act) {
        // A layout manager is installed only when none exists yet. An explicit one wins; otherwise
        // a LinearLayoutManager is used, vertical unless isHorizontal is true.
        if (recyclerView.getLayoutManager() == null) {
            if (layoutManager == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), isHorizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
            } else {
                recyclerView.setLayoutManager(layoutManager);
            }
        }
        if (items != null) {
            // The adapter is replaced only when the list instance differs from the one the current
            // adapter holds. Re-binding the same list keeps the adapter and relies on its change
            // callbacks. The cast assumes any adapter already present is a BaseDataBindingAdapter.
            if (recyclerView.getAdapter() == null || items != ((BaseDataBindingAdapter<T>) recyclerView.getAdapter()).getItems()) {
                // A null items value skips this, so the RecyclerView keeps whatever adapter it had
                // before.
                recyclerView.setAdapter(new BaseDataBindingAdapter<>(itemBinding, items, act));
            }
        }
    }

    @BindingAdapter(value = {"adapter"}, requireAll = true)
    public static void adapter(RecyclerView recyclerView, BaseDataBindingAdapter<?> adapter) {
        // Unlike itemBinding, this always installs a new vertical LinearLayoutManager, even when
        // one is already set.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @BindingAdapter(value = {"requestFocus"})
    public static void requestFocus(View view, boolean requestFocus) {
        // A false value does nothing; it does not clear focus.
        if (requestFocus) view.requestFocus();
    }

    @BindingAdapter(value = {"src"})
    public static void src(ImageView view, String url) {
        // Glide loads the url and sets the result into the ImageView itself.
        Glide.with(view.getContext()).load(url).into(view);
    }

    @BindingAdapter(value = {"src"})
    public static void src(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @BindingAdapter(value = {"background"})
    public static void background(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    @BindingAdapter(value = {"date", "pattern"}, requireAll = false)
    public static void date(TextView view, long date, String pattern) {
        String formatter = pattern;
        // A null or empty pattern falls back to "yyyy/MM/dd". The date value is read as
        // milliseconds since the epoch and formatted in the default locale and time zone.
        if (TextUtils.isEmpty(pattern)) {
            formatter = "yyyy/MM/dd";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter);
        view.setText(simpleDateFormat.format(new Date(date)));
    }

    @BindingAdapter(value = {"weigh"}, requireAll = true)
    public static void weigh(TextView view, double value) {
        // The result always has exactly three decimals, for example 1.5 gives "1.500" and 0 gives
        // "0.000".
        DecimalFormat df = new DecimalFormat("#0.000");
        view.setText(df.format(value));
    }

    @BindingAdapter(value = {"visibility"}, requireAll = false)
    public static void visibility(View view, Object data) {
        int visibility;
        // Only null or an empty String hides the view. Any other value, including a boxed false or
        // a zero, shows it when this overload is chosen.
        if (data == null || (data instanceof String && TextUtils.isEmpty((String)data))) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
    }

    @BindingAdapter(value = {"visibility"})
    public static void visibility(View view, int invisible) {
        int visibility;
        // Example: 1 gives INVISIBLE, 2 gives GONE, and 0 or any other number gives VISIBLE.
        if (invisible == 1) {
            visibility = View.INVISIBLE;
        } else if (invisible == 2) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
    }

    @BindingAdapter(value = {"visibility"})
    public static void visibility(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    @BindingAdapter(value = {"radius", "radiusTopLeft", "radiusBottomLeft", "radiusTopRight", "radiusBottomRight",
            "colorStart", "colorEnd", "strokeWidth", "strokeColor", "gradientOrientation"}, requireAll = false)
    public static void radius(View view, float radius, float radiusTopLeft, float radiusBottomLeft, float radiusTopRight, float radiusBottomRight,
                              int colorStart, int colorEnd, float strokeWidth, int strokeColor, GradientDrawable.Orientation gradientOrientation) {
        // A colorEnd of 0 repeats colorStart, so leaving it out gives a solid fill rather than a
        // fade to transparent.
        int[] colors = new int[]{colorStart, colorEnd == 0 ? colorStart : colorEnd};
        GradientDrawable gradientDrawable = new GradientDrawable(gradientOrientation == null ? GradientDrawable.Orientation.LEFT_RIGHT : gradientOrientation, colors);

        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // A nonzero radius rounds all corners the same. Otherwise the four per-corner values are
        // spread as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // leaving all of them out gives square corners.
        if (radius != 0) {
            gradientDrawable.setCornerRadius(radius);
        } else {
            gradientDrawable.setCornerRadii(new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft});
        }

        if (strokeWidth != 0) {
            // A zero width draws no border. Any other width is cut to whole pixels, for example
            // 1.8 becomes 1.
            gradientDrawable.setStroke((int) strokeWidth, strokeColor);
        }
        view.setBackground(gradientDrawable);
    }

}
