package wallet.gem.com.gem;

/**
 * Holds the int IDs of the app's color resources. Each ID is 0x7f (package byte), then 0x06 (type
 * byte shared by every entry here), then a 16-bit entry index. Code passes these IDs to Resources
 * or ContextCompat lookups to get the actual colour. The IDs carry no colour data themselves.
 */
public final class R$color {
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
  private R$color() {
  }
}
