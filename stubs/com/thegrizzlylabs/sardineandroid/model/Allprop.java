// Stand-in for sardine-android's <allprop/> element (not served).
package com.thegrizzlylabs.sardineandroid.model;

public class Allprop {
}
