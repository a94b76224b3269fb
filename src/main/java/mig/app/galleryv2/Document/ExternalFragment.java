/*
 * Shows one level of external storage as a list and lets the user open folders and tick files.
 * Each folder change runs an ExternalStorageDataFetcher. Its result replaces the contents of the
 * list the adapter reads, so one adapter and one list serve the fragment's whole life. Ticks are
 * kept as paths in the adapter's set, so a tick survives leaving a folder and coming back.
 */
package mig.app.galleryv2.Document;

import android.os.Bundle;
import android.os.Environment;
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
import java.util.HashSet;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.gallerloder.MediaData;

public class ExternalFragment extends Fragment {
    private String rootPath;
    private LinearLayout noSdCardLl, infoLl;
    private RecyclerView externalRecyclerView;
    private View view;
    /**
     * Backing list for the adapter: taken from the first successful fetch, then only cleared and
     * refilled in place.
     */
    private ArrayList<MediaData> externalStorageModelArrayList;
    private ExternalAdaptor externalAdaptor;
    private TextView path;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootPath must be set before initViews, which reads it to choose between the info and
        // no-card layouts. initViews must run before fetchStorage, which writes to the path label.
        view = inflater.inflate(R.layout.fragment_external, container, false);
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        initViews();
        fetchStorage(rootPath);
        return view;
    }

    private void initViews() {
        noSdCardLl = (LinearLayout) view.findViewById(R.id.noSdCardLl);
        infoLl = (LinearLayout) view.findViewById(R.id.infoLl);
        externalRecyclerView = (RecyclerView) view.findViewById(R.id.externalRecyclerView);
        path = (TextView) view.findViewById(R.id.path);

        if (rootPath != null) {
            infoLl.setVisibility(View.VISIBLE);
            noSdCardLl.setVisibility(View.GONE);
            path.setText(rootPath);
        } else {
            infoLl.setVisibility(View.GONE);
            noSdCardLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label changes before the fetch starts. If a fetch fails, the label shows the requested
     * folder while the list keeps the previous folder's entries.
     */
    private void fetchStorage(String filePath) {
        path.setText(filePath);
        new ExternalStorageDataFetcher(getActivity(), filePath, new ExternalStorageDataFetcher.OnExternalStorageFetched() {
            @Override
            public void onFetched(boolean isFetched, ArrayList<MediaData> arrayList) {
                if (isFetched) {
                    // On the first success the list is assigned before setAdapter, so getItemCount
                    // never reads null. Later fetches refill that same list, so the adapter's
                    // reference stays valid.
                    if (externalAdaptor == null) {
                        externalAdaptor = new ExternalAdaptor();
                        externalStorageModelArrayList = arrayList;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        externalRecyclerView.setLayoutManager(linearLayoutManager);
                        externalRecyclerView.setAdapter(externalAdaptor);
                    } else {
                        externalStorageModelArrayList.clear();
                        externalStorageModelArrayList.addAll(arrayList);
                        externalAdaptor.notifyDataSetChanged();

                    }
                }
            }
        }).execute();
    }

    class ExternalAdaptor extends RecyclerView.Adapter<ExternalAdaptor.ExternalViewHolder> implements View.OnClickListener {
        /**
         * Paths of ticked files. They are keyed by path rather than position, so recycled rows or
         * a folder change never move a tick onto another file.
         */
        private final HashSet<String> selectedPaths = new HashSet<String>();

        @Override
        public ExternalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.external_row, parent, false);
            return new ExternalViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ExternalViewHolder holder, int position) {
            final MediaData model = externalStorageModelArrayList.get(position);
            // Folders hide the checkbox and show the arrow, and files do the reverse. Both views
            // are set on every bind because rows are recycled.
            if (model.isDir) {
                holder.icon.setImageResource(R.drawable.doc_folders);
                holder.checkBox.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.GONE);
                setIcon(holder, model);

            }
            holder.fileName.setText(model.getName());
            // Detaches the old listener before restoring the checked state. Otherwise setChecked
            // would fire the listener of the item this recycled row last showed and change that
            // item's path in the set.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectedPaths.contains(model.getPath()));
            holder.rootLl.setTag(model);
            holder.rootLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a folder loads it into this same list. Tapping a file flips its
                    // checkbox, and the listener below then updates selectedPaths.
                    if (model.isDir) {
                        fetchStorage(model.getPath());
                    } else {
                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                        }
                    }
                }
            });
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    System.out.println("AppSelectAdaptor.onCheckedChanged " + isChecked);
                    if (isChecked) {
                        selectedPaths.add(model.getPath());
                    } else {
                        selectedPaths.remove(model.getPath());
                    }
                }
            });
        }

        /**
         * Picks the icon from the category string Utility.getFileType returns for the extension;
         * any other category gets the document icon.
         */
        public void setIcon(ExternalViewHolder holder, MediaData model) {
            if (Utility.getFileType(model.getMime()).equals("document")) {
                holder.icon.setImageResource(R.drawable.doc_files);
            } else if (Utility.getFileType(model.getMime()).equals("apk")) {
                holder.icon.setImageResource(R.drawable.doc_apkfiles);
            } else if (Utility.getFileType(model.getMime()).equals("music")) {
                holder.icon.setImageResource(R.drawable.doc_music);
            } else if (Utility.getFileType(model.getMime()).equals("ebook")) {
                holder.icon.setImageResource(R.drawable.doc_ebook);

            } else if (Utility.getFileType(model.getMime()).equals("zip")) {
                holder.icon.setImageResource(R.drawable.doc_zip);

            } else {
                holder.icon.setImageResource(R.drawable.doc_files);

            }
        }

        @Override
        public int getItemCount() {
            return externalStorageModelArrayList.size();
        }

        @Override
        public void onClick(View v) {

        }

        class ExternalViewHolder extends RecyclerView.ViewHolder {
            TextView fileName;
            CheckBox checkBox;
            LinearLayout rootLl;
            View line;
            ImageView icon;
            ImageView arrow;

            public ExternalViewHolder(View itemView) {
                super(itemView);
                fileName = (TextView) itemView.findViewById(R.id.fileName);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
                rootLl = (LinearLayout) itemView.findViewById(R.id.documentLl);
                line = itemView.findViewById(com.fenririx.Engine.R.id.line);
                icon = (ImageView) itemView.findViewById(R.id.icon);
                arrow = (ImageView) itemView.findViewById(R.id.arrow);
            }
        }
    }
}
