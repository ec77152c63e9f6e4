/*
 * Abstract binding base storing fourteen public final view references, covering rows, radio
 * buttons, text, list, progress, scroll and segmented views. A subclass supplies them once through
 * the constructor. The class holds handles only and binds no data.
 */
package app.databinding;

public abstract class SpinnerListBaseBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * Subclasses must pass views in this exact order. Same-typed parameters, such as firstRow and
	 * secondRow, firstRadio and secondRadio, or the three SDFTextView parameters, compile in
	 * either order. Only the order keeps each field on the intended view.
	 */
	protected SpinnerListBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout firstRow
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout secondRow
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText
		, android.widget.RadioButton firstRadio
		, android.widget.LinearLayout contentLayout
		, android.widget.RelativeLayout contentContainer
		, android.widget.ImageView iconImage
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText
		, android.widget.RadioButton secondRadio
		, com.zennevia.extra.views.SDListLinearLayout listContainer
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView emptyText
		, com.github.ybq.android.spinkit.SpinKitView progressView
		, android.widget.ScrollView scrollView
		, info.hoang8f.android.segmented.SegmentedGroup segmentedGroup
	) {
        // Superclass construction runs first, and _localFieldCount sizes its storage for
        // observed-field listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.titleText = titleText;
        this.firstRadio = firstRadio;
        this.contentLayout = contentLayout;
        this.contentContainer = contentContainer;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.secondRadio = secondRadio;
        this.listContainer = listContainer;
        this.emptyText = emptyText;
        this.progressView = progressView;
        this.scrollView = scrollView;
        this.segmentedGroup = segmentedGroup;
    }

    /**
     * Each field is final and assigned once in the constructor, so it refers to the same view for
     * the binding's whole life.
     */
    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout firstRow;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout secondRow;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText;

    public final android.widget.RadioButton firstRadio;

    public final android.widget.LinearLayout contentLayout;

    public final android.widget.RelativeLayout contentContainer;

    public final android.widget.ImageView iconImage;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText;

    public final android.widget.RadioButton secondRadio;

    public final com.zennevia.extra.views.SDListLinearLayout listContainer;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView emptyText;

    public final com.github.ybq.android.spinkit.SpinKitView progressView;

    /**
     * scrollView is exposed as a field, so callers can reach the scroll container without a
     * lookup.
     */
    public final android.widget.ScrollView scrollView;

    public final info.hoang8f.android.segmented.SegmentedGroup segmentedGroup;

}
