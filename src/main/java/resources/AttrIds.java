/*
 * Holds attribute resource identifiers as fixed integer literals, each named after its attribute.
 * Because they are literals rather than references to a generated R class, they do not follow any
 * change in the generated ids.
 */
package resources;

public final class AttrIds {


    /**
     * Each field is a compile-time constant, so code that uses it copies the value in when it is
     * compiled.
     */
    public final static int alpha = 2130968646;

    public final static int coordinatorLayoutStyle = 2130968972;

    public final static int font = 2130969199;

    public final static int fontProviderAuthority = 2130969201;

    public final static int fontProviderCerts = 2130969202;

    public final static int fontProviderFetchStrategy = 2130969204;

    public final static int fontProviderFetchTimeout = 2130969205;

    public final static int fontProviderPackage = 2130969206;

    public final static int fontProviderQuery = 2130969207;

    public final static int fontStyle = 2130969209;

    public final static int fontVariationSettings = 2130969210;

    public final static int fontWeight = 2130969211;

    public final static int keylines = 2130969345;

    public final static int layout_anchor = 2130969364;

    public final static int layout_anchorGravity = 2130969365;

    public final static int layout_behavior = 2130969367;

    public final static int layout_dodgeInsetEdges = 2130969419;

    public final static int layout_insetEdge = 2130969431;

    public final static int layout_keyline = 2130969432;

    public final static int statusBarBackground = 2130969880;

    public final static int ttcIndex = 2130970158;
}
