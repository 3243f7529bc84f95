/*
 * Holds two color resource identifiers as compile-time integer constants, one apart.
 */
package com.google.accompanist.drawablepainter;

public final class R$color {
    public static final int vector_tint_color = 2131100325;
    public static final int vector_tint_theme_color = 2131100326;
}
