/*
 * Declares the typed handles for the document manager fragment layout. These are two nested
 * bindings for included layouts, a recycler view and a text view. All are final, set once by this
 * constructor from values the subclass supplies.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDocManagerBinding extends ViewDataBinding {

    @NonNull
    public final LayoutDocPicsDetailTitleSelectBinding titleSelect;

    @NonNull
    public final IncludeMainTopBinding mainTop;

    @NonNull
    public final RecyclerView docList;

    @NonNull
    public final TextView emptyText;

    public FragmentDocManagerBinding(Object _bindingComponent, View _root, LayoutDocPicsDetailTitleSelectBinding titleSelect, IncludeMainTopBinding mainTop, RecyclerView docList, TextView emptyText) {
        // 2 tells the base class how many observable local fields to track. The subclass uses
        // local ids 0 and 1 for the two included bindings.
        super(_bindingComponent, _root, 2);
        this.titleSelect = titleSelect;
        this.mainTop = mainTop;
        this.docList = docList;
        this.emptyText = emptyText;
    }

}
