/*
 * Fills a month view with rows of day cells. initDate walks each day of the given month and feeds
 * it into a row container. It closes a row on every Sunday and on the month's last day, then adds
 * that row as a child. Each cell is told whether it is today, and the touch listener is attached
 * to rows only when clicking is enabled.
 */
package com.cynonex.gwais.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynonex.gwais.R;

import java.util.Calendar;
import java.util.Date;

/**
 * function 一个月的日历
 */
public class CynonexCalenderView extends LinearLayout {

	private TextView mMonth=null;
	private CalenderContainerView.OnTouchCalenderListener mOnTouchCalenderListener = null;


	public CynonexCalenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initDate(Calendar calendar,Context context,boolean isClick) {

		// mMonth is looked up in onFinishInflate, so this must be called only on a view inflated
		// from XML that holds the month label.
		mMonth.setText(Integer.toString(calendar.get(Calendar.MONTH)+1));

		int MaxDayOfMonth=calendar.getActualMaximum(Calendar.DATE);

		int Quantity=0;

		CalenderContainerView calenderContainerView= (CalenderContainerView) LayoutInflater.from
				(context).inflate(R.layout.calender_container_view, this, false);


		for (int i=1;i<=MaxDayOfMonth;i++){

			// This moves the caller's calendar day by day; when the loop ends, it points at the
			// last day of the month.
			calendar.set(Calendar.DATE,i);

			// In java.util.Calendar, DAY_OF_WEEK 1 is Sunday, so rows run Monday to Sunday.
			// Example: a month that begins on a Wednesday gets a first row of Wednesday to Sunday,
			// with Quantity raised to 1 on that Sunday.
			if (calendar.get(Calendar.DAY_OF_WEEK)!=1) {

				calenderContainerView.setMonthNum(calendar.get(Calendar.MONTH)+1);
				calenderContainerView.setWeekNum(Quantity);
				calenderContainerView.setDayNum(calendar.get(Calendar.DAY_OF_WEEK),i,
						isToday(calendar));

				if (i==MaxDayOfMonth) {
					if (isClick) {
						calenderContainerView.setOnTouchCalenderListener(mOnTouchCalenderListener);
					}
					addView(calenderContainerView);
					calenderContainerView= (CalenderContainerView) LayoutInflater.from
							(context).inflate(R.layout.calender_container_view, this, false);
				}

			}else if (calendar.get(Calendar.DAY_OF_WEEK)==1) {

				Quantity++;

				calenderContainerView.setMonthNum(calendar.get(Calendar.MONTH)+1);
				calenderContainerView.setWeekNum(Quantity);
				calenderContainerView.setDayNum(calendar.get(Calendar.DAY_OF_WEEK),i,
						isToday(calendar));
				if (isClick) {
					calenderContainerView.setOnTouchCalenderListener(mOnTouchCalenderListener);
				}
				addView(calenderContainerView);
				calenderContainerView= (CalenderContainerView) LayoutInflater.from
						(context).inflate(R.layout.calender_container_view, this, false);

			}
		}


	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		mMonth= (TextView) findViewById(R.id.mouth);
	}

	public void setOnTouchCalenderListener(CalenderContainerView.OnTouchCalenderListener mOnTouchCalenderListener) {
		this.mOnTouchCalenderListener = mOnTouchCalenderListener;
	}

	/**
	 * Compares year, month and day only; the passed calendar's fields are read in its own zone,
	 * and today's in the default time zone.
	 */
	public boolean isToday(Calendar calendar){
		int yearBean = calendar.get(Calendar.YEAR); //获取传入日期的年份
		int monthBean = calendar.get(Calendar.MONTH)+1;//获取传入日期的月份
		int dateBean = calendar.get(Calendar.DAY_OF_MONTH);
		boolean isToday = false;

		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int year = c.get(Calendar.YEAR); //获取当前年份
		int month = c.get(Calendar.MONTH)+1;//获取当前月份
		int date = c.get(Calendar.DAY_OF_MONTH);

		if(yearBean == year){
			if(monthBean == month){
				if(dateBean == date){
					isToday = true;
				}
			}
		}
		return  isToday;

	}
}
