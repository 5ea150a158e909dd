/*
 * Feeds Robolectric's AudioRecord a 330 Hz sine of amplitude 3000, paced by sleeping each read's
 * playing time, and gives each media source a duration counted from its MP3 frames.
 */
package host;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The phone's audio for the start's user (AppHost installs it): its microphone hears the user say a
 * soft tone, delivered in real time as a microphone does (Robolectric's own answers silence at once);
 * its media player plays what a source holds: it reads the MP3 file or URL and plays it for as long as
 * its frames last (a source it cannot read fails with an I/O error once started).
 */
final class Audio {

    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    private Audio() {
    }

    static void install() {
        ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
            @Override
            public ShadowAudioRecord.AudioRecordSource get(final AudioRecord record) {
                return new ShadowAudioRecord.AudioRecordSource() {
                    private long sample;

                    @Override
                    public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                        int rate = record.getSampleRate();
                        for (int i = 0; i < size; i++) {
                            data[offset + i] = (short) (3000 * Math.sin(2 * Math.PI * 330 * sample++ / rate));
                        }
                        // This returns the whole size even for a non-blocking read, where a real
                        // AudioRecord returns only what is ready. For example, 1600 mono samples
                        // at 16000 Hz sleep 100 ms.
                        try {
                            Thread.sleep(size * 1000L / rate / record.getChannelCount());
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        return size;
                    }
                };
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                try {
                    return new ShadowMediaPlayer.MediaInfo(mp3Millis(read(name(source))), 0);
                } catch (Exception e) {
                    ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(0, 0);
                    info.scheduleErrorAtOffset(0, 1, -1004);
                    return info;
                }
            }
        });
    }

    private static String name(DataSource source) throws Exception {
        Field field = DataSource.class.getDeclaredField("dataSource");
        field.setAccessible(true);
        return (String) field.get(source);
    }

    private static byte[] read(String name) throws Exception {
        if (!name.startsWith("http")) return Files.readAllBytes(Paths.get(name.startsWith("file:") ? new URL(name).getPath() : name));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(name).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** How long the MPEG layer III frames of a file play, in milliseconds. */
    static int mp3Millis(byte[] b) {
        long samples = 0;
        int rate = 0;
        for (int i = 0; i + 4 <= b.length; ) {
            int h = (b[i] & 0xFF) << 24 | (b[i + 1] & 0xFF) << 16 | (b[i + 2] & 0xFF) << 8 | (b[i + 3] & 0xFF);
            int version = h >>> 19 & 3, layer = h >>> 17 & 3, bitrate = h >>> 12 & 15, rateIndex = h >>> 10 & 3;
            if (h >>> 21 != 0x7FF || version == 1 || layer != 1 || bitrate == 0 || bitrate == 15 || rateIndex == 3) {
                i++;
                continue;
            }
            boolean mpeg1 = version == 3;
            int hz = new int[]{44100, 48000, 32000}[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int perFrame = mpeg1 ? 1152 : 576;
            samples += perFrame;
            rate = hz;
            i += perFrame / 8 * (mpeg1 ? MPEG1_KBPS : MPEG2_KBPS)[bitrate] * 1000 / hz + (h >>> 9 & 1);
        }
        return rate == 0 ? 0 : (int) (samples * 1000 / rate);
    }
}
