/*
 * Collects product ids and a cart total, then reports them as one cart-view event to the shared
 * listener from MegoAnalytics. The listener is read once, in the constructor, so a builder made
 * before MegoAnalytics has created one never reports anything.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public final class CartViewBuilder {

    private ArrayList<String> productList = new ArrayList<String>();
    private String totalCartPrice;
    private EventListener listener;

    protected CartViewBuilder() {
        if(productList !=null	&&productList.size()>0){
            productList.clear();
        }
        listener= MegoAnalytics.getEventListener();
    }

    /**
     * Null ids are skipped, and repeated calls append, so duplicates are kept.
     */
    public CartViewBuilder setProductList(String productCubeId){

        if (productCubeId != null) {
            this.productList.add(productCubeId);
        }
        return this;
    }
    @Deprecated
    public CartViewBuilder setProductList(ArrayList<String> productCubeId){

        // The given list is not used; the current product list is kept.
        this.productList = productList;
        return this;
    }
    public CartViewBuilder setPrice(String totalCartPrice){
        this.totalCartPrice =	totalCartPrice;
        return this;
    }

    /**
     * @remarks < b>Note</b> : Build method contruct the Event and pass it to the event listener
     */
    public void build(){
        if(listener!=null){
            // The listener gets this same list object, which is cleared right after the call
            // returns; entries remain only when there is no listener.
            listener.viewCart(productList, totalCartPrice);
            if(productList!=null&&productList.size() > 0){
                productList.clear();
            }
        }

    }

}
