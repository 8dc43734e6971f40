// Stand-in for com.github.barteksc.pdfviewer.PDFView: the real view renders with native code that can't load here.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * A plain view that keeps the bytes of the document it loaded; it draws no pages. Inflated from
 * the pdf_viewer layout, so it has the XML constructor.
 */
public class PDFView extends View {
    private byte[] document;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bytes of the loaded document, or null before a load or after a failed one.
     */
    public byte[] getDocument() {
        return document;
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /**
     * Holds the source until load() reads it into the view.
     */
    public final class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * Reads the whole stream and closes it. A stream that fails to read leaves the view with no
         * document.
         */
        public void load() {
            try (InputStream in = this.stream) {
                // The stream is read on the calling thread here, while PDFView decodes in the
                // background and reports failures to an onError listener.
                document = in.readAllBytes();
            } catch (IOException e) {
                Log.e("PDFView", "Loading the document failed", e);
                document = null;
            }
            invalidate();
        }
    }
}
