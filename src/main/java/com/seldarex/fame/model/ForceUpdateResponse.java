package com.seldarex.fame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the app version check: the latest version code, whether that update is forced and
 * whether this user is blocked.
 */
public class ForceUpdateResponse {

    @SerializedName("versionCode")
    @Expose
    private int versionCode;
    @SerializedName("forceUpdate")
    @Expose
    private boolean forceUpdate;
    @SerializedName("blockedUser")
    @Expose
    private boolean blockedUser;

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isBlockedUser() {
        return blockedUser;
    }
}
