/*
 * Sets up robot tests that start on the main page's device tab, and feeds the camera. A QR image
 * for a robot SN is generated, written to a temporary PNG and handed to the phone's camera. The
 * field helper reads private or static state that the app only draws on screen.
 */
package com.cynonex.gwais;

import com.cynonex.gwais.util.CynonexSharedPreferences;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import standin.State;

/** Helpers of the robot jobs' tests: the main page past its first-run guide, QR codes for the camera. */
public abstract class RobotJobBase extends JobTest
{
    /** Logs in to the main page (its device tab), the main page's guide already seen. */
    protected void logInToDevice() throws Exception
    {
        CynonexSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Only "isFirst" is saved, not "guide", so logIn still passes the launcher guide pager;
        // only the main page's own guide is skipped.
        CynonexSharedPreferences.SaveSharedPreferences("isFirst", "no", "isfirst");
        logIn(USER, PASSWORD);
    }

    protected State.Account account()
    {
        // Null if the seed data has no account under USER.
        return server.state().accounts.get(USER);
    }

    /** Puts a picture of the QR code on a robot with that SN in front of the camera. */
    protected void showQrCode(String sn) throws Exception
    {
        // The encoded text carries the SN after a '#'; the matrix is 240 × 240 modules, matching
        // the image below.
        BitMatrix matrix = new QRCodeWriter().encode("http://www.cynonex.cn#" + sn, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++)
        {
            // Set modules become black (0) and the rest white (0xFFFFFF), in an RGB image with no
            // alpha.
            for (int y = 0; y < 240; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        File file = File.createTempFile("qr-" + sn, ".png");
        // The file is removed when the JVM exits, not when the test ends.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        phone.perform("camera " + file);
    }

    /** A field of an object (or of a class when static) that the app shows only by drawing it. */
    protected static Object field(Object owner, String name) throws Exception
    {
        // A Class argument means a static lookup on that class. Any other object looks up the
        // field on its own runtime class, and inherited fields are not found.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }
}
