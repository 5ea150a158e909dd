/*
 * Education tab showing a study-record row, an all-categories row, and the recommended categories,
 * in a RecyclerView with swipe-to-refresh. loadData sends three TCP requests and sets one wait
 * flag per request. handUIMessage accepts each reply type only while its flag is set, then clears
 * it. Every accepted reply rebuilds mData through showSections, which always puts the two fixed
 * rows first. Subscription to BookModule lasts from initData until onDestroy.
 */
package com.cynonex.gwais.ui.booking;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cynonex.control.client.BasicModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.ui.booking.adapter.CynonexRecordAdapter;
import com.cynonex.gwais.ui.booking.logic.BookModule;
import com.cynonex.gwais.ui.booking.logic.CynonexBookTcpSender;
import com.cynonex.gwais.ui.booking.model.BookCategoryInfo;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.gwais.ui.booking.model.MediaType;
import com.cynonex.mobile.libbase.CynonexBaseFramgment;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容页的教育（有声书）tab：学习记录、全部分类、推荐分类
 */
public class CynonexBookFragment extends CynonexBaseFramgment implements BasicModule.ModuleCallback, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "CynonexBookFragment";
    /** 学习记录栏显示的条数 */
    private static final int RECORD_SIZE = 3;
    /**
     * First page of top-level categories, up to 12, shown inside the all-categories row.
     */
    private static final int CATEGORY_SIZE = 12;
    /**
     * Number of recommended categories requested.
     */
    private static final int RECOMMEND_SIZE = 10;
    /** 顶级分类的父id */
    private static final int ROOT_CATEGORY_ID = 0;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CynonexRecordAdapter mAdapter;

    /** id为1的学习记录栏 */
    private BookCategoryInfo mRecordInfo = new BookCategoryInfo();
    /** id为-1的全部分类栏 */
    private BookCategoryInfo mAllCategoryInfo = new BookCategoryInfo();
    /**
     * Recommended categories, appended after the two fixed rows.
     */
    private List<BookCategoryInfo> mRecommendList = new ArrayList<>();
    /**
     * Rows handed to the adapter, rebuilt in full by showSections.
     */
    private List<BookCategoryInfo> mData = new ArrayList<>();

    /**
     * 其他界面也订阅了同样的回复（学习记录、分类），只处理本页请求的那一次
     */
    private boolean mWaitRecord;
    /**
     * Cleared by the first category reply after loadData; later category replies, such as another
     * screen's, are ignored until the next loadData.
     */
    private boolean mWaitCategory;
    /**
     * Cleared by the recommend reply, which is also the one that ends the refresh spinner.
     */
    private boolean mWaitRecommend;

    /**
     * Fixed ids and titles for the two built-in rows, set once so every showSections reuses the
     * same objects.
     */
    public CynonexBookFragment() {
        mRecordInfo.setId(1);
        mRecordInfo.setTitle("学习记录");
        mAllCategoryInfo.setId(-1);
        mAllCategoryInfo.setTitle("全部分类");
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_cynonex_book;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = getView(R.id.swipe_refresh_book);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = getView(R.id.rv_cynonex_book);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CynonexRecordAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        // Shows the two fixed rows right away, before any reply arrives.
        showSections();
    }

    @Override
    protected void initData() {
        // Subscribes before sending so no reply is missed.
        BookModule.subscribe(this);
        loadData();
    }

    /**
     * 请求学习记录、顶级分类和推荐分类
     */
    public void loadData() {
        // Flags are set before sending, so a fast reply still finds its flag set.
        mWaitRecord = true;
        mWaitCategory = true;
        mWaitRecommend = true;
        CynonexBookTcpSender.requestStudyRecordList(MediaType.BOOK, RECORD_SIZE);
        // Parent id 0 and page 1 give the first page of top-level categories.
        CynonexBookTcpSender.requestBookCategoryList(MediaType.BOOK, ROOT_CATEGORY_ID, 1, CATEGORY_SIZE);
        CynonexBookTcpSender.requestBookRecommendedList(MediaType.BOOK, RECOMMEND_SIZE);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void handUIMessage(Message msg) {
        // A null payload is skipped and its wait flag stays set, so a later reply of that type is
        // still accepted.
        if (msg.obj == null) {
            return;
        }
        switch (msg.what) {
            // Study-record reply: its books become the contents of the record row.
            case 1162:
                if (mWaitRecord) {
                    mWaitRecord = false;
                    mRecordInfo.setBookList((List<BookInfo>) msg.obj);
                    showSections();
                }
                break;
            // Category reply: each category is turned into a BookInfo so the all-categories row
            // can show it like a book.
            case 1142:
                if (mWaitCategory) {
                    mWaitCategory = false;
                    // 分类也以书的形式放进网格：id、名称、图标
                    List<BookInfo> categories = new ArrayList<>();
                    for (BookCategoryInfo category : (List<BookCategoryInfo>) msg.obj) {
                        BookInfo info = new BookInfo();
                        info.setId(category.getId());
                        info.setName(category.getTitle());
                        info.setCoverUrl(category.getUrl());
                        categories.add(info);
                    }
                    mAllCategoryInfo.setBookList(categories);
                    showSections();
                }
                break;
            // Recommend reply: replaces the recommended rows and ends the swipe refresh.
            case 1124:
                if (mWaitRecommend) {
                    mWaitRecommend = false;
                    mRecommendList.clear();
                    mRecommendList.addAll((List<BookCategoryInfo>) msg.obj);
                    showSections();
                    // Null when a reply arrives before initView has run.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                break;
        }
    }

    /**
     * Row order is fixed: study record, all categories, then each recommended category.
     */
    private void showSections() {
        mData.clear();
        mData.add(mRecordInfo);
        mData.add(mAllCategoryInfo);
        mData.addAll(mRecommendList);
        // Null before initView; the data is then shown when initView calls this method.
        if (mAdapter != null) {
            mAdapter.setList(mData);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes so replies stop reaching the destroyed fragment.
        BookModule.unSubscrib(this);
        super.onDestroy();
    }
}
