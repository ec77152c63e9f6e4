/*
 * Abstract binding base for a form layout that holds fifteen public final view references. A
 * concrete subclass resolves them from the inflated view tree and hands them up in one constructor
 * call. Because the fields are final, they stay fixed for the binding's lifetime and cannot be
 * reassigned later.
 */
package app.databinding;

public abstract class AuthFormBaseBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * Parameters are positional and must match the subclass's argument list exactly. The subclass
	 * casts each slot of its mapped array to the declared type, so swapping two parameters of the
	 * same type, such as firstRow and secondRow, still compiles but binds the wrong views.
	 */
	protected AuthFormBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView messageText
		, com.zennevia.myallianz.extmodule.widget.font.SDFButton primaryButton
		, com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton animatedButton
		, com.zennevia.myallianz.extmodule.widget.font.SDFButton secondaryButton
		, android.widget.ImageView logoImage
		, android.widget.RelativeLayout footerContainer
		, com.zennevia.myallianz.ui.auth.fragments.view.AuthFooterMenu footerMenu
		, android.widget.RelativeLayout headerContainer
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout firstRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout secondRow
		, com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox rememberCheckBox
		, android.widget.LinearLayout buttonContainer
		, androidx.appcompat.widget.AppCompatImageView iconImage
	) {
        // The superclass must be initialised first. _localFieldCount sizes the base class's
        // storage for observed-field listeners, and AuthFormBinding passes 0 here.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.primaryButton = primaryButton;
        this.animatedButton = animatedButton;
        this.secondaryButton = secondaryButton;
        this.logoImage = logoImage;
        this.footerContainer = footerContainer;
        this.footerMenu = footerMenu;
        this.headerContainer = headerContainer;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.rememberCheckBox = rememberCheckBox;
        this.buttonContainer = buttonContainer;
        this.iconImage = iconImage;
    }

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView messageText;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFButton primaryButton;

    public final com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton animatedButton;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFButton secondaryButton;

    public final android.widget.ImageView logoImage;

    public final android.widget.RelativeLayout footerContainer;

    public final com.zennevia.myallianz.ui.auth.fragments.view.AuthFooterMenu footerMenu;

    public final android.widget.RelativeLayout headerContainer;

    /**
     * firstRow and secondRow share a type, so only the constructor argument order tells them
     * apart.
     */
    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout firstRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout secondRow;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox rememberCheckBox;

    public final android.widget.LinearLayout buttonContainer;

    public final androidx.appcompat.widget.AppCompatImageView iconImage;

}
