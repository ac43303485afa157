/*
 * Shows a full-screen offer for the yearly trial subscription and sells it through a
 * BillingProcessor. onCreate binds the views and starts billing. Once billing reports ready,
 * setupViews requests details for the one SKU and colours the title. onSkuLoadComplete then fills
 * the price labels and hides the progress overlay. A purchase is launched through
 * PurchaseHelper.buy; its result passes through onActivityResult into the processor and on to
 * onProductPurchased, which records it and closes the screen. Back is ignored, so the user leaves
 * by the close button, which opens KeyboardAdActivity, or by completing a purchase.
 */
package com.example.bestcorrectspelling.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

public class TrialSwitchPromoActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler, PurchaseHelper.SkuLoaderListener {

    /**
     * Created in onCreate with this activity as its handler; the purchase calls and
     * onActivityResult dereference it.
     */
    public BillingProcessor billingProcessor;
    /**
     * Becomes true when onSkuLoadComplete runs.
     */
    public boolean skuLoaded = false;

    /**
     * This and the other bound view fields are filled by ButterKnife.bind in onCreate through the
     * generated binding class; they are null before that and after unbind.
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

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvAutomaticPay)
    public TextView tvAutomaticPay;

    /**
     * Starts KeyboardAdActivity before finishing, so the user lands on that screen rather than
     * going back to whatever opened this one.
     */
    @OnClick(R.id.ibClose)
    public void onCloseClicked(){

        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_5);

        startActivity(new Intent(this, KeyboardAdActivity.class));
        finish();
    }

    /**
     * Wired to both the subscribe and trial buttons, and both buy the same yearly-trial SKU. The
     * analytics event is sent after the purchase flow is launched, and a completed purchase is
     * reported later to onProductPurchased.
     */
    @OnClick({R.id.buttonSubscribe, R.id.buttonTrial})
    public void onBuyClicked() {

        PurchaseHelper.buy(this, billingProcessor, "subscribe_year_trial");

        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_5);
    }

    /**
     * Runs from onBillingInitialized, so the processor is ready when the SKU preload starts;
     * results are delivered to onSkuLoadComplete or onSkuLoadFailed on this listener.
     */
    public final void setupViews() {

        List<String> subs = new ArrayList<>();
        subs.add("subscribe_year_trial");

        PurchaseHelper.preloadSku(billingProcessor, subs, this);

        ibClose.setColorFilter(Color.WHITE);

        // Colours just the word "PRO" in the title, so the title text must contain "PRO":
        // otherwise indexOf returns -1 and setSpan rejects the negative start. For "Go PRO now",
        // indexOf gives 3 and the span covers 3 to 6.
        Spannable wordtoSpan = new SpannableString(tvTitle.getText());

        wordtoSpan.setSpan(new ForegroundColorSpan(
                getResources().getColor(R.color.proDialogBgColor)),
                tvTitle.getText().toString().indexOf("PRO"),
                tvTitle.getText().toString().indexOf("PRO") + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitle.setText(wordtoSpan);
    }

    @Override
    public void onBillingInitialized() {
        setupViews();
    }

    /**
     * Sets the super-trial flag when the product id is contained in the SKU string. It saves the
     * database and logs success for whatever product id arrives, then closes the screen.
     */
    @Override
    public void onProductPurchased(String productId, @Nullable TransactionDetails details) {
        if("subscribe_year_trial".contains(productId))
            App.getDB().setSuperTrialBuy(true);

        App.getDB().save();

        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESS_BUY_5);
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    /**
     * Swallowing back leaves the close button and a finished purchase as the ways off this screen.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_promo);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_5);

        // Binding must come before billing starts, because onBillingInitialized calls setupViews,
        // which touches the bound views.
        ButterKnife.bind(this);

        // Passing this as the handler routes initialization, purchase and error callbacks to the
        // methods of this class.
        billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);

        billingProcessor.initialize();
    }

    @Override
    public void onDestroy() {
        if (skuLoaded) {
        }
        super.onDestroy();
    }

    /**
     * The billing processor gets the result first; only results it does not handle reach the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the labels from the entry whose productId equals the yearly-trial SKU, ignoring case,
     * and skips other entries. The overlay is hidden after the loop even if nothing matched, so an
     * empty list leaves the labels with their layout text.
     */
    @Override
    public void onSkuLoadComplete(List<SkuDetails> skuDetailsList) {

        skuLoaded = true;

        for (SkuDetails skuDetails : skuDetailsList) {
            if("subscribe_year_trial".equalsIgnoreCase(skuDetails.productId)) {
                tvPrice.setText(PurchaseHelper.getItemsPriceString(skuDetails) + " " + getResources().getString(R.string.annually));

                // Crossed-out price shown as if the current one were 25% off
                String oldPrice = String.format("%.2f", PurchaseHelper.getItemsPrice(skuDetails) * 100 / 75) + " " + PurchaseHelper.getItemCurrency(skuDetails) + " " + getResources().getString(R.string.annually);

                // The crossed-out figure is price * 100 / 75; for 29.99 that is 39.9866...,
                // formatted to two decimals as 39.99, with the decimal separator taken from the
                // default locale.
                tvOldPrice.setText(oldPrice);
                // ORing in the strike-through bit keeps the view's other paint flags.
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The weekly figure divides the yearly price by 52: 29.99 / 52 = 0.5767..., shown
                // as 0.58.
                tvPricePerWeek.setText(String.format("%.2f", PurchaseHelper.getItemsPrice(skuDetails) / 52) + " " + PurchaseHelper.getItemCurrency(skuDetails) + " " + App.getContext().getResources().getString(R.string.weekly));

                // Wraps the store's formatted price in string resources, with a line break before
                // the yearly auto-renew text.
                tvAutomaticPay.setText(getResources().getText(R.string.after_trial) + " " + PurchaseHelper.getItemsPriceString(skuDetails) + getResources().getString(R.string.slash_year) + " " + getResources().getString(R.string.automatically) + "\n" + getResources().getString(R.string.every_year_auto));
            }
        }

        flProgressBar.setVisibility(View.GONE);
    }

    /**
     * Shows a long toast; flProgressBar is not hidden here, unlike in onSkuLoadComplete.
     */
    @Override
    public void onSkuLoadFailed(Exception e) {
        Toast.makeText(this, "Error internet connection", Toast.LENGTH_LONG).show();
    }
}
