/*
 * Gathers a checkout's order id, prices, tax, discount, coupon, currency, shipping, payment and
 * product ids, and reports them as one checkout-started event. Setters return the builder for
 * chaining, and fields left unset are passed as null. The listener comes from MegoAnalytics at
 * construction and may be null; in that case build reports nothing but still empties the product
 * list.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public final class CheckoutBuilder {

    private ArrayList<String> productList = new ArrayList<String>();
    private String orderId,totalPriceWithTax,totalPriceWithoutTax,shippingMode,totalAppliedTax,
            totalDiscountAchieved,appliedCouponCode,currency,shippingMethod,paymentMethod;
    private EventListener listener;

    protected CheckoutBuilder() {

        listener= MegoAnalytics.getEventListener();
        if(productList !=null	&&productList.size()>0){
            productList.clear();
        }
    }

    public CheckoutBuilder setOrderId(String orderId){

        this.orderId	=	orderId;
        return this;

    }

    /**
     * Stored as the price including tax; setRevenue holds the amount without tax.
     */
    public CheckoutBuilder setTotalPrice(String totalPrice){

        this.totalPriceWithTax = totalPrice;
        return this;

    }

    public CheckoutBuilder setRevenue(String totalPriceWithoutTax){

        this.totalPriceWithoutTax = totalPriceWithoutTax;
        return this;
    }

    public CheckoutBuilder setShippingMode(String shippingMode){

        this.shippingMode = shippingMode;
        return this;

    }

    public CheckoutBuilder setTotalTax(String totalAppliedTax){

        this.totalAppliedTax = totalAppliedTax;
        return this;

    }

    public CheckoutBuilder setDiscount(String totalDiscountAchieved){

        this.totalDiscountAchieved = totalDiscountAchieved;
        return this;

    }

    public CheckoutBuilder setCoupon(String appliedCouponCode){

        this.appliedCouponCode = appliedCouponCode;
        return this;

    }

    public CheckoutBuilder setCurrency(String currency){

        this.currency = currency;
        return this;

    }
    /**
     * Adds one id per call; null ids are ignored and duplicates are kept.
     */
    public CheckoutBuilder setProductList(String productCubeId){

        if (productCubeId != null) {
            this.productList.add(productCubeId);
        }
        return this;
    }

    public CheckoutBuilder setShippingMethod(String shippingMethod){

        this.shippingMethod = shippingMethod;
        return this;
    }

    public CheckoutBuilder setPaymentMethod(String paymentMethod){

        this.paymentMethod = paymentMethod;
        return this;
    }

    /**
     * @remarks < b>Note</b> : Build method contruct the Event and pass it to the event listener
     */
    public void build(){
        if(listener!=null){
            // The argument order must match checkoutStarted exactly, since the values are mostly
            // strings and a swap would still compile.
            listener.checkoutStarted(orderId, totalPriceWithTax,totalPriceWithoutTax, shippingMode,
                    totalAppliedTax, totalDiscountAchieved, appliedCouponCode,currency,shippingMethod, paymentMethod, productList);

            if(productList!=null&&productList.size() > 0){
                productList.clear();
            }
        }
        // Runs with or without a listener, so the next checkout starts with an empty list, while
        // the other fields keep their last values.
        if(productList!=null&&productList.size() > 0){
            productList.clear();
        }
    }
}
