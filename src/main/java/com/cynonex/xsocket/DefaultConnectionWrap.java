/*
 * Forwards each IConnectionWrap call straight to the wrapped Connection and adds only a debug log
 * line when a close is requested; it keeps no state beyond that reference.
 */
package com.cynonex.xsocket;

import android.util.Log;

public final class DefaultConnectionWrap implements IConnectionWrap {

    private static final String TAG = "DefaultConnectionWrap";
    private Connection connection;

    public DefaultConnectionWrap(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public String getHostAddress() {
        return connection.getHostAddress();
    }


    @Override
    public void sendMessage(Message message) {
        connection.sendMessage(message);
    }

    @Override
    public void closeConnection() {
        Log.d(TAG,"tcp closeConnection");
        connection.closeConnection();
    }
}
