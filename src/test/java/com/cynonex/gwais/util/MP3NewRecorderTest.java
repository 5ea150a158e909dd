/*
 * Feeds ShadowAudioRecord a generated tone and records about a second through MP3NewRecorder. It
 * then checks the written file's first frame header, and its size against the number of samples
 * the shadow handed out.
 */
package com.cynonex.gwais.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The radio screen's recorder: microphone PCM in, an MP3 file (MPEG-2 layer III, 16 kHz mono) out. */
@RunWith(RobolectricTestRunner.class)
public class MP3NewRecorderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordsTheMicrophoneIntoAnMp3File() throws Exception {
        // A one-cell array lets the anonymous source count samples; after stop it holds the total
        // read, which gives the expected length.
        final long[] sample = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++) {
                    // A 440 Hz sine at amplitude 8000, sampled at 16000 Hz.
                    audioData[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample[0]++ / 16000.0));
                }
                try {
                    // Sleeps size / 16 ms, so 1600 samples take 100 ms and a second of waiting
                    // yields about 16000 samples.
                    Thread.sleep(size * 1000L / 16000);   // a real microphone delivers in real time
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        File file = tmp.newFile("radio.mp3");
        MP3NewRecorder recorder = new MP3NewRecorder(file);
        recorder.start();
        assertTrue(recorder.isRecording());
        Thread.sleep(1000);
        recorder.stop();
        assertFalse(recorder.isRecording());

        byte[] head = new byte[3];
        FileInputStream in = new FileInputStream(file);
        try {
            // Only the first three bytes are checked, so the file must open directly with a frame
            // header.
            assertEquals(3, in.read(head));
        } finally {
            in.close();
        }
        // frame sync, MPEG-2 layer III without CRC; bitrate index 4 = 32 kbit/s, rate index 2 = 16 kHz
        assertEquals(0xFF, head[0] & 0xFF);
        assertEquals(0xF3, head[1] & 0xFF);
        assertEquals(4, (head[2] >> 4) & 0x0F);
        assertEquals(2, (head[2] >> 2) & 0x03);
        double seconds = sample[0] / 16000.0;
        // 32 kbit/s is 4000 bytes per second, so 16000 samples (1 s) expect about 4000 bytes,
        // within 1500.
        assertEquals(seconds * 4000, file.length(), 1500);
    }
}
