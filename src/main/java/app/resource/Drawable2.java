/*
 * Re-exports drawable resource ids from the app's generated R.drawable class as public int
 * constants, one per name, each named exactly like its R counterpart. Most fields copy their id in
 * the initializer. Three selector_tabitem fields are blank finals assigned in the static
 * initializer at the bottom. Nothing is computed here: every value is whatever the build wrote
 * into R, and a resource that disappears from R makes its line fail to compile.
 */
package app.resource;

import com.zennevia.myallianz.R;

/** Drawable resource ids. */
public final class Drawable2 {

    /**
     * Names beginning abc_ match resources shipped with the AppCompat library. They reach this
     * class through the app's merged R, so a library upgrade that drops one breaks this line.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;

    public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;

    public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;

    public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;

    public static final int abc_btn_check_material_anim = R.drawable.abc_btn_check_material_anim;

    /**
     * Suffixes such as _000 and _015 are part of the resource names. Each field is its own
     * drawable with its own id, not an index into a sequence.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;

    public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;

    public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;

    /**
     * The radio ids mirror the four check ids above one for one. Code swapping one family for the
     * other must swap every matching member, since the ids are unrelated ints.
     */
    public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;

    public static final int abc_btn_radio_material_anim = R.drawable.abc_btn_radio_material_anim;

    public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;

    public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;

    public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;

    public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;

    /**
     * A resource id is an opaque int assigned at build time and may differ between builds. If a
     * choice must persist, store the field name, not the number.
     */
    public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;

    public static final int abc_control_background_material = R.drawable.abc_control_background_material;

    public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;

    public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;

    /**
     * Pass any of these to Resources or ContextCompat getDrawable, or to a setter taking a
     * drawable resource id. All are plain ints, so using one where a string or color id is
     * expected is not caught by the compiler.
     */
    public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;

    public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;

    public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;

    public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;

    public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;

    /**
     * Each _dark and _light variant is a separate field, and picking one never resolves to the
     * other, so any theme-dependent choice must be made by the caller.
     */
    public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;

    public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;

    public static final int abc_list_divider_material = R.drawable.abc_list_divider_material;

    public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;

    public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;

    public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;

    public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;

    public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;

    public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;

    public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;

    public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;

    public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;

    public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;

    /**
     * Being static final, every field is fixed once the class is initialized and cannot be
     * reassigned elsewhere.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;

    public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;

    /**
     * The scrubber, seekbar and switch ids below are exported individually. This class offers no
     * grouping, so code that needs a set of them must list the set itself.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;

    public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;

    public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;

    public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;

    public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;

    public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;

    /**
     * Text-field ids come in activated and default pairs, plus search variants. Each pair is two
     * distinct ids.
     */
    public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;

    public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;

    public static final int abc_vector_test = R.drawable.abc_vector_test;

    /**
     * From here on the names lose the abc_ prefix, but the same rule holds: one field per
     * R.drawable name, copied verbatim.
     */
    public static final int action_item_badge = R.drawable.action_item_badge;

    public static final int avd_hide_password = R.drawable.avd_hide_password;

    public static final int avd_show_password = R.drawable.avd_show_password;

    /**
     * State ids and state-change ids are separate constants, each resolving only to its own
     * resource.
     */
    public static final int btn_checkbox_checked_mtrl = R.drawable.btn_checkbox_checked_mtrl;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;

    public static final int btn_checkbox_unchecked_mtrl = R.drawable.btn_checkbox_unchecked_mtrl;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;

    public static final int btn_radio_off_mtrl = R.drawable.btn_radio_off_mtrl;

    public static final int btn_radio_off_to_on_mtrl_animation = R.drawable.btn_radio_off_to_on_mtrl_animation;

    public static final int btn_radio_on_mtrl = R.drawable.btn_radio_on_mtrl;

    public static final int btn_radio_on_to_off_mtrl_animation = R.drawable.btn_radio_on_to_off_mtrl_animation;

    /**
     * Names beginning design_, m3_, mtrl_ and material_ follow Material Components naming. Like
     * the abc_ ones, they compile only while R provides them.
     */
    public static final int design_fab_background = R.drawable.design_fab_background;

    public static final int design_ic_visibility = R.drawable.design_ic_visibility;

    public static final int design_ic_visibility_off = R.drawable.design_ic_visibility_off;

    public static final int design_password_eye = R.drawable.design_password_eye;

    public static final int design_snackbar_background = R.drawable.design_snackbar_background;

    /**
     * Icon ids share one int space with every other drawable, so two different names never yield
     * the same value within a build.
     */
    public static final int ic_clock_black_24dp = R.drawable.ic_clock_black_24dp;

    public static final int ic_keyboard_black_24dp = R.drawable.ic_keyboard_black_24dp;

    public static final int ic_m3_chip_check = R.drawable.ic_m3_chip_check;

    public static final int ic_m3_chip_checked_circle = R.drawable.ic_m3_chip_checked_circle;

    public static final int ic_m3_chip_close = R.drawable.ic_m3_chip_close;

    public static final int ic_mtrl_checked_circle = R.drawable.ic_mtrl_checked_circle;

    public static final int ic_mtrl_chip_checked_black = R.drawable.ic_mtrl_chip_checked_black;

    public static final int ic_mtrl_chip_checked_circle = R.drawable.ic_mtrl_chip_checked_circle;

    public static final int ic_mtrl_chip_close_circle = R.drawable.ic_mtrl_chip_close_circle;

    public static final int m3_popupmenu_background_overlay = R.drawable.m3_popupmenu_background_overlay;

    public static final int m3_radiobutton_ripple = R.drawable.m3_radiobutton_ripple;

    public static final int m3_selection_control_ripple = R.drawable.m3_selection_control_ripple;

    public static final int m3_tabs_background = R.drawable.m3_tabs_background;

    public static final int m3_tabs_line_indicator = R.drawable.m3_tabs_line_indicator;

    public static final int m3_tabs_rounded_line_indicator = R.drawable.m3_tabs_rounded_line_indicator;

    public static final int m3_tabs_transparent_background = R.drawable.m3_tabs_transparent_background;

    /**
     * The keyboard arrow ids include left, right, previous and next as four distinct fields.
     * Choose one deliberately, since nothing here maps one to another.
     */
    public static final int material_cursor_drawable = R.drawable.material_cursor_drawable;

    public static final int material_ic_calendar_black_24dp = R.drawable.material_ic_calendar_black_24dp;

    public static final int material_ic_clear_black_24dp = R.drawable.material_ic_clear_black_24dp;

    public static final int material_ic_edit_black_24dp = R.drawable.material_ic_edit_black_24dp;

    public static final int material_ic_keyboard_arrow_left_black_24dp = R.drawable.material_ic_keyboard_arrow_left_black_24dp;

    public static final int material_ic_keyboard_arrow_next_black_24dp = R.drawable.material_ic_keyboard_arrow_next_black_24dp;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = R.drawable.material_ic_keyboard_arrow_previous_black_24dp;

    public static final int material_ic_keyboard_arrow_right_black_24dp = R.drawable.material_ic_keyboard_arrow_right_black_24dp;

    public static final int material_ic_menu_arrow_down_black_24dp = R.drawable.material_ic_menu_arrow_down_black_24dp;

    public static final int material_ic_menu_arrow_up_black_24dp = R.drawable.material_ic_menu_arrow_up_black_24dp;

    public static final int mtrl_dialog_background = R.drawable.mtrl_dialog_background;

    public static final int mtrl_dropdown_arrow = R.drawable.mtrl_dropdown_arrow;

    public static final int mtrl_ic_arrow_drop_down = R.drawable.mtrl_ic_arrow_drop_down;

    public static final int mtrl_ic_arrow_drop_up = R.drawable.mtrl_ic_arrow_drop_up;

    public static final int mtrl_ic_cancel = R.drawable.mtrl_ic_cancel;

    public static final int mtrl_ic_error = R.drawable.mtrl_ic_error;

    public static final int mtrl_navigation_bar_item_background = R.drawable.mtrl_navigation_bar_item_background;

    public static final int mtrl_popupmenu_background = R.drawable.mtrl_popupmenu_background;

    public static final int mtrl_popupmenu_background_overlay = R.drawable.mtrl_popupmenu_background_overlay;

    public static final int mtrl_tabs_default_indicator = R.drawable.mtrl_tabs_default_indicator;

    public static final int navigation_empty_icon = R.drawable.navigation_empty_icon;

    /**
     * The notification background ids come in normal, low and pressed combinations, each a
     * distinct constant that must be chosen explicitly.
     */
    public static final int notification_action_background = R.drawable.notification_action_background;

    public static final int notification_bg = R.drawable.notification_bg;

    public static final int notification_bg_low = R.drawable.notification_bg_low;

    public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;

    public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;

    public static final int notification_bg_normal = R.drawable.notification_bg_normal;

    public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;

    public static final int notification_icon_background = R.drawable.notification_icon_background;

    public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;

    public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;

    public static final int notification_tile_bg = R.drawable.notification_tile_bg;

    public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;

    /**
     * selector_ecommerce_code_item and the shape_ecommerce_code_item pair below are exported as
     * separate ids; this class does not link a selector to its shapes.
     */
    public static final int selector_ecommerce_code_item = R.drawable.selector_ecommerce_code_item;

    /**
     * Blank final: it gets its value only in the static block at the end. Unlike the fields
     * initialized inline, it is never a compile-time constant and cannot appear as a switch case
     * label.
     */
    public static final int selector_tabitem_left;

    /**
     * Also a blank final. Reading it from another class triggers initialization of this class,
     * after which it holds its R id.
     */
    public static final int selector_tabitem_middle;

    /**
     * It must be assigned exactly once before the static initializer finishes, so dropping its
     * line from the block is a compile error.
     */
    public static final int selector_tabitem_right;

    public static final int shape_ecommerce_code_item = R.drawable.shape_ecommerce_code_item;

    public static final int shape_ecommerce_code_item_active = R.drawable.shape_ecommerce_code_item_active;

    /**
     * The tab item shapes come in left, middle and right groups, each with active, inactive and
     * pressed forms, giving nine distinct ids.
     */
    public static final int shape_tabitem_left_active = R.drawable.shape_tabitem_left_active;

    public static final int shape_tabitem_left_inactive = R.drawable.shape_tabitem_left_inactive;

    public static final int shape_tabitem_left_pressed = R.drawable.shape_tabitem_left_pressed;

    public static final int shape_tabitem_middle_active = R.drawable.shape_tabitem_middle_active;

    public static final int shape_tabitem_middle_inactive = R.drawable.shape_tabitem_middle_inactive;

    public static final int shape_tabitem_middle_pressed = R.drawable.shape_tabitem_middle_pressed;

    public static final int shape_tabitem_right_active = R.drawable.shape_tabitem_right_active;

    public static final int shape_tabitem_right_inactive = R.drawable.shape_tabitem_right_inactive;

    public static final int shape_tabitem_right_pressed = R.drawable.shape_tabitem_right_pressed;

    /**
     * Adding a resource to R does not add a constant here, so a new drawable needs a line added by
     * hand.
     */
    public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;

    public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;

    static {
        // Runs once, after every inline initializer above in textual order, and fills the three
        // blank finals. Nothing in this class reads them before this point.
        selector_tabitem_left = R.drawable.selector_tabitem_left;
        selector_tabitem_middle = R.drawable.selector_tabitem_middle;
        selector_tabitem_right = R.drawable.selector_tabitem_right;
    }
}
