/*
 * Starts an xSocket Server on a free port whose handler decodes cipher frames with
 * XsocketCiphertextStrictMessageDecoder and writes each one back through
 * XsocketCiphertextStrictMessageEncoder. The client uses a plain socket with SocketUtil.encode,
 * SocketUtil.decode and Message.parse, so the test checks that both ends agree on the frame layout
 * and the key. Each connection keeps its keys in the session attachment set in onConnect.
 */
package com.cynonex.xsocket;

import com.cynonex.gwais.util.SocketUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xsocket.connection.IConnectHandler;
import org.xsocket.connection.IDataHandler;
import org.xsocket.connection.INonBlockingConnection;
import org.xsocket.connection.Server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The cipher frame codec over a real xSocket loopback connection: the server echoes what it decodes. */
public class XsocketCodecTest
{
    private Server server;

    @Before
    public void startEchoServer() throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back through getLocalPort.
        server = new Server(0, new EchoHandler());
        server.start();
    }

    @After
    public void stopServer()
    {
        server.close();
    }

    @Test
    public void frameEncodedByClientComesBackWithSameCodeAndBody() throws Exception
    {
        try (Socket socket = new Socket("127.0.0.1", server.getLocalPort()))
        {
            Message sent = Message.createMessage((byte) 2, (short) 103);
            sent.setBody("heart".getBytes(StandardCharsets.UTF_8));
            socket.getOutputStream().write(SocketUtil.encode(sent.toByteBuffer().array(), SocketUtil.copyDefaultKey()));
            // Two frames are written back to back, so the server must split them out of one
            // stream. The second has no body and must come back with an empty one.
            socket.getOutputStream().write(SocketUtil.encode(Message.createMessage((byte) 2, (short) 201).toByteBuffer().array(),
                    SocketUtil.copyDefaultKey()));

            Message echoed = readFrame(socket.getInputStream());
            assertEquals(103, echoed.getCode());
            assertArrayEquals(sent.getBody(), echoed.getBody());
            Message empty = readFrame(socket.getInputStream());
            assertEquals(201, empty.getCode());
            assertEquals(0, empty.getBody().length);
        }
    }

    @Test
    public void frameWithWrongHeaderClosesTheSession() throws Exception
    {
        try (Socket socket = new Socket("127.0.0.1", server.getLocalPort()))
        {
            byte[] plain = Message.createMessage((byte) 2, (short) 103).toByteBuffer().array();
            // The first plain byte is changed before encoding, so the cipher is applied as usual
            // but the decoded header no longer matches.
            plain[0] = 0x12;
            socket.getOutputStream().write(SocketUtil.encode(plain, SocketUtil.copyDefaultKey()));
            socket.setSoTimeout(5000);
            // -1 means the server closed the connection; if it stays open, the 5 s timeout throws
            // and fails the test.
            assertEquals(-1, socket.getInputStream().read());
        }
    }

    private static Message readFrame(InputStream in) throws IOException
    {
        DataInputStream data = new DataInputStream(in);
        byte[] head = new byte[4];
        data.readFully(head);
        // Bytes 2 and 3, read before decoding, hold the whole frame length big-endian, header
        // included: 0x00 0x11 means 17 bytes, so 13 more are read.
        int length = ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
        byte[] frame = new byte[length];
        System.arraycopy(head, 0, frame, 0, 4);
        data.readFully(frame, 4, length - 4);
        return Message.parse(SocketUtil.decode(frame, SocketUtil.copyDefaultKey()));
    }

    private static final class EchoHandler implements IConnectHandler, IDataHandler
    {
        private final XsocketCiphertextStrictMessageDecoder decoder = new XsocketCiphertextStrictMessageDecoder();
        private final XsocketCiphertextStrictMessageEncoder encoder = new XsocketCiphertextStrictMessageEncoder();

        @Override
        public boolean onConnect(INonBlockingConnection session)
        {
            // Each direction gets its own copy of the key, stored under the names the codec
            // classes expose.
            Map<String, int[]> keys = new HashMap<>();
            keys.put(XsocketCiphertextStrictMessageEncoder.ENCRYPTION_KEY, SocketUtil.copyDefaultKey());
            keys.put(XsocketCiphertextStrictMessageDecoder.DECRYPTION_KEY, SocketUtil.copyDefaultKey());
            session.setAttachment(keys);
            return true;
        }

        @Override
        public boolean onData(INonBlockingConnection session) throws IOException
        {
            Message message;
            // Decodes every complete frame already buffered, and stops when doDecode returns null
            // or the session has closed.
            while (session.isOpen() && (message = decoder.doDecode(session)) != null)
            {
                try
                {
                    session.write(encoder.doEncode(session, message));
                }
                catch (Exception e)
                {
                    // onData may only throw IOException, so the encoder's failure is wrapped in
                    // one.
                    throw new IOException(e);
                }
            }
            return true;
        }
    }
}
