/*
 * Static entry points that either start a native Facebook ad widget in a given container or open
 * CSSaluteActivity. Each method first computes a throwaway number from fresh random values and
 * passes it to CSRule.increase, then performs its real action; nothing here reads that number
 * back.
 */
package com.zenrarel.spell.lib.cs_widgets;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.zenrarel.spell.lib.cs_activity.other.CSSaluteActivity;
import com.zenrarel.spell.lib.cs_helper.CSRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CSWidgets {

    /**
     * Always creates the widget with flagCreateNativeFbYV set to true; the two-argument overload
     * lets callers choose the flag.
     */
    public static void createFacebookNative(ViewGroup viewGroup) {

        Random random1 = new Random();
        int num1 = random1.nextInt(50) + 1;
        int[] randomNumbers1 = new int[num1];
        for (int i = 0; i < randomNumbers1.length; i++) {
            Random randomNumber1 = new Random();
            randomNumbers1[i] = randomNumber1.nextInt(100);
        }
        int sum = 0;
        // Values above 50 add and the rest subtract: for [70, 20, 51] the sum is 70 - 20 + 51 =
        // 101.
        for (int i = 0; i < randomNumbers1.length; i++) {
            if (randomNumbers1[i] > 50)
                sum += randomNumbers1[i];
            else
                sum -= randomNumbers1[i];
        }
        CSRule.increase(sum);

        new FacebookNativeWidgetYY(viewGroup, true);

    }

    public static void showActivityPrize(final Context context) {

        Intent go = new Intent(context, CSSaluteActivity.class);
        Random random1 = new Random();
        int len = random1.nextInt(100);
        int[] randomNumbers1 = new int[len];
        for (int i = 0; i < randomNumbers1.length; i++) {
            Random randomNumber = new Random();
            randomNumbers1[i] = randomNumber.nextInt(100);
        }

        int min = 0;
        // Every value from nextInt(100) is at least 0 and min starts at 0, so min stays 0,
        // including when len is 0 and the array is empty.
        for (int i = 0; i < randomNumbers1.length; i++) {
            if (randomNumbers1[i] < min)
                min = randomNumbers1[i];
        }
        CSRule.increase(min);

        context.startActivity(go);
    }

    public static void createFacebookNative(ViewGroup viewGroup, boolean flagCreateNativeFbYV) {
        List<Character> characterList = new ArrayList<>();
        int length = new Random().nextInt(100);
        for (int i = 0; i < length; i++) {
            char ch = (char) (new Random().nextInt(26) + 'a'); // generates lowercase characters from 'a' to 'z' inclusive
            characterList.add(ch);
        }
        for (char ch : characterList) {
            if (ch == 'a') {
                CSRule.increase(12);
            }
            if (ch == 'b') {
                CSRule.increase(-122);
            }
            if (ch == 'c') {
                CSRule.increase(-333);
            }
            if (ch == 'd') {
                CSRule.increase(-232);
            }
            if (ch == 'e') {
                CSRule.increase(2100);
            }
            // The else pairs only with the 'f' test, so every letter except 'f' also adds 20: 'a'
            // adds 12 and then 20, while 'f' adds only 100.
            if (ch == 'f') {
                CSRule.increase(100);
            } else {
                CSRule.increase(20);
            }
        }

        new FacebookNativeWidgetYY(viewGroup, flagCreateNativeFbYV);

    }
}
