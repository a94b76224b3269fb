package mig.guestzone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of guest apps in the guest window.
 */
public class TouchyRecyclerView extends RecyclerView {

    public TouchyRecyclerView(Context context) {
        super(context);
    }

    public TouchyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
