package com.app.baseproduct.model;

import com.app.baseproduct.model.bean.ADConfigB;
import com.app.baseproduct.model.bean.SearchDate;

import b.c.n.CacheManager;

/**
 * What the screens share while the app runs: the ad config, the device id, the place picked in
 * the search and the membership, which is kept across starts.
 */
public class CardRuntimeData {
    private static final CardRuntimeData instance = new CardRuntimeData();
    private ADConfigB adConfigB;
    private String oaid;
    private SearchDate searchDate;

    public static CardRuntimeData getInstance() {
        return instance;
    }

    public void setAdConfigB(ADConfigB adConfigB) {
        this.adConfigB = adConfigB;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public SearchDate getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(SearchDate searchDate) {
        this.searchDate = searchDate;
    }

    public boolean getIsVip() {
        return CacheManager.getInstance().getInt("is_vip") == 1;
    }

    public void setIsVip(int isVip) {
        CacheManager.getInstance().put("is_vip", isVip);
    }
}
