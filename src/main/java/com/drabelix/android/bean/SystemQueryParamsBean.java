/*
 * Holds seven string parameters for Gson. Five fields carry Gson's @SerializedName, so capitalised
 * JSON keys land in lower-camel fields, while the other two bind by their own field names. Gson
 * leaves the field null for any key missing from the input.
 */
package com.drabelix.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemQueryParamsBean implements Serializable {
    /**
     * The annotation, not the field name, fixes the key that is read and written: renaming the
     * field leaves the JSON key unchanged, but editing the string changes it.
     */
    @SerializedName("ClassList")
    private String classList;
    @SerializedName("AttendanceNotice")
    private String attendanceNotice;
    @SerializedName("BookClass")
    private String bookClass;
    @SerializedName("InviteFriends")
    private String inviteFriends;
    @SerializedName("StudentAttendance")
    private String studentAttendance;
    /**
     * No annotation here, so Gson matches these two fields by their exact names politeNewcomers
     * and sharePolite; renaming either changes the expected key.
     */
    private String politeNewcomers;
    private String sharePolite;

    public String getPoliteNewcomers() {
        return politeNewcomers;
    }

    public void setPoliteNewcomers(String politeNewcomers) {
        this.politeNewcomers = politeNewcomers;
    }

    public String getSharePolite() {
        return sharePolite;
    }

    public void setSharePolite(String sharePolite) {
        this.sharePolite = sharePolite;
    }

    public String getClassList() {
        return classList;
    }

    public void setClassList(String classList) {
        this.classList = classList;
    }

    public String getAttendanceNotice() {
        return attendanceNotice;
    }

    public void setAttendanceNotice(String attendanceNotice) {
        this.attendanceNotice = attendanceNotice;
    }

    public String getBookClass() {
        return bookClass;
    }

    public void setBookClass(String bookClass) {
        this.bookClass = bookClass;
    }

    public String getInviteFriends() {
        return inviteFriends;
    }

    public void setInviteFriends(String inviteFriends) {
        this.inviteFriends = inviteFriends;
    }

    public String getStudentAttendance() {
        return studentAttendance;
    }

    public void setStudentAttendance(String studentAttendance) {
        this.studentAttendance = studentAttendance;
    }
}
