/*
 * Settings screen with one switch for DataHandler's hide-app-lock flag, where each change must be
 * confirmed in a GuestDisableDialog. Answering no flips the switch back in code. The
 * isCheckedListenerEnabled field makes the listener skip that one programmatic change. On each
 * resume it may redirect to a calculator or password screen depending on MainMenu.ask_password2,
 * and it sets MainMenu flags in onCreate, onResume and onBackPressed.
 */
package mig.privatemask;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.guestzone.GuestDisableDialog;

 public class HideApplockIcon extends AppCompatActivity {

  private DataHandler dataHandler=null;
  /**
   * True before the listener is attached. It is false for exactly one following change event, the
   * revert made after "No", and is set back to true when that event arrives.
   */
  private boolean isCheckedListenerEnabled=false;
  private SwitchCompat switchCompat;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
    setContentView(R.layout.hide_apps_lock);

     TextView link=findViewById(R.id.link);
     link.setClickable(true);
     link.setMovementMethod(LinkMovementMethod.getInstance());
     String text = "<a href='http://www.vendor.example/AppsLockandGalleryHider/'>http://www.vendor.example/AppsLockandGalleryHider/</a>";
     // Html.fromHtml turns the anchor into a clickable span, and LinkMovementMethod lets taps on
     // that span open it.
     link.setText(Html.fromHtml(text));

    isCheckedListenerEnabled=true;
    MainMenu.setFalse("NewLocksetting : oncreate");
    dataHandler=new DataHandler(this);
     iniHeader();
     initViews();
   }
   @Override
   public void onBackPressed() {
     super.onBackPressed();
     MainMenu.setFalse("NewLocksetting : oncreate clicck");
   }

   @Override
   protected void onResume() {
     super.onResume();
     checkPasswordPage();
     MainMenu.setTrue("fakelock : onresume");
   }

   public void checkPasswordPage() {
     System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
     if(MainMenu.ask_password2){

       new DataHandler(HideApplockIcon.this);
       // The calculator screen opens only when private mask is enabled and its stored password is
       // neither "NA" nor empty; otherwise the standard password page opens.
       if (DataHandler.getPrivateMAskEnable(HideApplockIcon.this) && !DataHandler.getPrivateMAskPass(HideApplockIcon.this).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(HideApplockIcon.this).equalsIgnoreCase("")) {
         System.out.println("MainActivity.performTaskForMain 1");
         Intent intent = new Intent(getApplicationContext(), CalculatorActivity.class);
         startActivity(intent);
       } else {
         System.out.println("MainActivity.performTaskForMain 2");
         Intent intent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
         startActivity(intent);
       }
     }
   }


   /**
    * The toolbar's up arrow is routed to onBackPressed, so it also runs the MainMenu.setFalse call
    * there.
    */
   @SuppressLint("NewApi") @Override public boolean onOptionsItemSelected(MenuItem item) {
     if (item.getItemId()==android.R.id.home)
       onBackPressed();
     return super.onOptionsItemSelected(item);
   }


   private void initViews(){
    switchCompat= findViewById(R.id.switch1);
    // The saved state is applied before the listener is attached, so restoring it opens no dialog.
    if(dataHandler.getIsHideLock(this)){
      switchCompat.setChecked(true);
    }

    switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        System.out.println("HideApplockIcon.onCheckedChanged "+checked);
        // A programmatic revert after "No" must not reopen the dialog
        if(isCheckedListenerEnabled){
          if (checked){
            // Turning the switch on asks for confirmation: yes stores true, and no switches it
            // back off.
            GuestDisableDialog dialog=new GuestDisableDialog(HideApplockIcon.this, "hide_applock_icon_enable", new GuestDisableDialog.SetOnDialogListner() {
              @Override public void onYes() {
                dataHandler.setIsHideAppLock(HideApplockIcon.this,true);
              }

              @Override public void onNo() {
                // Clearing the flag before setChecked makes the listener's else branch absorb the
                // revert and re-arm itself.
                isCheckedListenerEnabled=false;
                switchCompat.setChecked(false);
              }
            });
            // Outside touches do not dismiss the dialog, so the switch is not left changed by a
            // tap beside it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
          }else {
            GuestDisableDialog dialog=new GuestDisableDialog(HideApplockIcon.this, "hide_applock_icon_disable", new GuestDisableDialog.SetOnDialogListner() {
              @Override public void onYes() {
                dataHandler.setIsHideAppLock(HideApplockIcon.this,false);
              }

              @Override public void onNo() {
                isCheckedListenerEnabled=false;
                switchCompat.setChecked(true);
              }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
          }

        }else {
          // Example: the switch is on, the user turns it off and answers No. onNo clears the flag,
          // and setChecked(true) reaches this branch once. The next user change shows a dialog
          // again.
          isCheckedListenerEnabled=true;
        }
      }
    });
   }

   private void iniHeader(){
     Toolbar toolbar = findViewById(R.id.toolbar);
     toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
     setSupportActionBar(toolbar);
     toolbar.setTitle("");
     getSupportActionBar().setDisplayHomeAsUpEnabled(true);
     getSupportActionBar().setTitle("");

     // Gives the status bar the same theme colour as the toolbar.
     Utility.setstatusBarColor(getResources().getColor(R.color.theme_color),this);
   }
 }
