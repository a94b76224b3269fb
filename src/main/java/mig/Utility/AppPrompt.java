/*
 * Declares an empty class with no fields or methods.
 */
package mig.Utility;

public class AppPrompt {
}
