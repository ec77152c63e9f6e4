/*
 * Abstract binding base holding five public final view references: a divider, two text views, an
 * image and a button. They are set once by a subclass such as ConstraintRowBinding.
 */
package app.databinding;

public abstract class ViewBaseBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * divider is typed as a plain View, so any view type fits. ConstraintRowBinding passes slot 2
	 * (ID divider) here.
	 */
	protected ViewBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
		, android.view.View divider
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText
		, android.widget.ImageView iconImage
		, com.zennevia.myallianz.extmodule.widget.font.SDFButton actionButton
	) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
    }

    public final android.view.View divider;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText;

    public final android.widget.ImageView iconImage;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFButton actionButton;

}
