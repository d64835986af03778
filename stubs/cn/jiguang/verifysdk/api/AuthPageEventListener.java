// Stand-in for JVerification (cn.jiguang.verifysdk): events of the authorisation page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int code, String content);
}
