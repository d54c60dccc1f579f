/*
 * Concrete map screen: static starters put the MapMarker, and optionally a title, into the intent,
 * and the title falls back to a string resource when it is missing or empty.
 */
package cn.com.daltator.mapnavigation.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.daltator.mapnavigation.lib.model.MapMarker;

public class MapActivity extends BaseMapActivity {

    /**
     * Places the marker under MARKER_DATA, which BaseMapActivity.init reads when the screen is
     * created.
     */
    public static void startAct(Context context, MapMarker mapMarker) {
        Intent intent = new Intent(context, MapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MARKER_DATA, mapMarker);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startAct(Context context, MapMarker mapMarker, String title) {
        Intent intent = new Intent(context, MapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MARKER_DATA, mapMarker);
        bundle.putString(TITLE_DATA, title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public String getTitleString() {
        // A null or empty title both fall back to the default title string.
        String title = getIntent().getStringExtra(TITLE_DATA);
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return getString(R.string.map_activity_default_title);
    }

    /**
     * Delegates unchanged, keeping the default action bar layout.
     */
    @Override
    protected int getCustomTitleView() {
        return super.getCustomTitleView();
    }

    /**
     * Delegates unchanged, so title text and back handling come from the base class.
     */
    @Override
    public void setTitleBarEvent(View view) {
        super.setTitleBarEvent(view);
    }
}
