/*
 * Lets the user drag a header view to resize a content view inside this FrameLayout; both views
 * are named by ids given as XML attributes. The ids are read at construction and resolved to views
 * on attach. onSizeChanged derives the content's maximum height from the panel's height, and
 * applyPanelMaxHeight applies it once both are known. onTouchEvent starts a drag only on a press
 * inside the header and changes the content height by each move's vertical distance, within fixed
 * limits.
 */
package com.seldeno.aggocr.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import com.seldeno.aggocr.R
import com.seldeno.lib_base.ext.setViewHeight
import util.dp

class DocTextScrollPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {


    @IdRes
    private var headerResId: Int = -1

    @IdRes
    private var contentResId: Int = -1

    private val reservedHeight = 146.dp()

    private var lastTouchY = 0f
    private var panelMaxHeight = 0
    private val minHeight = 105.dp()
    private var touchBelowTop = false
    private var touchInPanel = false


    /**
     * Raised on every attach and cleared once the maximum height has been posted to the content
     * view, so the height is applied once per attach.
     */
    var pendingHeight = false

    /**
     * Works whichever of onAttachedToWindow and onSizeChanged runs last; the posted block reads
     * panelMaxHeight when it runs, not when it is posted.
     */
    private fun applyPanelMaxHeight() {
        if (pendingHeight && panelMaxHeight > 0) {
            if (contentView.isNullOrEmpty()) {
                return
            }
            pendingHeight = false
            contentView?.post {
                panelMaxHeight.let { contentView?.setViewHeight(it) }
            }
        }
    }

    /**
     * True for null, and otherwise only for a view that is also an empty List or Map.
     */
    private fun View?.isNullOrEmpty(): Boolean {
        return if (this == null) {
            true
        } else {
            if (this is List<*>) {
                this.isEmpty()
            } else if (this is Map<*, *>) {
                this.isEmpty()
            } else {
                false
            }
        }

    }


    private var headerView: View? = null

    private var contentView: View? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pendingHeight = true
        if (headerResId != -1) {
            headerView = findViewById(headerResId)
        }
        if (contentResId != -1) {
            contentView = findViewById(contentResId)
        }

        applyPanelMaxHeight()
    }

    /**
     * -1 means no id was given; the matching view then stays null and touch handling falls back to
     * FrameLayout's.
     */
    init {
        headerResId = -1
        contentResId = -1
        if (context != null && attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.DocTextScrollPanel)
            if (attributes != null) {
                headerResId = attributes.getResourceId(R.styleable.DocTextScrollPanel_header_layout, -1)
                contentResId = attributes.getResourceId(R.styleable.DocTextScrollPanel_content_layout, -1)
                attributes.recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero or negative result, from a panel no taller than reservedHeight, stops
        // applyPanelMaxHeight from acting.
        panelMaxHeight = h - reservedHeight
        applyPanelMaxHeight()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (headerView.isNullOrEmpty() || contentView.isNullOrEmpty()) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press at or below the content's top makes this view consume the whole gesture
                // until up or cancel; other presses go to FrameLayout.
                touchBelowTop = event.y >= contentView!!.top

                // The header sits inside the content view, so offset it by the content's position
                val headerLeft = headerView!!.left + contentView!!.left
                val headerTop = headerView!!.top + contentView!!.top

                val right = headerLeft + headerView!!.right - headerView!!.left
                val bottom = headerTop + headerView!!.bottom - headerView!!.top
                touchInPanel = event.x < right && event.x > headerLeft && event.y < bottom && event.y > headerTop
                if (touchInPanel) {
                    lastTouchY = event.y
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging the header resizes the content view within its limits
                if (touchInPanel) {
                    // Moving up gives a positive delta that grows the content; with a measured
                    // height of 300, an upward move of 20 asks for 320.
                    val delta = lastTouchY - event.y
                    if (delta != 0f) {
                        if (!contentView.isNullOrEmpty()) {
                            val newHeight = contentView!!.measuredHeight + delta.toInt()
                            // The new height must be strictly above minHeight and strictly below
                            // panelMaxHeight, otherwise this step is dropped, though lastTouchY
                            // still advances.
                            if (newHeight in (minHeight + 1) until panelMaxHeight) {
                                contentView?.setViewHeight(newHeight)
                            }
                        }
                    }
                    lastTouchY = event.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchBelowTop = false
                touchInPanel = false
                lastTouchY = 0f
            }
        }
        return if (!touchBelowTop) {
            super.onTouchEvent(event)
        } else {
            true
        }
    }


}
