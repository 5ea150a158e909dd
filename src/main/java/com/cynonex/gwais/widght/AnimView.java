/*
 * A frame-by-frame animation view for a pet character, playing images from arrays of drawable
 * resource IDs and reacting to taps, swipes and two-finger pinches. initAnim chooses the frame
 * array, plays the matching sound and resets the position. The Handler calls invalidate every
 * mTimePass ms, and each onDraw decodes and draws one frame and then advances the position. A
 * sequence that does not repeat calls end() at its last frame; end() tells the listener once,
 * clears it, and returns to the looping DAIJI animation. Touch gestures start one-shot animations
 * and are reported to OnTouchParnerPetListener with a *_TOUCH constant.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.cynonex.gwais.R;
import com.cynonex.gwais.util.AnimArray;

import java.util.HashMap;
import java.util.Random;

public class AnimView extends ImageView {
    /**
     * Message code for the frame tick; removing pending ones before each send keeps one tick chain
     * running.
     */
    private static final int ANIMSTART = 0x01;

    private boolean mRepeated = false;
    private int mPicPosition = 0;
    /**
     * Delay between frames in milliseconds; 42 ms gives about 24 frames per second (1000 / 42 ≈
     * 23.8).
     */
    private int mTimePass = 42;
    private int mAminState = 0x01;

    /**
     * Static, so every AnimView instance shares one frame array; initAnim on any instance changes
     * what all of them draw.
     */
    private static int [] mArr;
    private OnAnimListener mOnAnimListener = null;
    /**
     * With maxStreams of 1, at most one sound plays at a time.
     */
    private SoundPool mSoundPool = null;

    private Rect mBackGroundRect = new Rect();
    /**
     * Null until onSizeChanged sets the touch zones; onTouchEvent reads them.
     */
    private Rect mUpRect = null;
    private Rect mDownRect = null;

    private Canvas mCanvas = null;

    private Context mContext = null;
    private OnTouchParnerPetListener mOnTouchParnerPetListener = null;

    /**
     * Maps an action constant to the SoundPool sample ID returned by load, so initVoice can look
     * it up.
     */
    private HashMap<Integer, Integer> mMusicIdMap = new HashMap<Integer, Integer>();

    //设置多点触控
    private float oldDist = 0f;
    private float newDist = 0f;
    /**
     * Gesture mode: 0 means no finger down, 1 means one finger down (set on ACTION_DOWN), 2 means
     * a second pointer went down.
     */
    private int mode = 0;
    private float downXpositon = 0;//记录按下时X轴位置

    //动作状态
    public static final int DAIJI = 0x01;
    public static final int QUANBUTANCHU = 0x02;
    public static final int ZIYUZILE = 0x03;
    public static final int JIHUO = 0x04;
    public static final int JIHUOQIAN = 0x05;
    public static final int SHUIMIAN = 0x06;
    public static final int TANLIAN1 = 0x09;
    public static final int TANLIAN2 = 0x0A;
    public static final int ZUOGEBOSHENGCHU = 0x07;
    public static final int YOUGEBOSHENGCHU = 0x08;
    //触摸状态
    public static final int UP_TOUCH = 1;//触摸上
    public static final int DOWN_TOUCH = 2;//触摸下
    public static final int LEFT_TOUCH = 3;//向左滑动
    public static final int RIGHT_TOUCH = 4;//向右滑动
    public static final int SQUEEZE_TOUCH = 5;//捏
    private static final String TAG = "AnimView";


    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Sounds are loaded once per view and keyed by action; DAIJI, JIHUO, JIHUOQIAN and
        // SHUIMIAN get no sound.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);

        mMusicIdMap.put(QUANBUTANCHU, mSoundPool.load(mContext, R.raw.lianggegeboyiqitanchu_720, 1));

        mMusicIdMap.put(TANLIAN1, mSoundPool.load(mContext, R.raw.tanlian1_720, 1));

        mMusicIdMap.put(TANLIAN2, mSoundPool.load(mContext, R.raw.tanlian2_720, 1));

        mMusicIdMap.put(ZUOGEBOSHENGCHU, mSoundPool.load(mContext, R.raw.zuogeboshenchu_720, 1));

        mMusicIdMap.put(YOUGEBOSHENGCHU, mSoundPool.load(mContext, R.raw.yougeboshenchu_720, 1));

        mMusicIdMap.put(ZIYUZILE, mSoundPool.load(mContext, R.raw.ziyuzile720, 1));
    }

    /**
     * @param animStar
     *              动画状态
     * @param repeated
     *              是否循环
     */
    public void initAnim(int animStar , boolean repeated){
        // Starts the new sequence at its first frame, which the next tick's onDraw draws.
        mPicPosition = 0;
        mAminState = animStar;
        mRepeated = repeated;
        initVoice(mAminState);
        // A state not listed below leaves mArr unchanged, so the previous frames keep playing
        // under the new repeat flag.
        switch (mAminState){
            case DAIJI://待机动画
                mArr = AnimArray.daijiarr();
                break;
            case QUANBUTANCHU:
                mArr = AnimArray.quanbutanchu();
                break;
            case ZIYUZILE:
                mArr = AnimArray.ziyuzile();
                break;
            case JIHUO:
                mArr = AnimArray.jihuo();
                break;
            case JIHUOQIAN:
                mArr = AnimArray.jihuoqian();
                break;
            case SHUIMIAN:
                mArr = AnimArray.shuimian();
                break;
            case ZUOGEBOSHENGCHU:
                mArr = AnimArray.zuogeboshenchu();
                break;
            case YOUGEBOSHENGCHU:
                mArr = AnimArray.yougeboshenchu();
                break;
            case TANLIAN1:
                mArr = AnimArray.tanlian1();
                break;
            case TANLIAN2:
                mArr = AnimArray.tanlian2();
                break;

        }
    }

    /**
     * 语音
     */
    private void initVoice(int state){
        // States with no loaded sound fall through silently; play uses full volume on both
        // channels, priority 0, no loop and normal rate.
        switch (state){
            case QUANBUTANCHU:
                mSoundPool.play(mMusicIdMap.get(QUANBUTANCHU), 1f, 1f, 0, 0, 1.0f);
                break;
            case TANLIAN1:
                mSoundPool.play(mMusicIdMap.get(TANLIAN1), 1f, 1f, 0, 0, 1.0f);
                break;
            case TANLIAN2:
                mSoundPool.play(mMusicIdMap.get(TANLIAN2), 1f, 1f, 0, 0, 1.0f);
                break;
            case ZUOGEBOSHENGCHU://伸左胳膊
                mSoundPool.play(mMusicIdMap.get(ZUOGEBOSHENGCHU), 1f, 1f, 0, 0, 1.0f);
                break;
            case YOUGEBOSHENGCHU://伸右胳膊
                mSoundPool.play(mMusicIdMap.get(YOUGEBOSHENGCHU), 1f, 1f, 0, 0, 1.0f);
                break;
            case ZIYUZILE:
                mSoundPool.play(mMusicIdMap.get(ZIYUZILE), 1f, 1f, 0, 0, 1.0f);
                break;
        }
    }

    /**
     * 随机调用动作，语音
     */
    private void randomTANLIAN(){
        Random random = new Random();
        // nextInt(2) yields 0 or 1, and adding 1 maps it to case 1 or 2, so TANLIAN1 and TANLIAN2
        // are equally likely.
        int tanlian = random.nextInt(2);
        switch (tanlian+1){
            case 0x01:
                initAnim(TANLIAN1, false);
                break;
            case 0x02:
                initAnim(TANLIAN2, false);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so secondary-pointer events match ACTION_POINTER_DOWN
        // and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP://手指松开
                // Mode 1 means no second finger joined this gesture, because ACTION_POINTER_DOWN
                // switches it to 2.
                if (mode == 1){
                    // A tap is a horizontal travel within ±20 px.
                    if (downXpositon-event.getX() >= -20 && downXpositon-event.getX() <= 20&&mOnTouchParnerPetListener!=null){//模拟点击事件
                        // The zones share the edge at 0.49 of the height, and Rect.contains
                        // excludes the bottom edge, so a tap fires at most one zone; a tap outside
                        // both does nothing.
                        if (mUpRect.contains((int) event.getX(),(int)event.getY())){
                            randomTANLIAN();
                            mOnTouchParnerPetListener.onTouchParnerPet(UP_TOUCH);
                        }
                        if (mDownRect.contains((int) event.getX(),(int)event.getY())){
                            randomTANLIAN();
                            mOnTouchParnerPetListener.onTouchParnerPet(DOWN_TOUCH);
                        }
                    }
                    // Example: down at x=300 and up at x=350 gives 300−350 = −50, below −20, so
                    // ZUOGEBOSHENGCHU plays and LEFT_TOUCH is reported; up at x=250 gives +50,
                    // which selects the other arm.
                    if (downXpositon - event.getX() < -20 ){//向左滑动
                        initAnim(ZUOGEBOSHENGCHU,false);
                        if (mOnTouchParnerPetListener !=null){
                            mOnTouchParnerPetListener.onTouchParnerPet(LEFT_TOUCH);
                        }
                    }else if (downXpositon - event.getX() > 20 ){//向右滑动
                        initAnim(YOUGEBOSHENGCHU,false);
                        if (mOnTouchParnerPetListener !=null){
                            mOnTouchParnerPetListener.onTouchParnerPet(RIGHT_TOUCH);
                        }
                    }
                }else if (mode == 2){
                    mode=1;
                }
                downXpositon = 0;
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP://多点触控的离开
                // A pinch means the fingers closed by more than 20 px since the second one went
                // down, e.g. oldDist 200 and newDist 150 gives 50. The oldDist != 0 test skips
                // gestures where spacing could not be measured.
                if (oldDist - newDist > 20&&oldDist != 0){
                    initAnim(QUANBUTANCHU,false);
                    if (mOnTouchParnerPetListener!=null){
                        mOnTouchParnerPetListener.onTouchParnerPet(SQUEEZE_TOUCH);
                    }
                }
                // Clears the current spread so the next pinch is measured from new move events.
                newDist = 0;
                break;
            case MotionEvent.ACTION_DOWN://手指按下
                mode = 1;
                downXpositon = event.getX();
                break;
            case MotionEvent.ACTION_POINTER_DOWN://多点触控
                oldDist = spacing(event);
                mode = 2;
                break;
            case MotionEvent.ACTION_MOVE://多点触控移动

                if (mode == 2) {
                    newDist = spacing(event);
                }
                break;
        }
        return true;
    }

    /**
     * Measures only the horizontal distance, as the absolute difference between the X values of
     * pointers 0 and 1. If the event carries no second pointer, getX(1) throws and the method
     * returns 0.
     */
    private float spacing(MotionEvent event) {
        float x= 0f;
        try {
            x = event.getX(0) - event.getX(1);
            if (x<0){
                x =  -x;
            }
        } catch (IllegalArgumentException e) {
            mode =2;
        }
        return x;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Starts the looping idle animation as soon as the layout is inflated.
        initAnim(DAIJI, true);
        start();
    }

    /**
     * Notifies the listener, then restarts the tick so a single delayed chain drives the redraws.
     */
    public void start(){
        if ( mOnAnimListener != null ) {
            mOnAnimListener.onAnimStart();
        }
        mHandler.removeMessages(ANIMSTART);
        mHandler.sendEmptyMessage(ANIMSTART);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick on attach; onDetachedFromWindow removes it, so invalidation stops
        // while the view is off-window.
        mHandler.removeMessages(ANIMSTART);
        mHandler.sendEmptyMessage(ANIMSTART);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(ANIMSTART);
        super.onDetachedFromWindow();
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Touch zones scale with the view: on a 1000×1000 view the up zone is x 230–770, y
        // 190–490, and the down zone y 490–830.
        mUpRect = new Rect((int) (w*0.23),(int)(h*0.19),(int) (w*0.77),(int)(h*0.49));
        mDownRect = new Rect((int) (w*0.23),(int)(h*0.49),(int) (w*0.77),(int)(h*0.83));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        // The else branch guards against a position past the end, which can happen when the shared
        // static mArr was swapped for a shorter array by another instance.
        if ( mPicPosition < mArr.length ) {
            startAnim(mArr);
        } else {
            mPicPosition = 0;
            startAnim(mArr);
        }
    }

    /**
     * Decodes the current frame from resources on every draw and scales it to the full canvas,
     * then advances the position. At the end a repeating sequence wraps to 0, and a one-shot
     * sequence wraps and calls end().
     */
    private void startAnim(final int [] picArr){
        mBackGroundRect.set(0,0, mCanvas.getWidth(), mCanvas.getHeight());
        Bitmap bitmapdraw = BitmapFactory.decodeResource(mContext.getResources(), picArr[mPicPosition]);
        mCanvas.drawBitmap(bitmapdraw, null, mBackGroundRect, null);
        mPicPosition++;

        if ( mRepeated ) {
            if (mPicPosition == picArr.length) {
                mPicPosition = 0;
            }
        }else{
            if ( mPicPosition == picArr.length ) {
                mPicPosition = 0;
                // end() runs inside onDraw and switches to DAIJI, so the next tick draws the idle
                // animation.
                end();
            }
        }
    }

    /**
     * Tick loop: each ANIMSTART invalidates the view and schedules the next one mTimePass ms
     * later, until removeMessages breaks the chain.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==ANIMSTART){
                invalidate();
                sendEmptyMessageDelayed(ANIMSTART, mTimePass);
            }
        }
    };

    /**
     * The listener is cleared after onAnimEnd, so it hears about one animation only and must be
     * set again for the next. The later start() therefore sends no onAnimStart for the idle loop.
     */
    public void end(){
        if ( mOnAnimListener != null ) {
            mOnAnimListener.onAnimEnd();
            mOnAnimListener = null;
        }
        mHandler.removeMessages(ANIMSTART);
        initAnim(DAIJI, true);
        start();
    }

    public interface OnAnimListener{
        void onAnimStart();

        void onAnimEnd();
    }
    /**
     * Replaces any earlier listener; end() clears it after the animation finishes.
     */
    public void setOnAnimListener(OnAnimListener onAnimListener) {
        this.mOnAnimListener = onAnimListener;
    }


    public interface OnTouchParnerPetListener{
        /**
         * @param state 摸电子宠方式，见 *_TOUCH 常量
         */
        void onTouchParnerPet(int state);
    }
    /**
     * Receives UP_TOUCH, DOWN_TOUCH, LEFT_TOUCH, RIGHT_TOUCH or SQUEEZE_TOUCH from onTouchEvent.
     */
    public void setOnTouchParnerPetListener(OnTouchParnerPetListener onTouchParnerPetListener) {
        mOnTouchParnerPetListener = onTouchParnerPetListener;
    }

}
