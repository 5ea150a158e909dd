/*
 * Binds BookCategoryInfo items to the adapter_cynonex_book_ctg row, showing only the category
 * title.
 */
package com.cynonex.gwais.ui.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.ui.booking.model.BookCategoryInfo;
import com.cynonex.mobile.libbase.adapter.CynonexBaseAdapter;
import com.cynonex.mobile.libbase.adapter.ViewHolder;

public class CynonexBookCtgAdapter extends CynonexBaseAdapter<BookCategoryInfo> {
    private static final String TAG = "CynonexBookCtgAdapter";
    public CynonexBookCtgAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null){
            // With a null root the inflated view has no parent yet; the list view attaches it
            // after getView returns.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_cynonex_book_ctg, null);
        }
        TextView tvBookName = (TextView) ViewHolder.getView(convertView, R.id.tv_cynonex_ctg_name);
        BookCategoryInfo bookInfo = getItem(i);
        // A null item skips the setText. A recycled row then keeps the title it last showed, and a
        // new row keeps the layout's default text.
        if(bookInfo != null){
            tvBookName.setText(bookInfo.getTitle());
        }
        return convertView;
    }
}
