/*
 * Holds the typed references for the home fragment layout: a nested binding for the included top
 * bar, a header text view, three card views and a constraint layout. The constructor stores each
 * one once. The subclass picks them from its mapped slots.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final IncludeMainTopBinding mainTop;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final CardView topCard;

    @NonNull
    public final CardView middleCard;

    @NonNull
    public final CardView bottomCard;

    /** The VIP banner. */
    @NonNull
    public final ConstraintLayout vTop;

    public FragmentHomeBinding(Object _bindingComponent, View _root, IncludeMainTopBinding mainTop, TextView headerText, CardView topCard, CardView middleCard, CardView bottomCard, ConstraintLayout vTop) {
        // 1 is the number of observable local fields. The subclass watches the included mainTop as
        // local field 0.
        super(_bindingComponent, _root, 1);
        this.mainTop = mainTop;
        this.headerText = headerText;
        this.topCard = topCard;
        this.middleCard = middleCard;
        this.bottomCard = bottomCard;
        this.vTop = vTop;
    }

}
