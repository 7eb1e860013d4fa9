/*
 * Gives each named piece of text in the program a fixed int identifier, held as a public static
 * field of an abstract class that has no methods. Data moves one way: a caller reads a field and
 * passes the number on, and nothing here looks up, formats or stores any text. The fields are
 * listed in character order of their names and their values rise down the listing. Every value
 * starts with the hex digits 0x7f13. The only shared state is the fields themselves; they are not
 * final, so no call order is needed, but any assignment to one is seen by every later reader.
 */
package com.mellevio.nikolasapp;

/** String resources. */
public abstract class R$string {

	/**
	 * about_menu_item holds the smallest value in the class, 0x7f13001c, which is 2131951644 in
	 * decimal. No field here has a value from 0x7f130000 up to 0x7f13001b. Because the fields are
	 * static but not final, none is a Java constant expression. That means none can be a switch
	 * case label or an annotation argument, and an assignment anywhere in the program changes what
	 * every later reader gets.
	 */
	public static int about_menu_item = 0x7f13001c;
	/**
	 * This value skips 0x7f13001d, so adding one to a field's value does not always give the next
	 * listed name. Code that walks a numeric range of ids must expect numbers that belong to no
	 * field here.
	 */
	public static int accessibility = 0x7f13001e;
	/**
	 * account_status jumps from 0x7f13001e to 0x7f130025, so the six values 0x7f13001f through
	 * 0x7f130024 have no field in this class.
	 */
	public static int account_status = 0x7f130025;
	public static int account_type_device = 0x7f130026;
	public static int account_type_email_unverified = 0x7f130027;
	public static int account_type_email_verified = 0x7f130028;
	public static int account_type_unknown = 0x7f130029;
	/**
	 * The action_ names sort by character, so action_add_person comes before action_add_tree and
	 * gets the lower number (0x7f13002a against 0x7f13002b). The values reflect name order, not
	 * any order in which these entries might be used.
	 */
	public static int action_add_person = 0x7f13002a;
	public static int action_add_tree = 0x7f13002b;
	public static int action_cancel_import = 0x7f13002f;
	public static int action_confirm_import = 0x7f130030;
	public static int action_copy = 0x7f130031;
	public static int action_delete = 0x7f130032;
	/**
	 * action_direct_line_female and action_direct_line_male are two separate ids, 0x7f130033 and
	 * 0x7f130034. The class has no logic to choose between them, so the caller must pick the field
	 * itself.
	 */
	public static int action_direct_line_female = 0x7f130033;
	public static int action_direct_line_male = 0x7f130034;
	/**
	 * action_edit is 0x7f130038, three past action_direct_line_male at 0x7f130034. The values
	 * 0x7f130035 to 0x7f130037 have no field here.
	 */
	public static int action_edit = 0x7f130038;
	public static int action_export_data = 0x7f130039;
	public static int action_export_tiff = 0x7f13003a;
	public static int action_fit_to_window = 0x7f13003b;
	public static int action_fullscreen = 0x7f13003c;
	public static int action_import_tree = 0x7f13003f;
	public static int action_normal_view = 0x7f130041;
	public static int action_plotter_preview = 0x7f130042;
	public static int action_print = 0x7f130043;
	public static int action_receive_tree = 0x7f130044;
	public static int action_remove = 0x7f130045;
	public static int action_save_as = 0x7f130047;
	public static int action_search_tree = 0x7f130048;
	public static int action_share_tree = 0x7f13004a;
	public static int action_show_ids = 0x7f13004d;
	public static int action_show_kinship = 0x7f13004e;
	public static int action_show_linked = 0x7f13004f;
	public static int action_transfer_tree = 0x7f130050;
	public static int action_tree_overview = 0x7f130052;
	public static int action_view = 0x7f130053;
	/**
	 * activated (0x7f130054) and deactivated (0x7f1301f6) are far apart in value because the order
	 * follows the names alone. Code cannot get one from the other by a fixed offset.
	 */
	public static int activated = 0x7f130054;
	public static int add_new_family_tree = 0x7f130055;
	public static int add_new_profile_title = 0x7f130057;
	public static int add_new_tree_group = 0x7f130058;
	public static int add_profile = 0x7f130059;
	public static int add_root_person_title = 0x7f13005a;
	public static int admin_demo_started = 0x7f13005c;
	public static int admin_devices = 0x7f13005d;
	public static int admin_id_coming_soon = 0x7f13005e;
	public static int admin_list_not_available = 0x7f13005f;
	public static int admin_no_entries = 0x7f130060;
	public static int admin_start_demo = 0x7f130061;
	public static int admin_super_admin_title = 0x7f130062;
	/**
	 * after_15_minutes comes before after_1_minute because the order compares characters, not
	 * numbers. The '5' (0x35) in "15" is smaller than the '_' (0x5F) after "1". In the same way
	 * after_5_minutes comes last of the three. So the values 0x7f130063, 0x7f130064 and 0x7f130065
	 * do not rank the durations the names mention.
	 */
	public static int after_15_minutes = 0x7f130063;
	public static int after_1_minute = 0x7f130064;
	public static int after_5_minutes = 0x7f130065;
	/**
	 * after_n_minutes_few, after_n_minutes_many and after_n_minutes_one are three distinct
	 * consecutive ids, 0x7f130066 to 0x7f130068, in alphabetical order of their suffix. Nothing in
	 * the class turns a count into one of them, so the caller must choose the field.
	 */
	public static int after_n_minutes_few = 0x7f130066;
	public static int after_n_minutes_many = 0x7f130067;
	public static int after_n_minutes_one = 0x7f130068;
	public static int agree_to_terms = 0x7f130069;
	public static int already_in_test_list = 0x7f13006a;
	public static int ancestor_levels = 0x7f13006b;
	/**
	 * android_id and android_id_colon are separate ids, 0x7f13006d and 0x7f13006e. A name that is
	 * a prefix of another always sorts first, which is why the shorter name gets the lower number.
	 */
	public static int android_id = 0x7f13006d;
	public static int android_id_colon = 0x7f13006e;
	/**
	 * app_conclusion is 0x7f130073, four past android_id_colon. The values 0x7f13006f to
	 * 0x7f130072 are not named here.
	 */
	public static int app_conclusion = 0x7f130073;
	public static int app_config_saved = 0x7f130074;
	public static int app_dedication = 0x7f130075;
	public static int app_description = 0x7f130076;
	public static int app_family_building = 0x7f130077;
	public static int app_family_download = 0x7f130078;
	public static int app_family_installed = 0x7f130079;
	/**
	 * app_family_legacy_hint comes before app_family_legacy_installed because 'h' sorts before
	 * 'i'. Each of the app_family_ names has its own id, and editing one field never changes
	 * another.
	 */
	public static int app_family_legacy_hint = 0x7f13007a;
	public static int app_family_legacy_installed = 0x7f13007b;
	public static int app_family_not_installed = 0x7f13007c;
	public static int app_family_postponed = 0x7f13007d;
	public static int app_family_release = 0x7f13007e;
	public static int app_family_release_body = 0x7f13007f;
	public static int app_family_this = 0x7f130080;
	public static int app_family_title = 0x7f130081;
	public static int app_family_update = 0x7f130083;
	public static int app_family_update_available = 0x7f130084;
	public static int app_general = 0x7f130085;
	public static int app_grandson = 0x7f130086;
	public static int app_icon_config_title = 0x7f130087;
	public static int app_icon_description = 0x7f130088;
	public static int app_info_colon = 0x7f130089;
	public static int app_information = 0x7f13008b;
	public static int app_lock = 0x7f13008c;
	public static int app_lock_activated = 0x7f13008d;
	public static int app_lock_desc = 0x7f13008e;
	/**
	 * app_name, app_name_label, app_name_original, app_name_placeholder and app_name_required are
	 * five separate consecutive ids, 0x7f13008f to 0x7f130093. A comparison against app_name
	 * matches only that one field.
	 */
	public static int app_name = 0x7f13008f;
	public static int app_name_label = 0x7f130090;
	public static int app_name_original = 0x7f130091;
	public static int app_name_placeholder = 0x7f130092;
	public static int app_name_required = 0x7f130093;
	public static int app_personalized = 0x7f130094;
	public static int app_version = 0x7f130096;
	/**
	 * app_where_block (0x7f130097) and app_where_blocked (0x7f130099) have app_where_block_body
	 * (0x7f130098) between them. The '_' (0x5F) in "block_body" sorts before the 'e' (0x65) in
	 * "blocked".
	 */
	public static int app_where_block = 0x7f130097;
	public static int app_where_block_body = 0x7f130098;
	public static int app_where_blocked = 0x7f130099;
	public static int app_where_explain = 0x7f13009a;
	public static int app_where_grant_install = 0x7f13009b;
	public static int app_where_grant_transfer = 0x7f13009c;
	public static int app_where_invitation_delete_message = 0x7f13009d;
	public static int app_where_invitation_delete_title = 0x7f13009e;
	public static int app_where_invitations_hint = 0x7f13009f;
	public static int app_where_invitations_title = 0x7f1300a0;
	public static int app_where_last_seen = 0x7f1300a1;
	public static int app_where_q_model = 0x7f1300a2;
	public static int app_where_qualified = 0x7f1300a3;
	public static int app_where_src_bluetooth = 0x7f1300a4;
	public static int app_where_src_device_name = 0x7f1300a5;
	public static int app_where_src_generated = 0x7f1300a6;
	public static int app_where_title = 0x7f1300a7;
	public static int app_where_unblock = 0x7f1300a8;
	public static int app_where_unknown_device = 0x7f1300a9;
	/**
	 * archive_14_days, archive_30_days and archive_7_days come in character order ("1" < "3" <
	 * "7"), followed by archive_never. Their values 0x7f1300ab to 0x7f1300ae therefore do not rank
	 * the periods the names mention.
	 */
	public static int archive_14_days = 0x7f1300ab;
	public static int archive_30_days = 0x7f1300ac;
	public static int archive_7_days = 0x7f1300ad;
	public static int archive_never = 0x7f1300ae;
	public static int attachment_file_required = 0x7f1300af;
	/**
	 * auth_no_connection_msg is 0x7f1300b8, eight past attachment_file_required at 0x7f1300af. The
	 * values 0x7f1300b0 to 0x7f1300b7 are not named here.
	 */
	public static int auth_no_connection_msg = 0x7f1300b8;
	public static int auth_no_connection_title = 0x7f1300b9;
	public static int authentication_error = 0x7f1300ba;
	public static int auto_archive = 0x7f1300bb;
	public static int auto_battery = 0x7f1300bc;
	public static int auto_lock = 0x7f1300bd;
	public static int avatar_description = 0x7f1300bf;
	public static int avatar_description_label = 0x7f1300c0;
	public static int avatar_description_placeholder = 0x7f1300c1;
	public static int avatar_on_server_hint = 0x7f1300c2;
	public static int avatar_padding = 0x7f1300c3;
	public static int avatar_settings = 0x7f1300c4;
	public static int avatar_size = 0x7f1300c5;
	public static int avatar_tip_portrait = 0x7f1300c6;
	public static int avatar_tip_title = 0x7f1300c7;
	public static int avatar_url_label = 0x7f1300c8;
	public static int biography_empty = 0x7f1300cc;
	public static int biography_info_existing = 0x7f1300cd;
	public static int biometric_available = 0x7f1300ce;
	public static int biometric_login = 0x7f1300cf;
	public static int biometric_unavailable = 0x7f1300d0;
	public static int border_width = 0x7f1300d1;
	/**
	 * The btn_ fields run from 0x7f1300d8 to 0x7f13011c with small gaps, such as 0x7f1300e4 and
	 * 0x7f1300ef. Several of these have twins elsewhere under other prefixes, each with its own
	 * number.
	 */
	public static int btn_add = 0x7f1300d8;
	public static int btn_add_document = 0x7f1300d9;
	public static int btn_add_life_event = 0x7f1300da;
	public static int btn_add_media = 0x7f1300db;
	public static int btn_add_relationship = 0x7f1300dc;
	public static int btn_added_to_test_list = 0x7f1300dd;
	public static int btn_apply = 0x7f1300de;
	public static int btn_back = 0x7f1300df;
	public static int btn_cancel = 0x7f1300e0;
	public static int btn_change_password = 0x7f1300e1;
	public static int btn_clear_cache = 0x7f1300e2;
	public static int btn_close = 0x7f1300e3;
	public static int btn_cloud_account_entry = 0x7f1300e5;
	public static int btn_confirm = 0x7f1300e6;
	public static int btn_continue_to_preview = 0x7f1300e8;
	public static int btn_copied = 0x7f1300e9;
	public static int btn_copy = 0x7f1300ea;
	public static int btn_copy_code = 0x7f1300eb;
	public static int btn_create = 0x7f1300ec;
	public static int btn_create_account = 0x7f1300ed;
	public static int btn_delete = 0x7f1300ee;
	public static int btn_disconnect_cloud = 0x7f1300f0;
	public static int btn_done = 0x7f1300f1;
	public static int btn_download_premium_app = 0x7f1300f2;
	public static int btn_download_update = 0x7f1300f3;
	public static int btn_explore_app_first = 0x7f1300f4;
	public static int btn_export = 0x7f1300f5;
	public static int btn_import = 0x7f1300f6;
	public static int btn_install = 0x7f1300f7;
	public static int btn_later = 0x7f1300f8;
	public static int btn_login = 0x7f1300f9;
	/**
	 * btn_no (0x7f1300fa) and btn_yes (0x7f13011c) are separate from no (0x7f1305e9) and yes
	 * (0x7f130948). Code that checks which id it was given must compare against the exact field it
	 * passed.
	 */
	public static int btn_no = 0x7f1300fa;
	public static int btn_ok = 0x7f1300fb;
	public static int btn_open = 0x7f1300fc;
	public static int btn_open_app = 0x7f1300fd;
	public static int btn_open_settings = 0x7f1300ff;
	public static int btn_print = 0x7f130100;
	public static int btn_read_terms = 0x7f130101;
	public static int btn_register = 0x7f130102;
	public static int btn_register_cloud_account = 0x7f130104;
	public static int btn_register_direct_account = 0x7f130105;
	public static int btn_resend_code = 0x7f130107;
	public static int btn_retry = 0x7f130108;
	public static int btn_review = 0x7f130109;
	public static int btn_save = 0x7f13010a;
	public static int btn_save_to_list = 0x7f13010b;
	public static int btn_scan_camera = 0x7f13010c;
	public static int btn_scan_gallery = 0x7f13010d;
	public static int btn_select_birth_date = 0x7f13010e;
	public static int btn_select_file = 0x7f13010f;
	public static int btn_select_other_file = 0x7f130110;
	public static int btn_select_other_photo_zip = 0x7f130111;
	public static int btn_select_photo_zip = 0x7f130112;
	public static int btn_send_reset_code = 0x7f130113;
	public static int btn_set_new_password = 0x7f130114;
	public static int btn_share_qr_image = 0x7f130116;
	public static int btn_use = 0x7f13011b;
	public static int btn_yes = 0x7f13011c;
	/**
	 * build_number is 0x7f13011d and cache_cleared is 0x7f130128, so the ten values 0x7f13011e to
	 * 0x7f130127 have no field here.
	 */
	public static int build_number = 0x7f13011d;
	public static int cache_cleared = 0x7f130128;
	public static int cache_management = 0x7f130129;
	public static int cache_reset_by_support = 0x7f13012a;
	public static int cache_size = 0x7f13012b;
	public static int camera_permission_denied = 0x7f130133;
	public static int camera_short = 0x7f130134;
	/**
	 * cancel (0x7f130135) is a different id from btn_cancel (0x7f1300e0) and
	 * dialog_delete_tree_cancel (0x7f13021a). Swapping one for another changes which entry a
	 * caller refers to, even though the names look alike.
	 */
	public static int cancel = 0x7f130135;
	public static int check_updates = 0x7f130139;
	public static int choose_start_title = 0x7f13013a;
	public static int clear_cache = 0x7f13013b;
	public static int clear_cache_description = 0x7f13013c;
	public static int clear_cache_message = 0x7f13013d;
	public static int clear_cache_title = 0x7f13013e;
	public static int clipboard_header = 0x7f130140;
	public static int clipboard_label_profile_id = 0x7f130141;
	public static int clipboard_label_share_token = 0x7f130142;
	public static int clipboard_label_transfer_token = 0x7f130143;
	public static int cloud_connected_success = 0x7f130146;
	public static int cloud_disconnect_confirm_message = 0x7f130147;
	public static int cloud_disconnect_confirm_title = 0x7f130148;
	public static int cloud_disconnected = 0x7f130149;
	public static int cloud_profile_connected = 0x7f13014b;
	public static int cloud_profile_info_message = 0x7f13014c;
	public static int cloud_source_device_only = 0x7f13014e;
	public static int cloud_source_full = 0x7f13014f;
	public static int cloud_source_user_only = 0x7f130150;
	public static int cloud_verified = 0x7f130151;
	public static int code_expired = 0x7f130152;
	public static int code_expires_in = 0x7f130153;
	/**
	 * Matching field names by the prefix confession_ would also pick up confession_detail_hint,
	 * confession_detail_label, confession_none, confession_other and confession_unknown. They sit
	 * in sort position among the others, from 0x7f130155 to 0x7f13016b.
	 */
	public static int confession_anglican = 0x7f130155;
	public static int confession_buddhist = 0x7f130156;
	public static int confession_catholic = 0x7f130157;
	public static int confession_detail_hint = 0x7f130158;
	public static int confession_detail_label = 0x7f130159;
	public static int confession_hindu = 0x7f13015a;
	public static int confession_jewish = 0x7f13015b;
	public static int confession_muslim_other = 0x7f13015c;
	public static int confession_muslim_shia = 0x7f13015d;
	public static int confession_muslim_sunni = 0x7f13015e;
	public static int confession_none = 0x7f13015f;
	/**
	 * The confession_orthodox_ names sort by suffix, so confession_orthodox_other (0x7f130163)
	 * falls between greek and romanian rather than at the end of that run.
	 */
	public static int confession_orthodox_bulgarian = 0x7f130160;
	public static int confession_orthodox_georgian = 0x7f130161;
	public static int confession_orthodox_greek = 0x7f130162;
	public static int confession_orthodox_other = 0x7f130163;
	public static int confession_orthodox_romanian = 0x7f130164;
	public static int confession_orthodox_russian = 0x7f130165;
	public static int confession_orthodox_serbian = 0x7f130166;
	public static int confession_orthodox_ukrainian = 0x7f130167;
	public static int confession_other = 0x7f130168;
	public static int confession_protestant = 0x7f130169;
	public static int confession_reformed = 0x7f13016a;
	public static int confession_unknown = 0x7f13016b;
	public static int configure_icon_gallery = 0x7f13016d;
	public static int configure_portrait = 0x7f13016e;
	public static int configure_welcome = 0x7f13016f;
	public static int confirm_clear_cache = 0x7f130170;
	public static int confirm_delete_all_data = 0x7f130171;
	public static int confirm_delete_message = 0x7f130172;
	public static int confirm_delete_relationship_message = 0x7f130173;
	public static int confirm_delete_relationship_title = 0x7f130174;
	public static int confirm_delete_title = 0x7f130175;
	public static int confirm_discard_changes_message = 0x7f130176;
	public static int confirm_discard_changes_title = 0x7f130177;
	public static int confirm_password_label = 0x7f130178;
	public static int confirm_password_validation_required = 0x7f130179;
	public static int confirm_reset_settings = 0x7f13017a;
	public static int connection_error_message = 0x7f13017b;
	public static int connection_error_title = 0x7f13017c;
	public static int connection_line_color = 0x7f13017d;
	public static int connection_line_width = 0x7f13017e;
	public static int connection_lines = 0x7f13017f;
	public static int contact = 0x7f130180;
	public static int content_desc_dropdown_open = 0x7f130181;
	public static int context_edit_person = 0x7f130185;
	/**
	 * context_nav_children_count is 0x7f130188 and context_nav_parents_count is 0x7f130189.
	 * context_nav_spouses_count is 0x7f13018b, so 0x7f13018a is not named here.
	 */
	public static int context_nav_children_count = 0x7f130188;
	public static int context_nav_parents_count = 0x7f130189;
	public static int context_nav_spouses_count = 0x7f13018b;
	public static int context_relationships = 0x7f13018c;
	public static int copied_to_clipboard = 0x7f13018e;
	/**
	 * Four name stems each have few, many and one fields, and together they fill the twelve values
	 * 0x7f130192 to 0x7f13019d with no gap. Within each stem the suffix order fixes the values.
	 * For example, count_persons_few is 0x7f130195 and count_persons_one is 0x7f130197.
	 */
	public static int count_default_avatars_few = 0x7f130192;
	public static int count_default_avatars_many = 0x7f130193;
	public static int count_default_avatars_one = 0x7f130194;
	public static int count_persons_few = 0x7f130195;
	public static int count_persons_many = 0x7f130196;
	public static int count_persons_one = 0x7f130197;
	public static int count_relationships_few = 0x7f130198;
	public static int count_relationships_many = 0x7f130199;
	public static int count_relationships_one = 0x7f13019a;
	public static int count_trees_few = 0x7f13019b;
	public static int count_trees_many = 0x7f13019c;
	public static int count_trees_one = 0x7f13019d;
	/**
	 * The country_ fields fill the 45 values 0x7f13019e to 0x7f1301ca with no gap. Three of them,
	 * country_label (0x7f1301b5), country_other (0x7f1301bd) and country_unknown (0x7f1301c8), sit
	 * among the two-letter suffixes only because of sorting. Any prefix match on country_ would
	 * catch all three.
	 */
	public static int country_al = 0x7f13019e;
	public static int country_ar = 0x7f13019f;
	public static int country_at = 0x7f1301a0;
	public static int country_au = 0x7f1301a1;
	public static int country_ba = 0x7f1301a2;
	public static int country_be = 0x7f1301a3;
	public static int country_bg = 0x7f1301a4;
	public static int country_br = 0x7f1301a5;
	public static int country_by = 0x7f1301a6;
	public static int country_ca = 0x7f1301a7;
	public static int country_ch = 0x7f1301a8;
	public static int country_cz = 0x7f1301a9;
	public static int country_de = 0x7f1301aa;
	public static int country_dk = 0x7f1301ab;
	public static int country_es = 0x7f1301ac;
	public static int country_fi = 0x7f1301ad;
	public static int country_fr = 0x7f1301ae;
	public static int country_gb = 0x7f1301af;
	public static int country_gr = 0x7f1301b0;
	public static int country_hr = 0x7f1301b1;
	public static int country_hu = 0x7f1301b2;
	public static int country_ie = 0x7f1301b3;
	public static int country_it = 0x7f1301b4;
	public static int country_label = 0x7f1301b5;
	public static int country_li = 0x7f1301b6;
	public static int country_lu = 0x7f1301b7;
	public static int country_md = 0x7f1301b8;
	public static int country_me = 0x7f1301b9;
	public static int country_mk = 0x7f1301ba;
	public static int country_nl = 0x7f1301bb;
	public static int country_no = 0x7f1301bc;
	public static int country_other = 0x7f1301bd;
	public static int country_pl = 0x7f1301be;
	public static int country_pt = 0x7f1301bf;
	public static int country_ro = 0x7f1301c0;
	public static int country_rs = 0x7f1301c1;
	public static int country_ru = 0x7f1301c2;
	public static int country_se = 0x7f1301c3;
	public static int country_si = 0x7f1301c4;
	public static int country_sk = 0x7f1301c5;
	public static int country_tr = 0x7f1301c6;
	public static int country_ua = 0x7f1301c7;
	public static int country_unknown = 0x7f1301c8;
	public static int country_us = 0x7f1301c9;
	public static int country_xk = 0x7f1301ca;
	/**
	 * couple_nodes_spacing, 0x7f1301cb, directly follows country_xk at 0x7f1301ca. Values next to
	 * each other are neighbours only by name order, not by any tie between the entries.
	 */
	public static int couple_nodes_spacing = 0x7f1301cb;
	public static int create_account_title = 0x7f1301cc;
	public static int current_device = 0x7f1301cd;
	public static int current_password_label = 0x7f1301ce;
	public static int current_relationship = 0x7f1301cf;
	public static int daily_summary = 0x7f1301d1;
	public static int dark_theme = 0x7f1301d2;
	public static int data_deleted = 0x7f1301d3;
	public static int data_management = 0x7f1301d4;
	public static int date_clear = 0x7f1301d5;
	public static int date_clear_active = 0x7f1301d6;
	public static int date_label_from = 0x7f1301d7;
	public static int date_label_to = 0x7f1301d8;
	/**
	 * The date_modifier_ fields from about to exact take the consecutive values 0x7f1301d9 to
	 * 0x7f1301df.
	 */
	public static int date_modifier_about = 0x7f1301d9;
	public static int date_modifier_after = 0x7f1301da;
	public static int date_modifier_before = 0x7f1301db;
	public static int date_modifier_between = 0x7f1301dc;
	public static int date_modifier_calculated = 0x7f1301dd;
	public static int date_modifier_estimated = 0x7f1301de;
	public static int date_modifier_exact = 0x7f1301df;
	/**
	 * date_modifier_label jumps to 0x7f1301e9, leaving the nine values 0x7f1301e0 to 0x7f1301e8
	 * unnamed, and it sorts after every date_modifier_ value name.
	 */
	public static int date_modifier_label = 0x7f1301e9;
	/**
	 * The six date_prefix_ fields, 0x7f1301eb to 0x7f1301f0, are separate from the date_modifier_
	 * fields with matching suffixes. Each pair such as date_modifier_about and date_prefix_about
	 * has two unrelated numbers.
	 */
	public static int date_prefix_about = 0x7f1301eb;
	public static int date_prefix_after = 0x7f1301ec;
	public static int date_prefix_before = 0x7f1301ed;
	public static int date_prefix_between = 0x7f1301ee;
	public static int date_prefix_calculated = 0x7f1301ef;
	public static int date_prefix_estimated = 0x7f1301f0;
	public static int date_select_dialog_title = 0x7f1301f1;
	public static int date_set_unknown = 0x7f1301f2;
	public static int date_text_size = 0x7f1301f3;
	public static int date_unknown_active = 0x7f1301f4;
	public static int date_unknown_display = 0x7f1301f5;
	public static int deactivated = 0x7f1301f6;
	public static int default_app_icon_description = 0x7f1301fa;
	public static int default_due = 0x7f1301fb;
	public static int default_group_name = 0x7f1301fd;
	public static int default_portrait_description = 0x7f1301ff;
	public static int default_priority = 0x7f130200;
	public static int default_root_first_name = 0x7f130201;
	public static int default_root_last_name = 0x7f130202;
	public static int default_tree_name = 0x7f130203;
	public static int delete_account = 0x7f130204;
	public static int delete_account_message = 0x7f130205;
	public static int delete_account_title = 0x7f130206;
	public static int delete_all_data = 0x7f130207;
	public static int delete_data_warning = 0x7f130208;
	public static int delete_person_confirmation = 0x7f130209;
	public static int delete_short = 0x7f13020a;
	public static int deleting_account = 0x7f13020b;
	public static int demo_family = 0x7f13020c;
	public static int demo_mode_warning = 0x7f13020d;
	public static int demo_tree_loaded = 0x7f13020e;
	public static int descendant_levels = 0x7f13020f;
	/**
	 * device_not_authorized is 0x7f130215, five past descendant_levels at 0x7f13020f. The values
	 * 0x7f130210 to 0x7f130214 are not named here.
	 */
	public static int device_not_authorized = 0x7f130215;
	public static int device_user_display = 0x7f130217;
	/**
	 * dialog_action_retry (0x7f130218) is one of several retry ids. The others are btn_retry
	 * (0x7f130108), help_retry (0x7f1303c0) and integrity_retry (0x7f13040c), each with its own
	 * number.
	 */
	public static int dialog_action_retry = 0x7f130218;
	public static int dialog_add_task_title = 0x7f130219;
	public static int dialog_delete_tree_cancel = 0x7f13021a;
	public static int dialog_delete_tree_confirm = 0x7f13021b;
	public static int dialog_delete_tree_message = 0x7f13021c;
	public static int dialog_delete_tree_title = 0x7f13021d;
	public static int dialog_export_title = 0x7f13021e;
	public static int dialog_import_title = 0x7f13021f;
	public static int dialog_no_activity_context = 0x7f130220;
	public static int dialog_permanent_delete_cancel = 0x7f130221;
	public static int dialog_permanent_delete_confirm = 0x7f130222;
	public static int dialog_permanent_delete_message = 0x7f130223;
	public static int dialog_permanent_delete_title = 0x7f130224;
	public static int dialog_person_search_title = 0x7f130225;
	public static int dialog_tree_search_title = 0x7f130226;
	public static int display_language_label = 0x7f130227;
	/**
	 * All document_ fields sort before all documents_ fields because '_' (0x5F) is smaller than
	 * 's' (0x73). document_add_title to document_url_required take 0x7f13022a to 0x7f130231, and
	 * documents_empty follows at 0x7f130232.
	 */
	public static int document_add_title = 0x7f13022a;
	public static int document_edit_title = 0x7f13022b;
	public static int document_not_uploaded = 0x7f13022c;
	public static int document_note_hint = 0x7f13022d;
	public static int document_note_label = 0x7f13022e;
	public static int document_title_hint = 0x7f13022f;
	public static int document_title_label = 0x7f130230;
	public static int document_url_required = 0x7f130231;
	public static int documents_empty = 0x7f130232;
	public static int documents_info_new_person = 0x7f130233;
	public static int documents_will_be_removed = 0x7f130234;
	/**
	 * double_tap_details is 0x7f130235 and due_next_week is 0x7f130237, so 0x7f130236 has no field
	 * here.
	 */
	public static int double_tap_details = 0x7f130235;
	public static int due_next_week = 0x7f130237;
	public static int due_today = 0x7f130238;
	public static int due_tomorrow = 0x7f130239;
	public static int edit_family_tree = 0x7f13023a;
	public static int edit_parent_rel_types = 0x7f13023b;
	public static int edit_parent_rel_types_description = 0x7f13023c;
	public static int edit_parent_rel_types_title = 0x7f13023d;
	public static int edit_profile_title = 0x7f13023e;
	public static int edit_relationship = 0x7f13023f;
	public static int edit_tree_group = 0x7f130240;
	public static int email_label = 0x7f130241;
	public static int email_not_verified = 0x7f130242;
	public static int email_placeholder = 0x7f130243;
	public static int email_registration_success = 0x7f130244;
	public static int email_validation_invalid = 0x7f130246;
	public static int email_validation_required = 0x7f130247;
	public static int email_verification_complete = 0x7f130248;
	public static int email_verification_hint = 0x7f130249;
	public static int email_verification_new_code_sent = 0x7f13024a;
	public static int email_welcome_login_success = 0x7f13024b;
	public static int email_welcome_verification_pending = 0x7f13024c;
	public static int engagement_date = 0x7f13024f;
	/**
	 * The error_ fields span 0x7f130251 to 0x7f1302f3 with many gaps. For example,
	 * error_auth_generic at 0x7f130252 is followed by error_backup_demo_mode at 0x7f130255.
	 */
	public static int error_admin_dialog = 0x7f130251;
	public static int error_auth_generic = 0x7f130252;
	public static int error_backup_demo_mode = 0x7f130255;
	public static int error_birth_date_in_future = 0x7f130256;
	public static int error_cache_generic = 0x7f130257;
	public static int error_cannot_open_media = 0x7f130259;
	public static int error_cannot_open_url = 0x7f13025a;
	public static int error_clearing_cache = 0x7f13025b;
	public static int error_could_not_determine_filename = 0x7f13025d;
	public static int error_delete_avatar = 0x7f130261;
	public static int error_delete_failed = 0x7f130262;
	public static int error_delete_tree_failed = 0x7f130263;
	public static int error_deleting_data = 0x7f130264;
	public static int error_deleting_person = 0x7f130265;
	public static int error_deleting_relationship = 0x7f130266;
	public static int error_demo_data_load = 0x7f130267;
	public static int error_email_generic = 0x7f13026c;
	public static int error_email_send_failed = 0x7f130270;
	public static int error_end_date_before_start = 0x7f130271;
	public static int error_executing_action = 0x7f130272;
	public static int error_family_completion = 0x7f130277;
	public static int error_file_generic = 0x7f130278;
	public static int error_file_not_opened = 0x7f130279;
	public static int error_fit_to_window = 0x7f13027a;
	public static int error_general = 0x7f13027b;
	public static int error_generic = 0x7f13027c;
	public static int error_image_processing_generic = 0x7f13027f;
	public static int error_import_failed = 0x7f130281;
	public static int error_init_context_menu = 0x7f130282;
	public static int error_initialization = 0x7f130283;
	/**
	 * error_invalid_bet_range is 0x7f130284 and error_loading_data is 0x7f13028d, so the eight
	 * values 0x7f130285 to 0x7f13028c are not named here.
	 */
	public static int error_invalid_bet_range = 0x7f130284;
	public static int error_loading_data = 0x7f13028d;
	public static int error_loading_external_avatar = 0x7f13028e;
	public static int error_loading_member = 0x7f13028f;
	public static int error_loading_relationships = 0x7f130290;
	public static int error_loading_settings = 0x7f130291;
	public static int error_loading_tree = 0x7f130292;
	public static int error_login_after_verification = 0x7f130293;
	public static int error_manager_initialization = 0x7f130294;
	public static int error_message_format = 0x7f130295;
	public static int error_network_generic = 0x7f130297;
	public static int error_no_active_tree = 0x7f130298;
	public static int error_no_creator_id_available = 0x7f13029a;
	public static int error_no_data_in_zip = 0x7f13029b;
	public static int error_no_members_register_first = 0x7f13029c;
	public static int error_no_person_selected = 0x7f13029d;
	public static int error_no_persons_to_import = 0x7f13029e;
	public static int error_no_tree_creator_id = 0x7f1302a0;
	public static int error_no_tree_selected = 0x7f1302a1;
	public static int error_no_user_for_tree = 0x7f1302a2;
	public static int error_opening_dialog = 0x7f1302a4;
	public static int error_opening_edit_dialog = 0x7f1302a5;
	public static int error_opening_relationships = 0x7f1302a6;
	public static int error_opening_url = 0x7f1302a7;
	public static int error_parse_failed = 0x7f1302a8;
	public static int error_password_too_short = 0x7f1302a9;
	public static int error_permanent_delete_failed = 0x7f1302aa;
	public static int error_person_already_deleted = 0x7f1302ab;
	public static int error_person_has_relationships = 0x7f1302ac;
	public static int error_person_required = 0x7f1302ad;
	public static int error_person_restore_failed = 0x7f1302ae;
	public static int error_please_enter_valid_url = 0x7f1302af;
	public static int error_qr_decode_failed = 0x7f1302b1;
	public static int error_range_end_before_start = 0x7f1302b2;
	public static int error_receipt_qr_not_a_receipt = 0x7f1302b6;
	public static int error_receipt_qr_unreadable = 0x7f1302b7;
	public static int error_relationship_exists = 0x7f1302bc;
	public static int error_resetting_settings = 0x7f1302be;
	public static int error_restore_demo_mode = 0x7f1302bf;
	public static int error_restore_failed = 0x7f1302c0;
	public static int error_save_app_config = 0x7f1302c1;
	public static int error_save_app_icon = 0x7f1302c2;
	public static int error_save_avatar = 0x7f1302c3;
	public static int error_saving_changes = 0x7f1302c4;
	public static int error_saving_member = 0x7f1302c5;
	public static int error_saving_relationship = 0x7f1302c6;
	public static int error_select_partner = 0x7f1302c7;
	/**
	 * The ten error_share_ fields take the consecutive values 0x7f1302c9 to 0x7f1302d2. Their
	 * first entry ends in already_shared, while the matching error_transfer_ entry ends in
	 * already_owned.
	 */
	public static int error_share_already_shared = 0x7f1302c9;
	public static int error_share_demo_mode = 0x7f1302ca;
	public static int error_share_generic = 0x7f1302cb;
	public static int error_share_max_tokens = 0x7f1302cc;
	public static int error_share_no_user = 0x7f1302cd;
	public static int error_share_not_owner = 0x7f1302ce;
	public static int error_share_own_tree = 0x7f1302cf;
	public static int error_share_token_expired = 0x7f1302d0;
	public static int error_share_token_invalid = 0x7f1302d1;
	public static int error_share_token_not_found = 0x7f1302d2;
	public static int error_showing_dialog = 0x7f1302d4;
	public static int error_switching_view = 0x7f1302d5;
	public static int error_title = 0x7f1302d7;
	/**
	 * The twelve error_transfer_ fields take 0x7f1302d9 to 0x7f1302e4. They include token_length
	 * and token_used, which have no error_share_ name with the same suffix, so code mapping one
	 * family to the other by suffix finds no partner for those two.
	 */
	public static int error_transfer_already_owned = 0x7f1302d9;
	public static int error_transfer_demo_mode = 0x7f1302da;
	public static int error_transfer_generic = 0x7f1302db;
	public static int error_transfer_max_tokens = 0x7f1302dc;
	public static int error_transfer_no_user = 0x7f1302dd;
	public static int error_transfer_not_owner = 0x7f1302de;
	public static int error_transfer_own_tree = 0x7f1302df;
	public static int error_transfer_token_expired = 0x7f1302e0;
	public static int error_transfer_token_invalid = 0x7f1302e1;
	public static int error_transfer_token_length = 0x7f1302e2;
	public static int error_transfer_token_not_found = 0x7f1302e3;
	public static int error_transfer_token_used = 0x7f1302e4;
	public static int error_trash_load_failed = 0x7f1302e5;
	public static int error_tree_read_only = 0x7f1302e6;
	public static int error_unknown_format = 0x7f1302e7;
	public static int error_unsupported_format = 0x7f1302e8;
	public static int error_updating_parent_rel_types = 0x7f1302e9;
	public static int error_updating_parents = 0x7f1302ea;
	public static int error_upload_generic = 0x7f1302eb;
	/**
	 * error_username_charset, error_username_edge, error_username_length and
	 * error_username_required fill 0x7f1302ec to 0x7f1302ef in name order. Their values carry no
	 * order of checking.
	 */
	public static int error_username_charset = 0x7f1302ec;
	public static int error_username_edge = 0x7f1302ed;
	public static int error_username_length = 0x7f1302ee;
	public static int error_username_required = 0x7f1302ef;
	public static int error_with_details = 0x7f1302f3;
	public static int export_include_avatars = 0x7f1302f6;
	public static int export_messenger_hint_line1 = 0x7f1302f7;
	public static int export_messenger_hint_line2 = 0x7f1302f8;
	public static int export_success = 0x7f1302f9;
	public static int export_success_with_avatars = 0x7f1302fa;
	public static int external_id_notes_placeholder = 0x7f1302fc;
	public static int external_id_value_placeholder = 0x7f1302fd;
	public static int fab_menu_title_default = 0x7f130300;
	public static int failed_create_tree = 0x7f130304;
	public static int failed_update_tree = 0x7f130305;
	public static int family_nodes_spacing = 0x7f130306;
	public static int family_tree_added_to_group = 0x7f130308;
	public static int family_tree_all_in_group = 0x7f130309;
	public static int family_tree_avatar_label = 0x7f13030a;
	public static int family_tree_created_on = 0x7f13030b;
	/**
	 * family_tree_default_name (0x7f13030c) and family_tree_fallback_name (0x7f13030d) are
	 * separate from default_tree_name (0x7f130203) and unnamed_tree (0x7f130909). Those are four
	 * distinct ids with no link in their values.
	 */
	public static int family_tree_default_name = 0x7f13030c;
	public static int family_tree_fallback_name = 0x7f13030d;
	public static int family_tree_language = 0x7f13030e;
	public static int family_tree_language_default = 0x7f13030f;
	public static int family_tree_language_description = 0x7f130310;
	public static int family_tree_last_updated = 0x7f130311;
	public static int family_tree_name_hint = 0x7f130312;
	public static int family_tree_name_label = 0x7f130313;
	public static int family_tree_name_required = 0x7f130314;
	public static int family_tree_none = 0x7f130317;
	public static int family_tree_not_available = 0x7f130318;
	public static int family_tree_overview_empty_hint = 0x7f130319;
	public static int family_tree_removed_from_group = 0x7f13031a;
	public static int family_tree_select = 0x7f13031b;
	public static int family_tree_status_editable = 0x7f13031c;
	public static int family_tree_status_readonly = 0x7f13031d;
	public static int family_tree_summary_with_sync = 0x7f13031e;
	public static int family_tree_summary_with_user = 0x7f13031f;
	public static int family_tree_tab_avatar = 0x7f130320;
	public static int family_tree_tab_general = 0x7f130321;
	public static int family_tree_title = 0x7f130322;
	public static int father_label = 0x7f130323;
	public static int feature_create_backup = 0x7f130325;
	public static int feature_not_implemented = 0x7f130328;
	public static int feature_restore_backup = 0x7f13032c;
	public static int filename_label = 0x7f130330;
	public static int filename_placeholder = 0x7f130331;
	public static int filename_placeholder_pdf = 0x7f130332;
	/**
	 * The filter_example_ fields have four suffixes: after_hyphen, after_slash, round_brackets and
	 * square_brackets. The filter_pattern_ fields have the same four plus none. A lookup that
	 * pairs them by suffix finds no example for filter_pattern_none.
	 */
	public static int filter_example_after_hyphen = 0x7f130333;
	public static int filter_example_after_slash = 0x7f130334;
	public static int filter_example_round_brackets = 0x7f130335;
	public static int filter_example_square_brackets = 0x7f130336;
	public static int filter_pattern_after_hyphen = 0x7f130337;
	public static int filter_pattern_after_slash = 0x7f130338;
	public static int filter_pattern_none = 0x7f130339;
	public static int filter_pattern_round_brackets = 0x7f13033a;
	public static int filter_pattern_square_brackets = 0x7f13033b;
	public static int first_name_changed_label = 0x7f13033d;
	public static int fit_to_page_label = 0x7f13033e;
	public static int follow_system = 0x7f13033f;
	public static int forgot_password = 0x7f130340;
	/**
	 * format_gedcom_5x, format_gedcom_desc and format_gedcom_label are separate ids, 0x7f13034c to
	 * 0x7f13034e. The format_json_ trio takes 0x7f13034f to 0x7f130351 in the same suffix order.
	 */
	public static int format_gedcom_5x = 0x7f13034c;
	public static int format_gedcom_desc = 0x7f13034d;
	public static int format_gedcom_label = 0x7f13034e;
	public static int format_json_1x = 0x7f13034f;
	public static int format_json_desc = 0x7f130350;
	public static int format_json_label = 0x7f130351;
	public static int free_dl_waiting_title = 0x7f130353;
	public static int free_update_banner = 0x7f130354;
	public static int free_update_msg = 0x7f130355;
	public static int free_update_title = 0x7f130356;
	public static int friend_devices = 0x7f130357;
	public static int friend_id_coming_soon = 0x7f130358;
	public static int gallery_short = 0x7f130359;
	/**
	 * The gedcom_tag_ fields fill 0x7f13035a to 0x7f1303ac. Within them a tag that is a prefix of
	 * another sorts first: gedcom_tag_CHR (0x7f13036b) comes before gedcom_tag_CHRA (0x7f13036c).
	 */
	public static int gedcom_tag_ADDR = 0x7f13035a;
	public static int gedcom_tag_ADOP = 0x7f13035b;
	public static int gedcom_tag_ADR1 = 0x7f13035c;
	public static int gedcom_tag_ADR2 = 0x7f13035d;
	public static int gedcom_tag_ADR3 = 0x7f13035e;
	public static int gedcom_tag_ANUL = 0x7f13035f;
	public static int gedcom_tag_ASSO = 0x7f130360;
	public static int gedcom_tag_AUTH = 0x7f130361;
	public static int gedcom_tag_BAPL = 0x7f130362;
	public static int gedcom_tag_BAPM = 0x7f130363;
	public static int gedcom_tag_BARM = 0x7f130364;
	public static int gedcom_tag_BASM = 0x7f130365;
	public static int gedcom_tag_BLES = 0x7f130366;
	public static int gedcom_tag_BLOB = 0x7f130367;
	public static int gedcom_tag_BURI = 0x7f130368;
	public static int gedcom_tag_CAST = 0x7f130369;
	public static int gedcom_tag_CENS = 0x7f13036a;
	public static int gedcom_tag_CHR = 0x7f13036b;
	public static int gedcom_tag_CHRA = 0x7f13036c;
	public static int gedcom_tag_CITY = 0x7f13036d;
	public static int gedcom_tag_CONF = 0x7f13036e;
	public static int gedcom_tag_CONL = 0x7f13036f;
	public static int gedcom_tag_CREM = 0x7f130370;
	public static int gedcom_tag_CTRY = 0x7f130371;
	public static int gedcom_tag_DIVF = 0x7f130372;
	public static int gedcom_tag_DSCR = 0x7f130373;
	public static int gedcom_tag_EDUC = 0x7f130374;
	public static int gedcom_tag_EMAIL = 0x7f130375;
	public static int gedcom_tag_EMIG = 0x7f130376;
	public static int gedcom_tag_ENDL = 0x7f130377;
	public static int gedcom_tag_ENGA = 0x7f130378;
	public static int gedcom_tag_EVEN = 0x7f130379;
	public static int gedcom_tag_FACT = 0x7f13037a;
	public static int gedcom_tag_FAX = 0x7f13037b;
	public static int gedcom_tag_FCOM = 0x7f13037c;
	public static int gedcom_tag_GRAD = 0x7f13037d;
	public static int gedcom_tag_IDNO = 0x7f13037e;
	public static int gedcom_tag_IMMI = 0x7f13037f;
	public static int gedcom_tag_LANG = 0x7f130380;
	public static int gedcom_tag_LATI = 0x7f130381;
	public static int gedcom_tag_LONG = 0x7f130382;
	public static int gedcom_tag_MAP = 0x7f130383;
	public static int gedcom_tag_MARB = 0x7f130384;
	public static int gedcom_tag_MARC = 0x7f130385;
	public static int gedcom_tag_MARL = 0x7f130386;
	public static int gedcom_tag_MARS = 0x7f130387;
	public static int gedcom_tag_NATI = 0x7f130388;
	public static int gedcom_tag_NATU = 0x7f130389;
	public static int gedcom_tag_NCHI = 0x7f13038a;
	public static int gedcom_tag_NMR = 0x7f13038b;
	public static int gedcom_tag_NOTE = 0x7f13038c;
	public static int gedcom_tag_OBJE = 0x7f13038d;
	public static int gedcom_tag_OCCU = 0x7f13038e;
	public static int gedcom_tag_ORDN = 0x7f13038f;
	public static int gedcom_tag_PAGE = 0x7f130390;
	public static int gedcom_tag_PHON = 0x7f130391;
	public static int gedcom_tag_POST = 0x7f130392;
	public static int gedcom_tag_PROB = 0x7f130393;
	public static int gedcom_tag_PROP = 0x7f130394;
	public static int gedcom_tag_PUBL = 0x7f130395;
	public static int gedcom_tag_QUAY = 0x7f130396;
	public static int gedcom_tag_RELI = 0x7f130397;
	public static int gedcom_tag_REPO = 0x7f130398;
	public static int gedcom_tag_RESI = 0x7f130399;
	public static int gedcom_tag_RETI = 0x7f13039a;
	public static int gedcom_tag_SLGC = 0x7f13039b;
	public static int gedcom_tag_SLGS = 0x7f13039c;
	public static int gedcom_tag_SOUR = 0x7f13039d;
	public static int gedcom_tag_SSN = 0x7f13039e;
	public static int gedcom_tag_STAE = 0x7f13039f;
	public static int gedcom_tag_TEXT = 0x7f1303a0;
	public static int gedcom_tag_TITL = 0x7f1303a1;
	public static int gedcom_tag_WILL = 0x7f1303a2;
	public static int gedcom_tag_WWW = 0x7f1303a3;
	/**
	 * gedcom_tag__FREL and the other names with a doubled underscore come after gedcom_tag_WWW
	 * because '_' (0x5F) sorts above every capital letter (0x41 to 0x5A). Code building a field
	 * name by joining gedcom_tag_ and a tag text would need the tag's own leading underscore to
	 * reach these.
	 */
	public static int gedcom_tag__FREL = 0x7f1303a4;
	public static int gedcom_tag__MARNM = 0x7f1303a5;
	public static int gedcom_tag__MEDI = 0x7f1303a6;
	public static int gedcom_tag__MREL = 0x7f1303a7;
	public static int gedcom_tag__PHOTO = 0x7f1303a8;
	public static int gedcom_tag__PRIM = 0x7f1303a9;
	public static int gedcom_tag__PRIV = 0x7f1303aa;
	public static int gedcom_tag__STAT = 0x7f1303ab;
	public static int gedcom_tag__TYPE = 0x7f1303ac;
	/**
	 * gender_female, gender_label, gender_male, gender_other and gender_unspecified (0x7f1303ad to
	 * 0x7f1303b1) are separate from label_gender_female to label_gender_unknown (0x7f13043b to
	 * 0x7f13043e). The two sets differ in their last suffix, unspecified against unknown, and
	 * gender_label sits among the gender_ values.
	 */
	public static int gender_female = 0x7f1303ad;
	public static int gender_label = 0x7f1303ae;
	public static int gender_male = 0x7f1303af;
	public static int gender_other = 0x7f1303b0;
	public static int gender_unspecified = 0x7f1303b1;
	/**
	 * header_position_label is 0x7f1303b4, three past gender_unspecified. The values 0x7f1303b2
	 * and 0x7f1303b3 are not named here.
	 */
	public static int header_position_label = 0x7f1303b4;
	/**
	 * The help_ fields have gaps at 0x7f1303bb, 0x7f1303bf and 0x7f1303c1 to 0x7f1303c5. So
	 * help_retry at 0x7f1303c0 and help_watch_video at 0x7f1303c6 are not neighbours in value.
	 */
	public static int help_dismiss = 0x7f1303b8;
	public static int help_error_title = 0x7f1303b9;
	public static int help_faq = 0x7f1303ba;
	public static int help_got_it = 0x7f1303bc;
	public static int help_icon_content_description = 0x7f1303bd;
	public static int help_loading = 0x7f1303be;
	public static int help_retry = 0x7f1303c0;
	public static int help_watch_video = 0x7f1303c6;
	public static int hide_completed = 0x7f1303c8;
	public static int hide_password = 0x7f1303c9;
	public static int high_contrast = 0x7f1303ca;
	public static int hint_enter_android_id = 0x7f1303cc;
	public static int hint_lastname = 0x7f1303cd;
	public static int hint_name = 0x7f1303ce;
	public static int hint_new_id = 0x7f1303cf;
	public static int hint_nickname = 0x7f1303d0;
	public static int icon_gallery_hint = 0x7f1303d2;
	public static int icon_gallery_slot_free = 0x7f1303d3;
	public static int id_copied = 0x7f1303d4;
	public static int identity_changed_to = 0x7f1303d5;
	public static int identity_missing_hint = 0x7f1303d6;
	public static int image_deleted = 0x7f1303d7;
	public static int image_dimension = 0x7f1303d8;
	public static int image_will_be_deleted = 0x7f1303da;
	public static int immediately = 0x7f1303db;
	/**
	 * import_aborted_duplicate starts the import_ fields at 0x7f1303dc. The import_avatars_loaded_
	 * and import_avatars_updated_ triplets follow in few, many, one order, filling 0x7f1303de to
	 * 0x7f1303e3.
	 */
	public static int import_aborted_duplicate = 0x7f1303dc;
	public static int import_add_person = 0x7f1303dd;
	public static int import_avatars_loaded_few = 0x7f1303de;
	public static int import_avatars_loaded_many = 0x7f1303df;
	public static int import_avatars_loaded_one = 0x7f1303e0;
	public static int import_avatars_updated_few = 0x7f1303e1;
	public static int import_avatars_updated_many = 0x7f1303e2;
	public static int import_avatars_updated_one = 0x7f1303e3;
	public static int import_cancel_message = 0x7f1303e4;
	public static int import_cancel_title = 0x7f1303e5;
	public static int import_confirm = 0x7f1303e7;
	public static int import_confirm_message = 0x7f1303e8;
	public static int import_do_not_leave_app = 0x7f1303ea;
	public static int import_duplicate_other_user = 0x7f1303eb;
	public static int import_duplicate_own_tree = 0x7f1303ec;
	public static int import_duplicate_reload_avatars = 0x7f1303ed;
	public static int import_family_tree_name = 0x7f1303ee;
	public static int import_info_message = 0x7f1303f0;
	public static int import_information = 0x7f1303f1;
	public static int import_interrupted_message = 0x7f1303f2;
	public static int import_interrupted_title = 0x7f1303f4;
	/**
	 * The six import_phase_ fields, 0x7f1303f6 to 0x7f1303fb, follow alphabetical order:
	 * finalizing, importing, lifeevents, links, persons, relationships. Comparing their values
	 * gives that order, not any order in which the phases run.
	 */
	public static int import_phase_finalizing = 0x7f1303f6;
	public static int import_phase_importing = 0x7f1303f7;
	public static int import_phase_lifeevents = 0x7f1303f8;
	public static int import_phase_links = 0x7f1303f9;
	public static int import_phase_persons = 0x7f1303fa;
	public static int import_phase_relationships = 0x7f1303fb;
	public static int import_photo_zip_hint = 0x7f1303fc;
	public static int import_preview_warning = 0x7f1303fd;
	public static int import_reload_avatars = 0x7f1303fe;
	public static int import_short = 0x7f1303ff;
	public static int import_success_summary = 0x7f130400;
	public static int imprint = 0x7f130401;
	/**
	 * info_at_birth_disabled and info_at_birth_enabled come before the four info_direct_line_
	 * fields. "disabled" sorts before "enabled", and the gendered enabled variants follow the
	 * plain one.
	 */
	public static int info_at_birth_disabled = 0x7f130404;
	public static int info_at_birth_enabled = 0x7f130405;
	public static int info_direct_line_disabled = 0x7f130406;
	public static int info_direct_line_enabled = 0x7f130407;
	public static int info_direct_line_female_enabled = 0x7f130408;
	public static int info_direct_line_male_enabled = 0x7f130409;
	/**
	 * The integrity_ fields fill 0x7f13040a to 0x7f13040e. integrity_retry and
	 * integrity_retry_attempt are two separate ids.
	 */
	public static int integrity_mismatch_message = 0x7f13040a;
	public static int integrity_mismatch_title = 0x7f13040b;
	public static int integrity_retry = 0x7f13040c;
	public static int integrity_retry_attempt = 0x7f13040d;
	public static int integrity_show_anyway = 0x7f13040e;
	public static int kinship_mode_activated = 0x7f130410;
	public static int kinship_mode_deactivated = 0x7f130411;
	/**
	 * The label_ fields span 0x7f130412 to 0x7f130465 with gaps. For example,
	 * label_customize_welcome at 0x7f13041f is followed by label_direct_account at 0x7f130424.
	 */
	public static int label_account_desc = 0x7f130412;
	public static int label_app_name = 0x7f130413;
	public static int label_avatars = 0x7f130414;
	public static int label_born_as = 0x7f130415;
	public static int label_build_date = 0x7f130416;
	public static int label_capacity_limits = 0x7f130417;
	public static int label_cloud_account = 0x7f130418;
	public static int label_cloud_email = 0x7f130419;
	public static int label_cloud_username = 0x7f13041a;
	public static int label_comment_optional = 0x7f13041b;
	public static int label_community_desc = 0x7f13041c;
	public static int label_customize_portrait = 0x7f13041e;
	public static int label_customize_welcome = 0x7f13041f;
	public static int label_direct_account = 0x7f130424;
	public static int label_exid_parameter = 0x7f130425;
	public static int label_export_format = 0x7f130426;
	public static int label_external_links_legacy = 0x7f130427;
	public static int label_filename = 0x7f130428;
	public static int label_gedcom_compatibility = 0x7f13042f;
	public static int label_gedcom_v551_desc = 0x7f130430;
	public static int label_gedcom_v70_desc = 0x7f130431;
	/**
	 * The eight label_gedcom_vendor_ fields fill 0x7f130432 to 0x7f130439 in name order, with
	 * standard last. Nothing here marks any one of them as the default.
	 */
	public static int label_gedcom_vendor_ancestry = 0x7f130432;
	public static int label_gedcom_vendor_familysearch = 0x7f130433;
	public static int label_gedcom_vendor_gramps = 0x7f130434;
	public static int label_gedcom_vendor_legacy = 0x7f130435;
	public static int label_gedcom_vendor_myheritage = 0x7f130436;
	public static int label_gedcom_vendor_nikolasapp = 0x7f130437;
	public static int label_gedcom_vendor_rootsmagic = 0x7f130438;
	public static int label_gedcom_vendor_standard = 0x7f130439;
	public static int label_gedcom_version = 0x7f13043a;
	public static int label_gender_female = 0x7f13043b;
	public static int label_gender_male = 0x7f13043c;
	public static int label_gender_other = 0x7f13043d;
	public static int label_gender_unknown = 0x7f13043e;
	public static int label_generations = 0x7f13043f;
	public static int label_high_contrast_desc = 0x7f130440;
	public static int label_import_options = 0x7f130442;
	public static int label_import_report_dialog = 0x7f130443;
	public static int label_max_value = 0x7f130444;
	public static int label_me = 0x7f130445;
	public static int label_no_persons_found = 0x7f130446;
	public static int label_no_trees_found = 0x7f130447;
	public static int label_normalize_caps = 0x7f130448;
	public static int label_not_available = 0x7f130449;
	public static int label_own_groups = 0x7f13044a;
	public static int label_own_trees = 0x7f13044b;
	public static int label_persons = 0x7f13044c;
	public static int label_persons_per_tree = 0x7f13044d;
	public static int label_photo_zip_optional = 0x7f13044e;
	public static int label_premium = 0x7f13044f;
	public static int label_reduce_animations_desc = 0x7f130451;
	/**
	 * label_rel_ended, label_rel_engagement, label_rel_marriage, label_rel_other and
	 * label_rel_partnership (0x7f130452 to 0x7f130456) are separate from the relationship_ fields
	 * with similar suffixes.
	 */
	public static int label_rel_ended = 0x7f130452;
	public static int label_rel_engagement = 0x7f130453;
	public static int label_rel_marriage = 0x7f130454;
	public static int label_rel_other = 0x7f130455;
	public static int label_rel_partnership = 0x7f130456;
	public static int label_relationship = 0x7f130457;
	public static int label_relationships = 0x7f130458;
	public static int label_render_jpg_desc = 0x7f130459;
	public static int label_render_png_desc = 0x7f13045a;
	public static int label_search_person = 0x7f13045b;
	public static int label_select_file = 0x7f13045c;
	public static int label_selected_file = 0x7f13045d;
	public static int label_shared_groups = 0x7f13045e;
	public static int label_shared_trees = 0x7f13045f;
	public static int label_supported_formats = 0x7f130460;
	public static int label_tbd_of_partner = 0x7f130461;
	public static int label_text_filter = 0x7f130462;
	public static int label_trees_per_group = 0x7f130463;
	public static int label_type_url_required = 0x7f130464;
	public static int label_unknown = 0x7f130465;
	/**
	 * The language_ fields span 0x7f130466 to 0x7f13048a. Their only gap is at 0x7f13047b, between
	 * language_other and language_pl. language_other, language_selection (0x7f130480) and
	 * language_unknown (0x7f130489) sit among the code-like suffixes, so a prefix match on
	 * language_ picks them up too.
	 */
	public static int language_ar = 0x7f130466;
	public static int language_bg = 0x7f130467;
	public static int language_bs = 0x7f130468;
	public static int language_cs = 0x7f130469;
	public static int language_da = 0x7f13046a;
	public static int language_de = 0x7f13046b;
	public static int language_el = 0x7f13046c;
	public static int language_en = 0x7f13046d;
	public static int language_es = 0x7f13046e;
	public static int language_fi = 0x7f13046f;
	public static int language_fr = 0x7f130470;
	public static int language_hi = 0x7f130471;
	public static int language_hr = 0x7f130472;
	public static int language_hu = 0x7f130473;
	public static int language_it = 0x7f130474;
	public static int language_ja = 0x7f130475;
	public static int language_ko = 0x7f130476;
	public static int language_mk = 0x7f130477;
	public static int language_nl = 0x7f130478;
	public static int language_no = 0x7f130479;
	public static int language_other = 0x7f13047a;
	public static int language_pl = 0x7f13047c;
	public static int language_pt = 0x7f13047d;
	public static int language_ro = 0x7f13047e;
	public static int language_ru = 0x7f13047f;
	public static int language_selection = 0x7f130480;
	public static int language_sk = 0x7f130481;
	public static int language_sl = 0x7f130482;
	public static int language_sq = 0x7f130483;
	/**
	 * language_sr_cyrl and language_sr_latn are two ids, 0x7f130484 and 0x7f130485, under one
	 * two-letter stem. Code that keys language fields on a bare two-letter suffix alone would not
	 * reach either.
	 */
	public static int language_sr_cyrl = 0x7f130484;
	public static int language_sr_latn = 0x7f130485;
	public static int language_sv = 0x7f130486;
	public static int language_tr = 0x7f130487;
	public static int language_uk = 0x7f130488;
	public static int language_unknown = 0x7f130489;
	public static int language_zh = 0x7f13048a;
	public static int last_name_changed_label = 0x7f13048b;
	public static int last_name_text_size = 0x7f13048c;
	public static int lastname_label = 0x7f13048d;
	public static int lastname_required = 0x7f13048e;
	public static int leave_empty_if_unchanged = 0x7f13048f;
	public static int legal = 0x7f130490;
	public static int level_height = 0x7f130492;
	public static int licenses_loading = 0x7f130494;
	/**
	 * life_event_cannot_delete_relationship is 0x7f130497 and life_event_country_hint is
	 * 0x7f13049f, so the seven values 0x7f130498 to 0x7f13049e are not named here.
	 */
	public static int life_event_add_title = 0x7f130495;
	public static int life_event_cannot_delete_birth = 0x7f130496;
	public static int life_event_cannot_delete_relationship = 0x7f130497;
	public static int life_event_country_hint = 0x7f13049f;
	public static int life_event_country_label = 0x7f1304a0;
	public static int life_event_date_label = 0x7f1304a1;
	public static int life_event_description_hint = 0x7f1304a2;
	public static int life_event_description_label = 0x7f1304a3;
	public static int life_event_edit_title = 0x7f1304a4;
	public static int life_event_no_relationships = 0x7f1304a5;
	public static int life_event_place_hint = 0x7f1304a6;
	public static int life_event_place_label = 0x7f1304a7;
	public static int life_event_relationship_label = 0x7f1304a8;
	public static int life_event_title_hint = 0x7f1304a9;
	public static int life_event_title_label = 0x7f1304aa;
	/**
	 * The life_event_type_ fields fill 0x7f1304ab to 0x7f1304d3 with no gap. That run includes
	 * life_event_type_label at 0x7f1304c3, which sorts between immigration and marriage, so a
	 * prefix match on life_event_type_ also returns that label.
	 */
	public static int life_event_type_adoption = 0x7f1304ab;
	public static int life_event_type_annulment = 0x7f1304ac;
	public static int life_event_type_baptism = 0x7f1304ad;
	public static int life_event_type_bar_mitzvah = 0x7f1304ae;
	public static int life_event_type_bat_mitzvah = 0x7f1304af;
	public static int life_event_type_birth = 0x7f1304b0;
	public static int life_event_type_blessing = 0x7f1304b1;
	public static int life_event_type_burial = 0x7f1304b2;
	/**
	 * life_event_type_burial_buddhist, life_event_type_burial_natural and
	 * life_event_type_burial_sea come right after life_event_type_burial, because a name that is a
	 * prefix sorts first.
	 */
	public static int life_event_type_burial_buddhist = 0x7f1304b3;
	public static int life_event_type_burial_natural = 0x7f1304b4;
	public static int life_event_type_burial_sea = 0x7f1304b5;
	public static int life_event_type_census = 0x7f1304b6;
	public static int life_event_type_confirmation = 0x7f1304b7;
	public static int life_event_type_cremation = 0x7f1304b8;
	public static int life_event_type_death = 0x7f1304b9;
	public static int life_event_type_divorce = 0x7f1304ba;
	public static int life_event_type_divorce_filed = 0x7f1304bb;
	public static int life_event_type_education = 0x7f1304bc;
	public static int life_event_type_emigration = 0x7f1304bd;
	public static int life_event_type_engagement = 0x7f1304be;
	public static int life_event_type_first_communion = 0x7f1304bf;
	public static int life_event_type_generic_event = 0x7f1304c0;
	public static int life_event_type_graduation = 0x7f1304c1;
	public static int life_event_type_immigration = 0x7f1304c2;
	public static int life_event_type_label = 0x7f1304c3;
	public static int life_event_type_marriage = 0x7f1304c4;
	public static int life_event_type_marriage_bann = 0x7f1304c5;
	public static int life_event_type_marriage_contract = 0x7f1304c6;
	public static int life_event_type_marriage_license = 0x7f1304c7;
	public static int life_event_type_marriage_settlement = 0x7f1304c8;
	public static int life_event_type_naturalization = 0x7f1304c9;
	public static int life_event_type_note = 0x7f1304ca;
	public static int life_event_type_occupation = 0x7f1304cb;
	public static int life_event_type_ordination = 0x7f1304cc;
	public static int life_event_type_partnership = 0x7f1304cd;
	public static int life_event_type_probate = 0x7f1304ce;
	public static int life_event_type_residence = 0x7f1304cf;
	public static int life_event_type_retirement = 0x7f1304d0;
	public static int life_event_type_separation = 0x7f1304d1;
	public static int life_event_type_title = 0x7f1304d2;
	public static int life_event_type_will = 0x7f1304d3;
	public static int life_events_info_new_person = 0x7f1304d4;
	public static int life_events_will_be_removed = 0x7f1304d5;
	/**
	 * light_theme is 0x7f1304d6 and line_spacing is 0x7f1304e1, so the ten values 0x7f1304d7 to
	 * 0x7f1304e0 have no field here.
	 */
	public static int light_theme = 0x7f1304d6;
	public static int line_spacing = 0x7f1304e1;
	public static int link_current_tree = 0x7f1304e2;
	public static int link_cycle_error_message = 0x7f1304e3;
	public static int link_cycle_error_title = 0x7f1304e4;
	public static int link_no_results = 0x7f1304e6;
	public static int link_search_relationships = 0x7f1304e8;
	public static int linked_persons_hidden = 0x7f1304ea;
	public static int linked_persons_shown = 0x7f1304eb;
	public static int loading_external_avatar = 0x7f1304ec;
	public static int location_label = 0x7f1304ee;
	public static int logged_in = 0x7f1304ef;
	public static int login_id_label = 0x7f1304f0;
	public static int login_id_validation_required = 0x7f1304f1;
	/**
	 * m3_corner_radius_medium is 0x7f1304f2 and manual_entry is 0x7f130545. That leaves 82 values,
	 * 0x7f1304f3 to 0x7f130544, with no field in this class, the largest gap in the listing before
	 * the one after msg_transfer_needs_account.
	 */
	public static int m3_corner_radius_medium = 0x7f1304f2;
	public static int manual_entry = 0x7f130545;
	public static int manual_id_entry = 0x7f130546;
	/**
	 * marriage_date is 0x7f13054c and media_add_title is 0x7f130563, so the 22 values 0x7f13054d
	 * to 0x7f130562 are not named here.
	 */
	public static int marriage_date = 0x7f13054c;
	public static int media_add_title = 0x7f130563;
	public static int media_edit_title = 0x7f130564;
	public static int media_empty = 0x7f130565;
	public static int media_group_event = 0x7f130566;
	public static int media_group_free = 0x7f130567;
	public static int media_group_relationship = 0x7f130568;
	public static int media_info_new_person = 0x7f130569;
	public static int media_not_uploaded = 0x7f13056a;
	public static int media_will_be_removed = 0x7f13056b;
	public static int member_colon = 0x7f13056c;
	public static int member_count_no_persons = 0x7f13056d;
	public static int member_count_no_trees = 0x7f13056e;
	public static int member_id_colon = 0x7f13056f;
	public static int menu_delete_permanently = 0x7f130571;
	public static int menu_restore = 0x7f130572;
	public static int menu_trash = 0x7f130574;
	public static int menu_tree_local_settings = 0x7f130575;
	public static int mother_label = 0x7f130577;
	public static int mother_tongue_detail_hint = 0x7f130578;
	public static int mother_tongue_detail_label = 0x7f130579;
	/**
	 * The msg_ fields fill 0x7f13057d to 0x7f130587 without a gap.
	 */
	public static int msg_exporting = 0x7f13057d;
	public static int msg_import_preview_info = 0x7f13057e;
	public static int msg_install_blocked = 0x7f13057f;
	public static int msg_now_owner = 0x7f130580;
	public static int msg_premium_upgrade_not_implemented = 0x7f130581;
	public static int msg_settings_reset = 0x7f130582;
	public static int msg_slot_pool_full = 0x7f130583;
	public static int msg_slot_taken = 0x7f130584;
	public static int msg_transfer_code_invalid = 0x7f130585;
	public static int msg_transfer_failed = 0x7f130586;
	public static int msg_transfer_needs_account = 0x7f130587;
	/**
	 * multiple_birth_helper is 0x7f1305c6, 63 past msg_transfer_needs_account at 0x7f130587, so
	 * the 62 values 0x7f130588 to 0x7f1305c5 are unnamed here.
	 */
	public static int multiple_birth_helper = 0x7f1305c6;
	public static int multiple_birth_label = 0x7f1305c7;
	public static int my_profiles = 0x7f1305c9;
	public static int n_devices = 0x7f1305ca;
	public static int name_and_name = 0x7f1305cb;
	public static int name_change_hint = 0x7f1305cc;
	public static int name_during_relationship_format = 0x7f1305cd;
	public static int name_label = 0x7f1305ce;
	public static int name_required = 0x7f1305cf;
	public static int name_text_size = 0x7f1305d0;
	public static int name_under_avatar_label = 0x7f1305d1;
	public static int name_with_unknown_female_partner = 0x7f1305d2;
	public static int name_with_unknown_male_partner = 0x7f1305d3;
	public static int name_with_unknown_partner = 0x7f1305d4;
	public static int nationality_changed_label = 0x7f1305d5;
	public static int nationality_detail_hint = 0x7f1305d6;
	public static int nationality_detail_label = 0x7f1305d7;
	public static int nav_back = 0x7f1305da;
	public static int nav_toggle_hide = 0x7f1305e0;
	public static int nav_toggle_show = 0x7f1305e1;
	public static int new_family_tree_created_and_activated = 0x7f1305e5;
	public static int new_password_label = 0x7f1305e6;
	public static int nickname_changed_label = 0x7f1305e7;
	public static int nickname_label = 0x7f1305e8;
	/**
	 * no is 0x7f1305e9, far from yes at 0x7f130948, because only the names decide the order. The
	 * pair cannot be related by an offset.
	 */
	public static int no = 0x7f1305e9;
	public static int no_active_links = 0x7f1305ea;
	public static int no_change_label = 0x7f1305eb;
	public static int no_cloud_account = 0x7f1305ec;
	public static int no_cloud_account_yet = 0x7f1305ed;
	public static int no_creator_id_available = 0x7f1305ee;
	public static int no_partners_available = 0x7f1305ef;
	/**
	 * The node_shape_ fields interleave each shape with its _desc twin: round, round_desc, tall,
	 * tall_desc, wide, wide_desc, from 0x7f1305f1 to 0x7f1305f6. So a shape's description id is
	 * its own id plus one only by the accident of sorting.
	 */
	public static int node_height = 0x7f1305f0;
	public static int node_shape_round = 0x7f1305f1;
	public static int node_shape_round_desc = 0x7f1305f2;
	public static int node_shape_tall = 0x7f1305f3;
	public static int node_shape_tall_desc = 0x7f1305f4;
	public static int node_shape_wide = 0x7f1305f5;
	public static int node_shape_wide_desc = 0x7f1305f6;
	public static int node_width = 0x7f1305f7;
	public static int notify_due_tasks = 0x7f1305fa;
	public static int occasion_free = 0x7f1305fb;
	public static int occasion_free_hint = 0x7f1305fc;
	public static int occasion_free_label = 0x7f1305fd;
	public static int occasion_label = 0x7f1305fe;
	public static int open_source_licenses = 0x7f130600;
	public static int open_source_licenses_intro = 0x7f130601;
	public static int own_id_add_error = 0x7f130604;
	public static int own_profile = 0x7f130605;
	public static int own_relationships = 0x7f130606;
	/**
	 * The six parent_rel_type_ fields fill 0x7f130607 to 0x7f13060c. parent_rel_types_updated
	 * follows at 0x7f13060d because the '_' after "type" sorts before 's'.
	 */
	public static int parent_rel_type_adoptive = 0x7f130607;
	public static int parent_rel_type_biological = 0x7f130608;
	public static int parent_rel_type_foster = 0x7f130609;
	public static int parent_rel_type_none = 0x7f13060a;
	public static int parent_rel_type_step = 0x7f13060b;
	public static int parent_rel_type_unknown = 0x7f13060c;
	public static int parent_rel_types_updated = 0x7f13060d;
	public static int parent_relationship = 0x7f13060e;
	public static int parent_relationship_not_configured = 0x7f13060f;
	public static int parent_relationship_not_in_list = 0x7f130610;
	public static int parent_relationship_updated = 0x7f130611;
	public static int partner_label = 0x7f130613;
	public static int partnership_date = 0x7f130614;
	public static int password_label = 0x7f130615;
	public static int password_min_length_hint = 0x7f130616;
	public static int password_placeholder = 0x7f130617;
	public static int password_reset_code_sent = 0x7f130618;
	public static int password_reset_success = 0x7f130619;
	/**
	 * password_strength_medium, password_strength_strong, password_strength_very_strong and
	 * password_strength_weak take 0x7f13061a to 0x7f13061d in alphabetical order. Comparing their
	 * values does not rank strength: weak has the highest number.
	 */
	public static int password_strength_medium = 0x7f13061a;
	public static int password_strength_strong = 0x7f13061b;
	public static int password_strength_very_strong = 0x7f13061c;
	public static int password_strength_weak = 0x7f13061d;
	public static int password_validation_min_length = 0x7f13061f;
	public static int password_validation_mismatch = 0x7f130620;
	public static int password_validation_required = 0x7f130621;
	/**
	 * person_birth_country_label starts the person_ fields at 0x7f13062b, eleven past
	 * password_validation_required at 0x7f130621.
	 */
	public static int person_birth_country_label = 0x7f13062b;
	public static int person_birth_place_label = 0x7f13062c;
	public static int person_bookmark_remove = 0x7f13062d;
	public static int person_bookmark_set = 0x7f13062e;
	public static int person_bookmarks_empty = 0x7f13062f;
	public static int person_bookmarks_open = 0x7f130630;
	public static int person_bookmarks_section = 0x7f130631;
	public static int person_confession_label = 0x7f130632;
	public static int person_deleted = 0x7f130633;
	public static int person_deleted_success = 0x7f130634;
	public static int person_mother_tongue_label = 0x7f130635;
	public static int person_nationality_label = 0x7f130636;
	public static int person_not_in_list = 0x7f130637;
	public static int person_notes_label = 0x7f130638;
	public static int person_permanently_deleted = 0x7f130639;
	public static int person_restored_success = 0x7f13063a;
	public static int person_saved = 0x7f13063b;
	/**
	 * The five person_tab_ fields fill 0x7f13063c to 0x7f130640 in name order, which need not
	 * match any order in which tabs are shown.
	 */
	public static int person_tab_avatar = 0x7f13063c;
	public static int person_tab_basic_data = 0x7f13063d;
	public static int person_tab_biography = 0x7f13063e;
	public static int person_tab_documents = 0x7f13063f;
	public static int person_tab_media = 0x7f130640;
	public static int personal_profile_requires_login = 0x7f130641;
	public static int pin_must_be_4_digits = 0x7f130643;
	public static int placeholder_url = 0x7f130644;
	public static int please_save_or_cancel_changes = 0x7f130645;
	public static int please_save_or_cancel_first = 0x7f130646;
	public static int plotter_add_length_hint = 0x7f130647;
	public static int plotter_add_width_hint = 0x7f130648;
	public static int plotter_avatar_mm_label = 0x7f130649;
	public static int plotter_export_failed = 0x7f13064d;
	public static int plotter_export_running = 0x7f13064e;
	public static int plotter_export_saved_few = 0x7f13064f;
	public static int plotter_export_saved_many = 0x7f130650;
	public static int plotter_export_saved_one = 0x7f130651;
	public static int plotter_fits = 0x7f130652;
	public static int plotter_no_data = 0x7f130653;
	public static int plotter_not_fit = 0x7f130654;
	public static int plotter_preview_title = 0x7f130655;
	public static int plotter_result_length = 0x7f130656;
	public static int plotter_result_size = 0x7f130657;
	public static int plotter_result_title = 0x7f130658;
	public static int plotter_roll_size = 0x7f130659;
	public static int plotter_rolls_label = 0x7f13065a;
	public static int portrait_config_saved = 0x7f13065b;
	public static int portrait_image_description = 0x7f13065c;
	public static int portrait_use_default = 0x7f13065d;
	/**
	 * position_bottom_right, position_top_center, position_top_left and position_top_right fill
	 * 0x7f13065e to 0x7f130661. The values follow the names and carry no layout meaning.
	 */
	public static int position_bottom_right = 0x7f13065e;
	public static int position_top_center = 0x7f13065f;
	public static int position_top_left = 0x7f130660;
	public static int position_top_right = 0x7f130661;
	/**
	 * The premium_ fields run from 0x7f130666 to 0x7f13069a with gaps, for example at 0x7f130667
	 * and at 0x7f13068b to 0x7f13068d.
	 */
	public static int premium_allow_install = 0x7f130666;
	public static int premium_app_building_wait = 0x7f130668;
	public static int premium_app_named = 0x7f130669;
	public static int premium_app_quoted = 0x7f13066a;
	public static int premium_app_ready_download_prompt = 0x7f13066b;
	public static int premium_app_ready_title = 0x7f13066c;
	public static int premium_app_update_prompt = 0x7f13066d;
	public static int premium_app_update_title = 0x7f13066e;
	public static int premium_dl_failed_msg = 0x7f13066f;
	public static int premium_dl_waiting_msg = 0x7f130670;
	public static int premium_dl_waiting_title = 0x7f130671;
	public static int premium_grant_code_label = 0x7f130672;
	public static int premium_img_steps_install = 0x7f130674;
	public static int premium_img_steps_transfer = 0x7f130675;
	public static int premium_img_subtitle = 0x7f130676;
	public static int premium_included = 0x7f130677;
	public static int premium_install_done_msg = 0x7f130678;
	public static int premium_install_done_title = 0x7f130679;
	public static int premium_install_failed_msg = 0x7f13067a;
	public static int premium_install_failed_title = 0x7f13067b;
	public static int premium_install_permission_msg = 0x7f13067c;
	public static int premium_install_permission_title = 0x7f13067d;
	public static int premium_install_qr_msg = 0x7f13067e;
	public static int premium_install_scan = 0x7f13067f;
	public static int premium_install_scan_desc = 0x7f130680;
	public static int premium_locked_how = 0x7f130681;
	public static int premium_locked_title = 0x7f130682;
	public static int premium_offered_body = 0x7f130683;
	public static int premium_offered_title = 0x7f130684;
	public static int premium_offered_withdraw = 0x7f130685;
	public static int premium_offered_withdraw_failed = 0x7f130686;
	public static int premium_portrait_config = 0x7f130687;
	public static int premium_released_body = 0x7f130689;
	public static int premium_released_title = 0x7f13068a;
	public static int premium_stopped_body = 0x7f13068e;
	public static int premium_stopped_title = 0x7f13068f;
	public static int premium_transfer_code_title = 0x7f130693;
	public static int premium_transfer_qr_msg = 0x7f130696;
	public static int premium_welcome_message_label = 0x7f130699;
	public static int premium_welcome_message_placeholder = 0x7f13069a;
	public static int print_date_label = 0x7f13069b;
	public static int print_quality_label = 0x7f13069d;
	public static int print_settings_title = 0x7f13069e;
	public static int print_tree_header_label = 0x7f13069f;
	/**
	 * priority_high, priority_low and priority_normal are 0x7f1306a0, 0x7f1306a1 and 0x7f1306a2,
	 * in name order. So high has the lowest number and the values cannot be used to rank priority.
	 * default_priority is a separate id at 0x7f130200.
	 */
	public static int priority_high = 0x7f1306a0;
	public static int priority_low = 0x7f1306a1;
	public static int priority_normal = 0x7f1306a2;
	public static int privacy_policy = 0x7f1306a3;
	public static int privacy_policy_link = 0x7f1306a4;
	public static int profile_switched_to = 0x7f1306a5;
	public static int profile_title_with_name = 0x7f1306a6;
	public static int qr_scanner_coming = 0x7f1306a9;
	public static int quality_analysis_header = 0x7f1306aa;
	/**
	 * The quality_ fields fill 0x7f1306aa to 0x7f1306b8. The quality_hint_ fields and their
	 * non-hint counterparts are separate ids with no fixed offset between them.
	 */
	public static int quality_basic_print = 0x7f1306ab;
	public static int quality_draft_label = 0x7f1306ac;
	public static int quality_fine_print = 0x7f1306ad;
	public static int quality_high_label = 0x7f1306ae;
	public static int quality_high_quality = 0x7f1306af;
	public static int quality_hint_basic_print = 0x7f1306b0;
	public static int quality_hint_fine_print = 0x7f1306b1;
	public static int quality_hint_screen_only = 0x7f1306b2;
	public static int quality_hint_too_small = 0x7f1306b3;
	public static int quality_normal_label = 0x7f1306b4;
	public static int quality_photo_label = 0x7f1306b5;
	public static int quality_screen = 0x7f1306b6;
	public static int quality_source_external = 0x7f1306b7;
	public static int quality_source_local = 0x7f1306b8;
	public static int rate_app = 0x7f1306bb;
	public static int reduce_animations = 0x7f1306bc;
	public static int relation_type_label = 0x7f1306be;
	/**
	 * The relationship_ fields span 0x7f1306bf to 0x7f13072d. Long compound names such as
	 * relationship_aunt_in_law_uncle_maternal_wife sort next to shorter ones that share their
	 * opening words.
	 */
	public static int relationship_aunt_in_law_uncle_maternal_wife = 0x7f1306bf;
	public static int relationship_aunt_in_law_uncle_paternal_wife = 0x7f1306c0;
	public static int relationship_aunt_maternal = 0x7f1306c1;
	public static int relationship_aunt_paternal = 0x7f1306c2;
	public static int relationship_brother = 0x7f1306c3;
	public static int relationship_brother_in_law_husband_brother = 0x7f1306c4;
	public static int relationship_brother_in_law_sister_husband = 0x7f1306c5;
	public static int relationship_brother_in_law_wife_brother = 0x7f1306c6;
	public static int relationship_child = 0x7f1306c7;
	public static int relationship_child_in_law = 0x7f1306c8;
	public static int relationship_cousin = 0x7f1306c9;
	public static int relationship_cousin_female = 0x7f1306ca;
	public static int relationship_cousin_female_from_aunt = 0x7f1306cb;
	public static int relationship_cousin_female_from_uncle_maternal = 0x7f1306cc;
	public static int relationship_cousin_female_from_uncle_paternal = 0x7f1306cd;
	public static int relationship_cousin_male = 0x7f1306ce;
	public static int relationship_cousin_male_from_aunt = 0x7f1306cf;
	public static int relationship_cousin_male_from_uncle_maternal = 0x7f1306d0;
	public static int relationship_cousin_male_from_uncle_paternal = 0x7f1306d1;
	public static int relationship_created = 0x7f1306d2;
	public static int relationship_daughter = 0x7f1306d3;
	public static int relationship_daughter_in_law = 0x7f1306d4;
	public static int relationship_deleted = 0x7f1306d5;
	public static int relationship_divorced = 0x7f1306d6;
	public static int relationship_ended = 0x7f1306d7;
	public static int relationship_engagement = 0x7f1306d8;
	public static int relationship_engagement_annulled = 0x7f1306d9;
	public static int relationship_father = 0x7f1306da;
	public static int relationship_father_in_law_of_husband = 0x7f1306db;
	public static int relationship_father_in_law_of_wife = 0x7f1306dc;
	public static int relationship_grandchild = 0x7f1306dd;
	public static int relationship_granddaughter = 0x7f1306de;
	public static int relationship_grandfather = 0x7f1306df;
	public static int relationship_grandmother = 0x7f1306e0;
	public static int relationship_grandparent = 0x7f1306e1;
	public static int relationship_grandson = 0x7f1306e2;
	/**
	 * relationship_great_grandchild and the other great_grand names sort before every great_great_
	 * name. After "great_" the 'a' of "grand" is smaller than the 'e' of "great". Within each
	 * depth the suffixes run child, daughter, father, mother, parent, son.
	 */
	public static int relationship_great_grandchild = 0x7f1306e3;
	public static int relationship_great_granddaughter = 0x7f1306e4;
	public static int relationship_great_grandfather = 0x7f1306e5;
	public static int relationship_great_grandmother = 0x7f1306e6;
	public static int relationship_great_grandparent = 0x7f1306e7;
	public static int relationship_great_grandson = 0x7f1306e8;
	public static int relationship_great_great_grandchild = 0x7f1306e9;
	public static int relationship_great_great_granddaughter = 0x7f1306ea;
	public static int relationship_great_great_grandfather = 0x7f1306eb;
	public static int relationship_great_great_grandmother = 0x7f1306ec;
	public static int relationship_great_great_grandparent = 0x7f1306ed;
	public static int relationship_great_great_grandson = 0x7f1306ee;
	public static int relationship_great_great_great_grandchild = 0x7f1306ef;
	public static int relationship_great_great_great_granddaughter = 0x7f1306f0;
	public static int relationship_great_great_great_grandfather = 0x7f1306f1;
	public static int relationship_great_great_great_grandmother = 0x7f1306f2;
	public static int relationship_great_great_great_grandparent = 0x7f1306f3;
	public static int relationship_great_great_great_grandson = 0x7f1306f4;
	public static int relationship_half_brother = 0x7f1306f5;
	public static int relationship_half_sibling = 0x7f1306f6;
	public static int relationship_half_sister = 0x7f1306f7;
	public static int relationship_husband = 0x7f1306f8;
	public static int relationship_marriage = 0x7f1306f9;
	public static int relationship_mother = 0x7f1306fa;
	public static int relationship_mother_in_law_of_husband = 0x7f1306fb;
	public static int relationship_mother_in_law_of_wife = 0x7f1306fc;
	public static int relationship_nephew = 0x7f1306fd;
	public static int relationship_nephew_from_brother = 0x7f1306fe;
	public static int relationship_nephew_from_brother_to_sister = 0x7f1306ff;
	public static int relationship_nephew_from_sister = 0x7f130700;
	public static int relationship_nephew_niece = 0x7f130701;
	public static int relationship_niece = 0x7f130702;
	public static int relationship_niece_from_brother = 0x7f130703;
	public static int relationship_niece_from_brother_to_sister = 0x7f130704;
	public static int relationship_niece_from_sister = 0x7f130705;
	/**
	 * relationship_none is 0x7f130706. After it the values 0x7f130707 to 0x7f130709 are unnamed.
	 */
	public static int relationship_none = 0x7f130706;
	/**
	 * relationship_order_drag_hint at 0x7f13070a and relationship_order_reset at 0x7f13070e leave
	 * 0x7f13070b to 0x7f13070d unnamed. relationship_other at 0x7f130710 leaves 0x7f13070f
	 * unnamed.
	 */
	public static int relationship_order_drag_hint = 0x7f13070a;
	public static int relationship_order_reset = 0x7f13070e;
	public static int relationship_other = 0x7f130710;
	public static int relationship_parent = 0x7f130711;
	public static int relationship_parent_in_law = 0x7f130712;
	public static int relationship_parent_in_law_female = 0x7f130713;
	public static int relationship_partner = 0x7f130714;
	public static int relationship_partner_female = 0x7f130715;
	public static int relationship_partnership = 0x7f130716;
	public static int relationship_partnership_ended = 0x7f130717;
	public static int relationship_self = 0x7f130718;
	public static int relationship_sibling = 0x7f130719;
	public static int relationship_sibling_in_law = 0x7f13071a;
	public static int relationship_sibling_in_law_female = 0x7f13071b;
	public static int relationship_sister = 0x7f13071c;
	public static int relationship_sister_in_law_brother_wife = 0x7f13071d;
	public static int relationship_sister_in_law_husband_sister = 0x7f13071e;
	public static int relationship_sister_in_law_husbands_brothers_wife = 0x7f13071f;
	public static int relationship_sister_in_law_wife_sister = 0x7f130720;
	public static int relationship_son = 0x7f130721;
	public static int relationship_son_in_law = 0x7f130722;
	/**
	 * relationship_twin_brother, relationship_twin_sibling and relationship_twin_sister take
	 * 0x7f130723 to 0x7f130725. They are separate from relationship_brother, relationship_sibling
	 * and relationship_sister.
	 */
	public static int relationship_twin_brother = 0x7f130723;
	public static int relationship_twin_sibling = 0x7f130724;
	public static int relationship_twin_sister = 0x7f130725;
	public static int relationship_type_label = 0x7f130726;
	public static int relationship_uncle_aunt = 0x7f130727;
	public static int relationship_uncle_aunt_female = 0x7f130728;
	public static int relationship_uncle_in_law_aunt_husband = 0x7f130729;
	public static int relationship_uncle_maternal = 0x7f13072a;
	public static int relationship_uncle_paternal = 0x7f13072b;
	public static int relationship_updated = 0x7f13072c;
	public static int relationship_wife = 0x7f13072d;
	/**
	 * All relationships_ fields follow every relationship_ field because the '_' after
	 * "relationship" (0x5F) sorts before 's' (0x73). relationships_title at 0x7f13072e comes right
	 * after relationship_wife.
	 */
	public static int relationships_title = 0x7f13072e;
	public static int relationships_title_with_name = 0x7f13072f;
	public static int relationships_updated = 0x7f130730;
	/**
	 * remove (0x7f130731) and action_remove (0x7f130045) are different ids, so code comparing
	 * against one will not match the other.
	 */
	public static int remove = 0x7f130731;
	public static int report_problem = 0x7f130732;
	public static int reset_all_settings = 0x7f130733;
	public static int reset_code_label = 0x7f130734;
	public static int reset_code_required = 0x7f130735;
	public static int reset_password_confirm_intro = 0x7f130736;
	public static int reset_password_intro = 0x7f130737;
	public static int reset_password_title = 0x7f130738;
	public static int reset_settings = 0x7f130739;
	public static int reset_to_defaults = 0x7f13073a;
	public static int richtext_action_edit = 0x7f13073b;
	public static int richtext_action_preview = 0x7f13073c;
	public static int richtext_char_count = 0x7f13073d;
	public static int richtext_too_long = 0x7f13073e;
	public static int root_person_added = 0x7f130740;
	/**
	 * save_as_failed is 0x7f130743 and save_as_messenger_tip_body is 0x7f130747, so 0x7f130744 to
	 * 0x7f130746 are not named here.
	 */
	public static int save_as_cancelled = 0x7f130742;
	public static int save_as_failed = 0x7f130743;
	public static int save_as_messenger_tip_body = 0x7f130747;
	public static int save_as_messenger_tip_title = 0x7f130748;
	public static int save_as_quality_copied = 0x7f130749;
	public static int save_as_quality_copy_clipboard = 0x7f13074a;
	public static int save_as_quality_default_hint = 0x7f13074b;
	public static int save_as_quality_improve_hint = 0x7f13074c;
	public static int save_as_quality_inline_acceptable = 0x7f13074d;
	public static int save_as_quality_inline_default = 0x7f13074e;
	public static int save_as_quality_inline_good = 0x7f13074f;
	public static int save_as_quality_inline_poor = 0x7f130750;
	public static int save_as_quality_overview_summary = 0x7f130751;
	public static int save_as_quality_overview_title = 0x7f130752;
	public static int save_as_settings_title = 0x7f130753;
	public static int save_as_tab_avatar_quality = 0x7f130754;
	public static int save_as_tab_settings = 0x7f130755;
	public static int save_preset_best_title = 0x7f130757;
	public static int save_preset_small_title = 0x7f130758;
	public static int scaling_label = 0x7f130759;
	public static int scan_camera_permission = 0x7f13075a;
	public static int scan_hint = 0x7f13075b;
	public static int scan_torch = 0x7f13075d;
	public static int search_clear_input = 0x7f13075e;
	public static int search_placeholder = 0x7f130760;
	public static int security = 0x7f130764;
	/**
	 * The three security_untrusted_signature_ fields are consecutive, 0x7f130765 to 0x7f130767,
	 * with the exit name first by alphabet.
	 */
	public static int security_untrusted_signature_exit = 0x7f130765;
	public static int security_untrusted_signature_message = 0x7f130766;
	public static int security_untrusted_signature_title = 0x7f130767;
	public static int select_file = 0x7f130768;
	public static int select_media_file = 0x7f130769;
	public static int select_partner = 0x7f13076a;
	public static int select_tree_from_list_first = 0x7f13076b;
	public static int select_tree_to_share = 0x7f13076c;
	public static int select_tree_to_transfer = 0x7f13076d;
	/**
	 * set_new_password_title is 0x7f130774, seven past select_tree_to_transfer at 0x7f13076d. The
	 * values 0x7f13076e to 0x7f130773 are not named here.
	 */
	public static int set_new_password_title = 0x7f130774;
	public static int set_pin_label = 0x7f130775;
	public static int set_pin_title = 0x7f130776;
	/**
	 * The settings_ fields fill the 22 values 0x7f130777 to 0x7f13078c with no gap. Each _desc
	 * twin sits right after its base name.
	 */
	public static int settings_account = 0x7f130777;
	public static int settings_appearance = 0x7f130778;
	public static int settings_appearance_desc = 0x7f130779;
	public static int settings_famcom = 0x7f13077a;
	public static int settings_family_tree = 0x7f13077b;
	public static int settings_family_tree_desc = 0x7f13077c;
	public static int settings_group_generations = 0x7f13077d;
	public static int settings_group_misc = 0x7f13077e;
	public static int settings_group_node = 0x7f13077f;
	public static int settings_group_representation = 0x7f130780;
	public static int settings_info = 0x7f130781;
	public static int settings_info_desc = 0x7f130782;
	public static int settings_premium = 0x7f130783;
	public static int settings_privacy = 0x7f130784;
	public static int settings_privacy_desc = 0x7f130785;
	public static int settings_reset = 0x7f130786;
	public static int settings_storage = 0x7f130787;
	public static int settings_storage_desc = 0x7f130788;
	public static int settings_sync_saved_error = 0x7f130789;
	public static int settings_sync_saved_ok = 0x7f13078a;
	public static int settings_tasks = 0x7f13078b;
	public static int settings_title = 0x7f13078c;
	/**
	 * The share_ fields fill 0x7f13078d to 0x7f1307b6. shared_tree_ and shared_trees_section come
	 * after every share_ name because 'd' sorts above '_'.
	 */
	public static int share_expires_in = 0x7f13078d;
	public static int share_give_before_hint = 0x7f13078e;
	public static int share_give_generate = 0x7f13078f;
	public static int share_give_info_details = 0x7f130790;
	public static int share_give_info_readonly = 0x7f130791;
	public static int share_give_note_hint = 0x7f130792;
	public static int share_give_note_label = 0x7f130793;
	public static int share_give_title = 0x7f130794;
	public static int share_invitation_delete_action = 0x7f130795;
	public static int share_invitation_delete_done = 0x7f130796;
	public static int share_invitation_delete_message = 0x7f130797;
	public static int share_invitation_delete_title = 0x7f130798;
	public static int share_invitations_hint = 0x7f130799;
	public static int share_invitations_title = 0x7f13079a;
	public static int share_language_original = 0x7f13079b;
	public static int share_language_selection_label = 0x7f13079c;
	public static int share_leave_action = 0x7f13079d;
	public static int share_leave_confirm = 0x7f13079e;
	public static int share_leave_done = 0x7f13079f;
	public static int share_leave_message = 0x7f1307a0;
	public static int share_leave_title = 0x7f1307a1;
	public static int share_note_label = 0x7f1307a2;
	public static int share_note_rename_title = 0x7f1307a3;
	public static int share_qr_description = 0x7f1307a4;
	public static int share_recipient_no_account = 0x7f1307a5;
	public static int share_recipients_empty = 0x7f1307a6;
	public static int share_recipients_hint = 0x7f1307a7;
	public static int share_recipients_title = 0x7f1307a8;
	public static int share_revoke_action = 0x7f1307a9;
	public static int share_revoke_done = 0x7f1307aa;
	public static int share_revoke_message = 0x7f1307ab;
	public static int share_revoke_title = 0x7f1307ac;
	public static int share_success_readonly = 0x7f1307ad;
	public static int share_token_copied = 0x7f1307ae;
	public static int shared_tree_info_message = 0x7f1307af;
	public static int shared_tree_info_title = 0x7f1307b0;
	public static int shared_tree_settings_error = 0x7f1307b1;
	public static int shared_tree_settings_saved = 0x7f1307b2;
	public static int shared_tree_settings_title = 0x7f1307b3;
	public static int shared_tree_use_original_language = 0x7f1307b4;
	public static int shared_tree_use_original_language_plain = 0x7f1307b5;
	public static int shared_trees_section = 0x7f1307b6;
	/**
	 * The show_ fields have one gap, at 0x7f1307ba, between show_dates (0x7f1307b9) and
	 * show_direct_line_couple (0x7f1307bb).
	 */
	public static int show_active_sessions = 0x7f1307b7;
	public static int show_avatar_border = 0x7f1307b8;
	public static int show_dates = 0x7f1307b9;
	public static int show_direct_line_couple = 0x7f1307bb;
	public static int show_direct_line_siblings = 0x7f1307bc;
	public static int show_full_names = 0x7f1307bd;
	public static int show_nickname = 0x7f1307be;
	public static int show_password = 0x7f1307bf;
	public static int show_pictures = 0x7f1307c0;
	public static int sibling_order_helper = 0x7f1307c1;
	public static int sibling_order_label = 0x7f1307c2;
	public static int sibling_order_not_set = 0x7f1307c3;
	public static int sibling_order_nth_child = 0x7f1307c4;
	public static int sibling_order_picker_current_person = 0x7f1307c5;
	public static int sibling_order_picker_drag_hint = 0x7f1307c6;
	public static int sibling_order_picker_unnamed_child = 0x7f1307c7;
	public static int sibling_order_reset = 0x7f1307c8;
	/**
	 * The three snackbar_tree_ fields fill 0x7f1307cd to 0x7f1307cf. The values 0x7f1307c9 to
	 * 0x7f1307cc after sibling_order_reset are unnamed.
	 */
	public static int snackbar_tree_moved_to_trash = 0x7f1307cd;
	public static int snackbar_tree_permanently_deleted = 0x7f1307ce;
	public static int snackbar_tree_restored = 0x7f1307cf;
	/**
	 * sort_by_date, sort_by_name and sort_by_priority (0x7f1307d1 to 0x7f1307d3) are separate from
	 * task_sort_by at 0x7f13089a.
	 */
	public static int sort_by_date = 0x7f1307d1;
	public static int sort_by_name = 0x7f1307d2;
	public static int sort_by_priority = 0x7f1307d3;
	public static int source_file = 0x7f1307d4;
	public static int source_url = 0x7f1307d5;
	/**
	 * The spending_ fields run from 0x7f1307d6 to 0x7f130870. Among them are several few, many and
	 * one triplets, such as spending_articles_empty_ and spending_item_count_. In each, the three
	 * ids are consecutive in that suffix order, and the caller must choose which one to use.
	 */
	public static int spending_alias_saved = 0x7f1307d6;
	public static int spending_articles_empty_few = 0x7f1307d7;
	public static int spending_articles_empty_many = 0x7f1307d8;
	public static int spending_articles_empty_one = 0x7f1307d9;
	public static int spending_articles_none_match = 0x7f1307da;
	public static int spending_articles_title_few = 0x7f1307db;
	public static int spending_articles_title_many = 0x7f1307dc;
	public static int spending_articles_title_one = 0x7f1307dd;
	/**
	 * spending_balance_short is 0x7f1307df, after spending_articles_title_one at 0x7f1307dd, so
	 * 0x7f1307de is not named here.
	 */
	public static int spending_balance_short = 0x7f1307df;
	public static int spending_balance_total = 0x7f1307e0;
	public static int spending_balance_total_hint_few = 0x7f1307e1;
	public static int spending_balance_total_hint_many = 0x7f1307e2;
	public static int spending_balance_total_hint_one = 0x7f1307e3;
	public static int spending_balance_with_amount = 0x7f1307e4;
	public static int spending_claim_done = 0x7f1307e5;
	public static int spending_claim_invalid = 0x7f1307e6;
	public static int spending_claim_question = 0x7f1307e7;
	public static int spending_claim_role = 0x7f1307e8;
	public static int spending_distance_m = 0x7f1307e9;
	public static int spending_duplicate = 0x7f1307ea;
	public static int spending_duplicate_other = 0x7f1307eb;
	public static int spending_empty_message = 0x7f1307ec;
	public static int spending_empty_title = 0x7f1307ed;
	public static int spending_filter_all = 0x7f1307ee;
	public static int spending_filter_discount = 0x7f1307ef;
	public static int spending_grant_employee = 0x7f1307f0;
	public static int spending_grant_hint = 0x7f1307f1;
	public static int spending_grant_manager = 0x7f1307f2;
	public static int spending_handover_confirm = 0x7f1307f3;
	public static int spending_handover_confirm_again = 0x7f1307f4;
	public static int spending_handover_takeoff = 0x7f1307f5;
	public static int spending_image_removed = 0x7f1307f6;
	public static int spending_image_saved = 0x7f1307f7;
	public static int spending_item_count_few = 0x7f1307f8;
	public static int spending_item_count_many = 0x7f1307f9;
	public static int spending_item_count_one = 0x7f1307fa;
	public static int spending_items = 0x7f1307fb;
	public static int spending_list_articles = 0x7f1307fc;
	public static int spending_load_failed = 0x7f1307fd;
	public static int spending_map_empty = 0x7f1307fe;
	public static int spending_map_missing_few = 0x7f1307ff;
	public static int spending_map_missing_many = 0x7f130800;
	public static int spending_map_missing_one = 0x7f130801;
	public static int spending_map_my_position = 0x7f130802;
	public static int spending_map_no_permission = 0x7f130803;
	public static int spending_map_open_shop = 0x7f130804;
	public static int spending_map_title = 0x7f130805;
	public static int spending_min_saved = 0x7f130806;
	public static int spending_nearby_no_location = 0x7f130807;
	public static int spending_nearby_none = 0x7f130808;
	public static int spending_payment = 0x7f130809;
	public static int spending_pending = 0x7f13080a;
	public static int spending_pending_count_few = 0x7f13080b;
	public static int spending_pending_count_many = 0x7f13080c;
	public static int spending_pending_count_one = 0x7f13080d;
	public static int spending_period_add = 0x7f13080e;
	public static int spending_period_end = 0x7f13080f;
	public static int spending_period_from = 0x7f130810;
	public static int spending_period_open = 0x7f130811;
	public static int spending_period_range = 0x7f130812;
	public static int spending_period_remove = 0x7f130813;
	public static int spending_period_until = 0x7f130814;
	public static int spending_period_welcome_hint = 0x7f130815;
	public static int spending_periods_none = 0x7f130816;
	public static int spending_periods_title = 0x7f130817;
	public static int spending_position_denied = 0x7f130818;
	public static int spending_position_disabled = 0x7f130819;
	public static int spending_position_no_fix = 0x7f13081a;
	public static int spending_position_saved = 0x7f13081b;
	public static int spending_rate_saved = 0x7f13081c;
	public static int spending_receipt_earned = 0x7f13081d;
	public static int spending_receipt_earned_short = 0x7f13081e;
	public static int spending_receipt_number = 0x7f13081f;
	public static int spending_redeem = 0x7f130820;
	public static int spending_redeem_amount = 0x7f130821;
	public static int spending_redeem_below_min = 0x7f130822;
	public static int spending_redeem_done = 0x7f130823;
	public static int spending_redeem_failed = 0x7f130824;
	public static int spending_redeem_message = 0x7f130825;
	public static int spending_redeem_show = 0x7f130826;
	public static int spending_redeem_title = 0x7f130827;
	public static int spending_redemptions_empty = 0x7f130828;
	public static int spending_redemptions_title = 0x7f130829;
	public static int spending_redemptions_total = 0x7f13082a;
	/**
	 * The spending_role_ fields include spending_role_ended_notice, which sorts between customer
	 * and employee. A prefix match on spending_role_ returns five ids, not only the four role-like
	 * ones.
	 */
	public static int spending_role_customer = 0x7f13082b;
	public static int spending_role_employee = 0x7f13082c;
	public static int spending_role_ended_notice = 0x7f13082d;
	public static int spending_role_manager = 0x7f13082e;
	public static int spending_role_super_admin = 0x7f13082f;
	public static int spending_saved = 0x7f130830;
	public static int spending_scan = 0x7f130831;
	public static int spending_search_hint = 0x7f130832;
	public static int spending_seller_tax_id = 0x7f130833;
	public static int spending_shop_action = 0x7f130834;
	public static int spending_shop_action_upcoming = 0x7f130835;
	public static int spending_shop_admin_title = 0x7f130836;
	public static int spending_shop_alias_label = 0x7f130837;
	public static int spending_shop_alias_save = 0x7f130838;
	public static int spending_shop_balance = 0x7f130839;
	public static int spending_shop_discount = 0x7f13083a;
	public static int spending_shop_image_add = 0x7f13083b;
	public static int spending_shop_image_remove = 0x7f13083c;
	public static int spending_shop_image_replace = 0x7f13083d;
	public static int spending_shop_logo = 0x7f13083e;
	public static int spending_shop_map_icon = 0x7f13083f;
	public static int spending_shop_min_hint = 0x7f130840;
	public static int spending_shop_min_label = 0x7f130841;
	public static int spending_shop_min_save = 0x7f130842;
	public static int spending_shop_on_list = 0x7f130843;
	public static int spending_shop_plus_code = 0x7f130844;
	public static int spending_shop_plus_code_copy = 0x7f130845;
	public static int spending_shop_position_here = 0x7f130846;
	/**
	 * spending_shop_position_paste_hint is 0x7f130848, after spending_shop_position_here at
	 * 0x7f130846, so 0x7f130847 is unnamed. In the same way spending_shop_position_update at
	 * 0x7f13084d leaves 0x7f13084c unnamed.
	 */
	public static int spending_shop_position_paste_hint = 0x7f130848;
	public static int spending_shop_position_paste_invalid = 0x7f130849;
	public static int spending_shop_position_paste_label = 0x7f13084a;
	public static int spending_shop_position_paste_read = 0x7f13084b;
	public static int spending_shop_position_update = 0x7f13084d;
	public static int spending_shop_rate_hint = 0x7f13084e;
	public static int spending_shop_rate_label = 0x7f13084f;
	public static int spending_shop_rate_save = 0x7f130850;
	public static int spending_shop_turnover = 0x7f130851;
	public static int spending_shopping_add = 0x7f130852;
	public static int spending_shopping_add_article = 0x7f130853;
	public static int spending_shopping_added = 0x7f130854;
	public static int spending_shopping_bought_at = 0x7f130855;
	public static int spending_shopping_done_title = 0x7f130856;
	public static int spending_shopping_empty = 0x7f130857;
	public static int spending_shopping_input = 0x7f130858;
	public static int spending_shopping_remove = 0x7f130859;
	public static int spending_shopping_title = 0x7f13085a;
	public static int spending_shops_empty = 0x7f13085b;
	public static int spending_shops_heading = 0x7f13085c;
	public static int spending_shops_none_match = 0x7f13085d;
	public static int spending_show_more = 0x7f13085e;
	public static int spending_staff_device_name = 0x7f13085f;
	public static int spending_staff_device_named = 0x7f130860;
	public static int spending_staff_marked = 0x7f130861;
	public static int spending_staff_remove = 0x7f130862;
	public static int spending_staff_since = 0x7f130863;
	public static int spending_staff_title = 0x7f130864;
	public static int spending_staff_unmark = 0x7f130865;
	/**
	 * The seven spending_tab_ fields fill 0x7f130866 to 0x7f13086c in name order.
	 */
	public static int spending_tab_discount = 0x7f130866;
	public static int spending_tab_images = 0x7f130867;
	public static int spending_tab_nearby = 0x7f130868;
	public static int spending_tab_position = 0x7f130869;
	public static int spending_tab_profile = 0x7f13086a;
	public static int spending_tab_shops = 0x7f13086b;
	public static int spending_tab_team = 0x7f13086c;
	public static int spending_tax = 0x7f13086d;
	public static int spending_timeline_redeemed = 0x7f13086e;
	public static int spending_title = 0x7f13086f;
	public static int spending_total = 0x7f130870;
	/**
	 * start_date is 0x7f130871 and status_parsing_file is 0x7f130877, so 0x7f130872 to 0x7f130876
	 * have no field here.
	 */
	public static int start_date = 0x7f130871;
	public static int status_parsing_file = 0x7f130877;
	public static int stay_logged_in = 0x7f130878;
	public static int storage_breakdown = 0x7f130879;
	public static int storage_cache = 0x7f13087a;
	public static int storage_database = 0x7f13087b;
	public static int storage_images = 0x7f13087c;
	public static int storage_usage = 0x7f13087d;
	public static int subscription_free = 0x7f13087e;
	public static int subscription_premium = 0x7f13087f;
	public static int summary_time = 0x7f130881;
	public static int support = 0x7f130882;
	/**
	 * tab_device_admin through tab_unsupported fill 0x7f130887 to 0x7f13088c. They are separate
	 * from the spending_tab_ and version_tab_ fields.
	 */
	public static int tab_device_admin = 0x7f130887;
	public static int tab_recent = 0x7f130888;
	public static int tab_summary = 0x7f130889;
	public static int tab_supported = 0x7f13088a;
	public static int tab_test = 0x7f13088b;
	public static int tab_unsupported = 0x7f13088c;
	/**
	 * The takeover_ fields leave 0x7f130891 unnamed, between takeover_info_transfer and
	 * takeover_scan_qr.
	 */
	public static int takeover_button = 0x7f13088d;
	public static int takeover_from_gallery = 0x7f13088e;
	public static int takeover_info_share = 0x7f13088f;
	public static int takeover_info_transfer = 0x7f130890;
	public static int takeover_scan_qr = 0x7f130892;
	public static int takeover_title = 0x7f130893;
	public static int takeover_token_input_label = 0x7f130894;
	public static int tap_to_configure_app_icon = 0x7f130895;
	public static int tap_to_configure_portrait = 0x7f130896;
	public static int task_defaults = 0x7f130897;
	public static int task_display = 0x7f130898;
	public static int task_notifications = 0x7f130899;
	public static int task_sort_by = 0x7f13089a;
	public static int tbd_placeholder = 0x7f13089b;
	public static int terms_agreement_required = 0x7f13089d;
	public static int terms_of_service = 0x7f13089e;
	public static int theme_selection = 0x7f1308a1;
	public static int toast_incomplete_import_cleaned = 0x7f1308a5;
	public static int todo_error_adding = 0x7f1308a6;
	public static int todo_error_loading = 0x7f1308a7;
	public static int total_app_size = 0x7f1308ac;
	public static int transfer_expires_in = 0x7f1308ad;
	public static int transfer_give_info = 0x7f1308ae;
	public static int transfer_give_title = 0x7f1308af;
	public static int transfer_qr_description = 0x7f1308b0;
	public static int transfer_success = 0x7f1308b1;
	public static int transfer_token_copied = 0x7f1308b2;
	public static int trash_empty = 0x7f1308b3;
	public static int tree_activated = 0x7f1308b4;
	public static int tree_avatar_deleted = 0x7f1308b5;
	public static int tree_avatar_label = 0x7f1308b6;
	public static int tree_context_delete = 0x7f1308b7;
	public static int tree_context_edit_details = 0x7f1308b8;
	public static int tree_context_set_active = 0x7f1308b9;
	public static int tree_context_show = 0x7f1308ba;
	public static int tree_context_version_history = 0x7f1308bb;
	public static int tree_created_success = 0x7f1308bc;
	/**
	 * tree_direction_bottom_up and tree_direction_top_down each have a _desc twin that directly
	 * follows them, from 0x7f1308bd to 0x7f1308c0.
	 */
	public static int tree_direction_bottom_up = 0x7f1308bd;
	public static int tree_direction_bottom_up_desc = 0x7f1308be;
	public static int tree_direction_top_down = 0x7f1308bf;
	public static int tree_direction_top_down_desc = 0x7f1308c0;
	public static int tree_export_action = 0x7f1308c1;
	public static int tree_fitted_to_window = 0x7f1308c3;
	public static int tree_group_action_coming_soon = 0x7f1308c4;
	public static int tree_group_add_tree_title = 0x7f1308c5;
	public static int tree_group_created_success = 0x7f1308c6;
	public static int tree_group_deleted = 0x7f1308c7;
	public static int tree_group_history_title = 0x7f1308c8;
	public static int tree_group_manage_coming_soon = 0x7f1308c9;
	public static int tree_group_manage_members = 0x7f1308ca;
	public static int tree_group_member_count_zero = 0x7f1308cb;
	public static int tree_group_name_hint = 0x7f1308cc;
	public static int tree_group_updated_success = 0x7f1308cd;
	public static int tree_group_visibility_label = 0x7f1308cf;
	public static int tree_group_visibility_private = 0x7f1308d0;
	public static int tree_group_visibility_public = 0x7f1308d1;
	public static int tree_groups_type_group = 0x7f1308d2;
	public static int tree_groups_type_label = 0x7f1308d3;
	public static int tree_groups_type_tree = 0x7f1308d4;
	public static int tree_header_label = 0x7f1308d5;
	public static int tree_history_empty = 0x7f1308d6;
	public static int tree_history_hint = 0x7f1308d7;
	public static int tree_history_title = 0x7f1308d8;
	public static int tree_info_not_available = 0x7f1308d9;
	public static int tree_interaction = 0x7f1308da;
	public static int tree_link_overview = 0x7f1308db;
	public static int tree_linked_count = 0x7f1308dc;
	public static int tree_no_longer_accessible = 0x7f1308de;
	public static int tree_owner_label = 0x7f1308df;
	public static int tree_search_placeholder = 0x7f1308e0;
	public static int tree_section_frame = 0x7f1308e1;
	public static int tree_section_orientation = 0x7f1308e2;
	public static int tree_section_shape = 0x7f1308e3;
	public static int tree_section_show = 0x7f1308e4;
	public static int tree_section_spacing = 0x7f1308e5;
	public static int tree_section_text = 0x7f1308e6;
	public static int tree_selection_fab_menu_title = 0x7f1308e7;
	public static int tree_settings_reset = 0x7f1308e8;
	public static int tree_shared_by = 0x7f1308ea;
	/**
	 * tree_shared_with_count_few, tree_shared_with_count_many and tree_shared_with_count_one are
	 * three consecutive ids, 0x7f1308eb to 0x7f1308ed. The caller picks among them; the class does
	 * not.
	 */
	public static int tree_shared_with_count_few = 0x7f1308eb;
	public static int tree_shared_with_count_many = 0x7f1308ec;
	public static int tree_shared_with_count_one = 0x7f1308ed;
	public static int tree_transfer_success = 0x7f1308ee;
	public static int tree_updated_success = 0x7f1308ef;
	public static int try_again_later = 0x7f1308f1;
	public static int two_factor_auth = 0x7f1308f2;
	public static int two_factor_disabled = 0x7f1308f3;
	public static int two_factor_enabled = 0x7f1308f4;
	/**
	 * unknown_error is 0x7f130903, after two_factor_enabled at 0x7f1308f4, so the fourteen values
	 * 0x7f1308f5 to 0x7f130902 are unnamed here.
	 */
	public static int unknown_error = 0x7f130903;
	/**
	 * unknown_father is 0x7f130904 and unknown_mother is 0x7f130906, so 0x7f130905 has no field
	 * here. These ids are separate from father_label, mother_label and the relationship_ entries.
	 */
	public static int unknown_father = 0x7f130904;
	public static int unknown_mother = 0x7f130906;
	public static int unknown_owner = 0x7f130907;
	public static int unknown_person = 0x7f130908;
	public static int unnamed_tree = 0x7f130909;
	public static int unsupported_tags_footer = 0x7f13090a;
	/**
	 * unsupported_tags_section_standard_ and unsupported_tags_section_vendor_ each have a few,
	 * many and one triplet (0x7f13090b to 0x7f130910). unsupported_tags_vendor_generic follows at
	 * 0x7f130911.
	 */
	public static int unsupported_tags_section_standard_few = 0x7f13090b;
	public static int unsupported_tags_section_standard_many = 0x7f13090c;
	public static int unsupported_tags_section_standard_one = 0x7f13090d;
	public static int unsupported_tags_section_vendor_few = 0x7f13090e;
	public static int unsupported_tags_section_vendor_many = 0x7f13090f;
	public static int unsupported_tags_section_vendor_one = 0x7f130910;
	public static int unsupported_tags_vendor_generic = 0x7f130911;
	public static int update_check_no_updates = 0x7f130912;
	public static int updating_family_tree = 0x7f130913;
	public static int updating_todo_list = 0x7f130914;
	public static int user_display_fallback = 0x7f130916;
	/**
	 * The user_status_ fields run active, deleted, inactive, pending, unknown from 0x7f130917 to
	 * 0x7f13091b. Comparing their values reflects only that alphabetical order.
	 */
	public static int user_status_active = 0x7f130917;
	public static int user_status_deleted = 0x7f130918;
	public static int user_status_inactive = 0x7f130919;
	public static int user_status_pending = 0x7f13091a;
	public static int user_status_unknown = 0x7f13091b;
	public static int username_hint = 0x7f13091c;
	public static int username_label = 0x7f13091d;
	public static int username_placeholder = 0x7f13091e;
	public static int uses_tree_default_language = 0x7f13091f;
	public static int validation_error_name_required = 0x7f130922;
	public static int validation_error_no_person = 0x7f130923;
	public static int validation_error_self_relationship = 0x7f130924;
	public static int validation_warning_first_name_missing = 0x7f130925;
	public static int validation_warning_last_name_missing = 0x7f130926;
	public static int validation_warning_person_not_in_cache = 0x7f130927;
	public static int verification_code_expired = 0x7f130928;
	public static int verify_email_description = 0x7f130929;
	public static int verify_email_title = 0x7f13092a;
	public static int version_backup_description = 0x7f13092b;
	public static int version_create_button = 0x7f13092c;
	public static int version_create_error = 0x7f13092d;
	public static int version_create_success = 0x7f13092e;
	public static int version_history_empty = 0x7f13092f;
	public static int version_history_error = 0x7f130930;
	public static int version_history_title = 0x7f130931;
	/**
	 * The four version_reason_ fields, 0x7f130932 to 0x7f130935, follow the names daily, manual,
	 * pre_restore and pre_risk. Their numbers give no ranking.
	 */
	public static int version_reason_daily = 0x7f130932;
	public static int version_reason_manual = 0x7f130933;
	public static int version_reason_pre_restore = 0x7f130934;
	public static int version_reason_pre_risk = 0x7f130935;
	public static int version_restore_button = 0x7f130936;
	public static int version_restore_confirm_body = 0x7f130937;
	public static int version_restore_confirm_title = 0x7f130938;
	public static int version_restore_description = 0x7f130939;
	public static int version_restore_error = 0x7f13093a;
	public static int version_restore_success = 0x7f13093b;
	public static int version_tab_backup = 0x7f13093c;
	public static int version_tab_restore = 0x7f13093d;
	/**
	 * welcome_back_title is 0x7f130942, after version_tab_restore at 0x7f13093d, so 0x7f13093e to
	 * 0x7f130941 are unnamed here.
	 */
	public static int welcome_back_title = 0x7f130942;
	public static int welcome_message_saved = 0x7f130946;
	public static int yes = 0x7f130948;
	/**
	 * zoom_with_gestures holds the largest value, 0x7f130949 (2131953993 in decimal). With the
	 * smallest at 0x7f13001c, the fields span 2350 numbers, far more than there are fields, so
	 * many numbers in that range match no name. Every value is below Integer.MAX_VALUE, so all of
	 * them are positive ints.
	 */
	public static int zoom_with_gestures = 0x7f130949;
}
