/*
 * Shows a fixed list of one category of files, with a checkbox on each row. The list and the
 * category arrive as fragment arguments under "data" and "type". Both must be present: a null type
 * fails in the view holder, and a null list fails in getItemCount. Ticks are written into each
 * InternalFiles item's isSelected field, so the selection lives in those items rather than in the
 * adapter.
 */
package mig.app.galleryv2.Document;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mig.app.gallery.R;
import mig.app.galleryv2.Document.documenthidermodel.InternalFiles;

public class FilesFragment extends Fragment {
    /**
     * Accepted values of the "type" argument; each one selects a row icon.
     */
    public static final String DOCUMENT = "document";
    public static final String APK = "apk";
    public static final String EBOOK = "ebook";
    public static final String MUSIC = "music";
    public static final String ZIP = "zip";
    private View view;
    private RecyclerView filesRecyclerView;
    private ArrayList<InternalFiles> internalFilesArrayList;
    private String type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.files_fragment, container, false);
        // "data" must hold an ArrayList whose items are InternalFiles; a wrong item type only
        // fails when onBindViewHolder reads the item.
        internalFilesArrayList = (ArrayList<InternalFiles>) getArguments().getSerializable("data");
        type = getArguments().getString("type");
        initViews();
        setView();
        return view;
    }


    private void initViews() {
        filesRecyclerView = (RecyclerView) view.findViewById(R.id.filesRecyclerView);
    }

    private void setView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        filesRecyclerView.setLayoutManager(linearLayoutManager);
        FileAdaptor fileAdaptor = new FileAdaptor();
        filesRecyclerView.setAdapter(fileAdaptor);
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        TextView fileName;
        CheckBox checkBox;
        LinearLayout rootLl;
        View line;
        ImageView icon;

        public FileViewHolder(View itemView) {
            super(itemView);
            fileName = (TextView) itemView.findViewById(R.id.fileName);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            rootLl = (LinearLayout) itemView.findViewById(R.id.documentLl);
            line = itemView.findViewById(com.fenririx.Engine.R.id.line);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            // The icon is set once per holder, not on every bind, because all rows in this
            // fragment share one type. An unknown type leaves the icon as inflated.
            if (type.equals(DOCUMENT)) {
                icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.doc_files));
            } else if (type.equals(APK)) {
                icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.doc_apkfiles));
            } else if (type.equals(EBOOK)) {
                icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.doc_ebook));
            } else if (type.equals(MUSIC)) {
                icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.doc_music));
            } else if (type.equals(ZIP)) {
                icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.doc_zip));
            }
        }
    }

    class FileAdaptor extends RecyclerView.Adapter<FileViewHolder> {

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_row, parent, false);
            return new FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final FileViewHolder holder, int position) {
            final InternalFiles internalFiles = internalFilesArrayList.get(position);
            holder.fileName.setText(internalFiles.fileName);
            // Tapping anywhere on the row flips the checkbox; the listener below turns that into a
            // change of isSelected.
            holder.rootLl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                    } else {
                        holder.checkBox.setChecked(true);
                    }
                }
            });
            // Cleared first, so restoring this item's state does not fire the listener still bound
            // to the item this recycled row last showed.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(internalFiles.isSelected);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    internalFiles.isSelected = isChecked;
                }
            });

        }

        @Override
        public int getItemCount() {
            return internalFilesArrayList.size();
        }
    }
}
