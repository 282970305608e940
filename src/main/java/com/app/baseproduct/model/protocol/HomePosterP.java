/*
 * Server answer with two posters for the home screen, a small one and a big one, each a PosterB
 * that may nest more posters.
 */
package com.app.baseproduct.model.protocol;

import com.app.baseproduct.model.bean.PosterB;
import com.app.model.protocol.GeneralResultP;

public class HomePosterP extends GeneralResultP {
    private PosterB poster_small;
    private PosterB poster_big;

    public PosterB getPoster_small() {
        return poster_small;
    }

    public PosterB getPoster_big() {
        return poster_big;
    }
}
