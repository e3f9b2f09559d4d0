package com.galvozo.revolutionarywar;

/**
 * The developer alert as battlexy.txt keeps it: version, status and text.
 */
class AlertState {
    static int alertVersion;
    static int alertStatus;
    static String alertText = "";
}
