/*
 * Lets the user add or edit one work-experience record: workplace, position, leaving reason and a
 * start and an end date. The newInstance arguments carry the mode and, for an edit, the record;
 * getTitleString unpacks them into type, bean and the two selected times, and initContentView
 * shows the record through setData. Tapping a date field sets isStartTime and opens a date picker,
 * whose result updates both the stored milliseconds and the visible text. Save asks for
 * confirmation, then sends the record with request code 2, and onSuccessResponse shows the server
 * message and leaves.
 */
package cn.com.daltator.sfa.module.hr.personinfo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import cn.com.daltator.lib_module.bean.ResultBase
import cn.com.daltator.lib_widget.module.dialog.CommonAlertDialog
import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View
import cn.com.daltator.lib_widget.module.form.BMFieldText1View
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.http.angel.HRApi
import cn.com.daltator.sfa.api.model.personinfo.ResultGetWorkExperience
import cn.com.daltator.sfa.api.model.personinfo.ResultGetWorkExperience.WorkExperienceBean
import cn.com.daltator.sfa.module.newbase.BaseFragment
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar
import cn.com.daltator.sfa.utils.DateUtil
import cn.com.daltator.sfa.utils.DialogUtils
import com.daltator.lib_sdk.utils.KeyBoardUtil
import java.util.Calendar
import java.util.Locale

/**
 * @description 添加/编辑工作经历
 */
class AddWorkExperienceFragment : BaseFragment<CommonActionBar>(),
    BMFieldArrow1View.FieldArrowListener {

    var type: String? = null
    /**
     * Filled only in getTitleString, and only in modify mode; null when adding.
     */
    var bean: WorkExperienceBean? = null//编辑工作经历
    /**
     * Set in onClickLayout just before the picker opens, so the picker callback knows which time
     * and field to update.
     */
    var isStartTime = true//是否是开始时间
    private var mBfavStartTime: BMFieldArrow1View? = null
    private var mBfavEndTime: BMFieldArrow1View? = null
    private var mBftvWorkplace: BMFieldText1View? = null
    private var mBftvPosition: BMFieldText1View? = null
    private var mBftvReason: BMFieldText1View? = null

    //选中的开始时间
    var startSelectedTime: Long = 0
    //选中的结束时间
    var endSelectedTime: Long = 0

    companion object {
        val TYPE_PARAM = "type"
        val BEAN_PARAM = "bean"

        val MODIFY_TYPE = "modify"//编辑工作经历
        val ADD_TYPE = "add"//添加工作经历

        /**
         * Add mode: only the type is stored, so bean stays null.
         */
        fun newInstance(type: String): Fragment {
            val fragment = AddWorkExperienceFragment()
            val bundle = Bundle()
            bundle.putString(TYPE_PARAM, type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Edit mode: the record travels as a Serializable in the arguments and is read back in
         * getTitleString.
         */
        fun newInstance(type: String, bean: WorkExperienceBean): Fragment {
            val fragment = AddWorkExperienceFragment()
            val bundle = Bundle()
            bundle.putString(TYPE_PARAM, type)
            bundle.putSerializable(BEAN_PARAM, bean)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun initContentView(mainView: View) {
        mBfavStartTime = mainView.findViewById(R.id.bfav_work_experience_start_time)
        mBfavEndTime = mainView.findViewById(R.id.bfav_work_experience_end_time)
        mBftvWorkplace = mainView.findViewById(R.id.bftv_work_experience_workplace)
        mBftvPosition = mainView.findViewById(R.id.bftv_work_experience_position)
        mBftvReason = mainView.findViewById(R.id.bftv_work_experience_reason)
        initListener()
        // bean is set in getTitleString, so the form is pre-filled only if that ran before this
        // point.
        bean?.let {
            setData(it)
        }
    }

    override fun initData() {
    }

    fun setData(bean: WorkExperienceBean?) {
        mBftvWorkplace?.setContent(bean?.workPlace)
        mBftvPosition?.setContent(bean?.position)
        mBftvReason?.setContent(bean?.leaveReason)
        // A date whose year formats as "9999" leaves its field empty. When bean is null the
        // comparison is null != "9999", so setContent(null) is called.
        if (bean?.let { DateUtil.getTime(it.start, "yyyy") } != "9999") {
            mBfavStartTime?.setContent(bean?.let { DateUtil.getTime(it.start, "yyyy-MM-dd") })
        }
        if (bean?.let { DateUtil.getTime(it.end, "yyyy") } != "9999") {
            mBfavEndTime?.setContent(bean?.let { DateUtil.getTime(it.end, "yyyy-MM-dd") })
        }
    }

    /** 初始化监听器 */
    fun initListener() {
        mBfavStartTime?.setListener(this)
        mBfavEndTime?.setListener(this)
    }

    /** 设置标题栏标题 */
    override fun getTitleString(): String {
        // Besides giving the title, this unpacks the arguments into type, bean and both selected
        // times.
        type = arguments?.getString(TYPE_PARAM)
        if (type == MODIFY_TYPE) {
            bean =
                arguments?.getSerializable(BEAN_PARAM) as ResultGetWorkExperience.WorkExperienceBean?
            startSelectedTime = bean?.start ?: 0
            endSelectedTime = bean?.end ?: 0
            return resources.getString(R.string.txt_edit_work_experience_title)
        } else {
            return resources.getString(R.string.txt_add_work_experience_title)
        }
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
        // The button labelled cancel is the positive one with no action; only the OK button, wired
        // as negative, saves.
        CommonAlertDialog.Builder(activity)
            .setMessage(R.string.save_work_experience_info_tips)
            .setPositiveButton(R.string.btn_cancel_space, null)
            .setNegativeButton(R.string.btn_ok_space) { _, _ ->
                saveWorkExperienceInfo()
            }
            .show()
    }

    override fun onClickRight(view: View?) {
    }

    /** 保存工作经历信息 */
    fun saveWorkExperienceInfo() {
        // Every field must be non-empty, dates included, before anything is sent.
        if (TextUtils.isEmpty(mBfavStartTime?.getContent())
            ||
            TextUtils.isEmpty(mBfavEndTime?.getContent())
            ||
            TextUtils.isEmpty(mBftvWorkplace?.getContent())
            ||
            TextUtils.isEmpty(mBftvPosition?.getContent())
            ||
            TextUtils.isEmpty(mBftvReason?.getContent())
        ) {
            toast(R.string.please_input_all_info)
            return
        }

        // A fresh bean is built from the form, so no other fields of the edited record are sent,
        // only its id.
        val saveBean = WorkExperienceBean()
        saveBean.workPlace = mBftvWorkplace?.getContent().toString()
        saveBean.position = mBftvPosition?.getContent().toString()
        saveBean.leaveReason = mBftvReason?.getContent().toString()

        // With no picked or pre-filled time, the new bean's own default start or end is used.
        if (startSelectedTime == 0L) {
            startSelectedTime = saveBean.start
        }
        if (endSelectedTime == 0L) {
            endSelectedTime = saveBean.end
        }

        //开始时间
        saveBean.start = startSelectedTime
        //结束时间
        saveBean.end = endSelectedTime
        // Equal or reversed times are rejected. For example, a start picked a year after the end
        // gives start > end, so a toast shows and no request is sent.
        if (saveBean.start >= saveBean.end) {
            toast("结束日期必须大于开始日期！")
            return
        }
        // Carries the edited record's id; null in add mode.
        saveBean.experienceId = bean?.experienceId

        showWaitDialog()
        HRApi.saveOrUpdateWorkExperience(
            saveBean,
            token,
            getNewHandler(2, ResultBase::class.java)
        )

    }

    /** 获取内容布局fragment */
    override fun getContentLayoutId(): Int {
        return R.layout.fragment_add_work_experience
    }

    /** 显示时间选择器弹框 */
    fun showDataPickerDialog(clickView: BMFieldArrow1View?) {
        DialogUtils.showDataPickerDialog(
            context,
            clickView?.getContent()
        ) { view, year, monthOfYear, dayOfMonth ->
            val calendar = Calendar.getInstance(Locale.CHINA)
            // Kotlin indexed set maps to Calendar.set(year, month, day). The month is zero-based,
            // as the picker supplies it, and the current time of day is kept.
            calendar[year, monthOfYear] = dayOfMonth
            // The visible text and the stored milliseconds come from the same calendar, so they
            // stay in step.
            val time = DateUtil.getTime(calendar.getTimeInMillis())
            if (isStartTime) {
                startSelectedTime = calendar.getTimeInMillis()
            } else {
                endSelectedTime = calendar.getTimeInMillis()
            }
            changeTime(isStartTime, time)
        }
    }

    /** 更换时间 */
    fun changeTime(isStart: Boolean, time: String) {
        if (isStart) {
            mBfavStartTime?.setContent(time)
        } else {
            mBfavEndTime?.setContent(time)
        }
    }

    override fun onSuccessResponse(requestCode: Int, jsonString: String?, result: ResultBase?) {
        // Only the save request uses code 2; any other code is ignored here.
        if (requestCode == 2) {
            /** 保存或修改工作经历 */
            toast(result?.responseMsg)
            // Leaves the screen after every successful response, whatever message it holds.
            back()
        }
    }

    override fun onClickLayout(view: View?) {
        // Views are compared by identity with the two date fields; taps on other views do nothing.
        if (view == mBfavStartTime) {
            isStartTime = true
            showDataPickerDialog(mBfavStartTime)
        } else if (view == mBfavEndTime) {
            isStartTime = false
            showDataPickerDialog(mBfavEndTime)
        }
    }

}
