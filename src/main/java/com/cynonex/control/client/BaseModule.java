package com.cynonex.control.client;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.xsocket.XsocketConnection;

/**
 * 所有module的基类
 * 
 */
public abstract class BaseModule {
	protected Context mContext = null;
	protected static final String BASE_URL = "http://app-gateway.example:8181/web-gateway";
	public BaseModule(Context context) {
		this.mContext = context;
	}

	protected XsocketConnection getConnection() {
		// Only works when the context passed in is the CynonexApplication itself; an Activity or
		// other context makes this cast throw ClassCastException.
		return ((CynonexApplication)mContext).getConnection();
	}
	
	public abstract int getModuleName();

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * constructs the module, and messages are handled on that thread.
	 */
	private Handler notifyHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			handleNotifyMessage(msg);
		}

	};

	public Handler getNotifyHandler() {
		return notifyHandler;
	}

	protected void sendNotifyMessage(Message msg) {
		notifyHandler.sendMessage(msg);
	}

	protected void sendNotifyMessage(int msgCode){
		// A fresh Message carrying only "what"; its arg and obj fields stay at their defaults.
		Message message = new Message();
		message.what = msgCode;
		sendNotifyMessage(message);
	}

	/**
	 * Reports an HTTP error status as the failure "what", with the status in arg1.
	 */
	protected void sendHttpErrorMessage(int what, int statusCode) {
		Message message = new Message();
		message.what = what;
		message.arg1 = statusCode;
		message.obj = "服务器异常(" + statusCode + ")";
		sendNotifyMessage(message);
	}

	protected abstract void handleNotifyMessage(Message msg);
	
	protected  Object ParseMessege(short action, byte[] data) throws Exception {
		return null;
	};
}
