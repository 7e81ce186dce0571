/*
 * Shows a remote PDF. initData reads the "url" extra and creates a RemotePDFViewPager, which
 * downloads the file and reports back through the DownloadFile.Listener callbacks. onSuccess then
 * attaches a PDFPagerAdapter for the saved local file.
 */
package com.fennerix.cyxf.profile;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class PdfActivity extends AppActivity implements DownloadFile.Listener {

    private FrameLayout mFlContent;
    private RemotePDFViewPager mRemotePDFViewPager;
    private PDFPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        mFlContent = findViewById(R.id.fl_content);

    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty URL closes the screen at once, before any viewer is created.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mRemotePDFViewPager = new RemotePDFViewPager(getContext(), url, this);
        mFlContent.addView(mRemotePDFViewPager);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // Built from destinationPath, the downloaded local copy, not from the original url.
        mAdapter = new PDFPagerAdapter(this, destinationPath);
        mRemotePDFViewPager.setAdapter(mAdapter);
    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter stays null when no download succeeded, so it is only closed after onSuccess
        // has run.
        if (mAdapter != null) {
            mAdapter.close();
        }
    }

}
