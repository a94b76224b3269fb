/*
 * Shows one page of colors as a grid by handing its ColorName slice to a Theme_Adapter built on
 * the host activity.
 */
package mig.lockscreentheme;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mig.app.gallery.R;

public class Color_Fragment extends Fragment {
    private RecyclerView recyclerView;
    private Theme_Adapter adapter;
    private ColorName colorName;
    public Color_Fragment(ColorName colorName)
    {
        this.colorName=colorName;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.color_fragment,container,false);
        recyclerView=(RecyclerView)view.findViewById(R.id.recycler);

        // The host activity must be a ThemeActivityLock, because the adapter casts its context to
        // that class both when binding and when a color is tapped.
        adapter=new Theme_Adapter(getActivity(),colorName);
        // A horizontal grid with a span of 3 has three rows filled column by column, so a full
        // page of nine colors fills a 3 by 3 grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3,GridLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(adapter);
        return view;
    }
}
