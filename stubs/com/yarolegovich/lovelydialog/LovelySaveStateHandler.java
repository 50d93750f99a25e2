// Replacement for com.yarolegovich:lovely-dialog (not served): holds the dialogs registered
// with LovelyInfoDialog.setInstanceStateHandler, by id.
package com.yarolegovich.lovelydialog;

import android.util.SparseArray;

public class LovelySaveStateHandler {
    final SparseArray<LovelyInfoDialog> dialogs = new SparseArray<>();
}
