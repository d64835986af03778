// Stand-in for JVerification (cn.jiguang.verifysdk): the answer to a pre-login (7000 is success).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
