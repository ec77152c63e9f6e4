/*
 * Describes one menu entry from JSON: main and sub titles with their int orders, an icon type, a
 * type code, a mainInEvidenza flag and a url. isSpecialType classifies the entry by its type code,
 * and setUrl lets the app replace the url after parsing.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItem2 {

    @Expose
    @SerializedName("mainTitle")
    private String mainTitle;

    /**
     * Both int orders default to 0 when the JSON omits them.
     */
    @Expose
    @SerializedName("mainOrder")
    private int mainOrder;

    @Expose
    @SerializedName("subTitle")
    private String subTitle;

    @Expose
    @SerializedName("subOrder")
    private int subOrder;

    @Expose
    @SerializedName("iconType")
    private String iconType;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("mainInEvidenza")
    private boolean mainInEvidenza;

    @Expose
    @SerializedName("url")
    private String url;

    public String getIconType() {
        return iconType;
    }

    public boolean isMainInEvidenza() {
        return mainInEvidenza;
    }

    public int getMainOrder() {
        return mainOrder;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public int getSubOrder() {
        return subOrder;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns true only when type is non-null, non-empty and matches one of eight fixed codes,
     * ignoring case. For example, "pdf_url" gives true, while null, "" or "PDF_URL " with a
     * trailing space gives false.
     */
    public boolean isSpecialType() {
        return !TextUtils.isEmpty(type) &&
                ("CONTROLLO_RCA".equalsIgnoreCase(type)
                        || "STATO_SINISTRI".equalsIgnoreCase(type)
                        || "URL".equalsIgnoreCase(type)
                        || "FQ_PREVIDENZA".equalsIgnoreCase(type)
                        || "ALCOOL_TEST".equalsIgnoreCase(type)
                        || "SCADENZE".equalsIgnoreCase(type)
                        || "TRACK_CA".equalsIgnoreCase(type)
                        || "PDF_URL".equalsIgnoreCase(type)
                );
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
