/*
 * Each request goes through the shared ApiManager and answers the screen only when the server's
 * result is usable. The two histories are JSON lists under separate cache keys. Each save reads
 * the whole list, drops any older entry with the same name, puts the new one in front and writes
 * it all back. Reads and clears act on the same keys, so a clear empties the next read.
 */
package app.main.street.presenter;

import android.text.TextUtils;

import com.app.baseproduct.model.bean.GdInputTipP;
import com.app.baseproduct.model.bean.SearchDate;
import com.app.baseproduct.model.bean.TopPosterB;
import com.app.baseproduct.model.protocol.HomePosterP;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.main.street.iview.StreetSearchView;
import b.c.c.c.ApiManager;
import b.c.n.CacheManager;
import base.core.data.RequestDataCallback;
import base.core.presenter.BasePresenter;

/**
 * The hometown search: overseas tips, posters and the picked places of each region, kept across
 * starts, newest first.
 */
public class StreetSearchPresenter extends BasePresenter {
    /**
     * Domestic and overseas picks are kept under separate keys, so clearing one leaves the other.
     */
    private static final String CHINA_HISTORY = "search_history_china";
    private static final String OVERSEAS_HISTORY = "search_history_overseas";
    private final StreetSearchView view;
    private final Gson gson = new Gson();

    public StreetSearchPresenter(StreetSearchView view) {
        this.view = view;
    }

    /**
     * The keyword is sent as a query parameter, and Uri.Builder encodes it.
     */
    public void requestOverseasTips(String keyword) {
        ApiManager.getInstance().get("/api/search/overseas_tips", Collections.singletonMap("keywords", keyword), GdInputTipP.class,
                new RequestDataCallback<GdInputTipP>() {
                    @Override
                    public void dataCallback(GdInputTipP obj) {
                        // Unlike the poster calls, tips are passed on without checking the
                        // server's error flag; only a failed request (null) is dropped.
                        if (obj != null) {
                            view.assistantInputtipsSuccess(obj);
                        }
                    }
                });
    }

    public void loadPosters() {
        ApiManager.getInstance().get("/api/posters", Collections.singletonMap("page", "search"), HomePosterP.class,
                new RequestDataCallback<HomePosterP>() {
                    @Override
                    public void dataCallback(HomePosterP obj) {
                        // A failed request (null) and an answer the server flags as an error both
                        // leave the screen untouched.
                        if (obj != null && obj.isErrorNone()) {
                            view.getPostersSuccess(obj);
                        }
                    }
                });
    }

    public void loadTopPoster() {
        ApiManager.getInstance().get("/api/posters/top", null, TopPosterB.class, new RequestDataCallback<TopPosterB>() {
            @Override
            public void dataCallback(TopPosterB obj) {
                if (obj != null) {
                    view.setTopPoster(obj);
                }
            }
        });
    }

    /**
     * Searching a hometown is open while the user has searches left, as the app stores them.
     */
    public boolean hasSearchAccess() {
        // getInt falls back to 0, so a count that was never stored means no access.
        return CacheManager.getInstance().getInt("search_access") > 0;
    }

    public List<SearchDate> getChinaHistory() {
        return getHistory(CHINA_HISTORY);
    }

    public List<SearchDate> getOverseasHistory() {
        return getHistory(OVERSEAS_HISTORY);
    }

    public void saveChinaHistory(SearchDate date) {
        saveHistory(CHINA_HISTORY, date);
    }

    public void saveOverseasHistory(SearchDate date) {
        saveHistory(OVERSEAS_HISTORY, date);
    }

    public void clearChinaHistory() {
        CacheManager.getInstance().remove(CHINA_HISTORY);
    }

    public void clearOverseasHistory() {
        CacheManager.getInstance().remove(OVERSEAS_HISTORY);
    }

    private List<SearchDate> getHistory(String key) {
        String json = CacheManager.getInstance().getString(key);
        // A missing or empty entry gives a new mutable list, which saveHistory then fills.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        // The TypeToken keeps the element type, which plain List.class would lose to erasure, so
        // Gson builds SearchDate objects.
        return gson.fromJson(json, new TypeToken<List<SearchDate>>() {
        }.getType());
    }

    private void saveHistory(String key, SearchDate date) {
        List<SearchDate> list = getHistory(key);
        // The loop walks backwards so that removing an entry doesn't shift the ones still to be
        // checked; every match is removed. TextUtils.equals treats two null names as equal.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).name, date.name)) list.remove(i);
        }
        // Saving B into [A, B, C] gives [B, A, C]: newest first, each name once.
        list.add(0, date);
        // The list is stored as a JSON string, written asynchronously by CacheManager.
        CacheManager.getInstance().put(key, gson.toJson(list));
    }
}
