/*
 * Shows a dialog whose list splits a total item count into rows of 50, such as "1 to 50" and "51
 * to 100", and reports the choice through Listclickresult: a row tap calls finish with its
 * zero-based position and the close image calls close("close"). Without setlistResult, taps do
 * nothing.
 */
package mig.gallerloder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import mig.app.gallery.R;

public class SpecialSelectAll extends Dialog{
	
	public interface Listclickresult{
		void finish(int re);
		void close(String re);
	}
	Listclickresult listclickresult;
	
	Context context;
	int page=0;
	int total=0;
	/**
	 * pagesize sets the number of rows; because each row covers 50 items, ceil(total/50) rows
	 * cover total exactly.
	 */
	public SpecialSelectAll (Context context,int theme,int pagesize,int total) {
		super(context, theme);
		this.context=context;
		this.page=pagesize;
		this.total=total;
	}
	class promptAdopter extends BaseAdapter{
		
		private LayoutInflater mInflater;

		public promptAdopter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		

		@Override
		public int getCount() {
			return page;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows reuse the ViewHolder kept in the view's tag, so findViewById runs only when a
			// row is first inflated.
			ViewHolder holder = null;
			if (convertView == null) 
			{
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.selectall, null);
				holder.file_count= (TextView) convertView.findViewById(R.id.files_count);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.file_count.setText(setListItem(position));
			return convertView;   
		}
		/**
		 * Row n spans 50*n+1 to (n+1)*50 with the end clamped to total: for total 120, position 2
		 * computes 150, clamped to give "101 to 120".
		 */
		public String setListItem(int position)
		{
			String text="";
			int to=(position+1)*50;
			if(to>total)
			{
				to=total;
			}
			text=((50*position)+1)+" to "+to;
			return text;
		}
		class  ViewHolder {
			TextView file_count;
			Button button;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectallprompt);
		ListView lv=(ListView)findViewById(R.id.listView1);
		promptAdopter promptAdopter=new promptAdopter(context);
		lv.setAdapter(promptAdopter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				if(listclickresult!=null){
					// The chosen range starts at 50 times this position plus one.
					listclickresult.finish(position);
				}
			}
		});
		ImageView close=(ImageView) findViewById(R.id.button_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listclickresult!=null){
					listclickresult.close("close");	
				}
			}
		});
	}
	public void setlistResult(Listclickresult l)
	{
		listclickresult=l;
	}
}
