/*
 * Holds the shared string keys, numbers and endpoint paths that the app uses for preferences,
 * stored records and HTTP calls. All are static members, so any class can read them without an
 * instance. Many are public static but not final, so any class can reassign them at run time, and
 * every later reader sees the new value. The endpoint strings are built once, when the class
 * initializes, by appending a path to MAIN_URL.
 */
package com.drabenex.dndapp.helper;

public class Constant {

    public static String CONST_TRUE = "true";
    public static String CONST_FALSE = "false";

    public static String CONST_DEVICE_TYPE = "1";

    //Prefs

    public static float CONST_MEETING_RANGE = 2.0f;
    /**
     * Both ranges are mutable floats, so a change made by one class is seen by every other reader.
     */
    public static float CONST_EVENT_RANGE = 0.3f;
    public static final String PREF_IS_SERVICE_DND_ON = "pref_is_service_dnd_on";

    public static final String PREFS_NAME = "GoJucePlusPref";
    /**
     * Package-private, so only classes in com.drabenex.dndapp.helper can use this preferences
     * name.
     */
    final static String PREFS_NAME_REMEMBER = "GoJucePlusPref_REMEMBER";

    public static final String PREF_USER_EMAIL = "pref_user_email";
    public static final String PREF_AUTHENTICATION_TOKEN = "pref_authentication_token";

    public static final String PREF_IS_Dockingstation_added = "pref_is_dockingstation_added";
    public static final String PREF_USER_REM_EMAIL = "pref_user_rem_email";
    public static final String PREF_USER_REM_PWD = "pref_user_rem_pwd";

    public static final String PREF_USER_ID = "pref_user_id";
    public static final String PREF_DOCKED_AT = "pref_docked_at";
    /**
     * The station id key is also the prefix of the major and minor keys, but all three are
     * distinct strings, so none overwrites another.
     */
    public static final String PREF_DOCKSTATION_ID = "pref_doc";
    public static final String PREF_DOCKSTATION_Major = "pref_doc_major";
    public static final String PREF_DOCKSTATION_Minor = "pref_doc_minor";

    public static final String PREF_EVENT_ID = "pref_event";
    public static final String PREF_MEETING_ID = "pref_meeting";

    public static final String PREF_APP_STATE = "pref_app_state";

    public static final String PREF_MEETING_ENTERED_AT = "pref_meeting_entered_at";
    public static final String PREF_EVENT_ENTERED_AT = "pref_event_entered_at";
    public static final String PREF_IS_MEETING_ON = "pref_is_meeting_on";
    public static final String PREF_IS_EVENT_ON = "pref_is_event_on";
    public static final String PREF_IS_INRANGE = "pref_is_in_range";
    public static final String PREF_USER_PASSWORD = "pref_user_password";
    public static final String PREF_NICKNAME = "pref_nickname";


    public static final String CONST_Entered_Time = "entered_time";
    public static final String CONST_Exited_Time = "exited_time";
    public static final String CONST_IS_AUTO_DND = "auto_dnd";
    public static final String CONST_IS_FIRST_TIME = "is_first_time";
    /**
     * These digits are held as strings, and CONST_DEVICE_TYPE holds the same text as
     * CONST_NUMBER_1.
     */
    public static final String CONST_NUMBER_0 = "0";
    public static final String CONST_DocketAt = "dockedat_time";
    public static final String CONST_UnDocketAt = "undockedat_time";

    public static final String CONST_NUMBER_1 = "1";


    public static final String CONST_NUMBER_2 = "2";

    public static final String CONST_NUMBER_3 = "3";




    //DND Event
    public static final String EVENT_COLLECTION = "events";
    /**
     * These names differ from the preference keys above in case and spelling, for example
     * entered_At here against entered_time in CONST_Entered_Time, so the two sets are not
     * interchangeable.
     */
    public static final String DOCKSTATION_COLLECTION = "dockingStations";
    public static final String DOCSTATION_ID = "dockingstation";
    public static final String ENTERED_AT = "entered_At";
    public static final String EXITED_AT = "exited_At";
    public static final String DOCKED_AT = "docked_At";
    public static final String UNDOCKED_AT = "undocked_At";

    //Meeting Event
    public static final String MEETING_COLLECTION = "meetings";
    public static final String USER_COLLECTION = "users";
    public static final String MEETING_ID = "meetingId";
    public static final String DEVICE_ID = "deviceID";
    public static final String UPDATED_AT = "updated_At";

    //AuthApi
    public static String MAIN_URL = "";
    /**
     * Each URL concatenates MAIN_URL once, during class initialization; assigning MAIN_URL later
     * leaves these strings unchanged unless they are rebuilt.
     */
    public static String LOGIN_URL = MAIN_URL+".auth/login/custom";
    public static String REGISTER_URL = MAIN_URL+".auth/login/register";
    public static String FORGOT_PASSWORD_URL = MAIN_URL+".auth/login/forgot";
    public static String CHANGE_PASSWORD_URL = MAIN_URL+".auth/login/change";
    /**
     * Ends with the u= query parameter, so callers append the value directly to this string.
     */
    public static String FORGOT_PASSWORD_SEND_EMAIL_URL = MAIN_URL+".auth/login/forgot?u=";
    public static String SEND_CODE_EMAIL_URL = MAIN_URL+"api/sendemailcode";
    public static String VERIFY_USER_URL = MAIN_URL+"api/verifyemailcode";
    public static String ADD_DEVICE_URL = MAIN_URL+"api/devices";
    public static String DEVICE_SETTINGS = MAIN_URL+"api/devicesettings";
    /**
     * GET_SHARE_DEVICE_BY_ME and DEVICE_SHARING hold the same path, so which request is made
     * depends on the caller, not on the string.
     */
    public static String GET_SHARE_DEVICE_BY_ME = MAIN_URL+"api/deviceshare";
    public static  final String DEVICE_SHARE_BY_ME_DETAIL_SERIAL_NUM = "serial_num";
    public static String DEVICE_SHARING = MAIN_URL+"api/deviceshare";
    public static String DEVICE_LOCATION = MAIN_URL+"api/devicelocations";
    public static String DEVICE_BatteyLevel = MAIN_URL+"api/batterylevel";

    /**
     * These pages are absolute addresses and do not depend on MAIN_URL.
     */
    public static String PRIVACY_URL = "https://www.vendor.example/privacy-policy";
    public static String VISITWEB_URL = "https://www.vendor.example/about";
    public static String OTHER_APP_URL = "https://play.google.com/store/apps/details?id=com.example.companion.production&hl=en";
    public static String YOUTUBE_URL = "https://www.vendor.example/androidtutorial";

    public static String USER_APP_SETTINGS_URL = MAIN_URL+"api/usersettings";



    //SetupUserNew Map Keys
    public static final String ISFIRSTTIMEUSER = "isFirstTimeUse";
    public static final String HASCOMPLETED_BOARDING = "hasCompletedOnboarding";
    public static final String HASCOMPLETED_CONFIG = "hasCompletedDndConfiguration";
    public static final String HAS_ALLOWED_NOTIFICATION = "hasAllowNotification";
    public static final String HAS_ALLOWED_LOCATION = "hasAllowedLocation";

    //Common Keys
    public static final String CREATED_AT = "created_At";
    /**
     * USER_ID is userid while PREF_USER_ID is pref_user_id; the two are different strings and are
     * not interchangeable.
     */
    public static final String USER_ID = "userid";
    public static final String SECONDS = "seconds";
    public static final String NICKNAME = "nickname";


}
