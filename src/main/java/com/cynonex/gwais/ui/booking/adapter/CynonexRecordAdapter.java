/*
 * Drives the education page's sectioned list. Each BookCategoryInfo row is mapped by its id to one
 * of three view types, and each type has its own layout and holder. getItemViewType, getLayoutId
 * and getHolder must agree on the same three constants; a type missing from any of them yields
 * layout 0 or a null holder. Every holder fills its GridView with a fresh CynonexBookItemAdapter
 * over the row's book list. It also wires clicks that start an activity with
 * extra_book_category_id and extra_title.
 */
package com.cynonex.gwais.ui.booking.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.ui.booking.CynonexBookCategoryActivty;
import com.cynonex.gwais.ui.booking.CynonexBookPartListActicty;
import com.cynonex.gwais.ui.booking.CynonexBookSectionListActivity;
import com.cynonex.gwais.ui.booking.CynonexStudyRecordActivity;
import com.cynonex.gwais.ui.booking.model.BookCategoryInfo;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.mobile.libbase.adapter.CynonexBaseRecycleAdapter;
import com.cynonex.mobile.libbase.adapter.CynonexBaseRecycleHolder;

/**
 * 教育页面资源分类列表
 */

public class CynonexRecordAdapter extends CynonexBaseRecycleAdapter<BookCategoryInfo> {
    private static final String TAG = "CynonexRecordAdapter";

    /**
     * View type codes. They are only compared with each other, never with the row ids that select
     * them.
     */
    private static final int TYPE_RECORD = 1;
    private static final int TYPE_ALL_CATEGORY = 2;
    private static final int TYPE_RECOMEND = 3;

    public CynonexRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public CynonexBaseRecycleHolder<BookCategoryInfo> getHolder(View view, int position) {
        // Despite its name, position is matched against the TYPE_ constants, so it carries a view
        // type; any other value returns null.
        switch (position){
            case TYPE_ALL_CATEGORY:
                return new categoryHoledr(view);
            case TYPE_RECOMEND:
                return new recommendHolder(view);
            case TYPE_RECORD:
                return new recordHoledr(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // A row id of -1 selects the all-category block and 1 the study record block; any other
        // id, for example 7, becomes a recommend block.
        if(mlists.get(position).getId() == -1){
            type = TYPE_ALL_CATEGORY;
        }else if(mlists.get(position).getId() == 1){
            type = TYPE_RECORD;
        }else{
            type = TYPE_RECOMEND;
        }
        return type;
    }

    @Override
    public int getLayoutId(int viewType) {
        // 0 is returned for an unknown type, which getItemViewType never produces.
        int layoutId = 0;
        switch (viewType){
            case TYPE_ALL_CATEGORY:
                layoutId = R.layout.adapter_cynonex_all_category;
                break;
            case TYPE_RECOMEND:
                layoutId = R.layout.adapter_cynonex_recommend;
                break;
            case TYPE_RECORD:
                layoutId = R.layout.adapter_cynonex_study_record;
                break;
        }
        return layoutId;
    }

    private class categoryHoledr extends CynonexBaseRecycleHolder<BookCategoryInfo>{

        private TextView tvCategoryTitle;
        private GridView gvCategory;

        public categoryHoledr(View v) {
            super(v);
            tvCategoryTitle = (TextView) getView(R.id.tv_all_ctg_title);
            gvCategory = (GridView) getView(R.id.gv_all_ctg);
        }

        @Override
        public void setData(final BookCategoryInfo data, int position) {
            // A new item adapter is built on every bind, so a recycled holder never shows the
            // previous row's books.
            CynonexBookItemAdapter adapter = new CynonexBookItemAdapter(mContext);
            adapter.setList(data.getBookList());
            gvCategory.setAdapter(adapter);
            // The listener is replaced on each bind and captures the final data parameter, so
            // clicks act on the row currently bound.
            gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, CynonexBookCategoryActivty.class);
                    Bundle bundle = new Bundle();
                    // This block sends the book's own id and name to CynonexBookCategoryActivty.
                    // The recommend and record blocks send album id and album name instead.
                    bundle.putInt("extra_book_category_id", data.getBookList().get(position).getId());
                    bundle.putString("extra_title", data.getBookList().get(position).getName());
                    intent.putExtras(bundle);
                    openCtgActivity(intent);
                }
            });
        }
    }
    private class recommendHolder extends CynonexBaseRecycleHolder<BookCategoryInfo>{

        private TextView tvRecTitle;
        private GridView gvRecommend;

        public recommendHolder(View v) {
            super(v);
            tvRecTitle = (TextView) getView(R.id.tv_recommend_title);
            gvRecommend = (GridView) getView(R.id.gv_recommend);
        }

        @Override
        public void setData(final BookCategoryInfo data, int position) {
            // An empty title leaves the TextView's current text in place rather than clearing it.
            if(!TextUtils.isEmpty(data.getTitle())){
                tvRecTitle.setText(data.getTitle());
            }
            CynonexBookItemAdapter adapter = new CynonexBookItemAdapter(mContext);
            adapter.setList(data.getBookList());
            gvRecommend.setAdapter(adapter);
            tvRecTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CynonexBookPartListActicty.class);
                    Bundle bundle = new Bundle();
                    // The title click opens the part list for the whole category, using the row's
                    // id and title rather than a book's.
                    bundle.putInt("extra_book_category_id", data.getId());
                    bundle.putString("extra_title", data.getTitle());
                    intent.putExtras(bundle);
                    openPartActivity(intent);
                }
            });
            gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, CynonexBookSectionListActivity.class);
                    Bundle bundle = new Bundle();
                    // This position is the tapped grid cell, shadowing setData's row position; it
                    // indexes the same book list given to the grid adapter.
                    bundle.putInt("extra_book_category_id", data.getBookList().get(position).getAlbumId());
                    bundle.putString("extra_title", data.getBookList().get(position).getAlbumName());
                    intent.putExtras(bundle);
                    openSectionActivity(intent);
                }
            });
        }
    }
    private class recordHoledr extends CynonexBaseRecycleHolder<BookCategoryInfo>{

        private TextView tvRecordTitle;
        private GridView gvRecord;
        private LinearLayout llempty;

        public recordHoledr(View v) {
            super(v);
            tvRecordTitle = (TextView) getView(R.id.tv_record_title);
            gvRecord = (GridView) getView(R.id.gv_record);
            llempty = (LinearLayout) getView(R.id.ll_empty);
        }

        @Override
        public void setData(final BookCategoryInfo data, int position) {
            CynonexBookItemAdapter adapter = new CynonexBookItemAdapter(mContext);
            adapter.setList(data.getBookList());
            gvRecord.setAdapter(adapter);
            // Grid and empty layout are toggled as a pair. An empty book list hides the grid and
            // shows ll_empty, and a list of three books does the reverse.
            gvRecord.setVisibility(data.getBookList().isEmpty() ? View.GONE : View.VISIBLE);
            llempty.setVisibility(data.getBookList().isEmpty() ? View.VISIBLE : View.GONE);
            tvRecordTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CynonexStudyRecordActivity reads neither extra; it always requests its own
                    // list.
                    Intent intent = new Intent(mContext, CynonexStudyRecordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_book_category_id", data.getId());
                    bundle.putString("extra_title", data.getTitle());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            gvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, CynonexBookSectionListActivity.class);
                    Bundle bundle = new Bundle();
                    // Like the recommend block, a record cell opens the section list by album id
                    // and album name.
                    bundle.putInt("extra_book_category_id", data.getBookList().get(position).getAlbumId());
                    bundle.putString("extra_title", data.getBookList().get(position).getAlbumName());
                    intent.putExtras(bundle);
                    openSectionActivity(intent);

                }
            });
        }
    }

    /**
     * All three helpers start the intent from mContext with no added flags.
     */
    private void openSectionActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    private void openPartActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    private void openCtgActivity(Intent intent) {
        mContext.startActivity(intent);
    }
}
