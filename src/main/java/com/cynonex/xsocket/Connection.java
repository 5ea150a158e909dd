/*
 * Abstract base for a client socket connection: it holds the server host, port and an Android
 * Context, leaves sending, closing and state checks to subclasses, and passes every received
 * message to ModuleManager through process. One static thread pool is shared by the action queues
 * of all instances, so ISelfDrivenAction work from every connection competes for the same threads.
 * A DefaultConnectionWrap over this instance is created at construction and can be replaced
 * through setConnectionWrap.
 */
package com.cynonex.xsocket;

import android.content.Context;

import com.cynonex.control.client.ModuleManager;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class Connection {

    /**
     * With 4 processors this gives 4 * 2 + 1 = 9 threads; core and maximum sizes are equal and the
     * LinkedBlockingQueue has no capacity bound, so the pool never grows past this and extra work
     * waits in the queue.
     */
    private static final int ACTION_THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private static final ThreadPoolExecutor ACTION_THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(ACTION_THREAD_COUNT, ACTION_THREAD_COUNT,
            20L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private ModuleManager mModuleManager = null;
    private Context mContext = null;
    protected SelfDrivenActionQueue<ISelfDrivenAction> actionQueue = new SelfDrivenActionQueue<>(ACTION_THREAD_POOL_EXECUTOR);
    private IConnectionWrap connectionWrap = new DefaultConnectionWrap(this);
    private String hostaddress;
    private Integer port;

    public Connection() {
    }



    public Connection(String hostaddress, int port) throws IOException {
        this.hostaddress = hostaddress;
        this.port = port;
    }

    public Connection(String hostaddress, int port, Context context) {
        this.hostaddress=hostaddress;
        this.port=port;
        this.mContext=context;
    }

    public abstract void sendMessage(Message message);

    public abstract void closeConnection();

    public abstract Boolean isConnected();

    public abstract Boolean isClosed();

    public void clearCMD() {
        this.actionQueue.clear();
    }

    public void addAction(ISelfDrivenAction action) {
        this.actionQueue.add(action);
    }

    /**
     * The argument must be a Message or the cast throws ClassCastException; ModuleManager is
     * looked up on every call with the stored Context, which stays null when the no-argument or
     * two-argument constructor was used.
     */
    public void process(Object o) {
        Message message = (Message) o;
        mModuleManager = ModuleManager.getInstance(mContext);
        mModuleManager.handleTCPMessage(message);
    }

    public void rePost(Message message) {

    }

    public IConnectionWrap getConnectionWrap() {
        return connectionWrap;
    }

    public void setConnectionWrap(IConnectionWrap connectionWrap) {
        this.connectionWrap = connectionWrap;
    }

    public String getHostAddress() {
        return hostaddress;
    }

    public void setHostAddress(String hostaddress) {
        this.hostaddress = hostaddress;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Context getmContext(){
        return mContext;
    }
}
