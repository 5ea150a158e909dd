/*
 * Lists the user's robots for selection and, when the list is empty, shows one placeholder row
 * with an add button that opens ScanQRActivity. update takes the robots together with the serial
 * of the robot currently online; getView marks a robot connected only when its identifier equals
 * that serial, and checks and colours it by its own active flag. The two are independent, so an
 * active robot can read not connected. getConnectRobot returns the active robot from the same
 * list.
 */
package com.cynonex.gwais.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.control.common.Robot;
import com.cynonex.gwais.R;
import com.cynonex.gwais.activity.ScanQRActivity;
import com.cynonex.gwais.application.CynonexApplication;

import java.util.ArrayList;

public class RobotAdapter extends BaseAdapter {

    private ArrayList<Robot> mRobotList = new ArrayList<Robot>();
    private Context mContext = null;

    /**
     * Serial of the online robot as passed to update; null means none is online.
     */
    private String mOnlineRobotSN = null;


    public RobotAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null data leaves the list and serial unchanged but still redraws. An empty list becomes one
     * row holding the placeholder Robot with showAdd set, so getCount returns 1, not 0.
     */
    public void update(ArrayList<Robot> data, String onlineRobotSN) {
        if (null != data) {
            Robot robot = new Robot();
            robot.setShowAdd(true);

            mRobotList.clear();
            mRobotList.addAll(data);

            if (mRobotList.size() == 0) {
                mRobotList.add(robot);
            }

            mOnlineRobotSN = onlineRobotSN;

        }
        notifyDataSetChanged();

    }

    /**
     * Scans the whole list and keeps the last active robot, so with two active robots the later
     * one wins; returns null when none is active.
     */
    public Robot getConnectRobot() {
        Robot connectRobot = null;

        for (Robot robot : mRobotList) {
            if (robot.getIsActive()) {
                connectRobot = robot;
            }
        }
        return connectRobot;
    }

    @Override
    public int getCount() {
        return mRobotList.size();
    }

    @Override
    public Robot getItem(int position) {
        return mRobotList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Robot robot = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.robot_item, parent, false);
        }

        RelativeLayout container = (RelativeLayout) convertView.findViewById(R.id.robot_container);
        CheckedTextView checkedTextView = (CheckedTextView) convertView.findViewById(R.id.connect_state);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView state = (TextView) convertView.findViewById(R.id.state);

        Button add = (Button) convertView.findViewById(R.id.btnAdd);
        // The placeholder row hides the robot details and shows only the add button; normal rows
        // do the reverse, which matters because rows are recycled.
        if (robot.getShowAdd()) {
            add.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ScanQRActivity.class);
                    CynonexApplication myApplication = (CynonexApplication) mContext.getApplicationContext();
                    // The scan screen gets 3 both through the application's from field and the
                    // datas extra.
                    myApplication.from = 3;
                    intent.putExtra("datas", 3);
                    mContext.startActivity(intent);

                }
            });

        } else {
            add.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);

            // With no online serial every robot reads not connected.
            if (null != mOnlineRobotSN) {
                if (mOnlineRobotSN.equals(robot.getRobotIdentifier())) {
                    state.setVisibility(View.VISIBLE);
                    state.setText(R.string.connected);
                } else {
                    state.setVisibility(View.VISIBLE);
                    state.setText(R.string.no_connected);
                }
            } else {
                state.setVisibility(View.VISIBLE);
                state.setText(R.string.no_connected);
            }
            checkedTextView.setChecked(robot.getIsActive());

            if (robot.getIsActive()) {
                name.setTextColor(mContext.getResources().getColor(R.color.default_blue));
                state.setTextColor(mContext.getResources().getColor(R.color.default_blue));
            } else {
                name.setTextColor(mContext.getResources().getColor(R.color.second_level_text_style));
                state.setTextColor(mContext.getResources().getColor(R.color.second_level_text_style));
            }

            // Robots without a name are shown by their identifier instead.
            if (!robot.getRobotName().isEmpty()) {
                name.setText(robot.getRobotName());
            } else {
                name.setText(robot.getRobotIdentifier());
            }

        }

        return convertView;

    }
}
