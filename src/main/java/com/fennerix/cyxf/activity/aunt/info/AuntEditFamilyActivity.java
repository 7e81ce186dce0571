/*
 * Lets the user write free text for the "populace" field of the aunt record cached in
 * Session.auntData, and prefills the field from that record. On save, the text is sent through
 * Api.updateAuntInfo. The server's message is always shown. Only a success reply copies the text
 * back into the cached record and closes the screen.
 */
package com.fennerix.cyxf.activity.aunt.info;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.BaseJsonCode1;

public class AuntEditFamilyActivity extends AppActivity {
    private TitleBar mCommonBar;
    private RegexEditText mEtContent;

    @Override
    protected void initView() {
        mCommonBar=findViewById(R.id.common_bar);
        mEtContent=findViewById(R.id.et_content);
        setOnClickListener(R.id.btn_save);
    }

    @Override
    protected void initData() {
        // The title depends only on whether the cached value is non-empty. A null or "" value
        // gives the "add" title and an empty field, and any other value gives the "edit" title
        // with the text prefilled.
        if (!TextUtils.isEmpty(Session.auntData.getPopulace())) {
            mCommonBar.setTitle("编辑家庭情况");
            mEtContent.setText(Session.auntData.getPopulace());
        }else {
            mCommonBar.setTitle("添加家庭情况");
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btn_save){
            doSave();
        }
    }

    private void doSave() {
        HttpParams params=new HttpParams();
        // The field's current text is sent as-is, so an empty field still sends "populace" with an
        // empty value.
        params.put("populace",mEtContent.getText().toString());
        Api.updateAuntInfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json=JSON.parseObject(response.body(),BaseJsonCode1.class);
                    toast(json.getMsg());
                    if(json.isOk()){
                        // The cache changes only after isOk(), so a rejected save leaves the old
                        // value cached and keeps the screen open for another try.
                        Session.auntData.setPopulace(mEtContent.getText().toString());
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_edit_family;
    }

}
