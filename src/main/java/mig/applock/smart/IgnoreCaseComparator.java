/*
 * Sorts app entries alphabetically by display name, ignoring case.
 */
package mig.applock.smart;

import java.util.Comparator;

public class IgnoreCaseComparator implements Comparator<NewAppData> {
    public int compare( NewAppData ac1, NewAppData ac2 ) {
      return ac1.getName().compareToIgnoreCase( ac2.getName() );
    }
}
