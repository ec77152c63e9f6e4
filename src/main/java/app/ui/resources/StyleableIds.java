/*
 * Pairs an ascending array of attribute identifiers with index constants into it, so code can find
 * an attribute's position by name.
 */
package app.ui.resources;

/**
 * StyleableIds
 */
public final class StyleableIds {
  public static final int[] RecyclerView = {
    16842948,
    16842987,
    16842993,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969158,
    2130969362,
    2130969755,
    2130969850,
    2130969861};

  /**
   * Each index is a position in the RecyclerView array. For example, RecyclerView_spanCount = 10
   * picks 2130969850, the same value as AttrIds.spanCount, and the three android_ indexes cover
   * entries 0 to 2. Inserting an entry shifts every index after it.
   */
  public static final int RecyclerView_android_clipToPadding = 1;
  public static final int RecyclerView_android_descendantFocusability = 2;
  public static final int RecyclerView_android_orientation = 0;
  public static final int RecyclerView_fastScrollEnabled = 3;
  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
  public static final int RecyclerView_layoutManager = 8;
  public static final int RecyclerView_reverseLayout = 9;
  public static final int RecyclerView_spanCount = 10;
  public static final int RecyclerView_stackFromEnd = 11;

}
