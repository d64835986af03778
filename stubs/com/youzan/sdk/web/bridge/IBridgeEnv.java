/* Stand-in for the Youzan shop SDK's IBridgeEnv: the page a bridge event comes from. */
package com.youzan.sdk.web.bridge;

public interface IBridgeEnv {
}
