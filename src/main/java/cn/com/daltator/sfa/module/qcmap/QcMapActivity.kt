/*
 * Shows a map that plans and draws an inspection route through stores handed in by the intent,
 * starting from the device location, a searched place or a history entry. Store lists are loaded
 * before layout, and each click handler rebuilds storeListSort before gotoLinePlan sends its
 * coordinates to SfaApi.routePlanning. onSuccessResponse maps the returned path indices back into
 * storeListSort, then drawMarker and drawLines draw a two-half marker per stop and an
 * outward-bowing arc per leg. Typing fires Inputtips suggestions and an explicit search runs a
 * paged PoiSearch. binding.state switches the visible mode, and tagState remembers LINE so a
 * failed suggestion lookup returns to the drawn route.
 */
package cn.com.daltator.sfa.module.qcmap

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cn.com.daltator.lib_module.bean.ResultBase
import cn.com.daltator.lib_widget.module.dialog.CommonAlertDialog
import cn.com.daltator.mapnavigation.lib.model.MapNameBean
import cn.com.daltator.mapnavigation.lib.widget.InfoWinAdapter
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.http.SfaApi
import cn.com.daltator.sfa.api.model.qcmap.ResultRoutePlan
import cn.com.daltator.sfa.databinding.ActivityQcMapBinding
import cn.com.daltator.sfa.databinding.MapBottomDialog2Binding
import cn.com.daltator.sfa.module.base.BaseFragmentActivity
import cn.com.daltator.sfa.module.qcmap.dao.Address
import cn.com.daltator.sfa.module.qcmap.dao.AddressSearchRepository
import cn.com.daltator.sfa.utils.MapNavUtils
import cn.com.daltator.sfa.utils.ext.request
import cn.com.daltator.sfa.utils.manager.ClientStateManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.Arc
import com.amap.api.maps.model.ArcOptions
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.daltator.lib_sdk.utils.KeyBoardUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.Serializable
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own listener for the navigation-app chooser, input tips, POI search and location
 * callbacks, so all results return to methods of this activity on its instance state.
 */
class QcMapActivity : BaseFragmentActivity(), InfoWinAdapter.MapChooseClick,
    Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener, AMapLocationListener {

    companion object {
        /**
         * The list is cast to Serializable before it goes into the bundle, so callers must pass a
         * list type that implements it (such as ArrayList), or the cast throws;
         * onBeforeSetContentLayout reads it back under the "storeList" key.
         */
        @JvmStatic
        fun actStart(context: Context, array: List<Address>) {
            val intent = Intent(context, QcMapActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("storeList", array as Serializable)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Created by showNavigateDialog and dismissed from onClick after a choice.
     */
    var mMapChooseDialog: Dialog? = null
    private var aMap: AMap? = null
    private var binding: ActivityQcMapBinding? = null
    /**
     * Holds two markers per drawn stop in stop order: the left half at even index 2i and the right
     * half at odd index 2i+1, which the click listener depends on.
     */
    private var markers: ArrayList<Marker>? = null
    /**
     * Arcs from the last drawLines call, kept so the next call can remove them.
     */
    private var lines: ArrayList<Arc>? = null
    /**
     * Right-half marker of the highlighted stop; its options are the destination handed to the
     * navigation app in onClick.
     */
    private var selectMarker: Marker? = null
    private var mLocationClient: AMapLocationClient? = null
    private var city: String? = null
    private var cityCode: String? = null
    private var mUiSettings: UiSettings? = null
    private var poiSearch: PoiSearch? = null
    /**
     * Last fixed position, used to bias input tips toward the user.
     */
    private var locationLatLng: LatLonPoint? = null
    val tipsList = ObservableArrayList<Tip>()
    /**
     * Set while an input-tips request is pending and cleared in onGetInputtips, so edits made
     * during a pending request send no new query.
     */
    val tipsQuerying = AtomicBoolean(false)
    /**
     * Next POI page to request; reset to 1 by a first-page search and advanced after every
     * onPoiSearched that does not auto-select.
     */
    private var keywordQPageNum = 1
    /**
     * Stays false until the first location callback; only fixes after that one trigger route
     * planning.
     */
    private val locationed = AtomicBoolean(false)
    /**
     * Focus of the address field; the clear button shows only while focused and non-empty.
     */
    private var hasFocus = false

    /**
     * 地址搜索历史
     */
    private val asRepo = AddressSearchRepository()
    /**
     * History entries as last loaded from asRepo; gotoLinePlan reads its size to decide how much
     * history to trim.
     */
    val searchHistoryList = ObservableArrayList<Address>()
    /**
     * The change callback in onCreate hangs on this ObservableField instance, so the text must be
     * changed with set(), not by posting a new ObservableField.
     */
    val addressInput = MutableLiveData(ObservableField(""))
    /**
     * The same ObservableBoolean is handed to the binding in onCreate and updated from the text
     * callback.
     */
    val showClear = MutableLiveData(ObservableBoolean())

    /**
     * 门店列表
     */
    val storeList = ObservableArrayList<Address>()

    /**
     * 门店加定位列表
     */
    val storeListAndLocation = ObservableArrayList<Address>()

    /**
     * 排序后的列表
     */
    val storeListSort = ObservableArrayList<Address>()

    /**
     * 当前状态
     */
    private var tagState = State.DEFAULT

    /**
     * Accumulates POI results over all loaded pages; cleared when page 1 is requested.
     */
    val poiList = ObservableArrayList<PoiItem>()

    override fun isUseDataBinding() = true

    override fun getLayoutId() = R.layout.activity_qc_map

    override fun getTitleString() = "巡检路线"

    /**
     * Runs before the layout so the lists hold the stores when binding starts; a missing or
     * differently typed extra leaves both lists empty.
     */
    override fun onBeforeSetContentLayout(savedInstanceState: Bundle?) {
        super.onBeforeSetContentLayout(savedInstanceState)
        // storeList keeps only the stores, while storeListAndLocation may later gain a location
        // entry at index 0.
        val list = intent.getSerializableExtra("storeList") as? List<Address>
        list?.run {
            storeList.addAll(list)
            storeListAndLocation.addAll(list)
        }
    }

    /**
     * The map view receives savedInstanceState before it is used, and permission is requested
     * first so a granted result starts locating right away.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermission()
        binding = getBinding(ActivityQcMapBinding::class.java)
        binding?.map?.onCreate(savedInstanceState)
        // Exposes this activity to layout expressions, which call the public click and search
        // methods.
        binding?.setAct(this)
        setState(State.DEFAULT)
        binding?.showClear = showClear.value
        binding?.etAddressInput?.setOnFocusChangeListener { _, hasFocus ->
            this.hasFocus = hasFocus
        }
        // Created on the first text change and reused afterwards; later changes only replace its
        // query.
        var inputTips: Inputtips? = null
        addressInput.value?.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only the caller that flips the flag from false to true sends a request; others
                // just refresh the clear button.
                val compareAndSet = tipsQuerying.compareAndSet(false, true)
                if (compareAndSet) {
                    // city is null until the first location fix, so early queries carry no city.
                    val query = InputtipsQuery(addressInput.value?.get(), city)
                    locationLatLng?.run {
                        query.location = this
                    }
                    if (inputTips == null) {
                        inputTips = Inputtips(this@QcMapActivity, query)
                        inputTips?.setInputtipsListener(this@QcMapActivity)
                    } else {
                        inputTips?.query = query
                    }
                    inputTips?.requestInputtipsAsyn()
                }
                // Recomputed on every change, even when no query is sent.
                binding?.showClear?.set(hasFocus && !TextUtils.isEmpty(addressInput.value?.get()))
            }
        })

        // Passes the page counter that onPoiSearched already advanced, so each load-more asks for
        // the next page.
        binding?.srl?.setOnLoadMoreListener {
            searchAddress(it.layout, keywordQPageNum)
        }

        // Map settings are applied only once: zoom buttons off and tilt gestures disabled.
        if (aMap == null) {
            aMap = binding?.map?.map
            aMap?.mapType = 4
            mUiSettings = aMap?.getUiSettings()
            mUiSettings?.isZoomControlsEnabled = false
            //禁用倾斜手势
            mUiSettings?.setTiltGesturesEnabled(false)
            //设置logo位置
            mUiSettings?.logoPosition = 2
        }
        // Loads stored history so the list is ready before the first search.
        queryAddressHistory()
    }

    private fun queryAddressHistory() {
        // Reads history on the IO dispatcher through the request wrapper; a null result leaves the
        // list untouched, otherwise it is replaced on the UI thread because the bound list drives
        // views.
        CoroutineScope(Dispatchers.IO).launch {
            val list = request {
                asRepo.getAll(application) ?: emptyList()
            }
            list?.let {
                runOnUiThread {
                    searchHistoryList.clear()
                    searchHistoryList.addAll(list.filterIsInstance<Address>())
                }
            }
        }
    }

    /**
     * 请求定位权限
     */
    private fun requestPermission() {
        // On grant, starts a one-shot high-accuracy fix that includes the address, with an 8000 ms
        // HTTP timeout; the wait dialog stays up until onLocationChanged hides it.
        XXPermissions.with(this)
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    showWaitDialog(false)
                    mLocationClient = AMapLocationClient(applicationContext);
                    val option = AMapLocationClientOption()
                    option.isOnceLocation = true
                    option.isNeedAddress = true
                    option.locationMode =
                        AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//高精度模式
                    option.httpTimeOut = 8000
                    mLocationClient?.setLocationOption(option)
                    mLocationClient?.setLocationListener(this@QcMapActivity)
                    mLocationClient?.startLocation()
                }

                // The positive button finishes the screen; the other one opens app settings and
                // finishes when the denial is permanent, or asks again by calling
                // requestPermission recursively.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    val builder = CommonAlertDialog.Builder(this@QcMapActivity)
                    builder.setMessage("为保证应用正常使用，请开启定位权限")
                    builder.setPositiveButton("取消") { _, _ -> finish() }
                    builder.setNegativeButton(if (never) "去设置" else "开启") { _, _ ->
                        if (never) {
                            //跳转app权限设置页面
                            XXPermissions.startPermissionActivity(this@QcMapActivity, permissions);
                            finish()
                        } else {
                            requestPermission()
                        }
                    }
                    builder.setCancelable(false)
                    builder.show()
                }
            })
    }

    /**
     * Orders stops for planning: the location entry starts with storeListAndLocation as it stands;
     * a store click moves every equal store to the front and keeps the rest in order, without the
     * location. Example: stores [A, B, C], click B gives [B, A, C].
     */
    fun storeClick(item: Address) {
        storeListSort.clear()
        if (item.isLocation == true) {
            storeListSort.addAll(storeListAndLocation)
        } else {
            for (address in storeList) {
                if (item == address) {
                    storeListSort.add(0, address)
                } else {
                    storeListSort.add(address)
                }
            }
        }
        gotoLinePlan(storeListSort)
    }

    /**
     * Saves saveItem to history, then requests a route through list in its order; the reply
     * arrives in onSuccessResponse, which reads indices against storeListSort, so that list must
     * not change meanwhile.
     */
    private fun gotoLinePlan(
        list: ArrayList<Address>?,
        saveItem: Address? = null
    ) {
        if (saveItem != null) {
            when {
                searchHistoryList.isNullOrEmpty() -> {
                    asRepo.insert(application, saveItem)
                    queryAddressHistory()
                }
                // Trims history from index 9 onward, or from 10 when an entry with the same
                // storeName exists. Example: 12 entries with no name match deletes indices 9 to 11
                // before inserting.
                searchHistoryList.size > 9 -> {//清理多余的历史
                    val sameHistory = ArrayList<Address>()
                    for (history in searchHistoryList) {
                        if (history.storeName == saveItem.storeName) {
                            sameHistory.add(history)
                        }
                    }
                    val deleteList =
                        searchHistoryList.subList(
                            if (sameHistory.isNotEmpty())
                                10
                            else
                                9, searchHistoryList.size
                        )
                    if (deleteList.isNotEmpty()) {
                        for (delete in deleteList) {
                            asRepo.delete(application, delete)
                        }
                    }
                    asRepo.insert(application, saveItem)
                    queryAddressHistory()
                }
                else -> {
                    asRepo.insert(application, saveItem)
                    queryAddressHistory()
                }
            }
        }
        // Keyboard is hidden and the wait dialog shown before the network call.
        KeyBoardUtil.hideKeyboard(binding?.root)
        showWaitDialog()
        // Coordinates follow list order; a null list sends an empty list.
        val locles = ArrayList<LatLng>()
        if (list != null) {
            for (address in list) {
                locles.add(LatLng(address.latitude, address.longitude))
            }
        }
        // The handler is created with request code 0 and the ResultRoutePlan type.
        SfaApi.routePlanning(
            ClientStateManager.getLoginToken(),
            locles,
            getNewHandler(0, ResultRoutePlan::class.java)
        )
    }

    /**
     * Clearing the text fires the change callback like any edit; because locationed is already
     * true, the new fix replans the route.
     */
    fun startLocation() {
        addressInput.value?.set("")
        showWaitDialog(false)
        mLocationClient?.startLocation()
    }

    /**
     * Draws each non-null stop as two markers at the same position, a left half and a right half
     * with number and title; stop 0 is drawn highlighted.
     */
    private fun drawMarker(points: Array<Address?>) {
        markers?.run {
            for (marker in this) {
                marker.remove()
            }
        }
        val zoom = aMap?.cameraPosition?.zoom
        val markerOptions = ArrayList<MarkerOptions>()
        for (i in 0..points.size - 1) {
            points[i]?.run {
                markerOptions.add(
                    getMarker(
                        this,
                        i == 0,
                        i,
                        true
                    )
                )
            }
            points[i]?.run {
                markerOptions.add(
                    getMarker(
                        this,
                        i == 0,
                        i,
                        false
                    )
                )
            }
        }
        // The true flag lets the map move the camera to the new markers; the delayed check below
        // reacts when the zoom changed.
        markers = aMap?.addMarkers(markerOptions, true)
        // Index 1 is the right half of stop 0, matching the stop drawn highlighted.
        selectMarker = markers?.run { this[1] }
        binding?.address = points[0]
        // Taps are ignored in KEYWORD state and always consumed. Only odd (right-half) markers
        // change the selection. Example with three stops, markers [L0,R0,L1,R1,L2,R2]: tapping R1
        // (index 3) shows points[1], highlights L1 at index 2 and R1, and restores L0 and R0.
        aMap?.setOnMarkerClickListener {
            if (binding?.state == State.KEYWORD) {
                return@setOnMarkerClickListener true
            }
            val indexOfMarker = markers?.indexOf(it)
            if (it != selectMarker) {
                indexOfMarker!!.run {
                    if (this % 2 == 1) {
                        binding?.run {
                            // The snippet carries the stop index set in getMarker.
                            address = points[it.snippet.toInt()]
                        }
                        markers?.get(this - 1)
                            ?.setIcon(getIcon(true, true, it.snippet, it.title))
                        it.setIcon(getIcon(false, true, it.snippet, it.title))
                        selectMarker?.run {
                            val indexOfMarker1 = markers?.indexOf(this)
                            markers?.get(indexOfMarker1!! - 1)?.run {
                                this.setIcon(
                                    getIcon(true, false, selectMarker!!.snippet, selectMarker!!.title)
                                )
                            }
                            this.setIcon(
                                getIcon(false, false, selectMarker!!.snippet, this.title)
                            )
                        }
                    }
                }
            }
            if (indexOfMarker != null && indexOfMarker % 2 == 1) {
                selectMarker = it
            }
            return@setOnMarkerClickListener true
        }
        // After 200 ms, if the zoom differs from before drawing, zooms out by another 0.4 levels.
        binding?.root?.postDelayed({
            val zoomPost = aMap?.cameraPosition?.zoom
            if (zoom != zoomPost) {
                aMap?.animateCamera(CameraUpdateFactory.zoomTo(zoomPost!! - 0.4f))
            }
        }, 200)
    }

    /**
     * Replaces previous arcs; with fewer than two stops nothing is drawn.
     */
    private fun drawLines(points: Array<Address?>) {
        lines?.run {
            for (line in this) {
                line.remove()
            }
        }
        lines = ArrayList()
        if (points.size == 0 || points.size == 1) {
            return
        } else if (points.size == 2) {
            val p1 = LatLng(points[0]!!.latitude, points[0]!!.longitude)
            val p2 = LatLng(points[1]!!.latitude, points[1]!!.longitude)
            val twoPointFunction = twoPointFunction(p1, p2)
            var controlPoint: LatLng? = null
            if (twoPointFunction.first != null && twoPointFunction.second != null) {
                controlPoint = twoPointFunction.first
            }
            arcDraw(p1, p2, controlPoint!!)
            return
        }
        var point1: LatLng? = null
        var point2: LatLng? = null
        // Each leg runs from points[i] to points[i+1]. At even i with a third stop ahead, control
        // points for legs i and i+1 are both found, each the candidate farther from the other
        // leg's outer end, with the leg midpoint as fallback; odd legs reuse point2.
        for (i in 0..points.size - 1) {
            if (i < points.size - 1) {
                val p1 = LatLng(points[i + 1]!!.latitude, points[i + 1]!!.longitude)
                val p2 = LatLng(points[i]!!.latitude, points[i]!!.longitude)
                when (i % 2) {
                    0 -> {
                        if (i < points.size - 2) {
                            val p3 = LatLng(points[i + 2]!!.latitude, points[i + 2]!!.longitude)
                            val twoPointFunction1 = twoPointFunction(p2, p1)
                            val twoPointFunction2 = twoPointFunction(p1, p3)
                            if (twoPointFunction1.first != null && twoPointFunction1.second != null) {
                                point1 = farPoint(p3, twoPointFunction1)
                            }
                            if (twoPointFunction2.first != null && twoPointFunction2.second != null) {
                                point2 = farPoint(p2, twoPointFunction2)
                            }
                            if (point1 == null) {
                                point1 =
                                    LatLng(
                                        (p2.latitude + p1.latitude) / 2,
                                        (p2.longitude + p1.longitude) / 2
                                    )
                            }
                            if (point2 == null) {
                                point2 =
                                    LatLng(
                                        (p1.latitude + p3.latitude) / 2,
                                        (p1.longitude + p3.longitude) / 2
                                    )
                            }
                        }
                    }
                }
                // With an even count above 3, the last leg (i = size-2) has no third stop, so its
                // side point is chosen as the one farther from points[i-2]. Example with 4 stops:
                // i=0 prepares both points, i=1 uses point2, and i=2 takes this branch.
                if (points.size > 3 && points.size % 2 == 0 && points.size - 2 == i) {
                    Log.d("texxt", "ii=$i")
                    val twoPointFunction3 = twoPointFunction(p1, p2)
                    if (twoPointFunction3.first != null && twoPointFunction3.second != null) {
                        point1 = farPoint(
                            LatLng(points[i - 2]!!.latitude, points[i - 2]!!.longitude),
                            twoPointFunction3
                        )
                    }
                    arcDraw(p2, p1, point1!!)
                } else {
                    Log.d("texxt", "i=$i")
                    arcDraw(p2, p1, if (i % 2 == 0) point1!! else point2!!)
                }
            }
        }
    }

    /**
     * The arc runs from p1 through point to p2 and is kept in lines for removal on the next draw.
     */
    private fun arcDraw(p1: LatLng, p2: LatLng, point: LatLng) {
        val options = ArcOptions()
            .point(p1, point, p2)
            .strokeColor(Color.parseColor("#36CFFF"))
        val arc = aMap!!.addArc(options)
        lines?.run {
            this.add(arc)
        }
    }

    /**
     * Anchor (1, 0.5) puts the left icon's right edge on the coordinate and (0, 0.5) the right
     * icon's left edge, so the two halves meet at the stop. The snippet stores the stop index for
     * the tap handler, and the map's own info window is off.
     */
    private fun getMarker(
        address: Address,
        isSelect: Boolean,
        i: Int,
        isLeft: Boolean
    ): MarkerOptions {
        val markerOptions = MarkerOptions()
        markerOptions.position(LatLng(address.latitude, address.longitude))
        markerOptions.draggable(false)
        markerOptions.snippet(i.toString())
        if (isLeft) {
            markerOptions.anchor(1f, 0.5f)
        } else {
            markerOptions.anchor(0f, 0.5f)
        }
        markerOptions.title(address.storeName)
        markerOptions.infoWindowEnable(false)
        markerOptions.icon(getIcon(isLeft, isSelect, i.toString(), address.storeName))
        markerOptions.setFlat(false)
        return markerOptions
    }

    /**
     * Inflates custom_marker for each call and renders it to a bitmap; isPaht picks the org_
     * drawables when true and the blue_ ones when false. Left icons show only the half circle;
     * right icons also show the number badge and title. num must parse as an Int, and "0" is shown
     * as "起".
     */
    private fun getIcon(
        isLeft: Boolean,
        isPaht: Boolean,
        num: String,
        title: String
    ): BitmapDescriptor {
        val view = layoutInflater.inflate(R.layout.custom_marker, null)
        val infoWindow = view.findViewById<View>(R.id.info_window)
        val point = view.findViewById<View>(R.id.point)
        val numView = view.findViewById<View>(R.id.num) as? TextView
        if (isLeft) {
            point.background = if (isPaht) {
                resources.getDrawable(R.drawable.org_left_half_circle, null)
            } else {
                resources.getDrawable(R.drawable.blue_left_half_circle, null)
            }
            infoWindow.visibility = View.GONE
        } else {
            point.background = if (isPaht) {
                resources.getDrawable(R.drawable.org_right_half_circle, null)
            } else {
                resources.getDrawable(R.drawable.blue_right_half_circle, null)
            }
            numView?.background = if (isPaht) {
                resources.getDrawable(R.drawable.bg_ora_info_window, null)
            } else {
                resources.getDrawable(R.drawable.bg_blue_info_window, null)
            }
            infoWindow.visibility = View.VISIBLE
        }
        val num_view = view.findViewById<View>(R.id.num) as? TextView
        num_view?.text = if (num.toInt() == 0) "起" else num
        val titleView = view.findViewById<View>(R.id.title) as? TextView
        titleView?.text = title
        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * Setting the field fires the same change callback as typing.
     */
    fun deleteAddressInput() {
        addressInput.value?.set("")
    }

    /**
     * Page 1 clears earlier results and resets the counter; with empty input only that and hiding
     * the keyboard happen. One PoiSearch is reused by swapping its query, and the wait dialog
     * shows only for the first page.
     */
    fun searchAddress(v: View, pageNum: Int) {
        if (pageNum == 1) {
            poiList.clear()
            keywordQPageNum = 1
        }
        KeyBoardUtil.hideKeyboard(v)
        if (!TextUtils.isEmpty(addressInput.value?.get())) {
            binding?.srl?.setEnableLoadMore(true)
            val key = addressInput.value?.get()
            if (poiSearch == null) {
                poiSearch = PoiSearch(this, buildQuery(pageNum, key))
                poiSearch?.setOnPoiSearchListener(this)
            } else {
                poiSearch?.query = buildQuery(pageNum, key)
            }
            if (pageNum == 1) {
                showWaitDialog(false)
            }
            poiSearch?.searchPOIAsyn()
        }
    }

    /**
     * Keyword query with an empty category, limited to the cityCode of the last fix (null before
     * any fix), 10 results per page.
     */
    private fun buildQuery(pageNum: Int, key: String?): PoiSearch.Query {
        val query = PoiSearch.Query(key, "", cityCode)
        query.pageSize = 10
        query.pageNum = pageNum
        return query
    }

    /**
     * The map view must get each lifecycle call; these four overrides forward them.
     */
    override fun onResume() {
        super.onResume()
        binding?.map?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.map?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.map?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.map?.onSaveInstanceState(outState)
    }

    /**
     * Switches to LINE, then places each path entry's stop into points at its path position.
     * Example: storeListSort [Loc, A, B] with path indices [0, 2, 1] gives [Loc, B, A]. The array
     * is sized to storeListSort, so slots past the path length stay null and drawMarker skips
     * them.
     */
    override fun onSuccessResponse(requestCode: Int, jsonString: String, result: ResultBase) {
        setState(State.LINE)
        val resultRoutePlan = result as? ResultRoutePlan
        val routePath = resultRoutePlan?.data?.path
        routePath?.run {
            val points = arrayOfNulls<Address>(storeListSort.size)
            if (this.size > 0) {
                for (i in 0..this.size - 1) {
                    val routePlanPath = this[i]
                    points[i] = storeListSort[routePlanPath!!.index]//通过index
                }
                drawMarker(points)
                drawLines(points)
            }
        }
    }

    /**
     * 某个函数的垂线方程
     *
     * @return Pair(k2,b2) y=k2*x+b2
     */
    private fun verticalFunction(point1: LatLng, point2: LatLng): Pair<Double?, Double?> {
        // Treats longitude as x and latitude as y and returns slope and intercept of the line
        // through the segment's midpoint perpendicular to it. A segment with longitude change
        // below 0.00001 returns (null, 0.0); one with latitude change below that returns (0.0,
        // null).
        val x1 = BigDecimal(point1.longitude)
        val x2 = BigDecimal(point2.longitude)
        val y1 = BigDecimal(point1.latitude)
        val y2 = BigDecimal(point2.latitude)
        val point =
            LatLng((point1.latitude + point2.latitude) / 2, (point1.longitude + point2.longitude) / 2)
        if (Math.abs(x1.subtract(x2).toDouble()) < 0.00001) {
            return Pair(null, 0.0)
        }
        if (Math.abs(y1.subtract(y2).toDouble()) < 0.00001) {
            return Pair(0.0, null)
        }
        val k1 = y1.subtract(y2).divide(x1.subtract(x2), BigDecimal.ROUND_UP)//原直线k
        val k2 = BigDecimal(-1).divide(k1, BigDecimal.ROUND_UP)//垂线k
        //y1 = k2 * x1 + b2;
        val b2 = BigDecimal(point.latitude).subtract(k2.multiply(BigDecimal(point.longitude)))
        return Pair(k2.toDouble(), b2.toDouble())
    }

    /**
     * 中垂线上取两点，垂线上距离中点长度为s的两个点，中点为：LatLng(point1.latitude + point2.latitude) / 2, (point1.longitude + point2.longitude) / 2)
     */
    private fun twoPointFunction(point1: LatLng, point2: LatLng): Pair<LatLng?, LatLng?> {
        // s is one seventh of the distance between the two points, in degrees.
        val s = sqrt(
            (point1.latitude - point2.latitude).pow(2.0) + (point1.longitude - point2.longitude).pow(
                2.0
            )
        ) / 7
        val point = LatLng(
            (point1.latitude + point2.latitude) / 2,
            (point1.longitude + point2.longitude) / 2
        )
        val pair = verticalFunction(point1, point2)
        val k2 = pair.first
        val b2 = pair.second
        // Example for the other axis branch: points (30, 120) and (30, 120.7) as (lat, lng) give s
        // = 0.1 and candidates (30.1, 120.35) and (29.9, 120.35).
        if (k2 == null) {//平行经线
            return Pair(
                LatLng(point.latitude, point.longitude + s),
                LatLng(point.latitude, point.longitude - s)
            )
        }
        if (b2 == null) {//平行纬线
            return Pair(
                LatLng(point.latitude + s, point.longitude),
                LatLng(point.latitude - s, point.longitude)
            )
        }
        // Other slopes solve a quadratic from k2, b2, the midpoint and s; a positive discriminant
        // yields two points, anything else (null, null), which callers test before use.
        val a = (k2 * k2 + 1)
        val b = (2 * k2 * (point.latitude - b2) - 2 * point.longitude)
        val c =
            (point.latitude - b2) * (point.latitude - b2) + point.longitude * point.longitude - s * s
        val result = b * b - 4 * a * c
        if (result > 0) {
            val longitude1 = ((Math.sqrt(result) - b) * 1) / (a * 2)
            val latitude1 = k2 * longitude1 + b2
            val longitude2 = ((-Math.sqrt(result) - b) * 1) / (a * 2)
            val latitude2 = k2 * longitude2 + b2
            return Pair(
                LatLng(latitude1, longitude1),
                LatLng(latitude2, longitude2)
            )
        }
        return Pair(null, null)
    }

    //取得两点夹角最远的控制点
    private fun farPoint(
        crossLatLng: LatLng,
        pair: Pair<LatLng?, LatLng?>
    ): LatLng{
        // Returns whichever candidate is farther from crossLatLng; on a tie the second is
        // returned, and both must be non-null. Example: from (30.5, 120.35), candidates (30.1,
        // 120.35) and (29.9, 120.35) give (29.9, 120.35).
        return if ((Math.sqrt((crossLatLng.latitude - pair.first!!.latitude).pow(2.0) + (crossLatLng.longitude - pair.first!!.longitude).pow(
                2.0
            )) > Math.sqrt((crossLatLng.latitude - pair.second!!.latitude).pow(2.0) + (crossLatLng.longitude - pair.second!!.longitude).pow(
                2.0
            )))
        ) pair.first!! else pair.second!!
    }

    //显示导航dialog
    fun showNavigateDialog() {
        // Offers only the navigation apps found installed, ids 1 to 3; with none found it shows a
        // toast and opens no dialog.
        val mList = ObservableArrayList<MapNameBean>()
        if (MapNavUtils.isAppInstalled(this, "com.autonavi.minimap"))
            mList.add(MapNameBean(1, getString(R.string.amap_map)))//高德地图
        if (MapNavUtils.isAppInstalled(this, "com.baidu.BaiduMap"))
            mList.add(MapNameBean(2, getString(R.string.baidu_map)))//百度地图
        if (MapNavUtils.isAppInstalled(this, "com.tencent.map"))
            mList.add(MapNameBean(3, getString(R.string.tencent_map)))//腾讯地图
        if (mList.isEmpty()) {
            toast(getString(R.string.not_find_map))
            return
        }

        mMapChooseDialog = Dialog(this, R.style.Map_BottomDialog2)
        val binding =
                DataBindingUtil.inflate<MapBottomDialog2Binding>(
                    layoutInflater,
                    R.layout.map_bottom_dialog2,
                    null,
                    false
                )
        // Cancel is added last with id 4 so it sits below the apps.
        mList.add(MapNameBean(4, getString(R.string.btn_cancle)))
        binding?.run {
            list = mList
            act = this@QcMapActivity
        }
        mMapChooseDialog?.setContentView(binding?.root!!)
        val dialogWindow = mMapChooseDialog?.window
        // The dialog sits at the bottom and spans the screen width.
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.x = 0
        lp.y = 0
        lp.width = resources.displayMetrics.widthPixels                    //宽度
        binding?.root?.measure(0, 0)
        dialogWindow.attributes = lp
        mMapChooseDialog?.show()
    }

    /**
     * Ids 1 to 3 open the matching app with the selected marker's options and a null first
     * argument; 4 only dismisses, and any other id returns without dismissing.
     */
    override fun onClick(index: Int) {
        when (index) {
            1 ->
                MapNavUtils.openAmap(this, null, selectMarker?.options)
            2 ->
                MapNavUtils.openBaiduMap(this, null, selectMarker?.options)
            3 ->
                MapNavUtils.openTencentMap(this, null, selectMarker?.options)
            4 -> {
            }
            else -> return
        }
        mMapChooseDialog?.dismiss()
    }

    /**
     * Always clears old tips and releases the query gate. Code 1000 shows tips that have
     * coordinates, or the empty state when none do; any other code restores the remembered state.
     */
    override fun onGetInputtips(tipList: List<Tip>?, rCode: Int) {
        tipsList.clear()
        tipsQuerying.set(false)
        if (rCode == 1000) {
            if (!tipList.isNullOrEmpty() && tipList.any { it.point != null }) {
                val filter = tipList.filter {
                    it.point != null
                }
                setState(State.TIPS)
                tipsList.addAll(filter)
            } else {
                setState(State.EMPTY)
            }
        } else {
            setState(tagState)
        }
    }


    /**
     * Only LINE is stored in tagState, so once a route is drawn failed tip lookups return to it.
     */
    private fun setState(state: State) {
        binding?.state = state
        if (state == State.LINE) {
            tagState = State.LINE
        }
    }

    /**
     * Code 12 gets a missing-permission message and other non-zero codes the SDK error text. A
     * success records city, cityCode and position, moves the camera and replaces any location
     * entry at index 0. Example: stores [A, B] become [Loc, A, B].
     */
    override fun onLocationChanged(location: AMapLocation?) {
        hideWaitDialog()
        if (location!!.errorCode == 12) {
            toast("缺少定位权限")
        } else if (location.errorCode != 0) {
            toast(location.errorInfo)
        } else {
            city = location.city
            cityCode = location.cityCode
            locationLatLng = LatLonPoint(location.latitude, location.longitude)
            aMap?.run {
                animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
            }
            if (storeListAndLocation.isNotEmpty() && storeListAndLocation[0].isLocation == true) {
                storeListAndLocation.removeAt(0)
            }
            storeListAndLocation.add(
                0, Address(
                    location.latitude,
                    location.longitude,
                    location.poiName,
                    location.address,
                    true
                )
            )
            storeListSort.clear()
            storeListSort.addAll(storeListAndLocation)
            // The first callback only fills the lists; later successful ones post planning so it
            // runs after this callback ends. The flag is set even on errors.
            if (locationed.get()) {
                binding?.root?.post {
                    gotoLinePlan(storeListSort)
                }
            }
        }
        locationed.set(true)
    }


    /**
     * Clears stored and shown history together.
     */
    fun delectHistory(){
        asRepo.deleteAll(application)
        searchHistoryList.clear()
    }

    /**
     * The history item leads, followed by every non-location store; it is not saved again because
     * no saveItem is passed.
     */
    fun historyClick(item: Address) {
        storeListSort.clear()
        storeListSort.add(item)
        for (address in storeList) {
            if (address.isLocation != true) {
                storeListSort.add(address)
            }
        }
        gotoLinePlan(storeListSort)
    }

    /**
     * tipsList holds only tips with a point, so tip.point is present here. The new entry is marked
     * as a location, goes first and is saved to history.
     */
    fun tipItemClick(index: Int, v: View) {
        KeyBoardUtil.hideKeyboard(v)
        val tip = tipsList[index]
        storeListSort.clear()
        storeListSort.addAll(storeList)
        val address = Address(
            tip.point.latitude,
            tip.point.longitude,
            tip.name,
            tip.district + tip.address,
            true
        )
        storeListSort.add(0, address)
        gotoLinePlan(storeListSort, address)
    }

    /**
     * Places without coordinates are rejected with a toast; otherwise the place goes first, marked
     * as a location, and is saved to history.
     */
    fun keywordItemClick(item: PoiItem) {
        if (item.latLonPoint == null) {
            toast("该地址没有经纬度，请重新选择")
            return
        }
        storeListSort.clear()
        storeListSort.addAll(storeList)
        val address = Address(
            item.latLonPoint.latitude,
            item.latLonPoint.longitude,
            item.title,
            item.cityName + item.adName + item.snippet,
            true
        )
        storeListSort.add(0, address)
        gotoLinePlan(storeListSort, address)
    }

    /**
     * A single result on a single page is selected at once. Otherwise results are appended and
     * load-more stops once the counter reaches pageCount. Example: pageCount 3 stops after the
     * reply whose counter is 3.
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        hideWaitDialog()
        binding?.srl?.finishLoadMore()
        if (result != null && result.pageCount > 0) {
            if (result.pageCount == 1 && result.pois.size == 1) {
                keywordItemClick(result.pois[0])
                return
            } else {
                setState(State.KEYWORD)
                poiList.addAll(result.pois)
                if (keywordQPageNum >= result.pageCount) {
                    binding?.srl?.setEnableLoadMore(false)
                }
            }
        } else {
            setState(State.EMPTY)
        }
        keywordQPageNum++
    }

    /**
     * Nothing in this class requests a single POI by id.
     */
    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
    }

    /**
     * Setup happens in onCreate, so these base-class hooks stay empty.
     */
    override fun initData() {
    }

    override fun initView(contentView: View?) {
    }

}
