/*
 * Abstract binding base holding thirteen public final view references: twelve title-value rows and
 * one LinearLayout container. A subclass resolves them from its view tree and passes them in once.
 * The class only stores handles and observes no data.
 */
package app.databinding;

public abstract class RowsBaseBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * container is the third parameter, between secondRow and thirdRow, and DetailRowsBinding
	 * supplies slot 1 (ID image) there. The other twelve parameters share one type, so reordering
	 * among them compiles but binds rows to the wrong fields.
	 */
	protected RowsBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout firstRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout secondRow
		, android.widget.LinearLayout container
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout thirdRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout fourthRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout fifthRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout sixthRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout seventhRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout eighthRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout ninthRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout tenthRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout eleventhRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout twelfthRow
	) {
        // Superclass setup must come first. _localFieldCount sizes the base's storage for
        // observed-field listeners, and DetailRowsBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.container = container;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.ninthRow = ninthRow;
        this.tenthRow = tenthRow;
        this.eleventhRow = eleventhRow;
        this.twelfthRow = twelfthRow;
    }

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout firstRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout secondRow;

    /**
     * container is the only field here that is not of the row type. In DetailRowsBinding it is the
     * LinearLayout found at slot 1.
     */
    public final android.widget.LinearLayout container;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout thirdRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout fourthRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout fifthRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout sixthRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout seventhRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout eighthRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout ninthRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout tenthRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout eleventhRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout twelfthRow;

}
