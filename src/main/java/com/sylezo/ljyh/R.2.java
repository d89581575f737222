package com.sylezo.ljyh;

public final class R {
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
}
