/*
 * Renders a Facebook NativeAd into a caller-supplied ViewGroup. The constructor runs init, which
 * stops unless the server config has a non-empty ad space, initializes the SDK through CSCommon,
 * registers a test device in test mode, and starts a load through FBAdLoader with an
 * AdLoadCallback holding this widget, the container and the flag. The callback reaches back
 * through the static dispatch methods; on a matching ad, replaceAdView inflates a fresh layout,
 * swaps it into the container, and populateAdView binds the text, AdChoices and click targets.
 * Many methods also pass a value derived from random numbers to CSRule.increase, and nothing here
 * uses that value.
 */
package com.zenrarel.spell.lib.cs_widgets;

import app.core.base.ads.loader.AdLoadCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrarel.spell.lib.R;
import com.zenrarel.spell.lib.cs_helper.CSRule;
import com.zenrarel.spell.lib.cs_helper.FBAdLoader;
import com.zenrarel.spell.lib.cs_initer.CSCommon;
import com.zenrarel.spell.lib.cs_initer.CorrectGs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FacebookNativeWidgetYY {



    /**
     * Construction alone starts the config checks and the ad load; there is no separate start
     * call.
     */
    public FacebookNativeWidgetYY(ViewGroup viewGroup, boolean flagCreateNativeFbYV) {
        init(viewGroup, flagCreateNativeFbYV);
    }

    // Entry points used by the ad load callback
    public static void dispatchAdLoaded(FacebookNativeWidgetYY widget, Ad ad, NativeAd nativeAd, ViewGroup viewGroup, boolean flagCreateNativeFbYV) {
        widget.handleAdLoaded(ad, nativeAd, viewGroup, flagCreateNativeFbYV);
    }

    public static void dispatchRandomOffset(FacebookNativeWidgetYY widget, ViewGroup viewGroup, boolean flagCreateNativeFbYV) {
        widget.applyRandomOffset(viewGroup, flagCreateNativeFbYV);
    }

    public void init(final ViewGroup viewGroup, final boolean flagCreateNativeFbYV) {
        // A null or empty ad space id means no ad is requested at all. The random byte string only
        // feeds CSRule before the early return: bytes {-5, 12} append to "-512", so the length
        // passed is 4.
        if (CorrectGs.getServerConfig().getFb_ad_spaceCs() == null || CorrectGs.getServerConfig().getFb_ad_spaceCs().length() == 0) {
            // Generate an array of random bytes
            Random r = new Random();
            int len = r.nextInt(100);
            byte[] randomBytes = new byte[len];
            r.nextBytes(randomBytes);

            // Convert the bytes to a string
            String s = "";
            for (int i = 0; i < randomBytes.length; i++) {
                s += randomBytes[i];
            }
            CSRule.increase(s.length());
            return;
        }
        // SDK setup through CSCommon comes before the load started at the end of init.
        CSCommon.initializeFbYY();
        if (CorrectGs.isTestMode()) {
            // Generate an array of random integers
            Random rand = new Random();
            int arraySize = rand.nextInt(100);
            int[] randomNumbers = new int[arraySize];
            for (int i = 0; i < randomNumbers.length; i++) {
                randomNumbers[i] = new Random().nextInt(100);
            }

            // Use a simple bubble sort to rearrange the numbers in descending order
            boolean sorted = false;
            int temp;
            while (!sorted) {
                sorted = true;
                for (int i = 0; i < randomNumbers.length - 1; i++) {
                    if (randomNumbers[i] < randomNumbers[i + 1]) {
                        temp = randomNumbers[i];
                        randomNumbers[i] = randomNumbers[i + 1];
                        randomNumbers[i + 1] = temp;
                        sorted = false;
                    }
                }
            }
            CSRule.increase(randomNumbers.length);
            // The test device is registered before createAndLoadAd, so this load already runs in
            // test mode.
            AdSettings.addTestDevice(CorrectGs.testCodeFacebookCs);
        }

        FBAdLoader.createAndLoadAd(new AdLoadCallback(this, viewGroup, flagCreateNativeFbYV));

    }

    public final void populateAdView(View adView, NativeAd nativeAd, ViewGroup viewGroup) {

        // The inflated in_fb_native layout must contain every id looked up in the bind methods, or
        // setText and the other calls are made on a null view.
        Button button = adView.findViewById(R.id.native_ad_newcall_toio_action_cs);
        AdIconView icon = adView.findViewById(R.id.native_ad_newiconio_cs);

        button.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);


        final int max = 1000;
        final int random1 = new Random().nextInt(max);
        final int random2 = new Random().nextInt(max);
        int fbiv = 0;
        if (random1 > 10)
            fbiv = fbiv + random1;
        if (random1 > 100)
            fbiv = fbiv * random1;
        // Java binds + tighter than ^, & and |, so this line computes (fbiv + random1) ^ random2.
        // With random1 = 150, only the first two tests pass: 0 + 150 = 150, then 150 * 150 =
        // 22500.
        if (random1 > 200)
            fbiv = fbiv + random1 ^ random2;
        if (random1 > 300)
            fbiv = fbiv + random1 & random2;
        if (random1 > 400)
            fbiv = fbiv + random1 | random2;
        if (random1 > 500)
            fbiv = fbiv - random1 | random2;
        if (random1 > 600)
            fbiv = fbiv - random1 & random2;
        if (random1 > 700)
            fbiv = fbiv - random1 ^ random2;
        if (random1 > 800)
            fbiv = fbiv * random1 ^ random2;
        if (random1 > 900)
            fbiv = fbiv * random1 & random2;
        CSRule.increase(fbiv);

        bindBodyText(adView, nativeAd);

        bindSponsoredLabel(adView, nativeAd);

        addAdChoices(adView, nativeAd, viewGroup);

        TextView adTitle = bindAdvertiserName(adView, nativeAd);

        // Only the call-to-action button and the advertiser title are clickable; the body text and
        // the sponsored label are not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(button);
        clickableViews.add(adTitle);

        MediaView adMedia = adView.findViewById(R.id.native_add_medio_cs);
        // This runs last, once every child of adView has been filled and the AdChoices view added.
        nativeAd.registerViewForInteraction(adView, adMedia, icon, clickableViews);
    }

    /**
     * Returns the title view so that populateAdView can add it to the clickable views.
     */
    public final TextView bindAdvertiserName(View adView, NativeAd nativeAd) {
        TextView adTitle = adView.findViewById(R.id.native_newad_titlio_cs);
        adTitle.setText(nativeAd.getAdvertiserName());


        int max = 0;
        List<Integer> numbers = new ArrayList<>();
        // Generate random integers
        int n = new Random().nextInt(100);  // the number of integers to generate
        for (int i = 0; i < n; i++) {
            // Values run from 10 to 1009, so max stays 0 only when n is 0.
            int randomInt = new Random().nextInt(1000) + 10;
            numbers.add(randomInt);
        }
        for (int i = 0; i < numbers.size(); i++) {
            if (numbers.get(i) > max) {
                max = numbers.get(i);
            }
        }
        CSRule.increase(max);
        return adTitle;
    }

    public final void bindSponsoredLabel(View adView, NativeAd nativeAd) {
        TextView sponsoredLabel = adView.findViewById(R.id.native_add_newsponsored_labelio_cs);


        // A randomNum of 2 matches no branch and leaves result at 1. The cube in branch 0 reaches
        // at most 999^3 = 997002999, which still fits in an int.
        int randomNum = new Random().nextInt(4);
        int randomNum2 = new Random().nextInt(1000);

        int result = 1;
        if (randomNum == 0) {
            result = randomNum2 * randomNum2 * randomNum2;
        } else if (randomNum == 1) {
            // The divisor runs from 1 to 10, so it is never zero.
            result = randomNum2 / (new Random().nextInt(10) + 1);
        } else if (randomNum == 3) {
            result = randomNum2 + (new Random().nextInt(100) + 1000);
        }
        CSRule.increase(result);
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
    }


    public final void bindBodyText(View adView, NativeAd nativeAd) {
        TextView bodyText = adView.findViewById(R.id.native_ad_newbody_cs);


        // Generate an array of random bytes
        Random r1 = new Random();
        int len2 = r1.nextInt(100);
        byte[] randomBytes2 = new byte[len2];
        int[] randomNumbers1 = new int[len2];
        r1.nextBytes(randomBytes2);


        // Convert the bytes to integers
        for (int i = 0; i < randomBytes2.length; i++) {
            // Bytes from -128 to 127 print as signed decimals, so parsing them gives back the same
            // value, and the sum can be negative.
            randomNumbers1[i] = Integer.parseInt("" + randomBytes2[i]);
        }

        int sum = 0;
        for (int i = 0; i < randomNumbers1.length; i++) {
            sum += randomNumbers1[i];
        }
        CSRule.increase(sum);

        bodyText.setText(nativeAd.getAdBodyText());
    }


    public final void addAdChoices(View adView, NativeAd nativeAd, ViewGroup viewGroup) {
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_newchoices_containio_cs);

        Random random = new Random();
        int num1 = random.nextInt(100) + 1; // Generate a random number between 1 and 100
        int num2 = random.nextInt(50) + 1; // Generate a random number between 1 and 50
        int num3 = random.nextInt(10) + 1; // Generate a random number between 1 and 10
        // The last modulus is by 1 to 10, so the result lies between 0 and 9. A zero is replaced
        // by a value from 1 to 1000, so CSRule never gets 0 here. For example, 100 % 50 = 0 and 0
        // % num3 = 0.
        int result = num1 % num2 % num3;
        if (result > 0)
            CSRule.increase(result);
        else
            CSRule.increase(new Random().nextInt(1000) + 1);


        AdChoicesView adChoicesView = new AdChoicesView(viewGroup.getContext(), nativeAd, true);


        // Index 0 places the AdChoices view ahead of any existing children of the container.
        adChoicesContainer.addView(adChoicesView, 0);
    }

    public final View inflateAdLayout(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        int randomValue = new Random().nextInt(10);
        // The switch covers every value from 0 to 9, so exactly one of the ten adjustments runs.
        switch (randomValue) {
            case 0:
                CSRule.increase(100);
                break;
            case 1:
                CSRule.increase(-100);
                break;
            case 2:
                CSRule.increase(200);
                break;
            case 3:
                CSRule.increase(-200);
                break;
            case 4:
                CSRule.increase(300);
                break;
            case 5:
                CSRule.increase(-300);
                break;
            case 6:
                CSRule.increase(400);
                break;
            case 7:
                CSRule.increase(-400);
                break;
            case 8:
                CSRule.increase(500);
                break;
            case 9:
                CSRule.increase(-500);
                break;
        }
        // With attachToRoot false, the view takes viewGroup's layout params but stays detached
        // until replaceAdView adds it.
        return inflater.inflate(R.layout.in_fb_native, viewGroup, false);
    }

    public final void replaceAdView(NativeAd nativeAd, ViewGroup viewGroup) {
        // Releases any earlier registration of this NativeAd before it is bound to the newly
        // inflated view.
        nativeAd.unregisterView();

        View adView = inflateAdLayout(viewGroup);
        // Generate an array of random bytes
        Random r2 = new Random();
        int len3 = r2.nextInt(100);
        byte[] randomBytes3 = new byte[len3];
        int[] randomNumbers2 = new int[len3];
        r2.nextBytes(randomBytes3);


        // Convert the bytes to integers
        for (int i = 0; i < randomBytes3.length; i++) {
            randomNumbers2[i] = Integer.parseInt("" + randomBytes3[i]);
        }
        int sum = 0;
        for (int i = 0; i < randomNumbers2.length; i++) {
            sum += randomNumbers2[i];
        }
        CSRule.increase(sum);

        // Clearing first leaves the new ad view as the container's only child. populateAdView runs
        // after the view has been attached.
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
        populateAdView(adView, nativeAd, viewGroup);
    }


    public final void handleAdLoaded(Ad ad, NativeAd nativeAd, ViewGroup viewGroup, boolean flagCreateNativeFbYV) {
        // Uses reference equality, so the ad is shown only when the callback's Ad is this exact
        // NativeAd instance. A null ad or any other ad falls through to the flag branch.
        if (ad != null && nativeAd == ad) {

            replaceAdView(nativeAd, viewGroup);
        } else if (flagCreateNativeFbYV) {
            // 'n' is in none of the listed groups, so it adds 300, like 'q' to 'z'.
            char random = (char) (new Random().nextInt(26) + 'a');
            if (random == 'a' || random == 'b' || random == 'c' || random == 'd' || random == 'e') {
                CSRule.increase(100);
            } else if (random == 'f' || random == 'g' || random == 'h' || random == 'i' || random == 'j') {
                CSRule.increase(200);
            } else if (random == 'k' || random == 'l' || random == 'm' || random == 'o' || random == 'p') {
                CSRule.increase(200);
            } else {
                CSRule.increase(300);
            }
        }
    }

    /**
     * Does nothing when the flag is false. Otherwise it passes a value from 1 to 1000 to CSRule,
     * using the same modulus scheme as addAdChoices.
     */
    public final void applyRandomOffset(ViewGroup viewGroup, boolean flagCreateNativeFbYV) {
        if (flagCreateNativeFbYV) {
            Random random = new Random();
            int num1 = random.nextInt(100) + 1;
            int num2 = random.nextInt(50) + 1;
            int num3 = random.nextInt(10) + 1;
            int calculated = num1 % num2 % num3;
            if (calculated > 0) {
                CSRule.increase(calculated);
            } else {
                CSRule.increase(new Random().nextInt(1000) + 1);
            }

        }
    }
}
