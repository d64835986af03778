/*
 * Adds an int isTeacher and a String teacherId to what BaseResponse carries, so one response
 * object holds both; isTeacher reads 0 when the response omits it.
 */
package com.drabelix.android.bean;

import java.io.Serializable;

import me.goldze.mvvmhabit.http.BaseResponse;

public class IsTeacher extends BaseResponse implements Serializable {

    private int isTeacher;
    private String teacherId;

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
