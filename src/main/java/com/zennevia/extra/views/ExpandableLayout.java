/*
 * Builds a header-and-content panel: it inflates layout_expandable into itself, fills the header
 * and content frames from resource ids given as XML attributes, and lets a tap on the header
 * animate the content frame's height open or shut. The animating flag blocks new toggles while an
 * animation runs, and expanded changes only when an animation reaches its end. With
 * removeContentOnCollapse set, the content is inflated on demand before expanding and removed once
 * a collapse ends. Listeners get a start and an end callback from each animation and from the
 * instant showContent and hideContent.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zennevia.extra.utils.MathUtils;

import eventbus.EventBus;

import app.event.CountEvent;

import com.zennevia.myallianz.R;

/**
 * A custom component that makes a view expandable/collapsable
 * with a single tap on its header.
 */
public class ExpandableLayout extends RelativeLayout implements View.OnClickListener {
	
    /**
     * When true, content views exist only while expanded: inflated before an expand and removed at
     * the end of a collapse.
     */
    private boolean removeContentOnCollapse = false;
    private boolean expandable = true;
    /**
     * True from the first animation frame until the last; onClick, expandContent, collapseContent
     * and refresh all check it.
     */
    private boolean animating = false;
    /**
     * Changes only when an expand or collapse animation finishes or in showContent and
     * hideContent, so during an animation it still holds the previous state.
     */
    private boolean expanded = false;
    /**
     * Milliseconds for both animations; without XML attributes it stays 0.
     */
    private int animationDuration;

    /**
     * Layout resource of the content, kept so the content can be inflated again after a collapse
     * removed it.
     */
    private int contentResId;

    private FrameLayout headerLayout;
    private FrameLayout contentLayout;

    /**
     * Attached to every expand and collapse animation created here.
     */
    private @Nullable Animation.AnimationListener layoutAnimationListener;
    private @Nullable OnExpandListener expandListener;
    private @Nullable OnCollapseListener collapseListener;
    /**
     * Most recent animation; each expand or collapse replaces it.
     */
    private @Nullable Animation currentAnimation;

    public ExpandableLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Attaching the inflated layout to this view makes the header and content frames children
        // of this RelativeLayout.
        View layoutRoot = LayoutInflater.from(context).inflate(R.layout.layout_expandable, this, true);

        this.contentResId = -1;

        int headerResId = -1;
        // Both resource ids must come from XML attributes; with null attributes they stay -1 and
        // the check below throws.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SDExpandableLayout);

            headerResId = a.getResourceId(R.styleable.SDExpandableLayout_headerResId, -1);
            contentResId = a.getResourceId(R.styleable.SDExpandableLayout_contentResId, -1);
            animationDuration = a.getInt(
                    R.styleable.SDExpandableLayout_animationDuration,
                    getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
            // Starts expanded when the attribute is absent.
            expanded = a.getBoolean(R.styleable.SDExpandableLayout_sDExpandableLayoutExpanded, true);
            removeContentOnCollapse = a.getBoolean(R.styleable.SDExpandableLayout_removeContentOnCollapse, false);

            a.recycle();
        }

        if (headerResId == -1 || contentResId == -1) {
            throw new IllegalArgumentException("HeaderLayout and ContentLayout cannot be null!");
        }

        headerLayout = layoutRoot.findViewById(R.id.header);
        contentLayout = layoutRoot.findViewById(R.id.content);

        // Inserting the header view into its container.
        View headerView = inflate(context, headerResId, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerLayout.addView(headerView);

        // Content is inflated at once unless it is removable and starts collapsed; in that case
        // the first expand inflates it.
        if (!removeContentOnCollapse) {
        	inflateContent(false);
        } else {
        	if (expanded) {
        		inflateContent(false);
        	}
        }

        // The initial state is shown without animation.
        contentLayout.setVisibility(expanded ? VISIBLE : GONE);

        // When User Interface (views) is in design mode
        // listeners are not necessary and we return here.
        if (isInEditMode()) {
        	return;
        }
        
        headerLayout.setOnClickListener(this);
    }
    
    /**
     * Adds a fresh copy of the content layout to the content frame; with expand true it starts the
     * expand animation once the new view is attached.
     */
    private void inflateContent(boolean expand) {
    	View contentView = inflate(getContext(), contentResId, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // View needs to be attached in order to be able to calculate
        // the content height needed in expand() animation
        if (expand) { 
	        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
	            @Override
				public void onViewAttachedToWindow(View v) {
	            	// Removing the listener first makes this fire only once, even if the view is
	            	// later detached and attached again.
	            	v.removeOnAttachStateChangeListener(this);
	            	expand(contentLayout);
				}
	
				@Override
				public void onViewDetachedFromWindow(View v) {}
			});
        }
        
        contentLayout.addView(contentView);
    }

    private void collapse(final View v) {
        // Start height from the last measure pass; the animation shrinks from it toward zero.
        final int initialHeight = v.getMeasuredHeight();

        currentAnimation = new Animation() {
        	
        	// Per-animation flags so each listener callback fires at most once for this animation
        	// object.
        	boolean collapseStarted = true;
        	boolean collapseFinished = true;
        	
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
            	// Using an external function for float comparison...
            	if (MathUtils.areFloatsEqual(interpolatedTime, 0)) {
            		// The frame at time 0 only marks the animation as running and reports the
            		// start; it changes no height.
            		animating = true;
            		if (collapseListener != null && collapseStarted == true) {
            			collapseStarted = false;
            			collapseListener.onCollapsing(v);
            		}
            		return;
            	}
            	
                if (!MathUtils.areFloatsEqual(interpolatedTime, 1)) {
                    // Height shrinks linearly with interpolated time: from 300 px, time 0.25 gives
                    // 300 - 75 = 225.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                } else {
                    // The last frame hides the frame, clears both flags, removes the content if
                    // configured and reports the end.
                    v.setVisibility(View.GONE);
                    expanded = false;
                    animating = false;
                    
                    if (removeContentOnCollapse) clearContent(); // Clearing the view hierarchy under contentLayout
                    
                    if (collapseListener != null && collapseFinished == true) {
                    	collapseFinished = false; // Just in case the animation is repeated
                    	collapseListener.onCollapsed(v);
                    }
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Reports that this animation changes the view's bounds.
                return true;
            }
        };

        currentAnimation.setDuration(animationDuration);

        if (layoutAnimationListener != null) {
          currentAnimation.setAnimationListener(layoutAnimationListener);
        }
      
        v.startAnimation(currentAnimation);
    }

    private void expand(final ViewGroup v) {
        // The target height comes from the first child if there is one, otherwise from the frame
        // itself.
        View contentLayoutChild = v.getChildAt(0);

        int contentHeight = 0;

        // In case the contentLayout has no child, we can use contentLayout size
        // to animate the view expanding
        if (contentLayoutChild != null) {
            contentLayoutChild.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            contentHeight = contentLayoutChild.getMeasuredHeight();
        } else {
            v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            contentHeight = v.getMeasuredHeight();
        }
        
        final int targetHeight = contentHeight;

        // Height currently laid out; frames that compute less than this leave the height alone.
        final int currentHeight = v.getHeight();
        
        // Start growing from zero height when the content has no height yet
        if (currentHeight == 0) v.getLayoutParams().height = 0;
        
        // Made visible before the animation starts, so the first frames draw at the reset height.
        v.setVisibility(View.VISIBLE);

        currentAnimation = new Animation() {
        	
        	boolean expandStarted = true;
        	boolean expandFinished = true;
        	
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
            	// Using an external function for float comparison...
            	if (MathUtils.areFloatsEqual(interpolatedTime, 0)) {
            		animating = true;
            		if (expandListener != null && expandStarted == true) {
            			expandStarted = false;
            			expandListener.onExpanding(v);
            		}
            	} 
            		
            	// Worked example: with target 400 px and current height 0, time 0.5 gives 200 px;
            	// if the frame were already 250 px tall, that frame would not change the height.
            	// At time 1 the height becomes WRAP_CONTENT rather than a pixel value, so the
            	// content can resize after the animation.
            	float newContentHeight = targetHeight * interpolatedTime;
            	// Conditional to prevent setting less height than current height and prevent unnecessary layout requests
        		if (newContentHeight >= currentHeight) {
        			// Using an external function for float comparison...
        			v.getLayoutParams().height = MathUtils.areEqual(Float.valueOf(interpolatedTime), Float.valueOf(1.0F)) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) newContentHeight;
        			v.requestLayout();
        		}
        		// Using an external function for float comparison...
            	if (MathUtils.areFloatsEqual(interpolatedTime, 1)) {
            		// Unlike collapse, the time-0 branch does not return, so that first frame also
            		// runs the height step above.
            		expanded = true;
                    animating = false;
                    if (expandListener != null && expandFinished == true) {
                    	expandFinished = false; // Just in case the animation is repeated
                    	expandListener.onExpanded(v);
                    }
            	}
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        currentAnimation.setDuration(animationDuration);

        if (layoutAnimationListener != null) {
            currentAnimation.setAnimationListener(layoutAnimationListener);
        }

        // A CountEvent carrying this layout's id is posted on every animated expand, whether from
        // a tap, expandContent or lazy inflation; the instant showContent posts none.
        EventBus.post(new CountEvent(getId()));
        
        v.startAnimation(currentAnimation);
    }

    /////////////////////
    /* PUBLIC METHODS */
    ///////////////////

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    public int getLayoutAnimationDuration() {
        return animationDuration;
    }

    /**
     * Instant collapse: calls both collapse callbacks around hiding the frame, without checking
     * animating or expandable and without removing content even when removeContentOnCollapse is
     * set.
     */
    public void hideContent() {
        View v = contentLayout;
        if (collapseListener != null) {
            collapseListener.onCollapsing(v);
        }

        v.setVisibility(View.GONE);
        expanded = false;

        if (collapseListener != null) {
            collapseListener.onCollapsed(v);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while an animation runs or when expandable is false; the frame's
        // visibility, not the expanded flag, chooses the direction.
        if (!animating && expandable) {
            if (contentLayout.getVisibility() == View.VISIBLE) {
                collapse(contentLayout);
            } else {
            	// When the content was removed on collapse, it is inflated first and the expansion
            	// waits for it to attach.
            	if (!removeContentOnCollapse || contentLayout.getChildCount() > 0)
            		expand(contentLayout);
            	else
                	inflateContent(true);
            }
        }
    }

    public void expandContent() {
        // Same choice as onClick, but it ignores expandable and does not check whether the content
        // is already visible.
        if (!animating) {
        	if (!removeContentOnCollapse || contentLayout.getChildCount() > 0)
        		expand(contentLayout);
        	else
            	inflateContent(true);
        }
    }

    /**
     * The animated counterpart of expandContent: it ignores the expandable flag.
     */
    public void collapseContent() {
        // The visibility check keeps a collapse from starting on a frame that is already hidden.
        if (!animating && contentLayout.getVisibility() == View.VISIBLE) {
            collapse(contentLayout);
        }
    }

    /**
     * Measures the expanded content again, e.g. after its rows changed, without animating and
     * without calling the listeners.
     */
    public void refresh() {
        if (expanded && !animating) {
            contentLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the frame to a fixed pixel height, unlike the animated expand, which ends at
            // WRAP_CONTENT.
            contentLayout.getLayoutParams().height = contentLayout.getMeasuredHeight();
            contentLayout.requestLayout();
        }
    }

    // Shows the content at its measured height without animating
    public void showContent() {
        View v = contentLayout;
        if (expandListener != null) {
            expandListener.onExpanding(v);
        }

        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed pixel height from this measure pass; expanded is set here without checking
        // animating.
        v.getLayoutParams().height = v.getMeasuredHeight();
        v.setVisibility(View.VISIBLE);
        expanded = true;

        if (expandListener != null) {
            expandListener.onExpanded(v);
        }
    }
    
    public void setExpandable(boolean expandable) {
    	this.expandable = expandable;
    }
    
    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener listener) {
    	// Stored for the expand and collapse animations only; the superclass setter is not called,
    	// so ViewGroup's own layout animation listener stays as it was.
    	layoutAnimationListener = listener;
    }
    
    public void setOnCollapseListener(OnCollapseListener listener) {
    	collapseListener = listener;
    }
    
    public void setOnExpandListener(OnExpandListener listener) {
    	expandListener = listener;
    }
    
	/**
	 * Returns the primitive field boxed, so the result is never null.
	 */
	public Boolean isExpanded() {
		return expanded;
	}
	
	/**
	 * Clears the view hierarchy under contentLayout view
	 */
	private void clearContent() {
		contentLayout.removeAllViews();
	}
    
	/**
	 * Expandable Layout collapse listener
	 */
	public interface OnCollapseListener {
		void onCollapsed(View v);
		void onCollapsing(View v);
	}
	
	/**
	 * Expandable Layout expand listener
	 */
	public interface OnExpandListener {
		void onExpanded(View v);
		void onExpanding(View v);
	}
	
	/**
	 * Empty implementations of both listener interfaces, so a subclass can override only the
	 * callbacks it needs and be passed to both setters.
	 */
	public static class ExpandCollapseAdapter implements ExpandableLayout.OnCollapseListener, ExpandableLayout.OnExpandListener {
		@Override
		public void onCollapsed(View v) { }
		@Override
		public void onCollapsing(View v) { }
		@Override
		public void onExpanded(View v) { }
		@Override
		public void onExpanding(View v) { }
	}
	
}
