/*
 * Maps a send-action id to a color resource and resolves it to a color int for the given context.
 */
package com.zennevia.extra.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;

public class ColorUtils
{
    public static int getColorForStatus( Context context, String sendActionId )
    {
        int colorRes;
        if( !TextUtils.isEmpty( sendActionId ) )
        {
            // Only the ACTIVATE action gets blue. The MODIFY action, any unknown id and a null or
            // empty id all resolve to grey.
            switch( sendActionId )
            {
                case "UC_MASTER_SOSPENSIONERCA_ACTIVATE":
                    colorRes = R.color.blue;
                    break;
                case "UC_MASTER_SOSPENSIONERCA_MODIFY":
                default:
                    colorRes = R.color.grey;
            }
        }
        else
        {
            colorRes = R.color.grey;
        }

        return ContextCompat.getColor( context, colorRes );
    }

}
