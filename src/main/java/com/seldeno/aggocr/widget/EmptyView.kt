/*
 * Switches a FrameLayout between an inflated empty-state layout and a centred ProgressBar, showing
 * exactly one of them according to state.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.seldeno.aggocr.R
import com.seldeno.lib_base.ext.gone
import com.seldeno.lib_base.ext.visible

class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class State {
        EMPTY, LOADING
    }

    var emptyView: View

    var progressBar: ProgressBar

    var state: State = State.EMPTY
        set(value) {
            // Assigning the current value does nothing, so the starting visibilities set in init
            // must already match State.EMPTY.
            if (value != field) {
                field = value
                when (value) {

                    State.EMPTY -> {
                        emptyView.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                    }
                    State.LOADING -> {
                        emptyView.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }

            }

        }

    init {

        // Inflated against this layout with attachToRoot false and then added, so the root of
        // layout_empty keeps FrameLayout layout params generated from its attributes.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, this, false).also { addView(it) }

        progressBar = ProgressBar(context)

        // Centre gravity keeps the spinner in the middle of the frame whatever its wrap-content
        // size.
        progressBar.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { gravity = Gravity.CENTER }

        addView(progressBar)


        progressBar.gone()
        emptyView.visible()


    }
}
