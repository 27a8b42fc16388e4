package com.melviro.math4kids;

public final class R {
    public static final class xml {
        public static final int progress_drawable=0x7f040000;
        public static final int thumb_drawable=0x7f040001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int MyActionBar=0x7f090002;
        public static final int Theme_MyAppTheme_ActionBar_TitleTextStyle=0x7f090003;
    }
    public static final class string {
        public static final int action_settings=0x7f080000;
        public static final int dialog_text_players=0x7f080001;
        public static final int dialog_text_watermark=0x7f080002;
        public static final int hello_world=0x7f080003;
        public static final int label_hello=0x7f080004;
        public static final int label_text_preference=0x7f080005;
        public static final int label_welcome=0x7f080006;
        public static final int publisher_id=0x7f080007;
        public static final int text_action_preference=0x7f080008;
        public static final int text_action_set_audio_off=0x7f080009;
        public static final int text_action_set_audio_on=0x7f08000a;
        public static final int text_answer_style_choice=0x7f08000b;
        public static final int text_answer_style_keyin=0x7f08000c;
        public static final int text_button_back=0x7f08000d;
        public static final int text_button_cancel=0x7f08000e;
        public static final int text_button_changeplayer=0x7f08000f;
        public static final int text_button_done=0x7f080010;
        public static final int text_button_next=0x7f080011;
        public static final int text_button_ok=0x7f08002b;
        public static final int text_button_playagain=0x7f080012;
        public static final int text_button_restart=0x7f08002c;
        public static final int text_button_save=0x7f080013;
        public static final int text_button_settings=0x7f080014;
        public static final int text_button_start=0x7f080015;
        public static final int text_button_user_manager=0x7f080016;
        public static final int text_label_counter=0x7f080017;
        public static final int text_label_question=0x7f080018;
        public static final int text_perfect=0x7f080019;
        public static final int text_result=0x7f08001a;
        public static final int text_textedit_answer=0x7f08001b;
        public static final int text_welldone=0x7f08001c;
        public static final int text_work_harder=0x7f08001d;
        public static final int textview_text_answer_style=0x7f08001e;
        public static final int textview_text_difficulty=0x7f08001f;
        public static final int textview_text_max_time=0x7f080020;
        public static final int textview_text_min_time=0x7f080021;
        public static final int textview_text_timelimit=0x7f080022;
        public static final int textview_text_timer=0x7f080023;
        public static final int title_activity_game=0x7f080024;
        public static final int title_activity_math_kids_base=0x7f080025;
        public static final int title_activity_player_dialog=0x7f080026;
        public static final int title_activity_preference=0x7f080027;
        public static final int title_activity_result=0x7f080028;
        public static final int title_app_name=0x7f080029;
        public static final int title_preferences=0x7f08002a;
    }
    public static final class raw {
        public static final int kidsmath_bgaudio=0x7f050000;
    }
    public static final class menu {
        public static final int game=0x7f0a0000;
        public static final int main=0x7f0a0001;
        public static final int math_kids_base=0x7f0a0002;
        public static final int player_dialog=0x7f0a0003;
        public static final int preference=0x7f0a0004;
        public static final int result=0x7f0a0005;
    }
    public static final class layout {
        public static final int activity_game=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_mathkidsbase=0x7f030002;
        public static final int activity_preference=0x7f030003;
        public static final int activity_result=0x7f030004;
    }
    public static final class id {
        public static final int action_audio_off=0x7f0b0053;
        public static final int action_audio_on=0x7f0b0054;
        public static final int action_settings=0x7f0b0055;
        public static final int adView=0x7f0b000f;
        public static final int ad_layout=0x7f0b0016;
        public static final int button_back=0x7f0b0002;
        public static final int button_next=0x7f0b0004;
        public static final int button_restart=0x7f0b0003;
        public static final int checkBox_answer_style_choice=0x7f0b0022;
        public static final int checkBox_answer_style_keyin=0x7f0b0021;
        public static final int dialog_button_cancel=0x7f0b0015;
        public static final int dialog_button_changeplayer=0x7f0b0051;
        public static final int dialog_button_ok=0x7f0b0014;
        public static final int dialog_button_playeragain=0x7f0b0052;
        public static final int dialog_edittext_player1=0x7f0b0010;
        public static final int dialog_edittext_player2=0x7f0b0011;
        public static final int dialog_edittext_player3=0x7f0b0012;
        public static final int dialog_edittext_player4=0x7f0b0013;
        public static final int game_timer=0x7f0b0001;
        public static final int imageView_result_1=0x7f0b002b;
        public static final int imageView_result_10=0x7f0b004f;
        public static final int imageView_result_2=0x7f0b002f;
        public static final int imageView_result_3=0x7f0b0033;
        public static final int imageView_result_4=0x7f0b0037;
        public static final int imageView_result_5=0x7f0b003b;
        public static final int imageView_result_6=0x7f0b003f;
        public static final int imageView_result_7=0x7f0b0043;
        public static final int imageView_result_8=0x7f0b0047;
        public static final int imageView_result_9=0x7f0b004b;
        public static final int lo1=0x7f0b0025;
        public static final int options_layout=0x7f0b000a;
        public static final int pref_button_cancel=0x7f0b0024;
        public static final int pref_button_save=0x7f0b0023;
        public static final int question_layout=0x7f0b0007;
        public static final int question_number_layout=0x7f0b0005;
        public static final int result_activity=0x7f0b0026;
        public static final int seekBar_timelimit=0x7f0b001e;
        public static final int spinner_difficulty=0x7f0b001a;
        public static final int textView_answer_style=0x7f0b0020;
        public static final int textView_difficulty=0x7f0b0019;
        public static final int textView_option1=0x7f0b000b;
        public static final int textView_option2=0x7f0b000c;
        public static final int textView_option3=0x7f0b000d;
        public static final int textView_option4=0x7f0b000e;
        public static final int textView_progress=0x7f0b001f;
        public static final int textView_result_ans_1=0x7f0b002a;
        public static final int textView_result_ans_10=0x7f0b004e;
        public static final int textView_result_ans_2=0x7f0b002e;
        public static final int textView_result_ans_3=0x7f0b0032;
        public static final int textView_result_ans_4=0x7f0b0036;
        public static final int textView_result_ans_5=0x7f0b003a;
        public static final int textView_result_ans_6=0x7f0b003e;
        public static final int textView_result_ans_7=0x7f0b0042;
        public static final int textView_result_ans_8=0x7f0b0046;
        public static final int textView_result_ans_9=0x7f0b004a;
        public static final int textView_result_final=0x7f0b0050;
        public static final int textView_result_num_1=0x7f0b0028;
        public static final int textView_result_num_10=0x7f0b004c;
        public static final int textView_result_num_2=0x7f0b002c;
        public static final int textView_result_num_3=0x7f0b0030;
        public static final int textView_result_num_4=0x7f0b0034;
        public static final int textView_result_num_5=0x7f0b0038;
        public static final int textView_result_num_6=0x7f0b003c;
        public static final int textView_result_num_7=0x7f0b0040;
        public static final int textView_result_num_8=0x7f0b0044;
        public static final int textView_result_num_9=0x7f0b0048;
        public static final int textView_result_ques_1=0x7f0b0029;
        public static final int textView_result_ques_10=0x7f0b004d;
        public static final int textView_result_ques_2=0x7f0b002d;
        public static final int textView_result_ques_3=0x7f0b0031;
        public static final int textView_result_ques_4=0x7f0b0035;
        public static final int textView_result_ques_5=0x7f0b0039;
        public static final int textView_result_ques_6=0x7f0b003d;
        public static final int textView_result_ques_7=0x7f0b0041;
        public static final int textView_result_ques_8=0x7f0b0045;
        public static final int textView_result_ques_9=0x7f0b0049;
        public static final int textView_result_start=0x7f0b0027;
        public static final int textView_timelimit=0x7f0b001d;
        public static final int textView_timer=0x7f0b001b;
        public static final int textView_title_preference=0x7f0b0018;
        public static final int textview_players=0x7f0b0017;
        public static final int toggleButton_timer=0x7f0b001c;
        public static final int text_counter=0x7f0b0006;
        public static final int text_edit_answer=0x7f0b0009;
        public static final int text_hello=0x7f0b0000;
        public static final int text_question=0x7f0b0008;
    }
    public static final class drawable {
        public static final int actionbar_bg=0x7f020000;
        public static final int chalkboard=0x7f020001;
        public static final int ic_action_device_access_volume_muted=0x7f020002;
        public static final int ic_action_device_access_volume_on=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int ic_right=0x7f020005;
        public static final int ic_wrong=0x7f020006;
    }
    public static final class dimen {
        public static final int AppTitleSize=0x7f070000;
        public static final int activity_horizontal_margin=0x7f070001;
        public static final int activity_horizontal_margin_land=0x7f070002;
        public static final int activity_vertical_margin=0x7f070003;
        public static final int activity_vertical_margin_land=0x7f070004;
        public static final int game_button_text_size=0x7f070005;
        public static final int game_button_text_size_land=0x7f070006;
        public static final int game_equation_textview_size=0x7f070007;
        public static final int game_equation_textview_size_land=0x7f070008;
        public static final int game_question_textview_size=0x7f070009;
        public static final int game_question_textview_size_land=0x7f07000a;
        public static final int game_textview_size=0x7f07000b;
        public static final int game_textview_size_land=0x7f07000c;
        public static final int main_textview_size=0x7f07000d;
        public static final int main_textview_size_land=0x7f07000e;
        public static final int preference_button_text_size=0x7f07000f;
        public static final int preference_button_text_size_land=0x7f070010;
        public static final int preference_horizontal_margin=0x7f070011;
        public static final int preference_horizontal_margin_land=0x7f070012;
        public static final int preference_option_text_size=0x7f070013;
        public static final int preference_option_text_size_land=0x7f070014;
        public static final int preference_textview_padding=0x7f070015;
        public static final int preference_textview_padding_land=0x7f070016;
        public static final int preference_textview_title_size=0x7f070017;
        public static final int preference_textview_title_size_land=0x7f070018;
        public static final int preference_title_text_size=0x7f070019;
        public static final int preference_title_text_size_land=0x7f07001a;
        public static final int preference_vertical_margin_land=0x7f07001b;
        public static final int result_answer_width=0x7f07001c;
        public static final int result_answer_width_land=0x7f07001d;
        public static final int result_dialog_padding=0x7f07001e;
        public static final int result_dialog_padding_land=0x7f07001f;
        public static final int result_dialog_space=0x7f070020;
        public static final int result_dialog_space_land=0x7f070021;
        public static final int result_equal_width=0x7f070022;
        public static final int result_equal_width_land=0x7f070023;
        public static final int result_image_height=0x7f070024;
        public static final int result_image_height_land=0x7f070025;
        public static final int result_image_width=0x7f070026;
        public static final int result_image_width_land=0x7f070027;
        public static final int result_num_width=0x7f070028;
        public static final int result_num_width_land=0x7f070029;
        public static final int result_question_width=0x7f07002a;
        public static final int result_question_width_land=0x7f07002b;
        public static final int result_textview_size=0x7f07002c;
        public static final int result_textview_size_land=0x7f07002d;
        public static final int result_title_size=0x7f07002e;
        public static final int result_title_size_land=0x7f07002f;
    }
    public static final class attr {
    }
    public static final class array {
        public static final int list_difficulty_titles=0x7f060000;
    }
}
