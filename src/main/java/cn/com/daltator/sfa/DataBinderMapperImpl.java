/*
 * Turns layout resource ids into data-binding objects for twenty layouts and answers the reverse
 * lookups the data-binding runtime asks for. A resource id is first mapped to a dense local number
 * through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the root view's tag
 * string and builds the matching binding class. getLayoutId goes the other way, from tag string to
 * resource id, and convertBrIdToString turns a binding property id into its name. All tables are
 * static and filled once, and collectDependencies hands back the mappers of three other packages.
 */
package cn.com.daltator.sfa;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.databinding.ActivityBigImageShowBindingImpl;
import cn.com.daltator.sfa.databinding.ActivityLoginBindingImpl;
import cn.com.daltator.sfa.databinding.ActivityPicUploadBindingImpl;
import cn.com.daltator.sfa.databinding.ActivityPicUploadRecordBindingImpl;
import cn.com.daltator.sfa.databinding.ActivityQcMapBindingImpl;
import cn.com.daltator.sfa.databinding.DialogOfflineUploadChooseBindingImpl;
import cn.com.daltator.sfa.databinding.DialogOfflineUploadTipBindingImpl;
import cn.com.daltator.sfa.databinding.ItemMapHistoryBindingImpl;
import cn.com.daltator.sfa.databinding.ItemMapInputTipBindingImpl;
import cn.com.daltator.sfa.databinding.ItemMapName2BindingImpl;
import cn.com.daltator.sfa.databinding.ItemMapName3BindingImpl;
import cn.com.daltator.sfa.databinding.ItemMapNameWebBindingImpl;
import cn.com.daltator.sfa.databinding.ItemMapStoreBindingImpl;
import cn.com.daltator.sfa.databinding.ItemPicUploadBindingImpl;
import cn.com.daltator.sfa.databinding.ItemPicUploadDateBindingImpl;
import cn.com.daltator.sfa.databinding.ItemPicUploadRecordBindingImpl;
import cn.com.daltator.sfa.databinding.ItemPicUploadRecordModelBindingImpl;
import cn.com.daltator.sfa.databinding.ItemPicUploadTopBindingImpl;
import cn.com.daltator.sfa.databinding.MapBottomDialog2BindingImpl;
import cn.com.daltator.sfa.databinding.MapBottomDialog3BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An instance holds no state of its own, since every method reads only the static tables, so any
 * number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 20 and none is 0, because the lookup below returns 0 for an
   * unknown resource id and getDataBinder treats only values above 0 as known.
   */
  private static final int LAYOUT_ACTIVITYBIGIMAGESHOW = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYPICUPLOAD = 3;

  private static final int LAYOUT_ACTIVITYPICUPLOADRECORD = 4;

  private static final int LAYOUT_ACTIVITYQCMAP = 5;

  private static final int LAYOUT_DIALOGOFFLINEUPLOADCHOOSE = 6;

  private static final int LAYOUT_DIALOGOFFLINEUPLOADTIP = 7;

  private static final int LAYOUT_ITEMMAPHISTORY = 8;

  private static final int LAYOUT_ITEMMAPINPUTTIP = 9;

  private static final int LAYOUT_ITEMMAPNAME2 = 10;

  private static final int LAYOUT_ITEMMAPNAME3 = 11;

  private static final int LAYOUT_ITEMMAPNAMEWEB = 12;

  private static final int LAYOUT_ITEMMAPSTORE = 13;

  private static final int LAYOUT_ITEMPICUPLOAD = 14;

  private static final int LAYOUT_ITEMPICUPLOADDATE = 15;

  private static final int LAYOUT_ITEMPICUPLOADRECORD = 16;

  private static final int LAYOUT_ITEMPICUPLOADRECORDMODEL = 17;

  private static final int LAYOUT_ITEMPICUPLOADTOP = 18;

  private static final int LAYOUT_MAPBOTTOMDIALOG2 = 19;

  private static final int LAYOUT_MAPBOTTOMDIALOG3 = 20;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above, sized for the 20 entries
   * put in the static block. A layout left out of this table makes getDataBinder return null for
   * it, even if it has a case in the switch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_image_show, LAYOUT_ACTIVITYBIGIMAGESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_upload, LAYOUT_ACTIVITYPICUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_upload_record, LAYOUT_ACTIVITYPICUPLOADRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qc_map, LAYOUT_ACTIVITYQCMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_offline_upload_choose, LAYOUT_DIALOGOFFLINEUPLOADCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_offline_upload_tip, LAYOUT_DIALOGOFFLINEUPLOADTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_history, LAYOUT_ITEMMAPHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_input_tip, LAYOUT_ITEMMAPINPUTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_name_2, LAYOUT_ITEMMAPNAME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_name_3, LAYOUT_ITEMMAPNAME3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_name_web, LAYOUT_ITEMMAPNAMEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_store, LAYOUT_ITEMMAPSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_upload, LAYOUT_ITEMPICUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_upload_date, LAYOUT_ITEMPICUPLOADDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_upload_record, LAYOUT_ITEMPICUPLOADRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_upload_record_model, LAYOUT_ITEMPICUPLOADRECORDMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_upload_top, LAYOUT_ITEMPICUPLOADTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_bottom_dialog2, LAYOUT_MAPBOTTOMDIALOG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_bottom_dialog3, LAYOUT_MAPBOTTOMDIALOG3);
  }

  /**
   * Builds the binding for a single root view. The resource id is turned into a local number, the
   * root's tag is checked against the one tag string expected for that layout, and the matching
   * binding is constructed on that view with the given component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so a resource id not listed above gives 0 and
    // skips straight to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, and a known layout whose root has no tag
      // fails with a RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBIGIMAGESHOW: {
          if ("layout/activity_big_image_show_0".equals(tag)) {
            return new ActivityBigImageShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_big_image_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          // Example: R.layout.activity_login looks up to 2, so this case requires exactly the tag
          // "layout/activity_login_0". Any other tag, such as one belonging to a different layout,
          // raises IllegalArgumentException quoting the tag received.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICUPLOAD: {
          if ("layout/activity_pic_upload_0".equals(tag)) {
            return new ActivityPicUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pic_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICUPLOADRECORD: {
          if ("layout/activity_pic_upload_record_0".equals(tag)) {
            return new ActivityPicUploadRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pic_upload_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQCMAP: {
          if ("layout/activity_qc_map_0".equals(tag)) {
            return new ActivityQcMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qc_map is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOFFLINEUPLOADCHOOSE: {
          if ("layout/dialog_offline_upload_choose_0".equals(tag)) {
            return new DialogOfflineUploadChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_offline_upload_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOFFLINEUPLOADTIP: {
          if ("layout/dialog_offline_upload_tip_0".equals(tag)) {
            return new DialogOfflineUploadTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_offline_upload_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPHISTORY: {
          if ("layout/item_map_history_0".equals(tag)) {
            return new ItemMapHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPINPUTTIP: {
          if ("layout/item_map_input_tip_0".equals(tag)) {
            return new ItemMapInputTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_input_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPNAME2: {
          if ("layout/item_map_name_2_0".equals(tag)) {
            return new ItemMapName2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_name_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPNAME3: {
          if ("layout/item_map_name_3_0".equals(tag)) {
            return new ItemMapName3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_name_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPNAMEWEB: {
          if ("layout/item_map_name_web_0".equals(tag)) {
            return new ItemMapNameWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_name_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPSTORE: {
          if ("layout/item_map_store_0".equals(tag)) {
            return new ItemMapStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICUPLOAD: {
          if ("layout/item_pic_upload_0".equals(tag)) {
            return new ItemPicUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICUPLOADDATE: {
          if ("layout/item_pic_upload_date_0".equals(tag)) {
            return new ItemPicUploadDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_upload_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICUPLOADRECORD: {
          if ("layout/item_pic_upload_record_0".equals(tag)) {
            return new ItemPicUploadRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_upload_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICUPLOADRECORDMODEL: {
          if ("layout/item_pic_upload_record_model_0".equals(tag)) {
            return new ItemPicUploadRecordModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_upload_record_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICUPLOADTOP: {
          if ("layout/item_pic_upload_top_0".equals(tag)) {
            return new ItemPicUploadTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_upload_top is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPBOTTOMDIALOG2: {
          if ("layout/map_bottom_dialog2_0".equals(tag)) {
            return new MapBottomDialog2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_bottom_dialog2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPBOTTOMDIALOG3: {
          if ("layout/map_bottom_dialog3_0".equals(tag)) {
            return new MapBottomDialog3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_bottom_dialog3 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids absent from the lookup, since each of the twenty cases either
    // returns or throws.
    return null;
  }

  /**
   * Variant for a root made of several views; the tag is read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose first view has no tag throws; with a tag present, the method returns
      // null for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Maps a root tag string back to its R.layout id, giving 0 for a null tag. This is the first
    // use of InnerLayoutIdLookup, so its map is filled on the first call that gets past this
    // check.
    if (tag == null) {
      return 0;
    }
    // get returns null for an unknown tag, and the null check keeps the unboxing of tmpVal from
    // throwing, so unknown tags also give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so ids outside 0 to 17 give null; for
    // example 17 gives "vm" and 10 gives "item".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call with three mappers: first the base-adapters one, then those
    // of lib_common and lib_module. The capacity 3 matches the three adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.daltator.lib_common.DataBinderMapperImpl());
    result.add(new cn.com.daltator.lib_module.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding property id to property name; as a nested class it is initialized only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 holds the catch-all name "_all", and the named properties follow from 1 sorted by
      // character code, which puts "iTitle" before "index".
      sKeys.put(0, "_all");
      sKeys.put(1, "act");
      sKeys.put(2, "address");
      sKeys.put(3, "cancelTxt");
      sKeys.put(4, "confirmTxt");
      sKeys.put(5, "content");
      sKeys.put(6, "iTitle");
      sKeys.put(7, "iViewModel");
      sKeys.put(8, "index");
      sKeys.put(9, "isLast");
      sKeys.put(10, "item");
      sKeys.put(11, "lcee");
      sKeys.put(12, "letterSpacing");
      sKeys.put(13, "list");
      sKeys.put(14, "showClear");
      sKeys.put(15, "state");
      sKeys.put(16, "title");
      sKeys.put(17, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag string to R.layout id. Each key is the exact tag getDataBinder accepts for the same
     * layout, so the two tables must change together when a layout is renamed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_big_image_show_0", R.layout.activity_big_image_show);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_pic_upload_0", R.layout.activity_pic_upload);
      sKeys.put("layout/activity_pic_upload_record_0", R.layout.activity_pic_upload_record);
      sKeys.put("layout/activity_qc_map_0", R.layout.activity_qc_map);
      sKeys.put("layout/dialog_offline_upload_choose_0", R.layout.dialog_offline_upload_choose);
      sKeys.put("layout/dialog_offline_upload_tip_0", R.layout.dialog_offline_upload_tip);
      sKeys.put("layout/item_map_history_0", R.layout.item_map_history);
      sKeys.put("layout/item_map_input_tip_0", R.layout.item_map_input_tip);
      sKeys.put("layout/item_map_name_2_0", R.layout.item_map_name_2);
      sKeys.put("layout/item_map_name_3_0", R.layout.item_map_name_3);
      sKeys.put("layout/item_map_name_web_0", R.layout.item_map_name_web);
      sKeys.put("layout/item_map_store_0", R.layout.item_map_store);
      sKeys.put("layout/item_pic_upload_0", R.layout.item_pic_upload);
      sKeys.put("layout/item_pic_upload_date_0", R.layout.item_pic_upload_date);
      sKeys.put("layout/item_pic_upload_record_0", R.layout.item_pic_upload_record);
      sKeys.put("layout/item_pic_upload_record_model_0", R.layout.item_pic_upload_record_model);
      sKeys.put("layout/item_pic_upload_top_0", R.layout.item_pic_upload_top);
      sKeys.put("layout/map_bottom_dialog2_0", R.layout.map_bottom_dialog2);
      sKeys.put("layout/map_bottom_dialog3_0", R.layout.map_bottom_dialog3);
    }
  }
}
