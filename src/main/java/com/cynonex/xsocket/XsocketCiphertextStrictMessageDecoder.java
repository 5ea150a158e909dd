/*
 * Reads one encrypted frame from an xSocket connection, using the key array stored under
 * DECRYPTION_KEY in the connection's attachment map. It peeks a four-byte header, unmasks the
 * marker and compares it with a fixed value, then reads the frame only once enough bytes are
 * buffered, decrypts it with SocketUtil.decode and parses a Message. Null means more data is
 * needed or the frame was rejected.
 */
package com.cynonex.xsocket;

import com.cynonex.gwais.util.SocketUtil;

import java.io.IOException;
import java.util.Map;

import org.xsocket.connection.INonBlockingConnection;

public final class XsocketCiphertextStrictMessageDecoder
{
  public static final String DECRYPTION_KEY = "DECRYPTION_KEY";
  
  XsocketCiphertextStrictMessageDecoder() {}
  
  public Message doDecode(INonBlockingConnection session) throws IOException { if (session.available() < 4)
    {
      return null;
    }
    


    // The header is only peeked: resetToReadMark rewinds, so the later readBytesByLength starts at
    // the header and length counts the whole frame, header included.
    session.markReadPosition();
    int[] key = getKey(session);
    
    // The first byte also masks the second: the marker's high byte is key[0] XOR prefix, and its
    // low byte is (second byte minus prefix) XOR key[1] XOR prefix, each kept to 0 to 255.
    int prefix = session.readByte() & 0xFF;
    
    // the protocol marker is masked with the first byte and the key
    int protocol = (((key[0] ^ prefix) & 0xFF) << 8)
        + ((((session.readByte() & 0xFF) - prefix) ^ (key[1] ^ prefix)) & 0xFF);
    
    short length = session.readShort();
    
    session.resetToReadMark();
    
    if (protocol != 32766) {
      try {
        session.getRemoteAddress().getHostAddress();
        

        session.close();
        return null;
      }
      catch (IOException localIOException) {}
    }
    
    Message msg = null;
    
    // When fewer than length bytes are buffered nothing is consumed, because the mark was reset,
    // so the next call starts again from the header.
    if (session.available() >= length) {
      byte[] data = session.readBytesByLength(length);
      msg = Message.parse(SocketUtil.decode(data, key));
    } else {
      return null;
    }
    
    return msg;
  }
  
  /**
   * Throws ClassCastException or NullPointerException if the attachment is not the map that
   * XsocketSocketHandler.onConnect puts in place.
   */
  private int[] getKey(INonBlockingConnection session) { return (int[])((Map)session.getAttachment()).get("DECRYPTION_KEY"); }
}
