/*
 * Shows the user's language skills, fetched from the HR API, as a vertical list that may start
 * with a remark row, and opens AddLanguageFragment to add a new skill or edit an existing one.
 * initContentView builds the RecyclerView around a LanguageAdapter that holds the same list object
 * as mList. initData sends the request tagged REQUEST_GET_LIST. onSuccessResponse refills that
 * shared list, hands the remark text to the adapter and redraws. The adapter shifts every data
 * index by one whenever the remark is non-empty, because the remark then takes row 0.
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
import cn.com.daltator.sfa.api.model.personinfo.ResultGetLanguageInfo
import cn.com.daltator.sfa.api.model.personinfo.ResultGetLanguageInfo.LanguageBean
import cn.com.daltator.sfa.module.newbase.BaseFragment
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar
import cn.com.daltator.sfa.ui.ItemDecorationWidget
import cn.com.daltator.sfa.utils.PublicUtil
import cn.com.daltator.sfa.utils.ViewUtil

/**
 * 语言能力
 */
class LanguageFragment : BaseFragment<CommonActionBar?>() {

    val TAG = "LanguageFragment"

    /**
     * Runs on first load and again from the empty-view retry callback; the reply arrives in
     * onSuccessResponse under REQUEST_GET_LIST.
     */
    protected override fun initData() {

        //获取语言能力列表
        HRApi.getLanguageSkillsInfo(
            token,
            getNewHandler(REQUEST_GET_LIST, ResultGetLanguageInfo::class.java)
        )
    }

    protected override fun initContentView(mainView: View) {
        mRecyclerView = mainView.findViewById<RecyclerView?>(R.id.rv_work_experience)
        // The adapter keeps the mList reference itself, so later clear and addAll calls change
        // what it shows without building a new adapter.
        mAdapter = LanguageAdapter(getContext(), mList)
        mRecyclerView?.setAdapter(mAdapter)
        mManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        mRecyclerView?.setLayoutManager(mManager)
        mRecyclerView?.addItemDecoration(
            ItemDecorationWidget(
                0,
                ViewUtil.dp2px(10)
            )
        )
        // Must come after mAdapter is created, since initListener reaches the adapter through a
        // safe call and would otherwise set nothing.
        initListener()
        PublicUtil.setEmptyView(
            mRecyclerView, ""
        ) { initData() }

    }

    fun initListener() {
        mAdapter?.setItemClickListener(object : OnItemClickListener<LanguageBean> {
            override fun onItemClick(v: View, position: Int, info: LanguageBean) {
                // Opens the editor in modify mode with the tapped bean, unlike the title-bar
                // button, which opens add mode with no bean.
                pushFragment(
                    AddLanguageFragment.newInstance(
                        AddLanguageFragment.MODIFY_TYPE,
                        info
                    )
                )
            }
        })
    }

    protected override fun getTitleString(): String {
        return resources.getString(R.string.language_title)
    }

    protected override fun initTitleBarView(title: View?) {
        super.initTitleBarView(title)
        if (title is CommonActionBar) {
            // Reuses an existing string resource as the label of the right-hand title-bar button,
            // which onActionBarBtnRightClick handles.
            title.tvRightView.text = resources.getText(R.string.add_collect_wash)
            title.tvRightView.visibility = View.VISIBLE
        }
    }

    override fun onActionBarBtnRightClick() {
        super.onActionBarBtnRightClick()
        pushFragment(AddLanguageFragment.newInstance(AddLanguageFragment.ADD_TYPE))
    }

    override fun onSuccessResponse(requestCode: Int, jsonString: String?, result: ResultBase?) {
        // Clears before adding, so a repeated request replaces the rows instead of appending
        // duplicates; a null skills list leaves the list empty.
        if (requestCode == REQUEST_GET_LIST && result is ResultGetLanguageInfo) {
            mList.clear()
            val skills = result.skills
            if (skills != null) {
                mList.addAll(skills)
            }
            // Setting the remark can add or remove the header row and so change getItemCount. The
            // full notifyDataSetChanged below covers that change along with the new data.
            mAdapter?.mRemarkStr = result.remarks
            if (mRecyclerView?.adapter != null) {
                mRecyclerView?.adapter!!.notifyDataSetChanged()
            }
        }
    }

    class LanguageAdapter(
        val context: Context?,
        val data: MutableList<LanguageBean>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var mOnItemClickListener: OnItemClickListener<LanguageBean>? = null
        val ITEM_HEAD: Int = 1
        val ITEM_BODY: Int = 2
        /**
         * Empty or null means no header row; any other text adds one row at position 0.
         */
        var mRemarkStr: String? = ""

        override fun onCreateViewHolder(
            parent: ViewGroup, position: Int
        ): RecyclerView.ViewHolder {

            // The second parameter receives the view type from getItemViewType rather than an
            // adapter position, so comparing it with ITEM_HEAD chooses the layout.
            if (position == ITEM_HEAD) {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_head_remark, parent, false)
                return HeadHolder(view)
            } else {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_language_info, parent, false)
                return CredentialsViewHolder(view)
            }
        }

        fun setItemClickListener(l: OnItemClickListener<LanguageBean>) {
            this.mOnItemClickListener = l
        }

        override fun getItemCount(): Int {

            // For example, a non-empty remark with 3 skills gives 4 rows, and an empty remark with
            // 3 skills gives 3 rows.
            return if (TextUtils.isEmpty(mRemarkStr)) data.size else data.size + 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CredentialsViewHolder) {
                // 有备注头部时，数据下标需减去头部
                val pos: Int = if (!TextUtils.isEmpty(mRemarkStr)) position - 1 else position
                holder.setData(data.get(pos))
                // The lambda captures pos as it was at bind time and reports it with data[pos], so
                // the listener receives a data index, not an adapter position.
                holder.mTvEdit.setOnClickListener { view ->
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener!!.onItemClick(view, pos, data[pos])
                    }
                }
            } else if (holder is HeadHolder) {
                holder.mRemarkText.setText(mRemarkStr)
            }
        }

        override fun getItemViewType(position: Int): Int {

            // Only row 0 can be the header, and only while a remark is set; every other row is a
            // skill row.
            return if (!TextUtils.isEmpty(mRemarkStr) && position == 0) ITEM_HEAD else ITEM_BODY
        }

        class CredentialsViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private val mTvName: TextView
            private val mTvLevel: TextView
            var mTvEdit: TextView

            init {
                mTvName =
                    itemView.findViewById<View>(R.id.tv_language_name) as TextView
                mTvLevel =
                    itemView.findViewById<View>(R.id.tv_language_level) as TextView
                mTvEdit = itemView.findViewById<View>(R.id.tv_edit) as TextView
            }

            fun setData(bean: LanguageBean?) {
                mTvName.setText(bean?.kind)
                // The level is passed as a format argument to the title string resource; with a
                // null bean, both the name and the level come out as null.
                mTvLevel.text =
                    itemView.context.getString(R.string.txt_language_level_title, bean?.level)
            }
        }

        class HeadHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var mRemarkText: TextView

            init {
                mRemarkText =
                    itemView.findViewById<View>(R.id.tv_remark) as TextView
            }
        }
    }

    var mRecyclerView: RecyclerView? = null
    var mAdapter: LanguageAdapter? = null
    var mManager: LinearLayoutManager? = null
    private val mList: MutableList<LanguageBean> = ArrayList<LanguageBean>()

    interface OnItemClickListener<T> {
        fun onItemClick(v: View, position: Int, info: T)
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_work_experience

    companion object {
        /**
         * Identifies the list request, so onSuccessResponse ignores any other responses routed to
         * this fragment.
         */
        val REQUEST_GET_LIST: Int = 1

        fun newInstance(): Fragment {
            return LanguageFragment()
        }
    }
}
