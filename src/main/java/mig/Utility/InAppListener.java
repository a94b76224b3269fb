/*
 * Callback with one method reporting whether an operation succeeded.
 */
package mig.Utility;

public interface InAppListener {

 void finish(boolean success);

}
