/*
 * Keeps a list of items for a ListView-style adapter and supplies the count, item and id lookups
 * that BaseAdapter needs, leaving getView to subclasses. Every method that changes the shared
 * items list then calls notifyDataSetChanged so the attached view redraws.
 */
package com.drarivia.chartmer.common.photo;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter基类
 *
 */
public abstract class BaseListAdapter<E> extends BaseAdapter {
    protected Context mContext;
    /**
     * Starts as an empty list; setData replaces it with the very list object passed in, so later
     * add and remove calls change that caller's list.
     */
    protected List<E> items = new ArrayList<E>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a row only while the list is not
        // reordered.
        return position;
    }

    public void setData(List<E> dataSet) {
        items = dataSet;
        notifyDataSetChanged();
    }

    public void addAll(List<E> dataset) {
        if (dataset != null) {
            items.addAll(dataset);
            notifyDataSetChanged();
        }
    }

    public void add(E item) {
        if (item != null) {
            items.add(item);
            notifyDataSetChanged();
        }
    }

    public void add(int position,E item) {
        if (item != null) {
            items.add(position,item);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // The view is notified even when the list was already empty or null.
        if (!checkListIsNull(items)) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void remove(E data) {
        if (data != null && !checkListIsNull(items)) {
            // Removes the first element that equals data by equals, not by identity or position.
            items.remove(data);
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        // Out-of-range positions are ignored, and the view is then not notified.
        if (!checkListIsNull(items) && position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public List<E> getItems() {
        return items;
    }

    public static boolean checkListIsNull(List<?> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }
}
