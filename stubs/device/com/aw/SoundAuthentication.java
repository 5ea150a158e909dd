package com.aw;

import android.util.Log;

import java.nio.charset.Charset;

/**
 * STAND-IN for the sound-wave pairing encoder (a native library turning a string into PCM that a
 * robot's microphone decodes). Not served by any package registry.
 * Here a simple tone code: a start tone (4400 Hz, 100 ms), then each UTF-8 byte as two 4-bit
 * symbols, high nibble first, each a tone of 1000 + 200 * nibble Hz for 50 ms, then an end tone
 * (4800 Hz, 100 ms); 16-bit mono at the given sample rate. Only maxStrLen (in bytes) and
 * sampleRate of the encoder parameters are used.
 */
public class SoundAuthentication {

    private static final String TAG = "SoundAuthentication";
    private static final int BASE_FREQ = 1000;
    private static final int FREQ_STEP = 200;
    private static final int START_FREQ = 4400;
    private static final int END_FREQ = 4800;
    private static final int SYMBOL_MS = 50;
    private static final int MARK_MS = 100;
    private static final double AMPLITUDE = 0.5 * Short.MAX_VALUE;

    private boolean mDebug;
    private int mMaxStrLen = 128;
    private int mSampleRate = 16000;

    public void setDebugFlag(boolean debug) {
        mDebug = debug;
    }

    public void setEnDecoderParameters(int maxStrLen, int sampleRate, int freqType, int errorCorrect,
                                       int errorCorrectNum, int groupSymbolNum) {
        mMaxStrLen = maxStrLen;
        mSampleRate = sampleRate;
    }

    /**
     * @return PCM samples, or null if the string is empty or too long or the sample rate is too
     * low for the highest tone
     */
    public short[] nativeEncodeStrToPcm(String str) {
        if (str == null || str.isEmpty() || mSampleRate <= 2 * END_FREQ) {
            return null;
        }
        byte[] bytes = str.getBytes(Charset.forName("UTF-8"));
        if (bytes.length > mMaxStrLen) {
            return null;
        }
        int symbolLen = mSampleRate * SYMBOL_MS / 1000;
        int markLen = mSampleRate * MARK_MS / 1000;
        short[] pcm = new short[2 * markLen + bytes.length * 2 * symbolLen];
        int pos = tone(pcm, 0, START_FREQ, markLen);
        for (byte b : bytes) {
            pos = tone(pcm, pos, BASE_FREQ + FREQ_STEP * ((b >> 4) & 0x0F), symbolLen);
            pos = tone(pcm, pos, BASE_FREQ + FREQ_STEP * (b & 0x0F), symbolLen);
        }
        tone(pcm, pos, END_FREQ, markLen);
        if (mDebug) {
            Log.d(TAG, "encoded " + bytes.length + " bytes into " + pcm.length + " samples");
        }
        return pcm;
    }

    private int tone(short[] pcm, int pos, int freq, int len) {
        for (int i = 0; i < len; i++) {
            pcm[pos + i] = (short) (AMPLITUDE * Math.sin(2 * Math.PI * freq * i / mSampleRate));
        }
        return pos + len;
    }
}
