/*
 * Draws a clock face whose background bitmap depends on the mode and lets the user set hour and
 * minute by dragging a point around a ring. In the default mode each draw shows the current HH:mm
 * and blinks a middle box, posting a half-second message whose handler sets the text, which brings
 * on the next draw. A short tap on the left or right half of the time box starts hour or minute
 * editing, and ring drags turn angle into an offset from mCalendar that is stored in
 * mChangeTimeCalendar. clockStateCommit hands the edited time to the commit listener as a new or
 * updated Clock.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cynonex.control.common.Clock;
import com.cynonex.gwais.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * description 自定义时钟View
 */
public class ClockView extends TextView {

    // 时钟状态标志
    public static final int STATE_DEFAULT = 1;
    /**
     * In the hour and minute states the ring takes drags and the pointer bitmap is drawn; only the
     * default state shows the live time and the blinking box.
     */
    public static final int STATE_HOUR = 2;
    public static final int STATE_MINUTE = 3;

    // 定时器状态
    public static final int CHANGE_STATE_DEFAULT = 0;
    /**
     * CHANGE_STATE_ADD is entered by a tap on the time box and CHANGE_STATE_UPDATE by updateClock.
     * clockStateCommit creates a new Clock for the first, rewrites the kept one for the second,
     * and does nothing while the state is CHANGE_STATE_DEFAULT.
     */
    public static final int CHANGE_STATE_ADD = 1;
    public static final int CHANGE_STATE_UPDATE = 2;

    /**
     * 时钟标记跳动时间
     */
    private static final int TIME_POINT_CHANGE_TIME = 500;

    /**
     * Message code for the blink tick; the message carries the formatted time as its obj.
     */
    private static final int MSG_TIME_POINT_CHANGE = 1;

    private static final String TAG = "ModifyClockView";

    /*
     *时钟默认显示样式 00:00
     */
    private int mState = STATE_DEFAULT;

    /**
     * 当前时间，用于时钟显示
     */
    private Calendar mCalendar = null;
    /**
     * 用户使用时，正在变化时间，用于时钟设置
     */
    private Calendar mChangeTimeCalendar = null;

    /**
     * 格式化时间，用于显示
     */
    private SimpleDateFormat mDataFormat = null;

    /*
     *时间显示的标记
     */
    private boolean mIsShowTimePoint = true;

    /*
     *时钟中心点
     */
    private Point mCentrePoint = null;

    /*
     * 设置显示的框的画笔
     */
    private Paint mPointPaint = null;

    /*
     * 背景图片的画笔
     */
    private Paint mCirclePaint = null;
    /**
     * Set on every draw; checkInTimeRact uses it only to tell whether the view has been drawn yet.
     */
    private Canvas mCanvas = null;

    /**
     * The handler is created with the view, so it runs on the thread that built it. Each
     * MSG_TIME_POINT_CHANGE sets the text (only while no time is being set) and clears mDrawable so
     * the next initTime call can post the following tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TIME_POINT_CHANGE) {
                if (mState == STATE_DEFAULT) setText((String) msg.obj);
                mDrawable = false;
            }
        }
    };

    private Context mContext = null;

    /*
     * 设置指针点位置
     */
    private Point mPositionPoint = null;

    /*
     * 定时器状态
     */
    private int mChangeState = CHANGE_STATE_DEFAULT;


    /**
     * Must be set before a tap on the time box or a call to updateClock, since both call it
     * without a null check.
     */
    private OnClockStateChangeListener mOnClockStateChangeListener = null;

    /**
     * Must be set before clockStateCommit runs in the add or update change state.
     */
    private OnClockStateCommitListener mOnClockStateCommitListener = null;

    /**
     * Holds the Clock passed to updateClock, or the one created by the last add commit; the update
     * branch of clockStateCommit writes into it.
     */
    private Clock mClock = null;

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCalendar = Calendar.getInstance();
        mChangeTimeCalendar = Calendar.getInstance();
        // Both calendars start at the current time. HH:mm is the 24-hour form, so a quarter past
        // two in the afternoon shows as 14:15.
        mDataFormat = new SimpleDateFormat("HH:mm");
        mPointPaint = new Paint();
        mCirclePaint = new Paint();
        mPositionPoint = new Point();
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        // The centre comes from the canvas on each draw, and getRount, getDigress and
        // checkPointInTrack all measure from it; a 540 by 540 canvas gives (270,270).
        mCentrePoint = new Point(canvas.getWidth() / 2, canvas.getHeight() / 2);
        switch (mState) {
            case STATE_DEFAULT:
                // Each mode decodes its bitmap on every draw and stretches it over the whole
                // canvas; the null source rect means the full bitmap is used.
                Rect rectDefault = new Rect(0, 0, mCentrePoint.x * 2, mCentrePoint.y * 2);
                Bitmap bitmapDefault = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_clock_default);
                canvas.drawBitmap(bitmapDefault, null, rectDefault, mCirclePaint);
                initTime(canvas);
                break;
            case STATE_HOUR:
                Rect rectHour = new Rect(0, 0, mCentrePoint.x * 2, mCentrePoint.y * 2);
                Bitmap bitmapHour = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_clock_hour);
                canvas.drawBitmap(bitmapHour, null, rectHour, mCirclePaint);
                // The pointer is drawn from mPositionPoint, which a tap on the time box or the
                // last ring drag set.
                drawPoint(mPositionPoint.x, mPositionPoint.y, canvas);
                break;
            case STATE_MINUTE:
                Rect rectMinute = new Rect(0, 0, mCentrePoint.x * 2, mCentrePoint.y * 2);
                Bitmap bitmapMinute = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_clock_minute);
                canvas.drawBitmap(bitmapMinute, null, rectMinute, mCirclePaint);
                drawPoint(mPositionPoint.x, mPositionPoint.y, canvas);
                break;
        }

    }

    /**
     * True while a blink tick is queued. Every redraw calls initTime, and this flag keeps extra
     * redraws from queuing extra ticks.
     */
    private boolean mDrawable = false;

    /**
     * 在默认状态，刷新显示时间
     */
    private void initTime(Canvas c) {
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        String time = mDataFormat.format(mCalendar.getTime());
        Message message = new Message();
        message.what = MSG_TIME_POINT_CHANGE;
        message.obj = time;
        // The box is drawn on every draw with alpha 0 and alpha 255 in turn, so it shows on every
        // second draw. With a centre of (270,270) it covers x 253.8 to 286.2 and y 218.7 to 356.4.
        if (mIsShowTimePoint) {
            mPointPaint.setARGB(0, 26, 201, 255);
            mIsShowTimePoint = false;
            c.drawRect((float) (mCentrePoint.x * 0.94), (float) (mCentrePoint.y * 0.81), (float) (mCentrePoint.x * 1.06), (float) (mCentrePoint.y * 1.32), mPointPaint);
        } else {
            mIsShowTimePoint = true;
            mPointPaint.setARGB(255, 26, 201, 255);
            c.drawRect((float) (mCentrePoint.x * 0.94), (float) (mCentrePoint.y * 0.81), (float) (mCentrePoint.x * 1.06), (float) (mCentrePoint.y * 1.32), mPointPaint);
        }
        if (!mDrawable) {
            mHandler.sendMessageDelayed(message, TIME_POINT_CHANGE_TIME);
            mDrawable = true;
        }
    }

    /**
     * 设置时钟状态
     */
    public void setState(int state) {
        mState = state;
        if (state == STATE_DEFAULT) {
            // Going back to the default mode drops any uncommitted edit by restarting
            // mChangeTimeCalendar at the current time.
            mChangeTimeCalendar = Calendar.getInstance();
        }
        invalidate();
    }

    private long touchTime = 0;

    private int startDigress = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A press inside the time box starts the tap timer. Otherwise, while editing, a press
            // on the ring records the angle that the drag will be measured from.
            case MotionEvent.ACTION_DOWN:
                // 刚开始点击
                if (checkInTimeRact((int) event.getX(), (int) event.getY())) {
                    touchTime = System.currentTimeMillis();
                } else {
                    if (this.mState != STATE_DEFAULT) {
                        if (checkPointInTrack((int) event.getX(), (int) event.getY())) {
                            startDigress = getDigress((int) event.getX(), (int) event.getY());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // 手指离开屏幕
                if (checkInTimeRact((int) event.getX(), (int) event.getY())) {
                    // If the press began outside the box, touchTime is still 0, so the difference
                    // is far above 190 ms and no tap is taken. Only a press and a release that are
                    // both inside the box and under 190 ms apart count.
                    long timeScale = System.currentTimeMillis() - touchTime;
                    if (timeScale < 190) {
                        checkPointInWhichTimeRactAndChange((int) event.getX(), (int) event.getY());
                        // The first tap from the idle change state marks an add and tells the
                        // change listener; later taps only switch between hour and minute editing.
                        if (mChangeState == CHANGE_STATE_DEFAULT) {
                            mChangeState = CHANGE_STATE_ADD;
                            mOnClockStateChangeListener.onStartAddState();
                        }
                    }
                }
                // Both are cleared so the next gesture starts fresh. A drag that begins off the
                // ring then measures its angle from 0, the top of the dial.
                touchTime = 0;
                startDigress = 0;
                // 根据状态同步时间
                switch (mState) {
                    case STATE_DEFAULT:
                        mCalendar = Calendar.getInstance();
                        mChangeTimeCalendar = Calendar.getInstance();
                        break;
                    case STATE_HOUR:
                        // Copying the edited time into mCalendar makes it the base of the next
                        // drag, because changeHour and changeMinute add to mCalendar and not to
                        // the last shown value.
                        mCalendar.setTime(mChangeTimeCalendar.getTime());
                        break;
                    case STATE_MINUTE:
                        mCalendar.setTime(mChangeTimeCalendar.getTime());
                        break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指在屏幕上滑动
                switch (mState) {
                    case STATE_DEFAULT:

                        break;
                    case STATE_HOUR:
                        // Moves off the ring are ignored, leaving the last pointer and time in
                        // place.
                        if (checkPointInTrack((int) event.getX(), (int) event.getY())) {
                            mPositionPoint.set((int) event.getX(), (int) event.getY());
                            invalidate();
                            changeHour((int) event.getX(), (int) event.getY());
                        }
                        break;
                    case STATE_MINUTE:
                        if (checkPointInTrack((int) event.getX(), (int) event.getY())) {
                            mPositionPoint.set((int) event.getX(), (int) event.getY());
                            invalidate();
                            changeMinute((int) event.getX(), (int) event.getY());
                        }
                        break;
                }
                break;
        }
        // Returning true keeps this view receiving the move and up events of each gesture.
        return true;
    }

    /**
     * Each 15 degrees turned since the press adds one hour, so a full turn covers 24 hours. With
     * base 8, a press at 30 degrees and the finger now at 120, the turn is 90 and the hour becomes
     * 14. A finger at 10 gives -20, wrapped to 340, which is 22 hours and so gives 6.
     */
    private void changeHour(int x, int y) {
//      原始时间
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
//      改变角度
        int digress = getDigress(x, y) - startDigress;
//      如果滑动角度为负数，则转为正数
        if (digress <= 0) {
            // A turn of exactly 0 becomes 360, which adds 24 hours, and the modulo brings that
            // back to the same hour.
            digress += 360;
        }
//      改变的小时
        int changeHour = digress / 15;
        hour = (hour + changeHour) % 24;
        mChangeTimeCalendar.set(Calendar.HOUR_OF_DAY, hour);
        String time = mDataFormat.format(mChangeTimeCalendar.getTime());
        setText(time);
    }

    /**
     * Each 6 degrees adds one minute, so a full turn is 60 minutes. With base 45 and a 90 degree
     * turn, 15 minutes are added and (45 + 15) % 60 gives 0. Only MINUTE is set, so the hour does
     * not roll over.
     */
    private void changeMinute(int x, int y) {
//      原始时间
        int minute = mCalendar.get(Calendar.MINUTE);
//      改变角度
        int digress = getDigress(x, y) - startDigress;
//      如果滑动角度为负数，则转为正数
        if (digress <= 0) {
            digress += 360;
        }
//      改变的分钟
        int changeMinute = digress / 6;
        minute = (minute + changeMinute) % 60;
        mChangeTimeCalendar.set(Calendar.MINUTE, minute);
        String time = mDataFormat.format(mChangeTimeCalendar.getTime());
        setText(time);
    }

    /**
     * 按所在象限计算点相对中心的顺时针角度（从正上方算起）
     *
     * @param x x
     * @param y y
     */
    private int getDigress(float x, float y) {
        // Turns the 0 to 90 degree angle from getRount into a clockwise bearing from the top of
        // the dial, using the side of the centre the point lies on. For centre (270,270), a point
        // straight right gives 90, straight below 180, straight left 270 and straight above 360.
        double digress = getRount(x, y);
//      一象限
        if (90 > digress && 0 <= digress && mCentrePoint.x - x <= 0 && mCentrePoint.y - y >= 0) {
            return (int) (90 - digress);
//      二象限
        } else if (0 < digress && 90 >= digress && mCentrePoint.x - x <= 0 && mCentrePoint.y - y <= 0) {
            return (int) (90 + digress);
//      三象限
        } else if (90 > digress && 0 <= digress && mCentrePoint.x - x >= 0 && mCentrePoint.y - y <= 0) {
            return (int) (270 - digress);
//      四象限
        } else if (0 < digress && 90 >= digress && mCentrePoint.x - x >= 0 && mCentrePoint.y - y >= 0) {
            return (int) (270 + digress);
        }
        return 0;
    }

    /**
     * 绘制指针点
     *
     * @param x P x
     * @param y P y
     * @param c Canvas
     */
    private void drawPoint(float x, float y, Canvas c) {
        // Projects the touch point onto a circle around the centre at the same angle, so the
        // pointer follows the finger's direction and not its distance. The radius is 0.451 of the
        // canvas width (243 px at 540). The bitmap is drawn 50 px square around that spot, and
        // only if the spot passes checkPointInTrack.
        double digress = getRount(x, y);
        int pointx = 0;
        int pointy = 0;
//      到中心点的距离
        int distance = (int) (c.getWidth() * 0.451);
//      一象限
        if (90 > digress && 0 <= digress && mCentrePoint.x - x <= 0 && mCentrePoint.y - y >= 0) {
            pointy = c.getHeight() / 2 - (int) (Math.sin(Math.PI * digress / 180) * distance);
            pointx = c.getWidth() / 2 + (int) (Math.cos(Math.PI * digress / 180) * distance);

//      二象限
        } else if (0 < digress && 90 >= digress && mCentrePoint.x - x <= 0 && mCentrePoint.y - y <= 0) {
            pointy = c.getHeight() / 2 + (int) (Math.sin(Math.PI * digress / 180) * distance);
            pointx = c.getWidth() / 2 + (int) (Math.cos(Math.PI * digress / 180) * distance);
//      三象限
        } else if (90 > digress && 0 <= digress && mCentrePoint.x - x >= 0 && mCentrePoint.y - y <= 0) {
            pointy = c.getWidth() / 2 + (int) (Math.sin(Math.PI * digress / 180) * distance);
            pointx = c.getWidth() / 2 - (int) (Math.cos(Math.PI * digress / 180) * distance);
//      四象限
        } else if (0 < digress && 90 >= digress && mCentrePoint.x - x >= 0 && mCentrePoint.y - y >= 0) {
            pointy = c.getHeight() / 2 - (int) (Math.sin(Math.PI * digress / 180) * distance);
            pointx = c.getWidth() / 2 - (int) (Math.cos(Math.PI * digress / 180) * distance);
        }

        if (checkPointInTrack(pointx, pointy)) {
            Bitmap bitmapPoint = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_point);
            int pointr = 25;
            Rect rect = new Rect(pointx - pointr, pointy - pointr, pointx + pointr, pointy + pointr);
            c.drawBitmap(bitmapPoint, null, rect, mCirclePaint);
        }
    }

    /**
     * 获取点与中心连线和水平方向的夹角（0~90度）
     */
    private double getRount(float x, float y) {
//      中心点
        int x1 = mCentrePoint.x;
        int y1 = mCentrePoint.y;
        int x2 = (int) x;
        int y2 = (int) y;
        // Only distances matter, so the result is the unsigned angle between the horizontal and
        // the line to the centre, asin(dy / distance) rounded to whole degrees. A point 100 px
        // right of and 100 px above the centre gives 45.
        int dx = Math.abs(x1 - x2);
        int dy = Math.abs(y1 - y2);
        double z = Math.sqrt(dx * dx + dy * dy);
        double cos = dy / z;
        double digress = Math.asin(cos) / Math.PI * 180;
        return Math.round((float) digress);
    }

    /**
     * 校验点是否在轨迹上
     *
     * @return 是否在轨迹上 true:在  false:不在
     */
    private boolean checkPointInTrack(int x, int y) {
//      轨迹直径
        int trackR = (int) (mContext.getResources().getDimension(R.dimen.cynonex_540px));
//      轨迹粗度
        int trackW = trackR / 3;
        // The ring is the band between radius trackR / 2 and trackR / 2 - trackR / 3, both ends
        // inclusive. With a 540 px dimension that is 90 to 270 px from the centre.
        int centrePx = mCentrePoint.x;
        int centrePy = mCentrePoint.y;
        int dx = x - centrePx;
        int dy = y - centrePy;
//      指针点到中心店的距离的平方
        double d2 = dx * dx + dy * dy;
//      距离
        double distance = Math.sqrt(d2);
        if (trackR / 2 >= distance && (trackR / 2) - trackW <= distance) {
            return true;
        }
        return false;
    }

    private boolean checkInTimeRact(int x, int y) {
        // Before the first draw every touch is outside. The box is the middle half of the width
        // and the 5/12 to 7/12 band of the cynonex_540px dimension, not of the measured view. At
        // 540 px it is (135,225) to (405,315).
        if (mCanvas != null) {
            float componentHeight = mContext.getResources().getDimension(R.dimen.cynonex_540px);
            float componentWidth = mContext.getResources().getDimension(R.dimen.cynonex_540px);
            Rect r = new Rect((int) (componentWidth * 0.25), (int) (componentHeight * 5 / 12), (int) (componentWidth * 0.75), (int) (componentHeight * 7 / 12));
            return r.contains(x, y);
        } else {
            return false;
        }

    }

    /**
     * Splits the time box at its middle. The left half starts hour editing with the pointer at the
     * left edge, level with the centre, and the right half starts minute editing with the pointer
     * at the right edge. At 540 px the halves are x 135 to 270 and 270 to 405; Rect.contains
     * excludes the right edge, so x 270 picks minutes.
     */
    private void checkPointInWhichTimeRactAndChange(int x, int y) {
        float componentHeight = mContext.getResources().getDimension(R.dimen.cynonex_540px);
        float componentWidth = mContext.getResources().getDimension(R.dimen.cynonex_540px);
        Rect r1 = new Rect((int) (componentWidth * 0.25), (int) (componentHeight * 5 / 12), (int) (componentWidth * 0.5), (int) (componentHeight * 7 / 12));
        Rect r2 = new Rect((int) (componentWidth * 0.5), (int) (componentHeight * 5 / 12), (int) (componentWidth * 0.75), (int) (componentHeight * 7 / 12));
        if (r1.contains(x, y)) {
            mPositionPoint.set(0, (int) (componentHeight / 2));
            setState(STATE_HOUR);
        }
        if (r2.contains(x, y)) {
            mPositionPoint.set((int) (componentWidth), (int) (componentHeight / 2));
            setState(STATE_MINUTE);
        }
    }

    public int getState() {
        return mState;
    }

    public void updateClock(Clock clock) {
        // The given Clock is kept and overwritten on commit, and editing starts in hour mode from
        // the alarm's own time. The change listener must already be set.
        mClock = clock;
        mCalendar.set(Calendar.HOUR_OF_DAY, clock.getHour());
        mCalendar.set(Calendar.MINUTE, clock.getMinute());
        mChangeTimeCalendar.setTime(mCalendar.getTime());
        setText(mDataFormat.format(mCalendar.getTime()));
        setState(STATE_HOUR);
        mChangeState = CHANGE_STATE_UPDATE;
        mOnClockStateChangeListener.onStartUpdateState();
    }

    /**
     * Returns to the idle default view without calling any listener. mState is set directly, and
     * the invalidate brings back the default drawing with its blink.
     */
    public void initClockStateChange() {
        mChangeState = CHANGE_STATE_DEFAULT;
        mCalendar = Calendar.getInstance();
        mChangeTimeCalendar = Calendar.getInstance();
        mState = STATE_DEFAULT;
        invalidate();
    }


    public void setOnClockStateChangeListener(OnClockStateChangeListener onClockStateChangeListener) {
        mOnClockStateChangeListener = onClockStateChangeListener;
    }

    /**
     * The time comes from mChangeTimeCalendar, which holds the last value dragged to. The change
     * state is left as it is here; initClockStateChange is what sets it back to the default.
     */
    public void clockStateCommit() {
        switch (mChangeState) {
            case CHANGE_STATE_ADD:
                mClock = new Clock();
                mClock.setHour(mChangeTimeCalendar.get(Calendar.HOUR_OF_DAY));
                mClock.setMinute(mChangeTimeCalendar.get(Calendar.MINUTE));
                mOnClockStateCommitListener.onCommitAddState(mClock);
                break;
            case CHANGE_STATE_UPDATE:
                mClock.setHour(mChangeTimeCalendar.get(Calendar.HOUR_OF_DAY));
                mClock.setMinute(mChangeTimeCalendar.get(Calendar.MINUTE));
                mOnClockStateCommitListener.onCommitUpdateState(mClock);
                break;
        }
    }

    public void setOnClockStateCommitListener(OnClockStateCommitListener onClockStateCommitListener) {
        mOnClockStateCommitListener = onClockStateCommitListener;
    }

    /**
     * Called when editing begins: onStartAddState after the first tap on the time box, and
     * onStartUpdateState from updateClock.
     */
    public interface OnClockStateChangeListener {

        void onStartAddState();

        void onStartUpdateState();

    }

    /**
     * Receives the Clock built or rewritten by clockStateCommit.
     */
    public interface OnClockStateCommitListener {
        void onCommitAddState(Clock clock);

        void onCommitUpdateState(Clock clock);

    }
}
