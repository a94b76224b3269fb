package mig.app.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * One page of an image pager: the picture at the given web address or file path, loaded by Picasso.
 */
public class ImageFragmentRect extends Fragment {

    public ImageFragmentRect() {
    }

    public ImageFragmentRect(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getActivity());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null && url.startsWith("/")) {
            Picasso.with(getActivity()).load(new File(url)).into(image);
        } else if (url != null && url.length() > 0) {
            Picasso.with(getActivity()).load(url).into(image);
        }
        return image;
    }
}
