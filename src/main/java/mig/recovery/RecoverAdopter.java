/*
 * Turns a list of RecoverData records into rows, each with a thumbnail, the name without its
 * extension, and a checkbox. Selection is kept in a boolean array the caller supplies. The caller
 * must set the list, that array, the id array and the thumbnail loader before the list is drawn,
 * because getView indexes them by position without checks. Each checkbox click updates the array
 * and a running count, and the count is written to an optional total TextView.
 */
package mig.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mig.Utility.Utility;
import mig.app.gallery.R;

public class RecoverAdopter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<RecoverData> list;
    private boolean[] chkStatus;
    private long[] dataid;
    private Context context;
    /**
     * This is the count of checked rows. It is set to the list size whenever a list is supplied
     * and changes by one per checkbox click, so it matches the array only when the array starts
     * with every entry true.
     */
    int selected = 0;
    private RecoveryThumbNailLoder thumbNailLoder;
    private TextView total;

    public RecoverAdopter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A missing list yields zero rows, so the adapter can be attached before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.smartlistitem, null);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.ImageView_flder);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.TextView_item_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.CheckBox_list_item);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The checkbox state is reapplied from chkStatus on every bind, because a recycled row
        // would otherwise keep the previous row's check.
        if (chkStatus[position]) {
            viewHolder.checkBox.setChecked(true);

        } else {
            viewHolder.checkBox.setChecked(false);
        }

        // The checkbox's view id is overwritten with its position so the click listener can find
        // its slot in chkStatus; a new listener replaces the old one on each bind.
        viewHolder.checkBox.setId(position);

        String migname = Utility.stripExtension(list.get(position).getDataName(), ".");
        viewHolder.textView.setText(migname);

        // The image view is tagged with the row's data id as a string, the same key then passed to
        // DisplayImage1 together with the whole list.
        viewHolder.imageView.setTag("" + dataid[position]);
        thumbNailLoder.DisplayImage1(dataid[position] + "", context, viewHolder.imageView, list);

        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;

                // By the time onClick runs the checkbox has already toggled, so isChecked gives
                // the new state. For example, with 5 items all selected, unchecking one makes
                // selected 4 and the label "Items:4/5".
                if (cb.isChecked()) {
                    cb.setChecked(true);
                    chkStatus[v.getId()] = true;
                    selected++;
                } else {
                    cb.setChecked(false);
                    chkStatus[v.getId()] = false;
                    selected--;
                }

                if (total != null && list != null) {
                    total.setText("Items:" + selected + "/" + list.size());
                }
            }
        });

        return convertView;
    }

    /**
     * Resets the selection count to the full size of the new list; a null list throws here.
     */
    public void setListItem(List<RecoverData> list) {
        this.selected = list.size();
        this.list = list;
    }

    /**
     * Has the same effect as setListItem: it replaces the list and resets the count.
     */
    public void setThumbNail(List<RecoverData> list) {
        this.selected = list.size();
        this.list = list;
    }

    public void setcheckStatus(boolean[] chkStatus) {
        this.chkStatus = chkStatus;
    }

    public void setId(long[] dataid) {
        this.dataid = dataid;
        System.out.println("dataid=" + dataid.length);
    }

    public void setThumbLoder(RecoveryThumbNailLoder thumbNailLoder) {
        this.thumbNailLoder = thumbNailLoder;
    }

    public void setTextTotal(TextView total) {
        this.total = total;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
        CheckBox checkBox;

    }

}
