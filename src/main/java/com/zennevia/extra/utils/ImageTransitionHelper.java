/*
 * Opens SDYouTubeActivity with a shared-element transition from a thumbnail image, passing the
 * video key and the value read from AppSettings.
 */
package com.zennevia.extra.utils;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zennevia.extra.views.SDYouTubeActivity;

import config.AppSettings;
import app.base.ui.BaseMyAllianzActivity;

public class ImageTransitionHelper
{
    
    /**
     * Launches the YouTube activity, for which a shared view is provided
     */
    public static void openVideoWithTransition( Context ctx, String key, ImageView sharedElement )
    {
        // A null context, or one that is not a FragmentActivity, does nothing, since
        // startActivity2 takes a FragmentActivity.
        if( null != ctx )
        {
            Bundle args = new Bundle();
            args.putString( "BAK", AppSettings.getInstance().getBak() );
            args.putString( "BVIK", key );

            if( ctx instanceof FragmentActivity )
            {
                BaseMyAllianzActivity.startActivity2( (FragmentActivity) ctx, SDYouTubeActivity.class, args, sharedElement, "transition" );
            }
        }
    }
}
