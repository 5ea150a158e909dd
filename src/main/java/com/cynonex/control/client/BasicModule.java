/*
 * Fans out every message a module's notify Handler receives to all subscribed ModuleCallback
 * instances. The callback set is static, so every BasicModule subclass shares it: each subscriber
 * gets messages from all modules until unSubscrib removes it.
 */
package com.cynonex.control.client;

import android.content.Context;
import android.os.Message;

import java.util.HashSet;

public abstract class BasicModule extends BaseModule {

	public interface ModuleCallback {
		public void handUIMessage(Message msg);
	}
	
	private static HashSet<ModuleCallback> mCallbacks = new HashSet<ModuleCallback>();
	
	public static void subscribe(ModuleCallback callback) {
		mCallbacks.add(callback);
	}
	
	public static void unSubscrib(ModuleCallback callback) {
		if (!mCallbacks.isEmpty()) {
			mCallbacks.remove(callback);
		}
	}
	
	public BasicModule(Context context) {
		super(context);
	}

	@Override
	public abstract int getModuleName();

	/**
	 * 处理消息
	 * */
	@Override
	protected void handleNotifyMessage(Message msg) {
		if (!mCallbacks.isEmpty()) {
			for (ModuleCallback callback : mCallbacks) {
				callback.handUIMessage(msg);
			}
		}
	}

}
