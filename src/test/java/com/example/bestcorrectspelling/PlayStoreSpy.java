package com.example.bestcorrectspelling;

import android.os.Bundle;

import com.android.vending.billing.GooglePlayBillingStandIn;

import java.util.ArrayList;
import java.util.List;

/** The Google Play stand-in, recording the products whose buy intent it was asked for. */
public class PlayStoreSpy extends GooglePlayBillingStandIn {

    public final List<String> buyIntents = new ArrayList<>();

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        buyIntents.add(sku);
        return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
    }
}
