package com.sylezo.ljyh;

/**
 * Each int[] lists the attribute IDs (type byte 0x01) that a custom view reads from its XML, in
 * ascending order. Each int constant named Set_attr is a position in the array Set, not an ID, and
 * is used with the TypedArray obtained for that array. Index and array must change together. For
 * example, PullToRefresh holds 19 IDs, so its indexes run 0 to 18, and
 * PullToRefresh_ptrDrawableBottom = 18 reads 0x7f010012. The same index number recurs across sets,
 * for instance several 0s, because each counts within its own array. Attribute entries 0x00 to
 * 0x32 each appear in exactly one array here.
 */
public final class R$styleable {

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
