/*
 * Drives TrialVioletPromoActivity under Robolectric, with Flurry events captured by FlurryEvents
 * and billing answered by PlayStoreSpy, whose GooglePlayBillingStandIn base refuses every buy
 * intent. It checks the priced layout, the flGetPro click, a simulated completed purchase and
 * closing. It also opens the screen with no billing service at all. This screen's events end in
 * _0.
 */
package com.example.bestcorrectspelling.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlurryEvents.class, instrumentedPackages = "com.flurry.android")
public class TrialVioletPromoActivityTest {

    private final PlayStoreSpy playStore = new PlayStoreSpy();

    /**
     * The spy is installed in each test, not here, so the last test can open the screen with no
     * billing service bound.
     */
    @Before
    public void setUp() {
        FlurryEvents.logged.clear();
    }

    @Test
    public void opensWithTheStoreListing() {
        AppLauncher.installPlayStore(playStore);
        TrialVioletPromoActivity activity = AppLauncher.open(TrialVioletPromoActivity.class, null);

        assertEquals("$29.99", activity.tvPrice.getText().toString());
        assertEquals("39.99 USD", activity.tvOldPrice.getText().toString());
        assertTrue((activity.tvOldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // 29.99 / 52 ≈ 0.577, rounded to the expected 0.58.
        assertEquals("0.58 USD/week", activity.tvPricePerWeek.getText().toString());
        // Each of the four cause texts must carry the underline bit.
        for (TextView cause : Arrays.asList(activity.tvCause1, activity.tvCause2, activity.tvCause3, activity.tvCause4))
            assertTrue((cause.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(View.GONE, activity.flProgressBar.getVisibility());
        // This must be the first event logged after setUp cleared the list.
        assertEquals("TRIAL_OFFER_SCREEN_OPEN_0", FlurryEvents.logged.get(0));
    }

    @Test
    public void getProStartsTheSubscriptionAndTheStoreAnswersUnpaid() {
        AppLauncher.installPlayStore(playStore);
        TrialVioletPromoActivity activity = AppLauncher.open(TrialVioletPromoActivity.class, null);

        activity.findViewById(R.id.flGetPro).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The spy sees exactly one buy intent; GooglePlayBillingStandIn refuses it with code 3, so
        // the flag stays false.
        assertEquals(Arrays.asList("subscribe_year_trial"), playStore.buyIntents);
        assertTrue(FlurryEvents.logged.contains("TRIAL_OFFER_SCREEN_CLICKBUY_0"));
        assertFalse(App.getDB().superTrialBuy);
    }

    @Test
    public void purchaseCompletedSavesTheFlagAndCloses() {
        AppLauncher.installPlayStore(playStore);
        TrialVioletPromoActivity activity = AppLauncher.open(TrialVioletPromoActivity.class, null);

        // Calls the purchase callback directly, since GooglePlayBillingStandIn never completes a
        // purchase.
        activity.onProductPurchased("subscribe_year_trial", null);

        assertTrue(activity.isFinishing());
        assertTrue(FlurryEvents.logged.contains("TRIAL_OFFER_SCREEN_SUCCESS_BUY_0"));
        // A fresh DB proves the flag reached the preferences, not just App's in-memory DB.
        DB reopened = new DB();
        reopened.load();
        assertTrue(reopened.superTrialBuy);
    }

    @Test
    public void closeFinishesAndBackDoesNothing() {
        AppLauncher.installPlayStore(playStore);
        TrialVioletPromoActivity activity = AppLauncher.open(TrialVioletPromoActivity.class, null);

        // Back is ignored.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.ibClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // Closing here starts no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(FlurryEvents.logged.contains("TRIAL_OFFER_SCREEN_CLOSE_0"));
    }

    @Test
    public void withoutTheBillingServiceTheListingFailsWithAToast() {
        // installPlayStore is skipped so nothing answers the billing bind; only its inline
        // executor is set, so the failed load reports before open returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TrialVioletPromoActivity activity = AppLauncher.open(TrialVioletPromoActivity.class, null);

        // A failed load must show this toast and leave the progress overlay visible.
        assertEquals("Error internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.flProgressBar.getVisibility());
    }
}
