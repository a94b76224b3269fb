/*
 * Holds one recoverable item's id, name, path, mime type, save type and database handle; equality
 * and hashing depend on the name alone.
 */
package mig.recovery;

import mig.datahandler.DBHandler2;

public class RecoverData  {

	 private DBHandler2 database;
	 private String id;
	 private String dataName;
	 private String dataPath;
	 private String mimetype;
	 private String saveTpe;

	public String getSaveTpe() {
		return saveTpe;
	}
	public void setSaveTpe(String saveTpe) {
		this.saveTpe = saveTpe;
	}
		 /**
		  * Replaces a null, empty or "null" id with "0" and stores it, so later reads also return
		  * "0".
		  */
		 public String getId() {
			 if(id == null || id.equalsIgnoreCase("null") || id.equalsIgnoreCase("")) {
				 id= "0";
			    }
			return id;
		}
	    public void setId(String id) {
	   	 
	   	 System.out.println("RecoverData.setId check valuemain set >>>>>>>>>"+id);
	   	 // A "null" string in any case becomes "0". An empty string is kept until getId replaces
	   	 // it, and a null argument throws from equalsIgnoreCase.
	   	 this.id = id.equalsIgnoreCase("null")?"0":id;
	    }
	    public DBHandler2 getDatabase() {
			return database;
		}
		public void setDatabase(DBHandler2 database) {
			this.database = database;
		}
	    public void setDataName(String dataName) {
			this.dataName = dataName;
		}
		public String getDataName() {
			return dataName;
		}
		public void setDataPath(String dataPath) {
			this.dataPath = dataPath;
		}
		public String getDataPath() {
			return dataPath;
		}
		public void setMimeType(String mimetype) {
			this.mimetype = mimetype;
		}
		
		public String getMimeType() {
			return mimetype;
		}
		  
		
		/**
		 * Uses only the data name, matching equals, so two records with the same name but
		 * different paths collapse in a hash set; a null name throws here.
		 */
		@Override
	     public int hashCode() {
	         int hashcode = 0;
	         hashcode += dataName.hashCode();
	         return hashcode;
	     }
	 
	     @Override
	     public boolean equals(Object obj) {
	         // Objects of other types, and null, are never equal to a record.
	         if (obj instanceof RecoverData) {
	        	 RecoverData pp = (RecoverData) obj;
	             return (pp.dataName.equals(this.dataName) );
	         } else {
	             return false;
	         }
	     }
	}
