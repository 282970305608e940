/*
 * Reports a chosen position together with its item, typed only as Object.
 */
package lib.core.common.listener;

public interface OnSelectListener {
    void onSelect(int position, Object data);
}
