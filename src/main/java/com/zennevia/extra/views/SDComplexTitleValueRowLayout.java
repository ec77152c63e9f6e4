/*
 * Builds a list row from layout attributes that shows either a read-only title and value or an
 * editable field whose floating hint carries the title, with optional left and right images, a
 * custom child view and a divider. initView inflates the row layout and reads every attribute with
 * sentinel defaults. It then looks up the child views and pushes each value through the public
 * setters, so XML and code configure the row the same way. The editable flag is the shared state:
 * the title setters, the getters and the divider's position all branch on it, and setEditable
 * swaps which container is visible.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;


import app.typography.FontStyler;

import java.util.Arrays;
import com.zennevia.myallianz.R;

public class SDComplexTitleValueRowLayout extends RelativeLayout
{
    private ImageView rightImageView;
    private FrameLayout customViewContainer;
    private AppCompatImageView leftImageView;

    private TextView titleView;
    private SDFTextView valueView;
    private SDEditText editText;
    private View readOnlyContainer;
    private TextInputLayout titleLayout;
    private View dividerView;

    /**
     * Holds the id of the view added by setCustomView(View), which getCustomView and the next
     * setCustomView(View) call look up. Only that method assigns it, so it stays 0 until then and
     * getCustomView returns null.
     */
    private int customViewId;

    /**
     * Decides whether the title and value go to titleLayout and editText or to titleView and
     * valueView. setTitleText, setTitleTextFont, the getters and updateDividerLayout all read it,
     * so it must be set before those calls.
     */
    private boolean editable = false;

    public SDComplexTitleValueRowLayout( Context context )
    {
        super( context );

        initView( context, null );
    }

    public SDComplexTitleValueRowLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );

        initView( context, attrs );
    }

    private void initView( Context context, AttributeSet attrs )
    {
        // Passing true attaches the inflated children to this row, so the findViewById lookups
        // below find them.
        LayoutInflater.from( context ).inflate(  R.layout.view_generic_title_value_list_item, this, true );

        String title = null;
        String value = null;
        String titleTypeFont = null;
        String valueTypeFont = null;
        String editTextInfoMessage = null;
        // Sentinels mark unset values: -1 for both sizes and for the title color,
        // Integer.MAX_VALUE for the value color, and -99999 for the custom layout. The code below
        // applies a value only when it differs from its sentinel. As a color, -1 is opaque white
        // (0xFFFFFFFF), so an opaque white title color reads as unset and the layout's color
        // stays.
        float titleTextSize = -1;
        float valueTextSize = -1;
        int titleTextColor = -1;
        int valueTextColor = Integer.MAX_VALUE;

        Drawable leftImage = null;
        Drawable rightImage = null;

        // This local shadows the field, so the attribute's layout id is handed to
        // setCustomView(int) and is not stored in the field.
        int customViewId = -99999;
        int valueInputType = InputType.TYPE_CLASS_TEXT;
        int valueMaxLength = -1;
        int valueImeOptions = EditorInfo.IME_ACTION_DONE;
        // Type 3 matches no branch in setBoarderType and so selects the base_list_item_shape
        // background.
        int backgroundType = 3;
        // without attributes the row starts disabled
        boolean isEnabled = false;
        boolean dividerVisible = false;
        boolean showInfoButton = false;
        int editTextViewId = -1;

        if( attrs != null )
        {
            // Each read below falls back to the default above when its attribute is missing; the
            // array is recycled once all reads are done.
            final TypedArray codeTypedArray =  context.obtainStyledAttributes( attrs, R.styleable.SDComplexTitleValueRowLayout , 0, 0);

            title = codeTypedArray
                    .getString( R.styleable.SDComplexTitleValueRowLayout_mainTitle );

            value = codeTypedArray
                    .getString( R.styleable.SDComplexTitleValueRowLayout_valueTitle );

            // getDimensionPixelSize returns whole pixels. The -1 default survives the widening to
            // float and is later compared with MathUtils.
            titleTextSize = codeTypedArray
                    .getDimensionPixelSize( R.styleable.SDComplexTitleValueRowLayout_mainTitleTextSize, -1 );

            valueTextSize = codeTypedArray
                    .getDimensionPixelSize( R.styleable.SDComplexTitleValueRowLayout_valueTitleTextSize, -1 );

            titleTextColor = codeTypedArray
                    .getColor( R.styleable.SDComplexTitleValueRowLayout_mainTitleTextColor, -1 );

            valueTextColor = codeTypedArray
                    .getColor( R.styleable.SDComplexTitleValueRowLayout_valueTitleTextColor, Integer.MAX_VALUE );

            leftImage = codeTypedArray
                    .getDrawable( R.styleable.SDComplexTitleValueRowLayout_leftImage );

            rightImage = codeTypedArray
                    .getDrawable( R.styleable.SDComplexTitleValueRowLayout_rightImage );

            customViewId = codeTypedArray
                    .getResourceId( R.styleable.SDComplexTitleValueRowLayout_customView, -99999 );

            backgroundType = codeTypedArray
                    .getInt( R.styleable.SDComplexTitleValueRowLayout_boarderType, backgroundType );

            valueInputType = codeTypedArray
                    .getInt( R.styleable.SDComplexTitleValueRowLayout_valueITextType, valueInputType );

            valueMaxLength = codeTypedArray
                    .getInt( R.styleable.SDComplexTitleValueRowLayout_valueMaxLength, valueMaxLength );

            valueImeOptions = codeTypedArray
                    .getInt( R.styleable.SDComplexTitleValueRowLayout_valueIMEOptions, valueImeOptions );

            // This is read before the setters below run, so when the attribute is true,
            // setTitleText and setTitleTextFont already write to the editable widgets.
            editable = codeTypedArray
                    .getBoolean( R.styleable.SDComplexTitleValueRowLayout_editable, editable );

            editTextViewId = codeTypedArray
                    .getResourceId(R.styleable.SDComplexTitleValueRowLayout_editTextViewId, -1);

            dividerVisible = codeTypedArray
                    .getBoolean( R.styleable.SDComplexTitleValueRowLayout_dividerVisible, dividerVisible );

            showInfoButton = codeTypedArray.getBoolean(R.styleable.SDComplexTitleValueRowLayout_showInfoButton, false);

            editTextInfoMessage = codeTypedArray
                    .getString( R.styleable.SDComplexTitleValueRowLayout_infoMessage );

            titleTypeFont = codeTypedArray
                    .getString( R.styleable.SDComplexTitleValueRowLayout_mainTitleTypeFont );

            valueTypeFont = codeTypedArray
                    .getString( R.styleable.SDComplexTitleValueRowLayout_valueTypeFont );

            // This defaults to true here, so a row declared in XML starts enabled unless the
            // attribute says otherwise.
            isEnabled = codeTypedArray
                    .getBoolean( R.styleable.SDComplexTitleValueRowLayout_enabled, true );

            codeTypedArray.recycle();
        }

        leftImageView = findViewById( R.id.view_generic_title_value_list_item_left_image_view );
        titleView = findViewById( R.id.view_generic_title_value_list_item_title_view );
        valueView = findViewById( R.id.view_generic_title_value_list_item_value_view );
        editText = findViewById( R.id.view_generic_title_value_edit_text );
        customViewContainer = findViewById( R.id.view_generic_title_value_list_item_custom_view_container );
        rightImageView = findViewById( R.id.view_generic_title_value_list_item_right_image_view );
        readOnlyContainer = findViewById( R.id.view_generic_title_value_list_item_read_only_container );
        titleLayout = findViewById( R.id.view_generic_title_value_list_item_title_layout );
        dividerView = findViewById( R.id.view_generic_title_value_list_item_divider_view );

        // The setters run after the lookups because each one null-checks the view it writes to.
        // setValueText ends with setEditable, which applies the visibility and divider position
        // for the flag read above.
        setBoarderType( backgroundType );

        setLeftImageDrawable( leftImage );
        setTitleText( title );
        setTitleTextFont(titleTypeFont);

        setValueText( value );
        setValueTextFont(valueTypeFont);

        setRightImageDrawable( rightImage );
        setCustomView( customViewId );
        // This runs after setTitleText, which disables titleView in read-only mode, so the title
        // ends up with the row's enabled state.
        setEnabled( isEnabled );

        if( editText != null ){
            editText.setInputType( valueInputType );
            editText.setImeOptions( valueImeOptions );
            // A max length adds a LengthFilter after any existing filters instead of replacing
            // them. For example, with two filters already set and valueMaxLength 10, the new array
            // has three entries and the third caps input at 10 characters.
            if( valueMaxLength != -1 ){
                InputFilter[] filters = editText.getFilters();

                InputFilter[] newFilter;
                if( filters != null ){
                    newFilter = Arrays.copyOf(filters, filters.length + 1);
                } else {
                    newFilter = new InputFilter[1];
                }
                newFilter[ newFilter.length - 1] = new InputFilter.LengthFilter(valueMaxLength);
                editText.setFilters(newFilter);
            }

            if(editTextViewId != -1)
            {
                // After this the edit text no longer carries its layout id, so a lookup by that id
                // within this row returns null; the editText field keeps the reference.
                editText.setId(editTextViewId);
            }

            // The info button and message are applied whether or not the row is editable.
            editText.setShowInfoButton( showInfoButton );
            editText.setInfoMessage( editTextInfoMessage );
        }

        setDividerVisible( dividerVisible );

        if( titleView != null ){
            // Sizes arrive in pixels, so they are applied with COMPLEX_UNIT_PX; the
            // single-argument setTextSize would treat them as sp and scale them again.
            if( !MathUtils.areFloatsEqual( titleTextSize, -1f ) ){
                titleView.setTextSize( TypedValue.COMPLEX_UNIT_PX, titleTextSize );
            }
            if( titleTextColor != -1 ){
                titleView.setTextColor( titleTextColor );
            }
        }

        if( valueView != null ){
            if( !MathUtils.areFloatsEqual( valueTextSize, -1f ) ){
                valueView.setTextSize( TypedValue.COMPLEX_UNIT_PX, valueTextSize );
            }
            if( valueTextColor != Integer.MAX_VALUE ){
                valueView.setTextColor( valueTextColor );
            }
        }

        if( editText != null ){
           // The edit text receives the value text size and color, each only when it is set.
           if( !MathUtils.areFloatsEqual( valueTextSize, -1f ) || valueTextColor != Integer.MAX_VALUE ){
                if( !MathUtils.areFloatsEqual( valueTextSize, -1f ) ){
                    editText.setTextSize( TypedValue.COMPLEX_UNIT_PX, valueTextSize );
                }
                if( valueTextColor != Integer.MAX_VALUE ){
                    editText.setTextColor( valueTextColor );
                }
            }
        }
    }

    /*--------------------
     * Private Methods
     * --------------------*/

    private void updateDividerLayout(){
        // In editable mode the divider sits below titleLayout; in read-only mode it is pinned to
        // the bottom of the row. Each branch removes the other rule, because both rules together
        // would compete over the divider's vertical position. setLayoutParams then requests a new
        // layout.
        if( dividerView != null ){
            RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();

            if( editable ){
                relativeLayout.addRule( RelativeLayout.BELOW, R.id.view_generic_title_value_list_item_title_layout );
                relativeLayout.removeRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
            } else {
                relativeLayout.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, TRUE );
                relativeLayout.removeRule( RelativeLayout.BELOW );
            }

            dividerView.setLayoutParams( relativeLayout );
        }
    }

    /*--------------------
     * Public Methods
     * --------------------*/

    public void setValueTextColor( int color ){
        // Integer.MAX_VALUE is the same unset sentinel initView uses, so passing it leaves the
        // color unchanged. This requires valueView to be present in the layout.
        if( color != Integer.MAX_VALUE ){
            valueView.setTextColor( color );
        }
    }

    public void setDividerVisible( boolean visible ){
        if( dividerView != null ){
            dividerView.setVisibility( visible ? VISIBLE : GONE );
        }
    }

    public View getCustomView(){
        // The search runs only inside the container, so it returns null when no view was added
        // with setCustomView(View) or when that view has been removed.
        if( customViewContainer != null && customViewId != 0 ){
            return customViewContainer.findViewById( customViewId );
        }

        return null;
    }

    public SDEditText getEditText() {
        // In read-only mode this returns null even though editText was found in the layout.
        if( editable ){
            return editText;
        } else {
            return null;
        }
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public CharSequence getTitleText(){
        // In editable mode the title lives in the text input layout's hint, as set by
        // setTitleText; titleLayout is not null-checked on this path. An empty string comes back
        // only when titleView is also absent.
        if( editable ) {
            return titleLayout.getHint();
        } else if( titleView != null ){
            return titleView.getText();
        }

        return "";
    }

    public CharSequence getValueText(){
        // The result comes from whichever widget the current mode uses, so text typed into
        // editText is not returned in read-only mode, and valueView's text is not returned in
        // editable mode.
        if( editable ){
            if( editText != null ){
                return editText.getText();
            } else {
                return null;
            }
        } else if( valueView != null ){
            return valueView.getText();
        } else {
            return null;
        }
    }

    public void setBoarderType( int type ){
        // Codes map to backgrounds as follows: 0 uses the background color resource, 1
        // bkg_white_top_round, 2 bkg_white_middle, 4 bkg_white_middle_round, 5
        // bkg_white_bottom_round, and 6 transparent. Code 3 and any other value fall through to
        // base_list_item_shape, which is also initView's default.
        if( type == 0 ){
            setBackgroundResource( R.color.background );
        } else if( type == 1 ){
            setBackgroundResource( R.drawable.bkg_white_top_round );
        } else if( type == 2 ){
            setBackgroundResource( R.drawable.bkg_white_middle );
        } else if( type == 4 ){
            setBackgroundResource( R.drawable.bkg_white_middle_round );
        } else if( type == 5 ){
            setBackgroundResource( R.drawable.bkg_white_bottom_round );
        } else if( type == 6 ){
            setBackgroundResource( android.R.color.transparent );
        } else {
            setBackgroundResource( R.drawable.base_list_item_shape );
        }
    }

    public void setBoarderTypeTransparent(int type) {
        // The codes match setBoarderType but use the transparent drawables. Codes 3 and 5 and any
        // unknown value all use bkg_transparent, and 6 has no case of its own.
        if( type == 0 ){
            setBackgroundResource( android.R.color.transparent);
        } else if( type == 1 ){
            setBackgroundResource( R.drawable.bkg_transparent_top_round );
        } else if( type == 2 ){
            setBackgroundResource( R.drawable.bkg_transparent_middle );
        } else if( type == 4 ){
            setBackgroundResource( R.drawable.bkg_transparent_middle_round);
        } else if( type == 5 ){
            setBackgroundResource( R.drawable.bkg_transparent );
        } else {
            setBackgroundResource( R.drawable.bkg_transparent );
        }

    }

    public void setEditable( boolean editable ){
        // The flag is stored first because updateDividerLayout and the later getters read the
        // field.
        this.editable = editable;

        if( readOnlyContainer != null ){
            // Exactly one of the two containers is visible: the read-only container in read-only
            // mode, and the title layout in editable mode.
            readOnlyContainer.setVisibility( editable ? GONE : VISIBLE );
        }

        if( titleLayout != null ){
            titleLayout.setVisibility( editable ? VISIBLE : GONE );
        }

        updateDividerLayout();
    }

    @Override
    public void setEnabled( boolean enabled ) {
        // The row itself is always enabled; only the children receive the flag, so the row stays
        // enabled even when enabled is false.
        super.setEnabled( true );

        if( titleView != null ){
            titleView.setEnabled( enabled );
        }

        if( valueView != null ){
            valueView.setEnabled( enabled );
        }

        if( titleLayout != null ){
            titleLayout.setEnabled( enabled );
        }

        if( editText != null ){
            editText.setEnabled( enabled );
        }

        if( customViewContainer != null ){
            customViewContainer.setEnabled( enabled );

            // ViewGroup.setEnabled does not reach a group's children, so each direct child of the
            // custom container is set one by one; deeper descendants keep their own state.
            int childCount = customViewContainer.getChildCount();
            if( childCount > 0 ) {
                for (int i = 0; i < childCount; i++) {
                    customViewContainer.getChildAt(i).setEnabled(enabled);
                }
            }
        }
    }

    public void setLeftImageDrawable( Drawable drawable ){
        if( leftImageView != null ){
            if( drawable != null ){
                leftImageView.setImageDrawable( drawable );
                leftImageView.setVisibility( VISIBLE );
            } else {
                leftImageView.setVisibility( GONE );
            }
        }
    }

    public void setLeftImageDrawableTint( int tint ){
        if( leftImageView != null ){
            // A single empty state set matches every view state, so the tint applies in every
            // state the image can be in, such as pressed or disabled.
            ImageViewCompat.setImageTintList( leftImageView
                    , new ColorStateList( new int[][]{ new int[]{} }
                            , new int[]{ tint } ) );
        }
    }

    public void setRightImageDrawable( Drawable drawable ){
        if( rightImageView != null ){
            if( drawable != null ){
                // The drawable is passed through on both paths, so null clears the image; unlike
                // the left image, this view's visibility is never changed.
                rightImageView.setImageDrawable( drawable );
            } else {
                rightImageView.setImageDrawable( drawable );
            }
        }
    }

    public void setTitleText(CharSequence title ) {
        // In editable mode an empty title leaves the previous hint in place. The same title
        // becomes the edit text's error title; getEditText is non-null here because editable is
        // true and editText exists.
        if( editable ){
            if( titleLayout != null ){
                if( !TextUtils.isEmpty( title ) ){

                    titleLayout.setHint( title );
                    if( getEditText() != null ) {
                        getEditText().setErrorTitle( title );
                    }
                }
            }
        } else{
            if( titleView != null ){
                // Read-only mode always disables titleView. initView calls setEnabled afterwards,
                // but after a later call to this method the title stays disabled until setEnabled
                // runs again.
                titleView.setEnabled( false );
                if( !TextUtils.isEmpty( title ) ){
                    titleView.setText( title );
                    titleView.setVisibility( VISIBLE );
                } else {
                    titleView.setVisibility( GONE );
                }
            }
        }
    }

    public void setTitleTextFont(String typeFont){
        // The font goes to whichever title widget the current mode uses, so calling setEditable
        // afterwards leaves the newly shown widget with its old typeface.
        if(!TextUtils.isEmpty(typeFont)){
            if( editable ){
                if( titleLayout != null ){
                    FontStyler.applyTypeface(titleLayout, getContext(), typeFont);
                }
            }else{
                if( titleView != null ){
                    FontStyler.applyTypeface(titleView, getContext(), typeFont);
                }
            }
        }
    }

    public void setValueText(CharSequence value ) {

        if( valueView != null ){
            // A null value hides the value view, while an empty string keeps it visible with no
            // text. A null value also leaves the edit text's current text in place.
            if( value != null ){
                valueView.setText( value );
                valueView.setVisibility( VISIBLE );
            } else {
                valueView.setVisibility( GONE );
            }
        }

        if( editText != null ){
            if( value != null ){
                editText.setText( value );
            }
        }

        // Re-applying the current flag is how the container visibility and divider position get
        // set during initView, which never calls setEditable directly.
        setEditable(editable);
    }

    public void setValueTextFont(String typeFont){
        if(!TextUtils.isEmpty(typeFont)){
            // Only the read-only value view receives this font; editText keeps its own typeface.
            if( valueView != null ){
                FontStyler.applyTypeface(valueView, getContext(), typeFont);
            }
        }
    }


    public void setCustomView(int customViewId) {
        if( customViewContainer != null ){
            // -99999 is initView's sentinel for no layout. Inflation attaches the layout to the
            // container, and children added by earlier calls stay in place.
            if( customViewId != -99999 ){
                LayoutInflater.from(getContext()).inflate(customViewId, customViewContainer);
                customViewContainer.setVisibility( VISIBLE );
            } else {
                customViewContainer.setVisibility( GONE );
            }
        }
    }
    public void setCustomView( View customView ){
        if( customViewContainer != null ){
            if( customView != null ){
                // first remove exist view
                View oldView = customViewContainer.findViewById(customViewId);
                if (oldView != null)
                {
                    ViewGroup parent = (ViewGroup)oldView.getParent();
                    if (parent != null){
                        parent.removeView(oldView);
                    }
                }

                // A freshly generated id lets the next call and getCustomView find exactly this
                // view. The view must not already have a parent, because addView throws in that
                // case.
                customViewId = View.generateViewId();
                customView.setId(customViewId);

                customViewContainer.addView( customView );
                customViewContainer.setVisibility( VISIBLE );
            } else {
                // A null view hides the container but leaves its children attached.
                customViewContainer.setVisibility( GONE );
            }
        }
    }
}
