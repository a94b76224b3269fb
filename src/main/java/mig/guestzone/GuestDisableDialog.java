/*
 * Shows a small centered confirmation or notice dialog whose layout, texts and button labels all
 * depend on the type string passed to the constructor. onCreate picks one of three layouts for
 * that type, makes the window full-width and transparent, looks up the views and calls initViews
 * to fill them. Each button dismisses the dialog first and then calls the listener, so the
 * listener runs with the dialog already closing. The type must be non-null, because every branch
 * calls equals on it.
 */
package mig.guestzone;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import mig.app.gallery.R;

/**
 * GuestDisableDialog shows the guest zone and settings prompts, chosen by type,
 * and reports the user's yes/no choice to a listener.
 */

public class GuestDisableDialog extends Dialog {

    /**
     * Type keys that the constructor's type argument is compared against with equals. A value that
     * matches none of them still shows the dialog, but with the default prompt_guest layout and
     * whatever text that layout holds.
     */
    public static final String GUEST_DISABLE="guest_disable";
    public static final String ICON_ENABLE_Fake="icon_maskenablefake";
    public static final String ICON_ENABLE="icon_maskenable";
    public static final String ICON_DISABEL="icon_mask";
    public static final String FAKE_DISABEL="fake_mask";
    public static final String ANSWER_MATCH="answer_match";
    public static final String ICON_WRONG="icon_wrong";
    public static final String REG_WARN="reg_warn";
    public static final String REGISTRATION_TOGGLE="registration_toggle";
    public static final String BREAK_INALERT="breakinalert";
    public static final String OK="ok";
    public static final String PASSWORD_CHANGED="password_changed";
    public static final String SCREENNOTENABLE="screen_notEnable";
    public static final String PASSWORD_SAME="password_same";
    public static final String PASSWORD_SAME1="password_same1";
    public static final String HIDE_APPLOCK_ICON_ENABLE="hide_applock_icon_enable";
    public static final String HIDE_APPLOCK_ICON_DISABLE="hide_applock_icon_disable";
    public static final String CHANGEPASSWITHSCREEN="change_passwithscreeen";
    public static final String THEME_TYPE="theme_type";
    public static final String THEME_TYPE_BLANK="theme_typeblank";
    public static final String MASK_WARNING="mask_warning";
    public static final String SCREENLOCK_ENABLE="screenlock_enable";
    public static final String DELETE_HIDDEN="delete_hidden";
    public static final String ENABLE_APPLOCK="enable_applock";
    public static final String DISABLE_APPLOCK="disable_applock";
    public static final String HIDE_WARNING="hide_warning";



    /**
     * Filled by findViewById in onCreate. A layout may lack the no button or the no_image view,
     * which is why those two are null-checked before use.
     */
    private Button yes,no;
    private ImageView no_image;
    private TextView title,description;
    private String type;
    private Context context;
    /**
     * Receives onYes or onNo. It is called after dismiss(), so the dialog is already closing when
     * the callback runs.
     */
    private SetOnDialogListner setOnDialogListner;

    /**
     * Views do not exist yet at this point. They are created in onCreate when the dialog is first
     * shown, so text set-up cannot happen here.
     */
    public GuestDisableDialog(@NonNull Context context,String type,SetOnDialogListner setOnDialogListner) {
        super(context);
        this.context=context;
        this.type=type;
        this.setOnDialogListner=setOnDialogListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content view is set, or Android
        // throws; that is why this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The layout is chosen from the type. The five OK-only password and registration types use
        // prompt_guest_new, the two applock toggle types use prompt_guest_home, and every other
        // type uses prompt_guest. For example, PASSWORD_SAME1 matches the first test, so it gets
        // prompt_guest_new.
        if (type.equals(REGISTRATION_TOGGLE) || type.equals(PASSWORD_SAME) ||type.equals(PASSWORD_SAME1) ||type.equals(SCREENNOTENABLE)
                || type.equals(CHANGEPASSWITHSCREEN)){
            setContentView(R.layout.prompt_guest_new);
        }
        else if (type.equals(ENABLE_APPLOCK) || type.equals(DISABLE_APPLOCK)){
            setContentView(R.layout.prompt_guest_home);
        }
        else{
            setContentView(R.layout.prompt_guest);
        }
        // A transparent window background lets only the layout's own background show around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copying the current attributes first means only width, height and gravity change. The
        // result spans the screen width, is as tall as its content, and sits centered.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(this.getWindow().getAttributes());
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.CENTER;
        this.getWindow().setAttributes(lp);

        // These lookups must follow setContentView. Any id the chosen layout does not contain
        // comes back null.
        title=(TextView)findViewById(R.id.title);
        yes=(Button)findViewById(R.id.yes);
        no=(Button)findViewById(R.id.no);
        no_image=(ImageView)findViewById(R.id.no_image);
        description=(TextView)findViewById(R.id.description);
        // initViews uses title, description and yes, so it must run after the lookups above.
        initViews();
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                setOnDialogListner.onYes();
            }
        });
        // Listeners are attached only when the chosen layout has a no button.
        if (no!=null){
            findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    setOnDialogListner.onNo();
                }
            });
        }
        System.out.println("GuestDisableDialog.onClick dddddddd 1 www "+no_image);
        // no_image is a second way to decline: it also dismisses the dialog and reports onNo.
        if (no_image!=null){
            System.out.println("GuestDisableDialog.onClick dddddddd 2");
            findViewById(R.id.no_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("GuestDisableDialog.onClick dddddddd 1");
                    dismiss();
                    setOnDialogListner.onNo();
                }
            });
        }

    }


    /**
     * Fills the views through an if/else chain in which the first matching type wins. A type with
     * no branch keeps the layout's own texts. Texts come either from literals or from string
     * resources through the stored context.
     */
    private void initViews(){
        System.out.println("GuestDisableDialog.initViews type ss "+type);
        if(type.equals(GUEST_DISABLE)){
            title.setText("GUEST ZONE");
            description.setText("Are you sure you want to disable guest zone");
        }
        else if(type.equals(GUEST_DISABLE)){
            title.setText("GUEST ZONE");
            description.setText("The Guest zone has been activated. Hope you have read both the points of how to exit the Guest zone");
        }
        else if(type.equals(ICON_ENABLE_Fake)){
            title.setText("FAKE MASK");
            description.setText("The fake mask has been activated.");
        }
        else if(type.equals(ICON_ENABLE)){
            title.setText("ICON MASK");
            description.setText("The icon mask has been activated.");
        }
        else if(type.equals(ICON_DISABEL)){
            title.setText("ICON MASK");
            description.setText("The icon mask has been removed.");
        }
        else if(type.equals(ANSWER_MATCH)){
            title.setText("Forget Password");
            description.setText("Answer not matched");
            // This is the OK-only pattern. yes is relabelled OK and no is hidden with GONE, so it
            // takes no space; only yes, and no_image if present, stay clickable.
            yes.setText("OK");
            if (no!=null){
                no.setText("Cancel");
            }
            findViewById(R.id.no).setVisibility(View.GONE);
        }
        else if(type.equals(FAKE_DISABEL)){
            title.setText("FAKE MASK");
            description.setText("The fake mask has been removed.");
        }
        else if(type.equals(REGISTRATION_TOGGLE)){
            title.setText("");
            description.setText("Use PIN at first launch");
            yes.setText("OK");
            if (no!=null){
                no.setText("Cancel");
            }
            findViewById(R.id.no).setVisibility(View.GONE);
        }
        else if(type.equals(BREAK_INALERT)){
            title.setText("Note");
            // No button changes here, so both buttons keep the labels from the layout.
            description.setText(context.getResources().getString(R.string.wanna_delete));

        }
        else if(type.equals(OK)){
            title.setText("Guest Zone");
            description.setText(context.getResources().getString(R.string.sure_guest));

        }
        else if(type.equals(PASSWORD_CHANGED)){
            title.setText("Guest Zone");
            // Only the no button is hidden; yes keeps its label from the layout.
            findViewById(R.id.no).setVisibility(View.GONE);
            description.setText(context.getResources().getString(R.string.password_changed));

        }
        else if(type.equals(SCREENNOTENABLE)){
            title.setText("Guest Zone");
            yes.setText("OK");
            if (no!=null){
                no.setText("Cancel");
            }
            findViewById(R.id.no).setVisibility(View.GONE);
            // The title is forced visible whatever the layout's default visibility is.
            title.setVisibility(View.VISIBLE);
            description.setText(context.getResources().getString(R.string.screen_lockenable_));

        }
        else if(type.equals(PASSWORD_SAME)){
            title.setText("Guest Zone");
            yes.setText("OK");
            if (no!=null){
                no.setText("Cancel");
            }
            title.setVisibility(View.VISIBLE);
            findViewById(R.id.no).setVisibility(View.GONE);
            description.setText(context.getResources().getString(R.string.password_same));

        }
        else if(type.equals(PASSWORD_SAME1)){
            title.setText("Guest Zone");
            yes.setText("OK");
            if (no!=null){
                no.setText("Cancel");
            }
            title.setVisibility(View.VISIBLE);
            findViewById(R.id.no).setVisibility(View.GONE);
            description.setText(context.getResources().getString(R.string.password_same1));

        }
        else if(type.equals(CHANGEPASSWITHSCREEN)){
            title.setText("Guest Zone");
            yes.setText("OK");
            if (no!=null){
                no.setText("Cancel");
            }
            title.setVisibility(View.VISIBLE);
            findViewById(R.id.no).setVisibility(View.GONE);
            description.setText(context.getResources().getString(R.string.password_samescreen));

        }
        else if(type.equals(HIDE_APPLOCK_ICON_ENABLE)){
            title.setText("HIDE APPLOCKS & GALLERY HIDER");
            title.setVisibility(View.VISIBLE);
            description.setText(context.getResources().getString(R.string.hide_enable));

        }
        else if(type.equals(HIDE_APPLOCK_ICON_DISABLE)){
            title.setText("HIDE APPLOCKS & GALLERY HIDER");
            title.setVisibility(View.VISIBLE);
            description.setText(context.getResources().getString(R.string.hide_disable));

        }
        else if(type.equals(THEME_TYPE)){
            title.setText("NOTE");
            title.setVisibility(View.VISIBLE);
            description.setText(context.getResources().getString(R.string.theme_applied));

        }
        else if(type.equals(THEME_TYPE_BLANK)){
            title.setText("THEMES");
            title.setVisibility(View.VISIBLE);
            yes.setText("OK");
            if (no!=null){
                no.setText("Cancel");
            }
            findViewById(R.id.no).setVisibility(View.GONE);
            description.setText(context.getResources().getString(R.string.theme_appliedblank));
        }
        else if(type.equals(MASK_WARNING)){
            title.setText("Alert");
            title.setVisibility(View.VISIBLE);
            yes.setText("OK");
            if (no!=null){
                no.setText("Cancel");
            }
            findViewById(R.id.no).setVisibility(View.GONE);
            description.setText(context.getResources().getString(R.string.icon_warning));
        }
        else if(type.equals(ICON_WRONG)){
            System.out.println("GuestDisableDialog.initViews type ss ");
            title.setText("Alert");
            title.setVisibility(View.VISIBLE);
            yes.setText("OK");
            // no is hidden without being relabelled first.
            findViewById(R.id.no).setVisibility(View.GONE);
            description.setText(context.getResources().getString(R.string.icon_warning));
        }
        else if(type.equals(REG_WARN)){
            title.setText("Alert");
            title.setVisibility(View.VISIBLE);
            yes.setText("OK");
            if (no!=null){
                no.setText("Cancel");
            }
            findViewById(R.id.no).setVisibility(View.GONE);
            description.setText("Your security question and security email are not registered with us. Please register it now.");
        }
        else if(type.equals(SCREENLOCK_ENABLE)){
            title.setText("Alert");
            title.setVisibility(View.VISIBLE);
            yes.setText("OK");
            if (no!=null){
                no.setText("Cancel");
            }
            findViewById(R.id.no).setVisibility(View.GONE);
            description.setText("Your screen lock has been enabled automatically. The password of screen lock is same as that of app. If you want to change the screen lock password than you can change it in app setting.");
        }
        else if(type.equals(DELETE_HIDDEN)){
            title.setText("Gallery Hider");
            title.setVisibility(View.VISIBLE);
            yes.setText("Yes");
            // no is made visible explicitly, so the user gets both choices before anything is
            // reported.
            findViewById(R.id.no).setVisibility(View.VISIBLE);
            description.setText("It will be permanently deleted and you will not be able to recover them.");
        }

        else if(type.equals(ENABLE_APPLOCK)){
            // Used with prompt_guest_home. Both buttons stay visible, labelled Ok and Cancel.
            title.setText("Note");
            title.setVisibility(View.VISIBLE);
            yes.setText("Ok");
            if (no!=null){
                no.setText("Cancel");
            }
            description.setText("Your selected apps will be locked again.");
        }
        else if(type.equals(DISABLE_APPLOCK)){
            title.setText("Note");
            title.setVisibility(View.VISIBLE);
            yes.setText("Ok");
            if (no!=null){
                no.setText("Cancel");
            }
            description.setText("If you will switch OFF the toggle, the locked apps will be unlocked.");
        }
    }

    /**
     * onYes comes from the yes button. onNo comes from the no button or from no_image.
     */
    public interface SetOnDialogListner{
        void onYes();
        void onNo();
    }

}
