/*
 * Binds a robot to the signed-in account by scanning a QR code. Tapping the scan area opens
 * CaptureActivity for a result. onActivityResult pulls the serial out of the scanned text, and
 * requestBind posts that serial with the stored token, then updates the page from the server's
 * reply. The finish button stays grey and disabled until a bind request returns. Pressing it posts
 * a CloseEvent and moves on according to the application's from value, and subClose finishes this
 * screen whenever a CloseEvent is delivered on the main thread.
 */
package com.cynonex.gwais.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.dialog.BindDialog;
import com.cynonex.gwais.event.BindEvent;
import com.cynonex.gwais.event.CloseEvent;
import com.cynonex.gwais.scan.CaptureActivity;
import com.cynonex.gwais.util.AsyncHttpUtil;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.widght.CynonexLoadingDialog;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定机器：扫描二维码
 */
public class ScanQRActivity extends CynonexBaseActivity {
	/**
	 * Passed to startActivityForResult so that onActivityResult only handles scans that this
	 * screen started.
	 */
	private static final int REQUEST_CODE = 1; //二维码请求码

	private Button mBack;

	private RelativeLayout mScan;
	private TextView mTvChange;
	private Button mBindback;
	private ImageView mIcon;
	private TextView mSnNum;
	private CynonexLoadingDialog mCynonexLoadingDialog;
	private ImageView mLine;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
	}

	private void initView() {
		mBack = (Button) findViewById(R.id.back);
		mScan = (RelativeLayout) findViewById(R.id.sn_container);
		mTvChange = (TextView) findViewById(R.id.change);
		mBindback = (Button) findViewById(R.id.bind_back);
		// Starts grey and, with setEnabled(false) in initEvent, stays unusable until a bind reply
		// arrives.
		mBindback.setBackgroundResource(R.drawable.bind_back_grey);
		mIcon = (ImageView) findViewById(R.id.scan_icon);
		mSnNum = (TextView) findViewById(R.id.sn_number);
		mLine = (ImageView) findViewById(R.id.line);
	}

	private void initEvent() {
		mScan.setOnClickListener(mOnClickListener);
		mTvChange.setOnClickListener(mOnClickListener);
		mBindback.setOnClickListener(mOnClickListener);
		mBack.setOnClickListener(mOnClickListener);
		mBindback.setEnabled(false);
	}

	@Override
	protected int onSetContentView() {

		return R.layout.activity_scanqr;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.sn_container: //手机二维码
					Intent intent = new Intent(ScanQRActivity.this, CaptureActivity.class);
					startActivityForResult(intent, REQUEST_CODE);
					break;
				case R.id.change: //切换去绑定机器界面
					Intent intent1 = new Intent(ScanQRActivity.this, BindRobotActivity.class);
					startActivity(intent1);
					break;
				case R.id.bind_back:  //点击完成
					// subClose in this class also finishes the screen when this event is
					// delivered.
					EventBus.getDefault().post(new CloseEvent());
					// The values 1 and 2 both open CynonexConfigWifiActivity with datas 3 and
					// finish this screen, and 3 goes back. Any other value does nothing in this
					// inner switch.
					switch (((CynonexApplication) getApplicationContext()).from) {//判断从哪里来。从而跳转不同的页面。
						case 1:
							Intent intent2 = new Intent(ScanQRActivity.this, CynonexConfigWifiActivity.class);
							intent2.putExtra("datas", 3);
							startActivity(intent2);
							finish();
							break;
						case 2:
							Intent intent3 = new Intent(ScanQRActivity.this, CynonexConfigWifiActivity.class);
							intent3.putExtra("datas", 3);
							startActivity(intent3);
							finish();
							break;
						case 3:
							onBackPressed();
							break;
					}
					// 继续执行返回
				case R.id.back:
					// Reached from the back button and also by fall-through from bind_back, which
					// has no break, so onBackPressed runs after whichever branch bind_back took.
					onBackPressed();
					break;
			}
		}
	};

	/**
	 * 接收扫描的结果，然后进行判断，有误就提示，否则就发送请求到服务器，进行绑定机器。
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		// Only the request code and the presence of a result string are checked.
		if (requestCode == REQUEST_CODE) {
			if (null != data) {
				String result = data.getStringExtra("result");
				if (null != result) {
					// split takes a regular expression, and the serial is the text after the first
					// match of the fixed prefix. For example, prefix followed by ABC123 gives an
					// empty string and then ABC123, so ABC123 is sent. If the prefix is missing,
					// or nothing follows it, the trailing empty part is dropped, the length is 1,
					// and the error toast shows.
					String[] resultSN = result.split("http://www.cynonex.cn#");
					if (resultSN.length > 1) {
						requestBind(resultSN[1]);
					} else {
						ToastUtils.showCustom(getApplicationContext(), "二维码有误", false);
					}
				} else {
					ToastUtils.showCustom(getApplicationContext(), "二维码有误", false);
				}
			}
		}
		// Called for every request code, not only for scans.
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * 发送请求到服务器，进行绑定机器
	 */
	private void requestBind(final String sn) {
		// A new dialog is made for each request. Both onSuccess and onFailure dismiss it.
		mCynonexLoadingDialog = new CynonexLoadingDialog(this);
		if (!mCynonexLoadingDialog.isShowing()) {
			mCynonexLoadingDialog.show("加载中");
		}
		String url = "http://api.example:8181/xxb-web-gateway/rest/account/bind";
		JSONObject jsonObject = new JSONObject();
		try {
			// The stored token and the scanned serial make up the JSON body of the bind request.
			String token = CynonexSharedPreferences.getString("token", "account");
			jsonObject.put("token", token);
			jsonObject.put("robotIdentifier", sn);
			AsyncHttpUtil.post(url, getApplicationContext(), jsonObject, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					mCynonexLoadingDialog.dismiss();
					// Enabled before the reply is parsed, and the failure branch below disables it
					// again.
					mBindback.setEnabled(true);
					//生成一个JSONObject对象 获取数据，判断是否绑定成功
					try {
						JSONObject arrayJson = new JSONObject(new String(responseBody));
						int errCode = arrayJson.getInt("errCode");
						String errDesc = arrayJson.getString("errDesc");
						// An errCode of 100 takes the success path: it locks the scan area and the
						// switch link, shows the serial, turns the finish button into a usable
						// default-style button and posts BindEvent. Any other code re-enables
						// scanning and shows errDesc and the serial in a BindDialog.
						if (errCode == 100) {
							mScan.setEnabled(false);
							mIcon.setVisibility(View.GONE);
							mSnNum.setText(sn);
							mTvChange.setEnabled(false);
							mBindback.setBackgroundResource(R.drawable.ic_button_default_bg);
							mBindback.setEnabled(true);
							mBindback.setText("机器完成绑定");
							mLine.setVisibility(View.GONE);
							ToastUtils.showCustom(ScanQRActivity.this, R.string.bind_success, false);
							EventBus.getDefault().post(new BindEvent());
						} else {
							mScan.setEnabled(true);
							mBindback.setEnabled(false);
							BindDialog bindDialog = new BindDialog(); //显示绑定失败的原因
							bindDialog.setReason(errDesc);
							bindDialog.setsNumber(sn);
							bindDialog.show(getFragmentManager(), "result");
						}
					} catch (JSONException e) {
						// A reply that is not JSON or lacks errCode or errDesc is only logged, and
						// the page keeps its pre-reply state apart from the already dismissed
						// dialog and the enabled finish button.
						e.printStackTrace();
					}
				}

				@Override
				public void onRetry(int retryNo) {
					super.onRetry(retryNo);
					// On the second retry this forces a failure with status 0, so onFailure
					// dismisses the dialog and shows the no-network toast, and then the shared
					// client is stopped.
					if (retryNo == 2) {
						sendFailureMessage(0, null, null, null);
						AsyncHttpUtil.stop();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					mCynonexLoadingDialog.dismiss();
					// Status 0, which includes the forced retry failure, means no network. Any
					// other status shows the timeout message.
					if (statusCode == 0) {
						ToastUtils.showCustom(getApplicationContext(), "目前没有网络哦", false);
					} else {
						ToastUtils.showCustom(getApplicationContext(), getResources().getString(R.string.request_timeout), false);
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取已绑定的机器人列表
	 */
	private void requestRobots() {
		String url = "http://api.example:8181/xxb-web-gateway/rest/account/getBindList";
		JSONObject jsonObject = new JSONObject();
		String token = CynonexSharedPreferences.getString("token", "account");
		try {
			jsonObject.put("token", token);
			// Posts only the token. The reply's errCode is parsed, but nothing on screen changes.
			AsyncHttpUtil.post(url, getApplicationContext(), jsonObject, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						JSONObject arrayJson = new JSONObject(new String(responseBody));
						int errCode = arrayJson.getInt("errCode");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onRetry(int retryNo) {
					super.onRetry(retryNo);
					// Uses the same cut-off after the second retry as requestBind.
					if (retryNo == 2) {
						sendFailureMessage(0, null, null, null);
						AsyncHttpUtil.stop();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					if (statusCode == 0) {
						ToastUtils.showCustom(getApplicationContext(), "目前没有网络哦", false);
					} else {
						ToastUtils.showCustom(getApplicationContext(), getResources().getString(R.string.request_timeout), false);
					}
				}

			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭这个界面
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void subClose(CloseEvent event) {
		// Closes this screen on any CloseEvent, including the one this screen posts itself.
		finish();
	}
}
