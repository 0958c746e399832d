/*
 * Stateless static helpers: regular-expression checks for phone numbers, names and emails,
 * formatting, parsing and comparing dates, opening the phone dialer, turning a file path into a
 * Uri that other apps can read, and launching a WeChat mini program. Helpers without a context
 * parameter start activities or create the WeChat API from the SoftApplication instance.
 */
package com.example.bzc.myreader.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.example.bzc.myreader.SoftApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    /**
     * Must match the whole string: 13, 15, 17 or 18 followed by nine digits, or 145 or 147
     * followed by eight digits. An 11-digit number starting 138 passes; one starting 166, or one
     * with spaces or a +86 prefix, fails.
     */
    private static Pattern CHINESE_PHONE_PATTERN = Pattern.compile("((13|15|17|18)\\d{9})|(14[57]\\d{8})");

    public static boolean isValidChinesePhone(String phoneNumber) {
        return phoneNumber != null && CHINESE_PHONE_PATTERN.matcher(phoneNumber).matches();
    }

    public static String dateFormat(Date date,String formatString){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
        return simpleDateFormat.format(date);
    }

    public static Date parseDate(String time,String formatString){
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        Date date = new Date();
        try {
            // If parsing fails, the current time set above is returned, so bad input looks like
            // now: parseDate("abc", "yyyy-MM-dd") gives the moment of the call.
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static boolean futureDate(Date date){
        long time = new Date().getTime();
        long other = date.getTime();
        // Strict comparison in milliseconds against now, so a time earlier today counts as past.
        return other > time;
    }

    /**
     * Compares only the calendar day and ignores the time of day: it returns true for today or any
     * later date. A time earlier today is valid here, while futureDate returns false for it.
     */
    public static boolean validDate(Date date){
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if(currentYear <= year){
            if (currentYear == year) {
                if (currentMonth <= month) {
                    if (currentMonth == month) {
                        if (currentDay <= day) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            }else{
                return true;
            }
        } else {
            return false;
        }
    }


    public static void takePhone(){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The dialer is started from the application context, not an activity, which Android
        // allows only with FLAG_ACTIVITY_NEW_TASK; ACTION_DIAL shows the number without placing
        // the call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + "4000000000"));
        SoftApplication.getInstance().startActivity(intent);
    }


    public static void takePhone(String phone){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phone));
        SoftApplication.getInstance().startActivity(intent);
    }

    public static Uri getUriByPath(Context context, String path) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, AppUtil.getPackageName() + ".fileProvider", new File(path));
        } else {
            return Uri.fromFile(new File(path));
        }
    }

    /**
     * 输入中英文或者数字
     */
    public static boolean checkName(String userName){
        // Accepts only letters, digits and CJK characters from U+4E00 to U+9FA5; empty input fails
        // because of the +, and null throws NullPointerException.
        String regex = "^[A-Za-z0-9\u4e00-\u9fa5]+$";
        return userName.matches(regex);
    }

    public static boolean checkEmail(String emailString){
        // The local part is word runs joined by single '-' or '.', then '@', then letter-digit
        // labels joined by '.' or '-', then a final '.' label; the pattern is compiled again on
        // every call.
        String regex = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(emailString);
        return matcher.matches();
    }

    public static void openWechat(){
        IWXAPI api = WXAPIFactory.createWXAPI(SoftApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = "pages/user/discovery/discovery"; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // 0 selects the released version of the mini program in the WeChat SDK's type values.
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
