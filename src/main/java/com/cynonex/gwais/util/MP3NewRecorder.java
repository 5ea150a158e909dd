/*
 * Records microphone audio into an MP3 file. start opens AudioRecord and the output file, then a
 * background thread reads 100 ms blocks of 16-bit PCM, widens them and feeds the jump3r LAME
 * encoder, writing each encoded chunk as it arrives. stop clears a volatile flag and joins that
 * thread, which then flushes the encoder's last frames and releases the encoder, the file and the
 * recorder. Each run ends by releasing the recorder, and a later start builds a fresh AudioRecord
 * and overwrites the file.
 */
package com.cynonex.gwais.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.VbrMode;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音类：用 AudioRecord 从麦克风录音（16kHz 单声道 16bit），边录边用 LAME 的 Java 移植（jump3r）编码成 MP3 写入文件
 */
public class MP3NewRecorder {

    private static final String TAG = "MP3NewRecorder";
    /**
     * The sample rate is 16000 Hz mono, and the encoder is given the same rate as its input.
     */
    private static final int SAMPLE_RATE = 16000;
    /**
     * Sets a constant bit rate in kbps: 32 kbps produces 4000 bytes of MP3 per second.
     */
    private static final int BIT_RATE = 32;//kbps
    /**
     * On LAME's scale, 0 is best and slowest and 9 is fastest, so 5 sits in the middle.
     */
    private static final int QUALITY = 5;

    private final File mFile;
    private AudioRecord mAudioRecord;
    private Thread mRecordThread;
    /**
     * volatile, so the write in stop on the caller's thread is seen by the loop on the record
     * thread without locking.
     */
    private volatile boolean mIsRecording = false;

    public MP3NewRecorder(File file) {
        mFile = file;
    }

    /**
     * 开始录音
     */
    public void start() throws IOException {
        // A second start while recording is ignored.
        if (mIsRecording) {
            return;
        }
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        //每次读取 100ms 的数据
        final int frameSamples = SAMPLE_RATE / 10;
        // frameSamples is 16000/10 = 1600 samples, and the buffer is at least 1600 × 2 bytes × 2 =
        // 6400 bytes, which is room for two 100 ms reads, or the device minimum if that is larger.
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(minBufferSize, frameSamples * 2 * 2));
        // If initialization fails, for example because microphone permission is missing, the state
        // is STATE_UNINITIALIZED; the recorder is released and the failure is reported as an
        // IOException instead of leaving a recorder that does nothing.
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            mAudioRecord.release();
            throw new IOException("AudioRecord init failed");
        }
        // Creates or truncates the target file; if it cannot be opened, the IOException goes to
        // the caller.
        final FileOutputStream out = new FileOutputStream(mFile);
        final Mp3Encoder encoder = new Mp3Encoder();
        mAudioRecord.startRecording();
        // The flag is set before the thread starts, so the loop condition is true on its first
        // check.
        mIsRecording = true;
        mRecordThread = new Thread(TAG) {
            @Override
            public void run() {
                short[] pcm = new short[frameSamples];
                int[] samples = new int[frameSamples];
                // This is LAME's worst-case output bound of 1.25 × samples + 7200 bytes: 1.25 ×
                // 1600 + 7200 = 9200 bytes per block.
                byte[] mp3 = new byte[(int) (1.25 * frameSamples) + 7200];
                try {
                    while (mIsRecording) {
                        // A blocking read of up to 1600 samples; negative error codes and zero
                        // reads are skipped, and the loop keeps going while the flag holds.
                        int read = mAudioRecord.read(pcm, 0, frameSamples);
                        if (read > 0) {
                            for (int i = 0; i < read; i++) {
                                // Shifting left by 16 fills the int range that
                                // lame_encode_buffer_int expects; for example, 0x1234 becomes
                                // 0x12340000 and -1 becomes 0xFFFF0000.
                                samples[i] = pcm[i] << 16;
                            }
                            // This can return 0 while LAME buffers input until it has a full
                            // frame.
                            int len = encoder.encode(samples, read, mp3);
                            if (len > 0) {
                                out.write(mp3, 0, len);
                            }
                        }
                    }
                    // Once the flag is cleared, flush encodes the samples still buffered in LAME
                    // so the final partial frame of audio is not lost.
                    int len = encoder.flush(mp3);
                    if (len > 0) {
                        out.write(mp3, 0, len);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "write mp3 failed", e);
                } finally {
                    // Cleanup runs on the record thread in every outcome: the encoder is closed,
                    // then the file, then the recorder is stopped and released.
                    encoder.close();
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                    mAudioRecord.stop();
                    mAudioRecord.release();
                }
            }
        };
        mRecordThread.start();
    }

    /**
     * 停止录音，返回时 MP3 文件已写完
     */
    public void stop() {
        if (!mIsRecording) {
            return;
        }
        // Clearing the flag lets the loop finish its current read, which takes up to 100 ms,
        // before flushing.
        mIsRecording = false;
        try {
            // Waits for the thread so the caller can use the file as soon as stop returns; if this
            // wait is interrupted, the interrupt status is restored and stop may return before the
            // file is complete.
            mRecordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * 单声道 PCM 转 MP3（恒定码率）
     */
    private static class Mp3Encoder {
        private final Lame mLame = new Lame();
        private final LameGlobalFlags mFlags;

        /**
         * jump3r modules are created and cross-wired by hand, and each setModules links one module
         * to the others it calls; all of this is done before lame_init so the encoder's parts are
         * in place when parameters are set.
         */
        Mp3Encoder() {
            GainAnalysis ga = new GainAnalysis();
            BitStream bs = new BitStream();
            Presets p = new Presets();
            QuantizePVT qupvt = new QuantizePVT();
            Quantize qu = new Quantize();
            VBRTag vbr = new VBRTag();
            Version ver = new Version();
            ID3Tag id3 = new ID3Tag();
            Reservoir rv = new Reservoir();
            Takehiro tak = new Takehiro();
            MPGLib mpg = new MPGLib();
            Interface intf = new Interface();
            Common common = new Common();
            mLame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
            bs.setModules(ga, mpg, ver, vbr);
            id3.setModules(bs, ver);
            p.setModules(mLame);
            qu.setModules(bs, rv, qupvt, tak);
            // mLame.enc.psy comes from the Lame instance built in the field initializer, so mLame
            // must exist before this wiring.
            qupvt.setModules(tak, rv, mLame.enc.psy);
            rv.setModules(bs);
            tak.setModules(qupvt);
            vbr.setModules(mLame, bs, ver);
            mpg.setModules(intf, common);
            intf.setModules(vbr, common);

            // The parameters are set between lame_init and lame_init_params, and lame_init_params
            // derives the encoder's internal settings from them.
            mFlags = mLame.lame_init();
            mFlags.num_channels = 1;
            mFlags.in_samplerate = SAMPLE_RATE;
            mFlags.mode = MPEGMode.MONO;
            mFlags.VBR = VbrMode.vbr_off;
            mFlags.brate = BIT_RATE;
            mFlags.quality = QUALITY;
            id3.id3tag_init(mFlags);
            // Neither an ID3 tag nor a VBR header is written, so the output is a bare stream of
            // constant-bit-rate frames.
            mFlags.write_id3tag_automatic = false;
            mFlags.bWriteVbrTag = false;
            mLame.lame_init_params(mFlags);
        }

        /**
         * @param samples 16bit 采样左移 16 位后的值
         * @return 写入 mp3 的字节数
         */
        int encode(int[] samples, int count, byte[] mp3) {
            // The same array is passed as both left and right channels; with num_channels set to
            // 1, only one channel is encoded.
            return mLame.lame_encode_buffer_int(mFlags, samples, samples, count, mp3, 0, mp3.length);
        }

        int flush(byte[] mp3) {
            // Writes the remaining frames into mp3 and returns how many bytes it wrote.
            return mLame.lame_encode_flush(mFlags, mp3, 0, mp3.length);
        }

        void close() {
            mLame.lame_close(mFlags);
        }
    }
}
