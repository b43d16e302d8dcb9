/*
 * Maps layout names to int identifiers in the same compile-time-constant form as the drawable
 * table, but with 0x0B as the second byte, so a layout value can never equal a value in
 * DrawableIds. Values rise in declaration order, starting at a low half of zero.
 */
package app.res;

/**
 * Final and method-free. Because the constants are inlined where they are read, changing one value
 * here has no effect on a class compiled against the old value until that class is recompiled.
 */
public final class LayoutIds {
  public static final int abc_action_bar_title_item = 0X7F0B0000;
  public static final int abc_action_bar_up_container = 0X7F0B0001;
  public static final int abc_action_menu_item_layout = 0X7F0B0002;
  public static final int abc_action_menu_layout = 0X7F0B0003;
  public static final int abc_action_mode_bar = 0X7F0B0004;
  public static final int abc_action_mode_close_item_material = 0X7F0B0005;
  public static final int abc_activity_chooser_view = 0X7F0B0006;
  public static final int abc_activity_chooser_view_list_item = 0X7F0B0007;
  public static final int abc_alert_dialog_button_bar_material = 0X7F0B0008;
  public static final int abc_alert_dialog_material = 0X7F0B0009;
  public static final int abc_alert_dialog_title_material = 0X7F0B000A;
  public static final int abc_cascading_menu_item_layout = 0X7F0B000B;
  public static final int abc_dialog_title_material = 0X7F0B000C;
  public static final int abc_expanded_menu_layout = 0X7F0B000D;
  public static final int abc_list_menu_item_checkbox = 0X7F0B000E;
  public static final int abc_list_menu_item_icon = 0X7F0B000F;
  public static final int abc_list_menu_item_layout = 0X7F0B0010;
  public static final int abc_list_menu_item_radio = 0X7F0B0011;
  public static final int abc_popup_menu_header_item_layout = 0X7F0B0012;
  public static final int abc_popup_menu_item_layout = 0X7F0B0013;
  public static final int abc_screen_content_include = 0X7F0B0014;
  public static final int abc_screen_simple = 0X7F0B0015;
  public static final int abc_screen_simple_overlay_action_mode = 0X7F0B0016;
  public static final int abc_screen_toolbar = 0X7F0B0017;
  public static final int abc_search_dropdown_item_icons_2line = 0X7F0B0018;
  public static final int abc_search_view = 0X7F0B0019;
  public static final int abc_select_dialog_material = 0X7F0B001A;
  public static final int abc_tooltip = 0X7F0B001B;
  /**
   * The low half steps from 0x1B to 0x21 here, so custom_dialog is not abc_tooltip plus one.
   */
  public static final int custom_dialog = 0X7F0B0021;
  /**
   * A larger step, from 0x21 to 0x50, comes before the notification_ group.
   */
  public static final int notification_action = 0X7F0B0050;
  public static final int notification_action_tombstone = 0X7F0B0051;
  public static final int notification_template_custom_big = 0X7F0B0052;
  public static final int notification_template_icon_group = 0X7F0B0053;
  public static final int notification_template_part_chronometer = 0X7F0B0054;
  public static final int notification_template_part_time = 0X7F0B0055;
  /**
   * Steps from 0x55 to 0x68; the three select_dialog_ fields then take consecutive values.
   */
  public static final int select_dialog_item_material = 0X7F0B0068;
  public static final int select_dialog_multichoice_material = 0X7F0B0069;
  public static final int select_dialog_singlechoice_material = 0X7F0B006A;
  /**
   * Last and largest value, 0x7F0B006B.
   */
  public static final int support_simple_spinner_dropdown_item = 0X7F0B006B;
}
