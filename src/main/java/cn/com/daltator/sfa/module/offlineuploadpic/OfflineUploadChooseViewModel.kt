/*
 * Turns the two choice clicks into codes on one LiveData, 1 for retry and 2 for temporary save,
 * which OfflineUploadChooseDialog observes.
 */
package cn.com.daltator.sfa.module.offlineuploadpic

import androidx.lifecycle.MutableLiveData
import cn.com.daltator.lib_module.viewmodel.BaseViewModel
import javax.inject.Inject

class OfflineUploadChooseViewModel @Inject constructor() : BaseViewModel() {
    val clickEvent = MutableLiveData<Int>()

    fun retryClick() {
        clickEvent.value = 1
    }

    fun tempSaveClick() {
        clickEvent.value = 2
    }
}
