/*
 * Plain holder grouping two ImageViews and two TextViews, with no behaviour.
 */
package com.cynonex.gwais.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public ImageView pic;
    public TextView musicName;
    public TextView artist;
    public ImageView ivLoveImage;
}
