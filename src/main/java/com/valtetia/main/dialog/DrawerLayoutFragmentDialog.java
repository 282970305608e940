/*
 * A dialog offering three AMap map types. The caller sets the current type before showing it, and
 * onCreateView tags each option with its type and marks the option equal to the current one. A
 * click reads the tag back, hands it to the listener and closes the dialog.
 */
package com.valtetia.main.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.amap.api.maps.AMap;
import com.valtetia.main.R;

import lib.core.common.listener.OnSelectListener;

/**
 * The map-layer choice: the current map type is marked, the chosen one goes to the listener.
 */
public class DrawerLayoutFragmentDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Must be set before the view is created; later changes do not update the marks.
     */
    public int type;
    public OnSelectListener listener;

    public void setType(int type) {
        this.type = type;
    }

    public void setOnClickListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Always uses the same tag, so a lookup by that tag finds this dialog.
     */
    public void show(FragmentManager manager) {
        show(manager, "map_layer");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_map_layer, container, false);
        bind(view.findViewById(R.id.txt_map_type_normal), AMap.MAP_TYPE_NORMAL);
        bind(view.findViewById(R.id.txt_map_type_satellite), AMap.MAP_TYPE_SATELLITE);
        bind(view.findViewById(R.id.txt_map_type_night), AMap.MAP_TYPE_NIGHT);
        return view;
    }

    private void bind(View option, int mapType) {
        // Stored as a boxed Integer, which onClick casts back.
        option.setTag(mapType);
        // For example, MAP_TYPE_SATELLITE selects only the satellite option; a type matching none
        // of the three leaves all options unselected.
        option.setSelected(mapType == type);
        option.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int mapType = (Integer) v.getTag();
        if (listener != null) {
            // The second argument is always null; only the map type carries information.
            listener.onSelect(mapType, null);
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }
}
