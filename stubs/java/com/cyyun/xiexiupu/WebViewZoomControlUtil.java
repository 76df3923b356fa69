// Replacement for WebViewZoomControlUtil (not served by any registry): hides the zoom buttons
// of a WebView that zooms by pinch.
package com.cyyun.xiexiupu;

import android.os.Build;
import android.webkit.WebView;

public class WebViewZoomControlUtil {
    public static void setZoomControl(int sdkVersion, WebView webView) {
        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        }
    }
}
