/*
 * Declares the seventeen views of a profile card as public final fields: two icons, a
 * RoundedImageView avatar, several text views, an HTML description, six title-value rows, two
 * RelativeLayouts and a DigitalFlagAccordionOldWidget. A subclass resolves and casts the views and
 * calls the constructor, which passes the component, root and local field count to ViewDataBinding
 * and then stores each view. Field order and parameter order differ, so any change must keep the
 * subclass's argument list in step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("ALL")
public abstract class ProfileCardBinding extends androidx.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView avatarImage;
  @NonNull
  public final android.widget.RelativeLayout badgeLayout;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView noteText;
  @NonNull
  public final android.widget.ImageView leftIcon;
  @NonNull
  public final com.zennevia.extra.views.SDComplexTitleValueRowLayout rowFive;
  @NonNull
  public final com.zennevia.myallianz.ui.flow.view.HtmlTextView descriptionHtml;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText;
  @NonNull
  public final com.zennevia.extra.views.SDComplexTitleValueRowLayout rowOne;
  @NonNull
  public final com.zennevia.extra.views.SDComplexTitleValueRowLayout rowSix;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView amountText;
  @NonNull
  public final com.zennevia.extra.views.SDComplexTitleValueRowLayout rowThree;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText;
  @NonNull
  public final com.zennevia.extra.views.SDComplexTitleValueRowLayout rowTwo;
  @NonNull
  public final android.widget.RelativeLayout detailLayout;
  @NonNull
  public final com.zennevia.extra.views.SDComplexTitleValueRowLayout rowFour;
  @NonNull
  public final android.widget.ImageView rightIcon;
  @NonNull
  public final com.zennevia.myallianz.ui.profile.view.DigitalFlagAccordionOldWidget accordionWidget;

/**
 * Parameters arrive in the order leftIcon, rightIcon, titleText, subtitleText, badgeLayout,
 * accordionWidget, noteText, descriptionHtml, rowOne, rowTwo, avatarImage, rowThree, rowFour,
 * detailLayout, amountText, rowFive, rowSix. Many neighbours share a type, so a caller that swaps
 * two of the rows or text views still compiles but fills the wrong field.
 */
protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView leftIcon
    , android.widget.ImageView rightIcon
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText
    , android.widget.RelativeLayout badgeLayout
    , com.zennevia.myallianz.ui.profile.view.DigitalFlagAccordionOldWidget accordionWidget
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView noteText
    , com.zennevia.myallianz.ui.flow.view.HtmlTextView descriptionHtml
    , com.zennevia.extra.views.SDComplexTitleValueRowLayout rowOne
    , com.zennevia.extra.views.SDComplexTitleValueRowLayout rowTwo
    , com.makeramen.roundedimageview.RoundedImageView avatarImage
    , com.zennevia.extra.views.SDComplexTitleValueRowLayout rowThree
    , com.zennevia.extra.views.SDComplexTitleValueRowLayout rowFour
    , android.widget.RelativeLayout detailLayout
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView amountText
    , com.zennevia.extra.views.SDComplexTitleValueRowLayout rowFive
    , com.zennevia.extra.views.SDComplexTitleValueRowLayout rowSix
) {
    // The superclass call must come first; only then can the final fields be assigned, and each is
    // assigned exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.badgeLayout = badgeLayout;
    this.noteText = noteText;
    this.leftIcon = leftIcon;
    this.rowFive = rowFive;
    this.descriptionHtml = descriptionHtml;
    this.titleText = titleText;
    this.rowOne = rowOne;
    this.rowSix = rowSix;
    this.amountText = amountText;
    this.rowThree = rowThree;
    this.subtitleText = subtitleText;
    this.rowTwo = rowTwo;
    this.detailLayout = detailLayout;
    this.rowFour = rowFour;
    this.rightIcon = rightIcon;
    this.accordionWidget = accordionWidget;
}
}
