/*
 * Shows a full-screen offer for the yearly trial subscription and sells it through a
 * BillingProcessor. onCreate binds the views and starts billing. When billing is ready, setupViews
 * requests the SKU details and applies strike-through and underline styling. onSkuLoadComplete
 * then writes the price, a crossed-out higher price and a weekly price before hiding the progress
 * overlay. The get-pro area and the trial button both start the same purchase, whose result
 * returns through onActivityResult to the processor and on to onProductPurchased. Back is ignored;
 * closing just finishes the activity.
 */
package com.example.bestcorrectspelling.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.example.bestcorrectspelling.App;
import com.example.bestcorrectspelling.R;
import com.example.bestcorrectspelling.analytics.AnalyticsEvent;
import com.example.bestcorrectspelling.analytics.FlurryAnalytics;
import com.example.bestcorrectspelling.utils.PurchaseHelper;

import java.util.ArrayList;
import java.util.List;

public class TrialVioletPromoActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler, PurchaseHelper.SkuLoaderListener {

    /**
     * Built in onCreate with this activity as its handler; both buy paths and onActivityResult use
     * it.
     */
    public BillingProcessor billingProcessor;
    public boolean skuLoaded = false;

    /**
     * This and the other bound view fields are filled by ButterKnife.bind in onCreate via the
     * generated binding class.
     */
    @BindView(R.id.ibClose)
    public ImageButton ibClose;

    @BindView(R.id.flProgressBar)
    public FrameLayout flProgressBar;

    @BindView(R.id.tvPrice)
    public TextView tvPrice;

    @BindView(R.id.tvOldPrice)
    public TextView tvOldPrice;

    @BindView(R.id.tvPricePerWeek)
    public TextView tvPricePerWeek;

    @BindView(R.id.tvCause1)
    public TextView tvCause1;

    @BindView(R.id.tvCause2)
    public TextView tvCause2;

    @BindView(R.id.tvCause3)
    public TextView tvCause3;

    @BindView(R.id.tvCause4)
    public TextView tvCause4;


    /**
     * No other screen is started here, so finishing returns to the back stack below this activity.
     */
    @OnClick(R.id.ibClose)
    public void onCloseClicked() {
        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_0);
        finish();
    }

    /**
     * Bound to flGetPro and buttonTrial; both buy the same yearly-trial SKU, and a completed
     * purchase is reported later to onProductPurchased.
     */
    @OnClick({R.id.flGetPro, R.id.buttonTrial})
    public void onBuyClicked() {
        PurchaseHelper.buy(this, billingProcessor, "subscribe_year_trial");

        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_0);
    }

    /**
     * Called from onBillingInitialized, after the views are bound; the SKU details come back to
     * onSkuLoadComplete or onSkuLoadFailed.
     */
    public final void setupViews() {
        List<String> subs = new ArrayList<>();
        subs.add("subscribe_year_trial");

        PurchaseHelper.preloadSku(billingProcessor, subs, this);

        // Flags are ORed in so that paint flags already set on each view are kept.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvCause1.setPaintFlags(tvCause1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvCause2.setPaintFlags(tvCause1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvCause3.setPaintFlags(tvCause1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvCause4.setPaintFlags(tvCause1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        ibClose.setColorFilter(Color.WHITE);
    }

    @Override
    public void onBillingInitialized() {
        setupViews();
    }

    @Override
    public void onProductPurchased(String productId, @Nullable TransactionDetails details) {
        if("subscribe_year_trial".contains(productId))
            App.getDB().setSuperTrialBuy(true);

        App.getDB().save();

        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESS_BUY_0);

        finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    /**
     * With back swallowed, the close button or a finished purchase are the ways off this screen.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trial_violet_promo);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must precede billing initialization, since onBillingInitialized leads to setupViews,
        // which uses the bound views.
        ButterKnife.bind(this);

        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_0);

        billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);

        billingProcessor.initialize();
    }

    @Override
    public void onDestroy() {
        if (skuLoaded) { }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The billing processor gets the result first, and only unhandled results go to the
        // superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the entry whose productId equals the yearly-trial SKU, ignoring case. The overlay is
     * hidden after the loop whether or not any entry matched.
     */
    @Override
    public void onSkuLoadComplete(List<SkuDetails> skuDetailsList) {

        skuLoaded = true;

        for (SkuDetails skuDetails : skuDetailsList) {
            if("subscribe_year_trial".equalsIgnoreCase(skuDetails.productId)) {
                tvPrice.setText(PurchaseHelper.getItemsPriceString(skuDetails));

                // Crossed-out price shown as if the current one were 25% off
                String oldPrice = String.format("%.2f", PurchaseHelper.getItemsPrice(skuDetails) * 100 / 75) + " " + PurchaseHelper.getItemCurrency(skuDetails);

                // The crossed-out value is price * 100 / 75; for 29.99 it is 39.9866..., shown as
                // 39.99 plus the currency, with the decimal separator from the default locale.
                tvOldPrice.setText(oldPrice);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The yearly price divided by 52 weeks: 29.99 / 52 = 0.5767..., shown as 0.58,
                // then the currency, a slash and the week label.
                tvPricePerWeek.setText(String.format("%.2f", PurchaseHelper.getItemsPrice(skuDetails) / 52) + " " + PurchaseHelper.getItemCurrency(skuDetails) + "/" + App.getContext().getResources().getString(R.string.week_simple));
            }
        }
        flProgressBar.setVisibility(View.GONE);
    }

    /**
     * Shows a long toast; the progress overlay stays as it is because only onSkuLoadComplete hides
     * it.
     */
    @Override
    public void onSkuLoadFailed(Exception e) {
        Toast.makeText(this, "Error internet connection", Toast.LENGTH_LONG).show();
    }
}
