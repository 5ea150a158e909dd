/*
 * Replaces the support tab host's own switching with a hide/show scheme. Each tab's class and
 * arguments are recorded in insertion order when it is added. On every tab change, one transaction
 * hides every other tab's fragment. The same transaction shows or attaches the selected tab's
 * fragment, or creates it if it does not exist yet. Because the superclass listener is bypassed,
 * the caller's listener is stored here and called only after the transaction has run.
 */
package com.cynonex.gwais.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 主页底部的选项卡：每个标签对应一个 Fragment，Fragment 的 tag 即标签的 tag。
 * 切换标签时只隐藏/显示 Fragment，不销毁其视图（选项卡切换时由宿主自己同步数据）。
 * setup(context, fragmentManager, containerId) 中的容器若在本控件之外，须在布局里排在本控件之前
 * （本控件会自建同 id 的内部容器，Fragment 放入按 id 先找到的那个）。
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    /**
     * Value array holds the fragment class at index 0 and its argument Bundle at index 1; a
     * repeated tag replaces the earlier entry.
     */
    private final Map<String, Object[]> mTabs = new LinkedHashMap<>();
    private FragmentManager mManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        // Kept here because onTabChanged does its own transactions against the same manager and
        // container.
        mManager = manager;
        mContainerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        mTabs.put(tabSpec.getTag(), new Object[]{clss, args});
        super.addTab(tabSpec, clss, args);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // The listener is not passed to the superclass, so the superclass logic does not fire it
        // and only this class calls it.
        mOnTabChangeListener = l;
    }

    @Override
    public void onTabChanged(String tabId) {
        // With tabs A, B and C and B chosen for the first time, one transaction hides A and C if
        // they exist and adds a new B tagged "B".
        FragmentTransaction ft = mManager.beginTransaction();
        for (Map.Entry<String, Object[]> tab : mTabs.entrySet()) {
            Fragment fragment = mManager.findFragmentByTag(tab.getKey());
            if (!tab.getKey().equals(tabId)) {
                if (fragment != null) ft.hide(fragment);
            } else if (fragment == null) {
                // Created lazily from the recorded class name and arguments, and tagged with the
                // tab id so later lookups find it.
                ft.add(mContainerId, Fragment.instantiate(getContext(), ((Class<?>) tab.getValue()[0]).getName(),
                        (Bundle) tab.getValue()[1]), tabId);
            } else {
                // A detached fragment must be reattached, or show alone would not bring its view
                // back.
                if (fragment.isDetached()) ft.attach(fragment);
                ft.show(fragment);
            }
        }
        // Allows the switch even after state was saved; such a change may be lost if the activity
        // is restored.
        ft.commitAllowingStateLoss();
        // Runs the transaction now so the listener below sees the selected fragment already added
        // and visible.
        mManager.executePendingTransactions();
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }
}
