/*
 * One week row of a calendar, with seven day cells ordered Monday to Sunday. The caller sets the
 * month and week number, then calls setDayNum for each day that falls in this row; that writes the
 * date into the matching cell and makes its container clickable. A click on a cell rebuilds a JSON
 * snapshot from the texts shown, holding all seven dates, the clicked position and the month, and
 * passes it with the week number to OnTouchCalenderListener. onFinishInflate must bind the views
 * before setDayNum runs, and cells never passed to setDayNum keep empty text and get no click
 * listener here.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.gwais.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

public class CalenderContainerView extends LinearLayout {
    private TextView one;
    private TextView two;
    private TextView three;
    private TextView four;
    private TextView five;
    private TextView six;
    private TextView seven;

    /**
     * The clickable cell containers; the TextViews above show the date numbers and are read back
     * by SaveDates.
     */
    private RelativeLayout oneContainer;
    private RelativeLayout twoContainer;
    private RelativeLayout threeContainer;
    private RelativeLayout fourContainer;
    private RelativeLayout fiveContainer;
    private RelativeLayout sixContainer;
    private RelativeLayout sevenContainer;

    //周数
    private int mWeekNum = 0;
    private int mDayNum = 0;
    /**
     * Month copied into the "month" key of each click snapshot.
     */
    private int mMonthNum = 0;
    private static final String TAG = "CalenderContainerView";

    private OnTouchCalenderListener mOnTouchCalenderListener = null;

    public CalenderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        one = (TextView) findViewById(R.id.one);
        two = (TextView) findViewById(R.id.two);
        three = (TextView) findViewById(R.id.three);
        four = (TextView) findViewById(R.id.four);
        five = (TextView) findViewById(R.id.five);
        six = (TextView) findViewById(R.id.six);
        seven = (TextView) findViewById(R.id.seven);

        oneContainer = (RelativeLayout) findViewById(R.id.one_container);
        twoContainer = (RelativeLayout) findViewById(R.id.two_container);
        threeContainer = (RelativeLayout) findViewById(R.id.three_container);
        fourContainer = (RelativeLayout) findViewById(R.id.four_container);
        fiveContainer = (RelativeLayout) findViewById(R.id.five_container);
        sixContainer = (RelativeLayout) findViewById(R.id.six_container);
        sevenContainer = (RelativeLayout) findViewById(R.id.seven_container);
    }

    /**
     * @param monthnum 月份值
     */
    public void setMonthNum(int monthnum){
        mMonthNum = monthnum;
    }

    /**
     * @param weeknum 周数
     */
    public void setWeekNum(int weeknum){
        mWeekNum = weeknum;
    }

    /**
     * @param daynum 周几
     */
    public void setDayNum(int daynum, int date, boolean istoday){
        mDayNum = daynum;
        // Maps Calendar day constants (SUNDAY = 1 to SATURDAY = 7) to columns, with Monday in
        // column one and Sunday in column seven; any other value is ignored.
        switch (daynum){
            case Calendar.SUNDAY:
                initDate(sevenContainer, seven, date, istoday);
                break;
            case Calendar.MONDAY:
                initDate(oneContainer, one, date, istoday);
                break;
            case Calendar.TUESDAY:
                initDate(twoContainer, two, date, istoday);
                break;
            case Calendar.WEDNESDAY:
                initDate(threeContainer, three, date, istoday);
                break;
            case Calendar.THURSDAY:
                initDate(fourContainer, four, date, istoday);
                break;
            case Calendar.FRIDAY:
                initDate(fiveContainer, five, date, istoday);
                break;
            case Calendar.SATURDAY:
                initDate(sixContainer, six, date, istoday);
                break;
            default:
                break;
        }
    }
    /**
     * @param container 容器
     * @param day 视图
     * @param date 日期
     */
    private void initDate(RelativeLayout container,TextView day, int date, boolean istoday){
        // Only today's cell gets the ic_today background; both branches set the date text and
        // attach the shared click listener.
        if (istoday){
            day.setText(Integer.toString(date));
            day.setBackgroundResource(R.mipmap.ic_today);
            container.setOnClickListener(mOnClickListener);
        }else{
            day.setText(Integer.toString(date));
            container.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * 保存本周各天的日期（空的记为0）、当前点击的位置以及月份
     * @param checkposition 当前点击的位置（周一为1，周日为7）
     */
    private JSONObject SaveDates(int checkposition){
        // Reads the cells' displayed text in Monday-to-Sunday order and stores 0 for blank cells.
        // Example: if the month starts on a Wednesday, the first row gives [0,0,1,2,3,4,5]. The
        // text is parsed as an integer, so cells must hold only digits, as initDate writes them.
        JSONObject Dates = new JSONObject();
        JSONArray mDateArr = new JSONArray();
        if (!one.getText().toString().trim().isEmpty()){
            mDateArr.put(Integer.valueOf(one.getText().toString().trim()));
        }else {
            mDateArr.put(0);
        }
        if (!two.getText().toString().trim().isEmpty()){
            mDateArr.put(Integer.valueOf(two.getText().toString().trim()));
        }else {
            mDateArr.put(0);
        }
        if (!three.getText().toString().trim().isEmpty()){
            mDateArr.put(Integer.valueOf(three.getText().toString().trim()));
        }else {
            mDateArr.put(0);
        }
        if (!four.getText().toString().trim().isEmpty()){
            mDateArr.put(Integer.valueOf(four.getText().toString().trim()));
        }else {
            mDateArr.put(0);
        }
        if (!five.getText().toString().trim().isEmpty()){
            mDateArr.put(Integer.valueOf(five.getText().toString().trim()));
        }else {
            mDateArr.put(0);
        }
        if (!six.getText().toString().trim().isEmpty()){
            mDateArr.put(Integer.valueOf(six.getText().toString().trim()));
        }else {
            mDateArr.put(0);
        }
        if (!seven.getText().toString().trim().isEmpty()){
            mDateArr.put(Integer.valueOf(seven.getText().toString().trim()));
        }else {
            mDateArr.put(0);
        }
        // If a put fails, the exception is printed and the object is returned without the
        // remaining keys.
        try {
            Dates.put("dates", mDateArr);
            Dates.put("checkposition",checkposition);
            Dates.put("month", mMonthNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return Dates;
    }


    private View.OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The container ID picks the position, 1 for Monday through 7 for Sunday, matching the
            // order of the "dates" array; with no listener set, the click is ignored.
            switch (v.getId()){
                case R.id.one_container:
                    if (mOnTouchCalenderListener != null){
                        mOnTouchCalenderListener.onThouchCalender(mWeekNum, SaveDates(1));
                    }
                    break;
                case R.id.two_container:
                    if (mOnTouchCalenderListener != null){
                        mOnTouchCalenderListener.onThouchCalender(mWeekNum, SaveDates(2));
                    }
                    break;
                case R.id.three_container:
                    if (mOnTouchCalenderListener != null){
                        mOnTouchCalenderListener.onThouchCalender(mWeekNum, SaveDates(3));
                    }
                    break;
                case R.id.four_container:
                    if (mOnTouchCalenderListener != null){
                        mOnTouchCalenderListener.onThouchCalender(mWeekNum, SaveDates(4));
                    }
                    break;
                case R.id.five_container:
                    if (mOnTouchCalenderListener != null){
                        mOnTouchCalenderListener.onThouchCalender(mWeekNum, SaveDates(5));
                    }
                    break;
                case R.id.six_container:
                    if (mOnTouchCalenderListener != null){
                        mOnTouchCalenderListener.onThouchCalender(mWeekNum, SaveDates(6));
                    }
                    break;
                case R.id.seven_container:
                    if (mOnTouchCalenderListener != null){
                        mOnTouchCalenderListener.onThouchCalender(mWeekNum,SaveDates(7));
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 当前点击的位置,通过这个接口 ，返回当前点击的位置
     */
    public interface OnTouchCalenderListener {
        void onThouchCalender(int mWeekNum, JSONObject curDate);
    }
    /**
     * A null argument is ignored, so the listener cannot be cleared through this setter.
     */
    public void setOnTouchCalenderListener(OnTouchCalenderListener listener) {
        if ( listener != null ) {
            mOnTouchCalenderListener = listener;
        }
    }
}
