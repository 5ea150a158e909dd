/*
 * Abstract fragment base: onCreateView inflates the layout id returned by setContentView, then
 * calls initView and initData in that order before returning the root, and getView looks up
 * children under that root.
 */
package com.cynonex.mobile.libbase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CynonexBaseFramgment extends Fragment{
    private View mRootView;

    /*外部传入布局*/
    protected abstract int setContentView();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container,  Bundle savedInstanceState) {
        // With a null parent, the layout's root attributes are not resolved against the container.
        mRootView = inflater.inflate(setContentView(),null);

        initView();
        initData();
        return mRootView;
    }
    protected void initData(){};
    protected void initView(){};
    /**
     * Throws if called before onCreateView has built the root, or if the id is not found.
     */
    protected <T extends View> T getView(int id) {
        if (this.mRootView == null) {
            throw new IllegalArgumentException("mRootView must be not null, please call method 'setContentView()' first!");
        } else {
            View view = this.mRootView.findViewById(id);
            if (view == null) {
                throw new IllegalArgumentException("view 0x" + Integer.toHexString(id) + " doesn\'t exist");
            } else {
                return (T) view;
            }
        }
    }
}
