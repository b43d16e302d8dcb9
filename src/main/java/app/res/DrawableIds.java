/*
 * Holds int identifiers for drawable entries as compile-time constants, one per name, for other
 * code to pass wherever an int identifier is expected. Every value here has 0x7F in its top byte
 * and 0x07 in its second byte. Only the low 16 bits differ, and they rise in declaration order.
 * There are no methods or state, so callers read the fields directly. Because each field is a
 * static final int set from a literal, the compiler copies its value into every class that reads
 * it.
 */
package app.res;

/**
 * Declared final so no subclass can add to or shadow the set; every member is static, so callers
 * reference fields as DrawableIds.name without creating an instance.
 */
public final class DrawableIds {
  /**
   * Split into bytes, 0X7F070007 is 0x7F, 0x07 and a low half of 0x0007, so this first entry sits
   * at 7 rather than 0; callers must use the named constant instead of assuming the numbering
   * starts at zero.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0X7F070007;
  public static final int abc_action_bar_item_background_material = 0X7F070008;
  public static final int abc_btn_borderless_material = 0X7F070009;
  public static final int abc_btn_check_material = 0X7F07000A;
  public static final int abc_btn_check_material_anim = 0X7F07000B;
  /**
   * These two fields differ only in their numeric suffix and take the consecutive values 0x0C and
   * 0x0D; the suffix is part of the name and is not a value, so 000 does not mean a low half of
   * zero.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0X7F07000C;
  public static final int abc_btn_check_to_on_mtrl_015 = 0X7F07000D;
  public static final int abc_btn_colored_material = 0X7F07000E;
  public static final int abc_btn_default_mtrl_shape = 0X7F07000F;
  public static final int abc_btn_radio_material = 0X7F070010;
  public static final int abc_btn_radio_material_anim = 0X7F070011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0X7F070012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0X7F070013;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0X7F070014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0X7F070015;
  public static final int abc_cab_background_internal_bg = 0X7F070016;
  public static final int abc_cab_background_top_material = 0X7F070017;
  public static final int abc_cab_background_top_mtrl_alpha = 0X7F070018;
  public static final int abc_control_background_material = 0X7F070019;
  public static final int abc_dialog_material_background = 0X7F07001A;
  public static final int abc_edit_text_material = 0X7F07001B;
  public static final int abc_ic_ab_back_material = 0X7F07001C;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0X7F07001D;
  public static final int abc_ic_clear_material = 0X7F07001E;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0X7F07001F;
  public static final int abc_ic_go_search_api_material = 0X7F070020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0X7F070021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0X7F070022;
  public static final int abc_ic_menu_overflow_material = 0X7F070023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0X7F070024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0X7F070025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0X7F070026;
  public static final int abc_ic_search_api_material = 0X7F070027;
  public static final int abc_ic_star_black_16dp = 0X7F070028;
  public static final int abc_ic_star_black_36dp = 0X7F070029;
  public static final int abc_ic_star_black_48dp = 0X7F07002A;
  public static final int abc_ic_star_half_black_16dp = 0X7F07002B;
  public static final int abc_ic_star_half_black_36dp = 0X7F07002C;
  public static final int abc_ic_star_half_black_48dp = 0X7F07002D;
  public static final int abc_ic_voice_search_api_material = 0X7F07002E;
  public static final int abc_item_background_holo_dark = 0X7F07002F;
  public static final int abc_item_background_holo_light = 0X7F070030;
  public static final int abc_list_divider_material = 0X7F070031;
  public static final int abc_list_divider_mtrl_alpha = 0X7F070032;
  public static final int abc_list_focused_holo = 0X7F070033;
  public static final int abc_list_longpressed_holo = 0X7F070034;
  public static final int abc_list_pressed_holo_dark = 0X7F070035;
  public static final int abc_list_pressed_holo_light = 0X7F070036;
  public static final int abc_list_selector_background_transition_holo_dark = 0X7F070037;
  public static final int abc_list_selector_background_transition_holo_light = 0X7F070038;
  public static final int abc_list_selector_disabled_holo_dark = 0X7F070039;
  public static final int abc_list_selector_disabled_holo_light = 0X7F07003A;
  public static final int abc_list_selector_holo_dark = 0X7F07003B;
  public static final int abc_list_selector_holo_light = 0X7F07003C;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0X7F07003D;
  public static final int abc_popup_background_mtrl_mult = 0X7F07003E;
  public static final int abc_ratingbar_indicator_material = 0X7F07003F;
  public static final int abc_ratingbar_material = 0X7F070040;
  public static final int abc_ratingbar_small_material = 0X7F070041;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0X7F070042;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0X7F070043;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0X7F070044;
  public static final int abc_scrubber_primary_mtrl_alpha = 0X7F070045;
  public static final int abc_scrubber_track_mtrl_alpha = 0X7F070046;
  public static final int abc_seekbar_thumb_material = 0X7F070047;
  public static final int abc_seekbar_tick_mark_material = 0X7F070048;
  public static final int abc_seekbar_track_material = 0X7F070049;
  public static final int abc_spinner_mtrl_am_alpha = 0X7F07004A;
  public static final int abc_spinner_textfield_background_material = 0X7F07004B;
  public static final int abc_switch_thumb_material = 0X7F07004C;
  public static final int abc_switch_track_mtrl_alpha = 0X7F07004D;
  public static final int abc_tab_indicator_material = 0X7F07004E;
  public static final int abc_tab_indicator_mtrl_alpha = 0X7F07004F;
  public static final int abc_text_cursor_material = 0X7F070050;
  public static final int abc_text_select_handle_left_mtrl_dark = 0X7F070051;
  public static final int abc_text_select_handle_left_mtrl_light = 0X7F070052;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0X7F070053;
  public static final int abc_text_select_handle_middle_mtrl_light = 0X7F070054;
  public static final int abc_text_select_handle_right_mtrl_dark = 0X7F070055;
  public static final int abc_text_select_handle_right_mtrl_light = 0X7F070056;
  public static final int abc_textfield_activated_mtrl_alpha = 0X7F070057;
  public static final int abc_textfield_default_mtrl_alpha = 0X7F070058;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0X7F070059;
  public static final int abc_textfield_search_default_mtrl_alpha = 0X7F07005A;
  public static final int abc_textfield_search_material = 0X7F07005B;
  /**
   * abc_vector_test closes the abc_ block at a low half of 0x5C; the next field starts at 0x5F, so
   * 0x5D and 0x5E are not declared by this class.
   */
  public static final int abc_vector_test = 0X7F07005C;
  /**
   * For example, 0x7F07005F minus 0x7F07005C is 3, not 1, so an identifier must not be derived by
   * adding an offset to its neighbour; read each one by name.
   */
  public static final int btn_checkbox_checked_mtrl = 0X7F07005F;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0X7F070060;
  public static final int btn_checkbox_unchecked_mtrl = 0X7F070061;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0X7F070062;
  public static final int btn_radio_off_mtrl = 0X7F070063;
  public static final int btn_radio_off_to_on_mtrl_animation = 0X7F070064;
  public static final int btn_radio_on_mtrl = 0X7F070065;
  public static final int btn_radio_on_to_off_mtrl_animation = 0X7F070066;
  /**
   * The low half jumps from 0x66 to 0x9A here, a step of 52, so a loop over a numeric range of
   * these identifiers would hit many values this class does not declare.
   */
  public static final int notification_action_background = 0X7F07009A;
  public static final int notification_bg = 0X7F07009B;
  public static final int notification_bg_low = 0X7F07009C;
  public static final int notification_bg_low_normal = 0X7F07009D;
  public static final int notification_bg_low_pressed = 0X7F07009E;
  public static final int notification_bg_normal = 0X7F07009F;
  public static final int notification_bg_normal_pressed = 0X7F0700A0;
  public static final int notification_icon_background = 0X7F0700A1;
  public static final int notification_template_icon_bg = 0X7F0700A2;
  public static final int notification_template_icon_low_bg = 0X7F0700A3;
  public static final int notification_tile_bg = 0X7F0700A4;
  public static final int notify_panel_notification_icon_bg = 0X7F0700A5;
  /**
   * Another step, from 0xA5 to 0xA9, leaves 0xA6 through 0xA8 undeclared here.
   */
  public static final int tooltip_frame_dark = 0X7F0700A9;
  /**
   * This is the last field and the largest value, 0x7F0700AA. Every value stays below 0x80000000,
   * so all of them are positive ints and sort in the same order as their hex digits.
   */
  public static final int tooltip_frame_light = 0X7F0700AA;
}
