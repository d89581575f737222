package com.sylezo.ljyh;

/**
 * Table of drawable resource IDs for this package. Each value is an Android resource ID laid out
 * as 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Every value here uses package
 * 0x7F and type 0x02, and the entry index runs without gaps from 0 to 527, giving 528 entries. The
 * numbers must match the entries in the packaged resource table. A value changed by hand makes
 * lookups resolve to a different drawable, or throw Resources.NotFoundException if no entry
 * exists. Because these are static final int fields with constant initializers, Java copies the
 * values into every class that reads them at compile time. Classes compiled against older values
 * keep those values until they are rebuilt. None of the IDs is 0, which Android treats as "no
 * resource", so 0 can never collide with one of these. IDs depend on position, so adding a name
 * earlier in the order shifts every ID after it by one. A stored or serialized ID therefore only
 * holds for the build that produced it.
 */
public final class R$drawable {
    /**
     * Worked example: 2130837504 is 0x7F020000, which is package 0x7F, type 0x02, entry 0. This is
     * the lowest ID in the table, and each following field adds exactly 1.
     */
    public static final int accc_usable = 2130837504;
    public static final int activity_c = 2130837505;
    public static final int addlist_bg = 2130837506;
    public static final int application_bg_welcome = 2130837507;
    public static final int auth_follow_cb_chd = 2130837508;
    public static final int auth_follow_cb_unc = 2130837509;
    public static final int auth_title_back = 2130837510;
    public static final int avtivity_show_text_selector = 2130837511;
    public static final int back = 2130837512;
    public static final int bank_corner_view = 2130837513;
    public static final int bank_layout_list_divider = 2130837514;
    public static final int bb_and_03 = 2130837515;
    public static final int bb_and_06 = 2130837516;
    public static final int bb_and_08 = 2130837517;
    public static final int beijing = 2130837518;
    public static final int beijing1 = 2130837519;
    public static final int beijing3 = 2130837520;
    public static final int bg_biaopan_x = 2130837521;
    public static final int bg_face_send_passed = 2130837522;
    public static final int bg_face_send_unpassed = 2130837523;
    public static final int bg_face_top = 2130837524;
    public static final int bgd_relatly_line = 2130837525;
    public static final int blue_point = 2130837526;
    public static final int btn_back_nor = 2130837527;
    public static final int card_avatar = 2130837528;
    public static final int cencel_dialog = 2130837529;
    public static final int change_usre = 2130837530;
    public static final int charming2 = 2130837531;
    public static final int classic_platform_corners_bg = 2130837532;
    public static final int common_btn_green = 2130837533;
    public static final int common_btn_red = 2130837534;
    public static final int content_icon = 2130837535;
    public static final int copper_coin = 2130837536;
    public static final int corner_bg = 2130837537;
    public static final int corner_bg2 = 2130837538;
    public static final int corner_bgg = 2130837539;
    public static final int corner_view = 2130837540;
    public static final int corner_view2 = 2130837541;
    public static final int corner_view22 = 2130837542;
    public static final int corner_view3 = 2130837543;
    public static final int corner_view_hui = 2130837544;
    public static final int corner_view_hui_lan = 2130837545;
    public static final int corner_view_yuan_hui = 2130837546;
    public static final int credulity = 2130837547;
    public static final int credulity_friends = 2130837548;
    public static final int default_ptr_flip = 2130837549;
    public static final int default_ptr_rotate = 2130837550;
    public static final int edittext_back = 2130837551;
    public static final int et_validate_code = 2130837552;
    public static final int exclamation_error = 2130837553;
    public static final int exclamation_pass = 2130837554;
    public static final int exit_system = 2130837555;
    public static final int flake = 2130837556;
    public static final int flux = 2130837557;
    public static final int friends = 2130837558;
    public static final int gesture_create_grid_bg = 2130837559;
    public static final int gesture_create_grid_selected = 2130837560;
    public static final int gesture_guide_pic = 2130837561;
    public static final int gesture_pattern_item_bg = 2130837562;
    public static final int gesture_pattern_selected = 2130837563;
    public static final int gesture_pattern_selected_wrong = 2130837564;
    public static final int go = 2130837565;
    public static final int go_right_gray = 2130837566;
    public static final int gold_coin = 2130837567;
    public static final int headicon_round_bg = 2130837568;
    public static final int headpic = 2130837569;
    public static final int home_back_circle = 2130837570;
    public static final int home_back_circle_bot = 2130837571;
    public static final int home_back_uable_bot = 2130837572;
    public static final int ic_drawer = 2130837573;
    public static final int ic_launcher = 2130837574;
    public static final int icon4_1024 = 2130837575;
    /**
     * Names are ordered by plain character comparison, not by numeric value. icon_117_03 sorts
     * before icon_11_03 because '7' (0x37) is lower than '_' (0x5F). So the numbers inside icon
     * names give no reliable order or offset between IDs.
     */
    public static final int icon_117_03 = 2130837576;
    public static final int icon_11_03 = 2130837577;
    public static final int icon_11_06 = 2130837578;
    public static final int icon_11_09 = 2130837579;
    public static final int icon_11_10 = 2130837580;
    public static final int icon_11_14 = 2130837581;
    public static final int icon_12_11 = 2130837582;
    public static final int icon_12_15 = 2130837583;
    public static final int icon_13_02 = 2130837584;
    public static final int icon_14_03 = 2130837585;
    public static final int icon_15_10 = 2130837586;
    public static final int icon_17_03 = 2130837587;
    public static final int icon_18_03 = 2130837588;
    public static final int icon_19_03 = 2130837589;
    /**
     * icon_1_05 comes after icon_19_03 and icon_21_03_07 comes after it, again because of
     * character-by-character ordering. Neighbouring IDs in this run are not neighbouring numbers
     * in the names.
     */
    public static final int icon_1_05 = 2130837590;
    public static final int icon_1_06 = 2130837591;
    public static final int icon_1_12 = 2130837592;
    public static final int icon_21_03_03 = 2130837593;
    public static final int icon_21_03_07 = 2130837594;
    public static final int icon_3_16 = 2130837595;
    public static final int icon_4_16 = 2130837596;
    public static final int icon_5_05 = 2130837597;
    public static final int icon_6_02 = 2130837598;
    public static final int icon_6_05 = 2130837599;
    public static final int icon_6_08 = 2130837600;
    public static final int icon_7_03 = 2130837601;
    public static final int icon_7_05 = 2130837602;
    public static final int icon_7_10 = 2130837603;
    public static final int icon_8_07 = 2130837604;
    public static final int icon_8_08 = 2130837605;
    public static final int icon_ac_07 = 2130837606;
    public static final int icon_ac_bank = 2130837607;
    public static final int icon_ac_flow = 2130837608;
    public static final int icon_ac_home = 2130837609;
    public static final int icon_ac_mine = 2130837610;
    public static final int icon_ac_selected = 2130837611;
    public static final int icon_ac_selected1 = 2130837612;
    public static final int icon_ac_selected_ok = 2130837613;
    public static final int icon_acarrow = 2130837614;
    public static final int icon_addpic_unfocused = 2130837615;
    public static final int icon_arrow = 2130837616;
    public static final int icon_arrow3 = 2130837617;
    public static final int icon_arrow_blue_down = 2130837618;
    public static final int icon_baidu = 2130837619;
    public static final int icon_bank = 2130837620;
    public static final int icon_bank_logo = 2130837621;
    public static final int icon_bao_03 = 2130837622;
    public static final int icon_but_01 = 2130837623;
    public static final int icon_close_packet = 2130837624;
    public static final int icon_contacts = 2130837625;
    public static final int icon_data_select = 2130837626;
    public static final int icon_double = 2130837627;
    public static final int icon_download = 2130837628;
    public static final int icon_f = 2130837629;
    public static final int icon_face_delete = 2130837630;
    public static final int icon_face_input = 2130837631;
    public static final int icon_face_keyb_input = 2130837632;
    public static final int icon_flaunt = 2130837633;
    public static final int icon_flow = 2130837634;
    public static final int icon_get = 2130837635;
    public static final int icon_guang_jingbi = 2130837636;
    public static final int icon_home = 2130837637;
    public static final int icon_hong1_03 = 2130837638;
    public static final int icon_hongbao_1 = 2130837639;
    public static final int icon_hongbao_2 = 2130837640;
    public static final int icon_i01_02 = 2130837641;
    public static final int icon_i02_02 = 2130837642;
    public static final int icon_i03_02 = 2130837643;
    public static final int icon_i04_02 = 2130837644;
    public static final int icon_i05_03 = 2130837645;
    public static final int icon_img_02 = 2130837646;
    public static final int icon_j_03 = 2130837647;
    public static final int icon_jc_03 = 2130837648;
    public static final int icon_jc_07 = 2130837649;
    public static final int icon_jingbi = 2130837650;
    public static final int icon_jingbi_da = 2130837651;
    public static final int icon_jingbi_xiao = 2130837652;
    public static final int icon_jingbi_zhong = 2130837653;
    public static final int icon_message = 2130837654;
    public static final int icon_mine = 2130837655;
    public static final int icon_money_more = 2130837656;
    public static final int icon_new = 2130837657;
    public static final int icon_no = 2130837658;
    public static final int icon_not_selected = 2130837659;
    public static final int icon_off = 2130837660;
    public static final int icon_off1 = 2130837661;
    public static final int icon_open = 2130837662;
    public static final int icon_present = 2130837663;
    public static final int icon_qq = 2130837664;
    public static final int icon_quit = 2130837665;
    public static final int icon_renren = 2130837666;
    public static final int icon_return = 2130837667;
    public static final int icon_selected = 2130837668;
    public static final int icon_shuangjiantou = 2130837669;
    public static final int icon_shuangjiantou2 = 2130837670;
    public static final int icon_sina = 2130837671;
    public static final int icon_star = 2130837672;
    public static final int icon_taobao = 2130837673;
    public static final int icon_to = 2130837674;
    public static final int icon_tongbi = 2130837675;
    public static final int icon_up = 2130837676;
    public static final int icon_wechat = 2130837677;
    public static final int icon_weibo = 2130837678;
    public static final int icon_x = 2130837679;
    public static final int icon_x_gr = 2130837680;
    public static final int icon_x_white = 2130837681;
    public static final int icon_xiala = 2130837682;
    public static final int icon_yingbi = 2130837683;
    public static final int icon_yinghang = 2130837684;
    public static final int icon_yixin = 2130837685;
    public static final int icon_yuan1 = 2130837686;
    public static final int icon_yuan2 = 2130837687;
    public static final int iconfont_xiao65 = 2130837688;
    public static final int iconfont_xitongduiquan = 2130837689;
    public static final int im_01_03 = 2130837690;
    public static final int im_01_05 = 2130837691;
    public static final int im_and = 2130837692;
    public static final int image_recieve_redpaper_dialog_background1 = 2130837693;
    public static final int image_recieve_redpaper_dialog_background2 = 2130837694;
    public static final int img_8_06 = 2130837695;
    public static final int img_cancel = 2130837696;
    public static final int ims_03_1 = 2130837697;
    public static final int indicator_arrow = 2130837698;
    public static final int indicator_bg_bottom = 2130837699;
    public static final int indicator_bg_top = 2130837700;
    public static final int jp_and_02 = 2130837701;
    public static final int jp_and_03_02 = 2130837702;
    public static final int light_blue_point = 2130837703;
    public static final int listview_stroke_untop_bg = 2130837704;
    public static final int login_default_avatar = 2130837705;
    /**
     * The logo_ set and the skyblue_logo_ set below do not list the same platform names. logo_ has
     * laiwang, which has no skyblue_logo_ counterpart. skyblue_logo_ has baidutieba,
     * neteasemicroblog and sohumicroblog, which have no logo_ counterpart. Code that maps one
     * prefix to the other by name has no match for those entries.
     */
    public static final int logo_bluetooth = 2130837706;
    public static final int logo_douban = 2130837707;
    public static final int logo_dropbox = 2130837708;
    public static final int logo_email = 2130837709;
    public static final int logo_evernote = 2130837710;
    public static final int logo_facebook = 2130837711;
    public static final int logo_facebookmessenger = 2130837712;
    public static final int logo_flickr = 2130837713;
    public static final int logo_foursquare = 2130837714;
    public static final int logo_googleplus = 2130837715;
    public static final int logo_instagram = 2130837716;
    public static final int logo_instapaper = 2130837717;
    public static final int logo_kaixin = 2130837718;
    public static final int logo_kakaostory = 2130837719;
    public static final int logo_kakaotalk = 2130837720;
    public static final int logo_laiwang = 2130837721;
    public static final int logo_laiwangmoments = 2130837722;
    public static final int logo_line = 2130837723;
    public static final int logo_linkedin = 2130837724;
    public static final int logo_mingdao = 2130837725;
    public static final int logo_pinterest = 2130837726;
    public static final int logo_pocket = 2130837727;
    public static final int logo_qq = 2130837728;
    public static final int logo_qzone = 2130837729;
    public static final int logo_renren = 2130837730;
    public static final int logo_shortmessage = 2130837731;
    public static final int logo_sinaweibo = 2130837732;
    public static final int logo_sohusuishenkan = 2130837733;
    public static final int logo_tencentweibo = 2130837734;
    public static final int logo_tumblr = 2130837735;
    public static final int logo_twitter = 2130837736;
    public static final int logo_vkontakte = 2130837737;
    public static final int logo_wechat = 2130837738;
    public static final int logo_wechatfavorite = 2130837739;
    public static final int logo_wechatmoments = 2130837740;
    public static final int logo_whatsapp = 2130837741;
    public static final int logo_yixin = 2130837742;
    public static final int logo_yixinmoments = 2130837743;
    public static final int logo_youdao = 2130837744;
    public static final int maneger_2 = 2130837745;
    public static final int message = 2130837746;
    public static final int my_button_getflow = 2130837747;
    public static final int my_shape_1 = 2130837748;
    public static final int my_shape_2 = 2130837749;
    public static final int my_shape_3 = 2130837750;
    public static final int my_shape_4 = 2130837751;
    public static final int my_text_flowtype = 2130837752;
    public static final int mysetting_button_selector_bg = 2130837753;
    public static final int mysetting_button_selector_bg1 = 2130837754;
    public static final int mysetting_button_shape_bg = 2130837755;
    public static final int mysetting_button_shape_touch_bg = 2130837756;
    public static final int mysetting_layout_stroke = 2130837757;
    public static final int mysetting_layout_stroke_fan = 2130837758;
    public static final int mysetting_popup_button_selector = 2130837759;
    public static final int mysetting_popup_transparent = 2130837760;
    public static final int new_home_back_circle = 2130837761;
    public static final int news_layout_kk = 2130837762;
    public static final int news_layout_list_divider = 2130837763;
    public static final int news_layout_list_divider2 = 2130837764;
    public static final int news_layout_list_divider3 = 2130837765;
    public static final int news_layout_list_divider_bank = 2130837766;
    public static final int news_layout_list_pager = 2130837767;
    public static final int news_shape = 2130837768;
    public static final int news_shape1 = 2130837769;
    public static final int news_shape_change = 2130837770;
    public static final int news_shape_change_left = 2130837771;
    public static final int news_shape_change_left_white = 2130837772;
    public static final int news_shape_change_right = 2130837773;
    public static final int news_shape_change_right_white = 2130837774;
    public static final int news_shape_gray = 2130837775;
    public static final int news_shape_login = 2130837776;
    public static final int news_shape_white = 2130837777;
    /**
     * normal_0 through normal_8 occupy nine consecutive IDs, 2130837778 to 2130837786. With the
     * current values, normal_0 + i gives normal_i for i from 0 to 8. This holds only while no name
     * sorting between them is added. An i outside 0..8 lands on an unrelated drawable: normal_0 +
     * 9 is pic1.
     */
    public static final int normal_0 = 2130837778;
    public static final int normal_1 = 2130837779;
    public static final int normal_2 = 2130837780;
    public static final int normal_3 = 2130837781;
    public static final int normal_4 = 2130837782;
    public static final int normal_5 = 2130837783;
    public static final int normal_6 = 2130837784;
    public static final int normal_7 = 2130837785;
    public static final int normal_8 = 2130837786;
    public static final int pic1 = 2130837787;
    public static final int pic2 = 2130837788;
    public static final int pin = 2130837789;
    public static final int png_and_02 = 2130837790;
    public static final int progressbar = 2130837791;
    public static final int progressbar2 = 2130837792;
    public static final int progressbar_query_package = 2130837793;
    public static final int progressdownload = 2130837794;
    public static final int pull_to_refresh_icon = 2130837795;
    public static final int pwd_simple = 2130837796;
    public static final int qqhomepage = 2130837797;
    public static final int rb_selection_selector_bg = 2130837798;
    public static final int received_traffic_button_bg = 2130837799;
    public static final int received_traffic_button_checked_bg = 2130837800;
    public static final int received_traffic_button_selector = 2130837801;
    public static final int red_paper_detail_all_out = 2130837802;
    public static final int red_paper_message_background = 2130837803;
    public static final int scrollbar_handle_vertical = 2130837804;
    public static final int search3 = 2130837805;
    /**
     * select_0 through select_8 are also nine consecutive IDs, 2130837806 to 2130837814. select_i
     * is normal_i + 28 for i from 0 to 8 with the current values. That offset changes as soon as
     * any name is added or removed between normal_8 and select_0.
     */
    public static final int select_0 = 2130837806;
    public static final int select_1 = 2130837807;
    public static final int select_2 = 2130837808;
    public static final int select_3 = 2130837809;
    public static final int select_4 = 2130837810;
    public static final int select_5 = 2130837811;
    public static final int select_6 = 2130837812;
    public static final int select_7 = 2130837813;
    public static final int select_8 = 2130837814;
    public static final int select_face = 2130837815;
    public static final int select_face_bottom_index = 2130837816;
    public static final int select_face_input_bg = 2130837817;
    public static final int select_face_send_bg = 2130837818;
    public static final int shao_del = 2130837819;
    public static final int shao_drop = 2130837820;
    public static final int shao_right = 2130837821;
    public static final int shao_type = 2130837822;
    public static final int shape_face_bottom_index = 2130837823;
    public static final int shape_face_bottom_index_checked = 2130837824;
    public static final int shape_face_passed = 2130837825;
    public static final int shape_face_unpassed = 2130837826;
    public static final int silver_coin = 2130837827;
    public static final int skin_color_button = 2130837828;
    public static final int skin_common_btn_green_disable = 2130837829;
    public static final int skin_common_btn_green_normal = 2130837830;
    public static final int skin_common_btn_green_pressed = 2130837831;
    public static final int skin_common_btn_red_disabled = 2130837832;
    public static final int skin_common_btn_red_pressed = 2130837833;
    public static final int skin_common_btn_red_unpressed = 2130837834;
    public static final int skyblue_actionbar_back_btn = 2130837835;
    public static final int skyblue_actionbar_ok_btn = 2130837836;
    public static final int skyblue_editpage_bg = 2130837837;
    public static final int skyblue_editpage_close = 2130837838;
    public static final int skyblue_editpage_divider = 2130837839;
    public static final int skyblue_editpage_image_bg = 2130837840;
    public static final int skyblue_editpage_image_remove = 2130837841;
    /**
     * In this block each *_checked ID is exactly one above its plain skyblue_logo_ ID. For
     * example, baidutieba is 2130837842 and baidutieba_checked is 2130837843. The last pair is
     * youdao at 2130837922 and youdao_checked at 2130837923. The plain IDs are all even and the
     * checked IDs all odd only because the block happens to start on an even number. The +1
     * relation depends on the _checked name sorting directly after its plain name.
     */
    public static final int skyblue_logo_baidutieba = 2130837842;
    public static final int skyblue_logo_baidutieba_checked = 2130837843;
    public static final int skyblue_logo_bluetooth = 2130837844;
    public static final int skyblue_logo_bluetooth_checked = 2130837845;
    public static final int skyblue_logo_douban = 2130837846;
    public static final int skyblue_logo_douban_checked = 2130837847;
    public static final int skyblue_logo_dropbox = 2130837848;
    public static final int skyblue_logo_dropbox_checked = 2130837849;
    public static final int skyblue_logo_email = 2130837850;
    public static final int skyblue_logo_email_checked = 2130837851;
    public static final int skyblue_logo_evernote = 2130837852;
    public static final int skyblue_logo_evernote_checked = 2130837853;
    public static final int skyblue_logo_facebook = 2130837854;
    public static final int skyblue_logo_facebook_checked = 2130837855;
    public static final int skyblue_logo_facebookmessenger = 2130837856;
    public static final int skyblue_logo_facebookmessenger_checked = 2130837857;
    public static final int skyblue_logo_flickr = 2130837858;
    public static final int skyblue_logo_flickr_checked = 2130837859;
    public static final int skyblue_logo_foursquare = 2130837860;
    public static final int skyblue_logo_foursquare_checked = 2130837861;
    public static final int skyblue_logo_googleplus = 2130837862;
    public static final int skyblue_logo_googleplus_checked = 2130837863;
    public static final int skyblue_logo_instagram = 2130837864;
    public static final int skyblue_logo_instagram_checked = 2130837865;
    public static final int skyblue_logo_instapaper = 2130837866;
    public static final int skyblue_logo_instapaper_checked = 2130837867;
    public static final int skyblue_logo_kaixin = 2130837868;
    public static final int skyblue_logo_kaixin_checked = 2130837869;
    public static final int skyblue_logo_kakaostory = 2130837870;
    public static final int skyblue_logo_kakaostory_checked = 2130837871;
    public static final int skyblue_logo_kakaotalk = 2130837872;
    public static final int skyblue_logo_kakaotalk_checked = 2130837873;
    public static final int skyblue_logo_laiwangmoments = 2130837874;
    public static final int skyblue_logo_laiwangmoments_checked = 2130837875;
    public static final int skyblue_logo_line = 2130837876;
    public static final int skyblue_logo_line_checked = 2130837877;
    public static final int skyblue_logo_linkedin = 2130837878;
    public static final int skyblue_logo_linkedin_checked = 2130837879;
    public static final int skyblue_logo_mingdao = 2130837880;
    public static final int skyblue_logo_mingdao_checked = 2130837881;
    public static final int skyblue_logo_neteasemicroblog = 2130837882;
    public static final int skyblue_logo_neteasemicroblog_checked = 2130837883;
    public static final int skyblue_logo_pinterest = 2130837884;
    public static final int skyblue_logo_pinterest_checked = 2130837885;
    public static final int skyblue_logo_pocket = 2130837886;
    public static final int skyblue_logo_pocket_checked = 2130837887;
    public static final int skyblue_logo_qq = 2130837888;
    public static final int skyblue_logo_qq_checked = 2130837889;
    public static final int skyblue_logo_qzone = 2130837890;
    public static final int skyblue_logo_qzone_checked = 2130837891;
    public static final int skyblue_logo_renren = 2130837892;
    public static final int skyblue_logo_renren_checked = 2130837893;
    public static final int skyblue_logo_shortmessage = 2130837894;
    public static final int skyblue_logo_shortmessage_checked = 2130837895;
    public static final int skyblue_logo_sinaweibo = 2130837896;
    public static final int skyblue_logo_sinaweibo_checked = 2130837897;
    public static final int skyblue_logo_sohumicroblog = 2130837898;
    public static final int skyblue_logo_sohumicroblog_checked = 2130837899;
    public static final int skyblue_logo_sohusuishenkan = 2130837900;
    public static final int skyblue_logo_sohusuishenkan_checked = 2130837901;
    public static final int skyblue_logo_tencentweibo = 2130837902;
    public static final int skyblue_logo_tencentweibo_checked = 2130837903;
    public static final int skyblue_logo_tumblr = 2130837904;
    public static final int skyblue_logo_tumblr_checked = 2130837905;
    public static final int skyblue_logo_twitter = 2130837906;
    public static final int skyblue_logo_twitter_checked = 2130837907;
    public static final int skyblue_logo_vkontakte = 2130837908;
    public static final int skyblue_logo_vkontakte_checked = 2130837909;
    public static final int skyblue_logo_wechat = 2130837910;
    public static final int skyblue_logo_wechat_checked = 2130837911;
    public static final int skyblue_logo_wechatfavorite = 2130837912;
    public static final int skyblue_logo_wechatfavorite_checked = 2130837913;
    public static final int skyblue_logo_wechatmoments = 2130837914;
    public static final int skyblue_logo_wechatmoments_checked = 2130837915;
    public static final int skyblue_logo_whatsapp = 2130837916;
    public static final int skyblue_logo_whatsapp_checked = 2130837917;
    public static final int skyblue_logo_yixin = 2130837918;
    public static final int skyblue_logo_yixin_checked = 2130837919;
    public static final int skyblue_logo_yixinmoments = 2130837920;
    public static final int skyblue_logo_yixinmoments_checked = 2130837921;
    public static final int skyblue_logo_youdao = 2130837922;
    public static final int skyblue_logo_youdao_checked = 2130837923;
    public static final int skyblue_platform_checked = 2130837924;
    public static final int skyblue_platform_checked_disabled = 2130837925;
    public static final int skyblue_platform_list_item = 2130837926;
    public static final int skyblue_platform_list_item_selected = 2130837927;
    public static final int skyblue_platform_list_selector = 2130837928;
    public static final int sorlistview_emotionstore_progresscancelbtn = 2130837929;
    public static final int sorlistview_search_bar_edit_selector = 2130837930;
    public static final int sorlistview_search_bar_icon_normal = 2130837931;
    public static final int sorlistview_show_head_toast_bg = 2130837932;
    public static final int sortlistview_sidebar_background = 2130837933;
    public static final int ssdk_auth_title_back = 2130837934;
    public static final int ssdk_back_arr = 2130837935;
    public static final int ssdk_logo = 2130837936;
    public static final int ssdk_oks_ptr_ptr = 2130837937;
    public static final int ssdk_oks_shake_to_share_back = 2130837938;
    public static final int ssdk_oks_yaoyiyao = 2130837939;
    public static final int ssdk_recomm_def_app_image = 2130837940;
    public static final int ssdk_recomm_friends_share_msg = 2130837941;
    public static final int ssdk_title_div = 2130837942;
    public static final int title_back = 2130837943;
    public static final int title_shadow = 2130837944;
    public static final int top_return = 2130837945;
    public static final int tv_no_croner = 2130837946;
    public static final int twitter = 2130837947;
    public static final int usable = 2130837948;
    public static final int user_fragment_bg = 2130837949;
    public static final int user_photo_demo = 2130837950;
    public static final int user_pic_demo2 = 2130837951;
    public static final int usre_default_head = 2130837952;
    public static final int version_bg = 2130837953;
    public static final int view_shape_blue_corner_button_background = 2130837954;
    public static final int view_shape_corner_button_left_background = 2130837955;
    public static final int view_shape_corner_button_right_background = 2130837956;
    public static final int view_shape_corner_line = 2130837957;
    public static final int view_shape_corner_line_12dp = 2130837958;
    public static final int view_shape_top_corner_blue_12dp = 2130837959;
    public static final int w_and_03_w = 2130837960;
    public static final int wave2 = 2130837961;
    public static final int wave_cel = 2130837962;
    public static final int we_chat = 2130837963;
    public static final int welcome_bg = 2130837964;
    public static final int z_img_01 = 2130837965;
    public static final int z_img_02 = 2130837966;
    public static final int z_img_04 = 2130837967;
    public static final int z_img_5 = 2130837968;
    public static final int z_img_8_03 = 2130837969;
    /**
     * The zemoji_e entries are in character order, not numeric order: e1, e10 to e19, e2, e20 to
     * e29, e3, and so on. zemoji_e1 + 1 is zemoji_e10 (2130837971), not zemoji_e2. Computing an
     * emoji ID from its number by adding to zemoji_e1 gives the wrong drawable for every index
     * above 1. The 60 entries still form one unbroken run from 2130837970 to 2130838029, so any ID
     * in that range is one of them.
     */
    public static final int zemoji_e1 = 2130837970;
    public static final int zemoji_e10 = 2130837971;
    public static final int zemoji_e11 = 2130837972;
    public static final int zemoji_e12 = 2130837973;
    public static final int zemoji_e13 = 2130837974;
    public static final int zemoji_e14 = 2130837975;
    public static final int zemoji_e15 = 2130837976;
    public static final int zemoji_e16 = 2130837977;
    public static final int zemoji_e17 = 2130837978;
    public static final int zemoji_e18 = 2130837979;
    public static final int zemoji_e19 = 2130837980;
    /**
     * zemoji_e2 is 2130837981, eleven above zemoji_e1, because e10 through e19 sort between them.
     */
    public static final int zemoji_e2 = 2130837981;
    public static final int zemoji_e20 = 2130837982;
    public static final int zemoji_e21 = 2130837983;
    public static final int zemoji_e22 = 2130837984;
    public static final int zemoji_e23 = 2130837985;
    public static final int zemoji_e24 = 2130837986;
    public static final int zemoji_e25 = 2130837987;
    public static final int zemoji_e26 = 2130837988;
    public static final int zemoji_e27 = 2130837989;
    public static final int zemoji_e28 = 2130837990;
    public static final int zemoji_e29 = 2130837991;
    public static final int zemoji_e3 = 2130837992;
    public static final int zemoji_e30 = 2130837993;
    public static final int zemoji_e31 = 2130837994;
    public static final int zemoji_e32 = 2130837995;
    public static final int zemoji_e33 = 2130837996;
    public static final int zemoji_e34 = 2130837997;
    public static final int zemoji_e35 = 2130837998;
    public static final int zemoji_e36 = 2130837999;
    public static final int zemoji_e37 = 2130838000;
    public static final int zemoji_e38 = 2130838001;
    public static final int zemoji_e39 = 2130838002;
    public static final int zemoji_e4 = 2130838003;
    public static final int zemoji_e40 = 2130838004;
    public static final int zemoji_e41 = 2130838005;
    public static final int zemoji_e42 = 2130838006;
    public static final int zemoji_e43 = 2130838007;
    public static final int zemoji_e44 = 2130838008;
    public static final int zemoji_e45 = 2130838009;
    public static final int zemoji_e46 = 2130838010;
    public static final int zemoji_e47 = 2130838011;
    public static final int zemoji_e48 = 2130838012;
    public static final int zemoji_e49 = 2130838013;
    public static final int zemoji_e5 = 2130838014;
    public static final int zemoji_e50 = 2130838015;
    public static final int zemoji_e51 = 2130838016;
    public static final int zemoji_e52 = 2130838017;
    public static final int zemoji_e53 = 2130838018;
    public static final int zemoji_e54 = 2130838019;
    public static final int zemoji_e55 = 2130838020;
    public static final int zemoji_e56 = 2130838021;
    public static final int zemoji_e57 = 2130838022;
    public static final int zemoji_e58 = 2130838023;
    public static final int zemoji_e59 = 2130838024;
    public static final int zemoji_e6 = 2130838025;
    public static final int zemoji_e60 = 2130838026;
    public static final int zemoji_e7 = 2130838027;
    public static final int zemoji_e8 = 2130838028;
    public static final int zemoji_e9 = 2130838029;
    public static final int zl_my_shape_one = 2130838030;
    /**
     * trans takes the next ID after zemoji_e9, 2130838031 (0x7F02020F, entry 527), even though
     * "trans" sorts before the z names. ID order is therefore not strictly name order at the end
     * of the table. This is the highest drawable ID here, so the valid range for this type is
     * 2130837504 to 2130838031 inclusive.
     */
    public static final int trans = 2130838031;
}
