/*
 * Getter only; share_code stays null unless the response parser fills it.
 */
package com.fenrotia.mobapad.http.entity;

/**
 * Result of sharing a config: the share code others import it with.
 */
public class ShareConfigResult {
    private String share_code;

    public String getShare_code() {
        return share_code;
    }
}
