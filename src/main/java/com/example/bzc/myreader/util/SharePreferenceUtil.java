/*
 * Wraps one private SharedPreferences file that keeps the app's small persistent values: the
 * access token and user info, a set of one-time guide flags, and the teacher's auth state. Every
 * read and write goes through a single lazily cached SharedPreferences instance, the public key
 * constants name the entries, and every write is committed synchronously.
 */
package com.example.bzc.myreader.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.bzc.myreader.SoftApplication;

public class SharePreferenceUtil {

    private SharePreferenceUtil(){

    }

    private static final String FILE_NAME = "yueban_teacher";

    public static final String ACCESS_TOKEN = "access_token";

    public static final String USER_INFO = "user_info"; //用户信息

    public static final String HOME_GUIDE = "home_guide"; //首页引导

    public static final String CLASS_DETAIL_GUIDE = "class_detail_guide";  //班级详情引导

    public static final String REALESE_GUIDE = "release_guide";    //发布任务引导

    public static final String GRANT_POINT_GUIDE = "grant_point_guide"; //赠送积分引导

    public static final String SETTING_PASSWORD   = "setting_password";

    public static final String CREATE_CLASS_GUIDE = "create_class_guide";   //创建班级引导

    public static final String GRANT_PASS_GUIDE = "grant_pass_guide";   //赠送帮书引导

    public static final String KEY_WORDS = "key_words";

    public static final String HISTORY_SEARCH_WORD = "history_search_word";

    public static final String TEACHER_GUIDANCE = "teacher_guidance";   //老师新手引导

    public static final String EXAMPLE_TEACHER = "teacher_home";

    public static final String TEAHCER_TOGETHER_MORE = "teacher_together_more";

    public static final String PERFECTION = "perfection";

    public static final String HAS_CLASSES= "has_classes"; //老师是否有班级

    public static final String PRIVATY_CONFIRM = "privaty_confirm";   //隐私协议提示

    public static final String GIFT_BOOK = "teacher_service_center";

    public static final String USER_AUTH = "user_auth";



    private static SharedPreferences sharedPreferences;

    /**
     * Only the first call's context opens the file; later calls return the cached instance and
     * ignore their argument.
     */
    private static SharedPreferences getSharedPreferences(Context context){
        if(sharedPreferences == null){
            sharedPreferences = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static void setStringValue(Context context,String constant,String value){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(constant,value);
        // commit() writes to disk before it returns, so it blocks the calling thread.
        editor.commit();
    }

    public static String getStringValue(Context context,String constant){
        // A missing key gives "" here, and getBooleanValue gives false.
        return getSharedPreferences(context).getString(constant,"");
    }

    public static void setBooleanValue(Context context,String constant,boolean value){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(constant,value);
        editor.commit();
    }

    public static boolean getBooleanValue(Context context,String constant){
        return getSharedPreferences(context).getBoolean(constant,false);
    }

    public static void setAuth(Context context,boolean isAuth){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(USER_AUTH,isAuth);
        editor.commit();
    }

    public static boolean getAuth(Context context){
        // Defaults to true, unlike getBooleanValue, so a user with no stored flag counts as
        // authenticated; reading USER_AUTH through getBooleanValue would give false instead.
        return getSharedPreferences(context).getBoolean(USER_AUTH,true);
    }

    /**
     * Takes no context and uses the application instance. It overwrites only the token and the
     * user info with empty strings, so the guide flags, auth flag and other keys stay in place.
     */
    public static void clearUserInfo(){
        SharedPreferences.Editor editor = getSharedPreferences(SoftApplication.getInstance()).edit();
        editor.putString(USER_INFO,"");
        editor.putString(ACCESS_TOKEN,"");
        editor.commit();
    }
}
