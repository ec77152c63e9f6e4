/*
 * Holds typed references to the views of a details layout: a summary text, seven title-value rows
 * and an item list. The constructor takes them in a fixed order (summary, rows 1 to 6, list, row
 * 7) and stores each under the matching field. The remaining arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class PolicyDetailsBase extends ViewDataBinding {

  public final SDFTextView summaryText;

  public final SDComplexTitleValueRowLayout row1;

  public final SDComplexTitleValueRowLayout row2;

  public final SDComplexTitleValueRowLayout row3;

  public final SDComplexTitleValueRowLayout row4;

  public final SDComplexTitleValueRowLayout row5;

  public final SDComplexTitleValueRowLayout row6;

  public final SDListLinearLayout itemList;

  public final SDComplexTitleValueRowLayout row7;

  /**
   * itemList sits between row6 and row7 in the parameter list, so anyone adding a row must keep
   * that position in mind.
   */
  protected PolicyDetailsBase(Object bindingComponent, View root, int localFieldCount,
      SDFTextView summaryText, SDComplexTitleValueRowLayout row1,
      SDComplexTitleValueRowLayout row2, SDComplexTitleValueRowLayout row3,
      SDComplexTitleValueRowLayout row4, SDComplexTitleValueRowLayout row5,
      SDComplexTitleValueRowLayout row6, SDListLinearLayout itemList,
      SDComplexTitleValueRowLayout row7) {
    super(bindingComponent, root, localFieldCount);
    this.summaryText = summaryText;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.itemList = itemList;
    this.row7 = row7;
  }
}
