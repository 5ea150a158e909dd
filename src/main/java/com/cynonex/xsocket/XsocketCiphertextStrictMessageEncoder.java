/*
 * Serialises a Message to its byte buffer and encrypts the whole backing array with the key stored
 * under ENCRYPTION_KEY in the connection's attachment map. It returns the bytes for writing.
 */
package com.cynonex.xsocket;

import com.cynonex.gwais.util.SocketUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Map;

import org.xsocket.connection.INonBlockingConnection;

public final class XsocketCiphertextStrictMessageEncoder
{
  public static final String ENCRYPTION_KEY = "ENCRYPTION_KEY";
  
  XsocketCiphertextStrictMessageEncoder() {}
  
  public byte[] doEncode(INonBlockingConnection session, Message msg) throws Exception { byte[] result = null;
    
    ByteBuffer writeBuffer = msg.toByteBuffer();
    byte[] src = writeBuffer.array();
    
    // dst is sized to the plaintext length, so put throws BufferOverflowException if encode
    // returns more bytes than it was given.
    ByteBuffer dst = ByteBuffer.allocate(src.length);
    
    byte[] bytes = SocketUtil.encode(src, getKey(session));
    
    dst.put(bytes);
    
    ((Buffer) dst).flip();
    
    // array() returns the whole backing array, so the flip above does not change what is returned.
    result = dst.array();
    
    return result;
  }
  
  private int[] getKey(INonBlockingConnection session) { return (int[])((Map)session.getAttachment()).get("ENCRYPTION_KEY"); }
}
