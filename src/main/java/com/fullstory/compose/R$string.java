/*
 * Holds string resource identifiers as integer constants, listed in lexical name order with
 * ascending values. The nested string class of R in this package lacks default_popup_window_title
 * and dropdown_menu, so those two IDs are reachable only through this class.
 */
package com.fullstory.compose;

public final class R$string {
    public static final int close_drawer = 2132017275;
    public static final int close_sheet = 2132017276;
    public static final int default_error_message = 2132017462;
    public static final int default_popup_window_title = 2132017463;
    public static final int dropdown_menu = 2132017468;
    public static final int in_progress = 2132017628;
    public static final int indeterminate = 2132017629;
    public static final int navigation_menu = 2132018035;
    public static final int not_selected = 2132018036;
    public static final int off = 2132018043;
    public static final int on = 2132018044;
    public static final int selected = 2132018170;
    public static final int tab = 2132018193;
    public static final int template_percent = 2132018194;
}
