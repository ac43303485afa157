/*
 * Mirrors one boolean between a public field and the preferences, under a single key that loads as
 * false when absent.
 */
package com.example.bestcorrectspelling;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, stored in the default SharedPreferences. App loads them when it creates this.
 */
public class DB {

    public boolean superTrialBuy;

    /**
     * This only changes memory; call save() to persist.
     */
    public void setSuperTrialBuy(boolean superTrialBuy) {
        this.superTrialBuy = superTrialBuy;
    }

    public void load() {
        SharedPreferences cpref = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        superTrialBuy = cpref.getBoolean("superTrialBuy", false);
    }

    public void save() {
        SharedPreferences cpref = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        SharedPreferences.Editor editor = cpref.edit();

        editor.putBoolean("superTrialBuy", superTrialBuy);

        // apply() persists in the background, yet a later load in this process already sees the
        // value.
        editor.apply();
    }
}
