/*
 * Shows a one-button modal dialog built from the widget_prompt layout; tapping its button
 * dismisses it.
 */
package mig.appslock.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.gc.materialdesign.views.ButtonFlat;

import mig.app.gallery.R;

public class WidgetPrompt {
    private Context ctx;
    public WidgetPrompt(Context ctx)
    {
        this.ctx=ctx;
    }
    /**
     * The dialog's content comes from the layout. Touching outside does not close it, so the
     * button or the back key is the way out.
     */
    public void showDialog(String title, String msg,int inf)
    {
        final Dialog dialog=new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_prompt);
        dialog.setCanceledOnTouchOutside(false);

        
        ButtonFlat btn_ok_hidden=(ButtonFlat)dialog.findViewById(R.id.btn_ok_hidden);

        btn_ok_hidden.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        
        dialog.show();
    }
}
