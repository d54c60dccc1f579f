/*
 * Two-way binds the login form to a LoginViewModel and forwards clicks to it. A bit mask guarded
 * by the object lock records what changed: 0x1 for vm.phone, 0x2 for vm.pwd, 0x4 for a new model
 * and 0x8 for a full invalidate. executeBindings consumes the mask and refreshes only the affected
 * views. Phone and password LiveData sit in observer slots 0 and 1, so their updates return
 * through onFieldChange as dirty bits, while typed text flows back through the two
 * InverseBindingListener fields. Clicks from four views share one dispatcher keyed by source ids 1
 * to 4.
 */
package cn.com.daltator.sfa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.com.daltator.lib_widget.module.form.BMAngleBtn1View;
import cn.com.daltator.lib_widget.module.form.BMEditText;
import cn.com.daltator.lib_widget.module.other.TextViewForClick;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.generated.callback.OnClickListener;
import cn.com.daltator.sfa.module.account.login.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements OnClickListener.Listener {

    // Writes the edited user name back into vm.phone
    private InverseBindingListener etUserNameandroidTextAttrChanged =
            new InverseBindingListener() {
                // Runs on each text change of etUserName once setTextWatcher has installed it;
                // with no model or no phone LiveData, the typed text is dropped.
                @Override
                public void onChange() {
                    String etUserNameString = TextViewBindingAdapter.getTextString(etUserName);
                    // localize variables for thread safety
                    // vm != null
                    boolean vmJavaLangObjectNull = false;
                    // vm
                    LoginViewModel vm = mVm;
                    // vm != null ? vm.phone : null
                    MutableLiveData<String> vmPhoneVmPhoneValue = null;
                    // vm.phone != null
                    boolean vmPhoneJavaLangObjectNull = false;

                    vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {

                        vmPhoneVmPhoneValue = vm.getPhone();

                        vmPhoneJavaLangObjectNull = (vmPhoneVmPhoneValue) != (null);
                        if (vmPhoneJavaLangObjectNull) {

                            // Once the LiveData is observed, this sets bit 0x1 and schedules a
                            // rebind that writes the same text back;
                            // TextViewBindingAdapter.setText leaves the view alone when its
                            // contents are unchanged, so the round trip does not loop.
                            vmPhoneVmPhoneValue.setValue(((String) (etUserNameString)));
                        }
                    }
                }
            };
    // Writes the edited password back into vm.pwd
    private InverseBindingListener etUserPswandroidTextAttrChanged =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Mirrors the user-name listener for the password field, so a null model or a
                    // null pwd LiveData drops the input.
                    String etUserPswString = TextViewBindingAdapter.getTextString(etUserPsw);
                    // localize variables for thread safety
                    // vm != null
                    boolean vmJavaLangObjectNull = false;
                    // vm.pwd != null
                    boolean vmPwdJavaLangObjectNull = false;
                    // vm
                    LoginViewModel vm = mVm;
                    // vm != null ? vm.pwd : null
                    MutableLiveData<String> vmPwdVmPwdValue = null;

                    vmJavaLangObjectNull = (vm) != (null);
                    if (vmJavaLangObjectNull) {

                        vmPwdVmPwdValue = vm.getPwd();

                        vmPwdJavaLangObjectNull = (vmPwdVmPwdValue) != (null);
                        if (vmPwdJavaLangObjectNull) {

                            vmPwdVmPwdValue.setValue(((String) (etUserPswString)));
                        }
                    }
                }
            };
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These two views have ids but no binding expressions, so they are located by id and
        // stored after the seven tagged views, at indices 7 and 8.
        sViewsWithIds.put(R.id.img_logo, 7);
        sViewsWithIds.put(R.id.img_name, 8);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The clickable image at index 5; its clicks start weWorkLogin.
     */
    @NonNull
    private final ImageView mboundView5;
    // variables
    private long mDirtyFlags = -1L;
    // OnClick Listener
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;

    public ActivityLoginBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: indices 0 to 6 are the tagged views, and 7 and 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 2 reserves observer slot 0 for vm.phone and slot 1 for vm.pwd; the
        // index-to-view mapping below must match the layout's tag order.
        super(bindingComponent, root, 2
                , (BMAngleBtn1View) bindings[3]
                , (BMEditText) bindings[1]
                , (BMEditText) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (TextViewForClick) bindings[6]
                , (TextViewForClick) bindings[4]
        );
        this.btnLogin.setTag((Object) null);
        this.etUserName.setTag((Object) null);
        this.etUserPsw.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.txtApply.setTag((Object) null);
        this.txtForgetPsw.setTag((Object) null);
        this.setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 2);
        mCallback19 = new OnClickListener(this, 3);
        mCallback20 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 instead of OR-ing it discards pending bits, which loses nothing
            // because 0x8 alone passes every mask that executeBindings tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 17 is the same id that setVm reports through notifyPropertyChanged; any other id
        // returns false.
        if (17 == variableId) {
            setVm((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x4 falls in both text masks (0xd and 0xe) but not in the listener check (0x8).
            // A new model therefore refreshes both texts and re-registers their observers without
            // reattaching listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeVmPhone((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeVmPwd((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmPhone(MutableLiveData<String> Vm, int fieldId) {
        // Only fieldId 0 counts as a change; returning true tells the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPwd(MutableLiveData<String> Vm, int fieldId) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> vmPhone = null;
        LoginViewModel vm = mVm;
        String vmPhoneJavaLangObjectNullVmPhoneGet = null;
        MutableLiveData<String> vmPwd = null;
        String vmPwdJavaLangObjectNullVmPwdGet = null;

        // Example: after only vm.pwd changed, the mask is 0x2. 0x2 & 0xd is zero, so the phone
        // branch is skipped; 0x2 & 0xe is nonzero, so pwd is re-read and re-registered.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    vmPhone = vm.getPhone();
                } else {
                    vmPhone = null;
                }
                // Re-registering moves the observer to whichever LiveData the current model holds,
                // and a null argument drops the old observation, so a swapped or cleared model
                // stops feeding stale updates.
                updateLiveDataRegistration(0, vmPhone);
                if (vmPhone != null) {
                    // A missing model or LiveData leaves the text null, and that null is still
                    // written to the field below.
                    vmPhoneJavaLangObjectNullVmPhoneGet = vmPhone.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    vmPwd = vm.getPwd();
                } else {
                    vmPwd = null;
                }
                updateLiveDataRegistration(1, vmPwd);
                if (vmPwd != null) {
                    vmPwdJavaLangObjectNullVmPwdGet = vmPwd.getValue();
                }
            }
        }
        // Listeners and text watchers are attached only on a full invalidate, not on every data
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnLogin.setOnClickListener(mCallback17);
            // The watcher calls the inverse listener after each text change, which is how typing
            // reaches the model.
            TextViewBindingAdapter.setTextWatcher(this.etUserName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etUserNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etUserPsw, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etUserPswandroidTextAttrChanged);
            this.mboundView5.setOnClickListener(mCallback19);
            this.txtApply.setOnClickListener(mCallback20);
            this.txtForgetPsw.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.etUserName, vmPhoneJavaLangObjectNullVmPhoneGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.etUserPsw, vmPwdJavaLangObjectNullVmPwdGet);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // vm
        LoginViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Source ids come from the constructor: 1 is btnLogin (login), 2 is txtForgetPsw
        // (forgetPwd), 3 is the image at index 5 (weWorkLogin) and 4 is txtApply (loginApply).
        // Each branch does nothing when the model is null, and login and weWorkLogin also receive
        // the clicked view.
        switch (sourceId) {
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.login(callbackArg_0);
                }
                break;
            }
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.forgetPwd();
                }
                break;
            }
            case 3: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.weWorkLogin(callbackArg_0);
                }
                break;
            }
            case 4: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.loginApply();
                }
                break;
            }
        }
    }
}
