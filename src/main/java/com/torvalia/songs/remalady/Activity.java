/*
 * Empty subclass of the platform Activity that adds no behaviour.
 */
package com.torvalia.songs.remalady;

public class Activity extends android.app.Activity {
}
