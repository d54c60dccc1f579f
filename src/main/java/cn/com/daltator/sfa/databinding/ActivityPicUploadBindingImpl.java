/*
 * Feeds a PicUploadViewModel's upload list into the layout's RecyclerView. Changes are watched at
 * two levels: the LiveData holding the list (slot 1) and the ObservableList itself (slot 0). Both
 * replacing the list and editing it therefore mark the binding dirty. invalidateAll and setVm add
 * bits under the object lock. executeBindings takes and clears the mask, re-reads the model,
 * re-registers both observers and passes the list with the item view list to the shared
 * DataBindingAdapter.
 */
package cn.com.daltator.sfa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel;

import java.util.ArrayList;

public class ActivityPicUploadBindingImpl extends ActivityPicUploadBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Index 1 of the binding array; the base class does not expose it.
   */
  @NonNull
  private final RecyclerView mboundView1;

  // variables
  private long mDirtyFlags = -1L;

  public ActivityPicUploadBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: 0 is the root LinearLayout and 1 the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityPicUploadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot count 2 reserves observer slot 0 for the ObservableList and slot 1 for the LiveData
    // that holds it.
    super(bindingComponent, root, 2
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RecyclerView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits: 0x1 list contents changed, 0x2 LiveData value changed, 0x4 new model, 0x8 full
        // rebind. Assigning 0x8 outright discards pending bits, which loses nothing because 0x8
        // passes every mask that executeBindings tests.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 17, the id setVm reports, is accepted; any other id returns false.
    if (17 == variableId) {
      setVm((PicUploadViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable PicUploadViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration and updateLiveDataRegistration calls in
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeVmUploadDataGetValue((ObservableList<UploadPicEntity>) object, fieldId);
      case 1 :
        return onChangeVmUploadData((MutableLiveData<ObservableList<UploadPicEntity>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmUploadDataGetValue(ObservableList<UploadPicEntity> Vm, int fieldId) {
    // Only fieldId 0 counts as a change; a true result makes the base class schedule a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmUploadData(MutableLiveData<ObservableList<UploadPicEntity>> Vm, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ArrayList<Integer> vmItemViewList = null;
    ObservableList<UploadPicEntity> vmUploadDataGetValue = null;
    MutableLiveData<ObservableList<UploadPicEntity>> vmUploadData = null;
    PicUploadViewModel vm = mVm;

    // Mask 0xf covers all four bits, so every kind of change re-reads the model and rebinds the
    // list.
    if ((dirtyFlags & 0xfL) != 0) {



          // read vm != null
          boolean vmJavaLangObjectNull = (vm) != (null);
          if (vmJavaLangObjectNull) {


              // read vm.getItemViewList()
              vmItemViewList = vm.getItemViewList();
              // read vm.getUploadData()
              vmUploadData = vm.getUploadData();
          }
          // The LiveData is observed before its value is read, so a later setValue on it sets bit
          // 0x2; a null model passes null and drops the old observation.
          updateLiveDataRegistration(1, vmUploadData);


          if (vmUploadData != null) {

                  // read vm.getUploadData().getValue()
                  vmUploadDataGetValue = vmUploadData.getValue();
          }
          // Observing the list itself makes edits to it set bit 0x1. After the LiveData swaps
          // lists, this call moves the listener to the new list, and a null value drops it.
          updateRegistration(0, vmUploadDataGetValue);
    }
    if ((dirtyFlags & 0xfL) != 0) {

        // Passes the RecyclerView, the model's item view list, the current entries and the model
        // itself; with no model, both lists are null.
        cn.com.daltator.lib_common.databinding.list.DataBindingAdapter.multiItemBinding(this.mboundView1, vmItemViewList, vmUploadDataGetValue, false, (RecyclerView.LayoutManager) null, (RecyclerView.ItemDecoration) null, vm, (ObservableList.OnListChangedCallback) null, 0, false);
    }
    // 0xc is 0x4 | 0x8, so this runs only for a new model or a full invalidate, after
    // multiItemBinding, and never for list-only changes (0x1 or 0x2).
    if ((dirtyFlags & 0xcL) != 0) {

        cn.com.daltator.lib_common.databinding.list.DataBindingAdapter.itemBinding(this.mboundView1, 0, (ObservableList) null, false, (RecyclerView.LayoutManager) null, (RecyclerView.ItemDecoration) null, vm, (ObservableList.OnListChangedCallback) null, 0, false);
    }
  }
}
