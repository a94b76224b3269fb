package mig.applock.smart;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import mig.app.gallery.Lockservice;

/**
 * Accessibility service (the alternative to usage access on Lollipop and later): reports each
 * window that comes to the front as Lockservice's running package and class, so its timer shows
 * the lock window over a locked app. Its config: res/xml/lollipoplockservice_config.xml.
 */
public class LollipopLockService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && event.getPackageName() != null) {
            Lockservice.running_package = event.getPackageName().toString();
            Lockservice.running_package_class = event.getClassName() != null
                    ? event.getClassName().toString() : Lockservice.running_package;
        }
    }

    @Override
    public void onInterrupt() {
    }
}
