/*
 * Holds one advertised item's display fields: background, icon, two colours, a name and
 * description in default and Russian forms, a package name and a variant tag, filled by Gson from
 * the config JSON. save writes every field to the app's default SharedPreferences under
 * "nanoqx_"-prefixed keys and load reads them back, so only one stored entry exists at a time and
 * each save overwrites the last. Both methods get their Context from CorrectGs.getCsContext(),
 * which must return one before either is called.
 */
package com.zenrarel.spell.lib.cs_model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenrarel.spell.lib.cs_initer.CorrectGs;
import com.google.gson.annotations.SerializedName;

public class CSAdXModel {

    @SerializedName("adX_back")
    public String adX_back;

    @SerializedName("adX_icon")
    public String adX_icon;

    @SerializedName("adX_color")
    public String adX_color;

    @SerializedName("descr")
    public String descr;

    @SerializedName("name")
    public String name;

    @SerializedName("adX_bottom_color")
    public String adX_bottom_color;

    @SerializedName("descrRu")
    public String descrRu;

    @SerializedName("nameRu")
    public String nameRu;

    @SerializedName("pack")
    public String pack;


    /**
     * The "" initializer means an entry whose JSON lacks "variant" keeps an empty string, because
     * Gson runs the default constructor, while the other String fields stay null when their keys
     * are absent.
     */
    @SerializedName("variant")
    public String variant = "";

    public String getAdX_back() {
        return adX_back;
    }

    public String getAdX_bottom_color() {
        return adX_bottom_color;
    }

    public String getAdX_color() {
        return adX_color;
    }

    public String getAdX_icon() {
        return adX_icon;
    }

    public String getDescr() {
        return descr;
    }

    public String getDescrRu() {
        return descrRu;
    }

    public String getName() {
        return name;
    }

    public String getNameRu() {
        return nameRu;
    }

    public String getPack() {
        return pack;
    }

    public String getVariant() {
        return variant;
    }

    /**
     * Every missing key falls back to "", so after load no field is null, unlike a freshly parsed
     * entry whose absent fields remain null.
     */
    public void load() {
        SharedPreferences cpref = PreferenceManager.getDefaultSharedPreferences(CorrectGs.getCsContext());
        adX_back = cpref.getString("nanoqx_adX_back", "");
        adX_icon = cpref.getString("nanoqx_adX_icon", "");
        adX_color = cpref.getString("nanoqx_adX_color", "");
        adX_bottom_color = cpref.getString("nanoqx_adX_bottom_color", "");
        name = cpref.getString("nanoqx_name", "");
        descr = cpref.getString("nanoqx_descr", "");
        nameRu = cpref.getString("nanoqx_nameRu", "");
        descrRu = cpref.getString("nanoqx_descrRu", "");
        pack = cpref.getString("nanoqx_pack", "");
        variant = cpref.getString("nanoqx_variant", "");
    }

    /**
     * putString with a null value removes that key, so a field that was null before save reads
     * back as "" on the next load; apply updates the in-memory preferences at once and writes to
     * disk in the background.
     */
    public void save() {
        SharedPreferences cpref = PreferenceManager.getDefaultSharedPreferences(CorrectGs.getCsContext());
        SharedPreferences.Editor editor = cpref.edit();

        editor.putString("nanoqx_adX_back", adX_back);
        editor.putString("nanoqx_adX_icon", adX_icon);
        editor.putString("nanoqx_adX_color", adX_color);
        editor.putString("nanoqx_adX_bottom_color", adX_bottom_color);
        editor.putString("nanoqx_name", name);
        editor.putString("nanoqx_descr", descr);
        editor.putString("nanoqx_nameRu", nameRu);
        editor.putString("nanoqx_descrRu", descrRu);
        editor.putString("nanoqx_pack", pack);
        editor.putString("nanoqx_variant", variant);

        editor.apply();
    }

    @Override
    public String toString() {
        return "Ads rules::\n" +
                "   cs adX_back: " + adX_back + "\n" +
                "   cs adX_icon: " + adX_icon + "\n" +

                "   cs adX_color: " + adX_color + "\n" +
                "   cs adX_bottom_color: " + adX_bottom_color + "\n" +
                "   cs name: " + name + "\n" +

                "   cs descr: " + descr + "\n" +
                "   cs nameRu: " + nameRu + "\n" +

                "   cs descrRu: " + descrRu + "\n" +
                "   cs pack: " + pack + "\n" +

                "   cs variant: " + variant + "\n\n";
    }
}
