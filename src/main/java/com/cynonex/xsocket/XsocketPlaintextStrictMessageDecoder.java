/*
 * Reads one unencrypted frame. It peeks a two-byte marker and a two-byte length, and closes the
 * connection if the marker is not 32766. Once length bytes are buffered, it consumes them starting
 * at the header and parses them into a Message. Null means the header or body is not complete yet,
 * parsing failed, or the frame was rejected.
 */
package com.cynonex.xsocket;

import java.io.IOException;

import org.xsocket.connection.INonBlockingConnection;

final class XsocketPlaintextStrictMessageDecoder
{
  XsocketPlaintextStrictMessageDecoder() {}
  
  public Message doDecode(INonBlockingConnection session) throws IOException { if (session.available() < 4)
    {
      return null;
    }
    

    session.markReadPosition();
    

    short protocol = session.readShort();
    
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
    
    if (session.available() >= length) {
      byte[] data = session.readBytesByLength(length);
      

      msg = Message.parse(data);
      
      if (msg != null) {
        return msg;
      }
      return null;
    }
    
    return null;
  }
}
