/*
 * Holds the string key names used to store and look up login, role and user values; BASE_64_KEY
 * and KEY_IS_LOGGEDIN are read through TSPreferenceManager in this code.
 */
package com.seldarex.fame.provider;

public class Config {

    /**
     * Its stored value is sent unchanged as the Authorization header by Constant.performPostCall;
     * it is not final, so reassigning it changes which stored entry every later request reads.
     */
    public static String BASE_64_KEY = "base_64_key";
    public final static String DEVICE_ID = "device_id";

    /**
     * SyncStartServiceAlarmReceiver starts syncing only when the value stored under this key
     * equals "true", ignoring case.
     */
    public final static String KEY_IS_LOGGEDIN = "is_login";
    public final static String IS_APPROVER = "is_approver";
    public final static String IS_SDO = "is_sdo";
    public final static String IS_MA_USER = "is_ma_user";
    public final static String IS_JE = "is_je";
    public final static String IS_CSC_VLE = "is_csc_vle";
    public static String IS_FORCE_UPDATE = "is_force_update";
    public static String IS_UPDATE_AVAILABLE = "is_update_available";
    public static String NEW_VERSION_CODE = "new_version_code";

    public final static String USER_DISCOM = "user_discom";
    public final static String USER_DIVISION = "user_division";
    public final static String FG_SUBDIVISION = "sub_division";
    public final static String USER_SUBDIVISION = "user_subdivision";
    public final static String USER_DISTRCT = "user_district";
    public final static String JE_SS_ID = "je_ss_id";
    public final static String JE_MOBILE_NO = "je_mobile";
    public final static String USER_ROLE = "user_role";
    public final static String USER_USER_ID = "user_id";


}
