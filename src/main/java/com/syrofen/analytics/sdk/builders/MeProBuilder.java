package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

/**
 * Gathers product ids and hands the whole list to the listener's mePro event on build.
 * Construction and adding are protected, so only this package can fill it, and null ids are added
 * as they are.
 */
public class MeProBuilder {

    private ArrayList<String> list=new ArrayList<String>();
    private EventListener listener;

    protected MeProBuilder() {
        if(list !=null	&&list.size()>0){
            list.clear();
        }
        listener= MegoAnalytics.getEventListener();
    }
    protected MeProBuilder setProductId(String productId){
        if(list!=null){
            list.add(productId);
        }

        return this;
    }

    public void build(){
        if(listener!=null){
            listener.mePro(list);
        }

    }
}
