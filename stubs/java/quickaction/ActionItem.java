// Stand-in for the QuickAction popup library (copied-in source in the original, not served by any
// registry): only the members the app calls. One entry of the popup.
package quickaction;

public class ActionItem {
    final int actionId;
    final String title;

    public ActionItem(int actionId, String title) {
        this.actionId = actionId;
        this.title = title;
    }
}
