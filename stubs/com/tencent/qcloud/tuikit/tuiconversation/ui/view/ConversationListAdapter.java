/*
 * This stub draws every row alike as a name, the last message's text and an unread badge, with no
 * avatar, time or draft, unlike the TUIConversation kit, whose rows also show an avatar and the
 * time of the last message.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent's TUIConversation kit (com.tencent.qcloud.tuikit, the UI of an IM server
 * not served by any registry): one plain row per conversation: its name, its last message and an
 * unread badge; pinned rows on light grey. A long press marks its row as clicked (darker grey)
 * until setClick(false).
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.RowHolder> {

    private final ConversationListLayout listLayout;
    private List<ConversationInfo> dataSource = new ArrayList<>();
    private boolean click;
    private int currentPosition = -1;

    public ConversationListAdapter(ConversationListLayout listLayout) {
        this.listLayout = listLayout;
    }

    public void setDataSource(List<ConversationInfo> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    /** The row that was last long-pressed; -1 before any. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ConversationInfo conversation = dataSource.get(position);
        holder.title.setText(conversation.getTitle());
        V2TIMMessage last = conversation.getLastMessage();
        holder.message.setText(last == null ? "" : last.getTextElem().getText());
        holder.unread.setText(String.valueOf(conversation.getUnRead()));
        holder.unread.setVisibility(conversation.getUnRead() > 0 ? View.VISIBLE : View.GONE);
        if (click && position == currentPosition) {
            holder.itemView.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
        } else if (conversation.isTop()) {
            holder.itemView.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION && listLayout.onItemClickListener != null) {
                listLayout.onItemClickListener.onItemClick(v, at, dataSource.get(at));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return false;
            }
            click = true;
            currentPosition = at;
            notifyItemChanged(at);
            if (listLayout.onItemLongClickListener != null) {
                listLayout.onItemLongClickListener.OnItemLongClick(v, dataSource.get(at));
            }
            return true;
        });
    }

    /** A row: the name and the last message on the left, the unread badge on the right. */
    static final class RowHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView message;
        final UnreadCountTextView unread;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setTextSize(16);
            message = new TextView(context);
            message.setTextColor(Color.GRAY);
            message.setTextSize(14);
            message.setSingleLine(true);
            texts.addView(title);
            texts.addView(message);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            unread = new UnreadCountTextView(context);
            row.addView(unread, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
