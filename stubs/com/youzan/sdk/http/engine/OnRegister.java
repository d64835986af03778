/* Stand-in for the Youzan shop SDK's OnRegister callback. */
package com.youzan.sdk.http.engine;

public interface OnRegister {
    void onSuccess();

    void onFailed(QueryError error);
}
