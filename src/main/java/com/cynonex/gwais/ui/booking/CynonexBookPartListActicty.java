/*
 * Shows a paged list of books for the category id passed in the intent. Pages are requested
 * through CynonexBookTcpSender, and the activity registers itself with BookModule so that replies
 * reach handUIMessage. mCurReqType records which kind of request was sent last, and the reply
 * handler uses it to decide whether to replace the list, append to it, or roll the page number
 * back. Tapping a row opens CynonexBookSectionListActivity, passing the row's id and album name
 * under the same extra keys this screen reads.
 */
package com.cynonex.gwais.ui.booking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonex.control.client.BasicModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.ui.booking.adapter.CynonexBookAdapter;
import com.cynonex.gwais.ui.booking.logic.BookModule;
import com.cynonex.gwais.ui.booking.logic.CynonexBookTcpSender;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.gwais.ui.booking.model.MediaType;
import com.cynonex.gwais.ui.booking.model.ReqType;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 有声书分类列表 Activity
 */

public class CynonexBookPartListActicty extends CynonexBaseActivity implements BasicModule.ModuleCallback, AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    private static final String TAG = "CynonexBookPartListActicty";
    /**
     * Page size sent with every list request; together with mCurPageNum it selects which slice is
     * returned.
     */
    private static final int pageSize = 12;
    private PullToRefreshLayout mPtrLayout;
    private ListView mLvBookPart;
    private TextView mTvTitle;

    private CynonexBookAdapter mAdapter;
    private int mCurCtgId;
    /**
     * Kind of the last request sent; onGetPartListSuc branches on it when the reply arrives.
     */
    private ReqType mCurReqType;
    /**
     * One-based page number. onLoadMore increments it before sending, and an empty MORE reply
     * decrements it again, so it stays on the last page that returned data.
     */
    private int mCurPageNum = 1;
    /**
     * Accumulated rows across pages. The adapter is always given this same list, so onItemClick
     * can index it by adapter position.
     */
    private List<BookInfo> mData = new ArrayList<>();

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cynonex_book_part;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.layout_defaut_title_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();

    }

    private void initView(){
        mPtrLayout = (PullToRefreshLayout) getView(R.id.ptr_cynonex_book_part);
        mLvBookPart = (ListView) getView(R.id.lv_cynonex_book_part);
        mTvTitle = (TextView) getView(R.id.tv_common_title);
        // Default title, replaced in initData when the intent carries extra_title.
        mTvTitle.setText("年级列表");
        mPtrLayout.setOnRefreshListener(this);
        getView(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLvBookPart.setOnItemClickListener(this);
        mAdapter = new CynonexBookAdapter(this);
        mLvBookPart.setAdapter(mAdapter);
    }

    private void initData(){
        // Without the category extra no request is sent and the list stays empty.
        if (getIntent() != null && getIntent().hasExtra("extra_book_category_id")){
            mCurCtgId = getIntent().getIntExtra("extra_book_category_id", 0);
            loadData(ReqType.INIT);
        }
        if (getIntent() != null && getIntent().hasExtra("extra_title")){
            String title = getIntent().getStringExtra("extra_title");
            mTvTitle.setText(title);
        }
        // Registers for replies; onDestroy balances this with unSubscrib.
        BookModule.subscribe(this);
    }

    private void loadData(ReqType reqtype){
        mCurReqType = reqtype;
        // INIT always starts from the first page; other kinds keep the page set by their caller.
        if (mCurReqType == ReqType.INIT)
            mCurPageNum = 1;

        CynonexBookTcpSender.requestBookPartList(MediaType.BOOK, mCurCtgId, mCurPageNum, pageSize);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reset here because loadData only resets the page for INIT.
        mCurPageNum = 1;
        loadData(ReqType.REFRSH);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Example: after page 1 is shown, pulling up requests page 2; if that reply is empty, the
        // handler steps back to 1.
        mCurPageNum++;
        loadData(ReqType.MORE);
    }

    @Override
    protected int onSetTopBarHeight() {
       return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    public void handUIMessage(Message message) {
        // Only messages whose what is 1144 are treated as a part-list reply; all other messages
        // are ignored.
        if (message.what == 1144){
            onGetPartListSuc(message.obj);
        }
    }

    /**
     * A null reply is ignored. A non-empty REFRSH reply replaces the rows, while non-empty INIT
     * and MORE replies append. An empty INIT or REFRSH reply clears the list, and an empty MORE
     * reply undoes the page increment and shows a toast.
     */
    private void onGetPartListSuc(Object obj){
        if (obj != null) {
            // Unchecked cast; the reply object must be a List of BookInfo.
            List<BookInfo> dataTmp = (List<BookInfo>) obj;
            if (!dataTmp.isEmpty()) {

                if (mCurReqType == ReqType.REFRSH) {
                    mData.clear();
                    mPtrLayout.refreshFinish(0);
                }
                if (mCurReqType == ReqType.MORE)
                    mPtrLayout.loadmoreFinish(0);

                // The whole accumulated list is handed to the adapter again after every page.
                mData.addAll(dataTmp);
                mAdapter.setList(mData);

            }else{
                switch (mCurReqType) {
                    case REFRSH:
                    case INIT:
                        mData.clear();
                        mPtrLayout.refreshFinish(0);
                        mAdapter.setList(mData);
                        break;
                    case MORE:
                        // Undoes the increment from onLoadMore so the next pull asks for the same
                        // page again.
                        mCurPageNum--;
                        mPtrLayout.loadmoreFinish(0);
                        ToastUtils.showCustom(this, "没有更多数据了", false);
                        break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CynonexBookSectionListActivity.class);
        Bundle bundle = new Bundle();
        // Indexing mData matches the adapter rows because setList always receives mData.
        bundle.putInt("extra_book_category_id", mData.get(position).getId());
        bundle.putString("extra_title", mData.get(position).getAlbumName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        BookModule.unSubscrib(this);
        super.onDestroy();
    }
}
