/*
 * Handles LiveEventBus events for MainActivity, with the kind choosing what happens. Kind 0 enters
 * or leaves document selection mode, and the other kinds refresh the bottom bar after documents
 * are added.
 */
package com.seldeno.aggocr.ui.main

import android.view.View
import androidx.lifecycle.Observer
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics

class MainActivityChangeObserver<T>(private val activity: MainActivity, private val kind: Int) : Observer<T> {

    override fun onChanged(any: T) {
        when (kind) {
            0 -> {
                // -1 表示退出选择模式
                val value = any as? Int
                // Any value other than -1 shows the delete bar, including a non-Int that casts to
                // null. A value of -1 goes through MainActivity.onBackPressed, which hides the bar
                // and resets the selection.
                if (value == -1) {
                    activity.onBackPressed()
                } else {
                    activity.mBinding.deleteView.visibility = View.VISIBLE
                }
            }
            1 -> {
                val pics = any as DocWithPics
                // 文档有新增内容更新底部导航
                activity.mBinding.bottomBar.updateSelection()
            }
            else -> {
                val docIds = any as ArrayList<*>
                // 文档有新增内容更新底部导航
                activity.mBinding.bottomBar.updateSelection()
            }
        }
    }


}
