/*
 * Encodes and decodes one TCP frame. toByteBuffer writes the header fields and the body into a
 * fresh buffer. parse checks a received frame's marker and length before splitting it back into
 * type, code and body. setBody keeps the given array itself, without copying it.
 */
package com.cynonex.xsocket;

import java.nio.ByteBuffer;

/**
 * TCP消息帧：short 协议标识(0x7FFE) + short 帧总长度(含帧头) + byte 类型 + short 指令码 + protobuf消息体
 */
public class Message
{
    public static final short PROTOCOL = 0x7FFE;
    /**
     * 2-byte marker + 2-byte length + 1-byte type + 2-byte code.
     */
    public static final int HEADER_LENGTH = 7;
    private static final byte[] EMPTY_BODY = new byte[0];

    private byte type;
    private short code;
    private byte[] body = EMPTY_BODY;

    private Message(byte type, short code)
    {
        this.type = type;
        this.code = code;
    }

    public static Message createMessage(byte type, short code)
    {
        return new Message(type, code);
    }

    /**
     * 解析一个完整的帧，格式不对时返回null
     */
    public static Message parse(byte[] frame)
    {
        if (frame == null || frame.length < HEADER_LENGTH)
        {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        // The length field must equal the whole array, so a frame with missing or extra bytes is
        // rejected; reads are big-endian, the ByteBuffer default.
        if (buffer.getShort() != PROTOCOL || buffer.getShort() != frame.length)
        {
            return null;
        }
        Message message = new Message(buffer.get(), buffer.getShort());
        // Everything after the 7 header bytes is body, so a 7-byte frame yields an empty body.
        byte[] body = new byte[buffer.remaining()];
        buffer.get(body);
        message.setBody(body);
        return message;
    }

    public ByteBuffer toByteBuffer()
    {
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + body.length);
        buffer.putShort(PROTOCOL);
        // Capacity already includes the header, so a 10-byte body writes 17.
        buffer.putShort((short) buffer.capacity());
        buffer.put(type);
        buffer.putShort(code);
        buffer.put(body);
        // flip sets position 0 and the limit to the written size, so the buffer is ready to be
        // sent.
        buffer.flip();
        return buffer;
    }

    public byte getType()
    {
        return type;
    }

    public short getCode()
    {
        return code;
    }

    public byte[] getBody()
    {
        return body;
    }

    public void setBody(byte[] body)
    {
        this.body = body == null ? EMPTY_BODY : body;
    }
}
