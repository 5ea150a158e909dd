/*
 * Receives the xSocket callbacks for the client TCP connection and links them to application state
 * held in CynonexApplication. onConnect gives the session its encryption and decryption keys,
 * attaches it to the application's connection and, when the application is not yet marked
 * connected, sends the stored token through the account module. onData decodes one frame per call
 * and hands it to the connection's process. onDisconnect marks the state disconnected and, for the
 * application's current session, pings the server and starts a new TCP connection. The Context
 * passed in must be the CynonexApplication, since it is cast directly.
 */
package com.cynonex.xsocket;

import android.content.Context;
import android.util.Log;

import com.cynonex.control.controller.IAccountModule;
import com.cynonex.gwais.activity.MainPageActivity;
import com.cynonex.gwais.application.CynonexApplication;
import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.cynonex.gwais.util.PingUtil;
import com.cynonex.gwais.util.SocketUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xsocket.connection.IConnectExceptionHandler;
import org.xsocket.connection.IConnectHandler;
import org.xsocket.connection.IDataHandler;
import org.xsocket.connection.IDisconnectHandler;
import org.xsocket.connection.INonBlockingConnection;

final class XsocketSocketHandler implements IConnectHandler, IDisconnectHandler, IDataHandler, IConnectExceptionHandler
{

    private static final String TAG = "XsocketSocketHandler";
    private static final String ATTACHMENT_CONNECTION = "ATTACHMENT_CONNECTION";
    private CynonexApplication mCynonexApplication;
    private Context mContext = null;
    private int mTimeSpan = 1000;
    private static int tryCount = 0;
    private static final String ACTION = "TCP_connected_action";

    private static XsocketPlaintextStrictMessageDecoder mPlainDecoder = new XsocketPlaintextStrictMessageDecoder();
    private static XsocketCiphertextStrictMessageDecoder mCipherDecoder = new XsocketCiphertextStrictMessageDecoder();
    /**
     * Must match the encoder choice in XsocketConnection, or incoming frames are read with the
     * wrong decoder.
     */
    private boolean isPlainEncoder = false;

    XsocketSocketHandler(Context context)
    {
        this.mContext = context;
    }

    public boolean onConnect(INonBlockingConnection session) throws IOException
    {
        session.setEncoding("UTF-8");

        // Both keys start from SocketUtil.copyDefaultKey. The cipher encoder and decoder look them
        // up in this map by these names on every frame, so this must be in place before any data
        // is sent or read.
        Map socketAttachment = new HashMap();
        socketAttachment.put("ENCRYPTION_KEY", SocketUtil.copyDefaultKey());
        socketAttachment.put("DECRYPTION_KEY", SocketUtil.copyDefaultKey());


        session.setAttachment((Map) socketAttachment);

        // Heartbeat counting restarts at zero and stopHeartDown is called on every connect,
        // whether or not the application was already marked connected.
        if (((CynonexApplication) mContext).getConnection() != null)
        {
            ((CynonexApplication) mContext).getConnection().setSession(session);
            //更新数据
            CynonexApplication.mHeartCount = 0;
            ((CynonexApplication) mContext).stopHeartDown();
            // Only when the application is not yet marked connected are the reconnect flags
            // cleared and the stored token sent, so the server can check it for this session.
            if (!CynonexApplication.mConnectState.get())
            {

                Log.e(TAG, "onConnect     " + Thread.currentThread().getName() + CynonexApplication.mConnectState.get());
                CynonexApplication.isReconnect.set(false);
                MainPageActivity.isNeedReconn.set(false);
                //发送Token
                IAccountModule iAccountModule = (IAccountModule) ((CynonexApplication) mContext).findModuleByMoudleFlag(1);

                String token = CynonexSharedPreferences.getString("token", "account");
                Log.d(TAG, "上报服务器验证Token：" + token);

                iAccountModule.sendToken2Server(token);

                try
                {
                    // The 700 ms pause blocks the callback thread before onConnect returns.
                    Thread.sleep(700);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else{
            Log.e(TAG,"onConnect but connect is null");
        }

        return true;
    }

    public boolean onData(INonBlockingConnection session) throws IOException
    {

        int i = session.available();
        // -1 means the stream has ended, so nothing is decoded.
        if (i == -1)
        {
            return false;
        }
        Connection localConnection = ((CynonexApplication) mContext).getConnection();
        if (localConnection != null)
        {
            if (isPlainEncoder)
            {
                // Only one frame is decoded per call; any further complete frames stay in the
                // session's buffer.
                Message message = mPlainDecoder.doDecode(session);
                if (message != null)
                    localConnection.process(message);
            }
            else
            {

                Message message = mCipherDecoder.doDecode(session);

                if (message != null)
                    localConnection.process(message);
            }
        }
        else
        {
            Log.d(TAG, "onData connect is null");
        }
        return true;
    }

    public boolean onDisconnect(INonBlockingConnection session) throws IOException
    {

        Log.e(TAG, "onDisconnect  " + Thread.currentThread().getName());

        mCynonexApplication = (CynonexApplication) mContext;
        MainPageActivity.isNeedReconn.set(true);
        CynonexApplication.mConnectState.set(false);
        INonBlockingConnection localSession = ((CynonexApplication) mContext.getApplicationContext()).getConnection().getSession();
        // No reconnect while one is already under way or after the token was marked invalid, and
        // none for a session other than the one the application holds now. This way an older
        // socket closing late does not start a second connection.
        if (!CynonexApplication.isReconnect.get() && !CynonexApplication.isInValidToken.get())
        {
            if (session.equals(localSession))
            {
                //tcp连接失败尝试重新连接
                reConnection();
            }
        }
        return true;

    }

    /**
     * 外发tcp连接尝试
     *
     */
    private void reConnection()
    {
        // Runs on the disconnect callback thread. A failed ping skips the retry entirely, and
        // isNeedReconn, set at the top of onDisconnect, may have been cleared by an onConnect in
        // the meantime.
        Log.e(TAG, "reConnection,tryCount=" + tryCount+",threadName"+Thread.currentThread().getName());
        tryCount++;
        new PingUtil();
        boolean isServerAccessible = PingUtil.pingSocketServer();
        if(isServerAccessible&&MainPageActivity.isNeedReconn.get()){
            tryBEBConnection();
        }
    }

    /**
     * 重连服务器
     */
    private void tryBEBConnection()
    {
        try
        {

            Thread.sleep(700);//重新连接之前有700ms的冷却期
            // Checks again after the pause so that a connection restored during it is not
            // replaced; mCynonexApplication was set in onDisconnect, the only path that reaches
            // here.
            if (mCynonexApplication.getConnection() != null && !mCynonexApplication.getConnection().isConnected())
            {
                mCynonexApplication.stopHeartDown();
                mCynonexApplication.startConnectTCPServer();
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Connect failures are only logged; unlike onDisconnect, nothing here starts another attempt.
     */
    public boolean onConnectException(INonBlockingConnection connection, IOException ioe) throws IOException
    {
        Log.e(TAG, "onConnectException" + Thread.currentThread().getName());
        return true;
    }

    private void closeClient(INonBlockingConnection session)
    {
        try
        {
            session.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }


}
