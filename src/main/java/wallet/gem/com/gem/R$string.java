package wallet.gem.com.gem;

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
public final class R$string {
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
  private R$string() {}
}
