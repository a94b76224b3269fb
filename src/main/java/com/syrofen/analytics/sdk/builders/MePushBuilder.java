package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * Records a push notification's received, opened and clicked statuses, time zone and action, and
 * reports them in one mePush call. Only this package can build it or set values, because those
 * members are protected. build always passes "NA" as the first argument and false as the last, and
 * unset fields go as null.
 */
public final class MePushBuilder {

    private String RecieveStatus, OpenedStatus,ClickedStatus, Time_Zone,action;

    private EventListener listener=null;


    protected MePushBuilder() {
        listener= MegoAnalytics.getEventListener();
    }

    protected MePushBuilder setTimeZone(String timeZone){
        Time_Zone=timeZone;
        return this;
    }

    protected MePushBuilder Recieved(String recieveStatus){
        RecieveStatus =recieveStatus;
        return this;
    }

    protected MePushBuilder Opened(String openedstatus){
        OpenedStatus=openedstatus;
        return this;
    }

    protected MePushBuilder Clicked(String clickedstatus){
        ClickedStatus=clickedstatus;
        return this;
    }
    protected MePushBuilder setAction(String pushAction){
        action=pushAction;
        return this;
    }

    public void build(){
        if(listener!=null){

            listener.mePush("NA", RecieveStatus, OpenedStatus, ClickedStatus, Time_Zone, action,false);
        }

    }



}
