package com.syrofen.analytics;

import com.syrofen.analytics.sdk.builders.Product;

import java.util.ArrayList;

/**
 * What the analytics SDK records: the events its builders report, the user and the app's start and
 * exit (NetHandler sends them).
 */
public interface EventListener {
    void initSegments(boolean isTrackActivityEnabled, boolean isTrackApplicationLifeCycleEnabled);

    void registerUser(String tokenKey);

    void alias(String newTokenId);

    void orderCanceled(String orderId);

    void viewCart(ArrayList<String> productList, String cartvalue);

    void couponEntered(String couponId);

    void couponApplied(String couponId, String couponCode, String discount);

    void couponDenied(String couponId, String couponCode, String reason);

    void couponRemoved(String couponId, String couponCode, String reason);

    void checkoutStarted(String orderId, String totalCartPriceIncludingTax, String totalCartPriceExcludingTax, String shippingMode, String totalAppliedTax, String totalDiscountAchieved, String appliedCouponCode, String currency, String shippingMethod, String paymentMethod, ArrayList<String> productList);

    void addToCart(String categoryId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String posInList, String productCurrency, String appliedCouponClode);

    void removeFromCart(String categoryId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String posInList, String productCurrency, String appliedCouponClode);

    void productClicked(String categoryCubeId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String posInList, String currency);

    void productFiltered(String categoryCubeId, String categoryName, ArrayList<String> filterList, ArrayList<String> productList);

    void productViewed(String categoryCubeId, String categoryName, ArrayList<String> productList);

    void productSearched(String query);

    void wishList(String categoryId, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String posInList);

    void addToWishList(String categoryId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String posInList, String productCurrency, String appliedCouponClode);

    void removeFromWishList(String categoryId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String posInList, String productCurrency, String appliedCouponClode);

    void menu(String category, String action, String Label);

    void meUser(String Registration_Status, String F_Name, String L_Name, String Age, String Gender, String City, String Address, String Phone_No, String Contact_Info, boolean isDataAvailable, boolean userDetails);

    void meWard(ArrayList<Product> meRewards);

    void appLaunched();

    void mePro(ArrayList<String> cubeIdList);

    void mePush(String opt_InOut, String recieveStatus, String openedStatus, String clickedStatus, String time_Zone, String action, boolean isAppExit);

    void meShopCoin(ArrayList<Product> meshopcoins);

    void appExit();
}
