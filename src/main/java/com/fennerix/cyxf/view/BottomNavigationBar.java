/*
 * Draws a white bottom bar with a raised curved hump in its middle and manages four tab buttons
 * plus a center button. init inflates the layout, wires the clicks and selects tab 0; onClick and
 * setCurrentPage then keep currentPosition, the icons and the visible labels in step, with
 * setUnSelect restoring the previous tab first. Clicks go to an optional onBottomNavClickListener,
 * and an optional ViewPager2 is moved to currentPosition after every click. onDraw builds the hump
 * from three quadratic curves sized from the screen width.
 */
package com.fennerix.cyxf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.utils.ClickUtils;

public class BottomNavigationBar extends LinearLayout implements View.OnClickListener {

    private ImageButton img1;
    private ImageButton img2;
    private ImageButton img3;
    private ImageButton img4;
    private ImageButton imgCenter;
    private TextView tv_first;
    private TextView tv_second;
    private TextView tv_third;
    private TextView tv_fourth;
    private UnreadCountTextView mMsgTotalUnread;

    /**
     * Screen width in pixels, read once in init rather than the view's measured width; every x
     * coordinate in onDraw derives from it.
     */
    private float width;

    private Path path;
    private Paint paint;

    private PointF leftStartPoint;
    private PointF leftControlPoint;
    private PointF leftEndPoint;
    private PointF centerStartPoint;
    private PointF centerControlPoint;
    private PointF centerEndPoint;
    private PointF rightStartPoint;
    private PointF rightControlPoint;
    private PointF rightEndPoint;

    /**
     * Indexed by tab position 0 to 3, so arrays passed to setIcon or setNormalIcon need at least
     * four entries or selecting a tab throws ArrayIndexOutOfBoundsException.
     */
    private int[] selectIcon = new int[]{R.drawable.nav_like_on, R.drawable.nav_web_on, R.drawable.nav_me_on, R.drawable.nav_download_on};
    private String[] titles = new String[]{"首页", "挑选", "消息", "我的"};
    private int[] normalIcon = new int[]{R.drawable.nav_like_off, R.drawable.nav_web_off, R.drawable.nav_me_off, R.drawable.nav_download_off};

    private onBottomNavClickListener listener;
    /**
     * Applied to all four labels in init; setTextColor replaces it and reapplies it at once.
     */
    private int textColor = Color.parseColor("#ffee6e01");

    /**
     * Index of the selected tab; setUnSelect must run on the old value before it changes, or the
     * old tab keeps its selected icon and label.
     */
    private int currentPosition = 0;
    private ViewPager2 viewPager;


    /**
     * Only swaps the arrays; icons already on screen stay until the next selection change sets a
     * tab's image again.
     */
    public void setIcon(int[] selectIcon, int[] normalIcon, String[] titles){
        this.selectIcon = selectIcon;
        this.normalIcon = normalIcon;
        this.titles = titles;
    }

    public BottomNavigationBar(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setNormalIcon(int[] normalIcon) {
        this.normalIcon = normalIcon;
    }

    /**
     * When set, every click moves the pager to currentPosition.
     */
    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public void setMsgUnread(String msgTotalUnread) {
        mMsgTotalUnread.setText(msgTotalUnread);
    }
    public void setMsgUnreadVisibility(int visibility) {
        mMsgTotalUnread.setVisibility(visibility);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        tv_first.setTextColor(this.textColor);
        tv_second.setTextColor(this.textColor);
        tv_third.setTextColor(this.textColor);
        tv_fourth.setTextColor(this.textColor);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        View rootView = LayoutInflater.from(context).inflate(R.layout.bottom_nav_bar, this);
        img1 = rootView.findViewById(R.id.first);
        img2 = rootView.findViewById(R.id.second);
        imgCenter = rootView.findViewById(R.id.centerIcon);
        img3 = rootView.findViewById(R.id.third);
        img4 = rootView.findViewById(R.id.fourth);

        mMsgTotalUnread = findViewById(R.id.msg_total_unread);

        // LinearLayout skips onDraw by default, so without this the curved background is never
        // painted.
        setWillNotDraw(false);

        width = getResources().getDisplayMetrics().widthPixels;
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        imgCenter.setOnClickListener(this);


        tv_first = (TextView) findViewById(R.id.tv_first);
        tv_second = (TextView) findViewById(R.id.tv_second);
        tv_third = (TextView) findViewById(R.id.tv_third);
        tv_fourth = (TextView) findViewById(R.id.tv_fourth);

        tv_first.setTextColor(textColor);
        tv_second.setTextColor(textColor);
        tv_third.setTextColor(textColor);
        tv_fourth.setTextColor(textColor);


        leftStartPoint = new PointF(0, 0);
        leftControlPoint = new PointF(0, 0);
        leftEndPoint = new PointF(0, 0);

        centerStartPoint = new PointF(0, 0);
        centerControlPoint = new PointF(0, 0);
        centerEndPoint = new PointF(0, 0);

        rightStartPoint = new PointF(0, 0);
        rightControlPoint = new PointF(0, 0);
        rightEndPoint = new PointF(0, 0);

        // currentPosition is already 0, so this unselects and then reselects tab 0, giving it the
        // selected icon and showing its label.
        setCurrentPage(0);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example on a 1080 px wide screen: the left curve runs from x 360 through control 385
        // (1080 / 2.8 truncated) to 415, the hump spans 415 to 665, and the right side mirrors to
        // 695 and 720.
        leftStartPoint.x = (int) (width / 3);
        leftStartPoint.y = dip2px(30);
        leftControlPoint.x = (int) (width / 2.8);
        leftControlPoint.y = dip2px(30);
        leftEndPoint.x = (int) (width / 2.6);
        leftEndPoint.y = dip2px(20);

        centerStartPoint.x = leftEndPoint.x;
        centerStartPoint.y = leftEndPoint.y;
        centerControlPoint.x = width / 2;
        // A negative y puts this control point above the view's top, which pulls the hump's peak
        // up between the 20dp shoulders; the flat top edge of the bar sits at 30dp.
        centerControlPoint.y = dip2px(-10);
        centerEndPoint.x = width - leftEndPoint.x;
        centerEndPoint.y = dip2px(20);

        rightStartPoint.x = centerEndPoint.x;
        rightStartPoint.y = centerEndPoint.y;
        rightControlPoint.x = width - leftControlPoint.x;
        rightControlPoint.y = dip2px(30);
        rightEndPoint.x = width - leftStartPoint.x;
        rightEndPoint.y = dip2px(30);

        paint.setColor(Color.WHITE);
        // A shadow of radius 30 px, offset 20 px downward, is drawn under the filled path.
        paint.setShadowLayer(30, 0, 20, Color.parseColor("#d4d5d9")
        );

        // Outline: flat from the left edge at 30dp, three curves across the middle, flat to the
        // right edge, then down to 90dp and back, closing one filled shape.
        path.moveTo(0, dip2px(30));
        path.lineTo(leftStartPoint.x, leftStartPoint.y);
        path.quadTo(leftControlPoint.x, leftControlPoint.y, leftEndPoint.x, leftEndPoint.y);
        path.quadTo(centerControlPoint.x, centerControlPoint.y, centerEndPoint.x, centerEndPoint.y);
        path.quadTo(rightControlPoint.x, rightControlPoint.y, rightEndPoint.x, rightEndPoint.y);
        path.lineTo(width, dip2px(30));
        path.lineTo(width, dip2px(90));
        path.lineTo(0, dip2px(90));
        path.close();


        canvas.drawPath(path, paint);
        // The background is drawn before super.onDraw so the child views appear on top of it.
        super.onDraw(canvas);
    }

    /**
     * dp转px
     */
    private int dip2px(float dp) {
        // Rounds to the nearest pixel: 30dp at density 3 gives 90.5, which truncates to 90.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.first) {
            // Tab clicks follow one order: clear the old tab, tell the listener the view id and
            // tab index, then select the new tab.
            setUnSelect(currentPosition);
            if (listener != null)
                listener.onIconClick(v.getId(), 0);
            setCurrentPage(0);

            // Only the first tab checks for a quick repeated tap, reported through
            // onCenterFastClick with index 0 after the tab is already selected.
            if (ClickUtils.isFastClick(v.getId()) && listener != null) {
                listener.onCenterFastClick(0);
            }

        } else if (v.getId() == R.id.second) {
            setUnSelect(currentPosition);
            if (listener != null)
                listener.onIconClick(v.getId(), 1);
            setCurrentPage(1);

        } else if (v.getId() == R.id.third) {
            setUnSelect(currentPosition);
            if (listener != null)
                listener.onIconClick(v.getId(), 2);
            setCurrentPage(2);

        } else if (v.getId() == R.id.fourth) {
            setUnSelect(currentPosition);
            if (listener != null)
                listener.onIconClick(v.getId(), 3);
            setCurrentPage(3);

        } else if (v.getId() == R.id.centerIcon) {
            // The center button changes no selection and only notifies the listener.
            if (listener != null)
                listener.onCenterIconClick();
        }
        // Runs for every click, including the center button, and jumps without animation to the
        // tab held in currentPosition.
        if (viewPager != null)
            viewPager.setCurrentItem(currentPosition, false);
    }


    /**
     * Values outside 0 to 3 still become currentPosition but highlight no tab, and a later
     * setUnSelect on that value does nothing.
     */
    public void setCurrentPage(int position) {

        setUnSelect(currentPosition);
        currentPosition = position;

        switch (currentPosition) {
            case 0:
                img1.setImageResource(selectIcon[currentPosition]);
                tv_first.setVisibility(View.VISIBLE);
                break;
            case 1:
                img2.setImageResource(selectIcon[currentPosition]);
                tv_second.setVisibility(View.VISIBLE);

                break;
            case 2:
                img3.setImageResource(selectIcon[currentPosition]);
                tv_third.setVisibility(View.VISIBLE);

                break;
            case 3:
                img4.setImageResource(selectIcon[currentPosition]);
                tv_fourth.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Restores the unselected icon and hides the label for one tab; any other position is ignored.
     */
    private void setUnSelect(int position) {
        switch (position) {
            case 0:
                img1.setImageResource(normalIcon[position]);
                tv_first.setVisibility(View.GONE);
                break;
            case 1:
                img2.setImageResource(normalIcon[position]);
                tv_second.setVisibility(View.GONE);

                break;
            case 2:
                img3.setImageResource(normalIcon[position]);
                tv_third.setVisibility(View.GONE);

                break;
            case 3:
                img4.setImageResource(normalIcon[position]);
                tv_fourth.setVisibility(View.GONE);

                break;
        }
    }


    public void setOnListener(onBottomNavClickListener listener) {
        this.listener = listener;
    }


    /**
     * onIconClick gets the clicked view id and a tab index from 0 to 3, onCenterIconClick fires
     * for the center button, and onCenterFastClick for a quick repeat on the first tab.
     */
    public interface onBottomNavClickListener {

        void onIconClick(int id, int index);

        void onCenterIconClick();

        void onCenterFastClick(int index);
    }


}
