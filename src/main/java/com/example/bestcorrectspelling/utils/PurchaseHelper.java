package com.example.bestcorrectspelling.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHelper {

    public interface SkuLoaderListener {
        void onSkuLoadComplete(List<SkuDetails> skuDetailsList);

        void onSkuLoadFailed(Exception e);
    }

    /**
     * Loads the subscriptions' listings off the main thread (a blocking service call) and hands
     * them to the listener on the main thread. The library answers null when it has no service or
     * the service answered an error.
     */
    public static void preloadSku(final BillingProcessor billingProcessor, List<String> productIds, final SkuLoaderListener listener) {
        final ArrayList<String> ids = new ArrayList<>(productIds);

        new AsyncTask<Void, Void, List<SkuDetails>>() {
            @Override
            protected List<SkuDetails> doInBackground(Void... voids) {
                return billingProcessor.getSubscriptionListingDetails(ids);
            }

            @Override
            protected void onPostExecute(List<SkuDetails> skuDetailsList) {
                if (skuDetailsList == null)
                    listener.onSkuLoadFailed(new Exception("Store listing could not be loaded: " + ids));
                else
                    listener.onSkuLoadComplete(skuDetailsList);
            }
        }.execute();
    }

    public static void buy(Activity activity, BillingProcessor billingProcessor, String productId) {
        billingProcessor.subscribe(activity, productId);
    }

    public static String getItemsPriceString(SkuDetails skuDetails) {
        return skuDetails.priceText;
    }

    public static double getItemsPrice(SkuDetails skuDetails) {
        return skuDetails.priceValue;
    }

    public static String getItemCurrency(SkuDetails skuDetails) {
        return skuDetails.currency;
    }
}
