/*
 * Holds one shared picture and the previewing camera under the class lock. Unlike a real camera,
 * frames come only when deliverFrame is called, each the picture fitted, white-letterboxed, into
 * the preview size in NV21.
 */
package host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Stands in for the phone's camera (android.hardware.Camera): what it "sees" is the picture the
 * runner's `camera <file.png>` put in front of it; while the app previews, each frame is that picture
 * scaled into the preview size, in NV21 as a real camera delivers it to the preview callback.
 */
@Implements(Camera.class)
public class CameraShadow extends ShadowCamera {

    private static BufferedImage picture;
    private static CameraShadow previewing;

    /** Puts a picture in front of the camera (null: nothing). */
    static synchronized void show(BufferedImage image) {
        picture = image;
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        synchronized (CameraShadow.class) {
            previewing = this;
        }
    }

    @Implementation
    @Override
    protected void stopPreview() {
        super.stopPreview();
        forget();
    }

    @Implementation
    @Override
    protected void release() {
        super.release();
        forget();
    }

    private void forget() {
        synchronized (CameraShadow.class) {
            if (previewing == this) previewing = null;
        }
    }

    /** Hands one preview frame to the app, if it is previewing and something is in front of the camera. */
    static void deliverFrame() {
        CameraShadow camera;
        BufferedImage image;
        synchronized (CameraShadow.class) {
            camera = previewing;
            image = picture;
        }
        if (camera == null || image == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        camera.invokePreviewCallback(nv21(image, size.width, size.height));
    }

    private static byte[] nv21(BufferedImage image, int width, int height) {
        BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = frame.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        double scale = Math.min((double) width / image.getWidth(), (double) height / image.getHeight());
        int w = (int) (image.getWidth() * scale), h = (int) (image.getHeight() * scale);
        g.drawImage(image, (width - w) / 2, (height - h) / 2, w, h, null);
        g.dispose();
        byte[] out = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = frame.getRGB(x, y);
                int r = (rgb >> 16) & 0xFF, gr = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
                out[y * width + x] = (byte) (((66 * r + 129 * gr + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    // Each 2×2 pixel block shares one V,U pair, interleaved after the Y plane.
                    int i = uv + (y / 2) * width + x;
                    out[i] = (byte) (((112 * r - 94 * gr - 18 * b + 128) >> 8) + 128);
                    out[i + 1] = (byte) (((-38 * r - 74 * gr + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }
}
