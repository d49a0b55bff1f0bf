// Stand-in for AgentWeb's PreAgentWeb (the built web view, before a URL is loaded).
package com.just.agentweb;

public class PreAgentWeb {
  private final AgentWeb agentWeb;

  PreAgentWeb(AgentWeb agentWeb) {
    this.agentWeb = agentWeb;
  }

  public PreAgentWeb ready() {
    return this;
  }

  public AgentWeb go(String url) {
    agentWeb.getWebView().loadUrl(url == null ? "" : url);
    return agentWeb;
  }
}
