/*
 * Collects a car's plate, brand, colour and type, and sends them to Api.saveMyCar. The chosen
 * values live in the m-prefixed string fields, and the text views only mirror them. When mCarId is
 * positive, getCar fills both from Api.getMyCarDetail. Each picker's listener overwrites one
 * field. The brand, colour and type lists are fetched again on every tap, so a picker opens only
 * once its request succeeds. save requires the four shown values to be non-empty and does not
 * check mIcon.
 */
package com.fennerix.carwash.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.carwash.dialog.NumberplateDialog;
import com.fennerix.carwash.dialog.SelectBrandDialog;
import com.fennerix.carwash.dialog.SelectColorDialog;
import com.fennerix.carwash.dialog.SelectTypeDialog;
import com.fennerix.carwash.json.CarBrandList;
import com.fennerix.carwash.json.CardTypeList;
import com.fennerix.carwash.json.MyCarList;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.BaseJsonCode1;

/**
 * 添加车辆, or 编辑车辆 when started with the int extra "car_id": plate number on the plate keyboard,
 * brand, colour and type from their pickers. Saving closes the screen; MyCarListActivity reloads
 * its list when it comes back.
 */
public class AddCarActivity extends AppActivity {

    /**
     * These are for display only; save reads the string fields, not these views.
     */
    private TextView mTvCarCode;
    private TextView mTvCarBrand;
    private TextView mTvCarColor;
    private TextView mTvCarType;

    /**
     * 0 adds a new car.
     */
    private int mCarId = 0;
    /**
     * Starts empty, so save refuses until a plate has been entered or loaded.
     */
    private String mCode = "";
    private String mBrand = "";
    /**
     * The chosen brand's image, shown as the car's icon in the list.
     */
    private String mIcon = "";
    /**
     * Both hold names only: the colour list yields plain strings, and the type list yields TypeDTO
     * objects of which just the name is kept.
     */
    private String mColor = "";
    private String mType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void initView() {
        mTvCarCode = findViewById(R.id.tv_car_code);
        mTvCarBrand = findViewById(R.id.tv_car_brand);
        mTvCarColor = findViewById(R.id.tv_car_color);
        mTvCarType = findViewById(R.id.tv_car_type);
        // btn_save is registered by id only and has no field, since nothing reads it.
        setOnClickListener(R.id.tv_car_code, R.id.tv_car_brand, R.id.tv_car_color, R.id.tv_car_type, R.id.btn_save);
    }

    @Override
    protected void initData() {
        // An absent extra gives 0, the add case. Any id above 0, for example 7, loads car 7 here
        // and is sent back as 7 by save.
        mCarId = getIntent().getIntExtra("car_id", 0);
        if (mCarId > 0) {
            setTitle("编辑车辆");
            getCar();
        } else {
            setTitle("添加车辆");
        }
    }

    /**
     * Fills the fields with the car being edited.
     */
    private void getCar() {
        // The reply arrives asynchronously, so the fields stay empty until it lands, and a save
        // tapped before then stops at the empty check.
        Api.getMyCarDetail(mCarId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = JSON.parseObject(response.body());
                    // Any code other than 1 leaves the form as it was and shows no toast.
                    if (json.getIntValue("code") == 1) {
                        // The detail is read through MyCarList.DataDTO, which supplies the code,
                        // brand, icon, colour and type.
                        MyCarList.DataDTO car = json.getObject("data", MyCarList.DataDTO.class);
                        // The strings are stored before the views are set, because save reads the
                        // strings.
                        mCode = car.getCode();
                        mBrand = car.getBrand();
                        mIcon = car.getIcon();
                        mColor = car.getColor();
                        mType = car.getType();
                        mTvCarCode.setText(mCode);
                        mTvCarBrand.setText(mBrand);
                        mTvCarColor.setText(mColor);
                        mTvCarType.setText(mType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_car_code) {
            // The plate keyboard returns the whole plate, which replaces mCode outright.
            new NumberplateDialog.Builder(getContext())
                    .setListener(new NumberplateDialog.OnListener<String>() {
                        @Override
                        public void onSelected(BaseDialog dialog, String plateNumber) {
                            mCode = plateNumber;
                            mTvCarCode.setText(mCode);
                        }
                    })
                    .show();
        } else if (id == R.id.tv_car_brand) {
            selectBrand();
        } else if (id == R.id.tv_car_color || id == R.id.tv_car_type) {
            // Colour and type share one request, so the clicked id is reduced to a flag.
            selectTypeOrColor(id == R.id.tv_car_color);
        } else if (id == R.id.btn_save) {
            save();
        }
    }

    private void selectBrand() {
        // No copy of the brand list is kept between taps.
        Api.getCarBrand(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CarBrandList brands = JSON.parseObject(response.body(), CarBrandList.class);
                    // A failed reply shows the server's message and opens no picker.
                    if (!brands.isOk()) {
                        toast(brands.getMsg());
                        return;
                    }
                    new SelectBrandDialog.Builder(getContext(), brands.getData())
                            .setListener(new SelectBrandDialog.OnListener<CarBrandList.DataDTO>() {
                                @Override
                                public void onSelected(BaseDialog dialog, int position, CarBrandList.DataDTO brand) {
                                    mBrand = brand.getName();
                                    // The icon travels with the brand, so choosing another brand
                                    // also changes the icon that save sends.
                                    mIcon = brand.getImage();
                                    mTvCarBrand.setText(mBrand);
                                }
                            })
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Types and colours come in one answer; color picks which list to offer.
     */
    private void selectTypeOrColor(boolean color) {
        Api.getCarType(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CardTypeList types = JSON.parseObject(response.body(), CardTypeList.class);
                    if (!types.isOk()) {
                        toast(types.getMsg());
                        return;
                    }
                    if (color) {
                        new SelectColorDialog.Builder(getContext(), types.getData().getColor())
                                .setListener(new SelectColorDialog.OnListener<String>() {
                                    @Override
                                    public void onSelected(BaseDialog dialog, int position, String name) {
                                        mColor = name;
                                        mTvCarColor.setText(mColor);
                                    }
                                })
                                .show();
                    } else {
                        new SelectTypeDialog.Builder(getContext(), types.getData().getType())
                                .setListener(new SelectTypeDialog.OnListener<CardTypeList.DataDTO.TypeDTO>() {
                                    @Override
                                    public void onSelected(BaseDialog dialog, int position, CardTypeList.DataDTO.TypeDTO type) {
                                        mType = type.getName();
                                        mTvCarType.setText(mType);
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void save() {
        // mIcon is left out of the check, so a brand without an image still saves. For example, a
        // plate with an empty colour gives the toast and sends no request.
        if (TextUtils.isEmpty(mCode) || TextUtils.isEmpty(mBrand) || TextUtils.isEmpty(mColor) || TextUtils.isEmpty(mType)) {
            toast("请完善车辆信息");
            return;
        }
        // The same call serves both cases: mCarId 0 asks for a new car, and a positive id updates
        // that car.
        Api.saveMyCar(mCarId, mCode, mBrand, mIcon, mColor, mType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    // The server's message is shown whether or not the save worked; only a success
                    // closes the screen.
                    toast(json.getMsg());
                    if (json.isOk()) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
