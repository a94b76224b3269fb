/*
 * Shows a list of MediaData entries as RecyclerView rows, each with a name, a checkbox and one
 * icon for the file category fixed at construction. The caller supplies rows through setListItem
 * and a parallel boolean selection array through setCheckStatus. onBindViewHolder reads both by
 * the same position, so both must be set before the first bind, and the array must be at least as
 * long as the list. Row taps go from each FileViewHolder to the RecyclerViewClickListener given to
 * the constructor, together with the adapter position. getFilterResult works only on the list
 * passed to it and leaves the adapter's state alone.
 */
package mig.app.galleryv2.Document;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mig.app.gallery.R;
import mig.gallerloder.FolderThumbnailLoder;
import mig.gallerloder.MediaData;
import mig.gallerloder.ThumbNailLoder;

public class AdopterViewDocumentFile extends RecyclerView.Adapter<AdopterViewDocumentFile.FileViewHolder> {
    public static final String DOCUMENT = "document";
    public static final String APK = "apk";
    public static final String MUSIC = "music";
    public static final String EBOOK = "ebook";
    public static final String ZIP = "zip";

    /**
     * Static, so this one value is shared by every instance of the adapter and by any other code
     * that writes it.
     */
    public  static  String activity="Gallery";

    /**
     * Null until setListItem runs, so getItemCount and binding throw if they are called before
     * that.
     */
    private   List<MediaData>mData;
    private   int[] array;
    /**
     * Selection flags indexed like mData; the array is held by reference, so the caller's later
     * writes to it show up at the next bind.
     */
    private boolean []chkStatus;
    private LayoutInflater mInflater;
    Context context;
    ThumbNailLoder thumbNailLoder;
    FolderThumbnailLoder folderThumbnailLoder;
    private RecyclerViewClickListener clickListener;
    String viewType="",mediaType="";
    boolean modetype;
    boolean ischeckshow,isSpecialCheck;
    private String type;


    /**
     * type decides the icon of every row, matched against the five constants above in
     * FileViewHolder, and it must not be null.
     */
    public AdopterViewDocumentFile(Context context,RecyclerViewClickListener listener,String type)
    {
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
        this.clickListener=listener;
        this.type = type;

    }
    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_row, parent, false);
        FileViewHolder viewHolder = new FileViewHolder(view,context,clickListener);

        return viewHolder;
    }
    public interface RecyclerViewClickListener {
        void onClick(View v, int position);
    }
    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        MediaData internalFiles =mData.get(position);
        holder.fileName.setText((internalFiles.getName()));
        // Disabled so the user cannot toggle the box directly; its checked state comes only from
        // chkStatus.
        holder.checkBox.setEnabled(false);
        System.out.println("AdopterViewDocumentFile.onBindViewHolder check path "+internalFiles.getPath());


        // Both states are set explicitly because holders are recycled and would otherwise keep the
        // previous row's check mark.
        if (chkStatus[position]) {
            holder.checkBox.setChecked(true);
        } else {

            holder.checkBox.setChecked(false);
        }


        if(!ischeckshow){
            if(isSpecialCheck){
            }
        }
        // The checkbox id becomes the bound position, so code holding the view can recover the row
        // through getId.
        holder.checkBox.setId(position);



    }




    @Override
    public int getItemCount()
    {
        return mData.size();
    }


    class  FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
         TextView fileName;
         CheckBox checkBox;
         LinearLayout rootLl;
         View line;
         ImageView icon;

        public FileViewHolder(View itemView, Context context, RecyclerViewClickListener listener) {
            super(itemView);
            clickListener_=listener;

            fileName=(TextView)itemView.findViewById(R.id.fileName);
            checkBox=(CheckBox)itemView.findViewById(R.id.checkBox);
             rootLl=(LinearLayout)itemView.findViewById((R.id.documentLl));
             line=itemView.findViewById(com.fenririx.Engine.R.id.line);
             icon=(ImageView)itemView.findViewById(R.id.icon);

            // The icon is picked once per holder from the adapter-wide type, so all rows show the
            // same picture; a type matching none of the constants keeps whatever the layout
            // defines.
            if(type.equals(DOCUMENT)){
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.doc_files));

            }
            else if(type.equals(APK))
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.doc_apkfiles));

            else if(type.equals(EBOOK))
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.doc_ebook));

            else if(type.equals(MUSIC))
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.doc_music));

            else if(type.equals(ZIP))
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.doc_zip));


            itemView.setTag(this);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the row no longer
            // maps to an item, and that value is passed on unchanged.
            clickListener_.onClick(v,getAdapterPosition());
            System.out.println("FileViewHolder.onClick check call 1");
        }
        private RecyclerViewClickListener clickListener_;
    }


    /**
     * Counts the true entries, returning 0 when no array has been set; for example {true, false,
     * true} gives 2.
     */
    public int getSelected() {
        int value = 0;

        if (chkStatus != null) {
            for (int i = 0; i < chkStatus.length; i++) {
                if (chkStatus[i]) {
                    value++;

                }

            }

        }

        return value;

    }

    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView, so a notify call
     * is needed for the new rows to appear.
     */
    public void setListItem(List<MediaData> list) {
        mData = list;
        array = new int[mData.size()];
        System.out.println("AdopterView.setListItem check list size in adapter "+list.size());

        // Identity mapping, e.g. a list of size 3 gives {0, 1, 2}.
        for (int i = 0; i < array.length; i++) {
            array[i] = i;
        }
    }


    public List<MediaData> getListItem() {
        return mData;
    }
    /**
     * With special-check mode on, every entry is set to true in place, which also changes the
     * caller's array; setSpecialCheck has to run first for this fill to happen.
     */
    public void setCheckStatus(boolean[] checkStatus) {
        this.chkStatus = checkStatus;
        if(isSpecialCheck){
            for(int jk=0;jk<checkStatus.length;jk++){
                checkStatus[jk]=true;
            }
        }

    }

    public void setThumbnail(ThumbNailLoder thumbNailLoder){
        this.thumbNailLoder=thumbNailLoder;
    }
    public ThumbNailLoder getThumbnail(){
        return thumbNailLoder;
    }

    public void setFolderThumnail(FolderThumbnailLoder thumnail){
        this.folderThumbnailLoder=thumnail;
    }

    public void setViewType(String viewType){
        this.viewType=viewType;
    }

    public void setMediaType(String type){
        this.mediaType=type;
    }


    public void setModeType(boolean modetype){
        this.modetype=modetype;
    }

    public void setLongClick(boolean status){
        this.ischeckshow=false;
    }

    public void setSpecialCheck(boolean b) {
        isSpecialCheck = b;
    }
    /**
     * Returns the consecutive items, starting at the index getIndex finds, whose names begin with
     * s ignoring case; the first miss ends the scan, so only one contiguous block comes back,
     * which fits a list sorted by name. Example: Alpha, Beta, Bingo, Cat with s "B": getIndex
     * gives 1, Beta and Bingo match, Cat stops the loop, result [Beta, Bingo].
     */
    public List<MediaData>getFilterResult(List<MediaData> mlList,CharSequence s){

        int firstindex= getIndex(mlList,s.toString());

        List<MediaData>galleryDatas=new ArrayList<MediaData>();
        for(int i=firstindex;i<mlList.size();i++){
            String str;
            // A name shorter than s is compared whole, so it can never equal s and ends the scan;
            // substring would throw for it.
            if(mlList.get(i).getName().length()>s.length()){
                str=mlList.get(i).getName().substring(0,s.length());
            }
            else{
                str=mlList.get(i).getName();
            }
            if(str.equalsIgnoreCase(s.toString())){
                galleryDatas.add(mlList.get(i));
            }
            else{
                break;
            }
        }

        return galleryDatas;
    }
    /**
     * Uses case-sensitive startsWith; with no match the result stays 0, so getFilterResult then
     * tests from the first item. An empty s matches the first item.
     */
    private int getIndex(List<MediaData> mlList, String s) {
        int index=0;
        for(int i=0;i<mlList.size();i++){
            if(mlList.get(i).getName().startsWith(s)){
                index=i;
                break;
            }
        }
        return index;
    }

}
