package com.example.mymp3lame;

import android.content.Context;

import com.brivezo.media.IOnRecordListener;
import com.brivezo.media.MP3Record;

public class RecordManager {

    /**
     * Every factory sets the maximum length to Integer.MAX_VALUE so the recorder never stops
     * itself; recording ends only when the caller stops it.
     */
    public static MP3Record initMP3Record(Context context, IOnRecordListener listener) {
        MP3Record record = new MP3Record(context);
        record.setMaxRecordLength(Integer.MAX_VALUE); // 设置无限大，不让它结束录音
        record.setIOnRecordListener(listener);
        return record;
    }

    public static MP3Record initMP3Record(Context context) {
        return initMP3Record(context, null);
    }

    /**
     * Same as the two-argument factory, except the flag is passed to the MP3Record constructor
     * (true: the recorder is set up later, by resetRecordUploadPath before each recording).
     */
    public static MP3Record initMP3Record(Context context, boolean usePCM, IOnRecordListener listener) {
        MP3Record record = new MP3Record(context, usePCM);
        record.setMaxRecordLength(Integer.MAX_VALUE);
        record.setIOnRecordListener(listener);
        return record;
    }
}
