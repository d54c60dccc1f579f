package cn.com.daltator.lib_widget.module.jdaddressselectdialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 每一层级一页选择列表
 * The list is kept by reference; after levels are added or removed, notifyDataSetChanged moves
 * pages that are still in the list and drops the rest.
 */
public class ItemListViewPagerAdapter extends PagerAdapter {
    private List<ItemListView> list;

    public void setList(List<ItemListView> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // With no list set, the pager shows no pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is its own key, so instantiateItem returns the view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = list.get(position);
        // A view can have only one parent, so the same ItemListView must not appear at two
        // positions.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = list.indexOf(object);
        // POSITION_NONE makes the ViewPager destroy a page that has left the list.
        return index >= 0 ? index : POSITION_NONE;
    }
}
