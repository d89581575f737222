package com.sylezo.ljyh;

/**
 * IDs of this package's style resources, with type byte 0x0c. 0x7f0c0009 is entry 9, the highest
 * of the ten entries here (0 to 9).
 */
public final class R$style {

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
