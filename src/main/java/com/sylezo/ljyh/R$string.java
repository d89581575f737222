package com.sylezo.ljyh;

/**
 * Integer IDs of the string resources in this package. Each value packs three fields. The top byte
 * is the package (0x7f), the next byte is the resource type (0x08 for every field here), and the
 * low 16 bits are the entry index. For example, 0x7f0800e4 is package 0x7f, type 0x08, entry 0xe4
 * = 228. The fields are compile-time constants, so javac copies the numbers into every class that
 * reads them. A changed value reaches those classes only when they are recompiled.
 */
public final class R$string {

    /**
     * Fields are not declared in ID order: this one is entry 0xe4, while the next four run from
     * 0xfc to 0xff. Each name is tied only to its own value, so entries cannot be reordered or
     * renumbered by their place in this file. No two fields may share a value.
     */
    public static final int ContactListViewMainActivity_t1 = 0x7f0800e4;

    public static final int ChangePwdActivity_t1 = 0x7f0800fc;

    public static final int ChangePwdActivity_t2 = 0x7f0800fd;

    public static final int ChangePwdActivity_t3 = 0x7f0800fe;

    public static final int ChangePwdActivity_t4 = 0x7f0800ff;

    public static final int ImageGridHeadActivity_t1 = 0x7f0800eb;

    public static final int GetAvailableFlow_t1 = 0x7f0800e7;

    public static final int GetAvailableFlow_t2 = 0x7f0800e8;

    public static final int GetAvailableFlow_t3 = 0x7f0800e9;

    public static final int GetAvailableFlow_t4 = 0x7f0800ea;

    public static final int PersionFragment_t1 = 0x7f0800df;

    public static final int PersionFragment_t2 = 0x7f0800e1;

    public static final int PersionFragment_t3 = 0x7f0800e2;

    public static final int PersionFragment_t4 = 0x7f0800e3;

    /**
     * Declared after _t4 but numbered 0xe0, between _t1 (0xdf) and _t2 (0xe1), so neither the _t
     * suffixes nor _error follow entry order.
     */
    public static final int PersionFragment_error = 0x7f0800e0;

    public static final int RedEnvelopeActivity_t1 = 0x7f0800da;

    public static final int RedEnvelopeActivity_t2 = 0x7f0800db;

    public static final int RedEnvelopeActivity_t3 = 0x7f0800dc;

    public static final int RedEnvelopeActivity_t4 = 0x7f0800dd;

    public static final int RedEnvelopeActivity_t5 = 0x7f0800de;

    public static final int sen_myself = 0x7f0800e6;

    public static final int timeout = 0x7f0800e5;

    public static final int flow_record_recieve_button_text = 0x7f0800aa;

    public static final int flow_record_send_button_text = 0x7f0800ab;

    public static final int flow_record_recieve_total_textview_text = 0x7f0800ac;

    public static final int flow_record_send_total_textview_text = 0x7f0800ad;

    public static final int query_flow_month_button_text = 0x7f0800b7;

    public static final int query_flow_history_button_text = 0x7f0800b8;

    public static final int query_flow_queryname_text = 0x7f0800b9;

    public static final int query_flow_detailtitle_text = 0x7f0800ba;

    public static final int query_flow_num_text = 0x7f0800bb;

    public static final int title_activity_query_package = 0x7f0800bc;

    public static final int query_flow_searchtitle_text = 0x7f0800bd;

    public static final int red_over = 0x7f0800be;

    public static final int red_e1 = 0x7f0800bf;

    public static final int red_e2 = 0x7f0800c0;

    public static final int red_e3 = 0x7f0800c1;

    public static final int red_e4 = 0x7f0800c2;

    public static final int red_e4_1 = 0x7f0800c3;

    public static final int red_e5 = 0x7f0800c4;

    public static final int red_e6 = 0x7f0800c5;

    public static final int red_e7 = 0x7f0800c6;

    public static final int red_e8 = 0x7f0800c7;

    public static final int red_e9 = 0x7f0800c8;

    public static final int red_e10 = 0x7f0800c9;

    public static final int red_e11 = 0x7f0800ca;

    public static final int red_e12 = 0x7f0800cb;

    public static final int red_e13 = 0x7f0800cc;

    public static final int red_e14 = 0x7f0800cd;

    public static final int red_e15 = 0x7f0800ce;

    public static final int red_xuanyao = 0x7f0800cf;

    public static final int title_activity_recieve_red_paper_dialog = 0x7f0800d0;

    public static final int recieve_redpaper_dialog_clickformore_text = 0x7f0800d1;

    public static final int recivev_red_paper_dialog_open = 0x7f0800d2;

    /**
     * The dialog names jump from entry 0xd2 to 0xd7. Entries 0xd3 to 0xd6 belong to the
     * ActivityFlowRecord fields below, so a group's IDs need not continue from the group declared
     * before it.
     */
    public static final int RecieveRedPaperDialog2Activity_t1 = 0x7f0800d7;

    public static final int RecieveRedPaperDialog2Activity_t2 = 0x7f0800d8;

    public static final int RecieveRedPaperDialog2Activity_t3 = 0x7f0800d9;

    public static final int ActivityFlowRecord_t1 = 0x7f0800d3;

    public static final int ActivityFlowRecord_t2 = 0x7f0800d4;

    public static final int ActivityFlowRecord_t3 = 0x7f0800d5;

    public static final int ActivityFlowRecord_t4 = 0x7f0800d6;

    public static final int RecordSendFlowActivity_t1 = 0x7f0800ec;

    public static final int RecordSendFlowActivity_t2 = 0x7f0800ed;

    public static final int SureToSendFlowActivity_t1 = 0x7f0800ee;

    public static final int SureToSendFlowActivity_t2 = 0x7f0800ef;

    public static final int SureToSendFlowActivity_t3 = 0x7f0800f0;

    public static final int BindLoginActivity_t1 = 0x7f0800f6;

    public static final int BindLoginActivity_t2 = 0x7f0800f7;

    public static final int BindLoginActivity_t3 = 0x7f0800f8;

    public static final int LoginActivity_t1 = 0x7f080114;

    public static final int LoginActivity_t2 = 0x7f080115;

    public static final int LoginActivity_t3 = 0x7f080116;

    public static final int LoginActivity_t4 = 0x7f080117;

    public static final int LoginActivity_t5 = 0x7f080118;

    public static final int LoginActivity_t6 = 0x7f080119;

    public static final int SetNameActivity_t1 = 0x7f08011a;

    public static final int SetNameActivity_t2 = 0x7f08011b;

    public static final int SetNameActivity_t3 = 0x7f08011c;

    public static final int SetNameActivity_t4 = 0x7f08011d;

    public static final int SetNameActivity_t5 = 0x7f08011e;

    public static final int GetAvailableFlowSubmit_t1 = 0x7f08011f;

    public static final int GetAvailableFlowSubmit_t2 = 0x7f080120;

    public static final int GetAvailableFlowSubmit_t3 = 0x7f080121;

    /**
     * The three _t4_ variants take consecutive entries 0x122 to 0x124, between _t3 (0x121) and _t5
     * (0x125). A suffix number is therefore not an offset from a base ID.
     */
    public static final int GetAvailableFlowSubmit_t4_1 = 0x7f080122;

    public static final int GetAvailableFlowSubmit_t4_2 = 0x7f080123;

    public static final int GetAvailableFlowSubmit_t4_3 = 0x7f080124;

    public static final int GetAvailableFlowSubmit_t5 = 0x7f080125;

    public static final int GetAvailableFlowSubmit_t6 = 0x7f080126;

    public static final int GetAvailableFlowSubmit_t7 = 0x7f080127;

    public static final int GetAvailableFlowSubmit_t8 = 0x7f080128;

    public static final int GetAvailableFlowSubmit_t9 = 0x7f080129;

    public static final int GetAvailableFlowSubmit_t10 = 0x7f08012a;

    public static final int GetAvailableFlowSubmit_t11 = 0x7f08012b;

    /**
     * No _t12 field exists, and _t13 is entry 0x12c, directly after _t11 at 0x12b. The gap in the
     * suffixes has no matching gap in the IDs.
     */
    public static final int GetAvailableFlowSubmit_t13 = 0x7f08012c;

    public static final int GetAvailableFlowSubmit_t14 = 0x7f08012d;

    public static final int GetAvailableFlowSubmit_t15 = 0x7f08012e;

    public static final int GetAvailableFlowSubmit_t16 = 0x7f08012f;

    public static final int GetAvailableFlowSubmit_t17 = 0x7f080130;

    public static final int GetAvailableFlowSubmit_t18 = 0x7f080131;

    public static final int ForgetActivity_t1 = 0x7f08010c;

    public static final int HomeActivity_t1 = 0x7f08010d;

    public static final int HomeActivity_t2 = 0x7f08010e;

    public static final int HomeActivity_t3 = 0x7f08010f;

    public static final int HomeActivity_t4 = 0x7f080110;

    public static final int HomeActivity_t5 = 0x7f080111;

    public static final int null_phone = 0x7f080112;

    public static final int null_password = 0x7f080113;

    public static final int less_than6 = 0x7f0800f4;

    public static final int less_than111 = 0x7f0800f2;

    public static final int less_than4 = 0x7f0800f3;

    public static final int incomplete_information = 0x7f0800f1;

    public static final int operation_failure = 0x7f0800f9;

    public static final int different_pwd = 0x7f0800fb;

    public static final int different_login_pwd_jiandan = 0x7f0800fa;

    public static final int different_pay_pwd = 0x7f080101;

    /**
     * References must use this exact identifier. Renaming it means renaming the string resource of
     * the same name and every reader together.
     */
    public static final int uccessful_operation = 0x7f080100;

    public static final int repeat_password = 0x7f080102;

    public static final int EnrollActivity_t1 = 0x7f080103;

    public static final int EnrollActivity_t2 = 0x7f080104;

    public static final int EnrollActivity_t3 = 0x7f080105;

    public static final int EnrollActivity_t4 = 0x7f080106;

    public static final int EnrollActivity_t5 = 0x7f080107;

    public static final int EnrollActivity_t6 = 0x7f080108;

    public static final int EnrollActivity_t7 = 0x7f080109;

    public static final int EnrollActivity_t8 = 0x7f08010a;

    public static final int EnrollActivity_t9 = 0x7f08010b;

    /**
     * Entry 0xf5 is declared here, after the EnrollActivity range (0x103 to 0x10b), although it
     * sits numerically between less_than6 (0xf4) and BindLoginActivity_t1 (0xf6).
     */
    public static final int different_login_pwd = 0x7f0800f5;

    public static final int laiwangmoments = 0x7f080068;

    public static final int share_to_baidutieba = 0x7f080069;

    public static final int share_to_qzone = 0x7f08006a;

    public static final int share_to_qq = 0x7f08006b;

    public static final int laiwang = 0x7f080067;

    public static final int share_to_mingdao = 0x7f08006d;

    public static final int share_to_qzone_default = 0x7f08006e;

    public static final int mingdao_share_content = 0x7f08006c;

    public static final int use_login_button = 0x7f08006f;

    /**
     * share (0x0e), sharing (0x0c), multi_share (0x0f) and share_to (0x0d) together cover entries
     * 0x0c to 0x0f, in a different order than declared.
     */
    public static final int share = 0x7f08000e;

    public static final int sharing = 0x7f08000c;

    public static final int multi_share = 0x7f08000f;

    public static final int share_to = 0x7f08000d;

    public static final int share_completed = 0x7f080010;

    public static final int share_canceled = 0x7f080011;

    public static final int select_one_plat_at_least = 0x7f080012;

    public static final int pull_to_refresh = 0x7f080015;

    public static final int release_to_refresh = 0x7f080016;

    public static final int refreshing = 0x7f080017;

    public static final int share_failed = 0x7f080014;

    public static final int shake2share = 0x7f080018;

    public static final int select_a_friend = 0x7f080019;

    public static final int ssdk_recomm_share_share_to_another_plats = 0x7f08001a;

    public static final int ssdk_recomm_app_friends_title = 0x7f08001b;

    public static final int ssdk_recomm_download = 0x7f08001c;

    public static final int ssdk_recomm_view_count = 0x7f08001d;

    public static final int ssdk_recomm_friends_sharing = 0x7f08001e;

    public static final int ssdk_recomm_share_before_second = 0x7f08001f;

    public static final int ssdk_recomm_share_before_minute = 0x7f080020;

    public static final int ssdk_recomm_share_before_hour = 0x7f080021;

    public static final int ssdk_recomm_share_before_date = 0x7f080022;

    public static final int ssdk_recomm_share_to = 0x7f080023;

    public static final int ssdk_recomm_share_msg_link = 0x7f080024;

    public static final int ssdk_recomm_today_news = 0x7f080025;

    public static final int ssdk_recomm_close = 0x7f080026;

    public static final int ssdk_recomm_click_for_more = 0x7f080027;

    public static final int ssdk_recomm_webpage_def_title = 0x7f080028;

    public static final int ssdk_recomm_share_completed = 0x7f080029;

    public static final int ssdk_recomm_share_failed = 0x7f08002a;

    public static final int pull_to_add_pull_label = 0x7f080003;

    public static final int pull_to_add_release_label = 0x7f080004;

    public static final int pull_to_add_refreshing_label = 0x7f080005;

    /**
     * Entry 0x0000 is the lowest string ID here, and receive_flow at 0x0143 (323) is the highest.
     * There are 324 fields, so with every value distinct each index from 0 to 323 is taken exactly
     * once and no index inside that range is free.
     */
    public static final int pull_to_refresh_pull_label = 0x7f080000;

    public static final int pull_to_refresh_release_label = 0x7f080001;

    public static final int pull_to_refresh_refreshing_label = 0x7f080002;

    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f080006;

    public static final int pull_to_refresh_from_bottom_release_label = 0x7f080007;

    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f080008;

    public static final int list_friends = 0x7f080013;

    public static final int share_other_title = 0x7f0800a4;

    public static final int instapager_login_html = 0x7f080009;

    public static final int cancel = 0x7f08000a;

    public static final int finish = 0x7f08000b;

    public static final int wechat_client_inavailable = 0x7f08002e;

    public static final int pinterest_client_inavailable = 0x7f080031;

    public static final int instagram_client_inavailable = 0x7f080032;

    public static final int google_plus_client_inavailable = 0x7f08002f;

    public static final int qq_client_inavailable = 0x7f080030;

    public static final int website = 0x7f08002c;

    public static final int weibo_oauth_regiseter = 0x7f08002b;

    public static final int weibo_upload_content = 0x7f08002d;

    public static final int kakaostory_client_inavailable = 0x7f080036;

    public static final int kakaotalk_client_inavailable = 0x7f080035;

    public static final int line_client_inavailable = 0x7f080034;

    public static final int yixin_client_inavailable = 0x7f080033;

    public static final int whatsapp_client_inavailable = 0x7f080037;

    public static final int baidutieba_client_inavailable = 0x7f080038;

    public static final int facebook = 0x7f080040;

    public static final int twitter = 0x7f080041;

    public static final int renren = 0x7f080042;

    public static final int kaixin = 0x7f080043;

    public static final int email = 0x7f080044;

    public static final int shortmessage = 0x7f080045;

    public static final int sohumicroblog = 0x7f080046;

    public static final int sohusuishenkan = 0x7f080047;

    public static final int neteasemicroblog = 0x7f080048;

    public static final int douban = 0x7f080049;

    public static final int youdao = 0x7f08004a;

    public static final int evernote = 0x7f08004b;

    public static final int foursquare = 0x7f08004e;

    public static final int yixin = 0x7f080056;

    public static final int yixinmoments = 0x7f080057;

    public static final int mingdao = 0x7f080058;

    public static final int line = 0x7f08005b;

    public static final int kakaotalk = 0x7f080059;

    public static final int kakaostory = 0x7f08005a;

    public static final int bluetooth = 0x7f08005c;

    public static final int whatsapp = 0x7f08005d;

    public static final int instapaper = 0x7f08005f;

    public static final int pocket = 0x7f08005e;

    public static final int instapaper_email = 0x7f080060;

    public static final int instapaper_pwd = 0x7f080061;

    public static final int instapaper_login = 0x7f080062;

    public static final int instapaper_logining = 0x7f080063;

    public static final int instapager_email_or_password_incorrect = 0x7f080064;

    public static final int facebookmessenger = 0x7f080065;

    public static final int baidutieba = 0x7f080066;

    public static final int laiwang_client_inavailable = 0x7f080039;

    public static final int tencentweibo = 0x7f08003b;

    public static final int sinaweibo = 0x7f08003a;

    public static final int qq = 0x7f08004f;

    public static final int alipay = 0x7f080071;

    public static final int alipay_client_inavailable = 0x7f080070;

    public static final int app_name = 0x7f080072;

    public static final int login_enroll_text = 0x7f080073;

    public static final int login_enroll_text_forget = 0x7f080074;

    public static final int action_settings = 0x7f080088;

    public static final int app_names = 0x7f080087;

    public static final int forget_pwd = 0x7f080086;

    public static final int gesture_password_guide_text = 0x7f080084;

    public static final int gesture_password_guide_creat_btn = 0x7f080085;

    public static final int bank_get_et1 = 0x7f080092;

    public static final int bank_get_tv8 = 0x7f080098;

    public static final int bank_get_flowtype = 0x7f080093;

    public static final int input_validate_code = 0x7f080096;

    public static final int setup_trace_password = 0x7f080095;

    public static final int set_up_pwd = 0x7f080097;

    public static final int bank_get_tv6 = 0x7f080099;

    public static final int bank_get_tv7 = 0x7f08009a;

    public static final int tracepwd_diff_loginpwd = 0x7f08009b;

    public static final int bank_get_success = 0x7f08009c;

    public static final int bank_get_qc = 0x7f08009d;

    public static final int bank_get_zs = 0x7f08009e;

    public static final int bank_get_mingxi = 0x7f08009f;

    public static final int title_activity_activity_flow_record = 0x7f0800a0;

    public static final int send_red_1 = 0x7f0800a5;

    public static final int send_red_2 = 0x7f0800a6;

    public static final int red_send_text = 0x7f0800a8;

    public static final int mytext = 0x7f0800a7;

    public static final int red_paper_fail = 0x7f0800a9;

    public static final int bank_get_0 = 0x7f08008b;

    public static final int bank_get_1 = 0x7f08008c;

    public static final int bank_get_2 = 0x7f08008d;

    public static final int bank_get_btn_all = 0x7f08008e;

    public static final int bank_get_tv2 = 0x7f08008f;

    public static final int bank_get_tv3 = 0x7f080090;

    public static final int bank_get_tv4 = 0x7f080091;

    public static final int bank_get_tv5 = 0x7f080094;

    public static final int sumbit = 0x7f08008a;

    public static final int hello_world = 0x7f080089;

    public static final int qzone = 0x7f08003c;

    public static final int wechat = 0x7f08003d;

    public static final int wechatmoments = 0x7f08003e;

    public static final int wechatfavorite = 0x7f08003f;

    public static final int lockpattern_retry_button_text = 0x7f080079;

    public static final int lockpattern_continue_button_text = 0x7f08007a;

    public static final int lockpattern_confirm_button_text = 0x7f08007b;

    public static final int lockpattern_recording_intro_header = 0x7f08007c;

    public static final int lockpattern_settings_help_how_to_record = 0x7f08007d;

    public static final int lockpattern_recording_incorrect_too_short = 0x7f08007e;

    public static final int lockpattern_pattern_entered_header = 0x7f08007f;

    public static final int lockpattern_need_to_confirm = 0x7f080080;

    public static final int lockpattern_need_to_unlock_wrong = 0x7f080081;

    public static final int lockpattern_pattern_confirmed_header = 0x7f080082;

    public static final int lockpattern_recording_inprogress = 0x7f080083;

    /**
     * The lockscreen_ entries 0x75 to 0x78 come numerically before the lockpattern_ entries (0x79
     * to 0x83), though they are declared after them.
     */
    public static final int lockscreen_access_pattern_start = 0x7f080075;

    public static final int lockscreen_access_pattern_cleared = 0x7f080076;

    public static final int lockscreen_access_pattern_cell_added = 0x7f080077;

    public static final int lockscreen_access_pattern_detected = 0x7f080078;

    public static final int login_pwd = 0x7f0800a1;

    public static final int suiji_pwd = 0x7f0800a2;

    public static final int suiji_less_than4 = 0x7f0800a3;

    public static final int tumblr = 0x7f080052;

    public static final int dropbox = 0x7f080053;

    public static final int vkontakte = 0x7f080054;

    public static final int instagram = 0x7f080055;

    public static final int flickr = 0x7f080051;

    public static final int pinterest = 0x7f080050;

    public static final int googleplus = 0x7f08004d;

    public static final int linkedin = 0x7f08004c;

    /**
     * getValidateCode is 0x132 and setUpTracePwdSuccess is 0x133, declared out of that order.
     * 0x132 follows the last GetAvailableFlowSubmit entry, _t18 at 0x131.
     */
    public static final int getValidateCode = 0x7f080132;

    public static final int goHome = 0x7f080134;

    public static final int againPay = 0x7f080135;

    public static final int setUpTracePwdSuccess = 0x7f080133;

    public static final int trace_code_empty = 0x7f080136;

    public static final int trace_code_no_6 = 0x7f080137;

    public static final int trace_code_cannot_easy = 0x7f080138;

    /**
     * alert (0x142), un_cunliuliang (0x141) and cunliuliang (0x140) are declared in reverse
     * numeric order.
     */
    public static final int alert = 0x7f080142;

    public static final int un_cunliuliang = 0x7f080141;

    public static final int cunliuliang = 0x7f080140;

    public static final int success_send_validate_code = 0x7f080139;

    public static final int fail_send_validate_code = 0x7f08013a;

    public static final int validate_code_cannot_empty = 0x7f08013b;

    public static final int phone_cannot_empty = 0x7f08013c;

    public static final int phone_cannot_less_11 = 0x7f08013d;

    public static final int fail_to_setup_trace = 0x7f08013e;

    public static final int service = 0x7f08013f;

    /**
     * Highest entry of the string type, 0x143 = 323.
     */
    public static final int receive_flow = 0x7f080143;

    public static final int bank_cun1 = 0x7f0800ae;

    public static final int bank_cun2 = 0x7f0800af;

    public static final int bank_cun3 = 0x7f0800b0;

    public static final int bank_cun4 = 0x7f0800b1;

    public static final int bank_cun5 = 0x7f0800b2;

    public static final int bank_cun6 = 0x7f0800b3;

    public static final int bank_cun7 = 0x7f0800b4;

    public static final int bank_cun8 = 0x7f0800b5;

    public static final int bank_cun9 = 0x7f0800b6;
}
