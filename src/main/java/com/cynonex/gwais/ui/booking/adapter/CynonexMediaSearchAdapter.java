/*
 * Binds BookInfo search results to the adapter_cynonex_media_search row: the media name, plus a
 * logo label shown only for the last-played item.
 */
package com.cynonex.gwais.ui.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.mobile.libbase.adapter.CynonexBaseAdapter;
import com.cynonex.mobile.libbase.adapter.ViewHolder;

/**
 * 媒体搜索页面适配器
 */

public class CynonexMediaSearchAdapter extends CynonexBaseAdapter<BookInfo> {
    private static final String TAG = "CynonexMediaSearchAdapter";

    public CynonexMediaSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_cynonex_media_search, null);
        }
        TextView tvName = (TextView) ViewHolder.getView(convertView, R.id.tv_cynonex_media_name);
        TextView tvLogo = (TextView) ViewHolder.getView(convertView, R.id.tv_cynonex_media_logo);
        // Unlike the category adapter there is no null check, so every position in the list must
        // hold a BookInfo.
        BookInfo info = getItem(i);
        tvName.setText(info.getName());
        // Set both ways so a recycled row never keeps the logo from an earlier last-played item.
        tvLogo.setVisibility(info.isLastPlay() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
