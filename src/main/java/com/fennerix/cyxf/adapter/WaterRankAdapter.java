/*
 * Shows a ranked list of users, each row with a rank, an avatar, a name and a count. The rank
 * comes from the row's position, not from the data, so the caller must pass the list already
 * sorted. The first three rows show a rank image whose address is built from the position; later
 * rows show the number as text.
 */
package com.fennerix.cyxf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonEconomy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 消耗水滴排行榜适配器
 */
public class WaterRankAdapter extends RecyclerView.Adapter<WaterRankAdapter.ViewHolder> {

	private LayoutInflater mInflater;
	/**
	 * Held by reference; getItemCount calls size, so it must not be null.
	 */
	private List<JsonEconomy.DataDTO.ListDTO> mList;
	
	public WaterRankAdapter(Context context, List<JsonEconomy.DataDTO.ListDTO> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public WaterRankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new WaterRankAdapter.ViewHolder(mInflater.inflate(R.layout.item_water_rank, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		JsonEconomy.DataDTO.ListDTO bean = mList.get(position);
		
		// 设置排行
		if (position < 3) {
			holder.mTvRank.setVisibility(View.GONE);
			holder.mFlRank.setVisibility(View.VISIBLE);
			GlideTools.loadImage(holder.mIvRank, "https://assets.example/jiazheng/image/xiche/rank_" + (position+1) + ".png");
		} else {
			holder.mTvRank.setVisibility(View.VISIBLE);
			holder.mFlRank.setVisibility(View.GONE);
			holder.mTvRank.setText(String.valueOf(position+1));
		}
		
		// 设置数据
		GlideTools.loadImage(holder.mIvAvatar, bean.getImg());
		holder.mTvName.setText(bean.getName());
		// The economy value is turned into text with String.valueOf before display.
		holder.mTvCount.setText(String.valueOf(bean.getEconomy()));
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}
	
	/**
	 * Looks up the six row views once at creation, so binding only sets their contents.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {

		private TextView mTvRank;
		private FrameLayout mFlRank;
		private ImageView mIvRank;
		private CircleImageView mIvAvatar;
		private TextView mTvName;
		private TextView mTvCount;
		
		public ViewHolder(View itemView) {
			super(itemView);
			mTvRank = itemView.findViewById(R.id.tv_rank);
			mFlRank = itemView.findViewById(R.id.fl_rank);
			mIvRank = itemView.findViewById(R.id.iv_rank);
			mIvAvatar = itemView.findViewById(R.id.iv_avatar);
			mTvName = itemView.findViewById(R.id.tv_name);
			mTvCount = itemView.findViewById(R.id.tv_count);
		}
	}

}
