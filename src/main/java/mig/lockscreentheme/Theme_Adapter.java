/*
 * Binds one page's colors into grid cells that each show a name and a filled box, and tracks which
 * cell carries the tick and white background. A cell whose code matches the saved DataHandler
 * color, ignoring case, is marked on bind and sent to the activity's preview. Tapping a box sends
 * that color to the activity and moves the mark away from the cell marked before. The context must
 * be a ThemeActivityLock, because both paths cast to it.
 */
package mig.lockscreentheme;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;

public class Theme_Adapter extends RecyclerView.Adapter<Theme_Adapter.ViewHolder> {
    private Context context;
    /**
     * Tick and background of the cell last marked by a tap; the ViewHolder constructor also points
     * them at each new holder's views.
     */
    private ImageView lastSelected=null;
    private ImageView lastSelected_bg=null;
    /**
     * Tick and background of the cell marked because its color matched the saved one; the first
     * tap after that hides them and nulls lastSelected1.
     */
    private ImageView lastSelected1=null;
    private ImageView lastSelected_bg1=null;
    private ColorName colorName;
    public Theme_Adapter(Context cotext,ColorName colorName)
    {
        this.context=cotext;
        this.colorName=colorName;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.theme_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position indexes all three parallel lists of the page, and getItemCount counts only the
        // names, so the code lists must be at least that long.
        holder.color_name.setText(colorName.color_name.get(position));
        holder.color_box.setBackgroundColor(Color.parseColor(colorName.color_code.get(position)));

        // Loaded on every bind and shared by the saved-color mark and the tap handler below.
        final Animation animation=AnimationUtils.loadAnimation(context, R.anim.myanimation);
        if(Utility.isValid(DataHandler.getThemeColor(context)))
        {
            String str=DataHandler.getThemeColor(context);
            // Mark the currently saved theme color as selected
            if(str.equalsIgnoreCase(colorName.color_code.get(position)))
            {
                ((ThemeActivityLock)context).setBacgroundFrame(colorName.color_code.get(position),colorName.color_code_bg.get(position));
                // Clearing and then reassigning leaves the pair pointing at this holder's views,
                // which replaces any earlier saved-color mark.
                lastSelected1 = null;
                lastSelected_bg1 = null;
                System.out.println("Theme_Adapter.onClick check it call mian ss dddd "+ lastSelected1);
                lastSelected1 = holder.tick_black;
                lastSelected_bg1=holder.white_bg;
                holder.tick_black.setVisibility(View.VISIBLE);
                holder.tick_black.startAnimation(animation);
                holder.white_bg.setVisibility(View.VISIBLE);
                // The white background carries its holder as a tag.
                lastSelected_bg1.setTag(holder);
                System.out.println("Theme_Adapter.onClick check it call mian ss dddd after "+ lastSelected1+"\t\t"+lastSelected1.getTag());


            }
        }
        // The listener captures this bind's position and holder, so a tap acts on the color bound
        // most recently to this cell.
        holder.color_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ThemeActivityLock)context).setBacgroundFrame(colorName.color_code.get(position),colorName.color_code_bg.get(position));
                if (lastSelected== null) {
                    System.out.println("Theme_Adapter.onClick check it call mi");
                    lastSelected= holder.tick_black;
                    lastSelected_bg=holder.white_bg;
                    holder.tick_black.setVisibility(View.VISIBLE);
                    holder.tick_black.startAnimation(animation);
                    holder.white_bg.setVisibility(View.VISIBLE);

                } else {


                    holder.tick_black.setVisibility(View.VISIBLE);
                    holder.tick_black.startAnimation(animation);
                    holder.white_bg.setVisibility(View.VISIBLE);
                    // Shows the new mark first and then hides the previous tap's views.
                    lastSelected.setVisibility(View.GONE);
                    lastSelected_bg.setVisibility(View.GONE);
                    // The saved-color mark is hidden only once, because lastSelected1 is nulled
                    // here; lastSelected_bg1 is not nulled, but it is reached only through this
                    // check.
                    if (lastSelected1 != null) {

                        lastSelected1.setVisibility(View.GONE);
                        lastSelected_bg1.setVisibility(View.GONE);
                        lastSelected1 = null;

                    }
                    lastSelected = holder.tick_black;
                    lastSelected_bg=holder.white_bg;
                }
            }
        }
        );

    }

    @Override
    public int getItemCount() {
        // One cell per color name on the page, at most nine.
        return colorName.color_name.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView color_name;
        ImageView color_box,tick_black,white_bg;
        public ViewHolder(View itemView) {
            super(itemView);
             color_name=(TextView)itemView.findViewById(R.id.color_name);
            color_box=(ImageView)itemView.findViewById(R.id.color_box);
            tick_black=(ImageView)itemView.findViewById(R.id.tick_black);
            white_bg=(ImageView)itemView.findViewById(R.id.white_bg);
            // Also points the adapter's lastSelected pair at this holder's tick and white
            // background, so once any holder exists the tap handler takes its else branch.
            lastSelected=(ImageView)itemView.findViewById(R.id.tick_black);
            lastSelected_bg=(ImageView)itemView.findViewById(R.id.white_bg);

        }
    }
}
