/*
 * Holds fixed integer identifiers for named attributes as compile-time constants, one per
 * attribute name.
 */
package app.resource2;

public final class AttrIds {
   /**
    * Unlike the sibling id classes, these are literals rather than references to R fields. They do
    * not follow if the ids behind these names change elsewhere, so they must be updated by hand.
    */
   public static final int alpha = 2130968646;
   public static final int font = 2130969199;
   public static final int fontProviderAuthority = 2130969201;
   public static final int fontProviderCerts = 2130969202;
   public static final int fontProviderFallbackQuery = 2130969203;
   public static final int fontProviderFetchStrategy = 2130969204;
   public static final int fontProviderFetchTimeout = 2130969205;
   public static final int fontProviderPackage = 2130969206;
   public static final int fontProviderQuery = 2130969207;
   public static final int fontProviderSystemFontFamily = 2130969208;
   public static final int fontStyle = 2130969209;
   public static final int fontVariationSettings = 2130969210;
   public static final int fontWeight = 2130969211;
   public static final int lStar = 2130969346;
   public static final int nestedScrollViewStyle = 2130969623;
   public static final int queryPatterns = 2130969737;
   public static final int shortcutMatchRequired = 2130969817;
   public static final int ttcIndex = 2130970158;
}
