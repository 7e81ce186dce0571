/*
 * Hosts the TUIKit conversation list. A tap opens a one-to-one or group chat screen through
 * TUICore, and a long press shows a popup of top, delete and clear-messages actions for that
 * conversation. initView wires a ConversationPresenter into the ConversationLayout, attaches both
 * listeners and builds the action list once. showItemPopMenu builds a new popup window on each
 * long press from that shared list and relabels the top action to match the pressed conversation.
 * restoreConversationItemBackground clears the list adapter's click state when the popup closes
 * and after an action runs.
 */
package com.fennerix.cyxf.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopDialogAdapter;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListLayout;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabMsgChatFragment extends AppFragment<AppActivity> {

    private ConversationLayout mConversationLayout;
    /**
     * Actions in menu order: a popup row's position indexes straight into this list, and the top
     * action's name is rewritten in place on each show.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    private PopupWindow mConversationPopWindow;
    private ConversationPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_msg_chat;
    }

    public static TabMsgChatFragment newInstance() {
        return new TabMsgChatFragment();
    }

    @Override
    protected void initView() {
        mConversationLayout = findViewById(R.id.conversation_layout);
        presenter = new ConversationPresenter(0);
        // The presenter is registered for conversation updates and attached before initDefault, so
        // the layout starts with its presenter in place.
        presenter.setConversationListener();
        mConversationLayout.setPresenter(presenter);
        mConversationLayout.initDefault();

        //点击会话事件
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, final ConversationInfo messageInfo) {
                startChatActivity(messageInfo);
            }
        });
        //长按会话事件
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, ConversationInfo messageInfo) {
                showItemPopMenu(view, messageInfo);
            }
        });
        initPopMenuAction();
        // Clears any leftover click state on the list adapter; it does nothing while there is no
        // adapter.
        restoreConversationItemBackground();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    public void restoreConversationItemBackground() {
        // Acts only when the adapter exists and its click flag is set. It then clears the flag and
        // redraws just the item at getCurrentPosition rather than the whole list.
        if (mConversationLayout.getConversationList().getAdapter() != null && mConversationLayout.getConversationList().getAdapter().isClick()) {
            mConversationLayout.getConversationList().getAdapter().setClick(false);
            mConversationLayout.getConversationList().getAdapter().notifyItemChanged(mConversationLayout.getConversationList().getAdapter().getCurrentPosition());
        }
    }

    /**
     * Builds three actions in a fixed order (top, delete, clear messages); showItemPopMenu's
     * height estimate of three rows assumes this count.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> conversationTopActions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // data is the ConversationInfo that the popup's row click passes in; a failure is
                // shown as a long toast with the module, the error code and the description.
                mConversationLayout.setConversationTop(((ConversationInfo) data), new IUIKitCallback() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtil.toastLongMessage(module + ", Error code = " + errCode + ", desc = " + errMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {

                    }
                });
            }
        });
        conversationTopActions.add(action);

        PopMenuAction deleteAction = new PopMenuAction();
        deleteAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.deleteConversation(((ConversationInfo) data));
            }
        });
        deleteAction.setActionName(getResources().getString(R.string.chat_delete));
        conversationTopActions.add(deleteAction);

        PopMenuAction clearAction = new PopMenuAction();
        clearAction.setActionName("清空消息");
        clearAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.clearConversationMessage(((ConversationInfo) data));
            }
        });
        conversationTopActions.add(clearAction);

        // Clearing first keeps a repeated call from duplicating the menu entries.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationTopActions);

    }

    private void showItemPopMenu(View view, final ConversationInfo messageInfo) {
        // With no actions, no popup is shown.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View popView = inflater.inflate(R.layout.conversation_pop_menu_layout, null);
        mConversationPopList = popView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Runs the action at the same index as the tapped row and hands it the
                // long-pressed conversation, then closes the popup and restores the item
                // background.
                PopMenuAction action = mConversationPopActions.get(position);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }
                mConversationPopWindow.dismiss();
                restoreConversationItemBackground();
            }
        });

        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            // The shared top action is renamed in both directions because an earlier long press
            // may have left the other label. A topped conversation gets quit_chat_top and any
            // other gets chat_top, matched by the current label text.
            if (messageInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);

        //进行弹窗布局和属性的设置，此处选择使用PopupWindow
        mConversationPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable combined with outside-touchable lets a touch outside the popup
        // dismiss it.
        mConversationPopWindow.setBackgroundDrawable(new ColorDrawable());
        mConversationPopWindow.setOutsideTouchable(true);
        mConversationPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreConversationItemBackground();
            }
        });

        //居中弹窗宽度的中心计算
        int offsetX = view.getWidth() / 2;
        //弹窗和点击item的百分比偏移量
        int offsetY = -view.getHeight() / 3;

        //每个item的高度
        int itemHeight = ScreenUtil.dip2px(45);
        //总高度
        int totalHeight = itemHeight * 3;

        //判断总高度加上y轴偏移量移动量是否大于会话列表的底部位置
        if (offsetY + totalHeight + view.getY() + view.getHeight() > mConversationLayout.getBottom()) {
            // Moves the popup above the row when it would run past the layout's bottom. Example: a
            // 180px row at y=1500 in a layout ending at 1800, with 45dp = 135px, gives offsetY -60
            // and -60+405+1500+180 = 2025 > 1800, so offsetY becomes -465.
            offsetY = offsetY - totalHeight;
        }

        // showAsDropDown places the popup below the row, so offsetY is measured from the row's
        // bottom edge and offsetX from its start edge.
        mConversationPopWindow.showAsDropDown(view, offsetX, offsetY, Gravity.TOP | Gravity.START);
    }

    private void startChatActivity(ConversationInfo mMessageInfo) {
        Bundle bundle = new Bundle();
        // 2 为群聊，1 为单聊
        int chatType = mMessageInfo.isGroup() ? 2 : 1;
        bundle.putInt("chatType", chatType);
        bundle.putString("chatId", mMessageInfo.getId());
        bundle.putString("chatName", mMessageInfo.getTitle());
        // Draft text and time are added only when the conversation has a draft.
        if (mMessageInfo.getDraft() != null) {
            bundle.putString("draftText", mMessageInfo.getDraft().getDraftText());
            bundle.putLong("draftTime", mMessageInfo.getDraft().getDraftTime());
        }

        bundle.putBoolean("isTopChat", mMessageInfo.isTop());
        bundle.putString("faceUrl", mMessageInfo.getIconPath());
        // Group type and the @-mention list are sent only for group chats; the list is put as a
        // Serializable.
        if (mMessageInfo.isGroup()) {
            bundle.putString("groupType", mMessageInfo.getGroupType());
            bundle.putSerializable("atInfoList", (Serializable) mMessageInfo.getGroupAtInfoList());
        }
        // The target screen is chosen by its registered name: TUIGroupChatActivity for groups and
        // TUIC2CChatActivity otherwise, both given the same bundle.
        if (mMessageInfo.isGroup()) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        } else {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        }
    }
}
