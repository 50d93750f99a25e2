/*
 * Replacement for com.github.javiersantos:MaterialStyledDialogs (not served): header layouts.
 */
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style { HEADER_WITH_TITLE }
