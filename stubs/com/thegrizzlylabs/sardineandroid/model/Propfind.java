// Stand-in for sardine-android's PROPFIND request body (not served): only allprop is asked for.
package com.thegrizzlylabs.sardineandroid.model;

public class Propfind {
    private Allprop allprop;

    public void setAllprop(Allprop allprop) {
        this.allprop = allprop;
    }

    public Allprop getAllprop() {
        return allprop;
    }
}
