// Stand-in for AgentWeb's com.just.agentweb.PreAgentWeb: the step between building and loading.
package com.just.agentweb;

public final class PreAgentWeb {

    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    /**
     * Empty here; in AgentWeb this does the WebView's setup.
     */
    public PreAgentWeb ready() {
        return this;
    }

    /** Loads url (nothing for null or "") and returns the AgentWeb. */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            mAgentWeb.getUrlLoader().loadUrl(url);
        }
        return mAgentWeb;
    }

    public AgentWeb get() {
        return mAgentWeb;
    }
}
