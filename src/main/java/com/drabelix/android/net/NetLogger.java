/*
 * Static-only helper that writes messages to the java.util.logging logger named by tag; the
 * constructor throws, so no instance can be created.
 */
package com.drabelix.android.net;

import java.util.logging.Level;
import java.util.logging.Logger;

class NetLogger {

    protected NetLogger() {
        throw new UnsupportedOperationException();
    }

    /**
     * 日志打印，level为4时以INFO级别输出，其余以WARNING级别输出
     */
    static void log(int level, String tag, String msg) {
        Logger logger = Logger.getLogger(tag);
        if (level != 4) {
            logger.log(Level.WARNING, msg);
        }else{
            logger.log(Level.INFO, msg);
        }
    }
}
