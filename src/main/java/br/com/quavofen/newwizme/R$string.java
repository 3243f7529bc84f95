/*
 * Maps each named string resource of the application to the int ID that Android's resource system
 * uses to find its text at runtime. Callers pass one of these constants to a lookup such as
 * Context.getString or Resources.getString, which returns the text for the device's current
 * configuration, such as its locale. The class holds no text and no state apart from the
 * constants. Every value here has the form 0x7f14xxxx, so all of them share one package byte and
 * one type byte and differ only in the low 16-bit entry index. Each field is a static final int
 * with a constant initializer, so javac copies the number into every class that reads it.
 */
package br.com.quavofen.newwizme;

/**
 * The class name contains a literal dollar sign, so Java sources name it as R$string and read a
 * field as R$string.app_name, not through a nested R.string. It is final and has only static
 * constants, so no subclass can add entries and no instance carries state. Since the constants are
 * inlined at compile time, a class compiled against one set of values keeps those numbers until it
 * is recompiled. If the numbers change, such a class can end up asking the resource table for the
 * wrong entry, or for one that does not exist.
 */
public final class R$string {
  /**
   * Worked decode of this value under Android's package/type/entry ID layout. The top byte 0x7f is
   * the application's own package and the next byte 0x14 is the type shared by every field here.
   * The low 16 bits 0x0031 are entry index 49. As a whole int the value is 2130706432 + 1310720 +
   * 49 = 2132017201. It is positive because the top byte is below 0x80, so a signed comparison or
   * a sign check on these IDs never sees a negative number.
   */
  public static final int account_avatars_redeem_badges_title=0x7f140031;

  /**
   * The blocked and unblocked tooltip texts are separate IDs, 0x...32 and 0x...34, not one string
   * with a parameter. Code that shows either state has to pick the constant itself before the
   * lookup.
   */
  public static final int account_avatars_tooltip_blocked_message=0x7f140032;

  public static final int account_avatars_tooltip_redeem_button=0x7f140033;

  public static final int account_avatars_tooltip_unblocked_message=0x7f140034;

  /**
   * This ID follows the one above it by exactly one, 0x...34 to 0x...35. The two names share a
   * prefix, and the shorter name sorts first, so the name that adds _description gets the next
   * index. Names that differ only by a suffix tend to sit side by side in the numbering for this
   * reason.
   */
  public static final int account_avatars_tooltip_unblocked_message_description=0x7f140035;

  public static final int account_avatars_wizard_characters_badges=0x7f140036;

  public static final int account_avatars_wizard_characters_exchange_for=0x7f140037;

  public static final int account_avatars_you_have=0x7f140038;

  public static final int account_avatars_your_avatars_title=0x7f140039;

  public static final int account_edit_button=0x7f14003a;

  /**
   * The actual, new and repeat password entries run from 0x...3b to 0x...41 in sorted-name order:
   * actual_pwd_label, actual_pwd_placeholder, new_pwd_hint, new_pwd_label, and so on. The numbers
   * follow the spelling of the names, not the order in which a form lays out its fields, so code
   * must never step from one field to the next by adding one to an ID.
   */
  public static final int account_password_actual_pwd_label=0x7f14003b;

  public static final int account_password_actual_pwd_placeholder=0x7f14003c;

  public static final int account_password_new_pwd_hint=0x7f14003d;

  public static final int account_password_new_pwd_label=0x7f14003e;

  public static final int account_password_new_pwd_placeholder=0x7f14003f;

  public static final int account_password_repeat_pwd_label=0x7f140040;

  public static final int account_password_repeat_pwd_placeholder=0x7f140041;

  public static final int account_password_title=0x7f140042;

  /**
   * Every profile-form ID is an independent constant. Because javac inlines the value, renaming a
   * field here breaks compilation at every use instead of failing at runtime. Changing only the
   * number, by contrast, compiles silently against callers that were built earlier.
   */
  public static final int account_profile_form_email_label=0x7f140043;

  public static final int account_profile_form_email_resend_link=0x7f140044;

  public static final int account_profile_form_language_label=0x7f140045;

  public static final int account_profile_form_language_title=0x7f140046;

  public static final int account_profile_form_last_name_label=0x7f140047;

  public static final int account_profile_form_location_label=0x7f140048;

  public static final int account_profile_form_name_label=0x7f140049;

  public static final int account_profile_form_personal_info_subtitle=0x7f14004a;

  public static final int account_profile_form_username_label=0x7f14004b;

  public static final int account_profile_form_your_profile=0x7f14004c;

  public static final int account_save_button=0x7f14004d;

  public static final int account_tabs_avatars=0x7f14004e;

  public static final int account_tabs_password=0x7f14004f;

  public static final int account_tabs_profile=0x7f140050;

  public static final int account_tabs_themes=0x7f140051;

  public static final int account_tabs_your_goals=0x7f140052;

  /**
   * The four accessibility-theme names sort as achromatopsia, deuteranopia, protanopia, subtitle
   * and tritanopia, so the subtitle entry 0x...56 falls between protanopia 0x...55 and tritanopia
   * 0x...57. Any list of these themes built from the IDs must be ordered explicitly, not by
   * numeric value.
   */
  public static final int account_themes_accessibility_themes_achromatopsia=0x7f140053;

  public static final int account_themes_accessibility_themes_deuteranopia=0x7f140054;

  public static final int account_themes_accessibility_themes_protanopia=0x7f140055;

  public static final int account_themes_accessibility_themes_subtitle=0x7f140056;

  public static final int account_themes_accessibility_themes_tritanopia=0x7f140057;

  public static final int account_themes_default_themes_dark=0x7f140058;

  public static final int account_themes_default_themes_default=0x7f140059;

  public static final int account_themes_default_themes_subtitle=0x7f14005a;

  public static final int account_themes_visual_adjustment_dyslexia_font_toggle=0x7f14005b;

  public static final int account_themes_visual_adjustment_subtitle=0x7f14005c;

  /**
   * Goal-days and goal-time entries each come as an instruction and a subtitle pair, 0x...5d to
   * 0x...60. The lookup returns plain text. Whether that text holds format placeholders cannot be
   * told from the ID, so callers that pass format arguments depend on the resource text matching
   * them.
   */
  public static final int account_your_goals_goal_days_instruction=0x7f14005d;

  public static final int account_your_goals_goal_days_subtitle=0x7f14005e;

  public static final int account_your_goals_goal_time_instruction=0x7f14005f;

  public static final int account_your_goals_goal_time_subtitle=0x7f140060;

  /**
   * The entry index jumps from 0x0060 to 0x0063 here, which shows that indices are not packed one
   * after another across the fields declared. Only equality between IDs carries meaning; the
   * distance between two IDs does not. app_name is entry 99, and its full value is 2132017152 + 99
   * = 2132017251.
   */
  public static final int app_name=0x7f140063;

  /**
   * The download bottom-sheet actions are five separate button labels, 0x...65 to 0x...69. The ID
   * alone does not tell which download state a label belongs to, so the choice of state-to-label
   * pairing is made where the constant is passed to the lookup.
   */
  public static final int bottom_sheet_my_downloads_cancel_download_button=0x7f140065;

  public static final int bottom_sheet_my_downloads_delete_download_button=0x7f140066;

  public static final int bottom_sheet_my_downloads_download_error_message=0x7f140067;

  public static final int bottom_sheet_my_downloads_restart_download_button=0x7f140068;

  public static final int bottom_sheet_my_downloads_start_learning_button=0x7f140069;

  /**
   * The error entries sort as book_not_available_description 0x...8f, book_not_available_title
   * 0x...90, description 0x...91, maintenance_description, maintenance_title and title 0x...94.
   * Entry 0x8f is 143. A title/description pair for the same error is therefore not always
   * adjacent; for maintenance it is (0x92 and 0x93), but for the generic error the description
   * 0x91 and the title 0x94 are three apart.
   */
  public static final int commons_app_error_book_not_available_description=0x7f14008f;

  public static final int commons_app_error_book_not_available_title=0x7f140090;

  public static final int commons_app_error_description=0x7f140091;

  public static final int commons_app_error_maintenance_description=0x7f140092;

  public static final int commons_app_error_maintenance_title=0x7f140093;

  public static final int commons_app_error_title=0x7f140094;

  public static final int commons_back_button=0x7f140095;

  public static final int commons_back_home_button=0x7f140096;

  public static final int commons_back_to_the_exercise_button=0x7f140097;

  public static final int commons_continue_button=0x7f140098;

  /**
   * Relative-date texts come as separate singular and plural string entries, for example
   * hour_ago_plural 0x...9a and hour_ago_singular 0x...9b. They are plain string IDs, not a
   * quantity resource, so the caller decides by the count which one to fetch. Plural sorts before
   * singular, so the plural ID is always the lower of each pair here.
   */
  public static final int commons_dates_days_ago=0x7f140099;

  public static final int commons_dates_hour_ago_plural=0x7f14009a;

  public static final int commons_dates_hour_ago_singular=0x7f14009b;

  public static final int commons_dates_just_now=0x7f14009c;

  public static final int commons_dates_minute_ago_plural=0x7f14009d;

  public static final int commons_dates_minute_ago_singular=0x7f14009e;

  public static final int commons_dates_month_ago_plural=0x7f14009f;

  public static final int commons_dates_month_ago_singular=0x7f1400a0;

  public static final int commons_dates_year_ago_plural=0x7f1400a1;

  public static final int commons_dates_year_ago_singular=0x7f1400a2;

  public static final int commons_dates_yesterday=0x7f1400a3;

  /**
   * commons_empty is an ordinary entry, index 0xa4 = 164. A lookup with it goes through the same
   * table as any other ID and returns whatever text the table holds for it, so treating it as a
   * sentinel only works if the caller compares IDs and not the text.
   */
  public static final int commons_empty=0x7f1400a4;

  /**
   * The language-name entries commons_en, commons_es and commons_pt, 0x...a5, 0x...a6 and 0x...a9,
   * are distinct from the navbar_menu_language_*_name entries further down. The two sets are
   * unrelated IDs, so code that shows language names must use the set that matches its screen,
   * since the texts can differ.
   */
  public static final int commons_en=0x7f1400a5;

  public static final int commons_es=0x7f1400a6;

  public static final int commons_exit_button=0x7f1400a7;

  public static final int commons_finish_button=0x7f1400a8;

  public static final int commons_pt=0x7f1400a9;

  public static final int commons_repeat_exercise_button=0x7f1400aa;

  public static final int commons_start_button=0x7f1400ab;

  public static final int commons_try_again_button=0x7f1400ac;

  /**
   * The content_description_* entries are ordinary string IDs. Android's
   * View.setContentDescription takes a CharSequence, not an int, so a caller resolves the text
   * through getString before passing it on. XML layouts can refer to the same entries by name.
   */
  public static final int content_description_avatar=0x7f1400ad;

  public static final int content_description_back=0x7f1400ae;

  public static final int content_description_close=0x7f1400af;

  public static final int content_description_delete=0x7f1400b0;

  public static final int content_description_details=0x7f1400b1;

  public static final int content_description_expand=0x7f1400b2;

  /**
   * Entries named after social networks are text IDs like all the others and carry no link or
   * account data of their own. What they display depends only on the resource text for the current
   * configuration.
   */
  public static final int content_description_facebook=0x7f1400b3;

  public static final int content_description_hide_password=0x7f1400b4;

  public static final int content_description_info=0x7f1400b5;

  public static final int content_description_instagram=0x7f1400b6;

  public static final int content_description_minus=0x7f1400b7;

  public static final int content_description_notifications=0x7f1400b8;

  /**
   * Pause and play, and the step_backward and step_forward entries below, are separate labels. A
   * toggle that swaps its description between states must look up the matching ID each time the
   * state changes, since one ID always resolves to the same text for a given configuration.
   */
  public static final int content_description_pause=0x7f1400b9;

  public static final int content_description_play=0x7f1400ba;

  public static final int content_description_plus=0x7f1400bb;

  public static final int content_description_record=0x7f1400bc;

  /**
   * The selected and unselected descriptions, 0x...bd and 0x...c4, are far apart because settings,
   * show_password, step_backward, step_forward, tiktok and twitter sort between them. Code that
   * maps a boolean to one of the two picks it with a condition, not with an offset.
   */
  public static final int content_description_selected=0x7f1400bd;

  public static final int content_description_settings=0x7f1400be;

  public static final int content_description_show_password=0x7f1400bf;

  public static final int content_description_step_backward=0x7f1400c0;

  public static final int content_description_step_forward=0x7f1400c1;

  public static final int content_description_tiktok=0x7f1400c2;

  public static final int content_description_twitter=0x7f1400c3;

  public static final int content_description_unselected=0x7f1400c4;

  /**
   * Each cover has numbered paragraphs followed by a title, because "paragraph" sorts before
   * "title". The audio-pack paragraphs 1 to 5 are 0x...c8 to 0x...cc (200 to 204), and its title
   * is 0x...cd. The paragraph runs here are consecutive, but the numbering comes from sorted
   * names, so a run of ten or more paragraphs would not stay in numeric order.
   */
  public static final int covers_audio_pack_paragraph1=0x7f1400c8;

  public static final int covers_audio_pack_paragraph2=0x7f1400c9;

  public static final int covers_audio_pack_paragraph3=0x7f1400ca;

  public static final int covers_audio_pack_paragraph4=0x7f1400cb;

  public static final int covers_audio_pack_paragraph5=0x7f1400cc;

  public static final int covers_audio_pack_title=0x7f1400cd;

  /**
   * The class-prep cover has four paragraph IDs, 0x...ce to 0x...d1, and its title at 0x...d2. The
   * paragraph counts differ from cover to cover, from one to nine, so any loop over a cover's
   * paragraphs needs the exact count or list for that cover.
   */
  public static final int covers_class_prep_paragraph1=0x7f1400ce;

  public static final int covers_class_prep_paragraph2=0x7f1400cf;

  public static final int covers_class_prep_paragraph3=0x7f1400d0;

  public static final int covers_class_prep_paragraph4=0x7f1400d1;

  public static final int covers_class_prep_title=0x7f1400d2;

  /**
   * The post-diagnosis cover runs paragraphs 1 to 7 at 0x...d3 to 0x...d9 with its title at
   * 0x...da. The pre-diagnosis cover follows directly from 0x...db, because "post" sorts before
   * "pre". The two are separate groups with separate titles.
   */
  public static final int covers_diagnosis_post_paragraph1=0x7f1400d3;

  public static final int covers_diagnosis_post_paragraph2=0x7f1400d4;

  public static final int covers_diagnosis_post_paragraph3=0x7f1400d5;

  public static final int covers_diagnosis_post_paragraph4=0x7f1400d6;

  public static final int covers_diagnosis_post_paragraph5=0x7f1400d7;

  public static final int covers_diagnosis_post_paragraph6=0x7f1400d8;

  public static final int covers_diagnosis_post_paragraph7=0x7f1400d9;

  public static final int covers_diagnosis_post_title=0x7f1400da;

  public static final int covers_diagnosis_pre_paragraph1=0x7f1400db;

  public static final int covers_diagnosis_pre_paragraph2=0x7f1400dc;

  public static final int covers_diagnosis_pre_paragraph3=0x7f1400dd;

  public static final int covers_diagnosis_pre_paragraph4=0x7f1400de;

  public static final int covers_diagnosis_pre_paragraph5=0x7f1400df;

  public static final int covers_diagnosis_pre_paragraph6=0x7f1400e0;

  public static final int covers_diagnosis_pre_paragraph7=0x7f1400e1;

  public static final int covers_diagnosis_pre_title=0x7f1400e2;

  /**
   * The dubbing, extra-activity, recording and test-time covers each have only paragraph1 and a
   * title. For example, dubbing_paragraph1 is 0x...e3 and dubbing_title is 0x...e4.
   */
  public static final int covers_dubbing_paragraph1=0x7f1400e3;

  public static final int covers_dubbing_title=0x7f1400e4;

  public static final int covers_extra_activity_paragraph1=0x7f1400e5;

  public static final int covers_extra_activity_title=0x7f1400e6;

  public static final int covers_get_ready_paragraph1=0x7f1400e7;

  public static final int covers_get_ready_paragraph2=0x7f1400e8;

  public static final int covers_get_ready_paragraph3=0x7f1400e9;

  public static final int covers_get_ready_paragraph4=0x7f1400ea;

  public static final int covers_get_ready_paragraph5=0x7f1400eb;

  public static final int covers_get_ready_title=0x7f1400ec;

  public static final int covers_get_set_paragraph1=0x7f1400ed;

  public static final int covers_get_set_paragraph2=0x7f1400ee;

  public static final int covers_get_set_paragraph3=0x7f1400ef;

  public static final int covers_get_set_paragraph4=0x7f1400f0;

  public static final int covers_get_set_paragraph5=0x7f1400f1;

  public static final int covers_get_set_paragraph6=0x7f1400f2;

  public static final int covers_get_set_paragraph7=0x7f1400f3;

  public static final int covers_get_set_title=0x7f1400f4;

  /**
   * The lets-check cover has nine paragraphs, 0x...f5 to 0x...fd, the longest run a single digit
   * can number. With a tenth, paragraph10 would sort between paragraph1 and paragraph2, as the
   * benefits list further down shows.
   */
  public static final int covers_lets_check_paragraph1=0x7f1400f5;

  public static final int covers_lets_check_paragraph2=0x7f1400f6;

  public static final int covers_lets_check_paragraph3=0x7f1400f7;

  public static final int covers_lets_check_paragraph4=0x7f1400f8;

  public static final int covers_lets_check_paragraph5=0x7f1400f9;

  public static final int covers_lets_check_paragraph6=0x7f1400fa;

  public static final int covers_lets_check_paragraph7=0x7f1400fb;

  public static final int covers_lets_check_paragraph8=0x7f1400fc;

  public static final int covers_lets_check_paragraph9=0x7f1400fd;

  public static final int covers_lets_check_title=0x7f1400fe;

  /**
   * The no-enrollment error entries sort ahead of the online-exercise paragraphs because
   * "no_enrollment" comes before "paragraph". The description is 0x...ff (255) and the title is
   * 0x...100 (256). The entry index crosses a byte boundary here, which the 16-bit entry field
   * allows; code that masks IDs with 0xff would lose that.
   */
  public static final int covers_online_exercise_no_enrollment_error_description=0x7f1400ff;

  public static final int covers_online_exercise_no_enrollment_error_title=0x7f140100;

  public static final int covers_online_exercise_paragraph1=0x7f140101;

  public static final int covers_online_exercise_paragraph2=0x7f140102;

  public static final int covers_online_exercise_paragraph3=0x7f140103;

  public static final int covers_online_exercise_paragraph4=0x7f140104;

  public static final int covers_online_exercise_paragraph5=0x7f140105;

  public static final int covers_online_exercise_paragraph6=0x7f140106;

  public static final int covers_online_exercise_paragraph7=0x7f140107;

  public static final int covers_online_exercise_paragraph8=0x7f140108;

  public static final int covers_online_exercise_paragraph9=0x7f140109;

  public static final int covers_online_exercise_title=0x7f14010a;

  public static final int covers_oral_practice_paragraph1=0x7f14010b;

  public static final int covers_oral_practice_paragraph2=0x7f14010c;

  public static final int covers_oral_practice_paragraph3=0x7f14010d;

  public static final int covers_oral_practice_paragraph4=0x7f14010e;

  public static final int covers_oral_practice_title=0x7f14010f;

  /**
   * Pictionary has three paragraphs, 0x...110 to 0x...112, and a title at 0x...113. Pronunciation
   * practice that follows has six. The counts are fixed only by which fields are declared here.
   */
  public static final int covers_pictionary_paragraph1=0x7f140110;

  public static final int covers_pictionary_paragraph2=0x7f140111;

  public static final int covers_pictionary_paragraph3=0x7f140112;

  public static final int covers_pictionary_title=0x7f140113;

  public static final int covers_pronunciation_practice_paragraph1=0x7f140114;

  public static final int covers_pronunciation_practice_paragraph2=0x7f140115;

  public static final int covers_pronunciation_practice_paragraph3=0x7f140116;

  public static final int covers_pronunciation_practice_paragraph4=0x7f140117;

  public static final int covers_pronunciation_practice_paragraph5=0x7f140118;

  public static final int covers_pronunciation_practice_paragraph6=0x7f140119;

  public static final int covers_pronunciation_practice_title=0x7f14011a;

  public static final int covers_recording_paragraph1=0x7f14011b;

  public static final int covers_recording_title=0x7f14011c;

  public static final int covers_self_assessment_paragraph1=0x7f14011d;

  public static final int covers_self_assessment_paragraph2=0x7f14011e;

  public static final int covers_self_assessment_paragraph3=0x7f14011f;

  public static final int covers_self_assessment_paragraph4=0x7f140120;

  public static final int covers_self_assessment_title=0x7f140121;

  public static final int covers_test_time_paragraph1=0x7f140122;

  public static final int covers_test_time_title=0x7f140123;

  /**
   * The there-and-around, video and zero-class covers each have two paragraphs and a title. For
   * example, zero_class runs paragraph1 0x...12a, paragraph2 0x...12b and title 0x...12c (300).
   */
  public static final int covers_there_and_around_paragraph1=0x7f140124;

  public static final int covers_there_and_around_paragraph2=0x7f140125;

  public static final int covers_there_and_around_title=0x7f140126;

  public static final int covers_video_paragraph1=0x7f140127;

  public static final int covers_video_paragraph2=0x7f140128;

  public static final int covers_video_title=0x7f140129;

  public static final int covers_zero_class_paragraph1=0x7f14012a;

  public static final int covers_zero_class_paragraph2=0x7f14012b;

  public static final int covers_zero_class_title=0x7f14012c;

  /**
   * custom_checkbox is index 0x12d = 301, full value 2132017152 + 301 = 2132017453. Its place
   * between the covers and the dates follows only from the spelling of its name.
   */
  public static final int custom_checkbox=0x7f14012d;

  /**
   * The weekday short names are numbered in alphabetical order: friday 0x...12e, monday 0x...12f,
   * saturday, sunday, thursday, tuesday and wednesday 0x...134. The numbering does not match week
   * order, so a weekday index must be mapped to its field one by one and never computed as a base
   * ID plus an offset.
   */
  public static final int dates_days_friday_short_name=0x7f14012e;

  public static final int dates_days_monday_short_name=0x7f14012f;

  public static final int dates_days_saturday_short_name=0x7f140130;

  public static final int dates_days_sunday_short_name=0x7f140131;

  public static final int dates_days_thursday_short_name=0x7f140132;

  public static final int dates_days_tuesday_short_name=0x7f140133;

  public static final int dates_days_wednesday_short_name=0x7f140134;

  /**
   * This and the other configuration-style entries below, such as gcm_defaultSenderId and
   * project_id, are declared as string IDs, so a lookup with them returns text like any other
   * entry. Java identifiers are case-sensitive, so the mixed-case spelling must be written exactly
   * as declared.
   */
  public static final int default_web_client_id=0x7f140138;

  /**
   * The find-schools entries run from 0x...183 (387) to 0x...192. The search-banner labels sort
   * between school_info and title, so the screen title has the highest ID in the group even though
   * it sits at the top of the screen.
   */
  public static final int find_schools_go_back_up=0x7f140183;

  public static final int find_schools_list_view_button=0x7f140184;

  public static final int find_schools_map_view_button=0x7f140185;

  public static final int find_schools_school_info_address=0x7f140186;

  public static final int find_schools_school_info_contact=0x7f140187;

  public static final int find_schools_search_banner_city_label=0x7f140188;

  public static final int find_schools_search_banner_clear_search_button=0x7f140189;

  public static final int find_schools_search_banner_description=0x7f14018a;

  public static final int find_schools_search_banner_enable_my_location=0x7f14018b;

  public static final int find_schools_search_banner_instruction=0x7f14018c;

  public static final int find_schools_search_banner_search_button=0x7f14018d;

  public static final int find_schools_search_banner_state_label=0x7f14018e;

  public static final int find_schools_search_banner_state_placeholder=0x7f14018f;

  public static final int find_schools_search_banner_title=0x7f140190;

  public static final int find_schools_search_banner_use_my_location=0x7f140191;

  public static final int find_schools_title=0x7f140192;

  /**
   * The three force-update texts are adjacent IDs, 0x...193 to 0x...195. The shortest name gets
   * the lowest index because a name that is a prefix of another sorts first.
   */
  public static final int force_update_application=0x7f140193;

  public static final int force_update_application_description=0x7f140194;

  public static final int force_update_application_google_play=0x7f140195;

  /**
   * The forgot-password form entries, 0x...196 to 0x...19c, end with title because it sorts last.
   * The form_validations messages that follow are a separate group used for field errors; the
   * shared word "email" in both groups does not link their IDs.
   */
  public static final int forgot_pwd_form_back_to_login_link=0x7f140196;

  public static final int forgot_pwd_form_contact_school_message=0x7f140197;

  public static final int forgot_pwd_form_description=0x7f140198;

  public static final int forgot_pwd_form_email_label=0x7f140199;

  public static final int forgot_pwd_form_email_placeholder=0x7f14019a;

  public static final int forgot_pwd_form_recover_pwd_button=0x7f14019b;

  public static final int forgot_pwd_form_title=0x7f14019c;

  /**
   * Validation messages are separate IDs per rule, from invalid_email 0x...19d to required
   * 0x...1a2. Showing one for a field means choosing the constant for the rule that failed; one ID
   * always gives the same text for a given configuration.
   */
  public static final int form_validations_invalid_email=0x7f14019d;

  public static final int form_validations_last_name_characters=0x7f14019e;

  public static final int form_validations_name_characters=0x7f14019f;

  public static final int form_validations_phone_message=0x7f1401a0;

  public static final int form_validations_phone_min=0x7f1401a1;

  public static final int form_validations_required=0x7f1401a2;

  /**
   * The configuration-style entries run from 0x...1a3 (419) to 0x...1a7. They are plain string
   * resources, so reading them needs a Context or Resources, like every other ID here.
   */
  public static final int gcm_defaultSenderId=0x7f1401a3;

  public static final int google_api_key=0x7f1401a4;

  public static final int google_app_id=0x7f1401a5;

  public static final int google_crash_reporting_api_key=0x7f1401a6;

  public static final int google_storage_bucket=0x7f1401a7;

  /**
   * The achievements and footer entries start the home group at 0x...1a9. The number-of-badges
   * text is a single string, with no singular or plural pair, unlike the commons_dates entries.
   */
  public static final int home_achievements_number_of_badges=0x7f1401a9;

  public static final int home_achievements_title=0x7f1401aa;

  public static final int home_footer=0x7f1401ab;

  public static final int home_freemium_banner_watch_video_description=0x7f1401ac;

  public static final int home_freemium_banner_watch_video_main_button=0x7f1401ad;

  public static final int home_freemium_banner_watch_video_title=0x7f1401ae;

  /**
   * Declaration order and numeric order part here. This button ID is 0x...1b1 (433), while the
   * description and title declared after it are 0x...1af (431) and 0x...1b0 (432). Code must never
   * assume that a later field in this class has a larger value.
   */
  public static final int home_freemium_banner_wizard_on_benefits_button=0x7f1401b1;

  public static final int home_freemium_banner_wizard_on_benefits_description=0x7f1401af;

  public static final int home_freemium_banner_wizard_on_benefits_title=0x7f1401b0;

  /**
   * The virtual-school banner entries go back to increasing order, 0x...1b2 to 0x...1b4. Only the
   * benefits banner just above is out of step, so the ordering of values can only be trusted entry
   * by entry.
   */
  public static final int home_freemium_banner_wizard_on_virtual_school_description=0x7f1401b2;

  public static final int home_freemium_banner_wizard_on_virtual_school_main_button=0x7f1401b3;

  public static final int home_freemium_banner_wizard_on_virtual_school_title=0x7f1401b4;

  public static final int home_freemium_find_school_find_school_card_title=0x7f1401b5;

  public static final int home_freemium_find_school_see_school_link=0x7f1401b6;

  public static final int home_freemium_find_school_title=0x7f1401b7;

  public static final int home_freemium_learning_title=0x7f1401b8;

  public static final int home_freemium_learning_title_personalized=0x7f1401b9;

  public static final int home_freemium_promocodes_code=0x7f1401ba;

  public static final int home_freemium_promocodes_description=0x7f1401bb;

  public static final int home_freemium_promocodes_percentage_discount=0x7f1401bc;

  public static final int home_freemium_promocodes_title=0x7f1401bd;

  /**
   * The keep-learning card and the online-lessons indicators in the home group are distinct from
   * the progress_online_lessons_card_* entries further down. Those are separate IDs with their own
   * texts, even where the trailing parts of the names match.
   */
  public static final int home_keep_learning_card_completed_lessons=0x7f1401be;

  public static final int home_online_lessons_card_completed_indicator=0x7f1401bf;

  public static final int home_online_lessons_card_in_progress_indicator=0x7f1401c0;

  public static final int home_online_lessons_card_to_start_indicator=0x7f1401c1;

  public static final int home_premium_banner_homework_description=0x7f1401c2;

  public static final int home_premium_banner_homework_title=0x7f1401c3;

  public static final int home_premium_banner_listening_description=0x7f1401c4;

  public static final int home_premium_banner_listening_title=0x7f1401c5;

  public static final int home_premium_banner_pronunciation_description=0x7f1401c6;

  public static final int home_premium_banner_pronunciation_title=0x7f1401c7;

  /**
   * Same pattern as the freemium banner. The wiz_member button is 0x...1ca (458), while its
   * description 0x...1c8 (456) and title 0x...1c9 (457) are declared after it. Sorting these
   * constants by value would move the button after the other two.
   */
  public static final int home_premium_banner_wiz_member_button=0x7f1401ca;

  public static final int home_premium_banner_wiz_member_description=0x7f1401c8;

  public static final int home_premium_banner_wiz_member_title=0x7f1401c9;

  /**
   * The field name spells "adress" with one d. Java matches identifiers exactly, so references
   * must use this spelling as it stands.
   */
  public static final int home_premium_your_school_adress=0x7f1401cb;

  public static final int home_premium_your_school_contact=0x7f1401cc;

  public static final int home_premium_your_school_title=0x7f1401cd;

  /**
   * The playlist entries run 0x...1ce to 0x...1d1. The discover card subtitle and title come
   * before the link and the section title only because of how their names sort.
   */
  public static final int home_spotify_playlist_discover_playlist_card_subtitle=0x7f1401ce;

  public static final int home_spotify_playlist_discover_playlist_card_title=0x7f1401cf;

  public static final int home_spotify_playlist_link=0x7f1401d0;

  public static final int home_spotify_playlist_title=0x7f1401d1;

  public static final int home_start_learning_card_description=0x7f1401d2;

  public static final int home_start_learning_card_main_button=0x7f1401d3;

  public static final int home_start_learning_card_title=0x7f1401d4;

  public static final int home_videos_see_full_playlist_link=0x7f1401d5;

  public static final int home_videos_title=0x7f1401d6;

  /**
   * The four in-app update snackbar texts, 0x...1d8 to 0x...1db, follow the sorted names:
   * download_completed, download_finished, install_update, installing_update. The numbering says
   * nothing about the order in which an update moves through these stages.
   */
  public static final int in_app_update_snackbar_download_completed=0x7f1401d8;

  public static final int in_app_update_snackbar_download_finished=0x7f1401d9;

  public static final int in_app_update_snackbar_install_update=0x7f1401da;

  public static final int in_app_update_snackbar_installing_update=0x7f1401db;

  /**
   * The learning-card status labels sort as blocked 0x...1e0 (480), completed, continue,
   * see_your_results and start_now 0x...1e4. A status-to-label mapping needs an explicit case for
   * each, and since the IDs are constants they can serve as case labels in a switch.
   */
  public static final int learning_card_status_blocked=0x7f1401e0;

  public static final int learning_card_status_completed=0x7f1401e1;

  public static final int learning_card_status_continue=0x7f1401e2;

  public static final int learning_card_status_see_your_results=0x7f1401e3;

  public static final int learning_card_status_start_now=0x7f1401e4;

  public static final int learning_course_banner_main_button_continue=0x7f1401e5;

  public static final int learning_course_banner_main_button_start=0x7f1401e6;

  public static final int learning_course_banner_percentage_completed=0x7f1401e7;

  public static final int learning_course_banner_units_completed=0x7f1401e8;

  /**
   * The diagnosis-results group holds both diagnosis_post/diagnosis_pre and plain post/pre
   * entries, 0x...1e9, 0x...1ea, 0x...1ee and 0x...1ef. They are four distinct IDs, so the short
   * and long forms can carry different text.
   */
  public static final int learning_diagnosis_results_diagnosis_post=0x7f1401e9;

  public static final int learning_diagnosis_results_diagnosis_pre=0x7f1401ea;

  public static final int learning_diagnosis_results_empty_description=0x7f1401eb;

  public static final int learning_diagnosis_results_empty_go_back_button=0x7f1401ec;

  public static final int learning_diagnosis_results_number_questions=0x7f1401ed;

  public static final int learning_diagnosis_results_post=0x7f1401ee;

  public static final int learning_diagnosis_results_pre=0x7f1401ef;

  public static final int learning_diagnosis_results_question=0x7f1401f0;

  public static final int learning_exercises_confirm_button=0x7f1401f1;

  public static final int learning_exercises_hide_text_button=0x7f1401f2;

  public static final int learning_exercises_i_dont_know_button=0x7f1401f3;

  public static final int learning_exercises_input_modal_cancel=0x7f1401f4;

  public static final int learning_exercises_input_modal_enter=0x7f1401f5;

  public static final int learning_exercises_maze_attempts=0x7f1401f6;

  public static final int learning_exercises_maze_order_instruction=0x7f1401f7;

  public static final int learning_exercises_placeholders_click_to_type=0x7f1401f8;

  public static final int learning_exercises_placeholders_type_here=0x7f1401f9;

  public static final int learning_exercises_placeholders_type_your_answer_here=0x7f1401fa;

  /**
   * The attempt tooltips sort as cero_attempt 0x...1fb, no_attempt_left 0x...1fc, one_attempt
   * 0x...1fd, title 0x...1fe and two_attempt 0x...1ff. An attempts count from zero to two
   * therefore maps to 0x1fb, 0x1fd and 0x1ff, not to three consecutive IDs. The field names keep
   * the spellings "pronuntiation" and "cero" as they stand.
   */
  public static final int learning_exercises_pronuntiation_results_attempts_cero_attempt_tooltip=0x7f1401fb;

  public static final int learning_exercises_pronuntiation_results_attempts_no_attempt_left_tooltip=0x7f1401fc;

  public static final int learning_exercises_pronuntiation_results_attempts_one_attempt_tooltip=0x7f1401fd;

  public static final int learning_exercises_pronuntiation_results_attempts_title=0x7f1401fe;

  public static final int learning_exercises_pronuntiation_results_attempts_two_attempt_tooltip=0x7f1401ff;

  public static final int learning_exercises_pronuntiation_results_correct_answer_description=0x7f140200;

  public static final int learning_exercises_pronuntiation_results_correct_answer_title=0x7f140201;

  /**
   * The score tooltips also follow name order: excellent 0x...202, fair 0x...203, good 0x...204,
   * poor 0x...208 and very_good 0x...209. Their numbers do not rank the scores, so a score band
   * must be mapped to its ID explicitly.
   */
  public static final int learning_exercises_pronuntiation_results_excellent_score_tooltip=0x7f140202;

  public static final int learning_exercises_pronuntiation_results_fair_score_tooltip=0x7f140203;

  public static final int learning_exercises_pronuntiation_results_good_score_tooltip=0x7f140204;

  public static final int learning_exercises_pronuntiation_results_intermediate_answer_description=0x7f140205;

  public static final int learning_exercises_pronuntiation_results_intermediate_answer_title=0x7f140206;

  public static final int learning_exercises_pronuntiation_results_no_attempts_left_title=0x7f140207;

  public static final int learning_exercises_pronuntiation_results_poor_score_tooltip=0x7f140208;

  public static final int learning_exercises_pronuntiation_results_very_good_score_tooltip=0x7f140209;

  public static final int learning_exercises_pronuntiation_results_wrong_answer_description=0x7f14020a;

  public static final int learning_exercises_pronuntiation_results_wrong_answer_feedback=0x7f14020b;

  public static final int learning_exercises_pronuntiation_results_wrong_answer_title=0x7f14020c;

  public static final int learning_exercises_recording_listen_button=0x7f14020d;

  public static final int learning_exercises_recording_upload_dialogue_button=0x7f14020e;

  public static final int learning_exercises_repeat_recording_button=0x7f14020f;

  public static final int learning_exercises_results_correct_answer=0x7f140210;

  public static final int learning_exercises_results_maze_no_attempts_message=0x7f140211;

  public static final int learning_exercises_results_wrong_answer=0x7f140212;

  public static final int learning_exercises_right_answer_feedback=0x7f140213;

  public static final int learning_exercises_show_text_button=0x7f140214;

  public static final int learning_exercises_skip_button=0x7f140215;

  /**
   * The speaker-button states, 0x...216 to 0x...21e, are alphabetical, from checking_response to
   * uploading_response. Whatever sequence of states a recording goes through, the IDs do not
   * encode it.
   */
  public static final int learning_exercises_speaker_button_checking_response=0x7f140216;

  public static final int learning_exercises_speaker_button_click_finish=0x7f140217;

  public static final int learning_exercises_speaker_button_click_to_talk=0x7f140218;

  public static final int learning_exercises_speaker_button_listen_recording=0x7f140219;

  public static final int learning_exercises_speaker_button_permission_message=0x7f14021a;

  public static final int learning_exercises_speaker_button_response_uploaded=0x7f14021b;

  public static final int learning_exercises_speaker_button_time_left=0x7f14021c;

  public static final int learning_exercises_speaker_button_try_again=0x7f14021d;

  public static final int learning_exercises_speaker_button_uploading_response=0x7f14021e;

  public static final int learning_exercises_upload_again_button=0x7f14021f;

  public static final int learning_exercises_who_am_i_hint=0x7f140220;

  public static final int learning_exercises_word_bank_title=0x7f140221;

  public static final int learning_exercises_your_answer_feedback=0x7f140222;

  public static final int learning_finish_exercise_screen_right_answers=0x7f140223;

  public static final int learning_finish_exercise_screen_wrong_answers=0x7f140224;

  /**
   * The "you finished" texts for each exercise kind run from 0x...225 (audio_pack) to 0x...236
   * (zero_class), eighteen entries. The fallback is 0x...237 because "fallback" sorts after
   * "by_exercise". A kind with no entry here has no ID of its own, so code choosing among these
   * must send unmatched kinds to the fallback.
   */
  public static final int learning_finish_exercise_screen_you_finished_by_exercise_audio_pack=0x7f140225;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_class_prep=0x7f140226;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_diagnosis_post=0x7f140227;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_diagnosis_pre=0x7f140228;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_dubbing=0x7f140229;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_extra_activity=0x7f14022a;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_online_exercise=0x7f14022b;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_oral_practice=0x7f14022c;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_pictionary=0x7f14022d;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_pronunciation_practice=0x7f14022e;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_recording=0x7f14022f;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_self_assessment=0x7f140230;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_studentbook_audio=0x7f140231;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_test_time=0x7f140232;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_there_and_around=0x7f140233;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_video=0x7f140234;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_workbook_audio=0x7f140235;

  public static final int learning_finish_exercise_screen_you_finished_by_exercise_zero_class=0x7f140236;

  public static final int learning_finish_exercise_screen_you_finished_fallback=0x7f140237;

  /**
   * The walker-battle finish entries, 0x...238 to 0x...23b, put the time text between
   * right_answers and title. Results screens fetch each label by its own constant.
   */
  public static final int learning_finish_walker_battle_right_answers=0x7f140238;

  public static final int learning_finish_walker_battle_time=0x7f140239;

  public static final int learning_finish_walker_battle_title=0x7f14023a;

  public static final int learning_finish_walker_battle_wrong_answers=0x7f14023b;

  public static final int learning_how_am_i_doing_i_can=0x7f14023c;

  public static final int learning_how_am_i_doing_interrogant=0x7f14023d;

  public static final int learning_how_am_i_doing_not_sure_if_i_can=0x7f14023e;

  public static final int learning_how_am_i_doing_title=0x7f14023f;

  /**
   * The benefits list shows the string-sorted numbering clearly. benefit1 is 0x...240 (576),
   * benefit10 is 0x...241, up to benefit19 at 0x...24a, then benefit2 at 0x...24b (587),
   * benefit20, benefit21, and benefit3 at 0x...24e. Showing benefits 1 to 21 in numeric order
   * needs an explicit list of fields in that order.
   */
  public static final int learning_learn_more_benefits_benefit1=0x7f140240;

  public static final int learning_learn_more_benefits_benefit10=0x7f140241;

  public static final int learning_learn_more_benefits_benefit11=0x7f140242;

  public static final int learning_learn_more_benefits_benefit12=0x7f140243;

  public static final int learning_learn_more_benefits_benefit13=0x7f140244;

  public static final int learning_learn_more_benefits_benefit14=0x7f140245;

  public static final int learning_learn_more_benefits_benefit15=0x7f140246;

  public static final int learning_learn_more_benefits_benefit16=0x7f140247;

  public static final int learning_learn_more_benefits_benefit17=0x7f140248;

  public static final int learning_learn_more_benefits_benefit18=0x7f140249;

  public static final int learning_learn_more_benefits_benefit19=0x7f14024a;

  public static final int learning_learn_more_benefits_benefit2=0x7f14024b;

  public static final int learning_learn_more_benefits_benefit20=0x7f14024c;

  public static final int learning_learn_more_benefits_benefit21=0x7f14024d;

  public static final int learning_learn_more_benefits_benefit3=0x7f14024e;

  public static final int learning_learn_more_benefits_benefit4=0x7f14024f;

  public static final int learning_learn_more_benefits_benefit5=0x7f140250;

  public static final int learning_learn_more_benefits_benefit6=0x7f140251;

  public static final int learning_learn_more_benefits_benefit7=0x7f140252;

  public static final int learning_learn_more_benefits_benefit8=0x7f140253;

  public static final int learning_learn_more_benefits_benefit9=0x7f140254;

  public static final int learning_learn_more_benefits_find_school_button=0x7f140255;

  public static final int learning_learn_more_benefits_i_want_to_study_button=0x7f140256;

  public static final int learning_learn_more_benefits_paragraph1=0x7f140257;

  public static final int learning_learn_more_benefits_paragraph2=0x7f140258;

  public static final int learning_learn_more_benefits_paragraph3=0x7f140259;

  public static final int learning_learn_more_benefits_subtitle=0x7f14025a;

  public static final int learning_learn_more_benefits_title=0x7f14025b;

  /**
   * The learn-more card entries have the later indices 0x...26f to 0x...271 (623 to 625), although
   * they are declared before unlock_your_potential at 0x...25c (604). Their place in the class
   * follows the names, while their values follow the order in which the resource table was built.
   */
  public static final int learning_learn_more_card_description=0x7f14026f;

  public static final int learning_learn_more_card_take_me_there_button=0x7f140270;

  public static final int learning_learn_more_card_title=0x7f140271;

  public static final int learning_learn_more_unlock_your_potential_description=0x7f14025c;

  public static final int learning_learn_more_unlock_your_potential_title=0x7f14025d;

  public static final int learning_learn_more_unlock_your_potential_wizard_on_description1=0x7f14025e;

  public static final int learning_learn_more_unlock_your_potential_wizard_on_title=0x7f14025f;

  /**
   * Another out-of-step pair. want_to_learn_more_subtitle is 0x...261, and the wizard_on_subtitle
   * declared after it is 0x...260.
   */
  public static final int learning_learn_more_want_to_learn_more_subtitle=0x7f140261;

  public static final int learning_learn_more_want_to_learn_more_wizard_on_subtitle=0x7f140260;

  /**
   * The wizard-on benefits are numbered 1 to 8 with single digits, so their IDs 0x...262 to
   * 0x...269 run in numeric order. This holds only while the list stays under ten entries.
   */
  public static final int learning_learn_more_wizard_on_benefits_benefit1=0x7f140262;

  public static final int learning_learn_more_wizard_on_benefits_benefit2=0x7f140263;

  public static final int learning_learn_more_wizard_on_benefits_benefit3=0x7f140264;

  public static final int learning_learn_more_wizard_on_benefits_benefit4=0x7f140265;

  public static final int learning_learn_more_wizard_on_benefits_benefit5=0x7f140266;

  public static final int learning_learn_more_wizard_on_benefits_benefit6=0x7f140267;

  public static final int learning_learn_more_wizard_on_benefits_benefit7=0x7f140268;

  public static final int learning_learn_more_wizard_on_benefits_benefit8=0x7f140269;

  public static final int learning_learn_more_wizard_on_benefits_paragraph1=0x7f14026a;

  public static final int learning_learn_more_wizard_on_benefits_paragraph2=0x7f14026b;

  public static final int learning_learn_more_wizard_on_benefits_paragraph3=0x7f14026c;

  public static final int learning_learn_more_wizard_on_benefits_title=0x7f14026d;

  public static final int learning_learn_more_wizard_on_benefits_wizard_on_page_button=0x7f14026e;

  /**
   * The logout confirm entries 0x...272 and 0x...273 put the description before the title, as
   * elsewhere in this table, because "description" sorts before "title".
   */
  public static final int learning_logout_confirm_description=0x7f140272;

  public static final int learning_logout_confirm_title=0x7f140273;

  public static final int learning_syncing_bar_progress_completed=0x7f140274;

  public static final int learning_syncing_bar_progress_in_progress=0x7f140275;

  /**
   * The empty-state and no-connection texts for the learning tabs are separate description/title
   * pairs, 0x...276 to 0x...27a. A screen showing either state looks up both IDs of its pair.
   */
  public static final int learning_tabs_my_downloads_empty_state_description=0x7f140276;

  public static final int learning_tabs_my_downloads_empty_state_title=0x7f140277;

  public static final int learning_tabs_my_downloads_title=0x7f140278;

  public static final int learning_tabs_units_no_internet_connection_description=0x7f140279;

  public static final int learning_tabs_units_no_internet_connection_title=0x7f14027a;

  public static final int learning_tabs_units_title=0x7f14027b;

  public static final int learning_unit_card_lessons=0x7f14027c;

  /**
   * Numeric order breaks again. The walker-battle card entries are 0x...294 to 0x...296 (660 to
   * 662), while go_button, declared right after them, is 0x...27d (637). The later walker-battle
   * entries continue upward from there to 0x...293.
   */
  public static final int learning_walker_battle_card_description=0x7f140294;

  public static final int learning_walker_battle_card_games_link=0x7f140295;

  public static final int learning_walker_battle_card_title=0x7f140296;

  public static final int learning_walker_battle_go_button=0x7f14027d;

  public static final int learning_walker_battle_match_card_play_button=0x7f14027e;

  public static final int learning_walker_battle_match_card_random_player_title=0x7f14027f;

  public static final int learning_walker_battle_my_games_match_card_finish_game_button=0x7f140280;

  public static final int learning_walker_battle_my_games_match_card_get_even_button=0x7f140281;

  public static final int learning_walker_battle_my_games_match_card_play_again_button=0x7f140282;

  public static final int learning_walker_battle_my_games_match_card_see_results_button=0x7f140283;

  public static final int learning_walker_battle_my_games_match_card_waiting_opponent_message=0x7f140284;

  public static final int learning_walker_battle_my_games_match_card_your_turn_button=0x7f140285;

  /**
   * The empty "my games" text is split into line1 and line2 IDs, 0x...286 and 0x...287, and the
   * search no-results text likewise into 0x...28e and 0x...28f. Each line is looked up on its own,
   * so the two lines are joined, if at all, by the caller.
   */
  public static final int learning_walker_battle_my_games_no_game_started_description_line1=0x7f140286;

  public static final int learning_walker_battle_my_games_no_game_started_description_line2=0x7f140287;

  public static final int learning_walker_battle_my_games_see_more_button=0x7f140288;

  public static final int learning_walker_battle_my_games_tabs_active_title=0x7f140289;

  public static final int learning_walker_battle_my_games_tabs_finished_title=0x7f14028a;

  public static final int learning_walker_battle_my_games_title=0x7f14028b;

  public static final int learning_walker_battle_my_games_vs=0x7f14028c;

  public static final int learning_walker_battle_random_player_title=0x7f14028d;

  public static final int learning_walker_battle_search_a_friend_no_results_line1=0x7f14028e;

  public static final int learning_walker_battle_search_a_friend_no_results_line2=0x7f14028f;

  public static final int learning_walker_battle_search_a_friend_no_results_title=0x7f140290;

  public static final int learning_walker_battle_search_a_friend_placeholder=0x7f140291;

  public static final int learning_walker_battle_search_a_friend_results_hint=0x7f140292;

  public static final int learning_walker_battle_search_a_friend_title=0x7f140293;

  /**
   * The login form entries run 0x...29c (668) to 0x...2a6, followed by the welcome entries to
   * 0x...2a9. login_form_title is last in its group only because "title" sorts after the other
   * name parts.
   */
  public static final int login_form_contact_school=0x7f14029c;

  public static final int login_form_email_label=0x7f14029d;

  public static final int login_form_email_placeholder=0x7f14029e;

  public static final int login_form_email_tooltip=0x7f14029f;

  public static final int login_form_forgot_password=0x7f1402a0;

  public static final int login_form_login_button=0x7f1402a1;

  public static final int login_form_login_social_media=0x7f1402a2;

  public static final int login_form_no_account=0x7f1402a3;

  public static final int login_form_password_label=0x7f1402a4;

  public static final int login_form_signup_link=0x7f1402a5;

  public static final int login_form_title=0x7f1402a6;

  public static final int login_welcome_enter=0x7f1402a7;

  public static final int login_welcome_not_a_student=0x7f1402a8;

  public static final int login_welcome_title=0x7f1402a9;

  /**
   * The onboarding slides come as description/title pairs for slides 1 to 4, from 0x...2d2 to
   * 0x...2d9, with the description first in each pair. The slide-1 title is 0x...2d3 (723); adding
   * 2 gives the title of the next slide only while each slide has exactly these two entries.
   */
  public static final int mobile_onboarding_actions_get_started=0x7f1402ce;

  public static final int mobile_onboarding_enable_microphone_description=0x7f1402cf;

  public static final int mobile_onboarding_enable_microphone_title=0x7f1402d0;

  public static final int mobile_onboarding_enable_notification_description=0x7f1402d1;

  public static final int mobile_onboarding_slide1_description=0x7f1402d2;

  public static final int mobile_onboarding_slide1_title=0x7f1402d3;

  public static final int mobile_onboarding_slide2_description=0x7f1402d4;

  public static final int mobile_onboarding_slide2_title=0x7f1402d5;

  public static final int mobile_onboarding_slide3_description=0x7f1402d6;

  public static final int mobile_onboarding_slide3_title=0x7f1402d7;

  public static final int mobile_onboarding_slide4_description=0x7f1402d8;

  public static final int mobile_onboarding_slide4_title=0x7f1402d9;

  /**
   * The achievement modal entries pair each text with a _description variant, for example
   * earn_badge 0x...2da and earn_badge_description 0x...2db. The shorter name always gets the
   * lower index.
   */
  public static final int modal_achievement_earn_badge=0x7f1402da;

  public static final int modal_achievement_earn_badge_description=0x7f1402db;

  public static final int modal_achievement_earn_start=0x7f1402dc;

  public static final int modal_achievement_earn_start_description=0x7f1402dd;

  public static final int modal_achievement_go_to_achievements_button=0x7f1402de;

  public static final int modal_achievement_unblock_badge=0x7f1402df;

  public static final int modal_achievement_unblock_badge_description=0x7f1402e0;

  public static final int modal_app_review_feedback_main_button=0x7f1402e1;

  public static final int modal_app_review_feedback_placeholder=0x7f1402e2;

  public static final int modal_app_review_feedback_title=0x7f1402e3;

  public static final int modal_app_review_main_title=0x7f1402e4;

  public static final int modal_app_review_negative_review=0x7f1402e5;

  public static final int modal_app_review_positive_review=0x7f1402e6;

  public static final int modal_app_review_subtitle=0x7f1402e7;

  public static final int modal_benefits_description=0x7f1402e8;

  public static final int modal_benefits_main_button=0x7f1402e9;

  public static final int modal_benefits_title=0x7f1402ea;

  /**
   * The exercise-exit modal uses four IDs, 0x...2eb to 0x...2ee. exit_button and save_button are
   * distinct labels, so a dialog with both actions resolves each one separately.
   */
  public static final int modal_exercise_exit_confirm_description=0x7f1402eb;

  public static final int modal_exercise_exit_confirm_exit_button=0x7f1402ec;

  public static final int modal_exercise_exit_confirm_save_button=0x7f1402ed;

  public static final int modal_exercise_exit_confirm_title=0x7f1402ee;

  /**
   * The exercise-id modal titles, book through unit, run from 0x...2ef to 0x...2f6 in alphabetical
   * order, not in the order book, unit, lesson, section and subsection. Code that lists them in
   * that hierarchy needs its own ordered list of fields.
   */
  public static final int modal_exercise_id_book_title=0x7f1402ef;

  public static final int modal_exercise_id_button=0x7f1402f0;

  public static final int modal_exercise_id_exercise_title=0x7f1402f1;

  public static final int modal_exercise_id_lesson_title=0x7f1402f2;

  public static final int modal_exercise_id_section_title=0x7f1402f3;

  public static final int modal_exercise_id_subsection_title=0x7f1402f4;

  public static final int modal_exercise_id_title=0x7f1402f5;

  public static final int modal_exercise_id_unit_title=0x7f1402f6;

  public static final int modal_exercise_id_url_copied_tooltip=0x7f1402f7;

  public static final int modal_gamification_onboarding_go_to_your_achievements=0x7f1402f8;

  public static final int modal_gamification_onboarding_step_one_description=0x7f1402f9;

  public static final int modal_gamification_onboarding_step_one_title=0x7f1402fa;

  public static final int modal_gamification_onboarding_step_three_description=0x7f1402fb;

  public static final int modal_gamification_onboarding_step_three_title=0x7f1402fc;

  public static final int modal_gamification_onboarding_step_two_description=0x7f1402fd;

  public static final int modal_gamification_onboarding_step_two_title=0x7f1402fe;

  public static final int modal_offline_exercises_cancel_button=0x7f1402ff;

  public static final int modal_offline_exercises_delete_download_delete_button=0x7f140300;

  public static final int modal_offline_exercises_delete_download_title=0x7f140301;

  public static final int modal_offline_exercises_exercise_not_available=0x7f140302;

  public static final int modal_offline_exercises_go_back_button=0x7f140303;

  /**
   * Out of declaration order: downloads_lost_title is 0x...305 (773), while logout_button,
   * declared after it, is 0x...304 (772). Sorting these fields by value would swap the two.
   */
  public static final int modal_offline_exercises_logout_warning_downloads_lost_title=0x7f140305;

  public static final int modal_offline_exercises_logout_warning_logout_button=0x7f140304;

  public static final int modal_offline_exercises_logout_warning_offline_content_title=0x7f140306;

  public static final int modal_offline_exercises_no_memory_available_description=0x7f140307;

  public static final int modal_offline_exercises_no_memory_available_title=0x7f140308;

  public static final int modal_offline_exercises_no_memory_available_view_downloads_button=0x7f140309;

  /**
   * The promocode modal splits its description into three IDs, 0x...30b to 0x...30d. Each is
   * looked up separately and joined, if at all, by the caller.
   */
  public static final int modal_promocode_code=0x7f14030a;

  public static final int modal_promocode_description1=0x7f14030b;

  public static final int modal_promocode_description2=0x7f14030c;

  public static final int modal_promocode_description3=0x7f14030d;

  public static final int modal_promocode_main_button=0x7f14030e;

  public static final int modal_promocode_your_code=0x7f14030f;

  public static final int modal_redeem_badges_confirm_no_button=0x7f140310;

  public static final int modal_redeem_badges_confirm_title=0x7f140311;

  public static final int modal_redeem_badges_confirm_yes_button=0x7f140312;

  public static final int modal_share_achievement_share_on_social_media=0x7f140313;

  /**
   * The leave-confirm entries hold the high indices 0x...31e to 0x...321 (798 to 801), yet they
   * are declared before the results entries starting at 0x...314 (788). The field named
   * walker_battle_not_avaliable_title keeps its spelling as declared.
   */
  public static final int modal_walker_battle_leave_confirm_continue_button=0x7f14031e;

  public static final int modal_walker_battle_leave_confirm_description=0x7f14031f;

  public static final int modal_walker_battle_leave_confirm_leave_button=0x7f140320;

  public static final int modal_walker_battle_leave_confirm_title=0x7f140321;

  public static final int modal_walker_battle_results_get_even_button=0x7f140314;

  public static final int modal_walker_battle_results_loser_message=0x7f140315;

  public static final int modal_walker_battle_results_play_again_button=0x7f140316;

  public static final int modal_walker_battle_results_title=0x7f140317;

  public static final int modal_walker_battle_results_winner_message=0x7f140318;

  public static final int modal_walker_battle_results_you_title=0x7f140319;

  public static final int modal_walker_battle_walker_battle_not_avaliable_title=0x7f14031a;

  public static final int modal_walker_battle_you_have_been_challenged_description=0x7f14031b;

  public static final int modal_walker_battle_you_have_been_challenged_play_now_button=0x7f14031c;

  public static final int modal_walker_battle_you_have_been_challenged_title=0x7f14031d;

  /**
   * The navbar entries start at 0x...362 (866). hello_name and the three language_*_name entries
   * are plain strings. Whether their texts take format arguments cannot be told from the IDs.
   */
  public static final int navbar_menu_courses_title=0x7f140362;

  public static final int navbar_menu_find_school_fremium_subtitle=0x7f140363;

  public static final int navbar_menu_find_school_title=0x7f140364;

  public static final int navbar_menu_footer=0x7f140365;

  public static final int navbar_menu_hello_name=0x7f140366;

  public static final int navbar_menu_language_en_name=0x7f140367;

  public static final int navbar_menu_language_es_name=0x7f140368;

  public static final int navbar_menu_language_pt_name=0x7f140369;

  public static final int navbar_menu_language_title=0x7f14036a;

  public static final int navbar_menu_settings_logout=0x7f14036b;

  public static final int navbar_menu_settings_policies=0x7f14036c;

  public static final int navbar_menu_settings_settings=0x7f14036d;

  public static final int navbar_menu_settings_support=0x7f14036e;

  public static final int navbar_menu_settings_terms=0x7f14036f;

  public static final int navbar_menu_settings_title=0x7f140370;

  public static final int navbar_menu_social_media_title=0x7f140371;

  public static final int navbar_menu_spotify_title=0x7f140372;

  /**
   * notification_empty_description 0x...376 and notifications_mark_read_button 0x...379 use
   * different stems, "notification" and "notifications". Both names must be written exactly as
   * declared.
   */
  public static final int notification_empty_description=0x7f140376;

  public static final int notifications_mark_read_button=0x7f140379;

  public static final int notifications_title=0x7f14037a;

  /**
   * The onboarding goals form, 0x...37d (893) to 0x...381, shares its goal_days and goal_time
   * wording with the account_your_goals entries near the top of the class, but the two sets are
   * separate IDs.
   */
  public static final int onboarding_goals_form_goal_days_instruction=0x7f14037d;

  public static final int onboarding_goals_form_goal_days_label=0x7f14037e;

  public static final int onboarding_goals_form_goal_time_instruction=0x7f14037f;

  public static final int onboarding_goals_form_goal_time_label=0x7f140380;

  public static final int onboarding_goals_form_title=0x7f140381;

  public static final int onboarding_personal_info_form_birth_date=0x7f140382;

  public static final int onboarding_personal_info_form_birth_date_label=0x7f140383;

  public static final int onboarding_personal_info_form_location_city=0x7f140384;

  public static final int onboarding_personal_info_form_location_country=0x7f140385;

  public static final int onboarding_personal_info_form_location_state=0x7f140386;

  public static final int onboarding_personal_info_form_phone_label=0x7f140387;

  public static final int onboarding_personal_info_form_phone_number=0x7f140388;

  public static final int onboarding_personal_info_form_title=0x7f140389;

  public static final int onboarding_profile_form_agree_checkbox_link=0x7f14038a;

  public static final int onboarding_profile_form_confirm_email_instruction=0x7f14038b;

  public static final int onboarding_profile_form_confirm_email_label=0x7f14038c;

  public static final int onboarding_profile_form_confirm_email_placeholder=0x7f14038d;

  public static final int onboarding_profile_form_last_name_label=0x7f14038e;

  public static final int onboarding_profile_form_last_name_placeholder=0x7f14038f;

  public static final int onboarding_profile_form_name_label=0x7f140390;

  public static final int onboarding_profile_form_name_placeholder=0x7f140391;

  public static final int onboarding_profile_form_select_avatar_label=0x7f140392;

  public static final int onboarding_profile_form_title=0x7f140393;

  public static final int onboarding_profile_form_your_email_label=0x7f140394;

  /**
   * The step entry 0x...395 sorts ahead of step1_paragraph1 because a name that is a prefix of
   * another sorts first. The progress titles for steps 1 to 4 are consecutive, 0x...399 to
   * 0x...39c, while steps stay single-digit.
   */
  public static final int onboarding_questions_step=0x7f140395;

  public static final int onboarding_questions_step1_paragraph1=0x7f140396;

  public static final int onboarding_questions_step1_paragraph2=0x7f140397;

  public static final int onboarding_questions_step1_paragraph3=0x7f140398;

  public static final int onboarding_questions_step1_progress_title=0x7f140399;

  public static final int onboarding_questions_step2_progress_title=0x7f14039a;

  public static final int onboarding_questions_step3_progress_title=0x7f14039b;

  public static final int onboarding_questions_step4_progress_title=0x7f14039c;

  public static final int onboarding_questions_welcome_title=0x7f14039d;

  /**
   * This entry is declared as a string ID, index 0x39e = 926, so a lookup with it returns text
   * even though its name mentions an accent colour.
   */
  public static final int onesignal_notification_accent_color=0x7f14039e;

  /**
   * Each achievement has four entries: a description, a title, and how-to-earn badge and star
   * tooltip texts. For example, ace_of_initiative runs from 0x...3ab (939) to 0x...3ae. The
   * register achievement has only two, finish_register_description and title, so the group of four
   * does not repeat evenly.
   */
  public static final int progress_achievements_ace_of_initiative_description=0x7f1403ab;

  public static final int progress_achievements_ace_of_initiative_title=0x7f1403ac;

  public static final int progress_achievements_ace_of_initiative_tooltip_how_to_earn_badge_main_description=0x7f1403ad;

  public static final int progress_achievements_ace_of_initiative_tooltip_how_to_earn_star_main_description=0x7f1403ae;

  public static final int progress_achievements_achiever_of_the_class_description=0x7f1403af;

  public static final int progress_achievements_achiever_of_the_class_title=0x7f1403b0;

  public static final int progress_achievements_achiever_of_the_class_tooltip_how_to_earn_badge_main_description=0x7f1403b1;

  public static final int progress_achievements_achiever_of_the_class_tooltip_how_to_earn_star_main_description=0x7f1403b2;

  public static final int progress_achievements_register_finish_register_description=0x7f1403b3;

  public static final int progress_achievements_register_title=0x7f1403b4;

  public static final int progress_achievements_share_button=0x7f1403b5;

  public static final int progress_achievements_stand_out_student_description=0x7f1403b6;

  public static final int progress_achievements_stand_out_student_title=0x7f1403b7;

  public static final int progress_achievements_stand_out_student_tooltip_how_to_earn_badge_main_description=0x7f1403b8;

  public static final int progress_achievements_stand_out_student_tooltip_how_to_earn_star_main_description=0x7f1403b9;

  public static final int progress_achievements_stellar_listener_description=0x7f1403ba;

  public static final int progress_achievements_stellar_listener_title=0x7f1403bb;

  public static final int progress_achievements_stellar_listener_tooltip_how_to_earn_badge_main_description=0x7f1403bc;

  public static final int progress_achievements_stellar_listener_tooltip_how_to_earn_star_main_description=0x7f1403bd;

  public static final int progress_achievements_super_speaker_description=0x7f1403be;

  public static final int progress_achievements_super_speaker_title=0x7f1403bf;

  public static final int progress_achievements_super_speaker_tooltip_how_to_earn_badge_main_description=0x7f1403c0;

  public static final int progress_achievements_super_speaker_tooltip_how_to_earn_star_main_description=0x7f1403c1;

  /**
   * The shared tooltip entries, 0x...3c2 to 0x...3c8, serve every achievement, whereas each
   * achievement has its own main_description entries above.
   */
  public static final int progress_achievements_tooltips_how_to_earn_badge_title=0x7f1403c2;

  public static final int progress_achievements_tooltips_how_to_earn_star_title=0x7f1403c3;

  public static final int progress_achievements_tooltips_one_badge=0x7f1403c4;

  public static final int progress_achievements_tooltips_one_lesson=0x7f1403c5;

  public static final int progress_achievements_tooltips_points=0x7f1403c6;

  public static final int progress_achievements_tooltips_progress=0x7f1403c7;

  public static final int progress_achievements_tooltips_stars=0x7f1403c8;

  /**
   * progress_course_tittle keeps its double-t spelling. Code refers to it by that exact
   * identifier; its value 0x...3ca is unrelated to progress_your_course_card_title at 0x...3e7.
   */
  public static final int progress_course_name=0x7f1403c9;

  public static final int progress_course_tittle=0x7f1403ca;

  public static final int progress_error_card_internal_server_error=0x7f1403cb;

  public static final int progress_error_card_sorry_title=0x7f1403cc;

  public static final int progress_error_card_try_again_button=0x7f1403cd;

  /**
   * The progress greeting, hello and online-lessons card entries are separate from the home
   * entries with similar wording. Each screen's lookup uses its own constants.
   */
  public static final int progress_greeting_name=0x7f1403ce;

  public static final int progress_hello=0x7f1403cf;

  public static final int progress_online_lessons_card_completed_indicator=0x7f1403d0;

  public static final int progress_online_lessons_card_in_progress_indicator=0x7f1403d1;

  public static final int progress_online_lessons_card_title=0x7f1403d2;

  public static final int progress_online_lessons_card_to_start_indicator=0x7f1403d3;

  /**
   * The redeem-badges card has total_badges 0x...3d7 and total_badges_singular 0x...3d8 as
   * separate strings. The caller picks one by count; the plural form has no suffix and sorts
   * first.
   */
  public static final int progress_redeem_badges_card_description=0x7f1403d4;

  public static final int progress_redeem_badges_card_redeem_button=0x7f1403d5;

  public static final int progress_redeem_badges_card_title=0x7f1403d6;

  public static final int progress_redeem_badges_card_total_badges=0x7f1403d7;

  public static final int progress_redeem_badges_card_total_badges_singular=0x7f1403d8;

  public static final int progress_tabs_achievements_title=0x7f1403d9;

  public static final int progress_tabs_progress_title=0x7f1403da;

  /**
   * The weekly-activity card entries are alphabetical, from achieve_indicator 0x...3db to title
   * 0x...3e0. previous_week comes before this_week, which does not reflect the order of the weeks.
   */
  public static final int progress_weekly_activity_card_achieve_indicator=0x7f1403db;

  public static final int progress_weekly_activity_card_change_goal=0x7f1403dc;

  public static final int progress_weekly_activity_card_goal_indicator=0x7f1403dd;

  public static final int progress_weekly_activity_card_previous_week=0x7f1403de;

  public static final int progress_weekly_activity_card_this_week=0x7f1403df;

  public static final int progress_weekly_activity_card_title=0x7f1403e0;

  public static final int progress_your_course_card_course_label=0x7f1403e1;

  public static final int progress_your_course_card_course_name=0x7f1403e2;

  public static final int progress_your_course_card_gse_level_desc=0x7f1403e3;

  public static final int progress_your_course_card_gse_level_meaning_desc=0x7f1403e4;

  public static final int progress_your_course_card_gse_level_meaning_title=0x7f1403e5;

  public static final int progress_your_course_card_know_more_link=0x7f1403e6;

  public static final int progress_your_course_card_title=0x7f1403e7;

  /**
   * The course-name entries sort as strings: t2 0x...3e8 (exactly 1000), t4, t6, t8, then w10
   * 0x...3ec, w12 0x...3ed, w2 0x...3ee and up to w8 0x...3f1. A course code such as w2 must be
   * matched to its field by name, never by position or arithmetic.
   */
  public static final int progress_your_course_card_w_course_t2=0x7f1403e8;

  public static final int progress_your_course_card_w_course_t4=0x7f1403e9;

  public static final int progress_your_course_card_w_course_t6=0x7f1403ea;

  public static final int progress_your_course_card_w_course_t8=0x7f1403eb;

  public static final int progress_your_course_card_w_course_w10=0x7f1403ec;

  public static final int progress_your_course_card_w_course_w12=0x7f1403ed;

  public static final int progress_your_course_card_w_course_w2=0x7f1403ee;

  public static final int progress_your_course_card_w_course_w4=0x7f1403ef;

  public static final int progress_your_course_card_w_course_w6=0x7f1403f0;

  public static final int progress_your_course_card_w_course_w8=0x7f1403f1;

  /**
   * project_id is index 0x3f2 = 1010, full value 2132017152 + 1010 = 2132018162. It is a string ID
   * like the configuration entries earlier in the class.
   */
  public static final int project_id=0x7f1403f2;

  /**
   * The four sidebar labels, 0x...3fd (1021) to 0x...400, sort as account, home, learning and
   * progress. Menu order is set wherever these are placed, not by their values.
   */
  public static final int sidebar_account=0x7f1403fd;

  public static final int sidebar_home=0x7f1403fe;

  public static final int sidebar_learning=0x7f1403ff;

  public static final int sidebar_progress=0x7f140400;

  /**
   * The signup form entries, 0x...401 to 0x...40d, mirror several login and onboarding texts, but
   * every ID is distinct. Changing the text of one never changes another.
   */
  public static final int signup_form_agree_checkbox_link=0x7f140401;

  public static final int signup_form_already_account=0x7f140402;

  public static final int signup_form_confirm_password_error=0x7f140403;

  public static final int signup_form_confirm_password_label=0x7f140404;

  public static final int signup_form_email_label=0x7f140405;

  public static final int signup_form_email_placeholder=0x7f140406;

  public static final int signup_form_login_link=0x7f140407;

  public static final int signup_form_password_hint_min=0x7f140408;

  public static final int signup_form_password_label=0x7f140409;

  public static final int signup_form_password_placeholder=0x7f14040a;

  public static final int signup_form_signup_button=0x7f14040b;

  public static final int signup_form_signup_social_media=0x7f14040c;

  public static final int signup_form_title=0x7f14040d;

  /**
   * The long unit names for days and minutes are separate strings, 0x...413 (1043) and 0x...414.
   * Formatting a duration means choosing the ID that matches the unit being shown.
   */
  public static final int times_days_long_name=0x7f140413;

  public static final int times_minutes_long_name=0x7f140414;

  /**
   * The toast entries are grouped by the errors, success and warnings prefixes, and that prefix
   * order is also their numeric order: errors 0x...415 to 0x...417, success 0x...418 to 0x...41e,
   * warnings 0x...41f to 0x...421.
   */
  public static final int toast_errors_default_error=0x7f140415;

  public static final int toast_errors_exercise_speech_not_detected=0x7f140416;

  public static final int toast_errors_internet_connection_error=0x7f140417;

  public static final int toast_success_benefit_page_contacted=0x7f140418;

  public static final int toast_success_default_success=0x7f140419;

  public static final int toast_success_email_sent=0x7f14041a;

  public static final int toast_success_email_sent_mobile=0x7f14041b;

  public static final int toast_success_new_avatar=0x7f14041c;

  public static final int toast_success_syncing_completed=0x7f14041d;

  public static final int toast_success_verified_email=0x7f14041e;

  public static final int toast_warnings_see_progress_online=0x7f14041f;

  public static final int toast_warnings_syncing_in_progress=0x7f140420;

  /**
   * The last and highest entry in this table is 0x...421, index 1057 and full value 2132017152 +
   * 1057 = 2132018209. Even at this maximum the low 16-bit field is far from its limit of 65535,
   * and the value stays a positive int.
   */
  public static final int toast_warnings_you_are_offline=0x7f140421;
}
