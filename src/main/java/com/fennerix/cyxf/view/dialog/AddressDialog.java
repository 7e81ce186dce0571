/*
 * Bottom-sheet picker that walks the region tree in assets/province.json one level at a time. The
 * whole file is parsed once in the constructor. mLevel, mProvince and mCity are the shared state,
 * and showLevel rebuilds mShown, the adapter's list, and the three tabs from them. Item taps go
 * down a level through onItemClick, tab taps go back up through onClick, and the preselect setters
 * jump ahead by name. Only an area tap ends the flow, closing the dialog before the listener is
 * called.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:省市区选择对话框
 */
public final class AddressDialog {

    /**
     * Three-level picker (province, city, area) over the regions in assets/province.json:
     * [{"name": province, "city": [{"name": city, "area": [area, ...]}, ...]}, ...].
     * Picking an area closes the dialog and reports the three names; a level's tab goes back to it.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * Read from the app's assets, not from storage.
         */
        private static final String DATA_FILE = "province.json";
        /**
         * The levels are ordered, and showLevel and onClick compare them with > and >=.
         */
        private static final int LEVEL_PROVINCE = 0, LEVEL_CITY = 1, LEVEL_AREA = 2;

        private final JSONArray mProvinces;
        private final TextView mTitleView;
        private final TextView mProvinceView;
        private final TextView mCityView;
        private final TextView mAreaView;
        /**
         * Names at the current level in file order, so a list position is also the JSON array
         * index.
         */
        private final List<String> mShown = new ArrayList<>();
        /**
         * Binds mShown; showLevel calls notifyDataSetChanged after each rebuild of mShown.
         */
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

        private int mLevel = LEVEL_PROVINCE;
        /**
         * Set on reaching the city level and null until a province is chosen.
         */
        private JSONObject mProvince;
        private JSONObject mCity;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_address);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            // Half the screen height, in pixels.
            setHeight(getResources().getDisplayMetrics().heightPixels / 2);

            // A missing or malformed file throws IllegalStateException, so the dialog cannot be
            // built without it.
            mProvinces = readRegions(context);
            mTitleView = findViewById(R.id.tv_address_title);
            mProvinceView = findViewById(R.id.tv_address_province);
            mCityView = findViewById(R.id.tv_address_city);
            mAreaView = findViewById(R.id.tv_address_area);

            RecyclerView recyclerView = findViewById(R.id.rv_address_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_dialog_address, parent, false);
                    return new RecyclerView.ViewHolder(itemView) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    // The item layout's root must be a TextView, or this cast fails.
                    TextView textView = (TextView) holder.itemView;
                    textView.setText(mShown.get(position));
                    // The position is read at click time, not captured at bind, so it stays right
                    // after a rebuild; NO_POSITION is handled in onItemClick.
                    textView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
                }

                @Override
                public int getItemCount() {
                    return mShown.size();
                }
            };
            recyclerView.setAdapter(mAdapter);

            setOnClickListener(R.id.tv_address_close, R.id.tv_address_province, R.id.tv_address_city);
            // Starts on the province list; setProvince and setCity may move on from here.
            showLevel(LEVEL_PROVINCE);
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        /**
         * Preselects a province by name and opens its cities; an unknown or empty name is ignored.
         */
        public Builder setProvince(String name) {
            // Matching is exact on the name field, with no trimming or partial match.
            JSONObject province = find(mProvinces, name);
            if (province != null) {
                mProvince = province;
                // Drops any earlier city so the city tab does not show a stale name.
                mCity = null;
                showLevel(LEVEL_CITY);
            }
            return this;
        }

        /**
         * Preselects a city of the chosen province by name and opens its areas; an unknown or empty
         * name, or no chosen province, is ignored.
         */
        public Builder setCity(String name) {
            // A province must be chosen first, so setProvince has to come before setCity.
            if (mProvince == null) {
                return this;
            }
            JSONObject city = find(mProvince.optJSONArray("city"), name);
            if (city != null) {
                mCity = city;
                showLevel(LEVEL_AREA);
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        private void onItemClick(int position) {
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (mLevel == LEVEL_PROVINCE) {
                // position indexes the same array that showLevel listed, so no name lookup is
                // needed.
                mProvince = mProvinces.optJSONObject(position);
                mCity = null;
                showLevel(LEVEL_CITY);
            } else if (mLevel == LEVEL_CITY) {
                mCity = mProvince.optJSONArray("city").optJSONObject(position);
                showLevel(LEVEL_AREA);
            } else {
                // Dismisses before reporting; the area name comes from mShown because areas are
                // plain values, not objects.
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(getDialog(), mProvince.optString("name"),
                            mCity.optString("name"), mShown.get(position));
                }
            }
        }

        /**
         * Lists the names of a level and shows the tabs up to it.
         */
        private void showLevel(int level) {
            mLevel = level;
            mShown.clear();
            JSONArray items;
            // Lower levels read the child array of the current selection, so mProvince, and at the
            // area level mCity, must be set before this is called.
            if (level == LEVEL_PROVINCE) {
                items = mProvinces;
            } else if (level == LEVEL_CITY) {
                items = mProvince.optJSONArray("city");
            } else {
                items = mCity.optJSONArray("area");
            }
            // A missing child array gives an empty list rather than an error.
            for (int i = 0; items != null && i < items.length(); i++) {
                Object item = items.opt(i);
                // Provinces and cities are objects whose name is listed; areas are plain values
                // shown through String.valueOf.
                mShown.add(item instanceof JSONObject ? ((JSONObject) item).optString("name") : String.valueOf(item));
            }
            mAdapter.notifyDataSetChanged();

            // A tab shows the chosen name once its level is passed, else its default label string;
            // the area tab's text is never set here.
            mProvinceView.setText(level > LEVEL_PROVINCE ? mProvince.optString("name") : getString(R.string.dialog_address_province));
            mCityView.setText(level > LEVEL_CITY ? mCity.optString("name") : getString(R.string.dialog_address_city));
            // The city tab appears from the city level on, the area tab only at the area level.
            mCityView.setVisibility(level >= LEVEL_CITY ? View.VISIBLE : View.GONE);
            mAreaView.setVisibility(level >= LEVEL_AREA ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_address_close) {
                // Close counts as cancel: the dialog is dismissed, then onCancel runs, which does
                // nothing unless overridden.
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            } else if (viewId == R.id.tv_address_province) {
                showLevel(LEVEL_PROVINCE);
            } else if (viewId == R.id.tv_address_city && mLevel > LEVEL_CITY) {
                showLevel(LEVEL_CITY);
            }
        }

        private static JSONObject find(JSONArray items, String name) {
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Returns the first match, so a later item with the same name is never reached.
                if (item != null && item.optString("name").equals(name)) {
                    return item;
                }
            }
            return null;
        }

        private static JSONArray readRegions(Context context) {
            // try-with-resources closes the asset stream even when reading or parsing fails.
            try (InputStream in = context.getAssets().open(DATA_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                // Decoded as UTF-8 so the Chinese region names read correctly.
                return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read assets/" + DATA_FILE, e);
            }
        }
    }

    /**
     * Only onSelected must be implemented; onCancel has an empty default.
     */
    public interface OnListener {

        /**
         * 选择完成后回调
         */
        void onSelected(BaseDialog dialog, String province, String city, String area);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
