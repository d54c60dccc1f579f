/*
 * Shows a list of work experience records fetched through HRApi for the current token and lets the
 * user add a record or edit an existing one. initData sends the request tagged REQUEST_GET_LIST,
 * and onSuccessResponse refills the shared mList, passes the remarks text to WorkAdapter and
 * refreshes the list. When the remark is non-empty, WorkAdapter puts a header row first and shifts
 * every data row down by one. The edit view on a row opens AddWorkExperienceFragment in modify
 * mode with that record, and the action bar's right button opens it in add mode.
 */
package cn.com.daltator.sfa.module.hr.personinfo

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.daltator.lib_module.bean.ResultBase
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.http.angel.HRApi
import cn.com.daltator.sfa.api.model.personinfo.ResultGetWorkExperience
import cn.com.daltator.sfa.module.newbase.BaseFragment
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar
import cn.com.daltator.sfa.ui.ItemDecorationWidget
import cn.com.daltator.sfa.utils.DateUtil
import cn.com.daltator.sfa.utils.PublicUtil
import cn.com.daltator.sfa.utils.ViewUtil

/**
 * 工作经历
 */
class WorkExperienceFragment : BaseFragment<CommonActionBar>() {
    val TAG = "WorkExperienceFragment"
    var mRecyclerView: RecyclerView? = null
    var mManager: LinearLayoutManager? = null
    var mAdapter: WorkAdapter? = null
    /**
     * WorkAdapter is given this same list object, so onSuccessResponse clears and refills it in
     * place rather than handing the adapter a new list.
     */
    private val mList = ArrayList<ResultGetWorkExperience.WorkExperienceBean>()

    companion object {
        // Passed to getNewHandler in initData and matched again in onSuccessResponse to tell this
        // response apart.
        val REQUEST_GET_LIST = 1
        fun newInstance(): Fragment {
            return WorkExperienceFragment()
        }
    }

    override fun initData() {
        // 请求工作经历接口
        HRApi.getWorkExperienceInfo(token, getNewHandler(REQUEST_GET_LIST, ResultGetWorkExperience::class.java))
    }

    override fun initContentView(mainView: View) {
        mRecyclerView  = mainView.findViewById(R.id.rv_work_experience)
        // The adapter is built before any data has arrived, so it starts empty (or with only a
        // header once remarks exist).
        mAdapter = WorkAdapter(context, mList)
        mRecyclerView?.adapter = mAdapter
        mManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView?.layoutManager = mManager
        mRecyclerView?.addItemDecoration(ItemDecorationWidget(0, ViewUtil.dp2px(10)))
        // Must run after mAdapter is assigned, because initListener reaches the adapter through a
        // safe call and would otherwise register nothing.
        initListener()
        // The empty view's callback calls initData again, so it sends the list request once more.
        PublicUtil.setEmptyView(mRecyclerView, "") {
            initData()
        }
    }

    fun initListener() {
        mAdapter?.setItemClickListener(object : OnItemClickListener<ResultGetWorkExperience.WorkExperienceBean> {
            // The position given here is already the index into the data list, with the header
            // offset removed by onBindViewHolder.
            override fun onItemClick(v: View, position: Int, info: ResultGetWorkExperience.WorkExperienceBean) {
                // 跳转修改工作经历页面
                pushFragment(AddWorkExperienceFragment.newInstance(AddWorkExperienceFragment.MODIFY_TYPE, info))
            }
        })
    }

    override fun getTitleString(): String {
        return resources.getString(R.string.work_experience_title)
    }

    override fun initTitleBarView(title: View?) {
        super.initTitleBarView(title)
        if (title is CommonActionBar) {
            title.tvRightView.text = resources.getText(R.string.add_collect_wash)
            title.tvRightView.visibility = View.VISIBLE
        }
    }

    override fun onActionBarBtnRightClick() {
        super.onActionBarBtnRightClick()
        // 右上角添加事件
        pushFragment(AddWorkExperienceFragment.newInstance(AddWorkExperienceFragment.ADD_TYPE))
    }

    override fun onSuccessResponse(requestCode: Int, jsonString: String?, result: ResultBase?) {
        when (requestCode) {
            REQUEST_GET_LIST -> {
                // Any other result type for this request code is ignored, and the list keeps its
                // old contents.
                if (result is ResultGetWorkExperience) {
                    mList.clear()
                    // A null experiences list leaves mList empty.
                    mList.addAll(result.experiences ?: mutableListOf())
                    // The remark is set before notifyDataSetChanged so that the item count and
                    // view types are worked out with the new header state.
                    mAdapter?.mRemarkStr = result.remarks
                    mRecyclerView?.adapter?.notifyDataSetChanged()
                }
            }
        }

    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_work_experience
    }

    class WorkAdapter(
        val context: Context?,
        val data: List<ResultGetWorkExperience.WorkExperienceBean>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View type codes returned by getItemViewType and received by onCreateViewHolder.
         */
        val ITEM_HEAD = 1
        val ITEM_BODY = 2
        /**
         * A null or empty remark means no header row.
         */
        var mRemarkStr: String? = ""
        var mOnItemClickListener: OnItemClickListener<ResultGetWorkExperience.WorkExperienceBean>? = null

        class WorkViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private var mTvPosition: TextView
            private var mTvTime: TextView
            private var mTvCompany: TextView
            private var mTvReason: TextView
            var mTvEdit: TextView

            init {
                mTvPosition = itemView.findViewById(R.id.tv_position)
                mTvTime = itemView.findViewById(R.id.tv_time)
                mTvCompany = itemView.findViewById(R.id.tv_company)
                mTvReason = itemView.findViewById(R.id.tv_reason)
                mTvEdit = itemView.findViewById(R.id.tv_edit)
            }

            fun setData(bean: ResultGetWorkExperience.WorkExperienceBean?) {
                mTvPosition.text = bean?.position
                mTvCompany.text = bean?.workPlace
                mTvTime.text = "${bean?.let { DateUtil.getTime(it.start, "yyyy.MM.dd") }} - ${bean?.let { DateUtil.getTime(it.end, "yyyy.MM.dd") }}"
                // Holders are recycled, so the else branch has to hide the reason row again.
                // Otherwise a reason shown for an earlier record would stay visible.
                if (!TextUtils.isEmpty(bean?.leaveReason)) {
                    mTvReason.visibility = View.VISIBLE
                    mTvReason.text = itemView.context.getString(
                        R.string.txt_work_experience_lease_reason_title,
                        bean?.leaveReason
                    )

                } else {
                    mTvReason.visibility = View.GONE
                }
            }

        }

        class HeadHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mRemarkText: TextView

            init {
                mRemarkText = itemView.findViewById(R.id.tv_remark)
            }
        }



        /**
         * Despite its name, the second parameter is the view type from getItemViewType, not an
         * adapter position.
         */
        override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            if (position == ITEM_HEAD) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_head_remark, parent, false)
                return HeadHolder(view)
            }
            val view = LayoutInflater.from(context).inflate(R.layout.item_work_experience_info, parent, false)
            return WorkViewHolder(view)
        }

        fun setItemClickListener(l: OnItemClickListener<ResultGetWorkExperience.WorkExperienceBean>) {
            mOnItemClickListener = l
        }

        override fun getItemCount(): Int {
            // With 3 records and a remark this gives 4 rows, with the header at row 0. Without a
            // remark it gives 3 rows.
            return if (TextUtils.isEmpty(mRemarkStr)) data.size else data.size + 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if ((holder is WorkViewHolder)) {
                // 有备注时首项为头部，数据位置需减一
                val pos = if (!TextUtils.isEmpty(mRemarkStr)) position - 1 else position
                holder.setData(data[pos])
                // Only the edit view is clickable, not the whole row. The click uses the pos
                // captured at bind time, which stays valid because any data change triggers a full
                // rebind.
                holder.mTvEdit.setOnClickListener { v ->
                    mOnItemClickListener?.onItemClick(v, pos, data[pos])
                }
            } else if (holder is HeadHolder) {
                // The header holder only ever shows the current remark text.
                holder.mRemarkText.text = this.mRemarkStr
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Only row 0 can be the header, and only while the remark is non-empty. Every other
            // row uses the work experience layout.
            return if (position == 0 && !TextUtils.isEmpty(mRemarkStr)) ITEM_HEAD else ITEM_BODY
        }

    }

    /**
     * Callback the fragment registers through setItemClickListener. It receives the clicked view,
     * the data index and the matching record.
     */
    interface OnItemClickListener<T> {
        fun onItemClick(v: View, position: Int, info: T)
    }

}
