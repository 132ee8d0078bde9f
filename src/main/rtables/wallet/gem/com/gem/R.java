package wallet.gem.com.gem;

/**
 * The app's fixed resource ids: the tables id, string, color and integer. The build adds the other
 * nested classes (layout, drawable, ...) from the R that aapt makes, so both R classes agree.
 */
public final class R {

    /**
     * Holds the int IDs of the app's color resources. Each ID is 0x7f (package byte), then 0x06 (type
     * byte shared by every entry here), then a 16-bit entry index. Code passes these IDs to Resources
     * or ContextCompat lookups to get the actual colour. The IDs carry no colour data themselves.
     */
    public static final class color {
      /**
       * Entry indexes start at 0x0000 and rise by one per field in name order, with no gaps. So
       * 0x7f060000 is entry 0, or 2131099648 in decimal. The top bit is clear, so every ID here is a
       * positive int.
       */
      public static final int Blue = 0x7f060000;

      public static final int Green = 0x7f060001;

      public static final int Orange = 0x7f060002;

      public static final int Yellow = 0x7f060003;

      /**
       * Capitalised names such as Blue and Yellow come before all lowercase names because names are
       * ordered by character code. That is why abc_background_cache_hint_selector_material_dark, at
       * index 4, follows Yellow.
       */
      public static final int abc_background_cache_hint_selector_material_dark = 0x7f060004;

      public static final int abc_background_cache_hint_selector_material_light = 0x7f060005;

      public static final int abc_btn_colored_borderless_text_material = 0x7f060006;

      public static final int abc_btn_colored_text_material = 0x7f060007;

      public static final int abc_color_highlight_material = 0x7f060008;

      public static final int abc_decor_view_status_guard = 0x7f060009;

      public static final int abc_decor_view_status_guard_light = 0x7f06000a;

      public static final int abc_hint_foreground_material_dark = 0x7f06000b;

      public static final int abc_hint_foreground_material_light = 0x7f06000c;

      public static final int abc_primary_text_disable_only_material_dark = 0x7f06000d;

      public static final int abc_primary_text_disable_only_material_light = 0x7f06000e;

      public static final int abc_primary_text_material_dark = 0x7f06000f;

      public static final int abc_primary_text_material_light = 0x7f060010;

      public static final int abc_search_url_text = 0x7f060011;

      public static final int abc_search_url_text_normal = 0x7f060012;

      public static final int abc_search_url_text_pressed = 0x7f060013;

      public static final int abc_search_url_text_selected = 0x7f060014;

      public static final int abc_secondary_text_material_dark = 0x7f060015;

      public static final int abc_secondary_text_material_light = 0x7f060016;

      public static final int abc_tint_btn_checkable = 0x7f060017;

      public static final int abc_tint_default = 0x7f060018;

      public static final int abc_tint_edittext = 0x7f060019;

      public static final int abc_tint_seek_thumb = 0x7f06001a;

      public static final int abc_tint_spinner = 0x7f06001b;

      public static final int abc_tint_switch_track = 0x7f06001c;

      public static final int accent_material_dark = 0x7f06001d;

      public static final int accent_material_light = 0x7f06001e;

      public static final int androidx_core_ripple_material_light = 0x7f06001f;

      public static final int androidx_core_secondary_text_default_material_light = 0x7f060020;

      public static final int background_floating_material_dark = 0x7f060021;

      public static final int background_floating_material_light = 0x7f060022;

      public static final int background_material_dark = 0x7f060023;

      public static final int background_material_light = 0x7f060024;

      public static final int black = 0x7f060025;

      public static final int bright_foreground_disabled_material_dark = 0x7f060026;

      public static final int bright_foreground_disabled_material_light = 0x7f060027;

      public static final int bright_foreground_inverse_material_dark = 0x7f060028;

      public static final int bright_foreground_inverse_material_light = 0x7f060029;

      public static final int bright_foreground_material_dark = 0x7f06002a;

      public static final int bright_foreground_material_light = 0x7f06002b;

      public static final int browser_actions_bg_grey = 0x7f06002c;

      public static final int browser_actions_divider_color = 0x7f06002d;

      public static final int browser_actions_text_color = 0x7f06002e;

      public static final int browser_actions_title_color = 0x7f06002f;

      public static final int button_material_dark = 0x7f060030;

      public static final int button_material_light = 0x7f060031;

      public static final int cardview_dark_background = 0x7f060032;

      public static final int cardview_light_background = 0x7f060033;

      public static final int cardview_shadow_end_color = 0x7f060034;

      public static final int cardview_shadow_start_color = 0x7f060035;

      public static final int checkbox_themeable_attribute_color = 0x7f060036;

      /**
       * camelCase names beginning with "color" sort ahead of the "color_" names. Capital letters (0x41
       * to 0x5A) come before the underscore (0x5F) in character order.
       */
      public static final int colorAddressHintBg = 0x7f060037;

      public static final int colorAlertMessage = 0x7f060038;

      public static final int colorBackground = 0x7f060039;

      public static final int colorError = 0x7f06003a;

      public static final int colorGreenLine = 0x7f06003b;

      public static final int colorHint = 0x7f06003c;

      public static final int colorPending = 0x7f06003d;

      public static final int colorPolicy = 0x7f06003e;

      public static final int colorPrimary = 0x7f06003f;

      /**
       * Numeric suffixes sort as text, not as numbers: colorPrimary00, then 33, then 66. A name ending
       * in 100 would land before one ending in 33.
       */
      public static final int colorPrimary00 = 0x7f060040;

      public static final int colorPrimary33 = 0x7f060041;

      public static final int colorPrimary66 = 0x7f060042;

      public static final int colorProgressGradientEnd = 0x7f060043;

      public static final int colorProgressGradientStart = 0x7f060044;

      public static final int colorRedLine = 0x7f060045;

      public static final int colorSubtitle = 0x7f060046;

      public static final int colorSuccess = 0x7f060047;

      public static final int colorTag = 0x7f060048;

      public static final int colorTitle = 0x7f060049;

      /**
       * These IDs are static final int compile-time constants, so the Java compiler copies each value
       * into every class that reads it. If an ID here changed, classes built against the old number
       * would still use the old one until they are recompiled.
       */
      public static final int color_000000 = 0x7f06004a;

      public static final int color_020202 = 0x7f06004b;

      public static final int color_0d000000 = 0x7f06004c;

      public static final int color_10100f = 0x7f06004d;

      public static final int color_142433 = 0x7f06004e;

      public static final int color_15171a = 0x7f06004f;

      public static final int color_1580c0 = 0x7f060050;

      public static final int color_17bfd3 = 0x7f060051;

      public static final int color_181a1d = 0x7f060052;

      public static final int color_1988ff = 0x7f060053;

      public static final int color_1a1a1a = 0x7f060054;

      public static final int color_1a72ca = 0x7f060055;

      public static final int color_1ba1f1 = 0x7f060056;

      public static final int color_1e2024 = 0x7f060057;

      public static final int color_1ea1f2 = 0x7f060058;

      public static final int color_1fa1f3 = 0x7f060059;

      public static final int color_242424 = 0x7f06005a;

      public static final int color_252222 = 0x7f06005b;

      public static final int color_2b2e33 = 0x7f06005c;

      public static final int color_2f2f33 = 0x7f06005d;

      public static final int color_30353a = 0x7f06005e;

      public static final int color_30353b = 0x7f06005f;

      public static final int color_30363a = 0x7f060060;

      public static final int color_313133 = 0x7f060061;

      public static final int color_333333 = 0x7f060062;

      public static final int color_33a5dc86 = 0x7f060063;

      public static final int color_33ffffff = 0x7f060064;

      public static final int color_383c42 = 0x7f060065;

      public static final int color_393939 = 0x7f060066;

      public static final int color_3c3f44 = 0x7f060067;

      public static final int color_3da1ff = 0x7f060068;

      public static final int color_4deeeeee = 0x7f060069;

      public static final int color_50e3a9 = 0x7f06006a;

      public static final int color_575457 = 0x7f06006b;

      /**
       * The name keeps its uppercase letters exactly as written. Code must reference it as
       * color_57585B, because Java field names are case-sensitive.
       */
      public static final int color_57585B = 0x7f06006c;

      public static final int color_595959 = 0x7f06006d;

      public static final int color_626664 = 0x7f06006e;

      public static final int color_646464 = 0x7f06006f;

      public static final int color_64d9b47a = 0x7f060070;

      /**
       * The mixed-case name still sorts by character code. "65" comes after "64", so this entry, at
       * index 0x71, directly follows color_64d9b47a.
       */
      public static final int color_6515171A = 0x7f060071;

      public static final int color_656565 = 0x7f060072;

      public static final int color_661ea1f2 = 0x7f060073;

      public static final int color_66252222 = 0x7f060074;

      public static final int color_666666 = 0x7f060075;

      public static final int color_66d9b47a = 0x7f060076;

      public static final int color_66dce2e6 = 0x7f060077;

      public static final int color_69d984 = 0x7f060078;

      public static final int color_708fa0 = 0x7f060079;

      public static final int color_777777 = 0x7f06007a;

      public static final int color_7a7d80 = 0x7f06007b;

      public static final int color_7e591e = 0x7f06007c;

      public static final int color_80000000 = 0x7f06007d;

      public static final int color_808080 = 0x7f06007e;

      public static final int color_96bfd2 = 0x7f06007f;

      public static final int color_99000000 = 0x7f060080;

      public static final int color_999999 = 0x7f060081;

      public static final int color_99ffffff = 0x7f060082;

      public static final int color_9a9a9a = 0x7f060083;

      public static final int color_9ad8ff = 0x7f060084;

      public static final int color_9b9b9b = 0x7f060085;

      public static final int color_9c9c9c = 0x7f060086;

      public static final int color_a5dc86 = 0x7f060087;

      public static final int color_aa000000 = 0x7f060088;

      public static final int color_acadb3 = 0x7f060089;

      public static final int color_aedef4 = 0x7f06008a;

      public static final int color_b2b2b2 = 0x7f06008b;

      public static final int color_b3b3b3 = 0x7f06008c;

      public static final int color_b3ffffff = 0x7f06008d;

      public static final int color_b4b4b4 = 0x7f06008e;

      public static final int color_b6b6b6 = 0x7f06008f;

      public static final int color_bfbfbf = 0x7f060090;

      public static final int color_c4c9cc = 0x7f060091;

      public static final int color_cbcbcb = 0x7f060092;

      public static final int color_cccccc = 0x7f060093;

      public static final int color_cd020202 = 0x7f060094;

      public static final int color_d0d0d0 = 0x7f060095;

      public static final int color_d1fae3 = 0x7f060096;

      public static final int color_d6f2ff = 0x7f060097;

      public static final int color_d7ac6a = 0x7f060098;

      public static final int color_d8d8d8 = 0x7f060099;

      public static final int color_d9b47a = 0x7f06009a;

      public static final int color_dce2e6 = 0x7f06009b;

      public static final int color_dddddd = 0x7f06009c;

      public static final int color_e0bc84 = 0x7f06009d;

      public static final int color_e2f4ff = 0x7f06009e;

      public static final int color_e54303 = 0x7f06009f;

      public static final int color_e6e6e6 = 0x7f0600a0;

      public static final int color_e7295e = 0x7f0600a1;

      public static final int color_e8be7c = 0x7f0600a2;

      public static final int color_e8e8e8 = 0x7f0600a3;

      public static final int color_e9f1f7 = 0x7f0600a4;

      public static final int color_eaeaea = 0x7f0600a5;

      public static final int color_eb455a = 0x7f0600a6;

      public static final int color_ebf1f5 = 0x7f0600a7;

      public static final int color_ededed = 0x7f0600a8;

      public static final int color_eeeeee = 0x7f0600a9;

      public static final int color_f0f3f5 = 0x7f0600aa;

      public static final int color_f16060 = 0x7f0600ab;

      public static final int color_f1f1f1 = 0x7f0600ac;

      public static final int color_f27474 = 0x7f0600ad;

      public static final int color_f2f2f2 = 0x7f0600ae;

      public static final int color_f35e21 = 0x7f0600af;

      public static final int color_f3d40c = 0x7f0600b0;

      public static final int color_f3f3f5 = 0x7f0600b1;

      public static final int color_f45e22 = 0x7f0600b2;

      public static final int color_f5f4f2 = 0x7f0600b3;

      public static final int color_f5f4f7 = 0x7f0600b4;

      public static final int color_f5f5f5 = 0x7f0600b5;

      public static final int color_f5f8fa = 0x7f0600b6;

      public static final int color_f6f6f6 = 0x7f0600b7;

      public static final int color_f6f7f8 = 0x7f0600b8;

      public static final int color_f6f8fa = 0x7f0600b9;

      public static final int color_f7f0e4 = 0x7f0600ba;

      public static final int color_f7f7f7 = 0x7f0600bb;

      public static final int color_f85555 = 0x7f0600bc;

      public static final int color_f8bb86 = 0x7f0600bd;

      public static final int color_f8f8f8 = 0x7f0600be;

      public static final int color_f9f9f9 = 0x7f0600bf;

      public static final int color_fa5932 = 0x7f0600c0;

      public static final int color_faf2e6 = 0x7f0600c1;

      public static final int color_faf6f0 = 0x7f0600c2;

      public static final int color_faf8fb = 0x7f0600c3;

      public static final int color_fafafa = 0x7f0600c4;

      public static final int color_fcfcfc = 0x7f0600c5;

      public static final int color_fdcb2b = 0x7f0600c6;

      public static final int color_fddd43 = 0x7f0600c7;

      public static final int color_ff5550 = 0x7f0600c8;

      public static final int color_ff5943 = 0x7f0600c9;

      public static final int color_ff5b33 = 0x7f0600ca;

      public static final int color_ff939399 = 0x7f0600cb;

      public static final int color_ffa817 = 0x7f0600cc;

      public static final int color_ffad1f = 0x7f0600cd;

      public static final int color_ffbd16 = 0x7f0600ce;

      public static final int color_ffda43 = 0x7f0600cf;

      public static final int color_ffefeb = 0x7f0600d0;

      public static final int color_fff1db = 0x7f0600d1;

      /**
       * Being sorted after color_ffefeb and color_fff1db shows that ordering compares character by
       * character, not by name length.
       */
      public static final int color_fff2f2f2 = 0x7f0600d2;

      public static final int color_fff7eb = 0x7f0600d3;

      public static final int color_fff8e9 = 0x7f0600d4;

      public static final int color_fff8f5 = 0x7f0600d5;

      public static final int color_ffffff = 0x7f0600d6;

      /**
       * From here on the IDs keep running in one sequence across the remaining name prefixes. None of
       * them starts a new range or a new type byte.
       */
      public static final int common_google_signin_btn_text_dark = 0x7f0600d7;

      public static final int common_google_signin_btn_text_dark_default = 0x7f0600d8;

      public static final int common_google_signin_btn_text_dark_disabled = 0x7f0600d9;

      public static final int common_google_signin_btn_text_dark_focused = 0x7f0600da;

      public static final int common_google_signin_btn_text_dark_pressed = 0x7f0600db;

      public static final int common_google_signin_btn_text_light = 0x7f0600dc;

      public static final int common_google_signin_btn_text_light_default = 0x7f0600dd;

      public static final int common_google_signin_btn_text_light_disabled = 0x7f0600de;

      public static final int common_google_signin_btn_text_light_focused = 0x7f0600df;

      public static final int common_google_signin_btn_text_light_pressed = 0x7f0600e0;

      public static final int common_google_signin_btn_tint = 0x7f0600e1;

      public static final int design_bottom_navigation_shadow_color = 0x7f0600e2;

      public static final int design_box_stroke_color = 0x7f0600e3;

      public static final int design_dark_default_color_background = 0x7f0600e4;

      public static final int design_dark_default_color_error = 0x7f0600e5;

      public static final int design_dark_default_color_on_background = 0x7f0600e6;

      public static final int design_dark_default_color_on_error = 0x7f0600e7;

      public static final int design_dark_default_color_on_primary = 0x7f0600e8;

      public static final int design_dark_default_color_on_secondary = 0x7f0600e9;

      public static final int design_dark_default_color_on_surface = 0x7f0600ea;

      public static final int design_dark_default_color_primary = 0x7f0600eb;

      public static final int design_dark_default_color_primary_dark = 0x7f0600ec;

      public static final int design_dark_default_color_primary_variant = 0x7f0600ed;

      public static final int design_dark_default_color_secondary = 0x7f0600ee;

      public static final int design_dark_default_color_secondary_variant = 0x7f0600ef;

      public static final int design_dark_default_color_surface = 0x7f0600f0;

      public static final int design_default_color_background = 0x7f0600f1;

      public static final int design_default_color_error = 0x7f0600f2;

      public static final int design_default_color_on_background = 0x7f0600f3;

      public static final int design_default_color_on_error = 0x7f0600f4;

      public static final int design_default_color_on_primary = 0x7f0600f5;

      public static final int design_default_color_on_secondary = 0x7f0600f6;

      public static final int design_default_color_on_surface = 0x7f0600f7;

      public static final int design_default_color_primary = 0x7f0600f8;

      public static final int design_default_color_primary_dark = 0x7f0600f9;

      public static final int design_default_color_primary_variant = 0x7f0600fa;

      public static final int design_default_color_secondary = 0x7f0600fb;

      public static final int design_default_color_secondary_variant = 0x7f0600fc;

      public static final int design_default_color_surface = 0x7f0600fd;

      public static final int design_error = 0x7f0600fe;

      public static final int design_fab_shadow_end_color = 0x7f0600ff;

      public static final int design_fab_shadow_mid_color = 0x7f060100;

      public static final int design_fab_shadow_start_color = 0x7f060101;

      public static final int design_fab_stroke_end_inner_color = 0x7f060102;

      public static final int design_fab_stroke_end_outer_color = 0x7f060103;

      public static final int design_fab_stroke_top_inner_color = 0x7f060104;

      public static final int design_fab_stroke_top_outer_color = 0x7f060105;

      public static final int design_icon_tint = 0x7f060106;

      public static final int design_snackbar_background_color = 0x7f060107;

      public static final int dim_foreground_disabled_material_dark = 0x7f060108;

      public static final int dim_foreground_disabled_material_light = 0x7f060109;

      public static final int dim_foreground_material_dark = 0x7f06010a;

      public static final int dim_foreground_material_light = 0x7f06010b;

      public static final int error_color_material_dark = 0x7f06010c;

      public static final int error_color_material_light = 0x7f06010d;

      public static final int foreground_material_dark = 0x7f06010e;

      public static final int foreground_material_light = 0x7f06010f;

      public static final int highlighted_text_material_dark = 0x7f060110;

      public static final int highlighted_text_material_light = 0x7f060111;

      public static final int material_blue_grey_800 = 0x7f060112;

      public static final int material_blue_grey_900 = 0x7f060113;

      public static final int material_blue_grey_950 = 0x7f060114;

      public static final int material_deep_teal_200 = 0x7f060115;

      public static final int material_deep_teal_500 = 0x7f060116;

      public static final int material_grey_100 = 0x7f060117;

      public static final int material_grey_300 = 0x7f060118;

      public static final int material_grey_50 = 0x7f060119;

      public static final int material_grey_600 = 0x7f06011a;

      public static final int material_grey_800 = 0x7f06011b;

      public static final int material_grey_850 = 0x7f06011c;

      public static final int material_grey_900 = 0x7f06011d;

      public static final int material_on_background_disabled = 0x7f06011e;

      public static final int material_on_background_emphasis_high_type = 0x7f06011f;

      public static final int material_on_background_emphasis_medium = 0x7f060120;

      public static final int material_on_primary_disabled = 0x7f060121;

      public static final int material_on_primary_emphasis_high_type = 0x7f060122;

      public static final int material_on_primary_emphasis_medium = 0x7f060123;

      public static final int material_on_surface_disabled = 0x7f060124;

      public static final int material_on_surface_emphasis_high_type = 0x7f060125;

      public static final int material_on_surface_emphasis_medium = 0x7f060126;

      public static final int material_on_surface_stroke = 0x7f060127;

      public static final int material_slider_active_tick_marks_color = 0x7f060128;

      public static final int material_slider_active_track_color = 0x7f060129;

      public static final int material_slider_halo_color = 0x7f06012a;

      public static final int material_slider_inactive_tick_marks_color = 0x7f06012b;

      public static final int material_slider_inactive_track_color = 0x7f06012c;

      public static final int material_slider_thumb_color = 0x7f06012d;

      public static final int mtrl_bottom_nav_colored_item_tint = 0x7f06012e;

      public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f06012f;

      public static final int mtrl_bottom_nav_item_tint = 0x7f060130;

      public static final int mtrl_bottom_nav_ripple_color = 0x7f060131;

      public static final int mtrl_btn_bg_color_selector = 0x7f060132;

      public static final int mtrl_btn_ripple_color = 0x7f060133;

      public static final int mtrl_btn_stroke_color_selector = 0x7f060134;

      public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060135;

      public static final int mtrl_btn_text_btn_ripple_color = 0x7f060136;

      public static final int mtrl_btn_text_color_disabled = 0x7f060137;

      public static final int mtrl_btn_text_color_selector = 0x7f060138;

      public static final int mtrl_btn_transparent_bg_color = 0x7f060139;

      public static final int mtrl_calendar_item_stroke_color = 0x7f06013a;

      public static final int mtrl_calendar_selected_range = 0x7f06013b;

      public static final int mtrl_card_view_foreground = 0x7f06013c;

      public static final int mtrl_card_view_ripple = 0x7f06013d;

      public static final int mtrl_chip_background_color = 0x7f06013e;

      public static final int mtrl_chip_close_icon_tint = 0x7f06013f;

      public static final int mtrl_chip_ripple_color = 0x7f060140;

      public static final int mtrl_chip_surface_color = 0x7f060141;

      public static final int mtrl_chip_text_color = 0x7f060142;

      public static final int mtrl_choice_chip_background_color = 0x7f060143;

      public static final int mtrl_choice_chip_ripple_color = 0x7f060144;

      public static final int mtrl_choice_chip_text_color = 0x7f060145;

      public static final int mtrl_error = 0x7f060146;

      public static final int mtrl_fab_bg_color_selector = 0x7f060147;

      public static final int mtrl_fab_icon_text_color_selector = 0x7f060148;

      public static final int mtrl_fab_ripple_color = 0x7f060149;

      public static final int mtrl_filled_background_color = 0x7f06014a;

      public static final int mtrl_filled_icon_tint = 0x7f06014b;

      public static final int mtrl_filled_stroke_color = 0x7f06014c;

      public static final int mtrl_indicator_text_color = 0x7f06014d;

      public static final int mtrl_navigation_item_background_color = 0x7f06014e;

      public static final int mtrl_navigation_item_icon_tint = 0x7f06014f;

      public static final int mtrl_navigation_item_text_color = 0x7f060150;

      public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060151;

      public static final int mtrl_outlined_icon_tint = 0x7f060152;

      public static final int mtrl_outlined_stroke_color = 0x7f060153;

      public static final int mtrl_popupmenu_overlay_color = 0x7f060154;

      public static final int mtrl_scrim_color = 0x7f060155;

      public static final int mtrl_tabs_colored_ripple_color = 0x7f060156;

      public static final int mtrl_tabs_icon_color_selector = 0x7f060157;

      public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060158;

      public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060159;

      public static final int mtrl_tabs_ripple_color = 0x7f06015a;

      public static final int mtrl_text_btn_text_color_selector = 0x7f06015b;

      public static final int mtrl_textinput_default_box_stroke_color = 0x7f06015c;

      public static final int mtrl_textinput_disabled_color = 0x7f06015d;

      public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06015e;

      public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06015f;

      public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060160;

      public static final int notification_action_color_filter = 0x7f060161;

      public static final int notification_icon_bg_color = 0x7f060162;

      public static final int notification_material_background_media_default_color = 0x7f060163;

      public static final int primary_dark_material_dark = 0x7f060164;

      public static final int primary_dark_material_light = 0x7f060165;

      public static final int primary_material_dark = 0x7f060166;

      public static final int primary_material_light = 0x7f060167;

      public static final int primary_text_default_material_dark = 0x7f060168;

      public static final int primary_text_default_material_light = 0x7f060169;

      public static final int primary_text_disabled_material_dark = 0x7f06016a;

      public static final int primary_text_disabled_material_light = 0x7f06016b;

      public static final int radiobutton_themeable_attribute_color = 0x7f06016c;

      public static final int ripple_material_dark = 0x7f06016d;

      public static final int ripple_material_light = 0x7f06016e;

      public static final int secondary_text_default_material_dark = 0x7f06016f;

      public static final int secondary_text_default_material_light = 0x7f060170;

      public static final int secondary_text_disabled_material_dark = 0x7f060171;

      public static final int secondary_text_disabled_material_light = 0x7f060172;

      /**
       * Names starting with "selector" sort after "secondary" because 'l' follows 'c'. This keeps them
       * next to each other near the end of the list.
       */
      public static final int selector_color_1ea1f2_7a7d80 = 0x7f060173;

      public static final int selector_eos_lease_tranfer_text = 0x7f060174;

      public static final int selector_item_color = 0x7f060175;

      public static final int switch_thumb_disabled_material_dark = 0x7f060176;

      public static final int switch_thumb_disabled_material_light = 0x7f060177;

      public static final int switch_thumb_material_dark = 0x7f060178;

      public static final int switch_thumb_material_light = 0x7f060179;

      public static final int switch_thumb_normal_material_dark = 0x7f06017a;

      public static final int switch_thumb_normal_material_light = 0x7f06017b;

      /**
       * Entries with a test_ prefix get indexes from the same sequence as every other name. Removing
       * or adding any earlier name moves every later index by one.
       */
      public static final int test_mtrl_calendar_day = 0x7f06017c;

      public static final int test_mtrl_calendar_day_selected = 0x7f06017d;

      public static final int tooltip_background_dark = 0x7f06017e;

      public static final int tooltip_background_light = 0x7f06017f;

      /**
       * Lowercase color names such as black and white sit in the general order, not grouped with the
       * capitalised names at the top.
       */
      public static final int white = 0x7f060180;

      public static final int zxing_custom_possible_result_points = 0x7f060181;

      public static final int zxing_custom_result_view = 0x7f060182;

      public static final int zxing_custom_viewfinder_laser = 0x7f060183;

      public static final int zxing_custom_viewfinder_mask = 0x7f060184;

      public static final int zxing_possible_result_points = 0x7f060185;

      public static final int zxing_result_view = 0x7f060186;

      public static final int zxing_status_text = 0x7f060187;

      public static final int zxing_transparent = 0x7f060188;

      public static final int zxing_viewfinder_laser = 0x7f060189;

      /**
       * Last entry, at index 0x018a = 394. The class therefore holds 395 colour IDs, 0 through 394. A
       * new name sorting before this one would shift every ID after its slot.
       */
      public static final int zxing_viewfinder_mask = 0x7f06018a;

      /**
       * The private constructor stops instances from being created. The class is only a holder for
       * static constants.
       */
      private color() {
      }
    }

    /**
     * Holds one static int per view id. The class is final and its constructor private, so it is only
     * ever used through its static fields. Fields declared with "= value" are compile-time constants.
     * Fields declared blank get their values in the static block below.
     */
    public static final class id {
        /**
         * The first value is 2131296256 (0x7F090000) and the last is zxing_viewfinder_view =
         * 2131298375 (0x7F090847). There are 2120 fields, and the range 2131296256..2131298375 holds
         * exactly 2120 values, so a value typed in by hand for a new field would land on top of an
         * existing one.
         */
        public static final int ALT = 2131296256;
        public static final int ASDexFragment = 2131296257;
        public static final int BLOCK = 2131296258;
        /**
         * BOTH and both (2131296449) are two separate ids, because field names are case-sensitive. The
         * same is true of BOTTOM/bottom, LEFT/left, NONE/none, NORMAL/normal, RIGHT/right, Scale/scale
         * and TOP/top. Using one spelling where a layout uses the other finds no view.
         */
        public static final int BOTH = 2131296259;
        public static final int BOTTOM = 2131296260;
        public static final int BOTTOM_END = 2131296261;
        public static final int BOTTOM_START = 2131296262;
        /**
         * Backward (2131296263) follows BOTTOM_START (2131296262) because names are compared by
         * character code. At the second character, 'O' (0x4F) comes before 'a' (0x61). So an
         * all-capital name sorts ahead of a mixed-case name with the same first letter.
         */
        public static final int Backward = 2131296263;
        public static final int BallBeat = 2131296264;
        public static final int BallClipRotate = 2131296265;
        public static final int BallClipRotateMultiple = 2131296266;
        public static final int BallClipRotatePulse = 2131296267;
        public static final int BallGridBeat = 2131296268;
        public static final int BallGridPulse = 2131296269;
        public static final int BallPulse = 2131296270;
        public static final int BallPulseRise = 2131296271;
        public static final int BallPulseSync = 2131296272;
        public static final int BallRotate = 2131296273;
        public static final int BallScale = 2131296274;
        public static final int BallScaleMultiple = 2131296275;
        public static final int BallScaleRipple = 2131296276;
        public static final int BallScaleRippleMultiple = 2131296277;
        public static final int BallSpinFadeLoader = 2131296278;
        public static final int BallTrianglePath = 2131296279;
        public static final int BallZigZag = 2131296280;
        public static final int BallZigZagDeflect = 2131296281;
        public static final int BaseQuickAdapter_databinding_support = 2131296282;
        public static final int BaseQuickAdapter_dragging_support = 2131296283;
        public static final int BaseQuickAdapter_swiping_support = 2131296284;
        public static final int BaseQuickAdapter_viewholder_support = 2131296285;
        public static final int CTRL = 2131296286;
        public static final int CubeTransition = 2131296287;
        public static final int FUNCTION = 2131296288;
        public static final int FixedBehind = 2131296289;
        public static final int FixedFront = 2131296290;
        public static final int Forward = 2131296291;
        public static final int LEFT = 2131296292;
        public static final int LineScale = 2131296293;
        public static final int LineScaleParty = 2131296294;
        public static final int LineScalePulseOut = 2131296295;
        public static final int LineScalePulseOutRapid = 2131296296;
        public static final int LineSpinFadeLoader = 2131296297;
        public static final int META = 2131296298;
        public static final int MatchLayout = 2131296299;
        public static final int NONE = 2131296300;
        public static final int NORMAL = 2131296301;
        public static final int NO_DEBUG = 2131296302;
        public static final int Pacman = 2131296303;
        public static final int RIGHT = 2131296304;
        public static final int SELECT = 2131296305;
        public static final int SHIFT = 2131296306;
        public static final int SHOW_ALL = 2131296307;
        public static final int SHOW_PATH = 2131296308;
        public static final int SHOW_PROGRESS = 2131296309;
        public static final int SYM = 2131296310;
        public static final int Scale = 2131296311;
        public static final int SemiCircleSpin = 2131296312;
        public static final int SquareSpin = 2131296313;
        public static final int TOP = 2131296314;
        public static final int TOP_END = 2131296315;
        public static final int TOP_START = 2131296316;
        public static final int TRIANGLE = 2131296317;
        public static final int Translate = 2131296318;
        public static final int TriangleSkewSpin = 2131296319;
        /**
         * accelerate = 2131296320 follows TriangleSkewSpin (2131296319) directly. Every name that
         * starts with a capital letter sorts before any name that starts lowercase, because 'A'..'Z'
         * are 0x41..0x5A and 'a'..'z' are 0x61..0x7A.
         */
        public static final int accelerate = 2131296320;
        public static final int accessibility_action_clickable_span = 2131296321;
        public static final int accessibility_custom_action_0 = 2131296322;
        public static final int accessibility_custom_action_1 = 2131296323;
        /**
         * This one is 2131296324, right after accessibility_custom_action_1 (2131296323).
         * accessibility_custom_action_2 only comes at 2131296334, after _19. The suffix is compared as
         * text, not as a number. So an id cannot be worked out as accessibility_custom_action_0 + n:
         * for n = 2 that gives 2131296322 + 2 = 2131296324, which is _10.
         */
        public static final int accessibility_custom_action_10 = 2131296324;
        public static final int accessibility_custom_action_11 = 2131296325;
        public static final int accessibility_custom_action_12 = 2131296326;
        public static final int accessibility_custom_action_13 = 2131296327;
        public static final int accessibility_custom_action_14 = 2131296328;
        public static final int accessibility_custom_action_15 = 2131296329;
        public static final int accessibility_custom_action_16 = 2131296330;
        public static final int accessibility_custom_action_17 = 2131296331;
        public static final int accessibility_custom_action_18 = 2131296332;
        public static final int accessibility_custom_action_19 = 2131296333;
        public static final int accessibility_custom_action_2 = 2131296334;
        public static final int accessibility_custom_action_20 = 2131296335;
        public static final int accessibility_custom_action_21 = 2131296336;
        public static final int accessibility_custom_action_22 = 2131296337;
        public static final int accessibility_custom_action_23 = 2131296338;
        public static final int accessibility_custom_action_24 = 2131296339;
        public static final int accessibility_custom_action_25 = 2131296340;
        public static final int accessibility_custom_action_26 = 2131296341;
        public static final int accessibility_custom_action_27 = 2131296342;
        public static final int accessibility_custom_action_28 = 2131296343;
        public static final int accessibility_custom_action_29 = 2131296344;
        public static final int accessibility_custom_action_3 = 2131296345;
        public static final int accessibility_custom_action_30 = 2131296346;
        public static final int accessibility_custom_action_31 = 2131296347;
        public static final int accessibility_custom_action_4 = 2131296348;
        public static final int accessibility_custom_action_5 = 2131296349;
        public static final int accessibility_custom_action_6 = 2131296350;
        public static final int accessibility_custom_action_7 = 2131296351;
        public static final int accessibility_custom_action_8 = 2131296352;
        public static final int accessibility_custom_action_9 = 2131296353;
        /**
         * Declared without a value, so this is not a compile-time constant. It cannot be a case label
         * in a switch over view ids; compare it with if/else instead. Its value is read from this
         * class at run time. By contrast, fields written with "= value" are inlined into the classes
         * that read them, so changing one of those means recompiling every class that uses it.
         */
        public static final int accountLayout;
        /**
         * Declared here, but its value 2131296391 falls between activity_chooser_view_content
         * (2131296390) and add (2131296392). Values follow the order of the names, not the order of
         * the declarations: "activity_c..." sorts before "activity_e...", which sorts before "add".
         */
        public static final int activity_exchange_root;
        /**
         * account_head (2131296355) follows accountLayout (2131296354) because 'L' (0x4C) sorts before
         * '_' (0x5F). Camel-case names therefore come before underscore names that share the same
         * prefix.
         */
        public static final int account_head = 2131296355;
        public static final int account_head_setting_layout = 2131296356;
        public static final int account_logout = 2131296357;
        public static final int account_message_iv_right = 2131296358;
        public static final int account_nickname = 2131296359;
        public static final int account_nickname_left = 2131296360;
        public static final int account_nickname_setting_layout = 2131296361;
        public static final int account_value = 2131296362;
        public static final int acount_name = 2131296363;
        public static final int action = 2131296364;
        public static final int action0 = 2131296365;
        public static final int action_bar = 2131296366;
        public static final int action_bar_activity_content = 2131296367;
        public static final int action_bar_container = 2131296368;
        public static final int action_bar_root = 2131296369;
        public static final int action_bar_spinner = 2131296370;
        public static final int action_bar_subtitle = 2131296371;
        public static final int action_bar_title = 2131296372;
        public static final int action_close = 2131296373;
        public static final int action_container = 2131296374;
        public static final int action_context_bar = 2131296375;
        public static final int action_divider = 2131296376;
        public static final int action_go_back = 2131296377;
        public static final int action_go_forward = 2131296378;
        public static final int action_image = 2131296379;
        public static final int action_menu_divider = 2131296380;
        public static final int action_menu_presenter = 2131296381;
        public static final int action_mode_bar = 2131296382;
        public static final int action_mode_bar_stub = 2131296383;
        public static final int action_mode_close_button = 2131296384;
        public static final int action_reload = 2131296385;
        public static final int action_share = 2131296386;
        public static final int action_text = 2131296387;
        public static final int action_value = 2131296388;
        public static final int actions = 2131296389;
        public static final int activity_chooser_view_content = 2131296390;
        /**
         * add = 2131296392 continues directly from activity_exchange_root (2131296391), whose value is
         * set in the static block. Only the two kinds of field together show the run has no gaps.
         */
        public static final int add = 2131296392;
        public static final int add_coin = 2131296393;
        public static final int addr_money_code = 2131296394;
        public static final int address_book_address = 2131296395;
        public static final int address_book_empty = 2131296396;
        public static final int address_book_filter = 2131296397;
        public static final int address_book_remark = 2131296398;
        public static final int address_book_rv = 2131296399;
        public static final int address_book_search = 2131296400;
        public static final int address_option_layout = 2131296401;
        public static final int adjust_height = 2131296402;
        public static final int adjust_width = 2131296403;
        public static final int album;
        public static final int alertTitle = 2131296405;
        public static final int aligned = 2131296406;
        public static final int all = 2131296407;
        public static final int always = 2131296408;
        public static final int amount = 2131296409;
        public static final int animateToEnd = 2131296410;
        public static final int animateToStart = 2131296411;
        public static final int appBarLayout;
        public static final int app_new_version;
        public static final int app_policy_layout;
        public static final int asConfigured = 2131296415;
        public static final int asWalletSlideView;
        public static final int asset_atom_arrow = 2131296417;
        public static final int asset_atom_delegate = 2131296418;
        public static final int asset_atom_reward = 2131296419;
        public static final int asset_atom_reward_tip = 2131296420;
        public static final int asset_atom_reward_title = 2131296421;
        public static final int asset_dot_arrow = 2131296422;
        public static final int asset_dot_delegate = 2131296423;
        public static final int asset_dot_reward = 2131296424;
        public static final int asset_dot_reward_tip = 2131296425;
        public static final int asset_list = 2131296426;
        public static final int asset_select_list_refresh_layout = 2131296427;
        public static final int async = 2131296428;
        public static final int auto = 2131296429;
        public static final int autoComplete = 2131296430;
        public static final int autoCompleteToEnd = 2131296431;
        public static final int autoCompleteToStart = 2131296432;
        public static final int back;
        public static final int back_up_layout = 2131296434;
        public static final int background = 2131296435;
        public static final int banner;
        public static final int bannerContainer = 2131296437;
        public static final int bannerDefaultImage = 2131296438;
        public static final int bannerTitle = 2131296439;
        public static final int bannerViewPager = 2131296440;
        public static final int barcodeScannerView;
        public static final int barrier = 2131296442;
        public static final int baseline = 2131296443;
        public static final int beginOnFirstDraw = 2131296444;
        public static final int beginning = 2131296445;
        public static final int bg_btn;
        public static final int bg_detail = 2131296447;
        public static final int blocking = 2131296448;
        public static final int both = 2131296449;
        public static final int bottom = 2131296450;
        public static final int bottomLayout;
        public static final int bottom_line = 2131296452;
        public static final int bounce = 2131296453;
        public static final int browser_actions_header_text = 2131296454;
        public static final int browser_actions_menu_item_icon = 2131296455;
        public static final int browser_actions_menu_item_text = 2131296456;
        public static final int browser_actions_menu_items = 2131296457;
        public static final int browser_actions_menu_view = 2131296458;
        public static final int btNext;
        public static final int btnComplete;
        public static final int btnConfirm;
        public static final int btnCopyActive;
        public static final int btnCopyOwner;
        public static final int btnDelegate = 2131296464;
        public static final int btnDeleteWallet;
        public static final int btnExchange = 2131296466;
        public static final int btnFreeze;
        public static final int btnImport;
        public static final int btnImportChip;
        public static final int btnLogin;
        public static final int btnNext;
        public static final int btnOther;
        public static final int btnRedeem = 2131296473;
        public static final int btnRegister;
        public static final int btnReset;
        public static final int btnSave;
        public static final int btnSaveTo;
        public static final int btnStake;
        public static final int btnSubmit;
        public static final int btnSwitch;
        public static final int btnUnfreeze;
        public static final int btnUnstake;
        public static final int btn_accelerate = 2131296483;
        public static final int btn_apply = 2131296484;
        public static final int btn_atom_repeat_reward = 2131296485;
        public static final int btn_atom_withdraw_reward = 2131296486;
        public static final int btn_auth = 2131296487;
        public static final int btn_back;
        public static final int btn_cancel = 2131296489;
        public static final int btn_chip_backup = 2131296490;
        public static final int btn_chip_recover = 2131296491;
        public static final int btn_claim = 2131296492;
        public static final int btn_clear = 2131296493;
        public static final int btn_close = 2131296494;
        public static final int btn_confirm = 2131296495;
        public static final int btn_confirm_pay = 2131296496;
        public static final int btn_confirm_pay_rent = 2131296497;
        public static final int btn_confirm_pay_sign = 2131296498;
        public static final int btn_confirm_pwd = 2131296499;
        public static final int btn_copy = 2131296500;
        public static final int btn_create = 2131296501;
        public static final int btn_exchange;
        public static final int btn_got_it = 2131296503;
        public static final int btn_import = 2131296504;
        public static final int btn_import_two = 2131296505;
        public static final int btn_known = 2131296506;
        public static final int btn_next = 2131296507;
        public static final int btn_qr_scan = 2131296508;
        public static final int btn_qr_scan_layout = 2131296509;
        public static final int btn_receipt;
        public static final int btn_return_mainpage = 2131296511;
        public static final int btn_reverse = 2131296512;
        public static final int btn_switch_address = 2131296513;
        public static final int btn_transfer;
        public static final int btn_undelegate = 2131296515;
        public static final int btn_view_details = 2131296516;
        public static final int but_confirm = 2131296517;
        public static final int but_earn = 2131296518;
        public static final int but_gotit = 2131296519;
        public static final int but_home_backup = 2131296520;
        public static final int but_transfer_account = 2131296521;
        public static final int buttom_layout = 2131296522;
        public static final int buttonPanel = 2131296523;
        public static final int cache_measures = 2131296524;
        public static final int cancel = 2131296525;
        public static final int cancel_action = 2131296526;
        public static final int cancel_button = 2131296527;
        public static final int cardView = 2131296528;
        public static final int card_disconnect = 2131296529;
        public static final int card_item = 2131296530;
        public static final int card_view = 2131296531;
        public static final int card_warning = 2131296532;
        public static final int cb_no_more_prompt = 2131296533;
        public static final int center = 2131296534;
        public static final int centerCrop = 2131296535;
        public static final int center_horizontal = 2131296536;
        public static final int center_vertical = 2131296537;
        public static final int center_view = 2131296538;
        public static final int chain = 2131296539;
        public static final int chains = 2131296540;
        public static final int check_version_layout;
        public static final int checkbox = 2131296542;
        public static final int checked = 2131296543;
        public static final int child_address = 2131296544;
        public static final int child_arrow = 2131296545;
        public static final int child_balance = 2131296546;
        public static final int child_content_layout = 2131296547;
        public static final int child_sort_num = 2131296548;
        public static final int chip = 2131296549;
        public static final int chip1 = 2131296550;
        public static final int chip2 = 2131296551;
        public static final int chip3 = 2131296552;
        public static final int chip_content_layout = 2131296553;
        public static final int chip_group = 2131296554;
        public static final int chip_image_order = 2131296555;
        public static final int chip_image_qr = 2131296556;
        public static final int chip_recyclerview = 2131296557;
        public static final int chip_split_number = 2131296558;
        public static final int chip_split_tips = 2131296559;
        public static final int chronometer = 2131296560;
        public static final int circleIndicator = 2131296561;
        public static final int cl_from_to = 2131296562;
        public static final int cl_rate_fee;
        public static final int clear_text = 2131296564;
        public static final int clip_horizontal = 2131296565;
        public static final int clip_vertical = 2131296566;
        public static final int close = 2131296567;
        public static final int close_Dialog_eos_dapp = 2131296568;
        public static final int close_Dialog_rent = 2131296569;
        public static final int close_dialog = 2131296570;
        public static final int close_pay = 2131296571;
        public static final int close_pwd = 2131296572;
        public static final int close_three = 2131296573;
        public static final int close_two = 2131296574;
        public static final int coin_add = 2131296575;
        public static final int coin_logo = 2131296576;
        public static final int coin_select_radio = 2131296577;
        public static final int coin_select_view = 2131296578;
        public static final int coin_tag = 2131296579;
        public static final int coin_view = 2131296580;
        public static final int collapseActionView = 2131296581;
        public static final int confirm_button = 2131296582;
        public static final int confirm_withdraw = 2131296583;
        public static final int constraint_fee = 2131296584;
        public static final int constraint_parent = 2131296585;
        public static final int container = 2131296586;
        public static final int container_item = 2131296587;
        public static final int container_label = 2131296588;
        public static final int content = 2131296589;
        public static final int contentPanel = 2131296590;
        public static final int content_text = 2131296591;
        public static final int content_view = 2131296592;
        public static final int contract = 2131296593;
        public static final int contract_layout = 2131296594;
        public static final int contract_value = 2131296595;
        public static final int coordinator = 2131296596;
        public static final int corner_mark_icon = 2131296597;
        public static final int cos = 2131296598;
        public static final int cpuLayout;
        public static final int cpuNetLayout;
        public static final int cpuProcess;
        public static final int cpu_amount = 2131296602;
        public static final int cpu_amount_layout = 2131296603;
        public static final int cpu_layout = 2131296604;
        public static final int cpu_value = 2131296605;
        public static final int create_address_address = 2131296606;
        public static final int create_address_change_coin = 2131296607;
        public static final int create_address_mobile = 2131296608;
        public static final int create_address_remark = 2131296609;
        public static final int create_address_scan = 2131296610;
        public static final int create_address_type = 2131296611;
        public static final int create_segwit_address = 2131296612;
        public static final int create_wallet_tips = 2131296613;
        public static final int current_select_img = 2131296614;
        public static final int custom = 2131296615;
        public static final int customPanel = 2131296616;
        public static final int custom_image = 2131296617;
        public static final int cut = 2131296618;
        public static final int dappTabLayout;
        public static final int dappViewPager;
        public static final int dapp_browser = 2131296621;
        public static final int dark = 2131296622;
        public static final int dataBinding = 2131296623;
        public static final int date_picker_actions = 2131296624;
        public static final int decelerate = 2131296625;
        public static final int decelerateAndComplete = 2131296626;
        public static final int decor_content_parent = 2131296627;
        public static final int default_activity_button = 2131296628;
        public static final int defi_coin_1st = 2131296629;
        public static final int defi_coin_2nd = 2131296630;
        public static final int del_action = 2131296631;
        public static final int del_status_tv = 2131296632;
        public static final int del_time_tv = 2131296633;
        public static final int delegate_amount = 2131296634;
        public static final int delegate_atom_withdraw = 2131296635;
        public static final int delegate_available_balance = 2131296636;
        public static final int delegate_node_banner = 2131296637;
        public static final int delegate_note_recommend_title = 2131296638;
        public static final int delegate_price = 2131296639;
        public static final int delegate_reward = 2131296640;
        public static final int deltaRelative = 2131296641;
        public static final int dependency_ordering = 2131296642;
        public static final int depositCoinLayout = 2131296643;
        public static final int depositCoinName = 2131296644;
        public static final int depositCoinSrc = 2131296645;
        public static final int depositEditText = 2131296646;
        public static final int depositLoadingView = 2131296647;
        public static final int design_bottom_sheet = 2131296648;
        public static final int design_menu_item_action_area = 2131296649;
        public static final int design_menu_item_action_area_stub = 2131296650;
        public static final int design_menu_item_text = 2131296651;
        public static final int design_navigation_view = 2131296652;
        public static final int detail_address_change_coin = 2131296653;
        public static final int detail_address_remark = 2131296654;
        public static final int detail_address_type = 2131296655;
        public static final int detail_type_arrow = 2131296656;
        public static final int detail_type_line = 2131296657;
        public static final int dialog_button = 2131296658;
        public static final int dialog_lay = 2131296659;
        public static final int dimensions = 2131296660;
        public static final int direct = 2131296661;
        public static final int disableHome = 2131296662;
        public static final int disablePostScroll = 2131296663;
        public static final int disableScroll = 2131296664;
        public static final int do_exchange = 2131296665;
        public static final int dot_addr_tips;
        public static final int dot_address_controller = 2131296667;
        public static final int dot_address_stash = 2131296668;
        public static final int dot_annualized_returns = 2131296669;
        public static final int dot_cancel = 2131296670;
        public static final int dot_charging = 2131296671;
        public static final int dot_delegate_money = 2131296672;
        public static final int dot_delegate_status = 2131296673;
        public static final int dot_logo1 = 2131296674;
        public static final int dot_logo2 = 2131296675;
        public static final int dot_modify = 2131296676;
        public static final int dot_node_address = 2131296677;
        public static final int dot_node_amount = 2131296678;
        public static final int dot_total_money = 2131296679;
        public static final int dot_total_money_controller = 2131296680;
        public static final int dot_tv_dot_min_limit_ll;
        public static final int dot_valid_money = 2131296682;
        public static final int dragDown = 2131296683;
        public static final int dragEnd = 2131296684;
        public static final int dragLeft = 2131296685;
        public static final int dragRight = 2131296686;
        public static final int dragStart = 2131296687;
        public static final int dragUp = 2131296688;
        public static final int draweeView = 2131296689;
        public static final int dropdown_menu = 2131296690;
        public static final int easeIn = 2131296691;
        public static final int easeInOut = 2131296692;
        public static final int easeOut = 2131296693;
        public static final int edAddress;
        public static final int edAmount;
        public static final int edChipName;
        public static final int edNominate;
        public static final int edNote;
        public static final int edPwdFirst;
        public static final int edPwdFirstSecond;
        public static final int edPwdSecond;
        public static final int edSearch;
        /**
         * edWalletName has a value here, so it can be a switch case label. Its neighbours edSearch
         * (2131296702) and editView (2131296704) are blank finals and cannot. Whether a field is blank
         * says nothing about where its value falls.
         */
        public static final int edWalletName = 2131296703;
        public static final int editView;
        public static final int editWalletName;
        public static final int edit_query = 2131296706;
        public static final int edit_wallet_topbar = 2131296707;
        public static final int edittext = 2131296708;
        public static final int emptyLayout;
        public static final int empty_click = 2131296710;
        public static final int empty_layout = 2131296711;
        public static final int end = 2131296712;
        public static final int end_padder = 2131296713;
        public static final int enterAlways = 2131296714;
        public static final int enterAlwaysCollapsed = 2131296715;
        public static final int eosCreateRandom;
        public static final int eosHelpLayout;
        public static final int eosRexLayout;
        public static final int eosVoteLayout;
        public static final int eos_account_name = 2131296720;
        public static final int eos_commit_phone = 2131296721;
        public static final int eos_commit_transaction = 2131296722;
        public static final int eos_country_code = 2131296723;
        public static final int eos_cpu = 2131296724;
        public static final int eos_cpu_layout = 2131296725;
        public static final int eos_create_cancel = 2131296726;
        public static final int eos_create_content = 2131296727;
        public static final int eos_create_random = 2131296728;
        public static final int eos_create_succeed = 2131296729;
        public static final int eos_create_sure = 2131296730;
        public static final int eos_dapp_content_one_layout = 2131296731;
        public static final int eos_dapp_content_recyclerView = 2131296732;
        public static final int eos_dapp_content_recyclerView_root = 2131296733;
        public static final int eos_dapp_layout = 2131296734;
        public static final int eos_dapp_sign_authorization = 2131296735;
        public static final int eos_dapp_sign_authorization_value = 2131296736;
        public static final int eos_dapp_sign_msg = 2131296737;
        public static final int eos_dapp_sign_msg_vlaue = 2131296738;
        public static final int eos_key = 2131296739;
        public static final int eos_key_commit = 2131296740;
        public static final int eos_manager_layout = 2131296741;
        public static final int eos_net = 2131296742;
        public static final int eos_pay_completed = 2131296743;
        public static final int eos_pay_qcode = 2131296744;
        public static final int eos_phone = 2131296745;
        public static final int eos_ram = 2131296746;
        public static final int eos_rent_recyclerView = 2131296747;
        public static final int eos_rex_layout = 2131296748;
        public static final int eos_transaction = 2131296749;
        public static final int eos_transaction_code_content = 2131296750;
        public static final int error = 2131296751;
        public static final int errorAccount;
        public static final int errorActiveKey;
        public static final int errorOwnerKey;
        public static final int error_active = 2131296755;
        public static final int error_frame = 2131296756;
        public static final int error_owner_key = 2131296757;
        public static final int error_tips = 2131296758;
        public static final int error_x = 2131296759;
        public static final int etAcceptAccount;
        public static final int etAccount;
        public static final int etAccountInput;
        public static final int etActiveKey;
        public static final int etAddress;
        public static final int etAmount;
        public static final int etEmail;
        public static final int etFee;
        public static final int etFeeRate;
        public static final int etGasLimit;
        public static final int etGasPrice;
        public static final int etMemo;
        public static final int etMnemonic;
        public static final int etOnChainAmount;
        public static final int etOwnerKey;
        public static final int etPassword;
        public static final int etPaymentRequest;
        public static final int etPhone;
        public static final int etPrivateKey;
        public static final int etRamAmount;
        public static final int etRepeatPassword;
        public static final int etVcode;
        public static final int etVerification;
        public static final int etWalletName;
        public static final int et_amount;
        public static final int et_atto_fee;
        public static final int et_cpu = 2131296786;
        public static final int et_eth_amount = 2131296787;
        public static final int et_input = 2131296788;
        public static final int et_net = 2131296789;
        public static final int et_private_key = 2131296790;
        public static final int et_private_key_active = 2131296791;
        public static final int et_private_key_ower = 2131296792;
        public static final int et_pwd = 2131296793;
        public static final int et_search = 2131296794;
        public static final int et_tip;
        public static final int ex_header = 2131296796;
        public static final int exchange = 2131296797;
        public static final int exchangeViewPager;
        public static final int exchange_tvBalance;
        public static final int exitUntilCollapsed = 2131296800;
        public static final int expand_activities_button = 2131296801;
        public static final int expanded_menu = 2131296802;
        public static final int export_active_key_private = 2131296803;
        public static final int export_active_key_private_layout = 2131296804;
        public static final int export_active_key_private_tv = 2131296805;
        public static final int export_active_key_private_wif_layout = 2131296806;
        public static final int export_active_key_private_wif_tv = 2131296807;
        public static final int export_active_key_public = 2131296808;
        public static final int export_active_key_public_hint = 2131296809;
        public static final int export_active_key_public_layout = 2131296810;
        public static final int export_active_key_public_tv = 2131296811;
        public static final int export_active_key_wif_private = 2131296812;
        public static final int export_eos_layout = 2131296813;
        public static final int export_key = 2131296814;
        public static final int export_key_address = 2131296815;
        public static final int export_key_address_layout = 2131296816;
        public static final int export_key_address_tv = 2131296817;
        public static final int export_key_detail_title = 2131296818;
        public static final int export_key_dot_address = 2131296819;
        public static final int export_key_dot_address_layout = 2131296820;
        public static final int export_key_dot_address_tv = 2131296821;
        public static final int export_key_dot_private = 2131296822;
        public static final int export_key_dot_private_key_layout = 2131296823;
        public static final int export_key_dot_private_key_tv = 2131296824;
        public static final int export_key_hex = 2131296825;
        public static final int export_key_hex_layout = 2131296826;
        public static final int export_key_hex_tv = 2131296827;
        public static final int export_key_layout = 2131296828;
        public static final int export_key_tv = 2131296829;
        public static final int export_layout = 2131296830;
        public static final int export_owner_key_private = 2131296831;
        public static final int export_owner_key_private_layout = 2131296832;
        public static final int export_owner_key_private_tv = 2131296833;
        public static final int export_owner_key_public = 2131296834;
        public static final int export_owner_key_public_down_line = 2131296835;
        public static final int export_owner_key_public_hint = 2131296836;
        public static final int export_owner_key_public_layout = 2131296837;
        public static final int export_owner_key_public_tv = 2131296838;
        public static final int export_owner_key_wif_private = 2131296839;
        public static final int export_owner_key_wif_private_layout = 2131296840;
        public static final int export_owner_key_wif_private_tv = 2131296841;
        public static final int export_private_key_list = 2131296842;
        public static final int face_ll = 2131296843;
        public static final int fade = 2131296844;
        public static final int fill = 2131296845;
        public static final int fill_horizontal = 2131296846;
        public static final int fill_vertical = 2131296847;
        public static final int filled = 2131296848;
        public static final int fingerprint_ll = 2131296849;
        public static final int fitCenter = 2131296850;
        public static final int fitToContents = 2131296851;
        public static final int fitXY = 2131296852;
        public static final int fixed = 2131296853;
        public static final int flContainer = 2131296854;
        public static final int fl_container = 2131296855;
        public static final int fl_parent = 2131296856;
        public static final int flfragment_container = 2131296857;
        public static final int flip = 2131296858;
        public static final int floating = 2131296859;
        public static final int flowLayout;
        public static final int forever = 2131296861;
        public static final int frag_container = 2131296862;
        public static final int fragment_container = 2131296863;
        public static final int fragment_container_view_tag = 2131296864;
        public static final int frameLayout = 2131296865;
        public static final int free_time = 2131296866;
        public static final int from_pay_amout_value = 2131296867;
        public static final int full_empty_iv = 2131296868;
        public static final int gas_value = 2131296869;
        public static final int geetest_view = 2131296870;
        public static final int gesture_ll = 2131296871;
        public static final int ghost_view = 2131296872;
        public static final int ghost_view_holder = 2131296873;
        public static final int glide_custom_view_target_tag = 2131296874;
        public static final int gone = 2131296875;
        public static final int graph = 2131296876;
        public static final int graph_wrap = 2131296877;
        public static final int grid_coin = 2131296878;
        public static final int group_approving;
        public static final int group_currency = 2131296880;
        public static final int group_customize_detail = 2131296881;
        public static final int group_divider = 2131296882;
        public static final int group_empty;
        public static final int group_fee = 2131296884;
        public static final int group_from;
        public static final int group_handing_fee;
        public static final int group_header;
        public static final int group_icon = 2131296888;
        public static final int group_indicator = 2131296889;
        public static final int group_item = 2131296890;
        public static final int group_old = 2131296891;
        public static final int group_title_new = 2131296892;
        public static final int group_to;
        public static final int group_top = 2131296894;
        public static final int group_wallet_create = 2131296895;
        public static final int group_wallet_import = 2131296896;
        public static final int group_warn;
        public static final int grouping = 2131296898;
        public static final int groups = 2131296899;
        public static final int gt3_ot_iv = 2131296900;
        public static final int gt3_ot_llll = 2131296901;
        public static final int gt3_ot_tv1 = 2131296902;
        public static final int gt3_ot_tvvv = 2131296903;
        public static final int gt3_ot_view3 = 2131296904;
        public static final int gt3_success_iv = 2131296905;
        public static final int gt3_success_lll = 2131296906;
        public static final int gt3_success_tv1 = 2131296907;
        public static final int gt3_success_tvvv = 2131296908;
        public static final int gt3_success_view2 = 2131296909;
        public static final int gt3_wait_iv = 2131296910;
        public static final int gt3_wait_ll = 2131296911;
        public static final int gt3_wait_tv2 = 2131296912;
        public static final int gt3_wait_tvvv = 2131296913;
        public static final int gt3_wait_view1 = 2131296914;
        public static final int gt_one_login_bg_layout = 2131296915;
        public static final int gt_one_login_check = 2131296916;
        public static final int gt_one_login_login_tv = 2131296917;
        public static final int gt_one_login_logo = 2131296918;
        public static final int gt_one_login_main_layout = 2131296919;
        public static final int gt_one_login_nav_iv = 2131296920;
        public static final int gt_one_login_nav_layout = 2131296921;
        public static final int gt_one_login_nav_title = 2131296922;
        public static final int gt_one_login_number_tv = 2131296923;
        public static final int gt_one_login_param_tv = 2131296924;
        public static final int gt_one_login_privacy_ll = 2131296925;
        public static final int gt_one_login_submit_gif = 2131296926;
        public static final int gt_one_login_submit_iv = 2131296927;
        public static final int gt_one_login_submit_layout = 2131296928;
        public static final int gt_one_login_submit_tv = 2131296929;
        public static final int gt_one_login_switch_layout = 2131296930;
        public static final int gt_one_login_switch_tv = 2131296931;
        public static final int gt_one_login_web = 2131296932;
        public static final int gt_one_login_web_bg_layout = 2131296933;
        public static final int gt_one_login_web_nav_layout = 2131296934;
        public static final int guideline = 2131296935;
        public static final int head_nickname_setting_arrow = 2131296936;
        public static final int head_setting_arrow = 2131296937;
        public static final int header = 2131296938;
        public static final int hiddenAssetsLayout;
        public static final int hide_coin_hint = 2131296940;
        public static final int hideable = 2131296941;
        public static final int home = 2131296942;
        public static final int homeAsUp = 2131296943;
        public static final int home_backups = 2131296944;
        public static final int home_item_amount = 2131296945;
        public static final int home_item_corner_mark = 2131296946;
        public static final int home_item_full = 2131296947;
        public static final int home_item_hex = 2131296948;
        public static final int home_item_icon = 2131296949;
        public static final int home_item_icon_layout = 2131296950;
        public static final int home_item_test_flag = 2131296951;
        public static final int home_item_tv = 2131296952;
        public static final int home_item_value = 2131296953;
        public static final int home_notice = 2131296954;
        public static final int home_wallet = 2131296955;
        public static final int honorRequest = 2131296956;
        public static final int hot_search_layer1 = 2131296957;
        public static final int hot_search_layer2 = 2131296958;
        public static final int i_know = 2131296959;
        public static final int ic_address_book = 2131296960;
        public static final int ic_trans_status = 2131296961;
        public static final int icon = 2131296962;
        /**
         * iconEyes (2131296963) and icon_eyes (2131296964) are different ids that differ only by the
         * underscore. Only icon_eyes is a compile-time constant.
         */
        public static final int iconEyes;
        public static final int icon_eyes = 2131296964;
        public static final int icon_group = 2131296965;
        public static final int icon_logo = 2131296966;
        public static final int icon_only = 2131296967;
        public static final int ifRoom = 2131296968;
        public static final int ignore = 2131296969;
        public static final int ignoreRequest = 2131296970;
        public static final int image = 2131296971;
        public static final int image_layout = 2131296972;
        public static final int image_pick_album = 2131296973;
        public static final int image_pick_camera = 2131296974;
        public static final int image_pick_cancel = 2131296975;
        public static final int image_recyclerview = 2131296976;
        public static final int import_by_key_content = 2131296977;
        public static final int import_by_key_next = 2131296978;
        public static final int import_key_layout;
        public static final int import_mn_layout;
        public static final int import_mnemonic_back_layout;
        public static final int import_qr_layout;
        public static final int import_tips = 2131296983;
        public static final int indicatorInside = 2131296984;
        public static final int info = 2131296985;
        public static final int info_webview = 2131296986;
        public static final int inputLine;
        public static final int input_layout = 2131296988;
        public static final int input_line = 2131296989;
        public static final int input_type = 2131296990;
        public static final int invisible = 2131296991;
        public static final int italic = 2131296992;
        public static final int item_data = 2131296993;
        public static final int item_head = 2131296994;
        public static final int item_holder = 2131296995;
        public static final int item_icon = 2131296996;
        public static final int item_layout = 2131296997;
        public static final int item_touch_helper_previous_elevation = 2131296998;
        public static final int item_viewtype = 2131296999;
        public static final int ivAccount;
        public static final int ivActivity;
        public static final int ivAddrBook;
        public static final int ivAlbum;
        public static final int ivAlert;
        public static final int ivArrow;
        public static final int ivAssetTitleAdd;
        public static final int ivAssetTitleSort;
        public static final int ivBack;
        public static final int ivBells = 2131297009;
        public static final int ivBlueArrows = 2131297010;
        public static final int ivChannelIn = 2131297011;
        public static final int ivChannelOut = 2131297012;
        public static final int ivChannelStatus;
        public static final int ivClear = 2131297014;
        public static final int ivClose;
        public static final int ivCode;
        public static final int ivCoin;
        public static final int ivCoinType;
        public static final int ivColumnIcon;
        public static final int ivCopyAccount;
        public static final int ivCopyAddress;
        public static final int ivCopyPrivateKey;
        public static final int ivCopyRequest;
        public static final int ivCountrySelected;
        public static final int ivDApp;
        public static final int ivDAppIcon = 2131297026;
        public static final int ivDelete;
        public static final int ivDropArrow = 2131297028;
        public static final int ivEditOk;
        public static final int ivEditReceipt;
        public static final int ivExchange = 2131297031;
        /**
         * ivEye (2131297032) and iv_eye (2131297097) are separate ids. All the "ivX" names come before
         * all the "iv_" names because capital letters sort before '_'.
         */
        public static final int ivEye;
        public static final int ivFeeArrow;
        public static final int ivFeeSelect = 2131297034;
        public static final int ivFeeTip;
        public static final int ivHeadEyes;
        public static final int ivHelp;
        public static final int ivHistoryDelete;
        public static final int ivIcon;
        public static final int ivIconFlag;
        public static final int ivImage;
        public static final int ivImageLightning = 2131297042;
        public static final int ivImageLightningImport = 2131297043;
        public static final int ivImport = 2131297044;
        public static final int ivLn;
        public static final int ivLoading;
        public static final int ivLocal = 2131297047;
        public static final int ivLogo;
        public static final int ivMoney;
        public static final int ivMove;
        public static final int ivNodata = 2131297051;
        public static final int ivOngHint = 2131297052;
        public static final int ivPaymentRequest;
        public static final int ivQRCode;
        public static final int ivQRCodeSave;
        public static final int ivRecommend;
        public static final int ivScan;
        public static final int ivSelect;
        public static final int ivSelectAddress;
        public static final int ivSelected;
        public static final int ivSettings;
        public static final int ivShare;
        public static final int ivShareImage = 2131297063;
        public static final int ivState;
        public static final int ivSwitchLn;
        public static final int ivSwitchOnChain;
        public static final int ivTip = 2131297067;
        public static final int ivTips;
        public static final int ivUserAvatar;
        public static final int ivUserHead;
        public static final int ivWalletMore;
        public static final int ivWalletNameRandom = 2131297072;
        public static final int ivWeather = 2131297073;
        public static final int iv_activity = 2131297074;
        public static final int iv_add = 2131297075;
        public static final int iv_addr_etc = 2131297076;
        public static final int iv_app_icon = 2131297077;
        public static final int iv_approving = 2131297078;
        public static final int iv_arrow = 2131297079;
        public static final int iv_auth = 2131297080;
        public static final int iv_back;
        public static final int iv_buy = 2131297082;
        public static final int iv_channel = 2131297083;
        public static final int iv_check = 2131297084;
        public static final int iv_checked = 2131297085;
        public static final int iv_close;
        public static final int iv_code = 2131297087;
        public static final int iv_coin;
        public static final int iv_coin_from = 2131297089;
        public static final int iv_coin_icon = 2131297090;
        public static final int iv_coin_to = 2131297091;
        public static final int iv_content = 2131297092;
        public static final int iv_copy_address = 2131297093;
        public static final int iv_dex_background;
        public static final int iv_dex_icon;
        public static final int iv_empty = 2131297096;
        public static final int iv_eye = 2131297097;
        public static final int iv_feeSelect = 2131297098;
        public static final int iv_fee_detail;
        public static final int iv_fee_explain = 2131297100;
        public static final int iv_finger = 2131297101;
        public static final int iv_finish;
        public static final int iv_from_icon;
        public static final int iv_from_more = 2131297104;
        public static final int iv_geetest_logo = 2131297105;
        public static final int iv_handing_fee_detail;
        public static final int iv_help;
        public static final int iv_history;
        public static final int iv_hot_icon = 2131297109;
        public static final int iv_icon = 2131297110;
        public static final int iv_icon_atoken = 2131297111;
        public static final int iv_icon_hot = 2131297112;
        public static final int iv_icon_wallet_connect = 2131297113;
        public static final int iv_item_prompt = 2131297114;
        public static final int iv_item_type = 2131297115;
        public static final int iv_ln_create_image = 2131297116;
        public static final int iv_ln_import = 2131297117;
        public static final int iv_ln_import_icon = 2131297118;
        public static final int iv_loading = 2131297119;
        public static final int iv_logo = 2131297120;
        public static final int iv_manager = 2131297121;
        public static final int iv_more;
        public static final int iv_nft_icon;
        public static final int iv_pay_close = 2131297124;
        public static final int iv_pwd_close = 2131297125;
        public static final int iv_pwd_eye = 2131297126;
        public static final int iv_qr_code = 2131297127;
        public static final int iv_qrcode = 2131297128;
        public static final int iv_search = 2131297129;
        public static final int iv_select = 2131297130;
        public static final int iv_selected = 2131297131;
        public static final int iv_sell = 2131297132;
        public static final int iv_share;
        public static final int iv_share_icon = 2131297134;
        public static final int iv_show_more;
        public static final int iv_switch;
        public static final int iv_switch_add = 2131297137;
        public static final int iv_tab_icon = 2131297138;
        public static final int iv_tag = 2131297139;
        public static final int iv_testnet = 2131297140;
        public static final int iv_to_icon;
        public static final int iv_to_more = 2131297142;
        public static final int iv_token;
        public static final int iv_transfer_icon = 2131297144;
        public static final int iv_wallet_icon;
        public static final int iv_warn = 2131297146;
        public static final int jumpToEnd = 2131297147;
        public static final int jumpToStart = 2131297148;
        public static final int key_price = 2131297149;
        public static final int labeled = 2131297150;
        public static final int largeLabel = 2131297151;
        public static final int last_click_time = 2131297152;
        public static final int lawCheck;
        public static final int lawLink;
        public static final int lay_re = 2131297155;
        public static final int layout = 2131297156;
        public static final int layoutAboutUs;
        public static final int layoutAddRecommendCoins;
        public static final int layoutAvailableReceive;
        public static final int layoutAvailableTransfer;
        public static final int layoutBackupWallet;
        public static final int layoutBtcUnit;
        public static final int layoutChangePassword;
        public static final int layoutChannelId;
        public static final int layoutChannelList;
        public static final int layoutCloseTime;
        public static final int layoutCurrency;
        public static final int layoutCurrencyUnit;
        public static final int layoutEmpty;
        public static final int layoutExportPrivateKey;
        public static final int layoutFee;
        public static final int layoutFeeCustom = 2131297172;
        public static final int layoutFeePropose = 2131297173;
        public static final int layoutFeeStandard = 2131297174;
        public static final int layoutLanguage;
        public static final int layoutLittleAssets;
        public static final int layoutManageEOS;
        public static final int layoutMessage;
        public static final int layoutNodeId;
        public static final int layoutOpenTime;
        public static final int layoutOption = 2131297181;
        public static final int layoutPaySound;
        public static final int layoutSecurity;
        public static final int layoutSecuritySet;
        public static final int layoutState;
        public static final int layoutTextView = 2131297186;
        public static final int layoutThumbBanner = 2131297187;
        public static final int layoutWalletName;
        public static final int layout_address = 2131297189;
        public static final int layout_container;
        public static final int layout_content = 2131297191;
        public static final int layout_custom_view = 2131297192;
        public static final int layout_empty = 2131297193;
        public static final int layout_exchange_coin = 2131297194;
        public static final int layout_exchange_title = 2131297195;
        public static final int layout_filter = 2131297196;
        public static final int layout_node_name = 2131297197;
        public static final int layout_pay = 2131297198;
        public static final int layout_precent = 2131297199;
        public static final int layout_pwd = 2131297200;
        public static final int layout_root = 2131297201;
        public static final int layout_skip_wallet = 2131297202;
        public static final int layout_swipe;
        public static final int layout_trans_action = 2131297204;
        public static final int layout_trans_address_from = 2131297205;
        public static final int layout_trans_address_to = 2131297206;
        public static final int layout_trans_lock_time = 2131297207;
        public static final int layout_trans_type = 2131297208;
        public static final int layout_validator_address = 2131297209;
        public static final int leaseTransLayout;
        public static final int left = 2131297211;
        public static final int light = 2131297212;
        public static final int like_btc = 2131297213;
        public static final int linSearch;
        public static final int lin_announcement = 2131297215;
        public static final int lin_column = 2131297216;
        public static final int lin_desc = 2131297217;
        public static final int lin_pass = 2131297218;
        public static final int lin_progress = 2131297219;
        public static final int lin_transactions = 2131297220;
        public static final int line;
        public static final int line1 = 2131297222;
        public static final int line3 = 2131297223;
        public static final int line_memo;
        public static final int linear = 2131297225;
        public static final int linear_add_main_coin;
        public static final int linear_address = 2131297227;
        public static final int linear_connected_head = 2131297228;
        public static final int linear_currency_manage;
        public static final int linear_ln_mnemonic = 2131297230;
        public static final int linear_request_head = 2131297231;
        public static final int listMode = 2131297232;
        public static final int listView = 2131297233;
        public static final int list_item = 2131297234;
        public static final int llActivityRootView;
        public static final int llAmount;
        public static final int llChipImage;
        public static final int llComputeFormula;
        public static final int llContainer;
        public static final int llContent = 2131297240;
        public static final int llCreateActivationCode;
        public static final int llCreateEscrowAccount;
        public static final int llCreateFriend;
        public static final int llCreateTime;
        public static final int llDelegate = 2131297245;
        public static final int llEditName;
        public static final int llError;
        public static final int llFadedView;
        public static final int llFee;
        public static final int llFlag;
        public static final int llGoOpen;
        public static final int llHead = 2131297252;
        public static final int llHeadHint = 2131297253;
        public static final int llLnReceipt;
        public static final int llManager = 2131297255;
        public static final int llNavigate;
        public static final int llOnChain;
        public static final int llPaySet;
        public static final int llPropose = 2131297259;
        public static final int llResources = 2131297260;
        public static final int llRootView = 2131297261;
        public static final int llSearchShow;
        public static final int llStakingFrom = 2131297263;
        public static final int llSuccessTime;
        public static final int llSwitchLn;
        public static final int llSwitchOnChain;
        public static final int llTime;
        public static final int llTop = 2131297268;
        public static final int llUser;
        public static final int llValidatorsCountFrom = 2131297270;
        public static final int llWebsite = 2131297271;
        public static final int ll_amount = 2131297272;
        public static final int ll_block = 2131297273;
        public static final int ll_content = 2131297274;
        public static final int ll_dot = 2131297275;
        public static final int ll_exchange;
        public static final int ll_home_item_tv = 2131297277;
        public static final int ll_item = 2131297278;
        public static final int ll_lock_time = 2131297279;
        public static final int ll_map = 2131297280;
        public static final int ll_money = 2131297281;
        public static final int ll_no_more_prompt = 2131297282;
        public static final int ll_otc;
        public static final int ll_quick;
        public static final int ll_rate;
        public static final int ll_root_view = 2131297286;
        public static final int ll_schema;
        public static final int ll_tap = 2131297288;
        public static final int ll_withdraw_total = 2131297289;
        public static final int ln_create_layout;
        public static final int ln_create_loading_layout = 2131297291;
        public static final int load_more_load_end_view = 2131297292;
        public static final int load_more_load_fail_view = 2131297293;
        public static final int load_more_loading_view = 2131297294;
        public static final int loading;
        public static final int loadingView = 2131297296;
        public static final int loading_progress = 2131297297;
        public static final int loading_text = 2131297298;
        public static final int loading_view = 2131297299;
        public static final int loan = 2131297300;
        public static final int lyt_amount;
        public static final int lyt_buy = 2131297302;
        public static final int lyt_nft_amount;
        public static final int lyt_root;
        public static final int mRadioGroup;
        public static final int main_account_tab = 2131297306;
        public static final int main_container = 2131297307;
        public static final int main_dapp_tab;
        public static final int main_defi_tab;
        public static final int main_dex_tab;
        public static final int main_quotes_tab;
        public static final int main_wallet_tab;
        public static final int mark_layout = 2131297313;
        public static final int mask_left = 2131297314;
        public static final int mask_right = 2131297315;
        public static final int masked = 2131297316;
        public static final int media_actions = 2131297317;
        public static final int memo_layout = 2131297318;
        public static final int menu_search = 2131297319;
        public static final int message = 2131297320;
        public static final int message_webview = 2131297321;
        public static final int middle = 2131297322;
        public static final int minPair = 2131297323;
        public static final int mini = 2131297324;
        public static final int mnemonicLine;
        public static final int mnemonic_chip_bg = 2131297326;
        public static final int mnemonic_chip_top = 2131297327;
        public static final int mnemonic_grid = 2131297328;
        public static final int mnemonic_grid_backup = 2131297329;
        public static final int modify_wallet_edit;
        public static final int month_grid = 2131297331;
        public static final int month_navigation_bar = 2131297332;
        public static final int month_navigation_fragment_toggle = 2131297333;
        public static final int month_navigation_next = 2131297334;
        public static final int month_navigation_previous = 2131297335;
        public static final int month_title = 2131297336;
        public static final int mortgage_loan_title = 2131297337;
        public static final int motion_base = 2131297338;
        public static final int msg_widget = 2131297339;
        public static final int mtrl_calendar_day_selector_frame = 2131297340;
        public static final int mtrl_calendar_days_of_week = 2131297341;
        public static final int mtrl_calendar_frame = 2131297342;
        public static final int mtrl_calendar_main_pane = 2131297343;
        public static final int mtrl_calendar_months = 2131297344;
        public static final int mtrl_calendar_selection_frame = 2131297345;
        public static final int mtrl_calendar_text_input_frame = 2131297346;
        public static final int mtrl_calendar_year_selector_frame = 2131297347;
        public static final int mtrl_card_checked_layer_id = 2131297348;
        public static final int mtrl_child_content_container = 2131297349;
        public static final int mtrl_internal_children_alpha_tag = 2131297350;
        public static final int mtrl_motion_snapshot_view = 2131297351;
        public static final int mtrl_picker_fullscreen = 2131297352;
        public static final int mtrl_picker_header = 2131297353;
        public static final int mtrl_picker_header_selection_text = 2131297354;
        public static final int mtrl_picker_header_title_and_selection = 2131297355;
        public static final int mtrl_picker_header_toggle = 2131297356;
        public static final int mtrl_picker_text_input_date = 2131297357;
        public static final int mtrl_picker_text_input_range_end = 2131297358;
        public static final int mtrl_picker_text_input_range_start = 2131297359;
        public static final int mtrl_picker_title_text = 2131297360;
        public static final int multiply = 2131297361;
        public static final int navigation_header_container = 2131297362;
        public static final int netLayout;
        public static final int netProcess;
        public static final int net_amount = 2131297365;
        public static final int net_amount_layout = 2131297366;
        public static final int net_layout = 2131297367;
        public static final int net_value = 2131297368;
        public static final int never = 2131297369;
        public static final int new_version_point;
        public static final int next_btn = 2131297371;
        public static final int nickname = 2131297372;
        public static final int nickname_topbar = 2131297373;
        public static final int nine_grid_layout = 2131297374;
        public static final int nine_grid_little_layout = 2131297375;
        public static final int noScroll = 2131297376;
        public static final int no_pwd_checkbox = 2131297377;
        public static final int no_pwd_layout = 2131297378;
        public static final int node_address = 2131297379;
        public static final int node_amount = 2131297380;
        public static final int node_annual_earning = 2131297381;
        public static final int node_atom_withdraw = 2131297382;
        public static final int node_logo = 2131297383;
        public static final int node_name = 2131297384;
        public static final int node_recommend_annual_earning = 2131297385;
        public static final int node_recommend_delegate_detail = 2131297386;
        public static final int node_recommend_logo = 2131297387;
        public static final int node_recommend_more = 2131297388;
        public static final int node_recommend_name = 2131297389;
        public static final int node_under_withdraw = 2131297390;
        public static final int none = 2131297391;
        public static final int none_ll = 2131297392;
        public static final int normal = 2131297393;
        public static final int noteLayout;
        public static final int notice_content = 2131297395;
        public static final int notice_layout = 2131297396;
        public static final int notification_background = 2131297397;
        public static final int notification_main_column = 2131297398;
        public static final int notification_main_column_container = 2131297399;
        public static final int numIndicator = 2131297400;
        public static final int numIndicatorInside = 2131297401;
        public static final int obtain_eos_key = 2131297402;
        public static final int obtain_sms = 2131297403;
        public static final int off = 2131297404;
        public static final int on = 2131297405;
        public static final int onAttachStateChangeListener = 2131297406;
        public static final int onDateChanged = 2131297407;
        public static final int one_root = 2131297408;
        public static final int one_root_List = 2131297409;
        public static final int outline = 2131297410;
        public static final int output_type = 2131297411;
        public static final int packed = 2131297412;
        public static final int pair_one = 2131297413;
        public static final int pair_two = 2131297414;
        public static final int parallax = 2131297415;
        public static final int parent = 2131297416;
        public static final int parentPanel = 2131297417;
        public static final int parentRelative = 2131297418;
        public static final int parent_matrix = 2131297419;
        public static final int pass_view = 2131297420;
        public static final int pass_word = 2131297421;
        public static final int password_toggle = 2131297422;
        public static final int path = 2131297423;
        public static final int pathRelative = 2131297424;
        public static final int pay_address_value = 2131297425;
        public static final int pay_msg_value = 2131297426;
        public static final int pay_payment_address_value = 2131297427;
        public static final int pay_payment_memo_value = 2131297428;
        public static final int pay_receive_address_value = 2131297429;
        public static final int pay_sound = 2131297430;
        public static final int peekHeight = 2131297431;
        public static final int percent = 2131297432;
        public static final int pin = 2131297433;
        public static final int point;
        public static final int pointWaitBar;
        public static final int point_invite = 2131297436;
        public static final int position = 2131297437;
        public static final int postLayout = 2131297438;
        public static final int powered_by = 2131297439;
        public static final int privacy_policy_layout;
        public static final int processView;
        public static final int progress = 2131297442;
        public static final int progressState;
        public static final int progress_bar = 2131297444;
        public static final int progress_circular = 2131297445;
        public static final int progress_energy = 2131297446;
        public static final int progress_horizontal = 2131297447;
        public static final int progress_layout = 2131297448;
        public static final int progress_net = 2131297449;
        public static final int progress_tx_state = 2131297450;
        public static final int psw_cancel = 2131297451;
        public static final int psw_sure = 2131297452;
        public static final int pwdFirst;
        public static final int pwdSecond;
        public static final int pwd_eye_open = 2131297455;
        public static final int pwd_visible = 2131297456;
        public static final int radio = 2131297457;
        public static final int ramAcceptAccount;
        public static final int ramLayout;
        public static final int ramProcess;
        public static final int ram_available_name = 2131297461;
        public static final int rateTips = 2131297462;
        public static final int ratio = 2131297463;
        public static final int rcy_list;
        public static final int re_authsign = 2131297465;
        public static final int re_pay = 2131297466;
        public static final int re_rent = 2131297467;
        public static final int real_head = 2131297468;
        public static final int receiveCoinLayout = 2131297469;
        public static final int receiveCoinName = 2131297470;
        public static final int receiveCoinSrc = 2131297471;
        public static final int receiveEditText = 2131297472;
        public static final int receiveLoadingView = 2131297473;
        public static final int recommendCoinLine;
        public static final int rectangles = 2131297475;
        public static final int recycleView;
        /**
         * recyclerView (2131297477), recycler_view (2131297482) and recyclerview (2131297483) are
         * three separate ids. They are ordered by the character after "recycler": 'V' (0x56), then '_'
         * (0x5F), then 'v' (0x76). A view found with one spelling is not found with another.
         */
        public static final int recyclerView;
        /**
         * recyclerViewContent (2131297478) follows recyclerView (2131297477) directly, because a name
         * sorts right after its own prefix.
         */
        public static final int recyclerViewContent;
        public static final int recyclerViewOperation;
        public static final int recyclerViewShare = 2131297480;
        public static final int recycler_hash = 2131297481;
        public static final int recycler_view = 2131297482;
        public static final int recyclerview;
        public static final int refresh = 2131297484;
        public static final int refreshLayout;
        public static final int refresh_layout;
        public static final int rel_switch = 2131297487;
        public static final int result_txt = 2131297488;
        public static final int reverseSawtooth = 2131297489;
        public static final int right = 2131297490;
        public static final int right_icon = 2131297491;
        public static final int right_side = 2131297492;
        public static final int ripple = 2131297493;
        public static final int rlAdditionalAmount;
        public static final int rlBalance;
        public static final int rlBottomLayout;
        public static final int rlCoin = 2131297497;
        public static final int rlContainer;
        public static final int rlDApp;
        public static final int rlDAppName = 2131297500;
        public static final int rlEveryNode;
        public static final int rlFee;
        public static final int rlHistory;
        public static final int rlInput = 2131297504;
        public static final int rlLnMaxReceipt;
        public static final int rlNodeInfo = 2131297506;
        /**
         * rlQRCode (2131297507) and rlQRcode (2131297508) differ only in the case of one letter, yet
         * they are two ids.
         */
        public static final int rlQRCode;
        public static final int rlQRcode;
        public static final int rlRootView;
        public static final int rlSearch;
        public static final int rlSelectNode;
        public static final int rlTitle = 2131297512;
        public static final int rlTop = 2131297513;
        public static final int rlTopDApp = 2131297514;
        public static final int rl_amount;
        public static final int rl_arrow_energy = 2131297516;
        public static final int rl_arrow_net = 2131297517;
        public static final int rl_coin_name = 2131297518;
        public static final int rl_home_item_tv = 2131297519;
        public static final int rl_msg = 2131297520;
        public static final int rl_state = 2131297521;
        public static final int rl_titlebar = 2131297522;
        public static final int rl_undelegate = 2131297523;
        public static final int rl_valid_wallet = 2131297524;
        public static final int rl_wallet_balance = 2131297525;
        public static final int round1 = 2131297526;
        public static final int round2 = 2131297527;
        public static final int rounded = 2131297528;
        public static final int row_index_key = 2131297529;
        public static final int rtv_msg_tip = 2131297530;
        public static final int rv_coin_type = 2131297531;
        public static final int rv_search_coin_type = 2131297532;
        public static final int save_non_transition_alpha = 2131297533;
        public static final int save_overlay_view = 2131297534;
        public static final int sawtooth = 2131297535;
        public static final int scale = 2131297536;
        public static final int screen = 2131297537;
        public static final int scroll = 2131297538;
        public static final int scrollIndicatorDown = 2131297539;
        public static final int scrollIndicatorUp = 2131297540;
        public static final int scrollView = 2131297541;
        public static final int scroll_layout = 2131297542;
        public static final int scroll_view = 2131297543;
        public static final int scrollable = 2131297544;
        public static final int search_badge = 2131297545;
        public static final int search_bar = 2131297546;
        public static final int search_button = 2131297547;
        public static final int search_cancel = 2131297548;
        public static final int search_close_btn = 2131297549;
        public static final int search_edit_frame = 2131297550;
        public static final int search_go_btn = 2131297551;
        public static final int search_keyword = 2131297552;
        public static final int search_list = 2131297553;
        public static final int search_mag_icon = 2131297554;
        public static final int search_plate = 2131297555;
        public static final int search_src_text = 2131297556;
        public static final int search_voice_btn = 2131297557;
        public static final int segwit_nodata_layout = 2131297558;
        public static final int segwit_tips = 2131297559;
        public static final int select_coin_name = 2131297560;
        public static final int select_coin_src = 2131297561;
        public static final int select_dialog_listview = 2131297562;
        public static final int select_face = 2131297563;
        public static final int select_fingerprint = 2131297564;
        public static final int select_gesture = 2131297565;
        public static final int select_none = 2131297566;
        public static final int select_wallet_list = 2131297567;
        public static final int select_wallet_list_layout = 2131297568;
        public static final int selected = 2131297569;
        public static final int sensors_analytics_debug_mode_cancel = 2131297570;
        public static final int sensors_analytics_debug_mode_message = 2131297571;
        public static final int sensors_analytics_debug_mode_only = 2131297572;
        public static final int sensors_analytics_debug_mode_title = 2131297573;
        public static final int sensors_analytics_debug_mode_track = 2131297574;
        public static final int sensors_analytics_loading = 2131297575;
        public static final int sensors_analytics_rotate_layout = 2131297576;
        public static final int sensors_analytics_tag_view_activity = 2131297577;
        public static final int sensors_analytics_tag_view_fragment_name = 2131297578;
        public static final int sensors_analytics_tag_view_fragment_name2 = 2131297579;
        public static final int sensors_analytics_tag_view_id = 2131297580;
        public static final int sensors_analytics_tag_view_ignored = 2131297581;
        public static final int sensors_analytics_tag_view_onclick_timestamp = 2131297582;
        public static final int sensors_analytics_tag_view_properties = 2131297583;
        public static final int sensors_analytics_tag_view_tree_observer_listeners = 2131297584;
        public static final int sensors_analytics_tag_view_value = 2131297585;
        public static final int sensors_analytics_tag_view_webview = 2131297586;
        public static final int sensors_analytics_tag_view_webview_visual = 2131297587;
        public static final int sensorsdata_analytics_loading_image1 = 2131297588;
        public static final int sensorsdata_analytics_loading_image2 = 2131297589;
        public static final int sensorsdata_analytics_loading_image3 = 2131297590;
        public static final int sensorsdata_analytics_loading_image4 = 2131297591;
        public static final int server_environment;
        public static final int set_pwd_confirm = 2131297593;
        public static final int set_pwd_first = 2131297594;
        public static final int set_pwd_second = 2131297595;
        public static final int setting;
        public static final int shareLayout = 2131297597;
        public static final int share_code_layout = 2131297598;
        public static final int share_money_bitmap = 2131297599;
        public static final int share_money_code = 2131297600;
        public static final int share_money_rl = 2131297601;
        public static final int share_money_title = 2131297602;
        public static final int share_money_tv = 2131297603;
        public static final int shortcut = 2131297604;
        public static final int showCustom = 2131297605;
        public static final int showHome = 2131297606;
        public static final int showTitle = 2131297607;
        public static final int show_or_hide_iv = 2131297608;
        public static final int show_or_hide_tv = 2131297609;
        public static final int sin = 2131297610;
        public static final int skipCollapsed = 2131297611;
        public static final int slide = 2131297612;
        public static final int smallLabel = 2131297613;
        public static final int smart_header;
        public static final int smart_refresh = 2131297615;
        public static final int snackbar_action = 2131297616;
        public static final int snackbar_text = 2131297617;
        public static final int snap = 2131297618;
        public static final int snapMargins = 2131297619;
        public static final int spacer = 2131297620;
        public static final int special_effects_controller_view_tag = 2131297621;
        public static final int spline = 2131297622;
        public static final int split_action_bar = 2131297623;
        public static final int spread = 2131297624;
        public static final int spread_inside = 2131297625;
        public static final int square = 2131297626;
        public static final int src_atop = 2131297627;
        public static final int src_in = 2131297628;
        public static final int src_over = 2131297629;
        public static final int srl_classics_arrow = 2131297630;
        public static final int srl_classics_center = 2131297631;
        public static final int srl_classics_progress = 2131297632;
        public static final int srl_classics_title = 2131297633;
        public static final int srl_classics_update = 2131297634;
        public static final int srl_tag = 2131297635;
        public static final int stakedAmountLayout;
        public static final int standard = 2131297637;
        public static final int start = 2131297638;
        public static final int startHorizontal = 2131297639;
        public static final int startVertical = 2131297640;
        public static final int staticLayout = 2131297641;
        public static final int staticPostLayout = 2131297642;
        public static final int status_bar_latest_event_content = 2131297643;
        public static final int stop = 2131297644;
        public static final int stretch = 2131297645;
        public static final int string_mortgage_loan_rate = 2131297646;
        public static final int string_rent_list_all_value = 2131297647;
        public static final int stubMulti;
        public static final int stubSingle;
        public static final int submenuarrow = 2131297650;
        public static final int submit_area = 2131297651;
        public static final int success_frame = 2131297652;
        public static final int success_tick = 2131297653;
        public static final int sure_btn = 2131297654;
        public static final int sure_layout = 2131297655;
        /**
         * swipeRefresh, swipeRefreshLayout, swipe_refresh and swipyRefreshLayout are four distinct ids
         * (2131297656..2131297659). All four are blank finals, so none of them can be a case label.
         */
        public static final int swipeRefresh;
        public static final int swipeRefreshLayout;
        public static final int swipe_refresh;
        public static final int swipyRefreshLayout;
        public static final int switchButton;
        public static final int switchLoginFingerprint;
        public static final int switchLoginGesture;
        public static final int switchPayFingerprint;
        public static final int switch_wallet = 2131297664;
        public static final int sys_notification_radio = 2131297665;
        public static final int tab = 2131297666;
        public static final int tabLayout;
        public static final int tabMode = 2131297668;
        public static final int tab_asset;
        public static final int tab_coin = 2131297670;
        public static final int tab_ln_record;
        public static final int tablayout_container = 2131297672;
        public static final int tabs_container = 2131297673;
        public static final int tag_accessibility_actions = 2131297674;
        public static final int tag_accessibility_clickable_spans = 2131297675;
        public static final int tag_accessibility_heading = 2131297676;
        public static final int tag_accessibility_pane_title = 2131297677;
        public static final int tag_screen_reader_focusable = 2131297678;
        public static final int tag_transition_group = 2131297679;
        public static final int tag_unhandled_key_event_manager = 2131297680;
        public static final int tag_unhandled_key_listeners = 2131297681;
        public static final int test_checkbox_android_button_tint = 2131297682;
        public static final int test_checkbox_app_button_tint = 2131297683;
        public static final int test_radiobutton_android_button_tint = 2131297684;
        public static final int test_radiobutton_app_button_tint = 2131297685;
        public static final int text = 2131297686;
        public static final int text2 = 2131297687;
        public static final int textEnd = 2131297688;
        public static final int textSpacerNoButtons = 2131297689;
        public static final int textSpacerNoTitle = 2131297690;
        public static final int textStart = 2131297691;
        public static final int textView;
        public static final int textWatcher = 2131297693;
        public static final int text_input_end_icon = 2131297694;
        public static final int text_input_start_icon = 2131297695;
        public static final int textinput_counter = 2131297696;
        public static final int textinput_error = 2131297697;
        public static final int textinput_helper_text = 2131297698;
        public static final int textinput_placeholder = 2131297699;
        public static final int textinput_prefix_text = 2131297700;
        public static final int textinput_suffix_text = 2131297701;
        public static final int time = 2131297702;
        public static final int tips_layout = 2131297703;
        public static final int title = 2131297704;
        public static final int titleDividerNoCustom = 2131297705;
        public static final int titleView = 2131297706;
        public static final int title_energy_frozen = 2131297707;
        public static final int title_net_frozen = 2131297708;
        public static final int title_template = 2131297709;
        public static final int title_text = 2131297710;
        public static final int to_account_name = 2131297711;
        public static final int to_cpu_value = 2131297712;
        public static final int to_net_value = 2131297713;
        public static final int to_pay_amount_value = 2131297714;
        public static final int toggle = 2131297715;
        public static final int toolbar;
        public static final int toolbar_dapp;
        public static final int toolbar_layout = 2131297718;
        public static final int toolbar_title;
        public static final int top = 2131297720;
        public static final int topBar;
        public static final int topBarBack;
        public static final int topBarCoinIv;
        public static final int topBarNext;
        public static final int topBarTitle;
        public static final int topPanel = 2131297726;
        public static final int topTabLayout;
        public static final int topViewPager;
        public static final int top_bar = 2131297729;
        public static final int top_bar_pwd = 2131297730;
        public static final int top_right;
        public static final int topbar;
        public static final int topbar_back;
        public static final int topbar_bg = 2131297734;
        public static final int topbar_next;
        public static final int topbar_title = 2131297736;
        public static final int total_asset_layout = 2131297737;
        public static final int total_assets = 2131297738;
        public static final int total_assets_value = 2131297739;
        public static final int touch_outside = 2131297740;
        public static final int trans_action = 2131297741;
        public static final int trans_address_from = 2131297742;
        public static final int trans_address_from_left = 2131297743;
        public static final int trans_address_to = 2131297744;
        public static final int trans_address_to_left = 2131297745;
        public static final int trans_amount = 2131297746;
        public static final int trans_block_height = 2131297747;
        public static final int trans_browser = 2131297748;
        public static final int trans_fee = 2131297749;
        public static final int trans_id = 2131297750;
        public static final int trans_lock_time = 2131297751;
        public static final int trans_memo = 2131297752;
        public static final int trans_node_address = 2131297753;
        public static final int trans_node_address_left = 2131297754;
        public static final int trans_service_fee = 2131297755;
        public static final int trans_service_fee_calculate = 2131297756;
        public static final int trans_status = 2131297757;
        public static final int trans_time = 2131297758;
        public static final int trans_type = 2131297759;
        public static final int trans_unit = 2131297760;
        public static final int trans_website = 2131297761;
        public static final int transer_layout = 2131297762;
        public static final int transitionToEnd = 2131297763;
        public static final int transitionToStart = 2131297764;
        public static final int transition_current_scene = 2131297765;
        public static final int transition_layout_save = 2131297766;
        public static final int transition_position = 2131297767;
        public static final int transition_scene_layoutid_cache = 2131297768;
        public static final int transition_transform = 2131297769;
        public static final int triangle = 2131297770;
        public static final int tv;
        /**
         * tvAccount (2131297772) comes right after tv (2131297771), because a shorter name that is a
         * prefix sorts first.
         */
        public static final int tvAccount;
        public static final int tvAccountName;
        public static final int tvActiveKey;
        public static final int tvActivity;
        public static final int tvAdditionalAmount;
        public static final int tvAddress;
        public static final int tvAddressLightning = 2131297778;
        public static final int tvAddressLightningImport = 2131297779;
        public static final int tvAddressName;
        public static final int tvAddressShow = 2131297781;
        public static final int tvAddressTitle;
        public static final int tvAll;
        public static final int tvAllCount;
        public static final int tvAmount;
        public static final int tvAmountTip;
        public static final int tvAmountUnit;
        public static final int tvAnnualEarnings = 2131297788;
        public static final int tvAnnualeturn;
        public static final int tvArea = 2131297790;
        public static final int tvAsset;
        public static final int tvAtomAmount = 2131297792;
        public static final int tvAvailAmount;
        public static final int tvAvailable;
        public static final int tvBackUp;
        public static final int tvBalance;
        public static final int tvBalanceAll;
        public static final int tvBalanceHint;
        public static final int tvBalanceTitle = 2131297799;
        public static final int tvBlockChain;
        public static final int tvBtcUnit;
        public static final int tvCanReceipt;
        public static final int tvCanUnstakeAmount;
        public static final int tvCanUse;
        public static final int tvCancel;
        public static final int tvChannelIn;
        public static final int tvChannelNode;
        public static final int tvChannelOut;
        public static final int tvChannelTime;
        public static final int tvChipName;
        public static final int tvChipNameSave;
        public static final int tvChipNumber;
        public static final int tvChipNumberSave;
        public static final int tvClose;
        public static final int tvCoinName;
        public static final int tvCoinType;
        public static final int tvCoinUrl;
        public static final int tvComputeFormula;
        public static final int tvConfirm = 2131297819;
        public static final int tvConfirmationAmount;
        public static final int tvContent;
        public static final int tvCountry;
        public static final int tvCpuAvailAmount;
        public static final int tvCpuNotEnough;
        public static final int tvCpuStaked;
        public static final int tvCpuUnstaking;
        public static final int tvCpuUnstakingTime;
        public static final int tvCreate;
        public static final int tvCreateAccount;
        public static final int tvCreateAccountActivation;
        public static final int tvCreateAccountEscrow;
        public static final int tvCreateAccountFriends;
        public static final int tvCreateTime;
        public static final int tvCreateWallet;
        public static final int tvCurrency;
        public static final int tvCurrencyAmount;
        public static final int tvDApp;
        public static final int tvDAppDesc = 2131297838;
        public static final int tvDAppName = 2131297839;
        public static final int tvDelegateMoney;
        public static final int tvDelegateNumbers = 2131297841;
        public static final int tvDeposit = 2131297842;
        public static final int tvDepositBalance = 2131297843;
        public static final int tvDepositLoading = 2131297844;
        public static final int tvDesc;
        public static final int tvEdit;
        public static final int tvEditNumber;
        public static final int tvEmailVerifyHint;
        public static final int tvEns;
        public static final int tvEosChange;
        public static final int tvErrorDetails;
        public static final int tvErrorTip;
        public static final int tvEstimateValue;
        public static final int tvFail;
        public static final int tvFee;
        public static final int tvFeeRate;
        public static final int tvFeeRateUnit;
        public static final int tvFeeSelect = 2131297858;
        public static final int tvFeeTip;
        public static final int tvFeeTitle = 2131297860;
        public static final int tvFeeType;
        public static final int tvFeeUnit;
        public static final int tvFeeValue = 2131297863;
        public static final int tvFlag = 2131297864;
        public static final int tvFollowUs = 2131297865;
        public static final int tvForgetPwd;
        public static final int tvFreeCpu;
        public static final int tvFreeFee;
        public static final int tvFreeFeeFlag = 2131297869;
        public static final int tvFriendTips;
        public static final int tvFrozen;
        public static final int tvFrozenLeft = 2131297872;
        public static final int tvFullName;
        public static final int tvGasLimit = 2131297874;
        public static final int tvGasPrice = 2131297875;
        public static final int tvGasPriceUnit = 2131297876;
        public static final int tvGoOpen;
        public static final int tvGroupName = 2131297878;
        public static final int tvHasPolka;
        public static final int tvHeadAmount;
        public static final int tvHeadHint = 2131297881;
        public static final int tvHeadMarketFall;
        public static final int tvHeadUnit;
        public static final int tvHeight;
        public static final int tvHiddenAssetNumber;
        public static final int tvHint;
        public static final int tvHistoryTitle = 2131297887;
        public static final int tvHotFlag;
        public static final int tvImport = 2131297889;
        public static final int tvImportAccount;
        public static final int tvImportAccountSubheading;
        public static final int tvImportSubContent;
        public static final int tvImportWallet = 2131297893;
        public static final int tvImport_key = 2131297894;
        public static final int tvIncomeDistribution;
        public static final int tvIntro;
        public static final int tvItemLeftText;
        public static final int tvItemRightText;
        public static final int tvItemSwitch;
        public static final int tvLease;
        public static final int tvLoginEmail;
        public static final int tvLoginNow;
        public static final int tvLoginPhone;
        public static final int tvMax;
        public static final int tvMaxAmount;
        public static final int tvMaxDes;
        public static final int tvMemo;
        public static final int tvMessage = 2131297908;
        public static final int tvMinerFee = 2131297909;
        public static final int tvMirror;
        public static final int tvMnemonic;
        public static final int tvMnemonicBack = 2131297912;
        public static final int tvMnemonicStr;
        public static final int tvMoney;
        public static final int tvMoneyCount;
        public static final int tvMoneyFullName;
        public static final int tvMoneyMiningCount = 2131297917;
        public static final int tvMoneyMiningTime = 2131297918;
        public static final int tvMoneyName;
        public static final int tvMoneyTime = 2131297920;
        public static final int tvMoneyType = 2131297921;
        public static final int tvMore;
        public static final int tvMoth;
        public static final int tvMsgNum;
        public static final int tvMultiSelectHint;
        public static final int tvName;
        public static final int tvNavigateName;
        public static final int tvNetAvailAmount;
        public static final int tvNetNotEnough;
        public static final int tvNetStaked;
        public static final int tvNetUnstaking;
        public static final int tvNetUnstakingTime;
        public static final int tvNewFlag;
        public static final int tvNext;
        public static final int tvNodata = 2131297935;
        public static final int tvNodeAddress;
        public static final int tvNodeIntro = 2131297937;
        public static final int tvNodeName;
        public static final int tvNote;
        public static final int tvNum;
        public static final int tvNumber;
        public static final int tvObserveWallet = 2131297942;
        public static final int tvOld;
        public static final int tvOnChainAddress;
        public static final int tvOnChainUnit;
        public static final int tvOwnerKey;
        public static final int tvPasswordVerifyHint;
        public static final int tvPaymentRequest;
        public static final int tvPrivateKey;
        public static final int tvPromoFlag;
        public static final int tvPwdError;
        public static final int tvPwdHint;
        public static final int tvPwdLevel;
        public static final int tvPwdSecondError;
        public static final int tvPwdVerifyHint;
        public static final int tvQrcode = 2131297956;
        public static final int tvRamAvailAmount;
        public static final int tvRamAvailable;
        public static final int tvRamEstimateValue;
        public static final int tvRamNotEnough;
        public static final int tvRamPrice;
        public static final int tvRandomName;
        public static final int tvRateValue;
        public static final int tvRatesValue = 2131297964;
        public static final int tvReceiptAmount;
        public static final int tvReceiptMemo;
        public static final int tvReceive = 2131297967;
        public static final int tvReceiveLoading = 2131297968;
        public static final int tvReceiver;
        public static final int tvRegisterNow;
        public static final int tvRepeatVerifyHint;
        public static final int tvRequestAddress;
        public static final int tvRequestTitle = 2131297973;
        public static final int tvResNotEnough;
        public static final int tvResPrice;
        public static final int tvResourceName;
        public static final int tvSave;
        public static final int tvSearch = 2131297978;
        public static final int tvSelect;
        public static final int tvSelectArea;
        public static final int tvSelectFee;
        public static final int tvSelectState;
        public static final int tvSelected;
        public static final int tvSendAll;
        public static final int tvSendVcode;
        public static final int tvSendVerification;
        public static final int tvServerDes;
        public static final int tvServerTips;
        public static final int tvShareType;
        public static final int tvShowEosActive = 2131297990;
        public static final int tvShowEosOwnerHex = 2131297991;
        public static final int tvShowHex = 2131297992;
        public static final int tvStakedAmount;
        public static final int tvStakingFrom = 2131297994;
        public static final int tvStakingTitle = 2131297995;
        public static final int tvStakingTo = 2131297996;
        public static final int tvState;
        public static final int tvStorageAmount = 2131297998;
        public static final int tvStorageCount = 2131297999;
        public static final int tvStorageName = 2131298000;
        public static final int tvStorageTime = 2131298001;
        public static final int tvSuccessTime;
        public static final int tvSuccessTip;
        public static final int tvSureHint = 2131298004;
        public static final int tvSwitchFee;
        public static final int tvSwitchLn;
        public static final int tvSwitchOnChain;
        public static final int tvSwitchPassword = 2131298008;
        public static final int tvTRXType;
        public static final int tvTag = 2131298010;
        public static final int tvTemperature = 2131298011;
        public static final int tvTime;
        public static final int tvTip;
        public static final int tvTitle;
        public static final int tvTitleCancel;
        public static final int tvToLogin;
        public static final int tvTotalAsset;
        public static final int tvTotalStaking;
        public static final int tvTotalUnit;
        public static final int tvTotalUnstaking;
        public static final int tvTransfer;
        public static final int tvTransferAddressName = 2131298022;
        public static final int tvTransferTime;
        public static final int tvTxHash;
        public static final int tvType;
        public static final int tvUnBackup;
        public static final int tvUndredge;
        public static final int tvUnfreeze;
        public static final int tvUnit;
        public static final int tvUnstakeAll;
        public static final int tvUnstakeList;
        public static final int tvUnstakingAmount;
        public static final int tvUrlName;
        public static final int tvUserName;
        public static final int tvValidatorsCountFrom = 2131298035;
        public static final int tvValidatorsCountTo = 2131298036;
        public static final int tvWaitTime;
        public static final int tvWalletName;
        public static final int tvWhetherPledged;
        public static final int tvWithdraw;
        public static final int tvWrong = 2131298041;
        public static final int tvYearYield;
        /**
         * tv_100 (2131298043) comes before tv_25 (2131298044) because the digits are compared as text:
         * '1' comes before '2'. It also directly follows tvYearYield (2131298042), since every "tvX"
         * name sorts before any "tv_" name.
         */
        public static final int tv_100 = 2131298043;
        public static final int tv_25 = 2131298044;
        public static final int tv_50 = 2131298045;
        public static final int tv_75 = 2131298046;
        public static final int tv_a_num = 2131298047;
        public static final int tv_account_name = 2131298048;
        public static final int tv_active_key = 2131298049;
        public static final int tv_add_get_address = 2131298050;
        public static final int tv_add_manage_item_add = 2131298051;
        public static final int tv_add_manage_item_balance = 2131298052;
        public static final int tv_address = 2131298053;
        public static final int tv_address_to = 2131298054;
        public static final int tv_after = 2131298055;
        public static final int tv_amount;
        public static final int tv_amount_available = 2131298057;
        public static final int tv_amount_head = 2131298058;
        public static final int tv_amount_hint;
        public static final int tv_amount_title;
        public static final int tv_amount_type = 2131298061;
        public static final int tv_amount_unit;
        public static final int tv_announcement = 2131298063;
        public static final int tv_annual_earnings = 2131298064;
        public static final int tv_app_detail = 2131298065;
        public static final int tv_app_name = 2131298066;
        public static final int tv_approving = 2131298067;
        public static final int tv_avail = 2131298068;
        public static final int tv_avail_amount = 2131298069;
        public static final int tv_available;
        public static final int tv_available_amount = 2131298071;
        public static final int tv_available_assets = 2131298072;
        public static final int tv_average_period = 2131298073;
        public static final int tv_before = 2131298074;
        public static final int tv_bottom_note = 2131298075;
        public static final int tv_buttom_hide = 2131298076;
        public static final int tv_buttom_show = 2131298077;
        public static final int tv_buy_symbol = 2131298078;
        public static final int tv_buy_title = 2131298079;
        public static final int tv_calculation_rules = 2131298080;
        public static final int tv_cancel;
        public static final int tv_carnival_code = 2131298082;
        public static final int tv_category = 2131298083;
        public static final int tv_chain = 2131298084;
        public static final int tv_change = 2131298085;
        public static final int tv_coin = 2131298086;
        public static final int tv_coin_address = 2131298087;
        public static final int tv_coin_amount = 2131298088;
        public static final int tv_coin_amount_money = 2131298089;
        public static final int tv_coin_detail = 2131298090;
        public static final int tv_coin_from = 2131298091;
        public static final int tv_coin_from_amount = 2131298092;
        public static final int tv_coin_name = 2131298093;
        public static final int tv_coin_to = 2131298094;
        public static final int tv_coin_to_amount = 2131298095;
        public static final int tv_coin_type = 2131298096;
        public static final int tv_confirm;
        public static final int tv_congestion_state = 2131298098;
        public static final int tv_connecting_detail = 2131298099;
        public static final int tv_content = 2131298100;
        public static final int tv_cpu_amount = 2131298101;
        public static final int tv_cpu_avail = 2131298102;
        public static final int tv_create = 2131298103;
        public static final int tv_create_wallet = 2131298104;
        public static final int tv_currency;
        public static final int tv_current_phone = 2131298106;
        public static final int tv_current_reward_type = 2131298107;
        public static final int tv_custom = 2131298108;
        public static final int tv_custom_switch_model = 2131298109;
        public static final int tv_customize_gas_low_warning = 2131298110;
        public static final int tv_customize_value = 2131298111;
        public static final int tv_dapp_title;
        public static final int tv_delegate = 2131298113;
        public static final int tv_delegate_num = 2131298114;
        public static final int tv_delete = 2131298115;
        public static final int tv_detail_msg = 2131298116;
        public static final int tv_dex_title;
        public static final int tv_dot_amount = 2131298118;
        public static final int tv_dot_min_limit;
        public static final int tv_edit = 2131298120;
        public static final int tv_energy = 2131298121;
        public static final int tv_eos_cpu = 2131298122;
        public static final int tv_eos_net = 2131298123;
        public static final int tv_eos_ram = 2131298124;
        public static final int tv_error_msg = 2131298125;
        public static final int tv_error_msg_wallet_pwd = 2131298126;
        public static final int tv_error_tip = 2131298127;
        public static final int tv_escrow_phone = 2131298128;
        public static final int tv_eth_address = 2131298129;
        public static final int tv_eth_model = 2131298130;
        public static final int tv_exchange_channel = 2131298131;
        public static final int tv_exchange_channel_value = 2131298132;
        public static final int tv_exchange_fee = 2131298133;
        public static final int tv_exchange_fee_value = 2131298134;
        public static final int tv_exchange_from_type = 2131298135;
        public static final int tv_exchange_hash = 2131298136;
        public static final int tv_exchange_hash_value = 2131298137;
        public static final int tv_exchange_rate = 2131298138;
        public static final int tv_exchange_to_type = 2131298139;
        public static final int tv_exchange_value = 2131298140;
        public static final int tv_faucet = 2131298141;
        public static final int tv_fee;
        public static final int tv_fee_amount_title = 2131298143;
        public static final int tv_fee_formula = 2131298144;
        public static final int tv_fee_input;
        public static final int tv_fee_label = 2131298146;
        public static final int tv_fee_rate_unit = 2131298147;
        public static final int tv_fee_rate_value = 2131298148;
        public static final int tv_fee_title = 2131298149;
        public static final int tv_fee_unit = 2131298150;
        public static final int tv_fee_value = 2131298151;
        public static final int tv_fee_with_gas_limit;
        public static final int tv_forget_pwd = 2131298153;
        public static final int tv_free_fee_flag = 2131298154;
        public static final int tv_free_fiat_currency = 2131298155;
        public static final int tv_free_name = 2131298156;
        public static final int tv_free_value = 2131298157;
        public static final int tv_from_address = 2131298158;
        public static final int tv_from_address_value = 2131298159;
        public static final int tv_from_amount = 2131298160;
        public static final int tv_from_symbol;
        public static final int tv_frozen_assets = 2131298162;
        public static final int tv_frozen_energy = 2131298163;
        public static final int tv_frozen_net = 2131298164;
        public static final int tv_fullName = 2131298165;
        public static final int tv_full_name = 2131298166;
        public static final int tv_group;
        public static final int tv_handing_fee;
        public static final int tv_handing_fee_label = 2131298169;
        public static final int tv_hash;
        public static final int tv_hint = 2131298171;
        public static final int tv_import_wallet = 2131298172;
        public static final int tv_index = 2131298173;
        public static final int tv_item_name = 2131298174;
        public static final int tv_key = 2131298175;
        public static final int tv_limit = 2131298176;
        public static final int tv_ln_create = 2131298177;
        public static final int tv_ln_import = 2131298178;
        public static final int tv_lock_time = 2131298179;
        public static final int tv_make_sure = 2131298180;
        public static final int tv_message = 2131298181;
        public static final int tv_miner_fee = 2131298182;
        public static final int tv_miner_fee_value = 2131298183;
        public static final int tv_msg_num = 2131298184;
        public static final int tv_name;
        public static final int tv_nearest_block_txs = 2131298186;
        public static final int tv_net = 2131298187;
        public static final int tv_net_amount = 2131298188;
        public static final int tv_net_avail = 2131298189;
        public static final int tv_nft_amount;
        public static final int tv_nft_schema;
        public static final int tv_nft_token_id;
        public static final int tv_nft_token_name;
        public static final int tv_node_addr = 2131298194;
        public static final int tv_node_name = 2131298195;
        public static final int tv_not_record = 2131298196;
        public static final int tv_notice = 2131298197;
        public static final int tv_number;
        public static final int tv_ok = 2131298199;
        public static final int tv_open_now = 2131298200;
        public static final int tv_otc;
        public static final int tv_other = 2131298202;
        public static final int tv_owner_key = 2131298203;
        public static final int tv_pay_payment_address = 2131298204;
        public static final int tv_progress = 2131298205;
        public static final int tv_progress_energy = 2131298206;
        public static final int tv_progress_net = 2131298207;
        public static final int tv_prompt = 2131298208;
        public static final int tv_rate;
        public static final int tv_rate_label = 2131298210;
        public static final int tv_rates = 2131298211;
        public static final int tv_reason = 2131298212;
        public static final int tv_record_title = 2131298213;
        public static final int tv_redeemable = 2131298214;
        public static final int tv_redeeming = 2131298215;
        public static final int tv_request_wallet = 2131298216;
        public static final int tv_result = 2131298217;
        public static final int tv_segwit_flag = 2131298218;
        public static final int tv_select = 2131298219;
        public static final int tv_select_title = 2131298220;
        public static final int tv_sell_symbol = 2131298221;
        public static final int tv_sell_title = 2131298222;
        public static final int tv_share_text = 2131298223;
        public static final int tv_show_more;
        public static final int tv_skip = 2131298225;
        public static final int tv_status = 2131298226;
        public static final int tv_sure;
        public static final int tv_swap;
        public static final int tv_symbol_from;
        public static final int tv_t_num = 2131298230;
        public static final int tv_tab_title = 2131298231;
        public static final int tv_test_geetest = 2131298232;
        public static final int tv_test_geetest_cof = 2131298233;
        public static final int tv_test_geetest_cord = 2131298234;
        public static final int tv_time;
        public static final int tv_tip_coin_type;
        public static final int tv_tips = 2131298237;
        public static final int tv_title = 2131298238;
        public static final int tv_title_msg = 2131298239;
        public static final int tv_title_new;
        public static final int tv_to_address = 2131298241;
        public static final int tv_to_address_value = 2131298242;
        public static final int tv_to_amount = 2131298243;
        public static final int tv_to_amount_offset;
        public static final int tv_to_symbol;
        public static final int tv_token_detail;
        public static final int tv_token_id;
        public static final int tv_token_name;
        public static final int tv_token_platform;
        public static final int tv_total_assets = 2131298250;
        public static final int tv_total_assets_t = 2131298251;
        public static final int tv_total_consume = 2131298252;
        public static final int tv_trade_amount = 2131298253;
        public static final int tv_trade_title;
        public static final int tv_transaction_amount = 2131298255;
        public static final int tv_transaction_fee;
        public static final int tv_transaction_fee_currency;
        public static final int tv_transaction_unit = 2131298258;
        public static final int tv_transactions = 2131298259;
        public static final int tv_tx_amount = 2131298260;
        public static final int tv_tx_hash = 2131298261;
        public static final int tv_tx_state = 2131298262;
        public static final int tv_tx_time = 2131298263;
        public static final int tv_tx_type = 2131298264;
        public static final int tv_type;
        public static final int tv_unbind = 2131298266;
        public static final int tv_unbind_amount = 2131298267;
        public static final int tv_unconfirmed_txs = 2131298268;
        public static final int tv_undelegating = 2131298269;
        public static final int tv_unit = 2131298270;
        public static final int tv_unstake_account = 2131298271;
        public static final int tv_value = 2131298272;
        public static final int tv_verify_login = 2131298273;
        public static final int tv_voting = 2131298274;
        public static final int tv_wait_time = 2131298275;
        public static final int tv_wallet_balance = 2131298276;
        public static final int tv_wallet_balance_name = 2131298277;
        public static final int tv_wallet_connected_dapp = 2131298278;
        public static final int tv_wallet_name = 2131298279;
        public static final int tv_wallet_type = 2131298280;
        public static final int tv_warn;
        public static final int tv_withdraw_total = 2131298282;
        public static final int tx_list = 2131298283;
        public static final int unchecked = 2131298284;
        public static final int uniform = 2131298285;
        public static final int unit = 2131298286;
        public static final int unlabeled = 2131298287;
        public static final int unstakingAmountLayout;
        public static final int unstakingTime;
        public static final int up = 2131298290;
        public static final int useLogo = 2131298291;
        public static final int verLine = 2131298292;
        public static final int version_info;
        /**
         * viewPager (2131298294, set in the static block) and viewpager (2131298317, constant) are
         * different ids with different numbers.
         */
        public static final int viewPager;
        public static final int view_amount;
        public static final int view_approving;
        public static final int view_buy = 2131298297;
        public static final int view_close;
        public static final int view_header = 2131298299;
        public static final int view_line = 2131298300;
        public static final int view_line_1 = 2131298301;
        public static final int view_line_2 = 2131298302;
        public static final int view_line_a = 2131298303;
        public static final int view_line_long;
        public static final int view_line_short;
        public static final int view_line_t = 2131298306;
        public static final int view_main = 2131298307;
        public static final int view_margin = 2131298308;
        public static final int view_nodata = 2131298309;
        public static final int view_notify;
        public static final int view_offset_helper = 2131298311;
        public static final int view_sell = 2131298312;
        public static final int view_shadow = 2131298313;
        public static final int view_tree_lifecycle_owner = 2131298314;
        public static final int view_tree_saved_state_registry_owner = 2131298315;
        public static final int view_tree_view_model_store_owner = 2131298316;
        public static final int viewpager = 2131298317;
        public static final int visible = 2131298318;
        public static final int visible_removing_fragment_view_tag = 2131298319;
        public static final int vp_ln_record;
        public static final int wallet_amount_in = 2131298321;
        public static final int wallet_amount_out = 2131298322;
        public static final int wallet_create;
        public static final int wallet_edit_layout = 2131298324;
        public static final int wallet_hash_in = 2131298325;
        public static final int wallet_hash_in_layout = 2131298326;
        public static final int wallet_hash_out = 2131298327;
        public static final int wallet_hash_out_layout = 2131298328;
        public static final int wallet_import;
        public static final int wallet_import_lightning;
        public static final int wallet_is_ln = 2131298331;
        public static final int wallet_is_single = 2131298332;
        public static final int wallet_lightning;
        public static final int wallet_list = 2131298334;
        public static final int wallet_name = 2131298335;
        public static final int wallet_pwd = 2131298336;
        public static final int wallet_pwd_layout = 2131298337;
        public static final int wallet_rate = 2131298338;
        public static final int wallet_status = 2131298339;
        public static final int wallet_switch_selected = 2131298340;
        public static final int wallet_time = 2131298341;
        public static final int warning_frame = 2131298342;
        public static final int webviewTx;
        public static final int wide = 2131298344;
        public static final int withText = 2131298345;
        public static final int withdraw_make_sure = 2131298346;
        public static final int withdraw_memo = 2131298347;
        public static final int withdraw_money_all = 2131298348;
        public static final int withdraw_money_fee = 2131298349;
        public static final int withdraw_money_number = 2131298350;
        public static final int withdraw_money_sum = 2131298351;
        public static final int withdraw_money_wallet = 2131298352;
        public static final int withdraw_obtain_sms = 2131298353;
        public static final int withdraw_phone = 2131298354;
        public static final int withdraw_quota = 2131298355;
        public static final int withdraw_sms = 2131298356;
        public static final int withdraw_vcode_error = 2131298357;
        public static final int withinBounds = 2131298358;
        public static final int wrap = 2131298359;
        public static final int wrap_content = 2131298360;
        public static final int x = 2131298361;
        public static final int y = 2131298362;
        public static final int z = 2131298363;
        public static final int zero_corner_chip = 2131298364;
        public static final int zxing_back_button = 2131298365;
        /**
         * zxing_barcode_scanner is assigned 2131298366 in the static block. That value sits between
         * zxing_back_button (2131298365) and zxing_barcode_surface (2131298367).
         */
        public static final int zxing_barcode_scanner;
        public static final int zxing_barcode_surface = 2131298367;
        public static final int zxing_camera_error = 2131298368;
        public static final int zxing_decode = 2131298369;
        public static final int zxing_decode_failed = 2131298370;
        public static final int zxing_decode_succeeded = 2131298371;
        public static final int zxing_possible_result_points = 2131298372;
        public static final int zxing_prewiew_size_ready = 2131298373;
        public static final int zxing_status_view = 2131298374;
        public static final int zxing_viewfinder_view = 2131298375;

        static {
            // Every blank final declared above is assigned here, exactly once. Java rejects the class
            // if one is left unassigned or is assigned twice, so adding or removing a blank field
            // means editing this block too. Reading any field from another class first runs this
            // block, so such code sees the assigned value, not the default 0.
            accountLayout = 2131296354;
            activity_exchange_root = 2131296391;
            album = 2131296404;
            appBarLayout = 2131296412;
            app_new_version = 2131296413;
            app_policy_layout = 2131296414;
            asWalletSlideView = 2131296416;
            back = 2131296433;
            banner = 2131296436;
            barcodeScannerView = 2131296441;
            bg_btn = 2131296446;
            bottomLayout = 2131296451;
            btNext = 2131296459;
            btnComplete = 2131296460;
            btnConfirm = 2131296461;
            btnCopyActive = 2131296462;
            btnCopyOwner = 2131296463;
            btnDeleteWallet = 2131296465;
            btnFreeze = 2131296467;
            btnImport = 2131296468;
            btnImportChip = 2131296469;
            btnLogin = 2131296470;
            btnNext = 2131296471;
            btnOther = 2131296472;
            btnRegister = 2131296474;
            btnReset = 2131296475;
            btnSave = 2131296476;
            btnSaveTo = 2131296477;
            btnStake = 2131296478;
            btnSubmit = 2131296479;
            btnSwitch = 2131296480;
            btnUnfreeze = 2131296481;
            btnUnstake = 2131296482;
            btn_back = 2131296488;
            btn_exchange = 2131296502;
            btn_receipt = 2131296510;
            btn_transfer = 2131296514;
            check_version_layout = 2131296541;
            cl_rate_fee = 2131296563;
            cpuLayout = 2131296599;
            cpuNetLayout = 2131296600;
            cpuProcess = 2131296601;
            dappTabLayout = 2131296619;
            dappViewPager = 2131296620;
            dot_addr_tips = 2131296666;
            dot_tv_dot_min_limit_ll = 2131296681;
            edAddress = 2131296694;
            edAmount = 2131296695;
            edChipName = 2131296696;
            edNominate = 2131296697;
            edNote = 2131296698;
            edPwdFirst = 2131296699;
            edPwdFirstSecond = 2131296700;
            edPwdSecond = 2131296701;
            edSearch = 2131296702;
            editView = 2131296704;
            editWalletName = 2131296705;
            emptyLayout = 2131296709;
            eosCreateRandom = 2131296716;
            eosHelpLayout = 2131296717;
            eosRexLayout = 2131296718;
            eosVoteLayout = 2131296719;
            errorAccount = 2131296752;
            errorActiveKey = 2131296753;
            errorOwnerKey = 2131296754;
            etAcceptAccount = 2131296760;
            etAccount = 2131296761;
            etAccountInput = 2131296762;
            etActiveKey = 2131296763;
            etAddress = 2131296764;
            etAmount = 2131296765;
            etEmail = 2131296766;
            etFee = 2131296767;
            etFeeRate = 2131296768;
            etGasLimit = 2131296769;
            etGasPrice = 2131296770;
            etMemo = 2131296771;
            etMnemonic = 2131296772;
            etOnChainAmount = 2131296773;
            etOwnerKey = 2131296774;
            etPassword = 2131296775;
            etPaymentRequest = 2131296776;
            etPhone = 2131296777;
            etPrivateKey = 2131296778;
            etRamAmount = 2131296779;
            etRepeatPassword = 2131296780;
            etVcode = 2131296781;
            etVerification = 2131296782;
            etWalletName = 2131296783;
            et_amount = 2131296784;
            et_atto_fee = 2131296785;
            et_tip = 2131296795;
            exchangeViewPager = 2131296798;
            exchange_tvBalance = 2131296799;
            flowLayout = 2131296860;
            group_approving = 2131296879;
            group_empty = 2131296883;
            group_from = 2131296885;
            group_handing_fee = 2131296886;
            group_header = 2131296887;
            group_to = 2131296893;
            group_warn = 2131296897;
            hiddenAssetsLayout = 2131296939;
            iconEyes = 2131296963;
            import_key_layout = 2131296979;
            import_mn_layout = 2131296980;
            import_mnemonic_back_layout = 2131296981;
            import_qr_layout = 2131296982;
            inputLine = 2131296987;
            ivAccount = 2131297000;
            ivActivity = 2131297001;
            ivAddrBook = 2131297002;
            ivAlbum = 2131297003;
            ivAlert = 2131297004;
            ivArrow = 2131297005;
            ivAssetTitleAdd = 2131297006;
            ivAssetTitleSort = 2131297007;
            ivBack = 2131297008;
            ivChannelStatus = 2131297013;
            ivClose = 2131297015;
            ivCode = 2131297016;
            ivCoin = 2131297017;
            ivCoinType = 2131297018;
            ivColumnIcon = 2131297019;
            ivCopyAccount = 2131297020;
            ivCopyAddress = 2131297021;
            ivCopyPrivateKey = 2131297022;
            ivCopyRequest = 2131297023;
            ivCountrySelected = 2131297024;
            ivDApp = 2131297025;
            ivDelete = 2131297027;
            ivEditOk = 2131297029;
            ivEditReceipt = 2131297030;
            ivEye = 2131297032;
            ivFeeArrow = 2131297033;
            ivFeeTip = 2131297035;
            ivHeadEyes = 2131297036;
            ivHelp = 2131297037;
            ivHistoryDelete = 2131297038;
            ivIcon = 2131297039;
            ivIconFlag = 2131297040;
            ivImage = 2131297041;
            ivLn = 2131297045;
            ivLoading = 2131297046;
            ivLogo = 2131297048;
            ivMoney = 2131297049;
            ivMove = 2131297050;
            ivPaymentRequest = 2131297053;
            ivQRCode = 2131297054;
            ivQRCodeSave = 2131297055;
            ivRecommend = 2131297056;
            ivScan = 2131297057;
            ivSelect = 2131297058;
            ivSelectAddress = 2131297059;
            ivSelected = 2131297060;
            ivSettings = 2131297061;
            ivShare = 2131297062;
            ivState = 2131297064;
            ivSwitchLn = 2131297065;
            ivSwitchOnChain = 2131297066;
            ivTips = 2131297068;
            ivUserAvatar = 2131297069;
            ivUserHead = 2131297070;
            ivWalletMore = 2131297071;
            iv_back = 2131297081;
            iv_close = 2131297086;
            iv_coin = 2131297088;
            iv_dex_background = 2131297094;
            iv_dex_icon = 2131297095;
            iv_fee_detail = 2131297099;
            iv_finish = 2131297102;
            iv_from_icon = 2131297103;
            iv_handing_fee_detail = 2131297106;
            iv_help = 2131297107;
            iv_history = 2131297108;
            iv_more = 2131297122;
            iv_nft_icon = 2131297123;
            iv_share = 2131297133;
            iv_show_more = 2131297135;
            iv_switch = 2131297136;
            iv_to_icon = 2131297141;
            iv_token = 2131297143;
            iv_wallet_icon = 2131297145;
            lawCheck = 2131297153;
            lawLink = 2131297154;
            layoutAboutUs = 2131297157;
            layoutAddRecommendCoins = 2131297158;
            layoutAvailableReceive = 2131297159;
            layoutAvailableTransfer = 2131297160;
            layoutBackupWallet = 2131297161;
            layoutBtcUnit = 2131297162;
            layoutChangePassword = 2131297163;
            layoutChannelId = 2131297164;
            layoutChannelList = 2131297165;
            layoutCloseTime = 2131297166;
            layoutCurrency = 2131297167;
            layoutCurrencyUnit = 2131297168;
            layoutEmpty = 2131297169;
            layoutExportPrivateKey = 2131297170;
            layoutFee = 2131297171;
            layoutLanguage = 2131297175;
            layoutLittleAssets = 2131297176;
            layoutManageEOS = 2131297177;
            layoutMessage = 2131297178;
            layoutNodeId = 2131297179;
            layoutOpenTime = 2131297180;
            layoutPaySound = 2131297182;
            layoutSecurity = 2131297183;
            layoutSecuritySet = 2131297184;
            layoutState = 2131297185;
            layoutWalletName = 2131297188;
            layout_container = 2131297190;
            layout_swipe = 2131297203;
            leaseTransLayout = 2131297210;
            linSearch = 2131297214;
            line = 2131297221;
            line_memo = 2131297224;
            linear_add_main_coin = 2131297226;
            linear_currency_manage = 2131297229;
            llActivityRootView = 2131297235;
            llAmount = 2131297236;
            llChipImage = 2131297237;
            llComputeFormula = 2131297238;
            llContainer = 2131297239;
            llCreateActivationCode = 2131297241;
            llCreateEscrowAccount = 2131297242;
            llCreateFriend = 2131297243;
            llCreateTime = 2131297244;
            llEditName = 2131297246;
            llError = 2131297247;
            llFadedView = 2131297248;
            llFee = 2131297249;
            llFlag = 2131297250;
            llGoOpen = 2131297251;
            llLnReceipt = 2131297254;
            llNavigate = 2131297256;
            llOnChain = 2131297257;
            llPaySet = 2131297258;
            llSearchShow = 2131297262;
            llSuccessTime = 2131297264;
            llSwitchLn = 2131297265;
            llSwitchOnChain = 2131297266;
            llTime = 2131297267;
            llUser = 2131297269;
            ll_exchange = 2131297276;
            ll_otc = 2131297283;
            ll_quick = 2131297284;
            ll_rate = 2131297285;
            ll_schema = 2131297287;
            ln_create_layout = 2131297290;
            loading = 2131297295;
            lyt_amount = 2131297301;
            lyt_nft_amount = 2131297303;
            lyt_root = 2131297304;
            mRadioGroup = 2131297305;
            main_dapp_tab = 2131297308;
            main_defi_tab = 2131297309;
            main_dex_tab = 2131297310;
            main_quotes_tab = 2131297311;
            main_wallet_tab = 2131297312;
            mnemonicLine = 2131297325;
            modify_wallet_edit = 2131297330;
            netLayout = 2131297363;
            netProcess = 2131297364;
            new_version_point = 2131297370;
            noteLayout = 2131297394;
            point = 2131297434;
            pointWaitBar = 2131297435;
            privacy_policy_layout = 2131297440;
            processView = 2131297441;
            progressState = 2131297443;
            pwdFirst = 2131297453;
            pwdSecond = 2131297454;
            ramAcceptAccount = 2131297458;
            ramLayout = 2131297459;
            ramProcess = 2131297460;
            rcy_list = 2131297464;
            recommendCoinLine = 2131297474;
            recycleView = 2131297476;
            recyclerView = 2131297477;
            recyclerViewContent = 2131297478;
            recyclerViewOperation = 2131297479;
            recyclerview = 2131297483;
            refreshLayout = 2131297485;
            refresh_layout = 2131297486;
            rlAdditionalAmount = 2131297494;
            rlBalance = 2131297495;
            rlBottomLayout = 2131297496;
            rlContainer = 2131297498;
            rlDApp = 2131297499;
            rlEveryNode = 2131297501;
            rlFee = 2131297502;
            rlHistory = 2131297503;
            rlLnMaxReceipt = 2131297505;
            rlQRCode = 2131297507;
            rlQRcode = 2131297508;
            rlRootView = 2131297509;
            rlSearch = 2131297510;
            rlSelectNode = 2131297511;
            rl_amount = 2131297515;
            server_environment = 2131297592;
            setting = 2131297596;
            smart_header = 2131297614;
            stakedAmountLayout = 2131297636;
            stubMulti = 2131297648;
            stubSingle = 2131297649;
            swipeRefresh = 2131297656;
            swipeRefreshLayout = 2131297657;
            swipe_refresh = 2131297658;
            swipyRefreshLayout = 2131297659;
            switchButton = 2131297660;
            switchLoginFingerprint = 2131297661;
            switchLoginGesture = 2131297662;
            switchPayFingerprint = 2131297663;
            tabLayout = 2131297667;
            tab_asset = 2131297669;
            tab_ln_record = 2131297671;
            textView = 2131297692;
            toolbar = 2131297716;
            toolbar_dapp = 2131297717;
            toolbar_title = 2131297719;
            topBar = 2131297721;
            topBarBack = 2131297722;
            topBarCoinIv = 2131297723;
            topBarNext = 2131297724;
            topBarTitle = 2131297725;
            topTabLayout = 2131297727;
            topViewPager = 2131297728;
            top_right = 2131297731;
            topbar = 2131297732;
            topbar_back = 2131297733;
            topbar_next = 2131297735;
            tv = 2131297771;
            tvAccount = 2131297772;
            tvAccountName = 2131297773;
            tvActiveKey = 2131297774;
            tvActivity = 2131297775;
            tvAdditionalAmount = 2131297776;
            tvAddress = 2131297777;
            tvAddressName = 2131297780;
            tvAddressTitle = 2131297782;
            tvAll = 2131297783;
            tvAllCount = 2131297784;
            tvAmount = 2131297785;
            tvAmountTip = 2131297786;
            tvAmountUnit = 2131297787;
            tvAnnualeturn = 2131297789;
            tvAsset = 2131297791;
            tvAvailAmount = 2131297793;
            tvAvailable = 2131297794;
            tvBackUp = 2131297795;
            tvBalance = 2131297796;
            tvBalanceAll = 2131297797;
            tvBalanceHint = 2131297798;
            tvBlockChain = 2131297800;
            tvBtcUnit = 2131297801;
            tvCanReceipt = 2131297802;
            tvCanUnstakeAmount = 2131297803;
            tvCanUse = 2131297804;
            tvCancel = 2131297805;
            tvChannelIn = 2131297806;
            tvChannelNode = 2131297807;
            tvChannelOut = 2131297808;
            tvChannelTime = 2131297809;
            tvChipName = 2131297810;
            tvChipNameSave = 2131297811;
            tvChipNumber = 2131297812;
            tvChipNumberSave = 2131297813;
            tvClose = 2131297814;
            tvCoinName = 2131297815;
            tvCoinType = 2131297816;
            tvCoinUrl = 2131297817;
            tvComputeFormula = 2131297818;
            tvConfirmationAmount = 2131297820;
            tvContent = 2131297821;
            tvCountry = 2131297822;
            tvCpuAvailAmount = 2131297823;
            tvCpuNotEnough = 2131297824;
            tvCpuStaked = 2131297825;
            tvCpuUnstaking = 2131297826;
            tvCpuUnstakingTime = 2131297827;
            tvCreate = 2131297828;
            tvCreateAccount = 2131297829;
            tvCreateAccountActivation = 2131297830;
            tvCreateAccountEscrow = 2131297831;
            tvCreateAccountFriends = 2131297832;
            tvCreateTime = 2131297833;
            tvCreateWallet = 2131297834;
            tvCurrency = 2131297835;
            tvCurrencyAmount = 2131297836;
            tvDApp = 2131297837;
            tvDelegateMoney = 2131297840;
            tvDesc = 2131297845;
            tvEdit = 2131297846;
            tvEditNumber = 2131297847;
            tvEmailVerifyHint = 2131297848;
            tvEns = 2131297849;
            tvEosChange = 2131297850;
            tvErrorDetails = 2131297851;
            tvErrorTip = 2131297852;
            tvEstimateValue = 2131297853;
            tvFail = 2131297854;
            tvFee = 2131297855;
            tvFeeRate = 2131297856;
            tvFeeRateUnit = 2131297857;
            tvFeeTip = 2131297859;
            tvFeeType = 2131297861;
            tvFeeUnit = 2131297862;
            tvForgetPwd = 2131297866;
            tvFreeCpu = 2131297867;
            tvFreeFee = 2131297868;
            tvFriendTips = 2131297870;
            tvFrozen = 2131297871;
            tvFullName = 2131297873;
            tvGoOpen = 2131297877;
            tvHasPolka = 2131297879;
            tvHeadAmount = 2131297880;
            tvHeadMarketFall = 2131297882;
            tvHeadUnit = 2131297883;
            tvHeight = 2131297884;
            tvHiddenAssetNumber = 2131297885;
            tvHint = 2131297886;
            tvHotFlag = 2131297888;
            tvImportAccount = 2131297890;
            tvImportAccountSubheading = 2131297891;
            tvImportSubContent = 2131297892;
            tvIncomeDistribution = 2131297895;
            tvIntro = 2131297896;
            tvItemLeftText = 2131297897;
            tvItemRightText = 2131297898;
            tvItemSwitch = 2131297899;
            tvLease = 2131297900;
            tvLoginEmail = 2131297901;
            tvLoginNow = 2131297902;
            tvLoginPhone = 2131297903;
            tvMax = 2131297904;
            tvMaxAmount = 2131297905;
            tvMaxDes = 2131297906;
            tvMemo = 2131297907;
            tvMirror = 2131297910;
            tvMnemonic = 2131297911;
            tvMnemonicStr = 2131297913;
            tvMoney = 2131297914;
            tvMoneyCount = 2131297915;
            tvMoneyFullName = 2131297916;
            tvMoneyName = 2131297919;
            tvMore = 2131297922;
            tvMoth = 2131297923;
            tvMsgNum = 2131297924;
            tvMultiSelectHint = 2131297925;
            tvName = 2131297926;
            tvNavigateName = 2131297927;
            tvNetAvailAmount = 2131297928;
            tvNetNotEnough = 2131297929;
            tvNetStaked = 2131297930;
            tvNetUnstaking = 2131297931;
            tvNetUnstakingTime = 2131297932;
            tvNewFlag = 2131297933;
            tvNext = 2131297934;
            tvNodeAddress = 2131297936;
            tvNodeName = 2131297938;
            tvNote = 2131297939;
            tvNum = 2131297940;
            tvNumber = 2131297941;
            tvOld = 2131297943;
            tvOnChainAddress = 2131297944;
            tvOnChainUnit = 2131297945;
            tvOwnerKey = 2131297946;
            tvPasswordVerifyHint = 2131297947;
            tvPaymentRequest = 2131297948;
            tvPrivateKey = 2131297949;
            tvPromoFlag = 2131297950;
            tvPwdError = 2131297951;
            tvPwdHint = 2131297952;
            tvPwdLevel = 2131297953;
            tvPwdSecondError = 2131297954;
            tvPwdVerifyHint = 2131297955;
            tvRamAvailAmount = 2131297957;
            tvRamAvailable = 2131297958;
            tvRamEstimateValue = 2131297959;
            tvRamNotEnough = 2131297960;
            tvRamPrice = 2131297961;
            tvRandomName = 2131297962;
            tvRateValue = 2131297963;
            tvReceiptAmount = 2131297965;
            tvReceiptMemo = 2131297966;
            tvReceiver = 2131297969;
            tvRegisterNow = 2131297970;
            tvRepeatVerifyHint = 2131297971;
            tvRequestAddress = 2131297972;
            tvResNotEnough = 2131297974;
            tvResPrice = 2131297975;
            tvResourceName = 2131297976;
            tvSave = 2131297977;
            tvSelect = 2131297979;
            tvSelectArea = 2131297980;
            tvSelectFee = 2131297981;
            tvSelectState = 2131297982;
            tvSelected = 2131297983;
            tvSendAll = 2131297984;
            tvSendVcode = 2131297985;
            tvSendVerification = 2131297986;
            tvServerDes = 2131297987;
            tvServerTips = 2131297988;
            tvShareType = 2131297989;
            tvStakedAmount = 2131297993;
            tvState = 2131297997;
            tvSuccessTime = 2131298002;
            tvSuccessTip = 2131298003;
            tvSwitchFee = 2131298005;
            tvSwitchLn = 2131298006;
            tvSwitchOnChain = 2131298007;
            tvTRXType = 2131298009;
            tvTime = 2131298012;
            tvTip = 2131298013;
            tvTitle = 2131298014;
            tvTitleCancel = 2131298015;
            tvToLogin = 2131298016;
            tvTotalAsset = 2131298017;
            tvTotalStaking = 2131298018;
            tvTotalUnit = 2131298019;
            tvTotalUnstaking = 2131298020;
            tvTransfer = 2131298021;
            tvTransferTime = 2131298023;
            tvTxHash = 2131298024;
            tvType = 2131298025;
            tvUnBackup = 2131298026;
            tvUndredge = 2131298027;
            tvUnfreeze = 2131298028;
            tvUnit = 2131298029;
            tvUnstakeAll = 2131298030;
            tvUnstakeList = 2131298031;
            tvUnstakingAmount = 2131298032;
            tvUrlName = 2131298033;
            tvUserName = 2131298034;
            tvWaitTime = 2131298037;
            tvWalletName = 2131298038;
            tvWhetherPledged = 2131298039;
            tvWithdraw = 2131298040;
            tvYearYield = 2131298042;
            tv_amount = 2131298056;
            tv_amount_hint = 2131298059;
            tv_amount_title = 2131298060;
            tv_amount_unit = 2131298062;
            tv_available = 2131298070;
            tv_cancel = 2131298081;
            tv_confirm = 2131298097;
            tv_currency = 2131298105;
            tv_dapp_title = 2131298112;
            tv_dex_title = 2131298117;
            tv_dot_min_limit = 2131298119;
            tv_fee = 2131298142;
            tv_fee_input = 2131298145;
            tv_fee_with_gas_limit = 2131298152;
            tv_from_symbol = 2131298161;
            tv_group = 2131298167;
            tv_handing_fee = 2131298168;
            tv_hash = 2131298170;
            tv_name = 2131298185;
            tv_nft_amount = 2131298190;
            tv_nft_schema = 2131298191;
            tv_nft_token_id = 2131298192;
            tv_nft_token_name = 2131298193;
            tv_number = 2131298198;
            tv_otc = 2131298201;
            tv_rate = 2131298209;
            tv_show_more = 2131298224;
            tv_sure = 2131298227;
            tv_swap = 2131298228;
            tv_symbol_from = 2131298229;
            tv_time = 2131298235;
            tv_tip_coin_type = 2131298236;
            tv_title_new = 2131298240;
            tv_to_amount_offset = 2131298244;
            tv_to_symbol = 2131298245;
            tv_token_detail = 2131298246;
            tv_token_id = 2131298247;
            tv_token_name = 2131298248;
            tv_token_platform = 2131298249;
            tv_trade_title = 2131298254;
            tv_transaction_fee = 2131298256;
            tv_transaction_fee_currency = 2131298257;
            tv_type = 2131298265;
            tv_warn = 2131298281;
            unstakingAmountLayout = 2131298288;
            unstakingTime = 2131298289;
            version_info = 2131298293;
            viewPager = 2131298294;
            view_amount = 2131298295;
            view_approving = 2131298296;
            view_close = 2131298298;
            view_line_long = 2131298304;
            view_line_short = 2131298305;
            view_notify = 2131298310;
            vp_ln_record = 2131298320;
            wallet_create = 2131298323;
            wallet_import = 2131298329;
            wallet_import_lightning = 2131298330;
            wallet_lightning = 2131298333;
            webviewTx = 2131298343;
            zxing_barcode_scanner = 2131298366;
        }

        /**
         * Private and empty so the class cannot be instantiated. Every member is static.
         */
        private id() {
        }
    }

    /**
     * Holds the int IDs of the app's integer resources, under type byte 0x0a. The values themselves
     * are read at run time through Resources.getInteger using these IDs.
     */
    public static final class integer {
      /**
       * Entry indexes run from 0 (0x7f0a0000 = 2131361792) to 0x15 = 21, giving 22 IDs in name order.
       */
      public static final int abc_config_activityDefaultDur = 0x7f0a0000;

      public static final int abc_config_activityShortDur = 0x7f0a0001;

      public static final int app_bar_elevation_anim_duration = 0x7f0a0002;

      public static final int bottom_sheet_slide_duration = 0x7f0a0003;

      public static final int cancel_button_image_alpha = 0x7f0a0004;

      public static final int config_tooltipAnimTime = 0x7f0a0005;

      public static final int design_snackbar_text_max_lines = 0x7f0a0006;

      public static final int design_tab_indicator_anim_duration_ms = 0x7f0a0007;

      public static final int google_play_services_version = 0x7f0a0008;

      public static final int hide_password_duration = 0x7f0a0009;

      public static final int mtrl_badge_max_character_count = 0x7f0a000a;

      public static final int mtrl_btn_anim_delay_ms = 0x7f0a000b;

      public static final int mtrl_btn_anim_duration_ms = 0x7f0a000c;

      public static final int mtrl_calendar_header_orientation = 0x7f0a000d;

      public static final int mtrl_calendar_selection_text_lines = 0x7f0a000e;

      public static final int mtrl_calendar_year_selector_span = 0x7f0a000f;

      public static final int mtrl_card_anim_delay_ms = 0x7f0a0010;

      public static final int mtrl_card_anim_duration_ms = 0x7f0a0011;

      public static final int mtrl_chip_anim_duration = 0x7f0a0012;

      public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a0013;

      public static final int show_password_duration = 0x7f0a0014;

      public static final int status_bar_notification_info_maxnum = 0x7f0a0015;

      /**
       * The private constructor blocks instances. Only the static constants are used.
       */
      private integer() {
      }
    }

    /**
     * Integer IDs for every string resource in the app, one static constant per entry, looked up
     * through Resources.getString and similar calls. Each value follows the Android resource ID
     * layout: the high byte is the package (0x7f for the app itself), the next byte is the resource
     * type (0x12 for every entry here), and the low 16 bits are the entry's index within that type.
     * The values must match the string entries in the packaged resource table. Editing a number here
     * without the table makes a lookup return a different string or throw Resources.NotFoundException.
     * Because these are static final int compile-time constants, Java inlines them into every class
     * that reads them, so any class compiled against older values keeps those old numbers until it is
     * recompiled.
     */
    public static final class string {
      /**
       * Entry indices run contiguously in byte-wise name order, so this capitalised name gets index
       * 0x0000: 'B' (0x42) sorts before every lowercase letter. Adding or removing a name shifts the
       * index of every entry after it by one.
       */
      public static final int Bulletin = 0x7f120000;

      /**
       * The abc_ entries belong to the AppCompat library. Its own code and layouts refer to them, so
       * they must stay even though nothing in the app may name them directly.
       */
      public static final int abc_action_bar_home_description = 0x7f120001;

      public static final int abc_action_bar_up_description = 0x7f120002;

      public static final int abc_action_menu_overflow_description = 0x7f120003;

      public static final int abc_action_mode_done = 0x7f120004;

      public static final int abc_activity_chooser_view_see_all = 0x7f120005;

      public static final int abc_activitychooserview_choose_application = 0x7f120006;

      public static final int abc_capital_off = 0x7f120007;

      public static final int abc_capital_on = 0x7f120008;

      public static final int abc_menu_alt_shortcut_label = 0x7f120009;

      public static final int abc_menu_ctrl_shortcut_label = 0x7f12000a;

      public static final int abc_menu_delete_shortcut_label = 0x7f12000b;

      public static final int abc_menu_enter_shortcut_label = 0x7f12000c;

      public static final int abc_menu_function_shortcut_label = 0x7f12000d;

      public static final int abc_menu_meta_shortcut_label = 0x7f12000e;

      public static final int abc_menu_shift_shortcut_label = 0x7f12000f;

      public static final int abc_menu_space_shortcut_label = 0x7f120010;

      public static final int abc_menu_sym_shortcut_label = 0x7f120011;

      public static final int abc_prepend_shortcut_label = 0x7f120012;

      public static final int abc_search_hint = 0x7f120013;

      public static final int abc_searchview_description_clear = 0x7f120014;

      public static final int abc_searchview_description_query = 0x7f120015;

      public static final int abc_searchview_description_search = 0x7f120016;

      public static final int abc_searchview_description_submit = 0x7f120017;

      public static final int abc_searchview_description_voice = 0x7f120018;

      public static final int abc_shareactionprovider_share_with = 0x7f120019;

      public static final int abc_shareactionprovider_share_with_application = 0x7f12001a;

      public static final int abc_toolbar_collapse_description = 0x7f12001b;

      public static final int aboutactivity_label = 0x7f12001c;

      public static final int account_balance = 0x7f12001d;

      public static final int account_describe = 0x7f12001e;

      public static final int account_error = 0x7f12001f;

      public static final int account_name = 0x7f120020;

      public static final int account_name_error = 0x7f120021;

      public static final int account_repeat = 0x7f120022;

      public static final int act_deposit_wallet_select_title = 0x7f120023;

      public static final int action_close = 0x7f120024;

      public static final int action_go_back = 0x7f120025;

      public static final int action_go_forward = 0x7f120026;

      public static final int action_reload = 0x7f120027;

      public static final int action_share = 0x7f120028;

      public static final int active_publickey = 0x7f120029;

      public static final int add_coins = 0x7f12002a;

      public static final int add_main_coin = 0x7f12002b;

      public static final int address_book = 0x7f12002c;

      public static final int address_book_type_address = 0x7f12002d;

      public static final int address_from = 0x7f12002e;

      public static final int address_manage = 0x7f12002f;

      public static final int address_to = 0x7f120030;

      public static final int addressbookactivity_label = 0x7f120031;

      public static final int addrmoneyactivity_label = 0x7f120032;

      public static final int agree = 0x7f120033;

      public static final int all = 0x7f120034;

      public static final int all_assets = 0x7f120035;

      public static final int allow_access_to_current_wallet_address = 0x7f120036;

      public static final int allow_to_request_a_signature_from_the_current_wallet = 0x7f120037;

      public static final int amount_is_zero = 0x7f120038;

      public static final int android_animations_lib_name = 0x7f120039;

      public static final int announcement = 0x7f12003a;

      public static final int app_genesis_red_packet = 0x7f12003b;

      public static final int app_name = 0x7f12003c;

      public static final int app_not_found = 0x7f12003d;

      public static final int app_tab_account = 0x7f12003e;

      public static final int app_tab_change = 0x7f12003f;

      public static final int app_tab_change_exception_title = 0x7f120040;

      public static final int app_tab_change_new = 0x7f120041;

      public static final int app_tab_defi = 0x7f120042;

      public static final int app_tab_defi2 = 0x7f120043;

      public static final int app_tab_home = 0x7f120044;

      public static final int app_tab_main = 0x7f120045;

      public static final int app_tab_mining = 0x7f120046;

      public static final int app_tab_sign = 0x7f120047;

      public static final int app_tab_task = 0x7f120048;

      /**
       * The text of this entry is used in layouts as a CoordinatorLayout behavior class name, not
       * shown to the user. The lookup is by name, so renaming the entry breaks every layout that
       * references it.
       */
      public static final int appbar_scrolling_view_behavior = 0x7f120049;

      public static final int as_home_market_title = 0x7f12004a;

      public static final int as_home_market_title_expand = 0x7f12004b;

      public static final int as_wallet_asset_title = 0x7f12004c;

      public static final int as_wallet_protection = 0x7f12004d;

      public static final int asset_manager = 0x7f12004e;

      public static final int assetsactivity_label = 0x7f12004f;

      public static final int atoken_carnival = 0x7f120050;

      public static final int auth_signMessage = 0x7f120051;

      public static final int auth_signMessage_address = 0x7f120052;

      public static final int auth_signMessage_input_pwd = 0x7f120053;

      public static final int auth_signMessage_msg = 0x7f120054;

      public static final int auth_signMessage_wallet_pwd = 0x7f120055;

      public static final int available_balance = 0x7f120056;

      public static final int available_kb = 0x7f120057;

      public static final int backup_cancel = 0x7f120058;

      public static final int block_chain_browser = 0x7f120059;

      public static final int block_confirming = 0x7f12005a;

      /**
       * This is another behavior-class-name string, the same as appbar_scrolling_view_behavior, and it
       * must keep its name.
       */
      public static final int bottom_sheet_behavior = 0x7f12005b;

      public static final int btn_text_send = 0x7f12005c;

      public static final int business_cooperation = 0x7f12005d;

      public static final int buy_coin_from = 0x7f12005e;

      public static final int buy_success_fail = 0x7f12005f;

      public static final int calculate_fee_atom = 0x7f120060;

      public static final int calculate_fee_btc = 0x7f120061;

      public static final int calculate_fee_eth = 0x7f120062;

      public static final int changelly_buy = 0x7f120063;

      public static final int changelly_calculating = 0x7f120064;

      public static final int changelly_edit_hint = 0x7f120065;

      public static final int changelly_estimated_value = 0x7f120066;

      public static final int changelly_exchange_fee = 0x7f120067;

      public static final int changelly_msg = 0x7f120068;

      public static final int changelly_msg_ok = 0x7f120069;

      public static final int changelly_msg_title = 0x7f12006a;

      public static final int changelly_powered_by = 0x7f12006b;

      public static final int changelly_sell = 0x7f12006c;

      public static final int changelly_string_input_is_too_max = 0x7f12006d;

      public static final int changelly_string_input_is_too_min = 0x7f12006e;

      public static final int changelly_string_receive = 0x7f12006f;

      public static final int changelly_string_selling_amount = 0x7f120070;

      public static final int changelly_string_send = 0x7f120071;

      public static final int character_counter_content_description = 0x7f120072;

      public static final int character_counter_overflowed_content_description = 0x7f120073;

      public static final int character_counter_pattern = 0x7f120074;

      public static final int chip_text = 0x7f120075;

      public static final int choosemainchainactivity_label = 0x7f120076;

      public static final int claim_balance_not_enough = 0x7f120077;

      public static final int clear_text_end_icon_content_description = 0x7f120078;

      public static final int coin_account_create_success = 0x7f120079;

      /**
       * The common_google_play_services_ entries are the Play services library's prompts for
       * installing, enabling or updating the service. The library resolves them itself.
       */
      public static final int common_google_play_services_enable_button = 0x7f12007a;

      public static final int common_google_play_services_enable_text = 0x7f12007b;

      public static final int common_google_play_services_enable_title = 0x7f12007c;

      public static final int common_google_play_services_install_button = 0x7f12007d;

      public static final int common_google_play_services_install_text = 0x7f12007e;

      public static final int common_google_play_services_install_title = 0x7f12007f;

      public static final int common_google_play_services_notification_channel_name = 0x7f120080;

      public static final int common_google_play_services_notification_ticker = 0x7f120081;

      public static final int common_google_play_services_unknown_issue = 0x7f120082;

      public static final int common_google_play_services_unsupported_text = 0x7f120083;

      public static final int common_google_play_services_update_button = 0x7f120084;

      public static final int common_google_play_services_update_text = 0x7f120085;

      public static final int common_google_play_services_update_title = 0x7f120086;

      public static final int common_google_play_services_updating_text = 0x7f120087;

      public static final int common_google_play_services_wear_update_text = 0x7f120088;

      public static final int common_open_on_phone = 0x7f120089;

      public static final int common_signin_button_text = 0x7f12008a;

      public static final int common_signin_button_text_long = 0x7f12008b;

      public static final int confirm_add = 0x7f12008c;

      public static final int confirm_delete = 0x7f12008d;

      public static final int confirming = 0x7f12008e;

      public static final int connect_disconnected = 0x7f12008f;

      public static final int connection_failed_please_generate_a_new_walletconnect_qr_code_and_scan = 0x7f120090;

      public static final int content_scaned = 0x7f120091;

      public static final int content_scaned_tip = 0x7f120092;

      public static final int copy_toast_msg = 0x7f120093;

      public static final int cpu_bandwidth = 0x7f120094;

      public static final int create_account_by_friend_tip = 0x7f120095;

      public static final int create_address_book = 0x7f120096;

      public static final int create_eos_account = 0x7f120097;

      public static final int create_eos_account_title = 0x7f120098;

      public static final int create_ln_wallet_receive_rewards = 0x7f120099;

      public static final int createaddressbookactivity_label = 0x7f12009a;

      public static final int createcoinaccountactivity_label = 0x7f12009b;

      public static final int currency_manage = 0x7f12009c;

      public static final int current_email = 0x7f12009d;

      public static final int current_phone_number = 0x7f12009e;

      public static final int current_price = 0x7f12009f;

      public static final int dapp_dialog_select_title = 0x7f1200a0;

      public static final int dapp_gas_value = 0x7f1200a1;

      public static final int dapp_search_history = 0x7f1200a2;

      public static final int dapp_search_hot = 0x7f1200a3;

      public static final int dapp_search_title = 0x7f1200a4;

      public static final int data_error = 0x7f1200a5;

      public static final int data_exception = 0x7f1200a6;

      public static final int default_wallet_name_en = 0x7f1200a7;

      /**
       * This is one of the values the Google services setup reads by resource name, so the name must
       * stay exactly as written.
       */
      public static final int default_web_client_id = 0x7f1200a8;

      public static final int deposit_rules = 0x7f1200a9;

      public static final int deposit_validation_dialog_confirm = 0x7f1200aa;

      public static final int deposit_validation_dialog_prompt = 0x7f1200ab;

      public static final int deposit_validation_dialog_title = 0x7f1200ac;

      public static final int deposit_validation_dialog_valid_wallet = 0x7f1200ad;

      public static final int deposit_validation_dialog_wallet_balance = 0x7f1200ae;

      public static final int deposit_wallet_select_nook_toast = 0x7f1200af;

      public static final int develop_tip = 0x7f1200b0;

      public static final int dex_address_from = 0x7f1200b1;

      public static final int dex_address_to = 0x7f1200b2;

      public static final int dex_approve_msg = 0x7f1200b3;

      public static final int dex_approve_now = 0x7f1200b4;

      public static final int dex_coin_approving = 0x7f1200b5;

      public static final int dex_exchange_not_support = 0x7f1200b6;

      public static final int dex_exchange_processing_kyc = 0x7f1200b7;

      public static final int dex_exchange_processing_order = 0x7f1200b8;

      public static final int dex_exchange_redeeming = 0x7f1200b9;

      public static final int dex_exchange_token_confirmation_succeed = 0x7f1200ba;

      public static final int dex_exchange_wait_confirmation = 0x7f1200bb;

      public static final int dex_exchange_wait_return_token = 0x7f1200bc;

      public static final int dex_exchange_wait_return_token_completed = 0x7f1200bd;

      public static final int dex_exchange_wait_return_token_send = 0x7f1200be;

      public static final int dex_exchange_wait_send = 0x7f1200bf;

      public static final int dex_exchange_wait_token_send = 0x7f1200c0;

      public static final int dex_fee_dialog_msg = 0x7f1200c1;

      public static final int dex_fee_estimate = 0x7f1200c2;

      public static final int dex_fee_not_insufficient = 0x7f1200c3;

      public static final int dex_handing_fee_dialog_msg = 0x7f1200c4;

      public static final int dex_handing_fee_estimate = 0x7f1200c5;

      public static final int dex_input_hint = 0x7f1200c6;

      public static final int dex_kyc_dialog_msg = 0x7f1200c7;

      public static final int dex_kyc_dialog_ok = 0x7f1200c8;

      public static final int dex_match_dialog_msg = 0x7f1200c9;

      public static final int dex_match_title = 0x7f1200ca;

      public static final int dex_max_amount_can_buy = 0x7f1200cb;

      public static final int dex_min_amount_can_buy = 0x7f1200cc;

      public static final int dex_miner_fee = 0x7f1200cd;

      public static final int dex_off_set_hint = 0x7f1200ce;

      public static final int dex_rate_estimate = 0x7f1200cf;

      public static final int dex_rate_reference = 0x7f1200d0;

      public static final int dex_show_detail = 0x7f1200d1;

      public static final int dex_status_timeout = 0x7f1200d2;

      public static final int dex_transcaction_wait_info_push = 0x7f1200d3;

      public static final int dex_transcation_wait_info_return = 0x7f1200d4;

      public static final int dia_cancel = 0x7f1200d5;

      public static final int dia_ok = 0x7f1200d6;

      public static final int dialog_about_fee_ont = 0x7f1200d7;

      public static final int dialog_create_wallet = 0x7f1200d8;

      public static final int dialog_experience_create_wallet = 0x7f1200d9;

      public static final int dialog_ong_content_1 = 0x7f1200da;

      public static final int dialog_ong_content_2 = 0x7f1200db;

      public static final int dialog_ong_content_3 = 0x7f1200dc;

      public static final int dialog_ong_content_4 = 0x7f1200dd;

      public static final int dialog_ong_content_5 = 0x7f1200de;

      public static final int dialog_ong_title = 0x7f1200df;

      public static final int dialog_select_fee_title = 0x7f1200e0;

      public static final int dir_not_exists = 0x7f1200e1;

      public static final int disconnect = 0x7f1200e2;

      public static final int dlg_deposit_verify_toast_passed = 0x7f1200e3;

      public static final int dlg_home_backup_but_txt = 0x7f1200e4;

      public static final int dlg_home_backup_content = 0x7f1200e5;

      public static final int dlg_home_nocoin_but_earn_money = 0x7f1200e6;

      public static final int dlg_home_nocoin_but_transfer_account = 0x7f1200e7;

      public static final int dlg_home_nocoin_content = 0x7f1200e8;

      public static final int dot_currency_hit = 0x7f1200e9;

      public static final int dot_tx_tips_1 = 0x7f1200ea;

      public static final int dot_tx_tips_2 = 0x7f1200eb;

      public static final int dot_tx_tips_3 = 0x7f1200ec;

      public static final int dot_tx_tips_4 = 0x7f1200ed;

      public static final int dot_tx_tips_5 = 0x7f1200ee;

      public static final int dot_tx_tips_6 = 0x7f1200ef;

      public static final int edit_invite_code = 0x7f1200f0;

      public static final int eos_account_manager = 0x7f1200f1;

      public static final int eos_account_no = 0x7f1200f2;

      public static final int eos_account_ok = 0x7f1200f3;

      public static final int eos_activation_code_tips = 0x7f1200f4;

      public static final int eos_active_private_key_error = 0x7f1200f5;

      public static final int eos_commit_succeed = 0x7f1200f6;

      public static final int eos_commit_succeed_tips = 0x7f1200f7;

      public static final int eos_commit_title = 0x7f1200f8;

      public static final int eos_commit_transaction = 0x7f1200f9;

      public static final int eos_cpu = 0x7f1200fa;

      public static final int eos_cpu_unit = 0x7f1200fb;

      public static final int eos_create = 0x7f1200fc;

      public static final int eos_create_activation_code = 0x7f1200fd;

      public static final int eos_create_activation_code_tips = 0x7f1200fe;

      public static final int eos_create_dialog_content = 0x7f1200ff;

      public static final int eos_create_dialog_title = 0x7f120100;

      public static final int eos_create_eos_success = 0x7f120101;

      public static final int eos_create_escrow_account = 0x7f120102;

      public static final int eos_create_failed = 0x7f120103;

      public static final int eos_create_failed_title = 0x7f120104;

      public static final int eos_create_friend = 0x7f120105;

      public static final int eos_create_friend_tips = 0x7f120106;

      public static final int eos_create_random = 0x7f120107;

      public static final int eos_create_serve_client = 0x7f120108;

      public static final int eos_create_serve_client_tips = 0x7f120109;

      public static final int eos_create_succeed = 0x7f12010a;

      public static final int eos_create_successful = 0x7f12010b;

      public static final int eos_dapp_sign_authorization = 0x7f12010c;

      public static final int eos_dapp_sign_contract = 0x7f12010d;

      public static final int eos_dapp_sign_msg = 0x7f12010e;

      public static final int eos_empty_account = 0x7f12010f;

      public static final int eos_empty_private_key = 0x7f120110;

      public static final int eos_escrow_account_tips = 0x7f120111;

      public static final int eos_frends_tip = 0x7f120112;

      public static final int eos_get_ram_price_fail = 0x7f120113;

      public static final int eos_help_register_tip = 0x7f120114;

      public static final int eos_hint_private_key = 0x7f120115;

      public static final int eos_hint_public_key = 0x7f120116;

      public static final int eos_import_describe = 0x7f120117;

      public static final int eos_import_failed = 0x7f120118;

      public static final int eos_import_no_account = 0x7f120119;

      public static final int eos_import_tip = 0x7f12011a;

      public static final int eos_input_key_tips = 0x7f12011b;

      public static final int eos_key = 0x7f12011c;

      public static final int eos_key_commit = 0x7f12011d;

      public static final int eos_key_commit_tips = 0x7f12011e;

      public static final int eos_key_invalid = 0x7f12011f;

      public static final int eos_manage_error = 0x7f120120;

      public static final int eos_mortgage_failed = 0x7f120121;

      public static final int eos_net = 0x7f120122;

      public static final int eos_no = 0x7f120123;

      public static final int eos_obtain_key = 0x7f120124;

      public static final int eos_obtain_key_tips = 0x7f120125;

      public static final int eos_obtain_key_title = 0x7f120126;

      public static final int eos_owner_private_key_error = 0x7f120127;

      public static final int eos_pay = 0x7f120128;

      public static final int eos_payment = 0x7f120129;

      public static final int eos_payment_describe = 0x7f12012a;

      public static final int eos_phone_des = 0x7f12012b;

      public static final int eos_phone_number = 0x7f12012c;

      public static final int eos_private_key_addr = 0x7f12012d;

      public static final int eos_private_key_addr_active = 0x7f12012e;

      public static final int eos_private_key_addr_owner = 0x7f12012f;

      public static final int eos_qcode_tips = 0x7f120130;

      public static final int eos_ram = 0x7f120131;

      public static final int eos_ram_sale_failed = 0x7f120132;

      public static final int eos_ram_unit = 0x7f120133;

      public static final int eos_refund_failed = 0x7f120134;

      public static final int eos_register_by_frends = 0x7f120135;

      public static final int eos_scan_error = 0x7f120136;

      public static final int eos_select_eos_account = 0x7f120137;

      public static final int eos_self_canot_transfer = 0x7f120138;

      public static final int eos_server_describe = 0x7f120139;

      public static final int eos_server_tip = 0x7f12013a;

      public static final int eos_server_wechat = 0x7f12013b;

      public static final int eos_service_register = 0x7f12013c;

      public static final int eos_string_action_delegatebw = 0x7f12013d;

      public static final int eos_string_action_new_account = 0x7f12013e;

      public static final int eos_string_action_new_vote = 0x7f12013f;

      public static final int eos_string_action_received = 0x7f120140;

      public static final int eos_string_action_sell_ram = 0x7f120141;

      public static final int eos_string_action_transferred = 0x7f120142;

      public static final int eos_string_action_undelegatebw = 0x7f120143;

      public static final int eos_string_buy_ram = 0x7f120144;

      public static final int eos_total_consume = 0x7f120145;

      public static final int eos_transaction_code = 0x7f120146;

      public static final int eos_transaction_des = 0x7f120147;

      public static final int eos_transaction_tips = 0x7f120148;

      public static final int eos_transfer_intpu_amount = 0x7f120149;

      public static final int eos_transfer_to_address_erro = 0x7f12014a;

      public static final int eos_transfer_to_no_same = 0x7f12014b;

      public static final int eos_yes = 0x7f12014c;

      public static final int eosaccountimportactivity_label = 0x7f12014d;

      public static final int eoscreatekeyactivity_label = 0x7f12014e;

      public static final int eosfriendsactivity_label = 0x7f12014f;

      public static final int eoskeyactivity_label = 0x7f120150;

      public static final int eosserveractivity_label = 0x7f120151;

      public static final int error_icon_content_description = 0x7f120152;

      public static final int error_limit = 0x7f120153;

      public static final int escrow_account_error = 0x7f120154;

      public static final int escrow_account_text = 0x7f120155;

      public static final int eth_fee_formula_detail = 0x7f120156;

      public static final int exchange_all = 0x7f120157;

      public static final int exchange_amount = 0x7f120158;

      public static final int exchange_channel = 0x7f120159;

      public static final int exchange_detail = 0x7f12015a;

      public static final int exchange_fail = 0x7f12015b;

      public static final int exchange_fee_gas = 0x7f12015c;

      public static final int exchange_fee_normal = 0x7f12015d;

      public static final int exchange_fee_rate = 0x7f12015e;

      public static final int exchange_fee_select_note = 0x7f12015f;

      public static final int exchange_fee_type_custom = 0x7f120160;

      public static final int exchange_fee_type_fast = 0x7f120161;

      public static final int exchange_fee_type_general = 0x7f120162;

      public static final int exchange_fee_type_propose = 0x7f120163;

      public static final int exchange_fee_type_rapid = 0x7f120164;

      public static final int exchange_fee_type_slow = 0x7f120165;

      public static final int exchange_fee_type_standard = 0x7f120166;

      public static final int exchange_input_address = 0x7f120167;

      public static final int exchange_input_address_and_ens = 0x7f120168;

      public static final int exchange_input_amount = 0x7f120169;

      public static final int exchange_input_memo = 0x7f12016a;

      public static final int exchange_input_memo_eos = 0x7f12016b;

      public static final int exchange_substract_fee = 0x7f12016c;

      public static final int exchange_success = 0x7f12016d;

      public static final int exposed_dropdown_menu_content_description = 0x7f12016e;

      /**
       * This is a behavior-class-name string, like appbar_scrolling_view_behavior.
       */
      public static final int fab_transformation_scrim_behavior = 0x7f12016f;

      /**
       * This is a behavior-class-name string, like appbar_scrolling_view_behavior.
       */
      public static final int fab_transformation_sheet_behavior = 0x7f120170;

      public static final int facebook_app_id = 0x7f120171;

      public static final int fail = 0x7f120172;

      public static final int fallback_menu_item_copy_link = 0x7f120173;

      public static final int fallback_menu_item_open_in_browser = 0x7f120174;

      public static final int fallback_menu_item_share_link = 0x7f120175;

      public static final int fee = 0x7f120176;

      public static final int fee_setting = 0x7f120177;

      public static final int fee_setting_hint = 0x7f120178;

      public static final int fee_too_low = 0x7f120179;

      public static final int fil_tip_too_much = 0x7f12017a;

      public static final int finger_print_check_fail_try_agine = 0x7f12017b;

      public static final int finger_print_open = 0x7f12017c;

      public static final int finger_print_open_by_finger = 0x7f12017d;

      public static final int finger_print_open_by_wallet_pwd = 0x7f12017e;

      public static final int finger_print_setting = 0x7f12017f;

      public static final int finger_print_try_too_mach = 0x7f120180;

      public static final int finger_print_try_too_mach_wallet_pwd = 0x7f120181;

      public static final int finger_print_unlock_by_wallet_pwd = 0x7f120182;

      public static final int finger_wallet_name = 0x7f120183;

      /**
       * Firebase reads this by resource name when it builds its default options, so the name is fixed.
       */
      public static final int firebase_database_url = 0x7f120184;

      public static final int flag_hot = 0x7f120185;

      public static final int flag_new = 0x7f120186;

      public static final int flag_promo = 0x7f120187;

      public static final int forget_password_tips_1 = 0x7f120188;

      public static final int forget_password_tips_2 = 0x7f120189;

      public static final int forget_password_tips_3 = 0x7f12018a;

      public static final int forget_password_tips_4 = 0x7f12018b;

      public static final int forget_password_tips_5 = 0x7f12018c;

      public static final int format_three = 0x7f12018d;

      public static final int format_two = 0x7f12018e;

      public static final int fragment_trx_freeze_available = 0x7f12018f;

      public static final int fragment_trx_unfreeze_amount = 0x7f120190;

      /**
       * Firebase reads this by resource name. The camel-case spelling is part of that name and must
       * not be changed to match the other entries.
       */
      public static final int gcm_defaultSenderId = 0x7f120191;

      public static final int gesture_draw_again = 0x7f120192;

      public static final int gesture_draw_error = 0x7f120193;

      public static final int gesture_draw_not_equal = 0x7f120194;

      public static final int gesture_draw_success = 0x7f120195;

      public static final int gesture_has_been_close = 0x7f120196;

      public static final int gesture_password_draw = 0x7f120197;

      public static final int gesture_password_setting = 0x7f120198;

      public static final int gesture_try_errio = 0x7f120199;

      public static final int get_activication_code = 0x7f12019a;

      public static final int get_bonus = 0x7f12019b;

      /**
       * google_api_key, google_app_id and google_storage_bucket are found by name when Firebase
       * initialises from resources. If google_app_id is renamed or removed, default initialisation has
       * no app ID to work with.
       */
      public static final int google_api_key = 0x7f12019c;

      public static final int google_app_id = 0x7f12019d;

      public static final int google_crash_reporting_api_key = 0x7f12019e;

      public static final int google_storage_bucket = 0x7f12019f;

      public static final int gt3_geetest_analyzing = 0x7f1201a0;

      public static final int gt3_geetest_checking = 0x7f1201a1;

      public static final int gt3_geetest_click = 0x7f1201a2;

      public static final int gt3_geetest_closed = 0x7f1201a3;

      public static final int gt3_geetest_http_error = 0x7f1201a4;

      public static final int gt3_geetest_http_timeout = 0x7f1201a5;

      public static final int gt3_geetest_pass = 0x7f1201a6;

      public static final int gt3_geetest_please_verify = 0x7f1201a7;

      public static final int gt3_geetest_success = 0x7f1201a8;

      public static final int gt3_geetest_support = 0x7f1201a9;

      public static final int gt3_geetest_try_again = 0x7f1201aa;

      public static final int gt3_request_data_error = 0x7f1201ab;

      public static final int gt3_request_net_erroe = 0x7f1201ac;

      public static final int guide_next = 0x7f1201ad;

      public static final int has_not_ln_wallet = 0x7f1201ae;

      public static final int has_not_multi_wallet = 0x7f1201af;

      public static final int help_operations = 0x7f1201b0;

      public static final int help_register = 0x7f1201b1;

      /**
       * This is a behavior-class-name string, like appbar_scrolling_view_behavior.
       */
      public static final int hide_bottom_view_on_scroll_behavior = 0x7f1201b2;

      public static final int home_coulmn1 = 0x7f1201b3;

      public static final int hot_currency_recommend = 0x7f1201b4;

      public static final int hour = 0x7f1201b5;

      public static final int icon_content_description = 0x7f1201b6;

      public static final int image_from_album = 0x7f1201b7;

      public static final int image_from_camera = 0x7f1201b8;

      public static final int import_eos_account = 0x7f1201b9;

      public static final int import_eos_account_title = 0x7f1201ba;

      public static final int import_private_key_activity_warning = 0x7f1201bb;

      public static final int import_success = 0x7f1201bc;

      public static final int importbykeyactivity_label = 0x7f1201bd;

      public static final int input_num_hint = 0x7f1201be;

      public static final int input_the_amount_of_purchase = 0x7f1201bf;

      public static final int input_the_amount_of_sale = 0x7f1201c0;

      public static final int input_wallet_password = 0x7f1201c1;

      public static final int insufficient_available_balance = 0x7f1201c2;

      public static final int invite = 0x7f1201c3;

      public static final int invite_code = 0x7f1201c4;

      public static final int invite_code_wrong_keep_going = 0x7f1201c5;

      public static final int item_view_role_description = 0x7f1201c6;

      public static final int lease = 0x7f1201c7;

      public static final int ln_activity_open_success = 0x7f1201c8;

      public static final int lncreateactivity_label = 0x7f1201c9;

      public static final int lnhomeactivity_label = 0x7f1201ca;

      public static final int lnmnemonicactivity_label = 0x7f1201cb;

      public static final int lnmnemoniceditimportactivity_label = 0x7f1201cc;

      public static final int lnreceiptactivity_label = 0x7f1201cd;

      public static final int lnreceipteditactivity_label = 0x7f1201ce;

      public static final int lnsettingsactivity_label = 0x7f1201cf;

      public static final int lnsettingssecurityactivity_label = 0x7f1201d0;

      public static final int lntransferactivity_label = 0x7f1201d1;

      public static final int load_end = 0x7f1201d2;

      public static final int load_failed = 0x7f1201d3;

      public static final int load_more = 0x7f1201d4;

      /**
       * This entry and string_loading (0x7f120516) are separate entries with separate IDs. Changing
       * the text of one leaves the other as it was, so callers must pick the one they mean.
       */
      public static final int loading = 0x7f1201d5;

      public static final int login_btn_down_hint = 0x7f1201d6;

      public static final int login_out_confim = 0x7f1201d7;

      public static final int login_out_msg = 0x7f1201d8;

      public static final int login_out_title = 0x7f1201d9;

      public static final int low_gas_limit_warning = 0x7f1201da;

      public static final int low_gas_price_warning = 0x7f1201db;

      public static final int manage_vex_resources = 0x7f1201dc;

      public static final int managerwalletactivity_label = 0x7f1201dd;

      public static final int manual_import = 0x7f1201de;

      public static final int material_slider_range_end = 0x7f1201df;

      public static final int material_slider_range_start = 0x7f1201e0;

      public static final int menu_search = 0x7f1201e1;

      public static final int message_center = 0x7f1201e2;

      public static final int messagecenteractivity_label = 0x7f1201e3;

      public static final int mine_follow_us = 0x7f1201e4;

      public static final int mine_support = 0x7f1201e5;

      public static final int minute = 0x7f1201e6;

      public static final int mnemonic_jurisdiction_toast = 0x7f1201e7;

      public static final int mnemonicchipactivity_label = 0x7f1201e8;

      public static final int mnemonicimportactivity_label = 0x7f1201e9;

      public static final int mnemonicimportsubmitactivity_label = 0x7f1201ea;

      /**
       * The mtrl_ entries belong to the Material Components library, mostly accessibility text and
       * labels for its date picker and chips. The library references them internally.
       */
      public static final int mtrl_badge_numberless_content_description = 0x7f1201eb;

      public static final int mtrl_chip_close_icon_content_description = 0x7f1201ec;

      public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1201ed;

      public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1201ee;

      public static final int mtrl_picker_a11y_next_month = 0x7f1201ef;

      public static final int mtrl_picker_a11y_prev_month = 0x7f1201f0;

      public static final int mtrl_picker_announce_current_selection = 0x7f1201f1;

      public static final int mtrl_picker_cancel = 0x7f1201f2;

      public static final int mtrl_picker_confirm = 0x7f1201f3;

      public static final int mtrl_picker_date_header_selected = 0x7f1201f4;

      public static final int mtrl_picker_date_header_title = 0x7f1201f5;

      public static final int mtrl_picker_date_header_unselected = 0x7f1201f6;

      public static final int mtrl_picker_day_of_week_column_header = 0x7f1201f7;

      public static final int mtrl_picker_invalid_format = 0x7f1201f8;

      public static final int mtrl_picker_invalid_format_example = 0x7f1201f9;

      public static final int mtrl_picker_invalid_format_use = 0x7f1201fa;

      public static final int mtrl_picker_invalid_range = 0x7f1201fb;

      public static final int mtrl_picker_navigate_to_year_description = 0x7f1201fc;

      public static final int mtrl_picker_out_of_range = 0x7f1201fd;

      public static final int mtrl_picker_range_header_only_end_selected = 0x7f1201fe;

      public static final int mtrl_picker_range_header_only_start_selected = 0x7f1201ff;

      public static final int mtrl_picker_range_header_selected = 0x7f120200;

      public static final int mtrl_picker_range_header_title = 0x7f120201;

      public static final int mtrl_picker_range_header_unselected = 0x7f120202;

      public static final int mtrl_picker_save = 0x7f120203;

      public static final int mtrl_picker_text_input_date_hint = 0x7f120204;

      public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120205;

      public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120206;

      public static final int mtrl_picker_text_input_day_abbr = 0x7f120207;

      public static final int mtrl_picker_text_input_month_abbr = 0x7f120208;

      public static final int mtrl_picker_text_input_year_abbr = 0x7f120209;

      public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f12020a;

      public static final int mtrl_picker_toggle_to_day_selection = 0x7f12020b;

      public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f12020c;

      public static final int mtrl_picker_toggle_to_year_selection = 0x7f12020d;

      public static final int net_bandwidth = 0x7f12020e;

      public static final int net_error = 0x7f12020f;

      public static final int newexchangeactivity_label = 0x7f120210;

      public static final int next_time_again_say = 0x7f120211;

      public static final int nft_number = 0x7f120212;

      public static final int nft_platform = 0x7f120213;

      public static final int nft_send_object = 0x7f120214;

      public static final int nft_tab_title = 0x7f120215;

      public static final int no_account_to_help_register = 0x7f120216;

      public static final int no_have_meets_the_conditions_of_the_event = 0x7f120217;

      public static final int node_more = 0x7f120218;

      public static final int not_reward_record = 0x7f120219;

      public static final int now_jump = 0x7f12021a;

      public static final int ntf_empty = 0x7f12021b;

      public static final int ong_balance_not_enough = 0x7f12021c;

      public static final int open_wallet = 0x7f12021d;

      public static final int other_contacts = 0x7f12021e;

      public static final int owner_publickey = 0x7f12021f;

      public static final int password_toggle_content_description = 0x7f120220;

      public static final int path_password_eye = 0x7f120221;

      public static final int path_password_eye_mask_strike_through = 0x7f120222;

      public static final int path_password_eye_mask_visible = 0x7f120223;

      public static final int path_password_strike_through = 0x7f120224;

      public static final int pay_detail = 0x7f120225;

      public static final int pay_error = 0x7f120226;

      public static final int pay_payment_address = 0x7f120227;

      public static final int pay_payment_gas = 0x7f120228;

      public static final int please_back_up_your_mnemonic = 0x7f120229;

      public static final int please_memo_tips = 0x7f12022a;

      public static final int please_select = 0x7f12022b;

      public static final int please_select_coin = 0x7f12022c;

      public static final int please_select_wallet_setting = 0x7f12022d;

      public static final int polka_act_h5_title = 0x7f12022e;

      public static final int polkadot_faucet = 0x7f12022f;

      public static final int prepareactivity_label = 0x7f120230;

      public static final int private_key = 0x7f120231;

      public static final int private_key_error = 0x7f120232;

      /**
       * This is read by name together with google_app_id when Firebase initialises from resources.
       */
      public static final int project_id = 0x7f120233;

      public static final int public_key_error = 0x7f120234;

      public static final int purchase = 0x7f120235;

      public static final int purchase_of_memory_quotas = 0x7f120236;

      public static final int purchase_of_memory_quotas_unit = 0x7f120237;

      public static final int qr_code_backup = 0x7f120238;

      public static final int qr_code_backup_bottom = 0x7f120239;

      public static final int qr_code_backup_hine = 0x7f12023a;

      public static final int qr_code_backup_hint = 0x7f12023b;

      public static final int qr_code_backup_middle = 0x7f12023c;

      public static final int qr_code_backup_top = 0x7f12023d;

      public static final int qrcodebackupsactivity_label = 0x7f12023e;

      public static final int ram_describe = 0x7f12023f;

      public static final int ram_resource = 0x7f120240;

      public static final int read_all = 0x7f120241;

      public static final int recommend = 0x7f120242;

      public static final int reject = 0x7f120243;

      public static final int request_to_connect_to_your_wallet = 0x7f120244;

      public static final int requesting_your_transaction_signature_please_confirm_the_information_below = 0x7f120245;

      public static final int resources_manage = 0x7f120246;

      public static final int returns_detailed = 0x7f120247;

      public static final int reward_record = 0x7f120248;

      public static final int root_warn = 0x7f120249;

      public static final int sale = 0x7f12024a;

      public static final int sale_of_memory_quotas = 0x7f12024b;

      public static final int sale_of_memory_quotas_unit = 0x7f12024c;

      public static final int save_and_verify = 0x7f12024d;

      public static final int save_qrcode = 0x7f12024e;

      public static final int save_success = 0x7f12024f;

      public static final int scan = 0x7f120250;

      public static final int scan_result = 0x7f120251;

      public static final int search_menu_title = 0x7f120252;

      public static final int search_unknown = 0x7f120253;

      public static final int seconds = 0x7f120254;

      public static final int security_tips = 0x7f120255;

      public static final int select_country = 0x7f120256;

      public static final int select_type = 0x7f120257;

      public static final int select_wallet_name = 0x7f120258;

      public static final int sell_coin_to = 0x7f120259;

      public static final int sell_success_fail = 0x7f12025a;

      public static final int server_error = 0x7f12025b;

      public static final int service_charge = 0x7f12025c;

      public static final int set_account = 0x7f12025d;

      public static final int setpwdactivity_label = 0x7f12025e;

      public static final int setting_get_eos_node_erro = 0x7f12025f;

      public static final int setting_language_english = 0x7f120260;

      public static final int setting_language_vietnamese = 0x7f120261;

      public static final int setting_simplified_chinese = 0x7f120262;

      public static final int share_facebook = 0x7f120263;

      public static final int share_item_more = 0x7f120264;

      public static final int share_item_qq = 0x7f120265;

      public static final int share_item_telegram = 0x7f120266;

      public static final int share_item_wechat = 0x7f120267;

      public static final int share_item_wechat_circle = 0x7f120268;

      public static final int share_medium = 0x7f120269;

      public static final int share_qq = 0x7f12026a;

      public static final int share_telegram = 0x7f12026b;

      public static final int share_title = 0x7f12026c;

      public static final int share_twitter = 0x7f12026d;

      public static final int share_wechat = 0x7f12026e;

      public static final int share_wechat_circle = 0x7f12026f;

      public static final int share_weibo = 0x7f120270;

      public static final int show_select_mnemonic = 0x7f120271;

      public static final int show_select_mnemonic_hint = 0x7f120272;

      public static final int sign_amoumt_form = 0x7f120273;

      public static final int sign_fail = 0x7f120274;

      public static final int sign_success = 0x7f120275;

      public static final int sign_success_dapp = 0x7f120276;

      public static final int skip_for_now = 0x7f120277;

      public static final int socket_time_out = 0x7f120278;

      public static final int socket_timeout_exception = 0x7f120279;

      public static final int srl_component_falsify = 0x7f12027a;

      public static final int srl_content_empty = 0x7f12027b;

      public static final int srl_footer_failed = 0x7f12027c;

      public static final int srl_footer_finish = 0x7f12027d;

      public static final int srl_footer_loading = 0x7f12027e;

      public static final int srl_footer_nothing = 0x7f12027f;

      public static final int srl_footer_pulling = 0x7f120280;

      public static final int srl_footer_refreshing = 0x7f120281;

      public static final int srl_footer_release = 0x7f120282;

      public static final int srl_header_failed = 0x7f120283;

      public static final int srl_header_finish = 0x7f120284;

      public static final int srl_header_loading = 0x7f120285;

      public static final int srl_header_pulling = 0x7f120286;

      public static final int srl_header_refreshing = 0x7f120287;

      public static final int srl_header_release = 0x7f120288;

      public static final int srl_header_secondary = 0x7f120289;

      public static final int srl_header_update = 0x7f12028a;

      public static final int status_bar_notification_info_overflow = 0x7f12028b;

      /**
       * The order here shows the byte-wise sort: string_ATC_exchange_USDT (0x28c) and string_OK
       * (0x28d) come before string_aToken_official (0x28e), because uppercase letters sort before
       * lowercase ones.
       */
      public static final int string_ATC_exchange_USDT = 0x7f12028c;

      public static final int string_OK = 0x7f12028d;

      public static final int string_aToken_official = 0x7f12028e;

      public static final int string_abandon = 0x7f12028f;

      public static final int string_abandon_edit = 0x7f120290;

      public static final int string_about_atoken = 0x7f120291;

      public static final int string_about_policy = 0x7f120292;

      public static final int string_about_us = 0x7f120293;

      public static final int string_accelerate = 0x7f120294;

      public static final int string_accelerate_after = 0x7f120295;

      public static final int string_accelerate_before = 0x7f120296;

      public static final int string_accelerate_confirm = 0x7f120297;

      public static final int string_accelerate_note = 0x7f120298;

      public static final int string_accelerate_purpose = 0x7f120299;

      public static final int string_accelerate_state = 0x7f12029a;

      public static final int string_accelerating = 0x7f12029b;

      public static final int string_account_address = 0x7f12029c;

      public static final int string_account_setting = 0x7f12029d;

      public static final int string_account_tips = 0x7f12029e;

      public static final int string_activity_reward = 0x7f12029f;

      public static final int string_add_already = 0x7f1202a0;

      public static final int string_add_coin_search_buttom_hide = 0x7f1202a1;

      public static final int string_add_coin_search_buttom_show = 0x7f1202a2;

      public static final int string_add_invaild = 0x7f1202a3;

      public static final int string_add_recommend_coins = 0x7f1202a4;

      public static final int string_add_success = 0x7f1202a5;

      public static final int string_addr_type_error = 0x7f1202a6;

      public static final int string_address = 0x7f1202a7;

      public static final int string_address_balance = 0x7f1202a8;

      public static final int string_address_blocked = 0x7f1202a9;

      public static final int string_address_common = 0x7f1202aa;

      public static final int string_address_controller = 0x7f1202ab;

      public static final int string_address_controller_prikey = 0x7f1202ac;

      public static final int string_address_general = 0x7f1202ad;

      public static final int string_address_hint = 0x7f1202ae;

      public static final int string_address_not_exist = 0x7f1202af;

      public static final int string_address_not_null = 0x7f1202b0;

      public static final int string_address_open = 0x7f1202b1;

      public static final int string_address_segwit = 0x7f1202b2;

      public static final int string_address_switch = 0x7f1202b3;

      public static final int string_address_switch_dialog_content = 0x7f1202b4;

      public static final int string_address_switch_dialog_note = 0x7f1202b5;

      public static final int string_address_switch_manager = 0x7f1202b6;

      public static final int string_address_switch_manager_add = 0x7f1202b7;

      public static final int string_address_switch_manager_add_success = 0x7f1202b8;

      public static final int string_address_switch_manager_balance = 0x7f1202b9;

      public static final int string_address_switch_manager_confirm_switch = 0x7f1202ba;

      public static final int string_address_switch_manager_old = 0x7f1202bb;

      public static final int string_address_switch_manager_switch_success = 0x7f1202bc;

      public static final int string_address_switch_toast = 0x7f1202bd;

      public static final int string_all_have_been_red = 0x7f1202be;

      public static final int string_amount = 0x7f1202bf;

      public static final int string_amount_collected = 0x7f1202c0;

      public static final int string_amount_not_null = 0x7f1202c1;

      public static final int string_amount_too_low = 0x7f1202c2;

      public static final int string_app_not_installed = 0x7f1202c3;

      public static final int string_app_version = 0x7f1202c4;

      public static final int string_apply_free_cpu = 0x7f1202c5;

      public static final int string_apply_free_stake = 0x7f1202c6;

      public static final int string_asset_atom_delegate = 0x7f1202c7;

      public static final int string_asset_atom_delegate_atom = 0x7f1202c8;

      public static final int string_asset_atom_reward_tip1 = 0x7f1202c9;

      public static final int string_asset_dot_delegate = 0x7f1202ca;

      public static final int string_asset_dot_reward_tip2 = 0x7f1202cb;

      public static final int string_assets = 0x7f1202cc;

      public static final int string_atoken_download = 0x7f1202cd;

      public static final int string_atoken_wallent = 0x7f1202ce;

      public static final int string_atom = 0x7f1202cf;

      public static final int string_atom_confirm_delegate = 0x7f1202d0;

      public static final int string_atom_confirm_redeem = 0x7f1202d1;

      public static final int string_atom_delegate = 0x7f1202d2;

      public static final int string_atom_delegate_max = 0x7f1202d3;

      public static final int string_atom_delegate_note = 0x7f1202d4;

      public static final int string_atom_delegate_tokens = 0x7f1202d5;

      public static final int string_atom_exchange_balance_not_enough = 0x7f1202d6;

      public static final int string_atom_input_delegate_amount = 0x7f1202d7;

      public static final int string_atom_input_redeem_amount = 0x7f1202d8;

      public static final int string_atom_node_delegate_atom = 0x7f1202d9;

      public static final int string_atom_node_details = 0x7f1202da;

      public static final int string_atom_node_recent_transactions = 0x7f1202db;

      public static final int string_atom_redeem = 0x7f1202dc;

      public static final int string_atom_redeem_max = 0x7f1202dd;

      public static final int string_atom_redeem_note = 0x7f1202de;

      public static final int string_atom_redeem_tokens = 0x7f1202df;

      public static final int string_atom_repeat_reward = 0x7f1202e0;

      public static final int string_atom_repeat_reward_note = 0x7f1202e1;

      public static final int string_atom_withdraw_reward = 0x7f1202e2;

      public static final int string_available_balance = 0x7f1202e3;

      public static final int string_available_up = 0x7f1202e4;

      public static final int string_backup_chip = 0x7f1202e5;

      public static final int string_balance_available = 0x7f1202e6;

      public static final int string_balance_not_enough = 0x7f1202e7;

      public static final int string_balance_not_find = 0x7f1202e8;

      public static final int string_bch_cashaddr = 0x7f1202e9;

      public static final int string_bch_legacy = 0x7f1202ea;

      public static final int string_big_bang = 0x7f1202eb;

      public static final int string_bikaqiu = 0x7f1202ec;

      public static final int string_block_confirming = 0x7f1202ed;

      public static final int string_block_height = 0x7f1202ee;

      public static final int string_buy_token = 0x7f1202ef;

      public static final int string_camera_denied = 0x7f1202f0;

      public static final int string_can_sale = 0x7f1202f1;

      public static final int string_can_use_balance = 0x7f1202f2;

      public static final int string_cancel = 0x7f1202f3;

      public static final int string_cancel_delegate_warn = 0x7f1202f4;

      public static final int string_cancel_share = 0x7f1202f5;

      public static final int string_center_account_amount_not_enough = 0x7f1202f6;

      public static final int string_check_version = 0x7f1202f7;

      public static final int string_chip_backup = 0x7f1202f8;

      public static final int string_chip_completed = 0x7f1202f9;

      public static final int string_chip_completed_tips = 0x7f1202fa;

      public static final int string_chip_completed_title = 0x7f1202fb;

      public static final int string_chip_compound_fail = 0x7f1202fc;

      public static final int string_chip_feature_1 = 0x7f1202fd;

      public static final int string_chip_feature_1_tips = 0x7f1202fe;

      public static final int string_chip_feature_2 = 0x7f1202ff;

      public static final int string_chip_feature_2_tips = 0x7f120300;

      public static final int string_chip_feature_3 = 0x7f120301;

      public static final int string_chip_feature_3_tips = 0x7f120302;

      public static final int string_chip_id_number = 0x7f120303;

      public static final int string_chip_image_tip = 0x7f120304;

      public static final int string_chip_import_btn = 0x7f120305;

      public static final int string_chip_import_success = 0x7f120306;

      public static final int string_chip_import_success_btn = 0x7f120307;

      public static final int string_chip_import_success_hint = 0x7f120308;

      public static final int string_chip_import_success_your_mn = 0x7f120309;

      public static final int string_chip_import_title = 0x7f12030a;

      public static final int string_chip_index = 0x7f12030b;

      public static final int string_chip_memo_tips = 0x7f12030c;

      public static final int string_chip_mnemonic_compound = 0x7f12030d;

      public static final int string_chip_notice_is_not_null = 0x7f12030e;

      public static final int string_chip_number = 0x7f12030f;

      public static final int string_chip_number_tips = 0x7f120310;

      public static final int string_chip_open_atoken_scan = 0x7f120311;

      public static final int string_chip_opt_tips = 0x7f120312;

      public static final int string_chip_qrcode_save_success = 0x7f120313;

      public static final int string_chip_recover = 0x7f120314;

      public static final int string_chip_recover_dialog_cancel = 0x7f120315;

      public static final int string_chip_recover_dialog_content = 0x7f120316;

      public static final int string_chip_recover_dialog_ok = 0x7f120317;

      public static final int string_chip_recover_dialog_title = 0x7f120318;

      public static final int string_chip_remember = 0x7f120319;

      public static final int string_chip_save_to_photo_album = 0x7f12031a;

      public static final int string_chip_scan = 0x7f12031b;

      public static final int string_chip_scan_back_hint = 0x7f12031c;

      public static final int string_chip_scan_back_hint_ok = 0x7f12031d;

      public static final int string_chip_scan_back_hint_title = 0x7f12031e;

      public static final int string_chip_scan_different_group = 0x7f12031f;

      public static final int string_chip_scan_fail = 0x7f120320;

      public static final int string_chip_scan_hint = 0x7f120321;

      public static final int string_chip_scan_not_same_group = 0x7f120322;

      public static final int string_chip_scan_qrcode_hint = 0x7f120323;

      public static final int string_chip_scan_qrcode_hint_bottom = 0x7f120324;

      public static final int string_chip_scan_repeat = 0x7f120325;

      public static final int string_chip_scan_title = 0x7f120326;

      public static final int string_chip_single = 0x7f120327;

      public static final int string_chip_split_tip = 0x7f120328;

      public static final int string_chip_split_title = 0x7f120329;

      public static final int string_choose_coin = 0x7f12032a;

      public static final int string_choose_main_chain = 0x7f12032b;

      public static final int string_claim = 0x7f12032c;

      public static final int string_claimable = 0x7f12032d;

      public static final int string_clear = 0x7f12032e;

      public static final int string_click_quit = 0x7f12032f;

      public static final int string_click_to_login = 0x7f120330;

      public static final int string_cny = 0x7f120331;

      public static final int string_coin_add_failed = 0x7f120332;

      public static final int string_coin_bifurcate = 0x7f120333;

      public static final int string_coin_limit = 0x7f120334;

      public static final int string_coin_main = 0x7f120335;

      public static final int string_coin_others = 0x7f120336;

      public static final int string_coin_private_key = 0x7f120337;

      public static final int string_coming_soon = 0x7f120338;

      public static final int string_common_question = 0x7f120339;

      public static final int string_complete_create = 0x7f12033a;

      public static final int string_conent = 0x7f12033b;

      public static final int string_confirm = 0x7f12033c;

      public static final int string_confirm_freeze = 0x7f12033d;

      public static final int string_confirm_send = 0x7f12033e;

      public static final int string_confirm_unstake = 0x7f12033f;

      public static final int string_confirm_unvote = 0x7f120340;

      public static final int string_confirm_vote = 0x7f120341;

      public static final int string_confirming = 0x7f120342;

      public static final int string_copy = 0x7f120343;

      public static final int string_copy_text = 0x7f120344;

      public static final int string_cpu_net = 0x7f120345;

      public static final int string_create = 0x7f120346;

      public static final int string_create_account = 0x7f120347;

      public static final int string_create_failed = 0x7f120348;

      public static final int string_create_ln_wallet = 0x7f120349;

      public static final int string_create_multiple_wallet = 0x7f12034a;

      public static final int string_create_now = 0x7f12034b;

      public static final int string_create_segwit = 0x7f12034c;

      public static final int string_create_succeed = 0x7f12034d;

      public static final int string_create_wallet = 0x7f12034e;

      public static final int string_create_wallet_first = 0x7f12034f;

      public static final int string_create_wallet_import_lightning = 0x7f120350;

      public static final int string_create_wallet_import_lightning_import = 0x7f120351;

      public static final int string_create_wallet_lightning = 0x7f120352;

      public static final int string_create_wallet_lightning_hint = 0x7f120353;

      public static final int string_created_failed = 0x7f120354;

      public static final int string_created_success = 0x7f120355;

      public static final int string_currency_switch = 0x7f120356;

      public static final int string_current_congestion_guide = 0x7f120357;

      public static final int string_current_reward = 0x7f120358;

      public static final int string_dai = 0x7f120359;

      public static final int string_dapp = 0x7f12035a;

      public static final int string_dapp_browser = 0x7f12035b;

      public static final int string_dapp_cancel_collection = 0x7f12035c;

      public static final int string_dapp_collection = 0x7f12035d;

      public static final int string_data_none = 0x7f12035e;

      public static final int string_day_limit = 0x7f12035f;

      public static final int string_declined_to = 0x7f120360;

      public static final int string_decode_mnemonic_fail = 0x7f120361;

      public static final int string_decode_pwd_fail = 0x7f120362;

      public static final int string_defi_tomo_staking = 0x7f120363;

      public static final int string_del_dialog_eos_msg = 0x7f120364;

      public static final int string_del_dialog_eos_msg_ok = 0x7f120365;

      public static final int string_delegate = 0x7f120366;

      public static final int string_delegate_detail = 0x7f120367;

      public static final int string_delegate_min_tomo_amount = 0x7f120368;

      public static final int string_delegate_remain_min_tomo_amount = 0x7f120369;

      public static final int string_delete = 0x7f12036a;

      public static final int string_delete_already = 0x7f12036b;

      public static final int string_delete_failed = 0x7f12036c;

      public static final int string_delete_succeed = 0x7f12036d;

      public static final int string_deposit_revenue = 0x7f12036e;

      public static final int string_deposit_title = 0x7f12036f;

      public static final int string_dialog_add_coin_content = 0x7f120370;

      public static final int string_dialog_add_coin_title = 0x7f120371;

      public static final int string_dialog_backup_note = 0x7f120372;

      public static final int string_dialog_btn_redeem = 0x7f120373;

      public static final int string_dialog_btn_reinvest = 0x7f120374;

      public static final int string_dialog_redeem_content = 0x7f120375;

      public static final int string_dialog_redeem_success_content = 0x7f120376;

      public static final int string_dialog_redeem_success_title = 0x7f120377;

      public static final int string_dialog_reinvest_content = 0x7f120378;

      public static final int string_dialog_updating_title = 0x7f120379;

      public static final int string_disclaimer_message = 0x7f12037a;

      public static final int string_discover = 0x7f12037b;

      public static final int string_discover_tab_collection = 0x7f12037c;

      public static final int string_discover_tab_recent = 0x7f12037d;

      public static final int string_do_exchange = 0x7f12037e;

      public static final int string_do_later = 0x7f12037f;

      public static final int string_dot = 0x7f120380;

      public static final int string_dot_additional_amount = 0x7f120381;

      public static final int string_dot_additional_amount_hint = 0x7f120382;

      public static final int string_dot_address_controller = 0x7f120383;

      public static final int string_dot_address_stash = 0x7f120384;

      public static final int string_dot_balance = 0x7f120385;

      public static final int string_dot_bika = 0x7f120386;

      public static final int string_dot_btn_delegate_cancle = 0x7f120387;

      public static final int string_dot_btn_delegate_update = 0x7f120388;

      public static final int string_dot_cancel_content = 0x7f120389;

      public static final int string_dot_cancel_delegate = 0x7f12038a;

      public static final int string_dot_charging = 0x7f12038b;

      public static final int string_dot_confirm_pledge = 0x7f12038c;

      public static final int string_dot_create_mining_acount_dialog_confirm = 0x7f12038d;

      public static final int string_dot_create_mining_acount_dialog_msg = 0x7f12038e;

      public static final int string_dot_create_mining_acount_dialog_title = 0x7f12038f;

      public static final int string_dot_delegate = 0x7f120390;

      public static final int string_dot_delegate_account = 0x7f120391;

      public static final int string_dot_delegate_canceling = 0x7f120392;

      public static final int string_dot_delegate_confirming = 0x7f120393;

      public static final int string_dot_delegate_modifying = 0x7f120394;

      public static final int string_dot_delegate_money = 0x7f120395;

      public static final int string_dot_delegate_title = 0x7f120396;

      public static final int string_dot_fee_dialog_msg = 0x7f120397;

      public static final int string_dot_fee_dialog_title = 0x7f120398;

      public static final int string_dot_fee_estimate = 0x7f120399;

      public static final int string_dot_fee_transfer_hint = 0x7f12039a;

      public static final int string_dot_funds_returned = 0x7f12039b;

      public static final int string_dot_go_and_see = 0x7f12039c;

      public static final int string_dot_h5_create_dot_input_hint = 0x7f12039d;

      public static final int string_dot_h5_pwd_dialog_hint = 0x7f12039e;

      public static final int string_dot_h5_pwd_dialog_title = 0x7f12039f;

      public static final int string_dot_h5_single_wallet_error = 0x7f1203a0;

      public static final int string_dot_hint = 0x7f1203a1;

      public static final int string_dot_income_distribution = 0x7f1203a2;

      public static final int string_dot_income_distribution_result = 0x7f1203a3;

      public static final int string_dot_modify = 0x7f1203a4;

      public static final int string_dot_payee_no_re_staking = 0x7f1203a5;

      public static final int string_dot_payee_re_staking = 0x7f1203a6;

      public static final int string_dot_pledge_money = 0x7f1203a7;

      public static final int string_dot_sales = 0x7f1203a8;

      public static final int string_dot_select = 0x7f1203a9;

      public static final int string_dot_selective_income_distribution = 0x7f1203aa;

      public static final int string_dot_staking_h5_share_msg = 0x7f1203ab;

      public static final int string_dot_staking_h5_share_title = 0x7f1203ac;

      public static final int string_dot_total_money = 0x7f1203ad;

      public static final int string_dot_transfer_amount_min = 0x7f1203ae;

      public static final int string_dot_unstake_detail = 0x7f1203af;

      public static final int string_dot_unstake_validators_count = 0x7f1203b0;

      public static final int string_dot_valid_money = 0x7f1203b1;

      public static final int string_dot_whether_to_increase_the_amount_pledged = 0x7f1203b2;

      public static final int string_dot_witing = 0x7f1203b3;

      public static final int string_downloading = 0x7f1203b4;

      public static final int string_dpp_disclaimer = 0x7f1203b5;

      public static final int string_drop_create = 0x7f1203b6;

      public static final int string_drop_edit = 0x7f1203b7;

      public static final int string_edit = 0x7f1203b8;

      public static final int string_edit_failed = 0x7f1203b9;

      public static final int string_edit_succeed = 0x7f1203ba;

      public static final int string_end_eos = 0x7f1203bb;

      public static final int string_enter_password = 0x7f1203bc;

      public static final int string_eos = 0x7f1203bd;

      public static final int string_eos_acceipt_account = 0x7f1203be;

      public static final int string_eos_acceipt_account_name = 0x7f1203bf;

      public static final int string_eos_aceipt_account = 0x7f1203c0;

      public static final int string_eos_buy_ram_title = 0x7f1203c1;

      public static final int string_eos_can_unstake_amount = 0x7f1203c2;

      public static final int string_eos_change_account = 0x7f1203c3;

      public static final int string_eos_change_confirm = 0x7f1203c4;

      public static final int string_eos_cpu = 0x7f1203c5;

      public static final int string_eos_cpu_pay = 0x7f1203c6;

      public static final int string_eos_cpu_title = 0x7f1203c7;

      public static final int string_eos_cpu_unit = 0x7f1203c8;

      public static final int string_eos_create_new_account = 0x7f1203c9;

      public static final int string_eos_free_cpu = 0x7f1203ca;

      public static final int string_eos_help_other = 0x7f1203cb;

      public static final int string_eos_input_amount = 0x7f1203cc;

      public static final int string_eos_input_over_avail = 0x7f1203cd;

      public static final int string_eos_input_over_can_sale = 0x7f1203ce;

      public static final int string_eos_input_over_can_unstake = 0x7f1203cf;

      public static final int string_eos_input_unstake_amount = 0x7f1203d0;

      public static final int string_eos_intput_amount_is_erro = 0x7f1203d1;

      public static final int string_eos_intput_amount_is_too_low = 0x7f1203d2;

      public static final int string_eos_intput_amount_is_zero = 0x7f1203d3;

      public static final int string_eos_manage = 0x7f1203d4;

      public static final int string_eos_manager = 0x7f1203d5;

      public static final int string_eos_multi_unstake_hint = 0x7f1203d6;

      public static final int string_eos_net = 0x7f1203d7;

      public static final int string_eos_net_title = 0x7f1203d8;

      public static final int string_eos_net_unit = 0x7f1203d9;

      public static final int string_eos_ram = 0x7f1203da;

      public static final int string_eos_ram_title = 0x7f1203db;

      public static final int string_eos_ram_unit = 0x7f1203dc;

      public static final int string_eos_rent_account = 0x7f1203dd;

      public static final int string_eos_rent_list_account_num = 0x7f1203de;

      public static final int string_eos_rent_list_cpu = 0x7f1203df;

      public static final int string_eos_rent_list_net = 0x7f1203e0;

      public static final int string_eos_rent_view_den = 0x7f1203e1;

      public static final int string_eos_rex = 0x7f1203e2;

      public static final int string_eos_sale_ram_title = 0x7f1203e3;

      public static final int string_eos_select_account_avail = 0x7f1203e4;

      public static final int string_eos_sent_account = 0x7f1203e5;

      public static final int string_eos_source_common_color = 0x7f1203e6;

      public static final int string_eos_source_enough_color = 0x7f1203e7;

      public static final int string_eos_source_not_enough = 0x7f1203e8;

      public static final int string_eos_source_not_enough_color = 0x7f1203e9;

      public static final int string_eos_source_price = 0x7f1203ea;

      public static final int string_eos_stake = 0x7f1203eb;

      public static final int string_eos_stake_cpu_note = 0x7f1203ec;

      public static final int string_eos_stake_cpu_title = 0x7f1203ed;

      public static final int string_eos_stake_net_note = 0x7f1203ee;

      public static final int string_eos_stake_net_title = 0x7f1203ef;

      public static final int string_eos_stake_type = 0x7f1203f0;

      public static final int string_eos_staked = 0x7f1203f1;

      public static final int string_eos_staked_colon = 0x7f1203f2;

      public static final int string_eos_total_asset = 0x7f1203f3;

      public static final int string_eos_transfer_amount_error = 0x7f1203f4;

      public static final int string_eos_transfer_amount_is_zero = 0x7f1203f5;

      public static final int string_eos_transfer_msg = 0x7f1203f6;

      public static final int string_eos_transfer_msg_value = 0x7f1203f7;

      public static final int string_eos_transfer_no_pwd = 0x7f1203f8;

      public static final int string_eos_transfer_no_pwd_exit = 0x7f1203f9;

      public static final int string_eos_transfer_push_fail = 0x7f1203fa;

      public static final int string_eos_transfer_push_succes = 0x7f1203fb;

      public static final int string_eos_transfer_zing_erro = 0x7f1203fc;

      public static final int string_eos_unstake = 0x7f1203fd;

      public static final int string_eos_unstake_acc = 0x7f1203fe;

      public static final int string_eos_unstake_account_add = 0x7f1203ff;

      public static final int string_eos_unstake_account_name = 0x7f120400;

      public static final int string_eos_unstake_amount = 0x7f120401;

      public static final int string_eos_unstake_avail = 0x7f120402;

      public static final int string_eos_unstake_cpu = 0x7f120403;

      public static final int string_eos_unstake_detail = 0x7f120404;

      public static final int string_eos_unstake_hint = 0x7f120405;

      public static final int string_eos_unstake_list = 0x7f120406;

      public static final int string_eos_unstake_most_select = 0x7f120407;

      public static final int string_eos_unstake_net = 0x7f120408;

      public static final int string_eos_unstake_net_title = 0x7f120409;

      public static final int string_eos_unstake_note = 0x7f12040a;

      public static final int string_eos_unstake_over_avail = 0x7f12040b;

      public static final int string_eos_unstaking = 0x7f12040c;

      public static final int string_eos_unstaking_colon = 0x7f12040d;

      public static final int string_eos_vote = 0x7f12040e;

      public static final int string_escrow_account_guess = 0x7f12040f;

      public static final int string_escrow_account_new_user_rewards = 0x7f120410;

      public static final int string_escrow_account_rollback_sign_in = 0x7f120411;

      public static final int string_escrow_account_sign_rewards = 0x7f120412;

      public static final int string_estimate_annual_return = 0x7f120413;

      public static final int string_estimated_miner_fee = 0x7f120414;

      public static final int string_eth_dialog_error_get_eos_publci_key = 0x7f120415;

      public static final int string_eth_dialog_gas = 0x7f120416;

      public static final int string_eth_dialog_gas_limit = 0x7f120417;

      public static final int string_eth_dialog_no_data = 0x7f120418;

      public static final int string_eth_exchange_amount = 0x7f120419;

      public static final int string_eur = 0x7f12041a;

      public static final int string_exchange = 0x7f12041b;

      public static final int string_exchange_amount = 0x7f12041c;

      public static final int string_exchange_detail = 0x7f12041d;

      public static final int string_exchange_fee = 0x7f12041e;

      public static final int string_export_coin_type = 0x7f12041f;

      public static final int string_export_key = 0x7f120420;

      public static final int string_export_sort_num = 0x7f120421;

      public static final int string_export_tips = 0x7f120422;

      public static final int string_facebook_official_accounts = 0x7f120423;

      public static final int string_faucet = 0x7f120424;

      public static final int string_fee_dot_content_1 = 0x7f120425;

      public static final int string_fee_dot_content_2 = 0x7f120426;

      public static final int string_fee_dot_content_3 = 0x7f120427;

      public static final int string_fee_dot_title = 0x7f120428;

      public static final int string_fee_format = 0x7f120429;

      public static final int string_fee_rate = 0x7f12042a;

      public static final int string_fee_rate_tip = 0x7f12042b;

      public static final int string_filter = 0x7f12042c;

      public static final int string_first_guide = 0x7f12042d;

      public static final int string_format_two = 0x7f12042e;

      public static final int string_free_cpu_account = 0x7f12042f;

      public static final int string_free_cpu_note = 0x7f120430;

      public static final int string_free_cpu_refuse = 0x7f120431;

      public static final int string_free_cpu_time = 0x7f120432;

      public static final int string_free_cpu_time_hour = 0x7f120433;

      public static final int string_free_cpu_title = 0x7f120434;

      public static final int string_free_fee = 0x7f120435;

      public static final int string_free_fee_count = 0x7f120436;

      public static final int string_free_fee_standard = 0x7f120437;

      public static final int string_frozen = 0x7f120438;

      public static final int string_gain_usdt = 0x7f120439;

      public static final int string_galary = 0x7f12043a;

      public static final int string_gas_fee_calculate = 0x7f12043b;

      public static final int string_generate_addr = 0x7f12043c;

      public static final int string_gentle_hint = 0x7f12043d;

      public static final int string_gesture_invalid = 0x7f12043e;

      public static final int string_get_shift_failed = 0x7f12043f;

      public static final int string_get_stable_return = 0x7f120440;

      public static final int string_get_verfication_code = 0x7f120441;

      public static final int string_go_open = 0x7f120442;

      public static final int string_go_to_see = 0x7f120443;

      public static final int string_guide_backup_capture = 0x7f120444;

      public static final int string_guide_but_gotit = 0x7f120445;

      public static final int string_guide_create_activationcode = 0x7f120446;

      public static final int string_guide_create_eosaccount = 0x7f120447;

      public static final int string_guide_create_escrow_account = 0x7f120448;

      public static final int string_guide_create_escrow_account_seos = 0x7f120449;

      public static final int string_guide_create_friends = 0x7f12044a;

      public static final int string_guide_dapp_browser_1 = 0x7f12044b;

      public static final int string_guide_dapp_browser_2 = 0x7f12044c;

      public static final int string_guide_home_1 = 0x7f12044d;

      public static final int string_guide_home_2 = 0x7f12044e;

      public static final int string_guide_home_3 = 0x7f12044f;

      public static final int string_guide_home_click_coin = 0x7f120450;

      public static final int string_guide_hotsearch_1 = 0x7f120451;

      public static final int string_guide_hotsearch_2 = 0x7f120452;

      public static final int string_guide_hotsearch_3 = 0x7f120453;

      public static final int string_guide_hotsearch_4 = 0x7f120454;

      public static final int string_guide_hotsearch_5 = 0x7f120455;

      public static final int string_guide_hotsearch_6 = 0x7f120456;

      public static final int string_guide_import_capture = 0x7f120457;

      public static final int string_guide_msgcenter = 0x7f120458;

      public static final int string_guide_my_logged = 0x7f120459;

      public static final int string_guide_pledge_node_1 = 0x7f12045a;

      public static final int string_guide_pledge_node_detail_1 = 0x7f12045b;

      public static final int string_guide_recommend_more = 0x7f12045c;

      public static final int string_has_not_record = 0x7f12045d;

      public static final int string_head_setting = 0x7f12045e;

      public static final int string_hidden_assets = 0x7f12045f;

      public static final int string_hidden_assets_coin_num = 0x7f120460;

      public static final int string_hide_small_coin = 0x7f120461;

      public static final int string_hide_small_coin_hint = 0x7f120462;

      public static final int string_hint_ = 0x7f120463;

      public static final int string_hkd = 0x7f120464;

      public static final int string_holder_place2 = 0x7f120465;

      public static final int string_hom_tab_dex = 0x7f120466;

      public static final int string_home_notice = 0x7f120467;

      public static final int string_home_popwindow_noprompt = 0x7f120468;

      public static final int string_home_tab_quotes = 0x7f120469;

      public static final int string_home_tomo_staking = 0x7f12046a;

      public static final int string_i_get_it = 0x7f12046b;

      public static final int string_idr = 0x7f12046c;

      public static final int string_import = 0x7f12046d;

      public static final int string_import_again = 0x7f12046e;

      public static final int string_import_by_create_observe_wallet = 0x7f12046f;

      public static final int string_import_by_create_observe_wallet_hint = 0x7f120470;

      public static final int string_import_by_key = 0x7f120471;

      public static final int string_import_by_key_content = 0x7f120472;

      public static final int string_import_by_key_multi_currency_wallet = 0x7f120473;

      public static final int string_import_by_key_tips = 0x7f120474;

      public static final int string_import_by_key_title = 0x7f120475;

      public static final int string_import_by_key_xx_wallet = 0x7f120476;

      public static final int string_import_by_mnemonic_back = 0x7f120477;

      public static final int string_import_by_mnemonic_back_hint = 0x7f120478;

      public static final int string_import_by_qrcode_hint = 0x7f120479;

      public static final int string_import_change_wallet = 0x7f12047a;

      public static final int string_import_eos_one = 0x7f12047b;

      public static final int string_import_eos_success = 0x7f12047c;

      public static final int string_import_eos_title = 0x7f12047d;

      public static final int string_import_eos_two = 0x7f12047e;

      public static final int string_import_has_no_eos = 0x7f12047f;

      public static final int string_import_key_error = 0x7f120480;

      public static final int string_import_key_hint = 0x7f120481;

      public static final int string_import_mnemonic = 0x7f120482;

      public static final int string_import_to_create_wallet = 0x7f120483;

      public static final int string_import_to_create_wallet_content = 0x7f120484;

      public static final int string_import_wallet = 0x7f120485;

      public static final int string_in_unvoting = 0x7f120486;

      public static final int string_in_vote = 0x7f120487;

      public static final int string_index = 0x7f120488;

      public static final int string_input_captcha_please = 0x7f120489;

      public static final int string_input_captcha_please_short = 0x7f12048a;

      public static final int string_input_mnemonic = 0x7f12048b;

      public static final int string_input_password = 0x7f12048c;

      public static final int string_input_phone = 0x7f12048d;

      public static final int string_input_pwd = 0x7f12048e;

      public static final int string_input_send_amount = 0x7f12048f;

      public static final int string_input_trx_amount = 0x7f120490;

      public static final int string_input_wallet_pwd = 0x7f120491;

      public static final int string_inr = 0x7f120492;

      public static final int string_introduction = 0x7f120493;

      public static final int string_invite_code = 0x7f120494;

      public static final int string_invite_prompt = 0x7f120495;

      public static final int string_is_create_multi_wallet_now = 0x7f120496;

      public static final int string_item_add_mng_bal = 0x7f120497;

      public static final int string_jpy = 0x7f120498;

      public static final int string_key_detail = 0x7f120499;

      public static final int string_key_detail_address = 0x7f12049a;

      public static final int string_key_detail_key = 0x7f12049b;

      public static final int string_key_detail_key_hex = 0x7f12049c;

      public static final int string_key_detail_public_key = 0x7f12049d;

      public static final int string_lack_of_fee = 0x7f12049e;

      public static final int string_lack_of_fee_content = 0x7f12049f;

      public static final int string_lack_of_miner_fee = 0x7f1204a0;

      public static final int string_language_switch = 0x7f1204a1;

      public static final int string_limited = 0x7f1204a2;

      public static final int string_ln_btc_unit_btc = 0x7f1204a3;

      public static final int string_ln_btc_unit_sat = 0x7f1204a4;

      public static final int string_ln_change_password_complete = 0x7f1204a5;

      public static final int string_ln_change_password_not_same_password = 0x7f1204a6;

      public static final int string_ln_change_password_title = 0x7f1204a7;

      public static final int string_ln_channel_available_receive = 0x7f1204a8;

      public static final int string_ln_channel_available_transfer = 0x7f1204a9;

      public static final int string_ln_channel_close_channel = 0x7f1204aa;

      public static final int string_ln_channel_close_time = 0x7f1204ab;

      public static final int string_ln_channel_details = 0x7f1204ac;

      public static final int string_ln_channel_id = 0x7f1204ad;

      public static final int string_ln_channel_list = 0x7f1204ae;

      public static final int string_ln_channel_node_id = 0x7f1204af;

      public static final int string_ln_channel_open_fail = 0x7f1204b0;

      public static final int string_ln_channel_open_time = 0x7f1204b1;

      public static final int string_ln_channel_state = 0x7f1204b2;

      public static final int string_ln_close_channel_address_on_chain = 0x7f1204b3;

      public static final int string_ln_close_channel_button = 0x7f1204b4;

      public static final int string_ln_close_channel_close_or_not = 0x7f1204b5;

      public static final int string_ln_close_channel_confirm_close = 0x7f1204b6;

      public static final int string_ln_close_channel_fee_not_enough = 0x7f1204b7;

      public static final int string_ln_close_channel_memo = 0x7f1204b8;

      public static final int string_ln_close_channel_memo_hint = 0x7f1204b9;

      public static final int string_ln_close_channel_miner_fee = 0x7f1204ba;

      public static final int string_ln_close_channel_return_amount = 0x7f1204bb;

      public static final int string_ln_close_channel_think_more = 0x7f1204bc;

      public static final int string_ln_close_channel_title = 0x7f1204bd;

      public static final int string_ln_create_wallet_setting_pwd = 0x7f1204be;

      public static final int string_ln_create_wallet_setting_pwd_error = 0x7f1204bf;

      public static final int string_ln_create_wallet_setting_pwd_hint = 0x7f1204c0;

      public static final int string_ln_create_wallet_setting_pwd_veritfy = 0x7f1204c1;

      public static final int string_ln_create_wallet_setting_pwd_veritfy_hint = 0x7f1204c2;

      public static final int string_ln_edit_receipt_amount = 0x7f1204c3;

      public static final int string_ln_edit_receipt_can_receipt = 0x7f1204c4;

      public static final int string_ln_edit_receipt_max = 0x7f1204c5;

      public static final int string_ln_edit_receipt_title = 0x7f1204c6;

      public static final int string_ln_home_confirm_amount_ing = 0x7f1204c7;

      public static final int string_ln_home_open_ln_hint = 0x7f1204c8;

      public static final int string_ln_home_scan_hint = 0x7f1204c9;

      public static final int string_ln_home_undredge = 0x7f1204ca;

      public static final int string_ln_loading_hint = 0x7f1204cb;

      public static final int string_ln_loading_lightning_wallet = 0x7f1204cc;

      public static final int string_ln_loading_multi_wallet = 0x7f1204cd;

      public static final int string_ln_manager_wallet_lightning = 0x7f1204ce;

      public static final int string_ln_mnemonic_import_hint = 0x7f1204cf;

      public static final int string_ln_mnemonic_skip = 0x7f1204d0;

      public static final int string_ln_note_from_the_receiver = 0x7f1204d1;

      public static final int string_ln_open_dialog_cancel = 0x7f1204d2;

      public static final int string_ln_open_dialog_ok = 0x7f1204d3;

      public static final int string_ln_open_dialog_tile = 0x7f1204d4;

      public static final int string_ln_pay_fingerprint_use_password = 0x7f1204d5;

      public static final int string_ln_pay_fingerprint_verify = 0x7f1204d6;

      public static final int string_ln_payment_hint = 0x7f1204d7;

      public static final int string_ln_payment_request = 0x7f1204d8;

      public static final int string_ln_please_memo_tips = 0x7f1204d9;

      public static final int string_ln_pwd_dialog_confirm = 0x7f1204da;

      public static final int string_ln_pwd_dialog_confirm_transfer = 0x7f1204db;

      public static final int string_ln_pwd_dialog_input_pwd = 0x7f1204dc;

      public static final int string_ln_pwd_dialog_please_input_pwd = 0x7f1204dd;

      public static final int string_ln_pwd_dialog_pwd_error_retry = 0x7f1204de;

      public static final int string_ln_pwd_dialog_verify_pwd = 0x7f1204df;

      public static final int string_ln_receipt_amount_top_hint = 0x7f1204e0;

      public static final int string_ln_receipt_edit_receipt = 0x7f1204e1;

      public static final int string_ln_receipt_memo_hint = 0x7f1204e2;

      public static final int string_ln_receipt_on_chain_amount = 0x7f1204e3;

      public static final int string_ln_receipt_retry_open = 0x7f1204e4;

      public static final int string_ln_receipt_switch_ln = 0x7f1204e5;

      public static final int string_ln_receipt_switch_onchain = 0x7f1204e6;

      public static final int string_ln_scan_error = 0x7f1204e7;

      public static final int string_ln_security_settings_gesture = 0x7f1204e8;

      public static final int string_ln_security_settings_login_settings = 0x7f1204e9;

      public static final int string_ln_security_settings_pay_settings = 0x7f1204ea;

      public static final int string_ln_send_all = 0x7f1204eb;

      public static final int string_ln_settings = 0x7f1204ec;

      public static final int string_ln_settings_advanced = 0x7f1204ed;

      public static final int string_ln_settings_available_in = 0x7f1204ee;

      public static final int string_ln_settings_available_out = 0x7f1204ef;

      public static final int string_ln_settings_backup_wallet = 0x7f1204f0;

      public static final int string_ln_settings_btc_unit = 0x7f1204f1;

      public static final int string_ln_settings_change_password = 0x7f1204f2;

      public static final int string_ln_settings_channel_list = 0x7f1204f3;

      public static final int string_ln_settings_currency_unit = 0x7f1204f4;

      public static final int string_ln_settings_fingerprint = 0x7f1204f5;

      public static final int string_ln_settings_general = 0x7f1204f6;

      public static final int string_ln_settings_input_wallet_name_hint = 0x7f1204f7;

      public static final int string_ln_settings_multi_language = 0x7f1204f8;

      public static final int string_ln_settings_save = 0x7f1204f9;

      public static final int string_ln_settings_security = 0x7f1204fa;

      public static final int string_ln_settings_security_set = 0x7f1204fb;

      public static final int string_ln_settings_security_settings = 0x7f1204fc;

      public static final int string_ln_settings_set_language = 0x7f1204fd;

      public static final int string_ln_settings_switch_multi_asset_wallet = 0x7f1204fe;

      public static final int string_ln_settings_title_wallet_name = 0x7f1204ff;

      public static final int string_ln_settings_wallet_name = 0x7f120500;

      public static final int string_ln_transfer_balance = 0x7f120501;

      public static final int string_ln_transfer_dialog_onchain = 0x7f120502;

      public static final int string_ln_transfer_dialog_title = 0x7f120503;

      public static final int string_ln_transfer_error_detail = 0x7f120504;

      public static final int string_ln_transfer_log_create_time = 0x7f120505;

      public static final int string_ln_transfer_log_hash = 0x7f120506;

      public static final int string_ln_transfer_log_mirror = 0x7f120507;

      public static final int string_ln_transfer_log_success_time = 0x7f120508;

      public static final int string_ln_transfer_log_title = 0x7f120509;

      public static final int string_ln_transfer_more_record = 0x7f12050a;

      public static final int string_ln_transfer_on_chain_address_hint = 0x7f12050b;

      public static final int string_ln_transfer_on_chain_title = 0x7f12050c;

      public static final int string_ln_transfer_time = 0x7f12050d;

      public static final int string_ln_transfer_title = 0x7f12050e;

      public static final int string_ln_wallet_closed_success = 0x7f12050f;

      public static final int string_ln_wallet_enter_now = 0x7f120510;

      public static final int string_ln_wallet_opened = 0x7f120511;

      public static final int string_ln_wallet_synchronizing = 0x7f120512;

      /**
       * This is a separate entry from load_end (0x7f1201d2). The similar names do not link the two
       * texts.
       */
      public static final int string_load_end = 0x7f120513;

      public static final int string_load_failed = 0x7f120514;

      public static final int string_load_more_end = 0x7f120515;

      public static final int string_loading = 0x7f120516;

      public static final int string_loan = 0x7f120517;

      public static final int string_loan_tips = 0x7f120518;

      public static final int string_lock_time = 0x7f120519;

      public static final int string_lock_time_value = 0x7f12051a;

      public static final int string_login_email = 0x7f12051b;

      public static final int string_login_email_forget_password = 0x7f12051c;

      public static final int string_login_email_input_email = 0x7f12051d;

      public static final int string_login_email_input_password = 0x7f12051e;

      public static final int string_login_email_input_right_email = 0x7f12051f;

      public static final int string_login_email_login_dialog_error_1 = 0x7f120520;

      public static final int string_login_email_login_dialog_error_23 = 0x7f120521;

      public static final int string_login_email_login_dialog_error_4 = 0x7f120522;

      public static final int string_login_email_login_dialog_error_5 = 0x7f120523;

      public static final int string_login_email_login_dialog_error_6 = 0x7f120524;

      public static final int string_login_email_login_dialog_error_remain = 0x7f120525;

      public static final int string_login_email_login_success = 0x7f120526;

      public static final int string_login_email_no_account = 0x7f120527;

      public static final int string_login_email_register_now = 0x7f120528;

      public static final int string_login_email_reset_password = 0x7f120529;

      public static final int string_login_email_retry = 0x7f12052a;

      public static final int string_login_email_retry_one_last = 0x7f12052b;

      public static final int string_login_email_retry_tomorrow = 0x7f12052c;

      public static final int string_login_email_tip = 0x7f12052d;

      public static final int string_login_phone = 0x7f12052e;

      public static final int string_make_sure_withdraw = 0x7f12052f;

      public static final int string_medium_official_accounts = 0x7f120530;

      public static final int string_message_list = 0x7f120531;

      public static final int string_message_notification = 0x7f120532;

      public static final int string_mine_dapp = 0x7f120533;

      public static final int string_mine_dapp_search = 0x7f120534;

      public static final int string_miner_fee = 0x7f120535;

      public static final int string_miner_fee_calculate = 0x7f120536;

      public static final int string_miner_fee_tips = 0x7f120537;

      public static final int string_mne_back_up = 0x7f120538;

      public static final int string_mnemonic_back_up_notice = 0x7f120539;

      public static final int string_mnemonic_check_erro = 0x7f12053a;

      public static final int string_mnemonic_chip = 0x7f12053b;

      public static final int string_mnemonic_chip_tips = 0x7f12053c;

      public static final int string_mnemonic_create_hint = 0x7f12053d;

      public static final int string_mnemonic_create_title = 0x7f12053e;

      public static final int string_mnemonic_error = 0x7f12053f;

      public static final int string_mnemonic_fail = 0x7f120540;

      public static final int string_mnemonic_guide_import_hint = 0x7f120541;

      public static final int string_mnemonic_guide_import_title = 0x7f120542;

      public static final int string_mnemonic_guide_qrcode_import_title = 0x7f120543;

      public static final int string_mnemonic_import_hint = 0x7f120544;

      public static final int string_mnemonic_import_notice = 0x7f120545;

      public static final int string_mnemonic_import_submit_notice = 0x7f120546;

      public static final int string_mnemonic_import_title = 0x7f120547;

      public static final int string_mnemonic_num_error = 0x7f120548;

      public static final int string_mnemonic_pwd_hint = 0x7f120549;

      public static final int string_mnemonic_pwd_level_general = 0x7f12054a;

      public static final int string_mnemonic_pwd_level_strong = 0x7f12054b;

      public static final int string_mnemonic_pwd_level_weak = 0x7f12054c;

      public static final int string_mnemonic_pwd_verify_hint = 0x7f12054d;

      public static final int string_mnemonic_random_name = 0x7f12054e;

      public static final int string_mnemonic_read_words_list_fail = 0x7f12054f;

      public static final int string_mnemonic_store_failed = 0x7f120550;

      public static final int string_mnemonic_type_error = 0x7f120551;

      public static final int string_mnemonic_words_erro = 0x7f120552;

      public static final int string_mobile_hint = 0x7f120553;

      public static final int string_money_management = 0x7f120554;

      public static final int string_mortgage_loan = 0x7f120555;

      public static final int string_mortgage_loan_rate = 0x7f120556;

      public static final int string_mortgage_loan_title = 0x7f120557;

      public static final int string_multi_del_wallet = 0x7f120558;

      public static final int string_multi_del_wallet_button_ok = 0x7f120559;

      public static final int string_multi_wallet = 0x7f12055a;

      public static final int string_multi_wallet_backup = 0x7f12055b;

      public static final int string_multi_wallet_cannot_import = 0x7f12055c;

      public static final int string_multi_wallet_cannot_name_not_del_current = 0x7f12055d;

      public static final int string_multi_wallet_cannot_name_not_equal = 0x7f12055e;

      public static final int string_multi_wallet_input_name = 0x7f12055f;

      public static final int string_multi_wallet_modify = 0x7f120560;

      public static final int string_multi_wallet_modify_len_8 = 0x7f120561;

      public static final int string_multi_wallet_name_len = 0x7f120562;

      public static final int string_multi_wallet_too_long = 0x7f120563;

      public static final int string_multi_wallet_up_to20 = 0x7f120564;

      public static final int string_my_address = 0x7f120565;

      public static final int string_need_not_update = 0x7f120566;

      public static final int string_nickname = 0x7f120567;

      public static final int string_nickname_hint = 0x7f120568;

      public static final int string_nickname_setting = 0x7f120569;

      public static final int string_nickname_tips = 0x7f12056a;

      public static final int string_no_assets = 0x7f12056b;

      public static final int string_no_ens = 0x7f12056c;

      public static final int string_no_eos_account_not_add_token = 0x7f12056d;

      public static final int string_no_eos_account_not_add_token_ok = 0x7f12056e;

      public static final int string_no_eos_account_not_use_app = 0x7f12056f;

      public static final int string_no_eos_account_successful_activation = 0x7f120570;

      public static final int string_no_eos_account_successful_fail = 0x7f120571;

      public static final int string_no_message = 0x7f120572;

      public static final int string_no_more_tip_again = 0x7f120573;

      public static final int string_no_name = 0x7f120574;

      public static final int string_no_network = 0x7f120575;

      public static final int string_no_record = 0x7f120576;

      public static final int string_no_redeem_tomo = 0x7f120577;

      public static final int string_no_reward_repeat = 0x7f120578;

      public static final int string_no_reward_withdraw = 0x7f120579;

      public static final int string_no_txs_type = 0x7f12057a;

      public static final int string_no_url_address = 0x7f12057b;

      public static final int string_node_address = 0x7f12057c;

      public static final int string_node_delegate_amount = 0x7f12057d;

      public static final int string_node_delegate_info = 0x7f12057e;

      public static final int string_node_name = 0x7f12057f;

      public static final int string_node_recommend = 0x7f120580;

      public static final int string_node_reward = 0x7f120581;

      public static final int string_non_amount_tips = 0x7f120582;

      public static final int string_non_eos = 0x7f120583;

      public static final int string_not_ask_you_mnemonic_prv = 0x7f120584;

      public static final int string_not_backup = 0x7f120585;

      public static final int string_not_create_wallet = 0x7f120586;

      public static final int string_offical_website = 0x7f120587;

      public static final int string_omni_miner_fee_tips = 0x7f120588;

      public static final int string_once_limit_max = 0x7f120589;

      public static final int string_once_limit_min = 0x7f12058a;

      public static final int string_one_login_new_user_hint = 0x7f12058b;

      public static final int string_operation = 0x7f12058c;

      public static final int string_other = 0x7f12058d;

      public static final int string_other_login = 0x7f12058e;

      public static final int string_others_tab = 0x7f12058f;

      public static final int string_pay_double_tx_msg = 0x7f120590;

      public static final int string_pay_setting = 0x7f120591;

      public static final int string_pay_sound = 0x7f120592;

      public static final int string_personal_safe_box = 0x7f120593;

      public static final int string_phone_number = 0x7f120594;

      public static final int string_php = 0x7f120595;

      public static final int string_policy = 0x7f120596;

      public static final int string_polka_delegate_records = 0x7f120597;

      public static final int string_polka_minimum_dot = 0x7f120598;

      public static final int string_polka_node_count = 0x7f120599;

      public static final int string_polka_node_detail_delegate_dot = 0x7f12059a;

      public static final int string_polka_node_detail_delegate_num = 0x7f12059b;

      public static final int string_polka_re_configure_staking = 0x7f12059c;

      public static final int string_polka_staking_amount = 0x7f12059d;

      public static final int string_polka_transaction_fee = 0x7f12059e;

      public static final int string_polka_validators_count = 0x7f12059f;

      public static final int string_polka_validators_empty = 0x7f1205a0;

      public static final int string_price = 0x7f1205a1;

      public static final int string_privacy_agreement = 0x7f1205a2;

      public static final int string_private_key = 0x7f1205a3;

      public static final int string_private_key_existed = 0x7f1205a4;

      public static final int string_private_policy = 0x7f1205a5;

      public static final int string_prive_error = 0x7f1205a6;

      public static final int string_processing = 0x7f1205a7;

      public static final int string_prompt_withdraw_expect = 0x7f1205a8;

      public static final int string_put_amount = 0x7f1205a9;

      public static final int string_pwd_cant_be_null = 0x7f1205aa;

      public static final int string_pwd_error = 0x7f1205ab;

      public static final int string_pwd_modify_success = 0x7f1205ac;

      public static final int string_pwd_not_match = 0x7f1205ad;

      public static final int string_pwd_tips = 0x7f1205ae;

      public static final int string_realtime_exchange_rate = 0x7f1205af;

      public static final int string_receivables = 0x7f1205b0;

      public static final int string_receive_amount_hint = 0x7f1205b1;

      public static final int string_receive_free_fee = 0x7f1205b2;

      public static final int string_receive_share_title = 0x7f1205b3;

      public static final int string_records = 0x7f1205b4;

      public static final int string_red_from_sky = 0x7f1205b5;

      public static final int string_reddits_official_accounts = 0x7f1205b6;

      public static final int string_redeem_revenue = 0x7f1205b7;

      public static final int string_redeem_success = 0x7f1205b8;

      public static final int string_redeeming = 0x7f1205b9;

      public static final int string_register_email = 0x7f1205ba;

      public static final int string_register_email_error_format_password = 0x7f1205bb;

      public static final int string_register_email_exist_account = 0x7f1205bc;

      public static final int string_register_email_get_vcode = 0x7f1205bd;

      public static final int string_register_email_input_vcode = 0x7f1205be;

      public static final int string_register_email_not_same_password = 0x7f1205bf;

      public static final int string_register_email_register_now = 0x7f1205c0;

      public static final int string_register_email_register_success = 0x7f1205c1;

      public static final int string_register_email_repeat_password = 0x7f1205c2;

      public static final int string_register_email_tip = 0x7f1205c3;

      public static final int string_register_email_to_login = 0x7f1205c4;

      public static final int string_register_email_vcode_wrong = 0x7f1205c5;

      public static final int string_reinput_code = 0x7f1205c6;

      public static final int string_reinput_pwd = 0x7f1205c7;

      public static final int string_reinvest = 0x7f1205c8;

      public static final int string_remain_lock_time = 0x7f1205c9;

      public static final int string_remark = 0x7f1205ca;

      public static final int string_remark_hint = 0x7f1205cb;

      public static final int string_request_after = 0x7f1205cc;

      public static final int string_request_after_segwit = 0x7f1205cd;

      public static final int string_reserve_miner_fee = 0x7f1205ce;

      public static final int string_reset_password = 0x7f1205cf;

      public static final int string_reset_password_remember_password = 0x7f1205d0;

      public static final int string_reset_password_reset_now = 0x7f1205d1;

      public static final int string_reset_password_reset_success = 0x7f1205d2;

      public static final int string_reset_password_tip = 0x7f1205d3;

      public static final int string_return_fee = 0x7f1205d4;

      public static final int string_return_mainpage = 0x7f1205d5;

      public static final int string_reupload = 0x7f1205d6;

      public static final int string_reverse = 0x7f1205d7;

      public static final int string_rub = 0x7f1205d8;

      public static final int string_safe_box_key = 0x7f1205d9;

      public static final int string_sat_per_byte = 0x7f1205da;

      public static final int string_save = 0x7f1205db;

      public static final int string_save_local = 0x7f1205dc;

      public static final int string_scan_no_scan = 0x7f1205dd;

      public static final int string_scan_qr_hint = 0x7f1205de;

      public static final int string_scan_qr_title = 0x7f1205df;

      public static final int string_scan_result_low = 0x7f1205e0;

      public static final int string_scaned = 0x7f1205e1;

      public static final int string_search_coin_no_result = 0x7f1205e2;

      public static final int string_search_coin_no_result_single = 0x7f1205e3;

      public static final int string_search_coin_see_why = 0x7f1205e4;

      public static final int string_search_hint = 0x7f1205e5;

      public static final int string_search_no_coin = 0x7f1205e6;

      public static final int string_search_support = 0x7f1205e7;

      public static final int string_search_token = 0x7f1205e8;

      public static final int string_search_view_add_monkey_msg = 0x7f1205e9;

      public static final int string_search_view_msg = 0x7f1205ea;

      public static final int string_search_view_title_msg = 0x7f1205eb;

      public static final int string_second_guide = 0x7f1205ec;

      public static final int string_segwit = 0x7f1205ed;

      public static final int string_select_buy_coin = 0x7f1205ee;

      public static final int string_select_coin_search_token = 0x7f1205ef;

      public static final int string_select_delegate_comprehensive = 0x7f1205f0;

      public static final int string_select_delegate_delegators = 0x7f1205f1;

      public static final int string_select_receive_coin = 0x7f1205f2;

      public static final int string_select_sale_coin = 0x7f1205f3;

      public static final int string_select_transfer_coin = 0x7f1205f4;

      public static final int string_select_vote_validator = 0x7f1205f5;

      public static final int string_selected_wallet = 0x7f1205f6;

      public static final int string_selected_wallet_verify = 0x7f1205f7;

      public static final int string_sell_token = 0x7f1205f8;

      public static final int string_setting = 0x7f1205f9;

      public static final int string_setting_failed = 0x7f1205fa;

      public static final int string_setting_nickname = 0x7f1205fb;

      public static final int string_setting_succeed = 0x7f1205fc;

      public static final int string_share_not_installed = 0x7f1205fd;

      public static final int string_share_success = 0x7f1205fe;

      public static final int string_share_token = 0x7f1205ff;

      public static final int string_shift = 0x7f120600;

      public static final int string_shift_not_inservice = 0x7f120601;

      public static final int string_shift_rate = 0x7f120602;

      public static final int string_sign_in_invite_friends = 0x7f120603;

      public static final int string_sign_in_mine_invite = 0x7f120604;

      public static final int string_sign_in_mine_invite_hint = 0x7f120605;

      public static final int string_single_wallet_scan_error = 0x7f120606;

      public static final int string_skip = 0x7f120607;

      public static final int string_slices_exchange = 0x7f120608;

      public static final int string_slices_home = 0x7f120609;

      public static final int string_slide_to_dapp = 0x7f12060a;

      public static final int string_something_wrong = 0x7f12060b;

      public static final int string_source_amount_estimate = 0x7f12060c;

      public static final int string_speed_up = 0x7f12060d;

      public static final int string_stake = 0x7f12060e;

      public static final int string_staked = 0x7f12060f;

      public static final int string_start_import = 0x7f120610;

      public static final int string_steal_mining = 0x7f120611;

      public static final int string_steal_redp = 0x7f120612;

      public static final int string_storage_coin = 0x7f120613;

      public static final int string_success = 0x7f120614;

      public static final int string_sure = 0x7f120615;

      public static final int string_sure_change = 0x7f120616;

      public static final int string_sure_confirm = 0x7f120617;

      public static final int string_switch_address = 0x7f120618;

      public static final int string_sys_notification = 0x7f120619;

      public static final int string_sys_notification_tips = 0x7f12061a;

      public static final int string_system_setting = 0x7f12061b;

      public static final int string_telegram_official_accounts = 0x7f12061c;

      public static final int string_thb = 0x7f12061d;

      public static final int string_there_no_qrcode = 0x7f12061e;

      public static final int string_think_more = 0x7f12061f;

      public static final int string_third_guide = 0x7f120620;

      public static final int string_time = 0x7f120621;

      public static final int string_token_exchange = 0x7f120622;

      public static final int string_tomo_delegate_amount_min_limit = 0x7f120623;

      public static final int string_tomo_delegate_note = 0x7f120624;

      public static final int string_tomo_redeemable = 0x7f120625;

      public static final int string_tomo_undelegate_input_amount = 0x7f120626;

      public static final int string_tomo_undelegate_tokens = 0x7f120627;

      public static final int string_tomo_vote_mining = 0x7f120628;

      public static final int string_tomo_vote_voting = 0x7f120629;

      public static final int string_transaction_build_failure = 0x7f12062a;

      public static final int string_transaction_fee = 0x7f12062b;

      public static final int string_transaction_list = 0x7f12062c;

      public static final int string_transaction_records = 0x7f12062d;

      public static final int string_transaction_type = 0x7f12062e;

      public static final int string_transfer_failed = 0x7f12062f;

      public static final int string_trx_absenteeism_fee_content = 0x7f120630;

      public static final int string_trx_absenteeism_fee_title = 0x7f120631;

      public static final int string_trx_bandwidth_point = 0x7f120632;

      public static final int string_trx_energy = 0x7f120633;

      public static final int string_trx_energy_ene = 0x7f120634;

      public static final int string_trx_energy_freeze = 0x7f120635;

      public static final int string_trx_energy_unfreeze = 0x7f120636;

      public static final int string_trx_estimate = 0x7f120637;

      public static final int string_trx_freeze = 0x7f120638;

      public static final int string_trx_freeze_bp = 0x7f120639;

      public static final int string_trx_freeze_energy = 0x7f12063a;

      public static final int string_trx_freeze_note = 0x7f12063b;

      public static final int string_trx_frozen = 0x7f12063c;

      public static final int string_trx_frozen1 = 0x7f12063d;

      public static final int string_trx_net = 0x7f12063e;

      public static final int string_trx_net_bp = 0x7f12063f;

      public static final int string_trx_net_freeze = 0x7f120640;

      public static final int string_trx_net_unfreeze = 0x7f120641;

      public static final int string_trx_not_enough = 0x7f120642;

      public static final int string_trx_note = 0x7f120643;

      public static final int string_trx_pay_type = 0x7f120644;

      public static final int string_trx_tools = 0x7f120645;

      public static final int string_trx_unfreeze = 0x7f120646;

      public static final int string_trx_unfreeze_bp = 0x7f120647;

      public static final int string_trx_unfreeze_energy = 0x7f120648;

      public static final int string_trx_unfreeze_note = 0x7f120649;

      public static final int string_twitter_official_accounts = 0x7f12064a;

      public static final int string_tx_action_buy_ram = 0x7f12064b;

      public static final int string_tx_action_netcpu_stake = 0x7f12064c;

      public static final int string_tx_action_netcpu_unstake = 0x7f12064d;

      public static final int string_tx_action_sale_ram = 0x7f12064e;

      public static final int string_tx_cannot_calculate = 0x7f12064f;

      public static final int string_tx_confirming = 0x7f120650;

      public static final int string_tx_detail = 0x7f120651;

      public static final int string_tx_done = 0x7f120652;

      public static final int string_tx_failed = 0x7f120653;

      public static final int string_tx_group_month = 0x7f120654;

      public static final int string_tx_group_year = 0x7f120655;

      public static final int string_tx_in = 0x7f120656;

      public static final int string_tx_month_group = 0x7f120657;

      public static final int string_tx_other = 0x7f120658;

      public static final int string_tx_out = 0x7f120659;

      public static final int string_tx_resource_records = 0x7f12065a;

      public static final int string_tx_today = 0x7f12065b;

      public static final int string_tx_yesterday = 0x7f12065c;

      public static final int string_uatom = 0x7f12065d;

      public static final int string_unbound = 0x7f12065e;

      public static final int string_under_72h = 0x7f12065f;

      public static final int string_unfreeze_until = 0x7f120660;

      public static final int string_unlock_setting = 0x7f120661;

      public static final int string_unlock_setting_face = 0x7f120662;

      public static final int string_unlock_setting_fingerprint = 0x7f120663;

      public static final int string_unlock_setting_gesture = 0x7f120664;

      public static final int string_unlock_setting_none = 0x7f120665;

      public static final int string_unstake = 0x7f120666;

      public static final int string_unvote = 0x7f120667;

      public static final int string_unvote_warn_content = 0x7f120668;

      public static final int string_unvoting = 0x7f120669;

      public static final int string_update_confirm = 0x7f12066a;

      public static final int string_update_pwd = 0x7f12066b;

      public static final int string_update_you_old = 0x7f12066c;

      public static final int string_upload_failed = 0x7f12066d;

      public static final int string_url_coin_introducation = 0x7f12066e;

      public static final int string_usd = 0x7f12066f;

      public static final int string_user_policy_p1 = 0x7f120670;

      public static final int string_user_policy_p2 = 0x7f120671;

      public static final int string_vcode_error = 0x7f120672;

      public static final int string_verification_mnemonic = 0x7f120673;

      public static final int string_verify_wallet = 0x7f120674;

      public static final int string_vex_stake_cpu_note = 0x7f120675;

      public static final int string_vex_stake_net_note = 0x7f120676;

      public static final int string_view_details = 0x7f120677;

      public static final int string_vnd = 0x7f120678;

      public static final int string_vote = 0x7f120679;

      public static final int string_vote_amount = 0x7f12067a;

      public static final int string_vote_amount_coin = 0x7f12067b;

      public static final int string_vote_amount_max = 0x7f12067c;

      public static final int string_vote_candidate = 0x7f12067d;

      public static final int string_vote_candidates = 0x7f12067e;

      public static final int string_vote_capacity = 0x7f12067f;

      public static final int string_vote_coin = 0x7f120680;

      public static final int string_vote_detail = 0x7f120681;

      public static final int string_vote_mining = 0x7f120682;

      public static final int string_vote_person_number = 0x7f120683;

      public static final int string_voted_candidates = 0x7f120684;

      public static final int string_wait_block_sure = 0x7f120685;

      public static final int string_wait_moment = 0x7f120686;

      public static final int string_wait_time = 0x7f120687;

      /**
       * The trailing underscore makes this a different entry from string_wait_time. The shorter name
       * sorts first, so this one gets the next index: 0x687, then 0x688.
       */
      public static final int string_wait_time_ = 0x7f120688;

      public static final int string_wallet_create_in_progress = 0x7f120689;

      public static final int string_wallet_created_success = 0x7f12068a;

      public static final int string_wallet_fetch_balance_in_progress = 0x7f12068b;

      public static final int string_wallet_manual = 0x7f12068c;

      public static final int string_wallet_password = 0x7f12068d;

      public static final int string_wallet_security_title = 0x7f12068e;

      public static final int string_watting_fee_content_ = 0x7f12068f;

      public static final int string_website = 0x7f120690;

      public static final int string_wechat_official_accounts = 0x7f120691;

      public static final int string_wechat_service = 0x7f120692;

      public static final int string_withdraw = 0x7f120693;

      public static final int string_withdraw_amount = 0x7f120694;

      public static final int string_withdraw_des = 0x7f120695;

      public static final int string_withdraw_email_title = 0x7f120696;

      public static final int string_withdraw_failed = 0x7f120697;

      public static final int string_withdraw_fee = 0x7f120698;

      public static final int string_withdraw_ing = 0x7f120699;

      public static final int string_withdraw_limit = 0x7f12069a;

      public static final int string_withdraw_money_sum = 0x7f12069b;

      public static final int string_withdraw_phone_title = 0x7f12069c;

      public static final int string_withdraw_succeed = 0x7f12069d;

      public static final int string_withdraw_tab = 0x7f12069e;

      public static final int string_withdraw_tips = 0x7f12069f;

      public static final int string_withdraw_tips_content = 0x7f1206a0;

      public static final int string_withdraw_tips_title = 0x7f1206a1;

      public static final int string_withdraw_title = 0x7f1206a2;

      public static final int string_withdraw_to = 0x7f1206a3;

      public static final int string_withdraw_verb = 0x7f1206a4;

      public static final int string_withdraw_wallet = 0x7f1206a5;

      public static final int string_withdrawal_not_null = 0x7f1206a6;

      public static final int string_youtube_official_accounts = 0x7f1206a7;

      public static final int success = 0x7f1206a8;

      public static final int successfully_established_a_connection_with_dapp = 0x7f1206a9;

      public static final int task_rules = 0x7f1206aa;

      public static final int this_month = 0x7f1206ab;

      public static final int title_copy = 0x7f1206ac;

      public static final int title_default_browser = 0x7f1206ad;

      public static final int title_recommand = 0x7f1206ae;

      public static final int title_refresh = 0x7f1206af;

      public static final int title_share_to = 0x7f1206b0;

      public static final int to_promote = 0x7f1206b1;

      public static final int total_assets = 0x7f1206b2;

      public static final int total_assets_tomo = 0x7f1206b3;

      public static final int total_earnings = 0x7f1206b4;

      public static final int total_kb = 0x7f1206b5;

      public static final int trade_amount = 0x7f1206b6;

      public static final int transaction_action = 0x7f1206b7;

      public static final int transaction_confirmation = 0x7f1206b8;

      public static final int transaction_detail_add_receive_address = 0x7f1206b9;

      public static final int transaction_detail_add_send_address = 0x7f1206ba;

      public static final int transaction_failed = 0x7f1206bb;

      public static final int transaction_hash = 0x7f1206bc;

      public static final int transaction_id = 0x7f1206bd;

      public static final int transaction_memo = 0x7f1206be;

      public static final int transaction_memo_ = 0x7f1206bf;

      public static final int transaction_succeed = 0x7f1206c0;

      public static final int transaction_time_out = 0x7f1206c1;

      public static final int transaction_to_be_confirmed = 0x7f1206c2;

      public static final int transaction_type = 0x7f1206c3;

      public static final int transactions = 0x7f1206c4;

      public static final int transfer = 0x7f1206c5;

      public static final int transfer_amount_not_empty = 0x7f1206c6;

      public static final int trx_get_account_fail = 0x7f1206c7;

      public static final int txlink_authorize = 0x7f1206c8;

      public static final int txlink_authorize_dapp = 0x7f1206c9;

      public static final int txlink_dialog_msg = 0x7f1206ca;

      public static final int umeng_share_warning = 0x7f1206cb;

      public static final int unit_eos_kb = 0x7f1206cc;

      public static final int unstake = 0x7f1206cd;

      public static final int update_app_model_error = 0x7f1206ce;

      public static final int update_app_model_prepare = 0x7f1206cf;

      public static final int update_app_model_progress = 0x7f1206d0;

      public static final int update_app_model_success = 0x7f1206d1;

      public static final int update_title = 0x7f1206d2;

      public static final int use_notice_content = 0x7f1206d3;

      public static final int use_notice_title = 0x7f1206d4;

      public static final int use_wallet_pwd_check = 0x7f1206d5;

      public static final int user_login = 0x7f1206d6;

      public static final int user_login_btn = 0x7f1206d7;

      public static final int userloginactivity_label = 0x7f1206d8;

      public static final int verification_successful = 0x7f1206d9;

      public static final int verify_wallet = 0x7f1206da;

      public static final int verify_wallet_error_tips = 0x7f1206db;

      public static final int virtual_app_warn = 0x7f1206dc;

      public static final int vista_share = 0x7f1206dd;

      public static final int vista_share_title = 0x7f1206de;

      public static final int vista_toast_copy = 0x7f1206df;

      public static final int wallet_connect_disconnected = 0x7f1206e0;

      public static final int wallet_manager = 0x7f1206e1;

      public static final int wallet_manager2 = 0x7f1206e2;

      public static final int wallet_manager_switching = 0x7f1206e3;

      public static final int wallet_manager_wallet = 0x7f1206e4;

      public static final int wallet_mananger_open_now = 0x7f1206e5;

      public static final int walletconnect_connected_success = 0x7f1206e6;

      public static final int walletconnect_dapp_loading = 0x7f1206e7;

      public static final int walletconnect_support = 0x7f1206e8;

      public static final int walletmanagementactivity_label = 0x7f1206e9;

      public static final int walletreadyactivity_label = 0x7f1206ea;

      public static final int walletrealimportguideactivity_label = 0x7f1206eb;

      public static final int withdraw_less_fee = 0x7f1206ec;

      public static final int withdraw_mini_limit = 0x7f1206ed;

      public static final int withdraw_notenough_prompt = 0x7f1206ee;

      public static final int withdraw_total = 0x7f1206ef;

      public static final int withdraw_total_small_to_fee = 0x7f1206f0;

      /**
       * The zxing_ entries are the text used by the ZXing-based barcode scanner screens.
       */
      public static final int zxing_app_name = 0x7f1206f1;

      public static final int zxing_button_ok = 0x7f1206f2;

      public static final int zxing_msg_camera_framework_bug = 0x7f1206f3;

      /**
       * This is the last entry, at index 0x6f4 = 1780. With indices starting at 0, the type holds 1781
       * strings, far below the 65536 that the 16-bit entry field allows.
       */
      public static final int zxing_msg_default_status = 0x7f1206f4;

      /**
       * The private constructor stops instances from being created, so the class only ever serves its
       * static constants.
       */
      private string() {}
    }
}
