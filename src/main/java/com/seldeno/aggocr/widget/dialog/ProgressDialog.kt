/*
 * A non-cancelable progress dialog. The caller sets message and maxProgress and then shows it.
 * updateProgress can be called from any thread, because it posts to the main looper. Neither the
 * back key nor a tap outside closes it; only dismiss does.
 */
package com.seldeno.aggocr.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.seldeno.aggocr.R
import com.seldeno.aggocr.databinding.DialogProgressBinding
import log.Logger

class ProgressDialog(context: Context) : Dialog(context) {
    var message: String? = null
    var maxProgress: Int = 100
        set(value) {
            Logger.log("ProgressDialog", "maxProgress = $value")
            field = value
          binding.progressBar.max = value
        }
    lateinit var binding: DialogProgressBinding
    /**
     * Bound to the main looper, so every progress update runs on the UI thread.
     */
    private val handler:Handler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        // This content view is replaced in onCreate by binding.root.
        setContentView(R.layout.dialog_progress)
        setCanceledOnTouchOutside(false)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_progress,
            null,
            false
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(this.binding.root)
        window?.let {
            it.setDimAmount(0.7f)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun show() {
        super.show()
        // The message is read on each show; changes made while the dialog is showing appear on the
        // next show.
        binding.messageTv.text = message
    }


    fun updateProgress(progress: Int) {
        // The post runs asynchronously on the main looper, so the bar changes only after this
        // method has returned.
        handler.post {
            binding.progressBar.progress = progress
        }
    }


     /**
      * An empty override, so the back key never cancels this dialog.
      */
     override fun onBackPressed() {
         // 不处理返回键按键
     }

}
