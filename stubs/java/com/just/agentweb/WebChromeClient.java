// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient: the chrome client type AgentWeb takes.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
