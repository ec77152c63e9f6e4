/*
 * Abstract binding base holding two public final button references that a subclass supplies from
 * its mapped view array. Because both buttons share a type, only the constructor argument order
 * decides which is which.
 */
package app.databinding;

public abstract class ButtonPairBaseBinding extends androidx.databinding.ViewDataBinding {

	protected ButtonPairBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
		, com.zennevia.myallianz.extmodule.widget.font.SDFButton firstButton
		, com.zennevia.myallianz.extmodule.widget.font.SDFButton secondButton
	) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public final com.zennevia.myallianz.extmodule.widget.font.SDFButton firstButton;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFButton secondButton;

}
