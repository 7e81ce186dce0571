/*
 * Lets the user draw a signature on a handwriting board, then saves it as a PNG in the DCIM folder
 * and hands it back. On confirm, the board's bitmap is written to the file chosen when the
 * activity was created. Its path is then posted on the event bus, and the PNG bytes and path are
 * returned as the activity result before the screen closes.
 */
package com.fennerix.cyxf.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.view.HandwritingBoardView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 签名画板
 *
 */
public class SignActivity extends AppActivity {
    private HandwritingBoardView tuya = null;
    String  dcimPath  = PathUtils.getExternalDcimPath();
    /**
     * Fixed when the activity instance is constructed, from the user id and the current time in
     * milliseconds.
     */
    File file = new File( dcimPath,  "Sign_"+DICT.UID()+"_"+System.currentTimeMillis() + ".png");
    /**
     * 初始化操作
     */
    @Override
    protected void initView() {
        tuya = (HandwritingBoardView) findViewById(R.id.ll_sign_panel);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    /**
     * 确定签字按钮事件处理
     */
    public void onConfirmClick(View view) {
        // Nothing happens when the board gives no bitmap.
        if (tuya.getBitmap() != null) {
            //如果已获得存储权限
            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                SaveImage();
                // Screens that open this one without asking for a result wait for the saved file
                // as MessageEvent code 3.
                EventBus.getDefault().post(new MessageEvent(3, file.getPath()));
                //创建返回给上一个页面的intent
                Intent mintent = new Intent();
                //向intent中放数据
                Bitmap bitmap = tuya.getBitmap();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality of 100 does not change the bytes.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] bytes = byteArrayOutputStream.toByteArray();
                //数据放到intent
                mintent.putExtra("bitmap", bytes);
                mintent.putExtra("fileUrl",file.getPath());
                setResult(RESULT_OK, mintent);
                //销毁当前页面
                finish();
            } else {
                // Without write permission this only asks for it, with request code 102. This
                // method saves nothing here, so the signature is written on a later confirm made
                // while the permission is held.
                ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 102);
            }

        }

    }

    /**
     * 取消签名按钮事件处理
     */
    public void onCancelClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * Undo and redo pass straight to the board's own history.
     */
    public void undo(View view) {
        tuya.undo();
    }

    public void redo(View view) {
        tuya.redo();
    }

    public void SaveImage(){
        ImageUtils.save(tuya.getBitmap(),file, Bitmap.CompressFormat.PNG);
    }
}
