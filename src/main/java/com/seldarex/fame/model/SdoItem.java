package com.seldarex.fame.model;

/**
 * One dashboard row: a header and its record count. key names the activity the row stands for
 * and may be "".
 */
public class SdoItem {

    private String key;
    private String header;
    private int count;

    public SdoItem(String key, String header, int count) {
        this.key = key;
        this.header = header;
        this.count = count;
    }

    public String getHeader() {
        return header;
    }

    public int getCount() {
        return count;
    }
}
