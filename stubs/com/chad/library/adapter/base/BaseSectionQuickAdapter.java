// Stand-in for BaseSectionQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry serves.
package com.chad.library.adapter.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/** Rows whose entity isHeader use the header layout and go to convertHead; the others go to convert. */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity<?>, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private static final int SECTION_HEADER_VIEW = 0x00000444;

    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(@LayoutRes int layoutResId, @LayoutRes int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : super.getLayoutId(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Header rows are not made full-span here in grid or staggered layouts, unlike in the
        // library.
        if (getItemViewType(position) == SECTION_HEADER_VIEW) {
            convertHead(holder, getData().get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    protected abstract void convertHead(K helper, T item);
}
