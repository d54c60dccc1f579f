/*
 * Form screen for adding or editing one personnel credential, with a name, a type chosen from a
 * server dictionary list and an optional date. The newInstance factories put the mode, and in edit
 * mode the bean, into the arguments. getTitleString reads both, and it has to run before
 * initContentView for setData to pre-fill the fields. The type options arrive asynchronously and
 * fill typeList, while the date picker keeps the chosen millis in selectTime. Save and delete go
 * through HRApi tagged with request codes, and onSuccessResponse shows the server message and goes
 * back for both.
 */
package cn.com.daltator.sfa.module.hr.personinfo

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import cn.com.daltator.lib_module.bean.ResultBase
import cn.com.daltator.lib_widget.module.dialog.CommonAlertDialog
import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View
import cn.com.daltator.lib_widget.module.form.BMFieldText1View
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.http.angel.HRApi
import cn.com.daltator.sfa.api.model.ResultDict
import cn.com.daltator.sfa.api.model.personinfo.ResultGetCredentialsInfo.CredentialsBean
import cn.com.daltator.sfa.module.newbase.BaseFragment
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar
import cn.com.daltator.sfa.ui.selectordialog.ShadowSingleOptionSelectDialog
import cn.com.daltator.sfa.ui.selectordialog.SingleOptionSelectDialog
import cn.com.daltator.sfa.utils.DateUtil
import cn.com.daltator.sfa.utils.DialogUtils

import com.daltator.lib_sdk.utils.KeyBoardUtil

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class AddCredentialsFragment : BaseFragment<CommonActionBar>(), BMFieldArrow1View.FieldArrowListener {


    /**
     * Filled from TYPE_PARAM inside getTitleString, not in a lifecycle method.
     */
    var type: String? = null
    /**
     * Non-null only in modify mode; its credentialId is copied into every save request and is the
     * id used for delete.
     */
    var bean :CredentialsBean? = null
    private var mBftvName: BMFieldText1View? = null
    private var mBfavType: BMFieldArrow1View? = null
    private var mBfavDate: BMFieldArrow1View? = null
    private var mFlDelete: FrameLayout? = null
    /**
     * Empty until the dictionary response arrives, and while empty showSelectView returns without
     * opening anything.
     */
    var typeList = ArrayList<String>()
    /**
     * Built on the first type click and reused afterwards, so options that arrive later are not
     * passed to a new dialog.
     */
    var dialog: ShadowSingleOptionSelectDialog? = null
    /**
     * Millis of the chosen date, or 0 until a date is picked or loaded from bean.
     */
    var selectTime: Long? = 0L
    override fun getContentLayoutId(): Int {
        return R.layout.fragment_add_credentials
    }

    override fun initData() {
        // The reply comes back to onSuccessResponse under REQUEST_CODE_GET_DICT and fills
        // typeList.
        HRApi.getDictInfo("HR_PERSONEL_CREDENTIAL_TYPE", getNewHandler(REQUEST_CODE_GET_DICT, ResultDict::class.java))

    }

    override fun initContentView(view: View) {
        mBftvName = view.findViewById(R.id.bftv_credentials_name)
        mBfavType = view.findViewById(R.id.bfav_credentials_type)
        mBfavDate = view.findViewById(R.id.bfav_credentials_date)
        mFlDelete = view.findViewById(R.id.fl_delete)
        initListener()
        // bean is only assigned in getTitleString, so in add mode nothing is pre-filled.
        bean?.let { setData(it) }

    }

    fun setData(bean: CredentialsBean?){
        // The delete button is made visible only here, that is, only when a credential is being
        // loaded.
        mFlDelete?.visibility = View.VISIBLE
        mBftvName?.setContent(bean?.name)
        mBfavType?.setContent(bean?.type)
       var time = bean?.date?.let { DateUtil.getTime(it,"yyyy") }
        // When the stored date formats to the year "9999", the date field stays blank and
        // selectTime stays 0.
        if("9999" != time) {
            mBfavDate?.setContent(bean?.date?.let { DateUtil.getTime(it,"yyyy-MM-dd") })
            // keep the shown date so that saving without picking a new one does not overwrite it
            if (bean?.date != null) selectTime = bean.date
        }


    }

    fun initListener() {
        mBfavType?.setListener(this)
        mBfavDate?.setListener(this)
        mFlDelete?.setOnClickListener {
            showDeleteSureDialog()

        }
    }

    override fun onClickLayout(v: View?) {
        // Both arrow fields share this listener, so the clicked view is matched by identity.
        if (v == mBfavType) showSelectView() else if (v == mBfavDate) showDataPickerDialog(mBfavDate)

    }

    override fun getTitleString(): String {
        type = arguments?.getString(TYPE_PARAM)
        if (type == MODIFY_TYPE) {
            // The cast allows null, so a modify argument without a bean gives the edit title with
            // empty fields.
            bean =arguments?.getSerializable(BEAN_PARAM) as CredentialsBean?
            return resources.getString(R.string.txt_edit_credentials_title)
        }else
            return resources.getString(R.string.txt_add_credentials_title)
    }

    override fun initTitleBarView(bmTitle: View) {
        super.initTitleBarView(bmTitle)
        if (bmTitle is CommonActionBar) {
            bmTitle.tvRightView.visibility = View.VISIBLE
            // Taps on this label go to onActionBarBtnRightClick, not onClickRight.
            bmTitle.tvRightView.text = resources.getString(R.string.btn_save)
        }

    }

    override fun onClickRight(view: View) {

    }

    override fun onActionBarBtnRightClick() {
        super.onActionBarBtnRightClick()
        // Hides the keyboard before the confirm dialog opens.
        KeyBoardUtil.hideKeyboard(titleBar)

        // The positive button only dismisses, and the negative button is the one that runs
        // saveCredentialsInfo.
        CommonAlertDialog.Builder(activity)
                .setMessage(R.string.save_language_info_tips)
                .setPositiveButton(R.string.btn_cancel_space, null)
                .setNegativeButton(R.string.btn_ok_space, DialogInterface.OnClickListener { dialog, which ->
                    saveCredentialsInfo()
                })
                .show()
    }
    fun showDeleteSureDialog() {
        CommonAlertDialog.Builder(activity)
                .setMessage(R.string.delete_credentials_info_tips)
                .setPositiveButton(R.string.btn_cancel_space, null)
                .setNegativeButton(R.string.btn_ok_space, DialogInterface.OnClickListener { dialog, which ->deleteCredentials(bean?.credentialId) })
                .show()
    }

    fun deleteCredentials(id: Int?) {
        // In add mode bean is null, so confirming delete sends nothing.
        id?.let {

            HRApi.deleteCredentialsOrLanguage(it,1,token,getNewHandler(REQUEST_CODE_DELETE,ResultBase::class.java))
        }
    }

    fun saveCredentialsInfo() {
        // Name and type are required, but the date is optional.
        if (TextUtils.isEmpty(mBfavType?.getContent()) || TextUtils.isEmpty(mBftvName?.getContent())) {
            toast(R.string.please_input_all_info)
            return
        }
        var jsonObject = CredentialsBean()


        jsonObject.name = mBftvName?.getContent().toString()
        jsonObject.type = mBfavType?.getContent().toString()
        // A date is attached only when the date field shows text, so a blank field leaves date at
        // the bean's default.
        if(!TextUtils.isEmpty(mBfavDate?.getContent()))
        jsonObject.date = selectTime
        // Null in add mode and the loaded credential's id in edit mode.
        jsonObject.credentialId = bean?.credentialId
        showWaitDialog()
        HRApi.saveOrUpdateCredentials(jsonObject, token, getNewHandler(REQUEST_CODE_SAVE, ResultBase::class.java))
    }
    fun showSelectView() {
        if (typeList.isEmpty()) return
        var haveSearchFunction = false
        // Search is turned on only for more than two options, so three types give mode 1 and two
        // give mode 0.
        if (typeList.size > 2) {
            haveSearchFunction = true
        }
        if (dialog == null) {
            dialog =  ShadowSingleOptionSelectDialog(activity, "", typeList, if (haveSearchFunction) 1 else 0,
                    object : SingleOptionSelectDialog.OnButtonClickListener {
                        override fun onOKButtonClick(position: Int, itemText: String) {
                            mBfavType?.setContent(itemText)
                        }

                        override fun onCancelButtonClick() {

                        }
                    })
        }
        dialog?.show()
    }

    /**
     * 显示数据选择对话框
     */
    fun showDataPickerDialog(clickedView: BMFieldArrow1View?) {
        DialogUtils.showDataPickerDialog(context,
                clickedView?.getContent()) { view: View, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            val c = Calendar.getInstance(Locale.CHINA)
            // Calendar.set keeps the current time of day, so selectTime carries today's hours and
            // minutes on the chosen date.
            c.set(year, monthOfYear, dayOfMonth)

            val time = DateUtil.getTime(c.timeInMillis)
            // Stored before the label changes, so a later save sends exactly this instant.
            selectTime = c.timeInMillis
            changeTime(time)
        }
    }

    fun changeTime(time: String) {
        mBfavDate?.setContent(time)
    }

    override fun onSuccessResponse(requestCode: Int, response: String?, result: ResultBase?) {
        // Save and delete share the same handling: show the server message, then leave the screen.
        if (requestCode == REQUEST_CODE_SAVE || requestCode == REQUEST_CODE_DELETE) {
            toast(result?.responseMsg)
            back()
        }else if(requestCode == REQUEST_CODE_GET_DICT){
            if(result is ResultDict){
                // Each dictName is appended, so a second dictionary response would add duplicates.
                result.itemList.map {
                    typeList.add(it.dictName)
                }

            }
        }
    }

    /**
     * The request codes let the single onSuccessResponse tell the three calls apart, and the
     * strings are the argument keys and mode values.
     */
    companion object {
        val REQUEST_CODE_SAVE = 1
        val REQUEST_CODE_DELETE = 2
        val REQUEST_CODE_GET_DICT = 3
        val MODIFY_TYPE = "modify"
        val ADD_TYPE = "add"
        val TYPE_PARAM = "type"
        val BEAN_PARAM = "bean"

        /**
         * Edit entry point: the bean travels serialized in the arguments and is read back in
         * getTitleString.
         */
        fun newInstance(type:String,bean: CredentialsBean): Fragment {
            val fragment = AddCredentialsFragment()
            val b = Bundle()
            b.putString(TYPE_PARAM,type)
            b.putSerializable(BEAN_PARAM,bean)
            fragment.arguments = b
            return  fragment
        }
        /**
         * Add entry point with no bean, so the form starts empty and the delete button is never
         * revealed.
         */
        fun newInstance(type: String): Fragment {
            val fragment = AddCredentialsFragment()
            val b = Bundle()
            b.putString(TYPE_PARAM,type)
            fragment.arguments = b
            return  fragment
        }
    }
}
