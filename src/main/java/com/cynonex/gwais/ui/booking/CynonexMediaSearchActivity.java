/*
 * A search screen whose list shows one of three kinds of rows: saved keywords, search results, or
 * the children of a tapped category. Pressing Enter or the send action saves the keyword to
 * SharedPreferences and starts a keyword search. Tapping a row either re-runs a saved keyword,
 * plays a leaf item and opens the player, or drills into a category. querrySection makes search()
 * request either keyword results or the sub-list for mCurCtgId. Each drill-down pushes a copy of
 * the current rows onto mCtgStack and the scroll position onto mNavPositionStack, and back pops
 * both together until the stacks are empty and the screen finishes. Replies with what 1148 or 1150
 * are both applied by onGetSearchListSuc.
 */
package com.cynonex.gwais.ui.booking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonex.control.client.BasicModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexMusicActivity;
import com.cynonex.gwais.ui.booking.adapter.CynonexMediaSearchAdapter;
import com.cynonex.gwais.ui.booking.logic.BookModule;
import com.cynonex.gwais.ui.booking.logic.CynonexBookTcpSender;
import com.cynonex.gwais.ui.booking.model.BookInfo;
import com.cynonex.gwais.ui.booking.model.MediaListType;
import com.cynonex.gwais.ui.booking.model.MediaType;
import com.cynonex.gwais.ui.booking.model.PlayReqInfo;
import com.cynonex.gwais.ui.booking.model.ReqType;
import com.cynonex.gwais.ui.booking.model.ScrollPositionInfo;
import com.cynonex.gwais.widght.PullToRefreshLayout;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class CynonexMediaSearchActivity extends CynonexBaseActivity
        implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener, BasicModule.ModuleCallback, PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final String TAG = "CynonexMediaSearchActivity";
    private PullToRefreshLayout mPtrLayout;
    private ListView mLvSearch;
    /**
     * Footer shown under the history rows; tapping it clears the history, and any reply removes
     * it.
     */
    private View mFootView;
    private CynonexMediaSearchAdapter mAdapter;
    private EditText mEtSearch;
    /**
     * The same string serves as both the preferences file name and the key inside that file.
     */
    private static final String KEY_HISTORY = "media_search_hitory";
    private String mCurKey;
    private int mCurCtgId;
    private MediaType mCurMediaType;
    /**
     * True while browsing beneath a tapped category; set false again by a keyword search, a
     * history tap or a play.
     */
    private boolean querrySection;
    /**
     * Each entry is a copy of mData taken just before drilling into a category; doBackAction pops
     * it.
     */
    private Stack<List<BookInfo>> mCtgStack = new Stack<>();
    private Stack<ScrollPositionInfo> mNavPositionStack = new Stack<>();//记录进入下一层级前列表的滚动位置

    /**
     * Holds history rows until the first reply arrives, then holds result rows.
     */
    private List<BookInfo> mData;
    private ReqType mCurReqType;
    private int mPageNum = 1;
    private int mPageSize = 20;
    private SharedPreferences mSpHistory;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cynonex_media_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView(){
        mLvSearch = (ListView) getView(R.id.lv_search);
        mPtrLayout = (PullToRefreshLayout) getView(R.id.ptr_cynonex_search);
        mEtSearch = (EditText) getView(R.id.edt_search);
        mFootView = View.inflate(this, R.layout.search_history_foot, null);
        mEtSearch.setOnEditorActionListener(this);
        // Pull gestures stay off while only history is shown; onGetSearchListSuc turns them on
        // with the first reply.
        mPtrLayout.setPullDownToRefreshEnable(false);
        mPtrLayout.setPullUpToLoadEnable(false);
        getView(R.id.tv_cancel).setOnClickListener(this);
        mFootView.findViewById(R.id.foot_text).setOnClickListener(this);
        getView(R.id.iv_back).setOnClickListener(this);
        mLvSearch.setOnItemClickListener(this);
        mPtrLayout.setOnRefreshListener(this);
    }

    private void initData(){
        if (getIntent() != null && getIntent().hasExtra("search_type"))
            mCurMediaType =  MediaType.enumof(getIntent().getIntExtra("search_type", 0));
        mData = new ArrayList<>();
        mSpHistory = getSharedPreferences(KEY_HISTORY, Context.MODE_PRIVATE);
        mAdapter = new CynonexMediaSearchAdapter(this);
        mLvSearch.setAdapter(mAdapter);
        loadSearchHistory();
        BookModule.subscribe(this);
    }

    private void loadSearchHistory(){
        // Stored newest first, comma separated, with a trailing comma, e.g. "k,a,b,"; split drops
        // the trailing empty piece, which gives three rows.
        String historyStr = mSpHistory.getString(KEY_HISTORY, "");

        if (!TextUtils.isEmpty(historyStr)){
            String[] history = historyStr.split(",");
            for (int i = 0; i < history.length; i++){
                BookInfo info = new BookInfo();
                info.setName(history[i]);
                // Marks the row as a keyword so that onItemClick searches it instead of playing it
                // or drilling into it.
                info.setHistoryKey(true);
                mData.add(info);
            }

            // The footer is added only when at least one history row exists.
            if(!mData.isEmpty()){
                mAdapter.setList(mData);
                mLvSearch.addFooterView(mFootView);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        mPageNum = 1;
        search(ReqType.REFRSH);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mPageNum++;
        search(ReqType.MORE);
    }

    @Override
    public void handUIMessage(Message message) {
        switch (message.what) {
            case 1148:
            case 1150:
                onGetSearchListSuc(message.obj);
                break;
        }
    }


    private void onGetSearchListSuc(Object obj) {

        // Unchecked cast; the reply must be a List of BookInfo.
        List<BookInfo> resp = (List<BookInfo>) obj;

        //界面恢复可刷新
        mPtrLayout.setPullDownToRefreshEnable(true);
        mPtrLayout.setPullUpToLoadEnable(true);

        // Removed on every reply so that the clear-history footer never sits under results.
        mLvSearch.removeFooterView(mFootView);

        if (!resp.isEmpty()){
            // INIT and REFRSH replace the rows; MORE appends to them.
            if (mCurReqType == ReqType.INIT || mCurReqType == ReqType.REFRSH) {
                mData.clear();

                if (mCurReqType == ReqType.REFRSH)
                    mPtrLayout.refreshFinish(0);
            }

            mData.addAll(resp);
            mAdapter.setList(mData);
            // For INIT and REFRSH the adapter is attached again so the new list starts from the
            // top; MORE only notifies the adapter, which keeps the scroll position.
            if (mCurReqType != ReqType.MORE)
                mLvSearch.setAdapter(mAdapter);
            else
                mAdapter.notifyDataSetChanged();

            if (mCurReqType == ReqType.MORE)
                mPtrLayout.loadmoreFinish(0);
        }else{
            // An empty INIT or REFRESH reply clears the list; a REFRESH also ends the refresh state.
            switch (mCurReqType){
                case REFRSH:
                case INIT:
                    mData.clear();
                    mAdapter.setList(mData);
                    mLvSearch.setAdapter(mAdapter);
                    if (mCurReqType == ReqType.REFRSH)
                        mPtrLayout.refreshFinish(0);
                    break;
                case MORE:
                    // Undoes the increment from onLoadMore so the same page is asked for next
                    // time.
                    mPageNum--;
                    mPtrLayout.loadmoreFinish(0);
                    ToastUtils.showCustom(this, "没有更多数据了", false);
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                //清空搜索框
                mEtSearch.setText("");
                break;
            case R.id.foot_text:
                //删除搜索历史
                clearSearchKey();
                break;
            case R.id.iv_back:
                doBackAction();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Triggered by the IME send action or by an Enter key event; returning true consumes the
        // event.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
            saveSearchKey(v.getText().toString().trim());
            return true;
        }
        return false;
    }

    private void search(ReqType reqType){
        mCurReqType = reqType;
        // INIT restarts from page 1; REFRSH and MORE rely on their callers to set mPageNum.
        if (mCurReqType == ReqType.INIT)
            mPageNum = 1;

        if (querrySection) {
            //按分类 id 查询下一层列表
            CynonexBookTcpSender.requestBookSectionList(mCurMediaType, mCurCtgId, mPageNum, mPageSize);
        }else{
            CynonexBookTcpSender.requestMediaSearchList(mCurMediaType, mCurKey, mPageNum, mPageSize);
        }
    }

    private void saveSearchKey(String key) {
        // A typed keyword always leaves category browsing. An empty key is not stored, but it is
        // still searched.
        querrySection = false;
        mCurKey = key;
        String history = mSpHistory.getString(KEY_HISTORY, "");
        // A key is not stored when its text already appears anywhere in the saved string, so its
        // place in the history does not change.
        if (!TextUtils.isEmpty(key) && !history.contains(key)){
            history = getEndHistory(history, key);
            mSpHistory.edit().putString(KEY_HISTORY, history).commit();
        }
        search(ReqType.INIT);
    }

    /**
     * Example: history "a,b,c,d,e," with key "k" splits into five entries, keeps only a, b, c and
     * d, puts k first, and returns "k,a,b,c,d,", so at most five keywords are kept.
     */
    public  String getEndHistory(String history, String key){
        String[] old = history.split(",");
        List<String> list = new ArrayList<>();
        for (String oldKey : old){
            if (list.size() < 4)
                list.add(oldKey);
        }
        list.add(0, key);
        StringBuilder builder = new StringBuilder();
        for (String item : list){
            builder.append(item + ",");
        }
        return builder.toString();
    }

    private void clearSearchKey(){
        // Removes every entry in the history preferences file, which holds only the keyword
        // string.
        mSpHistory.edit().clear().commit();
        mData.clear();
        mAdapter.setList(mData);
        //清空后删除footView
        mLvSearch.removeFooterView(mFootView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row kind is checked in order: history keyword first, then leaf item, and anything
        // else is treated as a category.
        if (mAdapter.getItem(position).isHistoryKey()){
            //如果搜索历史被点击，直接搜索这个关键字
            querrySection = false;
            mCurKey = mAdapter.getItem(position).getName();
            mEtSearch.setText(mCurKey);
            search(ReqType.INIT);
        }else if (mAdapter.getItem(position).isLastChild()){
            //播放点击的item中的内容
            querrySection = false;
            PlayReqInfo info = new PlayReqInfo();
            info.setMediaId(mAdapter.getItem(position).getId());
            // Falls back to BOOK when the screen was opened without search_type.
            info.setMediaType(mCurMediaType != null ? mCurMediaType : MediaType.BOOK);
            info.setMediaListType(MediaListType.CURRENT);
            CynonexBookTcpSender.requestBookPlay(info);

            //跳转到播放界面
            Intent intent = new Intent(this, CynonexMusicActivity.class);
            startActivity(intent);

        }else{
            mCurCtgId = mAdapter.getItem(position).getId();
            querrySection = true;
            //用章节id查找下一层级列表,发现层级就入栈
            List<BookInfo> list = new ArrayList<>();
            list.addAll(mData);
            mCtgStack.add(list);
            // Saved before the request so that it records the position in the level being left.
            saveScrollPosition();
            search(ReqType.INIT);
        }
    }

    private void saveScrollPosition(){

        ScrollPositionInfo bean = new ScrollPositionInfo();
        bean.setFirstVisiblePosition(mLvSearch.getFirstVisiblePosition());
        View firstChild = mLvSearch.getChildAt(0);
        // Pixel offset of the first visible row, so the restore lands on the same pixel; 0 when
        // the list has no children.
        bean.setTopDistance(firstChild != null ? firstChild.getTop() : 0);
        mNavPositionStack.add(bean);
    }

    private void restoreScrollPosition(){
        // Both stacks are pushed together in onItemClick, so a non-empty mCtgStack guarantees an
        // entry here.
        ScrollPositionInfo bean = mNavPositionStack.pop();
        if (bean != null) {
            mAdapter.notifyDataSetChanged();
            mLvSearch.setSelectionFromTop(bean.getFirstVisiblePosition(), bean.getTopDistance());
        }
    }

    @Override
    public void onBackPressed() {
       doBackAction();
    }

    private void doBackAction(){
        //处理列表层级间的返回
        if (mCtgStack.isEmpty()) {
            finish();
        }else{
            // A fresh adapter is built from the popped rows, and the popped list becomes mData
            // again.
            mAdapter = new CynonexMediaSearchAdapter(this);
            mData = mCtgStack.pop();
            mAdapter.setList(mData);
            mLvSearch.setAdapter(mAdapter);
                // Runs after setAdapter because attaching an adapter resets the list to the top.
                restoreScrollPosition();
        }
    }

    @Override
    protected void onDestroy() {
        BookModule.unSubscrib(this);
        super.onDestroy();

    }
}
