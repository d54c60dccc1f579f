package cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * The current item sits in the middle between two lines, the others fade out above and below.
 * Dragging and flinging move the wheel; when it stops it settles on the nearest item. A tap on an
 * item is only reported to the clicking listeners, it does not select the item by itself.
 * Item views come from the adapter and are drawn from a layout that is never attached to the
 * window.
 */
public class WheelView extends View {
    /**
     * 默认可见条数
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * 滚动到位的默认时长（ms）
     */
    private static final int SCROLLING_DURATION = 400;
    /**
     * 上下渐隐的颜色，从外到里
     */
    private static final int[] SHADOWS_COLORS = new int[]{0xEEFFFFFF, 0xAAFFFFFF, 0x00FFFFFF};

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * In wrap_content height, this count times itemHeight gives the view's height.
     */
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;

    /**
     * Height of one item in px, taken from the first item view; 0 until the first measure.
     */
    private int itemHeight = 0;
    /**
     * How far, in px, the items are moved down from their rest position. The current item is
     * moved on as soon as this passes half an item, so it stays within half an item except when
     * pulled past either end.
     */
    private int scrollingOffset = 0;
    /**
     * True while the scroller brings the wheel back to rest on an item.
     */
    private boolean isJustifying;
    /**
     * Scroller position at the previous computeScroll. Every scroll starts at 0, so this is reset
     * to 0 whenever one starts.
     */
    private int lastScrollY;

    private LinearLayout itemsLayout;
    /**
     * Index of the item at the top of itemsLayout; may be negative, those slots hold empty items.
     */
    private int firstItem;
    /**
     * Views taken out of itemsLayout are passed back to the adapter as convertView.
     */
    private final List<View> recycledItems = new ArrayList<>();

    private GestureDetector gestureDetector;
    private Scroller scroller;
    private Paint centerLinePaint;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * onChanged keeps cached item views; onInvalidated drops them.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);

        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);

        centerLinePaint = new Paint();
        centerLinePaint.setColor(0xFFE5E5E5);
        centerLinePaint.setStrokeWidth(1);

        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
    }

    // ####################################### settings  ######################################

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Unregistering stops the old adapter's changes from redrawing this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        // This drops views built by the old adapter so they are not passed to the new one as
        // convertView.
        invalidateWheel(true);
    }

    /**
     * 设置可见条数，只在高度为wrap_content时决定控件高度
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        // Both the height and the number of items built depend on this count.
        requestLayout();
    }

    /**
     * 设置是否循环：循环时最后一项之后接着第一项
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index, animated, SCROLLING_DURATION);
    }

    /**
     * Selects an item. Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise; an
     * empty adapter ignores every call. Without animation the changing listeners hear of it at
     * once; with it they hear of every item passed on the way.
     *
     * @param time 动画时长（ms）
     */
    public void setCurrentItem(int index, boolean animated, int time) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        if (index < 0 || index >= itemCount) {
            if (isCyclic) {
                // Java's % keeps the sign of the dividend, hence the second % step. With 10 items,
                // -1 becomes 9 and 23 becomes 3.
                index = (index % itemCount + itemCount) % itemCount;
            } else {
                return;
            }
        }
        // Listeners are not called when nothing changes.
        if (index == currentItem) {
            return;
        }
        // itemHeight is 0 before the first measure, so an animated call then jumps without
        // animation.
        if (animated && itemHeight > 0) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // 循环时往近的一边滚
                int other = itemsToScroll > 0 ? itemsToScroll - itemCount : itemsToScroll + itemCount;
                if (Math.abs(other) < Math.abs(itemsToScroll)) {
                    itemsToScroll = other;
                }
            }
            scroll(itemsToScroll, time);
        } else {
            // The offset is cleared so the new item is drawn at rest.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    /**
     * Redraws the wheel after the adapter data changed.
     *
     * @param clearCaches true also drops the item views kept for reuse
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycledItems.clear();
            itemsLayout.removeAllViews();
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    // ####################################### items  ######################################

    /**
     * Fills itemsLayout with the items around the current one, one more than half the visible
     * count on each side so the wheel is full while it is between two items. Views held before
     * are handed back to the adapter for reuse.
     */
    private void buildItems() {
        // Children are queued last to first and taken back from the end. With an unchanged count,
        // each slot gets back the view it had.
        for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
            recycledItems.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();

        int itemCount = viewAdapter.getItemsCount();
        // Example: 5 visible gives half 3, so seven items are built, from current-3 to current+3.
        int half = visibleItems / 2 + 1;
        // This may be negative near the start of a wheel that isn't cyclic; those slots get empty
        // items.
        firstItem = currentItem - half;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View convertView = recycledItems.isEmpty() ? null : recycledItems.remove(recycledItems.size() - 1);
            int index = i;
            // The itemCount check avoids a modulo by zero on an empty adapter.
            if (isCyclic && itemCount > 0) {
                index = (i % itemCount + itemCount) % itemCount;
            }
            View view;
            if (index >= 0 && index < itemCount) {
                view = viewAdapter.getItem(index, convertView, itemsLayout);
            } else {
                view = viewAdapter.getEmptyItem(convertView, itemsLayout);
            }
            itemsLayout.addView(view);
        }
    }

    private void layoutItems(int width) {
        // An unbounded height lets each item take its own height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            // Every item is taken to be as tall as the first; all offset math uses this value.
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewAdapter == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        buildItems();
        // This measure only finds the width the items want, for wrap_content.
        itemsLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec);
        layoutItems(width);
        // Example: 5 visible × 40 px gives 200 px under wrap_content.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) {
            return;
        }
        // Items are rebuilt on every draw because currentItem may have moved since the last one.
        buildItems();
        layoutItems(getWidth());

        // 当前项居中，再加上滚动中的偏移
        canvas.save();
        // Example: height 200, itemHeight 40, current 10, first 7. That gives 80 - 120 = -40, so
        // the current item spans 80 to 120, centred.
        int top = (getHeight() - itemHeight) / 2 - (currentItem - firstItem) * itemHeight + scrollingOffset;
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();

        // 选中框上下两条线
        float lineTop = (getHeight() - itemHeight) / 2f;
        float lineBottom = lineTop + itemHeight;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, centerLinePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, centerLinePaint);

        // 上下渐隐
        int shadowHeight = (getHeight() - itemHeight) / 2;
        topShadow.setBounds(0, 0, getWidth(), shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    // ####################################### scrolling  ######################################

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            // The touch is consumed even while disabled, so it does not reach views below.
            return true;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE && getParent() != null) {
            // The wheel keeps the drag, so a scrolling parent does not take it over.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        // After a fling, or a tap that started an animated move, the scroller is running and
        // settles the wheel when it ends; otherwise the wheel settles now.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    /**
     * Field initializers run before the constructor body, so this is set before init hands it to
     * the GestureDetector.
     */
    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops the wheel where it is.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is positive when the finger moves up, which moves the items up.
            doScroll(Math.round(-distanceY));
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling replaces any justify. Clearing isJustifying lets doScroll stop the fling at
            // an end.
            isJustifying = false;
            lastScrollY = 0;
            // The start at 0 matches lastScrollY. With unbounded limits, only the wheel's ends
            // stop a fling.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The itemHeight check avoids dividing by zero before the first measure.
            if (itemHeight > 0) {
                // Rounded to the nearest item: the middle item covers half an item on each side of
                // the centre.
                int distance = (int) e.getY() - getHeight() / 2;
                // Java division truncates toward zero. With itemHeight 40: 50 px gives 70/40 = 1,
                // 15 px gives 0, and -30 px gives -50/40 = -1.
                int items = (distance + (distance > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
                int index = currentItem + items;
                int itemCount = viewAdapter.getItemsCount();
                if (isCyclic && itemCount > 0) {
                    index = (index % itemCount + itemCount) % itemCount;
                }
                // On a wheel that isn't cyclic, taps on the empty slots past either end are
                // ignored.
                if (index >= 0 && index < itemCount) {
                    notifyClickListenersAboutClick(index);
                }
            }
            return true;
        }
    };

    /**
     * Moves the items by delta px (positive is down, towards earlier items) and moves the current
     * item on for every item passed. A wheel that is not cyclic stops at its ends after half an
     * item, which also ends a fling.
     */
    private void doScroll(int delta) {
        int itemCount = viewAdapter.getItemsCount();
        if (itemHeight == 0 || itemCount == 0) {
            // Nothing to move.
            return;
        }
        scrollingOffset += delta;

        // Example: itemHeight 40 and offset 65 give round(1.625) = 2. The wheel moves back two
        // items and the offset becomes 65 - 80 = -15.
        int count = Math.round((float) scrollingOffset / itemHeight);
        int pos = currentItem - count;
        boolean atEnd = false;
        if (isCyclic) {
            pos = (pos % itemCount + itemCount) % itemCount;
        } else if (pos < 0) {
            // Past the first item, the wheel stops on item 0 and keeps only the clamped offset.
            count = currentItem;
            pos = 0;
            atEnd = true;
        } else if (pos >= itemCount) {
            count = currentItem - (itemCount - 1);
            pos = itemCount - 1;
            atEnd = true;
        }
        int offset = scrollingOffset - count * itemHeight;
        if (atEnd) {
            int limit = itemHeight / 2;
            // With itemHeight 40, the pull past an end is held to ±20 px.
            offset = Math.max(-limit, Math.min(limit, offset));
            // A justify must keep running to bring the wheel back from the end; flings and drags
            // are stopped.
            if (!isJustifying) {
                scroller.forceFinished(true);
            }
        }
        scrollingOffset = offset;

        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            // Listeners hear of every item passed, not only the last one.
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    private void scroll(int itemsToScroll, int time) {
        scroller.forceFinished(true);
        isJustifying = false;
        lastScrollY = 0;
        // Moving to later items moves the content up; the current offset is taken off so the
        // wheel ends at rest.
        scroller.startScroll(0, 0, 0, -itemsToScroll * itemHeight - scrollingOffset, time);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            // The scroller reports absolute positions, and doScroll takes steps.
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                onScrollerFinished();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void onScrollerFinished() {
        // After a fling or animated scroll, a leftover offset is brought back to the nearest item.
        // After a justify, the wheel stops.
        if (!isJustifying && scrollingOffset != 0) {
            justify();
        } else {
            finishScrolling();
        }
    }

    /**
     * 滚回最近的一项
     */
    private void justify() {
        if (scrollingOffset != 0) {
            isJustifying = true;
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, SCROLLING_DURATION);
            invalidate();
        } else {
            finishScrolling();
        }
    }

    private void finishScrolling() {
        isJustifying = false;
        // This also clears any pixels left by rounding during the justify.
        scrollingOffset = 0;
        invalidate();
    }
}
