/*
 * Lists one row per child, each with a plus/minus stepper for that child's age. Stepper changes
 * are written back into the matching AddSubBean through setValue. A delete tap removes the row and
 * redraws the list. getAgeData joins the stored ages into one text.
 */
package com.fennerix.cyxf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.widget.view.AddSubUtils;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.bean.AddSubBean;

import java.util.List;

public class AddChildAgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Static, so every instance shares it and outside code can read it directly. Creating a new
     * adapter replaces the list for all earlier instances too.
     */
    public static List<AddSubBean> mList;

    public AddChildAgeAdapter(Context context, List<AddSubBean> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.item_add_child_age, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).initData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item;
        TextView tv_delete;
        AddSubUtils list_item_utils;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.recycler_tv_item);
            tv_delete = itemView.findViewById(R.id.recycler_tv_delete);
            list_item_utils = itemView.findViewById(R.id.recycler_item_utils);
        }

        public void initData(int position) {
            // The first row's delete button is hidden but keeps its space, so row 0 cannot be
            // deleted from the list.
            if (position == 0) {
                tv_delete.setVisibility(View.INVISIBLE);
            } else {
                tv_delete.setVisibility(View.VISIBLE);
            }
            // Numbers children from 1. For example, position 0 reads "第1个孩子年龄？".
            tv_item.setText(String.format("第%d个孩子年龄？", position + 1));
            // The stepper moves by 1, starts at the stored value and has both limits set to 18.
            // The warning listener shows a toast when a limit is reached.
            list_item_utils.setStep(1)
                           .setPosition(position)
                           .setCurrentNumber(mList.get(position).getValue())
                           .setBuyMax(18)
                           .setInventory(18)
                           .setOnWarnListener(new AddSubUtils.OnWarnListener() {
                               @Override
                               public void onWarningForInventory(int position) {
                                   Toast.makeText(mContext, "大龄儿童", Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onWarningForBuyMax(int position) {
                                   Toast.makeText(mContext, "大龄儿童", Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onWarningForBuyMin(int position) {
                                   Toast.makeText(mContext, "低于0岁，请选择1岁", Toast.LENGTH_SHORT).show();
                               }
                           })
                           .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                               @Override
                               public void onChangeValue(int i, int position) {
                                   // The listener reports the value first and the position second.
                                   // setValue takes them in the opposite order.
                                   setValue(position, i);
                               }
                           });
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time. notifyDataSetChanged in delete
                    // rebinds every row, so the captured positions are renewed after each removal.
                    delete(position);
                }
            });
        }
    }

    /**
     * Example: ages 3 and 7 give "3岁,7岁". An empty list gives "".
     */
    public String getAgeData() {
        int count = mList.size();
        String dataString = "";
        if (count != 0) {
            for (AddSubBean ag : mList) {
                dataString += ag.getValue() + "岁,";
            }
            // Cuts off the trailing comma added after the last age.
            dataString = dataString.substring(0, dataString.lastIndexOf(','));
        }
        return dataString;
    }

    private void setValue(int position, int value) {
        // Changes the bean in place without notifying the adapter, because the stepper already
        // shows the new value.
        mList.get(position).setValue(value);
    }

    private void delete(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }
}
