package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

/**
 * Records a removed coupon's id, code and reason and sends them as a coupon-removed event. The
 * listener is the one from MegoAnalytics captured at construction; without one, build sends
 * nothing.
 */
public final class CouponRemevedBuilder {
    private String id,couponCode,reason;
    private EventListener listener;

    protected CouponRemevedBuilder() {
        listener= MegoAnalytics.getEventListener();

    }

    public CouponRemevedBuilder setId(String couponid){
        id =	couponid;
        return this;
    }
    /**
     * The name passed in is reported as the coupon code.
     */
    public CouponRemevedBuilder setName(String couponName){
        couponCode = couponName;
        return this;
    }
    public CouponRemevedBuilder setReason(String reason){
        this.reason = reason;
        return this;
    }

    /**
     * @remarks < b>Note</b> : Build method contruct the Event and pass it to the event listener
     */
    public void build(){
        if(listener!=null){
            listener.couponRemoved(id, couponCode, reason);
        }
    }
}
