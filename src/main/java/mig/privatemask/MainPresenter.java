package mig.privatemask;

import android.content.ComponentName;

/**
 * Contract for swapping the app's launcher component: enable one component, disable another, and
 * tell the view which state now shows.
 */
interface MainPresenter {
    void changeAppIcon(ComponentName componentName, ComponentName defaultcomponentName,boolean setdefault);
}
