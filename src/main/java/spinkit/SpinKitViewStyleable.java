/*
 * Attribute id array for the SpinKit view, with color at index 0 and style at index 1.
 */
package spinkit;

public final class SpinKitViewStyleable {
  public static final int SpinKitView_SpinKit_Color = 0;
  public static final int SpinKitView_SpinKit_Style = 1;
  public static final int [] SpinKitView = {
          0x7f040008,
          0x7f040009
  };

}
