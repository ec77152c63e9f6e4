package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page opened as is (launch mode 2): once the app data and the user data are in, the screen's
 * web view loads the URL.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void loadsThePage() throws Exception {
        String url = "http://127.0.0.1:8089/docs/guida-servizi.pdf";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("WebActivity.Extra.UrlToLoad", url)
                .putExtra("WebActivity.Extra.TitleToLoad", "Guida ai servizi")
                .putExtra("WebActivity.Extra.LaunchMode", 2);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.frame_container)).getChildAt(0);
        TestSession.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
