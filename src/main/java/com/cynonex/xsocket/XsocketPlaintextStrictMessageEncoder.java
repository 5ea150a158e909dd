/*
 * Returns the backing array of the message's byte buffer, with no encryption.
 */
package com.cynonex.xsocket;

import org.xsocket.connection.INonBlockingConnection;

final class XsocketPlaintextStrictMessageEncoder
{
  XsocketPlaintextStrictMessageEncoder() {}
  
  public byte[] doEncode(INonBlockingConnection session, Message msg) throws Exception { return msg.toByteBuffer().array(); }
}
