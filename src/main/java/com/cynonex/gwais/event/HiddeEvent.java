/*
 * Event carrying one public hidden-or-shown flag, set by its constructor.
 */
package com.cynonex.gwais.event;

public class HiddeEvent {
    public boolean isHidden ;

    public HiddeEvent(boolean isHidden){
        this.isHidden = isHidden;
    }

}
