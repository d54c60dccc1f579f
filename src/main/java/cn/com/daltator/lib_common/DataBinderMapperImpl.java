/*
 * Maps this module's six data-binding layouts to their generated binding classes. getDataBinder
 * turns an app-wide layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, then
 * checks the root view's tag against the expected "layout/<name>_0" string before it constructs
 * the binding. getLayoutId does the reverse, going from tag to layout id, and convertBrIdToString
 * turns variable ids into names. collectDependencies returns the base adapters mapper as this
 * mapper's only dependency.
 */
package cn.com.daltator.lib_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.lib_common.databinding.LibCommonBaseItemBindingImpl;
import cn.com.daltator.lib_common.databinding.LibCommonDialogLevel1BindingImpl;
import cn.com.daltator.lib_common.databinding.LibCommonDialogLevel2BindingImpl;
import cn.com.daltator.lib_common.databinding.LibCommonDialogLevel3BindingImpl;
import cn.com.daltator.lib_common.databinding.LibCommonDialogLevel4BindingImpl;
import cn.com.daltator.lib_common.databinding.LibCommonDialogLevel5BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state; every lookup table is static and is filled once, when its class
 * initializes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key and the local constants start at 1, so 0
    // means the layout is not from this module and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout id with an untagged root view is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LIBCOMMONBASEITEM: {
          if ("layout/lib_common_base_item_0".equals(tag)) {
            return new LibCommonBaseItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_base_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONDIALOGLEVEL1: {
          // For example, R.layout.lib_common_dialog_level1 maps to 2, and a root tagged exactly
          // "layout/lib_common_dialog_level1_0" yields a LibCommonDialogLevel1BindingImpl, while
          // any other tag throws.
          if ("layout/lib_common_dialog_level1_0".equals(tag)) {
            return new LibCommonDialogLevel1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_dialog_level1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONDIALOGLEVEL2: {
          if ("layout/lib_common_dialog_level2_0".equals(tag)) {
            return new LibCommonDialogLevel2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_dialog_level2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONDIALOGLEVEL3: {
          if ("layout/lib_common_dialog_level3_0".equals(tag)) {
            return new LibCommonDialogLevel3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_dialog_level3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONDIALOGLEVEL4: {
          if ("layout/lib_common_dialog_level4_0".equals(tag)) {
            return new LibCommonDialogLevel4BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_dialog_level4 is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBCOMMONDIALOGLEVEL5: {
          if ("layout/lib_common_dialog_level5_0".equals(tag)) {
            return new LibCommonDialogLevel5BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_common_dialog_level5 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This multi-root variant returns null for a null or empty array before it reads views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id with a tagged first view still yields null
      // here; only the tag check above can throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0; a known tag such as
    // "layout/lib_common_base_item_0" returns R.layout.lib_common_base_item.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 7, since SparseArray.get has no default value.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The local constants run densely from 1 to 6, which keeps 0 free as the not-found value of
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_LIBCOMMONBASEITEM = 1;

  private static final int LAYOUT_LIBCOMMONDIALOGLEVEL1 = 2;

  private static final int LAYOUT_LIBCOMMONDIALOGLEVEL2 = 3;

  private static final int LAYOUT_LIBCOMMONDIALOGLEVEL3 = 4;

  private static final int LAYOUT_LIBCOMMONDIALOGLEVEL4 = 5;

  private static final int LAYOUT_LIBCOMMONDIALOGLEVEL5 = 6;

  /**
   * Keys are app-wide layout resource ids and values are the local constants above; the capacity
   * of 6 matches the six puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_base_item, LAYOUT_LIBCOMMONBASEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_dialog_level1, LAYOUT_LIBCOMMONDIALOGLEVEL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_dialog_level2, LAYOUT_LIBCOMMONDIALOGLEVEL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_dialog_level3, LAYOUT_LIBCOMMONDIALOGLEVEL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_dialog_level4, LAYOUT_LIBCOMMONDIALOGLEVEL4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_common_dialog_level5, LAYOUT_LIBCOMMONDIALOGLEVEL5);
  }

  /**
   * The table is built only when convertBrIdToString first touches sKeys, because a nested class
   * initializes on first use; each index must stay paired with its name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cancelTxt");
      sKeys.put(2, "confirmTxt");
      sKeys.put(3, "content");
      sKeys.put(4, "item");
      sKeys.put(5, "letterSpacing");
      sKeys.put(6, "title");
      sKeys.put(7, "vm");
    }
  }

  /**
   * Built on the first getLayoutId call, this table inverts the tag strings that getDataBinder
   * checks, so a tag added or renamed in one place must change in the other as well.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/lib_common_base_item_0", R.layout.lib_common_base_item);
      sKeys.put("layout/lib_common_dialog_level1_0", R.layout.lib_common_dialog_level1);
      sKeys.put("layout/lib_common_dialog_level2_0", R.layout.lib_common_dialog_level2);
      sKeys.put("layout/lib_common_dialog_level3_0", R.layout.lib_common_dialog_level3);
      sKeys.put("layout/lib_common_dialog_level4_0", R.layout.lib_common_dialog_level4);
      sKeys.put("layout/lib_common_dialog_level5_0", R.layout.lib_common_dialog_level5);
    }
  }
}
