/* Stand-in for the Youzan shop SDK's YouzanUser: the app user handed to the shop. */
package com.youzan.sdk;

public class YouzanUser {
    private String userId;
    private String avatar;
    private String nickName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }
}
