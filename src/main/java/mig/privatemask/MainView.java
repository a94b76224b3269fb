package mig.privatemask;

/**
 * Callbacks the presenter uses to tell the screen whether the changed or the default icon is now
 * in use.
 */
public interface MainView {
    void setChangedView();
    void setDefaultView();
}
