/*
 * Shows a full-screen picture viewer for one or more picture paths. The companion actStart
 * overloads put the path list and a start index into the launching Intent. start() reads them back
 * and closes the screen when no paths arrive. Otherwise it hands a single chosen path to
 * BigImageShowViewModel.
 */
package cn.com.daltator.sfa.module.common

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.databinding.ObservableField
import cn.com.daltator.sfa.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BigImageShowActivity : Hilt_BigImageShowActivity(){
    companion object{
        /**
         * Wraps the single path in a one-element list and opens the viewer at index 0.
         */
        fun actStart(context:Activity, picPath:String){
            val list = ArrayList<String>()
            list.add(picPath)
            actStart(context,list, 0)
        }

        fun actStart(context:Activity, picPath:ArrayList<String>, showIndex:Int = 0){
            val intent = Intent(context, BigImageShowActivity::class.java).apply {
                putExtra("paths", picPath)
                putExtra("showIndex", showIndex)
            }
            context.startActivity(intent)
        }
    }

    override val titleString = ObservableField("图片查看")
    override val vmContent by viewModels<BigImageShowViewModel>()


    private var showIndex = 0
    private val picPaths = ArrayList<String>()

    override fun mainLayoutId()= R.layout.activity_big_image_show

    override fun start() {
        super.start()
        // The list is emptied first so that a repeated start() call does not add the same paths
        // twice.
        picPaths.clear()
        val paths = intent.getStringArrayListExtra("paths")
        // An index outside the list falls back to the first path below: with three paths and
        // showIndex 5, picPaths[0] is shown.
        showIndex = intent.getIntExtra("showIndex", 0)
        if(paths.isNullOrEmpty()){
            finish()
            return
        }
        picPaths.addAll(paths)
        // Only the path at showIndex reaches the view model.
        vmContent.picPath = picPaths.getOrElse(showIndex) { picPaths[0] }
    }
}
