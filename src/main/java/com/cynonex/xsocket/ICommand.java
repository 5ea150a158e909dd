/*
 * Contract for a command run against a connection wrapper and one received Message.
 */
package com.cynonex.xsocket;

public interface ICommand<T extends IConnectionWrap>  {
        void excute(T conn, Message message)throws Exception;
}
