package com.cynonex.control.controller;

import com.cynonex.control.common.Alert;

import java.util.ArrayList;

/**
 * Alert operations run asynchronously. Each request method pairs with a listener setter, and
 * results come only through that listener.
 */
public interface IAlertModule {
    /** This method is used to get alert list from server, and
     * through {@link OnRequestAlertsListener} you can get result*/
    void requestAlerts();
    
    void setOnRequestAlertsListener(OnRequestAlertsListener onRequestAlertsListener);
    
    /** This method is used to add an alert, and
     * through {@link OnAddAlertListener} you can get result*/
    void addAlert(Alert alert);
    
    void setOnAddAlertListener(OnAddAlertListener onAddAlertListener);
    
    /** This method is used to delete alerts, you need to
     * set the alerts which you want to delete into
     * an ArrayList, and through {@link OnDeleteAlertListener} you can get result*/
    void deleteAlert(ArrayList<Alert> alerts);
    
    void setOnDeleteAlertListener(OnDeleteAlertListener onDeleteAlertListener);
    
    /** This method is used to update an alert, and
     * through {@link OnUpdateAlertListener} you can get result*/
    void updateAlert(Alert alert);
    
    void setOnUpdateAlertListener(OnUpdateAlertListener onUpdateAlertListener);
    
    /**
     * Returns the locally held list. It reflects the server only after requestAlerts has
     * succeeded.
     */
    ArrayList<Alert> getAlertList();
    
    /**
     * Called when the robot side changes alerts, so the local list can be refreshed outside a user
     * request.
     */
    void notifyAlertListChangeFromRobot();
    
    /**
     * Each listener receives Start first, then exactly one of Success or Fail. Fail carries a
     * reason text and a numeric code.
     */
    interface OnRequestAlertsListener {
        void onRequestAlertStart();
        
        void onRequestAlertSuccess();
        
        void onRequestAlertFail(String reason, int code);
    }
    
    interface OnAddAlertListener {
        void onAddAlertStart();
        
        void onAddAlertSuccess();
        
        void onAddAlertFail(String reason, int code);
    }
    
    interface OnDeleteAlertListener {
        void onDeleteAlertStart();
        
        void onDeleteAlertSuccess();
        
        void onDeleteAlertFail(String reason, int code);
    }
    
    interface OnUpdateAlertListener {
        void onUpdateAlertStart();
        
        void onUpdateAlertSuccess();
        
        void onUpdateAlertFail(String reason, int code);
    }

}
