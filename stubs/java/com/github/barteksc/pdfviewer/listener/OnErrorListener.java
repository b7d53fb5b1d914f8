// Stand-in for the barteksc PDF viewer's OnErrorListener for builds and Robolectric runs here.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
