/*
 * Serializable data holder with a sign count, a status and a list of ConfirmSignInfo records, each
 * describing one sign-in entry and its confirmation state.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

public class UserConfirmSign implements Serializable {
    public int signCnt;
    public int status;
    public List<ConfirmSignInfo> sign;

    /**
     * Non-static inner class, so every ConfirmSignInfo instance holds a reference to an enclosing
     * UserConfirmSign.
     */
    public class ConfirmSignInfo implements Serializable {
        public int confirmStatus = 0; //确认状态

        public int classHour; //课时
        public int id; //课程ID
        public long createTime; //签到时间
        public String schoolName; //课程班级名称
        public String teacherName; //老师姓名
        public String studentName; //孩子姓名
        public String studentNumber; //孩子学号
    }
}
