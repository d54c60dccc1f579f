// Stand-in for MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity), which no registry serves.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** View type of the item; BaseMultiItemQuickAdapter maps it to a layout. */
    int getItemType();
}
