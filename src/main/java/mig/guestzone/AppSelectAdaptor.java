/*
 * Shows a list of apps, each row with an icon, a label and a checkbox, and writes each checkbox
 * state back into that row's AppBean.isSelected. Clicking anywhere on a row toggles its checkbox,
 * and the checkbox listener updates the bean. In edit mode every change also saves the whole
 * current selection through BrowserGuestPrefrence, so the stored guest apps follow the screen
 * without a separate save step.
 */
package mig.guestzone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mig.app.gallery.R;

public class AppSelectAdaptor extends RecyclerView.Adapter<AppSelectAdaptor.NewGuestHolder>
{
    private Context context;
    private ArrayList<AppBean> appBeen;
    private BrowserGuestPrefrence guestPrefrence;
    private boolean isEdit;

    public AppSelectAdaptor(Context context, ArrayList<AppBean> appBeen,boolean isEdit)
    {
        this.context=context;
        this.appBeen=appBeen;
        guestPrefrence = BrowserGuestPrefrence.getInstance(context);
        this.isEdit=isEdit;
    }

    /**
     * Collects the beans whose isSelected is set, in list order, and returns an empty list, not
     * null, when none are.
     */
    public ArrayList<AppBean> getSelectedAppBean(){
        ArrayList<AppBean> selectedAppBean=new ArrayList<>();
        for (int i=0;i<appBeen.size();i++){
            if (appBeen.get(i).isSelected)
            {
                System.out.println("AppSelectAdaptor.getSelectedAppBean "+i);
                selectedAppBean.add(appBeen.get(i));
            }
        }
        return selectedAppBean;
    }

    @Override
    public NewGuestHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.guest_adaptor_row, parent, false);
        return new NewGuestHolder(view);
    }

    @Override
    public void onBindViewHolder(NewGuestHolder holder, int position)
    {
        final AppBean appBean=appBeen.get(position);
        System.out.println("AppSelectAdaptor.onBindViewHolder dr "+position+" sa d"+appBeen.get(position).appIcon);
        holder.appName.setText(appBeen.get(position).appName);
        holder.appIcon.setImageDrawable(appBeen.get(position).appIcon);
        // The row click only flips the checkbox; the bean is updated by the checkbox listener
        // below, so both paths share one update path.
        holder.rootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkbox.isChecked()){
                    holder.checkbox.setChecked(false);
                }else {
                    holder.checkbox.setChecked(true);
                }
            }
        });
        // The listener is removed before setChecked because a recycled holder still carries the
        // previous row's listener, which would otherwise write this row's state into the old bean.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(appBean.isSelected);
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("AppSelectAdaptor.onCheckedChanged "+isChecked);
                appBean.isSelected = isChecked;
                // In edit mode each tick or untick rewrites the stored selection, e.g. unticking
                // one of three selected apps saves a list of two.
                if (isEdit){
                    setIfFromEdit();
                }
            }
        });
    }

    private void setIfFromEdit(){
        ArrayList<AppBean> arrayList = getSelectedAppBean();
        System.out.println("AppSelectAdaptor.setIfFromEdit 1 se p "+arrayList);
        guestPrefrence.insertGuestApps(arrayList);
    }

    @Override
    public int getItemCount()
    {
        return appBeen.size();
    }


    /**
     * Caches the four row views, looked up once per inflated row, so that binding does not repeat
     * the lookups.
     */
    class NewGuestHolder extends RecyclerView.ViewHolder
    {
        CheckBox checkbox;
        TextView appName;
        ImageView appIcon;
        RelativeLayout rootRl;

        public NewGuestHolder(View itemView)
        {
            super(itemView);
            appIcon=(ImageView)itemView.findViewById(R.id.appIcon);
            appName=(TextView)itemView.findViewById(R.id.appName);
            checkbox=(CheckBox)itemView.findViewById(R.id.checkbox);
            rootRl=(RelativeLayout)itemView.findViewById(R.id.rootRl);
        }
    }
}
