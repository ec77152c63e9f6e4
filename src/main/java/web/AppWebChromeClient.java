package web;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the in-app web pages: the page the app opened (the first in the WebView's
 * history) may ask for the position, which the app then grants through the location permission
 * it already holds; pages of other origins that the user goes on to are refused.
 */
public class AppWebChromeClient extends WebChromeClient {

    private final WebView webView;

    public AppWebChromeClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        WebBackForwardList pages = webView.copyBackForwardList();
        Uri own = Uri.parse(pages.getSize() > 0 ? pages.getItemAtIndex(0).getUrl() : "");
        Uri asking = Uri.parse(origin);
        boolean ownPage = own.getHost() != null && own.getHost().equals(asking.getHost())
                && TextUtils.equals(own.getScheme(), asking.getScheme()) && own.getPort() == asking.getPort();
        callback.invoke(origin, ownPage, false);
    }
}
