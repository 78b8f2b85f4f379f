// Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary, not served by any registry
// here), the root of a list row: its first child is the row's content, filling the row; the next
// child is a menu laid out past the right edge, revealed by dragging the row to the left and
// hidden again by dragging it back (the row settles open or shut when let go).
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class EasySwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private final Scroller scroller;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * This stub finds content and menu only by child order. The library finds them by the ids in
     * its contentView, leftMenuView and rightMenuView attributes, which are ignored here, so this
     * stub has no left menu.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menu();
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int width = padH;
        int height = padV;
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            width += content.getMeasuredWidth();
            height += content.getMeasuredHeight();
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        int innerWidth = Math.max(0, width - padH);
        int innerHeight = Math.max(0, height - padV);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childWidth = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST), 0,
                    child.getLayoutParams().width);
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = (r - l) - getPaddingRight();
        int bottom = (b - t) - getPaddingBottom();
        View content = content();
        if (content != null) content.layout(left, top, right, bottom);
        // menus start at the right edge and come into view as the row scrolls left
        int x = right;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(x, top, x + child.getMeasuredWidth(), bottom);
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (menuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the open row's content closes the menu instead of reaching the content
                if (getScrollX() > 0 && ev.getX() < getWidth() - getPaddingRight() - getScrollX()) {
                    settle(false);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (Math.abs(ev.getX() - downX) <= touchSlop) return true;
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                int target = (int) (getScrollX() + (lastX - ev.getX()));
                scrollTo(Math.max(0, Math.min(target, menuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) settle(getScrollX() > menuWidth() / 2);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Each row opens on its own in this stub; the library closes the row left open before when
     * another one opens.
     */
    private void settle(boolean open) {
        int to = open ? menuWidth() : 0;
        scroller.startScroll(getScrollX(), 0, to - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
