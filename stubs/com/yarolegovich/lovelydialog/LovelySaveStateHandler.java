/*
 * Replacement for com.yarolegovich:lovely-dialog (not served): the state handler that callers pass to
 * LovelyInfoDialog.setInstanceStateHandler; this replacement keeps nothing in it.
 */
package com.yarolegovich.lovelydialog;

public class LovelySaveStateHandler {
}
