/*
 * Skill list page. onCreate fetches the skill module from the application, and initView builds a
 * recycler view with spaced items backed by NewSkillAdapter. initData registers the listener and
 * sends two requests. The listener's callbacks drive the loading dialog, hand the skill list to
 * the adapter, toast failures and join returned strings into one middle message. Since callbacks
 * write to the adapter, initView must run before any reply arrives.
 */
package com.cynonex.gwais.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynonex.control.common.SkillType;
import com.cynonex.control.controller.ISkillModule;
import com.cynonex.control.protoc.SkillMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.NewSkillAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.widght.SpaceItemDecoration;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;

public class SkillFragment extends BaseFragment {

    /**
     * Found in onCreate by module flag 7; null until then.
     */
    private ISkillModule mSkillModule = null;

    private RecyclerView mRecyclerView;
    private NewSkillAdapter mNewSkillAdapter;

    /**
     * Every callback assumes mCynonexLoadingDialog was set by the base class before getData runs.
     */
    private ISkillModule.OnRequestSkillListListener mOnRequestSkillListListener = new ISkillModule.OnRequestSkillListListener() {
        @Override
        public void onRequestSkillListStart() {
            // Checking isShowing first means repeated start callbacks do not call show again.
            if (!mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onRequestSkillListSuccess(ArrayList<SkillType> resource) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // The received list goes straight to the adapter; this fragment keeps no copy.
            mNewSkillAdapter.setmList(resource);
        }

        @Override
        public void onRequestSkillListFail(int code, String msg) {
            if (mCynonexLoadingDialog.isShowing()) {
                mCynonexLoadingDialog.dismiss();
            }
            // Shows the text in msg; the code argument is not used.
            ToastUtils.showCustom(mActivity, msg, false);
        }

        @Override
        public void onGetSkillMsgReturn(SkillMsgProto.StringListMsg stringListMsg) {
            if (stringListMsg != null) {
                // Puts a newline between values and none after the last, so values a, b and c give
                // "a\nb\nc", one value gives that value alone, and an empty list gives an empty
                // string. A null message leaves the adapter's middle message unchanged.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < stringListMsg.getValueCount(); i++) {
                    if (i != stringListMsg.getValueCount() - 1) {
                        stringBuilder.append(stringListMsg.getValue(i) + "\n");
                    } else {
                        stringBuilder.append(stringListMsg.getValue(i));
                    }
                }
            mNewSkillAdapter.setmMiddleMessage(stringBuilder.toString());
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast expects flag 7 to resolve to an ISkillModule, and the result is not
        // null-checked, so getData depends on the lookup succeeding.
        mSkillModule = (ISkillModule) ((CynonexApplication) mActivity.getApplicationContext()).findModuleByMoudleFlag(7);


    }

    @Override
    protected int onSetContentView() {
        return R.layout.skill_fragment_layout;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_skill_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return (int) getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    public void initView(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mNewSkillAdapter = new NewSkillAdapter(mActivity);
        // Adds 30 as the spacing between items.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(30));
        mRecyclerView.setAdapter(mNewSkillAdapter);


    }

    protected void getData() {

        // The listener is registered before both requests so that any callback they trigger
        // reaches it.
        mSkillModule.setOnRequestSkillListListener(mOnRequestSkillListListener);
        //请求技能列表数据
        mSkillModule.requestSkillList();
        mSkillModule.getMessage();

    }

    @Override
    protected void initData() {
        super.initData();
        // Requests are sent from initData rather than onCreate, after the base class's initData
        // has run.
        getData();
    }



}
