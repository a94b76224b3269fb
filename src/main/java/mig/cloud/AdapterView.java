/*
 * Shows cloud-stored media as a grid of thumbnail cells, each as tall as one third of the screen
 * width. Thumbnail loading is handed to a CloudThumbnailLoader. Before the list is shown, callers
 * must set the list, the parallel id list, the loader and the media type, because getView reads
 * all four without null checks. For each row, getView tags the image view with that row's id
 * string and asks the loader for the bitmap. The selected tab picks which loader entry point is
 * used. The loader later compares the tag with the request id, so a recycled row does not show an
 * old result.
 */
package mig.cloud;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.datahandler.DBHandler2;
import mig.recovery.RecoverData;

public class AdapterView extends BaseAdapter {

    private Context context1;
    private List<RecoverData> list;
    private boolean[] chkStatus;
    private LayoutInflater li;
    private ArrayList<Long> dataid;
    private mig.cloud.CloudThumbnailLoader thumbNailLoder;
    private TextView total;
    private String mediaType;
    /**
     * Display width in pixels, read once in the constructor; cells are width / 3 tall, so a 1080
     * px wide display gives 360 px rows.
     */
    private final int width;
    private String selectedTab;
    private DBHandler2 dbHandler2;
    boolean ischeckshow;

    class  ViewHolder {
        ImageView imageView;
        CheckBox checkBox;
        FrameLayout outer_framelayout,main_layout_select;
    }

    public AdapterView(Context context) {
        super();
        this.context1 = context;
        li = LayoutInflater.from(context);
         WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = windowManager.getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        System.out.println("AdapterView.getView check positiom man" + position);
        ViewHolder viewHolder;

        if (position <= list.size()) {


            // Holder pattern: views are looked up only when a row is inflated, then taken from the
            // tag when the framework recycles the row.
            if (convertView == null) {

                viewHolder = new ViewHolder();
                convertView = li.inflate(R.layout.mediarowcloud, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(com.fenririx.Engine.R.id.imageView1);
                viewHolder.main_layout_select = (FrameLayout) convertView.findViewById(R.id.main_layout_select);
                viewHolder.outer_framelayout = (FrameLayout) convertView.findViewById(R.id.outer_framelayout);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
                convertView.setTag(viewHolder);

            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.checkBox.setId(position);

            // Resets the height on each bind, because a recycled row keeps whatever layout params
            // it already had.
            viewHolder.outer_framelayout.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width / 3));
            viewHolder.checkBox.setId(position);
            try {

                // The tag is the decimal string of this row's dataid entry. The loader draws a
                // finished bitmap only if the tag still equals the id it was asked for. An index
                // error here is caught and leaves the old tag in place.
                if (dataid.get(position) != null) {
                    viewHolder.imageView.setTag("" + dataid.get(position) + "");

                }

            } catch (Exception e) {
                Utility.printDevMode(e);
            }

            System.out.println("AdapterView.getView check valuemain calll  " + list.get(position).getDataPath());
            // The second image view is shown for every media type except IMAGE, compared without
            // regard to case, and hidden for IMAGE.
            if (!mediaType.equalsIgnoreCase("IMAGE")) {

                convertView.findViewById(com.fenririx.Engine.R.id.imageView2).setVisibility(View.VISIBLE);

            } else {
                convertView.findViewById(com.fenririx.Engine.R.id.imageView2).setVisibility(View.GONE);

            }

            // Only the "download_data" tab goes through DisplayImage2 with the dropBox flag set to
            // true; every other tab, including a null one, uses DisplayImage1.
            if (selectedTab != null && selectedTab.equalsIgnoreCase("download_data")) {
                System.out.println("AdapterView.getView check value gte main if" + list.get(position).getDataPath());
                // The id passed here is the dataid entry. The loader parses it as an index into
                // list, so dataid needs an entry for each shown position.
                thumbNailLoder.DisplayImage2("" + dataid.get(position) + "", context1, viewHolder.imageView,list, true,dbHandler2,list.get(position).getDataPath());

            } else {


                System.out.println("AdapterView.getView check value gte main " + list.get(position).getDataPath());

                thumbNailLoder.DisplayImage1("" + dataid.get(position) + "", context1, viewHolder.imageView,list,dbHandler2,list.get(position).getDataPath());
            }
        }
        return convertView;
    }

    /**
     * Builds a video thumbnail from a local file path, then scales and crops it to a width / 3
     * square. If decoding or scaling fails, the exception is only printed and the image view keeps
     * its old content.
     */
    public void bindTo(final ImageView mediaListRowHolder, String url) {

        try {

            Uri uri = Uri.fromFile(new File(url));

            Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(url, 2);
            bmThumbnail = ThumbnailUtils.extractThumbnail(bmThumbnail, width / 3, width / 3);

            mediaListRowHolder.setImageBitmap(bmThumbnail);

        } catch (Exception e) {
            Utility.printDevMode(e);
        }

    }

    /**
     * Stores the given list by reference, so later changes to it show on the next redraw; a null
     * argument fails at the size() call.
     */
    public void setListItem(List<RecoverData> list) {
        this.list = list;
        System.out.println("AdapterView.setListItem check list main " + list.size());
        for (RecoverData data : list) {
            System.out.println("AdapterView.setListItem check list main recoverData " + data.getDataPath() + "\t\t" + data.getDataName() + "\t\t" + data.getId());

        }

    }


    public void setcheckStatus(boolean[] chkStatus) {
        this.chkStatus = chkStatus;

    }

    /**
     * Ids are kept in step with list by position; a null argument fails at the size() call.
     */
    public void setId(ArrayList<Long> dataid) {
        this.dataid = dataid;
        System.out.println("dataid="+dataid.size());

    }

    public void setThumbLoder(CloudThumbnailLoader thumbNailLoder) {
        this.thumbNailLoder = thumbNailLoder;

    }

    public void setTextTotal(TextView total) {
        this.total = total;

    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;

    }

    public void setLongClick(boolean value) {

       ischeckshow = value;
    }

    public void setDatabase(DBHandler2 dbHandler2) {
        this.dbHandler2 = dbHandler2;
    }

    public void setTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }
}
