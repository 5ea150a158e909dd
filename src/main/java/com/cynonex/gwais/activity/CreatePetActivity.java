/*
 * Collects a nickname and a sex choice, checks them, and sends them as an Account through the
 * account module's updateOwnerInfo. The reply comes back only through mOnUpdateOwnerInfoListener:
 * start shows the loading dialog, failure hides it and shows the message, and success opens
 * ChooseBindActivity. The click listener switches the sex row between a collapsed row and two
 * option rows, and it records the choice in mState. initView must run before initData, because
 * initData starts the AnimView that initView looks up. The listener is registered in initData and
 * cleared in onDestroy.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.common.Account;
import com.cynonex.control.controller.IAccountModule;
import com.cynonex.control.impl.AccountMoudle;
import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CheckContentUtil;
import com.cynonex.gwais.util.CheckNetworkUtil;
import com.cynonex.gwais.widght.AnimView;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

public class CreatePetActivity extends CynonexBaseActivity {

	/**
	 * Set in initData and used again in onDestroy, so onDestroy depends on initData having run.
	 */
	private IAccountModule mAccountMoudle = null;
	private RelativeLayout mWomanSelected = null;// 女性
	private RelativeLayout mManSelected;// 男性
	private RelativeLayout mSexSelect;// 性别
	private TextView mSex = null;// 性别
	private EditText mNickName = null;// 昵称
	/**
	 * Holds WOMAN (0) or MAN (1) once the user picks; until then it stays DEFAULT (-1), which the
	 * start button rejects.
	 */
	private int mState = -1;
	private static final int WOMAN = 0;
	private static final int MAN = 1;
	private static final int DEFAULT = -1;
	private Button start = null;
	private AnimView view = null;
	/**
	 * One listener serves the four clickable views and dispatches on the view id.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Tapping the collapsed row hides it and shows both options in its place.
			case R.id.sex_show:// 选择性别的
				mSexSelect.setVisibility(View.GONE);
				mManSelected.setVisibility(View.VISIBLE);
				mWomanSelected.setVisibility(View.VISIBLE);
				break;

			// Picking an option reverses the expansion, shows the chosen label in black instead of
			// the placeholder colour, and records the choice.
			case R.id.man:// 选择男的
				mSexSelect.setVisibility(View.VISIBLE);
				mManSelected.setVisibility(View.GONE);
				mWomanSelected.setVisibility(View.GONE);
				mSex.setText(R.string.man);
				mSex.setTextColor(getResources().getColor(R.color.black));
				mState = MAN;
				break;

			case R.id.woman:// 选择女的
				mSexSelect.setVisibility(View.VISIBLE);
				mManSelected.setVisibility(View.GONE);
				mWomanSelected.setVisibility(View.GONE);
				mSex.setText(R.string.woman);
				mSex.setTextColor(getResources().getColor(R.color.black));
				mState = WOMAN;
				break;
			case R.id.start:// 开始
				// The checks run in order and the first failure shows its own toast and stops: a
				// non-empty trimmed name, containersNumChar returning true, no emoji, a chosen
				// sex, then network. For example, a name of "  " trims to empty and shows
				// nickname_no_emtry.
				if (!mNickName.getText().toString().trim().isEmpty()) {
					if (CheckContentUtil.containersNumChar(mNickName.getText().toString().trim())) {
						if (!CheckContentUtil.containsEmoji(mNickName.getText().toString().trim())) {
							if (mState == DEFAULT) {
								ToastUtils.showCustom(CreatePetActivity.this, R.string.sex_no_select, false);
							} else {
								Account account = new Account();
								account.setSex(mState);
								account.setNickName(mNickName.getText().toString().trim());
								if (CheckNetworkUtil.isNetworkAvailable(getApplicationContext())) {
									// Returns no result here; progress and outcome arrive on
									// mOnUpdateOwnerInfoListener.
									mAccountMoudle.updateOwnerInfo(account);
								} else {
									ToastUtils.showCustom(getBaseContext(), R.string.not_exist_net, false);
								}
							}
						} else {
							ToastUtils.showCustom(CreatePetActivity.this, R.string.no_memo, false);
						}
					} else {
						ToastUtils.showCustom(CreatePetActivity.this, R.string.true_enter_rule, false);
					}
				} else {
					ToastUtils.showCustom(CreatePetActivity.this, R.string.nickname_no_emtry, false);
				}
				break;
			}
		}
	};
	private CynonexLoadingDialog mCynonexLoadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initData so the listener callbacks and onDestroy always find a dialog
		// object.
		mCynonexLoadingDialog = new CynonexLoadingDialog(this);
		initView();
		initData();
	}

	private void initData() {
		// The cast throws ClassCastException if the application returns a module of another type.
		mAccountMoudle = (AccountMoudle) ((CynonexApplication) getApplicationContext())
				.findModuleByMoudleFlag(1);
		// Clearing this in onDestroy stops the module from calling back into a finished activity.
		mAccountMoudle.setOnUpdateOwnerInfoListener(mOnUpdateOwnerInfoListener);
		view.initAnim(5, true);
		view.start();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	};

	protected void onResume() {
		super.onResume();
	};

	protected void onPause() {
		super.onPause();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a still-showing dialog before the activity goes away avoids a leaked window.
		if (mCynonexLoadingDialog.isShowing()) {
			mCynonexLoadingDialog.dismiss();
		}
		mAccountMoudle.setOnUpdateOwnerInfoListener(null);
	};

	private void initView() {
		start = (Button) findViewById(R.id.start);
		start.setOnClickListener(mOnClickListener);
		mNickName = (EditText) findViewById(R.id.account_nick_name);
		mSexSelect = (RelativeLayout) findViewById(R.id.sex_show);
		mSexSelect.setOnClickListener(mOnClickListener);
		mManSelected = (RelativeLayout) findViewById(R.id.man);
		mManSelected.setOnClickListener(mOnClickListener);
		mWomanSelected = (RelativeLayout) findViewById(R.id.woman);
		mWomanSelected.setOnClickListener(mOnClickListener);
		mSex = (TextView) findViewById(R.id.sex);
		view = (AnimView) findViewById(R.id.context);
	}

	private IAccountModule.OnUpdateOwnerInfoListener mOnUpdateOwnerInfoListener = new IAccountModule.OnUpdateOwnerInfoListener() {

		@Override
		public void onUpdateOwnerInfoSuccess() {
			if (mCynonexLoadingDialog.isShowing()) {
				mCynonexLoadingDialog.dismiss();
			}
			Intent intent = new Intent(CreatePetActivity.this, ChooseBindActivity.class);
			((CynonexApplication) getApplicationContext()).from = 2;
			intent.putExtra("datas", 2);
			startActivity(intent);
			finish();
		}

		@Override
		public void onUpdateOwnerInfoStart() {
			// The isShowing guard keeps a repeated start callback from showing the dialog twice.
			if (!mCynonexLoadingDialog.isShowing()) {
				mCynonexLoadingDialog.show(R.string.loading);
			}
		}

		@Override
		public void onUpdateOwnerInfoFail(String message, int errorCode) {
			if (mCynonexLoadingDialog.isShowing()) {
				mCynonexLoadingDialog.dismiss();
			}
			// The module's message is shown as given; errorCode is not used.
			ToastUtils.showCustom(CreatePetActivity.this, message, false);
		}
	};

	@Override
	protected int onSetContentView() {
		return R.layout.activity_create_pet;
	}

	@Override
	public void onBackPressed() {
		// Going back does the same as a successful save: it sets the application field and the
		// "datas" extra, opens ChooseBindActivity and finishes, so this screen leaves the back
		// stack either way.
		Intent intent = new Intent(this, ChooseBindActivity.class);
		((CynonexApplication) getApplicationContext()).from = 2;
		intent.putExtra("datas", 2);
		startActivity(intent);
		finish();
	}
}
