/*
 * Exercises the device tab after logInToDevice: the pet's profile and experience bar, seven
 * shortcuts that each open a screen and come back, pet creation for an account without a nickname,
 * and gestures on the pet. Gestures are built from raw MotionEvents at fractions of the view's
 * size. After each one the test reads AnimView's mArr to see which frame array was chosen. The
 * motions the app sent are then read from PetArea for CYX100001, in sending order.
 */
package com.cynonex.gwais.fragment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cynonex.gwais.RobotJobBase;
import com.cynonex.gwais.activity.ChooseBindActivity;
import com.cynonex.gwais.activity.ClockActivity;
import com.cynonex.gwais.activity.CollectionActivity;
import com.cynonex.gwais.activity.CreatePetActivity;
import com.cynonex.gwais.activity.CynonexAlertCalenderActivity;
import com.cynonex.gwais.activity.CynonexOuterSpaceActivity;
import com.cynonex.gwais.activity.MainPageActivity;
import com.cynonex.gwais.activity.PersonalCenterActivity;
import com.cynonex.gwais.activity.PlayHistoryActivity;
import com.cynonex.gwais.activity.ResourcePoolActivity;
import com.cynonex.gwais.util.AnimArray;
import com.cynonex.gwais.widght.AnimView;

import org.junit.Test;

import java.util.Arrays;

import standin.PetArea;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The device tab, its shortcuts, pet creation and the pet's gestures. */
public class DeviceJobTest extends RobotJobBase
{
    @Test
    public void deviceTabShowsThePetAndEachShortcutOpensItsScreen() throws Exception
    {
        logInToDevice();
        assertEquals("豆豆", text("nickname"));
        assertEquals("LV.03", text("level"));
        assertEquals("好奇宝宝", text("honor"));
        View bar = phone.find("levelBar");
        // The bar keeps current and maximum experience in private fields, so they are read by
        // reflection.
        assertEquals(120, field(bar, "mCurExperience"));
        assertEquals(300, field(bar, "mMaxExperience"));
        // ids and screens are parallel arrays: clicking ids[i] must open screens[i], and the
        // failure message names the id.
        String[] ids = {"clock", "alert", "air", "robot_list", "collect", "play_record", "resource"};
        Class<?>[] screens = {ClockActivity.class, CynonexAlertCalenderActivity.class, CynonexOuterSpaceActivity.class,
                PersonalCenterActivity.class, CollectionActivity.class, PlayHistoryActivity.class, ResourcePoolActivity.class};
        for (int i = 0; i < ids.length; i++)
        {
            phone.perform("click " + ids[i]);
            assertEquals(ids[i], screens[i], top().getClass());
            phone.perform("back");
            assertScreen(MainPageActivity.class);
        }
        phone.perform("click petInfo");
        assertTrue(phone.find("level_info").isShown());
    }

    @Test
    public void emptyNicknameOpensPetCreationWhoseNameAndSexTheServerKeeps() throws Exception
    {
        // An empty nickname on the server makes login route to pet creation.
        account().nickname = "";
        logInToDevice();
        assertScreen(CreatePetActivity.class);
        phone.perform("type account_nick_name 旺财");
        phone.perform("click start");
        // Without a chosen sex, start is refused with a toast and nothing is saved.
        assertEquals("请选择性别", phone.lastToast());
        phone.perform("click sex_show");
        phone.perform("click man");
        phone.perform("click start");
        assertScreen(ChooseBindActivity.class);
        assertEquals("旺财", account().nickname);
        // Choosing man is stored on the server as sex 1, next to the typed nickname.
        assertEquals(1, account().sex);
    }

    @Test
    public void petGesturesPlayTheirFramesAndSendTheMotion() throws Exception
    {
        logInToDevice();
        View pet = phone.find("context");
        // A tap in the upper part of the pet, down and up at the same point; either of two frame
        // arrays is accepted.
        touch(pet, 0.5f, 0.3f, 0.5f, 0.3f);
        int[] frames = frames();
        assertTrue(Arrays.equals(AnimArray.tanlian1(), frames) || Arrays.equals(AnimArray.tanlian2(), frames));
        // A tap in the lower part; only its reported motion is checked.
        touch(pet, 0.5f, 0.7f, 0.5f, 0.7f);
        // A swipe from left to right across the middle, then the reverse; each direction has its
        // own frames.
        touch(pet, 0.3f, 0.5f, 0.8f, 0.5f);
        assertArrayEquals(AnimArray.zuogeboshenchu(), frames());
        touch(pet, 0.8f, 0.5f, 0.3f, 0.5f);
        assertArrayEquals(AnimArray.yougeboshenchu(), frames());
        pinch(pet);
        assertArrayEquals(AnimArray.quanbutanchu(), frames());
        phone.run(1000);
        // One motion per gesture in order, and both swipes are reported with the same name even
        // though their frames differ.
        assertEquals(Arrays.asList("singleTapTop", "singleTapBottom", "swipeGesture", "swipeGesture", "pinch"),
                PetArea.motions(server.state(), "CYX100001"));
    }

    private static int[] frames() throws Exception
    {
        // mArr is read through the class, not through an instance.
        return (int[]) field(AnimView.class, "mArr");
    }

    /** One finger from one point of the view to another (fractions of its size). */
    private void touch(View view, float x0, float y0, float x1, float y1) throws Exception
    {
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth(), h = view.getHeight();
        // Coordinates are local to the view because the events go to it directly; the up comes 100
        // ms after the down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
        // The run gives the animation time to start and the motion time to be sent.
        phone.run(500);
    }

    /** Two fingers drawn together. */
    private void pinch(View view) throws Exception
    {
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth(), y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0.2f * w, y, 0));
        // Pointer index 1 is shifted into the action's index bits, marking the second finger going
        // down at 0.8 of the width.
        view.dispatchTouchEvent(two(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.2f * w, 0.8f * w, y));
        // Both fingers move inward, from 0.2 and 0.8 of the width to 0.4 and 0.6, so the gap
        // shrinks from 0.6w to 0.2w.
        view.dispatchTouchEvent(two(t, MotionEvent.ACTION_MOVE, 0.4f * w, 0.6f * w, y));
        view.dispatchTouchEvent(two(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.4f * w, 0.6f * w, y));
        // The last finger lifts where the first one ended.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0.4f * w, y, 0));
        phone.run(500);
    }

    private static MotionEvent two(long t, int action, float xa, float xb, float y)
    {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++)
        {
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i].x = i == 0 ? xa : xb;
            coords[i].y = y;
        }
        // Builds a two-pointer event whose pointer ids 0 and 1 match the indexes used above; all
        // other fields are zero, and the precision values are 1.
        return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
