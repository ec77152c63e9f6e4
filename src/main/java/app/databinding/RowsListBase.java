/*
 * Holds typed references to five title-value rows, an item list and a title text from one layout.
 * The constructor stores each argument under its field in parameter order and hands
 * bindingComponent, root and localFieldCount to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class RowsListBase extends ViewDataBinding {

  public final SDComplexTitleValueRowLayout row1;

  public final SDComplexTitleValueRowLayout row2;

  public final SDComplexTitleValueRowLayout row3;

  public final SDComplexTitleValueRowLayout row4;

  public final SDComplexTitleValueRowLayout row5;

  public final SDListLinearLayout itemList;

  public final SDFTextView titleText;

  /**
   * titleText comes last in the parameters, after the list, and this order differs from the order
   * in which the subclass numbers its slots.
   */
  protected RowsListBase(Object bindingComponent, View root, int localFieldCount,
      SDComplexTitleValueRowLayout row1, SDComplexTitleValueRowLayout row2,
      SDComplexTitleValueRowLayout row3, SDComplexTitleValueRowLayout row4,
      SDComplexTitleValueRowLayout row5, SDListLinearLayout itemList, SDFTextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.itemList = itemList;
    this.titleText = titleText;
  }
}
