package com.instabug.all;

public final class R {

    public static final class anim {
        public static final int anim_invocation_dialog_enter = 2130771980;
        public static final int anim_invocation_dialog_exit = 2130771981;
        public static final int anim_recording_audio_dialog_enter = 2130771982;
        public static final int anim_recording_audio_dialog_exit = 2130771983;
        public static final int instabug_anim_bottom_sheet_enter = 2130771992;
        public static final int instabug_anim_bottom_sheet_exit = 2130771993;
        public static final int notification_close_anim = 2130771996;
        public static final int notification_open_anim = 2130771997;
        public static final int notification_swipe_left_anim = 2130771998;
        public static final int notification_swipe_right_anim = 2130771999;

        private anim() {
        }
    }

    public static final class attr {
        public static final int ibg_civ_border_color = 2130903317;
        public static final int ibg_civ_border_overlay = 2130903318;
        public static final int ibg_civ_border_width = 2130903319;
        public static final int ibg_civ_fill_color = 2130903320;
        public static final int instabug_attachment_bg_color = 2130903337;
        public static final int instabug_attachment_bg_icon_color = 2130903338;
        public static final int instabug_background_color = 2130903339;
        public static final int instabug_bg_with_bottom_border_for_edit_text = 2130903340;
        public static final int instabug_dialog_button_text_color = 2130903341;
        public static final int instabug_dialog_item_text_color = 2130903342;
        public static final int instabug_divider = 2130903343;
        public static final int instabug_divider_color = 2130903344;
        public static final int instabug_fab_colorDisabled = 2130903345;
        public static final int instabug_fab_colorNormal = 2130903346;
        public static final int instabug_fab_colorPressed = 2130903347;
        public static final int instabug_fab_icon = 2130903348;
        public static final int instabug_fab_size = 2130903349;
        public static final int instabug_fab_stroke_visible = 2130903350;
        public static final int instabug_fab_title = 2130903351;
        public static final int instabug_foreground_color = 2130903352;
        public static final int instabug_icon = 2130903353;
        public static final int instabug_item_border = 2130903354;
        public static final int instabug_message_date_text_color = 2130903355;
        public static final int instabug_message_sender_text_color = 2130903356;
        public static final int instabug_message_snippet_text_color = 2130903357;
        public static final int instabug_primary_color = 2130903358;
        public static final int instabug_received_message_text_color = 2130903359;
        public static final int instabug_sent_message_text_color = 2130903360;
        public static final int instabug_survey_dialog_footer_transition = 2130903361;
        public static final int instabug_survey_dialog_header_transition = 2130903362;
        public static final int instabug_theme_hint_text_color = 2130903363;
        public static final int instabug_theme_tinting_color = 2130903364;
        public static final int instabug_unread_message_background_color = 2130903365;
        public static final int view_orientation = 2130903672;

        private attr() {
        }
    }

    public static final class bool {
        public static final int isTablet = 2130968584;

        private bool() {
        }
    }

    public static final class color {
        public static final int dark_theme_status_bar_color = 2131034191;
        public static final int instabug_annotation_color_blue = 2131034226;
        public static final int instabug_annotation_color_default = 2131034227;
        public static final int instabug_annotation_color_gray = 2131034228;
        public static final int instabug_annotation_color_green = 2131034229;
        public static final int instabug_annotation_color_red = 2131034230;
        public static final int instabug_annotation_color_yellow = 2131034231;
        public static final int instabug_dark_theme_hint_text_color = 2131034232;
        public static final int instabug_dialog_bg_color = 2131034233;
        public static final int instabug_light_theme_hint_text_color = 2131034234;
        public static final int instabug_text_color_grey = 2131034235;
        public static final int instabug_theme_tinting_color_dark = 2131034236;
        public static final int instabug_theme_tinting_color_light = 2131034237;
        public static final int instabug_transparent_color = 2131034238;
        public static final int instabug_url_color_blue = 2131034239;
        public static final int light_theme_status_bar_color = 2131034240;

        private color() {
        }
    }

    public static final class dimen {
        public static final int Instabug_text_medium = 2131099648;
        public static final int instabug_actionbar_height = 2131099826;
        public static final int instabug_attachment_placeholder_margin = 2131099827;
        public static final int instabug_bottom_sheet_padding = 2131099828;
        public static final int instabug_button_text_size = 2131099829;
        public static final int instabug_chat_item_avatar_size = 2131099830;
        public static final int instabug_container_padding = 2131099831;
        public static final int instabug_date_text_size = 2131099832;
        public static final int instabug_dialog_container_padding = 2131099833;
        public static final int instabug_dialog_padding_left_right = 2131099834;
        public static final int instabug_dialog_padding_top_bottom = 2131099835;
        public static final int instabug_fab_actions_spacing = 2131099836;
        public static final int instabug_fab_circle_icon_size = 2131099837;
        public static final int instabug_fab_circle_icon_stroke = 2131099838;
        public static final int instabug_fab_distance = 2131099839;
        public static final int instabug_fab_icon_size_mini = 2131099840;
        public static final int instabug_fab_icon_size_normal = 2131099841;
        public static final int instabug_fab_labels_margin = 2131099842;
        public static final int instabug_fab_shadow_offset = 2131099843;
        public static final int instabug_fab_shadow_radius = 2131099844;
        public static final int instabug_fab_size_mini = 2131099845;
        public static final int instabug_fab_size_normal = 2131099846;
        public static final int instabug_fab_stroke_width = 2131099847;
        public static final int instabug_fab_text_size = 2131099848;
        public static final int instabug_normal_text_size = 2131099849;
        public static final int instabug_question_text_size = 2131099850;
        public static final int instabug_remove_attachment_button_padding = 2131099851;
        public static final int instabug_remove_attachment_button_size = 2131099852;
        public static final int instabug_toolbar_button_padding = 2131099853;
        public static final int instabug_vertical_separator_height = 2131099854;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int chat_bubble_received = 2131165302;
        public static final int chat_bubble_sent = 2131165303;
        public static final int instabug_bg_active_record = 2131165562;
        public static final int instabug_bg_blue_oval_with_bottom_left_shadow = 2131165563;
        public static final int instabug_bg_border_dark = 2131165564;
        public static final int instabug_bg_border_light = 2131165565;
        public static final int instabug_bg_card = 2131165566;
        public static final int instabug_bg_dark = 2131165567;
        public static final int instabug_bg_default_record = 2131165568;
        public static final int instabug_bg_divider_list_dark = 2131165569;
        public static final int instabug_bg_divider_list_light = 2131165570;
        public static final int instabug_bg_edit_text = 2131165571;
        public static final int instabug_bg_edit_text_active = 2131165572;
        public static final int instabug_bg_edit_text_default = 2131165573;
        public static final int instabug_bg_gray_oval_with_bottom_left_shadow = 2131165574;
        public static final int instabug_bg_green_oval_with_bottom_left_shadow = 2131165575;
        public static final int instabug_bg_light = 2131165576;
        public static final int instabug_bg_notification_container = 2131165577;
        public static final int instabug_bg_red_oval_with_bottom_left_shadow = 2131165578;
        public static final int instabug_bg_white_oval = 2131165579;
        public static final int instabug_bg_with_bottom_gray_stroke_dark = 2131165580;
        public static final int instabug_bg_with_bottom_gray_stroke_light = 2131165581;
        public static final int instabug_bg_with_thin_bottom_gray_stroke_dark = 2131165582;
        public static final int instabug_bg_with_thin_bottom_gray_stroke_light = 2131165583;
        public static final int instabug_bg_with_thin_top_gray_stroke_dark = 2131165584;
        public static final int instabug_bg_with_thin_top_gray_stroke_light = 2131165585;
        public static final int instabug_bg_yellow_oval_with_bottom_left_shadow = 2131165586;
        public static final int instabug_fab_bg_mini = 2131165587;
        public static final int instabug_fab_bg_normal = 2131165588;
        public static final int instabug_ic_attach = 2131165589;
        public static final int instabug_ic_attach_gallery_image = 2131165590;
        public static final int instabug_ic_avatar = 2131165591;
        public static final int instabug_ic_back = 2131165592;
        public static final int instabug_ic_capture_screenshot = 2131165593;
        public static final int instabug_ic_check = 2131165594;
        public static final int instabug_ic_close = 2131165595;
        public static final int instabug_ic_erase = 2131165596;
        public static final int instabug_ic_floating_btn = 2131165597;
        public static final int instabug_ic_mic = 2131165598;
        public static final int instabug_ic_next = 2131165599;
        public static final int instabug_ic_pause = 2131165600;
        public static final int instabug_ic_play = 2131165601;
        public static final int instabug_ic_plus = 2131165602;
        public static final int instabug_ic_record_audio = 2131165603;
        public static final int instabug_ic_record_video = 2131165604;
        public static final int instabug_ic_remove = 2131165605;
        public static final int instabug_ic_report_bug = 2131165606;
        public static final int instabug_ic_send = 2131165607;
        public static final int instabug_ic_send_feedback = 2131165608;
        public static final int instabug_ic_stop = 2131165609;
        public static final int instabug_ic_talk_to_us = 2131165610;
        public static final int instabug_ic_video = 2131165611;
        public static final int instabug_ic_video_received = 2131165612;
        public static final int instabug_img_audio_placeholder = 2131165613;
        public static final int instabug_img_placeholder = 2131165614;
        public static final int instabug_img_shake = 2131165615;
        public static final int instabug_img_two_fingers = 2131165616;
        public static final int instabug_img_two_fingers_touch = 2131165617;
        public static final int instabug_transition_from_default_bg_to_default_bg_with_thin_bottom_gray_stroke_dark = 2131165618;
        public static final int instabug_transition_from_default_bg_to_default_bg_with_thin_bottom_gray_stroke_light = 2131165619;
        public static final int instabug_transition_from_default_bg_to_default_bg_with_thin_top_gray_stroke_dark = 2131165620;
        public static final int instabug_transition_from_default_bg_to_default_bg_with_thin_top_gray_stroke_light = 2131165621;

        private drawable() {
        }
    }

    public static final class id {
        public static final int HorizontalScrollActionBar = 2131230723;
        public static final int animation_container = 2131230758;
        public static final int animation_description = 2131230759;
        public static final int animation_frame = 2131230760;
        public static final int audio = 2131230764;
        public static final int avatar = 2131230767;
        public static final int back = 2131230768;
        public static final int blur = 2131230779;
        public static final int brush = 2131230791;
        public static final int brush_indicator = 2131230792;
        public static final int bug = 2131230810;
        public static final int cancel = 2131230817;
        public static final int capture_screenshot = 2131230820;
        public static final int capture_video = 2131230821;
        public static final int close = 2131230833;
        public static final int conversation_list_item_container = 2131230864;
        public static final int divider = 2131230882;
        public static final int erase = 2131230892;
        public static final int feedback = 2131230900;
        public static final int fingersImageView = 2131230906;
        public static final int floating_bubble = 2131230909;
        public static final int horizontal = 2131230916;
        public static final int ib_dialog_survey_scrollview_container = 2131230917;
        public static final int icon_blur = 2131230919;
        public static final int icon_brush = 2131230920;
        public static final int icon_brush_layout = 2131230921;
        public static final int icon_magnify = 2131230923;
        public static final int icon_undo = 2131230925;
        public static final int image_instabug_logo = 2131230933;
        public static final int instabug = 2131230943;
        public static final int instabug_actions_list = 2131230944;
        public static final int instabug_actions_list_container = 2131230945;
        public static final int instabug_annotation_actions_container = 2131230946;
        public static final int instabug_annotation_image = 2131230947;
        public static final int instabug_annotation_image_border = 2131230948;
        public static final int instabug_annotation_image_container = 2131230949;
        public static final int instabug_attach_audio_icon = 2131230950;
        public static final int instabug_attach_audio_label = 2131230951;
        public static final int instabug_attach_gallery_image = 2131230952;
        public static final int instabug_attach_gallery_image_icon = 2131230953;
        public static final int instabug_attach_gallery_image_label = 2131230954;
        public static final int instabug_attach_gallery_image_text = 2131230955;
        public static final int instabug_attach_screenshot = 2131230956;
        public static final int instabug_attach_screenshot_icon = 2131230957;
        public static final int instabug_attach_screenshot_label = 2131230958;
        public static final int instabug_attach_screenshot_text = 2131230959;
        public static final int instabug_attach_video = 2131230960;
        public static final int instabug_attach_video_icon = 2131230961;
        public static final int instabug_attach_video_label = 2131230962;
        public static final int instabug_attach_video_text = 2131230963;
        public static final int instabug_attach_voice_note = 2131230964;
        public static final int instabug_attach_voice_note_text = 2131230965;
        public static final int instabug_attachment_progress_bar = 2131230966;
        public static final int instabug_attachments_actions_bottom_sheet = 2131230967;
        public static final int instabug_attachments_bottom_sheet_container = 2131230968;
        public static final int instabug_attachments_bottom_sheet_dim_view = 2131230969;
        public static final int instabug_audio_attachment = 2131230970;
        public static final int instabug_audio_attachment_progress_bar = 2131230971;
        public static final int instabug_bk_record_audio = 2131230972;
        public static final int instabug_btn_add_attachment = 2131230973;
        public static final int instabug_btn_attach = 2131230974;
        public static final int instabug_btn_audio_play_attachment = 2131230975;
        public static final int instabug_btn_dismiss = 2131230976;
        public static final int instabug_btn_floating_bar = 2131230977;
        public static final int instabug_btn_new_chat = 2131230978;
        public static final int instabug_btn_play_audio = 2131230979;
        public static final int instabug_btn_play_video = 2131230980;
        public static final int instabug_btn_record_audio = 2131230981;
        public static final int instabug_btn_remove_attachment = 2131230982;
        public static final int instabug_btn_send = 2131230983;
        public static final int instabug_btn_submit = 2131230984;
        public static final int instabug_btn_submit_container = 2131230985;
        public static final int instabug_btn_toolbar_left = 2131230986;
        public static final int instabug_btn_toolbar_right = 2131230987;
        public static final int instabug_btn_video_play_attachment = 2131230988;
        public static final int instabug_color_picker = 2131230989;
        public static final int instabug_container = 2131230990;
        public static final int instabug_container_edit_text_answer = 2131230991;
        public static final int instabug_content = 2131230992;
        public static final int instabug_conversation_item = 2131230993;
        public static final int instabug_decor_view = 2131230994;
        public static final int instabug_dialog_survey_container = 2131230995;
        public static final int instabug_disclaimer_details = 2131230996;
        public static final int instabug_disclaimer_list = 2131230997;
        public static final int instabug_edit_text_answer = 2131230998;
        public static final int instabug_edit_text_email = 2131230999;
        public static final int instabug_edit_text_message = 2131231000;
        public static final int instabug_edit_text_new_message = 2131231001;
        public static final int instabug_extra_field = 2131231002;
        public static final int instabug_fab_expand_menu_button = 2131231003;
        public static final int instabug_fab_label = 2131231004;
        public static final int instabug_floating_bar_container = 2131231005;
        public static final int instabug_floating_button = 2131231006;
        public static final int instabug_fragment_container = 2131231007;
        public static final int instabug_fragment_title = 2131231008;
        public static final int instabug_grid_audio_item = 2131231009;
        public static final int instabug_grid_img_item = 2131231010;
        public static final int instabug_grid_video_item = 2131231011;
        public static final int instabug_ic_survey_logo = 2131231012;
        public static final int instabug_icon = 2131231013;
        public static final int instabug_img_attachment = 2131231014;
        public static final int instabug_img_audio_attachment = 2131231015;
        public static final int instabug_img_message_sender = 2131231016;
        public static final int instabug_img_record_audio = 2131231017;
        public static final int instabug_img_video_attachment = 2131231018;
        public static final int instabug_in_app_notification = 2131231019;
        public static final int instabug_inbox_messages_count = 2131231020;
        public static final int instabug_intro_dialog = 2131231021;
        public static final int instabug_invocation_dialog_container = 2131231022;
        public static final int instabug_invocation_dialog_items_container = 2131231023;
        public static final int instabug_invocation_dialog_items_container_scrollView = 2131231024;
        public static final int instabug_label = 2131231025;
        public static final int instabug_lst_conversations = 2131231026;
        public static final int instabug_lst_messages = 2131231027;
        public static final int instabug_lyt_attachments_grid = 2131231028;
        public static final int instabug_message_actions_container = 2131231029;
        public static final int instabug_message_sender_avatar = 2131231030;
        public static final int instabug_new_message_container = 2131231031;
        public static final int instabug_option_ok = 2131231032;
        public static final int instabug_option_report_bug = 2131231033;
        public static final int instabug_option_report_bug_text = 2131231034;
        public static final int instabug_option_send_feedback = 2131231035;
        public static final int instabug_option_send_feedback_text = 2131231036;
        public static final int instabug_option_talk_to_us = 2131231037;
        public static final int instabug_option_talk_to_us_text = 2131231038;
        public static final int instabug_pbi_container = 2131231039;
        public static final int instabug_pbi_footer = 2131231040;
        public static final int instabug_radio_group_answers = 2131231041;
        public static final int instabug_recording_audio_dialog_container = 2131231042;
        public static final int instabug_success_dialog_container = 2131231043;
        public static final int instabug_success_dialog_items_container = 2131231044;
        public static final int instabug_survey_bottom_separator = 2131231045;
        public static final int instabug_survey_dialog_container = 2131231046;
        public static final int instabug_survey_top_separator = 2131231047;
        public static final int instabug_text_view_disclaimer = 2131231048;
        public static final int instabug_text_view_question = 2131231049;
        public static final int instabug_toolbar = 2131231050;
        public static final int instabug_txt_attachment_length = 2131231051;
        public static final int instabug_txt_message_body = 2131231052;
        public static final int instabug_txt_message_sender = 2131231053;
        public static final int instabug_txt_message_snippet = 2131231054;
        public static final int instabug_txt_message_time = 2131231055;
        public static final int instabug_txt_recording_title = 2131231056;
        public static final int instabug_txt_success_note = 2131231057;
        public static final int instabug_txt_timer = 2131231058;
        public static final int instabug_unread_messages_count = 2131231059;
        public static final int instabug_video_attachment = 2131231060;
        public static final int instabug_video_attachment_progress_bar = 2131231061;
        public static final int instabug_video_mute_button = 2131231062;
        public static final int instabug_video_stop_button = 2131231063;
        public static final int linearLayout = 2131231076;
        public static final int magnify = 2131231084;
        public static final int messageTextView = 2131231109;
        public static final int mini = 2131231112;
        public static final int next = 2131231135;
        public static final int normal = 2131231137;
        public static final int notificationLinearLayout = 2131231138;
        public static final int pause = 2131231152;
        public static final int photo_library = 2131231153;
        public static final int play = 2131231155;
        public static final int plus = 2131231156;
        public static final int plus_attach = 2131231157;
        public static final int send = 2131231194;
        public static final int senderAvatarImageView = 2131231195;
        public static final int senderNameTextView = 2131231196;
        public static final int stop = 2131231227;
        public static final int survey = 2131231245;
        public static final int talk_to_us = 2131231250;
        public static final int text_view_pb = 2131231286;
        public static final int tick = 2131231290;
        public static final int toolbar_chat = 2131231296;
        public static final int touchesImageView = 2131231308;
        public static final int tvKey = 2131231316;
        public static final int tvValue = 2131231317;
        public static final int undo = 2131231319;
        public static final int vertical = 2131231325;
        public static final int video_view = 2131231326;

        private id() {
        }
    }

    public static final class integer {
        public static final int instabug_icon_lang_rotation = 2131296272;

        private integer() {
        }
    }

    public static final class layout {
        public static final int instabug_activity = 2131427408;
        public static final int instabug_annotation_view = 2131427409;
        public static final int instabug_attachments_action_bar = 2131427410;
        public static final int instabug_conversation_list_item = 2131427411;
        public static final int instabug_dialog_mcq_survey = 2131427412;
        public static final int instabug_dialog_text_survey = 2131427413;
        public static final int instabug_floating_bar = 2131427414;
        public static final int instabug_fragment_toolbar = 2131427415;
        public static final int instabug_item_actions_list = 2131427416;
        public static final int instabug_lyt_actions_list = 2131427417;
        public static final int instabug_lyt_add_attachments = 2131427418;
        public static final int instabug_lyt_annotation = 2131427419;
        public static final int instabug_lyt_attachment = 2131427420;
        public static final int instabug_lyt_attachment_add = 2131427421;
        public static final int instabug_lyt_attachment_audio = 2131427422;
        public static final int instabug_lyt_attachment_image = 2131427423;
        public static final int instabug_lyt_attachment_video = 2131427424;
        public static final int instabug_lyt_conversation = 2131427425;
        public static final int instabug_lyt_conversations = 2131427426;
        public static final int instabug_lyt_dialog_shake_animation = 2131427427;
        public static final int instabug_lyt_dialog_toolbar = 2131427428;
        public static final int instabug_lyt_dialog_two_fingers_swipe_animation = 2131427429;
        public static final int instabug_lyt_disclaimer = 2131427430;
        public static final int instabug_lyt_disclaimer_details = 2131427431;
        public static final int instabug_lyt_extra_field = 2131427432;
        public static final int instabug_lyt_extra_fields = 2131427433;
        public static final int instabug_lyt_feedback = 2131427434;
        public static final int instabug_lyt_invocation = 2131427435;
        public static final int instabug_lyt_item_disclaimer = 2131427436;
        public static final int instabug_lyt_notification = 2131427437;
        public static final int instabug_lyt_pbi = 2131427438;
        public static final int instabug_lyt_record_audio = 2131427439;
        public static final int instabug_lyt_success = 2131427440;
        public static final int instabug_lyt_toolbar = 2131427441;
        public static final int instabug_lyt_video_view = 2131427442;
        public static final int instabug_message_list_item = 2131427443;
        public static final int instabug_message_list_item_img = 2131427444;
        public static final int instabug_message_list_item_img_me = 2131427445;
        public static final int instabug_message_list_item_me = 2131427446;
        public static final int instabug_message_list_item_video = 2131427447;
        public static final int instabug_message_list_item_video_me = 2131427448;
        public static final int instabug_message_list_item_voice = 2131427449;
        public static final int instabug_message_list_item_voice_me = 2131427450;
        public static final int instabug_vertical_separator = 2131427451;

        private layout() {
        }
    }

    public static final class raw {
        public static final int new_message = 2131624422;

        private raw() {
        }
    }

    public static final class string {
        public static final int font_fontFamily_medium = 2131689655;
        public static final int instabug_audio_recorder_permission_denied = 2131689666;
        public static final int instabug_err_invalid_comment = 2131689667;
        public static final int instabug_err_invalid_email = 2131689668;
        public static final int instabug_err_invalid_extra_field = 2131689669;
        public static final int instabug_external_storage_permission_denied = 2131689670;
        public static final int instabug_str_action_submit = 2131689671;
        public static final int instabug_str_add_photo = 2131689672;
        public static final int instabug_str_alert_message_max_attachments = 2131689673;
        public static final int instabug_str_alert_title_max_attachments = 2131689674;
        public static final int instabug_str_annotate = 2131689675;
        public static final int instabug_str_audio = 2131689676;
        public static final int instabug_str_bug_comment_hint = 2131689677;
        public static final int instabug_str_bug_header = 2131689678;
        public static final int instabug_str_cancel = 2131689679;
        public static final int instabug_str_conversations = 2131689680;
        public static final int instabug_str_dialog_message_preparing = 2131689681;
        public static final int instabug_str_dismiss = 2131689682;
        public static final int instabug_str_email_hint = 2131689683;
        public static final int instabug_str_empty = 2131689684;
        public static final int instabug_str_error_survey_without_answer = 2131689685;
        public static final int instabug_str_feedback_comment_hint = 2131689686;
        public static final int instabug_str_feedback_header = 2131689687;
        public static final int instabug_str_hint_enter_your_answer = 2131689688;
        public static final int instabug_str_hold_to_record = 2131689689;
        public static final int instabug_str_image = 2131689690;
        public static final int instabug_str_image_loading_error = 2131689691;
        public static final int instabug_str_invocation_dialog_title = 2131689692;
        public static final int instabug_str_messages = 2131689693;
        public static final int instabug_str_notification_title = 2131689694;
        public static final int instabug_str_notifications_body = 2131689695;
        public static final int instabug_str_ok = 2131689696;
        public static final int instabug_str_please_wait = 2131689697;
        public static final int instabug_str_plus = 2131689698;
        public static final int instabug_str_powered_by_instabug = 2131689699;
        public static final int instabug_str_record_audio = 2131689700;
        public static final int instabug_str_record_video = 2131689701;
        public static final int instabug_str_release_stop_record = 2131689702;
        public static final int instabug_str_sending_message_hint = 2131689703;
        public static final int instabug_str_shake_hint = 2131689704;
        public static final int instabug_str_success_note = 2131689705;
        public static final int instabug_str_swipe_hint = 2131689706;
        public static final int instabug_str_take_screenshot = 2131689707;
        public static final int instabug_str_talk_to_us = 2131689708;
        public static final int instabug_str_thank_you = 2131689709;
        public static final int instabug_str_video = 2131689710;
        public static final int instabug_str_video_encoder_busy = 2131689711;
        public static final int instabug_str_video_encoding_error = 2131689712;
        public static final int instabug_str_video_player = 2131689713;
        public static final int instabug_str_video_recording_hint = 2131689714;

        private string() {
        }
    }

    public static final class style {
        public static final int InstabugAnnotationColorIconContainer = 2131755213;
        public static final int InstabugAnnotationColorIconImage = 2131755214;
        public static final int InstabugAnnotationContainer = 2131755215;
        public static final int InstabugBaseContainer = 2131755216;
        public static final int InstabugBaseText = 2131755217;
        public static final int InstabugBaseToolbarContainer = 2131755218;
        public static final int InstabugBorderlessDialog = 2131755219;
        public static final int InstabugBottomBarContainer = 2131755220;
        public static final int InstabugBottomSheetContainer = 2131755221;
        public static final int InstabugBottomSheetItemBaseImage = 2131755222;
        public static final int InstabugBottomSheetItemContainer = 2131755223;
        public static final int InstabugBottomSheetItemImage = 2131755224;
        public static final int InstabugBottomSheetItemText = 2131755225;
        public static final int InstabugChatsItemContainer = 2131755226;
        public static final int InstabugDialogButton = 2131755227;
        public static final int InstabugDialogButtonText = 2131755228;
        public static final int InstabugDialogComposeMessageContainer = 2131755229;
        public static final int InstabugDialogContainer = 2131755230;
        public static final int InstabugDialogIQuestion = 2131755231;
        public static final int InstabugDialogItemBaseImage = 2131755232;
        public static final int InstabugDialogItemContainer = 2131755233;
        public static final int InstabugDialogItemImage = 2131755234;
        public static final int InstabugDialogItemText = 2131755235;
        public static final int InstabugDialogToolbarContainer = 2131755236;
        public static final int InstabugEditTextStyle = 2131755237;
        public static final int InstabugImageButton = 2131755238;
        public static final int InstabugSdkTheme = 2131755239;
        public static final int InstabugSdkTheme_Base_Dark = 2131755240;
        public static final int InstabugSdkTheme_Base_Light = 2131755241;
        public static final int InstabugSdkTheme_Dark = 2131755242;
        public static final int InstabugSdkTheme_Light = 2131755243;
        public static final int InstabugText = 2131755244;
        public static final int InstabugToolbarTitle = 2131755245;
        public static final int InstabugTopDialogButton = 2131755246;
        public static final int InstabugUnreadMessagesCountIcon = 2131755247;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircleImageView_ibg_civ_border_color = 0;
        public static final int CircleImageView_ibg_civ_border_overlay = 1;
        public static final int CircleImageView_ibg_civ_border_width = 2;
        public static final int CircleImageView_ibg_civ_fill_color = 3;
        public static final int ColorPickerPopUpView_view_orientation = 0;
        public static final int FloatingActionButton_backgroundTint = 0;
        public static final int FloatingActionButton_backgroundTintMode = 1;
        public static final int FloatingActionButton_borderWidth = 2;
        public static final int FloatingActionButton_elevation = 3;
        public static final int FloatingActionButton_fabCustomSize = 4;
        public static final int FloatingActionButton_fabSize = 5;
        public static final int FloatingActionButton_hideMotionSpec = 6;
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 7;
        public static final int FloatingActionButton_instabug_fab_colorDisabled = 8;
        public static final int FloatingActionButton_instabug_fab_colorNormal = 9;
        public static final int FloatingActionButton_instabug_fab_colorPressed = 10;
        public static final int FloatingActionButton_instabug_fab_icon = 11;
        public static final int FloatingActionButton_instabug_fab_size = 12;
        public static final int FloatingActionButton_instabug_fab_stroke_visible = 13;
        public static final int FloatingActionButton_instabug_fab_title = 14;
        public static final int FloatingActionButton_maxImageSize = 15;
        public static final int FloatingActionButton_pressedTranslationZ = 16;
        public static final int FloatingActionButton_rippleColor = 17;
        public static final int FloatingActionButton_showMotionSpec = 18;
        public static final int FloatingActionButton_useCompatPadding = 19;
        public static final int IconView_android_padding = 2;
        public static final int IconView_android_textColor = 1;
        public static final int IconView_android_textSize = 0;
        public static final int IconView_instabug_icon = 3;
        public static final int[] CircleImageView = {2130903317, 2130903318, 2130903319, 2130903320};
        public static final int[] ColorPickerPopUpView = {2130903672};
        public static final int[] FloatingActionButton = {2130903098, 2130903099, 2130903109, 2130903248, 2130903268, 2130903269, 2130903308, 2130903316, 2130903345, 2130903346, 2130903347, 2130903348, 2130903349, 2130903350, 2130903351, 2130903462, 2130903493, 2130903508, 2130903524, 2130903670};
        public static final int[] IconView = {16842901, 16842904, 16842965, 2130903353};

        private styleable() {
        }
    }
}
