/*
 * Holds final, public references to the nineteen views of a pattern screen: a ConnectPatternView,
 * seven check boxes, three row LinearLayouts, two AnimateButtons in a buttons layout, title and
 * subtitle texts, a logo image and two RelativeLayouts. A subclass hands every view to the
 * constructor once. After that the fields do not change, so callers read them directly instead of
 * looking views up.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bcgdv.asia.lib.connectpattern.ConnectPatternView;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public abstract class ConnectPatternBaseBinding extends ViewDataBinding {

    public final CheckBox checkBox1;
    @NonNull
    public final SDFTextView subtitleText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final SDFTextView titleText;
    @NonNull
    public final AnimateButton signInButton;
    @NonNull
    public final LinearLayout buttonsLayout;
    public final LinearLayout rowLayout1;
    @NonNull
    public final AnimateButton signUpButton;
    @NonNull
    public final RelativeLayout contentLayout;
    public final CheckBox checkBox2;
    public final LinearLayout rowLayout2;
    public final LinearLayout rowLayout3;
    @NonNull
    public final ConnectPatternView patternView;
    /**
     * Five separate parameters fill these letter-named boxes; the constructor's argument order,
     * not the letter, decides which view each field gets.
     */
    public final CheckBox checkBoxA;
    public final CheckBox checkBoxB;
    public final CheckBox checkBoxC;
    public final CheckBox checkBoxD;
    public final CheckBox checkBoxE;

    /**
     * Parameter order differs from field order. Several parameters share a type (seven CheckBoxes,
     * three LinearLayouts, two AnimateButtons), so swapped arguments still compile but bind the
     * wrong view.
     */
    protected ConnectPatternBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull AnimateButton signInButton
            , @NonNull AnimateButton signUpButton
            , @NonNull LinearLayout buttonsLayout
            , @NonNull RelativeLayout contentLayout
            , @NonNull SDFTextView titleText
            , @NonNull CheckBox checkBox1
            , @NonNull CheckBox checkBox2
            , LinearLayout rowLayout1
            , LinearLayout rowLayout2
            , LinearLayout rowLayout3
            , @NonNull ConnectPatternView patternView
            , CheckBox checkBoxA
            , CheckBox checkBoxB
            , CheckBox checkBoxC
            , CheckBox checkBoxD
            , CheckBox checkBoxE
            , @NonNull ImageView logoImage
            , @NonNull SDFTextView subtitleText
            , @NonNull RelativeLayout footerLayout
    ) {
        // ViewDataBinding records the component, root and local field count before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.signInButton = signInButton;
        this.signUpButton = signUpButton;
        this.buttonsLayout = buttonsLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.patternView = patternView;
        this.checkBoxA = checkBoxA;
        this.checkBoxB = checkBoxB;
        this.checkBoxC = checkBoxC;
        this.checkBoxD = checkBoxD;
        this.checkBoxE = checkBoxE;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }
}
