/*
 * Shows a one-screen access tutorial whose layout and two-frame image animation depend on the
 * boolean "type" intent extra, which defaults to false. onCreate picks the layout, then
 * setTransparentWindowView binds the image and button and starts the animation. The animation
 * flips frames on a Handler until the activity is destroyed, and leaving the screen finishes the
 * activity.
 */
package mig.tutorial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import mig.app.gallery.R;

public class AppAccessTutorial extends AppCompatActivity{

    /**
     * Starts at -1 so the first tick advances it to frame 0; after that it alternates 0, 1, 0, 1,
     * indexing the two-element drawable arrays.
     */
    private int anim_counter=-1;
    private Handler animHandler;
    private Runnable animRunnable;
    private Button gotIt;
    ImageView animImage;
    private boolean type;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.out.println("MainActivity.rundddddd dfwse f ew fwe qqqq");
        type=getIntent().getBooleanExtra("type",false);
        if(type) {
            setContentView(R.layout.app_access);
            TextView lollipoptext=(TextView)findViewById(R.id.lollipoptext);
            lollipoptext.setVisibility(View.VISIBLE);
        }
        else {
            setContentView(R.layout.app_access_);
            TextView textView=(TextView)findViewById(R.id.desc);
            textView.setVisibility(View.VISIBLE);
        }


        // Must run after setContentView, because it looks up views in whichever layout was chosen
        // above.
        setTransparentWindowView();


    }
    private void startAnimation(){
        animHandler=null;
        animRunnable=null;
        animHandler=new Handler();

        // The first pair is used when type is false and the second when it is true; both are
        // indexed by anim_counter.
        final int anim_list1_[]=new int[]{R.drawable.off_mi,R.drawable.on_mi};
        final int anim_list1[]=new int[]{R.drawable.access_off,R.drawable.access_on};
        animRunnable=new Runnable() {
            @Override
            public void run() {
                anim_counter=getCounter();
                Bitmap bm = null;
                if(!type) {
                    bm = BitmapFactory.decodeResource(getResources(), anim_list1_[anim_counter]);
                }
                else  {
                    bm = BitmapFactory.decodeResource(getResources(), anim_list1[anim_counter]);
                }
                animImage.setImageBitmap(bm);
            }
            private int getCounter(){
                if(anim_counter==1)
                    anim_counter=0;
                else
                    anim_counter=anim_counter+1;
                // Each tick reposts the runnable 500 ms ahead, so the loop runs until onDestroy
                // removes it; the first tick comes 100 ms after start.
                animHandler.postDelayed(animRunnable,500);
                return anim_counter;
            }
        };
        animHandler.postDelayed(animRunnable,100);
    }

    private void setTransparentWindowView() {

        animImage = (ImageView)findViewById(R.id.animImage);
        // Only the false layout gets its first frame preset; with type true the image stays as the
        // layout defines it until the first tick.
        if(!type)
        animImage.setImageDrawable(getResources().getDrawable(R.drawable.off_mi));

        gotIt = (Button) findViewById(R.id.gotIt);
        gotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        startAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the tutorial is not kept once it leaves the screen, which leads
        // to onDestroy and stops the animation.
        finish();
    }

    @Override
    protected void onDestroy() {
        // removeCallbacks drops the pending tick; without it the runnable would keep reposting
        // itself and setting bitmaps on animImage after destruction.
        if(animHandler!=null)
            animHandler.removeCallbacks(animRunnable);
        super.onDestroy();
    }

}
