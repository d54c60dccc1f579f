// Stand-in for SectionEntity of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity), which no registry serves.
package com.chad.library.adapter.base.entity;

/** A section list row: a header (isHeader, with its header text) or an item carrying t. */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;
}
