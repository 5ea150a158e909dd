/*
 * Shows the user's study record as a grid of books. On creation it sends a record-list request for
 * MediaType.BOOK, subscribes to BookModule and binds an empty adapter, then fills the grid when
 * message 1162 reaches handUIMessage. Tapping a cell opens CynonexBookSectionListActivity for that
 * record's album. The subscription opened in initData is closed in onDestroy.
 */
package com.cynonex.gwais.ui.booking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cynonex.control.client.BasicModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.ui.booking.adapter.CynonexBookItemAdapter;
import com.cynonex.gwais.ui.booking.logic.BookModule;
import com.cynonex.gwais.ui.booking.logic.CynonexBookTcpSender;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.gwais.ui.booking.model.MediaType;
import com.cynonex.mobile.libbase.CynonexBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CynonexStudyRecordActivity extends CynonexBaseActivity implements BasicModule.ModuleCallback, AdapterView.OnItemClickListener {


    private static final String TAG = "CynonexStudyRecordActivity";

    private GridView mGvStudyRecord;
    private CynonexBookItemAdapter mAdapter;
    private List<BookInfo> mData;

    @Override
    protected int onSetTopbarView() {
        return R.layout.layout_defaut_title_bar;
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cynonex_study_record;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData sets an adapter on mGvStudyRecord and that
        // field is only assigned in initView.
        initView();
        initData();
    }

    private void initView() {
        mGvStudyRecord = (GridView) getView(R.id.gv_cynonex_study_record);
        //初始化空布局
        View view = LayoutInflater.from(this).inflate(R.layout.layout_record_empty, null);
        // setEmptyView only toggles the empty view's visibility by adapter count, so the view is
        // also added to the grid's parent, filling it, where it shows while no records are loaded.
        mGvStudyRecord.setEmptyView(view);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup)mGvStudyRecord.getParent()).addView(view, params);

        TextView tvTitle = (TextView) getView(R.id.tv_common_title);
        tvTitle.setText("学习记录");
        getView(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mGvStudyRecord.setOnItemClickListener(this);
    }

    private void initData() {
        CynonexBookTcpSender.requestStudyRecordList(MediaType.BOOK, 9);
        // Registers this activity so BookModule delivers results to handUIMessage; it is paired
        // with unSubscrib in onDestroy.
        BookModule.subscribe(this);
        mData = new ArrayList<>();
        mAdapter = new CynonexBookItemAdapter(this);
        mGvStudyRecord.setAdapter(mAdapter);
    }

    @Override
    public void handUIMessage(Message msg) {
        switch (msg.what){
            // Only message code 1162 is handled, with msg.obj carrying a List<BookInfo>; any other
            // code is ignored.
            case 1162:
                onGetRecordSuc(msg.obj);
                break;
        }
    }

    private void onGetRecordSuc(Object o) {
        List<BookInfo> list = (List<BookInfo>) o;
        // An empty list changes nothing, so the empty view stays up. A non-empty list is appended
        // to mData rather than replacing it, so deliveries accumulate, and mData is then handed to
        // the adapter again.
        if(!list.isEmpty()){
            mData.addAll(list);
            mAdapter.setList(mData);
        }
    }

    @Override
    protected void onDestroy() {
        BookModule.unSubscrib(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CynonexBookSectionListActivity.class);
        Bundle bundle = new Bundle();
        // position indexes mData, the same list given to the adapter, so it matches the tapped
        // cell. The album id and name go under the keys CynonexRecordAdapter also uses.
        bundle.putInt("extra_book_category_id", mData.get(position).getAlbumId());
        bundle.putString("extra_title", mData.get(position).getAlbumName());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
