/*
 * Holds the views of one row in the document list (first page image, name, time, page count, type
 * label and check box), so a list adapter can fill each row without looking views up again.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One document in the list: first page, name, time, page count, type and the check mark.
 */
public abstract class ItemDocManagerBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView ivDocImg;
    @NonNull
    public final TextView docName;
    @NonNull
    public final TextView docTime;
    /** "文档扫描" or "文字识别". */
    @NonNull
    public final TextView docType;
    @NonNull
    public final TextView picCount;

    public ItemDocManagerBinding(Object _bindingComponent, View _root, CheckBox checkBox, ImageView ivDocImg, TextView docName, TextView docTime, TextView docType, TextView picCount) {
        // Zero observable fields, so each row's views show only what the adapter sets on them when
        // it binds that row.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.ivDocImg = ivDocImg;
        this.docName = docName;
        this.docTime = docTime;
        this.docType = docType;
        this.picCount = picCount;
    }
}
