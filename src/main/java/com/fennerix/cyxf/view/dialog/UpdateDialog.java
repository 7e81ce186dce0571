/*
 * A bottom dialog that shows a new version's name and change log and offers an update button.
 * Clicking update opens the download URL through ACTION_VIEW when some app can handle it, or
 * otherwise copies the URL to the clipboard with a toast; either button then dismisses.
 * downloadApk is a second route: it sets up a silent notification channel, hands the URL to
 * UpdateAppManager, and downloads the same URL with OkGo while a progress notification is updated.
 * When that download finishes it starts the package installer through getInstallIntent.
 * setDownloadUrl and setVersionName must be called before these paths run, since both read the
 * stored URL and the name view's text.
 */
package com.fennerix.cyxf.view.dialog;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PathUtils;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.manager.UpdateAppManager;
import com.fennerix.cyxf.other.AppConfig;
import com.fennerix.cyxf.utils.ClipboardUtils;

import java.io.File;
import java.util.List;

/**
 * Only a container for Builder.
 */
public final class UpdateDialog  {

    private static final String TAG = "UpdateDialog";
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * mNameView's text is both displayed and reused as the version part of the downloaded APK
         * file name.
         */
        private final TextView mNameView;
        private final TextView mContentView;
        private final TextView mUpdateView;
        private final TextView mCloseView;

        /**
         * Set by the download callbacks to track whether a transfer is running or has finished.
         */
        private boolean mDownloading;
        private boolean mDownloadComplete;
        private boolean mForceUpdate;
        /**
         * Assigned in downloadApk; getInstallIntent reads it, so it has to be set before an
         * install is attempted.
         */
        private File mApkFile;

        private String mDownloadUrl;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.update_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            // The dialog starts out non-cancelable; only setForceUpdate(false) makes it
            // cancelable.
            setCancelable(false);

            mNameView = (TextView)findViewById(R.id.tv_update_name);
            mContentView = (TextView)findViewById(R.id.tv_update_content);
            mUpdateView = (TextView)findViewById(R.id.tv_update_update);
            mCloseView = (TextView)findViewById(R.id.tv_update_close);

            setOnClickListener(mUpdateView, mCloseView);

            // 设置内容可以滚动
            mContentView.setMovementMethod(new ScrollingMovementMethod());
        }

        public Builder setVersionName(CharSequence name) {
            mNameView.setText(name);
            return this;
        }

        public Builder setUpdateLog(CharSequence log) {
            mContentView.setText(log);
            // Only a null log hides the view; an empty string still leaves it visible.
            mContentView.setVisibility(log == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            // Forcing hides the close button and blocks back-press and outside-touch cancel,
            // leaving the update button as the only way out.
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            setCancelable(!force);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == mUpdateView) {
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl));
                // Flag 0 returns every activity that can view the URL; an empty list means nothing
                // on the device can open it.
                List<ResolveInfo> browserList=getActivity().getPackageManager().queryIntentActivities(intent, 0);
                if (browserList.size()>0){
                    startActivity(intent);
                }else {
                    ToastUtils.show("未找到浏览器，下载地址已经复制到粘贴板");
                    ClipboardUtils.copyText(mDownloadUrl);
                }
            }
            // Reached by both buttons whatever mForceUpdate holds, because the dismiss happens
            // after the click is handled.
            dismiss();

        }

        // 系统通知管理器
        private NotificationManager mNotificationManager;
        @RequiresApi(api = Build.VERSION_CODES.O)
        private NotificationChannel mNotificationChannel;
        private NotificationCompat.Builder mNotificationBuilder;
        // 通知的 ID
        private int mNotificationID;

        @SuppressLint("CheckResult")
        private void downloadApk() {
           setCancelable(!mForceUpdate);

            mNotificationManager = getSystemService(NotificationManager.class);
            // The app's uid is used as the notification id, so each progress notify replaces one
            // notification, and cancel removes that same one.
            mNotificationID = getContext().getApplicationInfo().uid;


            // channelID stays empty below Android O, where NotificationCompat ignores channels.
            String channelID = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelID = getString(R.string.update_notification_channel_id);
                mNotificationChannel = new NotificationChannel(channelID,
                        getString(R.string.update_notification_channel_name),
                        NotificationManager.IMPORTANCE_LOW);
                mNotificationChannel.enableLights(false);
                mNotificationChannel.enableVibration(false);
                // A zero vibration pattern and a null sound keep the frequent progress updates
                // silent.
                mNotificationChannel.setVibrationPattern(new long[]{0});
                mNotificationChannel.setSound(null, null);
                mNotificationManager.createNotificationChannel(mNotificationChannel);
                channelID = mNotificationChannel.getId();
            }

            UpdateAppManager.downloadApk(getActivity(), mDownloadUrl, "版本升级", getContext().getString(R.string.app_name));

            mNotificationBuilder = new NotificationCompat.Builder(getContext(), channelID)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(getString(R.string.app_name))
                    .setSmallIcon(R.drawable.new_ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.new_ic_launcher))
                    .setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE)
                    .setVibrate(new long[]{0})
                    .setSound(null)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);
            String path = PathUtils.getExternalDcimPath();

            // For example, app name "App" and version text "1.2.0" give "App_v1.2.0.apk" in the
            // external DCIM directory.
            String destFileName = getString(R.string.app_name) + "_v" + mNameView.getText().toString() + ".apk";
            mApkFile = new File(path, destFileName);

            Log.d(TAG, "destFileName: " + destFileName);
            // Tagging with this builder lets the request be found by tag through OkGo;
            // removeAllParams drops any common parameters so the URL is fetched as given.
            OkGo.<File>get(mDownloadUrl)
                    .tag(this)
                    // 请求参数清除
                    .removeAllParams()
                    .execute(new FileCallback(destFileName) {

                        @Override
                        public void onStart(Request<File, ? extends Request> request) {
                            Log.d(TAG, "onStart:正在下载中 ");
                            mDownloading = true;
                            mDownloadComplete = false;
                            // Hiding the close button while the transfer runs keeps the dialog
                            // from being closed mid-download.
                            mCloseView.setVisibility(View.GONE);
                            mUpdateView.setText(R.string.update_status_start);
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            Log.d(TAG, "onSuccess: 下载完成");
                            // The final notification shows 100 of 100, stops being ongoing and
                            // auto-cancels when tapped, and its content intent reopens the
                            // installer.
                            mNotificationManager.notify(mNotificationID, mNotificationBuilder
                                    .setContentText(String.format(getString(R.string.update_status_successful),
                                            100))
                                    .setProgress(100, 100, false)
                                    .setContentIntent(PendingIntent.getActivity(getContext(),
                                            1, getInstallIntent(), 1))
                                    .setAutoCancel(true)
                                    .setOngoing(false)
                                    .build());

                            mUpdateView.setText(R.string.update_status_successful);
                            mDownloadComplete = true;
                            // The installer is also launched right away, so the user doesn't need
                            // to tap the notification.
                            installApk();
                        }

                        @Override
                        public void onError(Response<File> response) {
                            Log.d(TAG, "onError: 下载出错");
                            // On failure the progress notification is removed and the partial APK
                            // file is deleted.
                            mNotificationManager.cancel(mNotificationID);

                            mUpdateView.setText(R.string.update_status_failed);

                            mApkFile.delete();
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            Log.d(TAG, "downloadProgress: "+progress.fraction*10000);
                            mNotificationManager.notify(mNotificationID, mNotificationBuilder
                                    .setContentText(String.format(getString(R.string.update_status_running),
                                            progress))
                                    .setProgress(100, (int) (progress.fraction * 100), false)
                                    .setAutoCancel(false)
                                    .setOngoing(true)
                                    .build());
                        }
                    });
        }

        /**
         * 安装 Apk
         */
        private void installApk() {
            // getInstallIntent adds FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context
            // start it.
            getContext().startActivity(getInstallIntent());
        }

        /**
         * 获取安装意图
         */
        private Intent getInstallIntent() {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            Uri data;

            // 判断 Android 版本是否是 7.0 或者以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(getContext(), AppConfig.getPackageName() + ".provider", mApkFile);
                // Intent.FLAG_GRANT_READ_URI_PERMISSION 表示授予读的权限
                // Intent.FLAG_GRANT_WRITE_URI_PERMISSION 表示授予写的权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                data = Uri.fromFile(mApkFile);
            }

            // 设置安装的意图为安装 Uri
            intent.setDataAndType(data, "application/vnd.android.package-archive");

            // 如果不是在 Activity 中启动 Activity，必须创建一个新的任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

    }

}
