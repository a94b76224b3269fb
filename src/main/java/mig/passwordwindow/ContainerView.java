/*
 * A LinearLayout that takes over the back key. A complete back press, meaning a down without
 * repeat followed by an up that is still tracked and not canceled, is consumed and turned into two
 * broadcasts that close the window, each followed by a launch of the home screen. Every other key
 * goes to the normal LinearLayout dispatch.
 */
package mig.passwordwindow;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;

	public class ContainerView extends LinearLayout {
		
		private Context context;



		public ContainerView(Context context) {
			
		    super(context);
		    this.context=context;

		}
		
		@Override
		public boolean dispatchKeyEvent(KeyEvent ev) {

		   System.out.println("====DANA== from ==:dispatchKeyEvent ");
		     
		   try {
		        if (ev.getKeyCode() == KeyEvent.KEYCODE_BACK) {
		        	 // Only the first down event is consumed and tracked; auto-repeat downs, with
		        	 // a repeat count above 0, fall through to the default dispatch.
		        	 if (ev.getAction() == KeyEvent.ACTION_DOWN && ev.getRepeatCount() == 0) {
		                 if (this != null) {
		                	 getKeyDispatcherState().startTracking(ev, this);
		                 }
		                 return true;
		             }
		             else if (ev.getAction() == KeyEvent.ACTION_UP) {
		                 // handleUpEvent marks the up event as tracking only when the matching
		                 // down was tracked, which isTracking checks next; a canceled press does
		                 // nothing here and falls to super.
		                 getKeyDispatcherState().handleUpEvent(ev);
		                 if (ev.isTracking() && !ev.isCanceled()) {
		                	 
		                	 {
		                		 // Broadcasts 'finish_window' and then 'finish_window_call', each
		                		 // tagged with form 'CustomView', and sends the user to the home
		                		 // screen after each one.
		                		 Intent changeCompleReciever= new Intent();
		     	            	
		     	            	changeCompleReciever.putExtra("form", "CustomView");
		     					changeCompleReciever.setAction("finish_window");
		     					context.sendBroadcast(changeCompleReciever);
		                		 
		     					Intent intent2 = new Intent(Intent.ACTION_MAIN);
		    					// NEW_TASK is needed because the activity is started from a
		    					// non-activity context.
		    					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    					intent2.addCategory(Intent.CATEGORY_HOME);
		    					if(context == null)
									context = new CustomApplication().getApplicationContext();
		    					
		    					context.getApplicationContext().startActivity(intent2);
		    					
		     					Intent changeCompleReciever2= new Intent();
		     	            	
		     	            	changeCompleReciever2.putExtra("form", "CustomView");
		     					changeCompleReciever2.setAction("finish_window_call");
		     					context.sendBroadcast(changeCompleReciever2);
		     					
		     					Intent intent33 = new Intent(Intent.ACTION_MAIN);
		    					intent33.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    					intent33.addCategory(Intent.CATEGORY_HOME);
		    					if(context == null)
									context = new CustomApplication().getApplicationContext();
		    					context.getApplicationContext().startActivity(intent33);
		                	 }
		                	 
		                     return true;
		                 }
		             }
		        	
		        }
		       
		    } catch (Exception e) {
			
		    }
		    
		    // Reached for non-back keys, for back actions not handled above, and after any
		    // exception, which the empty catch swallows.
		    return super.dispatchKeyEvent(ev);
		    
		}
		
		
		
	}
