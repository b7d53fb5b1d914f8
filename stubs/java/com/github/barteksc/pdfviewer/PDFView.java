// Stand-in for the barteksc PDF viewer's PDFView (not served) for builds and Robolectric runs here: no
// renderer; load() reads the stream, checks the "%PDF" header and counts page objects
// ("/Type /Page"; 0 when they sit in compressed object streams), then reports the count or the
// error on the main looper. Draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    private static int countPages(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = stream) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) throw new IOException("File is not a PDF: no %PDF header");
        int pages = 0;
        for (Matcher m = PAGE_OBJECT.matcher(text); m.find(); ) pages++;
        return pages;
    }

    public final class Configurator {
        private final InputStream stream;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;
        private int spacing;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            // Stored here but never read; the library puts this gap between rendered pages.
            this.spacing = spacing;
            return this;
        }

        /**
         * The library decodes on a background thread; this stub reads and scans the whole stream
         * on the calling thread before returning and posts only the listener calls.
         */
        public void load() {
            try {
                int pages = countPages(stream);
                pageCount = pages;
                if (onLoad != null) mainHandler.post(() -> onLoad.loadComplete(pages));
            } catch (IOException | RuntimeException e) {
                pageCount = 0;
                if (onError != null) mainHandler.post(() -> onError.onError(e));
            }
        }
    }
}
