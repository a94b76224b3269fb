/*
 * Collects a category, the filters applied to it and the products shown, and reports them together
 * as one product-filtered event. Setters chain, null filter names and product ids are dropped, and
 * duplicates are kept. The listener comes from MegoAnalytics at construction. When it is null,
 * build sends nothing but still empties both lists, and the category id and name stay set for the
 * next build.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public final class ProductFilterBuilder {
    private ArrayList<String> filterList=	new ArrayList<String>();
    private ArrayList<String> productList=	new ArrayList<String>();

    private String categoryId,categoryName;
    private EventListener listener;

    protected ProductFilterBuilder() {

        listener= MegoAnalytics.getEventListener();
        if(filterList !=null	&&filterList.size()>0){
            filterList.clear();
        }
        if(productList !=null	&&productList.size()>0){
            productList.clear();
        }
    }
    public ProductFilterBuilder setCategoryId(String categoryId){
        this.categoryId =categoryId;
        return this;
    }
    public ProductFilterBuilder setCategoryName(String categoryName){
        this.categoryName =categoryName;
        return this;
    }
    public ProductFilterBuilder setFilter(String filterName){

        if(filterList!=null && filterName!=null ){
            this.filterList.add(filterName);
        }

        return this;
    }
    public ProductFilterBuilder setProduct(String productCubeId){

        if(productList!=null && productCubeId!=null){
            this.productList.add(productCubeId);
        }
        return this;
    }

    /**
     * @remarks < b>Note</b> : Build method contruct the Event and pass it to the event listener
     */
    public void build(){
        if(listener!=null){
            // The listener receives the builder's own lists, which are cleared as soon as this
            // call returns, so it must copy anything it keeps.
            listener.productFiltered(categoryId, categoryName, filterList, productList);

        }
        if(filterList!=null&&filterList.size() > 0){
            filterList.clear();
        }
        if(productList!=null&&productList.size() > 0){
            productList.clear();
        }
    }

}
