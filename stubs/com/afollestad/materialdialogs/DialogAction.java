/*
 * Replacement for com.afollestad.material-dialogs (the served 0.9.6.0 needs appcompat-v7, which
 * does not load beside AndroidX): which dialog button was pressed.
 */
package com.afollestad.materialdialogs;

/**
 * The library's DialogAction also has NEUTRAL; this stub has only these two.
 */
public enum DialogAction { POSITIVE, NEGATIVE }
