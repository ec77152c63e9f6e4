/*
 * Exposes display texts looked up in StringTable by numeric key: four are fixed as constants when
 * the class loads, and two are fetched on each call, one of them chosen by DeviceUtils.isProd().
 */
package com.zennevia.extra.utils;

import textcodec.StringTable;

public class AppStrings {
    public static final String firstValue = StringTable.getString(-1810416707456L);
    public static final String secondValue = StringTable.getString(-1952150628224L);
    private static final String thirdValue = StringTable.getString(-2093884548992L);
    private static final String fourthValue = StringTable.getString(-2364467488640L);
    
    public static String getPrimaryText() {
        return StringTable.getString(-1118926972800L);
    }
    
    public static String getConditionalText() {
        return DeviceUtils.isProd() ? StringTable.getString(-1260660893568L) : StringTable.getString(-1531243833216L);
    }
}
