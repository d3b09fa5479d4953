/*
 * Formats a count of seconds as mm:ss, and adds an hh: prefix when there is at least one hour.
 */
package com.cyvirio.shengkai.myvodplayer;

/**
 * Module: TCTimeUtil
 * <p>
 * 时间工具
 */
public class TCTimeUtil {

    /**
     * For example, 3725 gives 1 hour, 2 minutes and 5 seconds, so 01:02:05; 65 gives 01:05.
     */
    public static String formattedTime(long second) {
        String HH;
        String mm;
        String ss;

        long hour = second / 3600;
        long minute = (second % 3600) / 60;
        second = second % 60;

        if (hour == 0) {
            HH = "";
        } else {
            HH = asTwoDigit(hour) + ":";
        }

        mm = asTwoDigit(minute);
        ss = asTwoDigit(second);

        return HH + mm + ":" + ss;
    }

    private static String asTwoDigit(long digit) {
        return (digit < 10 ? "0" : "") + String.valueOf(digit);
    }

}
