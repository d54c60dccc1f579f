/*
 * Builds a horizontally scrollable tab bar in which each string from the text list becomes a tab
 * with centered text and a badge, laid out in a LinearLayout inside a RelativeLayout that can also
 * hold an animated underline view. Styling comes from XML attributes in getInitData or from fixed
 * defaults in the context-only constructor, and init then builds the containers once. Tabs are
 * built only once the view has a width, so setTextList defers addTabLayout to a global layout
 * callback when needed, and setNumberList must come after setTextList because it reads the text
 * count. The selected index lives in this view's own tag: changeTab, checkUIChange and
 * setCurrentPosition read and write it, while lineAnima scrolls the chosen tab toward the center
 * and moves the underline beneath it.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.daltator.lib_widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：分段试图
 */
public class BmSegmentView extends HorizontalScrollView implements View.OnClickListener{

    /**
     * 显示模式 0:固定宽度
     */
    private static final int MODE_FIXED_WIDTH = 0;

    /**
     * 显示模式 1:等分
     */
    private static final int MODE_DIVIDE = 1;

    /**
     * 显示模式 2:自适应
     */
    private static final int MODE_ADAPTIVE = 2;

    /**
     * 角标显示模式
     */
    private static final int MARK_SHOW_MODE_FOLLOW_TOP = 0;
    /**
     * getBmMarkView treats this value, and any value other than MARK_SHOW_MODE_FOLLOW_TOP, as
     * aligning the badge to the top of the text.
     */
    private static final int MARK_SHOW_MODE_FOLLOW_TEXT = 1;

    /**
     * TAB容器
     */
    private LinearLayout tabParentGroup;
    /**
     * Stays null when neither the backdrop line nor the prospect line is shown, so every use
     * checks it for null first.
     */
    private TabChangAnimationView lineView;
    /**
     * TAB文本数据
     */
    private List<String> textList;

    /**
     * 角标数据
     */
    private List<Integer> numberList;
    /**
     * Holds one entry per built tab in creation order, so index i matches textList index i and the
     * tab's tag; addTabLayout clears and refills it.
     */
    private List<ViewCollective> viewCollectiveList;

    /**
     * 高度
     */
    private int height;

    /**
     * 宽度
     */
    private int width;

    /**
     * 背景颜色
     */
    private int colorBg;

    /**
     * z轴偏移量
     */
    private float translationZ;

    /**
     * 显示模式（0，固定宽度；  1：等分 ； 2：自适应宽度）
     */
    private int showMode;

    /*-------------TAB设置参数-------------*/
    /**
     * 前景线的宽度
     */
    private int prospectLineWidth;

    /**
     * 前景线的高度
     */
    private int prospectLineHeight;

    /**
     * 选中的字体大小
     */
    private float textSizeCheck;

    /**
     * 未选中的字体大小
     */
    private float textSizeUnCheck;

    /**
     * 选中的字体颜色
     */
    private int textColorCheck;

    /**
     * 未选中的字体颜色
     */
    private int textColorUnCheck;

    /**
     * 前景线底部的间距
     */
    private int prospectLineBottomMargin;
    /**
     * 角标的上边距
     */
    private int markTopMargin;
    /**
     * 左内视距
     */
    private int paddingLeft;
    /**
     * 右内视距
     */
    private int paddingRight;
    /**
     * 后景线的高度
     */
    private int backdropLineHeight;
    /**
     * 后景线是否显示
     */
    private boolean backdropLineIsShow;
    /**
     * 前景线是否显示
     */
    private boolean prospectLineIsShow;
    /**
     * 后景线的颜色
     */
    private int backdropLinecolorBg;
    /**
     * 前景线的颜色
     */
    private int prospectLinecolorBg;
    /**
     * 移动动画的时间
     */
    private long time;
    /**
     * 选中的字体是否为粗体
     */
    private boolean textIsBoldCheck;
    /**
     * 未选中的字体是否为粗体
     */
    private boolean textIsBoldUnCheck;

    /**
     * 点击事件是否改变UI
     */
    private boolean clickIsChangeUI;

    // ----------------角标----------------
    /**
     * 角标显示模式：0：在top的右边；1：套着text
     */
    private int markShowMode;

    /**
     * 角标内部显示模式
     *
     * @see BmMarkView
     */
    private int interiorMarkShowMode;
    /**
     * 角标的背景颜色
     */
    private int markColorBg;


    /**
     * 选中/未选中的回调
     */
    private CheckCallBack checkCallBack;

    /**
     * 当前index的回调（包含old和new两个值）
     */
    private CurrentPositionListener currentPositionListener;

    /**
     * 分段试图选中回调监听
     */
    public interface CheckCallBack {
        /**
         * 点击的回调事件
         *
         * @param position 选中位置
         */
        void checkListener(int position);
    }


    /**
     * Fired from setCurrentPosition only when an Integer tag already exists and differs from the
     * new position, so the very first position assignment does not trigger it.
     */
    public interface CurrentPositionListener {
        /**
         * 当前位置监听
         *
         * @param oldPosition oldPosition
         * @param newPosition newPosition
         */
        void onCurrentPositionListener(int oldPosition, int newPosition);
    }

    /**
     * TAB是否使用点击水波纹背景
     */
    private boolean isRipple;

    /**
     * Attributes are read before init because init uses height, colorBg, translationZ and the line
     * settings to build the containers.
     */
    public BmSegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getInitData(attrs); // 获取初始化数据
        init();
    }


    /**
     * Follows the same read-then-build order as the three-argument constructor.
     */
    public BmSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getInitData(attrs); // 获取初始化数据
        init();
    }

    /**
     * The code-only constructor sets the defaults that getInitData would otherwise read from XML.
     * markShowMode, interiorMarkShowMode and markColorBg take the same defaults as in getInitData.
     */
    public BmSegmentView(Context context) {
        super(context);
        /**TAB设置参数*/
        // 长宽相关
        height = dip2px(50); // 固定高度
        width = dip2px(120); // 固定宽度
        showMode = MODE_DIVIDE;//显示模式；（0，固定宽度；  1：等分 ； 2：自适应宽度）
        colorBg = Color.parseColor("#1fb8ff"); // 背景颜色
        // A zero translationZ gives no elevation and no extra bottom margin in init.
        translationZ = dip2px(0); // z轴偏移量

        // 前景线的属性
        prospectLineWidth = dip2px(0); // 前景线的长度
        prospectLineHeight = dip2px(2);

        // 文本TAB的属性
        textSizeCheck = sp2px(15); // 选中的字体大小
        textSizeUnCheck = sp2px(14); // 未选中的字体大小
        textColorCheck = Color.parseColor("#ffffff"); // 选中的字体颜色
        textColorUnCheck = Color.parseColor("#a3e2ff"); // 未选中的字体颜色
        prospectLineBottomMargin = dip2px(0); // 前景线底部的间距
        markTopMargin = dip2px(4); // 角标的上边距
        paddingLeft = dip2px(10); // 左内视距
        paddingRight = dip2px(10); // 右内视距
        // dip2px rounds, so half a dp still becomes 1px on common densities: density 1 gives
        // (int)(0.5 + 0.5) = 1 and density 2 gives (int)(1 + 0.5) = 1.
        backdropLineHeight = dip2px(0.5f); // 后景线的高度
        backdropLineIsShow = false; // 后景线是否显示
        prospectLineIsShow = true; // 前景线是否显示
        backdropLinecolorBg = Color.parseColor("#cccccc"); // 后景线的颜色
        prospectLinecolorBg = Color.parseColor("#a3e2ff"); // 前景线的颜色
        time = 0; // 移动动画的时间
        textIsBoldCheck = true; // 选中的字体是否为粗体
        textIsBoldUnCheck = false; // 未选中的字体是否为粗体

        clickIsChangeUI = true; // 点击事件是否改变UI

        isRipple = false;

        // 角标属性
        markShowMode = MARK_SHOW_MODE_FOLLOW_TOP;
        interiorMarkShowMode = BmMarkView.SHOW_MODE_NUMBER;
        markColorBg = Color.parseColor("#ff6c47");

        // init must run last because it reads the fields set above.
        init();
    }

    /**
     * 获取初始化数据
     */
    private void getInitData(AttributeSet attrs) {
        // With null attrs no field is assigned here, so every field keeps its Java default of zero
        // or false before init runs.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BmSegmentView);
            /**TAB设置参数*/
            // 长宽相关
            height = typedArray.getDimensionPixelSize(R.styleable.BmSegmentView_segmentview_height, dip2px(50)); // 固定高度
            width = typedArray.getDimensionPixelSize(R.styleable.BmSegmentView_segmentview_width, dip2px(120)); // 固定宽度
            colorBg = typedArray.getColor(R.styleable.BmSegmentView_segmentview_colorBg, Color.parseColor("#1fb8ff")); // 背景颜色
            // The value is read as whole pixels and then stored in the float field, so fractional
            // sizes are rounded by getDimensionPixelSize.
            translationZ = typedArray.getDimensionPixelSize(R.styleable.BmSegmentView_segmentview_translationZ, dip2px(0)); // z轴偏移量
            showMode = typedArray.getInt(R.styleable.BmSegmentView_segmentview_showMode, MODE_DIVIDE);
            time = typedArray.getInt(R.styleable.BmSegmentView_segmentview_time, 0); // 移动动画的时间

            // 前景线的属性
            prospectLineWidth = typedArray.getDimensionPixelSize(R.styleable.BmSegmentView_segmentview_prospectLineWidth, dip2px(0)); // 前景线的宽度
            prospectLineHeight = typedArray.getDimensionPixelSize(R.styleable.BmSegmentView_segmentview_prospectLineHeight, dip2px(2)); // 前景线的高度

            // 文本TAB的属性
            textSizeCheck = typedArray.getDimension(R.styleable.BmSegmentView_segmentview_textSizeCheck, sp2px(15)); // 选中的字体大小
            textSizeUnCheck = typedArray.getDimension(R.styleable.BmSegmentView_segmentview_textSizeUnCheck, sp2px(14)); // 未选中的字体大小
            textColorCheck = typedArray.getColor(R.styleable.BmSegmentView_segmentview_textColorCheck, Color.parseColor("#ffffff")); // 选中的字体颜色
            textColorUnCheck = typedArray.getColor(R.styleable.BmSegmentView_segmentview_textColorUnCheck, Color.parseColor("#a3e2ff")); // 未选中的字体颜色
            prospectLineBottomMargin = typedArray.getDimensionPixelSize(R.styleable.BmSegmentView_segmentview_prospectLineBottomMargin, dip2px(0)); // 前景线底部的间距
            markTopMargin = typedArray.getDimensionPixelSize(R.styleable.BmSegmentView_segmentview_markTopMargin, dip2px(4)); // 角标的上边距
            paddingLeft = typedArray.getDimensionPixelSize(R.styleable.BmSegmentView_segmentview_paddingLeft, dip2px(10)); // 左内视距
            paddingRight = typedArray.getDimensionPixelSize(R.styleable.BmSegmentView_segmentview_paddingRight, dip2px(10)); // 右内视距
            backdropLineIsShow = typedArray.getBoolean(R.styleable.BmSegmentView_segmentview_backdropLineIsShow, false); // 后景线是否显示
            prospectLineIsShow = typedArray.getBoolean(R.styleable.BmSegmentView_segmentview_prospectLineIsShow, true); // 前景线是否显示

            clickIsChangeUI = typedArray.getBoolean(R.styleable.BmSegmentView_segmentview_clickIsChangeUI, true); // 点击事件是否改变UI

            backdropLinecolorBg = typedArray.getColor(R.styleable.BmSegmentView_segmentview_backdropLinecolorBg, Color.parseColor("#cccccc")); // 后景线的颜色
            prospectLinecolorBg = typedArray.getColor(R.styleable.BmSegmentView_segmentview_prospectLinecolorBg, Color.parseColor("#a3e2ff")); // 前景线的颜色

            backdropLineHeight = typedArray.getDimensionPixelSize(R.styleable.BmSegmentView_segmentview_backdropLineHeight, dip2px(0.5f)); // 后景线的高度

            // 角标属性
            markShowMode = typedArray.getInt(R.styleable.BmSegmentView_segmentview_markShowMode, MARK_SHOW_MODE_FOLLOW_TOP);
            interiorMarkShowMode = typedArray.getInt(R.styleable.BmSegmentView_segmentview_interiorMarkShowMode, BmMarkView.SHOW_MODE_NUMBER);
            markColorBg = typedArray.getColor(R.styleable.BmSegmentView_segmentview_markColorBg, Color.parseColor("#ff6c47"));

            textIsBoldCheck = typedArray.getBoolean(R.styleable.BmSegmentView_segmentview_textIsBoldCheck, true);
            textIsBoldUnCheck = typedArray.getBoolean(R.styleable.BmSegmentView_segmentview_textIsBoldUnCheck, false);

            isRipple = typedArray.getBoolean(R.styleable.BmSegmentView_segmentview_isRipple, false); // TAB是否使用点击水波纹背景

            // Recycled only after the last read; the TypedArray must not be used after this.
            typedArray.recycle();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // 创建TAB容器
        tabParentGroup = new LinearLayout(getContext());
        // Every tab shares this fixed height, and getTabLayout gives each tab the same height
        // value.
        tabParentGroup.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tabParentGroup.setOrientation(LinearLayout.HORIZONTAL);
        tabParentGroup.setBackgroundColor(colorBg); //设置背景色

        RelativeLayout rlBgAndTabGroup = new RelativeLayout(getContext());
        FrameLayout.LayoutParams groupParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Elevation is available only from Lollipop on; the bottom margin of three times
        // translationZ leaves room below the group, so 4px of elevation reserves 12px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rlBgAndTabGroup.setElevation(translationZ);//设置阴影效果
            groupParams.bottomMargin = (int) (translationZ * 3);
        }
        rlBgAndTabGroup.setLayoutParams(groupParams);
        rlBgAndTabGroup.addView(tabParentGroup);

        // The underline view is created only when at least one of the two lines is shown.
        if (backdropLineIsShow||prospectLineIsShow) {
            //创建前景线和后景线
            lineView = new TabChangAnimationView(getContext(),new TabChangAnimationView.LineData(
                    backdropLineHeight, prospectLineHeight, backdropLinecolorBg, prospectLinecolorBg,
                    prospectLineWidth, time, prospectLineBottomMargin,backdropLineIsShow,prospectLineIsShow));
            RelativeLayout.LayoutParams lineViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bottom alignment lays the line view over the lower edge of the tab row rather than
            // below it.
            lineViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lineView.setLayoutParams(lineViewParams);
            rlBgAndTabGroup.addView(lineView);
        }

        // HorizontalScrollView accepts only one direct child, so the RelativeLayout wraps both the
        // tab row and the line view.
        addView(rlBgAndTabGroup);

        // Created here so that addTabLayout, checkUIChange and adjustBmMarkViewLocation can
        // iterate it before any tabs exist.
        viewCollectiveList = new ArrayList<>();

    }

    /**
     * 设置TAB文本
     *
     * @param textList 文本数据
     */
    public void setTextList(final List<String> textList) {
        // A null list becomes an empty list so later size() calls succeed; a non-null list is kept
        // by reference rather than copied.
        if (textList == null) {
            this.textList = new ArrayList<>();
        } else {
            this.textList = textList;
        }
        // Before the first layout the width is 0, and divide mode would compute tab widths from
        // it, so the build waits for layout.
        if (getWidth() <= 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so the rebuild runs only once per
                    // setTextList call.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    addTabLayout();
                    // Badges are applied only when numberList has an entry for every tab, because
                    // adjustBmMarkViewLocation indexes it by tab position.
                    if (BmSegmentView.this.numberList != null && BmSegmentView.this.numberList.size() >= BmSegmentView.this.textList.size()) {
                        adjustBmMarkViewLocation();
                    }
                }
            });
        } else {
            // The view already has a width, so tabs can be sized immediately.
            addTabLayout();
        }
    }

    /**
     * 设置数字
     *
     * @param numberList 数字数据
     */
    public void setNumberList(List<Integer> numberList) {
        // The caller's list is copied, so the zero padding below never changes it.
        this.numberList = new ArrayList<>();
        if (numberList != null) {
            this.numberList.addAll(numberList);
        }
        // Requires setTextList to have run; for example 3 texts and numbers [5] produce [5, 0, 0],
        // while extra numbers beyond the text count are kept but never read.
        int difference = textList.size() - this.numberList.size();
        if (difference > 0) {
            for (int i = 0; i < difference; i++) {
                this.numberList.add(0);
            }
        }
        // If tab building is still deferred, viewCollectiveList is empty and nothing happens here;
        // the layout callback in setTextList applies the badges later.
        adjustBmMarkViewLocation();
    }

    /**
     * 选中未选中回调监听
     *
     * @param checkCallBack 接口
     */
    public void setCheckCallBack(CheckCallBack checkCallBack) {
        this.checkCallBack = checkCallBack;
    }


    /**
     * 当前位置变更监听
     *
     * @param currentPositionListener listener
     */
    public void setCurrentPositionListener(CurrentPositionListener currentPositionListener) {
        this.currentPositionListener = currentPositionListener;
    }

    @Override
    public void onClick(View v) {
        // The tag on each tab is its index, set in getTabLayout.
        int position = (int) v.getTag();
        changeTab(position);
    }

    /**
     * 获取当前选中的index
     *
     * @return position
     */
    public int getCurrentPosition() {
        // The selection is stored in this view's own tag; before any selection the result is 0.
        if (getTag() != null) {
            return (int) getTag();
        }
        return 0;
    }

    /**
     * 设置当前位置
     *
     * @param position position
     */
    private void setCurrentPosition(int position) {
        // The listener fires only on a real change from an existing Integer position, not on the
        // first assignment.
        if (getTag() != null && getTag() instanceof Integer) {
            if ((int) getTag() != position) {
                if (currentPositionListener != null) {
                    currentPositionListener.onCurrentPositionListener((int) getTag(), position);
                }
            }
        }
        // The tag is written every time, even when the position is unchanged.
        setTag(position);
    }

    /**
     * 改变当前的位置
     *
     * @param position 位置
     */
    public void changeTab(int position) {
        // Positions at or beyond the tab count are ignored.
        if (textList != null && position < textList.size()) {
            // Before layout only the position is stored; addTabLayout later reads the tag and
            // applies the styling.
            if (getWidth() <= 0) {
                setCurrentPosition(position);
                return;
            }
            // Guarantees an Integer tag so the cast on the next check cannot fail on a null tag.
            if (!(getTag() instanceof Integer)) {
                setCurrentPosition(0);
            }
            // Selecting the already-selected tab does nothing and fires no callback.
            if ((int) getTag() != position) {
                // When clickIsChangeUI is false only the callback fires, so the tag, styling and
                // getCurrentPosition stay unchanged.
                if (clickIsChangeUI) {
                    //这里可以用触发点击的那个view做属性动画，最后回调checkUIChange（）
                    checkUIChange(position);
                }
                if (null != checkCallBack) {
                    checkCallBack.checkListener(position);
                }
            }


        }
    }

    /**
     * 文本色彩改变
     *
     * @param position 位置
     */
    public void checkUIChange(final int position) {
        // Updates the tag and may fire the position listener before the tabs are restyled.
        setCurrentPosition(position); // 改变当前位置
        // Each tab is restyled, not only the old and new ones, so every tab ends up consistent
        // with the selection.
        for (int i = 0; i < viewCollectiveList.size(); i++) {
            ViewCollective viewCollective = viewCollectiveList.get(i);
            if (position == i) {
                viewCollective.textView.setTextColor(textColorCheck);
                viewCollective.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeCheck);
                viewCollective.textView.setTypeface(Typeface.defaultFromStyle(textIsBoldCheck ? Typeface.BOLD : Typeface.NORMAL));
            } else {
                viewCollective.textView.setTextColor(textColorUnCheck);
                viewCollective.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeUnCheck);
                viewCollective.textView.setTypeface(Typeface.defaultFromStyle(textIsBoldUnCheck ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
        // Before the row is measured, tab widths are 0, so the callback waits for layout,
        // stretches the line view to the row's full width, and only then positions it.
        if (tabParentGroup.getWidth() <= 0) {
            tabParentGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tabParentGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (lineView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
                        layoutParams.width = tabParentGroup.getWidth();
                        lineView.setLayoutParams(layoutParams);
                    }

                    lineAnima(position);
                }
            });
            return;
        }
        lineAnima(position);
    }

    /**
     * Runs only after the row is measured, because both the scroll offset and the underline
     * position come from measured tab widths.
     */
    private void lineAnima(int position) {
        //滑动TAB
        if (tabParentGroup.getWidth() > getScrollWidth()) {
            // 整理当前一个滑动的相关数据
            int currentX = -getScrollX();
            // Row right edge relative to the visible left edge; subtracting the view width gives
            // the largest rightward scroll still possible.
            int currentWidth = currentX + tabParentGroup.getWidth();
            // This local shadows the width field and holds the selected tab's measured width.
            int width = viewCollectiveList.get(position).layout.getWidth();
            int distance = 0;
            for (int i = 0; i < viewCollectiveList.size(); i++) {
                if (i >= position) {
                    // Adds the tabs before the selected one, then currentX, giving the selected
                    // tab's left edge within the visible window.
                    distance += currentX;
                    break;
                } else {
                    distance += viewCollectiveList.get(i).layout.getWidth();
                }
            }
            // 相对当前滚动位置的偏移，限制在可滚动范围内
            distance = distance - (getScrollWidth() / 2) + (width / 2);
            // Example: view 400, eight tabs of 100, scrollX 0, position 5 gives 500 - 200 + 50 =
            // 350; the cap is 800 - 400 = 400, so the scroll is 350 and tab 5's center 550 lands
            // mid-view.
            if (distance != 0) {
                if (distance > 0) {
                    if ((currentWidth - getScrollWidth()) <= distance) {
                        distance = currentWidth - getScrollWidth();
                    }
                } else if (distance < 0) {
                    // Leftward scrolls are capped at currentX, which is exactly the distance back
                    // to the row start.
                    if (currentX > distance) {
                        distance = currentX;
                    }
                }
            }
            smoothScrollBy(distance, 0);
        }

        // Center of the selected tab within the row; with 100px tabs position 2 gives 100 + 100 +
        // 50 = 250, which is handed to the line view.
        int distanceLine = 0;
        for (int i = 0; i < viewCollectiveList.size(); i++) {
            int lineWidth = viewCollectiveList.get(i).layout.getWidth();
            if (i >= position) {
                distanceLine += (lineWidth / 2);
                break;
            } else {
                distanceLine += (lineWidth);
            }
        }
        if (null != lineView) {
            lineView.changeTabForMiddle(distanceLine);
        }
    }

    /**
     * 获取tab的宽
     *
     * @param position 位置
     * @return 宽度
     */
    public int getTabWidth(int position){
        // Returns 0 for an out-of-range position or before tabs are built; a built but unmeasured
        // tab also reports 0.
        if (viewCollectiveList == null || viewCollectiveList.size() <= 0||position < 0 ||position >= viewCollectiveList.size()) {
            return 0;
        }
        return viewCollectiveList.get(position).layout.getWidth();
    }
    /**
     * 计算tab的宽
     *
     * @return 宽度
     */
    private int calculativeWidth() {
        // WRAP_CONTENT is also returned when there are no tabs.
        int localWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (textList == null || textList.isEmpty()) {
            return localWidth;
        }
        switch (showMode) {
            case MODE_FIXED_WIDTH: // 固定宽度
                localWidth = width;
                break;
            case MODE_DIVIDE: // 等分
                // Fewer than five tabs split the view width with integer division, so 400 over 3
                // gives 133; five or more tabs each take a quarter and the row scrolls.
                if (textList.size() < 5) {
                    localWidth = getScrollWidth() / textList.size();
                } else {
                    localWidth = getScrollWidth() / 4;
                }
                break;
            // Wrapped tabs get the horizontal padding in getTabLayout; an unknown mode falls
            // through and is treated the same way.
            case MODE_ADAPTIVE: // 自适应
                localWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            default:
                break;
        }
        return localWidth;
    }

    /**
     * 添加布局
     */
    private void addTabLayout() {
        // Computed once, so every tab in a build gets the same width.
        int width = calculativeWidth();
        // Old tabs and their entries are removed together so list indices restart at 0 and stay
        // aligned with textList.
        tabParentGroup.removeAllViews();
        viewCollectiveList.clear();
        for (int i = 0; i < textList.size(); i++) {
            tabParentGroup.addView(getTabLayout(width, i));
        }
        // Reapply the stored position after a rebuild so the selection survives setTextList. A
        // stored position at or beyond the new tab count falls back to 0.
        if (textList.size() > 0) {
            if (getTag() != null && getTag() instanceof Integer && (int) getTag() < textList.size()) {
                checkUIChange((int) getTag());
            } else {
                // A non-Integer tag is replaced by 0; an Integer tag out of range is overwritten
                // by checkUIChange(0), which fires the position listener from the old value to 0.
                if (!(getTag() instanceof Integer)) {
                    setCurrentPosition(0);
                }
                checkUIChange(0);
            }
        }
    }

    /**
     * 获取指定布局
     *
     * @param width    宽度
     * @param position 位置
     * @return layout
     */
    private RelativeLayout getTabLayout(int width, int position) {
        RelativeLayout tabLayout = new RelativeLayout(getContext());
        // Width may be a pixel value or WRAP_CONTENT, depending on calculativeWidth.
        tabLayout.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Only wrapped tabs get padding, giving the text space on each side; fixed-width tabs
        // simply center it.
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            tabLayout.setPadding(paddingLeft, 0, paddingRight, 0);
        }
        TextView textView = getTextView(position);
        BmMarkView bmMarkView = getBmMarkView(textView);
        tabLayout.addView(textView);
        tabLayout.addView(bmMarkView);
        // onClick reads this tag back as the tab's index.
        tabLayout.setTag(position);
        tabLayout.setOnClickListener(this);

        // The ripple drawable replaces any background on the tab; the tab row's color still shows
        // through only where the drawable allows.
        if (isRipple) {
            tabLayout.setClickable(true);
            tabLayout.setBackgroundResource(R.drawable.segment_tab_bg);
        }

        // Appended in creation order, keeping the list index equal to the tab position.
        viewCollectiveList.add(new ViewCollective(tabLayout, textView, bmMarkView));
        return tabLayout;
    }

    /**
     * 创建文本试图
     *
     * @param position 位置
     * @return textView
     */
    private TextView getTextView(int position) {
        TextView textView = new TextView(getContext());
        RelativeLayout.LayoutParams textV = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textV.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Every tab starts unselected; addTabLayout applies the selected style after building all
        // tabs.
        textView.setTextColor(textColorUnCheck);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeUnCheck);
        textView.setLayoutParams(textV);
        // The id is offset by one so it is never 0, which RelativeLayout rules treat as no anchor;
        // ids repeat across tabs but each tab is its own RelativeLayout.
        textView.setId(position + 1);
        textView.setText(textList.get(position));
        return textView;
    }

    /**
     * 创建角标试图
     *
     * @param textView 文本试图
     * @return markView
     */
    private BmMarkView getBmMarkView(TextView textView) {
        BmMarkView markView = new BmMarkView(getContext(), markColorBg);
        RelativeLayout.LayoutParams markV = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The badge's right edge starts aligned with the text's right edge;
        // adjustBmMarkViewLocation then shifts it half its width further right.
        markV.addRule(RelativeLayout.ALIGN_RIGHT, textView.getId());

        // Follow-top mode places the badge a fixed margin below the tab's top regardless of text
        // position.
        if (markShowMode == MARK_SHOW_MODE_FOLLOW_TOP) {
            markV.topMargin = markTopMargin;
        } else {
            markV.addRule(RelativeLayout.ALIGN_TOP, textView.getId());
            // Otherwise the badge is aligned to the text's top and raised by half its default
            // height, for example -8px for a 16px badge.
            markV.topMargin = -(int) (markView.getDefaultHeight() * 0.5);
        }

        markView.setLayoutParams(markV);
        markView.setShowMode(interiorMarkShowMode);
        return markView;
    }

    /**
     * 角标的位置与大小适配
     */
    private void adjustBmMarkViewLocation() {
        for (int i = 0; i < viewCollectiveList.size(); i++) {
            BmMarkView bmMarkView = viewCollectiveList.get(i).markView;
            RelativeLayout.LayoutParams rLlp = (RelativeLayout.LayoutParams) bmMarkView.getLayoutParams();
            // setMarkViewWidthAndText returns a width used here; a negative right margin of half
            // that width centers the badge on the text's right edge, so a width of 20 gives -10.
            rLlp.rightMargin = -(bmMarkView.setMarkViewWidthAndText(numberList.get(i)) / 2);
            bmMarkView.setLayoutParams(rLlp);
        }
    }

    /**
     * 获取当前ScrollView的宽度
     *
     * @return int
     */
    public int getScrollWidth() {
        // Equals the view's own width, which is 0 before the first layout.
        return getWidth();
    }

    /**
     * 单个布局集合对象
     */
    private class ViewCollective {
        /**
         * Groups a tab's container, text and badge so styling and badge updates can reach them by
         * tab index.
         */
        public RelativeLayout layout;
        public TextView textView;
        public BmMarkView markView;

        public ViewCollective(RelativeLayout layout, TextView textView, BmMarkView markView) {
            this.layout = layout;
            this.textView = textView;
            this.markView = markView;

        }
    }

    //dp转换成px
    public int dip2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, so 50dp at
        // density 2.75 becomes (int)(137.5 + 0.5) = 138.
        return (int) (dpValue * scale + 0.5f);
    }

    //sp转换成px
    public int sp2px(float spValue) {
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so text defaults follow it while
        // dip2px values do not.
        return (int) (spValue * fontScale + 0.5f);
    }


}
