/*
 * Holds the app's fixed settings as static constants: integer mode codes passed between screens,
 * local storage folders, and the addresses of the teacher API, the help web pages and the shops.
 * API addresses are built as BASE_URL plus the version segment plus a path, and web pages as
 * WEB_BASE_URL plus a page name, so the three selectors further down decide which server the whole
 * app uses. Callers must finish many addresses themselves: some have %1$s slots for String.format,
 * some have {name} placeholders, and some are prefixes ending in '/', '&' or '=' that expect a
 * value appended.
 */
package com.example.bzc.myreader.util;

import android.os.Environment;

public class Contance {
    /**
     * Several of these codes share the value 1 (setting a password, creating a task, creating a
     * class, keyword search) or 2, so a code only has meaning together with the screen that reads
     * it.
     */
    public static final int SETTING_PASSWORD = 1;  //设置密码
    public static final int UPDATE_TASK = 2;       //编辑任务
    public static final int UPDATE_CLASS = 2;      //编辑班级
    public static final int CREATE_TASK = 1;      //创建任务
    public static final int CREATE_CLASS = 1;      //创建班级
    public static final int CREATE_PUSH = 102;
    public static final int CUSTOM_SEARCH = 1;      //有关键词搜索
    public static final int REALEASE_SEARCH = 2;
    /**
     * This link and the shopping-centre link are written out in full rather than built from a base
     * address, so the environment selectors below do not change them.
     */
    public static final String SHOP_URL = "https://shop.readapp.example/";    //官方商城的链接
    /**
     * Ends with '&', so callers append further query parameters straight after it, keeping type=1
     * as the first parameter.
     */
    public static final String URL_SHOPPING_CENTER = "http://qastore.readapp.example?type=1&"; //积分商城链接

    /**
     * Not a compile-time constant: Environment.getExternalStorageDirectory() runs once, when this
     * class is first loaded, and the folder path then stays fixed for the process; EXTRA_PIC_PATH
     * nests a picture folder under it.
     */
    public static final String EXTRA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yueban/teacher";
    public static final String EXTRA_PIC_PATH = EXTRA_PATH + "/picture";
    /***debug环境地址***/
    public static final String BASE_URL_DEBUG = "http://qaapi.teacher.readapp.example/";
    /**
     * Debug counterparts of the release addresses; the constants in this class use them only if
     * the selectors at BASE_URL, WEB_BASE_URL and FARMWE_BASE_URL are pointed at them.
     */
    public static final String WEB_BASE_URL_DEBUG = "http://qam.readapp.example/#/";
    public static final String FARMWE_BASE_URL_DEBUG = "http://qafarm.readapp.example";

    /***release环境地址***/
    public static final String BASE_URL_RELEASE = "https://api.teacher.readapp.example/";
    public static final String WEB_BASE_URL_RELEASE = "https://m.readapp.example/#/";
    public static final String FARMWE_BASE_URL_RELEASE = "https://farm.readapp.example";

    /**
     * Environment switch. These values are compile-time constants made from string literals, so
     * the compiler copies the joined strings into every class that uses them; after switching,
     * those classes must be recompiled as well as this one.
     */
    public static final String BASE_URL = BASE_URL_RELEASE;
    public static final String WEB_BASE_URL = WEB_BASE_URL_RELEASE;
    public static final String FARMWE_BASE_URL = FARMWE_BASE_URL_RELEASE;


    /**
     * 网址
     **/
    public static final String URL_VERSION_V1 = "v1";

    /**
     * BASE_URL ends with '/' and each path begins with '/', so URL_LOGIN comes out as the base,
     * then v1, then /user/login, with single slashes throughout.
     */
    public static final String URL_LOGIN = BASE_URL + URL_VERSION_V1 + "/user/login";
    public static final String URL_LOGOUT = BASE_URL + URL_VERSION_V1 + "/user/logout";
    public static final String URL_SETTING_PASSWORD = BASE_URL + URL_VERSION_V1 + "/user/setting/password";
    public static final String URL_PERFECTION = BASE_URL + URL_VERSION_V1 + "/user/perfection";
    public static final String URL_TEACHER_TAGS = BASE_URL + URL_VERSION_V1 + "/tags";
    public static final String URL_GRADE = BASE_URL + URL_VERSION_V1 + "/grade";
    public static final String URL_PROVINCE = BASE_URL + URL_VERSION_V1 + "/province/aggregation";
    public static final String URL_CITY = BASE_URL + URL_VERSION_V1 + "/city/aggregation";
    public static final String URL_AREA = BASE_URL + URL_VERSION_V1 + "/area/aggregation";
    public static final String URL_SCHOOL = BASE_URL + URL_VERSION_V1 + "/school/aggregation";

    //通行帮书
    public static final String URL_HOME = BASE_URL + URL_VERSION_V1 + "/home";
    public static final String URL_BOOK_LIST = BASE_URL + URL_VERSION_V1 + "/home/book_list";
    public static final String URL_BOOK_CONDITION = BASE_URL + URL_VERSION_V1 + "/book/condition";   //筛选条件
    public static final String URL_COURSEWARW = BASE_URL + URL_VERSION_V1 + "/book/course/ware";   // 课件列表

    public static final String URL_BOOK = BASE_URL + URL_VERSION_V1 + "/book";  //图书列表
    /**
     * Ends with '/', so callers append a book id; URL_BOOK is the same path without the slash and
     * is used for the list.
     */
    public static final String URL_BOOK_DETAIL = BASE_URL + URL_VERSION_V1 + "/book/";
    public static final String URL_SUBJECT_LIST = BASE_URL + URL_VERSION_V1 + "/home/activity_list";
    public static final String URL_SUBJECT_DETAIL = BASE_URL + URL_VERSION_V1 + "/home/activity/";
    public static final String URL_READ_TOGETHER_LIST = BASE_URL + URL_VERSION_V1 + "/home/book_list/recommend";
    public static final String URL_COURSE = BASE_URL + URL_VERSION_V1 + "/book/course";  //智慧课堂
    public static final String URL_MY_COURSE = BASE_URL + URL_VERSION_V1 + "/book/my/course";

    public static final String URL_DOWNLOWD_KEYWORDS = BASE_URL + URL_VERSION_V1 + "/book/entry/download";  //下载关键字


    public static final String URL_RELEASE_BOOK_LIST =  BASE_URL + URL_VERSION_V1 + "/book/publish";
    public static final String URL_TOGETHER_TIP =  BASE_URL + URL_VERSION_V1 + "/book/togethers";
    public static final String URL_PUBLISH_CATEGORY =  BASE_URL + URL_VERSION_V1 + "/book/teacher/publish";
    public static final String URL_BOOK_NEED = BASE_URL + URL_VERSION_V1 +"/book/needed";
    public static final String URL_HOT_WORD = BASE_URL + URL_VERSION_V1 + "/book/hot_search";   //热词
    /**
     * Filled by String.format, which puts its first argument in %1$s and its second in %2$s:
     * String.format(URL_PASS_FEEDBACK, 12, 7) ends in /v1/book/12/7/feedback.
     */
    public static final String URL_PASS_FEEDBACK = BASE_URL + URL_VERSION_V1 +"/book/%1$s/%2$s/feedback"; //%1$s为图书ID,%2$s为通行ID
    public static final String URL_CHECK_COMMENT = BASE_URL + URL_VERSION_V1 + "/book/%1$s/comment/qualification"; //评论一本书,检查资格
    public static final String URL_BOOK_COMMENT = BASE_URL + URL_VERSION_V1 + "/book/%1$s/comment"; //评论一本书
    public static final String URL_BOOK_COMMENT_REPLY_DEL = BASE_URL  + URL_VERSION_V1 + "/book/comment/reply/%1$s"; //删除一本书的评论回复
    public static final String URL_BOOK_COMMENT_REPLIES = BASE_URL  + URL_VERSION_V1 + "/book/comment/%1$s/replies"; //某一本书回复列表
    public static final String URL_BOOK_COMMENT_REPLY = BASE_URL  + URL_VERSION_V1 + "/book/comment/%1$s/reply"; //回复某一本书
    public static final String URL_COMMENT_CLASS_OR_BOOK = BASE_URL + URL_VERSION_V1 + "/book/comments";  //班书评提提示

    //班级相关
    public static final String URL_CLASSES = BASE_URL + URL_VERSION_V1 + "/class";
    public static final String ACCOUNT_OFF = BASE_URL + URL_VERSION_V1 + "/user/closeaccount";  //账号注销
    public static final String URL_UPDATE_CLASS = BASE_URL + URL_VERSION_V1 + "/class/";   //编辑班级相关
    /**
     * Host-less paths with {classId}: the caller must supply the server address and replace the
     * braces itself, since String.format treats {classId} as plain text.
     */
    public static final String URL_CLASS_STUDENTS = "/" + URL_VERSION_V1 + "/class/{classId}/students";
    public static final String URL_CLASS_DELETE_STUDENTS = "/" + URL_VERSION_V1 + "/class/{classId}/students";
    public static final String URL_APPLY_STUDENTS = "/" + URL_VERSION_V1 + "/class/{classId}/before/students";
    public static final String URL_APPROVE_STUDENT = "/" + URL_VERSION_V1 + "/class/{classId}/approve";
    public static final String URL_CLASS_DISSOLVE = "/" + URL_VERSION_V1 + "/class/{classId}/dissolve";   //老师解散班级
    public static final String URL_GRANT_POINT = BASE_URL + URL_VERSION_V1 + "/class/grant/point";   //老师奖励学生
    public static final String URL_TEACHER_AUTH = BASE_URL + URL_VERSION_V1 + "/user/authentication";   //提交老师认证信息
    public static final String URL_TEACHER_TRANSFER_INFO = BASE_URL + URL_VERSION_V1 + "/class/transfer/info";
    public static final String URL_TRANSFER_CLASS = "/" + URL_VERSION_V1 + "/class/{classId}/trans";    //发起转班
    public static final String URL_TRANSFER_CLASS_CONFIRM = "/" + URL_VERSION_V1 + "/class/transfer/{transferId}/confirm";    //接受转班
    public static final String URL_TRANSFER_CLASS_LIST = BASE_URL + URL_VERSION_V1 + "/class/trans";    //班级转班/同意条件
    public static final String URL_ANNOUNCE_TEMPLATES = BASE_URL + URL_VERSION_V1 + "/class/announce/templates";    //公告模板




    //阅读任务
    public static final String URL_CHECK_RELEASE_TASK = "/" + URL_VERSION_V1 + "/class/{classId}/inspection";   //检查是否可以发布阅读任务
    /**
     * Mixes styles: it is host-less, writes v1 literally instead of using URL_VERSION_V1, and
     * takes a %1$s slot rather than {classId}, so changing URL_VERSION_V1 leaves it unchanged.
     */
    public static final String URL_RELEASE_TAST = "/v1/class/%1$s/job";  //阅读任务发布相关
    /**
     * Even though these start with BASE_URL, they still hold {classId}, {jobId} or {studentId},
     * which must be replaced before a request is sent.
     */
    public static final String URL_JOB_LIST = BASE_URL + URL_VERSION_V1 + "/class/{classId}/jobs";    //班级阅读任务
    public static final String URL_OPERATE_JOB = BASE_URL + URL_VERSION_V1 + "/class/job/{jobId}/stop";    //终止阅读任务
    public static final String URL_EXPORT_TASK = BASE_URL + URL_VERSION_V1 + "/class/job/export";    //导出阅读任务
    public static final String URL_STUDENT_TASK_DETAIL = BASE_URL + URL_VERSION_V1 + "/class/job/{jobId}/student/{studentId}/statistics";    //学生阅读任务详情


    //个人中心
    public static final String URL_MODIFY_USER_INFO = BASE_URL + URL_VERSION_V1 + "/user";    //修改用户信息
    public static final String URL_USER_AVATAR = BASE_URL + URL_VERSION_V1 + "/user/avatar";    //修改用户头像
    public static final String URL_TEACHER_POINTS = BASE_URL + URL_VERSION_V1 + "/user/point";    //老师积分信息
    public static final String URL_EXCHANGE_POINT = BASE_URL + URL_VERSION_V1 + "/user/book/exchange";    //兑换赠书
    public static final String URL_CHANGE_PHONE = BASE_URL + URL_VERSION_V1 + "/user/setting/mobile";    //修改手机号(更换手机号)


    //消息
    public static final String URL_MSG_OFFICIAL_LIST = BASE_URL + URL_VERSION_V1 + "/msg/officials/lists";    //官方消息列表
    public static final String URL_MSG_PERSONAL_LIST = BASE_URL + URL_VERSION_V1 + "/msg/personage/lists";   //个人消息列表

    //配置
    public static final String URL_CONFIG = BASE_URL + URL_VERSION_V1 + "/config";   //配置信息

    /**
     * web网址
     */
    public static final String WEB_URL_GUIDE = WEB_BASE_URL + "noviceGuide";    //新手引导
    /**
     * WEB_BASE_URL ends with '#/', so each page name here becomes a hash route inside one web app.
     */
    public static final String WEB_URL_CLASS = WEB_BASE_URL + "aboutClass";    //班级
    public static final String WEB_URL_AUTH = WEB_BASE_URL + "aboutAuth";   //账户认证
    public static final String WEB_URL_PASS = WEB_BASE_URL + "aboutPass";   //通行帮书
    public static final String WEB_URL_COURSE = WEB_BASE_URL + "aboutCourse";   //智慧课堂
    public static final String WEB_URL_BOOK = WEB_BASE_URL + "aboutBook";   //赠书
    public static final String WEB_URL_OTHER = WEB_BASE_URL + "aboutOther"; //其他问题
    public static final String WEB_URL_FEEDBACK = WEB_BASE_URL + "feedback?type=teacher";    //问题反馈
    public static final String URL_FEEDBACK = BASE_URL + URL_VERSION_V1 + "/feedback";    //老师反馈相应接口
    /**
     * Writes v1 literally; String.format(URL_UPDATE, x) puts x between v1/ and /upload.
     */
    public static final String URL_UPDATE = BASE_URL + "v1/%1$s/upload";    //上传文件相应接口
    public static final String URL_BOOK_PASS = "/" + URL_VERSION_V1 + "/book/{book_id}/pass";   //老师提交赠书申请
    public static final String URL_QUESTIONS = "/" + URL_VERSION_V1 + "/book/{pass_id}/questions";     //老师答题接口

    public static final String WEB_URL_REGISTER = "https://m.readapp.example/yonghuxieyi.html";   //注册页面的<<用户协议>>
    public static final String WEB_URL_ABOUT_YUEBAN = WEB_BASE_URL + "aboutYueban";  //关于阅伴
    public static final String WEB_URL_PRIVATY_AGREEMENT = "https://m.readapp.example/private.html"; //隐私协议
    /**
     * These three end with token= and need the token value appended before the page is loaded.
     */
    public static final String WEB_URL_INVISITE_LIST = WEB_BASE_URL + "inviteTeacherRecord?token=";  //邀请老师记录
    public static final String WEB_URL_INVISITE_TEACHER = WEB_BASE_URL + "inviteTeacher?token=";   //邀请老师
    public static final String WEB_URL_JOIN_CLASS = WEB_BASE_URL + "joinClass?token=";   //加入班级

}
