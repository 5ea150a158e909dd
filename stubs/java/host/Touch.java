/*
 * Builds touchscreen MotionEvents by hand and dispatches them to the view's root view at window
 * coordinates. hold lets AppHost run between down and up, while drag stamps its moves 10 ms apart
 * without waiting.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The start's user's touches beyond a tap (AppHost's actions hold and drag): a long press, and a finger
 * drawn slowly across a view, both dispatched to the view's window where the view is shown.
 */
final class Touch {

    private Touch() {
    }

    /** Presses the middle of the view past the long-press time, the app running meanwhile, then lifts. */
    static void hold(AppHost host, View view) throws InterruptedException {
        hold(host, view, ViewConfiguration.getLongPressTimeout() + 300, null);
    }

    /** Presses the middle of the view for that long, the app running meanwhile; slides to a point ("x,y", or null: stays), then lifts. */
    static void hold(AppHost host, View view, long millis, String to) throws InterruptedException {
        float[] at = at(view, "0.5,0.5");
        long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, at, down);
        host.run(millis);
        if (to != null) {
            at = at(view, to);
            send(view, down, MotionEvent.ACTION_MOVE, at, SystemClock.uptimeMillis());
            host.run(100);
        }
        send(view, down, MotionEvent.ACTION_UP, at, SystemClock.uptimeMillis());
    }

    /**
     * Draws a finger from one point of the view to another ("x,y": fractions of its width and height) in
     * ten steps, rests there, then lifts: a drag without a fling. The same point twice is a tap there. The
     * view is drawn first, as the display shows it (into a canvas of its own size, as hardware drawing does).
     */
    static void drag(View view, String from, String to) {
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        float[] a = at(view, from), b = at(view, to);
        long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, a, down);
        for (int i = 1; i <= 10; i++) {
            send(view, down, MotionEvent.ACTION_MOVE, new float[]{a[0] + (b[0] - a[0]) * i / 10, a[1] + (b[1] - a[1]) * i / 10}, down + i * 10);
        }
        // Resting at the end point until 400 ms gives the lift no fling velocity.
        send(view, down, MotionEvent.ACTION_MOVE, b, down + 400);
        send(view, down, MotionEvent.ACTION_UP, b, down + 400);
    }

    private static float[] at(View view, String point) {
        String[] xy = point.split(",");
        if (xy.length != 2) throw new IllegalArgumentException("a point is x,y (fractions of the view): " + point);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() * Float.parseFloat(xy[0]), at[1] + view.getHeight() * Float.parseFloat(xy[1])};
    }

    private static void send(View view, long down, int action, float[] at, long time) {
        MotionEvent event = MotionEvent.obtain(down, time, action, at[0], at[1], 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }
}
