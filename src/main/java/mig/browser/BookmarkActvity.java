/*
 * Lists saved bookmarks from BrowserGuestDbHelper in a RecyclerView, or shows a no-data message
 * when the list is null or empty. Tapping a row opens BrowserActivity with that bookmark
 * serialized into the intent. Long-pressing asks for confirmation, deletes the bookmark through
 * the same helper, re-queries and redraws. The activity and its inner adapter share dbHelper,
 * noDataFound and bookmarkRecyclerView, so fetchBookmarks must run after initViews and before any
 * row can be deleted. Every resume runs the same lock-screen check as the other browser screens.
 */
package mig.browser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.browserandguestdb.BrowserGuestDbHelper;
import mig.privatemask.CalculatorActivity;

public class BookmarkActvity extends AppCompatActivity {

    private RecyclerView bookmarkRecyclerView;
    /**
     * Created in fetchBookmarks and reused by the adapter's delete dialog, so it stays null until
     * the first fetch.
     */
    private BrowserGuestDbHelper dbHelper;
    private ArrayList<BookmarkBean> bookmarkBeen;
    private ActionBar actionBar;
    private TextView actionBarTitle,noDataFound;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        MainMenu.setFalse("NewLocksetting : oncreate");
        // initViews must run before fetchBookmarks, which toggles noDataFound and
        // bookmarkRecyclerView and would otherwise touch null views.
        initHeader();
        initViews();
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
        fetchBookmarks();
    }

    private void initHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText("Bookmarks");
        // The built-in title is hidden so that only the toolbar's own TextView shows the
        // "Bookmarks" text.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_buttonactionbar));
    }

    /**
     * Loads bookmarks and picks one of two views: a non-empty list shows the RecyclerView with a
     * new adapter, while a null or empty result shows only noDataFound. For example, zero stored
     * rows hides the list and shows the message.
     */
    private void fetchBookmarks() {
        dbHelper = new BrowserGuestDbHelper(this);
        bookmarkBeen = dbHelper.getBookmarks();
        if (bookmarkBeen != null && !bookmarkBeen.isEmpty()) {
            noDataFound.setVisibility(View.GONE);
            bookmarkRecyclerView.setVisibility(View.VISIBLE);
            // The adapter keeps its own reference to this list and replaces it with a fresh query
            // after each delete.
            BookmarkAdaptor adaptor = new BookmarkAdaptor(this, bookmarkBeen);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            bookmarkRecyclerView.setLayoutManager(manager);
            bookmarkRecyclerView.setAdapter(adaptor);
        } else {
            noDataFound.setVisibility(View.VISIBLE);
            bookmarkRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        bookmarkRecyclerView = (RecyclerView) findViewById(R.id.bookmarkRecyclerView);
        noDataFound = (TextView) findViewById(R.id.noDataFound);
    }


    /**
     * Caches the title, url and root views of one bookmark_row, so binding doesn't search the
     * layout again.
     */
    class BookmarkHolder extends RecyclerView.ViewHolder {
        TextView title,url;
        LinearLayout bookmarkRoot;

        public BookmarkHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            url = (TextView) itemView.findViewById(R.id.url);
            bookmarkRoot = (LinearLayout) itemView.findViewById(R.id.bookmarkRoot);
        }
    }

    /**
     * Binds bookmarks to rows. One click listener and one long-click listener serve all rows, and
     * each finds its bookmark by the position stored in the row's tag.
     */
    class BookmarkAdaptor extends RecyclerView.Adapter<BookmarkHolder> {

        /**
         * The activity passed in, used as the context for the delete dialog.
         */
        private Context context;
        private ArrayList<BookmarkBean> bookmarkBeen;


        BookmarkAdaptor(Context context, ArrayList<BookmarkBean> bookmarkBeen) {
            this.context = context;
            this.bookmarkBeen = bookmarkBeen;
        }

        @Override
        public BookmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_row,
                    parent, false);
            return new BookmarkHolder(view);
        }

        @Override
        public void onBindViewHolder(BookmarkHolder holder, int position) {
            holder.title.setText(bookmarkBeen.get(position).title);
            holder.url.setText(bookmarkBeen.get(position).url);
            // Both listeners read back the position stored at bind time. notifyDataSetChanged
            // after a delete rebinds every row, so the tags follow the shorter list.
            holder.bookmarkRoot.setTag(position);
            holder.bookmarkRoot.setOnClickListener(listener);
            holder.bookmarkRoot.setOnLongClickListener(longClickListener);
        }

        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = (int) v.getTag();
                final BookmarkBean bookmark = bookmarkBeen.get(position);
                showDialog(bookmark);
                // Returning true consumes the long press, so the click listener does not also open
                // the bookmark.
                return true;
            }
        };

        @Override
        public int getItemCount() {
            return bookmarkBeen.size();
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                Intent intent = new Intent(BookmarkActvity.this, BrowserActivity.class);
                // The bean travels as a Serializable extra under "bookmarkBean", the key
                // BrowserActivity reads back. Its transient icon is not carried.
                intent.putExtra("bookmarkBean", (Serializable) bookmarkBeen.get(position));
                startActivity(intent);
            }
        };

        /**
         * Asks before deleting. setCancelable(false) means only Yes or No can close the dialog.
         */
        private void showDialog(final BookmarkBean bookmarkBean) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Are you sure you want to delete this bookmark ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The list is re-queried rather than edited in place, so the adapter
                            // shows exactly what the database now holds.
                            dbHelper.deleteBookmark(bookmarkBean);
                            bookmarkBeen = dbHelper.getBookmarks();
                            notifyDataSetChanged();
                            // When the last bookmark is gone, the list is swapped for the no-data
                            // message, matching the empty case in fetchBookmarks.
                            if (bookmarkBeen == null || bookmarkBeen.isEmpty()) {
                                noDataFound.setVisibility(View.VISIBLE);
                                bookmarkRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle("Delete");
            alert.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPasswordPage();
        MainMenu.setTrue("fakelock : onresume");
    }

    /**
     * When MainMenu.ask_password2 is true, opens a lock screen. It opens CalculatorActivity if the
     * private mask is enabled and its stored password is neither "NA" (in any case) nor empty, and
     * V2_Password_Page_New otherwise. When the flag is false, nothing happens.
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
        if (MainMenu.ask_password2) {

            DataHandler handler = new DataHandler(BookmarkActvity.this);
            Intent tent;
            if (DataHandler.getPrivateMAskEnable(BookmarkActvity.this) && !DataHandler.getPrivateMAskPass(BookmarkActvity.this).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(BookmarkActvity.this).equalsIgnoreCase("")) {
                System.out.println("MainActivity.performTaskForMain 1");
                tent = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            }
            startActivity(tent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainMenu.setFalse("NewLocksetting : oncreate");
    }
}
