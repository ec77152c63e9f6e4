package app.resource;

/** Drawable resource ids. */
public final class Drawable2 {

    /**
     * Each value is a fixed int compared by identity. Code should use the field name rather than a
     * copied literal, because a literal will not follow a change to the value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230871;

    public static final int abc_action_bar_item_background_material = 2131230872;

    public static final int abc_btn_borderless_material = 2131230873;

    public static final int abc_btn_check_material = 2131230874;

    public static final int abc_btn_check_material_anim = 2131230875;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230876;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230877;

    public static final int abc_btn_colored_material = 2131230878;

    public static final int abc_btn_default_mtrl_shape = 2131230879;

    public static final int abc_btn_radio_material = 2131230880;

    public static final int abc_btn_radio_material_anim = 2131230881;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230882;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230883;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230884;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230885;

    public static final int abc_cab_background_internal_bg = 2131230886;

    public static final int abc_cab_background_top_material = 2131230887;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230888;

    public static final int abc_control_background_material = 2131230889;

    public static final int abc_dialog_material_background = 2131230890;

    public static final int abc_edit_text_material = 2131230891;

    public static final int abc_ic_ab_back_material = 2131230892;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230893;

    public static final int abc_ic_clear_material = 2131230894;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230895;

    public static final int abc_ic_go_search_api_material = 2131230896;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230897;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230898;

    public static final int abc_ic_menu_overflow_material = 2131230899;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230900;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230901;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230902;

    public static final int abc_ic_search_api_material = 2131230903;

    public static final int abc_ic_voice_search_api_material = 2131230904;

    public static final int abc_item_background_holo_dark = 2131230905;

    public static final int abc_item_background_holo_light = 2131230906;

    public static final int abc_list_divider_material = 2131230907;

    public static final int abc_list_divider_mtrl_alpha = 2131230908;

    public static final int abc_list_focused_holo = 2131230909;

    public static final int abc_list_longpressed_holo = 2131230910;

    public static final int abc_list_pressed_holo_dark = 2131230911;

    public static final int abc_list_pressed_holo_light = 2131230912;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230913;

    public static final int abc_list_selector_background_transition_holo_light = 2131230914;

    public static final int abc_list_selector_disabled_holo_dark = 2131230915;

    public static final int abc_list_selector_disabled_holo_light = 2131230916;

    public static final int abc_list_selector_holo_dark = 2131230917;

    public static final int abc_list_selector_holo_light = 2131230918;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230919;

    public static final int abc_popup_background_mtrl_mult = 2131230920;

    public static final int abc_ratingbar_indicator_material = 2131230921;

    public static final int abc_ratingbar_material = 2131230922;

    public static final int abc_ratingbar_small_material = 2131230923;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230924;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230925;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230926;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230927;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230928;

    public static final int abc_seekbar_thumb_material = 2131230929;

    public static final int abc_seekbar_tick_mark_material = 2131230930;

    public static final int abc_seekbar_track_material = 2131230931;

    public static final int abc_spinner_mtrl_am_alpha = 2131230932;

    public static final int abc_spinner_textfield_background_material = 2131230933;

    /**
     * The ids are not consecutive: the value before this one ends in 933 and this one ends in 936.
     * Code must not derive one id from another by arithmetic, so always use the named field.
     */
    public static final int abc_switch_thumb_material = 2131230936;

    public static final int abc_switch_track_mtrl_alpha = 2131230937;

    public static final int abc_tab_indicator_material = 2131230938;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230939;

    public static final int abc_text_cursor_material = 2131230940;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230944;

    public static final int abc_textfield_default_mtrl_alpha = 2131230945;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230946;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230947;

    public static final int abc_textfield_search_material = 2131230948;

    public static final int abc_vector_test = 2131230949;

    public static final int action_item_badge = 2131230952;

    public static final int avd_hide_password = 2131230978;

    public static final int avd_show_password = 2131230979;

    public static final int btn_checkbox_checked_mtrl = 2131230983;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230984;

    public static final int btn_checkbox_unchecked_mtrl = 2131230985;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230986;

    public static final int btn_radio_off_mtrl = 2131230987;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230988;

    public static final int btn_radio_on_mtrl = 2131230989;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230990;

    public static final int design_fab_background = 2131231018;

    public static final int design_ic_visibility = 2131231019;

    public static final int design_ic_visibility_off = 2131231020;

    public static final int design_password_eye = 2131231021;

    public static final int design_snackbar_background = 2131231022;

    public static final int ic_clock_black_24dp = 2131231076;

    public static final int ic_keyboard_black_24dp = 2131231105;

    public static final int ic_m3_chip_check = 2131231106;

    public static final int ic_m3_chip_checked_circle = 2131231107;

    public static final int ic_m3_chip_close = 2131231108;

    public static final int ic_mtrl_checked_circle = 2131231112;

    public static final int ic_mtrl_chip_checked_black = 2131231113;

    public static final int ic_mtrl_chip_checked_circle = 2131231114;

    public static final int ic_mtrl_chip_close_circle = 2131231115;

    public static final int m3_popupmenu_background_overlay = 2131231290;

    public static final int m3_radiobutton_ripple = 2131231291;

    public static final int m3_selection_control_ripple = 2131231292;

    public static final int m3_tabs_background = 2131231293;

    public static final int m3_tabs_line_indicator = 2131231294;

    public static final int m3_tabs_rounded_line_indicator = 2131231295;

    public static final int m3_tabs_transparent_background = 2131231296;

    public static final int material_cursor_drawable = 2131231298;

    public static final int material_ic_calendar_black_24dp = 2131231299;

    public static final int material_ic_clear_black_24dp = 2131231300;

    public static final int material_ic_edit_black_24dp = 2131231301;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231302;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231303;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231304;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231305;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231306;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231307;

    public static final int mtrl_dialog_background = 2131231321;

    public static final int mtrl_dropdown_arrow = 2131231322;

    public static final int mtrl_ic_arrow_drop_down = 2131231323;

    public static final int mtrl_ic_arrow_drop_up = 2131231324;

    public static final int mtrl_ic_cancel = 2131231325;

    public static final int mtrl_ic_error = 2131231329;

    public static final int mtrl_navigation_bar_item_background = 2131231331;

    public static final int mtrl_popupmenu_background = 2131231332;

    public static final int mtrl_popupmenu_background_overlay = 2131231333;

    public static final int mtrl_tabs_default_indicator = 2131231346;

    public static final int navigation_empty_icon = 2131231348;

    public static final int notification_action_background = 2131231349;

    public static final int notification_bg = 2131231350;

    public static final int notification_bg_low = 2131231351;

    public static final int notification_bg_low_normal = 2131231352;

    public static final int notification_bg_low_pressed = 2131231353;

    public static final int notification_bg_normal = 2131231354;

    public static final int notification_bg_normal_pressed = 2131231355;

    public static final int notification_icon_background = 2131231356;

    public static final int notification_template_icon_bg = 2131231358;

    public static final int notification_template_icon_low_bg = 2131231359;

    public static final int notification_tile_bg = 2131231360;

    public static final int notify_panel_notification_icon_bg = 2131231362;

    public static final int selector_ecommerce_code_item = 2131231399;

    /**
     * These three have no initializer, so they are not compile-time constants. Other classes read
     * them at run time instead of inlining the values, and they cannot be used as switch case
     * labels.
     */
    public static final int selector_tabitem_left;

    public static final int selector_tabitem_middle;

    public static final int selector_tabitem_right;

    public static final int shape_ecommerce_code_item = 2131231430;

    public static final int shape_ecommerce_code_item_active = 2131231431;

    public static final int shape_tabitem_left_active = 2131231483;

    public static final int shape_tabitem_left_inactive = 2131231484;

    public static final int shape_tabitem_left_pressed = 2131231485;

    public static final int shape_tabitem_middle_active = 2131231486;

    public static final int shape_tabitem_middle_inactive = 2131231487;

    public static final int shape_tabitem_middle_pressed = 2131231488;

    public static final int shape_tabitem_right_active = 2131231489;

    public static final int shape_tabitem_right_inactive = 2131231490;

    public static final int shape_tabitem_right_pressed = 2131231491;

    public static final int tooltip_frame_dark = 2131231498;

    public static final int tooltip_frame_light = 2131231499;

    static {
        // A blank final static must be assigned exactly once, here in the static initializer.
        // Reading one of these fields triggers this block first.
        selector_tabitem_left = 2131231413;
        selector_tabitem_middle = 2131231414;
        selector_tabitem_right = 2131231415;
    }
}
