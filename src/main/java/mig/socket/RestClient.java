/*
 * Serializes a request bean to JSON and posts it on the shared Volley queue from MegoAuthorizer.
 * Success and error both come back through the Response given at construction. When the device is
 * offline, it shows a toast and reports the error "noconnection" synchronously instead of sending.
 * The request id is kept in a field and read when a callback fires, so every result carries the id
 * from this client's latest Communicate call.
 */
package mig.socket;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrofen.megoauth.MegoAuthorizer;

import java.lang.ref.WeakReference;

import mig.Utility.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient 
{
    private Response resp;
    private WeakReference<Context> weakReference;
    private String jsonRequest;
    private int responseType = 0;
    /**
     * Static, so it holds the JSON most recently serialized by any RestClient instance.
     */
    public static String message;

    public RestClient(Context contxt, Response response)
    {
        this.weakReference = new WeakReference<Context>(contxt);
        this.resp = response;
    }
    
    public void Communicate(String url, Object contobj,int responseType)
    {
    	this.responseType = responseType;
    	System.out.println("7869 response obtained id "+responseType);
    	
    	try {
			
    		RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
    		// The bean is serialized twice, once for the request body and once for the jsonRequest
    		// string. Volley sends a non-null JSON body as a POST.
    		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, getJsonObject(contobj), createResponseListener(), createErrorListener());
    		  
    		JSONObject jsonObject = getJsonObject(contobj);
    		jsonRequest = jsonObject.toString();
    		
			// Caching is turned off, so every response reaches onResponse with isCached_Response
			// set to false.
			jsonObjectRequest.setShouldCache(false);
			if(Utility.isOnline(weakReference.get()))
			{
			queue.add(jsonObjectRequest);
    		System.out.println("json obtained is here "+url+" a,d "+jsonObjectRequest+" and ");
			}else
			{
				displayNoInternet();
				// In this branch, the error callback runs before Communicate returns.
				resp.onErrorObtained("noconnection", responseType);
			}
			
		} catch (JSONException e) 
		{
			// When serialization fails, neither callback is made, so the caller waits for a result
			// that never arrives.
			Utility.printDevMode(e);
		}
    }
    
    private boolean isCacheRequestApplicable()
    {
    	boolean flag = false;
    	
    	
    	return flag;
    }
    
    private Listener<JSONObject> createResponseListener()
    {
    	return new Listener<JSONObject>() 
    	{
 
				@Override
				public void onResponse(JSONObject respnose) 
				{
					System.out.println("7869 response obtained id "+respnose);
					resp.onResponseObtained(respnose, responseType, false);
				}
			};
    }
    
    private ErrorListener createErrorListener()
    {
    	return new ErrorListener() 
    	{
 
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println("response is here "+error);

				System.out.println("RestClient.onErrorResponse check for auth message");
				String jsonString = error.getMessage();
				// Only the error's message text is forwarded, not its HTTP status or body.
				resp.onErrorObtained(jsonString,responseType);
			}
		};
    }
    

    protected JSONObject getJsonObject(Object contobj) throws JSONException
    {
    	// Only fields marked @Expose are written, each under its @SerializedName key.
    	Gson mapper = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    	
    	String json = mapper.toJson(contobj);
		message = json;
		System.out.println("RestClient.getJsonObject check for auth message");
    	JSONObject jsonObject = new JSONObject(json);
    	System.out.println("<<<checking json obtained is here");
    	return jsonObject;
    } 
    
    
    private String getCachedValue(RequestQueue queue,JsonObjectRequest jsonObjectRequest)
    {
    	String value = null;
    	Cache.Entry entry = queue.getCache().get(jsonObjectRequest.getCacheKey());
    	System.out.println("78989 status of cache entry is here "+entry+" and "+jsonObjectRequest.getCacheKey());
    	if(entry!=null)
    	{
    		if(entry.data!=null)
    		value = new String(entry.data);
    	}   	
    	return value;
    }
    
    private void displayNoInternet()
    {
    	Toast.makeText(weakReference.get(), "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
    
}
