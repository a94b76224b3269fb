/*
 * A serializable row model for the lock list, holding the display fields, the checked (locked)
 * state, a type string and an id. The adapter reads the type to choose how a row is drawn and
 * which clicks may change its checked state. Equality and hashing use only pkg_name.
 */
package mig.applock.smart;

import java.io.Serializable;
import java.util.Set;

public class NewAppData implements Serializable{
	private static final long serialVersionUID = 1111146;
	
	/**protectionType*/
	protected static final String switch_lock = "switch_lock";
	protected static final String device_app = "device";
	protected static final String advanced = "advanced";
	protected static final String advanced_contact ="advanced_contact";
	protected static final String advanced_unistall = "advanced_unistall";
	protected static final String advanced_forced = "advanced_forced";
	
		private boolean isChecked;
		private String name;
		private String pkg_name;
		private String app_desc;
		/**
		 * Extra package names that join the locked set along with pkg_name when the row is
		 * checked.
		 */
		private Set<String> pkg_list;
		/**
		 * A drawable resource id, drawn as the icon background for the advanced and switch rows.
		 */
		private int drawable;
		private String pkg_namedesc;
		private String type;
		private int id;		
		public String getPkg_name() {
			return pkg_name;
		}

		public String getPkg_nameDesc() {
			return pkg_namedesc;
		}
		public void setPkg_name(String pkg_name) {
			this.pkg_name = pkg_name;
		}
		public void setPkg_nameDesc(String pkg_namedesc) {
			this.pkg_namedesc = pkg_namedesc;
		}
		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		
		/**
		 * Only pkg_name is used, so two entries with the same package are equal and collapse in a
		 * HashSet. pkg_name must be set before hashing or comparing.
		 */
		@Override
		public int hashCode() {
			int hashcode=0;
			hashcode=hashcode+pkg_name.hashCode();
			return hashcode;
		}
		@Override
		public boolean equals(Object obj) {
			if (obj instanceof NewAppData) 
			{
			NewAppData other=(NewAppData) obj;
				return other.pkg_name.equals(this.pkg_name);
			
			}
				return false;
		}
		@Override
		public String toString() {
			return "name = "+name+" pkg_name = "+pkg_name+" isChecked = "+isChecked;
			
		}

		public String getApp_desc() {
			return app_desc;
		}

		public void setApp_desc(String app_desc) {
			this.app_desc = app_desc;
		}

		public Set<String> getPkg_list() {
			return pkg_list;
		}

		public void setPkg_list(Set<String> pkg_list) {
			this.pkg_list = pkg_list;
		}

		public int getDrawable() {
			return drawable;
		}

		public void setDrawable(int drawable) {
			this.drawable = drawable;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}
}
