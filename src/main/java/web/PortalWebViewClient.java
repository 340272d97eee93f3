package web;

import android.webkit.WebViewClient;

/**
 * Keeps the portal's navigation inside the WebView instead of handing links to a browser.
 */
public class PortalWebViewClient extends WebViewClient {
}
