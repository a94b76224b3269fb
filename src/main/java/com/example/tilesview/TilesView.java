/*
 * Holds one shared mutable int in a static field, starting at -1.
 */
package com.example.tilesview;

public class TilesView {
    public static int i = -1;
}
