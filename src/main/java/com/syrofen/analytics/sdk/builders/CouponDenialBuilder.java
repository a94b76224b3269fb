package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * Records a refused coupon's id, code and reason and reports them as one coupon-denied event. The
 * listener is the one MegoAnalytics held when the builder was made; with no listener, build does
 * nothing.
 */
public final class CouponDenialBuilder {
    private String couponId,couponCode,reason;
    private EventListener listener;

    protected CouponDenialBuilder() {
        listener= MegoAnalytics.getEventListener();
    }

    public CouponDenialBuilder setId(String couponid){

        couponId	=	couponid;
        return this;
    }
    /**
     * The name given here is sent as the coupon code argument.
     */
    public CouponDenialBuilder setName(String couponName){

        couponCode = couponName;
        return this;
    }
    public CouponDenialBuilder setReason(String reason){

        this.reason = reason;
        return this;
    }
    /**
     * @remarks < b>Note</b> : Build method contruct the Event and pass it to the event listener
     */
    public void build(){
        if(listener!=null){
            listener.couponDenied(couponId, couponCode, reason);
        }
    }
}
