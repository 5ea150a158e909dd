/*
 * Unit of work queued through Connection.addAction and dropped by clearCMD.
 */
package com.cynonex.xsocket;

public interface ISelfDrivenAction {

    /**
     * 在线程池中执行的方法
     */
    void execute();
}
