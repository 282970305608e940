/*
 * Reports a tapped list row by its position and its item.
 */
package base.core.common.listener;

public interface OnItemClickListener {
    void onItemClick(int position, Object obj);
}
