/*
 * Abstract binding base for a screen that mixes rows, radio buttons, a segmented group, list and
 * progress views, and a scroll container. It stores twenty-two public final view references, each
 * set once by a subclass constructor. Nothing here observes data or binds values; it only gives
 * callers typed, fixed handles to views the subclass located.
 */
package app.databinding;

public abstract class ListScreenBaseBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * The subclass must pass views in this exact order. Several parameters share a type: four
	 * SDComplexTitleValueRowLayout, five SDFTextView, two RadioButton and two ImageView. Swaps
	 * among same-typed parameters compile silently.
	 */
	protected ListScreenBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout firstRow
		, com.zennevia.myallianz.extmodule.widget.font.SDFButton primaryButton
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout secondRow
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout thirdRow
		, android.widget.RadioButton firstRadio
		, android.widget.LinearLayout contentLayout
		, android.widget.RelativeLayout contentContainer
		, android.widget.ImageView iconImage
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText
		, android.widget.RadioButton secondRadio
		, com.zennevia.extra.views.SDListLinearLayout listContainer
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView emptyText
		, com.github.ybq.android.spinkit.SpinKitView progressView
		, com.zennevia.extra.views.SDComplexTitleValueRowLayout fourthRow
		, androidx.percentlayout.widget.PercentRelativeLayout mapLayout
		, android.widget.FrameLayout frameContainer
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView footerText
		, android.widget.ImageView footerIcon
		, com.zennevia.myallianz.extmodule.widget.font.SDFTextView footerLabel
		, android.widget.ScrollView scrollView
		, info.hoang8f.android.segmented.SegmentedGroup segmentedGroup
	) {
        // The base class is built first. _localFieldCount sizes its storage for observed-field
        // listeners, and ProgressListBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.primaryButton = primaryButton;
        this.secondRow = secondRow;
        this.titleText = titleText;
        this.thirdRow = thirdRow;
        this.firstRadio = firstRadio;
        this.contentLayout = contentLayout;
        this.contentContainer = contentContainer;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.secondRadio = secondRadio;
        this.listContainer = listContainer;
        this.emptyText = emptyText;
        this.progressView = progressView;
        this.fourthRow = fourthRow;
        this.mapLayout = mapLayout;
        this.frameContainer = frameContainer;
        this.footerText = footerText;
        this.footerIcon = footerIcon;
        this.footerLabel = footerLabel;
        this.scrollView = scrollView;
        this.segmentedGroup = segmentedGroup;
    }

    /**
     * Every field below is public final: readable by any caller and assigned exactly once in the
     * constructor. A field holds null only if a subclass passes null.
     */
    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout firstRow;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFButton primaryButton;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout secondRow;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView titleText;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout thirdRow;

    public final android.widget.RadioButton firstRadio;

    public final android.widget.LinearLayout contentLayout;

    public final android.widget.RelativeLayout contentContainer;

    public final android.widget.ImageView iconImage;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView subtitleText;

    public final android.widget.RadioButton secondRadio;

    /**
     * listContainer is an SDListLinearLayout, distinct from the plain LinearLayout held in
     * contentLayout.
     */
    public final com.zennevia.extra.views.SDListLinearLayout listContainer;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView emptyText;

    public final com.github.ybq.android.spinkit.SpinKitView progressView;

    public final com.zennevia.extra.views.SDComplexTitleValueRowLayout fourthRow;

    public final androidx.percentlayout.widget.PercentRelativeLayout mapLayout;

    public final android.widget.FrameLayout frameContainer;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView footerText;

    public final android.widget.ImageView footerIcon;

    public final com.zennevia.myallianz.extmodule.widget.font.SDFTextView footerLabel;

    /**
     * In ProgressListBinding the root is a private FrameLayout, while this public ScrollView is a
     * child slot. Scroll calls therefore go through this field.
     */
    public final android.widget.ScrollView scrollView;

    /**
     * segmentedGroup comes from the android-segmented library and, like every field here, is final
     * and assigned only in the constructor.
     */
    public final info.hoang8f.android.segmented.SegmentedGroup segmentedGroup;

}
