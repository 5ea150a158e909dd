/*
 * Shows two horizontal galleries: one of skill types, filled from a list fetched through a skill
 * module looked up from the application, and one of skills with its own adapter. On create, the
 * views and adapters are built first. The activity then registers itself as the module's list
 * listener and requests the list only when the network is reachable; otherwise it shows a toast.
 * While the request runs, the listener shows a loading dialog and hides the down arrow, and on
 * success it feeds the received types to the type adapter. Selecting a gallery item enlarges its
 * background image and resets the other visible items, and onDestroy clears the listener.
 */
package com.cynonex.gwais.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynonex.control.common.Skill;
import com.cynonex.control.common.SkillType;
import com.cynonex.control.controller.ISkillModule;
import com.cynonex.control.protoc.SkillMsgProto;
import com.cynonex.gwais.R;
import com.cynonex.gwais.adapter.SkillAdapter;
import com.cynonex.gwais.adapter.SkillTypeAdapter;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.dialog.ShowSkillInfoDialog;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

import java.util.ArrayList;

public class SkillActivity extends CynonexBaseActivity{
    private static final String TAG = "SkillActivity";

    private SkillTypeAdapter mSkillTypeAdapter = null;
    private SkillAdapter mSkillAdapter = null;
    /**
     * Looked up in initView, given this activity's listener in initData, and cleared again in
     * onDestroy.
     */
    private ISkillModule mSkillModule = null;

    private View mBack = null;
    private ShowSkillInfoDialog mSkillInfoDialog = null;
    private CynonexLoadingDialog mCynonexLoadingDialog = null;
    /**
     * Down arrow hidden while the loading dialog is up; it is shown again only when a successful
     * reply dismisses a showing dialog.
     */
    private ImageView mDown = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData so the list callbacks, which all read this dialog, never find it
        // null.
        mCynonexLoadingDialog = new CynonexLoadingDialog(this);
        // initView must run before initData: initData uses mSkillModule, and the callbacks touch
        // mDown and mSkillTypeAdapter, all of which initView sets.
        initView();
        initData();
    }

    private void initView() {
        mSkillInfoDialog = new ShowSkillInfoDialog(SkillActivity.this);
        // The result is cast straight to ISkillModule, so whatever the application returns for
        // this flag must implement that interface.
        mSkillModule = (ISkillModule) ((CynonexApplication) SkillActivity.this.getApplicationContext()).findModuleByMoudleFlag(7);

        mSkillTypeAdapter = new SkillTypeAdapter(SkillActivity.this);
        mSkillAdapter = new SkillAdapter(SkillActivity.this);
        Gallery skillTypeList = (Gallery) findViewById(R.id.skill_type_list);
        // Both galleries get identical spacing, clipping and half-opacity settings for unselected
        // items, so they look alike.
        skillTypeList.setCameraDistance(90);
        skillTypeList.setSpacing(50);
        skillTypeList.setClipChildren(true);
        skillTypeList.setUnselectedAlpha(new Float(0.5));
        skillTypeList.setOnItemSelectedListener(mSkillTypeOnItemSelectedListener);
        skillTypeList.setAdapter(mSkillTypeAdapter);

        Gallery skillList = (Gallery) findViewById(R.id.skill_list);
        skillList.setCameraDistance(90);
        skillList.setSpacing(50);
        skillList.setClipChildren(true);
        skillList.setUnselectedAlpha(new Float(0.5));
        skillList.setOnItemSelectedListener(mSkillOnItemSelectedListener);
        skillList.setAdapter(mSkillAdapter);
        skillList.setOnItemClickListener(mOnItemClickListener);

        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(mOnClickListener);

        mDown = (ImageView)findViewById(R.id.down);
    }

    private void initData() {
        // The listener is registered before the request, so the start, success and fail callbacks
        // it triggers reach this activity.
        mSkillModule.setOnRequestSkillListListener(mOnRequestSkillListListener);
        if (CheckNetworkUtil.isNetworkAvailable(SkillActivity.this)) {
            mSkillModule.requestSkillList();
        } else {
            // Without a network, no request is made and no loading dialog appears, so the
            // galleries stay empty.
            ToastUtils.showCustom(SkillActivity.this.getBaseContext(), R.string.not_exist_net, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int onSetTopBarHeight() {
        // getDimensionPixelOffset turns the dimension resource into whole pixels for the base
        // class's top bar.
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private ISkillModule.OnRequestSkillListListener mOnRequestSkillListListener = new ISkillModule.OnRequestSkillListListener() {
        @Override
        public void onRequestSkillListStart() {
            // Showing the dialog only when it is not already up keeps repeated start callbacks
            // from showing it twice.
            if (mCynonexLoadingDialog.isShowing() == false) {
                mDown.setVisibility(View.GONE);
                mCynonexLoadingDialog.show(R.string.loading);
            }
        }

        @Override
        public void onRequestSkillListSuccess(ArrayList<SkillType> skillTypeList) {
            // The down arrow comes back only if the dialog was still showing. The adapter update
            // below happens either way.
            if (mCynonexLoadingDialog.isShowing() == true) {
                mCynonexLoadingDialog.dismiss();
                mDown.setVisibility(View.VISIBLE);
            }
            mSkillTypeAdapter.update(skillTypeList);
        }

        @Override
        public void onRequestSkillListFail(int errorId, String errorMsg) {
            // On failure the dialog is dismissed but the down arrow stays hidden, and the module's
            // own error text is toasted.
            if (mCynonexLoadingDialog.isShowing() == true) {
                mCynonexLoadingDialog.dismiss();
            }
            ToastUtils.showCustom(SkillActivity.this, errorMsg, false);
        }

        @Override
        public void onGetSkillMsgReturn(SkillMsgProto.StringListMsg skillMsg) {}
    };

    private AdapterView.OnItemSelectedListener mSkillOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ImageView skillimage = (ImageView) view.findViewById(R.id.skill_bg);
            int iWidth = skillimage.getLayoutParams().width;
            int iHeight = skillimage.getLayoutParams().height;
            // The selected skill image grows by 20 px each way from its current layout size,
            // centred in its cell, e.g. 100x100 becomes 120x120.
            RelativeLayout.LayoutParams selectLayoutParams= new RelativeLayout.LayoutParams(iWidth+20, iHeight+20);
            selectLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            skillimage.setLayoutParams(selectLayoutParams);

            // One params object at the selected view's size is shared by every other visible
            // child, returning them to that size.
            RelativeLayout.LayoutParams unSelectLayoutParams= new RelativeLayout.LayoutParams(iWidth, iHeight);
            unSelectLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Only children currently attached to the gallery are visited, so views off screen
            // keep whatever size they last had.
            for (int i = 0; i < parent.getChildCount(); i++)
            {
                View child = parent.getChildAt(i);
                if (child != view) {
                    skillimage = (ImageView) child.findViewById(R.id.skill_bg);
                    skillimage.setLayoutParams(unSelectLayoutParams);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };

    private AdapterView.OnItemSelectedListener mSkillTypeOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ImageView skillimage = (ImageView) view.findViewById(R.id.skill_bg);
            int iWidth = skillimage.getLayoutParams().width;
            int iHeight = skillimage.getLayoutParams().height;
            // Same scheme as the skill gallery, but the selected type grows by 80 px each way,
            // e.g. 200x200 becomes 280x280.
            RelativeLayout.LayoutParams selectLayoutParams= new RelativeLayout.LayoutParams(iWidth+80, iHeight+80);
            selectLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            skillimage.setLayoutParams(selectLayoutParams);

            RelativeLayout.LayoutParams unSelectLayoutParams= new RelativeLayout.LayoutParams(iWidth, iHeight);
            unSelectLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            for (int i = 0; i < parent.getChildCount(); i++)
            {
                View child = parent.getChildAt(i);
                if (child != view) {
                    skillimage = (ImageView) child.findViewById(R.id.skill_bg);
                    skillimage.setLayoutParams(unSelectLayoutParams);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the back view is given this listener; it goes through onBackPressed, which here
            // just finishes.
            if (view.getId() == R.id.back) {
                SkillActivity.this.onBackPressed();
            }
        }
    };



    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    private void initSkillInfo(Skill skill) {
        mSkillInfoDialog.show(skill);
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = mSkillInfoDialog.getWindow().getAttributes();
        attributes.width = d.getWidth();
        attributes.height = d.getHeight();
        mSkillInfoDialog.getWindow().setAttributes(attributes);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the loading dialog does not stay attached to a window that is being
        // destroyed.
        if (mCynonexLoadingDialog.isShowing() == true) {
            mCynonexLoadingDialog.dismiss();
        }
        // Clearing the listener stops later module callbacks from touching this activity's dialog
        // and views after destruction.
        mSkillModule.setOnRequestSkillListListener(null);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the superclass, so any back handling in
        // CynonexBaseActivity is skipped.
        finish();
    }

    @Override
    protected int onSetContentView() {
        // The base class inflates this content layout and the top bar layout below.
        return R.layout.activity_skill;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_skill_topbar;
    }

}
