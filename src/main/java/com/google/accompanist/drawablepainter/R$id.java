/*
 * Lists resource identifiers as static integer constants, with the same names and values as the
 * com.fullstory.compose R$id constants. A block of thirty-two accessibility_custom_action IDs,
 * numbered 0 to 31 in their names, comes before five IDs at larger, non-contiguous values.
 */
package com.google.accompanist.drawablepainter;

/**
 * The compiler inlines each constant into referencing code, so a changed value only takes effect
 * in callers that are recompiled.
 */
public final class R$id {
    /**
     * The order is lexical, not numeric: _0, _1, _10 through _19, then _2, with each value one
     * above the previous, starting at 2131361818.
     */
    public static final int accessibility_custom_action_0 = 2131361818;
    public static final int accessibility_custom_action_1 = 2131361819;
    public static final int accessibility_custom_action_10 = 2131361820;
    public static final int accessibility_custom_action_11 = 2131361821;
    public static final int accessibility_custom_action_12 = 2131361822;
    public static final int accessibility_custom_action_13 = 2131361823;
    public static final int accessibility_custom_action_14 = 2131361824;
    public static final int accessibility_custom_action_15 = 2131361825;
    public static final int accessibility_custom_action_16 = 2131361826;
    public static final int accessibility_custom_action_17 = 2131361827;
    public static final int accessibility_custom_action_18 = 2131361828;
    public static final int accessibility_custom_action_19 = 2131361829;
    /**
     * Because _2 follows _19 at 2131361829, it gets 2131361830. Computing 2131361818 + 2 lands on
     * _10 instead, so an index must be mapped through these names rather than added to _0.
     */
    public static final int accessibility_custom_action_2 = 2131361830;
    public static final int accessibility_custom_action_20 = 2131361831;
    public static final int accessibility_custom_action_21 = 2131361832;
    public static final int accessibility_custom_action_22 = 2131361833;
    public static final int accessibility_custom_action_23 = 2131361834;
    public static final int accessibility_custom_action_24 = 2131361835;
    public static final int accessibility_custom_action_25 = 2131361836;
    public static final int accessibility_custom_action_26 = 2131361837;
    public static final int accessibility_custom_action_27 = 2131361838;
    public static final int accessibility_custom_action_28 = 2131361839;
    public static final int accessibility_custom_action_29 = 2131361840;
    public static final int accessibility_custom_action_3 = 2131361841;
    public static final int accessibility_custom_action_30 = 2131361842;
    public static final int accessibility_custom_action_31 = 2131361843;
    public static final int accessibility_custom_action_4 = 2131361844;
    public static final int accessibility_custom_action_5 = 2131361845;
    public static final int accessibility_custom_action_6 = 2131361846;
    public static final int accessibility_custom_action_7 = 2131361847;
    public static final int accessibility_custom_action_8 = 2131361848;
    public static final int accessibility_custom_action_9 = 2131361849;
    /**
     * The block ends at _9 (2131361849). This value is 33 higher, so the IDs from here down stand
     * apart from the numbered run.
     */
    public static final int androidx_compose_ui_view_composition_context = 2131361882;
    public static final int compose_view_saveable_id_tag = 2131361960;
    public static final int hide_in_inspector_tag = 2131362120;
    public static final int inspection_slot_table_set = 2131362140;
    public static final int wrapped_composition_tag = 2131362483;
}
