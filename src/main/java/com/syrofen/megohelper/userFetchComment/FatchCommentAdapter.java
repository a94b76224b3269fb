/*
 * Binds a list of comment records to list rows whose layout and visible parts depend on a theme id
 * string, and downloads a comment's attachment when its icon is tapped. getView inflates the
 * theme's row layout once per recycled view, caches the child views in a ViewHolder tag, then
 * fills name, comment text, avatar, optional reply block, attachment marker and relative or
 * absolute dates. Dates are stored as epoch-millisecond strings and turned into day counts by
 * getDaysDiff. A tap copies the row's attachment URL and name into adapter fields before starting
 * MyAsyncTask, which reads them to pick a file name, saves the download under external storage and
 * opens it with a viewer matching its extension.
 */
package com.syrofen.megohelper.userFetchComment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.userFAQ.CircularImageView;
import com.syrofen.megohelper.userFAQ.ExpandableTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FatchCommentAdapter extends BaseAdapter {

    ArrayList<FetchCommentDetail> commentdetailAll;
    /**
     * Holder of the row currently being bound; it is reassigned on every getView call, so it only
     * refers to the right row during that call.
     */
    ViewHolder viewholder;
    Context context;
    LayoutInflater layoutInflater;
    ImageLoader imageloader;
    /**
     * Theme id as a string such as "1" or "11", compared case-insensitively throughout; it picks
     * both the row layout and which optional views exist.
     */
    String themetype;
    /**
     * Set by the attachment click just before a MyAsyncTask is created; the task copies it into
     * taskUrl at construction and reads it again in onPreExecute.
     */
    String UrlDownload;
    MeHelpSharedPref meHelpSharedPref;
    /**
     * Base name for the saved attachment, taken from the commenter's name in the tapped row.
     */
    String downloadimageName;
    /**
     * Hex colour string used for odd rows in theme 9 and for the prompt button.
     */
    String theme_color;

    public FatchCommentAdapter(Context context, ArrayList<FetchCommentDetail> commentdetailAll, String themetype) {
        this.context = context;
        this.commentdetailAll = commentdetailAll;
        this.themetype = themetype;
        layoutInflater = LayoutInflater.from(context);
        imageloader = new ImageLoader(context);
        theme_color = HelpConstant.theme_color;
        meHelpSharedPref = MeHelpSharedPref.getInstance(context);
    }

    @Override
    public int getCount() {
        // Returns the list size, or 0 when the list is empty.
        int list_size = 0;
        if (commentdetailAll.size() > 0) {
            list_size = commentdetailAll.size();
        }
        return list_size;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the FetchCommentDetail; code that needs the record must
        // index commentdetailAll directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row, so the theme layout is inflated and
        // its views looked up once; otherwise the cached holder from the tag is reused.
        if (convertView == null) {
            convertView = setViewinfalte(themetype);
            viewholder = new ViewHolder();
            // Only these four themes look up the circular avatar, and the image-loading step below
            // uses the same theme set, so userpic is not read for other themes.
            if (themetype.equalsIgnoreCase("1") ||
                    themetype.equalsIgnoreCase("4") ||
                    themetype.equalsIgnoreCase("6") ||
                    themetype.equalsIgnoreCase("11")) {
                viewholder.userpic = (CircularImageView) convertView.findViewById(R.id.imageviewuser);
            }
            viewholder.Username = (TextView) convertView.findViewById(R.id.txtusername);
            viewholder.timecomment = (TextView) convertView.findViewById(R.id.timecomment);
            viewholder.responceText = (TextView) convertView.findViewById(R.id.txtUserResponce);
            viewholder.userimagelinear = (LinearLayout) convertView.findViewById(R.id.linearuserimage);
            viewholder.responceForComment = (LinearLayout) convertView.findViewById(R.id.responceforComment);
            viewholder.commentitemid = (CardView) convertView.findViewById(R.id.commentitemid);
            viewholder.attachment = (ImageView) convertView.findViewById(R.id.attaichmentview);
            viewholder.txtresponcername = (TextView) convertView.findViewById(R.id.txtresponcername);
            viewholder.timecommentResponce = (TextView) convertView.findViewById(R.id.timecommentResponce);
            viewholder.expandtv = (ExpandableTextView) convertView.findViewById(R.id.expand_text_view);
            // Views that exist only in one theme's layout are looked up only for that theme, and
            // later code touches them only under the same theme check.
            if (themetype.equalsIgnoreCase("6")) {
                viewholder.attaichmenttext = (TextView) convertView.findViewById(R.id.attaichmenttext);
            } else if (themetype.equalsIgnoreCase("7")) {
                viewholder.txtUserStatus = (TextView) convertView.findViewById(R.id.txtUserStatus);
                viewholder.timecommentchange = (TextView) convertView.findViewById(R.id.timecommentchange);
            }
            if (themetype.equalsIgnoreCase("11")) {
                viewholder.attachmenttext = (TextView) convertView.findViewById(R.id.attachmenttext);
            }
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Theme 7 shows a ticket status instead of the user name: "open" and "closed" get their
        // own colours and any other status gets the in-progress colour, while the change time
        // comes from shared preferences keyed by the row position as a string.
        if (themetype.equalsIgnoreCase("7")) {
            viewholder.timecommentchange.setText(meHelpSharedPref.getChengeTimeStatus("" + position));
            viewholder.txtUserStatus.setText(commentdetailAll.get(position).getCommentstatus());
            if (commentdetailAll.get(position).getCommentstatus().equalsIgnoreCase("open")) {
                viewholder.txtUserStatus.setTextColor(context.getResources().getColor(R.color.ticket_open));
            } else if (commentdetailAll.get(position).getCommentstatus().equalsIgnoreCase("closed")) {
                viewholder.txtUserStatus.setTextColor(context.getResources().getColor(R.color.ticket_close));
            } else {
                viewholder.txtUserStatus.setTextColor(context.getResources().getColor(R.color.ticket_inprogress));
            }
        } else if (!themetype.equalsIgnoreCase("6")) {
            viewholder.Username.setText(commentdetailAll.get(position).getName());
        }

        if (themetype.equalsIgnoreCase("9")) {
            // Theme 9 alternates card colours: even positions use a fixed resource colour, odd
            // ones the theme colour.
            if (position % 2 == 0) {
                viewholder.commentitemid.setCardBackgroundColor(context.getResources().getColor(R.color.megohelp_maxim_color1));
            } else {
                // Odd rows use the theme colour with added transparency
                String themecolor = theme_color.replace("#", "#70");
                System.out.println("FatchCommentAdapter.getView" + themecolor);
                // Color.parseColor reads an eight-digit "#AARRGGBB" string, so the prefixed value
                // from the line above becomes the theme colour with an alpha byte in front;
                // parseColor throws on a string it cannot read.
                viewholder.commentitemid.setCardBackgroundColor(Color.parseColor(themecolor));
            }
        }
        viewholder.expandtv.setText(commentdetailAll.get(position).getComment());
        viewholder.expandtv.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {

            }
        });
        String Imagepath_help = commentdetailAll.get(position).getImageIcon();
        if (themetype.equalsIgnoreCase("11") || themetype.equalsIgnoreCase("4") || themetype.equalsIgnoreCase("1") || themetype.equalsIgnoreCase("6")) {
            // An icon path starting with "http" goes through ImageLoader; anything else is decoded
            // as a local file, and decodeFile returns null for an unreadable file, which leaves
            // the avatar empty.
            if (Imagepath_help.startsWith("http")) {
                imageloader.DisplayImage(Imagepath_help, context, viewholder.userpic);
            } else {
                Bitmap myBitmap = BitmapFactory.decodeFile(Imagepath_help);
                viewholder.userpic.setImageBitmap(myBitmap);
            }
        }


        // "NA" marks a comment without a reply, checked case-insensitively, and hides the whole
        // reply block.
        if (commentdetailAll.get(position).getResponce().equalsIgnoreCase("NA")) {
            viewholder.responceForComment.setVisibility(View.GONE);
        } else {
            viewholder.responceForComment.setVisibility(View.VISIBLE);
            viewholder.responceText.setText(commentdetailAll.get(position).getResponce());
            viewholder.txtresponcername.setText(commentdetailAll.get(position).getResponcename());
            // The reply time must be an epoch-millisecond string; Long.parseLong throws
            // NumberFormatException on anything else.
            long days = Long.parseLong(commentdetailAll.get(position).getResponsecreate());
            // Theme 6 writes the reply time into timecomment, which the comment's own time further
            // down then overwrites; other themes use the separate timecommentResponce view.
            if (themetype.equalsIgnoreCase("6")) {
                // getDaysDiff returns 1 for less than a full day, so 1 means today and larger
                // values are shifted back by one: a reply made 50 hours ago gives 1 + 2 = 3 and
                // shows 2 days ago.
                if (getDaysDiff(days) == 1) {
                    viewholder.timecomment.setText(context.getResources().getString(R.string.helper_today));
                } else {
                    viewholder.timecomment.setText(context.getString(R.string.helper_days_ago, getDaysDiff(days) - 1));
                }
            } else {
                if (getDaysDiff(days) == 1) {
                    viewholder.timecommentResponce.setText(context.getResources().getString(R.string.helper_today_nopara));
                } else {
                    viewholder.timecommentResponce.setText(context.getString(R.string.helper_days_ago_nopara, getDaysDiff(days) - 1));
                }
            }
        }

        // Theme 6 marks attachments with a text label only; the other themes show the tappable
        // attachment icon, and theme 11 also shows a text label beside it.
        if (themetype.equalsIgnoreCase("6")) {
            if (!commentdetailAll.get(position).getAttachment().equalsIgnoreCase("NA")) {
                viewholder.attaichmenttext.setVisibility(View.VISIBLE);
            } else {
                viewholder.attaichmenttext.setVisibility(View.GONE);
            }
        } else {
            if (!commentdetailAll.get(position).getAttachment().equalsIgnoreCase("NA")) {
                viewholder.attachment.setVisibility(View.VISIBLE);
                if (themetype.equalsIgnoreCase("11")) {
                    viewholder.attachmenttext.setVisibility(View.VISIBLE);
                }
            } else {
                if (themetype.equalsIgnoreCase("11")) {
                    viewholder.attachmenttext.setVisibility(View.GONE);
                }
                viewholder.attachment.setVisibility(View.GONE);
            }
        }

        // The comment's own creation time is read from the field, also as epoch milliseconds.
        long days = Long.parseLong(commentdetailAll.get(position).created);
        if (themetype.equalsIgnoreCase("6")) {

            if (getDaysDiff(days) == 1) {
                viewholder.timecomment.setText(context.getString(R.string.helper_today));
            } else {
                viewholder.timecomment.setText(context.getString(R.string.helper_days_ago, getDaysDiff(days) - 1));
            }
        } else if (themetype.equalsIgnoreCase("7")) {
            // Theme 7 shows an absolute date instead of a day count.
            viewholder.timecomment.setText(getDate(days));
        } else {
            System.out.println("FatchCommentAdapter.getView===" + getDaysDiff(days) + "==date==" + getDate(days));
            if (getDaysDiff(days) == 1) {
                viewholder.timecomment.setText(context.getString(R.string.helper_today_nopara));
            } else {
                viewholder.timecomment.setText(context.getString(R.string.helper_days_ago_nopara, getDaysDiff(days) - 1));
            }
        }


        // The listener captures the final position, so a recycled row always downloads its current
        // record. Both fields must be set before the task is constructed, because MyAsyncTask
        // copies UrlDownload into taskUrl in its field initializer.
        viewholder.attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlDownload = commentdetailAll.get(position).getAttachment();
                downloadimageName = commentdetailAll.get(position).getName();
                MyAsyncTask myAsyncTask = new MyAsyncTask();
                myAsyncTask.execute();
            }
        });
        return convertView;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text with the US locale into epoch milliseconds, returning 0
     * when the text does not match the pattern.
     */
    public long changeDateTimeFormat(String format) {
        long milisec = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.US);

        try {
            Date date = sdf.parse(format);
            milisec = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milisec;
    }

    /**
     * Whole days elapsed since the given epoch-millisecond time, plus one. Integer division
     * truncates toward zero, so 23 hours ago gives 0 + 1 = 1, 25 hours ago gives 1 + 1 = 2, and a
     * time less than a day in the future also gives 1.
     */
    @SuppressLint("NewApi")
    public long getDaysDiff(long installationDate) {
        long currentDate = System.currentTimeMillis();
        long DIFF_IN_DAYS = (currentDate - installationDate) / (1000 * 60 * 60 * 24);
        return 1 + DIFF_IN_DAYS;
    }

    /**
     * Maps the theme id to a row layout; 1 and 4, 2 and 5, and 14 and 15 share layouts, and any
     * unlisted id, such as "3" or "13", gets the default layout. Inflating with a null parent
     * means no parent layout params are applied to the row root.
     */
    private View setViewinfalte(String themetype) {
        View view;
        switch (themetype) {
            case "1":
                view = layoutInflater.inflate(R.layout.itemcommentmaximdetail, null, false);
                break;
            case "2":
                view = layoutInflater.inflate(R.layout.itemcommentiluanadetail, null, false);
                break;
            case "4":
                view = layoutInflater.inflate(R.layout.itemcommentmaximdetail, null, false);
                break;
            case "5":
                view = layoutInflater.inflate(R.layout.itemcommentiluanadetail, null, false);
                break;
            case "6":
                view = layoutInflater.inflate(R.layout.itemcommentpinterestdetail, null, false);
                break;
            case "7":
                view = layoutInflater.inflate(R.layout.itemcommentdetailtickets, null, false);
                break;
            case "9":
                view = layoutInflater.inflate(R.layout.itemcommentdetailthemefive, null, false);
                break;
            case "11":
                view = layoutInflater.inflate(R.layout.itemcommentdetailleofirst, null, false);
                break;
            case "12":
                view = layoutInflater.inflate(R.layout.itemcommentdetailleosecond, null, false);
                break;
            case "14":
                view = layoutInflater.inflate(R.layout.itemcommentdetail_trulia, null, false);
                break;
            case "15":
                view = layoutInflater.inflate(R.layout.itemcommentdetail_trulia, null, false);
                break;
            default:
                view = layoutInflater.inflate(R.layout.itemcommentdetail, null, false);
                break;
        }
        return view;
    }

    /**
     * Caches the child views of one row; fields for views absent from the current theme's layout
     * stay null.
     */
    public static class ViewHolder {
        CircularImageView userpic;
        TextView Username;
        TextView usercomment;
        TextView timecomment;
        TextView responceText;
        LinearLayout userimagelinear;
        LinearLayout responceForComment;
        CardView commentitemid;
        ImageView attachment;
        TextView attaichmenttext;
        TextView txtresponcername;
        TextView timecommentResponce;
        ExpandableTextView expandtv;
        TextView attachmenttext;
        TextView txtUserStatus, timecommentchange;
    }

    /**
     * Formats epoch milliseconds as day, full month name and year separated by dots, in the
     * device's default locale and time zone.
     */
    private String getDate(long currentDate) {
        String dateformate = "dd.MMMM.yyyy";
        DateFormat formatter = new SimpleDateFormat(dateformate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentDate);
        return formatter.format(calendar.getTime());
    }

    /**
     * Downloads the attachment named by UrlDownload on a background thread while an indeterminate,
     * cancelable progress dialog is shown, then opens the saved file. onPreExecute runs on the UI
     * thread before doInBackground and chooses the file name from downloadimageName plus an
     * extension.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, File> {
        File fileToReturn = null;
        String filname;
        String result;
        /**
         * Captured when the task object is created, right after the click handler sets
         * UrlDownload.
         */
        String taskUrl = UrlDownload;
        TextView tv;
        public ProgressDialog dialog = new ProgressDialog(context);

        MyAsyncTask() {
            dialog.setMessage("Loading...");
            dialog.setCancelable(true);
            dialog.setIndeterminate(true);
        }

        @Override
        protected void onPostExecute(File filepath) {
            // A null result comes from an unsupported extension, a path outside the storage root
            // or an I/O failure; the dialog is closed and nothing is opened.
            if (filepath == null) {
                dialog.dismiss();
                return;
            }
            File temp_file = new File(filepath.getAbsolutePath());
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            // The MIME type is looked up from the saved file's extension so the system can offer a
            // matching viewer.
            intent.setDataAndType(Uri.fromFile(temp_file), getMimeType(temp_file.getAbsolutePath()));
            context.startActivity(intent);
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Takes the text after the last dot of the URL: ".../report.PDF" gives "PDF", which
            // matches case-insensitively and yields the name plus ".pdf". A URL with no dot yields
            // the whole URL, which matches nothing.
            result = UrlDownload.substring(UrlDownload.lastIndexOf('.') + 1).trim();
            // Only png, txt, doc and pdf get a file name; any other extension leaves filname null,
            // so doInBackground returns null at once.
            if (result.equalsIgnoreCase("png")) {
                filname = downloadimageName + ".png";
            } else if (result.equalsIgnoreCase("txt")) {
                filname = downloadimageName + ".txt";
            } else if (result.equalsIgnoreCase("doc")) {
                filname = downloadimageName + ".doc";
            } else if (result.equalsIgnoreCase("pdf")) {
                filname = downloadimageName + ".pdf";
            }
            dialog.show();
        }

        @Override
        protected File doInBackground(Void... params) {
            if (filname == null) {
                return fileToReturn;
            }
            try {
                URL url = new URL(taskUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.connect();

                // The file is written at the root of external storage under the name chosen in
                // onPreExecute.
                File SDCardRoot = Environment.getExternalStorageDirectory();
                if (!SDCardRoot.exists()) {
                    SDCardRoot.mkdir();
                }
                File file = new File(SDCardRoot, filname);
                // The name comes from comment data, so separators or ".." in it could resolve
                // outside the root; such a file is refused and the task yields null.
                if (!isInsideFolder(SDCardRoot, file)) {
                    urlConnection.disconnect();
                    return fileToReturn;
                }
                FileOutputStream fileOutput = null;
                InputStream inputStream = null;
                try {
                    fileOutput = new FileOutputStream(file);
                    inputStream = urlConnection.getInputStream();
                    int totalSize = urlConnection.getContentLength();
                    int downloadedSize = 0;
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;
                    // Copies the body in 1024-byte chunks until read reports the end of the
                    // stream.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                    }
                    fileOutput.close();
                    // Set only after the whole body is written, so a failure mid-copy leaves the
                    // result null.
                    fileToReturn = file;
                } finally {
                    // Closes both streams and the connection on success and on failure alike;
                    // errors while closing are ignored.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (fileOutput != null) {
                        try {
                            fileOutput.close();
                        } catch (IOException ignored) {
                        }
                    }
                    urlConnection.disconnect();
                }
            } catch (MalformedURLException e) {
                // Exceptions are printed and the method falls through to return the still-null
                // result.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return fileToReturn;
        }

        /**
         * Shows a themed dialog naming the file; its OK button closes the dialog and opens the
         * file with ACTION_VIEW, as onPostExecute does.
         */
        public void showPrompt(final File filepath) {
            final Dialog dialog = new Dialog(context, R.style.inapp_ThemeWithCorners);
            dialog.setContentView(R.layout.mehelpdialog);
            TextView text = (TextView) dialog.findViewById(R.id.msg);
            text.setText(context.getString(R.string.helper_openfile, filepath.getName()));
            Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
            btnok.setBackgroundColor(Color.parseColor(theme_color));
            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    File temp_file = new File(filepath.getAbsolutePath());
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(temp_file), getMimeType(temp_file.getAbsolutePath()));
                    context.startActivity(intent);
                }
            });
            dialog.show();
        }

        /**
         * Compares canonical paths, which resolve ".." and links, so the check reflects the real
         * location. A separator is appended to the base before the prefix test, so for base
         * "/data/files" the sibling "/data/files2/x" is rejected. An IOException here propagates
         * to doInBackground's catch.
         */
        private boolean isInsideFolder(File base, File file) throws IOException {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        }

        /**
         * Takes the text after the last dot of the path, so "name.pdf" gives "pdf", and asks
         * MimeTypeMap for its type; an unknown extension yields null.
         */
        private String getMimeType(String url) {
            String type = null;
            String[] parts = url.split("\\.");
            String extension = parts[parts.length - 1];
            if (extension != null) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                type = mime.getMimeTypeFromExtension(extension);
            }
            return type;
        }
    }
}
