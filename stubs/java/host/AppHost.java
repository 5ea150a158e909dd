/*
 * Plays Android's system side for the app under Robolectric, with fewer rules than a device. It
 * keeps one activity stack rather than tasks, and grants every permission request without a
 * prompt. Its clock moves only while run() idles the paused main looper in slices of real time.
 * Frames are drawn off-screen only for the top activity, its top dialog and its popup.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The host's part of the start (GUIDE section 3): plays the phone for the app under Robolectric. It
 * launches the manifest's MAIN/LAUNCHER activity with the app's own Application, keeps the activity
 * stack (starts what the app starts, finishes what it finishes, hands back results), and reads one
 * user action a line from stdin: screen, click <id>, type <id> <text>, ime <id>, item <id> <n>, hold <id> [<s> [x,y]],
 * drag <id> <x,y> <x,y>, launch <entry> (the home screen's icon of another launcher entry), back,
 * wait <seconds>, shot <file.png>, camera <file.png>. After each action the app runs for a second.
 * It creates none of the app's classes itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraShadow.class, TabHostShadow.class, TabHostShadow.Spec.class}, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppHost {

    private static final long SETTLE_MS = 1000;
    private static final long SLICE_MS = 50;
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** One activity on the stack, with how it was started. */
    private static final class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        int requestCode = -1;
        Activity caller;
        boolean resumed, stopped;
    }

    /** A SurfaceView's callback that was told its surface exists. */
    private static final class Surface {
        Activity activity;
        ShadowSurfaceView.FakeSurfaceHolder holder;
        SurfaceHolder.Callback callback;
    }

    private final List<Screen> stack = new ArrayList<>();
    private final List<Surface> surfaces = new ArrayList<>();
    private Application app;
    private ShadowApplication shadowApp;
    private Activity shownTop;
    private Dialog shownDialog;
    private int toastsSeen;
    private Bitmap frameBuffer;

    @Test
    public void play() throws Exception {
        keepPreferences(System.getenv("PHONE_DIR"));
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out("> " + line);
            try {
                perform(line);
            } catch (IllegalArgumentException e) {
                out("! " + e.getMessage());
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) close(stack.get(i));
        stack.clear();
    }

    /** Launches the app from its launcher entry (the property "launcher" names another one) and lets it settle. */
    public void start() throws Exception {
        start(System.getProperty("launcher", ""));
    }

    /** Launches the app from the manifest's MAIN/LAUNCHER entry whose class name ends with that name (empty: the first). */
    public void start(String entry) throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        homeWifiAndSdCard();
        Audio.install();
        // view animations advance as the frames draw them (frame()), not on Robolectric's own clock
        ShadowView.setUseRealViewAnimations(true);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.endsWith(entry)) {
                launch(new Intent(main).setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1, null);
                run(SETTLE_MS);
                return;
            }
        }
        throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity " + entry);
    }

    /**
     * The start's PHONE_DIR: the app's stored preferences live in that folder (its shared_prefs/), so that they
     * outlast the app's process and the next start with that folder finds them, as a phone keeps an app's storage.
     */
    private static void keepPreferences(String dir) throws Exception {
        if (dir == null || dir.isEmpty()) return;
        Path kept = Files.createDirectories(Paths.get(dir, "shared_prefs")).toAbsolutePath();
        Path prefs = RuntimeEnvironment.getApplication().getDataDir().toPath().resolve("shared_prefs");
        // what the libraries stored while the app was created (and hold in memory) joins the kept ones
        File[] stored = prefs.toFile().listFiles();
        if (stored != null) {
            for (File file : stored) Files.move(file.toPath(), kept.resolve(file.getName()), StandardCopyOption.REPLACE_EXISTING);
            Files.delete(prefs);
        }
        Files.createSymbolicLink(prefs, kept);
    }

    /** The phone is on the home Wi-Fi "CynonexHome" (address 127.0.0.1) and its SD card is mounted. */
    private void homeWifiAndSdCard() throws Exception {
        // Unlike a device, the network and storage state here is fixed for the whole run: Wi-Fi
        // always reads as connected with the loopback address, the SD card as mounted, and nothing
        // changes them later.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("CynonexHome");
        shadowOf(info).setInetAddress(java.net.InetAddress.getLoopbackAddress());
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(info);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** One user action (a line of the start command's input), then the app runs for a second. */
    public void perform(String line) throws Exception {
        act(line);
        run(SETTLE_MS);
    }

    /** The text of the latest toast, or null. */
    public String lastToast() {
        List<Toast> toasts = shadowApp.getShownToasts();
        return toasts.isEmpty() ? null : toastText(toasts.get(toasts.size() - 1));
    }

    private void act(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        String command = words[0];
        switch (command) {
            case "screen":
                screen();
                break;
            case "click":
                View view = find(arg(words, 1));
                if (!view.isEnabled()) throw new IllegalArgumentException(words[1] + " is disabled");
                if (!tap(view)) out("! nothing took the tap on " + words[1] + " (off screen or covered?)");
                break;
            case "type":
                View field = find(arg(words, 1));
                if (!(field instanceof EditText)) throw new IllegalArgumentException(words[1] + " is no text field");
                EditText edit = (EditText) field;
                edit.requestFocus();
                edit.setText(words.length > 2 ? words[2] : "");
                edit.setSelection(edit.getText().length());
                break;
            case "item":
                item(find(arg(words, 1)), Integer.parseInt(arg(words, 2).trim()));
                break;
            case "hold":
                if (words.length < 3) {
                    Touch.hold(this, find(arg(words, 1)));
                } else {
                    String[] how = words[2].trim().split("\\s+");
                    Touch.hold(this, find(words[1]), (long) (Double.parseDouble(how[0]) * 1000), how.length > 1 ? how[1] : null);
                }
                break;
            case "drag":
                String[] points = arg(words, 2).trim().split("\\s+");
                Touch.drag(find(arg(words, 1)), points[0], points[points.length - 1]);
                break;
            case "ime":
                TextView keyboard = (TextView) find(arg(words, 1));
                keyboard.onEditorAction(keyboard.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                break;
            case "launch":
                start(arg(words, 1));
                break;
            case "back":
                back();
                break;
            case "wait":
                run((long) (Double.parseDouble(arg(words, 1)) * 1000));
                break;
            case "shot":
                shot(new File(arg(words, 1)));
                break;
            case "camera":
                File picture = new File(arg(words, 1));
                if (!picture.isFile()) throw new IllegalArgumentException("no picture " + picture);
                CameraShadow.show(ImageIO.read(picture));
                break;
            default:
                throw new IllegalArgumentException("unknown action " + command
                        + " (screen, click, type, ime, item, hold, drag, launch, back, wait, shot, camera)");
        }
    }

    private static String arg(String[] words, int i) {
        if (words.length <= i) throw new IllegalArgumentException(words[0] + ": argument missing");
        return words[i];
    }

    private static void out(String line) {
        System.out.println(line);
        System.out.flush();
    }

    // ---------------------------------------------------------------- letting the app run

    /** Lets the app run that long: its main looper and clock move in step with real time, sockets answer. */
    public void run(long millis) throws InterruptedException {
        long last = System.nanoTime();
        long end = last + millis * 1000000L;
        step();
        while (System.nanoTime() < end) {
            Thread.sleep(SLICE_MS);
            long now = System.nanoTime();
            // The app's clock advances by the real time that passed, and only inside run(), so
            // between two actions the app's clock stands still, unlike a device where it never
            // stops.
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofNanos(now - last));
            last = now;
            step();
        }
    }

    /** Runs what is due, follows started and finished activities, shows the camera a frame, reports. */
    private void step() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100; i++) {
            looper.idle();
            boolean changed = takeStarted();
            changed |= reapFinished();
            if (!changed) break;
        }
        if (top() != null && top().resumed) {
            frame();
            showSurfaces(top().activity, top().activity.getWindow().getDecorView());
        }
        CameraShadow.deliverFrame();
        looper.idle();
        report();
    }

    /** What a display frame does for the windows shown: lays out what asked for it and draws them off-screen, so views animate. */
    private void frame() {
        List<View> windows = new ArrayList<>();
        windows.add(top().activity.getWindow().getDecorView());
        Dialog dialog = topDialog();
        if (dialog != null) windows.add(dialog.getWindow().getDecorView());
        PopupWindow popup = topPopup();
        if (popup != null && popup.getContentView() != null) windows.add(popup.getContentView().getRootView());
        for (View window : windows) {
            if (window.getWidth() == 0 || window.getHeight() == 0) continue;
            if (window.isLayoutRequested()) {
                window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
                window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
            }
            if (frameBuffer == null || frameBuffer.getWidth() < window.getWidth() || frameBuffer.getHeight() < window.getHeight()) {
                frameBuffer = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            }
            // the frame's time, which the window's animations read (its ViewRootImpl sets it only when it draws a surface)
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(new Canvas(frameBuffer));
        }
    }

    private void report() {
        Activity top = top() == null ? null : top().activity;
        if (top != shownTop) {
            shownTop = top;
            out("[activity] " + (top == null ? "none (the app has no screen)" : top.getClass().getName()));
        }
        List<Toast> toasts = shadowApp.getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out("[toast] " + toastText(toasts.get(toastsSeen)));
        }
        Dialog dialog = topDialog();
        if (dialog != shownDialog) {
            shownDialog = dialog;
            if (dialog != null) out("[dialog] " + dialog.getClass().getName());
        }
    }

    // ---------------------------------------------------------------- the activity stack

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts, in order, what the app started since the last look (Robolectric keeps them newest first). */
    private boolean takeStarted() {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowApp.getNextStartedActivityForResult()) != null) {
            shadowApp.getNextStartedActivity();
            started.add(0, next);
        }
        Activity caller = top() == null ? null : top().activity;
        for (ShadowActivity.IntentForResult intent : started) {
            launch(intent.intent, intent.requestCode, caller);
        }
        return !started.isEmpty();
    }

    private void launch(Intent intent, int requestCode, Activity caller) {
        if (REQUEST_PERMISSIONS.equals(intent.getAction()) && caller != null) {
            grant(intent, caller);
            return;
        }
        PackageManager pm = app.getPackageManager();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info != null) component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        // An activity of another package is never started here, unlike on a device: the intent is
        // only printed, and a caller waiting for a result gets RESULT_CANCELED with no data at
        // once.
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            out("[outside the app] " + intent);
            if (requestCode >= 0 && caller != null) {
                shadowOf(caller).internalCallDispatchActivityResult(null, requestCode, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        Class<? extends Activity> type;
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            launchMode = pm.getActivityInfo(component, 0).launchMode;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity class " + component.getClassName(), e);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("activity not in the manifest: " + component.getClassName(), e);
        }
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        // CLEAR_TASK counts only together with NEW_TASK, as on Android, but here it empties the
        // one stack rather than a task, since no tasks are kept apart.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!stack.isEmpty()) close(stack.remove(stack.size() - 1));
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            // singleTask and singleInstance are handled like CLEAR_TOP on this single stack, with
            // no separate task or affinity. The loop keeps the last match, so with two instances
            // of the class on the stack, the upper one is reused.
            int found = -1;
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).activity.getClass() == type) found = i;
            }
            if (found >= 0) {
                while (stack.size() > found + 1) close(stack.remove(stack.size() - 1));
                if (singleTop || launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                    Screen screen = top();
                    screen.controller.newIntent(intent);
                    bringBack(screen);
                    return;
                }
                close(stack.remove(found));
            }
        } else if (singleTop && top() != null && top().activity.getClass() == type) {
            top().controller.newIntent(intent);
            return;
        }
        Screen below = top();
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Screen screen = new Screen();
        screen.controller = Robolectric.buildActivity(type, intent);
        screen.activity = screen.controller.get();
        screen.requestCode = requestCode;
        screen.caller = caller;
        stack.add(screen);
        screen.controller.create();
        if (!screen.activity.isFinishing()) {
            screen.controller.start().postCreate(null).resume().visible().topActivityResumed(true);
            screen.resumed = true;
        }
        if (below != null && !below.stopped && stack.contains(below)) {
            hideSurfaces(below.activity);
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** The system's permission prompt, answered as a user who allows what the app asks. */
    private void grant(Intent request, Activity caller) {
        // A device would ask the user. Here every request is granted at once, and every entry of
        // results stays 0, which is PackageManager.PERMISSION_GRANTED, so the app never sees a
        // denial.
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        shadowApp.grantPermissions(names);
        out("[permissions] granted " + TextUtils.join(", ", names));
        Intent answer = new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results);
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, answer);
    }

    private boolean reapFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity.isFinishing()) continue;
            stack.remove(i);
            close(screen);
            changed = true;
            if (screen.requestCode >= 0 && screen.caller != null) {
                for (Screen s : stack) {
                    if (s.activity == screen.caller) {
                        if (s == top()) wake(s);
                        ShadowActivity finished = shadowOf(screen.activity);
                        shadowOf(s.activity).internalCallDispatchActivityResult(null, screen.requestCode,
                                finished.getResultCode(), finished.getResultIntent());
                    }
                }
            }
        }
        if (changed && top() != null) bringBack(top());
        return changed;
    }

    /** The activity comes to the front again: restarted if stopped, then resumed. */
    private void bringBack(Screen screen) {
        wake(screen);
        if (!screen.resumed) {
            screen.controller.resume().topActivityResumed(true);
            screen.resumed = true;
        }
    }

    private void wake(Screen screen) {
        if (screen.stopped) {
            screen.controller.restart();
            screen.stopped = false;
        }
    }

    private void close(Screen screen) {
        hideSurfaces(screen.activity);
        if (screen.resumed) screen.controller.pause();
        if (!screen.stopped) screen.controller.stop();
        screen.controller.destroy();
        screen.resumed = false;
        screen.stopped = true;
    }

    /** The display's part for SurfaceViews: their surfaces exist while their activity is in front. */
    private void showSurfaces(Activity activity, View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) ((SurfaceView) view).getHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                boolean told = false;
                for (Surface surface : surfaces) told |= surface.callback == callback && surface.holder == holder;
                if (told) continue;
                Surface surface = new Surface();
                surface.activity = activity;
                surface.holder = holder;
                surface.callback = callback;
                surfaces.add(surface);
                callback.surfaceCreated(holder);
                // Unlike a real surface, which reports its own format and every later resize,
                // surfaceChanged is called once, with RGBA_8888 and the view's size at that
                // moment, and no later size change reaches the callback.
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) showSurfaces(activity, ((ViewGroup) view).getChildAt(i));
        }
    }

    private void hideSurfaces(Activity activity) {
        for (Surface surface : new ArrayList<>(surfaces)) {
            if (surface.activity != activity) continue;
            surfaces.remove(surface);
            if (surface.holder.getCallbacks().contains(surface.callback)) surface.callback.surfaceDestroyed(surface.holder);
        }
    }

    // ---------------------------------------------------------------- windows and views

    public Activity topActivity() {
        if (top() == null) throw new IllegalArgumentException("the app has no screen");
        return top().activity;
    }

    /** The open dialog on top of the top activity, or null. */
    public Dialog topDialog() {
        Activity top = top() == null ? null : top().activity;
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            Activity owner = dialog.getOwnerActivity();
            if (owner == null || owner == top) found = dialog;
        }
        return found;
    }

    private PopupWindow topPopup() {
        PopupWindow popup = shadowApp.getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** The window on top: an open popup, else an open dialog, else the top activity's. */
    private View topWindow() {
        PopupWindow popup = topPopup();
        if (popup != null && popup.getContentView() != null) return popup.getContentView().getRootView();
        Dialog dialog = topDialog();
        if (dialog != null) return dialog.getWindow().getDecorView();
        return topActivity().getWindow().getDecorView();
    }

    private String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID) return null;
        try {
            Resources res = view.getResources();
            String name = res.getResourceEntryName(id);
            return "android".equals(res.getResourcePackageName(id)) ? "android:" + name : name;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The first visible view with that id name in the top window (an open dialog covers its activity); "name#n": the n-th after it. */
    public View find(String name) {
        int hash = name.indexOf('#');
        View found = find(topWindow(), hash < 0 ? name : name.substring(0, hash), new int[]{hash < 0 ? 0 : Integer.parseInt(name.substring(hash + 1))});
        if (found == null) throw new IllegalArgumentException("no visible view " + name);
        return found;
    }

    private View find(View view, String name, int[] skip) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (name.equals(idName(view)) && skip[0]-- == 0) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name, skip);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's tap at the middle of the view: whatever the window shows there gets the touch. */
    private static boolean tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long time = SystemClock.uptimeMillis();
        // Unlike a real finger, down and up carry the same time and position with no move between
        // them, so code that waits for a long press or a slide never sees one from a tap.
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0);
        down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        boolean took = window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return took;
    }

    private void item(View view, int n) {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            if (n < 0 || n >= list.getCount()) throw new IllegalArgumentException("no item " + n + " (" + list.getCount() + ")");
            if (list instanceof AbsListView) ((AbsListView) list).setSelection(n);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View child = list.getChildAt(n - list.getFirstVisiblePosition());
            if (child == null) child = list.getAdapter().getView(n, null, list);
            list.performItemClick(child, n, list.getItemIdAtPosition(n));
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (n < 0 || n >= count) throw new IllegalArgumentException("no item " + n + " (" + count + ")");
            list.scrollToPosition(n);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
            if (holder == null) throw new IllegalArgumentException("item " + n + " is not laid out");
            holder.itemView.performClick();
        } else if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            if (n < 0 || n >= tabs.getTabCount()) throw new IllegalArgumentException("no tab " + n + " (" + tabs.getTabCount() + ")");
            tabs.getTabAt(n).select();
        } else if (view instanceof TabHost) {
            TabHost host = (TabHost) view;
            if (n < 0 || n >= host.getTabWidget().getTabCount()) throw new IllegalArgumentException("no tab " + n);
            if (!tap(host.getTabWidget().getChildTabViewAt(n))) out("! nothing took the tap on tab " + n);
        } else if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(n, false);
        } else if (view instanceof ViewGroup && n >= 0 && n < ((ViewGroup) view).getChildCount()) {
            ((ViewGroup) view).getChildAt(n).performClick();
        } else {
            throw new IllegalArgumentException("no item " + n + " in " + view.getClass().getSimpleName());
        }
    }

    private void back() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        PopupWindow popup = topPopup();
        Dialog dialog = topDialog();
        if (popup != null) {
            // The popup is dismissed directly, so unlike on a device its window never receives the
            // BACK key, and a key listener on it is not called.
            popup.dismiss();
        } else if (dialog != null) {
            dialog.dispatchKeyEvent(down);
            dialog.dispatchKeyEvent(up);
        } else {
            Activity activity = topActivity();
            activity.dispatchKeyEvent(down);
            activity.dispatchKeyEvent(up);
        }
    }

    // ---------------------------------------------------------------- screen and shot

    private void screen() {
        Activity activity = topActivity();
        out("activity " + activity.getClass().getName());
        printViews(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = topDialog();
        if (dialog != null) {
            out("dialog " + dialog.getClass().getName());
            printViews(dialog.getWindow().getDecorView(), "  ");
        }
        PopupWindow popup = topPopup();
        if (popup != null && popup.getContentView() != null) {
            out("popup");
            printViews(popup.getContentView(), "  ");
        }
        String toast = lastToast();
        if (toast != null) out("toast \"" + toast + "\"");
    }

    private void printViews(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        StringBuilder line = new StringBuilder();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) line.append(" \"").append(oneLine(text.getText())).append('"');
            else if (view instanceof EditText && text.getHint() != null) line.append(" hint=\"").append(oneLine(text.getHint())).append('"');
        }
        if (view instanceof Checkable) line.append(((Checkable) view).isChecked() ? " checked" : " unchecked");
        if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            line.append(" progress=").append(((ProgressBar) view).getProgress()).append('/').append(((ProgressBar) view).getMax());
        }
        if (view instanceof AdapterView) line.append(" items=").append(((AdapterView<?>) view).getCount());
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            line.append(" items=").append(((RecyclerView) view).getAdapter().getItemCount());
        }
        if (view instanceof TabLayout) {
            line.append(" tabs=").append(((TabLayout) view).getTabCount()).append(" selected=").append(((TabLayout) view).getSelectedTabPosition());
        }
        if (view instanceof TabHost) line.append(" selected=").append(((TabHost) view).getCurrentTab());
        if (view instanceof ViewPager) line.append(" page=").append(((ViewPager) view).getCurrentItem());
        if (!view.isEnabled()) line.append(" disabled");
        boolean framework = id != null && id.startsWith("android:");
        if ((id != null && !framework) || line.length() > 0 || (framework && view.isClickable() && !(view instanceof ViewGroup))) {
            out(indent + (id == null ? "-" : id) + " " + view.getClass().getSimpleName() + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                int position = -1;
                if (view instanceof AdapterView) position = ((AdapterView<?>) view).getFirstVisiblePosition() + i;
                if (view instanceof RecyclerView) position = ((RecyclerView) view).getChildAdapterPosition(child);
                if (position >= 0 && child.getVisibility() == View.VISIBLE) {
                    out(indent + "  [" + position + "]");
                    printViews(child, indent + "    ");
                } else {
                    printViews(child, indent);
                }
            }
        }
    }

    private static String oneLine(CharSequence text) {
        return text.toString().replace("\n", "\\n");
    }

    private static String toastText(Toast toast) {
        StringBuilder text = new StringBuilder();
        View view = toast.getView();
        if (view != null) collectText(view, text);
        if (text.length() == 0) {
            String shown = ShadowToast.getTextOfLatestToast();
            if (toast == ShadowToast.getLatestToast() && shown != null) text.append(shown);
        }
        return oneLine(text);
    }

    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            if (text.length() > 0) text.append(' ');
            text.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private void shot(File file) throws Exception {
        View decor = topActivity().getWindow().getDecorView();
        // Unlike a device screenshot, only the top activity and its top dialog are drawn. The
        // dialog is always centred, whatever its gravity or position, and popups, toasts and the
        // status bar are left out.
        int width = Math.max(1, decor.getWidth()), height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = topDialog();
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            View window = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        OutputStream png = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        } finally {
            png.close();
        }
        out("[shot] " + file + " " + width + "x" + height);
    }
}
