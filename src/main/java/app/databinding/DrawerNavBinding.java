/*
 * Abstract holder for a drawer layout, its navigation view and two text views. A subclass passes
 * in views it has already found, and the four final fields keep them for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class DrawerNavBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final SDFTextView primaryText;
    public final SDFTextView secondaryText;

    protected DrawerNavBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, NavigationView navigationView, SDFTextView primaryText, SDFTextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
