/*
 * Shows a paged list of sections for the category id passed in the intent, using the same request,
 * reply and page-rollback pattern as the part list screen. On each resume, it asks the resource
 * pool module for the current media and flags the row with the same id as last played. Tapping a
 * row sends a play request for that row's id and opens CynonexMusicActivity. The activity is
 * subscribed to BookModule from initData until onDestroy.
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
import com.cynonex.control.impl.ResoucePoolMoudle;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexMusicActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.ui.booking.adapter.CynonexBookAdapter;
import com.cynonex.gwais.ui.booking.logic.BookModule;
import com.cynonex.gwais.ui.booking.logic.CynonexBookTcpSender;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.gwais.ui.booking.model.MediaListType;
import com.cynonex.gwais.ui.booking.model.MediaType;
import com.cynonex.gwais.ui.booking.model.PlayReqInfo;
import com.cynonex.gwais.ui.booking.model.ReqType;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 有声书章节列表 Activity
 */

public class CynonexBookSectionListActivity extends CynonexBaseActivity implements BasicModule.ModuleCallback, AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    private static final String TAG = "CynonexBookPartListActicty";
    private static final int pageSize = 12;
    private PullToRefreshLayout mPtrLayout;
    private ListView mLvBookSection;
    private TextView mTvTitle;

    private int mCurCtgId;
    private ReqType mCurReqType;
    /**
     * One-based page; incremented by onLoadMore and decremented again when a MORE reply comes back
     * empty.
     */
    private int mCurPageNum = 1;
    /**
     * Rows shared with the adapter; onResume updates their last-played flags in place.
     */
    private List<BookInfo> mData = new ArrayList<>();
    private CynonexBookAdapter mAdapter;
    /**
     * Looked up in initData and read in every onResume.
     */
    private ResoucePoolMoudle mResourcePoolModule;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cynonex_book_section;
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
        mPtrLayout = (PullToRefreshLayout) getView(R.id.ptr_cynonex_book_section);
        mLvBookSection = (ListView) getView(R.id.lv_cynonex_book_section);
        mTvTitle = (TextView) getView(R.id.tv_common_title);
        mTvTitle.setText("章节列表");
        mPtrLayout.setOnRefreshListener(this);
        mLvBookSection.setOnItemClickListener(this);
        getView(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new CynonexBookAdapter(this);
        mLvBookSection.setAdapter(mAdapter);
    }

    private void initData(){
        // Fetched in onCreate, so it is already set when onResume first runs. The cast requires
        // the module registered under flag 6 to be a ResoucePoolMoudle.
        mResourcePoolModule = (ResoucePoolMoudle)((CynonexApplication)getApplicationContext()).findModuleByMoudleFlag(6);
        if (getIntent() != null && getIntent().hasExtra("extra_book_category_id")){
            mCurCtgId = getIntent().getIntExtra("extra_book_category_id", 0);
            // Without the category extra no request is sent.
            loadData(ReqType.INIT);
        }
        if (getIntent() != null && getIntent().hasExtra("extra_title")){
            String title = getIntent().getStringExtra("extra_title");
            mTvTitle.setText(title);
        }
        BookModule.subscribe(this);
    }

    private void loadData(ReqType reqtype){
        mCurReqType = reqtype;
        // INIT always restarts from the first page.
        if (mCurReqType == ReqType.INIT)
            mCurPageNum = 1;

        CynonexBookTcpSender.requestBookSectionList(MediaType.BOOK, mCurCtgId, mCurPageNum, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The instanceof check is also false when there is no current media, so nothing is marked
        // then.
        if (mResourcePoolModule.getCurrentMeida() instanceof BookInfo) {
            BookInfo info = (BookInfo) mResourcePoolModule.getCurrentMeida();
            // With no rows loaded yet nothing is marked; rows that arrive later are only marked on
            // the next resume.
            if (!mData.isEmpty()) {
                for (BookInfo bookInfo : mData) {
                    // Only rows whose id equals the current media's id get the flag; every other
                    // row is cleared, so a previously marked row loses its mark.
                    if (bookInfo.getId() == info.getId())
                        bookInfo.setLastPlay(true);
                    else
                        bookInfo.setLastPlay(false);
                }
                // Re-sets the list so the rows are redrawn with the new flags.
                mAdapter.setList(mData);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reset here because loadData only resets the page for INIT.
        mCurPageNum = 1;
        loadData(ReqType.REFRSH);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mCurPageNum++;
        loadData(ReqType.MORE);
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    public void handUIMessage(Message message) {
        // Only messages whose what is 1148 are treated as a section-list reply.
        if (message.what == 1148){
            onGetSectionListSuc(message.obj);
        }
    }

    /**
     * A null reply is ignored. A non-empty REFRSH reply replaces the rows, while non-empty INIT
     * and MORE replies append. An empty INIT or REFRSH reply clears the list, and an empty MORE
     * reply rolls the page back and shows a toast.
     */
    private void onGetSectionListSuc(Object obj){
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
                        // Example: pulling up on page 2 asks for page 3; an empty reply brings
                        // mCurPageNum back to 2.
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
        //发送播放章节请求
        PlayReqInfo info = new PlayReqInfo();
        // The adapter item is the same object as the one in mData, because setList always receives
        // mData.
        info.setMediaId(mAdapter.getItem(position).getId());
        info.setMediaType(MediaType.BOOK);
        info.setMediaListType(MediaListType.CURRENT);
        // The play request is sent before the player screen is started.
        CynonexBookTcpSender.requestBookPlay(info);

        //跳转到播放界面
        Intent intent = new Intent(this, CynonexMusicActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        BookModule.unSubscrib(this);
        super.onDestroy();
    }
}
