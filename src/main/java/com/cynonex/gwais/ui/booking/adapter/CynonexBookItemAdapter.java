/*
 * Binds BookInfo items to grid cells that show a cover image and a name, using the context and
 * getItem supplied by CynonexBaseAdapter.
 */
package com.cynonex.gwais.ui.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.gwais.util.ImageUtils;
import com.cynonex.mobile.libbase.adapter.CynonexBaseAdapter;
import com.cynonex.mobile.libbase.adapter.ViewHolder;

/**
 * 教育页面网格中的书（封面和名称）
 */
public class CynonexBookItemAdapter extends CynonexBaseAdapter<BookInfo> {
    private static final String TAG = "CynonexBookItemAdapter";

    public CynonexBookItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // A recycled convertView is reused as it is, so only the first cells on screen are
            // inflated.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_cynonex_book_item, null);
        }
        ImageView ivCover = (ImageView) ViewHolder.getView(convertView, R.id.iv_cynonex_book_item_cover);
        TextView tvName = (TextView) ViewHolder.getView(convertView, R.id.tv_cynonex_book_item_name);
        BookInfo bookInfo = getItem(i);
        tvName.setText(bookInfo.getName());
        // This runs on every bind, including for recycled views, so the cover always follows the
        // url of the item now shown; the image loads through the shared ImageUtils loader.
        ImageUtils.getInstance().displayNetImage(ivCover, bookInfo.getCoverUrl());
        return convertView;
    }
}
