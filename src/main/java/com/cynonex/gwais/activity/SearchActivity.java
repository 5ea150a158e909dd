/*
 * Search page for music or for story categories, chosen by the search_type extra (0 means music,
 * any other value means story). On open it either lists the saved search history with a
 * clear-history footer or, when no history is saved, goes straight to the result fragment.
 * Submitting text or tapping a history row shows the matching result fragment, hides rl_control
 * and asks the resource pool module to run the search. Each search type keeps its own history in
 * its own preferences file as one comma-joined string. Picking a story category stacks a chapter
 * fragment, and isRequestStoryChapter makes the back button pop it instead of closing.
 */
package com.cynonex.gwais.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.controller.IResourcePoolModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.fragment.CynonexMusicListFragment;
import com.cynonex.gwais.fragment.CynonexStoryCategoryFragment;
import com.cynonex.gwais.fragment.CynonexStoryChapterFragment;
import com.cynonex.gwais.widght.CynonexBaseV4Activity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends CynonexBaseV4Activity implements
        View.OnClickListener, TextView.OnEditorActionListener {

    public static final String TAG = "SearchActivity";
    public static final int QUERY_DONE = 1000;
    private TextView mTextCancel;
    private EditText mEditText;
    private InputMethodManager mInputManager; //控制软键盘的显示
    private ImageView mImageView;
    /**
     * Backs the history ListView adapter. getEndHistory also rewrites its contents when a search
     * is saved.
     */
    private List<String> mHistoryList;
    private ArrayAdapter<String> mArrAdapter;
    private ListView mRecyclerView;
    private TextView mFootTextView;
    /**
     * The clear-history footer. It is attached to the list only when saved history exists.
     */
    private View mFootView;
    private FrameLayout mFrameLayout;
    SharedPreferences mMusicPreferences;
    SharedPreferences mStoryPreferences;
    private int mSearchType;//0--音乐搜索，1--故事类别搜索，
    /**
     * Looked up in initView. Every search from the edit box and from history rows goes through it.
     */
    private IResourcePoolModule mResourcePoolModule = null;
    private static final String STORY_SEARCH_HISTORY = "story_search_history";
    private static final String MUSIC_SEARCH_HISTORY = "music_search_history";
    private Fragment mFragment;
    private RelativeLayout mRealControl;
    /**
     * Set when a chapter fragment is stacked, so that back pops that fragment instead of
     * finishing.
     */
    private boolean isRequestStoryChapter = false;

    /**
     * 显示提示消息的监听
     */
    public ResourcePoolActivity.OnShowToastListener mOnShowToastListener = new ResourcePoolActivity.OnShowToastListener() {
        @Override
        public void onShowToast(int resource) {
            ToastUtils.showCustom(getBaseContext(), resource, false);
        }

        @Override
        public void onShowToast(String text) {
            ToastUtils.showCustom(getBaseContext(), text, false);
        }
    };

    private CynonexStoryCategoryFragment.OnSelectStoryCategoryListener mOnSelectStoryCategoryListener
            = new CynonexStoryCategoryFragment.OnSelectStoryCategoryListener() {
        @Override
        public void onSelectedStoryCategory(int id) {
            // Marks that back should pop the chapter fragment.
            isRequestStoryChapter = true;
            CynonexStoryChapterFragment storyChapterFragment = new CynonexStoryChapterFragment();
            storyChapterFragment.setOnShowToastListener(mOnShowToastListener);
            Bundle bundle = new Bundle();
            // The selected category id is handed to the chapter fragment as albumId.
            bundle.putInt("albumId", id);
            storyChapterFragment.setArguments(bundle);
            // Adds the chapter fragment on top of main_content with a fade and a back-stack entry,
            // so popping it returns to the category list.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.add(R.id.main_content, storyChapterFragment, "CynonexStoryChapterFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    };

    @Override
    protected int onSetContentView() {
        return R.layout.activity_search_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing extra gives 0, so the page defaults to music search.
        mSearchType = getIntent().getIntExtra("search_type", 0);
        initView();
        // Both preference files must be opened before initHistoryData, which reads them.
        mMusicPreferences = getSharedPreferences("search_history_music", MODE_PRIVATE);
        mStoryPreferences = getSharedPreferences("search_history_story", MODE_PRIVATE);
        initHistoryData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mResourcePoolModule = (IResourcePoolModule) ((CynonexApplication) getApplicationContext()).
                findModuleByMoudleFlag(6);
        mRealControl = (RelativeLayout) findViewById(R.id.rl_control);
        mHistoryList = new ArrayList<>();
        mImageView = (ImageView) findViewById(R.id.back);
        mFrameLayout = (FrameLayout) findViewById(R.id.main_content);
        mEditText = (EditText) findViewById(R.id.cynonex_resource_pool_search_ed);
        mTextCancel = (TextView) findViewById(R.id.cancel);
        mEditText.setOnEditorActionListener(this);
        mTextCancel.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        // Focuses the edit box and asks for the keyboard as soon as the page builds.
        showSoftInputFromWindow(this, mEditText);
        mImageView.setOnClickListener(this);
        mRecyclerView = (ListView) findViewById(R.id.search_recycler_view);
        mFootView = View.inflate(this, R.layout.search_history_foot, null);
        mFootTextView = (TextView) mFootView.findViewById(R.id.foot_text);
    }

    //弹出软键盘
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Forces the soft keyboard to show for this window.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initHistoryData() {
        String history = "";
        if (mSearchType == 0) {
            history = mMusicPreferences.getString("music_history", "");
        } else {
            history = mStoryPreferences.getString("story_history", "");
        }
        // With no saved history, the result fragment is shown at once. No adapter or footer is set
        // up, so mArrAdapter stays null on this path.
        if ("".equals(history)) {
            displayFragment();
        } else {
            // The stored string ends with a comma, and String.split drops trailing empty strings,
            // so "b,a," yields b and a.
            String[] arrStr = history.split(",");
            for (String ss : arrStr) {
                mHistoryList.add(ss);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
            mArrAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mHistoryList);
            mRecyclerView.setAdapter(mArrAdapter);
            mFootTextView.setOnClickListener(this);
            mRecyclerView.addFooterView(mFootView, null, true);
            mRecyclerView.setFooterDividersEnabled(false);
            mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows of simple_list_item_1 are TextViews, and the row's text is used as the
                    // query.
                    if (view instanceof TextView) {
                        TextView t = (TextView) view;
                        // The first search swaps the list for the result fragment and hides
                        // rl_control. Later taps reuse the same fragment.
                        if (mFrameLayout.getVisibility() != View.VISIBLE) {
                            displayFragment();
                            mFrameLayout.setVisibility(View.VISIBLE);
                            mRealControl.setVisibility(View.INVISIBLE);
                        }
                        if (mSearchType == 0) {
                            // A history search is not saved again, so the order of the history is
                            // unchanged.
                            mResourcePoolModule.searchMusicByKey(t.getText().toString().trim(), 1);
                        } else {
                            mResourcePoolModule.searchStoryCategoryByKey(t.getText().toString().trim(), 1);
                        }
                    }
                }
            });
            mArrAdapter.notifyDataSetChanged();
        }
    }

    private void displayFragment() {
        if (mSearchType == 0) {
            // Called only at start or while main_content is hidden, so at most one result fragment
            // is added through this path.
            mFragment = new CynonexMusicListFragment();
            ((CynonexMusicListFragment) mFragment).setOnShowToastListener(mOnShowToastListener);
        } else {
            mFragment = new CynonexStoryCategoryFragment();
            ((CynonexStoryCategoryFragment) mFragment).setOnSelectStoryCategoryListener(mOnSelectStoryCategoryListener);
            ((CynonexStoryCategoryFragment) mFragment).setOnShowToastListener(mOnShowToastListener);
        }
        getSupportFragmentManager().beginTransaction().
                add(R.id.main_content, mFragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel: //点击取消时，输入框中的内容被清空，软键盘隐藏
                // Cancel clears the text and hides the keyboard, using the window token of the
                // focused view.
                mEditText.setText("");
                mInputManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
                break;
            case R.id.back:
                // Only one stacked chapter level is tracked: one back press pops one entry and
                // clears the flag.
                if (isRequestStoryChapter) {
                    getSupportFragmentManager().popBackStack();
                    isRequestStoryChapter = false;
                } else {
                    finish();
                }
                break;
            case R.id.foot_text:
                clearHistoryData();
                break;
        }
    }

    /**
     * 清空搜索历史
     */
    private void clearHistoryData() {
        if (mSearchType == 0) {
            // Clears the whole preferences file for this type, which here holds only the history
            // string.
            mMusicPreferences.edit().clear().commit();
        } else {
            mStoryPreferences.edit().clear().commit();
        }
        mHistoryList.clear();
        // The adapter and footer exist here because the footer's click listener is only set in the
        // non-empty history branch.
        mArrAdapter.notifyDataSetChanged();
        mRecyclerView.removeFooterView(mFootView);
    }

    @Override
    public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
        // Fires on the keyboard's send action or on an Enter key event. For keyboard actions the
        // event may be null, which the null check allows for. Returning true consumes the action.
        if (keyCode == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (mFrameLayout.getVisibility() != View.VISIBLE) {
                displayFragment();
                mFrameLayout.setVisibility(View.VISIBLE);
                mRealControl.setVisibility(View.INVISIBLE);
            }
            if (mSearchType == 0) {
                mResourcePoolModule.searchMusicByKey(v.getText().toString().trim(), 1);
            } else {
                mResourcePoolModule.searchStoryCategoryByKey(v.getText().toString().trim(), 1);
            }
            // The raw text is saved, while the search above uses the trimmed text.
            saveHistory(v.getText().toString());
            return true;
        }
        return false;
    }

    private void saveHistory(String query) {

        String longhistory;
        if (mSearchType == 0) {
            longhistory = mMusicPreferences.getString("music_history", "");
            // Empty queries are skipped. The contains test runs on the joined string, so a query
            // already present as part of any stored text is not saved. For example, with "abc,"
            // stored, "ab" is not added.
            if (!TextUtils.isEmpty(query) && !longhistory.contains(query)) {
                longhistory = getEndHistory(longhistory, query);
                mMusicPreferences.edit().putString("music_history", longhistory).commit();
            }
        } else {
            longhistory = mStoryPreferences.getString("story_history", "");
            if (!TextUtils.isEmpty(query) && !longhistory.contains(query)) {
                longhistory = getEndHistory(longhistory, query);
                mStoryPreferences.edit().putString("story_history", longhistory).commit();
            }
        }
    }

    /**
     * 将新的搜索词放到最前面，并保留最多四条旧的历史记录
     */
    public String getEndHistory(String longhistory, String query) {
        // Keeps the first four old entries and puts the new query in front. For example,
        // "a,b,c,d,e," with x becomes x, a, b, c, d, stored as "x,a,b,c,d,". mHistoryList is
        // cleared and refilled here as a side effect.
        String[] hisArrays = longhistory.split(",");
        mHistoryList.clear();
        for (String s : hisArrays) {
            if (mHistoryList.size() < 4) {
                mHistoryList.add(s);
            }
        }
        mHistoryList.add(0, query);
        StringBuilder sb = new StringBuilder();
        for (String str : mHistoryList) {
            // Every entry, including the last, is followed by a comma, which the split in
            // initHistoryData drops again.
            sb.append(str + ",");
        }
        return sb.toString();
    }
}
