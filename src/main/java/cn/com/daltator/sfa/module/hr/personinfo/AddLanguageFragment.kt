/*
 * Lets the user add or edit one language skill, a kind and a proficiency level, each picked from a
 * server dictionary list, and save or delete it through HRApi. Fragment arguments set the mode
 * and, when editing, the existing LanguageBean. On start two dictionary requests fill kindList and
 * levelList, which back the selection dialogs. Save and delete both go through a confirm dialog
 * first. All server replies come back through onSuccessResponse, which tells them apart by request
 * code.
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
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.http.angel.HRApi
import cn.com.daltator.sfa.api.model.ResultDict
import cn.com.daltator.sfa.api.model.personinfo.ResultGetLanguageInfo.LanguageBean
import cn.com.daltator.sfa.module.newbase.BaseFragment
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar
import cn.com.daltator.sfa.ui.selectordialog.ShadowSingleOptionSelectDialog
import cn.com.daltator.sfa.ui.selectordialog.SingleOptionSelectDialog
import com.daltator.lib_sdk.utils.KeyBoardUtil

class AddLanguageFragment : BaseFragment<CommonActionBar?>(), BMFieldArrow1View.FieldArrowListener {

    /**
     * Form rows for the language kind and the level; their content is what saveLanguageInfo sends.
     */
    private var mBfavKind: BMFieldArrow1View? = null
    private var mBfavLevel: BMFieldArrow1View? = null
    /**
     * Delete button area; only setData makes it visible, so it shows only when a bean was passed
     * in.
     */
    private var mFlDelete: FrameLayout? = null



    /**
     * Filled from arguments in getTitleString, not at construction, so it stays null until the
     * title has been built.
     */
    var type: String? = null//界面类型：添加或修改
    var bean: LanguageBean?=null//如果是修改，则带入参数
    /**
     * Dictionary names appended by onSuccessResponse; an empty list means the reply has not
     * arrived, and the pickers refuse to open.
     */
    var kindList= ArrayList<String>()
    var levelList=ArrayList<String>()
    /**
     * Created on the first open and then reused, so they keep the list object they were built
     * with.
     */
    var kindDialog: ShadowSingleOptionSelectDialog? = null
    var levelDialog: ShadowSingleOptionSelectDialog? = null

    /**
     * The request codes let onSuccessResponse route each HRApi reply to the right branch.
     */
    companion object{
        val REQUEST_CODE_SAVE = 1
        val REQUEST_CODE_DELETE = 2
        val REQUEST_CODE_GET_LANGUAGE_DICT = 3
        val REQUEST_CODE_GET_LEVEL_DICT = 4

        val MODIFY_TYPE = "modify"
        val ADD_TYPE= "add"//添加
        val TYPE_PARAM = "type"
        val BEAN_PARAM = "bean"

        /**
         * 带入语言信息的界面
         */
        fun newInstance(type: String, bean: LanguageBean) :Fragment{
            // Passes type and bean in a Bundle so both can be read back from arguments.
            var fragment= AddLanguageFragment()
            val bundle = Bundle()
            bundle.putString(TYPE_PARAM, type)
            bundle.putSerializable(BEAN_PARAM, bean)
            fragment.arguments=bundle
            return fragment
        }
        /**
         * 不带语言信息的界面
         */
        fun newInstance(type: String) :Fragment{
            var fragment= AddLanguageFragment()
            val bundle = Bundle()
            bundle.putString(TYPE_PARAM, type)
            fragment.arguments=bundle
            return fragment
        }

    }

    /**
     * Both dictionary requests run in parallel; each reply is added to its own list in
     * onSuccessResponse.
     */
    override fun initData() {
        HRApi.getDictInfo("HR_PERSONEL_LANGUAGE_TYPE", getNewHandler(REQUEST_CODE_GET_LANGUAGE_DICT,
                ResultDict::class.java))

        HRApi.getDictInfo("HR_PERSONEL_SKILLFUL_LEVEL", getNewHandler(REQUEST_CODE_GET_LEVEL_DICT,
                ResultDict::class.java))
    }


    override fun initContentView(mainView: View) {
        mBfavKind = mainView.findViewById(R.id.bfav_language_kind)
        mBfavLevel = mainView.findViewById(R.id.bfav_language_level)
        mFlDelete = mainView.findViewById(R.id.fl_delete)

        initListener()

        // bean is set only by getTitleString in modify mode, so the form is pre-filled only if
        // that call has already run.
        bean?.let {
            setData(it)

        }
    }

     fun setData( bean: LanguageBean?) {//设置所有数据
        mFlDelete?.visibility = View.VISIBLE
        mBfavKind?.setContent(bean?.kind)
        mBfavLevel?.setContent(bean?.level)

    }


    fun initListener() {
        mBfavKind?.setListener(this)
        mBfavLevel?.setListener(this)
        mFlDelete?.setOnClickListener { showDeleteSureDialog() }
    }

    override fun getTitleString(): String {
        // Reads the mode here; only in modify mode is the passed bean taken from arguments.
        type = arguments?.getString(TYPE_PARAM)
        if (type == MODIFY_TYPE) {
            bean = arguments?.getSerializable(BEAN_PARAM) as LanguageBean?
            return resources.getString(R.string.txt_edit_language_title)
        }
        return resources.getString(R.string.txt_add_language_title)
    }


    override fun initTitleBarView(title: View) {
        super.initTitleBarView(title)
        if (title is CommonActionBar) {
            title.tvRightView.visibility = View.VISIBLE
            title.tvRightView.text = resources.getString(R.string.btn_save)
        }
    }

    override fun onActionBarBtnRightClick() {
        super.onActionBarBtnRightClick()
        KeyBoardUtil.hideKeyboard(titleBar)
        // The positive button is the cancel label with no action; the negative button confirms and
        // starts the save.
        CommonAlertDialog.Builder(activity).setMessage(R.string.save_language_info_tips)
                .setPositiveButton(R.string.btn_cancel_space, null)
                .setNegativeButton(R.string.btn_ok_space, DialogInterface.OnClickListener { dialog, which -> saveLanguageInfo() })
                .show()
    }

    override fun onClickRight(view: View?) {
    }


    /**
     * 显示确认删除dialog
     */
    fun showDeleteSureDialog() {
        CommonAlertDialog.Builder(activity).setMessage(R.string.delete_credentials_info_tips)
                .setPositiveButton(R.string.btn_cancel_space, null)
                .setNegativeButton(R.string.btn_ok_space, DialogInterface.OnClickListener { dialog, which -> deleteSkills(bean?.languageId) })
                .show()
    }


    fun deleteSkills(id: Int?) {
        if (id!=null){
            // The id is sent together with the constant 2 and the session token; the reply comes
            // back as REQUEST_CODE_DELETE.
            HRApi.deleteCredentialsOrLanguage(id,2,token,getNewHandler(REQUEST_CODE_DELETE, ResultBase::class.java))
        }else{
            toast("证书id为空，无法删除")
        }
    }



    /**
     * 保存语言信息
     */
    fun saveLanguageInfo() {
        // Both fields must be non-empty; either one empty only shows a toast and sends nothing.
        if ( TextUtils.isEmpty(mBfavKind?.content)||
                TextUtils.isEmpty(mBfavLevel?.content)
        ) {
            toast(R.string.please_input_all_info)
        } else {
            var bean=LanguageBean()

            bean.kind=mBfavKind?.content.toString()
            bean.level=mBfavLevel?.content.toString()
            // Null when adding, the existing id when editing, so one request serves both cases.
            bean.languageId=this.bean?.languageId


            showWaitDialog()
            HRApi.saveOrUpdateLanguageSkills(bean, token, getNewHandler(REQUEST_CODE_SAVE, ResultBase::class.java))
        }
    }



    /**
     * 显示选择语言类型列表
     */
    fun showKindSelectView() {
        if (kindList.isEmpty()){
            toast("正在加载数据，请稍等")
            return
        }
        // Enables scrolling only for more than two options, e.g. 3 kinds give 1 and 2 kinds give
        // 0.
        val scroll: Int = if (kindList.size > 2) 1 else 0
        if (kindDialog == null) {
            kindDialog = ShadowSingleOptionSelectDialog(activity, "", kindList, scroll, object : SingleOptionSelectDialog.OnButtonClickListener {
                override fun onOKButtonClick(index: Int, text: String) {
                    mBfavKind?.setContent(text)
                }

                override fun onCancelButtonClick() {

                }


            })
        }
        kindDialog?.show()
    }


    /**
     * 显示选择语言等级列表
     */
    fun showLevelSelectView() {
        if (levelList.isEmpty()){
            toast("正在加载数据，请稍等")
            return
        }
        // Same rule as the kind picker: 5 levels give 1, 1 level gives 0.
        val scroll: Int = if (levelList.size > 2) 1 else 0
        if (levelDialog == null) {
            levelDialog = ShadowSingleOptionSelectDialog(activity, "", levelList, scroll, object : SingleOptionSelectDialog.OnButtonClickListener {
                override fun onOKButtonClick(index: Int, text: String) {
                    mBfavLevel?.setContent(text)
                }

                override fun onCancelButtonClick() {

                }


            })
        }
        levelDialog?.show()
    }



    override fun onSuccessResponse(requestCode: Int, jsonString: String?, result: ResultBase?) {
        // Save and delete both end the same way: show the server message and leave the screen.
        if (requestCode == REQUEST_CODE_SAVE ||requestCode == REQUEST_CODE_DELETE) {
            toast(result?.responseMsg)
            back()
        } else if (requestCode == REQUEST_CODE_GET_LANGUAGE_DICT) {
            if (result is ResultDict) {
                // Appends rather than replaces, so a second reply for the same request would
                // repeat the names.
                for (dict in result.itemList){
                    kindList.add(dict.dictName)
                }
            }
        } else if (requestCode == REQUEST_CODE_GET_LEVEL_DICT) {
            if (result is ResultDict) {
                for (dict in result.itemList){
                    levelList.add(dict.dictName)
                }
            }
        }
    }

    override fun onErrorResponse(requestCode: Int, result: ResultBase?) {
        super.onErrorResponse(requestCode, result)
    }

    override fun onClickLayout(view: View?) {
        when (view) {
            mBfavKind -> {
                // The kind can only be chosen in add mode; in modify mode it stays as loaded,
                // while the level can always be changed.
                if ( type == ADD_TYPE) {
                    showKindSelectView()
                }
            }
            mBfavLevel -> showLevelSelectView()
            else -> {
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_add_language
    }
}
