/*
 * Lists MediaData entries in a RecyclerView where folders and files are mixed. Each row shows its
 * name and then either a folder icon with a trailing arrow and no visible checkbox, or an icon
 * chosen from the item's MIME type with a visible checkbox. Selection state lives in a boolean
 * array passed to setCheckStatus and read by position, so setListItem and setCheckStatus must both
 * run before the first bind, and the array must be at least as long as the list. Row taps go
 * through FileViewHolder to the listener given at construction, with the adapter position.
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

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.gallerloder.FolderThumbnailLoder;
import mig.gallerloder.MediaData;
import mig.gallerloder.ThumbNailLoder;

public class AdopterViewDocumentFileExternal extends RecyclerView.Adapter<AdopterViewDocumentFileExternal.FileViewHolder> {
    public static final String DOCUMENT = "document";
    public static final String APK = "apk";
    public static final String MUSIC = "music";
    public static final String EBOOK = "ebook";
    public static final String ZIP = "zip";

    /**
     * Static, so the value is shared across every instance and any other code that assigns it.
     */
    public  static  String activity="Gallery";

    /**
     * Null until setListItem, so getItemCount and binding throw before that call.
     */
    private   List<MediaData>mData;
    private   int[] array;
    /**
     * Parallel to mData and held by reference, so changes the caller makes to its own array appear
     * at the next bind.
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


    public AdopterViewDocumentFileExternal(Context context, RecyclerViewClickListener listener, String type)
    {
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
        this.clickListener=listener;
        this.type = type;

    }
    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // external_row must contain an arrow view, since binding sets its visibility on every row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.external_row, parent, false);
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
        // Disabled so the box only mirrors chkStatus and the user cannot flip it directly.
        holder.checkBox.setEnabled(false);
        System.out.println("AdopterViewDocumentFile.onBindViewHolder check path "+internalFiles.getPath());


        // Each branch sets both the checkbox and the arrow visibility because recycled holders
        // keep the last row's state; INVISIBLE leaves the checkbox's space in place while GONE
        // frees the arrow's.
        if(internalFiles.isDir){
            holder.icon.setImageResource(R.drawable.doc_folders);
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.arrow.setVisibility(View.VISIBLE);

        }
        else{
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.arrow.setVisibility(View.GONE);

            setIcon(holder,internalFiles);
        }

        // Folder rows are also given a checked state even though their box is hidden, so chkStatus
        // needs an entry for every row, folders included.
        if (chkStatus[position]) {
            holder.checkBox.setChecked(true);
        } else {

            holder.checkBox.setChecked(false);
        }


        if(!ischeckshow){
            if(isSpecialCheck){
            }
        }
        // The checkbox id becomes the row position, letting code that holds the view read back
        // which row it belongs to.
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
        ImageView icon,arrow;

        public FileViewHolder(View itemView, Context context, RecyclerViewClickListener listener) {
            super(itemView);
            clickListener_=listener;

            fileName=(TextView)itemView.findViewById(R.id.fileName);
            checkBox=(CheckBox)itemView.findViewById(R.id.checkBox);
            rootLl=(LinearLayout)itemView.findViewById((R.id.documentLl));
            line=itemView.findViewById(com.fenririx.Engine.R.id.line);
            icon=(ImageView)itemView.findViewById(R.id.icon);
            arrow=(ImageView)itemView.findViewById(R.id.arrow);




            itemView.setTag(this);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition may be RecyclerView.NO_POSITION (-1) if the row no longer maps to
            // an item, and the listener receives it as is.
            clickListener_.onClick(v,getAdapterPosition());
            System.out.println("FileViewHolder.onClick check call 1");
        }
        private RecyclerViewClickListener clickListener_;
    }


    /**
     * Counts the true flags, folder entries included; it returns 0 when no array has been set, and
     * {false, true, true} gives 2.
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
     * Stores the list by reference without notifying the RecyclerView, so the caller has to
     * trigger a refresh; array is filled with 0..n-1.
     */
    public void setListItem(List<MediaData> list) {
        mData = list;
        array = new int[mData.size()];
        System.out.println("AdopterView.setListItem check list size in adapter "+list.size());

        for (int i = 0; i < array.length; i++) {
            array[i] = i;
        }
    }


    public List<MediaData> getListItem() {
        return mData;
    }
    /**
     * In special-check mode every entry becomes true in place, folders too, and the caller's array
     * changes with it; setSpecialCheck must come first.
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
     * Collects the consecutive items from getIndex's start whose names begin with s ignoring case,
     * and stops at the first that does not. Example: apk, Apps, Zoo with s "ap": getIndex gives 0,
     * "ap" and "Ap" both equal "ap" ignoring case, "Zo" stops the loop, result [apk, Apps].
     */
    public List<MediaData>getFilterResult(List<MediaData> mlList,CharSequence s){

        int firstindex= getIndex(mlList,s.toString());

        List<MediaData>galleryDatas=new ArrayList<MediaData>();
        for(int i=firstindex;i<mlList.size();i++){
            String str;
            // A name shorter than s is compared whole, so it cannot match and ends the scan; it
            // also keeps substring from throwing.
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
     * Finds the first name starting with s, case-sensitively; if none does, 0 is returned and the
     * filter scan starts at the top.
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



    /**
     * Maps Utility.getFileType of the item's MIME type to one of five drawables; any other result
     * falls back to the generic document icon, which DOCUMENT also uses. getFileType is called
     * again for each branch that is tested.
     */
    public void setIcon(FileViewHolder holder, MediaData item) {
        if (Utility.getFileType(item.getMime()).equals(DOCUMENT)) {
          holder.icon.setImageResource(R.drawable.doc_files);
        }
        else if (Utility.getFileType(item.getMime()).equals(APK)) {

          holder.icon.setImageResource(R.drawable.doc_apkfiles);

        }
        else if (Utility.getFileType(item.getMime()).equals(MUSIC)) {

          holder.icon.setImageResource(R.drawable.doc_music);

        }
        else if (Utility.getFileType(item.getMime()).equals(EBOOK)) {

          holder.icon.setImageResource(R.drawable.doc_ebook);

        }
        else if (Utility.getFileType(item.getMime()).equals(ZIP)) {

           holder.icon.setImageResource(R.drawable.doc_zip);


        }
        else{
            holder.icon.setImageResource(R.drawable.doc_files);

        }


    }

}
