/*
 * Hosts the popular-attractions page alone in one container.
 */
package com.valtetia.main.activity;

import android.os.Bundle;

import com.app.baseproduct.activity.BaseActivity;
import com.valtetia.main.R;
import com.valtetia.main.fragment.PopularAttractionsFragment;

public class PopularAttractionsActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fragment);
        // Only on a fresh start: after recreation the fragment manager restores the page itself,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.view_fragment, new PopularAttractionsFragment()).commitNow();
        }
    }
}
