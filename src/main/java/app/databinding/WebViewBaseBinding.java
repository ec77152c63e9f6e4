/*
 * Exposes a toolbar, a WebView, a footer RelativeLayout and a checkbox from one inflated layout. A
 * subclass resolves these views and passes them in. The constructor forwards component, root and
 * flags to ViewDataBinding, then stores each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

public abstract class WebViewBaseBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatCheckBox acceptCheckBox;
    public final RelativeLayout footerLayout;
    public final Toolbar toolbar;
    public final WebView webView;

    protected WebViewBaseBinding(Object component, View root, int flags,
                                 WebView webView, AppCompatCheckBox acceptCheckBox,
                                 RelativeLayout footerLayout, Toolbar toolbar) {
        super(component, root, flags);
        this.webView = webView;
        this.acceptCheckBox = acceptCheckBox;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
    }
}
