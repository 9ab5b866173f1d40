package com.saeed.infiniteflow.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for InfiniteFlow's OverlapSliderTransformer (com.saeed.infiniteflow, not served by Maven
 * Central): neighbouring pages slide in under the current one, smaller and fainter, so that they
 * overlap it.
 */
public class OverlapSliderTransformer implements ViewPager2.PageTransformer {
    private static final float OVERLAP = 0.5f;
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float offset = Math.abs(position);
        page.setAlpha(1 - (1 - MIN_ALPHA) * offset);
        page.setScaleX(1 - (1 - MIN_SCALE) * offset);
        page.setScaleY(1 - (1 - MIN_SCALE) * offset);
        // Pulls the page back over the middle one and draws it beneath.
        page.setTranslationX(-position * page.getWidth() * OVERLAP);
        page.setTranslationZ(-offset);
    }
}
