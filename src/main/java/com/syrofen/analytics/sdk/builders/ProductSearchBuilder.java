package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public class ProductSearchBuilder {

    private String query;
    private EventListener listener;

    /**
     * The listener is captured here. If it is null, build does nothing.
     */
    protected ProductSearchBuilder() {

        listener= MegoAnalytics.getEventListener();
    }

    /**
     * The query stays set after build, so calling build again resends it.
     */
    public ProductSearchBuilder setQuery(String productToSerach){
        this.query=productToSerach;
        return this;
    }
    /**
     * @remarks < b>Note</b> : Build method contruct the Event and pass it to the event listener
     */
    public void build(){
        if(listener!=null){
            listener.productSearched(query);
        }

    }
}
