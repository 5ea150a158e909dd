/*
 * Narrow view of a Connection that exposes its address, sending and closing.
 */
package com.cynonex.xsocket;

public interface IConnectionWrap {

    Connection getConnection();
    String getHostAddress();
    void sendMessage(Message message);
    void closeConnection();
}
