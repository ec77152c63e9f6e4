/*
 * Abstract binding base that keeps two view references, an AnimateButton and a row layout, which a
 * subclass pulls from its inflated layout and passes up through the constructor.
 */
package app.databinding;

public abstract class AnimatedButtonBaseBinding extends androidx.databinding.ViewDataBinding {

	protected AnimatedButtonBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
		, com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton animatedButton
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout row
	) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animatedButton = animatedButton;
        this.row = row;
    }

    public final com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton animatedButton;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout row;

}
