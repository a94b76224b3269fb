package mig.cloud;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/**
 * Picasso request handler for thumbnails of local files: buildPicassoUri turns a file path into a
 * "filethumb:" Uri, and a Picasso built with this handler loads it as the video's frame thumbnail,
 * or, for a file that is no video, as a small decode of the image.
 */
public class FileThumbnailRequestHandler extends RequestHandler {

    public static final String SCHEME = "filethumb";
    private static final int THUMB_SIZE = 96;

    public static Uri buildPicassoUri(String path) {
        return new Uri.Builder().scheme(SCHEME).path(path).build();
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return data.uri != null && SCHEME.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        String path = request.uri.getPath();
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= THUMB_SIZE
                    && options.outHeight / (options.inSampleSize * 2) >= THUMB_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap == null) {
            throw new IOException("No thumbnail for " + path);
        }
        return new Result(bitmap, Picasso.LoadedFrom.DISK);
    }
}
