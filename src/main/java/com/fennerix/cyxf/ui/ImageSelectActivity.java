/*
 * Lets the user pick pictures from the device's MediaStore in a four-column grid and hands back
 * their file paths. The static start methods put the options into the intent and register a result
 * callback with the AppActivity base. That callback turns the result intent into onSelected or
 * onCancel. On opening, initData reads the maximum and asks for the media read permission if it is
 * missing. loadImages then fills mAllImages on a background thread and posts the list to the grid.
 * A tap either returns at once for a single pick or toggles pictures up to the maximum, which the
 * title bar's right text confirms; when crop is set, finishWithSelection returns a cropped copy
 * instead.
 */
package com.fennerix.cyxf.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:选择图片：列出设备上的图片（MediaStore），返回所选图片的本地路径
 */
public final class ImageSelectActivity extends AppActivity {

    /**
     * Intent extra keys: the IN keys carry options to this screen, and the OUT key carries the
     * chosen paths back.
     */
    private static final String INTENT_KEY_IN_MAX_SELECT = "maxSelect";
    private static final String INTENT_KEY_IN_CROP = "crop";
    private static final String INTENT_KEY_IN_CROP_WIDTH = "cropWidth";
    private static final String INTENT_KEY_IN_CROP_HEIGHT = "cropHeight";
    private static final String INTENT_KEY_OUT_IMAGE_LIST = "imageList";

    /**
     * Matched in onRequestPermissionsResult to recognise this screen's own request.
     */
    private static final int REQUEST_CODE_PERMISSION = 1001;
    private static final int SPAN_COUNT = 4;

    public static void start(AppActivity activity, OnPhotoSelectListener listener) {
        // One picture, no cropping.
        start(activity, 1, listener);
    }

    public static void start(AppActivity activity, int maxSelect, OnPhotoSelectListener listener) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(INTENT_KEY_IN_MAX_SELECT, maxSelect);
        start(activity, intent, listener);
    }

    /**
     * Picks one picture; when crop is set, the picture is centre-cropped to width:height and
     * scaled to width x height pixels, and the path of that copy is returned.
     */
    public static void start(AppActivity activity, boolean crop, int width, int height, OnPhotoSelectListener listener) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        // Cropping works on a single picture, so the maximum is forced to 1.
        intent.putExtra(INTENT_KEY_IN_MAX_SELECT, 1);
        intent.putExtra(INTENT_KEY_IN_CROP, crop);
        intent.putExtra(INTENT_KEY_IN_CROP_WIDTH, width);
        intent.putExtra(INTENT_KEY_IN_CROP_HEIGHT, height);
        start(activity, intent, listener);
    }

    private static void start(AppActivity activity, Intent intent, OnPhotoSelectListener listener) {
        // The callback runs for every outcome. It calls onSelected only for RESULT_OK with a
        // non-empty path list. It calls onCancel for a back press, a denied permission or a
        // missing list.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            List<String> list = data == null ? null : data.getStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST);
            if (resultCode == RESULT_OK && list != null && !list.isEmpty()) {
                listener.onSelected(list);
            } else {
                listener.onCancel();
            }
        });
    }

    /**
     * mAllImages is the grid's data in MediaStore order; mSelectImages holds the chosen paths in
     * the order they were tapped and is sent back as-is unless cropping.
     */
    private final List<String> mAllImages = new ArrayList<>();
    private final ArrayList<String> mSelectImages = new ArrayList<>();

    private TitleBar mTitleBar;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private int mMaxSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_select;
    }

    @Override
    protected void initView() {
        mTitleBar = findViewById(R.id.tb_image_select_bar);
        mRecyclerView = findViewById(R.id.rv_image_select_list);
        mEmptyView = findViewById(R.id.tv_image_select_empty);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_image_select_photo, parent, false);
                // Square cells: as tall as a column is wide.
                itemView.getLayoutParams().height = parent.getMeasuredWidth() / SPAN_COUNT;
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String path = mAllImages.get(position);
                ImageView photoView = holder.itemView.findViewById(R.id.iv_image_select_photo);
                // Glide loads and centre-crops each thumbnail asynchronously and replaces any
                // earlier load aimed at the same recycled view.
                Glide.with(photoView).load(new File(path)).centerCrop().into(photoView);
                // The check mark's selected state follows mSelectImages, so notifyItemChanged
                // after a tap redraws it.
                holder.itemView.findViewById(R.id.iv_image_select_check).setSelected(mSelectImages.contains(path));
                // The position is read at click time because the bound one can be stale after data
                // changes; it may be NO_POSITION, which onImageClick ignores.
                holder.itemView.setOnClickListener(v -> onImageClick(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return mAllImages.size();
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Defaults to 1 when absent; only a maximum above 1 shows the confirm text, since a single
        // pick returns on tap.
        mMaxSelect = getIntent().getIntExtra(INTENT_KEY_IN_MAX_SELECT, 1);
        if (mMaxSelect > 1) {
            mTitleBar.setRightTitle(getString(R.string.dialog_confirm));
        }

        // Android 13 (TIRAMISU) and later read pictures with READ_MEDIA_IMAGES; older versions
        // need READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        // An empty grantResults, as from an interrupted request, counts as a denial. A denial
        // closes the screen with RESULT_CANCELED so the caller's onCancel runs.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            toast(R.string.image_select_permission);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Reads the paths of the device's pictures, newest first, off the main thread.
     */
    private void loadImages() {
        new Thread(() -> {
            List<String> images = new ArrayList<>();
            // Only the DATA column, the file path, is read, and the selection drops rows whose
            // size is 0.
            String[] projection = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor; query may return null, which leaves the list
            // empty.
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Images.Media.SIZE + " > 0", null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                if (cursor != null) {
                    int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    while (cursor.moveToNext()) {
                        images.add(cursor.getString(pathIndex));
                    }
                }
            }
            // The result is handed over with post rather than changing mAllImages from this worker
            // thread; an empty result shows the empty view instead of the grid.
            post(() -> {
                mAllImages.clear();
                mAllImages.addAll(images);
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mAllImages.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    private void onImageClick(int position) {
        // A holder that is being removed or not yet laid out reports NO_POSITION; ignoring it
        // avoids reading index -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String path = mAllImages.get(position);
        // With a maximum of 1 or less, a tap replaces any earlier pick and returns at once.
        if (mMaxSelect <= 1) {
            // A single pick returns at once.
            mSelectImages.clear();
            mSelectImages.add(path);
            finishWithSelection();
            return;
        }
        // Tapping a chosen picture removes it from the choice. Once the maximum is reached a new
        // pick is refused: with maxSelect 3 and three chosen, a fourth picture only shows the
        // toast.
        if (mSelectImages.contains(path)) {
            mSelectImages.remove(path);
        } else if (mSelectImages.size() < mMaxSelect) {
            mSelectImages.add(path);
        } else {
            toast(getString(R.string.image_select_max, mMaxSelect));
            return;
        }
        mAdapter.notifyItemChanged(position);
        // The right text shows progress, e.g. three of nine chosen gives the confirm text followed
        // by (3/9); with none chosen it is the plain confirm text.
        mTitleBar.setRightTitle(mSelectImages.isEmpty() ? getString(R.string.dialog_confirm)
                : getString(R.string.dialog_confirm) + "(" + mSelectImages.size() + "/" + mMaxSelect + ")");
    }

    /**
     * {@link com.hjq.bar.OnTitleBarListener}: the right text confirms the pictures chosen so far.
     */
    @Override
    public void onRightClick(View view) {
        // Nothing happens while no picture is chosen.
        if (!mSelectImages.isEmpty()) {
            finishWithSelection();
        }
    }

    private void finishWithSelection() {
        // Without cropping, the live selection list itself is returned.
        ArrayList<String> result = mSelectImages;
        if (getIntent().getBooleanExtra(INTENT_KEY_IN_CROP, false)) {
            // Cropping uses only the first path, which is the only one because the crop start
            // forces a maximum of 1.
            String cropPath = crop(mSelectImages.get(0),
                    getIntent().getIntExtra(INTENT_KEY_IN_CROP_WIDTH, 0),
                    getIntent().getIntExtra(INTENT_KEY_IN_CROP_HEIGHT, 0));
            // A picture that cannot be decoded clears the choice and keeps the screen open so
            // another can be tapped.
            if (cropPath == null) {
                mSelectImages.clear();
                return;
            }
            result = new ArrayList<>();
            result.add(cropPath);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST, result));
        finish();
    }

    /**
     * Centre-crops the picture to width:height, scales it to width x height and saves it as a JPEG
     * in the cache; returns that file's path, or null if the picture cannot be decoded.
     */
    private String crop(String path, int width, int height) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        int cropWidth = source.getWidth();
        // Tries the full width with the height that keeps width:height; if that is taller than the
        // picture, it uses the full height and the matching width. Example: 4000x3000 cropped for
        // 500x500 tries 4000x4000, which is too tall, so it uses 3000x3000.
        int cropHeight = cropWidth * height / width;
        if (cropHeight > source.getHeight()) {
            cropHeight = source.getHeight();
            cropWidth = cropHeight * width / height;
        }
        // The offsets centre the crop window: in that example, (4000 - 3000) / 2 = 500 from the
        // left and 0 from the top.
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        // Scales the crop to exactly width x height with filtering on, so the 3000x3000 region
        // becomes 500x500.
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, width, height, true);

        // The current time gives each file a new name, so an earlier crop is not overwritten; the
        // cache folder is one CacheDataManager.clearAllCache empties.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 of 100; a write failure is rethrown as an unchecked exception
            // rather than turned into a null result.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot save the cropped picture", e);
        }
        return file.getPath();
    }

    /**
     * 图片选择监听
     */
    public interface OnPhotoSelectListener {

        /**
         * 选择完成，返回所选图片的本地路径
         */
        void onSelected(List<String> data);

        /**
         * 取消选择
         */
        default void onCancel() {
        }
    }
}
