/*
 * Non-cancelable dialog that lists bind relations from a scan result and lets the user pick
 * exactly one before sending it. The dialog and its RelationshipBindAdapter share one list, and
 * each entity's isSelected flag is the only selection state. Call setData before show, because
 * onViewCreated hands that list to the adapter. OK sends the chosen relation through the hosting
 * XScanActivity, whose handler gets the reply under REQUEST_BIND_RELATION.
 */
package cn.com.daltator.sfa.module.scan

import android.app.DialogFragment
import android.app.FragmentManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bluemoon.com.lib_x5.utils.ToastUtil
import cn.com.daltator.lib_module.bean.ResultBase
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.http.SfaApi
import cn.com.daltator.sfa.api.model.scan.ResultScanService
import cn.com.daltator.sfa.ui.MaxHeightLinearLayoutManger
import cn.com.daltator.sfa.utils.ViewUtil

class RelationBindDialogFragment : DialogFragment() {

    private lateinit var rvRelation: RecyclerView
    private lateinit var adapter: RelationshipBindAdapter
    /**
     * The adapter reads this same instance, so setData changes what it shows on its next rebind.
     */
    private val data = ArrayList<ResultScanService.InternalJsonDataEntity>()

    private var mClickCancelListener: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_relative_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps are ignored, so the cancel button is the only way out before
        // a reply arrives.
        isCancelable = false
        rvRelation = view.findViewById(R.id.rv_relation)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            mClickCancelListener?.onClick(it)
        }
        adapter = RelationshipBindAdapter(view.context, data)
        rvRelation.layoutManager = MaxHeightLinearLayoutManger(view.context, ViewUtil.dp2px(280))
        rvRelation.adapter = adapter
        // Clears every flag and then sets the tapped one, so at most one entry is ever selected;
        // the full refresh redraws every icon.
        adapter.setItemClickListener {
            val cur = data[it]
            data.forEach { entity ->
                entity.isSelected = false
            }
            cur.isSelected = true
            adapter.notifyDataSetChanged()
        }
        view.findViewById<View>(R.id.tv_ok).setOnClickListener {
            // Takes the relation of the last selected entry. If nothing is selected, or that
            // relation is null, it shows a toast and sends nothing.
            var realtion : String? = null
            data.forEach {
                if (it.isSelected) {
                    realtion = it.relation
                }
            }
            if (realtion == null) {
                ToastUtil.toast(view.context, "请选择绑定关系")
                return@setOnClickListener
            }
            // Does nothing when hosted by any other activity.
            val act = activity as? XScanActivity ?: return@setOnClickListener
            act.showWaitDialog(false)
            SfaApi.bindScanRelation(act.token, realtion, act.getNewHandler(XScanActivity.REQUEST_BIND_RELATION, ResultBase::class.java, true))
        }
    }

    fun show(fragmentManager: FragmentManager) {
        // Any failure from showing is only printed, so the dialog may just not appear.
        try {
            super.show(fragmentManager, this.javaClass.name)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    override fun getTheme(): Int {
        return R.style.Dialog
    }

    fun setData(data: List<ResultScanService.InternalJsonDataEntity>): RelationBindDialogFragment {
        this.data.clear()
        if (data.isNotEmpty()) {
            this.data.addAll(data)
        }
        return this
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val params = dialog?.window?.attributes
        // Width is 80% of the screen. For example, 1080 px gives 864, and the 750 fallback gives
        // 600.
        val dw = getResources()?.displayMetrics?.widthPixels ?: 750
        params?.width = (dw * 0.8f).toInt()

        // A fully transparent window background lets the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog?.window?.attributes = params
    }

    fun setOnCancelClick(clickListener: View.OnClickListener) {
        mClickCancelListener = clickListener
    }
}
