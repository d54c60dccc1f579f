/*
 * Maps this module's layout resources to their binding classes. A layout resource id is first
 * turned into a small local id. The root view's tag is then checked against the expected
 * "layout/<name>_0" string, and the matching binding implementation is built. Reverse lookups turn
 * a tag back into a layout id and a local property id into its name. Layouts and ids this class
 * does not know yield 0 or null; collectDependencies supplies the mappers for the other modules.
 */
package cn.com.daltator.lib_module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.lib_module.databinding.LibModuleActivityBaseBindingImpl;
import cn.com.daltator.lib_module.databinding.LibModuleActivityRefreshBindingImpl;
import cn.com.daltator.lib_module.databinding.LibModuleActivitySampleBindingImpl;
import cn.com.daltator.lib_module.databinding.LibModuleTitleBindingImpl;
import cn.com.daltator.lib_module.databinding.LibModuleViewEmptyBindingImpl;
import cn.com.daltator.lib_module.databinding.LibModuleViewLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 6. 0 stays free because SparseIntArray.get returns 0 for an absent
   * key, which is how a foreign layout is recognised.
   */
  private static final int LAYOUT_LIBMODULEACTIVITYBASE = 1;

  private static final int LAYOUT_LIBMODULEACTIVITYREFRESH = 2;

  private static final int LAYOUT_LIBMODULEACTIVITYSAMPLE = 3;

  private static final int LAYOUT_LIBMODULETITLE = 4;

  private static final int LAYOUT_LIBMODULEVIEWEMPTY = 5;

  private static final int LAYOUT_LIBMODULEVIEWLOADING = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    // Each layout resource id is paired with its local id, and this table drives the switch in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_module_activity_base, LAYOUT_LIBMODULEACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_module_activity_refresh, LAYOUT_LIBMODULEACTIVITYREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_module_activity_sample, LAYOUT_LIBMODULEACTIVITYSAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_module_title, LAYOUT_LIBMODULETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_module_view_empty, LAYOUT_LIBMODULEVIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_module_view_loading, LAYOUT_LIBMODULEVIEWLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, so the lookup gives 0, the switch is
    // skipped, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with no tag fails with a RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LIBMODULEACTIVITYBASE: {
          // The tag must match this exact string. Any other tag on a known layout throws
          // IllegalArgumentException and reports the tag it received.
          if ("layout/lib_module_activity_base_0".equals(tag)) {
            return new LibModuleActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_module_activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBMODULEACTIVITYREFRESH: {
          if ("layout/lib_module_activity_refresh_0".equals(tag)) {
            return new LibModuleActivityRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_module_activity_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBMODULEACTIVITYSAMPLE: {
          if ("layout/lib_module_activity_sample_0".equals(tag)) {
            return new LibModuleActivitySampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_module_activity_sample is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBMODULETITLE: {
          if ("layout/lib_module_title_0".equals(tag)) {
            return new LibModuleTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_module_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBMODULEVIEWEMPTY: {
          if ("layout/lib_module_view_empty_0".equals(tag)) {
            return new LibModuleViewEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_module_view_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBMODULEVIEWLOADING: {
          if ("layout/lib_module_view_loading_0".equals(tag)) {
            return new LibModuleViewLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_module_view_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // After the tag check, no binding is created on this path, so the result is null for every
    // input.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry; an unknown tag yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, e.g. 11 or higher.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.daltator.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * This is the reverse of the tag check: it maps each "layout/<name>_0" tag to its layout
   * resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/lib_module_activity_base_0", R.layout.lib_module_activity_base);
      sKeys.put("layout/lib_module_activity_refresh_0", R.layout.lib_module_activity_refresh);
      sKeys.put("layout/lib_module_activity_sample_0", R.layout.lib_module_activity_sample);
      sKeys.put("layout/lib_module_title_0", R.layout.lib_module_title);
      sKeys.put("layout/lib_module_view_empty_0", R.layout.lib_module_view_empty);
      sKeys.put("layout/lib_module_view_loading_0", R.layout.lib_module_view_loading);
    }
  }

  private static class InnerBrLookup {
    /**
     * It holds 11 names for the local ids 0 through 10.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cancelTxt");
      sKeys.put(2, "confirmTxt");
      sKeys.put(3, "content");
      sKeys.put(4, "iTitle");
      sKeys.put(5, "iViewModel");
      sKeys.put(6, "item");
      sKeys.put(7, "lcee");
      sKeys.put(8, "letterSpacing");
      sKeys.put(9, "title");
      sKeys.put(10, "vm");
    }
  }
}
