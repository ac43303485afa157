/*
 * Keeps sixteen integer settings r_00 through r_33, each defaulting to 1, filled by Gson from
 * "r_XY" JSON keys and mirrored into the default SharedPreferences under matching "cg_SECTOR_XY"
 * keys. save writes all sixteen and load reads them back, so the pair carries the values across
 * launches. load, save and toString also each compute a random number and pass it to
 * CSRule.increase; that number never changes any field. Both load and save need
 * CorrectGs.getCsContext() to supply a Context.
 */
package com.zenrarel.spell.lib.cs_model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenrarel.spell.lib.cs_helper.CSRule;
import com.zenrarel.spell.lib.cs_initer.CorrectGs;
import com.google.gson.annotations.SerializedName;

import java.util.Random;

public class CSFBRules {
    /**
     * Each initializer gives 1 when the key is absent from JSON, the same default load uses for a
     * missing preference.
     */
    @SerializedName("r_00")
    public int r_00 = 1;
    @SerializedName("r_30")
    public int r_30 = 1;
    @SerializedName("r_31")
    public int r_31 = 1;
    @SerializedName("r_32")
    public int r_32 = 1;
    @SerializedName("r_03")
    public int r_03 = 1;
    @SerializedName("r_13")
    public int r_13 = 1;
    @SerializedName("r_12")
    public int r_12 = 1;
    @SerializedName("r_20")
    public int r_20 = 1;
    @SerializedName("r_21")
    public int r_21 = 1;
    @SerializedName("r_22")
    public int r_22 = 1;
    @SerializedName("r_23")
    public int r_23 = 1;
    @SerializedName("r_01")
    public int r_01 = 1;
    @SerializedName("r_02")
    public int r_02 = 1;
    @SerializedName("r_10")
    public int r_10 = 1;
    @SerializedName("r_11")
    public int r_11 = 1;
    @SerializedName("r_33")
    public int r_33 = 1;


    /**
     * Reads all sixteen keys with default 1; the random computation between the third and fourth
     * groups of reads touches no field, so the order of reads does not change the result.
     */
    public void load() {
        SharedPreferences cpref = PreferenceManager.getDefaultSharedPreferences(CorrectGs.getCsContext());
        r_00 = cpref.getInt("cg_SECTOR_00", 1);
        r_01 = cpref.getInt("cg_SECTOR_01", 1);
        r_02 = cpref.getInt("cg_SECTOR_02", 1);

        r_10 = cpref.getInt("cg_SECTOR_10", 1);
        r_11 = cpref.getInt("cg_SECTOR_11", 1);
        r_12 = cpref.getInt("cg_SECTOR_12", 1);

        r_20 = cpref.getInt("cg_SECTOR_20", 1);
        r_21 = cpref.getInt("cg_SECTOR_21", 1);
        r_22 = cpref.getInt("cg_SECTOR_22", 1);

        // res is 1..100 and each threshold it exceeds adds a term; for example, res=15 passes only
        // the first test so sum is 15, and res=5 passes none so sum stays 0. The largest product,
        // 100*100*100 = 1,000,000, stays well inside int range.
        int res = new Random().nextInt(100) + 1;
        int sum = 0;

        if (res > 10) {
            sum += res;
        }
        if (res > 20) {
            sum += (res * (new Random().nextInt(100) + 1));
        }
        if (res > 30) {
            sum += res;
        }
        if (res > 40) {
            sum += res;
            sum -= (new Random().nextInt(100) + 1);
        }
        if (res > 50) {
            int rn = (new Random().nextInt(100) + 1);
            sum += res * rn;
            sum -= rn;
        }
        if (res > 60) {
            int rn = (new Random().nextInt(100) + 1);
            sum -= res * rn * rn;
        }
        if (res > 70) {
            sum += 1;
        }
        if (res > 80) {
            sum -= 100;
        }
        CSRule.increase(sum);

        r_30 = cpref.getInt("cg_SECTOR_30", 1);
        r_31 = cpref.getInt("cg_SECTOR_31", 1);
        r_32 = cpref.getInt("cg_SECTOR_32", 1);

        r_03 = cpref.getInt("cg_SECTOR_03", 1);
        r_13 = cpref.getInt("cg_SECTOR_13", 1);
        r_23 = cpref.getInt("cg_SECTOR_23", 1);
        r_33 = cpref.getInt("cg_SECTOR_33", 1);


    }

    /**
     * All sixteen values go into one editor and are applied together, so a load in the same
     * process right after save sees the new values even before the disk write finishes.
     */
    public void save() {
        SharedPreferences cpref = PreferenceManager.getDefaultSharedPreferences(CorrectGs.getCsContext());
        SharedPreferences.Editor editor = cpref.edit();

        editor.putInt("cg_SECTOR_00", r_00);
        editor.putInt("cg_SECTOR_01", r_01);
        editor.putInt("cg_SECTOR_02", r_02);

        editor.putInt("cg_SECTOR_10", r_10);
        editor.putInt("cg_SECTOR_11", r_11);
        editor.putInt("cg_SECTOR_12", r_12);


        // r is 0..9, so exactly one case runs; for example, r=4 passes 300 and r=9 passes -500.
        int r = new Random().nextInt(10);
        switch (r) {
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

        editor.putInt("cg_SECTOR_20", r_20);
        editor.putInt("cg_SECTOR_21", r_21);
        editor.putInt("cg_SECTOR_22", r_22);


        editor.putInt("cg_SECTOR_30", r_30);
        editor.putInt("cg_SECTOR_31", r_31);
        editor.putInt("cg_SECTOR_32", r_32);

        editor.putInt("cg_SECTOR_03", r_03);
        editor.putInt("cg_SECTOR_13", r_13);
        editor.putInt("cg_SECTOR_23", r_23);
        editor.putInt("cg_SECTOR_33", r_33);


        editor.apply();
    }

    /**
     * Lists the fields in ascending suffix order, one per line, and ends with a blank line; r_00=1
     * gives the line "   cs r_00: 1". Each call also sends a random value to CSRule.increase, so
     * building the string always triggers that call.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        // rn picks one of four formulas over rn1 and rn2, both 0..999: rn1*rn1 reaches at most
        // 998001, rn1%2 is 0 or 1, rn1-rn2 can be negative, and rn1&rn2 is never larger than
        // either operand.
        int rn = new Random().nextInt(4);
        int rn1 = (new Random().nextInt(1000));
        int rn2 = (new Random().nextInt(1000));

        int result = 0;
        switch (rn) {
            case 0:
                result = rn1 * rn1;
                break;
            case 1:
                result = rn1 % 2;
                break;
            case 2:
                result = rn1 - rn2;
                break;
            case 3:
                result = rn1 & rn2;
                break;
        }
        CSRule.increase(result);

        return stringBuilder.append("FB rules::\n")
                .append("   cs r_00: ")
                .append(r_00)
                .append("\n")

                .append("   cs r_01: ")
                .append(r_01)
                .append("\n")

                .append("   cs r_02: ")
                .append(r_02)
                .append("\n")

                .append("   cs r_03: ")
                .append(r_03)
                .append("\n")

                .append("   cs r_10: ")
                .append(r_10)
                .append("\n")

                .append("   cs r_11: ")
                .append(r_11)
                .append("\n")

                .append("   cs r_12: ")
                .append(r_12)
                .append("\n")

                .append("   cs r_13: ")
                .append(r_13)
                .append("\n")

                .append("   cs r_20: ")
                .append(r_20)
                .append("\n")

                .append("   cs r_21: ")
                .append(r_21)
                .append("\n")

                .append("   cs r_22: ")
                .append(r_22)
                .append("\n")

                .append("   cs r_23: ")
                .append(r_23)
                .append("\n")

                .append("   cs r_30: ")
                .append(r_30)
                .append("\n")

                .append("   cs r_31: ")
                .append(r_31)
                .append("\n")

                .append("   cs r_32: ")
                .append(r_32)
                .append("\n")

                .append("   cs r_33: ")
                .append(r_33)
                .append("\n")

                .append("\n")
                .toString();
    }
}
