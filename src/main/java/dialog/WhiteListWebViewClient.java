package dialog;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CheckBox;

import web.AppWebViewClient;

import java.util.List;

/**
 * WebViewFragment's client. With a whitelist, only addresses starting with one of its entries
 * open inside the WebView; the others go to the app that handles them. When handleEnded is set,
 * reaching a page whose address carries the "ended" parameter ticks the checkbox: the document
 * has been read to its end.
 */
public class WhiteListWebViewClient extends AppWebViewClient {

    private final boolean handleEnded;
    private final CheckBox checkBox;
    private final List<String> whiteList;

    public WhiteListWebViewClient(boolean handleEnded, CheckBox checkBox, List<String> whiteList) {
        this.handleEnded = handleEnded;
        this.checkBox = checkBox;
        this.whiteList = whiteList;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if (whiteList != null && !isWhiteListed(uri.toString())) {
            return super.shouldOverrideUrlLoading(view, request) || openOutside(view, uri);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (handleEnded && checkBox != null && url != null) {
            Uri uri = Uri.parse(url);
            if (uri.isHierarchical() && uri.getQueryParameter("ended") != null) {
                checkBox.setChecked(true);
            }
        }
    }

    private boolean isWhiteListed(String url) {
        for (String allowed : whiteList) {
            if (allowed != null && url.startsWith(allowed)) {
                return true;
            }
        }
        return false;
    }

    private static boolean openOutside(WebView view, Uri uri) {
        try {
            view.getContext().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, uri));
        } catch (android.content.ActivityNotFoundException e) {
            // nothing can open it: the page stays as it is
        }
        return true;
    }
}
