/*
 * Shows the user's credentials in a RecyclerView, optionally headed by a remark row, and lets the
 * user delete an entry or open an add screen. initContentView wires the adapter, layout and empty
 * view, initData requests the list through HRApi, and onSuccessResponse refills the shared mList
 * and remark text before notifying the adapter. Tapping an item's edit view opens a confirm
 * dialog, and confirming sends a delete request whose success triggers a fresh list request. The
 * fragment and adapter hold the same mList, so it is changed in place rather than replaced.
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
import cn.com.daltator.lib_widget.module.dialog.CommonAlertDialog
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.http.angel.HRApi
import cn.com.daltator.sfa.api.model.personinfo.ResultGetCredentialsInfo
import cn.com.daltator.sfa.module.newbase.BaseFragment
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar
import cn.com.daltator.sfa.ui.ItemDecorationWidget
import cn.com.daltator.sfa.utils.DateUtil
import cn.com.daltator.sfa.utils.PublicUtil
import cn.com.daltator.sfa.utils.ViewUtil

class CredentialsFragment: BaseFragment<CommonActionBar>() {
    val TAG = "CredentialsFragment"
    var mRecyclerView:RecyclerView? = null
    var mAdapter:CredentialsAdapter? = null
    var mManager:LinearLayoutManager? = null
    /**
     * Handed to the adapter by reference, so reassigning it would leave the adapter showing the
     * old list.
     */
    private var mList = mutableListOf<ResultGetCredentialsInfo.CredentialsBean>()
    override fun getContentLayoutId(): Int {
        return R.layout.fragment_work_experience
    }

    override fun initContentView(mainView: View) {
        mRecyclerView = mainView.findViewById(R.id.rv_work_experience)
        mAdapter = CredentialsAdapter(context, mList)
        //设置适配器
        mRecyclerView?.adapter = mAdapter
        //创建线性布局
        mManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        //给RecyclerView设置布局管理器
        mRecyclerView?.layoutManager = mManager
        mRecyclerView?.addItemDecoration(ItemDecorationWidget(0, ViewUtil.dp2px(10)))
        initListener()
        // The lambda passed here reloads the list through initData.
        PublicUtil.setEmptyView(mRecyclerView,"") {
            initData()
        }
    }
    fun initListener(){
        mAdapter?.setItemClickListener(object : OnItemClickListener<ResultGetCredentialsInfo.CredentialsBean>{
            override fun onItemClick(v: View, position: Int, info: ResultGetCredentialsInfo.CredentialsBean) {
                // Entries without a credentialId are ignored and no dialog is shown.
                if (info.credentialId != null) {
                    showDeleteSureDialog(info.credentialId!!)
                }
            }
        })
    }
    fun showDeleteSureDialog(id:Int){
        // Cancel sits on the positive button and OK on the negative one, so only the negative
        // button leads to deleteCredentials.
        CommonAlertDialog.Builder(activity)
                .setMessage(R.string.delete_credentials_info_tips)
                .setPositiveButton(R.string.btn_cancel_space, null)
                .setNegativeButton(R.string.btn_ok_space) { dialog, which -> deleteCredentials(id) }
                .show()
    }

    fun deleteCredentials(id: Int?) {
        if (id != null) {
            // Tagged with REQUEST_DELETE, which onSuccessResponse answers by requesting the list
            // again.
            HRApi.deleteCredentialsOrLanguage(id,1,getToken(),
                    getNewHandler(REQUEST_DELETE, ResultBase::class.java))
       }

    }

    override fun initData() {
        HRApi.getCredentialsInfo(getToken(), getNewHandler(REQUEST_GET_LIST, ResultGetCredentialsInfo::class.java))
    }

    override fun getTitleString(): String {
        return resources.getString(R.string.credentials_title)
    }

    override fun initTitleBarView(title: View?) {
        super.initTitleBarView(title)
        if (title is CommonActionBar) {
            // Turns the right-hand action bar text into the add button handled by
            // onActionBarBtnRightClick.
            title.tvRightView.text = resources.getText(R.string.add_collect_wash)
            title.tvRightView.visibility = View.VISIBLE

        }
    }

    override fun onActionBarBtnRightClick() {
        super.onActionBarBtnRightClick()
        pushFragment(AddCredentialsFragment.newInstance(AddCredentialsFragment.ADD_TYPE))
    }

    /**
     * Only a REQUEST_GET_LIST reply carrying ResultGetCredentialsInfo changes the list; other
     * request codes are ignored.
     */
    override fun onSuccessResponse(requestCode: Int, jsonString: String?, result: ResultBase?) {
        when (requestCode) {
            REQUEST_GET_LIST -> {
                if (result is ResultGetCredentialsInfo) {
                    // Clearing first keeps a reload after a delete from duplicating rows; a null
                    // credentials list leaves the screen empty.
                    mList.clear()
                    val list = result.credentials
                    if (list != null) {
                        mList.addAll(list)
                    }
                    // Set before notifying because getItemCount and the row offset both depend on
                    // whether the remark is empty.
                    mAdapter?.mRemarkStr = result.remarks
                    mRecyclerView?.adapter?.notifyDataSetChanged()
                }
            }
            REQUEST_DELETE -> initData()
            else -> {
            }
        }
    }

    /**
     * When mRemarkStr is non-empty, row 0 is the remark header and every credential is shifted
     * down by one row.
     */
    class CredentialsAdapter(val context: Context?, val data: MutableList<ResultGetCredentialsInfo.CredentialsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var mOnItemClickListener: OnItemClickListener<ResultGetCredentialsInfo.CredentialsBean>?= null
        val ITEM_HEAD = 1
        val ITEM_BODY = 2
        var mRemarkStr: String? = ""
        fun setItemClickListener(l: OnItemClickListener<ResultGetCredentialsInfo.CredentialsBean>) {
            mOnItemClickListener = l
        }

        /**
         * For example, three credentials with a remark give four rows, and without a remark give
         * three.
         */
        override fun getItemCount(): Int {
            return if (TextUtils.isEmpty(mRemarkStr)) {
                data.size
            } else {
                data.size + 1
            }
        }

        /**
         * The parameter named position actually receives the view type from getItemViewType, which
         * is why it is compared with ITEM_HEAD.
         */
        override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            if (position == ITEM_HEAD){
                val view: View = LayoutInflater.from(context).inflate(R.layout.item_head_remark, parent, false)
                return HeadHolder(view)
            }
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_credentials_info, parent, false)
            return CredentialsViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CredentialsViewHolder) {
                // Maps the adapter row back to a data index; with a remark, row 2 binds data[1].
                val pos = if (TextUtils.isEmpty(mRemarkStr)) {
                    position
                } else {
                    position-1
                }
                holder.setData(data[pos])
                // The click handler captures pos at bind time and reports it together with the
                // matching bean.
                holder.mTvEdit.setOnClickListener(View.OnClickListener {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener!!.onItemClick(it, pos, data[pos])
                    }
                })
            }else if(holder is HeadHolder){
                holder.mRemarkText.setText(mRemarkStr)
            }
        }

        /**
         * Only row 0, and only when a remark exists, is a header; every other row is a credential
         * body.
         */
        override fun getItemViewType(position: Int): Int {
            if (!TextUtils.isEmpty(mRemarkStr)){
                return if (position == 0){
                    ITEM_HEAD
                }else{
                    ITEM_BODY
                }
            }else{
                return ITEM_BODY
            }
        }

        class CredentialsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val mTvName: TextView = itemView.findViewById(R.id.tv_credentials_name)
            private val mTvTime: TextView = itemView.findViewById(R.id.tv_credentials_time)
            private val mTvType: TextView = itemView.findViewById(R.id.tv_credentials_type)
            var mTvEdit: TextView = itemView.findViewById(R.id.tv_credentials_edit)
            fun setData(bean: ResultGetCredentialsInfo.CredentialsBean?) {
                // A missing or empty name is replaced by a fixed hint asking the user to delete
                // the entry and add it again.
                if (TextUtils.isEmpty(bean?.name)) {
                    mTvName.text = "无证书名称，请删除重新新增"
                } else {
                    mTvName.text = bean?.name
                }
                mTvType.text = bean?.type
                // A null or zero date hides the time view; otherwise the date is formatted as
                // yyyy-MM-dd.
                if (bean?.date == null || bean?.date == 0L) {
                    mTvTime.visibility = View.GONE
                } else {
                    mTvTime.visibility = View.VISIBLE
                    // Visibility is set in both branches because recycled holders may still carry
                    // the state of an earlier row.
                    mTvTime.text = bean?.date?.let { DateUtil.getTime(it, "yyyy-MM-dd") }
                }
            }

        }
        class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mRemarkText: TextView = itemView.findViewById(R.id.tv_remark)
        }

    }

    /**
     * Implemented by the fragment to receive the clicked row's position and bean.
     */
    interface OnItemClickListener<T> {
        fun onItemClick(v: View, position: Int, info: T)
    }

    /**
     * Distinguish the list and delete replies that arrive in onSuccessResponse.
     */
    companion object {
        val REQUEST_GET_LIST = 1
        val REQUEST_DELETE = 2
        fun newInstance(): Fragment {
            return CredentialsFragment()
        }
    }
}
