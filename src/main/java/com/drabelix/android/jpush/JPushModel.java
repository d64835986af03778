/*
 * Holds the fields of a push message. JPushHandleUtils reads togorc, type and id from it to choose
 * a screen, and Serializable lets the model be stored in intents or bundles.
 */
package com.drabelix.android.jpush;

import java.io.Serializable;

public class JPushModel implements Serializable {

    //0 打开首页
    //1 图书
    //2 听动画
    //7 webView 跳转
    //10 图书
    //11 资讯详情页
    //12 打开首页
    //14 美术详情
    //15 领取优惠券页面
    //17 考勤
    //18 截屏记录
    public int type;
    public String id;
    /**
     * Checked before type; any positive value stops the type routing.
     */
    public int togorc;
    public String des;
    public String image;
    public String title;

    @Override
    public String toString() {
        return "JPushModel{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", togorc=" + togorc +
                ", des='" + des + '\'' +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
