/*
 * Concrete Connection over an xSocket non-blocking client connection. connect opens the socket
 * asynchronously with a handler and a single-thread executor, both created on first use. The
 * session is not stored here; it comes back later through setSession, so sends do nothing and
 * isConnected is false until onConnect has run. Outgoing messages go through the plaintext or the
 * encrypted encoder according to isPlainEncoder.
 */
package com.cynonex.xsocket;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xsocket.connection.INonBlockingConnection;
import org.xsocket.connection.NonBlockingConnection;

public class XsocketConnection extends Connection
{
    private static final String TAG = "XsocketConnection";

    /**
     * The encoders hold no per-connection state and read their key from the session on each call,
     * so one static instance of each serves every connection.
     */
    private static XsocketPlaintextStrictMessageEncoder mPlainEncoder = new XsocketPlaintextStrictMessageEncoder();
    private static XsocketCiphertextStrictMessageEncoder mCipherEncoder = new XsocketCiphertextStrictMessageEncoder();
    private INonBlockingConnection session;
    private ExecutorService executorService;
    private XsocketSocketHandler xsocketSocketHandler;

    private boolean isPlainEncoder = false;

    public XsocketConnection(String hostaddress, int port, Context context) throws IOException
    {
        super(hostaddress, port, context);
    }

    /**
     * Wraps an existing session; host, port and Context stay null in this form.
     */
    public XsocketConnection(INonBlockingConnection session)
    {
        this.session = session;
    }

    public void connect()
    {
        Log.d(TAG, "发起Tcp连接");
        try
        {
            // Reusing the handler and executor on later calls means a reconnect does not add
            // another thread, and with a single thread the handler callbacks are not run at the
            // same time.
            if (xsocketSocketHandler == null)
            {
                xsocketSocketHandler = new XsocketSocketHandler(getmContext());
            }
            if (executorService == null)
            {
                executorService = Executors.newSingleThreadExecutor();
            }
            // The new connection object is not kept here; its session reaches this object only
            // when XsocketSocketHandler.onConnect calls setSession on the application's
            // connection.
            new NonBlockingConnection(getHostAddress(), getPort(), xsocketSocketHandler, executorService);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMessage(Message message)
    {
        try
        {
            Log.e(TAG, "send message code  " + (int) message.getCode());
            // Messages sent before a session is attached or after it has closed are dropped
            // without notice, and encode or write failures are only printed.
            if (isConnected())
            {
                if (isPlainEncoder)
                {
                    INonBlockingConnection session = getSession();
                    session.write(mPlainEncoder.doEncode(session, message));
                    session.flush();
                }
                else
                {
                    INonBlockingConnection session = getSession();
                    session.write(mCipherEncoder.doEncode(session, message));
                    session.flush();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void closeConnection()
    {
        Log.d(TAG, "关闭Tcp连接");
        try
        {
            if (isConnected())
            {
                session.close();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "关闭Xsocket连接错误:", e);
        }
    }

    @Override
    public Boolean isConnected()
    {
        if (session != null)
        {
            return session.isOpen();
        }
        return false;
    }

    @Override
    public Boolean isClosed()
    {
        return session == null || !session.isOpen();
    }

    public INonBlockingConnection getSession()
    {
        return session;
    }

    /**
     * Must stay in agreement with isPlainEncoder in XsocketSocketHandler, or the peer cannot
     * decode the frames.
     */
    public void setSession(INonBlockingConnection session)
    {
        this.session = session;
    }

    /**
     * Writes every message before one flush so the batch goes out together; the first failure ends
     * the loop, later messages are not written, and the exception is ignored.
     */
    public void sendMessage(Collection<Message> messages)
    {
        try
        {
            if (isConnected())
            {
                if (isPlainEncoder)
                {

                    INonBlockingConnection session = getSession();
                    for (Message m : messages)
                    {
                        session.write(mPlainEncoder.doEncode(session, m));
                    }
                    session.flush();
                }
                else
                {

                    INonBlockingConnection session = getSession();
                    for (Message m : messages)
                    {
                        session.write(mCipherEncoder.doEncode(session, m));
                    }
                    session.flush();
                }
            }
        }
        catch (Exception localException)
        {
        }
    }


}
