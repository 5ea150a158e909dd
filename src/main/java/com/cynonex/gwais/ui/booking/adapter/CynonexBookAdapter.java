/*
 * Binds BookInfo items to the adapter_cynonex_book row, showing the book name and a last-played
 * marker.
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

public class CynonexBookAdapter extends CynonexBaseAdapter<BookInfo> {
    private static final String TAG = "CynonexBookAdapter";
    public CynonexBookAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null){
            // Inflates only when there is no view to recycle; later calls reuse convertView and
            // just rebind it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_cynonex_book, null);
        }
        TextView tvBookName = (TextView) ViewHolder.getView(convertView, R.id.tv_cynonex_book_name);
        TextView tvLastPaly = (TextView) ViewHolder.getView(convertView, R.id.tv_cynonex_book_last_paly);
        BookInfo bookInfo = getItem(i);
        tvBookName.setText(bookInfo.getName());
        // Visibility is set in both directions because a recycled row keeps whatever the previous
        // item left. GONE also removes the marker's space.
        tvLastPaly.setVisibility(bookInfo.isLastPlay() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
