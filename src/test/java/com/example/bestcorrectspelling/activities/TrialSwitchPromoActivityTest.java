/*
 * Drives TrialSwitchPromoActivity under Robolectric, with FlurryAgent.logEvent shadowed by
 * FlurryEvents and billing bound to PlayStoreSpy. setUp clears the recorded events and installs
 * the spy before every test. installPlayStore also runs AsyncTasks inline, so the store listing
 * has loaded by the time AppLauncher.open returns. GooglePlayBillingStandIn refuses every buy
 * intent, so completed purchases are simulated by calling onProductPurchased directly.
 */
package com.example.bestcorrectspelling.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bestcorrectspelling.App;
import com.example.bestcorrectspelling.AppLauncher;
import com.example.bestcorrectspelling.DB;
import com.example.bestcorrectspelling.FlurryEvents;
import com.example.bestcorrectspelling.PlayStoreSpy;
import com.example.bestcorrectspelling.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlurryEvents.class, instrumentedPackages = "com.flurry.android")
public class TrialSwitchPromoActivityTest {

    private final PlayStoreSpy playStore = new PlayStoreSpy();

    @Before
    public void setUp() {
        FlurryEvents.logged.clear();
        AppLauncher.installPlayStore(playStore);
    }

    @Test
    public void opensWithTheStoreListing() {
        TrialSwitchPromoActivity activity = AppLauncher.open(TrialSwitchPromoActivity.class, null);

        Spanned title = (Spanned) activity.tvTitle.getText();
        // Index [0] throws if the title has no colour span; only the first span is checked,
        // against the first "PRO" and proDialogBgColor.
        ForegroundColorSpan pro = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals(title.toString().indexOf("PRO"), title.getSpanStart(pro));
        assertEquals(activity.getResources().getColor(R.color.proDialogBgColor), pro.getForegroundColor());
        assertEquals("$29.99 annually", activity.tvPrice.getText().toString());
        assertEquals("39.99 USD annually", activity.tvOldPrice.getText().toString());
        assertTrue((activity.tvOldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // 29.99 / 52 ≈ 0.577, which rounds to the expected 0.58.
        assertEquals("0.58 USD weekly", activity.tvPricePerWeek.getText().toString());
        assertTrue(activity.tvAutomaticPay.getText().toString().startsWith("After the free trial: $29.99/year automatically\n"));
        // Expects the listing load to have finished inside open(), which the inline executor
        // allows.
        assertEquals(View.GONE, activity.flProgressBar.getVisibility());
        // Index 0 means the open event must come before any other since setUp.
        assertEquals("TRIAL_OFFER_SCREEN_OPEN_5", FlurryEvents.logged.get(0));
    }

    @Test
    public void buyStartsTheSubscriptionAndTheStoreAnswersUnpaid() {
        TrialSwitchPromoActivity activity = AppLauncher.open(TrialSwitchPromoActivity.class, null);

        activity.findViewById(R.id.buttonSubscribe).performClick();
        // Runs the work the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The spy records the SKU and GooglePlayBillingStandIn refuses it with code 3, so no
        // purchase completes: the screen stays open and the flag stays false.
        assertEquals(Arrays.asList("subscribe_year_trial"), playStore.buyIntents);
        assertTrue(FlurryEvents.logged.contains("TRIAL_OFFER_SCREEN_CLICKBUY_5"));
        assertFalse(activity.isFinishing());
        assertFalse(App.getDB().superTrialBuy);
    }

    @Test
    public void purchaseCompletedSavesTheFlagAndCloses() {
        TrialSwitchPromoActivity activity = AppLauncher.open(TrialSwitchPromoActivity.class, null);

        activity.onProductPurchased("subscribe_year_trial", null);

        assertTrue(activity.isFinishing());
        assertTrue(FlurryEvents.logged.contains("TRIAL_OFFER_SCREEN_SUCCESS_BUY_5"));
        // A fresh DB reads the preferences, so this passes only if the flag was stored, not just
        // set on App's DB.
        DB reopened = new DB();
        reopened.load();
        assertTrue(reopened.superTrialBuy);
    }

    @Test
    public void anotherProductCompletedKeepsAnEarlierPurchase() {
        // Seeds an earlier purchase, then reruns App.onCreate so App's DB is reloaded with it
        // before the screen opens.
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putBoolean("superTrialBuy", true).commit();
        RuntimeEnvironment.getApplication().onCreate();
        TrialSwitchPromoActivity activity = AppLauncher.open(TrialSwitchPromoActivity.class, null);

        // A completion for another SKU must not clear the stored flag.
        activity.onProductPurchased("other_product", null);

        assertTrue(PreferenceManager.getDefaultSharedPreferences(App.getContext()).getBoolean("superTrialBuy", false));
    }

    @Test
    public void closeOpensTheKeyboardScreenAndBackDoesNothing() {
        TrialSwitchPromoActivity activity = AppLauncher.open(TrialSwitchPromoActivity.class, null);

        activity.onBackPressed();
        // Back is ignored: the screen is not finishing.
        assertFalse(activity.isFinishing());

        activity.ibClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyboardAdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(FlurryEvents.logged.contains("TRIAL_OFFER_SCREEN_CLOSE_5"));
        KeyboardAdActivity keyboard = AppLauncher.open(KeyboardAdActivity.class, next);
        // Child 0 of the content frame is the layout root, so activity_keyboard_ad's root must be
        // a TextView or the cast throws.
        TextView shown = (TextView) ((ViewGroup) keyboard.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Best Correct Spelling keyboard", shown.getText().toString());
    }
}
