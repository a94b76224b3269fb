package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

/**
 * Class to put the product view details to mego analytics sdk
 */
public final class ProductViewBuilder {

    private EventListener listener;
    private String categoryCubeId;
    private String categoryName;
    private ArrayList<String>productList = new ArrayList<>();

    protected ProductViewBuilder(){
        // The listener is read once here, so a listener registered later is not seen by this
        // builder.
        listener = MegoAnalytics.getEventListener();
        if(productList != null && productList.size()> 0){
            productList.clear();
        }
    }

    /**
     *  product category id
     * @param categoryCubeId
     * @return receiver
     */
    public ProductViewBuilder setCategoryId(String categoryCubeId){
        this.categoryCubeId = categoryCubeId;
        return this;
    }

    /**
     *  product category name
     * @param categoryName
     * @return receiver
     */
    public ProductViewBuilder setCategoryName(String categoryName){
        this.categoryName = categoryName;
        return this;
    }

    /**
     *  product cube id
     * @param productCubeID
     * @return receiver
     */
    public ProductViewBuilder setProductCubeId(String productCubeID){
        if(productList != null &&  productCubeID != null){
            // Null ids are skipped; duplicates are kept in call order.
            productList.add(productCubeID);
        }
        return this;
    }

    /**
     * data send to the analytics sdk
     */
    public void build(){
        if(listener != null){
            // The listener gets this list itself, which is cleared right after, so it must copy
            // any entries it keeps.
            listener.productViewed(categoryCubeId,categoryName,productList);
        }
        if(productList != null && productList.size()> 0){
            // The same builder then starts an empty product list; category id and name carry over.
            productList.clear();
        }
    }
}
