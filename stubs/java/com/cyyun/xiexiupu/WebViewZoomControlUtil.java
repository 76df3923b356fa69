// Replacement for WebViewZoomControlUtil (not served by any registry): hides the zoom buttons
// of a WebView that zooms by pinch.
package com.cyyun.xiexiupu;

import android.webkit.WebView;

public class WebViewZoomControlUtil {
    public static void setZoomControl(int sdkVersion, WebView webView) {
        if (sdkVersion >= 11) {
            webView.getSettings().setDisplayZoomControls(false);
        }
    }
}
