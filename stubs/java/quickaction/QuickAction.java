// Stand-in for the QuickAction popup library (copied-in source in the original, not served by any
// registry): only the members the app calls. A popup list under its anchor view; each entry is
// inflated from the layout given with it, whose text view is @android:id/title (or its root).
package quickaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    private final Context context;
    private final LinearLayout list;
    private final PopupWindow window;
    private OnActionItemClickListener listener;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(orientation == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void addActionItem(final ActionItem item, int layout) {
        View view = LayoutInflater.from(context).inflate(layout, list, false);
        TextView title = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.title);
        title.setText(item.title);
        final int pos = list.getChildCount();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (listener != null) {
                    listener.onItemClick(QuickAction.this, pos, item.actionId);
                }
            }
        });
        list.addView(view);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public void showWithOutTitle(View anchor, int backgroundColor, int offset, boolean above) {
        list.setBackgroundColor(context.getResources().getColor(backgroundColor));
        window.showAsDropDown(anchor, offset, 0);
    }
}
