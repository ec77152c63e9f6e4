/*
 * Inflates a flow tooltip view from its layout, gives it a fixed id, and sets its text and whether
 * it shows a close icon.
 */
package com.zennevia.extra.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.view.TooltipView;

public class TooltipFactory
{
    public static TooltipView createTooltip( Context context, String text, boolean withCloseIcon, ViewGroup parent )
    {
        // The parent supplies layout params but attachToRoot is false, so the caller must add the
        // returned view itself.
        TooltipView frmLayout = (TooltipView) LayoutInflater.from( context ).inflate( R.layout.view_flow_tooltip, parent, false );
        frmLayout.setId( R.id.flow_default_tooltip );

        frmLayout.setText( text );
        frmLayout.setClosable( withCloseIcon );
        
        return frmLayout;
    }
}
