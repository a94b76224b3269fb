/*
 * Keeps analytics events in one local SQLite database until they are read back and deleted, with a
 * table for each kind of event plus user and device tables. A single instance, obtained through
 * getInstance, owns the database, and SQLiteOpenHelper builds every table through onCreate the
 * first time the file is opened. For most tables there is an insert method, a fetch method and a
 * clear method. Inserts store their string arguments as one row of text columns, fetches read
 * every row and copy columns by position into JsonParser holders, Product objects or plain
 * strings, and clears delete every row. Each public table method is synchronized on that one
 * instance, so calls from different threads run one at a time, and the read positions depend on
 * the column order written in the create strings.
 */
package com.syrofen.analytics.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.analytics.sdk.builders.Product;
import com.syrofen.analytics.sdk.net.JsonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class DBHandler extends SQLiteOpenHelper {
	
	/**
	 * Holds the one shared instance. It is set on the first getInstance call and never replaced or
	 * cleared, so every caller in the process works on the same helper and the same lock.
	 */
	private static DBHandler dbHandler ;
	/**
	 * Keeps the constructor's context through a WeakReference, which by itself does not stop that
	 * context from being garbage collected.
	 */
	private WeakReference<Context> ctx;
	/**
	 * Version handed to SQLiteOpenHelper. If the stored version of an existing file is lower than
	 * this number, the helper calls onUpgrade instead of onCreate.
	 */
	private static final int DATABASE_VERSION = 	1;
	
	/**
	 * File name inside the app's database directory; every table below lives in this one file.
	 */
	private static final String DATABASE_NAME = "megoanalytics.db";
	
	
	
	/**
	 * Private, so getInstance is the only way to build the helper. The super call only records the
	 * name and version; the file is opened, and created if needed, at the first
	 * getWritableDatabase call.
	 */
	private DBHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.ctx = new WeakReference<>(context);
	}

	
	/**
	 * Returns the shared helper, building it on the first call with the given context. Later calls
	 * ignore their ctx argument, so the helper keeps the context of the very first caller. The
	 * static synchronized lock makes two threads racing on the first call receive the same object.
	 */
	public static synchronized DBHandler getInstance(Context ctx){
		
		if(dbHandler == null){
			dbHandler = new DBHandler(ctx);
		}
		return dbHandler;
	}
	

	/**
	 * SQLiteOpenHelper calls this when the opened database has stored version 0, as a new file
	 * does. It runs inside a transaction and the version is recorded only after the method
	 * returns, so if createTables throws, no version is stored and creation is tried again on the
	 * next open.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		
		createTables(db);
		
	}
	
	/**
	 * Create tables to SQLite: the ME user table and the event tables.
	 * 
	 * @param db
	 */
	private void createTables(SQLiteDatabase db) {
		
		// me  user table
		if (!isTableExists(db, ME_USER_TABLE))
			db.execSQL(CREATE_ME_USER_TABLE); 
		// Only the user table goes through the sqlite_master check; the 23 statements in this
		// array run without it, in array order. Each string is an instance field set during
		// construction, which finishes before any caller can reach onCreate through
		// getWritableDatabase.
		for (String create : new String[] { CREATE_PRODUCT_SEARCH_TABLE, CREATE_PRODUCT_VIEW_TABLE, CREATE_PRODUCT_FILTERED_TABLE,
				CREATE_PRODUCT_CLICKED_TABLE, CREATE_ADD_CART_TABLE, CREATE_REMOVE_CART_TABLE, CREATE_CART_VIEW_TABLE,
				CREATE_WISHLIST_TABLE, CREATE_WISHLIST_ADD_TABLE, CREATE_WISHLIST_REMOVE_TABLE, CREATE_COUPON_ENTER_TABLE,
				CREATE_COUPON_APPLIED_TABLE, CREATE_COUPON_DENIED_TABLE, CREATE_COUPON_REMOVED_TABLE, CREATE_TABLE,
				CREATE_ORDER_CANCEL_TABLE, CREATE_MENU_ACTION_TABLE, CREATE_SCREENS_TABLE, CREATE_GENERAL_INFO_TABLE,
				CREATE_ME_WARD_TABLE, CREATE_ME_PRO_TABLE, CREATE_ME_SHOP_COIN_TABLE, CREATE_ME_PUSH_TABLE })
			db.execSQL(create);
		
	}
	
	/**
	 * Reports whether sqlite_master lists a table with this name. It returns false without
	 * querying when the name or the database is null, or when the database is closed.
	 */
	private synchronized boolean isTableExists(SQLiteDatabase db, String tableName) {

		boolean isExist = false;

		if (tableName == null || db == null || !db.isOpen())
			return false;

		// COUNT(*) always yields one row, and binding type and name as ? arguments keeps the name
		// out of the SQL text. For example, if "meuser" already exists the count is 1 and the
		// method returns true; before creation the count is 0 and it returns false.
		Cursor cursor = db
				.rawQuery(
						"SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
						new String[] { "table", tableName });

		if (!cursor.moveToFirst())
			return false;
		int count = cursor.getInt(0);
		cursor.close();
		isExist = (count > 0);
		return isExist;
	}
	
	
	/**
	 * Called only when the stored version is lower than DATABASE_VERSION. The body does nothing,
	 * so tables in an existing file keep the columns they were created with, whatever the create
	 * strings now say.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}
	

	// Table Names
	private final String PRODUCT_SEARCH_TABLE = "product_search_table";
	/**
	 * The create strings and every insert, query and delete call use these table names. onCreate
	 * runs only for a new file, so renaming a constant here points the methods at a table that an
	 * existing file does not contain.
	 */
	private final String PRODUCT_VIEW_TABLE = "product_view_table";
	private final String PRODUCT_FILTERED_TABLE = "product_filter_table";
	private final String PRODUCT_CLICKED_TABLE = "product_click_table";
	private final String ADD_CART_TABLE = "cart_add_table";
	private final String REMOVE_CART_TABLE = "cart_remove_table";
	private final String CART_VIEW_TABLE = "cart_view";
	private final String WISHLIST = "wishlist";
	private final String WISHLIST_ADD_TABLE = "wishlist_add_table";
	private final String WISHLIST_REMOVE_TABLE = "wishlist_remove_table";
	private final String COUPON_ENTER_TABLE = "coupon_enter";
	private final String COUPON_APPLIED_TABLE = "coupon_applied";
	private final String COUPON_DENIED_TABLE = "coupon_denied";
	private final String COUPON_REMOVED_TABLE = "coupon_removed";
	private final String CHECKOUT_TABLE = "checkout_started";
	private final String ORDER_CANCEL_TABLE = "order_cancel";
	private final String MENU_ACTION_TABLE = "menu_action";
	private final String SCREENS_TABLE = "screens";
	private final String GENERAL_INFO_TABLE = "general_info";
	private final String ME_USER_TABLE = "meuser";
	private final String ME_WARD_TABLE = "meward";
	private final String ME_PRO_TABLE = "mepro";
	private final String ME_SHOP_COIN_TABLE = "meshopcoin";
	private final String ME_PUSH_TABLE = "mepush";
	
	// common clumns
	private final String CLMN_SEARCH_QUERY = "query";
	/**
	 * Column names shared across tables. The same name, such as categoryCubeId, appears in several
	 * create statements, and each table gets its own copy of that column.
	 */
	private final String CLMN_FIL_NAME = "filterName";
	private final String CLMN_CAT_ID = "categoryCubeId";
	private final String CLMN_CAT_NAME = "categoryName";
	private final String CLMN_PRO_NAME = "productName";
	private final String CLMN_PRO_CUBE_ID = "productCubeId";
	private final String CLMN_PRO_BRAND = "productBrand";
	private final String CLMN_PRO_VARIANT = "productVariant";
	private final String CLMN_PRO_PRICE = "productPrice";
	private final String CLMN_PRO_QTY = "productQuantity";
	private final String CLMN_PRO_POS = "pos";
	private final String CLMN_PRO_CRNCY = "currency";
	private final String CLMN_PRO_COPN = "coupon";
	
	// coupon columns
	private final String CLMN_CPN_ID = "couponId";
	/**
	 * Used by the four coupon tables. The denied and removed tables have couponId, couponCode and
	 * reason; the applied table has discount in place of reason.
	 */
	private final String CLMN_CPN_CODE = "couponCode";
	private final String CLMN_CPN_DIS = "discount";
	private final String CLMN_CPN_REASON = "reason";
	
	// checkout clumns
	private final String CLMN_ORDER_ID = "orderId";
	/**
	 * Columns of checkout_started. Its coupon, currency and productCubeId columns come from the
	 * common set above.
	 */
	private final String CLMN_PRICE_WITH_TAX = "totalPriceIncludingTax";
	private final String CLMN_PRICE_WITHOUT_TAX = "totalPriceExcludingTax";
	private final String CLMN_SHIPPING_MODE = "shippingMode";
	private final String CLMN_TOTAL_TAX = "totalAppliedTax";
	private final String CLMN_TOTAL_DISCOUNT = "totalDiscountAchieved";
	private final String CLMN_SHIPPING_METHOD = "shippingMethod";
	private final String CLMN_PAYMENT_METHOD = "paymentMethod";
	
	// event clumns
	private final String CLMN_CAT = "category";
	/**
	 * Columns for menu_action and screens. The action name is also the last column of mepush.
	 */
	private final String CLMN_ACT = "action";
	private final String CLMN_LAB = "label";
	private final String CLMN_SCREEN_NAME = "screen_name";
	
	// user columns
	private final String CLMN_DEVICE_ID = "deviceId";
	/**
	 * Columns of general_info. The timeZOne name is also used by the mepush table.
	 */
	private final String CLMN_DEVICE_MODEL = "deviceModel";
	private final String CLMN_LANGAUAGE = "language";
	private final String CLMN_COUNTRY = "country";
	private final String CLMN_TIME_ZONE = "timeZOne";
	private final String CLNM_APP_INS_DATE = "installedDate";
	private final String CLMN_F_LAUNH_DATE = "firstLaunchDate";
	private final String CLMN_OS = "Os";
	private final String CLMN_LAST_OPEN_TIME = "lastOpentime";
	private final String CLMN_SESSION_COUNT = "sesssionCount";
	private final String CLMN_APP_VERSION = "app_version";
	private final String CLMN_REG_STATUS = "regStatus";
	private final String CLMN_F_NAME = "F_Name";
	private final String CLMN_L_NAME = "L_Name";
	private final String CLMN_AGE = "age";
	private final String CLMN_GENDER = "gender";
	/**
	 * insertUserAppRow writes its City argument under this column name, and fetchUserAppRow reads
	 * it back from position 5 into City.
	 */
	private final String CLMN_CITY = "appPkg";
	private final String CLMN_ADD = "address";
	private final String CLMN_PH_NO = "phNo";
	private final String CLMN_CONTACT_INFO ="contact_name";
	
	// ME Reward column
	private final String CLMN_EVENT_ID  = "event_id";
	/**
	 * Columns of the meward table, filled by insertMewardRow.
	 */
	private final String CLMN_RULE_ID = "rule_id";
	
	//ME Shopcoin  columns
	private final String CLMN_PURCHASE_TYPE = "PurchaseType";
	/**
	 * Columns of meshopcoin. insertMeShopcoinRow writes its action argument to PurchaseType and
	 * its label argument to ItemType.
	 */
	private final String CLMN_ITEM_TYPE = "ItemType";
	
	//ME Push  columns
	private final String CLMN_RECIEVE_STATUS = "RecieveStatus";
	/**
	 * Status columns of mepush, each stored as text.
	 */
	private final String CLMN_OPENED_STATUS = "OpenedStatus";
	private final String CLMN_CLICKED_STATUS = "ClickedStatus";
	
	
	
	
	



	/**
	 * One create statement per table, built by plain string concatenation when the instance is
	 * constructed. Every column is declared text and there are no keys or constraints, so
	 * duplicate rows and nulls are stored as given. The column order in each statement is the
	 * position each fetch method reads with cursor.getString(index).
	 */
	protected String CREATE_PRODUCT_SEARCH_TABLE = "create table "+PRODUCT_SEARCH_TABLE+
			"("+CLMN_SEARCH_QUERY+" text"+");";
	
	/**
	 * Three columns. The product id list is kept as one text value in productCubeId and is not
	 * split on write or on read.
	 */
	protected String CREATE_PRODUCT_VIEW_TABLE = "create table "+PRODUCT_VIEW_TABLE+
			"("+CLMN_CAT_ID+" text, "+CLMN_CAT_NAME+" text, "+CLMN_PRO_CUBE_ID+" text);";
	
	/**
	 * Four columns; fetchProductFilterRows reads filterName at position 2 and productCubeId at
	 * position 3.
	 */
	protected String CREATE_PRODUCT_FILTERED_TABLE = "create table "+PRODUCT_FILTERED_TABLE+
			"("+CLMN_CAT_ID+" text, "+CLMN_CAT_NAME+" text, "+CLMN_FIL_NAME+" text, "+CLMN_PRO_CUBE_ID+" text);";
	
	/**
	 * Nine columns ending with currency. Unlike the cart and wishlist add and remove tables, it
	 * has no coupon column.
	 */
	protected String CREATE_PRODUCT_CLICKED_TABLE = "create table "+PRODUCT_CLICKED_TABLE+
			"("+CLMN_CAT_ID+" text, "+CLMN_CAT_NAME+" text, "+CLMN_PRO_NAME+" text, "+CLMN_PRO_BRAND+" text,"
			+ " "+CLMN_PRO_VARIANT+" text, "+CLMN_PRO_PRICE+" text, "+CLMN_PRO_QTY+" text, "+CLMN_PRO_POS+" text, "
					+ ""+CLMN_PRO_CRNCY+" text"+");";
	
	/**
	 * Ten columns ending with coupon. The cart remove table and the wishlist add and remove tables
	 * use the same layout, so all four are read into JsonParser.AddRemoveData with the same
	 * indexes.
	 */
	protected String CREATE_ADD_CART_TABLE = "create table "+ADD_CART_TABLE+
			"("+CLMN_CAT_ID+" text, "+CLMN_CAT_NAME+" text, "+CLMN_PRO_NAME+" text, "+CLMN_PRO_BRAND+" text,"
			+ " "+CLMN_PRO_VARIANT+" text, "+CLMN_PRO_PRICE+" text, "+CLMN_PRO_QTY+" text, "+CLMN_PRO_POS+" text, "
					+ ""+CLMN_PRO_CRNCY+" text, "+CLMN_PRO_COPN+" text"+");";
	
	protected String CREATE_REMOVE_CART_TABLE = "create table "+REMOVE_CART_TABLE+
			"("+CLMN_CAT_ID+" text, "+CLMN_CAT_NAME+" text, "+CLMN_PRO_NAME+" text, "+CLMN_PRO_BRAND+" text,"
			+ " "+CLMN_PRO_VARIANT+" text, "+CLMN_PRO_PRICE+" text, "+CLMN_PRO_QTY+" text, "+CLMN_PRO_POS+" text, "
					+ ""+CLMN_PRO_CRNCY+" text, "+CLMN_PRO_COPN+" text"+");";
	
	/**
	 * Two columns, product ids and then prices, each held as a single text value.
	 */
	protected String CREATE_CART_VIEW_TABLE = "create table "+ CART_VIEW_TABLE+
			"("+CLMN_PRO_CUBE_ID+" text, "+CLMN_PRO_PRICE+" text"+");";
	
	/**
	 * Seven columns with no categoryName and no currency, so positions differ from the add table:
	 * productName is at 1 here but at 2 in wishlist_add_table.
	 */
	protected String CREATE_WISHLIST_TABLE = "create table "+WISHLIST+
			"("+CLMN_CAT_ID+" text, "+CLMN_PRO_NAME+" text, "+CLMN_PRO_BRAND+" text,"
			+ " "+CLMN_PRO_VARIANT+" text, "+CLMN_PRO_PRICE+" text, "+CLMN_PRO_QTY+" text, "+CLMN_PRO_POS+" text"+");";
	
	protected String CREATE_WISHLIST_ADD_TABLE = "create table "+WISHLIST_ADD_TABLE+
			"("+CLMN_CAT_ID+" text, "+CLMN_CAT_NAME+" text, "+CLMN_PRO_NAME+" text, "+CLMN_PRO_BRAND+" text,"
			+ " "+CLMN_PRO_VARIANT+" text, "+CLMN_PRO_PRICE+" text, "+CLMN_PRO_QTY+" text, "+CLMN_PRO_POS+" text, "
					+ ""+CLMN_PRO_CRNCY+" text, "+CLMN_PRO_COPN+" text"+");";
	
	protected String CREATE_WISHLIST_REMOVE_TABLE = "create table "+WISHLIST_REMOVE_TABLE+
			"("+CLMN_CAT_ID+" text, "+CLMN_CAT_NAME+" text, "+CLMN_PRO_NAME+" text, "+CLMN_PRO_BRAND+" text,"
			+ " "+CLMN_PRO_VARIANT+" text, "+CLMN_PRO_PRICE+" text, "+CLMN_PRO_QTY+" text, "+CLMN_PRO_POS+" text, "
					+ ""+CLMN_PRO_CRNCY+" text, "+CLMN_PRO_COPN+" text"+");";
	
	/**
	 * One column; fetchCouponEnterRows returns its values as plain strings.
	 */
	protected String CREATE_COUPON_ENTER_TABLE = "create table "+COUPON_ENTER_TABLE+
			"("+CLMN_CPN_ID+" text"+");";
	
	/**
	 * Three columns: id, code and discount.
	 */
	protected String CREATE_COUPON_APPLIED_TABLE = "create table "+COUPON_APPLIED_TABLE+
			"("+CLMN_CPN_ID+" text, "+CLMN_CPN_CODE+" text, "+CLMN_CPN_DIS+" text"+");";
	
	/**
	 * Same three columns as coupon_removed below, and both tables are read into
	 * JsonParser.CouponDeniedData.
	 */
	protected String CREATE_COUPON_DENIED_TABLE = "create table "+COUPON_DENIED_TABLE+
			"("+CLMN_CPN_ID+" text, "+CLMN_CPN_CODE+" text, "+CLMN_CPN_REASON+" text"+");";
	
	protected String CREATE_COUPON_REMOVED_TABLE = "create table "+COUPON_REMOVED_TABLE+
			"("+CLMN_CPN_ID+" text, "+CLMN_CPN_CODE+" text, "+CLMN_CPN_REASON+" text"+");";
	
	/**
	 * Although the field is named CREATE_TABLE, it creates checkout_started with eleven columns;
	 * the last column holds the product list.
	 */
	protected String CREATE_TABLE = "create table "+ CHECKOUT_TABLE+
			"("+CLMN_ORDER_ID+" text, "+CLMN_PRICE_WITH_TAX+" text, "+CLMN_PRICE_WITHOUT_TAX+" text, "+CLMN_SHIPPING_MODE+" text,"
			+ " "+CLMN_TOTAL_TAX+" text, "+CLMN_TOTAL_DISCOUNT+" text, "+CLMN_PRO_COPN+" text, "+CLMN_PRO_CRNCY+" text, "+CLMN_SHIPPING_METHOD+" text,"
			+ " "+CLMN_PAYMENT_METHOD+" text, "+CLMN_PRO_CUBE_ID+" text"+");";
	
	/**
	 * One column holding the cancelled order id.
	 */
	protected String CREATE_ORDER_CANCEL_TABLE = "create table "+ORDER_CANCEL_TABLE+
			"("+CLMN_ORDER_ID+" text"+");";
	
	/**
	 * category, action and label, read back in that order into JsonParser.MenuData.
	 */
	protected String CREATE_MENU_ACTION_TABLE = "create table "+MENU_ACTION_TABLE+
			"("+CLMN_CAT+" text, "+CLMN_ACT+" text, "+CLMN_LAB+" text"+");";
	
	/**
	 * One column, with one row per screen name.
	 */
	protected String CREATE_SCREENS_TABLE = "create table "+ SCREENS_TABLE+
			"("+CLMN_SCREEN_NAME+" text"+");";
	
	/**
	 * Eleven device and app columns, from deviceId to app_version.
	 */
	protected String CREATE_GENERAL_INFO_TABLE = "create table "+GENERAL_INFO_TABLE+
			"("+CLMN_DEVICE_ID+" text, "+CLMN_DEVICE_MODEL+" text, "+CLMN_LANGAUAGE+" text, "+CLMN_COUNTRY+" text,"
			+ " "+CLMN_TIME_ZONE+" text, "+CLNM_APP_INS_DATE+" text, "+CLMN_F_LAUNH_DATE+" text, "+CLMN_OS+" text, "+CLMN_LAST_OPEN_TIME+
			" text, "+CLMN_SESSION_COUNT+" text, "+CLMN_APP_VERSION+" text"	+");";
	
	/**
	 * Nine columns. This is the only table that createTables creates behind the isTableExists
	 * check.
	 */
	protected String CREATE_ME_USER_TABLE = "create table "+ ME_USER_TABLE+
			"("+CLMN_REG_STATUS+" text, "+CLMN_F_NAME+" text, "+CLMN_L_NAME+" text, "
					+CLMN_AGE+" text, "+CLMN_GENDER+" text, "+CLMN_CITY+" text, "+CLMN_ADD+" text, "
					+ CLMN_PH_NO+" text, "+CLMN_CONTACT_INFO+" text);";
				
	
	
	/**
	 * Two columns: event_id, then rule_id.
	 */
	protected String CREATE_ME_WARD_TABLE = "create table "+ ME_WARD_TABLE+
			"("+CLMN_EVENT_ID+" text, "+CLMN_RULE_ID+" text"	+");";
	
	
	/**
	 * One column, productCubeId, which is read back into MeproData.cubeId.
	 */
	protected String CREATE_ME_PRO_TABLE = "create table "+ ME_PRO_TABLE+
			"("+CLMN_PRO_CUBE_ID+" text"+");";
	
	//ME Shopcoin
	protected String CREATE_ME_SHOP_COIN_TABLE = "create table "+ ME_SHOP_COIN_TABLE+
			"("+CLMN_PRO_CUBE_ID+" text, "+CLMN_PURCHASE_TYPE+" text, "+CLMN_ITEM_TYPE+ " text"+");";
	
	//ME Push
			protected String CREATE_ME_PUSH_TABLE = "create table "+ ME_PUSH_TABLE+
					"("+CLMN_RECIEVE_STATUS+" text, "+CLMN_OPENED_STATUS+" text, "+CLMN_CLICKED_STATUS+" text,"
							+ " "+CLMN_TIME_ZONE+" text, "+CLMN_ACT+" text"	+");";
	
	

	
	
	public synchronized void insertProductSearchRow(String query){
		 // getWritableDatabase opens the file on first use and runs onCreate if the file is new; a
		 // failure to open throws here, before any insert. The helper keeps the database open
		 // between calls, and no method in this class closes it.
		 SQLiteDatabase database = this.getWritableDatabase();
	 
		 ContentValues values = new ContentValues();
		 values.put(CLMN_SEARCH_QUERY, query);
	 
		 // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails; this method
		 // returns void and passes neither value on. A null query is stored as SQL NULL and comes
		 // back from the fetch as null.
		 database.insert(PRODUCT_SEARCH_TABLE, null, values);
	}

	
	/**
	 * Returns one string per stored search, or an empty list when the table has no rows, never
	 * null. The query has no ORDER BY, so the order is whatever SQLite returns for a full scan.
	 */
	public synchronized ArrayList<String> fetchProductSearchRows(){
		
		ArrayList<String> queries = new ArrayList<String>();
		 
		 SQLiteDatabase db = this.getWritableDatabase();
	    
		 // Passing null for every clause is a SELECT * on the table: all columns and all rows.
		 Cursor cursor = db.query(PRODUCT_SEARCH_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 // moveToFirst puts the cursor on the first row, and the loop reads and advances until
			 // isAfterLast, so each row is read exactly once.
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				 // Column 0 is the table's only column, query.
				 String query = cursor.getString(0);
				 queries.add(query);
				 cursor.moveToNext();
			 }
			 // The cursor is closed on both branches: after the rows are read, or right away when
			 // the count is zero.
			 cursor.close();
		 } else if (cursor != null) cursor.close();
	    return queries;
	}
	
	/**
	 * A null where clause deletes every row present when this runs, including rows inserted after
	 * the last fetch. Fetch and clear are separate calls, and each holds the lock only for itself.
	 */
	public synchronized void clearProductSearchTable(){
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(PRODUCT_SEARCH_TABLE, null, null);

    }
	
	
//-------------------------------------Product View Table--------------------------------------------------
	
	
	public synchronized void insertProductViewRow(String categoryId, String categoryName, String productIdList){
		 // Stores one row per view event. The three arguments map to categoryCubeId, categoryName
		 // and productCubeId, in that order.
		 SQLiteDatabase database = this.getWritableDatabase();
	 
		 ContentValues values = new ContentValues();
		 values.put(CLMN_CAT_ID, categoryId);
		 values.put(CLMN_CAT_NAME, categoryName);
		 values.put(CLMN_PRO_CUBE_ID, productIdList);
	 
		 database.insert(PRODUCT_VIEW_TABLE, null, values);
	}

	
	/**
	 * Builds a new JsonParser.ProductViewData for every stored row, so the list has one
	 * independent entry per row.
	 */
	public synchronized ArrayList<JsonParser.ProductViewData> fetchProductViewRows(){
		
		ArrayList<JsonParser.ProductViewData> view_data = new ArrayList<JsonParser.ProductViewData>();
		 
		 SQLiteDatabase db = this.getWritableDatabase();
		 
		 // Each fetch opens the database through getWritableDatabase even though it only reads.
		 // Once the database is open, the helper returns the same cached database either way.
		 Cursor cursor = db.query(PRODUCT_VIEW_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				 JsonParser.ProductViewData data = new JsonParser.ProductViewData();
				 // Indexes follow CREATE_PRODUCT_VIEW_TABLE: 0 is categoryCubeId, 1 is
				 // categoryName and 2 is productCubeId.
				 data.categoryCubeId = cursor.getString(0);
				 data.categoryName = cursor.getString(1);
				 data.productCubeId = cursor.getString(2);	 
				 view_data.add(data);
				 cursor.moveToNext();
			 }
			 cursor.close();
		 } else if (cursor != null) cursor.close();
		 return view_data;
	}
	
	/**
	 * Empties product_view_table; the other tables keep their rows.
	 */
	public synchronized void clearProductViewTable(){
		SQLiteDatabase database = this.getWritableDatabase();
        database.delete(PRODUCT_VIEW_TABLE, null, null);

   }
	//------------------------------------------------------------------------------------------------------
	
//-------------------------------------Product Filter Table--------------------------------------------------
	
	
	public synchronized void insertProductFilterRow(String categoryId, String categoryName, String filterName, String productIdList){
		 // Four arguments go to four columns. filterName sits between categoryName and
		 // productCubeId, both in this row and in the create statement.
		 SQLiteDatabase database = this.getWritableDatabase();
	 
		 ContentValues values = new ContentValues();
		 values.put(CLMN_CAT_ID, categoryId);
		 values.put(CLMN_CAT_NAME, categoryName);
		 values.put(CLMN_FIL_NAME, filterName);
		 values.put(CLMN_PRO_CUBE_ID, productIdList);
	 
		 database.insert(PRODUCT_FILTERED_TABLE, null, values);
	}

	
	/**
	 * Uses the same read loop as the other fetch methods and produces JsonParser.ProductFilterData
	 * entries.
	 */
	public synchronized ArrayList<JsonParser.ProductFilterData> fetchProductFilterRows(){
		
		ArrayList<JsonParser.ProductFilterData> filter_data = new ArrayList<JsonParser.ProductFilterData>();
		 
		 SQLiteDatabase db = this.getWritableDatabase();
	    
		 Cursor cursor = db.query(PRODUCT_FILTERED_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				 JsonParser.ProductFilterData data = new JsonParser.ProductFilterData();
				 // Positions 0 to 3 match CREATE_PRODUCT_FILTERED_TABLE. Moving a column there
				 // without changing its index here would put values into the wrong fields.
				 data.categoryId = cursor.getString(0);	
				 data.categoryName = cursor.getString(1);
				 data.filterName = cursor.getString(2);
				 data.productCubeId = cursor.getString(3);
				 filter_data.add(data);
				 cursor.moveToNext();
			 }
			 cursor.close();
		 } else if (cursor != null) cursor.close();
	    return filter_data;
	}
	
	/**
	 * Deletes all rows of product_filter_table.
	 */
	public synchronized void clearProductFilterTable(){
		SQLiteDatabase database = this.getWritableDatabase();
        database.delete(PRODUCT_FILTERED_TABLE, null, null);

   }
	//------------------------------------------------------------------------------------------------------
	
//-------------------------------------Product Click Table--------------------------------------------------
		
	public synchronized void insertProductClickRow(String categoryId, String categoryName,
			String productName, String productBrand, String productVariant, String productPrice,
			String productQuantity, String posInList, String currency){
			 // posInList goes to the pos column and currency to the currency column. All nine
			 // values are stored as text, so a price such as "49.99" stays a string.
			 SQLiteDatabase database = this.getWritableDatabase();
		 
			 ContentValues values = new ContentValues();
			 values.put(CLMN_CAT_ID, categoryId);
			 values.put(CLMN_CAT_NAME, categoryName);
			 values.put(CLMN_PRO_NAME, productName);
			 values.put(CLMN_PRO_BRAND, productBrand);
			 values.put(CLMN_PRO_VARIANT, productVariant);
			 values.put(CLMN_PRO_PRICE, productPrice);
			 values.put(CLMN_PRO_QTY, productQuantity);
			 values.put(CLMN_PRO_POS, posInList);
			 values.put(CLMN_PRO_CRNCY, currency);
		 
			 database.insert(PRODUCT_CLICKED_TABLE, null, values);
		}

		
	/**
	 * Returns one JsonParser.ProductClickData per stored click, or an empty list.
	 */
	public synchronized ArrayList<JsonParser.ProductClickData> fetchProductClickRows(){
			
			ArrayList<JsonParser.ProductClickData> product_click_data = new ArrayList<JsonParser.ProductClickData>();
			 
			 SQLiteDatabase db = this.getWritableDatabase();
		     
			 Cursor cursor = db.query(PRODUCT_CLICKED_TABLE, null, null, null, null, null, null);
			 
			// looping through all rows and adding to list
			 if (cursor != null && cursor.getCount() > 0) {
				 cursor.moveToFirst();
				 while (!cursor.isAfterLast()) {
					 JsonParser.ProductClickData data = new JsonParser.ProductClickData();
					 // Nine positions, 0 to 8, follow CREATE_PRODUCT_CLICKED_TABLE. There is no
					 // column 9 here because this table has no coupon.
					 data.categoryId = cursor.getString(0);
					 data.categoryName = cursor.getString(1);
					 data.productName = cursor.getString(2);
					 data.productBrand = cursor.getString(3);
					 data.productVariant = cursor.getString(4);
					 data.productPrice = cursor.getString(5);
					 data.productQuantity = cursor.getString(6);
					 data.pos = cursor.getString(7);
					 data.currency = cursor.getString(8);
					 
					 product_click_data.add(data);
					 cursor.moveToNext();
				 }
				 cursor.close();
			 } else if (cursor != null) cursor.close();
		    return product_click_data;
		}
		
	/**
	 * Deletes all rows of product_click_table.
	 */
	public synchronized void clearProductClickTable(){
			SQLiteDatabase database = this.getWritableDatabase();
	        database.delete(PRODUCT_CLICKED_TABLE, null, null);

	   }
		//------------------------------------------------------------------------------------------------------
		
	//-------------------------------------ADD CART Table--------------------------------------------------
			
	public synchronized void insertAddCartRow(String categoryId, String categoryName,
			String productName, String productBrand, String productVariant, String productPrice,
			String productQuantity, String posInList, String productCurrency, String appliedCouponClode){
				 // The ten arguments fill the ten columns of cart_add_table; the last one,
				 // appliedCouponClode, goes to coupon.
				 SQLiteDatabase database = this.getWritableDatabase();
			 
				 ContentValues values = new ContentValues();
				 values.put(CLMN_CAT_ID, categoryId);
				 values.put(CLMN_CAT_NAME, categoryName);
				 values.put(CLMN_PRO_NAME, productName);
				 values.put(CLMN_PRO_BRAND, productBrand);
				 values.put(CLMN_PRO_VARIANT, productVariant);
				 values.put(CLMN_PRO_PRICE, productPrice);
				 values.put(CLMN_PRO_QTY, productQuantity);
				 values.put(CLMN_PRO_POS, posInList);
				 values.put(CLMN_PRO_CRNCY, productCurrency);
				 values.put(CLMN_PRO_COPN, appliedCouponClode);
			 
				 database.insert(ADD_CART_TABLE, null, values);
	}

			
	/**
	 * Returns one JsonParser.AddRemoveData per row of cart_add_table, or an empty list.
	 */
	public synchronized ArrayList<JsonParser.AddRemoveData> fetchAddCartRows(){
				
			ArrayList<JsonParser.AddRemoveData> add_cart_data = new ArrayList<JsonParser.AddRemoveData>();
		
			 SQLiteDatabase db = this.getWritableDatabase();
			 
			 Cursor cursor = db.query(ADD_CART_TABLE, null, null, null, null, null, null);
			 
			// looping through all rows and adding to list
			 if (cursor != null && cursor.getCount() > 0) {
				 cursor.moveToFirst();
				 while (!cursor.isAfterLast()) {
					 JsonParser.AddRemoveData data = new JsonParser.AddRemoveData();
					 // Worked example: a row stored by insertAddCartRow("c1", "Shoes", "Runner",
					 // "B", "Red", "49.99", "2", "3", "EUR", "SAVE10") comes back with categoryId
					 // "c1" from column 0, pos "3" from column 7, currency "EUR" from column 8 and
					 // coupon "SAVE10" from column 9.
					 data.categoryId = cursor.getString(0);
					 data.categoryName = cursor.getString(1);
					 data.productName = cursor.getString(2);
					 data.productBrand = cursor.getString(3);
					 data.productVariant = cursor.getString(4);
					 data.productPrice = cursor.getString(5);
					 data.productQuantity = cursor.getString(6);
					 data.pos = cursor.getString(7);
					 data.currency = cursor.getString(8);
					 data.coupon = cursor.getString(9);
					 
					 add_cart_data.add(data);
					 cursor.moveToNext();
				 }
				 cursor.close();
			 } else if (cursor != null) cursor.close();
		    return add_cart_data;
		}
			
	/**
	 * Deletes all rows of cart_add_table.
	 */
	public synchronized void clearAddCartTable(){
				SQLiteDatabase database = this.getWritableDatabase();
		        database.delete(ADD_CART_TABLE, null, null);

		   }
			//------------------------------------------------------------------------------------------------------

		
	//-------------------------------------Remove CART Table--------------------------------------------------
					
	public synchronized void insertRemoveCartRow(String categoryId, String categoryName,
			String productName, String productBrand, String productVariant, String productPrice,
			String productQuantity, String posInList, String productCurrency, String appliedCouponClode
			){
						 // Uses the same argument list and column mapping as insertAddCartRow, but
						 // writes to cart_remove_table.
						 SQLiteDatabase database = this.getWritableDatabase();
					 
						 ContentValues values = new ContentValues();
						 values.put(CLMN_CAT_ID, categoryId);
						 values.put(CLMN_CAT_NAME, categoryName);
						 values.put(CLMN_PRO_NAME, productName);
						 values.put(CLMN_PRO_BRAND, productBrand);
						 values.put(CLMN_PRO_VARIANT, productVariant);
						 values.put(CLMN_PRO_PRICE, productPrice);
						 values.put(CLMN_PRO_QTY, productQuantity);
						 values.put(CLMN_PRO_POS, posInList);
						 values.put(CLMN_PRO_CRNCY, productCurrency);
						 values.put(CLMN_PRO_COPN, appliedCouponClode);
					 
						 database.insert(REMOVE_CART_TABLE, null, values);
	}

						
	/**
	 * Mirrors fetchAddCartRows for cart_remove_table, using the same ten indexes into
	 * JsonParser.AddRemoveData.
	 */
	public synchronized ArrayList<JsonParser.AddRemoveData> fetchRemoveCartRows(){
						
					ArrayList<JsonParser.AddRemoveData> remove_cart_data = new ArrayList<JsonParser.AddRemoveData>();
			
					 SQLiteDatabase db = this.getWritableDatabase();
					
					 Cursor cursor = db.query(REMOVE_CART_TABLE, null, null, null, null, null, null);
					 
					// looping through all rows and adding to list
					 if (cursor != null && cursor.getCount() > 0) {
						 cursor.moveToFirst();
						 while (!cursor.isAfterLast()) {
							 JsonParser.AddRemoveData data = new JsonParser.AddRemoveData();
							 data.categoryId = cursor.getString(0);
							 data.categoryName = cursor.getString(1);
							 data.productName = cursor.getString(2);
							 data.productBrand = cursor.getString(3);
							 data.productVariant = cursor.getString(4);
							 data.productPrice = cursor.getString(5);
							 data.productQuantity = cursor.getString(6);
							 data.pos = cursor.getString(7);
							 data.currency = cursor.getString(8);
							 data.coupon = cursor.getString(9);
							 
							 remove_cart_data.add(data);
							 cursor.moveToNext();
						 }
						 cursor.close();
					 } else if (cursor != null) cursor.close();
				    return remove_cart_data;
				}
						
	/**
	 * Deletes all rows of cart_remove_table.
	 */
	public synchronized void clearRemoveCartTable(){
						SQLiteDatabase database = this.getWritableDatabase();
				        database.delete(REMOVE_CART_TABLE, null, null);

				   }
					//------------------------------------------------------------------------------------------------------

					
	//-------------------------------------VIEW CART Table--------------------------------------------------
							
	public synchronized void insertViewCartRow(String productIds, String productPrices){
									 // Stores two text values per row. Each value may itself hold
									 // several ids or prices, because nothing here splits them.
									 SQLiteDatabase database = this.getWritableDatabase();
								 
									 ContentValues values = new ContentValues();
									 values.put(CLMN_PRO_CUBE_ID, productIds);
									 values.put(CLMN_PRO_PRICE, productPrices);
								 
									 database.insert(CART_VIEW_TABLE, null, values);
	}

									
	/**
	 * Returns one JsonParser.ViewCartData per row, with productCubeId from column 0 and
	 * productPrice from column 1.
	 */
	public synchronized ArrayList<JsonParser.ViewCartData> fetchViewCartRows(){
									
									ArrayList<JsonParser.ViewCartData> view_cart_data = new ArrayList<JsonParser.ViewCartData>();
							
									 SQLiteDatabase db = this.getWritableDatabase();
									
									 Cursor cursor = db.query(CART_VIEW_TABLE, null, null, null, null, null, null);
									 
									// looping through all rows and adding to list
									 if (cursor != null && cursor.getCount() > 0) {
										 cursor.moveToFirst();
										 while (!cursor.isAfterLast()) {
											 JsonParser.ViewCartData data = new JsonParser.ViewCartData();
											 data.productCubeId = cursor.getString(0);
											 data.productPrice = cursor.getString(1);
								
											 view_cart_data.add(data);
											 cursor.moveToNext();
										 }
										 cursor.close();
									 } else if (cursor != null) cursor.close();
								    return view_cart_data;
								}
									
	/**
	 * Deletes all rows of cart_view.
	 */
	public synchronized void clearViewCartTable(){
									SQLiteDatabase database = this.getWritableDatabase();
							        database.delete(CART_VIEW_TABLE, null, null);
	
							  }
									//------------------------------------------------------------------------------------------------------
	
								
	//-------------------------------------Wishlist Table--------------------------------------------------
										
	public synchronized void insertWishListRow(String categoryId, String productName,
			String productBrand, String productVariant, String productPrice,
			String productQuantity, String posInList){
										 // Seven arguments for seven columns. There is no category
										 // name or currency parameter because the wishlist table
										 // has neither column.
										 SQLiteDatabase database = this.getWritableDatabase();
									 
										 ContentValues values = new ContentValues();
										 values.put(CLMN_CAT_ID, categoryId);
										 values.put(CLMN_PRO_NAME, productName);
										 values.put(CLMN_PRO_BRAND, productBrand);
										 values.put(CLMN_PRO_VARIANT, productVariant);
										 values.put(CLMN_PRO_PRICE, productPrice);
										 values.put(CLMN_PRO_QTY, productQuantity);
										 values.put(CLMN_PRO_POS, posInList);
									 
										 database.insert(WISHLIST, null, values);
	}

										
	/**
	 * Returns one JsonParser.WishList per row, or an empty list.
	 */
	public synchronized ArrayList<JsonParser.WishList> fetchWishListRows(){
										
										ArrayList<JsonParser.WishList> wishlist_data = new ArrayList<JsonParser.WishList>();
								
										 SQLiteDatabase db = this.getWritableDatabase();		
										 
										 Cursor cursor = db.query(WISHLIST, null, null, null, null, null, null);
										 
										// looping through all rows and adding to list
										 if (cursor != null && cursor.getCount() > 0) {
											 cursor.moveToFirst();
											 while (!cursor.isAfterLast()) {
												 JsonParser.WishList data = new JsonParser.WishList();
												 // Indexes follow CREATE_WISHLIST_TABLE, which has no
												 // categoryName column. productName is at 1 and pos
												 // at 6, each one lower than in the ten-column
												 // tables.
												 data.categoryId = cursor.getString(0);
												 data.productName = cursor.getString(1);
												 data.productBrand = cursor.getString(2);
												 data.productVariant = cursor.getString(3);
												 data.productPrice = cursor.getString(4);
												 data.productQuantity = cursor.getString(5);
												 data.pos = cursor.getString(6);
								
												 wishlist_data.add(data);
												 cursor.moveToNext();
											 }
											 cursor.close();
										 } else if (cursor != null) cursor.close();
									    return wishlist_data;
									}

	/**
	 * Deletes all rows of wishlist.
	 */
	public synchronized void clearWishListTable(){
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(WISHLIST, null, null);
	}
										
	//------------------------------------------------------------------------------------------------------
		
								
	//-------------------------------------Wishlist Add Table--------------------------------------------------
								
	public synchronized void insertAddWishListRow(String categoryId,String categoryName, String productName,
			String productBrand, String productVariant, String productPrice,
			String productQuantity, String posInList, String productCurrency, String appliedCouponClode){
										 // Writes a row to wishlist_add_table using the ten-column
										 // layout shared with the cart tables.
										 SQLiteDatabase database = this.getWritableDatabase();
									 
										 ContentValues values = new ContentValues();
										 values.put(CLMN_CAT_ID, categoryId);
										 values.put(CLMN_CAT_NAME, categoryName);
										 values.put(CLMN_PRO_NAME, productName);
										 values.put(CLMN_PRO_BRAND, productBrand);
										 values.put(CLMN_PRO_VARIANT, productVariant);
										 values.put(CLMN_PRO_PRICE, productPrice);
										 values.put(CLMN_PRO_QTY, productQuantity);
										 values.put(CLMN_PRO_POS, posInList);
										 values.put(CLMN_PRO_CRNCY, productCurrency);
										 values.put(CLMN_PRO_COPN, appliedCouponClode);
										 database.insert(WISHLIST_ADD_TABLE, null, values);
	}

									
	/**
	 * Reads wishlist_add_table into JsonParser.AddRemoveData with indexes 0 to 9, as
	 * fetchAddCartRows does.
	 */
	public synchronized ArrayList<JsonParser.AddRemoveData> fetchAddWishRows(){
									
									ArrayList<JsonParser.AddRemoveData> add_wish_list_data = new ArrayList<JsonParser.AddRemoveData>();
											
									 SQLiteDatabase db = this.getWritableDatabase();
									
									 Cursor cursor = db.query(WISHLIST_ADD_TABLE, null, null, null, null, null, null);
									 
									// looping through all rows and adding to list
									 if (cursor != null && cursor.getCount() > 0) {
										 cursor.moveToFirst();
										 while (!cursor.isAfterLast()) {
											 JsonParser.AddRemoveData data = new JsonParser.AddRemoveData();
											 data.categoryId = cursor.getString(0);
											 data.categoryName = cursor.getString(1);
											 data.productName = cursor.getString(2);
											 data.productBrand = cursor.getString(3);
											 data.productVariant = cursor.getString(4);
											 data.productPrice = cursor.getString(5);
											 data.productQuantity = cursor.getString(6);
											 data.pos = cursor.getString(7);
											 data.currency = cursor.getString(8);
											 data.coupon = cursor.getString(9);
											 add_wish_list_data.add(data);
											 cursor.moveToNext();
										 }
										 cursor.close();
									 } else if (cursor != null) cursor.close();
								    return add_wish_list_data;
									}
									
	/**
	 * Deletes all rows of wishlist_add_table.
	 */
	public synchronized void clearAddWishTable(){
							SQLiteDatabase database = this.getWritableDatabase();
					        database.delete(WISHLIST_ADD_TABLE, null, null);

					   }
						//------------------------------------------------------------------------------------------------------
			
							
	//-------------------------------------Wishlist Remove Table--------------------------------------------------
										
	public synchronized void insertRemoveWishListRow(String categoryId,String categoryName, String productName,
			String productBrand, String productVariant, String productPrice,
			String productQuantity, String posInList, String productCurrency, String appliedCouponClode){
											 // Uses the same mapping as insertAddWishListRow but
											 // writes to wishlist_remove_table.
											 SQLiteDatabase database = this.getWritableDatabase();					 
											 ContentValues values = new ContentValues();
											 values.put(CLMN_CAT_ID, categoryId);
											 values.put(CLMN_CAT_NAME, categoryName);
											 values.put(CLMN_PRO_NAME, productName);
											 values.put(CLMN_PRO_BRAND, productBrand);
											 values.put(CLMN_PRO_VARIANT, productVariant);
											 values.put(CLMN_PRO_PRICE, productPrice);
											 values.put(CLMN_PRO_QTY, productQuantity);
											 values.put(CLMN_PRO_POS, posInList);
											 values.put(CLMN_PRO_CRNCY, productCurrency);
											 values.put(CLMN_PRO_COPN, appliedCouponClode);
										 
											 database.insert(WISHLIST_REMOVE_TABLE, null, values);
	}

										
	/**
	 * Reads wishlist_remove_table into JsonParser.AddRemoveData with indexes 0 to 9.
	 */
	public synchronized ArrayList<JsonParser.AddRemoveData> fetchRemoveWishRows(){
										
										ArrayList<JsonParser.AddRemoveData> remove_wish_list_data = new ArrayList<JsonParser.AddRemoveData>();
												
										 SQLiteDatabase db = this.getWritableDatabase();
										 
										 Cursor cursor = db.query(WISHLIST_REMOVE_TABLE, null, null, null, null, null, null);
										 
										// looping through all rows and adding to list
										 if (cursor != null && cursor.getCount() > 0) {
											 cursor.moveToFirst();
											 while (!cursor.isAfterLast()) {
												 JsonParser.AddRemoveData data = new JsonParser.AddRemoveData();
												 data.categoryId = cursor.getString(0);
												 data.categoryName = cursor.getString(1);
												 data.productName = cursor.getString(2);
												 data.productBrand = cursor.getString(3);
												 data.productVariant = cursor.getString(4);
												 data.productPrice = cursor.getString(5);
												 data.productQuantity = cursor.getString(6);
												 data.pos = cursor.getString(7);
												 data.currency = cursor.getString(8);
												 data.coupon = cursor.getString(9);
												 remove_wish_list_data.add(data);
												 cursor.moveToNext();
											 }
											 cursor.close();
										 } else if (cursor != null) cursor.close();
									    return remove_wish_list_data;
										}
										
	/**
	 * Deletes all rows of wishlist_remove_table.
	 */
	public synchronized void clearRemoveWishTable(){
								SQLiteDatabase database = this.getWritableDatabase();
						        database.delete(WISHLIST_REMOVE_TABLE, null, null);

						   }
							//------------------------------------------------------------------------------------------------------

	//-------------------------------------Coupon Enter Table--------------------------------------------------
	
      public synchronized void insertCouponEnterRow(String couponId){
 		 // Stores one row per entered coupon id. Calling this twice with the same id stores two
 		 // rows, because the table has no key.
 		 SQLiteDatabase database = this.getWritableDatabase();

 		 ContentValues values = new ContentValues();
 		 values.put(CLMN_CPN_ID, couponId);

 		 database.insert(COUPON_ENTER_TABLE, null, values);
 	}

     /**
      * Returns the coupon ids as plain strings, one per row, or an empty list.
      */
     public synchronized ArrayList<String> fetchCouponEnterRows(){

 		ArrayList<String> coupons = new ArrayList<String>();

 		 SQLiteDatabase db = this.getWritableDatabase();
 		 
 		 Cursor cursor = db.query(COUPON_ENTER_TABLE, null, null, null, null, null, null);
 		 
 		// looping through all rows and adding to list
 		 if (cursor != null && cursor.getCount() > 0) {
 			 cursor.moveToFirst();
 			 while (!cursor.isAfterLast()) {
 				 String coupon = cursor.getString(0);
 				 coupons.add(coupon);
 				 cursor.moveToNext();
 			 }
 			 cursor.close();
 		 } else if (cursor != null) cursor.close();
 	    return coupons;
 	}

 /**
  * Deletes all rows of coupon_enter.
  */
 public synchronized void clearCouponEnterTable(){
     SQLiteDatabase database = this.getWritableDatabase();
     database.delete(COUPON_ENTER_TABLE, null, null);

 }
//-------------------------------------Coupon Applied Table--------------------------------------------------
										
public synchronized void insertCouponAppliedRow(String couponId,String couponCode, String discountAchieved){
											 // Stores id, code and discount as three text values
											 // in coupon_applied.
											 SQLiteDatabase database = this.getWritableDatabase();
										 
											 ContentValues values = new ContentValues();
											 values.put(CLMN_CPN_ID, couponId);
											 values.put(CLMN_CPN_CODE, couponCode);
											 values.put(CLMN_CPN_DIS, discountAchieved);
										 
											 database.insert(COUPON_APPLIED_TABLE, null, values);
                                          }

										
	/**
	 * Returns one JsonParser.CouponAppliedData per row, with couponId at 0, couponCode at 1 and
	 * discount at 2.
	 */
	public synchronized ArrayList<JsonParser.CouponAppliedData> fetchCouponAppliedRows(){
										
										ArrayList<JsonParser.CouponAppliedData> applied_coupon_data = new ArrayList<JsonParser.CouponAppliedData>();
								
										 SQLiteDatabase db = this.getWritableDatabase();
								
								
										 Cursor cursor = db.query(COUPON_APPLIED_TABLE, null, null, null, null, null, null);
										 
										// looping through all rows and adding to list
										 if (cursor != null && cursor.getCount() > 0) {
											 cursor.moveToFirst();
											 while (!cursor.isAfterLast()) {
												 JsonParser.CouponAppliedData data = new JsonParser.CouponAppliedData();
												 data.couponId = cursor.getString(0);
												 data.couponCode = cursor.getString(1);
												 data.discount = cursor.getString(2);
								
												 applied_coupon_data.add(data);
												 cursor.moveToNext();
											 }
											 cursor.close();
										 } else if (cursor != null) cursor.close();
									    return applied_coupon_data;
										}
							
	/**
	 * Deletes all rows of coupon_applied.
	 */
	public synchronized void clearCouponAppliedTable(){
				SQLiteDatabase database = this.getWritableDatabase();
				database.delete(COUPON_APPLIED_TABLE, null, null);

	  }
	//------------------------------------------------------------------------------------------------------
	
		
	//-------------------------------------Coupon Denied Table--------------------------------------------------
											
	public synchronized void insertCouponDeniedRow(String couponId,String couponCode, String reason){
												 // Stores id, code and reason in coupon_denied.
												 SQLiteDatabase database = this.getWritableDatabase();
											 
												 ContentValues values = new ContentValues();
												 values.put(CLMN_CPN_ID, couponId);
												 values.put(CLMN_CPN_CODE, couponCode);
												 values.put(CLMN_CPN_REASON, reason);
											 
												 database.insert(COUPON_DENIED_TABLE, null, values);
	}


	/**
	 * Returns one JsonParser.CouponDeniedData per row, reading reason from column 2.
	 */
	public synchronized ArrayList<JsonParser.CouponDeniedData> fetchCouponDeniedRows(){

		ArrayList<JsonParser.CouponDeniedData> denied_coupon_data = new ArrayList<JsonParser.CouponDeniedData>();

		 SQLiteDatabase db = this.getWritableDatabase();
		
		 Cursor cursor = db.query(COUPON_DENIED_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				 JsonParser.CouponDeniedData data = new JsonParser.CouponDeniedData();
				 data.couponId = cursor.getString(0);
				 data.couponCode = cursor.getString(1);
				 data.reason = cursor.getString(2);

				 denied_coupon_data.add(data);
				 cursor.moveToNext();
			 }
			 cursor.close();
		 } else if (cursor != null) cursor.close();
	    return denied_coupon_data;
	}

	/**
	 * Deletes all rows of coupon_denied.
	 */
	public synchronized void clearCouponDeniedTable(){
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete(COUPON_DENIED_TABLE, null, null);

	}
//------------------------------------------------------------------------------------------------------

//-------------------------------------Coupon Removed Table--------------------------------------------------
						
	public synchronized void insertCouponRemovedRow(String couponId,String couponCode, String reason){
							 // Stores id, code and reason in coupon_removed, which has the same
							 // layout as coupon_denied.
							 SQLiteDatabase database = this.getWritableDatabase();
						 
							 ContentValues values = new ContentValues();
							 values.put(CLMN_CPN_ID, couponId);
							 values.put(CLMN_CPN_CODE, couponCode);
							 values.put(CLMN_CPN_REASON, reason);
						 
							 database.insert(COUPON_REMOVED_TABLE, null, values);
	}


	/**
	 * Returns coupon_removed rows as JsonParser.CouponDeniedData, the type also used for denied
	 * coupons, because both tables have the same three columns.
	 */
	public synchronized ArrayList<JsonParser.CouponDeniedData> fetchCouponRemovedRows(){

		ArrayList<JsonParser.CouponDeniedData> removed_coupon_data = new ArrayList<JsonParser.CouponDeniedData>();

		 SQLiteDatabase db = this.getWritableDatabase();
		
		 Cursor cursor = db.query(COUPON_REMOVED_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				 JsonParser.CouponDeniedData data = new JsonParser.CouponDeniedData();
				 data.couponId = cursor.getString(0);
				 data.couponCode = cursor.getString(1);
				 data.reason = cursor.getString(2);

				 removed_coupon_data.add(data);
				 cursor.moveToNext();
			 }
			 cursor.close();
		 } else if (cursor != null) cursor.close();
	    return removed_coupon_data;
	}

	/**
	 * Deletes all rows of coupon_removed.
	 */
	public synchronized void clearCouponRemovedTable(){
	SQLiteDatabase database = this.getWritableDatabase();
	database.delete(COUPON_REMOVED_TABLE, null, null);

	}
	//------------------------------------------------------------------------------------------------------

//-------------------------------------Checkout Started Table--------------------------------------------------
									
	public synchronized void insertCheckoutRow(String orderId,String totalPriceIncludingTax, String totalPriceExcludingTax, String shippingMode,
			String totalAppliedTax, String totalDiscountAchieved, String appliedCouponCode, String currency, String shippingMethod,
			String paymentMethod, String productList){
										 // Eleven arguments, one per column of checkout_started.
										 // productList goes to the productCubeId column and
										 // appliedCouponCode goes to coupon.
										 SQLiteDatabase database = this.getWritableDatabase();
									 
										 ContentValues values = new ContentValues();
										 values.put(CLMN_ORDER_ID, orderId);
										 values.put(CLMN_PRICE_WITH_TAX, totalPriceIncludingTax);
										 values.put(CLMN_PRICE_WITHOUT_TAX, totalPriceExcludingTax);
										 values.put(CLMN_SHIPPING_MODE, shippingMode);
										 values.put(CLMN_TOTAL_TAX, totalAppliedTax);
										 values.put(CLMN_TOTAL_DISCOUNT, totalDiscountAchieved);
										 values.put(CLMN_PRO_COPN, appliedCouponCode);
										 values.put(CLMN_PRO_CRNCY, currency);
										 values.put(CLMN_SHIPPING_METHOD, shippingMethod);
										 values.put(CLMN_PAYMENT_METHOD, paymentMethod);
										 values.put(CLMN_PRO_CUBE_ID, productList);
									 
										 database.insert(CHECKOUT_TABLE, null, values);
										
	}


	/**
	 * Returns one JsonParser.CheckoutData per stored checkout, or an empty list.
	 */
	public synchronized ArrayList<JsonParser.CheckoutData> fetchCheckoutRows(){

		ArrayList<JsonParser.CheckoutData> checkout_data = new ArrayList<JsonParser.CheckoutData>();

		 SQLiteDatabase db = this.getWritableDatabase();
		
		 Cursor cursor = db.query(CHECKOUT_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				 JsonParser.CheckoutData data = new JsonParser.CheckoutData();
				 // Positions follow CREATE_TABLE: 0 is orderId through 5 totalDiscountAchieved,
				 // then 6 coupon, 7 currency, 8 shippingMethod, 9 paymentMethod and 10
				 // productCubeId.
				 data.orderId = cursor.getString(0);
				 data.totalPriceIncludingTax = cursor.getString(1);
				 data.totalPriceExcludingTax = cursor.getString(2);
				 data.shippingMode = cursor.getString(3);
				 data.totalAppliedTax = cursor.getString(4);
				 data.totalDiscountAchieved = cursor.getString(5);
				 data.coupon = cursor.getString(6);
				 data.currency = cursor.getString(7);
				 data.shippingMethod = cursor.getString(8);
				 data.paymentMethod = cursor.getString(9);
				 data.productCubeId = cursor.getString(10);

				 checkout_data.add(data);
				 cursor.moveToNext();
			 }
			 cursor.close();
		 } else if (cursor != null) cursor.close();
	    return checkout_data;
	}

	/**
	 * Deletes all rows of checkout_started.
	 */
	public synchronized void clearCheckoutTable(){
	SQLiteDatabase database = this.getWritableDatabase();
	database.delete(CHECKOUT_TABLE, null, null);

	  }
	//------------------------------------------------------------------------------------------------------

//-------------------------------------Order Cancel Table--------------------------------------------------
	
	public synchronized void insertCancelOrderRow(String orderId){
		 // Stores one row per cancelled order id in order_cancel.
		 SQLiteDatabase database = this.getWritableDatabase();

		 ContentValues values = new ContentValues();
		 values.put(CLMN_ORDER_ID, orderId);

		 database.insert(ORDER_CANCEL_TABLE, null, values);
	}



	/**
	 * Returns the cancelled order ids as plain strings, one per row.
	 */
	public synchronized ArrayList<String> fetchCancelOrderRows(){

		ArrayList<String> order_ids = new ArrayList<String>();

   	 SQLiteDatabase db = this.getWritableDatabase();
		
		 Cursor cursor = db.query(ORDER_CANCEL_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				 String orderId = cursor.getString(0);
				 order_ids.add(orderId);
				 cursor.moveToNext();
			 }
			 cursor.close();
		 } else if (cursor != null) cursor.close();
	    return order_ids;
	}

	/**
	 * Deletes all rows of order_cancel.
	 */
	public synchronized void clearCancelOrderTable(){
	SQLiteDatabase database = this.getWritableDatabase();
	database.delete(ORDER_CANCEL_TABLE, null, null);

	}



   //------------------------------------------------------------------------------------------------------

//-------------------------------------Menu Action Table--------------------------------------------------
									
	public synchronized void insertMenuRow(String category, String action, String label){
										 // Stores category, action and label as one row of
										 // menu_action.
										 SQLiteDatabase database = this.getWritableDatabase();
									 
										 ContentValues values = new ContentValues();
										 values.put(CLMN_CAT, category);
										 values.put(CLMN_ACT, action);
										 values.put(CLMN_LAB, label);
									 
										 database.insert(MENU_ACTION_TABLE, null, values);
	}


	/**
	 * Returns one JsonParser.MenuData per row, with category, action and label from columns 0, 1
	 * and 2.
	 */
	public synchronized ArrayList<JsonParser.MenuData> fetchMenuRows(){

		ArrayList<JsonParser.MenuData> menu_data = new ArrayList<JsonParser.MenuData>();

		 SQLiteDatabase db = this.getWritableDatabase();
	
		 Cursor cursor = db.query(MENU_ACTION_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				 JsonParser.MenuData data = new JsonParser.MenuData();
				 data.category = cursor.getString(0);
				 data.action = cursor.getString(1);
				 data.label = cursor.getString(2);
				 menu_data.add(data);
				 cursor.moveToNext();
			 }
			 cursor.close();
		 } else if (cursor != null) cursor.close();
	    return menu_data;
	}

	/**
	 * Deletes all rows of menu_action.
	 */
	public synchronized void clearMenuTable(){
		SQLiteDatabase database = this.getWritableDatabase();
        database.delete(MENU_ACTION_TABLE, null, null);

  }

//------------------------------------------------------------------------------------------------------

//-------------------------------------Scren Table--------------------------------------------------
									
	public synchronized void insertScreenRow(String name){
										 // Stores one screen name per call; repeated names produce
										 // repeated rows.
										 SQLiteDatabase database = this.getWritableDatabase();
									 
										 ContentValues values = new ContentValues();
										 values.put(CLMN_SCREEN_NAME, name);
										 
									 
										 database.insert(SCREENS_TABLE, null, values);
	}


	/**
	 * Returns the screen names as plain strings, in the order SQLite scans them.
	 */
	public synchronized ArrayList<String> fetchScreenRows(){

		ArrayList<String> screen_names = new ArrayList<String>();

   	 SQLiteDatabase db = this.getWritableDatabase();
		
		 Cursor cursor = db.query(SCREENS_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				 String name = cursor.getString(0);
				 screen_names.add(name);
				 cursor.moveToNext();
			 }
			 cursor.close();
		 } else if (cursor != null) cursor.close();
	    return screen_names;
	}

	/**
	 * Deletes all rows of screens.
	 */
	public synchronized void clearScreenTable(){
		SQLiteDatabase database = this.getWritableDatabase();
        database.delete(SCREENS_TABLE, null, null);

  }
//------------------------------------------------------------------------------------------------------



//-------------------------------------ME User Table--------------------------------------------------
	
	public synchronized void insertUserAppRow(String Registration_Status, String F_Name, String L_Name, String Age,
			String Gender,String City,String Address,String Phone_No,String Contact_Info){
		
										 // Empties meuser first so the new row replaces any
										 // earlier one. clearMeUserTable is synchronized on the
										 // same instance, and Java monitors are reentrant, so
										 // calling it while this method holds the lock does not
										 // block. Its exceptions are caught inside it, so the
										 // insert below still runs if the delete fails.
										 clearMeUserTable();
										
		
										 SQLiteDatabase database = this.getWritableDatabase();
									 
										 ContentValues values = new ContentValues();
										 values.put(CLMN_REG_STATUS, Registration_Status);										
										 values.put(CLMN_F_NAME, F_Name);
										 values.put(CLMN_L_NAME, L_Name);
										 values.put(CLMN_AGE, Age);
										 values.put(CLMN_GENDER, Gender);
										 values.put(CLMN_CITY, City);
										 values.put(CLMN_ADD, Address);
										 values.put(CLMN_PH_NO, Phone_No);
										 values.put(CLMN_CONTACT_INFO, Contact_Info);
										 // Nine arguments go to nine columns; City goes to the
										 // column named appPkg.
										 database.insert(ME_USER_TABLE, null, values);
	}
	
	
	
	/**
	 * Returns one JsonParser.UserData rather than a list. When meuser is empty, the object comes
	 * back with no fields set by this method.
	 */
	public synchronized JsonParser.UserData fetchUserAppRow(){
	
		
			JsonParser.UserData user_data = new JsonParser.UserData();
			 

			 SQLiteDatabase db = this.getWritableDatabase();
			 // Only the query and the reads are inside the try. A failure in getWritableDatabase
			 // above is not caught here and reaches the caller.
			 try{
			 Cursor cursor = db.query(ME_USER_TABLE, null, null, null, null, null, null);
			 
			// looping through all rows and adding to list
			 if (cursor != null && cursor.getCount() > 0) {
				 cursor.moveToFirst();
				 // Every row writes into the same object, so with more than one row the fields end
				 // up holding the values of the last row read. After a successful delete,
				 // insertUserAppRow's clear leaves just one row.
				 while (!cursor.isAfterLast()) {				
					 
					 user_data.Registration_Status = cursor.getString(0);
					 user_data.F_Name = cursor.getString(1);
					 user_data.L_Name = cursor.getString(2);
					 user_data.Age = cursor.getString(3);
					 user_data.Gender = cursor.getString(4);
					 user_data.City = cursor.getString(5);
					 user_data.Address = cursor.getString(6);
					 user_data.Phone_No = cursor.getString(7);
					 user_data.Contact_Info = cursor.getString(8);
					 cursor.moveToNext();
				 }
				 cursor.close();
			 } else if (cursor != null) cursor.close();
			 }
			 catch (Exception e) {
				 // Any exception from the query or the reads is printed and swallowed. The method
				 // then returns the object with whatever fields were set before the failure.
				 e.printStackTrace();
			}
			  return user_data;
	}
	

	/**
	 * Deletes all rows of meuser. Unlike the other clear methods, the open and the delete are
	 * wrapped so that any exception is printed rather than thrown.
	 */
	public synchronized void clearMeUserTable(){
		try{
		SQLiteDatabase database = this.getWritableDatabase();
        database.delete(ME_USER_TABLE, null, null);
		}
		
         catch (Exception e) {
          e.printStackTrace();
		}

  }
	
	

//------------------------------------------------------------------------------------------------------
	
	
	//-------------------------------------ME Reward Table--------------------------------------------------
	
	public synchronized void insertMewardRow(String eventId, String ruleId){
			
		// Stores one pair of event id and rule id in meward.
		SQLiteDatabase database = this.getWritableDatabase();
		 
		 ContentValues values = new ContentValues();
		 values.put(CLMN_EVENT_ID, eventId);										
		 values.put(CLMN_RULE_ID, ruleId);										
		 
	 
		 database.insert(ME_WARD_TABLE, null, values);
			
	}
	
	
	
	
	/**
	 * Returns one JsonParser.MewardData per row, with eventId from column 0 and ruleId from column
	 * 1.
	 */
	public synchronized ArrayList<JsonParser.MewardData> fetchMewardRow(){
	
			ArrayList<JsonParser.MewardData> meRward_data = new ArrayList<JsonParser.MewardData>();
		
			 SQLiteDatabase db = this.getWritableDatabase();
			 
			 Cursor cursor = db.query(ME_WARD_TABLE, null, null, null, null, null, null);
			 
			// looping through all rows and adding to list
			 if (cursor != null && cursor.getCount() > 0) {
				 cursor.moveToFirst();
				 while (!cursor.isAfterLast()) {
					 JsonParser.MewardData data = new JsonParser.MewardData();
					 data.eventId = cursor.getString(0);
					 data.ruleId = cursor.getString(1);
					 meRward_data.add(data);
					 cursor.moveToNext();
				 }
				 cursor.close();
			 } else if (cursor != null) cursor.close();
			  return meRward_data;
	}
	

	/**
	 * Deletes all rows of meward.
	 */
	public synchronized void clearMewardTable(){

		SQLiteDatabase database = this.getWritableDatabase();
        database.delete(ME_WARD_TABLE, null, null);

  }
	

//------------------------------------------------------------------------------------------------------	
	
	//-------------------------------------ME Pro Table--------------------------------------------------
	
	public synchronized void insertMeProRow(String ProductCubeId){
			
		// Stores one product id per row in mepro.
		SQLiteDatabase database = this.getWritableDatabase();
		 
		 ContentValues values = new ContentValues();
		 values.put(CLMN_PRO_CUBE_ID, ProductCubeId);										
		 
		 database.insert(ME_PRO_TABLE, null, values);
			
	}
	
	
	/**
	 * Returns one JsonParser.MeproData per row, copying the single column productCubeId into
	 * cubeId.
	 */
	public synchronized ArrayList<JsonParser.MeproData> fetchMeProRow(){
	
		ArrayList<JsonParser.MeproData> mePro_data = new ArrayList<JsonParser.MeproData>();
	
		 SQLiteDatabase db = this.getWritableDatabase();
		 
		 Cursor cursor = db.query(ME_PRO_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				 JsonParser.MeproData data = new JsonParser.MeproData();
				 data.cubeId = cursor.getString(0);
				 mePro_data.add(data);
				 cursor.moveToNext();
			 }
			 cursor.close();
		 } else if (cursor != null) cursor.close();
		  return mePro_data;
	}
	
	
	
	/**
	 * Deletes all rows of mepro.
	 */
	public synchronized void clearMeProTable(){

		SQLiteDatabase database = this.getWritableDatabase();
        database.delete(ME_PRO_TABLE, null, null);

  }
	

//------------------------------------------------------------------------------------------------------
	
	
	//-------------------------------------ME Shopcoin Table--------------------------------------------------
	
	public synchronized void insertMeShopcoinRow(String ProductCubeId, String action, String label){
			
		// Writes ProductCubeId, then action into PurchaseType and label into ItemType.
		SQLiteDatabase database = this.getWritableDatabase();
		 
		 ContentValues values = new ContentValues();
		 values.put(CLMN_PRO_CUBE_ID, ProductCubeId);										
		 values.put(CLMN_PURCHASE_TYPE, action);	
		 values.put(CLMN_ITEM_TYPE, label);	
		 database.insert(ME_SHOP_COIN_TABLE, null, values);
			
	}
	
	
	/**
	 * Unlike the other fetch methods, this one builds Product objects through their setters
	 * instead of JsonParser holders.
	 */
	public synchronized ArrayList<Product> fetchMeShopcoinRow(){
	
		ArrayList<Product> meShopcoin_data = new ArrayList<Product>();
	
		 SQLiteDatabase db = this.getWritableDatabase();
		 
		 Cursor cursor = db.query(ME_SHOP_COIN_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				 Product data = new Product();
				 // Column 0 goes to setProductId, column 1 to setPurchaseType and column 2 to
				 // setItemType. For example, a row stored by insertMeShopcoinRow("p9", "buy",
				 // "coin") passes "p9", "buy" and "coin" to those three setters in turn.
				 data.setProductId(cursor.getString(0));
				 data.setPurchaseType(cursor.getString(1));
				 data.setItemType(cursor.getString(2));
				
				 meShopcoin_data.add(data);
				 cursor.moveToNext();
			 }
			 cursor.close();
		 } else if (cursor != null) cursor.close();
		  return meShopcoin_data;
	}
	
	

	/**
	 * Deletes all rows of meshopcoin.
	 */
	public synchronized void clearMeShopcoinTable(){

		SQLiteDatabase database = this.getWritableDatabase();
        database.delete(ME_SHOP_COIN_TABLE, null, null);

  }
	

//------------------------------------------------------------------------------------------------------
	
	
	//-------------------------------------Me Push Table--------------------------------------------------
	
	public synchronized void insertMePushRow(String RecieveStatus, String OpenedStatus, String ClickedStatus,
			                                 String Time_Zone, String action){
			
		// mepush reuses the timeZOne and action column names of other tables. The five arguments
		// map to RecieveStatus, OpenedStatus, ClickedStatus, timeZOne and action, in that order.
		SQLiteDatabase database = this.getWritableDatabase();
		 
		 ContentValues values = new ContentValues();
		 values.put(CLMN_RECIEVE_STATUS, RecieveStatus);										
		 values.put(CLMN_OPENED_STATUS, OpenedStatus);	
		 values.put(CLMN_CLICKED_STATUS, ClickedStatus);	
		 values.put(CLMN_TIME_ZONE, Time_Zone);	
         values.put(CLMN_ACT, action); 		 
		 
		 database.insert(ME_PUSH_TABLE, null, values);
			
	}
	
	
	/**
	 * Returns one JsonParser.MePushData per row, or an empty list.
	 */
	public synchronized ArrayList<JsonParser.MePushData> fetchMePushRow(){
	
		ArrayList<JsonParser.MePushData> mePush_data = new ArrayList<JsonParser.MePushData>();
	
		 SQLiteDatabase db = this.getWritableDatabase();
		 
		 Cursor cursor = db.query(ME_PUSH_TABLE, null, null, null, null, null, null);
		 
		// looping through all rows and adding to list
		 if (cursor != null && cursor.getCount() > 0) {
			 cursor.moveToFirst();
			 while (!cursor.isAfterLast()) {
				JsonParser.MePushData data = new JsonParser.MePushData();
				 
				// Indexes 0 to 4 follow the column order of CREATE_ME_PUSH_TABLE, so Time_Zone
				// comes from column 3 and action from column 4.
				data.RecieveStatus = cursor.getString(0);
				data.OpenedStatus = cursor.getString(1);
				data.ClickedStatus =  cursor.getString(2);
				data.Time_Zone = cursor.getString(3);
				data.action = cursor.getString(4);
				mePush_data.add(data);
				 cursor.moveToNext();
			 }
			 cursor.close();
		 } else if (cursor != null) cursor.close();
		  return mePush_data;
	}
	
	
	/**
	 * Deletes all rows of mepush.
	 */
	public synchronized void clearMePushTable(){

		SQLiteDatabase database = this.getWritableDatabase();
	    database.delete(ME_PUSH_TABLE, null, null);

  }
	

//------------------------------------------------------------------------------------------------------
	
}
