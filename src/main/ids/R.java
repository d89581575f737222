package com.sylezo.ljyh;

public final class R {

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099657;
        public static final int activity_vertical_margin = 2131099658;
        public static final int bank_FrameLayout_height = 2131099841;
        public static final int bank_diandian_height = 2131099842;
        public static final int bank_get_tv1 = 2131099666;
        public static final int bank_get_tv8 = 2131099667;
        public static final int bank_hui_1_height = 2131099843;
        public static final int bank_item_height = 2131099850;
        public static final int bank_item_gnll_height = 2131099851;
        public static final int bank_item_gnll_marginLeft = 2131099852;
        public static final int bank_item_gnll_number_height = 2131099853;
        public static final int bank_item_gnll_number_marginRight = 2131099854;
        public static final int bank_item_text_1 = 2131099855;
        public static final int bank_item_text_2 = 2131099856;
        public static final int bank_item_text_3 = 2131099857;
        public static final int bank_item_text_4 = 2131099858;
        public static final int bank_item_text_5 = 2131099859;
        public static final int bank_item_text_41 = 2131099860;
        public static final int checkbox_width = 2131099861;
        public static final int checkbox_height = 2131099862;
        public static final int checkbox_marginLeft = 2131099863;
        public static final int bank_quchu_zengsong_width = 2131099844;
        public static final int bank_quchu_zengsong_height = 2131099845;
        public static final int bank_qczs_jianxi = 2131099846;
        public static final int bank_qczs_pading = 2131099847;
        public static final int bank_qczs_mar = 2131099848;
        public static final int bank_top_text1_marginTop = 2131099849;
        public static final int send_red_layout_height = 2131099864;
        public static final int send_red_text_marginLeft = 2131099865;
        public static final int send_red_text_marginTop = 2131099866;
        public static final int send_red_textsize_1 = 2131099867;
        public static final int send_red_hl_height = 2131099868;
        public static final int send_red_hl_marginTop = 2131099869;
        public static final int send_red_fasong_width = 2131099870;
        public static final int send_red_fasong_marginRight = 2131099871;
        public static final int red_top_marginLeft = 2131099872;
        public static final int red_top_marginRight = 2131099873;
        public static final int red_top_marginTop = 2131099874;
        public static final int red_redbut1_height = 2131099875;
        public static final int red_redbut2_paddingLeft = 2131099876;
        public static final int red_redbut2_paddingRight = 2131099877;
        public static final int red_f_l_exit_layout_height = 2131099878;
        public static final int red_f_l_exit_layout_marginLeft = 2131099879;
        public static final int red_f_l_exit_layout_marginRight = 2131099880;
        public static final int red_f_l_exit_layout_marginTop = 2131099881;
        public static final int red_f_l_l_height = 2131099882;
        public static final int red_f_l_l_marginLeft = 2131099883;
        public static final int red_f_l_l_marginRight = 2131099884;
        public static final int red_f_l_l_marginTop = 2131099885;
        public static final int red_f_l_l_marginbottom = 2131099886;
        public static final int red_flows_marginLeft = 2131099887;
        public static final int red_liuyan_r_paddingTop = 2131099888;
        public static final int red_liuyan_r_marginLeft = 2131099889;
        public static final int red_liuyan_r_marginRight = 2131099890;
        public static final int red_image_marginBottom = 2131099891;
        public static final int red_image_marginLeft = 2131099892;
        public static final int red_image_marginRight = 2131099893;
        public static final int red_image_marginTop = 2131099894;
        public static final int red_image_text_but = 2131099895;
        public static final int red_zhifuxinxi_marginLeft = 2131099896;
        public static final int red_zhifuxinxi_marginTop = 2131099897;
        public static final int red_textsize_1 = 2131099898;
        public static final int red_textsize_2 = 2131099899;
        public static final int red_textsize_3 = 2131099900;
        public static final int red_textsize_4 = 2131099901;
        public static final int red_bottom_pading = 2131099902;
        public static final int plug_mes_marginTop = 2131099903;
        public static final int plug_tishi_padding = 2131099904;
        public static final int plug_but_margin = 2131099905;
        public static final int plug_but_padding = 2131099906;
        public static final int plug_textsize_1 = 2131099907;
        public static final int plug_textsize_2 = 2131099908;
        public static final int plug_end_textview_1_marginTop = 2131099909;
        public static final int plug_end_textview_1_textSize = 2131099910;
        public static final int plug_end_textview_2_padding = 2131099911;
        public static final int plug_end_textview_2_textSize = 2131099912;
        public static final int plug_end_textview_3_margin = 2131099913;
        public static final int plug_end_textview_3_padding = 2131099914;
        public static final int plug_end_textview_4_marginLeft = 2131099915;
        public static final int plug_end_textview_4_marginRight = 2131099916;
        public static final int plug_end_textview_4_padding = 2131099917;
        public static final int title_layout_height = 2131099918;
        public static final int title_left_padding = 2131099919;
        public static final int title_textsize_1 = 2131099920;
        public static final int cunliuliang_width = 2131099921;
        public static final int cunliuliang_height = 2131099922;
        public static final int cunliuliang_textsize_20 = 2131099923;
        public static final int cunliuliang_textpaddingLeft = 2131099924;
        public static final int cunliuliang_textpaddingRight = 2131099925;
        public static final int cunliuliang_textsize_14 = 2131099926;
        public static final int cunliuliang_but_margin = 2131099927;
        public static final int fasonganniu_w = 2131099928;
        public static final int fasonganniu_l_r = 2131099929;
        public static final int fasonganniu_l_h = 2131099930;
        public static final int fasonganniu_b = 2131099931;
        public static final int fasong_text = 2131099932;
        public static final int fasong_check = 2131099933;
        public static final int yuanyuanyuan_botyuan_w = 2131099934;
        public static final int red_text_layout_marginTop = 2131099935;
        public static final int leMessage_size = 2131099936;
        public static final int login_margin_top_one = 2131099937;
        public static final int login_margin_top_two = 2131099938;
        public static final int login_margin_top_three = 2131099939;
        public static final int default_ev_border_radius = 2131099654;
        public static final int default_ev_border_width = 2131099653;
        public static final int default_ev_password_radius = 2131099656;
        public static final int default_ev_password_width = 2131099655;
        public static final int navdrawer_width = 2131099665;
        public static final int common_30dp = 2131099764;
        public static final int common_25dp = 2131099765;
        public static final int text_received_traffic_item_16sp = 2131099766;
        public static final int et_h = 2131099767;
        public static final int padding_left = 2131099768;
        public static final int  et_textsize= 2131099769;
        public static final int button_h = 2131099770;
        public static final int button_size = 2131099771;
        public static final int login_et_margin_top1 = 2131099772;
        public static final int login_et_margin_top2 = 2131099773;
        public static final int login_tv_h = 2131099774;
        public static final int login_tv_margin_top = 2131099775;
        public static final int login_iv_h_w = 2131099776;
        public static final int login_iv_tv_margin_left = 2131099777;
        public static final int login_button_top = 2131099778;
        public static final int login_line_top = 2131099779;
        public static final int login_tv_other_top = 2131099780;
        public static final int login_icon_top = 2131099781;
        public static final int login_icon_w = 2131099782;
        public static final int login_icon_h = 2131099783;
        public static final int login_lay_h = 2131099784;
        public static final int login_icon_margen = 2131099785;
        public static final int bind_tv_top = 2131099786;
        public static final int bind_tv_size = 2131099787;
        public static final int bind_et_top1 = 2131099788;
        public static final int bind_et_top2 = 2131099789;
        public static final int forget_et_margin_top1 = 2131099790;
        public static final int forget_et_margin_top2 = 2131099791;
        public static final int forget_button_top = 2131099792;
        public static final int enroll_et_margin_top1 = 2131099793;
        public static final int enroll_et_margin_top2 = 2131099794;
        public static final int enroll_iv = 2131099795;
        public static final int enroll_button_top = 2131099796;
        public static final int change_button_top = 2131099797;
        public static final int change_et_top = 2131099798;
        public static final int fragment_home_username_marginLeft = 2131099799;
        public static final int fragment_home_username_marginTop = 2131099800;
        public static final int fragment_home_yuanxing_height = 2131099801;
        public static final int fragment_home_yuanxing_marginTop = 2131099802;
        public static final int fragment_home_dayuan_width = 2131099803;
        public static final int fragment_home_dayuan_height = 2131099804;
        public static final int fragment_home_xiaoyuan_width = 2131099805;
        public static final int fragment_home_xiaoyuan_height = 2131099806;
        public static final int fragment_home_xiaoyuan_marginTop = 2131099807;
        public static final int fragment_home_yinhang_width = 2131099808;
        public static final int fragment_home_yinhang_height = 2131099809;
        public static final int fragment_home_zongliuliang_paddingLeft = 2131099810;
        public static final int fragment_home_yhll_height = 2131099811;
        public static final int home_bbbbtttt = 2131099812;
        public static final int fragment_home_yhll_marginBottom = 2131099813;
        public static final int fragment_home_yhmb_height = 2131099814;
        public static final int fragment_home_yhmb_marginBottom = 2131099815;
        public static final int fragment_home_kyll_sr2_height = 2131099816;
        public static final int fragment_home_kyll_sr2_paddingBottom = 2131099817;
        public static final int fragment_home_text_1 = 2131099818;
        public static final int fragment_home_text_2 = 2131099819;
        public static final int fragment_home_text_phone = 2131099820;
        public static final int fragment_home_text_zong = 2131099821;
        public static final int fragment_home_text_mb = 2131099822;
        public static final int fragment_home_sr_m_top = 2131099823;
        public static final int fragment_home_text_sr_mb = 2131099824;
        public static final int fragment_home_r_top = 2131099825;
        public static final int fragment_home_bottomtext = 2131099826;
        public static final int fragment_home_webview_h = 2131099827;
        public static final int fragment_home_text_paddingRight = 2131099828;
        public static final int fragment_home_jiantou_new = 2131099829;
        public static final int u_f_item_pr = 2131099830;
        public static final int u_f_item_ly = 2131099831;
        public static final int u_f_top_height = 2131099832;
        public static final int u_f_kyll_marginLeft = 2131099833;
        public static final int u_f_kyll_marginTop = 2131099834;
        public static final int u_f_2000mb_marginTop = 2131099835;
        public static final int u_f_kyllmx_height = 2131099836;
        public static final int u_f_kyllmx_paddingLeft = 2131099837;
        public static final int u_f_text_0 = 2131099838;
        public static final int u_f_text_1 = 2131099839;
        public static final int u_f_text_2 = 2131099840;
        public static final int text_size_10 = 2131099668;
        public static final int text_size_12 = 2131099669;
        public static final int text_size_14 = 2131099670;
        public static final int text_size_16 = 2131099671;
        public static final int text_size_18 = 2131099672;
        public static final int text_size_20 = 2131099673;
        public static final int text_size_22 = 2131099674;
        public static final int text_size_24 = 2131099675;
        public static final int text_size_25 = 2131099676;
        public static final int text_size_30 = 2131099677;
        public static final int text_size_35 = 2131099678;
        public static final int height_1dp = 2131099679;
        public static final int height_5dp = 2131099680;
        public static final int height_7dp = 2131099681;
        public static final int height_10dp = 2131099682;
        public static final int height_13dp = 2131099683;
        public static final int height_14dp = 2131099684;
        public static final int height_15dp = 2131099685;
        public static final int height_18dp = 2131099686;
        public static final int height_20dp = 2131099687;
        public static final int height_23dp = 2131099688;
        public static final int height_25dp = 2131099689;
        public static final int height_28dp = 2131099690;
        public static final int height_30dp = 2131099691;
        public static final int height_32dp = 2131099692;
        public static final int height_33dp = 2131099693;
        public static final int height_35dp = 2131099694;
        public static final int height_36dp = 2131099695;
        public static final int height_38dp = 2131099696;
        public static final int height_40dp = 2131099697;
        public static final int height_45dp = 2131099698;
        public static final int height_50dp = 2131099699;
        public static final int height_55dp = 2131099700;
        public static final int height_58dp = 2131099701;
        public static final int height_60dp = 2131099702;
        public static final int height_65dp = 2131099703;
        public static final int height_70dp = 2131099704;
        public static final int height_73dp = 2131099705;
        public static final int height_75dp = 2131099706;
        public static final int height_80dp = 2131099707;
        public static final int height_90dp = 2131099708;
        public static final int height_95dp = 2131099709;
        public static final int height_100dp = 2131099710;
        public static final int height_110dp = 2131099711;
        public static final int height_120dp = 2131099712;
        public static final int height_125dp = 2131099713;
        public static final int height_130dp = 2131099714;
        public static final int height_150dp = 2131099715;
        public static final int height_200dp = 2131099716;
        public static final int height_230dp = 2131099717;
        public static final int height_250dp = 2131099718;
        public static final int width_0dp = 2131099719;
        public static final int width_1dp = 2131099720;
        public static final int width_5dp = 2131099721;
        public static final int width_10dp = 2131099722;
        public static final int width_15dp = 2131099723;
        public static final int width_18dp = 2131099724;
        public static final int width_20dp = 2131099725;
        public static final int width_23dp = 2131099726;
        public static final int width_25dp = 2131099727;
        public static final int width_28dp = 2131099728;
        public static final int width_30dp = 2131099729;
        public static final int width_32dp = 2131099730;
        public static final int width_33dp = 2131099731;
        public static final int width_35dp = 2131099732;
        public static final int width_40dp = 2131099733;
        public static final int width_45dp = 2131099734;
        public static final int width_50dp = 2131099735;
        public static final int width_53dp = 2131099736;
        public static final int width_55dp = 2131099737;
        public static final int width_60dp = 2131099738;
        public static final int width_65dp = 2131099739;
        public static final int width_70dp = 2131099740;
        public static final int width_73dp = 2131099741;
        public static final int width_75dp = 2131099742;
        public static final int width_80dp = 2131099743;
        public static final int width_90dp = 2131099744;
        public static final int width_95dp = 2131099745;
        public static final int width_100dp = 2131099746;
        public static final int width_110dp = 2131099747;
        public static final int width_120dp = 2131099748;
        public static final int width_125dp = 2131099749;
        public static final int width_130dp = 2131099750;
        public static final int width_150dp = 2131099751;
        public static final int width_170dp = 2131099752;
        public static final int width_180dp = 2131099753;
        public static final int width_190dp = 2131099754;
        public static final int width_198dp = 2131099755;
        public static final int width_200dp = 2131099756;
        public static final int width_210dp = 2131099757;
        public static final int width_220dp = 2131099758;
        public static final int width_230dp = 2131099759;
        public static final int width_240dp = 2131099760;
        public static final int width_250dp = 2131099761;
        public static final int width_260dp = 2131099762;
        public static final int width_300dp = 2131099763;
        public static final int indicator_right_padding = 2131099648;
        public static final int indicator_corner_radius = 2131099649;
        public static final int indicator_internal_padding = 2131099650;
        public static final int header_footer_left_right_padding = 2131099651;
        public static final int header_footer_top_bottom_padding = 2131099652;
        public static final int ldrawer_drawableSize = 2131099659;
        public static final int ldrawer_barSize = 2131099660;
        public static final int ldrawer_topBottomBarArrowSize = 2131099661;
        public static final int ldrawer_thickness = 2131099662;
        public static final int ldrawer_gapBetweenBars = 2131099663;
        public static final int ldrawer_middleBarArrowSize = 2131099664;
    }

    public static final class integer {
        public static final int default_ev_password_length = 2131427328;
    }

    public static final class layout {
        public static final int activity_activity_flow_record = 2130903040;
        public static final int activity_add_people = 2130903041;
        public static final int activity_advertising = 2130903042;
        public static final int activity_alert = 2130903043;
        public static final int activity_alertflow = 2130903044;
        public static final int activity_bank_cun = 2130903045;
        public static final int activity_bank_exit = 2130903046;
        public static final int activity_bank_get = 2130903047;
        public static final int activity_bank_get_submit = 2130903048;
        public static final int activity_bind_login = 2130903049;
        public static final int activity_change_pwd = 2130903050;
        public static final int activity_contact_listview = 2130903051;
        public static final int activity_custom_gallery_listview_allvideo_item_horiitem = 2130903052;
        public static final int activity_delete_hand = 2130903053;
        public static final int activity_enroll = 2130903054;
        public static final int activity_exit = 2130903055;
        public static final int activity_forget_pwd = 2130903056;
        public static final int activity_getflow_title = 2130903057;
        public static final int activity_hand_password = 2130903058;
        public static final int activity_homepage = 2130903059;
        public static final int activity_image_bucket = 2130903060;
        public static final int activity_image_grid = 2130903061;
        public static final int activity_login = 2130903062;
        public static final int activity_main = 2130903063;
        public static final int activity_make_traffic = 2130903064;
        public static final int activity_myfriend_titile = 2130903065;
        public static final int activity_mysetting = 2130903066;
        public static final int activity_notification = 2130903067;
        public static final int activity_plug_red_envelope_end = 2130903068;
        public static final int activity_plug_red_envelope_start = 2130903069;
        public static final int activity_query_package = 2130903070;
        public static final int activity_received_traffic = 2130903071;
        public static final int activity_received_traffic_description = 2130903072;
        public static final int activity_recieve_flow_dialog = 2130903073;
        public static final int activity_recieve_red_paper_detials = 2130903074;
        public static final int activity_recieve_red_paper_dialog = 2130903075;
        public static final int activity_recieve_red_paper_dialog2 = 2130903076;
        public static final int activity_record_sendflow = 2130903077;
        public static final int activity_red_envelope = 2130903078;
        public static final int activity_send_flow = 2130903079;
        public static final int activity_send_flow_title = 2130903080;
        public static final int activity_send_red_paper_detials = 2130903081;
        public static final int activity_set_hand = 2130903082;
        public static final int activity_set_name = 2130903083;
        public static final int activity_show_flow = 2130903084;
        public static final int activity_shows_flow = 2130903085;
        public static final int activity_sure_sendflow = 2130903086;
        public static final int activity_sure_sendflow_title = 2130903087;
        public static final int activity_test = 2130903088;
        public static final int activity_title = 2130903089;
        public static final int activity_title_of_text = 2130903090;
        public static final int activity_use_terms = 2130903091;
        public static final int activity_welcome = 2130903092;
        public static final int array_item = 2130903093;
        public static final int bank_text_flow = 2130903094;
        public static final int checked_contact_item = 2130903095;
        public static final int face_view = 2130903096;
        public static final int fragment_bank = 2130903097;
        public static final int fragment_home = 2130903098;
        public static final int fragment_persion = 2130903099;
        public static final int fragment_usedflower = 2130903100;
        public static final int gesturepassword_create = 2130903101;
        public static final int gesturepassword_guide = 2130903102;
        public static final int gesturepassword_unlock = 2130903103;
        public static final int gold_coin_reward = 2130903104;
        public static final int item_add_people = 2130903105;
        public static final int item_app_bottom = 2130903106;
        public static final int item_availableflow = 2130903107;
        public static final int item_bank_top = 2130903108;
        public static final int item_bankdetail = 2130903109;
        public static final int item_contact_listview = 2130903110;
        public static final int item_flow_record_recieve_listview = 2130903111;
        public static final int item_flow_record_send_listview = 2130903112;
        public static final int item_flow_type = 2130903113;
        public static final int item_flow_type2 = 2130903114;
        public static final int item_handpassword = 2130903115;
        public static final int item_homepage_r = 2130903116;
        public static final int item_homepage_sr = 2130903117;
        public static final int item_image_bucket = 2130903118;
        public static final int item_image_grid = 2130903119;
        public static final int item_listview_loadmore = 2130903120;
        public static final int item_mysetting_headicon_popup_conent = 2130903121;
        public static final int item_popup_send_red_packet = 2130903122;
        public static final int item_progressbar = 2130903123;
        public static final int item_query_flow_linerlayout = 2130903124;
        public static final int item_query_flow_linerlayout_detail = 2130903125;
        public static final int item_received_traffic = 2130903126;
        public static final int item_received_traffic_top = 2130903127;
        public static final int item_record_contact = 2130903128;
        public static final int item_record_sendflow = 2130903129;
        public static final int item_red_envelop_recieve_detial_listview = 2130903130;
        public static final int item_red_envelop_records_list_listview = 2130903131;
        public static final int item_red_envelop_send_detial_listview = 2130903132;
        public static final int item_send_flow = 2130903133;
        public static final int item_send_flow_addpeople = 2130903134;
        public static final int item_share_other = 2130903135;
        public static final int item_share_other_image = 2130903136;
        public static final int item_welcome_vp_1 = 2130903137;
        public static final int itme_grid_image = 2130903138;
        public static final int layout_cmdialog = 2130903139;
        public static final int layout_notification = 2130903140;
        public static final int listview_style = 2130903141;
        public static final int loading_dialog = 2130903142;
        public static final int loading_dialog2 = 2130903143;
        public static final int page_view = 2130903144;
        public static final int pull_to_refresh_header_horizontal = 2130903145;
        public static final int pull_to_refresh_header_vertical = 2130903146;
        public static final int redpacket_daxie = 2130903147;
        public static final int rookie_fragment_home = 2130903148;
        public static final int rookie_fragment_home_ac = 2130903149;
        public static final int skyblue_editpage = 2130903150;
        public static final int skyblue_editpage_at_layout = 2130903151;
        public static final int skyblue_editpage_inc_image_layout = 2130903152;
        public static final int skyblue_share_actionbar = 2130903153;
        public static final int skyblue_share_platform_list = 2130903154;
        public static final int skyblue_share_platform_list_item = 2130903155;
        public static final int test = 2130903156;
        public static final int text_flow_type = 2130903157;
        public static final int text_flow_type2 = 2130903158;
        public static final int tivity_login = 2130903159;
        public static final int trace_password = 2130903160;
        public static final int version = 2130903161;
        public static final int welcome_viewpager_activity = 2130903162;
        public static final int x_fragment_bank = 2130903163;
    }

    public static final class menu {
        public static final int main = 2131558400;
    }

    public static final class raw {
        public static final int shake = 2131034112;
    }

    public static final class anim {
        /** Activity的切换动画
         */
        public static final int activity_in=0x7f040000;
        public static final int activity_out=0x7f040001;
        /** 渐变动画效果
         */
        public static final int anim_alpha=0x7f040002;
        /** 刷新标记旋转
         */
        public static final int anim_refresh_rotate=0x7f040003;
        /** 右下角出现/消失的动画
         */
        public static final int appear_bottom_right_out=0x7f040004;
        public static final int disappear_bottom_right_in=0x7f040005;
        /** 循环
         */
        public static final int interpolator_cycle=0x7f040006;
        /** 震动
         */
        public static final int shake=0x7f040007;
        public static final int shake_x=0x7f040008;
        public static final int shake_y=0x7f040009;
        /** 从底部划入
         */
        public static final int slide_in_from_bottom=0x7f04000a;
        public static final int slide_in_from_top=0x7f04000b;
        public static final int slide_out_to_bottom=0x7f04000c;
        public static final int slide_out_to_top=0x7f04000d;
        /** 提示
         */
        public static final int tip=0x7f04000e;
    }
    public static final class array {
        public static final int message=0x7f090000;
    }
    public static final class attr {
        public static final int arrowGreenUp=0x7f010031;
        public static final int arrowRedUp=0x7f010032;
        /** 宽高比
         */
        public static final int aspect=0x7f01002a;
        public static final int backgroundColor=0x7f01001f;
        public static final int borderColor=0x7f010014;
        public static final int borderRadius=0x7f010015;
        public static final int borderWidth=0x7f010013;
        public static final int border_inside_color=0x7f010028;
        public static final int border_outside_color=0x7f010029;
        public static final int border_thickness=0x7f010027;
        /** 不可点击/点击的颜色
         */
        public static final int btnNormal=0x7f01002c;
        public static final int btnTouched=0x7f01002d;
        public static final int circleBackground=0x7f01001a;
        public static final int circleGreen=0x7f01002f;
        public static final int circleNormal=0x7f01002e;
        public static final int circleRed=0x7f010030;
        public static final int firstChildPosition=0x7f01001b;
        public static final int isRotating=0x7f01001d;
        public static final int keywords=0x7f010021;
        /** 下划线颜色
         */
        public static final int line=0x7f01002b;
        public static final int mi_textColor=0x7f010024;
        public static final int mi_textSize=0x7f010025;
        public static final int name=0x7f01001e;
        public static final int passwordColor=0x7f010018;
        public static final int passwordLength=0x7f010016;
        public static final int passwordRadius=0x7f010019;
        public static final int passwordWidth=0x7f010017;
        /** The drawable to use as the background of the Adapter View
         */
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        public static final int refreshInterval=0x7f010022;
        public static final int rotateToCenter=0x7f01001c;
        public static final int textColor=0x7f010020;
        /** 字体
         */
        public static final int typefaceName=0x7f010026;
        public static final int vertical=0x7f010023;
    }
    public static final class color {
        public static final int very_light_gray=0x7f0a0000;
        public static final int gesture_background=0x7f0a0001;
        public static final int color_hei_8=0x7f0a0002;
        public static final int color_red=0x7f0a0003;
        public static final int color_yellow=0x7f0a0004;
        public static final int pink=0x7f0a0005;
        public static final int lightpink=0x7f0a0006;
        public static final int white=0x7f0a0007;
        public static final int peachpuff=0x7f0a0008;
        public static final int gold=0x7f0a0009;
        public static final int ivory=0x7f0a000a;
        public static final int lightyellow=0x7f0a000b;
        public static final int yellow=0x7f0a000c;
        public static final int snow=0x7f0a000d;
        public static final int floralwhite=0x7f0a000e;
        public static final int lemonchiffon=0x7f0a000f;
        public static final int cornsilk=0x7f0a0010;
        public static final int seaShell=0x7f0a0011;
        public static final int lavenderblush=0x7f0a0012;
        public static final int papayawhip=0x7f0a0013;
        public static final int blanchedalmond=0x7f0a0014;
        public static final int mistyrose=0x7f0a0015;
        public static final int bisque=0x7f0a0016;
        public static final int moccasin=0x7f0a0017;
        public static final int navajowhite=0x7f0a0018;
        public static final int orange=0x7f0a0019;
        public static final int lightsalmon=0x7f0a001a;
        public static final int darkorange=0x7f0a001b;
        public static final int coral=0x7f0a001c;
        public static final int hotpink=0x7f0a001d;
        public static final int ghostwhite=0x7f0a001e;
        public static final int mintcream=0x7f0a001f;
        public static final int whitesmoke=0x7f0a0020;
        public static final int beige=0x7f0a0021;
        public static final int wheat=0x7f0a0022;
        public static final int sandybrown=0x7f0a0023;
        public static final int tomato=0x7f0a0024;
        public static final int orangered=0x7f0a0025;
        public static final int deeppink=0x7f0a0026;
        public static final int fuchsia=0x7f0a0027;
        public static final int magenta=0x7f0a0028;
        public static final int red=0x7f0a0029;
        public static final int oldlace=0x7f0a002a;
        public static final int lightgoldenrodyellow=0x7f0a002b;
        public static final int linen=0x7f0a002c;
        public static final int antiquewhite=0x7f0a002d;
        public static final int salmon=0x7f0a002e;
        public static final int azure=0x7f0a002f;
        public static final int palevioletred=0x7f0a0030;
        public static final int goldenrod=0x7f0a0031;
        public static final int orchid=0x7f0a0032;
        public static final int thistle=0x7f0a0033;
        public static final int lightgray=0x7f0a0034;
        public static final int tan=0x7f0a0035;
        public static final int chocolate=0x7f0a0036;
        public static final int peru=0x7f0a0037;
        public static final int indianred=0x7f0a0038;
        public static final int mediumvioletred=0x7f0a0039;
        public static final int silver=0x7f0a003a;
        public static final int darkkhaki=0x7f0a003b;
        public static final int rosybrown=0x7f0a003c;
        public static final int mediumorchid=0x7f0a003d;
        public static final int darkgoldenrod=0x7f0a003e;
        public static final int firebrick=0x7f0a003f;
        public static final int powderblue=0x7f0a0040;
        public static final int lightsteelblue=0x7f0a0041;
        public static final int paleturquoise=0x7f0a0042;
        public static final int greenyellow=0x7f0a0043;
        public static final int lightblue=0x7f0a0044;
        public static final int darkgray=0x7f0a0045;
        public static final int brown=0x7f0a0046;
        public static final int sienna=0x7f0a0047;
        public static final int darkorchid=0x7f0a0048;
        public static final int palegreen=0x7f0a0049;
        public static final int darkviolet=0x7f0a004a;
        public static final int mediumpurple=0x7f0a004b;
        public static final int skyblue=0x7f0a004c;
        public static final int gray=0x7f0a004d;
        public static final int grey=0x7f0a004e;
        public static final int olive=0x7f0a004f;
        public static final int purple=0x7f0a0050;
        public static final int maroon=0x7f0a0051;
        public static final int aquamarine=0x7f0a0052;
        public static final int chartreuse=0x7f0a0053;
        public static final int lawngreen=0x7f0a0054;
        public static final int mediumslateblue=0x7f0a0055;
        public static final int darkcyan=0x7f0a0056;
        public static final int teal=0x7f0a0057;
        public static final int green=0x7f0a0058;
        public static final int darkgreen=0x7f0a0059;
        public static final int blue=0x7f0a005a;
        public static final int mediumblue=0x7f0a005b;
        public static final int darkblue=0x7f0a005c;
        public static final int lightslategray=0x7f0a005d;
        public static final int lightslategrey=0x7f0a005e;
        public static final int slategray=0x7f0a005f;
        public static final int slategrey=0x7f0a0060;
        public static final int olivedrab=0x7f0a0061;
        public static final int slateblue=0x7f0a0062;
        public static final int dimgray=0x7f0a0063;
        public static final int dimgrey=0x7f0a0064;
        public static final int mediumaquamarine=0x7f0a0065;
        public static final int cornflowerblue=0x7f0a0066;
        public static final int cadetblue=0x7f0a0067;
        public static final int darkolivegreen=0x7f0a0068;
        public static final int indigo=0x7f0a0069;
        public static final int mediumturquoise=0x7f0a006a;
        public static final int darkslateblue=0x7f0a006b;
        public static final int steelblue=0x7f0a006c;
        public static final int royalblue=0x7f0a006d;
        public static final int turquoise=0x7f0a006e;
        public static final int mediumseagreen=0x7f0a006f;
        public static final int limegreen=0x7f0a0070;
        public static final int midnightblue=0x7f0a0071;
        public static final int aqua=0x7f0a0072;
        public static final int cyan=0x7f0a0073;
        public static final int springgreen=0x7f0a0074;
        public static final int lime=0x7f0a0075;
        public static final int mediumspringgreen=0x7f0a0076;
        public static final int darkturquoise=0x7f0a0077;
        public static final int deepskyblue=0x7f0a0078;
        public static final int navy=0x7f0a0079;
        public static final int black=0x7f0a007a;
        public static final int darkslategray=0x7f0a007b;
        public static final int darkslategrey=0x7f0a007c;
        public static final int seagreen=0x7f0a007d;
        public static final int forestgreen=0x7f0a007e;
        public static final int lightseagreen=0x7f0a007f;
        public static final int dodgerblue=0x7f0a0080;
        public static final int honeydew=0x7f0a0081;
        public static final int aliceblue=0x7f0a0082;
        public static final int khaki=0x7f0a0083;
        public static final int lightcoral=0x7f0a0084;
        public static final int palegoldenrod=0x7f0a0085;
        public static final int violet=0x7f0a0086;
        public static final int darksalmon=0x7f0a0087;
        public static final int lightgreen=0x7f0a0088;
        public static final int darkseagreen=0x7f0a0089;
        public static final int saddlebrown=0x7f0a008a;
        public static final int darkmagenta=0x7f0a008b;
        public static final int darkred=0x7f0a008c;
        public static final int blueviolet=0x7f0a008d;
        public static final int lightskyblue=0x7f0a008e;
        public static final int lavender=0x7f0a008f;
        public static final int lightcyan=0x7f0a0090;
        public static final int burlywood=0x7f0a0091;
        public static final int crimson=0x7f0a0092;
        public static final int plum=0x7f0a0093;
        public static final int gainsboro=0x7f0a0094;
        public static final int blue1=0x7f0a0095;
        public static final int greenlog=0x7f0a0096;
        public static final int listTitle=0x7f0a0097;
        public static final int text=0x7f0a0098;
        public static final int title=0x7f0a0099;
        public static final int ldrawer_color=0x7f0a009a;
        public static final int actionbar_color=0x7f0a009b;
        public static final int vulcan=0x7f0a009c;
        public static final int drawer_arrow_second_color=0x7f0a009d;
        public static final int drop_down_list_header_font_color=0x7f0a009e;
        public static final int drop_down_list_header_second_font_color=0x7f0a009f;
        public static final int drop_down_list_footer_font_color=0x7f0a00a0;
        public static final int sliding_menu_item_down=0x7f0a00a1;
        public static final int sliding_menu_item_release=0x7f0a00a2;
        public static final int sliding_menu_background=0x7f0a00a3;
        public static final int sliding_menu_body_background=0x7f0a00a4;
        public static final int bubble_item_divider=0x7f0a00a5;
        public static final int light_green=0x7f0a00a6;
        public static final int light_more_green=0x7f0a00a7;
        public static final int flow_record_text=0x7f0a00a8;
        public static final int flow_record_sendflow=0x7f0a00a9;
        public static final int flow_record_blue=0x7f0a00aa;
        public static final int lightgray_text=0x7f0a00ab;
        public static final int login_blue=0x7f0a00ac;
        public static final int qianhui=0x7f0a00ad;
        public static final int bank_qianhui=0x7f0a00ae;
        public static final int red_packet_green=0x7f0a00af;
        public static final int text_white=0x7f0a00b0;
        public static final int text_black=0x7f0a00b1;
        public static final int text_black_soft_color=0x7f0a00b2;
        public static final int home_bottom=0x7f0a00b3;
        public static final int home_bottom_tou=0x7f0a00b4;
        public static final int dimgray_1=0x7f0a00b5;
        //half color
        public static final int half_color=0x7f0a00b6;
        public static final int common_btn_color=0x7f0a00b7;
        public static final int transparent=0x7f0a00b8;
        public static final int main_bg=0x7f0a00b9;
        public static final int default_ev_border_color=0x7f0a00ba;
        public static final int default_ev_password_color=0x7f0a00bb;
    }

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
    public static final class drawable {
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

    /**
     * Integer IDs of the string resources in this package. Each value packs three fields. The top byte
     * is the package (0x7f), the next byte is the resource type (0x08 for every field here), and the
     * low 16 bits are the entry index. For example, 0x7f0800e4 is package 0x7f, type 0x08, entry 0xe4
     * = 228. The fields are compile-time constants, so javac copies the numbers into every class that
     * reads them. A changed value reaches those classes only when they are recompiled.
     */
    public static final class string {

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

    /**
     * IDs of this package's style resources, with type byte 0x0c. 0x7f0c0009 is entry 9, the highest
     * of the ten entries here (0 to 9).
     */
    public static final class style {

        public static final int AppTheme = 0x7f0c0001;

        public static final int ButtonGreen = 0x7f0c0002;

        public static final int ButtonRed = 0x7f0c0003;

        public static final int my_loading_dialog_style = 0x7f0c0009;

        public static final int mysetting_button_style = 0x7f0c0006;

        public static final int AppBaseTheme = 0x7f0c0000;

        public static final int mysetting_image_style = 0x7f0c0007;

        public static final int mysetting_relativeLayout_style = 0x7f0c0004;

        public static final int mysetting_text_style = 0x7f0c0005;

        public static final int Translucent_NoTitle = 0x7f0c0008;
    }

    /**
     * Each int[] lists the attribute IDs (type byte 0x01) that a custom view reads from its XML, in
     * ascending order. Each int constant named Set_attr is a position in the array Set, not an ID, and
     * is used with the TypedArray obtained for that array. Index and array must change together. For
     * example, PullToRefresh holds 19 IDs, so its indexes run 0 to 18, and
     * PullToRefresh_ptrDrawableBottom = 18 reads 0x7f010012. The same index number recurs across sets,
     * for instance several 0s, because each counts within its own array. Attribute entries 0x00 to
     * 0x32 each appear in exactly one array here.
     */
    public static final class styleable {

        public static final int Circle_circleBackground = 0;

        public static final int Circle_rotateToCenter = 2;

        public static final int gridview_mi_textColor = 0;

        public static final int Circle_isRotating = 3;

        public static final int gridview_mi_textSize = 1;

        public static final int LockPatternView_arrowRedUp = 8;

        public static final int LockPatternView_circleGreen = 5;

        public static final int com_casee_adsdk_CaseeAdView_textColor = 1;

        public static final int LockPatternView_arrowGreenUp = 7;

        public static final int LockPatternView_aspect = 0;

        public static final int Circle_firstChildPosition = 1;

        public static final int PasswordInputView_passwordRadius = 6;

        public static final int CircleImageView_name = 0;

        public static final int PasswordInputView_borderWidth = 0;

        public static final int FontTextView_typefaceName = 0;

        public static final int roundedimageview_border_thickness = 0;

        public static final int PullToRefresh_ptrAdapterViewBackground = 16;

        public static final int PullToRefresh_ptrAnimationStyle = 12;

        public static final int PullToRefresh_ptrDrawable = 6;

        public static final int PullToRefresh_ptrDrawableBottom = 18;

        public static final int PullToRefresh_ptrDrawableEnd = 8;

        public static final int PullToRefresh_ptrDrawableStart = 7;

        public static final int PullToRefresh_ptrDrawableTop = 17;

        public static final int PullToRefresh_ptrHeaderBackground = 1;

        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

        public static final int PullToRefresh_ptrHeaderTextColor = 2;

        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

        public static final int PullToRefresh_ptrMode = 4;

        public static final int PullToRefresh_ptrOverScroll = 9;

        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

        public static final int PullToRefresh_ptrShowIndicator = 5;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

        /**
         * Four IDs at positions 0 to 3. Circle_isRotating = 3 reads 0x7f01001d.
         */
        public static final int[] Circle = { 0x7f01001a, 0x7f01001b, 0x7f01001c,
                0x7f01001d };

        public static final int[] CircleImageView = { 0x7f01001e };

        public static final int com_casee_adsdk_CaseeAdView_backgroundColor = 0;

        public static final int LockPatternView_btnNormal = 2;

        public static final int com_casee_adsdk_CaseeAdView_keywords = 2;

        public static final int LockPatternView_btnTouched = 3;

        public static final int com_casee_adsdk_CaseeAdView_refreshInterval = 3;

        public static final int[] FontTextView = { 0x7f010026 };

        public static final int com_casee_adsdk_CaseeAdView_vertical = 4;

        public static final int PasswordInputView_passwordColor = 5;

        public static final int PasswordInputView_borderRadius = 2;

        public static final int roundedimageview_border_inside_color = 1;

        public static final int[] gridview = { 0x7f010024, 0x7f010025 };

        public static final int roundedimageview_border_outside_color = 2;

        public static final int LockPatternView_circleRed = 6;

        public static final int PasswordInputView_passwordWidth = 4;

        public static final int LockPatternView_circleNormal = 4;

        /**
         * Nine IDs. LockPatternView_aspect = 0 selects the first, 0x7f01002a, and
         * LockPatternView_arrowRedUp = 8 the last, 0x7f010032.
         */
        public static final int[] LockPatternView = { 0x7f01002a, 0x7f01002b,
                0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
                0x7f010031, 0x7f010032 };

        public static final int PasswordInputView_passwordLength = 3;

        public static final int PasswordInputView_borderColor = 1;

        public static final int LockPatternView_line = 1;

        public static final int[] roundedimageview = { 0x7f010027, 0x7f010028,
                0x7f010029 };

        public static final int[] PullToRefresh = { 0x7f010000, 0x7f010001,
                0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
                0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
                0x7f010011, 0x7f010012 };

        /**
         * Seven IDs. PasswordInputView_passwordRadius = 6 reads the last, 0x7f010019.
         */
        public static final int[] PasswordInputView = { 0x7f010013, 0x7f010014,
                0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019 };

        public static final int[] com_casee_adsdk_CaseeAdView = { 0x7f01001f,
                0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023 };
    }

    /** View ids that RedEnvelopeActivity and BkRookieActivity use as numbers, named after what they bind. */
    public static final class id {
        public static final int count_input = 2131165231;
        public static final int header_bar = 2131165458;
        public static final int new_red_paper_tab = 2131165459;
        public static final int received_tab = 2131165460;
        public static final int sent_tab = 2131165461;
        public static final int list_footer = 2131165462;
        public static final int record_list = 2131165463;
        public static final int empty_layout = 2131165464;
        public static final int split_even = 2131165465;
        public static final int radio_fixed = 2131165466;
        public static final int split_random = 2131165467;
        public static final int radio_custom = 2131165468;
        public static final int bdll_row = 2131165469;
        public static final int radio_bdll = 2131165470;
        public static final int gnll_row = 2131165471;
        public static final int radio_gnll = 2131165472;
        public static final int amount_input = 2131165473;
        public static final int total_text = 2131165474;
        public static final int fixed_row = 2131165475;
        public static final int radio_type_zero = 2131165476;
        public static final int custom_row = 2131165477;
        public static final int radio_type_one = 2131165478;
        public static final int spinner_anchor = 2131165480;
        public static final int message_text = 2131165481;
        public static final int pay_label = 2131165483;
        public static final int allocate_button = 2131165484;
        public static final int close_button = 2131165539;
        public static final int title_text = 2131165540;
        public static final int gallery_view = 2131165569;
        public static final int popup_list = 2131165615;
    }
}
