/*
 * Feeds a list of video entries to a RecyclerView, one full-page row per entry, each holding a
 * video player. onCreateViewHolder inflates the same layout for every row; onBindViewHolder passes
 * the holder this adapter and the whole list. The holder's onBind then picks its entry by position
 * and reconfigures the player: cover from pic, stream from summary, captions from category name
 * and title. setListData swaps the list and rebinds all rows.
 */
package com.fennerix.cyxf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.VideoModel;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG ="RecyclerBaseAdapter";
    /**
     * Held by reference, not copied; getItemCount calls size on it, so it must not be null.
     */
    private List<VideoModel.DataDTO.DataX> itemDataList = null;
    private Context context = null;
    private OnItemClickListener onItemClickListener = null;

    public ViewPagerAdapter(Context context, List<VideoModel.DataDTO.DataX>  listData){
        this.itemDataList = listData;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type means every row gets a RecyclerItemNormalHolder, which the cast in
        // onBindViewHolder depends on.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context) ;
        view = layoutInflater.inflate(R.layout.layout_viewpager2_item, parent, false);
        return new RecyclerItemNormalHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because onCreateViewHolder never creates another holder type.
        RecyclerItemNormalHolder itemNormalHolder = (RecyclerItemNormalHolder)holder;
        itemNormalHolder.setRecyclerBaseAdapter(this);
        itemNormalHolder.onBind(position, itemDataList);
    }

    @Override
    public int getItemCount() {
        return itemDataList.size() ;
    }

    /**
     * Replaces the reference and rebinds every visible row, so each page's player is configured
     * again from the new list.
     */
    public void setListData(List<VideoModel.DataDTO.DataX>  listData){
        this.itemDataList = listData;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    /**
     * Keeps a reference to the adapter that last bound it, refreshed on every bind.
     */
    public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

         RecyclerView.Adapter recyclerBaseAdapter ;

         public RecyclerItemBaseHolder(View itemView) {
            super(itemView);
        }


         public RecyclerView.Adapter getRecyclerBaseAdapter() {
            return recyclerBaseAdapter;
        }

         public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
            this.recyclerBaseAdapter = recyclerBaseAdapter;
        }
    }

    public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {

        /**
         * Passed to setPlayTag together with the row position, so the player's play state is tied
         * to this tag and row.
         */
        public static final String TAG = "ViewPagerAdapter";
        StandardGSYVideoPlayer gsyVideoPlayer;

        private AppCompatImageView mMusicImageView;
        private AppCompatTextView mMusicMarqueeTextView;
        private AppCompatTextView mDescTextView;
        private AppCompatTextView mAuthorTextView;
        ImageView imageView;
        GSYVideoOptionBuilder gsyVideoOptionBuilder;
        protected Context context;
        public RecyclerItemNormalHolder(Context context, View itemView) {
            super(itemView);
            this.context = context ;
            gsyVideoPlayer = itemView.findViewById(R.id.video_item_player);
            mMusicImageView = itemView.findViewById(R.id.musicImageView);
            mMusicMarqueeTextView = itemView.findViewById(R.id.musicMarqueeTextView);
            mDescTextView = itemView.findViewById(R.id.descTextView);
            mAuthorTextView = itemView.findViewById(R.id.authorTextView);
            // The cover view is created in code, not found in the layout, and handed to the player
            // as its thumbnail; FIT_XY stretches the image to fill it.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // One builder per holder, reused across binds. Each onBind sets every option again
            // before build applies them to the player, so settings from the row previously shown
            // here are overwritten.
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        }

        public void onBind(final int position, List<VideoModel.DataDTO.DataX> listData) {

            // Throws if position is outside listData, so the list passed in must be the one the
            // adapter counts.
            GlideTools.loadImage(imageView,listData.get(position).getPic());
            // MessageFormat puts the category name after an @ sign, so "Music" shows as "@Music".
            mAuthorTextView.setText(MessageFormat.format("@{0}", listData.get(position).getCategoryName()));
            mDescTextView.setText(listData.get(position).getTitle());
            // The marquee line formats the category name into a fixed caption about the original
            // sound.
            mMusicMarqueeTextView.setText(String.format("%s创作的原声", listData.get(position).getCategoryName()));
            // A fresh header map per bind, sent with the video request through setMapHeadData.
            Map<String, String> header = new HashMap<String, String>();
            header.put("ee", "33");
            // The video address comes from the summary field. Touch gestures are off inline, and
            // the same is set for full screen below. Playback loops and caches while playing.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(listData.get(position).getSummary())
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setLockLand(true)
                    .setLooping(true)
                    .setThumbPlay(true)
                    .setPlayTag(TAG)
                    .setMapHeadData(header)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);

                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            // Audio is muted when leaving full screen and unmuted when entering
                            // it.
                            super.onQuitFullscreen(url, objects);
                            //静音
                            GSYVideoManager.instance().setNeedMute(true);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                            // The first extra argument is cast to String and shown as the
                            // full-screen title. The inline title is hidden below.
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                        }
                    }).build(gsyVideoPlayer);
            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            gsyVideoPlayer.setIsTouchWigetFull(false);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

            // Replaces the player's own fullscreen handling with resolveFullBtn.
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(gsyVideoPlayer);
                }
            });
        }

        /**
         * Hides the inline player, then opens it in a full-screen window; the two true flags tell
         * the player to account for the action bar and status bar.
         */
        private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
            standardGSYVideoPlayer.setVisibility(View.GONE);
            standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
        }

        /**
         * Exposes the player so callers can control playback of this row.
         */
        public StandardGSYVideoPlayer getPlayer() {
            return gsyVideoPlayer;
        }
    }

    public interface OnItemClickListener {

        void onItemClick(List<VideoModel.DataDTO>  listData, int position);

    }
}
