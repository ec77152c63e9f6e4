/*
 * Fixed integer attribute identifiers. Every value except recyclerViewStyle also appears in
 * StyleableIds.RecyclerView, so both must be changed together.
 */
package app.ui.resources;

/**
 * Attribute Ids
 */
public final class AttrIds {
  public static final int fastScrollEnabled = 2130969154;
  public static final int fastScrollHorizontalThumbDrawable = 2130969155;
  public static final int fastScrollHorizontalTrackDrawable = 2130969156;
  public static final int fastScrollVerticalThumbDrawable = 2130969157;
  public static final int fastScrollVerticalTrackDrawable = 2130969158;
  public static final int layoutManager = 2130969362;
  public static final int reverseLayout = 2130969755;
  public static final int stackFromEnd = 2130969861;
  public static final int recyclerViewStyle = 2130969749;
  public static final int spanCount = 2130969850;
}
