/*
 * Feeds a list of alerts into list rows and, in delete mode, lets the user tick rows to build a
 * separate selection for deletion. update replaces the alerts and switches between the default
 * mode (1) and delete mode (2). getView draws each row from the alert list and the selection, and
 * its click handler edits the selection in place. getDeleteAlertList hands out a copy of the
 * selection, which update clears whenever it receives a non-null list.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.cynonex.control.common.Alert;
import com.cynonex.gwais.R;

import java.util.ArrayList;

public class AlertAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Any value other than 1 or 2 makes getView leave the toggle's visibility and listener as the
     * recycled row had them.
     */
    private int mState; //1为默认状态 2为删除状态

    private final static int default_state = 1;
    private final static int delete_state = 2;
    private ArrayList<Alert> mAlertList = new ArrayList<Alert>();//数据源列表
    /**
     * Holds alerts by object but is matched everywhere by getId, so an alert counts as selected
     * when any entry shares its id.
     */
    private ArrayList<Alert> mSelect2DeleteAlertList = new ArrayList<Alert>();//被选中删除的列表

    public AlertAdapter(Context c) {
        this.mState = default_state;
        this.mContext = c;

    }

    /**
     * A null list only changes the mode: rows and selection are kept, yet the views are still
     * refreshed.
     */
    public void update(ArrayList<Alert> list, int state) {
        this.mState = state;
        if (null != list) {
            this.mAlertList.clear();
            this.mAlertList.addAll(list);
            this.mSelect2DeleteAlertList.clear();
        }
        notifyDataSetChanged();
    }

    public int getState() {
        return (this.mState);
    }

    @Override
    public int getCount() {

        return this.mAlertList.size();
    }

    @Override
    public Alert getItem(int position) {

        return this.mAlertList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position rather than the alert
        // across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.alert_item, null);
        }
        // Recycled rows keep their old checked state, so every bind sets the toggle from the
        // selection list, matching by alert id.
        final Alert alert = getItem(position);
        final CheckedTextView delete = (CheckedTextView) convertView
                .findViewById(R.id.btnDelete);
        boolean isSelected = false;
        for (int i = 0; i < mSelect2DeleteAlertList.size(); ++i) {
            if (mSelect2DeleteAlertList.get(i).getId() == alert.getId()) {
                isSelected = true;
            }
        }
        // Sets the toggle, then fills the text; the remind time is cut before its last colon, so
        // "08:30:00" shows as "08:30".
        delete.setChecked(isSelected);
        ((TextView) convertView.findViewById(R.id.content)).setText(alert
                .getContent());
        ((TextView) convertView.findViewById(R.id.remind_time))
                .setText(alert.getRemindTime().substring(0, alert.getRemindTime().lastIndexOf(":")));

        // In delete mode each tap flips both the check mark and the alert's entry in the
        // selection, so the view and the list stay in step.
        if (mState == delete_state) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (delete.isChecked()) {
                        delete.setChecked(false);
                        for (int i = 0; i < mSelect2DeleteAlertList.size(); ++i) {
                            if (mSelect2DeleteAlertList.get(i).getId() == alert.getId()) {
                                mSelect2DeleteAlertList.remove(i);
                            }

                        }
                    } else {
                        delete.setChecked(true);
                        // Checked before adding so one alert id is stored once, even if the row
                        // was rebound.
                        boolean isContain = false;
                        for (int i = 0; i < mSelect2DeleteAlertList.size(); ++i) {
                            if (mSelect2DeleteAlertList.get(i).getId() == alert.getId()) {
                                isContain = true;
                            }
                        }
                        if (isContain == false) {
                            mSelect2DeleteAlertList.add(alert);
                        }
                    }
                }
            });
        }
        // Default mode hides the toggle and drops the listener a recycled row may still carry.
        if (mState == default_state) {
            delete.setVisibility(View.GONE);
            delete.setOnClickListener(null);
        }
        return (convertView);
    }


    /**
     * Returns a fresh list holding the same Alert objects, so callers can change it without
     * touching the selection.
     */
    public ArrayList<Alert> getDeleteAlertList() {
        ArrayList<Alert> alerts = new ArrayList<Alert>();
        alerts.clear();
        alerts.addAll(mSelect2DeleteAlertList);
        return alerts;
    }
}
