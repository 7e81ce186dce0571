/*
 * Stand-in for the PdfViewPager library (not served by any registry): a ViewPager that first
 * downloads the PDF at the given url into the cache folder (DownloadFile) and tells the
 * listener; the listener then sets a PDFPagerAdapter on the downloaded file.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;

/**
 *    desc   : 远程 PDF 分页查看
 */
public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(context.getCacheDir(), name != null ? name : "download.pdf");
        new DownloadFile(listener).download(url, file.getAbsolutePath());
    }
}
