/*
 * Declares the eight views of a detail screen as public final fields: an HTML body in a
 * ScrollView, a caption, two buttons, a logo and its containers. A subclass such as
 * ArticleScreenBinding resolves the views and calls the constructor, which passes the component,
 * root and local field count to ViewDataBinding before storing each view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

@SuppressWarnings("ALL")
public abstract class DetailScreenBinding extends androidx.databinding.ViewDataBinding {
  // views
  @NonNull
  public final com.zennevia.myallianz.ui.flow.view.HtmlTextView htmlBody;
  @NonNull
  public final android.widget.ScrollView scrollContent;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView captionText;
  @NonNull
  public final android.widget.RelativeLayout rootLayout;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFButton primaryButton;
  @NonNull
  public final com.zennevia.myallianz.extmodule.widget.font.SDFButton secondaryButton;
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final android.widget.ImageView logoImage;

/**
 * Subclasses follow this parameter order (container, logoImage, primaryButton, htmlBody,
 * scrollContent, captionText, secondaryButton, rootLayout); swapping two views of the same type
 * would compile but bind the wrong view.
 */
protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout container
    , android.widget.ImageView logoImage
    , com.zennevia.myallianz.extmodule.widget.font.SDFButton primaryButton
    , com.zennevia.myallianz.ui.flow.view.HtmlTextView htmlBody
    , android.widget.ScrollView scrollContent
    , com.zennevia.myallianz.extmodule.widget.font.SDFTextView captionText
    , com.zennevia.myallianz.extmodule.widget.font.SDFButton secondaryButton
    , android.widget.RelativeLayout rootLayout
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.htmlBody = htmlBody;
    this.scrollContent = scrollContent;
    this.captionText = captionText;
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.logoImage = logoImage;
}
}
