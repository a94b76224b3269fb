// Stand-in for the Vungle ad SDK (not served by any registry here): only the members the app calls.
package com.vungle.publisher;

public enum Orientation {
    autoRotate
}
