/*
 * Holds one style resource identifier as a compile-time integer constant.
 */
package com.fullstory.compose;

public final class R$style {
    public static final int DialogWindowTheme = 2132082973;
}
