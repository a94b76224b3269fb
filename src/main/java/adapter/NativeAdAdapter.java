/*
 * Fills a RecyclerView with blank rows, except at adapter positions 3, 7 and 11, where it shows an
 * ad row and asks the shared EngineHandler to fill it. getItemViewType picks type 1 for those
 * positions. onCreateViewHolder inflates a ViewHolderText for type 1 and a bare View for anything
 * else, and onBindViewHolder passes that holder's frame to the handler. The item list only sets
 * the row count; its contents are never read.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dranemex.admobad.EngineHandler;
import com.dranemex.admobad.R;

import java.util.ArrayList;

public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList recycleitem = new ArrayList();
    private String listcategory;
    EngineHandler handler;
    private ArrayList<Integer> positionlist=new ArrayList<Integer>();

    public NativeAdAdapter(Context context, ArrayList recycleitem, String listcategory) {
        this.context = context;
        this.recycleitem = recycleitem;
        this.listcategory = listcategory;
        // The context is cast to Activity here, so passing any other kind of Context throws
        // ClassCastException when the adapter is built.
        handler= EngineHandler.getInstance((Activity)context);
        // Entries are one-based row numbers; getItemViewType adds one to the position before
        // looking them up.
        positionlist.add(4);
        positionlist.add(8);
        positionlist.add(12);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        System.out.println("EngineHandler onCreateViewHolder "+viewType);
        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_row_data, parent, false);
                viewHolder = new ViewHolderText(v1);
                break;
            default:
                viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 1:
                System.out.println("EngineHandler NativeAdAdapter.onBindViewHolder ");
                ViewHolderText data = (ViewHolderText) holder;
                handler.makeNativeAdExoress(data.ad_frame,320,150,5);
                break;
        }
    }
    @Override
    public int getItemCount() {
        return recycleitem.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The check adds one because positionlist is one-based. Position 3 becomes 4, which is in
        // the list, so the fourth row is an ad row. A list with fewer than 4 items never shows
        // one.
        if (positionlist!=null && positionlist.contains(position+1)) {
            return 1;
        } else {
            return 2;
        }
    }

    public class ViewHolderText extends RecyclerView.ViewHolder{
        public FrameLayout ad_frame;

        public ViewHolderText(View v) {
            super(v);
            ad_frame = (FrameLayout) v.findViewById(R.id.ad_frame);
        }

    }

}
