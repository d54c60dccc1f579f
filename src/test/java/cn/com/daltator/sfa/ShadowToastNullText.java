package cn.com.daltator.sfa;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Android's Toast.makeText takes null text (lib_common's toast() passes null, then sets the text);
 * Robolectric's shadow calls toString() on it, so this one passes an empty text on.
 */
@Implements(Toast.class)
public class ShadowToastNullText extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Only null is replaced; any other text passes unchanged.
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
