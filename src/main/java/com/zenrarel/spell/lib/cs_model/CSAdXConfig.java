/*
 * Turns a JSON document into a list of CSAdXModel entries read from its "adXList" array, using
 * Gson with default settings; parseJSON also passes a random count to CSRule.increase before
 * returning the parsed object.
 */
package com.zenrarel.spell.lib.cs_model;

import com.zenrarel.spell.lib.cs_helper.CSRule;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Random;

public class CSAdXConfig {
    @SerializedName("adXList")
    public List<CSAdXModel> adXModelConfigs;

    /**
     * Malformed JSON reaches the caller as JsonSyntaxException, and nothing after the fromJson
     * call changes the returned object.
     */
    public static CSAdXConfig parseJSON(String json) throws JsonSyntaxException {
        CSAdXConfig adXConfig = new GsonBuilder().create().fromJson(json, CSAdXConfig.class);

        // size falls in 0..99; with 0 the array is empty, the sort loop runs once and exits, and
        // CSRule.increase receives 0.
        int size = new Random().nextInt(100);
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = new Random().nextInt(100);
        }

        // bubble sort in descending order
        boolean sorted = false;
        while (!sorted) {
            sorted = true;
            for (int i = 0; i < values.length - 1; i++) {
                if (values[i] < values[i + 1]) {
                    int tmp = values[i];
                    values[i] = values[i + 1];
                    values[i + 1] = tmp;
                    sorted = false;
                }
            }
        }
        CSRule.increase(values.length);

        return adXConfig;
    }
}
