/*
 * Paged list of audiobook subcategories for the category id passed in the intent, with
 * pull-to-refresh and load-more. Requests go out through CynonexBookTcpSender. Replies come back
 * as messages to handUIMessage, because the activity subscribes to BookModule in onCreate and
 * unsubscribes in onDestroy. mCurReqType remembers whether the last request was an initial load, a
 * refresh or a load-more. The reply handler uses it to decide whether to replace or extend mData
 * and which spinner to stop. Tapping a row opens the part list for that category.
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
import com.cynonex.gwais.ui.booking.adapter.CynonexBookCtgAdapter;
import com.cynonex.gwais.ui.booking.logic.BookModule;
import com.cynonex.gwais.ui.booking.logic.CynonexBookTcpSender;
import com.cynonex.gwais.ui.booking.model.BookCategoryInfo;
import com.cynonex.gwais.ui.booking.model.MediaType;
import com.cynonex.gwais.ui.booking.model.ReqType;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 有声书子分类列表 Activity
 */

public class CynonexBookCategoryActivty extends CynonexBaseActivity implements BasicModule.ModuleCallback, AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    private static final String TAG = "CynonexBookCategoryActivty";
    /**
     * Rows asked for per page; pages are counted from 1.
     */
    private static final int pageSize = 12;
    private PullToRefreshLayout mPtrLayout;
    private ListView mLvBookCtg;
    private TextView mTvTitle;

    private CynonexBookCtgAdapter mAdapter;
    private int mCurCtgId;
    private ReqType mCurReqType;
    /**
     * Page sent with the next request; load-more raises it before sending, and an empty reply
     * lowers it again.
     */
    private int mCurPageNum = 1;
    /**
     * The single list handed to the adapter; replaced on initial load and refresh, extended on
     * load-more.
     */
    private List<BookCategoryInfo> mData = new ArrayList<>();

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cynonex_book_category;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.layout_defaut_title_bar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mPtrLayout = (PullToRefreshLayout) getView(R.id.ptr_cynonex_book_ctg);
        mLvBookCtg = (ListView) getView(R.id.lv_cynonex_book_ctg);
        mTvTitle = (TextView) getView(R.id.tv_common_title);
        // Fallback title; replaced below when the intent carries "extra_title".
        mTvTitle.setText("分类列表");
        mPtrLayout.setOnRefreshListener(this);
        getView(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLvBookCtg.setOnItemClickListener(this);
        mAdapter = new CynonexBookCtgAdapter(this);
        mLvBookCtg.setAdapter(mAdapter);
    }

    private void initData() {
        // 订阅在请求之前，回复不会丢失
        BookModule.subscribe(this);
        // With no category id in the intent, no request is sent and the list stays empty.
        if (getIntent() != null && getIntent().hasExtra("extra_book_category_id")) {
            mCurCtgId = getIntent().getIntExtra("extra_book_category_id", 0);
            loadData(ReqType.INIT);
        }
        if (getIntent() != null && getIntent().hasExtra("extra_title")) {
            mTvTitle.setText(getIntent().getStringExtra("extra_title"));
        }
    }

    /**
     * Records the request type so the reply, which carries no type of its own, is handled the
     * right way.
     */
    private void loadData(ReqType reqtype) {
        mCurReqType = reqtype;
        if (mCurReqType == ReqType.INIT)
            mCurPageNum = 1;

        CynonexBookTcpSender.requestBookCategoryList(MediaType.BOOK, mCurCtgId, mCurPageNum, pageSize);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh restarts paging from the first page; loadData itself resets the page only for
        // INIT.
        mCurPageNum = 1;
        loadData(ReqType.REFRSH);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Raised before the request so the page number sent is the next one, for example 1 becomes
        // 2.
        mCurPageNum++;
        loadData(ReqType.MORE);
    }

    @Override
    public void handUIMessage(Message message) {
        // Message 1142 carries the category list reply; other message types are ignored here.
        if (message.what == 1142) {
            onGetCategoryListSuc(message.obj);
        }
    }

    private void onGetCategoryListSuc(Object obj) {
        // A null payload is dropped without touching the list or the spinners.
        if (obj == null) {
            return;
        }
        List<BookCategoryInfo> dataTmp = (List<BookCategoryInfo>) obj;
        // Initial loads never started a spinner, so only refresh and load-more stop one.
        if (mCurReqType == ReqType.REFRSH) {
            mPtrLayout.refreshFinish(0);
        }
        if (mCurReqType == ReqType.MORE) {
            mPtrLayout.loadmoreFinish(0);
            // An empty page means the end was reached; with the page at 3 and an empty reply, it
            // drops back to 2 so the next load-more asks for 3 again.
            if (dataTmp.isEmpty()) {
                mCurPageNum--;
                ToastUtils.showCustom(this, "没有更多数据了", false);
                return;
            }
        } else {
            // Initial load and refresh both replace the old rows with the first page.
            mData.clear();
        }
        mData.addAll(dataTmp);
        mAdapter.setList(mData);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CynonexBookPartListActicty.class);
        Bundle bundle = new Bundle();
        // Passes the tapped category's id and title under the same keys this activity reads, so
        // the next screen gets them the same way.
        bundle.putInt("extra_book_category_id", mData.get(position).getId());
        bundle.putString("extra_title", mData.get(position).getTitle());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before teardown so replies stop reaching a destroyed activity.
        BookModule.unSubscrib(this);
        super.onDestroy();
    }
}
