/*
 * Enumerates two list modes, each carrying a fixed integer code.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

public enum ListMode {
    OPEN(0),
    CLOSED(1);
    private int code;

    private ListMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
