// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served by any registry): a
// data item that names its own item type, which picks its row layout in BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
