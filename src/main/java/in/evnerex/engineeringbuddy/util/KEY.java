/*
 * Holds shared constants: SharedPreferences file names and keys, per-feature usage counter keys,
 * JSON field names, server addresses, a temp file path and image size limits. The timetable
 * classes open ALARM_TIME as a preferences file and read TTV_IS_ACTIVE and TTV_START_TIME from it.
 * SyncData reads the counter keys from the USER_DETAILS file and reuses them as JSON field names
 * when uploading.
 */
package in.evnerex.engineeringbuddy.util;

public class KEY {
	//prefs und ids
	public static final String USER_NAME = "userName";
	public static final String USER_ID = "userID";
	public static final String IS_REGISTERED = "isRegistered";
	public static final String USER_STREAM = "userStream";
	public static final String USER_YEAR = "userYear";
	public static final String USER_SCORES = "userScores";
	/**
	 * Each counter_ value is a key in the USER_DETAILS preferences and also the JSON field name
	 * under which SyncData sends that count.
	 */
	public static final String COLLEGE_ALL = "counter_college";
	public static final String TP_ALL = "counter_testpapers";
	public static final String SYLLABUS_ALL = "counter_syllabus";
	public static final String FM_ALL = "counter_filemanager";
	public static final String EBX_ALL = "counter_ebx";
	public static final String BOOKS_ALL = "counter_books";
	public static final String FEST_ALL = "counter_fest";
	public static final String NEWS_ALL = "counter_news";
	public static final String ATT_ALL = "counter_attendance";
	public static final String TT_ALL = "counter_timetable";
	public static final String WEBVIEW_ALL = "counter_webview";
	public static final String DISCUSSION_ALL = "counter_discussion";
	public static final String NOTIFICATIONS_ALL = "counter_notification";
	public static final String PROGRAMS_ALL = "counter_programs";
	public static final String CLASS_ALL = "counter_class";
	public static final String AD_ON_SCREEN = "Ad";

	public static final String TTV_IS_ACTIVE = "ttvIsactive";
	/**
	 * The stored value is an "H:M" string that TTVAlarmReceiver parses, e.g. "8:0" for 08:00.
	 */
	public static final String TTV_START_TIME = "ttvStartTime";
	public static final String MSG_KEY = "m";
	/**
	 * Not final, unlike the other addresses. APP_SERVER_URL copies its value once when KEY is
	 * initialised, so a later assignment to BASE_URL does not change APP_SERVER_URL.
	 */
	public static String BASE_URL = "http://203.0.113.25/";


	/**
	 * Used as the name of a SharedPreferences file, not as a key inside one.
	 */
	public static final String ALARM_TIME = "AlarmTime";
	public static final String USER_PHONE = "userPhone";
	public static final String USER_ADDRESS = "userAddress";
	public static final String USER_CGID = "CGID";
	public static final String USER_CITY = "userCity";
	public static final String USER_COLLEGE = "userCollege";
	public static final String USER_ZIPCODE = "userZipcode";
	/**
	 * Also a SharedPreferences file name; SyncData keeps the usage counters and USER_ID there.
	 */
	public static final String USER_DETAILS = "userDetails";
	public static final String IS_LOGIN_SUCCESS = "IS_LOGIN_SUCCESS";
	public static final String USER_EMAIL = "userEmail";
	public static final String TT_SELECTIONS = "ttselections";
	public static final String USER_IMAGE = "userImage";

	//spread
	public static final String IS_ACTIVE = "isactive";
	public static final String  IS_DONE = "isdone";
	public static final String SUBJECTS = "subjects";
	public static final String HOUR = "hour";
	public static final String MINUTE = "minute";
	public static final String LOCATION = "location";
	/**
	 * The infinity sign; SyncData sends it as the payload when building the JSON fails.
	 */
	public static final String INFINITY = "\u221e";
	public static final String USER_FY_STREAM = "firstYearStream";

	//USER PREFS
	public static final String SETUP = "setup";

	//FILE PATH
	public static final String PATH_STR = "Engineering Buddy/Temp";
	public static final int REGULAR_IMAGE_MAX_PIXELS = 768;
	/**
	 * Twice REGULAR_IMAGE_MAX_PIXELS.
	 */
	public static final int READABLE_IMAGE_MAX_PIXELS = 1536;


	//-----------------------upload--------------------------
	public static final String GOOGLE_PROJ_ID = "YOUR_GOOGLE_PROJECT_ID";
	public static final String APP_SERVER_URL = BASE_URL + "gcm/gcm.php?shareRegId=true";
	
	//-----------------------syncData------------------------
	public static final String YEAR_STREAM = "YearStream";
	/**
	 * JSON field name for the version string that SyncData sends.
	 */
	public static final String APP_VERSION = "app_version";
	public static final String IMAGE_VIDEO_INTERSTITIAL_AD_UNIT_ID = "YOUR_IMAGE_VIDEO_INTERSTITIAL_AD_UNIT_ID";
	public static final String ALL_INTERSTITIAL_AD_UNIT_ID = "YOUR_ALL_INTERSTITIAL_AD_UNIT_ID";
	public static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
}
