// Stand-in for AgentWeb's com.just.agentweb.DefaultWebClient: keeps http(s) navigation inside the
// WebView and decides what happens to links of other schemes (tel:, intent apps, ...).
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    /** What to do with a link another app can open. */
    public enum OpenOtherPageWays {
        /** ask the user first */
        ASK
    }

    private final Activity mActivity;
    private final boolean mInterceptUnknownUrl;

    DefaultWebClient(Activity activity, boolean interceptUnknownUrl) {
        mActivity = activity;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // Every non-http(s) link becomes a plain ACTION_VIEW intent; intent: links are not
        // unpacked with Intent.parseUri as AgentWeb's DefaultWebClient does.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            // No app handles it: swallow it if asked to, else let the WebView try.
            return mInterceptUnknownUrl;
        }
        new AlertDialog.Builder(mActivity)
                .setMessage("是否离开当前页面，打开其他应用？")
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return true;
    }
}
