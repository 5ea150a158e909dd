/*
 * encode and decode are exact inverses when given the same key. Each output byte depends on the
 * key byte, cycled by index, and on the previous cipher byte, so a frame has to be processed
 * whole, starting from its first byte.
 */
package com.cynonex.gwais.util;

/**
 * TCP帧的加解密：逐字节与密钥及前一个密文字节链式运算，帧长度(第2、3字节)不加密
 */
public class SocketUtil
{
    private static final int[] DEFAULT_KEY = {0x5A, 0x3C, 0x96, 0xE1, 0x27, 0x8B, 0xD4, 0x4F};

    public static int[] copyDefaultKey()
    {
        // Returns a copy, so a caller that changes its key array never alters the shared default.
        return DEFAULT_KEY.clone();
    }

    public static byte[] encode(byte[] plain, int[] key)
    {
        byte[] cipher = new byte[plain.length];
        int previous = 0;
        for (int i = 0; i < plain.length; i++)
        {
            // Bytes 2 and 3 pass through unchanged but still feed the chain as previous.
            if (i == 2 || i == 3)
            {
                cipher[i] = plain[i];
            }
            else
            {
                // For example, with plain 0x10, key byte 0x01 and previous 0x20: 0x10^0x01^0x20 =
                // 0x31, and 0x31 + 0x20 = 0x51; the & 0xFF keeps any carry within one byte.
                cipher[i] = (byte) (((plain[i] ^ key[i % key.length] ^ previous) + previous) & 0xFF);
            }
            previous = cipher[i] & 0xFF;
        }
        return cipher;
    }

    public static byte[] decode(byte[] cipher, int[] key)
    {
        byte[] plain = new byte[cipher.length];
        int previous = 0;
        for (int i = 0; i < cipher.length; i++)
        {
            int current = cipher[i] & 0xFF;
            if (i == 2 || i == 3)
            {
                plain[i] = cipher[i];
            }
            else
            {
                // Undoes the addition and then the XOR: 0x51 - 0x20 = 0x31, and 0x31^0x01^0x20 =
                // 0x10; a negative difference still gives the right low byte after & 0xFF.
                plain[i] = (byte) (((current - previous) ^ key[i % key.length] ^ previous) & 0xFF);
            }
            // previous is always the cipher byte in both directions, which is why current is taken
            // from the input before it is decoded.
            previous = current;
        }
        return plain;
    }
}
