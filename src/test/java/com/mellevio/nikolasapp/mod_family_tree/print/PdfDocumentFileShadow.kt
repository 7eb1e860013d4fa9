/*
 * Robolectric shadow that keeps no state of its own. Document creation returns a fixed handle,
 * finishing a page and closing do nothing, and each page starts on its own new Canvas.
 * nativeWriteTo builds the file only from the real document's list of finished pages, so every
 * finished page gives one page object whose MediaBox holds its width and height. TreePrintTest
 * reads those MediaBox entries to count and measure pages.
 */
package com.mellevio.nikolasapp.mod_family_tree.print

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.io.ByteArrayOutputStream
import java.io.OutputStream

/**
 * Test stand-in for the native side of android.graphics.pdf.PdfDocument, which Robolectric does not
 * provide: it writes a PDF with one empty page per finished page, each with the page's size as its
 * MediaBox. What is drawn on the pages is not kept.
 */
@Implements(PdfDocument::class)
class PdfDocumentFileShadow {
    @RealObject
    private lateinit var document: PdfDocument

    @Implementation
    protected fun nativeCreateDocument(): Long = 1L

    @Implementation
    protected fun nativeFinishPage(nativeDocument: Long) {}

    @Implementation
    protected fun nativeClose(nativeDocument: Long) {}

    @Implementation
    protected fun nativeWriteTo(nativeDocument: Long, out: OutputStream, chunk: ByteArray) {
        // The page infos of the real PdfDocument, one for each finished page, in order.
        val pages = document.pages
        // Object numbers are fixed: 1 is the catalog and 2 is the page tree. Page i is object i +
        // 3, so two pages give "Kids [3 0 R 4 0 R] /Count 2".
        val objects = mutableListOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${it + 3} 0 R" }}] /Count ${pages.size} >>"
        )
        pages.forEach { objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${it.pageWidth} ${it.pageHeight}] >>" }
        val pdf = ByteArrayOutputStream()
        pdf.write("%PDF-1.4\n".toByteArray())
        // Each object's byte offset is taken before it is written, because the xref table must
        // point at the start of its "n 0 obj" line.
        val offsets = objects.mapIndexed { i, body ->
            pdf.size().also { pdf.write("${i + 1} 0 obj\n$body\nendobj\n".toByteArray()) }
        }
        // The offset of the xref keyword, which startxref at the end must report.
        val xref = pdf.size()
        // The xref table has one entry more than the number of objects, because entry 0 is the
        // free-list head with generation 65535.
        pdf.write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n".toByteArray())
        // Each entry is exactly 20 bytes: a ten-digit offset, a space, a five-digit generation, "
        // n " and a newline.
        offsets.forEach { pdf.write("%010d 00000 n \n".format(it).toByteArray()) }
        pdf.write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        out.write(pdf.toByteArray())
    }

    companion object {
        @JvmStatic
        @Implementation
        protected fun nativeStartPage(nativeDocument: Long, pageWidth: Int, pageHeight: Int, contentLeft: Int, contentTop: Int, contentRight: Int, contentBottom: Int): Long =
            Canvas().nativeCanvasWrapper
    }
}
