/*
 * Integer ids for the SpinKit view style, color and style attributes.
 */
package spinkit;

public final class SpinKitAttrs {
  public static final int SpinKitViewStyle = 0x7f040007;
  public static final int SpinKit_Color = 0x7f040008;
  public static final int SpinKit_Style = 0x7f040009;

}
