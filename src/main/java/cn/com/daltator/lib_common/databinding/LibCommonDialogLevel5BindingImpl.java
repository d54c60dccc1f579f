package cn.com.daltator.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * lib_common_dialog_level5 has the same views and ids as lib_common_dialog_level3, so it binds the same way.
 */
public class LibCommonDialogLevel5BindingImpl extends LibCommonDialogLevel3BindingImpl {

  public LibCommonDialogLevel5BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Binds through Level3's id table. A view with an id not in that table would be left unbound.
    super(bindingComponent, root);
  }
}
