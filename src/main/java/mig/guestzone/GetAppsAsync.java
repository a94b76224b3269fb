/*
 * Builds, on a background thread, the list of installed apps a user can launch, each with its
 * label and icon, and then hands that list to a callback on the UI thread. doInBackground runs the
 * scan and onPostExecute passes the result to GetAppsDone.onDone. An app is kept only if the
 * package manager gives it a launch intent and it owns an activity matching MAIN with
 * CATEGORY_LAUNCHER.
 */
package mig.guestzone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class GetAppsAsync extends AsyncTask<Void, Void, ArrayList<AppBean>>
{
    private Context context;
    private PackageManager packageManager;
    private GetAppsDone getAppsDone;


    public interface GetAppsDone{
        public void onDone(ArrayList<AppBean> appBeans);
    }

    public GetAppsAsync(Context context, GetAppsDone getAppsDone)
    {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.getAppsDone=getAppsDone;
    }


    @Override
    protected ArrayList<AppBean> doInBackground(Void... params)
    {
        return loadInstalledApps();
    }


    @Override
    protected void onPostExecute(ArrayList<AppBean> appBeen)
    {
        super.onPostExecute(appBeen);
        // The callback receives the list on the UI thread, so it may touch views directly; the
        // list is empty, not null, when no app qualifies.
        getAppsDone.onDone(appBeen);
    }

    private ArrayList<AppBean> loadInstalledApps()
    {
        ArrayList<AppBean> appBeen=new ArrayList<>();
        List<PackageInfo> packageInfoList = getInstalledPackages();
        List<String> launachers=getLaunchers();
        for (int i = 0; i < packageInfoList.size(); i++)
        {
            // get package info obj
            PackageInfo packageInfo = packageInfoList.get(i);
            if (packageInfo != null)
            {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                Intent appSpecificIntent = packageManager.getLaunchIntentForPackage(applicationInfo.packageName);
                if (appSpecificIntent != null)
                {

                    // Both checks must pass; launachers can hold a package more than once, one
                    // entry per launcher activity, which contains ignores.
                    if (launachers.contains(applicationInfo.packageName)) {
                        AppBean appBean = new AppBean();
                        appBean.packageName = applicationInfo.packageName;
                        appBean.appName = packageManager.getApplicationLabel(applicationInfo).toString();
                        // Label and icon are loaded here, in the background, because they are read
                        // for every listed app.
                        appBean.appIcon = packageManager.getApplicationIcon(applicationInfo);
                        appBeen.add(appBean);
                    }
                }
            }
        }
        return appBeen;
    }


    private List<PackageInfo> getInstalledPackages()
    {
        List<PackageInfo> packageInfoList = null;
        try
        {
            // Flag 0 asks for basic package info only; applicationInfo is still filled in, and the
            // loop relies on it.
            packageInfoList = packageManager.getInstalledPackages(0);
        }
        catch (Exception ex)
        {
        }
        return packageInfoList;
    }

    private List<String> getLaunchers() {
        List<String> launcharPkg = new ArrayList<String>();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        final List<ResolveInfo> lst = packageManager.queryIntentActivities(intent, 0);
        for (final ResolveInfo info : lst) {
            launcharPkg.add(info.activityInfo.packageName);
            System.out.println("Hello AppLockActivity.setLaunchar() "+info.activityInfo.packageName);
        }
        return launcharPkg;
    }



}
