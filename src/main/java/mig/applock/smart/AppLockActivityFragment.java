/*
 * Shows one page of the app-lock list in a RecyclerView and turns the adapter's row callbacks into
 * lock settings stored through DataHandler. The constructor takes the page index, the header list
 * and the child map. onCreateView inflates the layout, sets up the list and calls onPost, which
 * builds the adapter and attaches the listener. The host activity then drives the page through
 * callFragmentAllLock, setSearchList and refershAdapterMain. On pause, the adapter's locked set
 * and some extra package names are added to the host's list_lock, and getActivity() is cast to
 * AppLockActivity there, so the page must be hosted by that activity.
 */
package mig.applock.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.analytics.AppAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import mig.Utility.CustomView;
import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;

public class AppLockActivityFragment extends Fragment {


    /**
     * The map and list are kept by reference, not copied here. setSearchList treats listDataChild
     * as the unfiltered source and restores the adapter to it when the query is empty.
     */
    public AppLockActivityFragment(int pos,HashMap<String, List<NewAppData>> listDataChild,List<String> listDataHeader) {
        position=pos;
        this.listDataChild = listDataChild;
        this.listDataHeader = listDataHeader;
    }
    ImageView go_info_page2;
    private View view;


    /**
     * The lifecycle overrides up to onStop only call the superclass and log this page's position,
     * which tells pages apart in the log.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        System.out.println("check cycle app AppLockActivity.onAttach>> fragment "+position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("check cycle app AppLockActivity.onCreate>> fragment "+position);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("check cycle app AppLockActivity.onActivityCreated>> fragment "+position);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("check cycle app AppLockActivity.onViewCreated>> fragment "+position);
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("check cycle app AppLockActivity.onStart>> fragment "+position);
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("check cycle app AppLockActivity.onStop>> fragment "+position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view =inflater.inflate(R.layout.new_applock_fragment, null);
        System.out.println("check cycle app AppLockActivity.onCreateView>> fragment "+position);
        go_info_page2 = (ImageView)view.findViewById(R.id.go_info_page2);

        // Rows are laid out vertically by a LinearLayoutManager. Grouping under headers is left to
        // the adapter, which receives both the header list and the child map.
        expListView = (RecyclerView)view.findViewById(R.id.applock_expandable_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        expListView.setLayoutManager(linearLayoutManager);

        banner=(FrameLayout) view.findViewById(R.id.banner);
        // This dataHandler is what updateServiceList reads later, so onPause relies on
        // onCreateView having run first.
        dataHandler=new DataHandler(getActivity());
        load=true;
        // onPost runs synchronously, so the adapter exists before the view is returned and before
        // the host's calls can reach it.
        onPost();
        return view;
    }

    /**
     * Dismisses the dialog if one is set, then builds a new adapter on every call, so calling it
     * again replaces both the adapter and its listener. The adapter gets this fragment, the page
     * position and the isAllLockMap instance that every rebuild shares.
     */
    public void onPost() {

        if(dialog!= null) {
            dialog.dismiss();
        }



        listAdapter = new NewAppLockAdaptorNew(getActivity(), listDataHeader, listDataChild,isAllLockMap,position,this);
        expListView.setAdapter(listAdapter);
        listAdapter.setAnim();
        // The two callbacks number their rows differently. In onAdvancedClick, the row ids 0 to 6
        // and 8 to 10 map to single locks and 7 means all of them. In onSwitchClick, 0 to 2 map to
        // Bluetooth, sync and Wi-Fi, and 7 means all three. All handlers call getActivity(), so
        // they need the fragment to be attached.
        listAdapter.setListner(new NewAppLockAdaptorNew.AppListner() {
            @Override
            public void onAdvancedClick(final int pos, boolean is_allLock) {
                System.out.println("AppLockActivityFragment.onAdvancedClick check it call main onAdvancedClick " + is_allLock + "\t\t" + pos);

                // Numbers without a case do nothing.
                switch (pos) {
                    case 0:
                        onClickSettingLock(is_allLock);
                        break;
                    case 1:
                        onClickTaskManagerLock(is_allLock);
                        break;
                    case 2:
                        onClickSD_MMC(is_allLock);
                        break;
                    case 3:
                        // Force stop takes no flag and only logs an analytics event, so it behaves
                        // the same here and in case 7.
                        onClickForceStopLock();
                        break;
                    case 5:
                        onClickIncomingCalls(is_allLock);
                        break;
                    case 6:
                        onClickAllCallLock(is_allLock);
                        break;
                    case 7:
                        // toggles every advanced lock at once
                        onClickBluetoothLock(is_allLock);
                        onClickAutoSyncLock(is_allLock);
                        onClickWifiLock(is_allLock);
                        onClickForceStopLock();
                        onClickTaskManagerLock(is_allLock);
                        onClickSettingLock(is_allLock);
                        onClickSD_MMC(is_allLock);
                        onClickIncomingCalls(is_allLock);
                        onClickAllCallLock(is_allLock);

                        break;
                    case 8:
                        onClickBluetoothLock(is_allLock);
                        break;
                    case 9:
                        onClickAutoSyncLock(is_allLock);
                        break;
                    case 10:
                        onClickWifiLock(is_allLock);
                        break;

                }


            }

            @Override
            public void onSwitchClick(int pos, boolean is_allLock) {
                System.out.println("AppLockActivityFragment.onAdvancedClick check it call main onSwitchClick " + is_allLock + "\t\t" + pos);
                switch (pos) {


                    case 0:
                        onClickBluetoothLock(is_allLock);
                        break;
                    case 1:
                        onClickAutoSyncLock(is_allLock);
                        break;
                    case 2:
                        onClickWifiLock(is_allLock);
                        break;
                    // Same as case 7 of onAdvancedClick but limited to the three switches. Each
                    // one flips to the opposite of is_allLock, as in the single cases.
                    case 7:
                        onClickBluetoothLock(is_allLock);
                        onClickAutoSyncLock(is_allLock);
                        onClickWifiLock(is_allLock);
                        break;

                }



            }
        });

    }


    /**
     * Maps pos 0, 1 and 2 to the groups advanced, system and downloaded and passes is_lock and pos
     * through. Any other pos, or a null adapter, does nothing. For example, pos 1 with is_lock
     * false calls setAllLock(null, false, "system", 1).
     */
    public void callFragmentAllLock(boolean is_lock,int pos) {
        System.out.println("AppLockActivityFragment.callFragmentAllLoc check cal   " + pos + "\t\t" + is_lock);
        {
            if (listAdapter != null) {

                if (is_lock)
                {
                    // This local position shadows the field, so the pos argument picks the group,
                    // not this page's own index.
                    int position = pos;

                    if (position == 0) {
                        listAdapter.setAllLock(null, true, "advanced", 0);
                    } else if (position == 1) {
                        listAdapter.setAllLock(null, true, "system", 1);
                    } else if (position == 2) {
                        listAdapter.setAllLock(null, true, "downloaded", 2);
                    }

                }

                else
                {
                    int position = pos;

                    if (position == 0) {
                        listAdapter.setAllLock(null, false, "advanced",0);
                    } else if (position == 1) {
                        listAdapter.setAllLock(null, false, "system",1);
                    } else if (position == 2) {
                        listAdapter.setAllLock(null, false, "downloaded",2);
                    }

                }



            }
        }
    }

    /**
     * s must not be null, because toString is called on it once the adapter exists. A non-empty
     * query shows the filter result. An empty one restores the full map.
     */
    public void setSearchList(String s) {
        System.out.println("AppLockActivity.onQueryTextChange check text newText = " + s);

        if (listAdapter != null) {
            System.out.println("AppLockActivity.onQueryTextChange check text newText = " + s);
            if (!s.toString().equalsIgnoreCase("") && s.toString().length() > 0) {
                System.out.println("AppLockActivity.onQueryTextChange check text newText = " + s);

                // The filter always starts from the full listDataChild, not from the list
                // currently shown, so each keystroke filters again from scratch.
                HashMap<String, List<NewAppData>> curr_listDataChild = listAdapter.getFilterResult(listDataChild, s,position);
                listAdapter.setList(curr_listDataChild);

                System.out.println("AppLockActivity.onQueryTextChange check text newText = " + s);

            } else {

                listAdapter.setList(listDataChild);
            }
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("check cycle app AppLockActivity.onDestroy>> fragment "+position);
        try {
            if(dialog!= null) {
                dialog.dismiss();
            }
            if(customMenu!= null) {
                customMenu.dismiss();
            }
        }
        catch(Exception e){

        }
        IconLoader.getIconLoader().clearImages();

    }

    // ischeck is the current state, so each lock is set to its opposite
    private void onClickBluetoothLock(boolean ischeck)
    {
        System.out.println("AppLockActivityFragment.onAdvancedClick check it call main onSwitchClick " + ischeck + "\t\t"+getActivity());

        if(ischeck) {
            DataHandler.set_Bluetooth_lock(getActivity().getApplicationContext(), false);
        }
        else {
            DataHandler.set_Bluetooth_lock(getActivity().getApplicationContext(), true);
        }


    }
    /**
     * Same inversion as Bluetooth: true stores false and false stores true. Like Bluetooth, it
     * logs no analytics event.
     */
    private void onClickAutoSyncLock(boolean ischeck)
    {
        if(ischeck) {
            DataHandler.set_sync_lock(getActivity().getApplicationContext(), false);
        }
        else {
            DataHandler.set_sync_lock(getActivity().getApplicationContext(), true);
        }
    }
    /**
     * Inverts the Wi-Fi flag, then logs an analytics event on every call, including the per-lock
     * calls made by case 7 of either callback.
     */
    private void onClickWifiLock(boolean ischeck)
    {


        if(ischeck) {
            DataHandler.set_wifi_lock(getActivity().getApplicationContext(), false);
        }
        else {
            DataHandler.set_wifi_lock(getActivity().getApplicationContext(), true);
        }

        AppAnalytics.sendSingleLogEvent(getActivity(),"App Lock Info","Advanced Click","Wifi");

    }




    private void onClickForceStopLock()
    {

        AppAnalytics.sendSingleLogEvent(getActivity(),"App Lock Info","Advanced Click","Fore Stop");

    }

    /**
     * Inverts the task manager flag. updateServiceList reads that flag back through
     * get_task_manager_lock.
     */
    private void onClickTaskManagerLock(boolean ischeck)
    {


        if(ischeck) {

            DataHandler.set_task_manager_lock(getActivity().getApplicationContext(), false);
        }
        else {

            DataHandler.set_task_manager_lock(getActivity().getApplicationContext(), true);

        }

        AppAnalytics.sendSingleLogEvent(getActivity(),"App Lock Info","Advanced Click","Task Manager");

    }
    private void onClickSettingLock(boolean ischeck)
    {

        if(ischeck) {
            DataHandler.setIsSettingLock(getActivity().getApplicationContext(), false);
        }
        else {
            DataHandler.setIsSettingLock(getActivity().getApplicationContext(), true);
        }
        AppAnalytics.sendSingleLogEvent(getActivity(),"App Lock Info","Advanced Click","Settings");

    }
    /**
     * Only the turn-on path sends the register.incoming broadcast. Turning the lock off stores
     * false with no broadcast.
     */
    private void onClickIncomingCalls(boolean ischeck)
    {


        if(ischeck) {
            DataHandler.setIsIncomingLock(getActivity().getApplicationContext(), false);

        }
        else {

            DataHandler.setIsIncomingLock(getActivity().getApplicationContext(), true);
            sendBradcast();

        }
        AppAnalytics.sendSingleLogEvent(getActivity(),"App Lock Info","Advanced Click","Incoming Call");
    }
    private void onClickAllCallLock(boolean ischeck)
    {

        if(ischeck) {
            DataHandler.setIsAllCallLock(getActivity().getApplicationContext(), false);

        }
        else {

            DataHandler.setIsAllCallLock(getActivity().getApplicationContext(), true);

        }
        AppAnalytics.sendSingleLogEvent(getActivity(),"App Lock Info","Advanced Click","All DialerCallContact");
    }
    /**
     * Unlike the other toggles, this one logs the analytics event before writing the flag.
     * updateServiceList reads the flag back through get_sdcard_lock.
     */
    private void onClickSD_MMC(boolean ischeck)
    {
        AppAnalytics.sendSingleLogEvent(getActivity(),"App Lock Info","Advanced Click","SD MMC");



        if(ischeck) {

            DataHandler.set_sdcard_lock(getActivity().getApplicationContext(), false);
        }
        else {

            DataHandler.set_sdcard_lock(getActivity().getApplicationContext(), true);

        }

    }


    /**
     * Only appends to the host's list_lock: the SD-card package list when that lock is on, the
     * system UI package when Build.MANUFACTURER contains the checked string and the task manager
     * lock is on, then the adapter's locked set. Nothing here removes names. A null adapter skips
     * all of it.
     */
    private void updateServiceList() {
        if(listAdapter != null)
        {
            Set<String> set_list = listAdapter.getLockedList();
            if (dataHandler.get_sdcard_lock(getActivity().getApplicationContext())) {
                System.out.println("AppLockActivity.updateServiceList sd card lock ok ");
                ((AppLockActivity) getActivity()).list_lock.addAll(getSDCARDLockList());

            }
            if (Build.MANUFACTURER.contains("samsung") && dataHandler.get_task_manager_lock(getActivity().getApplicationContext()))
            {
                System.out.println("AppLockActivity.updateServiceList check value samsung task");
                ((AppLockActivity) getActivity()).list_lock.add("com.android.systemui");
            }


            ((AppLockActivity) getActivity()).list_lock.addAll(set_list);
            System.out.println("AppLockActivityFragment.updateServiceList fragment on pause " + ((AppLockActivity) getActivity()).list_lock + "\t\t" + position + "\t\t" + set_list);


        }

    }
    /**
     * Returns a new list of fixed package names on each call. updateServiceList uses it only when
     * the SD card lock is on.
     */
    public ArrayList<String> getSDCARDLockList(){
        ArrayList<String> fmlist=new ArrayList<>();
        fmlist.add("com.estrongs.android.pop");
        fmlist.add("com.mobisystems.fileman");
        fmlist.add("com.asus.filemanager");
        fmlist.add("com.rhmsoft.fm");
        fmlist.add("fm.clean");
        fmlist.add("com.alphainventor.filemanager");
        fmlist.add("com.asus.filemanager");
        fmlist.add("com.rhmsoft.fm.hd");
        fmlist.add("com.android.documentsui");
        fmlist.add("com.fenririx.filemanager");
        fmlist.add("com.acr.sdfilemanager");
        fmlist.add("com.lge.filemanager");
        fmlist.add("com.android.fileexplorer");
        fmlist.add("com.sec.android.app.myfiles");
        return fmlist;
    }


    /**
     * updateServiceList runs before super.onPause, while the activity is still attached. It then
     * sets is_callList on the host, and both steps cast getActivity() to AppLockActivity.
     */
    @Override
    public void onPause() {
        System.out.println("check cycle app AppLockActivity.onPause>> fragment "+position);
        updateServiceList();
        ((AppLockActivity) getActivity()).is_callList=true;
        super.onPause();
    }

    private int position;
    /**
     * The full, unfiltered child map for each header. It is public, so a change from outside shows
     * up on the next empty-query reset.
     */
    public HashMap<String, List<NewAppData>> listDataChild;
    private List<String> listDataHeader;
    private NewAppLockAdaptorNew listAdapter;
    private RecyclerView expListView;
    private CustomView customMenu,dialog;
    FrameLayout banner;
    private DataHandler dataHandler;
    /**
     * Unlike callFragmentAllLock and setSearchList, this does not check listAdapter, so it may
     * only be called after onCreateView.
     */
    public void refershAdapterMain(boolean is_anim) {
        listAdapter.setListRefresh(is_anim);
    }
    /**
     * Passed to every adapter that onPost builds, so the same map instance carries over when the
     * adapter is rebuilt.
     */
    HashMap<String,Boolean> isAllLockMap =new HashMap<>();
    private boolean load=false;



    private static final int ACTIVATION_REQUEST = 47;

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("check cycle app AppLockActivity.onResume>> fragment "+position);
        System.out.println("AppLockActivityFragment.onResume check on resume call main ");
        System.out.println("OnResume stage 2");

    }


    /**
     * Hides the soft keyboard using the focused view's window token. If nothing has focus, the
     * keyboard is left as it is.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }


    /**
     * Sends an implicit broadcast with only the action register.incoming and no extras.
     * onClickIncomingCalls calls it when it turns the incoming-call lock on.
     */
    public void sendBradcast(){
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("register.incoming");
        getActivity().sendBroadcast(broadcastIntent);
    }






}
