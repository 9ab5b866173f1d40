/*
 * Builds a title bar view from styled attributes, falling back to black background and title
 * colours, a white status bar, the ic_back icon, a visible back button and 16sp text. The
 * attributes are read and recycled first, then layout_title is inflated into this ConstraintLayout
 * through data binding, and the values are applied to its child views. Hiding the back button
 * re-anchors the left title to the parent edge. The status bar spacer is sized to the platform
 * status bar height. A leftTitleText attribute switches from the centred title to the left one.
 */
package com.seldeno.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.seldeno.aggocr.ui.main.ContextActionListener
import com.seldeno.lib_base.R
import com.seldeno.lib_base.databinding.LayoutTitleBinding

class TitleLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    companion object {
        const val DEFAULT_INT = 0
    }
    /**
     * Exposed so callers can reach the inflated child views; assigned once during init.
     */
    val binding: LayoutTitleBinding

    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout)
        val titleBackgroundColor = typedArray.getColor(
            R.styleable.TitleLayout_titleBackgroundColor,
            ContextCompat.getColor(context, R.color.common_black)
        )
        val backIconRes =
            typedArray.getResourceId(R.styleable.TitleLayout_backIconRes, R.mipmap.ic_back)
        val isShowBack = typedArray.getBoolean(R.styleable.TitleLayout_isShowBack, true)
        val titleTextColor = typedArray.getColor(
            R.styleable.TitleLayout_titleTextColor,
            ContextCompat.getColor(context, R.color.common_black)
        )
        // The 16sp default is converted to pixels, e.g. 32px at density 2 with font scale 1,
        // because getDimensionPixelSize returns pixels and the value is later applied as
        // COMPLEX_UNIT_PX.
        val titleTextSize = typedArray.getDimensionPixelSize(
            R.styleable.TitleLayout_titleTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics).toInt()
        )
        val titleText = typedArray.getString(R.styleable.TitleLayout_titleText)
        val statusBarColor = typedArray.getColor(
            R.styleable.TitleLayout_statusBarColor,
            ContextCompat.getColor(context, R.color.common_white)
        )
        /**
         * 左侧文字标题
         */
        val leftTitleText = typedArray.getString(R.styleable.TitleLayout_leftTitleText)
        // Recycled only after the last attribute read; reading typedArray after this is not
        // allowed.
        typedArray.recycle()

        // attachToRoot is true, so the layout's views become children of this TitleLayout rather
        // than a separate view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_title, this, true)
        //设置控件
        binding.clTitleBar.run {
            setBackgroundColor(titleBackgroundColor)
        }
        binding.vStatusbar.run {
            setBackgroundColor(statusBarColor)
        }

        val backButtonState = if (isShowBack) View.VISIBLE else View.GONE

        binding.ivBack.run {
            visibility = backButtonState
        }
        // With ivBack gone, tvLeftTitleText is anchored to the parent's left edge instead.
        if (!isShowBack){
            binding.tvLeftTitleText.run {
                // The existing params are edited and set back so the new left constraint and 12dp
                // start margin (24px at density 2) take effect.
                val layoutParams = getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
                setLayoutParams(layoutParams)
            }
        }
        binding.ivBack.run {
            setImageResource(backIconRes)
            // Every click on the back icon is handled by a ContextActionListener built from this
            // view's context and the value 2.
            setOnClickListener ( ContextActionListener(context, 2) )
        }
        binding.tvTitleText.run {
            setTextColor(titleTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())//getDimensionPixelSize返回的已是px
            text = titleText
            isSelected = true
        }
        //statusBarView
        binding.vStatusbar.apply {
            // Looks up the platform dimension by name so the spacer height matches the device's
            // status bar.
            val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            layoutParams.height= context.resources.getDimensionPixelSize(resourceId)
        }

        // A left title replaces the centred one, so tvLeftTitleText and tvTitleText are never
        // both shown this way.
        if (null != leftTitleText){
            binding.tvLeftTitleText.run {
                visibility = View.VISIBLE
                text = leftTitleText
            }
            binding.tvTitleText.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE, passed straight to
     * tvMenu.
     */
    fun setRightBtnVisiable(i: Int) {
        binding.tvMenu.visibility = i
    }

}
