// Stand-in for the barteksc PDF viewer's OnLoadCompleteListener for builds and Robolectric runs here.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
