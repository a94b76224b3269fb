/*
 * Swaps launcher components through PackageManager: the given component is enabled, the default
 * one is disabled, and MainView is told which look is active. setContext must be called before
 * changeAppIcon, because pm is assigned only there.
 */
package mig.privatemask;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class MainPresenterImpl implements MainPresenter {
    private MainView mMainView;
    private PackageManager pm;
    private Context mContext;

    public void setContext(Context context){
        this.mContext = context;
        pm = mContext.getPackageManager();
    }

    public MainPresenterImpl(MainView mainView) {
        mMainView= mainView;
    }

    @Override
    public void changeAppIcon(ComponentName componentName, ComponentName defaultcomponentName, boolean setdefault) {
        enableComponent(componentName);
        disableComponent(defaultcomponentName);
        if(setdefault)
            mMainView.setChangedView();
        else
            mMainView.setDefaultView();
    }

    private void enableComponent(ComponentName componentName){
        // DONT_KILL_APP keeps the process running while the launcher change applies.
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    private void disableComponent(ComponentName componentName){
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
