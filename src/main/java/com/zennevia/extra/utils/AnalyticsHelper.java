/*
 * Sends level start and level end events to Firebase Analytics, each one twice: once with the
 * level id as given and once with the id suffixed by the current date. Both level methods get the
 * FirebaseAnalytics instance from the application object on every call. They catch any exception
 * and log it through SLF4J, so nothing reaches the caller. logCustomEvent only writes a debug log
 * line and sends nothing.
 */
package com.zennevia.extra.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennevia.myallianz.MainApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalyticsHelper
{
    private static final Logger logger = LoggerFactory.getLogger( AnalyticsHelper.class );
    
    
    /**
     * Appends "_" and today's date in yyyy-MM-dd form, so "intro" becomes "intro_" followed by the
     * date. Null and empty values are returned unchanged, so the dated event then carries the same
     * empty name.
     */
    private static String appendDateSuffix( String value )
    {
        String result;

        if( TextUtils.isEmpty( value ) )
        {
            result = value;
        }
        else
        {
            // A new formatter per call avoids sharing a SimpleDateFormat, which is not
            // thread-safe. The fixed locale keeps the output independent of the device language.
            SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd", Locale.ITALY );
            Date date = new Date();
            result = String.valueOf( TextUtils.concat( value + "_" + sdf.format( date ) ) );
        }
        
        return result;
    }


    // Firebase events
    public static void logLevelStart( String levelId )
    {
        try
        {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance( MainApplication.getInstance() );
            Bundle bundle = new Bundle();
            bundle.putString( FirebaseAnalytics.Param.LEVEL_NAME, levelId );
            mFirebaseAnalytics.logEvent( FirebaseAnalytics.Event.LEVEL_START, bundle );
            
            // The second event repeats the first with the dated name, so a call that does not fail
            // records two LEVEL_START events.
            Bundle bundleExtra = new Bundle();
            bundleExtra.putString( FirebaseAnalytics.Param.LEVEL_NAME, AnalyticsHelper.appendDateSuffix( levelId ) );
            mFirebaseAnalytics.logEvent( FirebaseAnalytics.Event.LEVEL_START, bundleExtra );
        }
        catch( Exception e )
        {
            // Failures, including failing to obtain the Firebase instance, are only logged. The
            // first event may already be sent when the second one fails.
            AnalyticsHelper.logger.error( "error level start event {}", levelId, e );
        }
    }
    
    
    public static void logLevelEnd( String levelId, boolean success )
    {
        try
        {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance( MainApplication.getInstance() );
            Bundle bundle = new Bundle();
            bundle.putString( FirebaseAnalytics.Param.LEVEL_NAME, levelId );
            bundle.putBoolean( FirebaseAnalytics.Param.SUCCESS, success );
            mFirebaseAnalytics.logEvent( FirebaseAnalytics.Event.LEVEL_END, bundle );
            
            Bundle bundleExtra = new Bundle();
            bundleExtra.putString( FirebaseAnalytics.Param.LEVEL_NAME, AnalyticsHelper.appendDateSuffix( levelId ) );
            bundleExtra.putBoolean( FirebaseAnalytics.Param.SUCCESS, success );
            mFirebaseAnalytics.logEvent( FirebaseAnalytics.Event.LEVEL_END, bundleExtra );
        }
        catch( Exception e )
        {
            AnalyticsHelper.logger.error( "error level end event {}|{}", levelId, success, e );
        }
    }



    public static void logCustomEvent( String name )
    {
        try
        {
            AnalyticsHelper.logger.debug( "logCustom {}", name );
        }
        catch( Exception e )
        {
            AnalyticsHelper.logger.error( "error custom event {}", name, e );
        }
    }
}
