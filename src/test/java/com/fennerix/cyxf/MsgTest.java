/*
 * Robolectric tests that drive three screens through their views: the conversation list under the
 * third bottom tab, the order messages screen and the job board with its post form. Each test logs
 * in first, then taps and types on real views. It checks what the rows and toasts show and which
 * parameters reach BackendStandIn. BackendStandIn.clear() is called before an action whenever the
 * request that action triggers must not be confused with an earlier one of the same name. The
 * private helpers work the conversation popup menu, answer the place search and gather visible
 * text.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennerix.cyxf.activity.AddAyiActivity;
import com.fennerix.cyxf.activity.JobSearchActivity;
import com.fennerix.cyxf.activity.TabMsgActivity;
import com.fennerix.cyxf.fragment.JobSearchAyiFragment;
import com.fennerix.cyxf.fragment.JobSearchJobFragment;
import com.fennerix.cyxf.fragment.TabMsgOrderFragment;
import com.fennerix.cyxf.main.MainActivity;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/** The 消息 tab, the messages screen and the job board. */
public class MsgTest extends AppTest {

    /**
     * One conversation is expected, and its row text includes the welcome message. The menu is
     * then used to pin it, clear it and delete it, in that order.
     */
    @Test
    public void messagesTabListsTheWelcomeAndPinsClearsAndDeletesIt() {
        MainActivity main = login();
        tap(main.findViewById(R.id.third));
        settle();
        RecyclerView list = ((ConversationLayout) main.findViewById(R.id.conversation_layout)).getConversationList();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).toString(), texts(row(list, 0)).contains("欢迎回来！"));

        // Menu positions are fixed: 0 pins or unpins, 1 deletes and 2 clears, which is what the
        // pick indices below rely on. After pinning, entry 0 reads as unpin.
        assertEquals(List.of("置顶聊天", "删除该聊天", "清空消息"), menu(list));
        pick(0);
        assertEquals(List.of("取消置顶", "删除该聊天", "清空消息"), menu(list));
        pick(2);
        assertFalse(texts(row(list, 0)).contains("欢迎回来！"));
        // The returned names are ignored; the call only reopens the menu so that pick has a popup
        // to click in.
        menu(list);
        pick(1);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void messagesScreenListsOrderMessagesAndFiltersThem() {
        login();
        TabMsgActivity screen = launch(TabMsgActivity.class);
        // Opening the screen alone requests page 1 of releaseWorkList for the logged-in uid.
        BackendStandIn.Request sent = waitForRequest("releaseWorkList");
        assertEquals("1001", sent.params.get("uid"));
        assertEquals("1", sent.params.get("page"));
        View page = fragment(screen, TabMsgOrderFragment.class).getView();
        RecyclerView orders = page.findViewById(R.id.rv_content_list);
        // Two orders are expected: the first is waiting to be taken with its price shown to two
        // decimals, and the second is taken, with its title prefixed by a bar.
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals("待接单", text(row(orders, 0), R.id.state));
        assertEquals("￥168.00", text(row(orders, 0), R.id.actual_integral));
        assertEquals("已接单", text(row(orders, 1), R.id.state));
        assertEquals("| 照顾老人", text(row(orders, 1), R.id.tv_title_2));

        BackendStandIn.clear();
        ((TextView) page.findViewById(R.id.et_search)).setText("保洁");
        // Typing into the search box is enough to send a new request, with no submit tap; the text
        // goes out as keys.
        assertEquals("保洁", waitForRequest("releaseWorkList").params.get("keys"));

        tap(page.findViewById(R.id.ll_filtrate));
        settle();
        // The filter popup's views are found through the activity's decor view rather than the
        // fragment's page.
        View filter = screen.getWindow().getDecorView();
        tap(filter.findViewById(R.id.order_type_booking));
        tap(filter.findViewById(R.id.is_home_live_in));
        BackendStandIn.clear();
        tap(filter.findViewById(R.id.btn_confirm));
        sent = waitForRequest("releaseWorkList");
        // Choosing booking sends type 2 and live-in sends searchs 1, and the earlier search text
        // still goes along as keys.
        assertEquals("2", sent.params.get("type"));
        assertEquals("1", sent.params.get("searchs"));
        assertEquals("保洁", sent.params.get("keys"));
    }

    @Test
    public void jobBoardListsBothAndPostsAJob() {
        login();
        JobSearchActivity board = launch(JobSearchActivity.class);
        // The board loads both lists, ayiList for the wanted-posts fragment and jobList for the
        // talents fragment.
        waitForRequest("ayiList");
        waitForRequest("jobList");
        RecyclerView wanted = fragment(board, JobSearchAyiFragment.class).getView().findViewById(R.id.rv_content_list);
        assertEquals(2, wanted.getAdapter().getItemCount());
        assertEquals("5000-6500元", text(row(wanted, 0), R.id.tv_money));
        // The second wanted row hides its insurance label.
        assertEquals(View.GONE, row(wanted, 1).findViewById(R.id.tv_insurance).getVisibility());
        RecyclerView talents = fragment(board, JobSearchJobFragment.class).getView().findViewById(R.id.rv_content_list);
        assertEquals(2, talents.getAdapter().getItemCount());
        assertEquals("北京市海淀区中关村街道", text(row(talents, 1), R.id.tv_address));

        // iv_btn opens a chooser, and its iv_one entry starts the post form.
        tap(board, R.id.iv_btn);
        settle();
        tap(board.getWindow().getDecorView().findViewById(R.id.iv_one));
        AddAyiActivity post = next(AddAyiActivity.class);
        assertEquals("立即发布", text(post, R.id.btn_submit));
        type(post, R.id.et_introduce, "照顾两位老人，做一日三餐");
        // Each radio button's number becomes the parameter value: post_rb2 sends job 2, age_rb3
        // sends age 3 and work_rb4 sends work_time 4.
        tap(post, R.id.post_rb2);
        tap(post, R.id.age_rb3);
        tap(post, R.id.work_rb4);
        type(post, R.id.et_wages_start, "6000");
        type(post, R.id.et_wages_end, "8000");
        pickPlace(post);
        BackendStandIn.clear();
        tap(post, R.id.btn_submit);

        BackendStandIn.Request sent = waitForRequest("addAyi");
        assertEquals("照顾两位老人，做一日三餐", sent.params.get("introduce"));
        assertEquals("2", sent.params.get("job"));
        assertEquals("3", sent.params.get("age"));
        assertEquals("4", sent.params.get("work_time"));
        assertEquals("6000", sent.params.get("wages_start"));
        assertEquals("8000", sent.params.get("wages_end"));
        // The sent address is the place's address followed by its name, as pickPlace supplies
        // them: 北京市朝阳区望京西园三区 + 望京西园.
        assertEquals("北京市朝阳区望京西园三区望京西园", sent.params.get("address"));
        assertEquals("发布成功", lastToast());
        // the posted list is asked for again, and the form closes
        waitForRequest("ayiList");
        // Moving the clock 600 ms on lets the form's delayed close run.
        advance(600);
        assertTrue(post.isFinishing());
    }

    /**
     * Submit checks fields in a fixed order, with one toast per failure: requirements, then
     * address, then lowest wage, then highest wage.
     */
    @Test
    public void aPostNeedsEveryFieldAndOnlyItsPosterMayEditIt() {
        login();
        JobSearchActivity board = launch(JobSearchActivity.class);
        tap(board, R.id.iv_btn);
        settle();
        tap(board.getWindow().getDecorView().findViewById(R.id.iv_one));
        AddAyiActivity post = next(AddAyiActivity.class);
        tap(post, R.id.btn_submit);
        assertEquals("请输入招人要求!", lastToast());
        advance(1000);
        type(post, R.id.et_introduce, "照顾两位老人");
        tap(post, R.id.btn_submit);
        assertEquals("请选择服务地址!", lastToast());
        advance(1000);
        pickPlace(post);
        tap(post, R.id.btn_submit);
        assertEquals("请输入最低薪资!", lastToast());
        advance(1000);
        type(post, R.id.et_wages_start, "6000");
        tap(post, R.id.btn_submit);
        assertEquals("请输入最高薪资!", lastToast());
        // None of the failed submits reached the backend.
        assertNull(BackendStandIn.last("addAyi"));

        // someone else's post opens read-only, and its button only offers a chat
        RecyclerView wanted = fragment(board, JobSearchAyiFragment.class).getView().findViewById(R.id.rv_content_list);
        // Opening a row first sends isHouse, then the form loads the post by its id, 501 for the
        // first row.
        tap(row(wanted, 0));
        waitForRequest("isHouse");
        AddAyiActivity other = next(AddAyiActivity.class);
        assertEquals("501", waitForRequest("getAyiInfo").params.get("id"));
        assertEquals("去沟通", text(other, R.id.btn_submit));
        // Loaded values are shown checked, while inputs stay disabled for a post the user did not
        // make.
        assertTrue(((RadioButton) other.findViewById(R.id.post_rb1)).isChecked());
        assertFalse(other.findViewById(R.id.et_introduce).isEnabled());
        assertFalse(other.findViewById(R.id.insurance_rb2).isEnabled());
        tap(other, R.id.btn_submit);
        settle();
        // On a read-only post the button leads elsewhere, and no update is sent.
        assertNull(BackendStandIn.last("updateAyi"));

        // the user's own post stays editable and is saved as it was loaded, with the change
        BackendStandIn.clear();
        tap(row(wanted, 1));
        waitForRequest("isHouse");
        AddAyiActivity own = next(AddAyiActivity.class);
        waitForRequest("getAyiInfo");
        assertEquals("保存更新", text(own, R.id.btn_submit));
        assertTrue(((RadioButton) own.findViewById(R.id.sex_rb1)).isChecked());
        type(own, R.id.et_wages_end, "9500");
        tap(own, R.id.btn_submit);
        BackendStandIn.Request sent = waitForRequest("updateAyi");
        // Fields left untouched (type, job, sex, social_insurance) are sent as loaded, beside the
        // edited highest wage.
        assertEquals("502", sent.params.get("id"));
        assertEquals("1", sent.params.get("type"));
        assertEquals("2", sent.params.get("job"));
        assertEquals("2", sent.params.get("sex"));
        assertEquals("2", sent.params.get("social_insurance"));
        assertEquals("9500", sent.params.get("wages_end"));
    }

    /** Answers AddAyiActivity's place search (request 9) as SearchPOIActivity does. */
    private static void pickPlace(AddAyiActivity post) {
        // Tapping the location row starts the search activity. Its intent is taken from the app's
        // started-activity queue and answered with result code 0 and the place extras.
        tap(post, R.id.ll_location);
        Intent search = shadowOf(app()).getNextStartedActivity();
        Intent place = new Intent()
                .putExtra("address", "北京市朝阳区望京西园三区")
                .putExtra("name", "望京西园")
                .putExtra("lat", "39.99612")
                .putExtra("lng", "116.47328");
        // Passing the started intent back lets the shadow deliver the result under that intent's
        // request code.
        shadowOf(post).receiveResult(search, 0, place);
    }

    /** Long-presses the first conversation and returns the names its menu shows. */
    private static List<String> menu(RecyclerView list) {
        // Long-pressing row 0 shows the popup. Each entry's view is then built from the adapter
        // with no recycled view and read as a TextView.
        row(list, 0).performLongClick();
        ListView entries = popup().getContentView().findViewById(R.id.pop_menu_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            names.add(((TextView) entries.getAdapter().getView(i, null, entries)).getText().toString());
        }
        return names;
    }

    /** Picks the entry of the open conversation menu. */
    private static void pick(int position) {
        ListView entries = popup().getContentView().findViewById(R.id.pop_menu_list);
        // The position doubles as the item id. settle lets the chosen action and the list update
        // finish before the caller checks them.
        entries.performItemClick(entries.getAdapter().getView(position, null, entries), position, position);
        settle();
    }

    /**
     * menu and pick rely on the conversation menu being the latest popup the app has shown.
     */
    private static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /**
     * Depth-first walk that collects the text of every TextView, subclasses included. Other leaf
     * views add nothing, so a row with no text yields an empty list.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
