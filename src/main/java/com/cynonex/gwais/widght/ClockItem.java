/*
 * A list row for one alarm. setTime stores the alarm's fields and its clock module, and shows the
 * time as H:MM. Tapping the time sends a Clock rebuilt from those fields to the update listener,
 * and a long press asks the owner to switch to delete mode. The delete button calls deleteClock on
 * the module; its callbacks disable the button while deletion is pending, request a fresh list on
 * success, and on failure re-enable the button and either open the login screen (code 212) or show
 * the message. setTime must run after inflation and before any click, because the click handlers
 * use the module and fields it sets.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.common.Clock;
import com.cynonex.control.controller.IClockModule;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.CynonexLoginActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;

public class ClockItem extends RelativeLayout {
    private static final String TAG = "clockItem";

    private TextView mTimeTextView = null;
    private Button mDelete = null;

    private OnUpdateClockItemListener mOnUpdateClockItemListener = null;
    private On2DeleteStateListener mOn2DeleteStateListener = null;

    /**
     * Hour, minute and ID stay at -1 until setTime supplies a real alarm.
     */
    private int mHour = -1;
    private int mMinute = -1;
    private int mClockId = -1;
    private int mCycleIndex = 0;
    private IClockModule mClockModule=null;

    public ClockItem(Context context) { super(context);}

    public ClockItem(Context context, AttributeSet attrs) { super(context, attrs);}

    public void setTime(int clockId, int hour, int minute, int cycleIndex, IClockModule clockModule) {

        mClockModule=clockModule;
        // Registers this row's delete callbacks on the given module so its delete results reach
        // this row.
        mClockModule.setOnDeleteClockListener(mOnDeleteClockListener);
        mClockId = clockId;
        mHour = hour;
        mCycleIndex = cycleIndex;
        mMinute = minute;

        String h = Integer.toString(mHour) + ":";
        String m = Integer.toString(mMinute);
        // Pads only the minute: hour 7 and minute 5 give "7:05", and hour 14 and minute 30 give
        // "14:30".
        String time = h+((mMinute < 10) ? "0"+m:m);
        mTimeTextView.setText(time);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTimeTextView = (TextView)findViewById(R.id.time);
        mTimeTextView.setOnLongClickListener(mOnLongClickListener);
        mTimeTextView.setOnClickListener(mOnClickListener);
        mDelete = (Button)findViewById(R.id.btnDelete);
        mDelete.setOnClickListener(mOnClickListener);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.time:
                    // The update listener must be set before a tap on the time, because it is
                    // called with no null check.
                    Clock clock = new Clock();
                    clock.setId(mClockId);
                    clock.setMinute(mMinute);
                    clock.setCycleIndex(mCycleIndex);
                    clock.setHour(mHour);
                    mOnUpdateClockItemListener.onUpdateClockItem(clock);
                    break;
                case R.id.btnDelete:
                    mClockModule.deleteClock(mClockId);
                    break;
            }
        }
    };

    private OnLongClickListener mOnLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The delete-state listener must be set before a long press, because it is called with
            // no null check; returning true consumes the event so no click follows.
            mOn2DeleteStateListener.on2DeleteState();

            return true;
        }
    };


    public interface OnUpdateClockItemListener{
        void onUpdateClockItem(Clock clock);
    }
    public void setOnUpdateClockItemListener(OnUpdateClockItemListener listener){
        if ( listener != null ) {
            mOnUpdateClockItemListener = listener;
        }
    }

    public interface On2DeleteStateListener{
        void on2DeleteState();
    }
    public void setOn2DeleteStateListener(On2DeleteStateListener listener){
        if ( listener != null ) {
            mOn2DeleteStateListener = listener;
        }
    }


    /**
     * Only shows the delete button; nothing in this class hides it again.
     */
    public void deleteState(){mDelete.setVisibility(VISIBLE);}



    private IClockModule.OnDeleteClockListener mOnDeleteClockListener=new IClockModule.OnDeleteClockListener() {
        @Override
        public void onDeleteClockStart() {
            // Removing the button's listener while the delete is pending stops repeated delete
            // requests; onDeleteClockFail puts it back.
            mDelete.setOnClickListener(null);
        }

        @Override
        public void onDeleteClockSuccess() {
            ToastUtils.showCustom(getContext(),R.string.delete_clock_success,false);
            //重新获取闹钟列表
            mClockModule.requestClocks();
        }

        @Override
        public void onDeleteClockFail(String msg,int code) {
            mDelete.setOnClickListener(mOnClickListener);
            // Code 212 sends the user to the login activity; any other failure shows the module's
            // message.
            if(code==212){
                Intent intent=new Intent(getContext(),CynonexLoginActivity.class);
                getContext().startActivity(intent);
            }else{
                ToastUtils.showCustom(getContext(),msg,false);
            }
        }
    };



}
