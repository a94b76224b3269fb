package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * Collects one wish-list event's product details as strings and hands them to the analytics
 * listener on build.
 */
public final class WishListBuilder {

    private String categoryId;
    private String productName;
    private String productBrand;
    private String productVariant;
    private String productPrice;
    private String productQuantity;
    private String posInList;
    private EventListener listener;

    /**
     * The listener is read once here; if none was set at that point, build sends nothing.
     */
    protected WishListBuilder(){
        listener = MegoAnalytics.getEventListener();
    }

    /**
     * @param categoryId
     * category id
     * @return
     */

    public WishListBuilder setCategoryId(String categoryId){
        this.categoryId = categoryId;
        return this;
    }

    /**
     * @param productName
     * name of the product
     * @return
     */

    public WishListBuilder setProductName(String productName){
        this.productName = productName;
        return this;
    }

    /**
     * @param productBrand
     * brand of the product
     * @return
     */

    public WishListBuilder setProductBrand(String productBrand){
        this.productBrand = productBrand;
        return this;
    }

    /**
     * @param productVariant
     * product variant
     * @return
     */

    public WishListBuilder setProductVariant(String productVariant){
        this.productVariant = productVariant;
        return this;
    }

    /**
     * @param productPrice
     * price of the product
     * @return
     */

    public WishListBuilder setProductPrice(String productPrice){
        this.productPrice= productPrice;
        return this;
    }

    /**
     * @param productQuantity
     * product quantity
     * @return
     */

    public WishListBuilder setProductQuantity(String productQuantity){
        this.productQuantity = productQuantity;
        return this;
    }

    /**
     * @param posInList
     * position in the list
     * @return
     */

    public WishListBuilder setProductPosition(String posInList){
        this.posInList = posInList;
        return this;
    }

    /**
     * data is send to the analytics sdk
     */

    public void build(){
        if(listener != null){
            // Fields are not reset after sending, so a second build repeats the last values;
            // setters never called pass null.
            listener.wishList(categoryId,productName,productBrand,productVariant,productPrice,productQuantity,posInList);
        }
    }
}
