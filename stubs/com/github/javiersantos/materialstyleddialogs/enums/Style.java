/*
 * Replacement for com.github.javiersantos:MaterialStyledDialogs (not served): header layouts (only the
 * one with the title in the header is used).
 */
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style { HEADER_WITH_TITLE }
