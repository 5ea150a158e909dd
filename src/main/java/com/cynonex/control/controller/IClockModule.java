/*
 * Declares the clock list operations (request, add, delete by index and update) plus a getter for
 * the clock Vector. Each operation reports through its own listener with start, success and fail
 * callbacks. Every failure carries a message and a numeric code.
 */
package com.cynonex.control.controller;

import com.cynonex.control.common.Clock;

import java.util.Vector;

public interface IClockModule {
    void setOnRequestClockListener(OnRequestClocksListener onRequestClockListener);

    void setOnAddClockListener(OnAddClockListener onAddClockListener);

    void setOnDeleteClockListener(OnDeleteClockListener onDeleteClockListener);

    void setOnUpdataClockListener(OnUpdataClockListener onUpdataClockListener);

    void removeAllClockCallBack();

    void requestClocks();

    void addClock(Clock newClock);

    /**
     * Takes a position rather than a Clock object, so the index has to be read from the current
     * getClocks list.
     */
    void deleteClock(int index);

    void updataClock(Clock clock);

    /**
     * Returns the list directly rather than through a listener; its positions are the indexes that
     * deleteClock expects.
     */
    Vector<Clock> getClocks();

    void notifyClockListChangeFromRobot();

    interface OnRequestClocksListener {

        void onRequestClocksStart();

        void onRequestClockSuccess();

        void onRequestClockFail(String message, int code);
    }

    interface OnAddClockListener {

        void onAddClockStart();

        void onAddClockSuccess();

        void onAddClockFail(String message, int code);

    }

    interface OnDeleteClockListener {

        void onDeleteClockStart();

        void onDeleteClockSuccess();

        void onDeleteClockFail(String message, int code);

    }

    interface OnUpdataClockListener {

        void onUpdataClockStart();

        void onUpdataClockSuccess();

        void onUpdataClockFail(String message, int code);
    }
}
