/*
 * Builds the JSON request that carries stored analytics events. createRequest sets the fixed
 * top-level fields, then calls addBuilderIntoJsonArray, which reads each event table through
 * DBHandler, turns every row into a properties object and appends one event entry per table that
 * returns a non-null list. clearAllTables empties those same tables through DBHandler, and
 * registerScreenViewListener attaches an activity lifecycle callback to the application. The
 * nested static classes are plain public string-field rows that DBHandler fills and the builder
 * reads. All methods are static, and the only class-level state is the constant action value.
 */
package com.syrofen.analytics.sdk.net;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syrofen.analytics.sdk.db.DBHandler;
import com.syrofen.watermark.WatermarkPref;
import com.syrofen.watermark.WatermarkUtill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state, so callers always go through the class name.
 */
public final class JsonParser {

	/**
	 * Sent as the top-level "action" of every request built by createRequest.
	 */
	private static final String actionValue="SetAnalytics";
	
	/**
	 * Returns an object with action, mewardid, tokenkey and data keys. Because the method is
	 * static synchronized, it locks on JsonParser.class, so concurrent callers build requests one
	 * at a time and every table fetch inside the builder runs under that lock.
	 */
	protected static synchronized JSONObject createRequest(DBHandler dbHandler,WatermarkPref watermarkPref)
	{
		 JSONObject mainObject= new JSONObject();
		 // A JSONException from any put or from the builder prints its stack trace, and the partly
		 // filled object is still returned. In that case "data" is absent because its put never
		 // completes, and the log line below is skipped.
		 try
		 {
				mainObject.put("action", actionValue);
				mainObject.put("mewardid", "YOUR_MEWARD_ID");
				mainObject.put("tokenkey", "YOUR_TOKEN_KEY");
				
				//json array attached
				JSONArray dataarray= new JSONArray();
					
				// The builder appends to the array it is given and returns that same array. The
				// result looks like {"action":"SetAnalytics",…,"data":[{"event":"Products
				// Searched","event_id":18,"properties":[{"query":"shoes"}]},…]}.
				mainObject.put("data", addBuilderIntoJsonArray(dbHandler, dataarray));
		 
		 // the token key is left out of the log
		 System.out.println("=======makeJsonRequest===="+mainObject.optJSONArray("data"));
				 
		 }catch (JSONException e) {
		e.printStackTrace();
	}
		 
		// Never null, so callers get an object even after a failure.
		return mainObject;
	}
	
	/**
	 * Appends one object per table in a fixed order, each shaped {event, event_id,
	 * properties:[…]}. A null list from a fetch skips that event entirely. An empty list still
	 * adds the event, with an empty properties array. Event ids 1 to 18 each appear once but do
	 * not follow array order; for example, Checkout Started (15) is appended before Order
	 * Cancelled (14). Any JSONException propagates to createRequest.
	 */
	private static JSONArray addBuilderIntoJsonArray(DBHandler dbHandler, JSONArray dataarray) throws JSONException
	{
		//Products Searched
		ArrayList<String> query=dbHandler.fetchProductSearchRows();
		
		// Search rows are bare strings, each wrapped as {"query": row}. Rows "a" and "b" give
		// properties [{"query":"a"},{"query":"b"}].
		if(query!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Products Searched");
			jsonObject.put("event_id", 18);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<query.size();ind++)
			{
				JSONObject object2 = new JSONObject();
				
				object2.put("query", query.get(ind));
			
							propertiesarray.put(object2);
			}
			jsonObject.put("properties", propertiesarray);
		
			// The event is appended even when the loop added no properties.
			dataarray.put(jsonObject);
			
			// failures while releasing the list are ignored
			try{
				// Clearing has to wait until after the loop because the loop reads by index. The
				// strings already sit inside the JSON objects, so emptying the list does not
				// change the payload.
				if(query.size()>0)
					query.clear();
			}catch(Exception e){
			}
		}
		
		//Product List Viewed
		ArrayList<ProductViewData> viewQuery=dbHandler.fetchProductViewRows();
		if(viewQuery!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Product List Viewed");
			jsonObject.put("event_id", 1);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<viewQuery.size();ind++)
			{
				JSONObject propertiesobject = new JSONObject();
				
				// With JSONObject, putting a null value removes the key instead of writing JSON
				// null. A row with a null field therefore sends a properties object without that
				// key. The same holds for every field put in this method.
				propertiesobject.put("categoryCubeId", viewQuery.get(ind).categoryCubeId);
				propertiesobject.put("categoryName", viewQuery.get(ind).categoryName);
				
				String productID = viewQuery.get(ind).productCubeId;
				// The products key is set only when WatermarkUtill.isNotNull accepts
				// productCubeId. Otherwise the properties object carries only the two category
				// fields.
				if(WatermarkUtill.isNotNull(productID))
				{
					JSONArray productsarray = new JSONArray();	
					// Each element of the converted list becomes its own object. A list of "p1"
					// and "p2" yields products [{"productCubeId":"p1"},{"productCubeId":"p2"}].
					List<String> productCubeList = WatermarkUtill.convertStringToList(productID);
	
					for(int j=0;j<productCubeList.size();j++)
					{
						JSONObject productCubeIdobject = new JSONObject();
						productCubeIdobject.put("productCubeId", productCubeList.get(j));
						productsarray.put(productCubeIdobject);
					}
					propertiesobject.put("products", productsarray);
					try{
						// Runs after the products array is built, and that array keeps its own
						// objects, so clearing here does not affect it.
						if(productCubeList.size()>0)
							productCubeList.clear();
					}catch(Exception e){
					}
				}
				
								propertiesarray.put(propertiesobject);
				
			}
			
			jsonObject.put("properties", propertiesarray);
			
			dataarray.put(jsonObject);
			
			try{
				if(viewQuery.size()>0)
					viewQuery.clear();
			}catch(Exception e){
			}
		}
	
		//add  Products Filtered
		ArrayList<ProductFilterData> filterQuery=dbHandler.fetchProductFilterRows();
		
		if(filterQuery!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Product List Filtered");
			jsonObject.put("event_id", 3);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<filterQuery.size();ind++)
			{
				JSONObject propertiesobject = new JSONObject();
				
				// Filtered rows send the category under categoryId, while list-viewed rows use
				// categoryCubeId.
				propertiesobject.put("categoryId", filterQuery.get(ind).categoryId);
				propertiesobject.put("categoryName", filterQuery.get(ind).categoryName);
		
				
				String filtername=filterQuery.get(ind).filterName;
				String productID = filterQuery.get(ind).productCubeId;
					
				// Filters and products are handled independently. A row may carry filters,
				// products, both or neither, depending on which source string passes isNotNull.
				if(WatermarkUtill.isNotNull(filtername))
				{
					JSONArray filtersarray = new JSONArray();	
					// Each element becomes {"filterName": element} in the filters array, in list
					// order.
					List<String> filterCubeList = WatermarkUtill.convertStringToList(filtername);
	
					for(int j=0;j<filterCubeList.size();j++)
					{
						JSONObject productCubeIdobject = new JSONObject();
						productCubeIdobject.put("filterName", filterCubeList.get(j));
						filtersarray.put(productCubeIdobject);
					}
					propertiesobject.put("filters", filtersarray);
				
					try{
						if(filterCubeList.size()>0)
							filterCubeList.clear();
					}catch(Exception e){
					}
				}
				
				if(WatermarkUtill.isNotNull(productID))
				{
					JSONArray productsarray = new JSONArray();	
					List<String> productCubeList = WatermarkUtill.convertStringToList(productID);
	
					for(int j=0;j<productCubeList.size();j++)
					{
						JSONObject productCubeIdobject = new JSONObject();
						productCubeIdobject.put("productCubeId", productCubeList.get(j));
						productsarray.put(productCubeIdobject);
					}
					propertiesobject.put("products", productsarray);
					
					try{
						if(productCubeList.size()>0)
							productCubeList.clear();
					}catch(Exception e){
					}
				}
				
				
				propertiesarray.put(propertiesobject);
				
			}
			
			jsonObject.put("properties", propertiesarray);
			
			dataarray.put(jsonObject);
		
			try{
				if(filterQuery.size()>0)
					filterQuery.clear();
			}catch(Exception e){
			}
		}
	
		//Product Clicked
		ArrayList<ProductClickData> clickQuery=dbHandler.fetchProductClickRows();
		if(clickQuery!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Product Clicked");
			jsonObject.put("event_id", 2);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<clickQuery.size();ind++)
			{
				JSONObject object2 = new JSONObject();
				
				// All nine click fields go out as the strings stored in the row, so price,
				// quantity and position reach the server as JSON strings, not numbers.
				object2.put("categoryId", clickQuery.get(ind).categoryId);
				object2.put("categoryName", clickQuery.get(ind).categoryName);
				object2.put("currency", clickQuery.get(ind).currency);
				object2.put("pos", clickQuery.get(ind).pos);
				object2.put("productBrand", clickQuery.get(ind).productBrand);
				object2.put("productName", clickQuery.get(ind).productName);
				object2.put("productPrice", clickQuery.get(ind).productPrice);
				object2.put("productQuantity", clickQuery.get(ind).productQuantity);
				object2.put("productVariant", clickQuery.get(ind).productVariant);
				
								propertiesarray.put(object2);
				
			}
			
			jsonObject.put("properties", propertiesarray);
			
			dataarray.put(jsonObject);
		
			try{
				if(clickQuery.size()>0)
					clickQuery.clear();
			}catch(Exception e){
			}
		}
	
		//Product Added on the cart
		ArrayList<AddRemoveData> cartQuery=dbHandler.fetchAddCartRows();
		// Cart-add rows use all ten AddRemoveData fields. The same row type and key set serve the
		// remove-from-cart, wishlist-to-cart and remove-from-wishlist events below, which differ
		// only in event name and id.
		if(cartQuery!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Product Added on the cart");
			jsonObject.put("event_id", 4);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<cartQuery.size();ind++)
			{
				JSONObject object2 = new JSONObject();
				
				object2.put("categoryId", cartQuery.get(ind).categoryId);
				object2.put("categoryName", cartQuery.get(ind).categoryName);
				object2.put("coupon", cartQuery.get(ind).coupon);
				object2.put("currency", cartQuery.get(ind).currency);
				object2.put("pos", cartQuery.get(ind).pos);
				object2.put("productBrand", cartQuery.get(ind).productBrand);
				object2.put("productName", cartQuery.get(ind).productName);
				object2.put("productPrice", cartQuery.get(ind).productPrice);
				object2.put("productQuantity", cartQuery.get(ind).productQuantity);
				object2.put("productVariant", cartQuery.get(ind).productVariant);
				
								propertiesarray.put(object2);
				
			}
			
			jsonObject.put("properties", propertiesarray);
			
			dataarray.put(jsonObject);
			try{
				if(cartQuery.size()>0)
					cartQuery.clear();
			}catch(Exception e){
			}
		}
		
		//Product Removed from the cart
		cartQuery=dbHandler.fetchRemoveCartRows();
		
		// cartQuery now holds the remove-cart rows. The add-cart list was cleared above and is no
		// longer read.
		if(cartQuery!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Product Removed from the cart");
			jsonObject.put("event_id", 5);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<cartQuery.size();ind++)
			{
				JSONObject object2 = new JSONObject();
				
				object2.put("categoryId", cartQuery.get(ind).categoryId);
				object2.put("categoryName", cartQuery.get(ind).categoryName);
				object2.put("coupon", cartQuery.get(ind).coupon);
				object2.put("currency", cartQuery.get(ind).currency);
				object2.put("pos", cartQuery.get(ind).pos);
				object2.put("productBrand", cartQuery.get(ind).productBrand);
				object2.put("productName", cartQuery.get(ind).productName);
				object2.put("productPrice", cartQuery.get(ind).productPrice);
				object2.put("productQuantity", cartQuery.get(ind).productQuantity);
				object2.put("productVariant", cartQuery.get(ind).productVariant);
				
								propertiesarray.put(object2);
				
			}
			
			jsonObject.put("properties", propertiesarray);
			
			dataarray.put(jsonObject);
		
			try{
				if(cartQuery.size()>0)
					cartQuery.clear();
			}catch(Exception e){
			}
		}
		
		//Cart Viewed
		ArrayList<ViewCartData> viewCartQuery=dbHandler.fetchViewCartRows();
	if(viewCartQuery!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Cart Viewed");
			jsonObject.put("event_id", 9);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind < viewCartQuery.size(); ind++)
			{
				JSONObject propertiesobject = new JSONObject();
				
				// The row's productPrice is sent under the key "price", not "productPrice".
				propertiesobject.put("price", viewCartQuery.get(ind).productPrice);
				String productID = viewCartQuery.get(ind).productCubeId;

				// As with list-viewed rows, products is omitted when isNotNull rejects the string,
				// leaving only price.
				if(WatermarkUtill.isNotNull(productID))
				{
					JSONArray productsarray = new JSONArray();	
					List<String> productCubeList = WatermarkUtill.convertStringToList(productID);
	
					for(int j=0;j<productCubeList.size();j++)
					{
						JSONObject productCubeIdobject = new JSONObject();
						productCubeIdobject.put("productCubeId", productCubeList.get(j));
						productsarray.put(productCubeIdobject);
					}
					propertiesobject.put("products", productsarray);
					try{
						if(productCubeList.size()>0)
							productCubeList.clear();
					}catch(Exception e){
					}
				}
				
				propertiesarray.put(propertiesobject);					
			}
			
			jsonObject.put("properties", propertiesarray);
					
			dataarray.put(jsonObject);
			
			try{
				if(viewCartQuery.size()>0)
					viewCartQuery.clear();
			}catch(Exception e){
			}
		}
	
		//Wishlisting
		ArrayList<WishList> wishQuery=dbHandler.fetchWishListRows();
		if(wishQuery!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Wishlisting");
			jsonObject.put("event_id", 6);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<wishQuery.size();ind++)
			{
				JSONObject object2 = new JSONObject();
				
				// Wishlist rows have no categoryName, currency or coupon, so these seven keys are
				// all a wishlist properties object can hold.
				object2.put("categoryId", wishQuery.get(ind).categoryId);
				object2.put("productBrand", wishQuery.get(ind).productBrand);
				object2.put("productName", wishQuery.get(ind).productName);
				object2.put("productPrice", wishQuery.get(ind).productPrice);
				object2.put("productQuantity", wishQuery.get(ind).productQuantity);
				object2.put("productVariant", wishQuery.get(ind).productVariant);
				object2.put("pos", wishQuery.get(ind).pos);
				
								propertiesarray.put(object2);
				
			}
			
			jsonObject.put("properties", propertiesarray);
			
			dataarray.put(jsonObject);
		
			try{
				if(wishQuery.size()>0)
					wishQuery.clear();
			}catch(Exception e){
			}
		}
		
		//wishlist add and removed
		cartQuery=dbHandler.fetchAddWishRows();
		// Rows from fetchAddWishRows go out as event 7, Wishlist Product Added to Cart, with the
		// same ten keys as the cart events.
		if(cartQuery!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Wishlist Product Added to Cart");
			jsonObject.put("event_id", 7);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<cartQuery.size();ind++)
			{
				JSONObject object2 = new JSONObject();
				
				object2.put("categoryId", cartQuery.get(ind).categoryId);
				object2.put("categoryName", cartQuery.get(ind).categoryName);
				object2.put("coupon", cartQuery.get(ind).coupon);
				object2.put("currency", cartQuery.get(ind).currency);
				object2.put("pos", cartQuery.get(ind).pos);
				object2.put("productBrand", cartQuery.get(ind).productBrand);
				object2.put("productName", cartQuery.get(ind).productName);
				object2.put("productPrice", cartQuery.get(ind).productPrice);
				object2.put("productQuantity", cartQuery.get(ind).productQuantity);
				object2.put("productVariant", cartQuery.get(ind).productVariant);
				
								propertiesarray.put(object2);
				
			}
			
			jsonObject.put("properties", propertiesarray);
			
			dataarray.put(jsonObject);
			try{
				if(cartQuery.size()>0)
					cartQuery.clear();
			}catch(Exception e){
			}
		}
		
		cartQuery=dbHandler.fetchRemoveWishRows();
		// Remove-wish rows also reuse cartQuery and are sent as event 8.
		if(cartQuery!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Product Removed from Wishlist");
			jsonObject.put("event_id", 8);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<cartQuery.size();ind++)
			{
				JSONObject object2 = new JSONObject();
				
				object2.put("categoryId", cartQuery.get(ind).categoryId);
				object2.put("categoryName", cartQuery.get(ind).categoryName);
				object2.put("coupon", cartQuery.get(ind).coupon);
				object2.put("currency", cartQuery.get(ind).currency);
				object2.put("pos", cartQuery.get(ind).pos);
				object2.put("productBrand", cartQuery.get(ind).productBrand);
				object2.put("productName", cartQuery.get(ind).productName);
				object2.put("productPrice", cartQuery.get(ind).productPrice);
				object2.put("productQuantity", cartQuery.get(ind).productQuantity);
				object2.put("productVariant", cartQuery.get(ind).productVariant);
				
								propertiesarray.put(object2);
				
			}
			
			jsonObject.put("properties", propertiesarray);
			
			dataarray.put(jsonObject);
		
			try{
				if(cartQuery.size()>0)
					cartQuery.clear();
			}catch(Exception e){
			}
		}
		
		//Coupon Entered
		query=dbHandler.fetchCouponEnterRows();
	// query, the string list first used for search rows, is refilled with coupon-entered rows.
	// Each string is sent as {"couponId": value}.
	if(query!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Coupon Entered");
			jsonObject.put("event_id", 10);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<query.size();ind++)
			{
				JSONObject object2 = new JSONObject();
				
				object2.put("couponId", query.get(ind));
			
								propertiesarray.put(object2);
			}
			jsonObject.put("properties", propertiesarray);
		
			dataarray.put(jsonObject);
			try{
				if(query.size()>0)
					query.clear();
			}catch(Exception e){
			}
		}
		
		//add  coupon applied
		
		ArrayList<CouponAppliedData> query2=dbHandler.fetchCouponAppliedRows();
		// Applied-coupon rows map couponCode, couponId and discount one to one into each
		// properties object.
		if(query2!=null)
			{
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("event", "Coupon Applied");
				jsonObject.put("event_id", 11);
				
				JSONArray propertiesarray = new JSONArray();
						
				for(int ind=0;ind<query2.size();ind++)
				{
					JSONObject object2 = new JSONObject();
					
					object2.put("couponCode", query2.get(ind).couponCode);
					object2.put("couponId", query2.get(ind).couponId);
					object2.put("discount", query2.get(ind).discount);
				
									propertiesarray.put(object2);
				}
				jsonObject.put("properties", propertiesarray);
			
				dataarray.put(jsonObject);
				
				try{
					if(query2.size()>0)
						query2.clear();
				}catch(Exception e){
				}
			}
		
		//Coupon Denied
		ArrayList<CouponDeniedData> query3=dbHandler.fetchCouponDeniedRows();
		// Denied coupons send couponCode, couponId and reason.
		if(query3!=null)
			{
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("event", "Coupon Denied");
				jsonObject.put("event_id", 12);
				
				JSONArray propertiesarray = new JSONArray();
						
				for(int ind=0;ind<query3.size();ind++)
				{
					JSONObject object2 = new JSONObject();
					
					object2.put("couponCode", query3.get(ind).couponCode);
					object2.put("couponId", query3.get(ind).couponId);
					object2.put("reason", query3.get(ind).reason);
				
									propertiesarray.put(object2);
				}
				jsonObject.put("properties", propertiesarray);
			
				dataarray.put(jsonObject);
				
				try{
					if(query3.size()>0)
						query3.clear();
				}catch(Exception e){
				}
			}
		
		//Coupon Removed
		query3=dbHandler.fetchCouponRemovedRows();
		// Removed coupons are also CouponDeniedData rows, so query3 is refilled and this event
		// sends the same three keys under id 13.
		if(query3!=null)
			{
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("event", "Coupon Removed");
				jsonObject.put("event_id", 13);
				
				JSONArray propertiesarray = new JSONArray();
						
				for(int ind=0;ind<query3.size();ind++)
				{
					JSONObject object2 = new JSONObject();
					
					object2.put("couponCode", query3.get(ind).couponCode);
					object2.put("couponId", query3.get(ind).couponId);
					object2.put("reason", query3.get(ind).reason);
				
									propertiesarray.put(object2);
				}
				jsonObject.put("properties", propertiesarray);
			
				dataarray.put(jsonObject);
				
				try{
					if(query3.size()>0)
						query3.clear();
				}catch(Exception e){
				}
			}
	
	//Checkout Started
	ArrayList<CheckoutData> checkoutQuery=dbHandler.fetchCheckoutRows();
	if(checkoutQuery!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Checkout Started");
			jsonObject.put("event_id", 15);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<checkoutQuery.size();ind++)
			{
				JSONObject object2 = new JSONObject();
				
				// All ten scalar checkout fields are set before the product string is examined, so
				// a row whose product string is rejected still sends them.
				object2.put("coupon", checkoutQuery.get(ind).coupon);
				object2.put("currency", checkoutQuery.get(ind).currency);
				object2.put("orderId", checkoutQuery.get(ind).orderId);
				object2.put("paymentMethod", checkoutQuery.get(ind).paymentMethod);
				object2.put("shippingMethod", checkoutQuery.get(ind).shippingMethod);
				object2.put("shippingMode", checkoutQuery.get(ind).shippingMode);
				object2.put("totalAppliedTax", checkoutQuery.get(ind).totalAppliedTax);
				object2.put("totalDiscountAchieved", checkoutQuery.get(ind).totalDiscountAchieved);
				object2.put("totalPriceExcludingTax", checkoutQuery.get(ind).totalPriceExcludingTax);
				object2.put("totalPriceIncludingTax", checkoutQuery.get(ind).totalPriceIncludingTax);
				
					
				String products=checkoutQuery.get(ind).productCubeId;
				 
				// The product string is converted into a products array exactly as for viewed
				// lists and cart views.
				if(WatermarkUtill.isNotNull(products))
				{
					JSONArray productsarray = new JSONArray();	
					List<String> productCubeList = WatermarkUtill.convertStringToList(products);
	
					for(int j=0;j<productCubeList.size();j++)
					{
						JSONObject productCubeIdobject = new JSONObject();
						productCubeIdobject.put("productCubeId", productCubeList.get(j));
						productsarray.put(productCubeIdobject);
					}
					object2.put("products", productsarray);
					
					try{
						if(productCubeList.size()>0)
							productCubeList.clear();
					}catch(Exception e){
					}
				}
				
								propertiesarray.put(object2);
			}
			jsonObject.put("properties", propertiesarray);
		
			dataarray.put(jsonObject);
			
			try{
				if(checkoutQuery.size()>0)
					checkoutQuery.clear();
			}catch(Exception e){
			}
		}
	
	//Order Cancelled
	query=dbHandler.fetchCancelOrderRows();
	
	// Each cancelled-order string becomes {"orderId": value}.
	if(query!=null)
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("event", "Order Cancelled");
		jsonObject.put("event_id", 14);
		
		JSONArray propertiesarray = new JSONArray();
				
		for(int ind=0;ind<query.size();ind++)
		{
			JSONObject object2 = new JSONObject();
			
			object2.put("orderId", query.get(ind));
		
							propertiesarray.put(object2);
		}
		jsonObject.put("properties", propertiesarray);
		
		dataarray.put(jsonObject);
		
		try{
			if(query.size()>0)
				query.clear();
		}catch(Exception e){
		}
	}

		//Menu Option
		ArrayList<MenuData> menuQuery=dbHandler.fetchMenuRows();
	
		if(menuQuery!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Menu Option");
			jsonObject.put("event_id", 16);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind<menuQuery.size();ind++)
			{
				JSONObject object2 = new JSONObject();
				
				// This action key sits inside a properties object and is separate from the
				// top-level request action.
				object2.put("action", menuQuery.get(ind).action);
				object2.put("category", menuQuery.get(ind).category);
				object2.put("label", menuQuery.get(ind).label);
				
								propertiesarray.put(object2);
				
			}
			
			jsonObject.put("properties", propertiesarray);
			
			dataarray.put(jsonObject);
		
			try{
				if(menuQuery.size()>0)
					menuQuery.clear();
			}catch(Exception e){
			}
		}
	
		//Screen Viewed
		query=dbHandler.fetchScreenRows();
		// Screen rows are bare strings sent as {"name": value}. This is the last event appended.
		if(query!=null)
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("event", "Screen Viewed");
			jsonObject.put("event_id", 17);
			
			JSONArray propertiesarray = new JSONArray();
					
			for(int ind=0;ind < query.size();ind++)
			{
				JSONObject object2 = new JSONObject();
				
				object2.put("name", query.get(ind));
			
								propertiesarray.put(object2);
			}
			jsonObject.put("properties", propertiesarray);
				
			dataarray.put(jsonObject);
		
			try{
				if(query.size()>0)
					query.clear();
			}catch(Exception e){
			}
		}
		
		// Returns the same array it was given, after appending, so createRequest can store it
		// directly under data.
		return dataarray;
	}
	
	
	

/**
 * Empties 18 tables through DBHandler, one for each table that addBuilderIntoJsonArray reads. It
 * only changes storage, so a request already built keeps its events.
 */
protected static void clearAllTables(DBHandler dbHandler) {

		dbHandler.clearAddCartTable();
		dbHandler.clearAddWishTable();
		
		dbHandler.clearProductSearchTable();
		dbHandler.clearProductViewTable();
		dbHandler.clearProductFilterTable();
		dbHandler.clearProductClickTable();
		dbHandler.clearRemoveCartTable();
		dbHandler.clearViewCartTable();
		dbHandler.clearWishListTable();
		dbHandler.clearRemoveWishTable();
		dbHandler.clearCouponEnterTable();
		dbHandler.clearCouponAppliedTable();
		dbHandler.clearCouponDeniedTable();
		dbHandler.clearCouponRemovedTable();
		dbHandler.clearCheckoutTable();
		dbHandler.clearCancelOrderTable();
		dbHandler.clearMenuTable();
		dbHandler.clearScreenTable();
		
	}
/**
 * Casts the application context to Application, which throws ClassCastException if that context is
 * not an Application, and registers an anonymous ActivityLifecycleCallbacks on it. Each call adds
 * another callback, which stays registered for the life of the application.
 */
protected static void registerScreenViewListener(NetHandler netHandler,Context ctx) {
		
		 Application application=(Application) ctx.getApplicationContext();
		 
		 application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			
			@Override
			public void onActivityStopped(Activity activity) {
			}
			
			@Override
			public void onActivityStarted(Activity activity) {
			}
			
			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
			
			@Override
			public void onActivityResumed(Activity activity) {
			}
			
			@Override
			public void onActivityPaused(Activity activity) {
			}
			
			@Override
			public void onActivityDestroyed(Activity activity) {
			}
			
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}
		});
	}

/**
 * Plain holder with three public string fields and no behaviour.
 */
public static final class MeproData{
	public String action;
	public String label;
	public String cubeId;
	
}

/**
 * Plain holder of six public string fields; none of its fields are read in this file.
 */
public static final class MePushData{

	public String OpenedStatus;
	public String Opt_InOut;
	public String action;
	public String ClickedStatus;
	public String RecieveStatus;
	public String Time_Zone;
}

/**
 * Plain holder of nine public string fields, all kept as strings with no validation.
 */
public static final class UserData
{
	public String F_Name;
	public String L_Name;
	public String Gender;
	public String Age;
	public String Contact_Info;
	public String Address;
	public String City;
	public String Phone_No;
	public String Registration_Status;
}

/**
 * Plain holder with two public string fields, eventId and ruleId.
 */
public static final class MewardData
{
	public String eventId;
	public String ruleId;
}

/**
 * Row for the list-viewed event. productCubeId holds a single string that the builder converts
 * into the products array.
 */
public static final class ProductViewData {
	public String productCubeId;
	public String categoryCubeId;
	public String categoryName;
}

/**
 * Row for the click event. Every field, numeric ones included, is a string and is sent unchanged.
 */
public static final class ProductClickData {
	public String pos;
	public String productBrand;
	public String productName;
	public String productPrice;
	public String productQuantity;
	public String productVariant;
	public String categoryId;
	public String categoryName;
	public String currency;
	
}

/**
 * Row for the filtered event. filterName and productCubeId are each single strings that the
 * builder converts into arrays.
 */
public static final class ProductFilterData {
	public String categoryName;
	public String categoryId;
	public String filterName;
	public String productCubeId;
	
}

/**
 * Shared row type for the cart-add, cart-remove, wishlist-to-cart and wishlist-remove events. All
 * ten fields are sent under their own names.
 */
public static final class AddRemoveData {

	public String categoryId;
	public String categoryName;
	public String coupon;
	public String currency;
	public String productBrand;
	public String productName;
	public String productQuantity;
	public String productVariant;
	public String productPrice;
	public String pos;
	
}

/**
 * Row for the cart-viewed event. productPrice is sent as "price", and productCubeId is converted
 * into products.
 */
public static final class ViewCartData {
	
	public String productPrice;
	public String productCubeId;
}

/**
 * Row for the wishlisting event, with seven fields sent under their own names.
 */
public static final class WishList {

	public String categoryId;
	public String productBrand;
	public String productName;
	public String productPrice;
	public String productQuantity;
	public String productVariant;
	public String pos;

}

/**
 * Row for the applied-coupon event. discount is a string, not a number.
 */
public static final class CouponAppliedData {
	public String couponCode;
	public String couponId;
	public String discount;
	
}

/**
 * Shared row type for the denied-coupon and removed-coupon events.
 */
public static final class CouponDeniedData {
	public String couponCode;
	public String couponId;
	public String reason;
	
}


/**
 * Row for the checkout event. The ten scalar fields are sent as they are, and productCubeId is
 * converted into a products array.
 */
public static final class CheckoutData {
	public String coupon;
	public String currency;
	public String orderId;
	public String paymentMethod;
	public String shippingMethod;
	public String shippingMode;
	public String totalAppliedTax;
	public String totalDiscountAchieved;
	public String totalPriceExcludingTax;
	public String totalPriceIncludingTax;
	public String productCubeId;
	
}

/**
 * Row for the menu event. Its three fields go inside properties under the same names.
 */
public static final class MenuData {
	
	public String action;
	public String category;
	public String label;
}
}
