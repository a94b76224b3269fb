/*
 * Offers one in-app product for purchase, shows its price, and tints the toolbar with the theme
 * color over a darker status bar. onCreate sets up the toolbar and views, then builds a
 * BillingProcessor whose onBillingInitialized callback fills in the price. The buy button asks
 * that same processor whether the product is already owned before it starts the purchase flow, and
 * onActivityResult passes the flow's result back to it. The status bar shade comes from
 * changeColorHSB scaling each RGB channel.
 */
package com.dranemex.admobad.RemoveAds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.dranemex.admobad.EnginePref;
import com.dranemex.admobad.R;

public class No_ADs extends AppCompatActivity implements View.OnClickListener {

    private Button buy_now;
    private TextView txt_amt;
    /**
     * Created at the end of onCreate; onClick and onActivityResult both dereference it, so they
     * rely on onCreate having run first.
     */
    private BillingProcessor bp;
    private static final String LICENSE_KEY ="YOUR_LICENSE_KEY";
    private static final  String MERCHANT_ID ="YOUR_MERCHANT_ID";
    private static final  String PRODUCT_ID = "inapp.gallery.managed";
    private Toolbar toolbar;
    private ActionBar actionBar;
    private boolean isNoAddPurchased=false;
    private EnginePref enginePref;
    private static final float SHADE_FACTOR = 0.7f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_add);

        actionBar();
        init_Views();
        enginePref=EnginePref.getInstance(this);

        buy_now.setOnClickListener(this);

        // The price is read in onBillingInitialized, the callback that fires once the processor is
        // ready, rather than right after construction.
        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                System.out.println("No_ADs.onProductPurchased "+productId+" details= "+details);
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                System.out.println("No_ADs.onBillingError "+errorCode);
            }

            @Override
            public void onBillingInitialized() {
                SkuDetails skuDetails=bp.getPurchaseListingDetails(PRODUCT_ID);
                System.out.println("No_ADs.onBillingInitialized"+bp.isPurchased(PRODUCT_ID)+" productid="+PRODUCT_ID+" MERCHANT_ID="+MERCHANT_ID+" skuDetails.priceValue="+(skuDetails!=null ? skuDetails.priceValue : null));
                System.out.println("No_ADs.onCreate "+skuDetails);
                // The details are null when the listing cannot be fetched, and the label then
                // keeps its layout text. For currency USD and price 0.99 the label reads "USD
                // 0.99".
                if (skuDetails!=null)
                    txt_amt.setText(skuDetails.currency+" "+skuDetails.priceValue);
            }

            @Override
            public void onPurchaseHistoryRestored() {
                System.out.println("No_ADs.onPurchaseHistoryRestored"+bp.isPurchased(PRODUCT_ID)+" productid="+PRODUCT_ID+" MERCHANT_ID="+MERCHANT_ID);
            }
        });

    }

    void init_Views(){
        buy_now = (Button)findViewById(R.id.buy_now);
        txt_amt=(TextView)findViewById(R.id.txt_amt);
    }


    void actionBar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        // setSupportActionBar makes this toolbar the action bar that the getSupportActionBar calls
        // below configure.
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        setstatusBarColor(getResources().getColor(R.color.theme_color), this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow arrives as android.R.id.home because home-as-up is enabled in
            // actionBar(). It closes this screen, and the event still goes on to super.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onClick(View view) {

        if (view.getId()==R.id.buy_now){
            // The purchase flow starts only when the processor has no record of the product;
            // otherwise the user just gets a toast.
            if (!bp.isPurchased(PRODUCT_ID)){
                System.out.println("product id is here "+PRODUCT_ID);
                bp.purchase(this, PRODUCT_ID);
            }else{
                Toast.makeText(getApplicationContext(), "Already Purchased: " , Toast.LENGTH_LONG).show();
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // The billing library needs the purchase flow's result to finish the purchase; only
        // results it does not claim go to the default handling.
        if(!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    public static void setstatusBarColor(int color, Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = act.getWindow();
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds, and both calls exist only from Lollipop on, hence the version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }

    /**
     * Each channel is truncated after scaling, so 63, 81, 181 becomes 44, 56, 126. The result is
     * always opaque because Color.rgb ignores the input's alpha.
     */
    public static int changeColorHSB(int color) {
        int r = (int) (Color.red(color) * SHADE_FACTOR);
        int g = (int) (Color.green(color) * SHADE_FACTOR);
        int b = (int) (Color.blue(color) * SHADE_FACTOR);
        return Color.rgb(r, g, b);
    }


}
