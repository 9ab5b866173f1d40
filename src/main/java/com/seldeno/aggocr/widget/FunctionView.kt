/*
 * Shows an icon and a label inflated from view_function, filled from the fun_icon and fun_name
 * attributes. Every constructor calls loadAttributes, which reads the attributes, decodes the icon
 * to a bitmap and fills the two child views. setImageResId and setText replace the icon and label
 * later. setEnable toggles both children's enabled state along with clickEnable.
 */
package com.seldeno.aggocr.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.seldeno.aggocr.R

class FunctionView : LinearLayout {


    private var label: String? = null
    private var imageResId: Int = 0
    private var image: Bitmap? = null

    private var contentView: View? = null

    /**
     * Written by setEnable; nothing in this class reads it.
     */
    var clickEnable: Boolean = true


    constructor(context: Context) : super(context) {
        loadAttributes(null, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadAttributes(attributeSet, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        loadAttributes(attributeSet, defStyle)
    }


    fun loadAttributes(attributeSet: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.FunctionView,
                defStyle,
                0)

        // The label may be given as a string resource or as plain text
        val defaultId = typedArray.getResourceId(R.styleable.FunctionView_fun_name, 0)
        label =
                if (defaultId != 0) {
                    resources.getString(defaultId)
                } else {
                    typedArray.getString(R.styleable.FunctionView_fun_name)
                }

        imageResId = typedArray.getResourceId(R.styleable.FunctionView_fun_icon, 0)

        if (imageResId != -1) {
            image = BitmapFactory.decodeResource(resources, imageResId)
        }

        // With attachToRoot true, inflate returns this layout itself, so contentView is this
        // FunctionView and the lookups below search its new children.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_function, this, true)

        contentView?.findViewById<ImageView>(R.id.image)?.setImageBitmap(image)
        contentView?.findViewById<TextView>(R.id.text_label)?.text = label

        setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    fun setEnable(isEnable: Boolean) {
        this.clickEnable = isEnable
        contentView?.findViewById<ImageView>(R.id.image)?.isEnabled = isEnable
        contentView?.findViewById<TextView>(R.id.text_label)?.isEnabled = isEnable
    }

    /**
     * Decodes the resource to a new bitmap and puts it on the image view; the label is unchanged.
     */
    fun setImageResId(resId: Int) {
        this.imageResId = resId
        if (imageResId != -1) {
            image = BitmapFactory.decodeResource(resources, imageResId)
        }
        contentView?.findViewById<ImageView>(R.id.image)?.setImageBitmap(image)

    }

    fun setText(text: String) {
        this.label = text
        contentView?.findViewById<TextView>(R.id.text_label)?.text = this.label

    }
}
