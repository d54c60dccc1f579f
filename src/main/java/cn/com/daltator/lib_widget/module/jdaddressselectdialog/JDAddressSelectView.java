/*
 * Shows a multi-level address picker. It has a row of tabs in llContent, one for each level that
 * has a selection, and a trailing tvSelect tab for the open level. The underline vInd slides and
 * scales under the current tab, and the ViewPager holds one ItemListView page per level.
 * setInitData builds the levels. A pick runs through onListItemSelectedChange, which shows the
 * loading mask and asks the listener for the next level. The host answers with addChoose or
 * addSelected, or the pick ends in selectFinish. list, vpList, the tab children and curPos are
 * kept in step by level index.
 */
package cn.com.daltator.lib_widget.module.jdaddressselectdialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.daltator.lib_widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿京东选择地址控件
 */
public class JDAddressSelectView extends FrameLayout implements View.OnClickListener, TabItemView.IItemView, ItemListView.OnSelectedChangeListener {

    //顶层容器
    private LinearLayout llContent;
    //最后TAB
    private TabItemView tvSelect;
    //加载进度
    private ProgressBar pb;
    //TAB下划线
    private View vInd;
    //选择内容
    private ViewPager vp;
    //蒙层
    private View vMask;
    //最大层级
    private int maxDepth;
    //tab间隔
    private int margin;
    //tab最大宽度
    private int maxWidth;
    //Tab非选中字体颜色
    private int normalTabColor;
    //Tab选中字体颜色
    private int selectedTabColor;
    //Item中非选中字样颜色
    private int normalItemColor;
    //Item中选中字样颜色
    private int selectedItemColor;
    //Item中选中图标
    private int selectedItemPic;
    //最后选择按钮宽度
    private int tvSelectWidth;
    //数据源、Tab数据
    private List<Item> list;
    //Tab列表Pager适配器
    private ItemListViewPagerAdapter itemListViewPagerAdapter;
    //选择界面列表
    private List<ItemListView> vpList;
    //是否在请求数据
    private boolean isLoading = false;
    //当前控件位置
    private int curPos = -1;
    //动画时间
    private int duration = 200;
    //title展开动画
    private ObjectAnimator animIn = ObjectAnimator.ofFloat(null, View.ALPHA, 0f, 1f)
            .setDuration(duration);
    /**
     * Receives the requests for the next level and the finished selection; while it is null, picks
     * neither load a level nor finish.
     */
    private IJDAddressSelectView listener;

    public JDAddressSelectView(Context context) {
        super(context);
        init(null);
    }

    public JDAddressSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Attributes are read before inflating, so margin and selectedTabColor are ready when tvSelect
     * and vInd are styled below.
     */
    private void init(AttributeSet attrs) {
        initAttr(attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_jd_select_address, this, true);
        llContent = findViewById(R.id.ll_content);
        tvSelect = findViewById(R.id.tv_select);
        pb = findViewById(R.id.pb);
        vInd = findViewById(R.id.v_ind);
        vp = findViewById(R.id.vp);
        vMask = findViewById(R.id.v_mask);
        tvSelect.setTextColor(getResources().getColor(R.color.txt_999));
        // Gives tvSelect the same side margins as each tab, so it sits one margin after the last
        // tab.
        LinearLayout.LayoutParams llLP = (LinearLayout.LayoutParams) tvSelect.getLayoutParams();
        llLP.setMargins(margin, 0, margin, 0);
        tvSelect.requestLayout();
        vInd.setBackgroundColor(selectedTabColor);

        // Starts the tab row empty; later code relies on child i being the tab for level i, with
        // children only for levels that have a selection.
        llContent.removeAllViews();
        pb.setVisibility(View.GONE);
        tvSelect.setVisibility(View.VISIBLE);
        tvSelect.setOnClickListener(this);
        // 蒙层拦截点击
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Width of the trailing tab's text, used as the underline width and scale target whenever
        // the underline moves to tvSelect.
        tvSelectWidth = (int) tvSelect.getPaint().measureText(getResources().getString(R.string.txt_select));

        // Keeps two pages on each side alive; with the default depth of 3, every level's page
        // stays created.
        vp.setOffscreenPageLimit(2);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swipes and setCurrentItem move the underline unless the page is already current
                // or a load is running; while loading, animLLContent calls setPage itself.
                if (i != curPos && !isLoading) setPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        curPos = 0;
    }

    /**
     * Sets resource defaults first, then overrides only the styleable attributes that ta reports
     * as present.
     */
    private void initAttr(AttributeSet attrs) {
        maxDepth = 3;
        margin = (int) getResources().getDimension(R.dimen.space_12);
        maxWidth = (int) getResources().getDimension(R.dimen.max_width);
        normalTabColor = getResources().getColor(R.color.txt_333);
        selectedTabColor = getResources().getColor(R.color.txt_blue);
        normalItemColor = getResources().getColor(R.color.txt_333);
        selectedItemColor = getResources().getColor(R.color.txt_blue);
        selectedItemPic = R.mipmap.default_checked;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.JDAddressSelectView);
        int N = ta.getIndexCount();
        for (int i = 0; i < N; i++) {
            int index = ta.getIndex(i);
            if (index == R.styleable.JDAddressSelectView_max_depth) {
                // Caps how many levels setInitData accepts, and marks the level at which a pick
                // finishes instead of requesting another level.
                maxDepth = ta.getInt(index, 3);
            } else if (index == R.styleable.JDAddressSelectView_margin_width) {
                margin = ta.getDimensionPixelSize(index, (int) getResources().getDimension(R.dimen.space_12));
            } else if (index == R.styleable.JDAddressSelectView_max_tab_width) {
                maxWidth = ta.getDimensionPixelSize(index, (int) getResources().getDimension(R.dimen.max_width));
            } else if (index == R.styleable.JDAddressSelectView_normal_tab_color) {
                normalTabColor = ta.getColor(index, getResources().getColor(R.color.txt_333));
            } else if (index == R.styleable.JDAddressSelectView_selected_tab_color) {
                selectedTabColor = ta.getColor(index, getResources().getColor(R.color.txt_blue));
            } else if (index == R.styleable.JDAddressSelectView_normal_item_color) {
                normalItemColor = ta.getColor(index, getResources().getColor(R.color.txt_333));
            } else if (index == R.styleable.JDAddressSelectView_selected_item_color) {
                selectedItemColor = ta.getColor(index, getResources().getColor(R.color.txt_blue));
            } else if (index == R.styleable.JDAddressSelectView_selected_item_pic) {
                selectedItemPic = ta.getResourceId(index, R.mipmap.default_checked);
            }
        }
        ta.recycle();
    }

    /**
     * 移动下划线
     *
     * @param curX 目标x坐标
     * @param sx   目标缩放
     */
    private void animVInd(float curX, float sx) {
        // X and scaleX run together from their current values; scaling is about the view's pivot,
        // which defaults to its centre, so setPage centres the unscaled underline first.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(vInd, View.X, vInd.getX(), curX);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(vInd, TextView.SCALE_X, vInd.getScaleX(), sx);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(oa1).with(oa2);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * 展示等待动画并设置不可点击
     */
    public void showWaiting() {
        // Sets isLoading, and every click and page handler in this view returns early while it is
        // set.
        setClickEnabled(false);
    }

    /**
     * 隐藏等待并设置可点击
     */
    public void stopWaiting() {
        setClickEnabled(true);
    }

    /**
     * 设置可点击
     *
     * @param isClickEnabled true 可点击 false 不可点击
     */
    private void setClickEnabled(boolean isClickEnabled) {
        if (isClickEnabled) {
            isLoading = false;
            vMask.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
        } else {
            isLoading = true;
            vMask.setVisibility(View.VISIBLE);
            pb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置点击事件监听
     *
     * @param listener 点击事件监听
     */
    public void setListener(IJDAddressSelectView listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (isLoading) return;
        if (v.getId() == R.id.tv_select) {
            // The trailing tab's page index equals the tab count, because tabs exist only for
            // levels with a selection.
            if (curPos != llContent.getChildCount()) {
                if (list != null && !list.isEmpty()) {
                    vp.setCurrentItem(llContent.getChildCount(), true);
                }
            }
        }
    }

    /**
     * 添加ViewPager对应选择框
     *
     * @param pos  对应层级
     * @param item 选择数据
     */
    private void addItemList(int pos, Item item) {
        // Pages are appended, so vpList index must equal the level pos for vpList.get(curPos) to
        // address the right page.
        ItemListView itemListView = (ItemListView) LayoutInflater.from(getContext()).inflate(R.layout.item_jd_select_list_pager, null, false);
        itemListView.initAttrs(normalItemColor, selectedItemColor, selectedItemPic);
        itemListView.setListener(this);
        itemListView.setData(pos, item);
        vpList.add(itemListView);
    }

    /**
     * list holds one list of rows per level, and selectedIndexes holds the picked row per level,
     * with -1 meaning none. Input that is empty, deeper than maxDepth or mismatched in size
     * returns before any state changes.
     */
    public void setInitData(List list, List<Integer> selectedIndexes) {
        if (list == null || list.isEmpty() || list.size() > maxDepth) {
            return;
        }
        if (selectedIndexes != null && selectedIndexes.size() == list.size()) {
            if (this.list == null) {
                this.list = new ArrayList<>();
                vpList = new ArrayList<>();
            } else {
                this.list.clear();
                vpList.clear();
            }
        } else {
            return;
        }
        int N = list.size();
        int ww = 0;
        int wwSub = 0;
        int pos = 0;
        // llContent's layout width is kept by hand as the sum of each tab's width plus two
        // margins, so the old tabs are subtracted before they are removed.
        for (int c = 0; c < llContent.getChildCount(); c++) {
            llContent.getLayoutParams().width -= llContent.getChildAt(c).getLayoutParams().width + margin * 2;
        }
        llContent.removeAllViews();
        List l;
        Item item;
        int w = 0;
        for (int i = 0; i < N; i++) {
            // Each level's rows are copied into a new ArrayList before being wrapped in an Item.
            l = (List) list.get(i);
            List tempList = new ArrayList<>();
            tempList.addAll(l);
            item = new Item(tempList);
            item.selectedIndex = selectedIndexes.get(i);
            this.list.add(item);
            addItemList(i, item);
        }
        if (this.list != null && this.list.size() <= maxDepth) {
            int len = this.list.size();
            for (int i = 0; i < len; i++) {

                item = this.list.get(i);
                // With selectedIndexes [2,5,-1], levels 0 and 1 get tabs, pos ends at 2 and both
                // widths enter wwSub. With [2,5,7], pos ends at 3 and the last tab's width is left
                // out of wwSub.
                if (item.selectedIndex > -1) {
                    pos++;
                    w = addItemView(i, item, false, false);
                    ww += w + margin * 2;
                    if (pos < len)
                        wwSub += w + margin * 2;
                }
            }
            // With a level still open, the underline takes tvSelect's width after all tabs and
            // curPos becomes that level. Otherwise the last tab is checked, tvSelect is hidden,
            // and the underline stays on that tab with curPos len - 1.
            if (pos < len) {
                w = tvSelectWidth;
                tvSelect.setVisibility(View.VISIBLE);
                curPos = pos;
            } else {
                ((TabItemView) llContent.getChildAt(pos - 1)).setChecked(true);
                tvSelect.setVisibility(View.GONE);
                curPos = len - 1;
            }
            llContent.getLayoutParams().width += ww;
            llContent.requestLayout();
            FrameLayout.LayoutParams layoutParams = (LayoutParams) vInd.getLayoutParams();
            layoutParams.width = w;
            // Each tab starts one margin after the end of the previous tab's slot of w + 2 *
            // margin, so margin + wwSub is the left edge of the underlined tab.
            layoutParams.setMargins(margin + wwSub, 0, 0, 0);
            vInd.requestLayout();
            itemListViewPagerAdapter = new ItemListViewPagerAdapter();
            itemListViewPagerAdapter.setList(vpList);
            vp.setAdapter(itemListViewPagerAdapter);
            // Opens the deepest level's page; the underline was placed above, and the page
            // listener skips setPage while loading or when the page equals curPos.
            vp.setCurrentItem(this.list.size() - 1);
        }


    }

    /**
     * 添加选择Tab控件
     *
     * @param pos        对应层级
     * @param item       选择数据
     * @param needAnim   是否需要动画
     * @param isSelected 是否在选中状态
     */
    private int addItemView(int pos, Item item, boolean needAnim, boolean isSelected) {
        // Shows the display name of the level's selected row, shortened to fit maxWidth. For
        // example, with maxWidth 100 px and a name measuring 130 px, characters are dropped from
        // the end one at a time, re-measuring the text plus "..." each time, until that is at most
        // 100. That final measurement is the tab's width and the return value.
        TabItemView itemView = new TabItemView(getContext());
        itemView.initAttrs(normalTabColor, selectedTabColor);
        itemView.setListener(this);
        String text = item.list.get(item.selectedIndex).getDisplayName();
        TextPaint pt = itemView.getPaint();
        int tW = (int) pt.measureText(text);
        boolean isSubstring = false;
        while (tW > maxWidth) {
            isSubstring = true;
            text = text.substring(0, text.length() - 1);
            tW = (int) pt.measureText(text + "...");
        }
        itemView.setData(pos, isSubstring ? text + "..." : text);
        // initAttrs only stores colours, so setChecked is what applies one to the text.
        if (isSelected) itemView.setChecked(true);
        else itemView.setChecked(false);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(tW, LinearLayout.LayoutParams.MATCH_PARENT);
        llp.setMargins(margin, 0, margin, 0);
        llContent.addView(itemView, llp);
        if (needAnim) {
            // animIn is one shared animator retargeted to each new tab to fade it in.
            animIn.setTarget(itemView);
            animIn.start();
        }
        return tW;
    }

    @Override
    public void onClick(int pos, TabItemView view) {
        if (isLoading) return;
        // Paging to the tab's level lets onPageSelected move the underline and update curPos.
        if (pos != curPos)
            vp.setCurrentItem(pos, true);
    }

    @Override
    public void onListItemSelectedChange(int pos, int before, int index) {
        if (isLoading) return;
        if (list == null || list.isEmpty()) return;
        if (pos < llContent.getChildCount()) {
            if (pos + 1 < maxDepth) {
                if (listener != null) {
                    // The mask goes up before the callback, and stays until the reply's animation
                    // ends or an empty reply calls stopWaiting.
                    showWaiting();
                    listener.onClickSelectedItem(index, list.get(pos).list.get(index));
                }

            } else {
                selectFinish(index);
            }
        } else {
            if (pos + 1 < maxDepth) {
                if (listener != null) {
                    showWaiting();
                    listener.onClickChooseItem(index, list.get(pos).list.get(index));
                }
            } else {
                selectFinish(index);
            }
        }
    }

    /**
     * 地址选择结束
     *
     * @param index 最后一个层级所对应地址在数据中位置
     */
    private void selectFinish(int index) {
        // Writes the pick into level curPos, then collects each level's chosen row from the top,
        // stopping at the first level without one. For example, selections [2,5,7] yield rows 2, 5
        // and 7 of levels 0 to 2.
        if (listener == null) return;
        list.get(curPos).selectedIndex = index;
        List temp = new ArrayList<>();
        for (Item item : list) {
            if (item.selectedIndex > -1) {
                temp.add(item.list.get(item.selectedIndex));
            } else break;
        }
        listener.onSelectedFinish(temp);
    }


    /**
     * Answers onClickChooseItem: index is the row picked at curPos and list is the next level's
     * rows, with an empty list ending the selection there. Otherwise the new level is appended
     * unselected, and a fading tab for curPos is added. The row then grows by that tab's width
     * plus two margins.
     */
    public void addChoose(int index, List list) {
        if (list == null || list.isEmpty()) {
            stopWaiting();
            selectFinish(index);
            return;
        }
        List tempList = new ArrayList<>();
        tempList.addAll(list);
        Item item = new Item(tempList);
        item.selectedIndex = -1;
        this.list.add(item);
        Item currentItem = this.list.get(curPos);
        currentItem.selectedIndex = index;
        vpList.get(curPos).setChecked(index);
        addItemList(curPos + 1, item);
        // The adapter is notified first so the new page exists when animLLContent pages to curPos
        // + 1.
        itemListViewPagerAdapter.notifyDataSetChanged();
        int w = addItemView(curPos, currentItem, true, false);
        int ww = llContent.getLayoutParams().width + w + margin * 2;
        animLLContent(ww);
    }

    /**
     * 选择完一个层级
     *
     * @param index 选择位置
     * @param list  下一层数据
     */
    public void addSelected(int index, List list) {
        // Answers onClickSelectedItem when an earlier level changes: every level, page and tab
        // deeper than curPos is discarded and replaced by the one new level.
        if (list == null || list.isEmpty()) {
            stopWaiting();
            // Only list is trimmed here, so selectFinish cannot pick up rows still selected in
            // deeper levels.
            for (int pos = this.list.size() - 1; pos > curPos; pos--) {
                this.list.remove(pos);
            }
            selectFinish(index);
            return;
        }
        // Shown again because the newly added level has no selection yet.
        tvSelect.setVisibility(View.VISIBLE);
        int ww = 0;
        int length = llContent.getChildCount() - 1;
        int i;
        for (i = length; i > curPos; i--) {
            ww += llContent.getChildAt(i).getMeasuredWidth() + margin * 2;
            llContent.removeViewAt(i);
        }
        // After the loop i equals curPos, so ww also holds the old slot of the tab whose text is
        // about to change.
        ww += llContent.getChildAt(i).getMeasuredWidth() + margin * 2;
        length = this.list.size() - 1;
        for (i = length; i > curPos; i--) {
            this.list.remove(i);
            vpList.remove(i);
        }
        Item currentItem = this.list.get(curPos);
        currentItem.selectedIndex = index;
        List tempList = new ArrayList<>();
        tempList.addAll(list);
        Item item = new Item(tempList);
        item.selectedIndex = -1;
        this.list.add(item);
        vpList.get(curPos).setChecked(index);
        addItemList(curPos + 1, item);
        itemListViewPagerAdapter.notifyDataSetChanged();

        TabItemView view = (TabItemView) llContent.getChildAt(curPos);
        String text = currentItem.list.get(currentItem.selectedIndex).getDisplayName();
        view.setData(curPos, text);
        int tW = (int) view.getPaint().measureText(text);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = tW;
        view.requestLayout();
        // For example, with margin 12 and tabs of 60, 50 and 70 px, the row is 252 wide. Changing
        // level 0 removes 94 + 74 and adds back 84, giving ww = 252. If the new text is 80 px, the
        // target is 252 + 80 + 24 - 252 = 104.
        ww = llContent.getLayoutParams().width + tW + margin * 2 - ww;

        animLLContent(ww);

    }

    /**
     * ww is llContent's target width. The pager and underline jump to the new level at once, while
     * the row's width animates. stopWaiting runs only when that animation ends, so input stays
     * blocked throughout.
     */
    private void animLLContent(int ww) {
        ResizeWidthAnimation animation = new ResizeWidthAnimation(llContent, ww);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stopWaiting();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(duration);

        vp.setCurrentItem(curPos + 1, true);
        // Called directly because the page listener ignores the change while isLoading is set.
        setPage(curPos + 1, ww);
        llContent.startAnimation(animation);
    }

    /**
     * Centres the underline on the target, then scales it to the target's width. For example, a
     * tab at x 100 and 60 wide with a 40 px underline gives curX 110 and sx 1.5, so it spans 100
     * to 160.
     */
    private void setPage(int pos) {
        float curX;
        float sx;
        if (pos < llContent.getChildCount()) {
            View view = llContent.getChildAt(pos);
            curX = view.getX() + (view.getMeasuredWidth() - vInd.getMeasuredWidth()) / 2f;
            sx = (float) view.getMeasuredWidth() / vInd.getMeasuredWidth();
            // curPos may be the trailing tvSelect page, which has no TabItemView to uncheck.
            if (curPos < llContent.getChildCount())
                ((TabItemView) llContent.getChildAt(curPos)).setChecked(false);
            ((TabItemView) llContent.getChildAt(pos)).setChecked(true);
        } else {
            float x = tvSelect.getX();
            curX = x + (tvSelectWidth - vInd.getMeasuredWidth()) / 2f;
            sx = (float) tvSelectWidth / vInd.getMeasuredWidth();
            ((TabItemView) llContent.getChildAt(curPos)).setChecked(false);
        }
        animVInd(curX, sx);
        curPos = pos;
    }

    /**
     * Same as setPage(int), except the trailing tab's x comes from the target row width ww.
     */
    private void setPage(int pos, int ww) {
        float curX;
        float sx;
        if (pos < llContent.getChildCount()) {
            View view = llContent.getChildAt(pos);
            curX = view.getX() + (view.getMeasuredWidth() - vInd.getMeasuredWidth()) / 2f;
            sx = (float) view.getMeasuredWidth() / vInd.getMeasuredWidth();
            if (curPos < llContent.getChildCount())
                ((TabItemView) llContent.getChildAt(curPos)).setChecked(false);
            ((TabItemView) llContent.getChildAt(pos)).setChecked(true);
        } else {
            // The row's width animation has only just been started, so tvSelect's position is
            // taken as the target width plus its left margin.
            float x = ww + margin;
            curX = x + (tvSelectWidth - vInd.getMeasuredWidth()) / 2f;
            sx = (float) tvSelectWidth / vInd.getMeasuredWidth();
            ((TabItemView) llContent.getChildAt(curPos)).setChecked(false);
        }
        animVInd(curX, sx);
        curPos = pos;
    }

}
