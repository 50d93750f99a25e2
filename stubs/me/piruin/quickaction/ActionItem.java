/*
 * Replacement for me.piruin:quickaction (not served): one entry of a QuickAction menu.
 */
package me.piruin.quickaction;

public class ActionItem {
    final int icon;
    final String title;

    public ActionItem(int actionId, String title) {
        this(actionId, title, 0);
    }

    /** The action id is not kept: callers tell the items apart by their title. */
    public ActionItem(int actionId, String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    /** The very title string given to the constructor (callers compare it with ==). */
    public String getTitle() {
        return title;
    }
}
