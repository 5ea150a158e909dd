/*
 * Contract for an adapter that hands out card views by position and keeps a shared maximum
 * elevation factor.
 */
package com.cynonex.gwais.widght.CardViewPager;

import android.support.v7.widget.CardView;

interface CardAdapter {
    int getMaxElevationFactor();

    void setMaxElevationFactor(int factor);

    int getCount();
    CardView getCardViewAt(int position);
}
