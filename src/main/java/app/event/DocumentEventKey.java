package app.event;

import com.itextpdf.kernel.pdf.PdfPage;

public final class DocumentEventKey extends EventKey {
    /**
     * The page is only used for its getDocument call. No reference to it is kept.
     */
    public DocumentEventKey(String key, PdfPage page) {
        super(key);
        page.getDocument();
    }
}
