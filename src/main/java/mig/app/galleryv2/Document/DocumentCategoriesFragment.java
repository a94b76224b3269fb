/*
 * Shows five document-category tiles with their file counts, picking the layout and one of three
 * background fetchers from the "type" argument. onCreateView inflates the layout, binds the views
 * and starts the fetch. A successful fetch callback stores the AllFilesOfCategories result, wires
 * the tile clicks and starts a chained animation. In that chain the slide-in listener and the
 * count animator take turns, sharing the field i as the index into views and textViews, so the
 * tiles appear one after another. A tile click opens an activity with that category's file list;
 * the target activity also depends on the "type" argument.
 */
package mig.app.galleryv2.Document;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mig.animation.Techniques;
import mig.animation.YoYo;
import mig.app.gallery.R;
import mig.app.galleryv2.Document.documenthidermodel.AllFilesOfCategories;
import mig.gallerloder.MediaData;

public class DocumentCategoriesFragment extends Fragment implements View.OnClickListener
{
 private   View view;
 private LinearLayout apkLl,documentLl,eBookLl,musicLl,zipLl;
    /**
     * views and textViews share one index order: 0 document, 1 eBook, 2 music, 3 zip, 4 apk. The
     * branches in listener.onAnimationEnd depend on this order, which differs from the field
     * declaration order.
     */
    private View views[];
    private TextView textViews[];
    private TextView apkCount,documentCount,eBookCount,musicCount,zipCount;
    private ProgressBar progressBar;
    /**
     * Stays null until a fetcher reports success. onClick and the count animation read it, which
     * is why the click listeners are attached only in setViews.
     */
    private AllFilesOfCategories allFilesOfCategorie;
private    String type_main;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must carry a "type" string; a missing bundle or key leads to a
        // NullPointerException at the comparison below.
        type_main=getArguments().getString("type");
        System.out.println("DocumentCategoriesFragment.onCreateView ddddddddddddddddddd "+type_main);

        // "hidden" and "encripted" share one layout; any other value, such as "list" from
        // DocumentLoaderActivity, gets the normal layout.
        if(type_main.equalsIgnoreCase("hidden")||type_main.equalsIgnoreCase("encripted")) {
            view = inflater.inflate(R.layout.categories_document_hidden, container, false);
            System.out.println("DocumentCategoriesFragment.onCreateView check 12");

        }
        else
        {
            System.out.println("DocumentCategoriesFragment.onCreateView check 11");
            view = inflater.inflate(R.layout.categories_document, container, false);
        }
        // initViews must run before fetchInternalStorage, because the fetch immediately uses
        // progressBar.
        initViews();
        fetchInternalStorage();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * Starts exactly one fetcher, chosen by type_main. Every callback hides the progress bar
     * whether or not the fetch succeeded, but only a successful fetch stores the data and fills
     * the tiles.
     */
    private void fetchInternalStorage()  {
        progressBar.setVisibility(View.VISIBLE);
        type_main=getArguments().getString("type");

        if(type_main.equalsIgnoreCase("hidden")||type_main.equalsIgnoreCase("encripted")) {


                if (type_main.equalsIgnoreCase("hidden")) {

                    new InternalStorageDataFetcherHidden(getActivity(), new InternalStorageDataFetcherHidden.OnInternalStorageFetched() {
                        @Override
                        public void onFetched(boolean isFetched, AllFilesOfCategories allFilesOfCategories) {
                            if (isFetched) {

                                allFilesOfCategorie = allFilesOfCategories;
                                setViews();
                            }
                                                progressBar.setVisibility(View.GONE);
                        }

                    }).execute();
                } else if (type_main.equalsIgnoreCase("encripted")) {


                    new InternalStorageDataFetcherEncripted(getActivity(), new InternalStorageDataFetcherEncripted.OnInternalStorageFetched() {
                        @Override
                        public void onFetched(boolean isFetched, AllFilesOfCategories allFilesOfCategories) {
                            if (isFetched) {

                                allFilesOfCategorie = allFilesOfCategories;
                                setViews();
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    }).execute();
                }



        }
    else {
        System.out.println("DocumentCategoriesFragment.onFetched check ssssssssssssssssssss wwww");


        // Path for any type other than "hidden" or "encripted", for example "list".
        new InternalStorageDataFetcher(getActivity(), new InternalStorageDataFetcher.OnInternalStorageFetched() {
            @Override
            public void onFetched(boolean isFetched, AllFilesOfCategories allFilesOfCategories) {
                if (isFetched) {
                    System.out.println("DocumentCategoriesFragment.onFetched check ssssssssssssssssssss ");


                    allFilesOfCategorie = allFilesOfCategories;
                    setViews();
                }
                progressBar.setVisibility(View.GONE);
            }
        }).execute();
    }


    }


    private  void initViews()
    {
        // Both arrays follow the order document, eBook, music, zip, apk, and each views entry is
        // found by the same id as the matching LinearLayout field below.
        views=new View[]{view.findViewById(R.id.documentLl),view.findViewById(R.id.eBookLl),view.findViewById(R.id.musicLl),view.findViewById(R.id.zipLl),view.findViewById(R.id.apkLl),};
        textViews=new TextView[]{(TextView) view.findViewById(R.id.documentCount),(TextView) view.findViewById(R.id.eBookCount),(TextView) view.findViewById(R.id.musicCount),(TextView) view.findViewById(R.id.zipCount),(TextView) view.findViewById(R.id.apkCount)};

        progressBar=(ProgressBar)view.findViewById(R.id.progressBar);
        documentLl =(LinearLayout)view.findViewById(R.id.documentLl);
        eBookLl =(LinearLayout)view.findViewById(R.id.eBookLl);
        musicLl =(LinearLayout)view.findViewById(R.id.musicLl);
        zipLl =(LinearLayout)view.findViewById(R.id.zipLl);
        apkLl=(LinearLayout)view.findViewById(R.id.apkLl);

        documentCount=(TextView)view.findViewById(R.id.documentCount);
        eBookCount=(TextView)view.findViewById(R.id.eBookCount);
        musicCount=(TextView)view.findViewById(R.id.musicCount);
        zipCount=(TextView)view.findViewById(R.id.zipCount);
        apkCount=(TextView)view.findViewById(R.id.apkCount);
    }

    /**
     * Runs only after allFilesOfCategorie has been set, so onClick never sees it null. The
     * animation chain starts from the current value of i, which is 0 before the first run.
     */
    private void setViews() {
        documentLl.setOnClickListener(this);
        eBookLl.setOnClickListener(this);
        musicLl.setOnClickListener(this);
        zipLl.setOnClickListener(this);
        apkLl.setOnClickListener(this);

        setViewsWithAnimation();
    }

    /**
     * Cursor shared by the animation chain. Trace: i=0 slides in documentLl, listener counts
     * documentFiles, the count end sets i=1 and slides eBookLl, and so on. After the apk count
     * ends, i becomes 5, which fails i<=4, so it is reset to 0 for the next fetch.
     */
    int i = 0;
    /**
     * Slides tile i in over 100 ms. When the slide ends, listener starts the count animation for
     * the same index.
     */
    public void setViewsWithAnimation() {

        views[i].setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInLeft)
                .withListener(listener)
                .repeat(0)
                .duration(100)
                .playOn(views[i]);
    }

    /**
     * Counts from initialValue up to finalValue over 300 ms, writing each intermediate value into
     * textview. Its end listener advances i and triggers the next tile's slide-in.
     */
    private void animateTextView(int initialValue, int finalValue, final TextView textview) {

        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(300);

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                i = i + 1;
                // Keeps i within the five-element arrays; once i passes 4 the chain stops.
                if(i<=4)
                {
                    setViewsWithAnimation();
                }
                else
                    i=0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Concatenating with "" turns the animated Integer into text.
                textview.setText("" + animation.getAnimatedValue());
            }
        });
        valueAnimator.start();

    }

    /**
     * Fires when a tile's slide-in ends and maps the index to its category list. For example, i=1
     * counts pdfFiles.size() into the eBook count view.
     */
    Animator.AnimatorListener listener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

            if(i<=4) {

                if (i == 0)
                    animateTextView(0, allFilesOfCategorie.documentFiles.size(), textViews[i]);
                else if (i == 1)
                    animateTextView(0, allFilesOfCategorie.pdfFiles.size(), textViews[i]);
                else if (i == 2)
                    animateTextView(0, allFilesOfCategorie.musicFiles.size(), textViews[i]);
                else if (i == 3)
                    animateTextView(0, allFilesOfCategorie.zipRarFiles.size(), textViews[i]);
                else if (i == 4)
                    animateTextView(0, allFilesOfCategorie.apkFiles.size(), textViews[i]);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.documentLl:

                openCategories(allFilesOfCategorie.documentFiles,"document");
                break;
            case R.id.eBookLl:

                openCategories(allFilesOfCategorie.pdfFiles,"ebook");
                break;
            case R.id.musicLl:
                openCategories(allFilesOfCategorie.musicFiles,"music");
                break;
            case R.id.zipLl:
                openCategories(allFilesOfCategorie.zipRarFiles,"zip");
                break;
            case R.id.apkLl:
                openCategories(allFilesOfCategorie.apkFiles,"apk");
                break;


        }

    }
    /**
     * An empty list only shows a toast and opens nothing. Hidden and encripted sources open
     * NewGalleryLoaderActivity_Doc with "media_type", "hiddendata" and "type_call". All other
     * sources open DocumentLoderActivity, with both "mediaType" and "encripted_type" set to the
     * category name.
     */
    private void openCategories(ArrayList<MediaData> internalFiles,String type)
    {
        if(internalFiles.isEmpty())
            Toast.makeText(getActivity(),"no files are there",Toast.LENGTH_SHORT).show();
        else {

        Intent intent;
                    if(type_main.equalsIgnoreCase("hidden")||type_main.equalsIgnoreCase("encripted")) {
                        System.out.println("DocumentCategoriesFragment.openCategories check "+type_main+"\t\t"+type);
                        intent = new Intent(getActivity(), NewGalleryLoaderActivity_Doc.class);
                        intent.putExtra("data", internalFiles);
                        intent.putExtra("media_type", type);

                        // hiddendata is true only for "hidden"; "encripted" sends false.
                        if(type_main.equalsIgnoreCase("hidden"))
                            intent.putExtra("hiddendata", true);
                        else
                            intent.putExtra("hiddendata", false);

                        intent.putExtra("type_call", "innerlist");
                    }
                    else {
                        intent = new Intent(getActivity(), DocumentLoderActivity.class);
                        intent.putExtra("data", internalFiles);
                        intent.putExtra("mediaType", type);
                        intent.putExtra("encripted_type", type);

                    }

            getActivity().startActivity(intent);

    }
    }
}
